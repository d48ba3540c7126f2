/*
 * Splash screen wrapping one SplashStep. applyLayout sets the layout and then starts the page,
 * which marks it started and shows the step. finishPage records one more showing and hands the
 * activity to the next ready step, or ends the splash.
 */
package app.ads.group;

import com.zenletia.internal.sdk.wel.bean.LaunchRecord;

import app.db.LaunchDatabase;
import app.db.ShowCountUpdate;

/**
 * 开屏流程中的单个页面，包装一个可展示的 SplashStep
 */
public class PageStep<T extends SplashStep> extends BaseSplashPage {
    public T page;
    public SplashSession session;
    public String pageName;
    public boolean started;

    public PageStep(SplashSession session, String pageName, T page) {
        super(session.activity);
        this.pageName = pageName;
        this.page = page;
        this.session = session;
    }

    @Override
    public final void applyLayout() {
        // The layout goes first so a subclass's startPage can find its views.
        super.applyLayout();
        startPage();
    }

    /**
     * 启动显示页面
     */
    public void startPage() {
        // From now on, started makes SplashSession.findNextStep skip this step.
        started = true;
        page.show();
    }

    @Override
    public void onDestroy() {
        // 页面关闭时隐藏
        page.hide();
    }

    /**
     * 结束当前开屏页面，记录显示次数并进入下一阶段
     */
    public final void finishPage() {
        LaunchRecord record = LaunchDatabase.getInstance().findRecord(pageName);
        // The count is written only for pages that already have a record. The update runs on the
        // database, on this thread.
        if (record != null) {
            int showCount = record.showCount + 1;
            LaunchDatabase database = LaunchDatabase.getInstance();
            database.owner.write(new ShowCountUpdate(database, pageName, showCount));
        }
        // The current step is already started, so findNextStep returns another step or null.
        PageStep step = session.findNextStep();
        if (step != null) {
            session.activity.setController(step);
        } else {
            SplashManager.getInstance().finishSplash(activity);
        }
    }
}
