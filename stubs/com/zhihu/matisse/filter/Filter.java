// Stand-in for Matisse (not served by any registry): the base of the app's item filters. The system picker applies none.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter checks; items of other types pass. */
    protected abstract Set<MimeType> constraintTypes();

    /** Returns why the item is rejected, or null if it passes. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of the constraint types. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(context.getContentResolver(), item.uri)) {
                return true;
            }
        }
        return false;
    }
}
