/*
 * Opens an HttpURLConnection for a Request and sets the method, timeouts, redirect following, SSL
 * options, headers and an optional Range header. When the request has content, it also writes the
 * body before returning. The caller then reads the status and the stream.
 */
package mediation.request;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens the connection of a {@link Request} and sends its headers and body.
 */
public class UriRequest {
    private final Request request;

    public UriRequest(Request request) {
        this.request = request;
    }

    /**
     * Same as open(null), so no Range header is sent.
     */
    public HttpURLConnection open() throws IOException {
        return open(null);
    }

    /**
     * @param range value of a Range header (resumed downloads), or null
     */
    public HttpURLConnection open(String range) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        conn.setRequestMethod(request.getMethod());
        conn.setConnectTimeout(request.getConnectTimeout());
        conn.setReadTimeout(request.getReadTimeout());
        conn.setInstanceFollowRedirects(true);
        if (conn instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) conn;
            if (request.getSslSocketFactory() != null) {
                https.setSSLSocketFactory(request.getSslSocketFactory());
            }
            if (request.isSslTrustHost()) {
                https.setHostnameVerifier((hostname, session) -> true);
            }
        }
        // Headers are set in the map's iteration order. An entry with a null value is skipped, not
        // sent empty.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            if (header.getValue() != null) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Set after the header loop, so it replaces any Range value the map held.
        if (range != null) {
            conn.setRequestProperty("Range", range);
        }
        // Without content no output stream is opened, so even a POST sends no body.
        if (request.getContent() != null) {
            byte[] body = request.getContent().getBytes("UTF-8");
            conn.setDoOutput(true);
            // Set after the header loop, so the request's content type replaces a Content-Type
            // given among the headers.
            if (request.getContentType() != null) {
                conn.setRequestProperty("Content-Type", request.getContentType());
            }
            // Uses the UTF-8 byte count, not the string length. For example, "é" is one char but
            // two bytes, and a length that disagrees with the bytes written would make the write
            // fail.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        return conn;
    }
}
