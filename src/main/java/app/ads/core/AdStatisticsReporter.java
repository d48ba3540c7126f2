/*
 * Reports each ad impression with a POST request whose parameters come from the slot's config, the
 * controller's purpose path, the user's pid and type, the GAID and a time in seconds.
 * loadUserConfig must run before any upload, because uploadImpression reads pidConfig and
 * typeConfig. logImpression takes the timestamp when it is called. If no GAID is known yet, it
 * queues the upload on SdkContext's pending tasks and starts a GAID fetch. Upload results are only
 * logged.
 */
package app.ads.core;

import android.text.TextUtils;

import com.zenletia.internal.sdk.base.SdkConstants;

import java.util.LinkedList;

import app.ads.core2.AdConfig;
import app.ads.core2.PageLoad;
import app.ads.core2.PageType;
import app.cache.asset.HttpError;
import app.cache.asset.HttpManager;
import app.cache.asset.HttpRequest;
import app.cache.asset.HttpResponse;
import app.cache.asset.ResponseListener;
import app.log.upload.Logger;
import app.sdk.core.SdkContext;

/**
 * [广告统计上报器] 广告展示事件上报
 *
 * @Description 负责把广告展示事件上报到统计服务器，包括:
 *              1. 加载用户配置 (PID, 平台类型)
 *              2. GAID 未就绪时排队等待获取
 *              3. 构造并异步发送广告展示上报请求，记录结果日志
 */
public class AdStatisticsReporter {
    public Logger logger = new Logger("AdStatistics");
    // 用户 pid 配置
    public SdkContext.ValueDefaults pidConfig;
    // 用户平台类型配置
    public SdkContext.ValueDefaults typeConfig;

    public final void loadUserConfig() {
        // 读取用户标识配置
        SdkContext sdkContext = SdkContext.getInstance();
        SdkContext.ValueDefaults valueGetter;

        valueGetter = sdkContext.params.get("user.pid");
        // When the param is missing, the shared defaults stand in, so pidConfig is never null
        // after this.
        pidConfig = (valueGetter == null ? sdkContext.defaults : valueGetter);

        // 加载用户的分类
        sdkContext = SdkContext.getInstance();
        valueGetter = sdkContext.params.get("user.type");
        typeConfig = (valueGetter == null ? sdkContext.defaults : valueGetter);
    }

    /**
     * 上报广告展示事件；GAID 尚未获取时先排队，获取后再上报
     */
    public void logImpression(final PageLoad event) {
        SdkContext context = SdkContext.getInstance();
        final String gaid = context.gaid;
        // The time is taken here, so a queued upload still reports when the impression happened,
        // not when the GAID arrived.
        final long time = System.currentTimeMillis();

        // 上报事件
        if (TextUtils.isEmpty(gaid)) {
            context = SdkContext.getInstance();
            SdkContext.PendingTask task = new SdkContext.PendingTask() {
                @Override
                public final void execute(String gaid) {
                    uploadImpression(gaid, time, event);
                }
            };
            // The GAID is checked again on a freshly fetched context before the task is queued.
            if (TextUtils.isEmpty(context.gaid)) {
                // The pending list is created lazily on the first queued task.
                if (context.pendingTasks == null) {
                    context.pendingTasks = new LinkedList<>();
                }
                context.pendingTasks.add(task);
                // A GAID fetch is started for every impression that gets queued.
                context.fetchGaid(context.context);
            } else {
                task.execute(context.gaid);
            }
        } else {
            uploadImpression(gaid, time, event);
        }
    }

    public final void uploadImpression(final String gaid, final long time, PageLoad event) {
        final AdConfig unit = event.host.adConfig;
        // The purpose's path is sent as ad_purpose.
        PageType unitType = event.host.controller.purpose;

        String logicPath = unitType.path;

        HttpRequest request = HttpManager.getInstance().newRequest();
        request.url = SdkConstants.TIT_API_URL;
        request.method = "POST";
        request.putParam("ad_action", "impression");
        request.putParam("ad_channel", unit.id);
        request.putParam("ad_group", unit.group);
        request.putParam("ad_purpose", logicPath);
        request.putParam("ad_type", unit.typeCode);
        request.putParam("ad_sort", unit.priority);
        request.putParam("ad_id", unit.extra);
        request.putParam("func", "AdLogUpload");
        // A pid of "0" and a plat_type of 1 are used when no value is configured.
        request.putParam("pid", pidConfig.orDefaultString("0"));
        request.putParam("plat_type", typeConfig.orDefaultInt(1));
        request.putParam("gaid", gaid);
        // Milliseconds are cut to whole seconds by integer division: 1234567 ms becomes 1234.
        request.putLongParam("time", time / 1000);
        // Success and failure are only logged; a failed report is not retried or queued.
        request.listener = new ResponseListener() {
            @Override
            public final void onSuccess(HttpRequest request, HttpResponse msg) {
                logger.debug("uploadShownEvent.success: " + msg.rawBody);
            }

            @Override
            public final void onError(HttpRequest request, HttpError error) {
                logger.error("uploadShownEvent.failed: " + error.body);
            }
        };
        request.executeAsync();
    }

    // --------------------------------------------------------------------
    // SINGLETON
    // --------------------------------------------------------------------
    public static volatile AdStatisticsReporter instance;

    /**
     * 获取广告的统计实例.
     */
    public static AdStatisticsReporter getInstance() {
        if (instance == null) {
            synchronized (AdStatisticsReporter.class) {
                if (instance == null) {
                    instance = new AdStatisticsReporter();
                }
            }
        }
        return instance;
    }
}
