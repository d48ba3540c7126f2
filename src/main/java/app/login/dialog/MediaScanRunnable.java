/*
 * Broadcasts a media scanner request for one saved file, using the save thread's context, so the
 * picture can show up in the gallery.
 */
package app.login.dialog;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class MediaScanRunnable implements Runnable {
    private final SaveThread saveThread;
    private final File file;

    public MediaScanRunnable(SaveThread thread, File file) {
        this.saveThread = thread;
        this.file = file;
    }

    @Override
    public void run() {
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));
        scannerIntent.setData(uri);
        saveThread.context.sendBroadcast(scannerIntent);
    }
}
