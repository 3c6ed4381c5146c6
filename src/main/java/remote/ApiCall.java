/*
 * Abstract base for a call run against a ClientConnection, holding an int code fixed at
 * construction. Subclasses supply access checks, required features, execution, completion and
 * failure reporting.
 */
package remote;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import feature.Feature;

import callbacks.ResultCallback;

public abstract class ApiCall {
    public final int code;

    public ApiCall(int code) {
        this.code = code;
    }

    public static Status fromRemoteException(RemoteException remoteException) {
        // Builds a Status with code 19 whose message is the exception's simple class name, a colon
        // and its localized message, e.g. "DeadObjectException: null" when there is no message.
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage());
    }

    public abstract boolean checkAccess(ClientConnection clientConnection);

    public abstract Feature[] getRequiredFeatures(ClientConnection clientConnection);

    public abstract void onFailure(Status status);

    public abstract void onRuntimeError(RuntimeException runtimeException);

    public abstract void execute(ClientConnection clientConnection) throws DeadObjectException;

    public abstract void complete(ResultCallback resultCallback, boolean flag);
}
