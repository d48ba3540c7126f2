// Stand-in for Matisse (not served by any registry): the media types a pick can choose, each with its file extensions.
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
    }

    /** Whether the content at uri is of this type: by the type the resolver reports, else by the file extension. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        String type = resolver == null ? null : resolver.getType(uri);
        if (type != null) {
            return mimeTypeName.equals(type);
        }
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (path.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
