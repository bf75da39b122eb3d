/*
 * An OkHttp interceptor that lets each request proceed unchanged and returns its response as it
 * came. For responses to three login endpoints that carry Set-Cookie headers, it takes the
 * name=value part of each header. It appends each part, followed by a semicolon, to a buffer that
 * exists only for that call.
 */
package com.solsabex.freemanga.http;

import android.content.Context;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieInterceptor  implements Interceptor {
    private Context context;

    public CookieInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        StringBuffer cookies = new StringBuffer();
        // The request is sent first, so the URL check and cookie parsing run on the response after
        // the network call has completed.
        Response response = chain.proceed(chain.request());
        // Matches by substring of the string form of url(), so these paths still match with query
        // text appended.
        if ((chain.request().url().toString().contains("http://new.ku6.com/mobile/loginforwoa") || chain.request()
                .url()
                .toString()
                .contains("http://passport.ku6.com/v3-mobileLogin.htm") || chain.request()
                .url()
                .toString()
                .contains("http://mapi.ku6.com/dk/user/login"))
                && !response.headers("Set-Cookie").isEmpty()) {
            // fromIterable with no scheduler runs synchronously on the calling thread, so the
            // buffer is filled before intercept returns.
            Observable.fromIterable(response.headers("Set-Cookie"))
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {

                            // Keeps only the text before the first semicolon and drops the
                            // attributes: "sid=abc; Path=/; HttpOnly" gives "sid=abc", and a
                            // header with no semicolon is kept whole.
                            return s.split(";")[0];
                        }
                    })
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String version) throws Exception {
                            // Each pair is followed by a semicolon, so cookies a=1 and b=2 build
                            // "a=1;b=2;".
                            cookies.append(version)
                                    .append(";");
                        }
                    });
        }
        return response;
    }
}
