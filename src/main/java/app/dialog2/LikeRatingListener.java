package app.dialog2;

import com.zenletia.internal.sdk.base.view.titratingbar.TitRatingBar;

/**
 * Reacts to the rating in LikeDialog: four stars or more open the store page, fewer thank the
 * user; either closes the dialog a moment later.
 */
public class LikeRatingListener implements TitRatingBar.OnRatingChangeListener {
    public LikeDialog dialog;

    public LikeRatingListener(LikeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChange(TitRatingBar ratingBar, float rating, boolean fromUser) {
        if (!fromUser || rating <= 0) {
            return;
        }
        if (rating >= 4) {
            LikeDialog.scheduleTask(dialog, 500, new GoToStoreTask(this));
        } else {
            LikeDialog.scheduleTask(dialog, 500, new ThanksToastTask(this));
        }
    }
}
