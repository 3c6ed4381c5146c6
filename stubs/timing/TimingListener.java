// Stand-in for a listener of call durations and errors.
package timing;

public interface TimingListener {
    void recordDuration(int i, long startMillis);

    void recordError(int i, String str, long startMillis);
}
