// Stand-in for OkGo's Callback (com.lzy.okgo.callback): all calls arrive on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {
    public void onStart() {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /** Turns the HTTP body into T; runs on the request's thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;
}
