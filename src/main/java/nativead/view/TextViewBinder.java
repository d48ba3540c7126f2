package nativead.view;

import android.view.View;
import android.widget.TextView;

public final class TextViewBinder implements ViewBinder2 {
    public final TextView textView;

    public TextViewBinder(TextView webView) {
        this.textView = webView;
    }

    @Override
    public final void setValue(Object engineOptType) {
        // The value must be a CharSequence; other types throw ClassCastException.
        CharSequence data = (CharSequence) engineOptType;
        textView.setText(data);
    }

    @Override
    public final View getView() {
        return textView;
    }
}
