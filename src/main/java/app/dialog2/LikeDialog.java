/*
 * Rating prompt that shows at most once a day until the app is recorded as liked. shouldShowLike
 * reads the "giveLike" flag and the "showLikeDate" day stamp that onCreate writes. Rating changes
 * go to a LikeRatingListener. scheduleTask runs DelayedTask objects such as GoToStoreTask and
 * ThanksToastTask, and it keeps only the latest one live.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.internal.X.AppHelper;
import com.zenletia.internal.sdk.base.view.titratingbar.TitRatingBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.sdk.core.SdkContext;
import app.sdk.core.SdkManager;
import app.sdk.core2.IdRes;
import app.sdk.core2.LayoutRes;

/**
 * 弹窗
 */
public class LikeDialog extends BaseDialog {
    /**
     * The most recently scheduled task. scheduleTask marks the previous one cancelled before
     * replacing it.
     */
    public DelayedTask task;

    public LikeDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog; only the cancel view or a task
        // does.
        setCancelable(false);
        //标记显示时间
        String todayDate = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SdkContext.getInstance().putPref("showLikeDate", todayDate);
        setContentPadding((int) AppHelper.dpToPx(getContext(), 50f), 0,
                (int) AppHelper.dpToPx(getContext(), 50f), 0);
        // At density 3, 320 dp and 340 dp are 960 and 1020 px. The content width is clamped
        // between them after the 50 dp side padding is taken off.
        int contentMinWidth = (int) AppHelper.dpToPx(getContext(), 320f);
        int contentMaxWidth = (int) AppHelper.dpToPx(getContext(), 340f);
        //最小宽度
        if (contentMinWidth >= 0) {
            minWidth = contentMinWidth;
            FrameLayout layout = contentLayout;
            if (layout != null) {
                layout.requestLayout();
            }
        }
        //最大宽度
        if (contentMaxWidth >= 0) {
            maxWidth = contentMaxWidth;
            FrameLayout layout = contentLayout;
            if (layout != null) {
                layout.requestLayout();
            }
        }
        setContentView(LayoutRes.zenletia_dialog_like);
        //关闭事件
        final TextView cancelView = findViewById(IdRes.zenletia_cancel);
        // INVISIBLE keeps the view's space, so revealing it after 3000 ms does not shift the
        // layout.
        cancelView.setVisibility(View.INVISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        SdkManager.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelView.setVisibility(View.VISIBLE);
            }
        }, 3000);
        //评分控件
        TitRatingBar ratingBar = findViewById(IdRes.zenletia_stars);
        ratingBar.setNumStars(5);
        ratingBar.setRating(0f);
        ratingBar.setClearRatingEnabled(false);
        ratingBar.setOnRatingChangeListener(new LikeRatingListener(this));
        //图片
        ImageView icon = findViewById(IdRes.zenletia_icon);
        // Shows the host app's launcher icon.
        icon.setImageResource(getContext().getApplicationInfo().icon);
    }

    /**
     * 获取是否显示弹出
     *
     * @return 显示true
     */
    public static boolean shouldShowLike() {
        //是否已点赞
        boolean like = SdkContext.getInstance().prefs.getBoolean("giveLike", false);
        //是否已显示
        String showDate = SdkContext.getInstance().prefs.getString("showLikeDate", null);
        String todayDate = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Example: with no stored date, TextUtils.equals(null, today) is false, so the dialog
        // shows unless giveLike is true. A stored date equal to today blocks it.
        return !like && !TextUtils.equals(showDate, todayDate);
    }

    public static void openStorePage(LikeDialog dialog) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Points a VIEW intent at the store details page for this app's own package name.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +
                dialog.getContext().getPackageName());
        intent.setData(uri);
        // The like flag below is written only if startActivity returns without throwing.
        dialog.getContext().startActivity(intent);
        //标记为点赞
        SdkContext.getInstance().prefs.edit().putBoolean("giveLike", true).apply();
    }

    public static void scheduleTask(LikeDialog dialog, long delayed, DelayedTask task) {
        if (dialog.task != null)
            dialog.task.cancelled = true;
        dialog.task = task;
        // The delay is in milliseconds, on the SDK handler.
        SdkManager.getHandler().postDelayed(dialog.task, delayed);
    }

    /**
     * 延时任务
     */
    public static abstract class DelayedTask implements Runnable {
        public boolean cancelled = false;

        @Override
        public void run() {
            // A task cancelled before its delay ends does nothing when it finally runs.
            if (cancelled) return;
            perform();
        }

        public abstract void perform();
    }
}
