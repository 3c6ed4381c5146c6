// Stand-in for the analytics event receiver the crash reporter hands its events to.
package analytics;

public interface EventSink {
}
