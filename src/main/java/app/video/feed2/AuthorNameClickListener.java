/*
 * Works like the avatar handler but is set on the author name. A tap starts VideoAuthorActivity
 * with the author of the video captured at bind time.
 */
package app.video.feed2;

import android.view.View;

import com.zenletia.ulookvideo.activity.VideoAuthorActivity;
import com.zenletia.ulookvideo.bean.VideoListRes;

public class AuthorNameClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoListRes.Video video;

    public AuthorNameClickListener(VideoListAdapter videoListAdapter, VideoListRes.Video videoItem) {
        adapter = videoListAdapter;
        video = videoItem;
    }

    @Override
    public void onClick(View view) {
        VideoAuthorActivity.start(adapter.context, video.getAuthor());
    }
}
