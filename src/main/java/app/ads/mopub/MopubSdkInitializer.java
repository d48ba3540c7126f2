package app.ads.mopub;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import app.lifecycle.ActivityLifecycleManager;
import app.lifecycle.ActivityRecord;
import app.log.upload.Logger;
import app.sdk.core.SdkContext;

/**
 * [MoPub SDK 初始化管理器] 负责 MoPub SDK 的初始化与状态管理
 *
 * @Description 管理 MoPub SDK 的初始化流程，包括应用密钥获取、初始化状态跟踪、回调通知。
 *              初始化状态存放在 Activity 记录的扩展数组中（null 未开始，0 进行中，1 完成，-1 失败）
 */
public class MopubSdkInitializer {

    // 内部日志器，用于调试和错误记录
    public Logger logger = new Logger("MopubActivityManager");
    // Handler 实例
    public Handler handler = new Handler();
    // Activity 记录扩展数组中存储初始化状态的索引; taken with nextIndex++ when this is created,
    // so it differs from AdManager's index. Records created before that have no slot for it.
    public int adapterIndex = ActivityLifecycleManager.getInstance().nextIndex++;

    /**
     * 初始化 MoPub SDK，通过回调通知结果
     * @param activity 触发初始化的 Activity
     * @param callback 初始化结果回调接口
     */
    public void initialize(Activity activity, InitCallback callback) {
        // State is kept per Activity record, so each Activity starts its own initialization. A
        // missing record fails without storing any state.
        final ActivityLifecycleManager activityManager = ActivityLifecycleManager.getInstance();
        final ActivityRecord record = activityManager.activityStack.findRecord(activity);

        if (record == null) {
            callback.onFailure();   // Activity 记录为空，直接返回失败
        } else {
            // 从扩展数组中获取当前初始化状态
            Integer result = (Integer) record.extras[adapterIndex];
            if (result == null) {
                // 状态未设置，开始初始化流程
                record.extras[adapterIndex] = result = 0;

                // 从 SDK 配置中读取 MoPub 应用密钥
                String appKey = SdkContext.getInstance().config.getChild("as").getChild("s_7").getString();
                if (TextUtils.isEmpty(appKey)) {
                    // 应用密钥为空，记录警告并返回失败
                    String tag = logger.tag;
                    if (Logger.enabled) {
                        Logger.warnPrinter.print(Logger.logLevel, tag, "Mopub app key (unit id) not found.", null);
                    }
                    callback.onFailure();
                    // Nothing here clears -1, so later calls for this Activity fail without
                    // retrying.
                    record.extras[adapterIndex] = -1;
                    return;
                }

                // 构建 SDK 配置
                SdkConfiguration config = new SdkConfiguration.Builder(appKey).build();
                try {
                    // 异步初始化 MoPub SDK，监听初始化完成
                    MoPub.initializeSdk(activity, config, new SdkInitializationListener() {
                        @Override
                        public final void onInitializationFinished() {
                            logger.debug("onInitializationFinished");
                            // The state becomes 1 only after the callback returns. A call made
                            // from inside the callback still sees 0 and also succeeds.
                            callback.onSuccess();   // 初始化成功
                            record.extras[adapterIndex] = 1;   // 标记为已完成初始化
                        }
                    });
                } catch (Exception ex) {
                    // 初始化异常，记录错误并返回失败
                    Logger.logError(logger.tag, "initializeSdk failed.", ex);
                    callback.onFailure();
                    record.extras[adapterIndex] = -1;   // 标记为初始化失败
                }
            } else if (result < 0) {
                // 初始化失败，返回失败回调
                callback.onFailure();
            } else {
                // 初始化已开始或已完成，直接回调成功
                callback.onSuccess();
            }
        }
    }

    // 单例实例
    public static MopubSdkInitializer instance;

    /**
     * SDK 初始化结果回调接口
     */
    public interface InitCallback {
        void onSuccess();   // SDK 初始化成功
        void onFailure();   // SDK 初始化失败
    }

    /**
     * 获取初始化实例（双重检查锁定单例）
     */
    public static MopubSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (MopubSdkInitializer.class) {
                if (instance == null) {
                    instance = new MopubSdkInitializer();
                }
            }
        }
        return instance;
    }
}
