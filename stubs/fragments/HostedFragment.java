// Stand-in for a fragment held by a lifecycle callback.
package fragments;

public class HostedFragment {
}
