package com.roshka.michi.bean;

/**
 * Stand-in of the michi framework's TrackingInfo: only the keys that CuentasAPIClient sends.
 */
public class TrackingInfo {
    private String apiKey;
    private String callerApiKey;

    public TrackingInfo(String apiKey, String callerApiKey) {
        this.apiKey = apiKey;
        this.callerApiKey = callerApiKey;
    }

    public String getApiKey() { return apiKey; }

    public String getCallerApiKey() { return callerApiKey; }
}
