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
    public boolean dispatch(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    // Codes above LAST_CALL_TRANSACTION go to Binder's own handling first; all others must carry this interface's descriptor.
    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // All branches behave the same; type only matters in the constructor. System codes sit
        // above LAST_CALL_TRANSACTION, the last user call code.
        switch (this.type) {
            case 0:
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // Parcel.enforceInterface throws SecurityException when the caller's token
                    // differs from this descriptor, so dispatch never sees a mismatched call.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // High codes that Binder declined still reach dispatch.
                return dispatch(code, data, reply);
            case 1:
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return dispatch(code, data, reply);
            default:
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return dispatch(code, data, reply);
        }
    }
}
