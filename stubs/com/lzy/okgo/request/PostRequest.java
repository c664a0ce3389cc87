/*
 * Stand-in for OkGo's PostRequest (OkGo is not served): a POST of the body BodyRequest builds.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).headers(headers.build()).tag(tag)
                .post(generateRequestBody()).build();
    }
}
