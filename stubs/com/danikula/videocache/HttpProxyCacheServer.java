// Stand-in for AndroidVideoCache (not served by any registry): a small working replacement with no proxy and no
// cache. getProxyUrl hands the URL back as it is, so the player reads the source directly; nothing is cached.
// The cache root (a "video-cache" folder in the app's cache directory unless set) exists for the app to clear.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {

    private static final long DEFAULT_MAX_CACHE_SIZE = 512 * 1024 * 1024;

    public final Config config;

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context).buildConfig());
    }

    private HttpProxyCacheServer(Config config) {
        this.config = config;
        config.cacheRoot.mkdirs();
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }

    public void shutdown() {
    }

    public static final class Builder {

        private File cacheRoot;
        private long maxCacheSize = DEFAULT_MAX_CACHE_SIZE;

        public Builder(Context context) {
            cacheRoot = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            if (file == null) {
                throw new NullPointerException("Cache directory must not be null");
            }
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("Max size must be positive number!");
            }
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(buildConfig());
        }

        private Config buildConfig() {
            return new Config(cacheRoot, maxCacheSize);
        }
    }
}
