/*
 * Routes one child view's long click to a LongClickCallback, together with the position captured
 * at bind time. The stored callback is cast on each event.
 */
package ui.adapter;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseRecyclerAdapter.ChildCallback callback;
    public final int position;

    public ItemLongClickListener(BaseRecyclerAdapter baseRecyclerAdapter, BaseRecyclerAdapter.ChildCallback childCallback,
                                 int position) {
        this.callback = childCallback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // A true result tells Android the long click was consumed, so no ordinary click follows
        // it.
        return ((BaseRecyclerAdapter.LongClickCallback) callback).onLongClick(v, position);
    }
}
