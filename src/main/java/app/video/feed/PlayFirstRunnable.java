/*
 * Plays row 0 of the given VideoListFragment; requestVideoList posts it after a refresh.
 */
package app.video.feed;

public class PlayFirstRunnable implements Runnable {
    public final VideoListFragment fragment;

    public PlayFirstRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.playAt(0);
    }
}
