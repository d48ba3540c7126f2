/*
 * Draws POINTS circles evenly across the width. Each is filled or grey depending on the progress,
 * which setProgress clamps to 0..100.
 */
package com.zenletia.internal.sdk.wel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of points that fill from the left as the progress (0 to 100) grows.
 */
public class PointProgressBar extends View {
    public static final int POINTS = 10;
    public int progress;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps the value, so 150 is stored as 100 and -5 as 0, then redraws.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) POINTS;
        // Each point sits in its own cell. For example, a 300x40 view gives step 30 and radius
        // min(30, 40)/3 = 10.
        float radius = Math.min(step, getHeight()) / 3f;
        // Integer division rounds down. For example, progress 45 gives 45*10/100 = 4 filled
        // points, and progress 9 gives none.
        int filled = progress * POINTS / 100;
        for (int i = 0; i < POINTS; i++) {
            paint.setColor(i < filled ? 0xFF2196F3 : 0xFFBDBDBD);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
