/*
 * Sends every GET and POST through one shared AsyncHttpClient after Configuration.serverUrl
 * rewrites the URL. The returned RequestHandle lets a caller cancel the request.
 */
package com.drasalin.util;

import com.drasalin.config.Configuration;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * One HTTP client for the whole app; requests go to the server setting of Configuration.
 */
public class AsyncHttp {

    /**
     * Static, so every request shares the same client and its settings.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
        return client.get(Configuration.serverUrl(url), params, handler);
    }

    public static RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
        return client.post(Configuration.serverUrl(url), params, handler);
    }
}
