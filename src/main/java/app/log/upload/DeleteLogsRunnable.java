/*
 * Runs on the LogManager's main executor after a batch uploads successfully. It gathers the ids of
 * every LogData in that batch, deletes those rows through a LogDelete write, and then calls
 * loadAndUpload again, so the task keeps draining the store batch by batch until a load comes back
 * empty.
 */
package app.log.upload;

import com.zenletia.sdk.base.bean.LogData;

import java.util.Arrays;
import java.util.List;

import app.sdk.core.DbHelper;
import app.sdk.core.data.db.LogDelete;

public final class DeleteLogsRunnable implements Runnable {
    public final LogManager.UploadTask task;
    public final List logs;

    public DeleteLogsRunnable(LogManager.UploadTask task, List logs) {
        this.task = task;
        this.logs = logs;
    }

    @Override
    public final void run() {
        long[] ids = new long[this.logs.size()];
        for (int i = 0; i < ids.length; ++i) {
            ids[i] = ((LogData) this.logs.get(i)).id;
        }
        this.task.getLogManager().logger.debug("deleteLogs: " + Arrays.toString(ids));
        DbHelper dbHelper = DbHelper.getInstance();
        dbHelper.owner.write(new LogDelete(dbHelper, ids));
        LogManager.UploadTask.loadAndUpload(this.task);
    }
}
