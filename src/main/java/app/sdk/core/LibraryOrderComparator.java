package app.sdk.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class LibraryOrderComparator implements Comparator {

    public final List<SdkLib> libs;

    public LibraryOrderComparator(SdkManager manager) {
        // A copy, since the sort moves the manager's own list while it runs.
        this.libs = new ArrayList<>(manager.libs);
    }

    // true when r lists l among its dependencies
    public static boolean dependsOn(SdkLib l, SdkLib r) {
        String lName = l.getName();
        if (r.getDependencyCount() > 0) {
            for (int i=0; i < r.getDependencyCount(); ++i) {
                if (TextUtils.equals(r.getDependency(i).name, lName)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 0 for a lib without dependencies among the manager's libs, else one more than the deepest
    // of them
    public final int depth(SdkLib lib) {
        int depth = 0;
        for (SdkLib other : libs) {
            if (dependsOn(other, lib)) {
                depth = Math.max(depth, depth(other) + 1);
            }
        }
        return depth;
    }

    /**
     * Returns -1 when r depends on l, so l sorts first. Other libs sort by depth, so the order
     * stays consistent across unrelated libs; equal depths compare equal, and the stable sort
     * keeps their list order.
     */
    @Override
    public final int compare(Object left, Object right) {
        SdkLib l = (SdkLib) left;
        SdkLib r = (SdkLib) right;
        if (dependsOn(l, r)) {
            return -1;
        } else if (dependsOn(r, l)) {
            return 1;
        }
        return Integer.compare(depth(l), depth(r));
    }
}
