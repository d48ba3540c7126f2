/*
 * Callback for a click on an item's other view, with its position.
 */
package app.video.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemOtherClick(int position, View v);
}
