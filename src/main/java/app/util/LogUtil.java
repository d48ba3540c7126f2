package app.util;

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
}
