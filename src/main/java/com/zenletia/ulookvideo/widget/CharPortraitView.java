package com.zenletia.ulookvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text avatar for a user without a picture: the first character of the name, white on a
 * coloured square or circle. setName sets the name, setRound(round) draws it, round or square.
 */
public class CharPortraitView extends View {

    public String name = "";
    public boolean round;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CharPortraitView(Context context) {
        this(context, null);
    }

    public CharPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.rgb(0xff, 0x2d, 0x55));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the name whose first character is shown; null shows nothing.
     */
    public CharPortraitView setName(String name) {
        this.name = name == null ? "" : name;
        return this;
    }

    /**
     * Draws the portrait again, as a circle when round is true.
     */
    public CharPortraitView setRound(boolean round) {
        this.round = round;
        invalidate();
        return this;
    }

    /**
     * The character shown: the name's first letter, in upper case.
     */
    public String getPortraitText() {
        String text = name.trim();
        return TextUtils.isEmpty(text) ? "" : text.substring(0, text.offsetByCodePoints(0, 1)).toUpperCase();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (round) {
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, backgroundPaint);
        } else {
            canvas.drawRect(0, 0, width, height, backgroundPaint);
        }
        textPaint.setTextSize(Math.min(width, height) / 2f);
        float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getPortraitText(), width / 2f, baseline, textPaint);
    }
}
