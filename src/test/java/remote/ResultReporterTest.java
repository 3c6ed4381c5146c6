/*
 * Drives ResultReporter through a ClientManager whose handler captures each message with what 18
 * as a ResultMessage. Each report call builds a reporter for feature 5, lets it finish the shared
 * task, idles the main looper and takes the first captured message, or null when none was sent.
 * The tests vary the task outcome, the manager's active flag, client registration, and the global
 * and throttle configs to see which combinations report and what the record holds. The global
 * config lives in a shared registry, so it is cleared after each test.
 */
package remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import api.ApiException;
import com.google.android.gms.common.api.Status;
import feature.FeatureStatus;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.CancelableTask;
import telemetry.*;

@RunWith(RobolectricTestRunner.class)
public class ResultReporterTest {
    private final List<ResultMessage> sent = new ArrayList<>();
    /**
     * Asserting what here fails the test if the reporter posts any other kind of message.
     */
    private final ClientManager manager = new ClientManager(new Handler(Looper.getMainLooper(), message -> {
        assertEquals(18, message.what);
        return sent.add((ResultMessage) message.obj);
    }), true);
    private final ClientKey key = new ClientKey();
    private final ClientConnection connection = new ClientConnection();
    private final CancelableTask task = new CancelableTask();

    @After
    public void clearGlobalConfig() {
        ConfigRegistry.current().config = null;
    }

    @Test
    public void remoteExceptionBecomesStatus19() {
        // Status code 19, with the exception's class name put before its message.
        Status status = ApiCall.fromRemoteException(new RemoteException("binder died"));
        assertEquals("19 RemoteException: binder died", status.statusCode + " " + status.message);
    }

    @Test
    public void reportsEachOutcomeUnlessInactiveDisabledOrUnknown() {
        connection.state = new ConnectionState();
        // The connection is not yet registered under the key, so nothing is sent.
        assertNull(report());
        connection.state.sequence = 4;
        manager.clients.put(key, connection);
        ResultMessage message = report();
        // With no global config the message carries config id 0, a 5000 ms timeout and limit 100;
        // the record takes feature 5 and delay 60000 from the reporter, and sequence 4 from the
        // connection state.
        assertEquals("0 5000 100", message.configId + " " + message.timeoutMs + " " + message.limit);
        assertEquals("5 0/0 4 60000", message.record.featureId + " " + codes(message) + " " + message.record.sequence + " " + message.record.delayMs);
        // Robolectric's clock does not move on its own, so the recorded time equals the current
        // elapsed time.
        assertEquals(SystemClock.elapsedRealtime(), message.record.elapsedMs);
        task.cancelled = true;
        // Status codes: 0/0 for success, 100 when cancelled, the ApiException's own status code,
        // and 101 for any other exception; the error code stays -1 unless the status carries a
        // feature status.
        assertEquals("100/-1", codes(report()));
        task.cancelled = false;
        Status status = new Status(8, "internal");
        task.exception = new ApiException(status);
        assertEquals("8/-1", codes(report()));
        status.connectionResult = new FeatureStatus(13);
        assertEquals("8/13", codes(report()));
        task.exception = new IllegalStateException();
        assertEquals("101/-1", codes(report()));
        // An inactive manager and a present but disabled global config each stop the report.
        manager.active = false;
        assertNull(report());
        manager.active = true;
        ConfigRegistry.current().config = new GlobalConfig();
        assertNull(report());
    }

    @Test
    public void throttleConfigRules() {
        ConnectionState state = new ConnectionState();
        // A missing config holder gives null, and so does a throttle config that isn't enabled.
        assertNull(find(state, 7));
        state.config = new ConfigHolder();
        ThrottleConfig throttle = state.config.throttleConfig = new ThrottleConfig();
        throttle.maxRequests = 2;
        assertNull(find(state, 7));
        throttle.enabled = true;
        assertSame(throttle, find(state, 7));
        // A blocked id is dropped, but listing it in allowedIds brings it back, and an id outside
        // allowedIds is dropped.
        throttle.blockedIds = new int[] {7};
        assertNull(find(state, 7));
        throttle.allowedIds = new int[] {3, 7};
        assertSame(throttle, find(state, 7));
        assertNull(find(state, 5));
        // Once the connection's count reaches maxRequests (2 of 2), no config is returned.
        connection.count = 2;
        assertNull(find(state, 7));
    }

    @Test
    public void globalAndThrottleConfigShapeTheReport() {
        GlobalConfig global = ConfigRegistry.current().config = new GlobalConfig();
        global.enabled = global.extendable = true;
        global.id = 3;
        global.timeoutMs = 900;
        global.limit = 50;
        connection.state = new ConnectionState();
        connection.state.config = new ConfigHolder();
        manager.clients.put(key, connection);
        // With an enabled global config but no throttle config, nothing is sent.
        assertNull(report());
        ThrottleConfig throttle = connection.state.config.throttleConfig = new ThrottleConfig();
        throttle.enabled = true;
        throttle.maxRequests = 9;
        ResultMessage message = report();
        // Config id and timeout come from the global config, but the limit is the throttle's
        // maxRequests, 9, not the global 50.
        assertEquals("3 900 9", message.configId + " " + message.timeoutMs + " " + message.limit);
        // Under this config the record holds delay 0, start 0 and elapsed -1 instead of the
        // reporter's 60000 and the clock.
        assertEquals("0 0 -1", message.record.delayMs + " " + message.record.startTimeMs + " " + message.record.elapsedMs);
    }

    private ThrottleConfig find(ConnectionState state, int featureId) {
        // Uses the shared connection, so its count feeds the maxRequests check.
        return ResultReporter.findThrottleConfig(connection, state, featureId);
    }

    private static String codes(ResultMessage message) {
        return message.record.statusCode + "/" + message.record.errorCode;
    }

    private ResultMessage report() {
        new ResultReporter(manager, 5, key, 60_000, 0).onFinished(task);
        // The reporter posts through the handler, so the looper must run before the message lands
        // in sent.
        shadowOf(Looper.getMainLooper()).idle();
        return sent.isEmpty() ? null : sent.remove(0);
    }
}
