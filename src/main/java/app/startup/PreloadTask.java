/*
 * Pre-reads the start of one video through the local cache proxy, so the proxy stores those bytes.
 * start submits the task to an executor at most once until run finishes, and cancel flags a
 * submitted task to stop. run clears both flags at its end, so the same task can be started again.
 */
package app.startup;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import xyz.doikki.videoplayer.util.L;

/**
 * Reads the first part of one video through the cache proxy, so it starts at once when played.
 */
public class PreloadTask implements Runnable {
    /**
     * How much of a video is read ahead: 512 KB.
     */
    public static final int PRELOAD_LENGTH = 512 * 1024;

    public String url;
    public int position;
    public HttpProxyCacheServer cacheServer;
    /**
     * Both flags are volatile because start and cancel may run on another thread than run, which
     * clears them on the executor thread.
     */
    public volatile boolean canceled;
    public volatile boolean executed;

    @Override
    public void run() {
        if (!canceled) {
            L.i("preload start: " + position);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(cacheServer.getProxyUrl(url)).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8 * 1024];
                int read = 0;
                int length;
                while ((length = in.read(buffer)) != -1) {
                    read += length;
                    // The check follows each read of up to 8 KB, so the loop stops once 512 KB
                    // have arrived or cancel was called; with full buffers that is after 64 reads.
                    if (canceled || read >= PRELOAD_LENGTH) {
                        break;
                    }
                }
                in.close();
            } catch (Exception e) {
                L.i("preload error: " + position + " " + e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        executed = false;
        canceled = false;
    }

    /**
     * Queues the task on the executor, once until it has run.
     */
    public void start(ExecutorService executor) {
        if (executed) {
            return;
        }
        executed = true;
        executor.submit(this);
    }

    public void cancel() {
        if (executed) {
            canceled = true;
        }
    }
}
