// Stand-in for the Facebook Audience Network SDK public API (not served by any registry): plain, no real ads.
package com.facebook.ads;

/** Banner sizes: full width, fixed height in dp. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "height " + height;
    }
}
