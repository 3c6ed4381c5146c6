package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;

public final class ValueCreator implements Parcelable.Creator<IntParcelable> {
    @Override
    public final IntParcelable createFromParcel(Parcel parcel) {
        Checks.checkNotNull(parcel, "parcel");
        return new IntParcelable(parcel);
    }

    @Override
    public final IntParcelable[] newArray(int size) {
        return new IntParcelable[size];
    }
}
