package mediation.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Collects the parts of a {@link Request}; filled in by the http client's builders.
 */
public class RequestBuilder {
    public String method = "GET";
    public String url;
    public Map<String, String> headers = new LinkedHashMap<>();
    public String content;
    public String contentType;
    public int connectTimeout = 15000;
    public int readTimeout = 15000;
    public boolean log;
    public SSLSocketFactory sslSocketFactory;
    public boolean sslTrustHost;
    public File cacheDir;
    public String pathname;
    public Object tag;

    public Request build() {
        return new Request(this);
    }
}
