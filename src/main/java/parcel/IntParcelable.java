/*
 * Wraps a single int so it can travel in a Parcel. writeToParcel writes the value, and CREATOR
 * rebuilds the object through the Parcel constructor, which reads that int back.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class IntParcelable implements Parcelable {
    public static final ValueCreator CREATOR = new ValueCreator();
    public int value;

    public IntParcelable(int value) {
        this.value = value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // A null parcel writes nothing instead of throwing.
        if (parcel != null) {
            parcel.writeInt(this.value);
        }
    }

    public IntParcelable(Parcel parcel) {
        this(0);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.value = parcel.readInt();
    }
}
