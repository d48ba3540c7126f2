/*
 * When run, it does nothing if the controller is closed. Otherwise it adds the controller's input
 * listener to the global dispatcher and starts the five-second like-dialog countdown.
 */
package app.ads.show;

import app.lifecycle.ActivityLifecycleManager;

/**
 * [恢复显示任务] 重新注册控制器的生命周期监听并重新调度延迟展示
 *
 * @Description 控制器未关闭时，将其生命周期回调重新注册到 ActivityLifecycleManager，
 *              并重新调度延迟的点赞弹窗展示
 */
public final class ResumeShowTask implements Runnable {

    public final LikeDialogShowController owner;  // 所属的展示控制器

    public ResumeShowTask(LikeDialogShowController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.closed) {
            return;   // 控制器已关闭，不执行任何操作
        }
        ActivityLifecycleManager.getInstance().globalDispatcher.addCallback(owner.lifecycleListener);  // 恢复生命周期监听
        LikeDialogShowController.scheduleDelayedShow(owner);  // 重新调度延迟的点赞弹窗展示
    }
}
