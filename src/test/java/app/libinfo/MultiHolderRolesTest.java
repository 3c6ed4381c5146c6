/*
 * Exercises MultiHolder, whose integer first argument picks which role it plays around the wrapped
 * object. Each test builds holders for one or a few roles and checks only the outward effect: a
 * file, the wrapped object, the log or a returned value. RowsProvider is a stub provider that
 * answers every query with its static cursor. The rows helper replaces that cursor, and queryMap
 * reads whichever cursor is current when it is called.
 */
package app.libinfo;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.firebase.perf.metrics.Trace;
import connection.ServiceConnector;
import contentconfig.ContentConfigLoader;
import entries.CountedEntry;
import fragments.HostedFragment;
import insets.InsetsBuilder30;
import insets.InsetsState;
import outcomes.Outcome;
import outcomes.OutcomeSource;
import perfcounters.CounterEntry;
import perfmodule.PerfModule;
import records.RecordCollection;
import relays.ResultRelay;
import results.ConnectionOutcome;
import servicehost.ServiceHost;
import settingsparse.SettingsHandler;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiHolderRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void encodeCopiesAndGivesTheBufferBack() throws Exception {
        ArrayPool pool = new ArrayPool();
        byte[] buffer = new byte[65536];
        // The 64 KiB buffer goes into the pool first, so the test can check by identity that
        // encode borrows it and puts it back.
        pool.put(buffer);
        MultiHolder holder = new MultiHolder(2, pool);
        File file = File.createTempFile("copy", ".bin");
        // 100,000 bytes exceed the 65,536-byte buffer, so the copy must loop at least twice; the
        // last byte is set to 7 so that a short copy would differ at the end.
        byte[] data = new byte[100_000];
        data[99_999] = 7;
        assertEquals(InputStream.class, holder.getDataClass());
        assertTrue(holder.encode(holder.convert(data), file, null));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertSame(buffer, pool.get(65536, byte[].class));
        pool.put(buffer);
        // Encoding into a directory fails and returns false, yet the same buffer is still back in
        // the pool afterwards, so it is returned on failure too.
        assertFalse(holder.encode(holder.convert(data), file.getParentFile(), null));
        assertSame(buffer, pool.get(65536, byte[].class));
    }

    public static class RowsProvider extends ContentProvider {
        static MatrixCursor rows;

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return rows; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Fills the cursor with count rows using the loader's own columns: row i holds "k" + i and "v"
     * + i, so count 2 gives k0/v0 and k1/v1.
     */
    private static MatrixCursor rows(int count) {
        RowsProvider.rows = new MatrixCursor(ContentConfigLoader.COLUMNS);
        for (int i = 0; i < count; i++) {
            RowsProvider.rows.addRow(new Object[] {"k" + i, "v" + i});
        }
        return RowsProvider.rows;
    }

    @Test
    public void queryMapReadsRows() {
        Robolectric.setupContentProvider(RowsProvider.class, "rows");
        MultiHolder holder = new MultiHolder(8, new ContentConfigLoader(context.getContentResolver(), Uri.parse("content://rows")));
        rows(2);
        Object map = holder.queryMap();
        assertTrue(map instanceof compactmap.CompactMap);
        assertEquals(Map.of("k0", "v0", "k1", "v1"), map);
        rows(257);
        // With 257 rows the result is a plain HashMap, while 2 rows gave a CompactMap, so the map
        // type depends on the row count.
        assertEquals(HashMap.class, holder.queryMap().getClass());
        rows(0);
        assertEquals(Map.of(), holder.queryMap());
        // A null cursor yields an empty map, just as an empty cursor does, rather than an
        // exception.
        RowsProvider.rows = null;
        assertEquals(Map.of(), holder.queryMap());
    }

    @Test
    public void parseSettingsByVersion() throws Exception {
        MultiHolder holder = new MultiHolder(24, new SettingsHandler(23));
        // A version-3 object reads cache_duration directly. A version-2 object without it gets the
        // default. An object with no version at all throws JSONException.
        assertEquals(60, holder.parseSettings(new JSONObject("{\"settings_version\":3,\"cache_duration\":60}")).cacheDurationSeconds);
        // Only the default handler lets the cache duration fall back.
        assertEquals(SettingsHandler.DEFAULT_CACHE_SECONDS,
                holder.parseSettings(new JSONObject("{\"settings_version\":2}")).cacheDurationSeconds);
        assertThrows(JSONException.class, () -> holder.parseSettings(new JSONObject("{}")));
    }

    @Test
    public void toProtoConvertsNestedTraces() {
        // The outer trace runs from 1000 to 1600, so the record's start time is 1000 and its
        // duration 600. Its counters, attributes, subtraces and sessions are carried into matching
        // record fields.
        Trace trace = new Trace("outer");
        trace.startTime = new Trace.Timer(1000);
        trace.endTime = new Trace.Timer(1600);
        CounterEntry hits = new CounterEntry("hits");
        hits.value.set(3);
        trace.counters.put("hits", hits);
        trace.attributes.put("screen", "home");
        Trace inner = new Trace("inner");
        inner.startTime = new Trace.Timer(1100);
        inner.endTime = new Trace.Timer(1200);
        trace.subtraces.add(inner);
        trace.sessions.add(new perfsessions.SessionEntry("s1"));
        // The null session is dropped, so only one session reaches the record.
        trace.sessions.add(null);
        perfproto.TraceRecord record = new MultiHolder(25, trace).toProto();
        assertEquals("outer", record.name);
        assertEquals(1000, record.startTime);
        assertEquals(600, record.duration);
        assertEquals(Map.of("hits", 3L), record.counters);
        assertEquals(Map.of("screen", "home"), record.attributes);
        assertEquals("inner", record.subtraces.get(0).name);
        assertEquals(1, record.sessions.size());
        assertEquals("s1", record.sessions.get(0).sessionId);
    }

    @Test
    public void onCompleteCopiesOrRelays() {
        List<String> items = new ArrayList<>(List.of("a"));
        // Role 20 returns a successful Outcome whose result is a copy of the list: adding "b"
        // afterwards does not reach it, and a null argument is accepted.
        Outcome copy = (Outcome) new MultiHolder(20, items).onComplete(null);
        items.add("b");
        assertTrue(copy.isSuccessful());
        assertEquals(List.of("a"), copy.getResult());
        ResultRelay relay = new ResultRelay();
        relay.target = new OutcomeSource();
        Outcome done = new Outcome();
        done.setResult("r");
        // Role 19 returns null and passes the outcome on to the relay target's pending outcome:
        // the result on success, and the very same exception object on failure.
        assertNull(new MultiHolder(19, relay).onComplete(done));
        assertEquals("r", ((OutcomeSource) relay.target).pending.getResult());
        relay.target = new OutcomeSource();
        Outcome failed = new Outcome();
        failed.setException(new IllegalStateException());
        new MultiHolder(19, relay).onComplete(failed);
        assertSame(failed.getException(), ((OutcomeSource) relay.target).pending.getException());
    }

    @Test
    public void serviceRecorderAndHolderRoles() {
        ServiceConnector connector = new ServiceConnector(Set.of("profile"));
        MultiHolder holder = new MultiHolder(9, connector);
        // A code-8 outcome that arrives before any failure listener is set does not throw. Once a
        // listener is set, code 8 goes to it and no scopes are requested, while code 0 requests
        // the connector's scopes.
        holder.onEvent(new ConnectionOutcome(8));
        List<ConnectionOutcome> failures = new ArrayList<>();
        connector.failureListener = failures::add;
        ConnectionOutcome failed = new ConnectionOutcome(8);
        holder.onEvent(failed);
        assertNull(connector.requestedScopes);
        assertEquals(List.of(failed), failures);
        holder.onEvent(new ConnectionOutcome(0));
        assertEquals(Set.of("profile"), connector.requestedScopes);

        MultiHolder host = new MultiHolder(1, new ServiceHost());
        // A start time 250 ms in the past gives a message of the form "4 took N ms". The pattern
        // accepts N from 200 to 999, which leaves room for a slow run.
        host.recordDuration(4, System.currentTimeMillis() - 250);
        host.recordError(5, "timeout", System.currentTimeMillis());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ServiceHost");
        assertTrue(logs.get(0).msg.matches("4 took [2-9]\\d\\d ms"));
        assertTrue(logs.get(1).msg.endsWith("timeout"));
        // Logging an empty Bundle through the event sink still writes a line that begins "clx _ae
        // ".
        new MultiHolder(2, new analytics.EventSinkImpl()).logEvent(new Bundle());
        assertTrue(ShadowLog.getLogsForTag("EventSink").get(0).msg.startsWith("clx _ae "));

        PerfModule module = new PerfModule();
        module.config = new perfconfig.PerfConfig();
        assertSame(module.config, new MultiHolder(3, module).get());
        CountedEntry entry = new CountedEntry();
        entry.count = 4;
        entry.enabled = true;
        // The same role-9 holder also answers getCount and isEnabled for a CountedEntry, reading
        // its count and enabled fields.
        assertEquals(4, holder.getCount(entry));
        assertTrue(holder.isEnabled(entry));

        // The constructor that takes only 1 creates its own set as the delegate;
        // getUnmodifiableSet returns a view that shows "x" but rejects add.
        MultiHolder set = new MultiHolder(1);
        ((Set) set.delegate).add("x");
        Set view = set.getUnmodifiableSet();
        assertEquals(Set.of("x"), view);
        assertThrows(UnsupportedOperationException.class, () -> view.add("y"));
        RecordCollection<String> records = new RecordCollection<>();
        records.add("r");
        assertEquals(1, new MultiHolder(6, records).getSize());
        HostedFragment fragment = new HostedFragment();
        assertTrue(new MultiHolder(14, fragment).toString().endsWith("{fragment=" + fragment + "}"));
        // Constructors that take a single argument choose the delegate from it: the int 3 gives an
        // InsetsBuilder30, an InsetsState is wrapped in one, and a layout yields its overlay.
        assertEquals(InsetsBuilder30.class, new MultiHolder(3).delegate.getClass());
        InsetsState state = new InsetsState();
        assertSame(state, ((InsetsBuilder30) new MultiHolder(state).delegate).state);
        FrameLayout group = new FrameLayout(context);
        assertSame(group.getOverlay(), new MultiHolder(group).delegate);
    }

    @Test
    public void performClosesAnOpenUnlockedDrawer() {
        DrawerLayout drawer = new DrawerLayout(context);
        View panel = new View(context);
        drawer.addView(panel, new DrawerLayout.LayoutParams(100, 100, Gravity.START));
        // perform returns false while the drawer is closed and true once it has closed an open
        // drawer. It returns false again when the drawer is locked open.
        MultiHolder holder = new MultiHolder(4, drawer);
        assertFalse(holder.perform(panel, null));
        drawer.openDrawer(panel, false);
        assertTrue(holder.perform(panel, null));
        assertFalse(drawer.isDrawerOpen(panel));
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, panel);
        assertFalse(holder.perform(panel, null));
    }
}
