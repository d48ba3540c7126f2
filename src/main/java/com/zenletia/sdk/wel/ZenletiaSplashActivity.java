/*
 * Shows a splash screen driven by a swappable page controller. onCreate installs a SplashLauncher,
 * setController destroys the old controller before applying the new one's layout, and onDestroy
 * tears the current one down.
 */
package com.zenletia.sdk.wel;

import android.app.Activity;
import android.os.Bundle;

import app.ads.group.BaseSplashPage;
import app.ads.group.SplashLauncher;

public class ZenletiaSplashActivity extends Activity {
    public BaseSplashPage controller;
    
    public final void setController(BaseSplashPage controller) {
        // Passing null only destroys the current controller and leaves the screen without one.
        BaseSplashPage previous = this.controller;
        if (previous != null) {
            previous.onDestroy();
        }
        this.controller = controller;
        BaseSplashPage current = this.controller;
        if (current != null) {
            current.applyLayout();
        }
    }
    
    // Back navigation is disabled on the splash screen.
    @Override
    public void onBackPressed() {
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setController(new SplashLauncher(this));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.controller != null) {
            this.controller.onDestroy();
            // Clearing the field keeps a later setController from destroying this controller a
            // second time.
            this.controller = null;
        }
    }
}
