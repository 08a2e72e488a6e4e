/*
 * Wraps an OkHttp Response and reads its body stream, content length and status code once, at
 * construction, so the response must have a body. Headers and the URL are read from the wrapped
 * response on demand. close closes the body and ignores any failure.
 */
package com.valbelor.framework.http;

import android.text.TextUtils;

import okhttp3.Response;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpResponse {

    private Response response;
    private InputStream stream;
    private long contentLength;
    private int statusCode;

    public HttpResponse(Response response) {
        this.response = response;
        stream = response.body().byteStream();
        // OkHttp reports -1 when the length is unknown.
        contentLength = response.body().contentLength();
        statusCode = response.code();
    }

    public InputStream getStream() {
        return stream;
    }

    public long getContentLength() {
        return contentLength;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void close() {
        try {
            response.body().close();
        } catch (Throwable e2) {
        }
    }

    public URL getUrl() {
        URL url = null;
        try {
            // Returns null if the request URL cannot be turned into a java.net.URL.
            url = new URL(response.request().url().toString());
        } catch (MalformedURLException e) {
        }
        return url;
    }

    public int getIntHeader(String key, int defValue) {
        String value = response.header(key);
        int intValue = defValue;
        // A missing, empty or non-numeric header yields defValue; e.g. "abc" gives defValue.
        if (!TextUtils.isEmpty(value)) {
            try {
                intValue = Integer.parseInt(value);
            } catch (Exception e2) {
            }
        }
        return intValue;
    }

    public String getHeader(String key) {
        String value = response.header(key);
        // A missing header comes back as "" rather than null.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }
}
