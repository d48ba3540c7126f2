package app.ads.layout;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * [裁剪图片布局容器] 通过 ClipDrawable 对两张重叠图片分别进行水平裁剪
 *
 * @Description 基于 RelativeLayout 封装的自定义视图，内部包含两个重叠的 ImageView（左图和右图）。
 *              左图的 ClipDrawable 以起始侧为基准裁剪，右图以末尾侧为基准裁剪，
 *              通过各自的 level 控制可见比例
 */
public final class ClippedImageLayout extends RelativeLayout {
    public ImageView leftImage, rightImage;              // 左半部分和右半部分图片视图
    public int width = 0, height = 0;                    // 手动设置的宽高（0 表示自适应 WRAP_CONTENT）

    /**
     * Levels run from 0 to 10000 (10000), and level 5000 shows half the width.
     * The level is stored on the ImageView, so it also applies to drawables set later.
     */
    public final void resetLevels() {
        leftImage.setImageLevel(0);                        // 初始左侧图片完全裁剪（不可见）
        rightImage.setImageLevel(10000);  // 初始右侧图片完全显示
    }

    public final void setLeftDrawable(Drawable drawable) {
        if (drawable.getConstantState() == null) return;   // 无法获取常量状态则跳过
        // This wraps a new instance built from the constant state, not the passed drawable. A
        // drawable without a constant state leaves the current image as it is.
        ClipDrawable clipDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(),
                Gravity.START, ClipDrawable.HORIZONTAL);   // 从左侧开始水平裁剪
        leftImage.setImageDrawable(clipDrawable);
    }

    public final void setRightDrawable(Drawable drawable) {
        if (drawable.getConstantState() == null) return;   // 无法获取常量状态则跳过
        ClipDrawable clipDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(),
                Gravity.END, ClipDrawable.HORIZONTAL);     // 从右侧开始水平裁剪
        rightImage.setImageDrawable(clipDrawable);
    }

    public ClippedImageLayout(Context context, int id, int width, int height, int padding) {
        super(context);

        this.width = width;
        this.height = height;

        setTag(id);                                        // 设置视图标记为指定 ID
        setPadding(padding, padding, padding, padding);    // 设置内边距

        // A width or height of 0 means WRAP_CONTENT, so an exact size of 0 cannot be requested. No
        // layout rules are set, so both images overlap at the same position.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (this.width == 0) ? RelativeLayout.LayoutParams.WRAP_CONTENT : this.width,
                (this.height == 0) ? RelativeLayout.LayoutParams.WRAP_CONTENT : this.height
        );

        // 创建左侧图片视图并添加到布局
        leftImage = new ImageView(getContext());
        leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(leftImage, layoutParams);

        // 创建右侧图片视图并添加到布局
        rightImage = new ImageView(getContext());
        rightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(rightImage, layoutParams);

        resetLevels();                                     // 初始化图片裁剪级别
    }
}
