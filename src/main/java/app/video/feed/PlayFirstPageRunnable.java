/*
 * Runnable that starts feed playback at position 0; VideoFeedFragment posts it after the first
 * page of videos arrives.
 */
package app.video.feed;

public class PlayFirstPageRunnable implements Runnable {
    public final VideoFeedFragment fragment;

    public PlayFirstPageRunnable(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFeedFragment.startPlay(fragment, 0);
    }
}
