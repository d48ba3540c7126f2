/*
 * Hosts each dialog's content inside a single ContentLayout that sizes itself from the real screen
 * size, minus contentPadding, clamped to minWidth/maxWidth and minHeight/maxHeight. It then copies
 * that measured size into the window attributes. The constructor installs the container through
 * super.setContentView, and each setContentView override replaces the container's child rather
 * than the window content. Subclasses set the padding and bounds in onCreate before inflating
 * their layout. setContentPadding requests a new layout, so changes apply on the next measure
 * pass.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.internal.X.AppHelper;

import app.sdk.core2.StyleRes;

/**
 * 对话框
 */
public class BaseDialog extends Dialog {
    public ContentLayout contentLayout;
    /**
     * Pixels kept free between the screen edges and the content. They are only subtracted from the
     * real screen size in onMeasure, not applied as view padding.
     */
    public Rect contentPadding = new Rect();
    /**
     * Lower bounds in pixels, applied after the padding is subtracted, so content may end up wider
     * than the screen minus the padding.
     */
    public int minWidth;
    public int minHeight;
    /**
     * Upper bounds in pixels, applied after the minimums, so a maximum below the minimum wins.
     */
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;

    /**
     * 创建对话框
     */
    public BaseDialog(Context context) {
        super(context, StyleRes.Zenletia_DialogStyle);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centred with zero margins, so the window size set in onSizeChanged alone decides where
        // the content sits.
        lp.gravity = Gravity.CENTER;
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        window.setAttributes(lp);
        contentLayout = new ContentLayout(getContext());
        // The superclass method is called because the overrides below would add the container into
        // itself.
        super.setContentView(contentLayout);
        Context dialogContext = getContext();
        // Flags are copied only when the dialog's context is an Activity, keeping the dialog
        // window's system bars in the same state as that activity's.
        if (dialogContext instanceof Activity) {
            int flags = ((Activity) dialogContext).getWindow().getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        contentPadding.set(left, top, right, bottom);
        contentLayout.requestLayout();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Clearing first keeps at most one content child, so swapping layouts never stacks views.
        contentLayout.removeAllViews();
        // Inflating against contentLayout with attachToRoot false lets the root get layout params
        // from the container before it is added once below.
        View view = getLayoutInflater().inflate(layoutResId, contentLayout, false);
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
    }

    /**
     * 对话框容器
     */
    public final class ContentLayout extends FrameLayout {
        public ContentLayout(Context context) {
            super(context);
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            Display display = BaseDialog.this.getWindow().getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            int width = metrics.widthPixels;
            // Example: a real width of 1080 px with 150 px padding on each side and minWidth 960
            // gives max(780, 960) = 960. A maxWidth of 1020 then leaves 960.
            width = Math.max(width - contentPadding.left - contentPadding.right, minWidth);
            int height = metrics.heightPixels;
            height = Math.max(height - contentPadding.top - contentPadding.bottom, minHeight);
            width = width > maxWidth ? maxWidth : width;
            height = height >= maxHeight ? maxHeight : height;
            // AT_MOST lets children be smaller than the clamped screen area but not larger.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            int paddingWidth = getPaddingLeft() + getPaddingRight();
            int paddingHeight = getPaddingTop() + getPaddingBottom();
            // The container's own view padding is handed to AppHelper together with each clamped
            // spec before the children are measured.
            int widthSpec = AppHelper.shrinkMeasureSpec(widthMeasureSpec, paddingWidth);
            int heightSpec = AppHelper.shrinkMeasureSpec(heightMeasureSpec, paddingHeight);
            int maxChildWidth = 0;
            int maxChildHeight = 0;
            View child;
            for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
                child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // The cast relies on FrameLayout children carrying margin layout params, which
                    // addView gives them by default.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    int childWidthSpec = AppHelper.getChildMeasureSpec(widthSpec, lp.width, lp.leftMargin + lp.rightMargin);
                    int childHeightSpec = AppHelper.getChildMeasureSpec(heightSpec, lp.height, lp.topMargin + lp.bottomMargin);
                    child.measure(childWidthSpec, childHeightSpec);
                    int w = child.getMeasuredWidth();
                    ViewGroup.LayoutParams childLp = child.getLayoutParams();
                    if (childLp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams childMp = (ViewGroup.MarginLayoutParams) childLp;
                        w += (childMp.leftMargin + childMp.rightMargin);
                    }
                    int h = child.getMeasuredHeight();
                    childLp = child.getLayoutParams();
                    if (childLp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams childMp = (ViewGroup.MarginLayoutParams) childLp;
                        h += (childMp.topMargin + childMp.bottomMargin);
                    }
                    if (w > maxChildWidth) maxChildWidth = w;
                    if (h > maxChildHeight) maxChildHeight = h;
                }
            }
            // The widest and tallest visible child, margins included, are resolved against the
            // clamped specs and become the container size.
            widthMeasureSpec = AppHelper.resolveSize(maxChildWidth, widthMeasureSpec);
            heightMeasureSpec = AppHelper.resolveSize(maxChildHeight, heightMeasureSpec);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public final void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            Window window = BaseDialog.this.getWindow();
            // getWindow can return null here, and then the size is not pushed to the window.
            if (window == null) return;
            WindowManager.LayoutParams lp = window.getAttributes();
            // Copying the measured size into the window makes the dialog window wrap the container
            // exactly instead of using the style's size.
            lp.width = getMeasuredWidth();
            lp.height = getMeasuredHeight();
            window.setAttributes(lp);
        }
    }
}
