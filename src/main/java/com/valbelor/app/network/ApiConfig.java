/*
 * Holds the fixed server hosts and the mutable baseUrl that requests and the URLs built here
 * follow. setBaseUrl makes sure a new host ends with a slash. getAppointQrCodeUrl reads baseUrl
 * each time it is called, so it follows a host switch at once.
 */
package com.valbelor.app.network;

/**
 * Hosts of the app's server. Each environment is reached on this machine; HostSwitchActivity picks
 * one and the Application restores the pick from KEY_APP_HOST at start.
 */
public class ApiConfig {

    public static final String URL_PRODUCTION = "http://127.0.0.1:8080/";

    public static final String URL_DEV = "http://127.0.0.1:8081/";

    public static final String URL_TEST = "http://127.0.0.1:8082/";

    public static final String URL_HTTPS = "https://127.0.0.1:8443/";

    /**
     * Read by RetrofitClient for every request, so a change applies to the next request.
     */
    public static String baseUrl = URL_PRODUCTION;

    public static void setBaseUrl(String url) {
        // Retrofit base URLs need a trailing slash, so a value without one gets it added; a value
        // already ending in "/" is kept as is. Writing the field directly skips this step. A null
        // url throws here.
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * Image of the QR code that the store scans to check an appointment in.
     */
    public static String getAppointQrCodeUrl(String id) {
        // baseUrl ends with "/", so the path joins without a double slash. The id is appended
        // exactly as given.
        return baseUrl + "appointment/getAppointQrCode?id=" + id;
    }
}
