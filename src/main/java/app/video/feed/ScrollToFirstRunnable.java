package app.video.feed;

/**
 * Posted to the pager so that page 0 starts only after the pager has created its child pages.
 */
public class ScrollToFirstRunnable implements Runnable {
    public final VideoFeedFragment outerFragment;

    public ScrollToFirstRunnable(VideoFeedFragment videoFeedFragment) {
        this.outerFragment = videoFeedFragment;
    }

    @Override
    public void run() {
        VideoFeedFragment.startPlay(outerFragment, 0);
    }
}
