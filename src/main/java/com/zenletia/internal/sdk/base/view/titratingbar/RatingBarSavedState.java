/*
 * Saved view state that carries a rating float alongside the parent View state through a Parcel.
 * writeToParcel writes the super state and then the rating, and CREATOR reads them back in that
 * same order.
 */
package com.zenletia.internal.sdk.base.view.titratingbar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class RatingBarSavedState extends View.BaseSavedState {
    public float rating;

    public RatingBarSavedState(Parcelable superState) {
        super(superState);
    }

    public RatingBarSavedState(Parcel in, byte b) {
        super(in);
        // Read only after super(in) has consumed the parent state, mirroring the write order in
        // writeToParcel.
        rating = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(rating);
    }

    public static final Parcelable.Creator<RatingBarSavedState> CREATOR = new Parcelable.Creator<RatingBarSavedState>() {
        @Override
        public RatingBarSavedState createFromParcel(Parcel in) {
            return new RatingBarSavedState(in, (byte) 0);
        }

        @Override
        public RatingBarSavedState[] newArray(int size) {
            return new RatingBarSavedState[size];
        }
    };
}
