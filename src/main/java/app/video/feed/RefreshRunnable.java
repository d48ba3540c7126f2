/*
 * Runnable that calls dispatchToChildren(true) on the LazyFragment it was given.
 */
package app.video.feed;

public class RefreshRunnable implements Runnable {
    public final LazyFragment fragment;

    public RefreshRunnable(LazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dispatchToChildren(true);
    }
}
