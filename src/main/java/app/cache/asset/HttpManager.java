/*
 * Process-wide singleton, created lazily with double-checked locking, that hands out requests
 * sharing one ThreadDispatcher and one AssetCacheLoader. Call init before newRequest, because the
 * dispatcher, cache and context that newRequest passes are null until init runs.
 */
package app.cache.asset;

import android.annotation.SuppressLint;
import android.content.Context;

import app.sdk.core.HttpApiRequest;

public class HttpManager {

  @SuppressLint("StaticFieldLeak")
  public static HttpManager instance;
  public ThreadDispatcher dispatcher;
  public AssetCacheLoader responseCache;
  public Context appContext;

  public static HttpManager getInstance() {
    if (instance == null) {
      synchronized (HttpManager.class) {
        if (instance == null) {
          instance = new HttpManager();
        }
      }
    }

    return instance;
  }

  public HttpRequest newRequest() {
    return new HttpApiRequest(appContext, dispatcher, responseCache);
  }

  public void init(Context appContext) {
    // The dispatcher's Handler binds to the Looper of the thread that calls init, so results are
    // delivered on that thread.
    this.dispatcher = new ThreadDispatcher();
    this.responseCache = new AssetCacheLoader(appContext);
    // Only the application context is kept, so the static instance does not hold on to a
    // shorter-lived context.
    this.appContext = appContext.getApplicationContext();
  }
}
