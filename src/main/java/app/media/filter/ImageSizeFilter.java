/*
 * Rejects GIF picks in the Matisse picker that are narrower than minWidth, shorter than minHeight
 * or larger than maxSize, and lets every other item through. constraintTypes and filter each build
 * a fresh GifMimeSet, so GIF is the only type checked. filter first tests the item's MIME type,
 * then reads the bitmap bounds and item.size, and returns an IncapableCause when a limit fails.
 * maxSize uses the same unit as item.size, and the message converts it with getSizeInMB.
 */
package app.media.filter;

import android.content.Context;
import android.graphics.Point;

import java.util.Set;

import com.zenletia.ulookvideo.R;
import com.zhihu.matisse.internal.entity.Item;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

public class ImageSizeFilter extends Filter {

    public int minWidth;
    public int minHeight;
    public int maxSize;

    public ImageSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new GifMimeSet(this);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        boolean isGif = false ;
        for (MimeType mimeType : new GifMimeSet(this)) {
            if (mimeType.checkType(context.getContentResolver(), item.uri)) {
                isGif = true ;
                break ;
            }
        }
        // A null cause means the item is accepted, so non-GIF items skip the size check entirely.
        if (!isGif) {
            return null ;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.uri);
        // Values equal to a limit pass. Only a smaller dimension or a larger item.size rejects.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return new IncapableCause(1, context.getString(R.string.error_gif, minWidth,
                    String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize)))) ;
        }
        return null ;
    }
}
