/*
 * Request body for paged video lists, holding a video type, page, video id and a first-open flag,
 * inu. The create factories fill inu from a shared FirstOpenTracker and make that tracker on first
 * use; the constructor takes inu directly.
 */
package com.zenletia.ulookvideo.body;

import android.content.Context;

import app.startup.FirstOpenTracker;

public class VideoListReq extends BaseReq {
    public int video_type;
    public int page;
    public long video_id;
    public int inu;


    /**
     * Shortcut for video type 0 and video id 0.
     */
    public static VideoListReq create(Context context, int page) {
        return create(context, 0, page, 0);
    }


    public static VideoListReq create(Context context, int video_type, int page) {
        return create(context, video_type, page, 0);
    }

    public static VideoListReq create(Context context, int video_type, int page, long video_id) {
        if (FirstOpenTracker.instance == null) {
            FirstOpenTracker.instance = new FirstOpenTracker(context);
        }
        // inu is 1 when the tracker reports a first open and 0 otherwise. The tracker is shared,
        // so later requests reuse its firstOpen value.
        int inu = FirstOpenTracker.instance.firstOpen ? 1 : 0;
        return new VideoListReq(video_type, page, video_id, inu);
    }

    public VideoListReq(int video_type, int page, long video_id, int inu) {
        this.video_type = video_type;
        this.page = page;
        this.video_id = video_id;
        this.inu = inu;
    }

    public int getInu() {
        return inu;
    }

    public int getPage() {
        return page;
    }

    public long getVideo_id() {
        return video_id;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setInu(int inu) {
        this.inu = inu;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }
}
