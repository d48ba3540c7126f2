// Stand-in for Matisse (not served by any registry): a small working replacement. Collects the settings of a pick;
// forResult starts the system picker (ACTION_GET_CONTENT) for the chosen mime types. The picker-screen settings
// (thumbnails, preview, capture, filters, listeners) are kept but not used: the system picker has its own screen.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Settings are gathered by chained calls and only forResult acts on them. Unlike Matisse, where a
 * true mediaTypeExclusive stops images and videos being picked together, this stub never reads
 * that flag, so the system picker lets them mix.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private final boolean mediaTypeExclusive;
    private final List<Filter> filters = new ArrayList<>();
    private int maxSelectable = 1;
    private boolean countable;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private int gridExpectedSize;
    private int orientation;
    private float thumbnailScale;
    private ImageEngine imageEngine;
    private OnSelectedListener onSelectedListener;
    private OnCheckedListener onCheckedListener;
    private boolean showPreview;
    private boolean originalEnable;
    private int maxOriginalSize;
    private boolean autoHideToolbar;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        filters.add(filter);
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        onCheckedListener = listener;
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        this.showPreview = showPreview;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        originalEnable = enable;
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        maxOriginalSize = size;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        autoHideToolbar = enable;
        return this;
    }

    /** Starts the system picker for result: one type family as its wildcard, else any type limited by the list. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        String[] names = new String[mimeTypes.size()];
        boolean allImages = true;
        boolean allVideos = true;
        int i = 0;
        for (MimeType type : mimeTypes) {
            names[i++] = type.toString();
            allImages &= type.toString().startsWith("image/");
            allVideos &= type.toString().startsWith("video/");
        }
        // The system picker is told only whether more than one item may be chosen, never a count.
        // With maxSelectable 3 a user can still return five items, where Matisse refuses any pick
        // past the maximum.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(allImages && !mimeTypes.isEmpty() ? "image/*"
                        : allVideos && !mimeTypes.isEmpty() ? "video/*" : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, names)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
