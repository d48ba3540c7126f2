/*
 * Two-button message dialog: the title and message given to the constructor are bound to their
 * views in onCreate. Each button runs its optional action and then dismisses. Back presses and
 * outside touches cannot close it.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.internal.X.AppHelper;

import app.sdk.core2.IdRes;
import app.sdk.core2.LayoutRes;

public class TipsDialog extends BaseDialog {
    public CharSequence title;
    public CharSequence msg;

    public TipsDialog(Context context, CharSequence title, CharSequence msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }

    /**
     * Read when a button is clicked, so they may be assigned after the dialog is shown. Null means
     * the button only dismisses.
     */
    public Runnable positiveAction, negativeAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is inset 50 dp from each side of the screen width.
        setContentPadding((int) AppHelper.dpToPx(getContext(), 50f), 0,
                (int) AppHelper.dpToPx(getContext(), 50f), 0);
        setContentView(LayoutRes.zenletia_dialog_tips);
        //标题
        TextView titleView = findViewById(IdRes.zenletia_title);
        //消息
        TextView msgView = findViewById(IdRes.zenletia_msg);
        titleView.setText(title);
        msgView.setText(msg);
        findViewById(IdRes.zenletia_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs before dismiss, so it still sees the dialog as showing.
                if (positiveAction != null)
                    positiveAction.run();
                dismiss();
            }
        });
        findViewById(IdRes.zenletia_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeAction != null)
                    negativeAction.run();
                dismiss();
            }
        });
        setCancelable(false);
    }
}
