/*
 * Adapts a PageController to SplashStep. A step is ready while any of the controller's groups is
 * READY, show opens a new page for the first such group, and hide calls refreshPages on the
 * controller.
 */
package app.ads.group;

import app.ads.core2.Page;
import app.ads.core2.PageController;
import app.ads.core2.PageGroup;

/**
 * 基于页面控制器的 SplashStep
 */
public class ControllerStep implements SplashStep {
    public PageController controller;

    public ControllerStep(PageController controller) {
        this.controller = controller;
    }

    @Override
    public final void show() {
        PageGroup pageGroup = findReadyGroup();
        if (pageGroup != null) {
            Page page = controller.createPage();
            page.groupName = pageGroup.name;
            page.showLoading = false;
            // bindView runs before open so the subclass can attach its view holder or listener to
            // the page first.
            bindView(page);
            page.open();
        }
    }

    public void bindView(Page page) {
        // 由子类重写
        throw null;
    }

    @Override
    public final void hide() {
        controller.refreshPages();
    }

    @Override
    public final boolean isReady() {
        return findReadyGroup() != null;
    }

    /**
     * Scans groups in index order and returns the first READY one. With no groups, or none ready,
     * it returns null, and show then does nothing.
     */
    public final PageGroup findReadyGroup() {
        for (int i = 0, count = controller.getGroupCount(); i < count; i++) {
            PageGroup pageGroup = controller.getGroup(i);
            if (pageGroup.state == PageGroup.GroupState.READY) {
                return pageGroup;
            }
        }
        return null;
    }
}
