/*
 * Background thread that writes the saver's bitmap as a JPEG into a folder under the public DCIM
 * directory, named by the current time to the second, then recycles the bitmap and posts a media
 * scan of the file to the SDK handler.
 */
package app.login.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import app.log.upload.IoUtils;
import app.log.upload.Logger;
import app.sdk.core.SdkManager;
import app.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveThread extends Thread {
    public final PictureSaver pictureSaver;
    public final Context context;

    public SaveThread(PictureSaver pictureSaver, Context context) {
        this.pictureSaver = pictureSaver;
        this.context = context;
    }

    @Override
    public void run() {
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File targetDir = new File(dcimDir, "examplesdk");
        if (!targetDir.exists()) {
            // If the folder cannot be made, the picture is dropped and the bitmap is still
            // recycled.
            if (!targetDir.mkdirs()) {
                pictureSaver.logger.warn("Can't create dir: " + targetDir.getAbsolutePath(), null);
                pictureSaver.recycleBitmap();
                return;
            }
        }
        String targetName = new SimpleDateFormat("yyyy-MM-dd-HHmmss").format(new Date());
        targetName = LogUtil.withSuffix(targetName, ".jpg");
        File targetFile = new File(targetDir, targetName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
            // Quality 100 is the highest JPEG quality.
            pictureSaver.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            pictureSaver.logger.debug("Save picture success: " + targetFile.getAbsolutePath());
        } catch (Exception e) {
            Logger.logError(pictureSaver.logger.tag, "Save picture failed: " + targetFile.getAbsolutePath(), e);
        } finally {
            IoUtils.closeQuietly(fos);
        }

        // Reached whether the write succeeded or failed, so the bitmap is freed and a scan is
        // posted either way.
        pictureSaver.recycleBitmap();
        // 通知图库更新
        SdkManager.getHandler().post(new MediaScanRunnable(this, targetFile));
    }
}
