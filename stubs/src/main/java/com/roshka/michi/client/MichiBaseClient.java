package com.roshka.michi.client;

import com.roshka.michi.bean.TrackingInfo;

/**
 * Stand-in of the michi framework's base client: holds the TrackingInfo and resolves a service's
 * base URL from the system property named after the service, e.g. -Dfielco-cuentas=http://localhost:8089/
 */
public class MichiBaseClient {
    private TrackingInfo trackingInfo;

    public MichiBaseClient(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public TrackingInfo getTrackingInfo() { return trackingInfo; }

    /**
     * Base URL of the service, always ending in "/".
     */
    protected String getApiUrl(String servicio) {
        String url = System.getProperty(servicio);
        if (url == null) {
            throw new IllegalStateException("Falta la propiedad del sistema " + servicio);
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
