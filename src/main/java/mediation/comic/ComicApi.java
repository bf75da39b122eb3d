package mediation.comic;

import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.bean.comic.AdFreeEntity;
import com.solsabex.freemanga.bean.comic.AddressEntity;
import com.solsabex.freemanga.bean.comic.AdsEntity;
import com.solsabex.freemanga.bean.comic.AdvConfing;
import com.solsabex.freemanga.bean.comic.AutoComicListEntity;
import com.solsabex.freemanga.bean.comic.BannerEntity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.BookNewsinfoListModel;
import com.solsabex.freemanga.bean.comic.CatregroyModel;
import com.solsabex.freemanga.bean.comic.ChapterAdEntity;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.bean.comic.ComicHotSearchEntity;
import com.solsabex.freemanga.bean.comic.ComicSearchEntity;
import com.solsabex.freemanga.bean.comic.CommentHotListEntity;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solsabex.freemanga.bean.comic.CommentReplyDetailEntity;
import com.solsabex.freemanga.bean.comic.CouponListEntity;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.bean.comic.ForgetPasswordSignEntity;
import com.solsabex.freemanga.bean.comic.GengXinChannelModel;
import com.solsabex.freemanga.bean.comic.GuessLikeResponse;
import com.solsabex.freemanga.bean.comic.HomeChannelModel;
import com.solsabex.freemanga.bean.comic.HomeMutilEntity;
import com.solsabex.freemanga.bean.comic.HomeTabEntity;
import com.solsabex.freemanga.bean.comic.IconEntity;
import com.solsabex.freemanga.bean.comic.IndexHistoryEntity;
import com.solsabex.freemanga.bean.comic.LotteryEntity;
import com.solsabex.freemanga.bean.comic.LotteryItemEntity;
import com.solsabex.freemanga.bean.comic.MessagesinfoListModel;
import com.solsabex.freemanga.bean.comic.NavTips;
import com.solsabex.freemanga.bean.comic.OrderInfoEntity;
import com.solsabex.freemanga.bean.comic.PreviewComicChapterEntity;
import com.solsabex.freemanga.bean.comic.RecRecordEntity;
import com.solsabex.freemanga.bean.comic.RechargeEntity;
import com.solsabex.freemanga.bean.comic.RecommendComicEntity;
import com.solsabex.freemanga.bean.comic.SignEntity;
import com.solsabex.freemanga.bean.comic.SignListEntity;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;
import com.solsabex.freemanga.bean.comic.VipEntity;
import com.solsabex.freemanga.bean.db.Comic;
import com.solsabex.freemanga.bean.db.DBChapters;
import com.solsabex.freemanga.notice.NoticeResponse;
import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.bean.UpdateInfoEntity;
import com.solritec.common.client.bean.UpdateTokenEntity;

import java.util.List;

import mediation.a3.b0;
import mediation.a3.k0;
import mediation.p6.RequestBody;
import mediation.p6.ResponseBody;
import mediation.http.Body;
import mediation.http.GET;
import mediation.http.POST;
import mediation.http.Query;

public interface ComicApi {
    String basePath = "comic";

    @GET("comic/book/recommend2")
    b0<ResponseDateT<RecommendComicEntity>> getRecommend2(@Query("id") String id);

    @GET("comic/passport/getPassword2")
    b0<ResponseDateT<ForgetPasswordSignEntity>> fetchPasswordReset(@Query("email") String email,
            @Query("code") String code);

    @POST("comic/passport/updateNick")
    b0<ResponseDateT> updateNickname(@Query("userid") String userId, @Query("token") String token,
            @Query("nick") String nick);

    @GET("comic/lottery/hand")
    b0<ResponseDateT<LotteryItemEntity>> drawLottery(@Query("userid") String userId, @Query("token") String token,
            @Query("imei") String imei, @Query("v") String version, @Query("source") String source);

    @GET("comic/book/coupon2Chapter")
    b0<ResponseDateT<DBChapters>> exchangeCouponForChapter(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei, @Query("v") String version);

    @POST("comic/category/list")
    b0<ResponseDateT<CatregroyModel>> listCategories();

    @GET("comic/shop/goodsList")
    b0<ResponseDateT<VipEntity>> listVipGoods(@Query("type") String type, @Query("userid") String userId);

    @GET("comic/passport/loginByPassword")
    b0<ResponseDateT<LoginEntity>> loginByPassword(@Query("email") String email, @Query("password") String password);

    @GET("comic/my/loveComic")
    b0<ResponseDateT<CouponRewardEntity>> loveComic(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("id") String id);

    @GET("comic/index/index")
    b0<ResponseDateT<HomeMutilEntity>> loadHomeIndex(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("ver") String ver, @Query("v") String version);

    @GET("comic/sign/list")
    b0<ResponseDateT<SignListEntity>> listSignIns(@Query("userid") String userId, @Query("token") String token,
            @Query("imei") String imei, @Query("v") String version);

    @GET("comic/book/video2Chapter")
    b0<ResponseDateT<DBChapters>> unlockChapterByVideo(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei, @Query("v") String version);

    @GET("comic/category")
    b0<ResponseDateT<List<HomeChannelModel>>> listChannels();

    @GET("comic/book/down")
    b0<ResponseDateT<Comic>> getDownloadComic(@Query("id") String id, @Query("userid") String userId);

    @GET("comic/other/feedback")
    b0<ResponseDateT> submitFeedback(@Query("tel") String tel, @Query("content") String content);

    @POST("comic/comment/create")
    b0<ResponseDateT<CouponRewardEntity>> createComment(@Query("did2") String did2, @Query("did") String did,
            @Query("content") String content, @Query("userid") String userId, @Query("token") String token,
            @Query("v") String version);

    @GET("Index/getNoticeBarInfo")
    k0<NoticeResponse> getNoticeBarInfo();

    @POST("comic/passport/updateInfo")
    b0<ResponseDateT> updateSex(@Query("userid") String userId, @Query("token") String token,
            @Query("sex") String sex);

    @GET("comic/other/updateDeviceToken")
    b0<ResponseDateT> updateDeviceToken(@Query("DeviceToken") String deviceToken, @Query("userid") String userId);

    @GET("comic/my/bookcaseDel")
    b0<ResponseDateT> removeFromBookcase(@Query("userid") String userId, @Query("token") String token,
            @Query("id") String id);

    @GET("comic/address/get")
    b0<ResponseDateT<AddressEntity>> getAddress(@Query("userid") String userId, @Query("token") String token);

    @GET("comic/index/tan")
    b0<ResponseDateT<BannerEntity>> getPopupBanner(@Query("imei") String imei, @Query("userid") String userId,
            @Query("ver") String ver, @Query("v") String version);

    @POST("comic/passport/updateInfo")
    b0<ResponseDateT> updateSignature(@Query("userid") String userId, @Query("token") String token,
            @Query("signature") String signature);

    @GET("comic/my/unloveComic")
    b0<ResponseDateT> unloveComic(@Query("userid") String userId, @Query("imei") String imei, @Query("token") String token, @Query("id") String id);

    @GET("comic/my/upReadComic")
    b0<ResponseDateT> markComicRead(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei);

    @POST("comic/address/up")
    b0<ResponseDateT> updateAddress(@Query("userid") String userId, @Query("token") String token,
            @Query("name") String name, @Query("phone") String phone, @Query("address") String address);

    @GET("comic/book/show")
    b0<ResponseDateT<BookListModel>> getBookDetail(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei);

    @GET("comic/stat/adClick")
    b0<ResponseDateT> reportAdClick(@Query("type") String type, @Query("comicid") String comicId,
            @Query("chapterid") String chapterId);

    @GET("comic/coupon/get")
    b0<ResponseDateT> getCoupon(@Query("userid") String userId, @Query("token") String token,
            @Query("code") String code);

    @GET("comic/coupon/list")
    b0<ResponseDateT<List<CouponListEntity>>> listCoupons(@Query("userid") String userId, @Query("token") String token,
            @Query("p") String page, @Query("n") String pageSize, @Query("ver") String ver);

    @GET("comic/book/showChapter")
    b0<ResponseDateT<DBChapters>> getChapterDetail(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei);

    @POST("comic/top/index")
    b0<ResponseDateT<List<GengXinChannelModel>>> listTopIndex(@Query("v") String version);

    @GET("comic/other/update")
    b0<ResponseDateT<UpdateInfoEntity>> checkUpdate();

    @GET("comic/comment/detail")
    b0<ResponseDateT<CommentReplyDetailEntity>> getCommentDetail(@Query("did") String did, @Query("rid") String rid,
            @Query("imei") String imei, @Query("userid") String userId,
            @Query("pn") String pageNum, @Query("ps") String pageSize);

    @POST("comic/passport/updateIconUrl")
    b0<ResponseDateT> updateIconUrl(@Query("userid") String userId, @Query("token") String token,
            @Query("id") String id);

    @GET("comic/passport/postSMSCode")
    b0<ResponseDateT> sendSmsCode(@Query("phone") String phone, @Query("time") String time,
            @Query("code") String code);

    @GET("comic/book/recommend")
    b0<ResponseDateT<GuessLikeResponse>> getGuessLike(@Query("ver") String ver, @Query("id") String id,
            @Query("userid") String userId, @Query("token") String token);

    @GET("comic/my/bookcaseAdd")
    b0<ResponseDateT> addToBookcase(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("id") String id);

    @GET("comic/my/bookcase")
    b0<ResponseDateT<List<BookListModel>>> listBookcase(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/day/list")
    b0<ResponseDateT<List<BookListModel>>> listDayBooks(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("id") String id, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/so/hot")
    b0<ResponseDateT<List<BookListModel>>> listHotSearchBooks();

    @GET("comic/passport/setPassword")
    b0<ResponseDateT<ForgetPasswordSignEntity>> setPassword(@Query("userid") String userId,
            @Query("email") String email, @Query("sign") String sign, @Query("password") String password);

    @GET("comic/message/list")
    b0<ResponseDateT<List<MessagesinfoListModel>>> listMessages(@Query("userid") String userId,
            @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/my/indexHistory")
    b0<ResponseDateT<IndexHistoryEntity>> getIndexHistory(@Query("userid") String userId,
            @Query("imei") String imei, @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    @POST("comic/passport/updateIcon")
    b0<ResponseBody> uploadIcon(@Body RequestBody requestBody);

    @GET("comic/passport/bindPhone")
    b0<ResponseDateT<LoginEntity>> bindPhone(@Query("userid") String userId, @Query("token") String token,
            @Query("phone") String phone, @Query("code") String code);

    @GET("comic/book/showChapterPreview")
    b0<ResponseDateT<PreviewComicChapterEntity>> getChapterPreview(@Query("id") String id,
            @Query("userid") String userId, @Query("imei") String imei, @Query("token") String token);

    @GET("comic/my/history")
    b0<ResponseDateT<List<BookListModel>>> listHistory(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/haoping/get")
    b0<ResponseDateT<AdFreeEntity>> getAdFree(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token);

    @GET("comic/comment/list")
    b0<ResponseDateT<List<CommentListEntity>>> listComments(@Query("did2") String did2,
            @Query("did") String did, @Query("imei") String imei,
            @Query("userid") String userId, @Query("pn") String pageNum, @Query("ps") String pageSize);

    @GET("comic/passport/getPassword")
    b0<ResponseDateT> checkPasswordCode(@Query("email") String email, @Query("time") String time,
            @Query("code") String code);

    @GET("comic/book/listChapter")
    b0<ResponseDateT<List<ChapterListModel>>> listChapters(@Query("userid") String userId,
            @Query("imei") String imei, @Query("id") String id, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/coupon/status")
    b0<ResponseDateT<ActStatus>> getCouponStatus(@Query("v") String version);

    @POST("comic/comment/love")
    b0<ResponseDateT> likeComment(@Query("userid") String userId, @Query("token") String token,
            @Query("cid") String cid);

    @GET("comic/index/exchange")
    b0<ResponseDateT<HomeTabEntity>> getIndexExchange(@Query("id") String id,
            @Query("userid") String userId, @Query("imei") String imei, @Query("ver") String ver);

    @GET("comic/coupon/getShare")
    b0<ResponseDateT<CouponRewardEntity>> getShareCoupon(@Query("userid") String userId,
            @Query("token") String token, @Query("v") String version);

    @POST("comic/shop/exchangeComicChapter")
    b0<ResponseDateT> exchangeChapter(@Query("userid") String userId, @Query("token") String token,
            @Query("chapterid") String chapterId);

    @GET("comic/urge/put")
    b0<ResponseDateT> urgeUpdate(@Query("userid") String userId, @Query("imei") String imei,
            @Query("id") String id, @Query("v") String version);

    @GET("comic/top/list")
    b0<ResponseDateT<List<BookListModel>>> listTopBooks(@Query("id") String id, @Query("p") String page,
            @Query("n") String pageSize);

    @GET("comic/so/hot")
    b0<ResponseDateT<ComicHotSearchEntity>> listHotSearchComics(@Query("ver") String ver);

    @GET("comic/passport/iconlist")
    b0<ResponseDateT<List<IconEntity>>> listIcons();

    @POST("comic/so/comic")
    b0<ResponseDateT<List<BookListModel>>> searchComics(@Query("keyword") String keyword,
            @Query("p") String page, @Query("userid") String userId);

    @GET("comic/shop/goodsList")
    b0<ResponseDateT<RechargeEntity>> listRechargeGoods(@Query("ver") String ver, @Query("type") String type, @Query("userid") String userId);

    @GET("comic/book/list")
    b0<ResponseDateT<List<BookListModel>>> listBooksByCategory(@Query("cateid") String cateId, @Query("p") String page, @Query("n") String pageSize);

    @POST("comic/shop/buyComicChapter")
    b0<ResponseDateT> buyChapter(@Query("userid") String userId, @Query("token") String token,
            @Query("chapterid") String chapterId, @Query("autopay") String autopay);

    @GET("comic/my/unloveChapter")
    b0<ResponseDateT> unloveChapter(@Query("userid") String userId, @Query("token") String token,
            @Query("id") String id);

    @POST("comic/comment/create")
    b0<ResponseDateT<CouponRewardEntity>> replyComment(@Query("did2") String did2, @Query("did") String did, @Query("rid") String rid, @Query("content") String content, @Query("userid") String userId, @Query("token") String token, @Query("v") String version);

    @GET("comic/my/vipHistory")
    b0<ResponseDateT<List<RecRecordEntity>>> listVipHistory(@Query("userid") String userId, @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/other/updateShare")
    b0<ResponseDateT> reportShare(@Query("type") String type, @Query("id") String id, @Query("userid") String userId);

    @GET("comic/sign/in")
    b0<ResponseDateT<SignEntity>> signIn(@Query("userid") String userId, @Query("token") String token, @Query("imei") String imei, @Query("v") String version);

    @GET("comic/shop/listAutopay")
    b0<ResponseDateT<List<AutoComicListEntity>>> listAutopayComics(@Query("userid") String userId, @Query("token") String token, @Query("p") String page);

    @GET("comic/my/loveChapter")
    b0<ResponseDateT<CouponRewardEntity>> loveChapter(@Query("userid") String userId, @Query("imei") String imei, @Query("token") String token, @Query("id") String id);

    @GET("comic/my/upLastRead")
    b0<ResponseDateT> markLastRead(@Query("userid") String userId, @Query("token") String token, @Query("imei") String imei, @Query("id") String id);

    @GET("comic/other/update2")
    b0<ResponseDateT<UpdateInfoEntity>> checkAppUpdate(@Query("v") String version);

    @POST("comic/book/list")
    b0<ResponseDateT<List<BookListModel>>> filterBooks(@Query("cateid") String cateId, @Query("end") String end, @Query("free") String free, @Query("sort") String sort, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/passport/partnerLogin")
    b0<ResponseDateT<LoginEntity>> loginByPartner(@Query("partner") String partner, @Query("uid") String uid, @Query("name") String name, @Query("ver") String ver);

    @GET("comic/coupon/status")
    b0<ResponseDateT<ActStatus>> fetchCouponStatus(@Query("v") String version);

    @GET("comic/my/info")
    b0<ResponseDateT<UserInfoEntity>> getUserInfo(@Query("userid") String userid, @Query("token") String token);

    @POST("comic/index/more")
    b0<ResponseDateT<List<BookListModel>>> loadMoreIndex(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("id") String id, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/so/navtips")
    b0<ResponseDateT<NavTips>> getSearchNavTips();

    @GET("comic/wxpay/Order")
    b0<ResponseDateT<OrderInfoEntity>> createWxOrder(@Query("userid") String userId, @Query("token") String token, @Query("goodsId") String goodsId, @Query("paytype") String payType);

    @GET("comic/passport/postEmailCode")
    b0<ResponseDateT> sendEmailCode(@Query("email") String email, @Query("time") String time, @Query("code") String code);

    @GET("comic/config/getAdvConfing")
    b0<ResponseDateT<AdvConfing>> getAdvConfig(@Query("vc") String versionCode);

    @GET("comic/comment/listHot")
    b0<ResponseDateT<List<CommentListEntity>>> listHotComments(@Query("did") String did, @Query("imei") String imei, @Query("userid") String userId);

    @POST("comic/haoping/upload")
    b0<ResponseBody> uploadAdFree(@Body RequestBody requestBody);

    @GET("comic/passport/resetPassword")
    b0<ResponseDateT<LoginEntity>> resetPassword(@Query("email") String email, @Query("code") String code, @Query("password") String password);

    @GET("comic/passport/partnerLogin")
    b0<ResponseDateT<LoginEntity>> loginByPartnerWithProfile(@Query("partner") String partner, @Query("uid") String uid, @Query("name") String name, @Query("gender") String gender, @Query("iconurl") String iconUrl);

    @POST("comic/comment/unlove")
    b0<ResponseDateT> unlikeComment(@Query("userid") String userId, @Query("token") String token, @Query("cid") String cid);

    @GET("comic/index/open")
    b0<ResponseDateT<AdsEntity>> getOpenAds(@Query("ver") String ver);

    @GET("comic/comment/listHotAd")
    b0<ResponseDateT<CommentHotListEntity>> listHotCommentsAd(@Query("did2") String did2, @Query("did") String did, @Query("imei") String imei, @Query("userid") String userId, @Query("pn") String pageNum, @Query("ps") String pageSize, @Query("ver") String ver);

    @GET("comic/passport/tokenDeal")
    b0<ResponseDateT<UpdateTokenEntity>> refreshToken(@Query("userid") String userId, @Query("token") String token, @Query("refreshToken") String refreshToken);

    @GET("comic/stat/adShow")
    b0<ResponseDateT> reportAdShow(@Query("type") String type, @Query("comicid") String comicId, @Query("chapterid") String chapterId);

    @GET("comic/news/list")
    b0<ResponseDateT<List<BookNewsinfoListModel>>> listNews(@Query("p") String page, @Query("n") String pageSize);

    @GET("comic/shop/cancelAutopay")
    b0<ResponseDateT> cancelAutopay(@Query("userid") String userId, @Query("token") String token, @Query("id") String id);

    @GET("comic/comment/count")
    b0<ResponseDateT<BookListModel>> getCommentCount(@Query("did") String did);

    @GET("comic/passport/kill")
    b0<ResponseDateT> logout(@Query("userid") String userId, @Query("token") String token, @Query("v") String version);

    @GET("comic/passport/reg")
    b0<ResponseDateT<LoginEntity>> register(@Query("email") String email, @Query("code") String code, @Query("password") String password, @Query("nick") String nick);

    @GET("comic/day")
    b0<ResponseDateT<List<GengXinChannelModel>>> listDay();

    @GET("comic/my/delHistory")
    b0<ResponseDateT> deleteHistory(@Query("userid") String userId, @Query("imei") String imei, @Query("token") String token, @Query("id") String id);

    @GET("comic/book/contentpiao")
    b0<ResponseDateT<ChapterAdEntity>> getContentAd(@Query("v") String version);

    @GET("comic/my/bookcaseDel")
    b0<ResponseDateT> removeBookcaseItem(@Query("userid") String userId, @Query("imei") String imei, @Query("token") String token, @Query("id") String id);

    @POST("comic/so/comic")
    b0<ResponseDateT<ComicSearchEntity>> searchComicsWithVersion(@Query("keyword") String keyword, @Query("p") String page, @Query("userid") String userId, @Query("ver") String ver);

    @GET("comic/lottery/show")
    b0<ResponseDateT<LotteryEntity>> getLotteryInfo(@Query("userid") String userId, @Query("imei") String imei, @Query("v") String version, @Query("source") String source);
}
