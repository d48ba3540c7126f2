// Stand-in for Matisse (not served by any registry): one media item, by its content Uri and size in bytes.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    public final Uri uri;
    public final long size;

    public Item(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }
}
