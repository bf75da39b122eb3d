package com.solsabex.freemanga.http;

import android.content.Context;

import mediation.p6.b0;
import mediation.p6.d0;
import mediation.p6.s;
import mediation.p6.y;

public class HttpClientFactory {

    public static b0 plainClient;
    public static b0 loggingClient;
    /**
     * Built on first call and reused afterwards. The context argument is not read.
     */
    public static b0 getLoggingClient(Context context){
        if(loggingClient == null){
            // Differs from the plain client only by the interceptor added with level BODY.
            loggingClient = new b0()
                    .Z()
                    .c(new mediation.q6.a().g(mediation.q6.a.a_2.BODY))
                    .f();
        }
        return loggingClient;
    }

    /**
     * Built on first call and reused afterwards, with no extra interceptors.
     */
    public static b0 getPlainClient(){
        if(plainClient == null) {
            plainClient = new b0()
                    .Z()
                    .f();
        }
        return plainClient;
    }

    public static d0 buildRequest(String url){
        return new d0.a()
                .B(url)
                .b();
    }

    public static d0 buildRequestWithBody(String url, y body){
        s.a appendQueries = new s.a();
        appendQueries.c();
        return new d0.a()
                .B(url)
                .r(body)
                .b();

    }
}
