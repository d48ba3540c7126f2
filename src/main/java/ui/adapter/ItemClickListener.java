/*
 * Routes one child view's click to a callback, together with the adapter position captured at bind
 * time. onClick casts the stored callback to ClickCallback, which is the type BaseRecyclerAdapter
 * checks for before creating this listener.
 */
package ui.adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter.ChildCallback callback;
    public final int position;

    public ItemClickListener(BaseRecyclerAdapter baseRecyclerAdapter, BaseRecyclerAdapter.ChildCallback childCallback,
                             int position) {
        this.callback = childCallback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((BaseRecyclerAdapter.ClickCallback)callback).onClick(v, position);
    }
}
