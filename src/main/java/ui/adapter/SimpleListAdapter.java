/*
 * A ListView-style adapter that keeps its own copy of the items. Each row is rendered by reusing
 * or inflating a ViewHelper for a single layout, which is then handed to the subclass's bind.
 */
package ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.callback.AdapterItem;
import ui.adapter.callback.ItemBinder;

public abstract class SimpleListAdapter<T> extends BaseAdapter implements AdapterItem<T>, ItemBinder<T> {

    public final int layoutId;
    public final Context context;
    public final List<T> items;

    /**
     * The helper tagged on convertView is reused when it was made from layoutId; otherwise a new
     * row is inflated. The helper's position is updated before bind runs.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        ViewHelper helper = ViewHelper.obtain(context, convertView, parent, layoutId, position);
        bind(helper, item, position);

        return helper.itemView;
    }

    /**
     * A null list becomes empty, and the list is copied, so later changes to the caller's list do
     * not reach the adapter.
     */
    public SimpleListAdapter(Context context, int layoutId, List<T> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = new ArrayList<>(items);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions at or past the end of the list are reported as disabled.
        return position < items.size();
    }

}
