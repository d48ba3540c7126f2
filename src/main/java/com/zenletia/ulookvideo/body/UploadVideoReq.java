/*
 * Request body for a video upload, carrying the encoded video, cover, title and type alongside
 * BaseReq's user fields.
 */
package com.zenletia.ulookvideo.body;

public class UploadVideoReq extends BaseReq{
    public String video_cover;
    public String video_encode;
    public String video_title;
    public int video_type;

    /**
     * The constructor takes the encoded video first and the cover second, which differs from the
     * field order, so callers must pass arguments in parameter order.
     */
    public UploadVideoReq(String video_encode, String video_cover, String video_title, int video_type) {
        this.video_encode = video_encode;
        this.video_cover = video_cover;
        this.video_title = video_title;
        this.video_type = video_type;
    }


    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_encode() {
        return video_encode;
    }

    public String getVideo_title() {
        return video_title;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public void setVideo_encode(String video_encode) {
        this.video_encode = video_encode;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }
}
