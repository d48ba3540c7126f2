/*
 * Keeps a registry of ad channels keyed by name and sends each load request through a cancel
 * check, a no-ads check and a channel lookup, then to the limiter that matches the slot's ad type.
 * initialize must run first: it creates the collections, takes an extras slot index and registers
 * the lifecycle callback that pauses, resumes and tears down the controllers in each activity's
 * container. getAdHolder creates that container on first use. clearAds asks every container's
 * controllers to refresh their pages. releaseLoadLock unlocks the same limiter that loadRequest
 * picked for the slot's type.
 */
package app.ads.core;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.core2.ActivityScope;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.AdType;
import app.ads.core2.LoadException;
import app.ads.core2.Page;
import app.ads.core2.PageController;
import app.ads.core2.PageGroup;
import app.ads.core2.PageLoad;
import app.lifecycle.ActivityCallbackAdapter;
import app.lifecycle.ActivityLifecycleManager;
import app.lifecycle.ActivityRecord;
import app.lifecycle.ActivityStack;
import app.log.upload.Logger;
import app.sdk.core.SdkContext;
import nativead.placeholder.AdContainerHolder;
import nativead.placeholder.AdPlaceholder;

/**
 * [广告上下文管理器] 负责管理广告渠道、广告加载分发和各 Activity 的广告容器
 *
 * @Description 广告系统的核心管理类（单例）。按渠道名称注册广告渠道并分发加载请求；
 *              无广告模式下拦截非视频广告；为每个 Activity 维护独立的广告容器，
 *              并通过 Activity 生命周期回调暂停、恢复和销毁其中的广告控制器
 */
public class AdManager {

    // 日志工具
    public Logger logger = new Logger("AdContext");
    public AdPlaceholder statisticsReporter;
    public AdContainerHolder loader;
    // 按渠道名称存储的广告渠道集合
    public Map<String, AdChannel> channels;
    // 渠道列表缓存（用于索引访问）
    public List<AdChannel> channelList;
    public List<AdConfig> adConfigs;
    // Activity 记录扩展数组中存储广告容器的索引
    public int activityIndex;

    /**
     * 初始化广告上下文
     */
    public final void initialize() {
        // These collections are null until initialize runs, so addChannel, loadAd, getChannel and
        // releaseLoadLock must only be called after it.
        channels = new HashMap<>();
        channelList = new ArrayList<>();
        adConfigs = new ArrayList<>();
        // 分配扩展数据索引并注册 Activity 生命周期监听
        activityIndex = ActivityLifecycleManager.getInstance().nextIndex++;
        ActivityCallbackAdapter lifecycleCallback = new ActivityCallbackAdapter() {
            // Rises on each onPause and falls on each onSaveState, but never goes below zero.
            private int pauseDepth = 0;

            @Override
            public final void onCreate(ActivityRecord record) {
            }

            @Override
            public final void onDestroy(ActivityRecord record) {
                // 销毁该 Activity 中的所有广告控制器并释放资源
                final ActivityAdContainer container = (ActivityAdContainer) record.extras[activityIndex];
                // A null container means getAdHolder was never called for this activity, so there
                // is nothing to tear down.
                if (container != null) {
                    List<PageController> controllers = container.controllers;
                    if (controllers != null) {
                        for (PageController controller : controllers) {
                            // Controllers already marked destroyed are skipped, so their slots and
                            // pages are not released twice.
                            if (controller.destroyed) continue;

                            // A resumed controller is paused first, so it goes through its normal
                            // pause path before it is marked destroyed.
                            if (controller.resumed) {
                                controller.pause();
                            }
                            controller.destroyed = true;

                            // 释放所有广告位
                            int groupCount = controller.getGroupCount();
                            for (int i = 0; i < groupCount; i++) {
                                PageGroup group = controller.getGroup(i);
                                for (AdSlot holder : group.holders) {
                                    if (holder.active) holder.deactivate();
                                    // The slot's ad reference is cleared after release, so the
                                    // slot never points at a released ad.
                                    if (holder.ad != null) {
                                        holder.ad.release();
                                        holder.ad = null;
                                    }
                                }
                                if (group.pending != null) {
                                    // Queued loads are drained one by one, and each is marked
                                    // done.
                                    while (group.pending.size() > 0) {
                                        PageGroup.PendingLoad pendingLoad = group.pending.removeFirst();
                                        pendingLoad.done = true;
                                    }
                                }
                            }
                            // Groups are cleared only after the loop, because getGroupCount and
                            // getGroup read them during the loop.
                            controller.groupMap = null;
                            controller.groups = null;
                            List<Page> pages = controller.pages;
                            if (pages != null) {
                                // The field is nulled before disposal starts, and pages are
                                // disposed from the local copy.
                                controller.pages = null;
                                for (Page page : pages) {
                                    page.dispose();
                                }
                            }
                        }
                    }

                    // 清理 Handler 中的待执行任务
                    Handler handler = container.handler;
                    if (handler != null) {
                        // Passing null removes every pending callback and message on this handler,
                        // not just one token.
                        handler.removeCallbacksAndMessages(null);
                        container.handler = null;
                    }
                }
            }

            @Override
            public final void onStop(ActivityRecord record) {
                // 暂停所有控制器
                final ActivityAdContainer container = (ActivityAdContainer) record.extras[activityIndex];
                if (container != null) {
                    List<PageController> controllers = container.controllers;
                    if (controllers != null) {
                        for (PageController controller : controllers) {
                            // Controllers are paused on stop, not on pause, so a partly covered
                            // activity keeps its ads running.
                            controller.pause();
                        }
                    }
                }
            }

            @Override
            public final void onResume(ActivityRecord record) {
                // 恢复所有控制器
                final ActivityAdContainer container = (ActivityAdContainer) record.extras[activityIndex];
                if (container != null) {
                    List<PageController> controllers = container.controllers;
                    if (controllers != null) {
                        for (PageController controller : controllers) {
                            controller.resume();
                        }
                    }
                }
            }

            @Override
            public final void onPause(ActivityRecord record) {
                ++pauseDepth;
            }

            @Override
            public final void onSaveState(ActivityRecord record) {
                // 计数归零时视为应用已隐藏
                if (pauseDepth > 0) {
                    pauseDepth--;
                }
                if (pauseDepth == 0) {
                    logger.debug("App:hided");
                }
            }
        };
        ActivityLifecycleManager.getInstance().globalDispatcher.addCallback(lifecycleCallback);
    }

    /**
     * 无广告模式：通知各 Activity 中的广告控制器
     */
    public final void clearAds() {
        logger.debug("noAds");

        // The activity count is read once; records are then read by index 0 to count minus one.
        int activityCount = ActivityLifecycleManager.getInstance().getActivityCount();
        for (int i = 0; i < activityCount; i++) {
            ActivityStack stack = ActivityLifecycleManager.getInstance().activityStack;
            // The list is refreshed before each read, so records.get(i) sees the stack's current
            // contents.
            stack.updateList();
            final ActivityRecord record = stack.records.get(i);
            final ActivityAdContainer container = (ActivityAdContainer) record.extras[activityIndex];
            if (container != null) {
                List<PageController> controllers = container.controllers;
                if (controllers != null) {
                    for (PageController controller : controllers) {
                        controller.refreshPages();
                    }
                }
            }
        }
    }

    /**
     * 开启无广告模式时拦截非视频广告的加载，拦截时通过回调返回错误
     */
    public boolean isNoAdsBlocked(AdConfig adConfig, AdCallback<PageLoad> callback) {
        boolean noAds;
        SdkContext sdkContext = SdkContext.getInstance();
        SdkContext.ValueDefaults valueGetter = sdkContext.params.get("user.noAds");
        // When no "user.noAds" param exists, the shared defaults are read, and false is used when
        // no value is set. For example, with noAds true a BANNER_AD slot gets onError with code 10
        // and the method returns true, while a VIDEO_AD slot returns false.
        noAds = (valueGetter == null ? sdkContext.defaults : valueGetter).orDefaultBoolean(false);

        if (noAds) {
            // 视频广告不受影响
            if (adConfig.type != AdType.VIDEO_AD) {
                callback.onError(new LoadException(10, "No advertising has been opened"), "No advertising has been opened");
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前 Activity 的广告容器，不存在时创建
     */
    public ActivityScope getAdHolder(Activity activity) {
        // Finishing or destroyed activities are rejected, so no container is attached to an
        // activity that is already going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            throw new IllegalStateException("Invalid activity state!");
        }
        ActivityLifecycleManager activityManager = ActivityLifecycleManager.getInstance();
        ActivityRecord record = activityManager.activityStack.findRecord(activity);
        ActivityAdContainer extras = (ActivityAdContainer) record.extras[activityIndex];
        // The container is created lazily and stored in the record, so later calls for the same
        // activity return the same instance.
        if (extras == null) {
            extras = new ActivityAdContainer(activity);
            record.extras[activityIndex] = extras;
        }
        return extras;
    }

    /**
     * 将广告加载请求分发到对应渠道
     */
    public void loadAd(AdSlot holder, AdCallback<PageLoad> adCallback) {
        // A cancelled callback gets no onError; the request is dropped without any notice.
        if (adCallback.isCancelled()) return;

        AdConfig adConfig = holder.adConfig;

        // 当前已设置无广模式，取消非视频广告加载
        if (isNoAdsBlocked(adConfig, adCallback)) return;

        String channelId = adConfig.id;
        // adConfig.id is matched against the channelName that addChannel used as the key.
        AdChannel channel = channels.get(channelId);
        if (channel == null) {
            final String errorMessage = "Can't found channel:" + adConfig.id;
            adCallback.onError(new LoadException(6, errorMessage), errorMessage);  // 找不到广告渠道
            return;
        }

        // A null or unsupported type is reported by loadRequest with error code 5.
        channel.loadRequest(holder, adCallback);
    }

    /**
     * 注册广告渠道
     */
    public void addChannel(AdChannel channel) {
        if (channel == null) {
            throw new IllegalArgumentException("channel is null!");
        }
        // Clearing the list makes its size differ from the map's, so the next getChannel rebuilds
        // it. A channel whose name is already registered replaces the old one.
        channelList.clear();
        channels.put(channel.channelName, channel);
    }

    /**
     * 根据广告类型通知对应渠道的加载限流器
     */
    public void releaseLoadLock(AdSlot holder) {
        AdConfig adConfig = holder.adConfig;
        String moduleId = adConfig.id;
        AdChannel channel = channels.get(moduleId);
        if (channel != null) {
            LoadLimiter limiter;

            switch (adConfig.type) {
                case IN_AD:
                    limiter = channel.unlimitedQueue;
                    break;
                case VIDEO_AD:
                    limiter = channel.waitQueue;
                    break;
                case BANNER_AD:
                    limiter = channel.abortQueue;
                    break;
                case NATIVE_AD:
                    limiter = channel.waitNoCancelQueue;
                    break;
                case OPEN_APP_AD:
                    limiter = channel.waitCancelQueue;
                    break;
                default:
                    // Types outside the five handled ones unlock nothing.
                    return;
            }

            limiter.unlock(holder);
        }
    }

    // --------------------------------------------------------------------
    // SINGLETON
    // --------------------------------------------------------------------

    /** The singleton instance. */
    public static AdManager instance;

    /**
     * 获取广告管理器单例实例（双重检查锁定）
     */
    public static AdManager getInstance() {
        // The instance is created on first call; the second null check inside the lock stops two
        // threads from each creating one.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据索引获取广告渠道
     */
    public AdChannel getChannel(int position) {
        // The list is rebuilt from the map values when the sizes differ, so positions follow
        // HashMap order and not the order of registration. For example, right after addChannel the
        // list size is 0 while the map holds 2 channels, so the list is refilled. With no channels
        // at all, get throws IndexOutOfBoundsException.
        if (channelList.size() != channels.size()) {
            channelList.clear();
            channelList.addAll(channels.values());
        }
        return channelList.get(position);
    }

    /**
     * [Activity级广告容器] 每个 Activity 独立的广告容器
     *
     * @Description 继承自 ActivityScope，存放于 Activity 记录的扩展数组中，由 AdManager 创建
     */
    public static final class ActivityAdContainer extends ActivityScope {
        /**
         * Created by getAdHolder for a given activity and stored at activityIndex in that
         * activity's record extras.
         */
        public ActivityAdContainer(Activity activity) {
            super(activity);
        }
    }
}
