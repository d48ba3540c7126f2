/*
 * Ties a resource's View to its window attachment. attach() stores the view and callback,
 * registers an attach-state listener and calls prepare(). Attaching to a window moves PREPARING to
 * PLAYING and calls onStart. Detaching resets to NONE, calls onStop and removes the listener.
 * release() calls destroy() once for each prepare().
 */
package app.ads.core2;

import android.view.View;

public abstract class PageHolder<T extends PageLoad> {

    /**
     * 未连接
     */
    private static final int STATE_NONE = 0;

    /**
     * 正准备显示
     */
    private static final int STATE_PREPARING = 1;

    /**
     * 正在显示中
     */
    private static final int STATE_PLAYING = 2;

    /**
     * Receives onStart and onStop. It is replaced on every attach() call.
     */
    private ViewCallback callback;

    /**
     * 视图状态
     */
    protected int state = STATE_NONE;

    /**
     * Set when attach() runs prepare() and cleared when release() runs destroy(), also after the
     * view has left its window.
     */
    private boolean prepared;

    /**
     * 视图数据
     */
    public T view;

    protected abstract void prepare();


    protected abstract void destroy();


    public void bind(Page page) {
        // empty
    }


    public void release() {
        // destroy() runs once for each prepare(), whether or not the view is still in a window.
        if (prepared) {
            prepared = false;
            destroy();
        }
    }


    /**
     * Only a PREPARING holder starts, so a second attach event while PLAYING does not call onStart
     * again.
     */
    protected void onAttached() {
        if (state == STATE_PREPARING) {
            state = STATE_PLAYING;

            if (callback != null) {
                callback.onStart();
            }
        }
    }

    /**
     * Stops from PREPARING or PLAYING, so a view that detaches before it ever attached still
     * reports onStop.
     */
    protected void onDetached() {
        if (state == STATE_PREPARING || state == STATE_PLAYING) {
            state = STATE_NONE;
            if (callback != null) {
                callback.onStop();
            }
        }
    }


    /**
     * view and callback are replaced on every call, but the listener and prepare() run only from
     * STATE_NONE. After a detach, state is NONE again, so the next attach() prepares again.
     */
    public void attach(T v, ViewCallback viewCallback) {
        view = v;
        callback = viewCallback;
        if (state == STATE_NONE) {
            state = STATE_PREPARING;
            getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    PageHolder.this.onAttached();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    PageHolder.this.onDetached();
                    // Removed after the first detach, so each listener covers one attach and
                    // detach cycle.
                    getView().removeOnAttachStateChangeListener(this);
                }
            });
            prepared = true;
            prepare();
        }
    }

    /**
     * view must implement ViewProvider, or this cast throws ClassCastException.
     */
    protected View getView() {
        return ((ViewProvider) view).getView();
    }

    public interface ViewCallback {

        void onStart();

        void onStop();

    }
}
