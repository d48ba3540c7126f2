/*
 * A generic RecyclerView adapter over an in-memory list, where each view type value is also the
 * layout inflated for that type. onCreateViewHolder wraps a new ViewHelper in the inner
 * ViewHolder, which wires the optional whole-item click listener. onBindViewHolder attaches
 * per-child click, long-click or touch listeners from two parallel lists and then calls the
 * subclass's bind. clear, setItem and addItems change the list and send the matching notify call.
 */
package ui.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.callback.AdapterItem;
import ui.adapter.callback.ItemBinder;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter implements ItemBinder<T>, AdapterItem<T> {

    public final int defaultViewType;
    public final Context context;
    public ViewListener viewListener;
    public OnItemClickListener itemClickListener;
    /**
     * childViewIds and childCallbacks are read together by index, so entry i of one pairs with
     * entry i of the other. childCallbacks must hold at least as many entries as childViewIds, or
     * binding throws IndexOutOfBoundsException.
     */
    public final ArrayList<Integer> childViewIds = new ArrayList<>();
    public final ArrayList<ChildCallback> childCallbacks = new ArrayList<>();
    public final List<T> items = new ArrayList<>();

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHelper helper;

        public ViewHolder(ViewHelper helper) {
            super(helper.itemView);
            this.helper = helper;
            onViewHolderCreated();

            // Checked when the holder is built, so a listener set after holders exist is not
            // attached to them. The click reads its position at click time through
            // getAdapterPosition.
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOuter().itemClickListener.onItemClick(ViewHolder.this, v, getAdapterPosition());
                    }
                });
            }

            if (viewListener != null) {

            }
        }

        final BaseRecyclerAdapter getOuter() {
            return BaseRecyclerAdapter.this;
        }

    }

    public BaseRecyclerAdapter(Context context, int defaultViewType) {
        this.context = context;
        this.defaultViewType = defaultViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed as the layout id, so getItemType must return layout resource ids. The
        // helper is always new here because convertView is null, and its position is -1.
        ViewHelper helper = ViewHelper.obtain(context, null, parent, viewType, -1);
        return new ViewHolder(helper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                 List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A non-empty payload list means a partial update: only helper.setItem runs, and listeners
        // and bind are skipped. With no payloads the superclass version is called, and it forwards
        // to the two-argument onBindViewHolder below.
        if (payloads != null && payloads.size() > 0) {
            viewHolder.helper.setItem(getItem(position));
        } else {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        ViewHelper helper = ((ViewHolder) viewHolder).helper;
        helper.setItem(getItem(pos));
        // Child listeners capture this adapter position at bind time and are replaced on every
        // full bind.
        int position = ((ViewHolder) viewHolder).getAdapterPosition();

        if (childViewIds.size() != 0) {
            int count = childViewIds.size();
            for (int i = 0; i < count; i++) {
                int viewId = childViewIds.get(i);
                View childView = helper.findView(viewId);
                ChildCallback callback = childCallbacks.get(i);
                // Missing child views and null callbacks are skipped. The type checks go click,
                // then long click, then touch, so a callback implementing several of these gets
                // only the first match. A callback implementing none of them is ignored.
                if (childView == null || callback == null) {
                    continue;
                }
                if (callback instanceof ClickCallback) {
                    childView.setOnClickListener(new ItemClickListener(this, callback, position));
                } else if (callback instanceof LongClickCallback) {
                    childView.setOnLongClickListener(new ItemLongClickListener(this, callback, position));
                } else if (callback instanceof TouchCallback) {
                    childView.setOnTouchListener(new ItemTouchListener(this, callback, position));
                }
            }
        }
        bind(helper, getItem(pos), pos);
    }

    public void onViewHolderCreated() {}

    public int getItemType(T item, int pos) {
        return defaultViewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move and are not tied to an item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(getItem(position), position);
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void clear() {
        // The size is taken before clearing so the removal covers every old item. Clearing 5 items
        // sends notifyItemRangeRemoved(0, 5).
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);

    }

    public void setItem(int pos, T item) {
        // Positions outside the list are ignored and nothing is notified.
        if (pos < 0 || pos >= getItemCount()) {
            return;
        }
        items.set(pos, item);
        notifyItemChanged(pos);
    }

    public void addItems(List<T> data) {
        items.addAll(data);
        // The start index is the old size: with 3 items and 2 added, the list holds 5 and
        // notifyItemRangeInserted(3, 2) is sent.
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, View view, int position);
    }

    public interface ViewListener {
    }

    public interface TouchCallback extends ChildCallback {
        boolean onTouch(View view, MotionEvent event, int position);
    }

    public interface LongClickCallback extends ChildCallback {
        boolean onLongClick(View view, int position);
    }

    public interface ClickCallback extends ChildCallback {
        void onClick(View view, int position);
    }

    public interface ChildCallback {
    }
}
