package app.video.util;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.startup.AppUtils;
import app.startup.PreloadTask;
import xyz.doikki.videoplayer.util.L;

/**
 * Preloads the start of the feed's videos through the video cache, one task per url, while the
 * pager is idle.
 */
public class PreloadManager {
    public static PreloadManager instance;

    /**
     * The tasks by url, in the order they were added.
     */
    public LinkedHashMap<String, PreloadTask> preloadTasks = new LinkedHashMap<>();
    /**
     * Runs the tasks one at a time.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public HttpProxyCacheServer cacheServer;
    /**
     * False while the pager scrolls: new tasks are then only registered.
     */
    public boolean started = true;

    public PreloadManager(Context context) {
        cacheServer = AppUtils.getProxyCache(context);
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    public boolean hasPreloadTask(String url) {
        return preloadTasks.containsKey(url);
    }

    /**
     * Scrolling: stops the tasks behind the scroll direction and holds back new ones.
     */
    public void pause(int position, boolean reverse) {
        L.d("pausePreload: " + position + " reverse: " + reverse);
        started = false;
        for (Map.Entry<String, PreloadTask> entry : preloadTasks.entrySet()) {
            PreloadTask task = entry.getValue();
            if (reverse ? task.position >= position : task.position <= position) {
                task.cancel();
            }
        }
    }

    /**
     * Idle: starts the tasks ahead in the scroll direction.
     */
    public void resume(int position, boolean reverse) {
        L.d("resumePreload: " + position + " reverse: " + reverse);
        started = true;
        for (Map.Entry<String, PreloadTask> entry : preloadTasks.entrySet()) {
            PreloadTask task = entry.getValue();
            if (reverse ? task.position < position : task.position > position) {
                task.start(executor);
            }
        }
    }

    /**
     * The url the player reads; the url's own preload stops, the player takes over.
     */
    public String getProxyUrl(String url) {
        PreloadTask task = preloadTasks.get(url);
        if (task != null) {
            task.cancel();
        }
        return cacheServer.getProxyUrl(url);
    }

    /**
     * Cancels and drops every task.
     */
    public void shutdown() {
        for (Map.Entry<String, PreloadTask> entry : preloadTasks.entrySet()) {
            entry.getValue().cancel();
        }
        preloadTasks.clear();
    }
}
