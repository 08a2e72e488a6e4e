/*
 * Performs GET requests with limited retries. A non-2xx status throws StatusCodeException and
 * missing connectivity throws NetworkNotFoundException, and neither is retried. Any other failure
 * is retried after a one-second pause while attempts, elapsed time and connectivity allow. Each
 * attempt builds a fresh OkHttpClient, and a successful Response is returned open for the caller
 * to close.
 */
package com.valbelor.framework.http;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.valbelor.framework.R;
import com.valbelor.framework.error.HttpException;
import com.valbelor.framework.error.NetworkNotFoundException;
import com.valbelor.framework.error.StatusCodeException;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.NetworkUtils;
import com.valbelor.framework.utils.log.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpClient {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 60000;
    private static final int MAX_RETRY_COUNT = 3;
    private static final long MAX_RETRY_DURATION_MS = 20000L;

    public static Response get(String url, Map<String, String> headers) throws Exception {
        Logger.getInstance().log((Object) ("Http get request:" + url));
        int retry = 0;
        long startTime = System.currentTimeMillis();
        while (true) {
            int attempt = retry + 1;
            if (retry >= MAX_RETRY_COUNT) {
                throw new HttpException(DisplayUtils.getString(R.string.errormsg_client));
            }
            try {
                Response response = buildOkHttpClient().newCall(buildRequest(url, headers)).execute();
                int code = response.code();
                // The response is closed before throwing so its connection is released; the first
                // catch rethrows it without a retry.
                if (code < 200 || code > 299) {
                    response.close();
                    throw new StatusCodeException(code);
                }
                return response;
            } catch (StatusCodeException e) {
                throw e;
            } catch (NetworkNotFoundException e) {
                throw e;
            } catch (Throwable th) {
                // 重试次数或总时长超限、或无网络时不再重试
                if (attempt >= MAX_RETRY_COUNT || System.currentTimeMillis() - startTime > MAX_RETRY_DURATION_MS) {
                    throw th;
                }
                if (!NetworkUtils.isNetworkConnected()) {
                    throw th;
                }
                // Fixed one-second pause between attempts, with no backoff.
                Thread.sleep(1000);
                retry = attempt;
            }
        }
    }

    private static OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        // Passes each request through unchanged.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        });
        return builder.build();
    }

    private static Request buildRequest(String url, Map<String, String> headers) throws Exception {
        // Connectivity is checked before every attempt, and get rethrows the resulting exception
        // without retrying.
        if (NetworkUtils.isNetworkConnected()) {
            Logger.getInstance().log((Object) (url + "Request real address:" + url));
            Request.Builder requestBuilder = new Request.Builder().url(url);
            // A null map throws NullPointerException, which get treats like any other failure and
            // retries.
            for (java.util.Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            return requestBuilder.build();
        }
        throw new NetworkNotFoundException();
    }
}
