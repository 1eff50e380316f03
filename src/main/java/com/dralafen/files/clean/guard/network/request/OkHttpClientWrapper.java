/*
 * Turns a Volley request into an OkHttp call and the OkHttp response back into Volley's
 * HttpResponse. executeRequest copies the URL and headers, lets setMethod pick the verb and body,
 * runs the call on the calling thread, then copies the response headers and hands on the body
 * stream.
 */
package com.dralafen.files.clean.guard.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley's HTTP stack over OkHttp: method, headers and body come from the Volley request; the
 * client's own timeouts apply.
 */
public class OkHttpClientWrapper extends BaseHttpStack {
    private final OkHttpClient client;

    public OkHttpClientWrapper(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Request headers go in first and builder.header replaces any earlier value with the same
        // name, so an additional header overrides a request header of that name.
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        setMethod(builder, request);
        // execute blocks until the response arrives; an IOException from OkHttp propagates to
        // Volley.
        Response response = client.newCall(builder.build()).execute();

        List<Header> headers = new ArrayList<>();
        // Copying by index keeps repeated header names as separate entries.
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody body = response.body();
        // Without a body, only the status and headers are returned. Otherwise the stream is passed
        // on unread for Volley to consume, and contentLength is passed as is, -1 when unknown.
        if (body == null) {
            return new HttpResponse(response.code(), headers);
        }
        return new HttpResponse(response.code(), headers, (int) body.contentLength(), body.byteStream());
    }

    private static void setMethod(okhttp3.Request.Builder builder, Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            // The legacy method posts when the request has a body and otherwise sends a GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(okhttp3.RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                } else {
                    builder.get();
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE, POST, PUT and PATCH always get a body, which is empty when the request
                // has none.
                builder.delete(body(request));
                break;
            case Request.Method.POST:
                builder.post(body(request));
                break;
            case Request.Method.PUT:
                builder.put(body(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(body(request));
                break;
            default:
                // Any method code not listed stops the request with an IllegalStateException.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * The request body with its content type; an empty body when the request has none.
     */
    private static okhttp3.RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] content = request.getBody();
        return okhttp3.RequestBody.create(MediaType.parse(request.getBodyContentType()), content == null ? new byte[0] : content);
    }
}
