package app.core.sdk.manager;

import android.app.Activity;

import com.zenletia.ulookvideo.activity.BaseActivity;

import app.ad.manager.AdHolder;
import app.ad.manager.AdManager;
import app.dialog.FullscreenDialog;
import nativead.view.NativeAdAssigner;

/**
 * Shows the big ad on request: the full-screen native ad of the screen's native ad manager, in a
 * full-screen dialog. Nothing is shown while another ad is on screen or when no ad is ready.
 */
public class AdDisplayManager {

    public static AdDisplayManager instance;

    public static AdDisplayManager getInstance() {
        if (instance == null) {
            instance = new AdDisplayManager();
        }
        return instance;
    }

    public void show(Activity activity) {
        if (!(activity instanceof BaseActivity) || AdHolder.getInstance().hasCurrent()) {
            return;
        }
        NativeAdAssigner ad = ((BaseActivity) activity).getNativeAdManager(true)
                .requestAd(AdManager.AdType.VIDEO_FULL);
        if (ad != null) {
            new FullscreenDialog(activity, ad).show();
        }
    }
}
