/*
 * Writes tagged messages to Android's log at error, debug or warning priority, all gated by the
 * shared enabled flag and shaped by the shared logLevel. Each instance keeps one tag built from
 * the AcmeSdk prefix and its key. The three static printers differ only in the Log method they
 * call, and LogPrinter.print decides how a message is split or shortened before write is reached.
 * Because logLevel and enabled are static, changing either affects every Logger at once.
 */
package app.log.upload;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    public String tag;

    /**
     * The default 1 chunks long messages; a value other than 0, 1 or 2 makes print write nothing
     * at all.
     */
    public static int logLevel = 1;
    public static boolean enabled = true;

    public static final LogPrinter errorPrinter = new LogPrinter() {
        @Override
        public void write(String tag, String message, Throwable throwable) {
            // An empty or null message is written only when a throwable exists, so the final
            // null-message call in chunked printing writes nothing unless there is a throwable.
            if (TextUtils.isEmpty(message)) {
                if (throwable != null) {
                    Log.e(tag, "", throwable);
                }
            } else {
                Log.e(tag, message, throwable);
            }
        }
    };

    public static final LogPrinter debugPrinter = new LogPrinter() {
        @Override
        public void write(String tag, String message, Throwable throwable) {
            if (TextUtils.isEmpty(message)) {
                if (throwable != null) {
                    Log.d(tag, "", throwable);
                }
            } else {
                Log.d(tag, message, throwable);
            }
        }
    };

    public static final LogPrinter warnPrinter = new LogPrinter() {
        @Override
        public void write(String tag, String message, Throwable throwable) {
            if (TextUtils.isEmpty(message)) {
                if (throwable != null) {
                    Log.w(tag, "", throwable);
                }
            } else {
                Log.w(tag, message, throwable);
            }
        }
    };

    public Logger(String key) {
        // An empty or null key gives the bare prefix AcmeSdk, while key Ads gives AcmeSdk.Ads.
        this.tag = TextUtils.isEmpty(key) ? buildTag() : buildTag(key);
    }

    public static String buildTag(String... key) {
        StringBuilder builder = new StringBuilder("AcmeSdk");
        // A null array is tolerated; each element is appended after a dot, so the keys a and b
        // give AcmeSdk.a.b.
        if (key != null && key.length > 0) {
            for (String item : key) {
                builder.append('.').append(item);
            }
        }
        return builder.toString();
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if (enabled) errorPrinter.print(logLevel, tag, message, throwable);
    }

    public static abstract class LogPrinter {

        public abstract void write(String tag, String message, Throwable throwable);

        // level 0 writes as is, 1 splits long messages into chunks, 2 shortens long messages
        public final void print(int logLevel, String tag, String message, Throwable throwable) {
            switch (logLevel) {
                case 0:
                    write(tag, message, throwable);
                    break;
                case 1:
                    // Messages over 512 characters are cut into pieces of 220: a 600-character
                    // message is written as 220, 220 and 160 characters, followed by one write
                    // carrying only the throwable.
                    if (!TextUtils.isEmpty(message) && message.length() > 512) {
                        final int lineLength = 220;
                        int i = 0;
                        while (i < message.length()) {
                            int size = lineLength;
                            int len = message.length() - i;
                            if (len < size) size = len;
                            String shortMsg = message.substring(i, i + size);
                            write(tag, shortMsg, null);
                            i += size;
                        }
                        write(tag, null, throwable);
                    } else {
                        write(tag, message, throwable);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(message) && message.length() > 512) {
                        final int lineLength = 253;
                        StringBuilder builder = new StringBuilder();
                        // Keeps the first and last 253 characters with " ... " between them, so
                        // any message over 512 becomes 511 characters; the threshold guarantees
                        // that both slices exist.
                        builder.append(message, 0, lineLength).append(" ... ");
                        builder.append(message, message.length() - lineLength, message.length());
                        message = builder.toString();
                    }
                    write(tag, message, throwable);
                    break;
                default:
            }
        }
    }

    public void error(String message) {
        // Unlike debug and warn, this goes through the static logError, which performs the enabled
        // check itself.
        logError(tag, message, null);
    }

    public void debug(String message) {
        if (enabled) {
            debugPrinter.print(logLevel, tag, message, null);
        }
    }

    public void warn(String message, Throwable throwable) {
        if (enabled) {
            warnPrinter.print(logLevel, tag, message, throwable);
        }
    }
}
