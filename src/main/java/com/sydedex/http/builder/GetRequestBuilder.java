/*
 * Plain GET builder. Only the method is preset.
 */
package com.sydedex.http.builder;

import android.content.Context;

public class GetRequestBuilder extends HttpRequestBuilder<GetRequestBuilder> {

    public GetRequestBuilder(Context context) {
        super(context);
        request.method = "GET";
    }
}
