/*
 * Splash screen that shows a native ad in a container while a progress bar counts up over a
 * configured time. When the timer ends, the next row appears and its button calls finishPage.
 * onDestroy hides the step and cancels the timer.
 */
package app.ads.group;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zenletia.internal.sdk.wel.view.PointProgressBar;

import app.sdk.core.SdkContext;

/**
 * 以进度条作为倒计时的开屏页面，在容器中展示原生广告
 */
public final class ProgressPage extends PageStep<ContainerStep> {
    public CountDownTimer timer;
    public ViewGroup container;
    public PointProgressBar progressBar;
    public View nextLayout;
    public ImageButton nextButton;

    public ProgressPage(SplashSession session, ContainerStep page) {
        super(session, "p_y_p_2", page);
        layoutRes = LayoutIds.zenletia_wel_pyp2;
    }

    @Override
    public final void startPage() {
        container = (ViewGroup) activity.findViewById(IdIds.zenletia_layout_content);
        // Must be set before super.startPage shows the step, so the holder that ContainerStep
        // binds has a container to add the ad view to.
        page.container = container;
        progressBar = (PointProgressBar) activity.findViewById(IdIds.zenletia_pbp_progress);
        nextLayout = activity.findViewById(IdIds.zenletia_ll_next);
        nextButton = (ImageButton) activity.findViewById(IdIds.zenletia_ib_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        // Duration in seconds comes from "pn_load_time", and is 6 when that value is zero or
        // negative.
        float durationSecs = SdkContext.getInstance().config
                .getChild("pn_load_time").getFloat(6);
        if (durationSecs <= 0) {
            durationSecs = 6;
        }
        final long totalMillis = (long) (durationSecs * 1000);
        // Aims for 100 ticks: 6 s gives 6000 ms in total and a 60 ms interval.
        final long interval = (long) (1000 * durationSecs / 100.0f);
        timer = new CountDownTimer(totalMillis, interval) {
            @Override
            public void onTick(long l) {
                // Elapsed time in whole intervals, e.g. 1800 ms elapsed at 60 ms gives 30;
                // onFinish then sets the bar to 100.
                int progress = (int) ((totalMillis - l) / interval);
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(100);
                nextLayout.setVisibility(View.VISIBLE);
                com.facebook.internal.X.AppHelper.fadeIn(nextLayout);
                // With no further ready step, the session is marked finished so the click ends the
                // splash, and the button shows the start image.
                if (session.findNextStep() == null) {
                    session.finished = true;
                    nextButton.setImageResource(DrawableIds.zenletia_wel_ic_start);
                } else {
                    nextButton.setImageResource(DrawableIds.zenletia_wel_ic_next);
                }
            }
        };
        timer.start();
        super.startPage();
    }

    @Override
    public final void onDestroy() {
        page.hide();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
