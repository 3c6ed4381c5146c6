/*
 * Reports how a finished Task ended for one client key and feature id. onFinished checks that the
 * manager is active, the global config isn't disabled and the client has a ConnectionState. It
 * takes config id, timeout and limit from GlobalConfig, or partly from a throttle config chosen by
 * findThrottleConfig. It then maps the outcome to a status code and an error code and posts a
 * ReportRecord inside a ResultMessage to the manager's handler.
 */
package remote;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

import tasks.CancelableTask;
import tasks.ResultListener;
import tasks.Task;

import feature.FeatureStatus;

import api.ApiException;

import telemetry.ConfigHolder;
import telemetry.ConfigRegistry;
import telemetry.ConnectionState;
import telemetry.GlobalConfig;
import telemetry.ReportRecord;
import telemetry.ThrottleConfig;

public final class ResultReporter implements ResultListener {
    public final ClientKey apiKey;
    public final int featureId;
    public final ClientManager manager;
    /**
     * A positive value asks for timing data, and it is copied into the record as the reported
     * delay.
     */
    public final long maxDelayMs;
    /**
     * An elapsedRealtime reading from which the record's elapsed time is measured.
     */
    public final long startElapsedMs;

    public ResultReporter(ClientManager clientManager, int featureId, ClientKey clientKey, long maxDelayMs, long startElapsedMs) {
        this.manager = clientManager;
        this.featureId = featureId;
        this.apiKey = clientKey;
        this.maxDelayMs = maxDelayMs;
        this.startElapsedMs = startElapsedMs;
    }

    // Returns the throttle config when it is enabled, covers the feature id and the connection is still under its limit.
    public static ThrottleConfig findThrottleConfig(ClientConnection clientConnection, ConnectionState connectionState, int featureId) {
        ConfigHolder configHolder = connectionState.config;
        ThrottleConfig throttleConfig = configHolder == null ? null : configHolder.throttleConfig;
        if (throttleConfig == null || !throttleConfig.enabled) {
            return null;
        }
        // An allow list, when present, decides alone and the block list is ignored; with neither
        // list every feature id passes.
        int[] allowedIds = throttleConfig.allowedIds;
        if (allowedIds != null) {
            boolean allowed = false;
            for (int id : allowedIds) {
                if (id == featureId) {
                    allowed = true;
                }
            }
            if (!allowed) {
                return null;
            }
        } else if (throttleConfig.blockedIds != null) {
            boolean blocked = false;
            for (int id : throttleConfig.blockedIds) {
                if (id == featureId) {
                    blocked = true;
                }
            }
            if (blocked) {
                return null;
            }
        }
        // Equal counts already fail: count 10 against maxRequests 10 returns null.
        if (clientConnection.count < throttleConfig.maxRequests) {
            return throttleConfig;
        }
        return null;
    }

    @Override
    public final void onFinished(Task task) {
        if (!this.manager.isActive()) {
            return;
        }
        GlobalConfig globalConfig = ConfigRegistry.current().config;
        if (globalConfig != null && !globalConfig.enabled) {
            return;
        }
        ClientManager clientManager = this.manager;
        ClientKey clientKey = this.apiKey;
        ClientConnection clientConnection = clientManager.clients.get(clientKey);
        if (clientConnection == null) {
            return;
        }
        ConnectionState connectionState = clientConnection.state;
        // instanceof also turns away a null state.
        if (!(connectionState instanceof ConnectionState)) {
            return;
        }
        long delayMs = this.maxDelayMs;
        boolean timed = delayMs > 0;
        int sequence = connectionState.sequence;
        int configId;
        int timeoutMs;
        int limit;
        // Without a global config the defaults are config id 0, timeout 5000 and limit 100, and
        // timing depends only on maxDelayMs.
        if (globalConfig == null) {
            configId = 0;
            timeoutMs = 5000;
            limit = 100;
        } else {
            timed &= globalConfig.extendable;
            timeoutMs = globalConfig.timeoutMs;
            limit = globalConfig.limit;
            configId = globalConfig.id;
            // A throttled connection, or one with no config of its own, keeps the global values.
            // Otherwise a throttle config must apply or nothing is reported, and its extendable
            // flag and maxRequests replace the global ones while timeout and config id stay
            // global.
            if (connectionState.config != null && !connectionState.isThrottled()) {
                ThrottleConfig throttleConfig = findThrottleConfig(clientConnection, connectionState, this.featureId);
                if (throttleConfig == null) {
                    return;
                }
                timed = throttleConfig.extendable && this.maxDelayMs > 0;
                limit = throttleConfig.maxRequests;
            }
        }
        int statusCode = 0;
        int errorCode;
        // Success gives codes 0 and 0, and cancellation gives 100 and -1. An ApiException gives
        // its status code with the feature error code or -1, and any other failure gives 101 and
        // -1. A failed task must be a CancelableTask or the cast throws.
        if (task.isSuccessful()) {
            errorCode = 0;
        } else if (((CancelableTask) task).cancelled) {
            statusCode = 100;
            errorCode = -1;
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).status;
                statusCode = status.statusCode;
                FeatureStatus featureStatus = status.connectionResult;
                errorCode = featureStatus == null ? -1 : featureStatus.errorCode;
            } else {
                statusCode = 101;
                errorCode = -1;
            }
        }
        long reportedDelayMs = 0;
        int elapsedMs = -1;
        long startTimeMs = 0;
        // Without timing the record holds delay 0, start 0 and elapsed -1. With timing, a start at
        // 1000 ms and a current elapsedRealtime of 3500 ms gives elapsed 2500.
        if (timed) {
            reportedDelayMs = this.maxDelayMs;
            startTimeMs = System.currentTimeMillis();
            elapsedMs = (int) (SystemClock.elapsedRealtime() - this.startElapsedMs);
        }
        ReportRecord reportRecord = new ReportRecord(this.featureId, statusCode, errorCode, reportedDelayMs, startTimeMs, null, null, sequence, elapsedMs);
        Handler handler = this.manager.handler;
        handler.sendMessage(handler.obtainMessage(18, new ResultMessage(reportRecord, configId, timeoutMs, limit)));
    }
}
