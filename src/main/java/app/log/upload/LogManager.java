/*
 * Collects error logs into a local database and drives their upload in batches. init must run
 * first: it builds two single-thread executors and a base JSON object of device and app fields.
 * saveLog deep-copies that object, adds the event's fields and stores the result as a LogData
 * through DbHelper's write, and the async entry points only queue saveLog calls onto executor. An
 * UploadTask then moves between the two executors: loadAndUpload on executor loads a batch,
 * UploadRetryRunnable on dbExecutor sends it, and DeleteLogsRunnable back on executor removes it
 * and loads the next.
 */
package app.log.upload;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenletia.sdk.base.bean.LogData;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import app.sdk.core.DbHelper;
import app.sdk.core.LogInsertCallback;
import app.sdk.core.SdkContext;
import app.cache.asset.HttpError;
import app.cache.asset.RequestLog;
import app.util.text.format.TextAppender;

public class LogManager {
    public Logger logger = new Logger("LogManager");
    /**
     * Volatile, so the double-checked getInstance hands other threads a fully built object.
     */
    public static volatile LogManager instance;
    public ThreadPoolExecutor dbExecutor;
    public ThreadPoolExecutor executor;
    public JsonObject baseLog;
    public Gson gson;
    public UploadTask uploadTask;
    public UploadTask urgentTask;

    public final long saveLog(int level, int appCode, String exceptionType, String exceptionInfo, String exceptionDescription) {
        // deepCopy leaves baseLog unchanged, so fields added for one event never leak into later
        // logs.
        JsonObject log = this.baseLog.deepCopy();
        log.addProperty("ip", SdkContext.getInstance().publicIp);
        // exception_time is in whole seconds while creTime and modTime below are in milliseconds,
        // so 12,345 ms stores 12 here.
        Long exceptionTime = System.currentTimeMillis() / 1000L;
        JsonElement timeNode = exceptionTime == null ? JsonNull.INSTANCE : new JsonPrimitive(exceptionTime);
        log.add("exception_time", timeNode);
        log.addProperty("exception_type", exceptionType);
        log.addProperty("exception_info", exceptionInfo);
        log.addProperty("exception_description", exceptionDescription);
        Integer code = appCode;
        JsonElement codeNode = code == null ? JsonNull.INSTANCE : new JsonPrimitive(code);
        log.add("code", codeNode);
        LogData logData = new LogData();
        logData.content = log.toString();
        logData.modTime = logData.creTime = System.currentTimeMillis();
        logData.level = level;
        logger.debug(String.format("log: %s,%s,%s,%s", level, appCode, exceptionType, exceptionInfo));
        DbHelper dbHelper = DbHelper.getInstance();
        // Runs synchronously on the caller's thread and returns whatever the LogInsertCallback
        // write yields, as a long.
        return dbHelper.owner.write(new LogInsertCallback(dbHelper, logData)).longValue();
    }

    public void init(Context ctx) {
        // Each executor has one core and one maximum thread over an unbounded queue, so it runs
        // its tasks one at a time in submission order.
        this.executor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        this.dbExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        this.gson = new Gson();
        this.baseLog = new JsonObject();
        this.baseLog.addProperty("manufacturer", Build.MANUFACTURER);
        this.baseLog.addProperty("product", Build.PRODUCT);
        this.baseLog.addProperty("brand", Build.BRAND);
        this.baseLog.addProperty("model", Build.MODEL);
        this.baseLog.addProperty("board", Build.BOARD);
        this.baseLog.addProperty("device", Build.DEVICE);
        this.baseLog.addProperty("fingerprint", Build.FINGERPRINT);
        this.baseLog.addProperty("hardware", Build.HARDWARE);
        this.baseLog.addProperty("host", Build.HOST);
        this.baseLog.addProperty("display", Build.DISPLAY);
        this.baseLog.addProperty("id", com.facebook.internal.X.AppHelper.getDeviceId(ctx));
        this.baseLog.addProperty("serial", Build.SERIAL);
        this.baseLog.addProperty("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        this.baseLog.addProperty("android_version", Build.VERSION.RELEASE);
        this.baseLog.addProperty("language", Locale.getDefault().getLanguage());
        this.baseLog.addProperty("app_version_code", String.valueOf(SdkContext.getInstance().versionCode));
        this.baseLog.addProperty("app_version_name", SdkContext.getInstance().versionName);
        this.baseLog.addProperty("app_name", SdkContext.getInstance().appName);
        this.baseLog.addProperty("package_name", ctx.getPackageName());
        this.baseLog.addProperty("sdk_version", SdkContext.getInstance().apiVersion);
        logger.debug("init: baseLog: " + baseLog);
    }

    /**
     * printStackTrace writes the full trace, including causes, into an in-memory buffer that is
     * then returned as text.
     */
    public static String stackTraceToString(Throwable ex) {
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        ex.printStackTrace(pw);
        pw.flush();
        errors.flush();
        String stacktrace = errors.toString();
        IoUtils.closeQuietly(pw);
        IoUtils.closeQuietly(errors);
        return stacktrace;
    }

    /**
     * Each stored content string is parsed back into JSON, so the array holds objects rather than
     * escaped strings, for example [{...},{...}] for two logs; content that is not valid JSON
     * makes Gson throw.
     */
    public static String toJson(LogManager manager, List<LogData> datas) {
        JsonArray jsonArray = new JsonArray();
        for (LogData data : datas) {
            jsonArray.add(manager.gson.fromJson(data.content, JsonElement.class));
        }
        return jsonArray.toString();
    }

    public static LogManager getInstance() {
        if (null == instance) {
            synchronized (LogManager.class) {
                if (null == instance) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    /**
     * An inner class, so each task is bound to one LogManager (subclasses call manager.super())
     * and reaches its executors and logger through getLogManager.
     */
    public abstract class UploadTask {
        public boolean finished = false;
        public boolean running = false;

        public abstract Object upload(List<LogData> logs);

        /**
         * running keeps a second pass from starting while one is in flight, and finished makes
         * start return early once a pass has ended, whether by running out of logs or by failed
         * retries.
         */
        public final void start() {
            if (this.running || finished) {
                return;
            }
            running = true;

            LogManager.this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    UploadTask.loadAndUpload(UploadTask.this);
                }
            });
        }

        public abstract List<LogData> loadLogs();

        /**
         * Called on executor when a pass begins and again by DeleteLogsRunnable after each deleted
         * batch; a null or empty batch ends the pass, otherwise the upload moves to dbExecutor.
         */
        public static void loadAndUpload(UploadTask task) {
            task.getLogManager().logger.debug("loadLogs ...");
            List<LogData> logs = task.loadLogs();
            if (logs == null || logs.size() <= 0) {
                task.getLogManager().logger.debug("loadLogs: empty");
                task.running = false;
                task.finished = true;
            } else {
                task.getLogManager().logger.debug("loadLogs: " + logs.size());
                task.getLogManager().dbExecutor.execute(new UploadRetryRunnable(task, logs));
            }
        }

        LogManager getLogManager() {
            return LogManager.this;
        }
    }


    public final long saveExceptionLog(int level, int appCode, String type, String info, Throwable t) {
        String originalStack = LogManager.stackTraceToString(t);
        return saveLog(level, appCode, type, info, originalStack);
    }

    /**
     * t supplies both the info text through getMessage, which may be null, and the stack trace, so
     * t must not be null.
     */
    public void saveExceptionAsync(final int level, final int code, final String type, final Throwable t) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                LogManager.this.saveExceptionLog(level, code, type, t.getMessage(), t);
            }
        });
    }

    public void logApiException(final int level, final int code, final RequestLog requestLog, final HttpError httpError) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                String exceptionInfo;
                // info uses the error's message first, then the cause's message, and falls back to
                // "Unknown error".
                if (TextUtils.isEmpty(httpError.message)) {
                    exceptionInfo = httpError.cause == null ? "Unknown error" : httpError.cause.getMessage();
                } else {
                    exceptionInfo = httpError.message;
                }
                // The description gives the request's URL, method, content type, form parameters
                // and encoded body, then the response body, each on its own labelled line, and
                // ends with the cause's stack trace when there is a cause.
                StringBuilder desc = new StringBuilder("Url: ");
                TextAppender.append(desc, requestLog.url, '\n', "RequestMethod: ");
                TextAppender.append(desc, requestLog.method, '\n', "ContentType: ");
                TextAppender.append(desc, requestLog.contentType, '\n', "ParamsBody: ");
                TextAppender.append(desc, requestLog.formParams, '\n', "Base64Body: ");
                TextAppender.append(desc, requestLog.encodedBody, '\n', "Response: ");
                desc.append(httpError.body).append('\n');
                if (httpError.cause != null) {
                    desc.append("Exception: \n").append(LogManager.stackTraceToString(httpError.cause));
                }
                LogManager.this.saveLog(level, code, "api_exception", exceptionInfo, desc.toString());
            }
        });
    }

    public void logAsync(final int level, final int code, final String type, final String info, final String description) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                LogManager.this.saveLog(level, code, type, info, description);
            }
        });
    }

    /**
     * Unlike saveExceptionAsync, the caller supplies info and only the stack trace comes from t.
     */
    public void logAsyncThrowable(final int level, final int code, final String type, final String info, final Throwable t) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                LogManager.this.saveExceptionLog(level, code, type, info, t);
            }
        });
    }
}
