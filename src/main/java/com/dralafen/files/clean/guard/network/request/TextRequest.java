/*
 * Issues a GET to a caller-supplied URL and returns the raw response text to a ResultCallback
 * without decoding it. TextResponseListener and TextErrorListener forward Volley's outcome to the
 * static deliverResponse and deliverError methods. getParams and getBody choose their output by
 * Volley's method code, form-encoding params and arrayParams only for DELETE, POST and PUT. The
 * constructor always selects GET.
 */
package com.dralafen.files.clean.guard.network.request;

import android.text.TextUtils;

import com.dralafen.files.clean.guard.network.ResultCallback;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class TextRequest extends StringRequest {
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public Map<String, String[]> arrayParams;

    public TextRequest(String url, Map<String, String> headers, ResultCallback<String> callback) {
        // method 0: GET
        super(0, url, new TextResponseListener(url, headers, callback), new TextErrorListener(url, callback));
        this.headers = headers;
        this.params = null;
        // Uses a 20-second timeout with Volley's default retries and backoff; unlike ApiRequest,
        // caching is left at Volley's default.
        setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Supplied headers are returned as given, without a copy; when there are none, Volley's
        // default headers apply.
        return this.headers == null ? super.getHeaders() : this.headers;
    }

    @Override
    protected final Map<String, String> getParams() throws AuthFailureError {
        // Method 0 is GET. For GET this returns a copy of params, which is empty when params is
        // null; other methods use Volley's default.
        if (getMethod() == 0) {
            Map<String, String> newParams = new HashMap<>();
            if (params != null) {
                newParams.putAll(params);
            }
            return newParams;
        } else {
            return super.getParams();
        }
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        // form-encode the body only for request methods 3, 1 and 2
        if (getMethod() == 3 || getMethod() == 1 || getMethod() == 2) {
            // Builds key=value& pairs. For example, params {a: "x y"} and arrayParams {id:
            // ["1","2"]} give a=x+y&id=1&id=2&, with the trailing ampersand kept.
            StringBuilder encodedParams = new StringBuilder();

            try {
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Entries with a null or empty key, or a null value, are left out of the
                        // body.
                        if (!TextUtils.isEmpty(key) && value != null) {
                            encodedParams.append(URLEncoder.encode(key, "UTF-8"));
                            encodedParams.append('=');
                            encodedParams.append(URLEncoder.encode(value, "UTF-8"));
                            encodedParams.append('&');
                        }
                    }
                }
                if (arrayParams != null) {
                    for (Map.Entry<String, String[]> entry : arrayParams.entrySet()) {
                        String key = entry.getKey();
                        String[] array = entry.getValue();
                        // Each non-null array element repeats the key, so one key can carry
                        // several values.
                        if (!TextUtils.isEmpty(key) && array != null && array.length > 0) {
                            for (String value : array) {
                                if (value != null) {
                                    encodedParams.append(URLEncoder.encode(key, "UTF-8"));
                                    encodedParams.append('=');
                                    encodedParams.append(URLEncoder.encode(value, "UTF-8"));
                                    encodedParams.append('&');
                                }
                            }
                        }
                    }
                }
                return encodedParams.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Encoding not supported: " + "UTF-8", e);
            }
        } else {
            // Other methods, GET included, get Volley's default body.
            return super.getBody();
        }
    }

    static final void deliverResponse(Map headers, Map params, ResultCallback callback, String response) {
        new StringBuilder("headers=").append(headers == null ? "null" : headers.toString());
        new StringBuilder("params=").append(params == null ? "null" : params.toString());
        // The text is passed on unchanged; nothing is parsed here.
        if (callback != null) {
            callback.onSuccess(response);
        }

    }

    static final void deliverError(ResultCallback<String> callback, VolleyError error) {
        // The error must be non-null here, and its trace is printed before the callback runs.
        error.printStackTrace();
        if (callback != null) {
            callback.onFailure();
        }

    }
}
