// Stand-in for a fragment lifecycle listener (marker).
package fragments;

public interface FragmentListener {
}
