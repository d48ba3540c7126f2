package app.ads.group;

/**
 * 开屏广告预制页面
 */
public interface SplashStep {
    /**
     * 开始显示
     */
    void show();

    /**
     * 隐藏时
     */
    void hide();

    /**
     * 判断页面是否可用
     */
    boolean isReady();
}
