package app.media.filter;

import com.zhihu.matisse.MimeType;

import java.util.HashSet;

/**
 * Holds only MimeType.GIF. ImageSizeFilter builds a new one on each check.
 */
public class GifMimeSet extends HashSet<MimeType> {

    public GifMimeSet(ImageSizeFilter filter) {
        super() ;
        add(MimeType.GIF) ;
    }

}
