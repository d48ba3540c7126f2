/*
 * Raw-typed binder that shows a Float rating on the RatingBar it wraps.
 */
package nativead.view;

import android.view.View;
import android.widget.RatingBar;

public final class RatingBarBinder implements AssetViewBinder {
    public final RatingBar ratingBar;

    public RatingBarBinder(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public final void setValue(Object value) {
        Float rating = (Float) value;
        // A null rating sets the bar to 0 instead of failing on unboxing; any value that is not a
        // Float already threw at the cast.
        if (rating == null) {
            ratingBar.setRating(0);
        } else {
            ratingBar.setRating(rating);
        }
    }

    @Override
    public final View getView() {
        return ratingBar;
    }
}
