package com.sydedex.http;

import java.util.List;
import java.util.Map;

/**
 * Plain holder of status, headers and raw body bytes.
 */
public class HttpResponse {
    /**
     * Http 响应状态码
     */
    public int statusCode;

    /**
     * http请求返回头
     */
    public Map<String, List<String>> headers;

    /**
     * http 响应体内容
     */
    public byte[] body;

}
