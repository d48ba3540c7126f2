/*
 * Drives SDK start-up through initState. initializeWithCallback first runs a one-time pre-init:
 * logger settings from an optional local JSON file, reflective lib loading, dependency checks and
 * sorting, then lifecycle, database, HTTP and SdkContext setup, and finally each lib's onPreInit.
 * It then sends a signed GET for the remote config. A success, an error with a cached config, or a
 * timeout posted on handler each end in onSdkReady or onSdkFailed, but only while initState is
 * still 1, so the first to arrive decides. Those two methods record the outcome and notify the
 * callback and any listeners queued through setCallback. Later setCallback calls replay the stored
 * outcome.
 */
package app.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import app.cache.asset.HttpError;
import app.cache.asset.HttpManager;
import app.cache.asset.HttpRequest;
import app.cache.asset.HttpResponse;
import app.cache.asset.RequestLog;
import app.cache.asset.ResponseListener;
import app.ads.show.LikeDialogShowController;
import app.dialog2.LikeDialog;
import app.lifecycle.ActivityLifecycleManager;
import app.lifecycle.ActivityStack;
import app.lifecycle.CallbackDispatcher;
import app.lifecycle.LifecycleState;
import app.log.upload.IoUtils;
import app.log.upload.LogManager;
import app.log.upload.Logger;
import app.log.upload.NetworkMonitor;
import app.log.upload.RemoteConfig;
import app.log.upload.StringCodec;
import app.sdk.core2.InitCallback;
import app.sdk.core2.BaseSdkManager;
import app.sdk.core2.StringRes;
import app.sdk.feature.main.db.BaseDatabase;
import app.sdk.feature.main.db.DbOpenHelper;
import app.sdk.feature.main.db.LogDatabase;
import app.sdk.feature.main.db.MainDatabase;

import com.zenletia.internal.sdk.base.SdkConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK manager: loads the SDK libs, fetches the remote SDK config and reports the outcome.
 * initState is 0 before init, 1 while loading, 2 when ready and -1 after failure.
 */
public class SdkManager extends app.sdk.core2.BaseSdkManager {

    /**
     * This is the load order before sorting. initDefaultSdk skips any class missing from the
     * classpath with a warning, so only the libs present take part.
     */
    public static final String[] sdkLibClassNames = {
            "com.zenletia.internal.sdk.base.BaseSdkLib",
            "com.zenletia.internal.sdk.ads.AdsSdkLib",
            "com.zenletia.internal.sdk.admob.AdmobSdkLib",
            "com.zenletia.internal.sdk.facebook.FacebookSdkLib",
            "com.zenletia.internal.sdk.mopub.MopubSdkLib",
            "com.zenletia.internal.sdk.kochava.KochavaSdkLib",
            "com.zenletia.internal.sdk.wel.WelSdkLib",
            "com.zenletia.internal.sdk.api.ApiSdkLib",
            "com.zenletia.internal.sdk.login.LoginSdkLib",
            "com.zenletia.internal.sdk.pay.PaySdkLib",
            "com.zenletia.internal.sdk.appwalls.AppWallsLib"
    };

    public Logger log;
    /**
     * Set once initDefaultSdk returns, so a retry after failure skips pre-init and only repeats
     * the config request.
     */
    public boolean preInitDone = false;
    public List<SdkLib> libs;
    public Handler handler;

    public int initState;
    /**
     * The result setCallback replays once initState is 2: the hasConfig value onSdkReady received.
     */
    public boolean initSucceeded;
    /**
     * Kept together with errorMessage so setCallback can replay onError after a failure.
     */
    public Throwable error;
    public String errorMessage;
    /**
     * Callbacks registered while loading; onSdkReady or onSdkFailed drains them in registration
     * order.
     */
    public LinkedList<InitCallback> pendingListeners;
    /**
     * The rate prompt the Application starts once the SDK is ready.
     */
    public LikeDialogShowController poller;

    /**
     * Only HttpApiRequest instances yield a log here; any other request, or null, gives null.
     */
    public static RequestLog getRequestLog(HttpRequest request) {
        if (request instanceof HttpApiRequest) {
            return ((HttpApiRequest) request).requestLog;
        }
        return null;
    }

    public SdkManager() {
        super();
        log = new Logger(null);
    }

    @Override
    public void showShare(final Context context) {
        // Asks which activities accept plain-text ACTION_SEND and keeps only known packages, each
        // with its own explicit intent carrying the store link for this package.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that accept the DEFAULT category, which
        // startActivity requires.
        List<ResolveInfo> resolvedInfoList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolvedInfoList.isEmpty()) {
            // no application for share
            return;
        }
        List<Intent> targetedShareIntents = new ArrayList<>();
        for (ResolveInfo resInfo : resolvedInfoList) {
            ActivityInfo info = resInfo.activityInfo;
            int shareTarget = 0;
            switch (info.packageName) {
                case "com.twitter.android":
                    //分享到Twitter
                    shareTarget = 5;
                    break;
                case "com.facebook.katana":
                    //分享到Facebook
                    shareTarget = 3;
                    break;
                case "com.tencent.mm":
                    //分享到微信
                    shareTarget = 0;
                    break;
                case "com.sina.weibo":
                    //分享到新浪微博
                    shareTarget = 2;
                    break;
                case "com.facebook.orca":
                    //分享到Facebook-Messenger
                    shareTarget = 4;
                    break;
                case "com.tencent.mobileqq":
                    //分享到QQ
                    shareTarget = 1;
                    break;
                case "jp.naver.line.android":
                    //分享到Line
                    shareTarget = 6;
                    break;
                default:
                    shareTarget = -1;
                    break;
            }
            // Only targets 0 to 5 get an intent; the value 6 and unknown packages (-1) are left
            // out of the chooser.
            if (shareTarget == 0 || shareTarget == 1 || shareTarget == 2 || shareTarget == 3 || shareTarget == 4 || shareTarget == 5) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(info.packageName);
                intent.setClassName(info.packageName, info.name);
                targetedShareIntents.add(intent);
            }
        }

        if (targetedShareIntents.size() == 0) {
            //no application for share
            return;
        }

        // The first targeted intent becomes the chooser's main entry and the rest go in
        // EXTRA_INITIAL_INTENTS. For example, three matches give one main intent plus two extras.
        Intent intent = Intent.createChooser(targetedShareIntents.remove(0), context.getString(StringRes.zenletia_title_share));
        if (intent == null) {
            return;
        }

        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            Logger.logError(log.tag, "showShare failed", ex);
        }
    }

    @Override
    public void initializeWithCallback(final Context context, final InitCallback callback) {
        // In those states the callback passed here is dropped, not queued. From 0 or -1 the flow
        // below starts again.
        if (initState != -1) {
            if (initState != 0) {
                // 正在初始化或初始化成功，静默返回
                return;
            }
        } else {
            // 重新初始化
            log.debug("Reinitialize sdk ...");
        }
        // Set before any other step, so a reentrant call during pre-init returns early and the
        // response, error and timeout paths below all see 1.
        initState = 1;

        // 不管有没有配置文件，都执行preInit
        if (!preInitDone) {
            initDefaultSdk(context);
            preInitDone = true;
        }

        long time = System.currentTimeMillis();
        // The signature is the MD5 of package name, the same time value sent as the time
        // parameter, and sdkKey. For example, package a.b, time 1000 and key k hash the string
        // a.b1000k.
        String sign = StringCodec.md5(context.getPackageName() + time + SdkContext.getInstance().sdkKey);
        String rawApiUrl = StringCodec.decode(SdkConstants.getBaseUrl()) + "api";

        log.debug("init: load sdk config from http api ...");

        String apiSdkBase = com.facebook.internal.X.AppHelper.getMetaData(context, "com.zenletia.sdk.api_asset.base");

        final HttpRequest request = HttpManager.getInstance().newRequest();
        request.putParam("sign", sign);
        request.putParam("package", context.getPackageName());
        request.putLongParam("time", time);
        request.putParam("version", SdkContext.getInstance().apiVersion);
        request.putParam("g_version", SdkContext.getInstance().versionName);
        request.addDeviceParams = false;
        request.method = "GET";
        request.url = rawApiUrl;
        request.cacheEnabled = true;
        // ConfigParser produces the response data, which onSdkReady then takes as a RemoteConfig.
        request.parser = new ConfigParser();
        request.cacheKeyExtra = apiSdkBase;
        request.listener = new ResponseListener() {
            @Override
            public void onSuccess(HttpRequest req, HttpResponse response) {
                log.debug("init: httpApiSdkConfig: " + response.data);

                // Checked because the timeout may already have ended loading; a late response is
                // then only logged.
                if (initState == 1) {
                    // 可能本地也未配置
                    boolean hasConfig = response.data != null;
                    onSdkReady(SdkManager.this, context, callback, response.data, hasConfig);
                }
            }

            @Override
            public void onError(HttpRequest req, HttpError error) {
                Logger.logError(log.tag, "init: httpApiSdkConfig: " + error.message, error.cause);

                // With no cause, the error body is logged. With a cause, IOExceptions are not
                // reported, but other throwables are.
                if (error.cause == null) {
                    LogManager.getInstance().logAsync(
                            2,
                            402,
                            "api_exception",
                            error.message,
                            error.body);
                } else {
                    if (!(error.cause instanceof IOException)) {
                        LogManager.getInstance()
                                .logAsyncThrowable(
                                        2,
                                        402,
                                        "api_exception",
                                        error.message,
                                        error.cause
                                );
                    }
                }

                if (initState == 1) {
                    // Falls back to the cached config. With one, init succeeds with hasConfig
                    // true; without one, init fails.
                    HttpResponse response = req.tryCache();
                    if (response == null) {
                        onSdkFailed(SdkManager.this, callback, error.cause, error.message);
                        return;
                    }

                    onSdkReady(SdkManager.this, context, callback, response.data, true);
                }
            }
        };
        request.executeAsync();

        // Runs after timeoutMillis on handler. If neither network callback has ended loading by
        // then, the same cache fallback decides the outcome, and a network result arriving later
        // sees the changed initState and is ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (initState == 1) {
                    Logger.logError(log.tag, "init: load sdk config timeout, start loading local config ...", null);
                    // With timeoutMillis 3000 and a dot-decimal locale, the tip ends in [3.00s].
                    String tip = String.format(Locale.getDefault(), "load sdk server config timeout[%.2fs]", (float) SdkManager.this.timeoutMillis / 1000);
                    LogManager.getInstance().logAsync(
                            600,
                            500,
                            "sdk_exception",
                            "load sdk server config timeout",
                            tip);
                    // 读取超时，尝试加载本地配置
                    HttpResponse response = request.tryCache();
                    // A timeout with no cached config fails init with a null cause and this tip as
                    // the message.
                    if (response == null) {
                        tip = "api request timeout and not local config.";
                        LogManager.getInstance().logAsync(
                                505,
                                402,
                                "sdk_exception",
                                tip,
                                "invalid assets/zenletia/ads file.not config?");
                        log.error("init: " + tip);
                        onSdkFailed(SdkManager.this, callback, null, tip);
                    } else {
                        log.debug("init: load local config success.");
                        onSdkReady(SdkManager.this, context, callback, response.data, true);
                    }
                }
            }
        }, this.timeoutMillis);
    }

    private void initDefaultSdk(Context context) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one. The timeout, the advertising-ID result and getHandler all use this handler.
        handler = new Handler();

        context.getApplicationContext();

        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File sdkFile = new File(dir, "zenletia-sdk.json");

        RemoteConfig json = null;

        // The file is optional. A missing file, an unreadable one or a parse exception all leave
        // json null.
        if (sdkFile.exists() && sdkFile.isFile()) {
            try {
                byte[] array = new byte[2048];
                int readLen;
                InputStream in = null;
                ByteArrayOutputStream out = null;
                String res;
                try {
                    in = new FileInputStream(sdkFile);
                    out = new ByteArrayOutputStream();
                    // Copies in 2048-byte chunks until read returns -1; a zero-length read writes
                    // nothing and loops again.
                    while ((readLen = in.read(array)) >= 0) {
                        if (readLen > 0) {
                            out.write(array, 0, readLen);
                        }
                    }
                    res = out.toString("UTF-8");
                } finally {
                    IoUtils.close(out);
                    IoUtils.close(in);
                }

                json = RemoteConfig.parse(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without a parsed file, logging is on at level 1. With one, loggerEnable defaults to
        // false and loggerMode to 1.
        if (json == null) {
            Logger.enabled = true;
            Logger.logLevel = 1;
        } else {
            int loggerMode = json.getChild("loggerMode").getInt(1);
            Logger.enabled = json.getChild("loggerEnable").getBoolean(false);
            Logger.logLevel = loggerMode;
        }

        Map<String, SdkLib> libMap = new HashMap<>();
        libs = new ArrayList<>();
        for (String libClassName : sdkLibClassNames) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure here skips
                // that class.
                SdkLib sdkLib = (SdkLib) getClass().getClassLoader().loadClass(libClassName).newInstance();
                libs.add(sdkLib);
                // Keyed by getName, so a later lib with the same name replaces the earlier one in
                // the map, though both stay in libs.
                libMap.put(sdkLib.getName(), sdkLib);
            } catch (Exception ignored) {
                // ignore
                log.warn("preInit: ignore lib:" + libClassName, null);
            }
        }
        log.debug("preInit: start pre init sdk libs...");
        SdkLib.Dependency dependency;
        // Every dependency must be loaded and must not compare below its minVersion through
        // compareTo. Otherwise the exception is saved, logged and thrown out of
        // initializeWithCallback.
        for (SdkLib lib : libs) {
            if (lib.getDependencyCount() > 0) {
                for (int i = 0; i < lib.getDependencyCount(); ++i) {
                    dependency = lib.getDependency(i);
                    SdkLib dependLib = libMap.get(dependency.name);
                    if (dependLib != null) {
                        if (dependLib.getVersion().compareTo(dependency.minVersion) < 0) {
                            String msg = String.format("preInit: [%s] base lib [%s] version < %s", lib.getName(), dependency.name, dependency.minVersion);
                            log.error(msg);
                            IllegalStateException ex = new IllegalStateException(msg);
                            LogManager.getInstance()
                                    .saveExceptionAsync(501,
                                            401,
                                            "system_exception", ex);
                            throw ex;
                        }
                    } else {
                        String msg = String.format("preInit: [%s] base lib [%s] not found", lib.getName(), dependency.name);
                        log.error(msg);
                        IllegalStateException ex = new IllegalStateException(msg);
                        LogManager.getInstance()
                                .saveExceptionAsync(501,
                                        401,
                                        "system_exception", ex);
                        throw ex;
                    }
                }
            }
        }
        // Puts each lib before the libs that list it as a dependency, so onPreInit and onInit
        // reach dependencies first.
        Collections.sort(libs, new LibraryOrderComparator(this));

        ActivityLifecycleManager lifecycleManager = ActivityLifecycleManager.getInstance();
        // The flag keeps the lifecycle callbacks registered only once, even if pre-init runs
        // again.
        if (!lifecycleManager.initialized) {
            lifecycleManager.initialized = true;
            lifecycleManager.activityStack = new ActivityStack();
            lifecycleManager.globalDispatcher = new CallbackDispatcher();
            // one callback list per lifecycle state
            lifecycleManager.stateCallbacks = new LinkedList[LifecycleState.values().length];
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleManager);
        }

        NetworkMonitor.getInstance().register(context);

        BaseDatabase mainDatabase = MainDatabase.getInstance();
        // Open helpers are built only when absent, so existing ones are reused.
        if (mainDatabase.helper == null) {
            mainDatabase.helper = new DbOpenHelper(mainDatabase, context, mainDatabase.dbName, mainDatabase.version);
        }
        BaseDatabase logDatabase = LogDatabase.getInstance();
        if (logDatabase.helper == null) {
            logDatabase.helper = new DbOpenHelper(logDatabase, context, logDatabase.dbName, logDatabase.version);
        }

        // HttpManager is initialised here, before the config request later creates its request
        // through it.
        HttpManager.getInstance().init(context);

        // SdkContext:
        SdkContext sdkContext = SdkContext.getInstance();
        sdkContext.context = context.getApplicationContext();
        // Each pre-init creates a new map, discarding any earlier params.
        sdkContext.params = new HashMap<>();

        sdkContext.apiVersion = com.facebook.internal.X.AppHelper.getMetaData(context, "com.zenletia.sdk.api_version");

        PackageManager pm = context.getPackageManager();
        // If the package lookup fails, versionCode, versionName and appName keep their previous
        // values.
        try {
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            sdkContext.versionCode = pInfo.versionCode;
            sdkContext.versionName = pInfo.versionName;
            sdkContext.appName = String.valueOf(pm.getApplicationLabel(pInfo.applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        sdkContext.sdkKey = com.facebook.internal.X.AppHelper.getMetaData(context, "com.zenletia.sdk.key");
        sdkContext.logger.debug("sdkKey: " + (TextUtils.isEmpty(sdkContext.sdkKey) ? "<empty>" : "<set>"));

        sdkContext.prefs = context.getSharedPreferences("com_zenletia_storage", Context.MODE_PRIVATE);
        sdkContext.publicIp = sdkContext.prefs.getString("publicIp", null);
        sdkContext.gaid = sdkContext.prefs.getString("gaid", null);
        // The advertising ID is fetched only when none is stored. fetchGaid posts its result to
        // handler, which was set above.
        if (TextUtils.isEmpty(sdkContext.gaid)) {
            sdkContext.fetchGaid(context);
        }

        LogManager.getInstance().init(context);

        // pre init
        for (SdkLib lib : libs) {
            log.debug("preInit: sdkLib." + lib.getName() + ".onPreInit");
            lib.onPreInit(context);
        }
    }

    /**
     * Sets initState to 2 first, so the timeout or a late response stops at its initState check.
     */
    public static void onSdkReady(SdkManager owner, Context context, InitCallback callback, RemoteConfig config, boolean hasConfig) {
        owner.initState = 2;
        owner.error = null;
        owner.errorMessage = null;
        // hasConfig becomes the result that every callback and later setCallback receives.
        owner.initSucceeded = hasConfig;

        // Stored before the onInit loop, so the new config is in place when each lib's onInit
        // runs.
        SdkContext.getInstance().config = config;

        if (owner.libs != null) {
            owner.log.debug("preInit: start init sdk libs...");
            for (SdkLib lib : owner.libs) {
                owner.log.debug("preInit: sdkLib." + lib.getName() + ".onInit");
                lib.onInit(context);
            }
        }

        // 初始化后回调
        if (callback != null) {
            // The direct callback runs before the queued listeners, which then run first-in
            // first-out.
            callback.onResult(hasConfig);
        }

        // 执行缓存的所有时间监听器
        if (owner.pendingListeners != null) {
            while (owner.pendingListeners.size() > 0) {
                InitCallback listener = owner.pendingListeners.removeFirst();
                listener.onResult(hasConfig);
            }
        }
    }

    /**
     * Unlike onSdkReady, no lib's onInit runs here, and initState -1 lets initializeWithCallback
     * start again.
     */
    public static void onSdkFailed(SdkManager owner, InitCallback callback, Throwable ex, String tip) {
        owner.initState = -1;
        owner.error = ex;
        owner.errorMessage = tip;
        owner.initSucceeded = false;

        // 初始化后回调
        if (callback != null) {
            callback.onError(ex, tip);
        }

        // 执行缓存的所有时间监听器
        if (owner.pendingListeners != null) {
            while (owner.pendingListeners.size() > 0) {
                InitCallback listener = owner.pendingListeners.removeFirst();
                listener.onError(ex, tip);
            }
        }
    }

    /**
     * Null until initDefaultSdk has run. Throws ClassCastException if the BaseSdkManager instance is
     * not an SdkManager.
     */
    public static Handler getHandler() {
        return ((SdkManager) BaseSdkManager.getInstance()).handler;
    }

    @Override
    public LikeDialog showLikeDialog(Activity activity) {
        LikeDialog view = new LikeDialog(activity);
        view.show();
        return view;
    }

    @Override
    public void setCallback(InitCallback listener) {
        // A null listener is rejected in every state.
        if (listener == null) {
            throw new IllegalArgumentException("listener is null.");
        }

        // In states 2 and -1 the listener is called synchronously on the caller's thread, with the
        // stored initSucceeded or with error and errorMessage.
        switch (initState) {
            case 1:
                // 初始化临时数据还没有准备好，先存起来，在初始化后回调
                if (pendingListeners == null) {
                    pendingListeners = new LinkedList<>();
                }
                pendingListeners.add(listener);
                break;

            case 2:
                listener.onResult(initSucceeded);
                break;

            case -1:
                listener.onError(error, errorMessage);
                break;

            case 0:
                // 未初始化去调用，直接抛出异常
                throw new IllegalArgumentException("call before init.");

            default:
                // 未知的类型
                IllegalArgumentException ex = new IllegalArgumentException("Unknown initialState: " + initState);
                // The exception is saved through LogManager before it is thrown.
                LogManager.getInstance()
                        .saveExceptionAsync(501,
                                500,
                                "sdk_exception", ex);
                throw ex;
        }
    }

}
