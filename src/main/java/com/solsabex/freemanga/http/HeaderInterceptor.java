/*
 * An OkHttp interceptor that copies each outgoing request, sets every header in its map on the
 * copy, logs the URL and passes the copy down the chain. Headers get into the map only through the
 * nested HeaderBuilder. That builder writes into the map of its own interceptor instance and hands
 * out that same instance from build.
 */
package com.solsabex.freemanga.http;

import com.solritec.common.client.utils.KLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 头文件拦截
 */
public class HeaderInterceptor implements Interceptor {

    private Map<String, String> headers = new HashMap<>();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        // Sets the original method and body on the copy so it sends the same payload as the
        // request it replaces.
        builder.method(originalRequest.method(), originalRequest.body());

        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces an existing value with the same name instead of adding a
                // second one, so map entries override headers already on the request.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Request newRequest = builder.build();
        // Logs the URL of every request through KLog at error level, whether or not any headers
        // were added.
        KLog.e("newRequest==" + newRequest.url());
        return chain.proceed(newRequest);
    }

    public static class HeaderBuilder {
        HeaderInterceptor interceptor;

        public HeaderBuilder() {
            interceptor = new HeaderInterceptor();
        }

        public HeaderBuilder addDouble(String name, double value) {
            return addHeader(name, String.valueOf(value));
        }

        public HeaderBuilder addFloat(String name, float value) {
            return addHeader(name, String.valueOf(value));
        }

        public HeaderBuilder addInt(String name, int value) {
            return addHeader(name, String.valueOf(value));
        }

        public HeaderBuilder addLong(String name, long value) {
            return addHeader(name, String.valueOf(value));
        }

        public HeaderBuilder addHeader(String name, String value) {
            // Writes straight into the interceptor's map, so a repeated name keeps its last value;
            // the numeric helpers above convert with String.valueOf, so addDouble(name, 1) stores
            // "1.0".
            interceptor.headers.put(name, value);
            return this;
        }

        /**
         * Returns the builder's one instance, so headers added after build still reach the
         * interceptor that was already handed out.
         */
        public HeaderInterceptor build() {
            return interceptor;
        }
    }
}
