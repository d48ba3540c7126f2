package app.sdk.core2;

import android.app.Activity;
import android.content.Context;

import app.dialog2.LikeDialog;
import app.sdk.core.SdkManager;

public abstract class AdManager {

    /**
     * Public, so an instance assigned before the first getInstance call is used in place of the
     * default.
     */
    public static volatile AdManager instance;
    /**
     * Default of 2000 ms, 2 seconds.
     */
    public int timeoutMillis= 2000;

    public static AdManager getInstance() {
        if(instance == null) {
            synchronized (AdManager.class) {
                if(instance == null) {
                    // Lazily created on first use; the default implementation is SdkManager.
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public abstract void initialize(Context context);

    public abstract void initializeWithCallback(Context context, AdCallback callback);

    public abstract void setCallback(AdCallback callback);

    public abstract LikeDialog createAdView(Activity activity);
}
