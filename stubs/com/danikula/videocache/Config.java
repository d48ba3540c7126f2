// Stand-in for AndroidVideoCache (not served by any registry): the proxy's settings; the app reads the cache root.
package com.danikula.videocache;

import java.io.File;

public final class Config {

    public final File cacheRoot;
    final long maxCacheSize;

    Config(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }
}
