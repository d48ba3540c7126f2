package app.dialog2;

public final class GoToStoreTask extends LikeDialog.DelayedTask {
    public final DialogOwner owner;

    public GoToStoreTask(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        //打开商店页
        LikeDialog.openStorePage(owner.dialog);
        //关闭对话框
        owner.dialog.cancel();
    }
}
