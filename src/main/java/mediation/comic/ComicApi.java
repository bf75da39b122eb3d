/*
 * Declares the Retrofit service contract the client uses to reach the comic backend, and holds no
 * state: each method maps to one HTTP endpoint, and Retrofit builds the implementation at runtime
 * from the annotations. Most methods return an RxJava Observable of the ResponseDateT wrapper, so
 * a request is sent only when a caller subscribes, and each new subscription sends it again.
 * Callers pass identity values such as userid, token and imei on every call. Paths have no leading
 * slash, so they resolve relative to the base URL set on the Retrofit instance.
 */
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

import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ComicApi {
    /**
     * Interface fields are implicitly public static final. The value matches the first path
     * segment of every endpoint below except getNoticeBarInfo, whose path starts with "Index".
     */
    String basePath = "comic";

    /**
     * Uses a different path and result type from getGuessLike, which calls "comic/book/recommend"
     * and also sends ver, userid and token.
     */
    @GET("comic/book/recommend2")
    Observable<ResponseDateT<RecommendComicEntity>> getRecommend2(@Query("id") String id);

    /**
     * Returns the same ForgetPasswordSignEntity type as setPassword, which is the only method here
     * taking a sign parameter.
     */
    @GET("comic/passport/getPassword2")
    Observable<ResponseDateT<ForgetPasswordSignEntity>> fetchPasswordReset(@Query("email") String email,
            @Query("code") String code);

    @POST("comic/passport/updateNick")
    Observable<ResponseDateT> updateNickname(@Query("userid") String userId, @Query("token") String token,
            @Query("nick") String nick);

    /**
     * Sends the same v and source pair as getLotteryInfo, but adds token and omits nothing else
     * that identifies the user.
     */
    @GET("comic/lottery/hand")
    Observable<ResponseDateT<LotteryItemEntity>> drawLottery(@Query("userid") String userId, @Query("token") String token,
            @Query("imei") String imei, @Query("v") String version, @Query("source") String source);

    /**
     * Takes the same four parameters and returns the same DBChapters type as unlockChapterByVideo,
     * and getChapterDetail also returns DBChapters. A caller can therefore treat the result as a
     * chapter record.
     */
    @GET("comic/book/coupon2Chapter")
    Observable<ResponseDateT<DBChapters>> exchangeCouponForChapter(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei, @Query("v") String version);

    /**
     * A POST with no parameters at all, unlike listChannels, which reads a different path with
     * GET.
     */
    @POST("comic/category/list")
    Observable<ResponseDateT<CatregroyModel>> listCategories();

    @GET("comic/shop/goodsList")
    Observable<ResponseDateT<VipEntity>> listVipGoods(@Query("type") String type, @Query("userid") String userId);

    @FormUrlEncoded
    @POST("comic/passport/loginByPassword")
    Observable<ResponseDateT<LoginEntity>> loginByPassword(@Query("email") String email, @Field("password") String password);

    @GET("comic/my/loveComic")
    Observable<ResponseDateT<CouponRewardEntity>> loveComic(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("id") String id);

    /**
     * Sends ver and v as two separate query parameters, and a caller must fill each one.
     */
    @GET("comic/index/index")
    Observable<ResponseDateT<HomeMutilEntity>> loadHomeIndex(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("ver") String ver, @Query("v") String version);

    @GET("comic/sign/list")
    Observable<ResponseDateT<SignListEntity>> listSignIns(@Query("userid") String userId, @Query("token") String token,
            @Query("imei") String imei, @Query("v") String version);

    /**
     * Mirrors exchangeCouponForChapter: same parameters and the same DBChapters result, under a
     * different path.
     */
    @GET("comic/book/video2Chapter")
    Observable<ResponseDateT<DBChapters>> unlockChapterByVideo(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei, @Query("v") String version);

    @GET("comic/category")
    Observable<ResponseDateT<List<HomeChannelModel>>> listChannels();

    /**
     * Deserializes straight into the Comic type from the db bean package, not into a list model.
     */
    @GET("comic/book/down")
    Observable<ResponseDateT<Comic>> getDownloadComic(@Query("id") String id, @Query("userid") String userId);

    /**
     * The feedback content travels URL-encoded in the query string of a GET, so its length adds
     * directly to the URL length.
     */
    @GET("comic/other/feedback")
    Observable<ResponseDateT> submitFeedback(@Query("tel") String tel, @Query("content") String content);

    /**
     * Shares its path with replyComment, which differs only in adding rid. Because Retrofit drops
     * null query values, calling replyComment with rid set to null sends the same request as this
     * method.
     */
    @POST("comic/comment/create")
    Observable<ResponseDateT<CouponRewardEntity>> createComment(@Query("did2") String did2, @Query("did") String did,
            @Query("content") String content, @Query("userid") String userId, @Query("token") String token,
            @Query("v") String version);

    /**
     * This is the only method returning a Single, and the only one whose body is a NoticeResponse,
     * not a ResponseDateT. Its path sits outside the "comic" prefix but still resolves against the
     * same base URL.
     */
    @GET("Index/getNoticeBarInfo")
    Single<NoticeResponse> getNoticeBarInfo();

    /**
     * Posts to the same updateInfo path as updateSignature. Each method sends exactly one profile
     * field besides userid and token.
     */
    @POST("comic/passport/updateInfo")
    Observable<ResponseDateT> updateSex(@Query("userid") String userId, @Query("token") String token,
            @Query("sex") String sex);

    /**
     * Retrofit sends the query name exactly as written, capital letters included.
     */
    @GET("comic/other/updateDeviceToken")
    Observable<ResponseDateT> updateDeviceToken(@Query("DeviceToken") String deviceToken, @Query("userid") String userId);

    /**
     * Same path as removeBookcaseItem, which also sends imei; this variant sends only userid,
     * token and id.
     */
    @GET("comic/my/bookcaseDel")
    Observable<ResponseDateT> removeFromBookcase(@Query("userid") String userId, @Query("token") String token,
            @Query("id") String id);

    @GET("comic/address/get")
    Observable<ResponseDateT<AddressEntity>> getAddress(@Query("userid") String userId, @Query("token") String token);

    @GET("comic/index/tan")
    Observable<ResponseDateT<BannerEntity>> getPopupBanner(@Query("imei") String imei, @Query("userid") String userId,
            @Query("ver") String ver, @Query("v") String version);

    @POST("comic/passport/updateInfo")
    Observable<ResponseDateT> updateSignature(@Query("userid") String userId, @Query("token") String token,
            @Query("signature") String signature);

    @GET("comic/my/unloveComic")
    Observable<ResponseDateT> unloveComic(@Query("userid") String userId, @Query("imei") String imei, @Query("token") String token, @Query("id") String id);

    /**
     * Sends id, userid and imei but no token, unlike markLastRead, which posts to upLastRead and
     * includes the token.
     */
    @GET("comic/my/upReadComic")
    Observable<ResponseDateT> markComicRead(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei);

    /**
     * Name, phone and address all go in the URL query string even though the method is a POST.
     */
    @POST("comic/address/up")
    Observable<ResponseDateT> updateAddress(@Query("userid") String userId, @Query("token") String token,
            @Query("name") String name, @Query("phone") String phone, @Query("address") String address);

    @GET("comic/book/show")
    Observable<ResponseDateT<BookListModel>> getBookDetail(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei);

    @GET("comic/stat/adClick")
    Observable<ResponseDateT> reportAdClick(@Query("type") String type, @Query("comicid") String comicId,
            @Query("chapterid") String chapterId);

    @GET("comic/coupon/get")
    Observable<ResponseDateT> getCoupon(@Query("userid") String userId, @Query("token") String token,
            @Query("code") String code);

    /**
     * Uses the p and n paging pair, as the other list endpoints do. The comment endpoints use pn
     * and ps instead, so the names must match the endpoint being called.
     */
    @GET("comic/coupon/list")
    Observable<ResponseDateT<List<CouponListEntity>>> listCoupons(@Query("userid") String userId, @Query("token") String token,
            @Query("p") String page, @Query("n") String pageSize, @Query("ver") String ver);

    @GET("comic/book/showChapter")
    Observable<ResponseDateT<DBChapters>> getChapterDetail(@Query("id") String id, @Query("userid") String userId,
            @Query("imei") String imei);

    @POST("comic/top/index")
    Observable<ResponseDateT<List<GengXinChannelModel>>> listTopIndex(@Query("v") String version);

    @GET("comic/other/update")
    Observable<ResponseDateT<UpdateInfoEntity>> checkUpdate();

    /**
     * Pages replies with pn and ps instead of the p and n pair that most list endpoints use.
     */
    @GET("comic/comment/detail")
    Observable<ResponseDateT<CommentReplyDetailEntity>> getCommentDetail(@Query("did") String did, @Query("rid") String rid,
            @Query("imei") String imei, @Query("userid") String userId,
            @Query("pn") String pageNum, @Query("ps") String pageSize);

    /**
     * Sets the avatar by passing id, while uploadIcon sends an image body to the separate
     * updateIcon path.
     */
    @POST("comic/passport/updateIconUrl")
    Observable<ResponseDateT> updateIconUrl(@Query("userid") String userId, @Query("token") String token,
            @Query("id") String id);

    /**
     * Takes the same phone or email, time and code trio as sendEmailCode and checkPasswordCode,
     * with phone in place of email.
     */
    @GET("comic/passport/postSMSCode")
    Observable<ResponseDateT> sendSmsCode(@Query("phone") String phone, @Query("time") String time,
            @Query("code") String code);

    @GET("comic/book/recommend")
    Observable<ResponseDateT<GuessLikeResponse>> getGuessLike(@Query("ver") String ver, @Query("id") String id,
            @Query("userid") String userId, @Query("token") String token);

    @GET("comic/my/bookcaseAdd")
    Observable<ResponseDateT> addToBookcase(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("id") String id);

    @GET("comic/my/bookcase")
    Observable<ResponseDateT<List<BookListModel>>> listBookcase(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/day/list")
    Observable<ResponseDateT<List<BookListModel>>> listDayBooks(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("id") String id, @Query("p") String page, @Query("n") String pageSize);

    /**
     * Shares its path with listHotSearchComics. This variant sends no ver and parses the body as a
     * list of BookListModel, while the other parses a ComicHotSearchEntity.
     */
    @GET("comic/so/hot")
    Observable<ResponseDateT<List<BookListModel>>> listHotSearchBooks();

    /**
     * Only password is form-encoded into the body; userid, email and sign travel in the URL.
     */
    @FormUrlEncoded
    @POST("comic/passport/setPassword")
    Observable<ResponseDateT<ForgetPasswordSignEntity>> setPassword(@Query("userid") String userId,
            @Query("email") String email, @Query("sign") String sign, @Field("password") String password);

    @GET("comic/message/list")
    Observable<ResponseDateT<List<MessagesinfoListModel>>> listMessages(@Query("userid") String userId,
            @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/my/indexHistory")
    Observable<ResponseDateT<IndexHistoryEntity>> getIndexHistory(@Query("userid") String userId,
            @Query("imei") String imei, @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    /**
     * The caller builds the RequestBody, and its content type is sent as given. The reply is a raw
     * OkHttp ResponseBody with no wrapper parsing, so the caller reads and closes it itself.
     */
    @POST("comic/passport/updateIcon")
    Observable<ResponseBody> uploadIcon(@Body RequestBody requestBody);

    @GET("comic/passport/bindPhone")
    Observable<ResponseDateT<LoginEntity>> bindPhone(@Query("userid") String userId, @Query("token") String token,
            @Query("phone") String phone, @Query("code") String code);

    @GET("comic/book/showChapterPreview")
    Observable<ResponseDateT<PreviewComicChapterEntity>> getChapterPreview(@Query("id") String id,
            @Query("userid") String userId, @Query("imei") String imei, @Query("token") String token);

    @GET("comic/my/history")
    Observable<ResponseDateT<List<BookListModel>>> listHistory(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/haoping/get")
    Observable<ResponseDateT<AdFreeEntity>> getAdFree(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token);

    /**
     * The comment list is keyed by both did2 and did, the same pair that createComment and
     * replyComment send.
     */
    @GET("comic/comment/list")
    Observable<ResponseDateT<List<CommentListEntity>>> listComments(@Query("did2") String did2,
            @Query("did") String did, @Query("imei") String imei,
            @Query("userid") String userId, @Query("pn") String pageNum, @Query("ps") String pageSize);

    @GET("comic/passport/getPassword")
    Observable<ResponseDateT> checkPasswordCode(@Query("email") String email, @Query("time") String time,
            @Query("code") String code);

    /**
     * This is one of the few read endpoints that pages with p and n without sending a token.
     */
    @GET("comic/book/listChapter")
    Observable<ResponseDateT<List<ChapterListModel>>> listChapters(@Query("userid") String userId,
            @Query("imei") String imei, @Query("id") String id, @Query("p") String page, @Query("n") String pageSize);

    /**
     * Same path and result type as fetchCouponStatus, and the two send identical requests.
     */
    @GET("comic/coupon/status")
    Observable<ResponseDateT<ActStatus>> getCouponStatus(@Query("v") String version);

    @POST("comic/comment/love")
    Observable<ResponseDateT> likeComment(@Query("userid") String userId, @Query("token") String token,
            @Query("cid") String cid);

    @GET("comic/index/exchange")
    Observable<ResponseDateT<HomeTabEntity>> getIndexExchange(@Query("id") String id,
            @Query("userid") String userId, @Query("imei") String imei, @Query("ver") String ver);

    @GET("comic/coupon/getShare")
    Observable<ResponseDateT<CouponRewardEntity>> getShareCoupon(@Query("userid") String userId,
            @Query("token") String token, @Query("v") String version);

    /**
     * Unlike buyChapter, sends no autopay flag; both POST with only query parameters.
     */
    @POST("comic/shop/exchangeComicChapter")
    Observable<ResponseDateT> exchangeChapter(@Query("userid") String userId, @Query("token") String token,
            @Query("chapterid") String chapterId);

    @GET("comic/urge/put")
    Observable<ResponseDateT> urgeUpdate(@Query("userid") String userId, @Query("imei") String imei,
            @Query("id") String id, @Query("v") String version);

    @GET("comic/top/list")
    Observable<ResponseDateT<List<BookListModel>>> listTopBooks(@Query("id") String id, @Query("p") String page,
            @Query("n") String pageSize);

    /**
     * The only request difference from listHotSearchBooks is the ver parameter, yet Retrofit
     * parses the reply into a different type, so the two are not interchangeable for callers.
     */
    @GET("comic/so/hot")
    Observable<ResponseDateT<ComicHotSearchEntity>> listHotSearchComics(@Query("ver") String ver);

    @GET("comic/passport/iconlist")
    Observable<ResponseDateT<List<IconEntity>>> listIcons();

    /**
     * Shares its POST path with searchComicsWithVersion. That method adds ver and parses the body
     * as ComicSearchEntity, not as a list.
     */
    @POST("comic/so/comic")
    Observable<ResponseDateT<List<BookListModel>>> searchComics(@Query("keyword") String keyword,
            @Query("p") String page, @Query("userid") String userId);

    /**
     * Hits the same goodsList path as listVipGoods, but adds ver and parses the reply as
     * RechargeEntity, not VipEntity.
     */
    @GET("comic/shop/goodsList")
    Observable<ResponseDateT<RechargeEntity>> listRechargeGoods(@Query("ver") String ver, @Query("type") String type, @Query("userid") String userId);

    /**
     * Same path as filterBooks, but issued as a GET with only category and paging; filterBooks
     * uses POST and adds the end, free and sort filters.
     */
    @GET("comic/book/list")
    Observable<ResponseDateT<List<BookListModel>>> listBooksByCategory(@Query("cateid") String cateId, @Query("p") String page, @Query("n") String pageSize);

    /**
     * The autopay flag is passed as a string query value, and the autopay set can be listed with
     * listAutopayComics and cleared with cancelAutopay.
     */
    @POST("comic/shop/buyComicChapter")
    Observable<ResponseDateT> buyChapter(@Query("userid") String userId, @Query("token") String token,
            @Query("chapterid") String chapterId, @Query("autopay") String autopay);

    @GET("comic/my/unloveChapter")
    Observable<ResponseDateT> unloveChapter(@Query("userid") String userId, @Query("token") String token,
            @Query("id") String id);

    /**
     * When rid is null, Retrofit omits it and the request matches createComment.
     */
    @POST("comic/comment/create")
    Observable<ResponseDateT<CouponRewardEntity>> replyComment(@Query("did2") String did2, @Query("did") String did, @Query("rid") String rid, @Query("content") String content, @Query("userid") String userId, @Query("token") String token, @Query("v") String version);

    @GET("comic/my/vipHistory")
    Observable<ResponseDateT<List<RecRecordEntity>>> listVipHistory(@Query("userid") String userId, @Query("token") String token, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/other/updateShare")
    Observable<ResponseDateT> reportShare(@Query("type") String type, @Query("id") String id, @Query("userid") String userId);

    @GET("comic/sign/in")
    Observable<ResponseDateT<SignEntity>> signIn(@Query("userid") String userId, @Query("token") String token, @Query("imei") String imei, @Query("v") String version);

    /**
     * Pages with p alone; no page-size parameter is sent.
     */
    @GET("comic/shop/listAutopay")
    Observable<ResponseDateT<List<AutoComicListEntity>>> listAutopayComics(@Query("userid") String userId, @Query("token") String token, @Query("p") String page);

    @GET("comic/my/loveChapter")
    Observable<ResponseDateT<CouponRewardEntity>> loveChapter(@Query("userid") String userId, @Query("imei") String imei, @Query("token") String token, @Query("id") String id);

    @GET("comic/my/upLastRead")
    Observable<ResponseDateT> markLastRead(@Query("userid") String userId, @Query("token") String token, @Query("imei") String imei, @Query("id") String id);

    @GET("comic/other/update2")
    Observable<ResponseDateT<UpdateInfoEntity>> checkAppUpdate(@Query("v") String version);

    @POST("comic/book/list")
    Observable<ResponseDateT<List<BookListModel>>> filterBooks(@Query("cateid") String cateId, @Query("end") String end, @Query("free") String free, @Query("sort") String sort, @Query("p") String page, @Query("n") String pageSize);

    /**
     * Shares its path with loginByPartnerWithProfile. This variant sends ver, while the other
     * sends gender and iconurl, so any parameter a call leaves out is simply absent from the URL.
     */
    @GET("comic/passport/partnerLogin")
    Observable<ResponseDateT<LoginEntity>> loginByPartner(@Query("partner") String partner, @Query("uid") String uid, @Query("name") String name, @Query("ver") String ver);

    /**
     * Sends the same request as getCouponStatus and yields the same type.
     */
    @GET("comic/coupon/status")
    Observable<ResponseDateT<ActStatus>> fetchCouponStatus(@Query("v") String version);

    @GET("comic/my/info")
    Observable<ResponseDateT<UserInfoEntity>> getUserInfo(@Query("userid") String userid, @Query("token") String token);

    /**
     * A POST whose arguments, including page and page size, all travel in the query string.
     */
    @POST("comic/index/more")
    Observable<ResponseDateT<List<BookListModel>>> loadMoreIndex(@Query("userid") String userId, @Query("imei") String imei,
            @Query("token") String token, @Query("id") String id, @Query("p") String page, @Query("n") String pageSize);

    @GET("comic/so/navtips")
    Observable<ResponseDateT<NavTips>> getSearchNavTips();

    /**
     * goodsId is the only link to the product lists returned by listVipGoods and
     * listRechargeGoods. The reply is parsed as OrderInfoEntity.
     */
    @GET("comic/wxpay/Order")
    Observable<ResponseDateT<OrderInfoEntity>> createWxOrder(@Query("userid") String userId, @Query("token") String token, @Query("goodsId") String goodsId, @Query("paytype") String payType);

    @GET("comic/passport/postEmailCode")
    Observable<ResponseDateT> sendEmailCode(@Query("email") String email, @Query("time") String time, @Query("code") String code);

    /**
     * Sends the version under the parameter name vc, not v or ver as elsewhere.
     */
    @GET("comic/config/getAdvConfing")
    Observable<ResponseDateT<AdvConfing>> getAdvConfig(@Query("vc") String versionCode);

    @GET("comic/comment/listHot")
    Observable<ResponseDateT<List<CommentListEntity>>> listHotComments(@Query("did") String did, @Query("imei") String imei, @Query("userid") String userId);

    /**
     * Behaves like uploadIcon: the caller supplies the body and must read and close the raw
     * ResponseBody it gets back.
     */
    @POST("comic/haoping/upload")
    Observable<ResponseBody> uploadAdFree(@Body RequestBody requestBody);

    /**
     * Email and code go in the URL; only the password is form-encoded into the body.
     */
    @FormUrlEncoded
    @POST("comic/passport/resetPassword")
    Observable<ResponseDateT<LoginEntity>> resetPassword(@Query("email") String email, @Query("code") String code, @Field("password") String password);

    /**
     * Adds gender and iconurl but no ver compared with loginByPartner; both parse a LoginEntity.
     */
    @GET("comic/passport/partnerLogin")
    Observable<ResponseDateT<LoginEntity>> loginByPartnerWithProfile(@Query("partner") String partner, @Query("uid") String uid, @Query("name") String name, @Query("gender") String gender, @Query("iconurl") String iconUrl);

    /**
     * The counterpart of likeComment: same path prefix and the same userid, token and cid
     * parameters.
     */
    @POST("comic/comment/unlove")
    Observable<ResponseDateT> unlikeComment(@Query("userid") String userId, @Query("token") String token, @Query("cid") String cid);

    @GET("comic/index/open")
    Observable<ResponseDateT<AdsEntity>> getOpenAds(@Query("ver") String ver);

    /**
     * Takes the pn and ps paging pair plus ver, and parses a single CommentHotListEntity, while
     * listHotComments returns a plain list with no paging.
     */
    @GET("comic/comment/listHotAd")
    Observable<ResponseDateT<CommentHotListEntity>> listHotCommentsAd(@Query("did2") String did2, @Query("did") String did, @Query("imei") String imei, @Query("userid") String userId, @Query("pn") String pageNum, @Query("ps") String pageSize, @Query("ver") String ver);

    /**
     * Sends the current token with the refresh value and parses an UpdateTokenEntity.
     */
    @GET("comic/passport/tokenDeal")
    Observable<ResponseDateT<UpdateTokenEntity>> refreshToken(@Query("userid") String userId, @Query("token") String token, @Query("refreshToken") String refreshToken);

    /**
     * Takes the same type, comicid and chapterid trio as reportAdClick, under the adShow path.
     */
    @GET("comic/stat/adShow")
    Observable<ResponseDateT> reportAdShow(@Query("type") String type, @Query("comicid") String comicId, @Query("chapterid") String chapterId);

    @GET("comic/news/list")
    Observable<ResponseDateT<List<BookNewsinfoListModel>>> listNews(@Query("p") String page, @Query("n") String pageSize);

    @GET("comic/shop/cancelAutopay")
    Observable<ResponseDateT> cancelAutopay(@Query("userid") String userId, @Query("token") String token, @Query("id") String id);

    @GET("comic/comment/count")
    Observable<ResponseDateT<BookListModel>> getCommentCount(@Query("did") String did);

    /**
     * Ends the session for the given userid and token.
     */
    @GET("comic/passport/kill")
    Observable<ResponseDateT> logout(@Query("userid") String userId, @Query("token") String token, @Query("v") String version);

    /**
     * Only password is form-encoded into the body; email, code and nick are sent as query
     * parameters.
     */
    @FormUrlEncoded
    @POST("comic/passport/reg")
    Observable<ResponseDateT<LoginEntity>> register(@Query("email") String email, @Query("code") String code, @Field("password") String password, @Query("nick") String nick);

    @GET("comic/day")
    Observable<ResponseDateT<List<GengXinChannelModel>>> listDay();

    /**
     * Removes history by id and sends imei as well as token, matching the parameters of
     * listHistory apart from paging.
     */
    @GET("comic/my/delHistory")
    Observable<ResponseDateT> deleteHistory(@Query("userid") String userId, @Query("imei") String imei, @Query("token") String token, @Query("id") String id);

    @GET("comic/book/contentpiao")
    Observable<ResponseDateT<ChapterAdEntity>> getContentAd(@Query("v") String version);

    /**
     * Variant of removeFromBookcase on the same path that also sends imei.
     */
    @GET("comic/my/bookcaseDel")
    Observable<ResponseDateT> removeBookcaseItem(@Query("userid") String userId, @Query("imei") String imei, @Query("token") String token, @Query("id") String id);

    /**
     * Parses the reply as a ComicSearchEntity, unlike searchComics, which sends no ver and expects
     * a list.
     */
    @POST("comic/so/comic")
    Observable<ResponseDateT<ComicSearchEntity>> searchComicsWithVersion(@Query("keyword") String keyword, @Query("p") String page, @Query("userid") String userId, @Query("ver") String ver);

    /**
     * Read counterpart of drawLottery, with the same v and source pair, sending imei but no token.
     */
    @GET("comic/lottery/show")
    Observable<ResponseDateT<LotteryEntity>> getLotteryInfo(@Query("userid") String userId, @Query("imei") String imei, @Query("v") String version, @Query("source") String source);
}
