/*
 * Stand-in for OkGo's BodyRequest (OkGo is not served): a request with a body, either raw bytes
 * (upBytes), a multipart form when files are given, or a url-encoded form of the parameters.
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    protected byte[] bytes;
    protected final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    protected BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R upBytes(byte[] bytes) {
        this.bytes = bytes;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) {
            fileParams.computeIfAbsent(key, k -> new ArrayList<>()).add(file);
        }
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (bytes != null) {
            String type = headers.get("Content-Type");
            MediaType mediaType = type == null ? OCTET_STREAM : MediaType.parse(type);
            return RequestBody.create(mediaType, bytes);
        }
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                for (String value : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File file : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
            for (String value : e.getValue()) {
                form.add(e.getKey(), value);
            }
        }
        return form.build();
    }
}
