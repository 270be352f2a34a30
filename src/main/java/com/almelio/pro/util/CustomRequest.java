/*
 * Lets callers give a URL, form fields and a JSON listener. The body comes from getParams, and the
 * reply bytes are decoded and parsed into a JSONObject. A parse failure reaches the error listener
 * as a ParseError.
 */
package com.almelio.pro.util;

import com.almelio.pro.constants.Constants;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Volley request that sends getParams() as a form and answers with the parsed JSON object.
 */
public class CustomRequest extends Request<JSONObject> implements Constants {

    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> params;

    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = responseListener;
        this.params = params;
        // a POST that pays or claims is sent once, never retried
        setRetryPolicy(new DefaultRetryPolicy(VOLLEY_REQUEST_SECONDS * 1000, 0, 1f));
        // Responses are not cached, so each call reaches the server.
        setShouldCache(false);
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes this map as the form body. The callers in CommentFragment, MainActivity,
        // TipsFragment and App pass null here and override getParams instead.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 when none is given. A
            // body that is not a JSON object, such as a bare array, becomes a ParseError.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
