/*
 * Saves and restores one checked flag alongside the superclass view state, writing it to the
 * parcel as the int 1 for true and 0 for false.
 */
package app.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import state.SavedStateCreator;

public final class CheckedSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new SavedStateCreator(2);

    public boolean checked;

    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public CheckedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckedSavedState.class.getClassLoader();
        }
        // The flag must be read after the superclass state, in the order writeToParcel writes it;
        // any int other than 1 restores as unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override // androidx.customview.view.AbsSavedState
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
