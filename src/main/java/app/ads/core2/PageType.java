/*
 * Ad placement kinds. path selects configs by network and builds the cache-time key; inPage marks
 * interstitial placements.
 */
package app.ads.core2;

public enum PageType {
    /**
     * 启动页
     */
    START_PAGE("w", false),
    /**
     * 插页广告
     */
    IN_PAGE("u", true);

    /**
     * 当前广告作用场景
     * 用于筛选广告配置及组成缓存时间的配置key
     */
    public String path;

    /**
     * 当前广告容器是否为插页
     */
    boolean inPage;

    PageType(String value, boolean inPage) {
        path = value;
        this.inPage = inPage;
    }

}
