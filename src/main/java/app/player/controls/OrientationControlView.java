/*
 * Controller that switches the hosting activity's requested orientation between landscape and
 * portrait. initView() adds a VodControlView whose full-screen button is rewired to
 * toggleOrientation(), and onClick() routes the inherited controls by view id. toggleOrientation()
 * and each player-state change both end in updatePadding(), which insets the content by the
 * display cutout's height on the edge that matches the requested orientation.
 */
package app.player.controls;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;

import com.zenletia.ulookvideo.R;

import player.ui.StandardController;
import xyz.doikki.videocontroller.component.VodControlView;

import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;
import xyz.doikki.videoplayer.player.VideoView;

public class OrientationControlView extends StandardController {

    /**
     * Full-screen button of the added component; it is selected after a switch to landscape and
     * deselected after a switch to portrait or on entering full screen.
     */
    public View orientationButton;

    public OrientationControlView(Context context) {
        super(context, null, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fullscreen) {
            toggleOrientation();
        } else if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        } else if (id == R.id.iv_play) {
            togglePlay();
        } else if (id == R.id.back) {
            stopFullScreen();
        } else {
            // Only the play and replay branches reach startFullScreen(). Unmatched ids return first.
            if (id == R.id.thumb) {
                mControlWrapper.start();
            } else {
                if (id != R.id.iv_replay) {
                    return;
                }
                mControlWrapper.replay(true);
            }
            mControlWrapper.startFullScreen();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The component shows no bottom progress. Its button has its own listener, so its clicks call
        // toggleOrientation() directly.
        VodControlView orientationComponent = new VodControlView(getContext());
        orientationComponent.showBottomProgress(false);
        orientationButton = orientationComponent.findViewById(R.id.fullscreen);
        orientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOrientation();
            }
        });
        addControlComponent(new IControlComponent[]{orientationComponent});
    }

    /**
     * Outside full screen a tap starts full screen; in full screen it toggles the controls. The
     * tap is always consumed.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (!mControlWrapper.isFullScreen()) {
            mControlWrapper.startFullScreen();
            return true;
        }
        if (mControlWrapper.isShowing()) {
            mControlWrapper.hide();
        } else {
            mControlWrapper.show();
        }
        return true;
    }


    @Override
    public void onPlayerStateChanged(int nextState) {
        super.onPlayerStateChanged(nextState);
        switch (nextState) {
            // Entering full screen clears the button's selected state; every other player state
            // hides the controls.
            case VideoView.PLAYER_FULL_SCREEN:
                orientationButton.setSelected(false);
                break;
            default:
                hide();

                break;
        }
        updatePadding();

    }

    public void toggleOrientation() {

        // Without an activity neither the orientation nor the button state changes, and padding is
        // not recomputed.
        if (mActivity == null) return;
        // Any requested value other than landscape, such as portrait or unspecified, switches to
        // landscape; only landscape switches back to portrait.
        int orientation = mActivity.getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The old value drives the selection: portrait becomes landscape and selects the button,
        // landscape becomes portrait and deselects it.
        orientationButton.setSelected(orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        updatePadding();
    }

    public final void updatePadding() {

        if (mActivity == null || !hasCutout()) {
            return;
        }

        int orientation = mActivity.getRequestedOrientation();
        // The cutout height becomes padding on one edge: with a height of 80 pixels, landscape
        // gives left padding 80 and portrait gives top padding 80.
        int delta = getCutoutHeight();

        // Other orientations, such as reverse landscape, leave the current padding untouched.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                setPadding(delta, 0, 0, 0);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                setPadding(0, delta, 0, 0);
                break;
        }
    }


    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        // This runs after super.setMediaPlayer, so the orientation listener the base call set is
        // removed again.
        mOrientationHelper.setOnOrientationChangeListener(null);
    }

}
