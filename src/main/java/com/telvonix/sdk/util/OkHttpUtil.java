/*
 * Sends JSON bodies by asynchronous POST through one shared OkHttp client and hands each outcome
 * back on the main thread. A transport failure and a received response both end in deliver, so
 * callers always get exactly one onResult per request.
 */
package com.telvonix.sdk.util;

import com.telvonix.sdk.TPFSdk;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtil {
    /**
     * Built by the first postJson call with the 10-second timeouts, then reused for every later
     * request.
     */
    private static OkHttpClient sClient;

    /**
     * Answer of a JSON POST, delivered on the main thread: the HTTP status and the body. A request
     * that fails in transport gives status -1 and "{}".
     */
    public interface ResultCallback {
        void onResult(int statusCode, String body);
    }

    /**
     * A fresh builder is returned on each call, so a caller can add settings without changing the
     * shared client.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
    }

    public static void postJson(String url, String json, final ResultCallback callback) {
        if (sClient == null) {
            sClient = getOkHttpClientBuilder().build();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TPFLog.d("TPF", "post fail: " + e.getMessage());
                // -1 cannot be an HTTP status, so the callback can tell a transport failure apart
                // from a server answer.
                deliver(callback, -1, "{}");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body on OkHttp's worker thread, before switching
                // threads. A null body becomes "{}", the same as on failure.
                String body = response.body() == null ? "{}" : response.body().string();
                deliver(callback, response.code(), body);
            }
        });
    }

    private static void deliver(final ResultCallback callback, final int statusCode, final String body) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(statusCode, body);
            }
        });
    }
}
