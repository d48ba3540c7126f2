/*
 * Runnable that marks the app ready through AppFlags and shows the upload success string as a
 * toast using the application instance.
 */
package app.startup;

import android.app.Application;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.app.ULookVideoApplication;

public final class UploadFinishedTask implements Runnable {

    public UploadFinishedTask() {
    }

    @Override
    public void run() {
        AppFlags.ready = true;

        Application application = ULookVideoApplication.instance;
        AppUtils.showToast(application, application.getResources().getString(R.string.upload_success));
    }
}
