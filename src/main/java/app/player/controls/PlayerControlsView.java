/*
 * Gesture controller built on the video_player_controls layout that adds a lock button, a
 * play-next button, a buffering bar and an end-of-video countdown. Player callbacks drive these
 * views: play-state changes toggle the buffering bar, progress updates show the countdown in the
 * last five seconds, and screen-mode changes show the lock only in full screen, with side margins
 * widened for a display cutout. onVisibilityChanged() shows and hides lock and next together with
 * the controls. A click on next is passed to the detail screen behind playNextListener, which
 * limits repeated plays in full screen.
 */
package app.player.controls;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.VideoDetailActivity;
import com.zenletia.ulookvideo.activity.VideoDetailNextListener;

import app.startup.AppUtils;

import app.util.LogUtil;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.player.VideoView;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Overlay with lock, play-next and countdown views. These fields are assigned in initView(), and
 * the callbacks below use them without null checks, except countdownView.
 */
public class PlayerControlsView extends GestureVideoController implements View.OnClickListener {

    public ImageView lockButton;
    public ImageView nextButton;
    public ProgressBar bufferingBar;
    public TextView countdownView;

    /**
     * Marker type with no methods; the click handler casts it to VideoDetailNextListener to reach
     * the owning activity.
     */
    public interface PlayNextListener {

    }

    public void setCloseNativeAdListener(CloseNativeAdListener closeNativeAdListener) {
    }

    public interface CloseNativeAdListener {

    }

    /**
     * Set through setOnPlayNextVideoListener(); while it is null, a click on the next button does
     * nothing.
     */
    public PlayNextListener playNextListener;

    public PlayerControlsView(Context context) {
        super(context, null, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_player_controls;
    }

    @Override
    public void initView() {
        // The id lookups below come after super.initView(), which inflates the layout returned by
        // getLayoutId() into this view.
        super.initView();
        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);

        nextButton = findViewById(R.id.play_next);
        nextButton.setOnClickListener(this);

        bufferingBar = findViewById(R.id.loading);
        countdownView = findViewById(R.id.tv_show_count_down);
        FrameLayout adContainer = findViewById(R.id.ad_layout_container);
    }

    @Override
    public void onPlayStateChanged(int playerState) {
        super.onPlayStateChanged(playerState);
        // The buffering bar is shown only while preparing or buffering; every other listed state
        // hides it, and states not listed leave it as it is.
        switch (playerState) {
            case VideoView.STATE_IDLE:
                L.d("STATE_IDLE");
                // Going idle also clears the lock's selected state.
                lockButton.setSelected(false);
                bufferingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                L.d("STATE_PREPARING");
                bufferingBar.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                L.d("STATE_PREPARED");
                bufferingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                L.d("STATE_PLAYING");
                bufferingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                L.d("STATE_PAUSED");
                bufferingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
                L.d("STATE_ERROR");
                bufferingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_BUFFERING:
                L.d("STATE_BUFFERING");
                bufferingBar.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                L.d("STATE_BUFFERED");
                bufferingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                L.d("STATE_PLAYBACK_COMPLETED");
                bufferingBar.setVisibility(GONE);
                // Completion hides the lock as well as deselecting it, unlike idle, which only
                // deselects it.
                lockButton.setVisibility(GONE);
                lockButton.setSelected(false);

                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        super.setProgress(duration, position);
        if (countdownView != null) {
            // Example: duration 120000 ms and position 117400 ms give remaining 2600, so the
            // countdown shows 2 because integer division drops the fraction; at exactly 5000 it
            // shows 5, and at 5001 it is hidden.
            int remaining = duration - position;
            // show the countdown during the last five seconds
            if (remaining <= 5000) {
                AppUtils.logLong(Log.DEBUG, LogUtil.newBuilder("position\uff1a")
                        .append(position / 1000)
                        .toString());
                countdownView.setVisibility(VISIBLE);
                int seconds = remaining / 1000;
                // The string resource is used as a format pattern that receives the whole seconds.
                String text = String.format(mActivity.getString(R.string.player_next_countdown), seconds);
                countdownView.setText(text);
            } else {
                // earlier in the video, e.g. after a seek back or on the next video
                countdownView.setVisibility(GONE);
            }
            // Reaching the end hides the view again even though a remaining time of 0 took the
            // show branch above.
            if (duration == position) {
                AppUtils.logLong(Log.DEBUG, "duration == position");
                countdownView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int nextState) {
        super.onPlayerStateChanged(nextState);
        // Normal mode resets the controller to fill its parent and always hides the lock; full
        // screen shows the lock only while the controls are showing. Other modes change neither.
        switch (nextState) {
            case VideoView.PLAYER_NORMAL:
                L.d("PLAYER_NORMAL");

                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                lockButton.setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                L.d("PLAYER_FULL_SCREEN");
                if (isShowing()) {
                    lockButton.setVisibility(VISIBLE);
                } else {
                    lockButton.setVisibility(GONE);
                }

                break;
        }

        // Lock margins are adjusted only when an activity is attached and the screen has a cutout.
        if (mActivity == null || !hasCutout()) {
            return;
        }

        int orientation = mActivity.getRequestedOrientation();
        // The base margin is 24 dp converted to pixels; at a density of 3 that is 72.
        int deltaX = PlayerUtils.dp2px(getContext(), 24.0F);
        int deltaY = getCutoutHeight();

        FrameLayout.LayoutParams layoutParams;
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                layoutParams = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                // Landscape adds the cutout height to the base: with 72 px and a cutout of 90 px
                // each side margin becomes 162. Portrait and reverse landscape use the base margin
                // alone.
                deltaX += deltaY;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                layoutParams = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                layoutParams = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                break;
            // Any other requested orientation returns without touching the margins.
            default:
                return;
        }

        // The same value goes to the left and right margins; top and bottom are set to 0.
        layoutParams.setMargins(deltaX, 0, deltaX, 0);
    }

    /**
     * The lock animates with the controls only in full screen. The next button always follows show
     * and hide. On show, a view that is already visible is not re-animated.
     */
    @Override
    public void onVisibilityChanged(boolean show, Animation animation) {
        if (mControlWrapper.isFullScreen()) {
            if (show) {
                if (lockButton.getVisibility() == GONE) {
                    lockButton.setVisibility(VISIBLE);
                    if (animation != null) {
                        lockButton.startAnimation(animation);
                    }
                }
            } else {
                lockButton.setVisibility(GONE);
                if (animation != null) {
                    lockButton.startAnimation(animation);
                }
            }
        }

        if (show) {
            if (nextButton.getVisibility() == GONE) {
                nextButton.setVisibility(VISIBLE);
                if (animation != null) {
                    nextButton.startAnimation(animation);
                }
            }
        } else {
            nextButton.setVisibility(GONE);
            if (animation != null) {
                nextButton.startAnimation(animation);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // The lock button's selected state mirrors the lock, and each change shows a short toast.
        if (isLocked) {
            lockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            lockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * While locked, back shows the controls, shows a toast and is consumed. Otherwise
     * stopFullScreen() is called only in full screen, because && short-circuits.
     */
    @Override
    public boolean onBackPressed() {

        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }

        return mControlWrapper.isFullScreen() && stopFullScreen();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two id checks are separate ifs, but a view has one id, so at most one branch runs.
        if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        }

        if (id == R.id.play_next) {
            if (playNextListener != null) {
                // Any listener passed in must be a VideoDetailNextListener, or this cast throws
                // ClassCastException on the first click.
                VideoDetailNextListener detailPlayNextListener = (VideoDetailNextListener) playNextListener;

                VideoDetailActivity detailActivity = detailPlayNextListener.owner;
                // 播放次数+1
                VideoDetailActivity.incrementPlayAttempts(detailPlayNextListener.owner);

                // The attempt count is raised in every mode. In full screen the next video plays
                // only while the count read after the increment is below 3; at 3 or more
                // onVideoFinished() runs instead. Outside full screen playNext() runs regardless
                // of the count.
                if (detailActivity.screenMode == VideoView.PLAYER_FULL_SCREEN) {
                    if (VideoDetailActivity.getPlayAttempts(detailActivity) < 3) {
                        detailPlayNextListener.owner.playNext();
                    } else {
                        VideoDetailActivity.onVideoFinished(detailPlayNextListener.owner);
                    }
                } else {
                    detailPlayNextListener.owner.playNext();
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null makes a click on the next button do nothing.
     */
    public void setOnPlayNextVideoListener(PlayNextListener listener) {
        playNextListener = listener;
    }

    public void hideAdControls() {

    }
}
