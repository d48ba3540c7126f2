/*
 * Native-ad step that places each opened page's view into a container ViewGroup: bindView gives
 * the page a holder whose prepare adds the view and whose destroy removes it. ProgressPage sets
 * container before showing the step, and prepare and destroy use whatever container is set when
 * they run.
 */
package app.ads.group;

import android.view.ViewGroup;

import app.ads.core2.Page;
import app.ads.core2.PageHolder;
import nativead.view.NativeAdAssigner;
import nativead.view.NativeAdConfig;
import nativead.view.NativeAdView;

/**
 * 广告页面容器
 */
public final class ContainerStep extends ControllerStep {
    public ViewGroup container;

    public ContainerStep(NativeAdConfig controller, String pageName) {
        super(controller);
    }

    @Override
    public final void bindView(Page page) {
        ((NativeAdAssigner) page).container = new PageHolder<NativeAdView>() {
            @Override
            public void prepare() {
                ContainerStep.this.container.addView(getView());
            }

            @Override
            public void destroy() {
                ContainerStep.this.container.removeView(getView());
            }
        };
    }
}
