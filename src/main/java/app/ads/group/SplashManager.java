/*
 * Lazily created singleton holding the splash wait time and an optional finish listener;
 * finishSplash notifies the listener and closes the splash activity.
 */
package app.ads.group;

import com.zenletia.sdk.wel.ZenletiaSplashActivity;

/**
 * 开屏页面管理
 */
public class SplashManager {
    /**
     * How long SplashLauncher waits for a ready ad before showing what is ready or ending the
     * splash; 2000 ms unless changed.
     */
    public long timeoutMillis;
    public static SplashManager instance;
    public SplashFinishListener listener;

    public static SplashManager getInstance() {
        if (instance == null) {
            synchronized (SplashManager.class) {
                if (instance == null) {
                    instance = new SplashManager();
                }
            }
        }
        return instance;
    }

    public SplashManager() {
        this.timeoutMillis = 2000;
    }

    /**
     * 结束并关闭开屏
     */
    public final void finishSplash(ZenletiaSplashActivity activity) {
        // The listener is called before the activity finishes.
        if (listener != null) {
            listener.onFinish(activity);
        }
        activity.finish();
    }

    public void setListener(SplashFinishListener listener) {
        this.listener = listener;
    }
}
