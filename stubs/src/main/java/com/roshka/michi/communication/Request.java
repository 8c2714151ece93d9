package com.roshka.michi.communication;

import com.roshka.michi.bean.TrackingInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in of the michi framework's Request: URL, method, headers and query params of one call.
 */
public class Request {
    public enum Method { GET }

    private String url;
    private Method method = Method.GET;
    private Map<String, String> headers = new LinkedHashMap<String, String>();
    private Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * The tracking info is taken as the framework's callers pass it; this stand-in does not send it.
     */
    public Request(TrackingInfo trackingInfo) {
    }

    public Request setUrl(String url) { this.url = url; return this; }

    public Request setMethod(Method method) { this.method = method; return this; }

    public Request addHeader(String nombre, String valor) { headers.put(nombre, valor); return this; }

    public Request addParam(String nombre, String valor) { params.put(nombre, valor); return this; }

    public String getUrl() { return url; }

    public Method getMethod() { return method; }

    public Map<String, String> getHeaders() { return headers; }

    public Map<String, String> getParams() { return params; }
}
