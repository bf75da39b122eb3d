/*
 * Gson target for the notice endpoint's body. The JSON array under "data" becomes notices, which
 * stays null when the key is absent.
 */
package com.solsabex.freemanga.notice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeResponse {
    @SerializedName("data")
    List<NoticeData> notices;


    public List<NoticeData> getNotices() {
        return notices;
    }
}
