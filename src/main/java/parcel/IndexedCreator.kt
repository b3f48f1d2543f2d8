package parcel

import android.os.Parcel
import android.os.Parcelable
import app.savestate.AbstractSavedState

/**
 * Parcelable creators that R8 merged into one class, chosen by index; the code uses only
 * index 3, AbsSavedState's CREATOR, which reads back EMPTY_STATE.
 */
class IndexedCreator(@Suppress("unused") private val index: Int) : Parcelable.ClassLoaderCreator<AbstractSavedState> {
    override fun createFromParcel(source: Parcel, loader: ClassLoader?): AbstractSavedState {
        val superState = source.readParcelable<Parcelable>(loader)
        check(superState == null) { "superState must be null" }
        return AbstractSavedState.EMPTY_STATE
    }

    override fun createFromParcel(source: Parcel): AbstractSavedState = createFromParcel(source, null)

    override fun newArray(size: Int): Array<AbstractSavedState?> = arrayOfNulls(size)
}
