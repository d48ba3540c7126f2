package app.log.upload;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    /**
     * Closes a stream that may be null, ignoring the failure.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }
}
