/*
 * Handles taps on the header's ic_more icon in VideoListAdapter by ignoring them.
 */
package app.video.feed2;

import android.view.View;

public class NoOpMoreClickListener implements View.OnClickListener {

    public NoOpMoreClickListener(VideoListAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
        // To do nothing :-)
    }
}
