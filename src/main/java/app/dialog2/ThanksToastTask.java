/*
 * Delayed task that shows a centred short toast with the thanks string. It then records the app as
 * liked under "giveLike", so shouldShowLike stops returning true, and cancels the rating dialog.
 */
package app.dialog2;

import android.view.Gravity;
import android.widget.Toast;

import app.sdk.core.SdkContext;
import app.sdk.core2.StringRes;

public final class ThanksToastTask extends LikeDialog.DelayedTask {
    public final LikeRatingListener listener;

    public ThanksToastTask(LikeRatingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void perform() {
        //发送Toast消息
        Toast toast = Toast.makeText(listener.dialog.getContext(),
                StringRes.zenletia_rate3, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        //标记为点赞
        SdkContext.getInstance().prefs.edit().putBoolean("giveLike", true).apply();
        //关闭对话框
        listener.dialog.cancel();
    }
}
