package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import app.sdk.core2.LayoutRes;

/**
 * Shown while a request runs; only the code that opened it closes it.
 */
public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(LayoutRes.zenletia_dialog_loading);
    }
}
