// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads;

public class AdSize {
    /** Width that fills the screen's width. */
    public static final int FULL_WIDTH = -1;

    public static final AdSize BANNER = new AdSize(320, 50);
    /** Full width, height chosen for the screen. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, -2);
    /** Width and height taken from the container. */
    public static final AdSize FLUID = new AdSize(-3, -4);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
