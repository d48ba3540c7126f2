/*
 * Saves a bitmap as a picture in the background once write storage permission is available.
 * savePicture finds the top activity, checks or requests the permission, then starts a SaveThread;
 * each path that cannot save recycles the bitmap instead. The bitmap is shared with SaveThread,
 * which writes it out and recycles it when done.
 */
package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;

import app.lifecycle.ActivityLifecycleManager;
import app.lifecycle.ActivityRecord;
import app.log.upload.Logger;

public final class PictureSaver {
    public Logger logger = new Logger("SaveTask");
    public Bitmap bitmap;

    public PictureSaver(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Below Android M permissions are granted at install time, so the check returns true there.
     */
    public static boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public void startSaveThread(Context context) {
        SaveThread thread = new SaveThread(this, context);
        thread.start();
    }

    public void savePicture() {
        // 后台保存
        ActivityRecord top = ActivityLifecycleManager.getInstance().getTopRecord();
        // Without a top activity there is nothing to request permission from, so the bitmap is
        // freed at once.
        if (top == null) {
            if (Logger.enabled) {
                Logger.warnPrinter.print(Logger.logLevel, logger.tag, "Save picture failed, top activity not found.", null);
            }
            recycleBitmap();
            return;
        }
        final Activity activity = top.activity;
        final Context context = activity.getApplicationContext();

        if (hasStoragePermission(activity)) {
            startSaveThread(context);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            // Request code 0; the request result is not read here, the timer below polls for the
            // grant instead.
            activity.requestPermissions(new String[]{permission}, 0);

            // Polls for the permission grant for up to two minutes.
            new CountDownTimer(2 * 60 * 1000, 1000 * 7) {
                // Set when a tick saw the permission, so onFinish does not recycle the bitmap the
                // save thread is using. A 7 second interval over 120 seconds gives about 17
                // checks.
                private boolean finished = false;

                @Override
                public void onTick(long millisUntilFinished) {
                    if (hasStoragePermission(activity)) {
                        finished = true;
                        cancel();
                        startSaveThread(context);
                    }
                }

                @Override
                public void onFinish() {
                    if (!finished) {
                        if (Logger.enabled) {
                            Logger.warnPrinter.print(Logger.logLevel, logger.tag,
                                    "Not permission: " + "android.permission.WRITE_EXTERNAL_STORAGE", null);
                        }
                        recycleBitmap();
                    }
                }
            }.start();

        } else {
            if (Logger.enabled) {
                Logger.warnPrinter.print(Logger.logLevel, logger.tag,
                        "Not permission: " + "android.permission.WRITE_EXTERNAL_STORAGE", null);
            }
            recycleBitmap();
        }
    }

    /**
     * Locked and null-checked so repeated calls from the timer, the caller or the save thread free
     * the bitmap only once.
     */
    public void recycleBitmap() {
        synchronized (this) {
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = null;
            }
        }
    }
}
