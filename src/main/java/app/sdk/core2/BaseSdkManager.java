/*
 * Abstract entry point for the SDK's sharing, callback-driven initialization and like dialog,
 * reached through one lazily created process-wide instance. getInstance uses double-checked
 * locking on the volatile field and creates an SdkManager when none is set, so that subclass
 * supplies the abstract operations.
 */
package app.sdk.core2;

import android.app.Activity;
import android.content.Context;

import app.dialog2.LikeDialog;
import app.sdk.core.SdkManager;

public abstract class BaseSdkManager {

    public static volatile BaseSdkManager instance;
    public int timeoutMillis= 2000;

    public static BaseSdkManager getInstance() {
        if(instance == null) {
            synchronized (BaseSdkManager.class) {
                if(instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public abstract void showShare(Context context);

    public abstract void initializeWithCallback(Context context, InitCallback callback);

    public abstract void setCallback(InitCallback callback);

    public abstract LikeDialog showLikeDialog(Activity activity);
}
