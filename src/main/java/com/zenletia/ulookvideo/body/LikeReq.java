/*
 * Request body naming the video to like, with BaseReq's pid, language and version.
 */
package com.zenletia.ulookvideo.body;

public class LikeReq extends BaseReq {
    public long video_id;

    public LikeReq(long video_id) {
        this.video_id = video_id;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }
}
