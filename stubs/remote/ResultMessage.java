// Stand-in for Play services' telemetry message: one report with the config it goes out under.
package remote;

import telemetry.ReportRecord;

public class ResultMessage {
    public final ReportRecord record;
    public final int configId;
    public final int timeoutMs;
    public final int limit;

    public ResultMessage(ReportRecord record, int configId, int timeoutMs, int limit) {
        this.record = record;
        this.configId = configId;
        this.timeoutMs = timeoutMs;
        this.limit = limit;
    }
}
