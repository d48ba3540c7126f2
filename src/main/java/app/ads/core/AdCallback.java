package app.ads.core;

/**
 * [广告加载回调接口]
 * 通用的广告加载结果回调，支持成功返回和错误处理
 */
public interface AdCallback<T> {
    /**
     * 广告加载成功回调
     * @param t 广告加载结果
     */
    void onSuccess(T t);

    /**
     * 广告加载失败回调
     * @param error 错误对象，包含异常信息
     * @param reason 字符串描述的具体失败原因
     */
    void onError(Throwable error, String reason);

    /**
     * 检查广告加载回调是否已被取消
     * @return 为 true 时不再发起加载
     */
    boolean isCancelled();
}
