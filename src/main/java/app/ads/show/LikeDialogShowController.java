/*
 * Shows the like dialog after five seconds with no touch or key input. When the delay ends, a
 * consumer waits for a RESUMED activity, shows the dialog there if LikeDialog.shouldShowLike
 * allows, and then finishes the controller. lifecycleListener restarts or cancels the countdown on
 * each input event and finishes the controller once no activity is left. finish is one-way: it
 * clears the handler, removes the listener and drops the runnable.
 */
package app.ads.show;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.dialog2.LikeDialog;
import app.lifecycle.ActivityCallbackAdapter;
import app.lifecycle.ActivityCallbacks;
import app.lifecycle.ActivityConsumer;
import app.lifecycle.ActivityLifecycleManager;
import app.lifecycle.ActivityRecord;
import app.lifecycle.LifecycleState;
import app.log.upload.Logger;

/**
 * [点赞弹窗展示控制器] 控制点赞弹窗的展示时机与生命周期管理
 *
 * @Description 调度一个 5 秒的延迟任务，到期后在进入 RESUMED 状态的 Activity 上展示点赞弹窗。
 *              监听 Activity 的触摸和按键事件，用户操作期间取消延迟任务，操作结束后重新调度
 */
public class LikeDialogShowController {

    public Handler handler = new Handler();               // 用于延迟调度的 Handler
    public boolean started;
    public boolean closed;                                // 控制器是否已关闭
    public boolean delayPending;                          // 是否正在等待延迟展示任务执行
    public Logger logger = new Logger("ShowLikeTask");    // 日志工具
    /**
     * Runs on the handler after the delay and hands the real work to a consumer for the next
     * RESUMED activity.
     */
    public Runnable delayedShowRunnable = new Runnable() {
        @Override
        public final void run() {
            // 监听 RESUMED 状态的 Activity，在其上展示点赞弹窗
            ActivityLifecycleManager.getInstance().addConsumer(LifecycleState.RESUMED, new ActivityConsumer() {
                @Override
                public final void accept(ActivityRecord record) {
                    final Activity activity = record.activity;
                    logger.debug("show: activity: " + activity.getClass());
                    // 满足展示条件时才展示
                    if (LikeDialog.shouldShowLike()) {
                        final LikeDialog dialog = new LikeDialog(activity);
                        dialog.show();
                    }
                    // finish runs whether or not the dialog was shown, so only one attempt is made
                    // per controller.
                    finish();  // 处理完成后关闭控制器
                }
            }, true);
        }
    };
    public ActivityCallbacks lifecycleListener = new ActivityCallbackAdapter() {

        private int keyDepth;                            // 按键事件深度（按下/抬起配对）
        private boolean touchDown;                       // 是否正在触摸

        // While a touch or key is held the countdown is cancelled; once input stops, a new
        // five-second countdown starts.
        private void rescheduleShow() {
            if (touchDown || keyDepth > 0) {
                cancelDelayedShow();  // 用户正在操作，取消展示
            } else {
                scheduleDelayedShow(LikeDialogShowController.this);  // 无操作，重新调度展示
            }
        }

        @Override
        public final void onDestroy(ActivityRecord record) {
            super.onDestroy(record);
            // The count is checked after the parent's onDestroy, so zero means the last activity
            // is gone.
            if (ActivityLifecycleManager.getInstance().getActivityCount() == 0) {
                finish();  // 已没有 Activity 时，关闭控制器
            }
        }

        @Override
        public final boolean onPreTouchEvent(ActivityRecord record, MotionEvent event) {
            // Only down, up and cancel change the touch state; moves and other actions return
            // early without restarting the countdown.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDown = true;  // 记录触摸按下状态
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    touchDown = false;
                    break;
                default:
                    return false;
            }
            rescheduleShow();
            return false;
        }

        @Override
        public final boolean onPreKeyEvent(ActivityRecord record, KeyEvent event) {
            // 忽略锁定类按键（CAPS/SCROLL/NUM LOCK）及与对应 META 标志值相同的键码
            final int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_CAPS_LOCK
                    || keyCode == KeyEvent.KEYCODE_SCROLL_LOCK
                    || keyCode == KeyEvent.KEYCODE_NUM_LOCK
                    || keyCode == KeyEvent.META_CAPS_LOCK_ON
                    || keyCode == KeyEvent.META_NUM_LOCK_ON
                    || keyCode == KeyEvent.META_SCROLL_LOCK_ON) {
                return false;
            }
            int action = event.getAction();
            // On ACTION_UP the depth never drops below zero, so an unmatched up event cannot leave
            // a negative count. The repeats of a held key count as one press.
            if (action == KeyEvent.ACTION_DOWN) {
                // A negative depth is reset to zero on the next key press.
                if (keyDepth < 0) {
                    keyDepth = 0;  // 重置异常深度
                } else if (event.getRepeatCount() == 0) {
                    keyDepth++;    // 按下增加深度
                }
            } else if (action == KeyEvent.ACTION_UP) {
                if (keyDepth > 0) {
                    keyDepth--;    // 弹起减少深度
                }
            }
            logger.debug("onKeyEvent: " + keyDepth);
            rescheduleShow();
            return false;
        }
    };

    public final void finish() {
        // Later calls return here, so the teardown runs only once.
        if (closed) {
            return;
        }
        logger.debug("finish");
        delayPending = false;
        closed = true;
        // Pending posts are removed before the handler reference is dropped.
        handler.removeCallbacksAndMessages(null);  // 移除所有延迟任务
        handler = null;
        ActivityLifecycleManager.getInstance().globalDispatcher.removeCallback(lifecycleListener);
        delayedShowRunnable = null;
    }

    public final void cancelDelayedShow() {
        // The runnable is removed only while a countdown is pending, which keeps calls after
        // finish away from the handler.
        if (delayPending) {
            logger.debug("cancelDelayShow");
            handler.removeCallbacks(delayedShowRunnable);  // 取消延迟任务
            delayPending = false;
        }
    }

    public static void scheduleDelayedShow(LikeDialogShowController owner) {
        long delay = 5000L;                         // 延迟时长（5秒）
        // Any earlier countdown is cancelled first, so only one delayed show is ever queued.
        owner.cancelDelayedShow();                  // 先取消已有的延迟任务
        owner.delayPending = true;
        owner.logger.debug("delayShow:" + delay);
        owner.handler.postDelayed(owner.delayedShowRunnable, delay);  // 重新调度延迟展示
    }
}
