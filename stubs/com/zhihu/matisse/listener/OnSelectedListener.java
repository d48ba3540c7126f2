// Stand-in for Matisse (not served by any registry): told of a selection (the stand-in's system picker reports none).
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {

    void onSelected(List<Uri> uriList, List<String> pathList);
}
