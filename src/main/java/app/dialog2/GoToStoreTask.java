/*
 * Delayed task that opens the store page for the dialog's app, which also marks it liked, then
 * cancels the dialog.
 */
package app.dialog2;

public final class GoToStoreTask extends LikeDialog.DelayedTask {
    public final LikeRatingListener listener;

    public GoToStoreTask(LikeRatingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void perform() {
        //打开商店页
        LikeDialog.openStorePage(listener.dialog);
        //关闭对话框
        listener.dialog.cancel();
    }
}
