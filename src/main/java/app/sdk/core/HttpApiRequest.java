/*
 * Gives the SDK its own HttpRequest subtype, passing context, dispatcher and asset cache loader
 * unchanged to the parent constructor.
 */
package app.sdk.core;

import android.content.Context;

import app.cache.asset.AssetCacheLoader;
import app.cache.asset.HttpRequest;
import app.cache.asset.ThreadDispatcher;

/**
 * Adds no behavior; SdkManager.getRequestLog reads its inherited requestLog.
 */
public class HttpApiRequest extends HttpRequest {

    public HttpApiRequest(Context context, ThreadDispatcher dispatcher, AssetCacheLoader assetCacheLoader) {
        super(context, dispatcher, assetCacheLoader);
    }

}
