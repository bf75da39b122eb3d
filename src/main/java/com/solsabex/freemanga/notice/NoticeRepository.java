package com.solsabex.freemanga.notice;

import com.solsabex.freemanga.http.RetrofitClient;

import java.util.List;

import mediation.a3.k0;
import mediation.comic.ComicApi;

import retrofit2.Retrofit;

public class NoticeRepository {
    private static NoticeRepository instance;
    private Retrofit retrofit;
    private ComicApi api;


    /**
     * Builds one Retrofit client and API proxy, once, on the first getInstance call.
     */
    private NoticeRepository() {
        this.retrofit = RetrofitClient.buildRetrofit("https://www.comics-app.example/");
        api = retrofit.create(ComicApi.class);
    }

    public static NoticeRepository getInstance() {
        if (instance == null) {
            instance = new NoticeRepository();
        }
        return instance;
    }

    public k0<List<NoticeData>> fetchNotices() {
        return api.getNoticeBarInfo()
                .t0(NoticeResponse::getNotices);
    }

}
