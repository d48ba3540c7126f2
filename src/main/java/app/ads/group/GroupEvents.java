package app.ads.group;

import app.ads.core2.PageGroup;

/**
 * Group state changes of a page controller, for its listener.
 */
public final class GroupEvents {
    public interface Listener {
        void onGroupStateChanged(PageGroup group, PageGroup.GroupState now, PageGroup.GroupState old);
    }
}
