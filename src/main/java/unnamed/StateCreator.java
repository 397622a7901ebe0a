/*
 * Parcelable.Creator for BackStackState: createFromParcel passes the parcel to BackStackState's
 * Parcel constructor, and newArray returns a typed array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BackStackState from a parcel.
 */
final class StateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BackStackState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new BackStackState[size];
    }
}
