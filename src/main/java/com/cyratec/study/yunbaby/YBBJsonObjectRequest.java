/*
 * Volley request that sends a map of parameters as a JSON body and hands the parsed JSON reply to
 * a listener. Volley calls getBody to build the body from the map, calls parseNetworkResponse on
 * its worker thread to turn the reply bytes into a JSONObject, and then passes that object to
 * deliverResponse, which forwards it to the listener given at construction.
 */
package com.cyratec.study.yunbaby;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** POSTs the params map as a UTF-8 JSON body and parses the reply as a JSONObject. */
public class YBBJsonObjectRequest extends Request<JSONObject> {
    private final Map mParams;
    private final Response.Listener<JSONObject> mListener;

    public YBBJsonObjectRequest(int method, String url, Map params, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParams = params;
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // JSONObject's Map constructor turns each map entry into a JSON member, and the text is
        // encoded as UTF-8 to match the declared content type.
        return new JSONObject(mParams).toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Reply bytes are always decoded as UTF-8, whatever charset the headers name. Cache
            // metadata comes from the response headers. A body that is not a JSON object becomes a
            // ParseError, which Volley routes to the error listener.
            return Response.success(new JSONObject(new String(response.data, StandardCharsets.UTF_8)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
