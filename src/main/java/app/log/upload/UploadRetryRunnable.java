/*
 * Sends one batch on dbExecutor in up to three attempts and stops at the first result that is an
 * HttpResponse. Any other result is cast to HttpError and logged as a warning when Logger is
 * enabled. Success hands the same batch to DeleteLogsRunnable on executor; three failures end the
 * pass with the logs still stored and mark the task finished.
 */
package app.log.upload;

import java.util.List;

import app.cache.asset.HttpError;
import app.cache.asset.HttpResponse;

public final class UploadRetryRunnable implements Runnable {
    public final LogManager.UploadTask task;
    public final List logs;

    public UploadRetryRunnable(LogManager.UploadTask task, List logs) {
        this.task = task;
        this.logs = logs;
    }

    @Override
    public final void run() {
        boolean needDelete = false;
        int retry = 3;

        // retry counts down 3, 2, 1, so a batch is sent at most three times, with no pause between
        // attempts.
        while (!needDelete && retry > 0) {
            retry--;
            this.task.getLogManager().logger.debug("uploadLogs ...");
            Object result = this.task.upload(this.logs);
            if (result instanceof HttpResponse) {
                needDelete = true;
                this.task.getLogManager().logger.debug("uploadLogs: " + ((HttpResponse) result).rawBody);
            } else {
                HttpError httpError = (HttpError) result;
                Logger logger = this.task.getLogManager().logger;
                String message = "uploadLogs: " + httpError.body;
                Throwable cause = httpError.cause;
                String tag = logger.tag;
                if (Logger.enabled) {
                    Logger.warnPrinter.print(Logger.logLevel, tag, message, cause);
                }
            }
        }

        if (needDelete) {
            this.task.getLogManager().executor.execute(new DeleteLogsRunnable(this.task, this.logs));
        } else {
            this.task.running = false;
            this.task.finished = true;
        }
    }
}
