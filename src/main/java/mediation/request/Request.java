/*
 * Holds the values a RequestBuilder carries when build is called. Its constructor is
 * package-private, so only code in this package, such as RequestBuilder.build, can create one.
 * UriRequest reads the getters to set a connection's method, timeouts, SSL factory, headers and
 * body.
 */
package mediation.request;

import java.io.File;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * What one http request is: method, url, headers, body, timeouts, SSL, and where its response goes
 * (disk cache dir, download file).
 */
public class Request {
    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final String content;
    private final String contentType;
    private final int connectTimeout;
    private final int readTimeout;
    private final boolean log;
    private final SSLSocketFactory sslSocketFactory;
    private final boolean sslTrustHost;
    private final File cacheDir;
    private final String pathname;
    /**
     * An opaque object carried with the request; nothing in this class reads it.
     */
    private final Object tag;

    /**
     * Takes each field as the builder holds it. Defaults such as GET and the 15000 ms timeouts
     * come from RequestBuilder's initializers.
     */
    Request(RequestBuilder builder) {
        method = builder.method;
        url = builder.url;
        headers = builder.headers;
        content = builder.content;
        contentType = builder.contentType;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        log = builder.log;
        sslSocketFactory = builder.sslSocketFactory;
        sslTrustHost = builder.sslTrustHost;
        cacheDir = builder.cacheDir;
        pathname = builder.pathname;
        tag = builder.tag;
    }

    public String getMethod() { return method; }
    public String getUrl() { return url; }
    /**
     * The map the builder held. UriRequest skips entries whose value is null.
     */
    public Map<String, String> getHeaders() { return headers; }
    public String getContent() { return content; }
    public String getContentType() { return contentType; }
    public int getConnectTimeout() { return connectTimeout; }
    public int getReadTimeout() { return readTimeout; }
    public boolean isLog() { return log; }
    public SSLSocketFactory getSslSocketFactory() { return sslSocketFactory; }
    public boolean isSslTrustHost() { return sslTrustHost; }
    /** Null unless the response may be cached on disk. */
    public File getCacheDir() { return cacheDir; }
    /** The file a download is written to. */
    public String getPathname() { return pathname; }
    public Object getTag() { return tag; }
}
