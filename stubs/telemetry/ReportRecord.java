// Stand-in for Play services' MethodInvocation: one reported call.
package telemetry;

/**
 * Unlike Play services' MethodInvocation, which is parcelable, this stub only holds the nine
 * constructor values.
 */
public class ReportRecord {
    public final int featureId;
    public final int statusCode;
    public final int errorCode;
    public final long delayMs;
    public final long startTimeMs;
    public final String callingModuleId;
    public final String callingEntryPoint;
    public final int sequence;
    public final int elapsedMs;

    public ReportRecord(int featureId, int statusCode, int errorCode, long delayMs, long startTimeMs,
            String callingModuleId, String callingEntryPoint, int sequence, int elapsedMs) {
        this.featureId = featureId;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.delayMs = delayMs;
        this.startTimeMs = startTimeMs;
        this.callingModuleId = callingModuleId;
        this.callingEntryPoint = callingEntryPoint;
        this.sequence = sequence;
        this.elapsedMs = elapsedMs;
    }
}
