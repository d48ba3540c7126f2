/*
 * Keeps one ImageView per star and a clamped float rating. setNumStars rebuilds the stars and
 * gives each a click handler. Every change, whether from a tap, from code or from a restore, goes
 * through setRating(float, boolean). That method redraws the stars and calls the listener. The
 * rating also survives a saved instance state.
 */
package com.zenletia.internal.sdk.base.view.titratingbar;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sdk.core2.DrawableRes;

/**
 * A row of stars: a tap on star n sets the rating to n (a second tap on the same star clears it
 * when clearing is enabled) and tells the listener.
 */
public class TitRatingBar extends LinearLayout {
    public int numStars;
    public float rating;
    public boolean clearRatingEnabled = true;
    public OnRatingChangeListener listener;

    public TitRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Call this before setting a rating, because setRating clamps to the current numStars. With 0
     * stars, any rating becomes 0.
     */
    public void setNumStars(int numStars) {
        this.numStars = numStars;
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(getContext());
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the lit star again gives 0 only when clearing is on. For example,
                    // with a rating of 3, tapping star 3 gives 0 and tapping star 2 gives 2.
                    float newRating = clearRatingEnabled && rating == stars ? 0f : stars;
                    setRating(newRating, true);
                }
            });
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Re-applies the kept rating to the new stars and clamps it to the new count, so it also
        // calls the listener with fromUser false.
        setRating(rating, false);
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public void setRating(float rating, boolean fromUser) {
        // Clamps to 0..numStars. For example, with 5 stars, 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0f, Math.min(rating, numStars));
        // Lights star i while i < rating, so a fraction rounds up: a rating of 2.5 lights three
        // stars and 0 lights none.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.rating
                    ? DrawableRes.zenletia_ic_star_l : DrawableRes.zenletia_ic_star_d);
        }
        // Runs on every call, even when the rating has not changed, and also on a restore.
        if (listener != null) {
            listener.onRatingChange(this, this.rating, fromUser);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setClearRatingEnabled(boolean clearRatingEnabled) {
        this.clearRatingEnabled = clearRatingEnabled;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        RatingBarSavedState state = new RatingBarSavedState(super.onSaveInstanceState());
        state.rating = rating;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState above; any other Parcelable fails this
        // cast.
        RatingBarSavedState saved = (RatingBarSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setRating(saved.rating);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(TitRatingBar ratingBar, float rating, boolean fromUser);
    }
}
