package app.player.controls;

import android.content.Context;

import player.core.controller.BaseMiniView;

/**
 * canShowControls() is always false here, and the layout id is 0.
 */
public class MiniPlayerView extends BaseMiniView {
    public MiniPlayerView(Context context) {
        super(context, null, 0);
    }

    @Override
    public boolean canShowControls() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
