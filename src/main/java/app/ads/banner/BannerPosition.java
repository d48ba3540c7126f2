/*
 * Screen positions for banners, each carrying the label that the pool uses as its key.
 */
package app.ads.banner;

/**
 * 广告位置.
 */
public enum  BannerPosition {
    TOP("1"),
    BOTTOM("5"),
    ;

    public String label;
    BannerPosition(String label) {
        this.label = label;
    }
}
