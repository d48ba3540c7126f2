/*
 * On tap, passes the video URL captured at bind time to AppUtils.showTipDialog, using the context
 * of the VideoListAdapter it was created with.
 */
package app.video.feed2;

import android.view.View;

import com.zenletia.ulookvideo.bean.VideoListRes;

import app.startup.AppUtils;

public class VideoUrlClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoListRes.Video video;

    public VideoUrlClickListener(VideoListAdapter videoListAdapter, VideoListRes.Video videoItem) {
        adapter = videoListAdapter;
        video = videoItem;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showTipDialog(adapter.context, video.getVideo_url());
    }
}
