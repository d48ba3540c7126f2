/*
 * Handles taps on ic_video_more in VideoListAdapter rows by doing nothing.
 */
package app.video.feed2;

import android.view.View;

public class NoOpDetailClickListener implements View.OnClickListener {

    public NoOpDetailClickListener(VideoListAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
        // To do nothing :-)
    }
}
