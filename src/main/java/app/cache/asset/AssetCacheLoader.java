/*
 * Returns a parsed response for a key pair. It comes from the cache database when the stored
 * version is current, and from a bundled asset otherwise. Asset reads and storeCache both queue
 * database writes on CacheDatabase's task queue instead of writing inline. The caller supplies a
 * CacheParser, which turns raw text into a ParsedResponse whose rawText is what gets stored.
 */
package app.cache.asset;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.zenletia.sdk.base.bean.HttpApiCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.log.upload.IoUtils;
import app.sdk.core.CacheDatabase;
import app.sdk.core.CacheInsertTask;
import app.sdk.core.CacheUpdateTask;
import app.sdk.core.SdkContext;

/**
 * 策略: 优先查缓存, 无缓存则读assets并写缓存
 */
public class AssetCacheLoader {

    public AssetManager assetManager;

    public AssetCacheLoader(Context context) {
        assetManager = context.getAssets();
    }

    /**
     * The cache lookup keys on mainKey, extKey and the asset name together; a miss with an empty
     * asset name returns null without touching assets.
     */
    public ParsedResponse loadCachedOrAsset(String mainKey, String extKey, String assets, CacheParser cacheParser) {
        HttpApiCache httpApiCache = CacheDatabase.getInstance().findCache(mainKey, extKey, assets);
        if (httpApiCache == null) {
            // 无缓存
            if (!TextUtils.isEmpty(assets)) {
                // 有assets
                return loadAsset(assets, mainKey, extKey, cacheParser);

            } else {
                // 无assets
                return null;
            }
        }
        // A row written by an older app version is bypassed in favor of the asset. Stored version
        // 5 with current versionCode 6 rereads the asset, while 6 or higher keeps the cached text.
        if (SdkContext.getInstance().versionCode > httpApiCache.version) {
            // 版本不同
            return loadAsset(assets, mainKey, extKey, cacheParser);
        }

        // 有缓存
        return cacheParser.parse(httpApiCache.data);
    }

    /**
     * parsedResponse must be non-null. A new row is inserted with both timestamps equal; an
     * existing row is updated by id with the current versionCode and the new text.
     */
    public void storeCache(String mainKey, String extKey, String assetName, ParsedResponse parsedResponse) {
        HttpApiCache httpApiCache = CacheDatabase.getInstance().findCache(mainKey, extKey, assetName);
        if (httpApiCache == null) {
            httpApiCache = new HttpApiCache();
            httpApiCache.mainKey = mainKey;
            httpApiCache.extKey = extKey;
            httpApiCache.assetName = assetName;
            httpApiCache.version = SdkContext.getInstance().versionCode;
            httpApiCache.data = parsedResponse.rawText;
            httpApiCache.creTime = httpApiCache.modTime = System.currentTimeMillis();
            CacheDatabase cacheDatabase = CacheDatabase.getInstance();
            cacheDatabase.taskQueue.post(new CacheInsertTask(cacheDatabase, httpApiCache));
            return;
        }
        // 有缓存,更新
        int versionCode = SdkContext.getInstance().versionCode;
        CacheDatabase cacheDatabase = CacheDatabase.getInstance();
        cacheDatabase.taskQueue.post(new CacheUpdateTask(cacheDatabase, httpApiCache.id, versionCode, parsedResponse.rawText));
    }

    /**
     * Any failure opening, reading or parsing is printed and yields null with nothing stored. On
     * success a new row is always queued for insert, also when a stale row exists.
     */
    public final ParsedResponse loadAsset(String assets, String mainKey, String extKey, CacheParser cacheParser) {
        InputStream inputStream = null;
        ParsedResponse parsedResponse = null;
        try {
            inputStream = assetManager.open(assets);
            byte[] buf = new byte[2048];
            int len = 0;
            ByteArrayOutputStream bos = null;
            String result;
            try {
                bos = new ByteArrayOutputStream();
                // Loops until read returns -1; a zero-length read writes nothing and continues.
                while ((len = inputStream.read(buf)) >= 0) {
                    if (len > 0) {
                        bos.write(buf, 0, len);
                    }
                }
                result = bos.toString("UTF-8");// 设置字符集
            } finally {
                // The buffer closes here and the asset stream in the outer finally, so the stream
                // closes even if reading or parsing throws.
                IoUtils.close(bos);
            }
            parsedResponse = cacheParser.parse(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(inputStream);
        }

        if (parsedResponse == null) {
            return null;
        }

        HttpApiCache httpApiCache = new HttpApiCache();
        httpApiCache.mainKey = mainKey;
        httpApiCache.extKey = extKey;
        httpApiCache.assetName = assets;
        httpApiCache.version = SdkContext.getInstance().versionCode;
        httpApiCache.data = parsedResponse.rawText;
        httpApiCache.creTime = httpApiCache.modTime = System.currentTimeMillis();
        CacheDatabase cacheDatabase = CacheDatabase.getInstance();
        cacheDatabase.taskQueue.post(new CacheInsertTask(cacheDatabase, httpApiCache));
        return parsedResponse;
    }

}
