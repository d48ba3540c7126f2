/*
 * Extends the ads library's media view so that, when a positive aspect ratio is set, measuring
 * derives one side from whichever side the parent fixes exactly. setAspectRatio stores the ratio
 * and asks for a new layout, and onMeasure reads it on the next pass. With no exact side, or a
 * ratio of zero or less, the parent class measures as usual.
 */
package com.zenletia.sdk.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.formats.MediaView;

public class AdmobMediaView extends MediaView {
    /**
     * Width divided by height. It is zero by default, which leaves measuring to the parent class.
     */
    public float aspectRatio;

    public AdmobMediaView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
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

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = this.aspectRatio;
        if (ratio > 0.0f) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            // An exact width wins over an exact height, so width 300 at ratio 1.5 gives height
            // 200, truncated.
            if (widthMode == View.MeasureSpec.EXACTLY) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                setMeasuredDimension(width, (int) (width / ratio));
            } else if (heightMode == View.MeasureSpec.EXACTLY) {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                // Only the height is exact here, so height 200 at ratio 1.5 gives width 300.
                setMeasuredDimension((int) (height * ratio), height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatio(float ratio) {
        this.aspectRatio = ratio;
        // Without a new layout pass the changed ratio would not apply until something else
        // triggered measuring.
        requestLayout();
    }
}
