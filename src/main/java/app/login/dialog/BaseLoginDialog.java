/*
 * Sets up the shared frame of the login dialogs: touches outside do not close it, it has 50 dp
 * side padding, a 320 dp minimum width and no minimum height.
 */
package app.login.dialog;

import android.content.Context;
import android.os.Bundle;

import app.dialog2.BaseDialog;

public class BaseLoginDialog extends BaseDialog {
    public BaseLoginDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        int padding = (int) com.facebook.internal.X.AppHelper.dpToPx(getContext(), 50.0F);
        setContentPadding(padding, 0, padding, 0);
        int width = (int) com.facebook.internal.X.AppHelper.dpToPx(getContext(), 320.0F);
        // A negative conversion result leaves the inherited minimum width in place.
        if (width >= 0) {
            minWidth = width;
            if (contentLayout != null) {
                contentLayout.requestLayout();
            }
        }

        minHeight = 0;

        // The layout is asked again after the height reset, whether or not the width changed.
        if (contentLayout != null) {
            contentLayout.requestLayout();
        }
    }

}
