package com.zenletia.internal.sdk.base;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Where the SDK talks to: the local server that stands in for the backend. Its base URL is the
 * setting server.url (a system property of the host that runs the app), by default
 * http://127.0.0.1:8080/. The URL getters hand their values over in the form that
 * StringCodec.decode reads: Base64, with no character swap (the two key tables are empty).
 */
public final class SdkConstants {
    public static String getServerUrl() {
        return System.getProperty("server.url", "http://127.0.0.1:8080/");
    }

    public static final String TIT_API_URL = getServerUrl() + "tit";

    public static String getAKey() {
        return "";
    }

    public static String getBKey() {
        return "";
    }

    public static String getBaseUrl() {
        return encode(getServerUrl());
    }

    public static String getUploadLogUrl() {
        return encode(getServerUrl() + "log/upload");
    }

    public static String getUploadUrgentUrl() {
        return encode(getServerUrl() + "log/urgent");
    }

    private static String encode(String url) {
        return Base64.encodeToString(url.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
