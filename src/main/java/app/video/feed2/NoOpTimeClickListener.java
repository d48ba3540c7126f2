/*
 * Handles taps on ic_video_more in VideoTimeAdapter rows by doing nothing.
 */
package app.video.feed2;

import android.view.View;

public class NoOpTimeClickListener implements View.OnClickListener {

    public NoOpTimeClickListener(VideoTimeAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
        // To do nothing :-)
    }
}
