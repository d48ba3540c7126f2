package adapter.binding;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The drop-down list of the upload screen's video types.
 */
public class DropdownPopup extends PopupWindow {

    public DropdownPopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
