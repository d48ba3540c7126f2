package app.video.feed2;

import android.view.View;

import com.zenletia.ulookvideo.activity.VideoAuthorActivity;
import com.zenletia.ulookvideo.bean.VideoListRes;

/**
 * Opens the author page for the author of the video captured at construction, using the adapter's
 * context.
 */
public class VideoSourceClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoListRes.Video video;

    public VideoSourceClickListener(VideoListAdapter adapter, VideoListRes.Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        VideoAuthorActivity.start(adapter.context, video.getAuthor());
    }
}
