/*
 * Lazily created singleton that builds a Retrofit client for BuildConfig.NOTICE_HOST and a
 * ComicApi from it. fetchNotices turns the notice-bar response into its list of NoticeData.
 */
package com.solsabex.freemanga.notice;

import com.solsabex.freemanga.BuildConfig;
import com.solsabex.freemanga.http.RetrofitClient;

import java.util.List;

import io.reactivex.Single;
import mediation.comic.ComicApi;

import retrofit2.Retrofit;

public class NoticeRepository {
    private static NoticeRepository instance;
    private Retrofit retrofit;
    private ComicApi api;


    private NoticeRepository() {
        this.retrofit = RetrofitClient.buildRetrofit(BuildConfig.NOTICE_HOST);
        api = retrofit.create(ComicApi.class);
    }

    /**
     * The instance, and with it the Retrofit client, is created on the first call, not when the
     * class loads.
     */
    public static NoticeRepository getInstance() {
        if (instance == null) {
            instance = new NoticeRepository();
        }
        return instance;
    }

    /**
     * If the response has no "data" array, getNotices returns null. RxJava's map rejects a null
     * result, so the Single then fails with a NullPointerException.
     */
    public Single<List<NoticeData>> fetchNotices() {
        return api.getNoticeBarInfo()
                .map(NoticeResponse::getNotices);
    }

}
