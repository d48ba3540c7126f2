/*
 * Routes one child view's touch events to a TouchCallback, together with the position captured at
 * bind time. The stored callback is cast on each event.
 */
package ui.adapter;

import android.view.MotionEvent;
import android.view.View;

public class ItemTouchListener implements View.OnTouchListener {
    public final BaseRecyclerAdapter.ChildCallback callback;
    public final int position;

    public ItemTouchListener(BaseRecyclerAdapter baseRecyclerAdapter, BaseRecyclerAdapter.ChildCallback childCallback,
                             int position) {
        this.callback = childCallback;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the view's own touch handling does not receive it.
        return ((BaseRecyclerAdapter.TouchCallback) callback).onTouch(v, event, position);
    }
}
