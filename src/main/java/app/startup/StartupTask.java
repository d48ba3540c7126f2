package app.startup;

import android.app.Application;

import com.zenletia.ulookvideo.app.ULookVideoApplication;

public final class StartupTask implements Runnable {

    public StartupTask() {
    }

    /**
     * The static application instance must be set before run(), or the resource lookup throws
     * NullPointerException.
     */
    @Override
    public void run() {
        AppFlags.ready = true;

        Application application = ULookVideoApplication.instance;
        AppUtils.showToast(application, application.getResources().getString(2131820811));
    }
}
