package app.video.feed;

public class PlayFirstRunnable implements Runnable {
    public final VideoListFragment fragment;

    public PlayFirstRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Posted after a refresh so the first row plays once the list has laid it out. The refreshed
     * rows go in under a leading is_ad 2 row (RefreshCallback), so the first video row is then 1.
     */
    @Override
    public void run() {
        fragment.playAt(fragment.videoList.get(0).getIs_ad() == 2 ? 1 : 0);
    }
}
