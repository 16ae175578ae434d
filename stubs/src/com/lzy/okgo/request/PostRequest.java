// Stand-in for OkGo's PostRequest (com.lzy.okgo.request): a form POST sent by okhttp3 on its own
// thread, retried after I/O errors as often as OkGo's retry count says.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return this;
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Request request = new Request.Builder().url(url).post(form.build()).build();
        callback.onStart();
        send(okGo.getOkHttpClient().newCall(request), okGo.getRetryCount(), callback);
    }

    private void send(final Call call, final int retriesLeft, final Callback<T> callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Every I/O error is retried here; OkGo itself retries only a
                // SocketTimeoutException.
                if (retriesLeft > 0) {
                    send(c.clone(), retriesLeft - 1, callback);
                } else {
                    deliver(callback, new Response<T>(null, -1, e), false);
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    // Every non-2xx status becomes an error here; OkGo itself sends only 404 and
                    // codes from 500 up to onError.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(callback, new Response<>(callback.convertResponse(response), response.code(), null), true);
                } catch (Exception e) {
                    deliver(callback, new Response<T>(null, response.code(), e), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
