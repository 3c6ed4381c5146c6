package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub whose descriptor is fixed at construction; type 2 ignores the descriptor argument
 * and registers a hard-coded callback descriptor instead.
 */
public abstract class CallbackStub extends Binder implements IInterface {
    public final int type;

    public CallbackStub(String descriptor, int type) {
        this.type = type;
        switch (this.type) {
            case 0:
                attachInterface(this, descriptor);
                break;
            case 1:
                attachInterface(this, descriptor);
                break;
            case 2:
                // Local lookups through queryLocalInterface will only match this fixed name for
                // type 2.
                attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
                break;
            default:
                attachInterface(this, descriptor);
                break;
        }
    }

    // Handles one incoming transaction; subclasses override it, the default handles nothing.
    public boolean dispatch(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    // Codes above 16777215 go to Binder's own handling first; all others must carry this interface's descriptor.
    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // All branches behave the same; type only matters in the constructor. 16777215 is
        // 0xFFFFFF, the last user call code; system codes sit above it.
        switch (this.type) {
            case 0:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    // Parcel.enforceInterface throws SecurityException when the caller's token
                    // differs from this descriptor, so dispatch never sees a mismatched call.
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // High codes that Binder declined still reach dispatch.
                return dispatch(i, parcel, parcel2);
            case 1:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return dispatch(i, parcel, parcel2);
            default:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return dispatch(i, parcel, parcel2);
        }
    }
}
