// Stand-in for Play services' ConnectionResult: the error code of a failed connection.
package feature;

public class FeatureStatus {
    public final int errorCode;

    public FeatureStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
