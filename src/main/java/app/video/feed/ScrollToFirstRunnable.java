package app.video.feed;

/**
 * Posted to the pager so that page 0 starts only after the pager has created its child pages.
 */
public class ScrollToFirstRunnable implements Runnable {
    public final VideoFeedFragment fragment;

    public ScrollToFirstRunnable(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFeedFragment.startPlay(fragment, 0);
    }
}
