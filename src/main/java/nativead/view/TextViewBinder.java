/*
 * Raw-typed binder that puts a CharSequence value into the TextView it wraps.
 */
package nativead.view;

import android.view.View;
import android.widget.TextView;

public final class TextViewBinder implements AssetViewBinder {
    public final TextView textView;

    public TextViewBinder(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void setValue(Object value) {
        // A String passes this cast, but a value such as a Number throws ClassCastException.
        CharSequence data = (CharSequence) value;
        textView.setText(data);
    }

    @Override
    public final View getView() {
        return textView;
    }
}
