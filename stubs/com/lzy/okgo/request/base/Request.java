/*
 * Stand-in for OkGo 3's request builder (see OkGo): tag, headers and form parameters, executed
 * asynchronously through OkHttp with the result handed to the callback on the main thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /**
     * The URL to call: the scheme, host and port come from the "api.base" setting when it is set.
     */
    protected HttpUrl targetUrl() {
        // OkGo itself reads no such setting and sends each request to its url as given, so only
        // this stub can move the scheme, host and port.
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) {
            return target;
        }
        HttpUrl baseUrl = HttpUrl.get(base);
        return target.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
    }

    protected abstract okhttp3.Request buildRequest();

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request = buildRequest().newBuilder().tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, Response.<T>error(e), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                try (okhttp3.Response closing = rawResponse) {
                    if (!rawResponse.isSuccessful()) {
                        throw new IOException("HTTP " + rawResponse.code());
                    }
                    T body = callback.convertResponse(rawResponse);
                    deliver(callback, Response.success(body), true);
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        deliver(callback, Response.<T>error(e), false);
                    }
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
