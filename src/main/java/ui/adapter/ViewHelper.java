/*
 * Inflates one item layout and caches its child views by id, so repeated lookups skip
 * findViewById. The helper is stored as the root view's tag, and obtain reads that tag to reuse
 * the helper for a recycled view. The setters look views up through findView and return this, so
 * calls can be chained.
 */
package ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an inflated item view and caches its child views by id.
 */
public class ViewHelper {
    /**
     * A cache keyed by view id, filled lazily by findView.
     */
    public final SparseArray<View> views;
    public View itemView;
    public int layoutId;
    public int position;

    public ViewHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.layoutId = layoutId;
        this.position = position;
        this.views = new SparseArray<>();
        // attachToRoot is false, so the parent supplies only layout params and the list attaches
        // the view itself. The tag links the view back to this helper for obtain.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    /**
     * Reuses the helper tagged on convertView when it was inflated from the same layout.
     */
    public static ViewHelper obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHelper(context, parent, layoutId, position);
        }

        // Any convertView passed in must carry a ViewHelper tag, or this cast fails.
        ViewHelper holder = (ViewHelper) convertView.getTag();
        // A different layout means the recycled view cannot be reused, so a fresh view is inflated
        // and convertView is left unused.
        if (holder.layoutId != layoutId) {
            return new ViewHelper(context, parent, layoutId, position);
        }
        holder.position = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A view that is not found is also cached as null. Because get returns null for it, the
        // search is repeated on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Each setter casts to the widget type it needs, so an id of the wrong type throws
     * ClassCastException and an id that is not found throws NullPointerException.
     */
    public ViewHelper setImageResource(int viewId, int imgResId) {
        ((ImageView) findView(viewId)).setImageResource(imgResId);
        return this;
    }

    public ViewHelper setBackground(int viewId, Drawable drawable) {
        findView(viewId).setBackground(drawable);
        return this;
    }

    public ViewHelper setTextColor(int viewId, int accentColor) {
        ((TextView) findView(viewId)).setTextColor(accentColor);
        return this;
    }

    public ViewHelper setText(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    public ViewHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public void setItem(Object item) {
    }
}
