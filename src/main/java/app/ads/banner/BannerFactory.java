/*
 * Banner page that passes its container to each BannerAd it loads; if the container is still null
 * at that point, the ad's start reports an error.
 */
package app.ads.banner;

import app.ads.core2.Page;
import app.ads.core2.PageController;
import app.ads.core2.PageHolder;
import app.ads.core2.PageLoad;

/**
 * 广告占位控制器.
 */
public class BannerFactory extends Page<BannerFactory> {

    public PageHolder<BannerAd> container;

    public BannerFactory(PageController controller) {
        super(controller);
    }

    @Override
    public void onLoaded(PageLoad result) {
        BannerAd b = (BannerAd) result;
        b.container = container;
    }
}
