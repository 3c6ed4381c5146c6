// Stand-in for a listener of call durations and errors.
package timing;

public interface TimingListener {
    void recordDuration(int code, long startMillis);

    void recordError(int code, String message, long startMillis);
}
