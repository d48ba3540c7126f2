package app.video.feed;

/**
 * Calls LazyFragment.dispatchToChildren with true for the held fragment.
 */
public class RefreshRunnable implements Runnable {
    public final LazyFragment manager;

    public RefreshRunnable(LazyFragment holder) {
        this.manager = holder;
    }

    @Override
    public void run() {
        manager.dispatchToChildren(true);
    }
}
