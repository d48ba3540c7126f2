package app.media.filter;

import android.content.Context;
import android.graphics.Point;

import com.zenletia.ulookvideo.R;
import com.zhihu.matisse.internal.entity.Item;

import p.o.l.f.E.Q_2;

public class ImageSizeFilter extends p.o.l.s.S {

    public int minWidth;
    public int minHeight;
    public int maxSize;

    public ImageSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public p.o.l.f.l.H_2 P(Context context, Item item) {
        // Only items matching a type in GifMimeSet are size-checked. Every other item passes by
        // returning null.
        boolean isGif = false ;
        for (p.o.l.H_2 mimeType : new GifMimeSet(this)) {
            if (mimeType.P(context.getContentResolver(), item.y)) {
                isGif = true ;
                break ;
            }
        }
        if (!isGif) {
            return null ;
        }

        Point size = Q_2.P(context.getContentResolver(), item.y);
        // Values equal to a limit pass. Only a smaller dimension or a larger item.o rejects.
        if (size.x < minWidth || size.y < minHeight || item.o > maxSize) {
            return new p.o.l.f.l.H_2(1, context.getString(R.string.error_gif, minWidth,
                    String.valueOf(Q_2.P(maxSize)))) ;
        }
        return null ;
    }
}
