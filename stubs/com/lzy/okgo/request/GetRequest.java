/*
 * Stand-in for OkGo's GetRequest (OkGo is not served): a GET with the parameters in the query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
            for (String value : e.getValue()) {
                httpUrl.addQueryParameter(e.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(httpUrl.build()).headers(headers.build()).tag(tag).get().build();
    }
}
