/*
 * A splash step made of two banner slots, one for each BannerConfig. show shows each slot that is
 * ready, hide hides every slot, and the group counts as ready when at least one slot is. Each slot
 * binds its page by installing a new BannerPresenter.
 */
package app.ads.group;

import app.ads.core2.Page;
import app.ads.banner.BannerConfig;
import app.ads.banner.BannerFactory;
import app.ads.banner.BannerPresenter;

public final class AdGroup implements SplashStep {

    public Slot[] slots;

    public AdGroup(BannerConfig first, BannerConfig second) {
        slots = new Slot[]{
                new Slot(first),
                new Slot(second)
        };
    }

    @Override
    public final void show() {
        for (ControllerStep slot : slots) {
            if (slot.isReady()) {
                slot.show();
            }
        }
    }

    @Override
    public final void hide() {
        for (Slot slot : slots) {
            slot.hide();
        }
    }

    @Override
    public final boolean isReady() {
        for (Slot step : slots) {
            if (step.isReady()) {
                return true;
            }
        }
        return false;
    }

    public static final class Slot extends ControllerStep {

        public Slot(BannerConfig config) {
            super(config);
        }

        @Override
        public final void bindView(Page page) {
            // The page must be a BannerFactory or the cast throws ClassCastException. Each bind
            // replaces the page's container with a fresh presenter.
            BannerFactory bannerPage = (BannerFactory) page;
            bannerPage.container = new BannerPresenter();
            bannerPage.container.bind(bannerPage);
        }
    }
}
