package com.solsabex.freemanga.http;

import android.content.Context;

import java.io.IOException;

import mediation.a3.b0;
import mediation.h3.g;
import mediation.h3.o;
import mediation.p6.f0;
import mediation.p6.w;

public class CookieInterceptor  implements w {
    private Context context;

    public CookieInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public f0 intercept(w.a chain) throws IOException {
        StringBuffer cookies = new StringBuffer();
        f0 response = chain.proceed(chain.request());
        // Matches by substring of the string form of q(), so these paths still match with query
        // text appended.
        if ((chain.request().q().toString().contains("http://new.ku6.com/mobile/loginforwoa") || chain.request()
                .q()
                .toString()
                .contains("http://passport.ku6.com/v3-mobileLogin.htm") || chain.request()
                .q()
                .toString()
                .contains("http://mapi.ku6.com/dk/user/login"))
                && !response.P("Set-Cookie").isEmpty()) {
            // Keeps each header up to its first ";", for example "a=1; Path=/" becomes "a=1".
            // Values are joined as "a=1;b=2;".
            b0.P2(response.P("Set-Cookie"))
                    .A3(new o<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {

                            return s.split(";")[0];
                        }
                    })
                    .E5(new g<String>() {
                        @Override
                        public void accept(String version) throws Exception {
                            cookies.append(version)
                                    .append(";");
                        }
                    });
        }
        return response;
    }
}
