/*
 * Sets up core services: database migrations, a process-wide crash handler, a public IP lookup and
 * deferred log uploads. onPreInit installs a default uncaught-exception handler. The handler logs
 * and saves the exception and tries to show a restart dialog on the top activity. It falls back to
 * the previous handler only when no dialog could be shown. onPreInit also fetches the public IP
 * and stores it in SdkContext and in preferences. onInit starts urgent log upload at once and
 * schedules error-log upload two minutes later.
 */
package com.zenletia.internal.sdk.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import app.lifecycle.ActivityLifecycleManager;
import app.lifecycle.ActivityRecord;
import app.sdk.core2.StringRes;
import app.sdk.feature.main.db.LogDatabase;
import app.sdk.feature.main.db.MainDatabase;
import app.dialog2.TipsDialog;
import app.cache.asset.CacheParser;
import app.cache.asset.HttpError;
import app.cache.asset.HttpManager;
import app.cache.asset.HttpRequest;
import app.cache.asset.HttpResponse;
import app.cache.asset.ParsedResponse;
import app.cache.asset.ResponseListener;
import app.log.upload.LogManager;
import app.log.upload.LogUploadTask;
import app.log.upload.Logger;
import app.log.upload.RemoteConfig;
import app.log.upload.UrgentUploadTask;
import app.sdk.core.CacheDatabase;
import app.sdk.core.DbHelper;
import app.sdk.core.SdkContext;
import app.sdk.core.SdkLib;
import app.sdk.core.SdkManager;

public class BaseSdkLib extends SdkLib {
    public Logger logger = new Logger("BaseSdkLib");

    public BaseSdkLib() {
        super("1.0.2");
    }

    @Override
    public String getName() {
        return "base";
    }

    @Override
    public void onPreInit(Context context) {
        MainDatabase.getInstance().registerMigration(CacheDatabase.getInstance());
        LogDatabase.getInstance().registerMigration(DbHelper.getInstance());

        // Captured before replacement so the crash path can still delegate to the earlier handler.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Logger.logError(logger.tag, String.format("uncaughtException: thread=%s", t.getName()), e);
                LogManager.getInstance().saveExceptionAsync(1, 401, "system_exception", e);
                // On the main thread, showCrashDialog(true) puts the dialog on a fresh looper
                // thread, and this thread does not wait for it.
                if (t.getId() == Looper.getMainLooper().getThread().getId()) {
                    if (!showCrashDialog(true)) {
                        if (previousHandler != null) {
                            previousHandler.uncaughtException(t, e);
                        }
                    }
                } else {
                    // A crash on another thread posts the dialog to the SDK handler and blocks
                    // here on done until that handler reports whether the dialog was shown
                    // (done[0]); done[1] marks the report as made, so an early notify is not lost.
                    final boolean[] done = new boolean[]{false, false};
                    SdkManager.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            done[0] = showCrashDialog(false);
                            // 通知一下
                            new Thread() {
                                @Override
                                public void run() {
                                    synchronized (done) {
                                        done[1] = true;
                                        done.notifyAll();
                                    }
                                }
                            }.start();
                        }
                    });
                    synchronized (done) {
                        // 等待
                        try {
                            while (!done[1]) {
                                done.wait();
                            }
                        } catch (InterruptedException e1) {
                            // An interrupted wait falls through to the done[0] check with whatever
                            // value it holds at that moment.
                            e1.printStackTrace();
                        }
                        // Only when no dialog was shown does the crash reach the previous handler.
                        if (!done[0]) {
                            if (previousHandler != null) {
                                previousHandler.uncaughtException(t, e);
                            }
                        }
                    }
                }
            }

            public boolean showCrashDialog(boolean isBlockingThread) {
                ActivityRecord record = ActivityLifecycleManager.getInstance().getTopRecord();
                // Returns false when there is no live, non-finishing activity on top, which makes
                // both callers delegate to the previous handler.
                if (record != null && record.activity != null && !record.activity.isFinishing()) {
                    final Activity activity = record.activity;
                    // Looper.prepare and Looper.loop give the new thread a message queue for the
                    // dialog; loop keeps that thread running while the crashed thread stays stuck.
                    if (isBlockingThread) {
                        new Thread() {
                            @Override
                            public void run() {
                                Looper.prepare();
                                showRestartDialog(activity);
                                Looper.loop();
                            }
                        }.start();
                    } else {
                        showRestartDialog(activity);
                    }
                    return true;
                }
                return false;
            }

            /**
             * 显示一个重启对话框
             */
            public void showRestartDialog(final Activity activity) {
                String content = activity.getString(StringRes.zenletia_restart);
                TipsDialog dialog = new TipsDialog(activity, "Tips", content);
                dialog.positiveAction = new Runnable() {
                    @Override
                    public void run() {
                        // Both buttons end with exitProcess. The positive one first arms an alarm
                        // that relaunches the app's launch intent about 1000 ms later.
                        Context applicationContext = activity.getApplicationContext().getApplicationContext();
                        AlarmManager mgr = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
                        if (mgr != null) {
                            // Request code 0 with FLAG_UPDATE_CURRENT reuses any earlier matching
                            // PendingIntent, and FLAG_IMMUTABLE meets the mutability flag
                            // requirement of newer Android versions.
                            PendingIntent restartIntent = PendingIntent.getActivity(
                                    applicationContext,
                                    0,
                                    applicationContext.getPackageManager()
                                            .getLaunchIntentForPackage(applicationContext.getPackageName()),
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            // setExactAndAllowWhileIdle exists from API 23 and can fire during
                            // Doze; older versions fall back to setExact.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                mgr.setExactAndAllowWhileIdle(
                                        AlarmManager.RTC,
                                        System.currentTimeMillis() + 1000,
                                        restartIntent);
                            } else {
                                mgr.setExact(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
                            }
                        }
                        com.facebook.internal.X.AppHelper.exitProcess();
                    }
                };
                dialog.negativeAction = new Runnable() {
                    @Override
                    public void run() {
                        com.facebook.internal.X.AppHelper.exitProcess();
                    }
                };
                dialog.show();
            }
        });
        HttpRequest request = HttpManager.getInstance().newRequest();
        // The response body wraps a JSON object in surrounding text, so the custom parser below
        // extracts it.
        request.url = SdkConstants.getServerUrl() + "cityjson?ie=utf-8";
        request.method = "GET";
        request.listener = new ResponseListener() {
            @Override
            public void onSuccess(HttpRequest req, HttpResponse response) {
                String ip = (String) response.json;
                // A null result leaves the stored IP unchanged; onError ignores failures in the
                // same way.
                if (ip != null) {
                    SdkContext sdkContext = SdkContext.getInstance();
                    sdkContext.publicIp = ip;
                    sdkContext.putPref("publicIp", ip);
                }
            }

            @Override
            public void onError(HttpRequest request, HttpError err) {
            }
        };
        request.parser = new CacheParser() {
            @Override
            public ParsedResponse parse(String text) {
                ParsedResponse response = new ParsedResponse();
                response.rawText = text;
                if (!TextUtils.isEmpty(text)) {
                    // The object spans from the first '{' to the last '}'. For "a{b}c", jsonStart
                    // is 1 and jsonEnd is 3, so len is 3 and the substring is "{b}".
                    int jsonStart = text.indexOf('{');
                    int jsonEnd = text.lastIndexOf('}');
                    int len = jsonEnd - jsonStart + 1;
                    if (len > 0) {
                        RemoteConfig json = RemoteConfig.parse(text.substring(jsonStart, jsonEnd + 1));
                        // Only the "cip" field is kept as the parsed value.
                        response.value = json.getChild("cip").getString();
                    }
                }
                return response;
            }
        };
        // The request runs asynchronously, so onPreInit returns without waiting for the IP.
        request.executeAsync();
    }

    @Override
    public void onInit(Context context) {
        // Error logs upload two minutes after init, and only when the "err_log" config is 1 and no
        // unfinished upload task exists.
        SdkManager.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogManager logManager = LogManager.getInstance();
                logManager.logger.debug("uploadErrorLogs...");
                LogManager.UploadTask errorTask = logManager.uploadTask;
                if ((errorTask == null || errorTask.finished)
                        && SdkContext.getInstance().config.getChild("err_log").getInt(0) == 1) {
                    int configuredSize = SdkContext.getInstance().config.getChild("err_log_size").getInt(0);
                    // A missing, zero or negative err_log_size falls back to 50; a setting of 200
                    // gives a maximum of 200.
                    int maxCount = configuredSize <= 0 ? 50 : configuredSize;
                    logManager.uploadTask = new LogUploadTask(logManager, maxCount);
                    logManager.logger.debug("uploadErrorLogs: start");
                    logManager.uploadTask.start();
                }
            }
        }, 2 * 60 * 1000);//延迟两分钟再上传
        LogManager logManager = LogManager.getInstance();
        logManager.logger.debug("uploadUrgentLogs...");
        LogManager.UploadTask urgentTask = logManager.urgentTask;
        // Urgent logs start right away, and this method never starts a second urgent task while
        // one is unfinished.
        if (urgentTask == null || urgentTask.finished) {
            logManager.urgentTask = new UrgentUploadTask(logManager);
            logManager.logger.debug("uploadUrgentLogs: start");
            logManager.urgentTask.start();
        }
    }
}
