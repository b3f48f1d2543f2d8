/*
 * Parcelable state that carries a parent super state, with EMPTY_STATE marking its absence: the
 * Parcelable constructor maps EMPTY_STATE to null, and the Parcel constructor maps null back to
 * EMPTY_STATE.
 */
package app.savestate;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedCreator;

/**
 * Base saved state that keeps the parent's super state.
 */
public abstract class AbstractSavedState implements Parcelable {

	// Stands in for a missing super state read from a parcel.
	public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

	public static final Creator<AbstractSavedState> CREATOR = new IndexedCreator(3);

	public AbstractSavedState() {
		this.superState = null;
	}

	public AbstractSavedState(Parcelable superState) {
		if (superState == null) {
			throw new IllegalArgumentException("superState must not be null");
		}
		// Passing EMPTY_STATE stores null, so writeToParcel writes null and reading it back yields
		// EMPTY_STATE again.
		this.superState = superState != EMPTY_STATE ? superState : null;
	}

	@Override
	public final int describeContents() {
		// No special objects such as file descriptors are flagged.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(this.superState, flags);
	}

	public AbstractSavedState(Parcel source, ClassLoader loader) {
		Parcelable superState = source.readParcelable(loader);
		this.superState = superState != null ? superState : EMPTY_STATE;
	}

	public final Parcelable superState;

}
