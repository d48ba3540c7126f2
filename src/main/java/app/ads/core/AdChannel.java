package app.ads.core;

import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.AdType;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;

/**
 * [广告渠道基类] 定义广告加载渠道的抽象接口和加载策略控制
 *
 * @Description 所有广告平台渠道的基类，负责管理特定类型广告的加载请求和限流策略。
 *              根据广告类型（插页、视频、Banner、原生、开屏）交给不同模式（WAIT/ABORT/NO_LIMIT）
 *              的加载限流器，并定义抽象的加载接口供子类实现具体平台逻辑
 */
public abstract class AdChannel {
    /**
     * Each limiter forwards to exactly one fetch method. IN_AD goes to fetchUnlimited, VIDEO_AD to
     * fetchWaiting, BANNER_AD to fetchAborting, NATIVE_AD to fetchCancelable and OPEN_APP_AD to
     * fetchSingle.
     */
    public String channelName;         // 广告渠道名称

    // 插页广告：NO_LIMIT 模式
    public LoadLimiter unlimitedQueue = new LoadLimiter(LoadLimiter.LimitMode.NO_LIMIT, false) {
        @Override
        public final void doLoad(AdSlot holder, AdCallback<PageLoad> callback) {
            fetchUnlimited(holder, callback);
        }
    };
    // 视频广告：WAIT 模式
    public LoadLimiter waitQueue = new LoadLimiter(LoadLimiter.LimitMode.WAIT, true) {
        @Override
        public final void doLoad(AdSlot holder, AdCallback<PageLoad> callback) {
            fetchWaiting(holder, callback);
        }
    };
    // Banner 广告：ABORT 模式
    public LoadLimiter abortQueue = new LoadLimiter(LoadLimiter.LimitMode.ABORT, true) {
        @Override
        public final void doLoad(AdSlot holder, AdCallback<PageLoad> callback) {
            fetchAborting(holder, callback);
        }
    };
    // 原生广告：WAIT 模式
    public LoadLimiter waitNoCancelQueue = new LoadLimiter(LoadLimiter.LimitMode.WAIT, false) {
        @Override
        public final void doLoad(AdSlot holder, AdCallback<PageLoad> callback) {
            fetchCancelable(holder, callback);
        }
    };
    // 开屏广告：WAIT 模式
    public LoadLimiter waitCancelQueue = new LoadLimiter(LoadLimiter.LimitMode.WAIT, true) {
        @Override
        public final void doLoad(AdSlot holder, AdCallback<PageLoad> callback) {
            fetchSingle(holder, callback);
        }
    };

    /**
     * 设置广告渠道名称
     */
    public AdChannel(String channelName) {
        // AdManager registers the channel under this name and looks it up by the config id, so the
        // two must match.
        this.channelName = channelName;
    }

    /**
     * 抽象方法：加载视频类型广告（等待模式）
     * @param holder 广告位
     * @param callback 广告加载回调
     */
    public abstract void fetchWaiting(AdSlot holder, AdCallback<PageLoad> callback);

    /**
     * 抽象方法：加载 Banner 类型广告（中止模式）
     * @param holder 广告位
     * @param callback 广告加载回调
     */
    public abstract void fetchAborting(AdSlot holder, AdCallback<PageLoad> callback);

    /**
     * 抽象方法：加载插页类型广告
     * @param holder 广告位
     * @param callback 广告加载回调
     */
    public abstract void fetchUnlimited(AdSlot holder, AdCallback<PageLoad> callback);

    /**
     * 抽象方法：加载原生类型广告
     * @param holder 广告位
     * @param callback 广告加载回调
     */
    public abstract void fetchCancelable(AdSlot holder, AdCallback<PageLoad> callback);

    /**
     * 抽象方法：加载开屏类型广告
     * @param holder 广告位
     * @param callback 广告加载回调
     */
    public abstract void fetchSingle(AdSlot holder, AdCallback<PageLoad> callback);

    /**
     * 根据广告类型选择对应的加载限流器并发起加载请求
     */
    public void loadRequest(AdSlot holder, AdCallback<PageLoad> callback) {
        AdConfig adConfig = holder.adConfig;
        AdType type = adConfig.type;

        // 空类型保护
        if (type == null) {
            callback.onError(new LoadException(5, "Unit type is null."), "Unit type is null.");
            return;
        }
        // Keep this mapping in step with AdManager.releaseLoadLock, which unlocks the same limiter
        // for each type after a show.
        switch (type) {
            case IN_AD:
                unlimitedQueue.load(holder, callback);
                break;
            case VIDEO_AD:
                waitQueue.load(holder, callback);
                break;
            case BANNER_AD:
                abortQueue.load(holder, callback);
                break;
            case NATIVE_AD:
                waitNoCancelQueue.load(holder, callback);
                break;
            case OPEN_APP_AD:
                waitCancelQueue.load(holder, callback);
                break;
            default:
                String errorMessage = "Unsupported unit type: " + adConfig.type;
                callback.onError(new LoadException(5, errorMessage), errorMessage);
                break;
        }
    }
}
