package com.zenletia.sdk.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.formats.MediaView;

/**
 * Keeps a fixed width-to-height ratio when one side of the measure spec is exact.
 */
public class AdmobMediaView extends MediaView {
    public float aspectRatio;

    public AdmobMediaView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public AdmobMediaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdmobMediaView(Context context) {
        super(context);
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    @Override // com.google.android.gms.ads.formats.MediaView
    public void onMeasure(int i, int i2) {
        float f = this.aspectRatio;
        // A zero or negative ratio means no constraint, so MediaView measures normally.
        if (f > 0.0f) {
            int mode = View.MeasureSpec.getMode(i);
            int mode2 = View.MeasureSpec.getMode(i2);
            // 1073741824 is MeasureSpec.EXACTLY. An exact width wins over an exact height, so
            // width 300 at ratio 1.5 gives height 200, truncated.
            if (mode == 1073741824) {
                int size = View.MeasureSpec.getSize(i);
                setMeasuredDimension(size, (int) (((float) size) / f));
            } else if (mode2 == 1073741824) {
                int size2 = View.MeasureSpec.getSize(i2);
                setMeasuredDimension((int) (((float) size2) * f), size2);
            } else {
                super.onMeasure(i, i2);
            }
        } else {
            super.onMeasure(i, i2);
        }
    }

    public void setAspectRatio(float f) {
        this.aspectRatio = f;
        // Remeasures so a new ratio takes effect.
        requestLayout();
    }
}
