/*
 * Extends the library's gesture controller with a loading spinner, a lock button and a next
 * button, and reacts to playback and screen-mode callbacks. initView finds the three views by
 * PlayerIds and registers this class as their click listener. The state callbacks then show or
 * hide the spinner and the lock button. The lock button stays hidden outside full screen, appears
 * with the controls in full screen, and its selected state mirrors the lock. Back presses are
 * consumed while locked or in full screen.
 */
package player.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 标准控制器：锁屏按钮、下一个按钮和加载进度
 */
public class StandardController extends GestureVideoController implements View.OnClickListener {

    /**
     * These fields are assigned in initView. Every state callback below dereferences them, so a
     * callback arriving before initView would throw NullPointerException.
     */
    public ProgressBar loadingView;
    public ImageView nextButton;
    public ImageView lockButton;

    public StandardController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The spinner is visible only while preparing or buffering, and each other listed state hides
     * it. States not listed leave every view unchanged.
     */
    @Override
    public void onPlayStateChanged(int playerState) {
        super.onPlayStateChanged(playerState);
        switch (playerState) {
            case VideoView.STATE_PREPARING:
                L.d("STATE_PREPARING");
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_ERROR:
                L.d("STATE_ERROR");
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                L.d("STATE_IDLE");
                // Returning to idle also clears the selected state, so the next playback starts
                // with the button showing unlocked.
                lockButton.setSelected(false);
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARED:
                L.d("STATE_PREPARED");
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_BUFFERING:
                L.d("STATE_BUFFERING");
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                L.d("STATE_BUFFERED");
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                L.d("STATE_PLAYING");
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                L.d("STATE_PAUSED");
                loadingView.setVisibility(GONE);
                break;

            // On completion the lock button is hidden and deselected, as well as the spinner being
            // hidden.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                L.d("STATE_PLAYBACK_COMPLETED");
                loadingView.setVisibility(GONE);
                lockButton.setVisibility(GONE);
                lockButton.setSelected(false);
                break;
        }
    }

    /**
     * Applies the layout for each screen mode. Then, on displays with a cutout, it recomputes the
     * lock button's side margins from the requested orientation.
     */
    @Override
    public void onPlayerStateChanged(int playerMode) {
        super.onPlayerStateChanged(playerMode);
        switch (playerMode) {
            case VideoView.PLAYER_NORMAL:
                L.d("PLAYER_NORMAL");
                // Normal mode restores match-parent width and height and hides the lock button.
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                lockButton.setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                L.d("PLAYER_FULL_SCREEN");
                // In full screen the lock button follows the controls: it is shown if they are
                // showing now and hidden otherwise. After that, onVisibilityChanged keeps the two
                // in step.
                if (isShowing()) {
                    lockButton.setVisibility(VISIBLE);
                } else {
                    lockButton.setVisibility(GONE);
                }
                break;
        }

        //全面屏适配：锁屏按钮左右默认有一个24dp的边距，横屏时再加上刘海高度
        if (mActivity != null && hasCutout()) {
            // space is 24dp converted to pixels, and landscape adds the cutout height on both
            // sides. For example, if space comes out at 72 and getCutoutHeight returns 80, both
            // margins become 152, while portrait and reverse landscape use 72. Other requested
            // orientations leave the margins as they were.
            int space = PlayerUtils.dp2px(getContext(), 24.0F);
            int cutoutHeight = getCutoutHeight();
            int request = mActivity.getRequestedOrientation();
            switch (request) {
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    ((FrameLayout.LayoutParams) lockButton.getLayoutParams()).setMargins(space, 0, space, 0);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                    ((FrameLayout.LayoutParams) lockButton.getLayoutParams()).setMargins(space, 0, space, 0);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    ((FrameLayout.LayoutParams) lockButton.getLayoutParams()).setMargins(space + cutoutHeight,
                            0, space + cutoutHeight, 0);
                    break;
            }
        }
    }

    /**
     * Must run before any callback that touches the three fields. The lock and next buttons report
     * their clicks to onClick below.
     */
    @Override
    public void initView() {
        super.initView();
        lockButton = findViewById(PlayerIds.lock);
        lockButton.setOnClickListener(this);

        nextButton = findViewById(PlayerIds.next);
        nextButton.setOnClickListener(this);

        loadingView = findViewById(PlayerIds.loading);
        FrameLayout frameLayout = findViewById(PlayerIds.native_ad_framelayout);
    }

    @Override
    public int getLayoutId() {
        return PlayerLayouts.dkplayer_layout_standard_controller;
    }

    /**
     * The button's selected state is the lock indicator. Each change also shows a short toast with
     * the locked or unlocked text.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            lockButton.setSelected(true);
            Toast.makeText(getContext(), PlayerStrings.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            lockButton.setSelected(false);
            Toast.makeText(getContext(), PlayerStrings.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only in full screen. When showing, the animation starts only if the button was GONE, so
     * an already visible button is not animated again. Hiding always sets GONE and plays anim if
     * one is given, and a null anim just skips the animation.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (mControlWrapper.isFullScreen()) {
            //在全屏时设置锁定布局隐藏和显示
            if (isVisible) {
                if (lockButton.getVisibility() == GONE) {
                    lockButton.setVisibility(VISIBLE);
                    if (anim != null) {
                        lockButton.startAnimation(anim);
                    }
                }
            } else {
                lockButton.setVisibility(GONE);
                if (anim != null) {
                    lockButton.startAnimation(anim);
                }
            }
        }
    }

    /**
     * Returns true when the press is consumed. While locked, the controls are shown with a tip and
     * the press is swallowed, so the user must unlock first. In full screen the result of
     * stopFullScreen is returned; otherwise false lets the caller handle back.
     */
    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), PlayerStrings.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return false;
    }

    /**
     * Compares view ids with if and else. A click on the lock button toggles the lock through
     * mControlWrapper.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == PlayerIds.lock) {
            mControlWrapper.toggleLockState();
        } else if (id == PlayerIds.next) {

        }
    }

    public interface OnPlayNextVideoListener {

    }

    public void setOnPlayNextVideoListener(OnPlayNextVideoListener onPlayNextVideoListener) {
    }
}
