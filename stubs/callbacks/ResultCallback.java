// Stand-in for Play services' result callback that ApiCall.complete receives.
package callbacks;

public interface ResultCallback {
}
