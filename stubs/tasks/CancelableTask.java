// Stand-in for Play services' task implementation: it ends with a result, an exception or a cancellation.
package tasks;

public class CancelableTask extends Task {
    public boolean cancelled;
    public Exception exception;

    @Override
    public boolean isSuccessful() {
        return !cancelled && exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
