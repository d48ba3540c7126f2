/*
 * Splash screen that fills five labels in turn with a running percentage while the wrapped AdGroup
 * step shows. startPage looks up the views and starts a CountDownTimer. Each tick closes skipped
 * labels at 100%, reveals the label now filling and writes its percent. onFinish completes the
 * current label and shows the next button, whose click calls finishPage. onDestroy hides the step
 * and cancels the timer.
 */
package app.ads.group;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.sdk.core.SdkContext;

/**
 * 逐行显示进度的开屏页面，展示上下横幅广告
 */
public final class CountdownPage extends PageStep<AdGroup> {
    public CountDownTimer timer;
    public ImageButton nextButton;
    public TextView[] views;
    public String[] labels;
    public int index;

    public CountdownPage(SplashSession session, AdGroup page) {
        super(session, "p_y_p_1", page);
        layoutRes = LayoutIds.zenletia_wel_pyp1;
    }

    @Override
    public final void startPage() {
        nextButton = (ImageButton) activity.findViewById(IdIds.zenletia_ib_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        TextView titleView = (TextView) activity.findViewById(IdIds.zenletia_tv_title);
        // Colors the characters at index 0 and 5 of the layout's title text; setSpan throws if the
        // title is shorter than six characters.
        SpannableString spannableString = new SpannableString(titleView.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#db7b14")),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#db7b14")),
                5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);
        int[] labelIds = new int[]{
                IdIds.xmw_tv_down_img,
                IdIds.xmw_tv_down_files,
                IdIds.xmw_tv_unzip_img,
                IdIds.xmw_tv_unzip_file,
                IdIds.xmw_tv_create_folders
        };
        labels = new String[labelIds.length];
        views = new TextView[labelIds.length];
        // Each label's starting text is saved so every update can rebuild it as that text followed
        // by the number and "%", e.g. the text then "40%".
        for (int i = 0; i < labelIds.length; i++) {
            views[i] = (TextView) activity.findViewById(labelIds[i]);
            labels[i] = views[i].getText().toString();
        }
        index = 0;
        // The default is half a second per label, 2.5 s for five; the "pb_load_time" config value
        // replaces it unless that value is zero or negative.
        float defaultDuration = views.length * 0.5f;
        float durationSecs = SdkContext.getInstance().config
                .getChild("pb_load_time").getFloat(defaultDuration);
        if (durationSecs <= 0) {
            durationSecs = defaultDuration;
        }
        final long totalMillis = (long) (durationSecs * 1000);
        // Each label gets 100 ticks, with long division rounding down and at least 1 ms. For
        // example, 2500 ms / 500 gives a 5 ms interval.
        final long interval = Math.max(1, totalMillis / (views.length * 100));
        timer = new CountDownTimer(totalMillis, interval) {
            @Override
            public void onTick(long l) {
                // Elapsed time as a share of the whole, so it stays below labels x 100 whatever
                // the rounding of interval.
                long progress = (totalMillis - l) * (views.length * 100) / totalMillis;
                // n is the label now filling and percent its share. For example, progress 230 means
                // label 2 at 30%.
                int n = (int) (progress / 100);
                int percent = (int) (progress % 100);
                // A jump past one label, e.g. from index 1 to n 3, closes label 1 and the skipped
                // label 2 at 100% and reveals label 3, so no earlier label is left half filled.
                if (n > index) {
                    for (int k = index + 1; k < n; k++) {
                        views[k].setText(String.format("%s%s%%", labels[k], 100));
                        views[k].setVisibility(View.VISIBLE);
                    }
                    views[n].setVisibility(View.VISIBLE);
                    views[index].setText(String.format("%s%s%%", labels[index], 100));
                    index = n;
                }
                views[n].setText(String.format("%s%s%%", labels[n], percent));
            }

            @Override
            public void onFinish() {
                // A tick's percent is at most 99, so the label being filled is completed here.
                views[index].setText(String.format("%s%s%%", labels[index], 100));
                // Setting finished stops findNextStep from returning any step, so the button's
                // finishPage then ends the splash; otherwise the click moves on to the next ready
                // step.
                if (session.findNextStep() == null) {
                    session.finished = true;
                    nextButton.setImageResource(DrawableIds.zenletia_wel_ic_start);
                } else {
                    nextButton.setImageResource(DrawableIds.zenletia_wel_ic_next);
                }
                nextButton.setVisibility(View.VISIBLE);
                com.facebook.internal.X.AppHelper.fadeIn(nextButton);
            }
        };
        timer.start();
        super.startPage();
    }

    @Override
    public final void onDestroy() {
        page.hide();
        // The timer is nulled after cancel so a second onDestroy skips it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
