package app.media.filter;

import java.util.HashSet;

/**
 * Holds only H_2.GIF. ImageSizeFilter builds a new one on each check.
 */
public class GifMimeSet extends HashSet<p.o.l.H_2> {

    public GifMimeSet(ImageSizeFilter filter) {
        super() ;
        add(p.o.l.H_2.GIF) ;
    }

}
