/*
 * Builder for a POST whose body is a JSON string, sent with a UTF-8 JSON content type.
 */
package com.sydedex.http.builder;

public class PostJsonBuilder extends HttpRequestBuilder<PostJsonBuilder> {

    public PostJsonBuilder() {
        super(null);
        request.method = "POST";
        request.contentType = "application/json; charset=utf-8";
    }

    public PostJsonBuilder content(String json) {
        request.content = json;
        // Returns this directly, since T is already PostJsonBuilder.
        return this;
    }
}
