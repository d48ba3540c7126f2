package app.util;

import app.ads.core2.AdConfig;
import app.log.upload.Logger;

/**
 * Builds the log and text strings of the app.
 */
public final class LogUtil {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Logs an ad event: the message followed by the ad unit.
     */
    public static void logEvent(StringBuilder message, AdConfig unit, Logger log) {
        log.debug(message.append(unit).toString());
    }
}
