/*
 * Declares the single bind call that both adapters make so a subclass can fill a ViewHelper's
 * views from one item and its position.
 */
package ui.adapter.callback;

import ui.adapter.ViewHelper;

public interface ItemBinder<T> {

    void bind(ViewHelper helper, T data, int position);
}
