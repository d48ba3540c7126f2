package app.sdk.core;

import android.text.TextUtils;

import java.util.Comparator;

public final class LibraryOrderComparator implements Comparator {

    public LibraryOrderComparator(SdkManager manager) {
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

    /**
     * Returns -1 when r depends on l, so l sorts first. Unrelated libs compare equal, and the
     * stable sort keeps their list order.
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
        return 0;
    }
}
