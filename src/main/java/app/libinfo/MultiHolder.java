/*
 * One class plays many unrelated roles, chosen by the kind number and the object held in delegate.
 * Each interface method casts delegate to the type it needs and forwards the call to it. The
 * constructors set kind and delegate together, so a method works only on an instance built with
 * the matching delegate type; on any other instance the cast throws ClassCastException. The roles
 * include Glide stream encoding and byte-array conversion, turning a Firebase trace into a record,
 * handling camera results, closing a drawer, relaying outcomes, querying a content URI into a map
 * and parsing settings.
 */
package app.libinfo;

import accessibility.CommandArgs;
import accessibility.ViewCommand;

import activityresult.ActivityOutcome;
import activityresult.OutcomeCallback;

import analytics.EventSink;
import analytics.EventSinkImpl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import checks.ProvisionChecks;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.google.firebase.perf.metrics.Trace;

import compactmap.CompactMap;

import connection.ConnectionListener;
import connection.ServiceConnector;

import contentconfig.ContentConfigLoader;

import entries.CountedEntry;

import entryreaders.EntryReader;

import fragments.FragmentListener;
import fragments.HostedFragment;

import insets.InsetsBuilder29;
import insets.InsetsBuilder30;
import insets.InsetsState;
import insets.LegacyInsetsBuilder;

import io.kredibel.picker.PickerObserver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import legacysettings.DefaultSettingsHandler;

import lib.main.gemini.activity.GalleryCameraActivity;

import org.json.JSONException;
import org.json.JSONObject;

import outcomes.Outcome;
import outcomes.OutcomeMapper;
import outcomes.OutcomeSource;

import outcomeutil.Outcomes;

import perfconfig.PerfConfig;

import perfcounters.CounterEntry;

import perfmodule.PerfModule;

import perfproto.SessionRecord;
import perfproto.TraceRecord;
import perfproto.TraceRecordBuilder;

import perfsessions.SessionEntry;

import provision.InstanceProvider;

import records.RecordCollection;

import relays.RelayState;
import relays.ResultRelay;

import resultcallbacks.ResultCallback;

import results.ConnectionOutcome;

import servicehost.ServiceHost;

import settings.SettingsData;

import settingsparse.SettingsHandler;

import timing.TimingListener;

import validation.Validation;

public final class MultiHolder implements
        EntryReader, ViewCommand, DataRewinder, ByteArrayLoader.Converter, Encoder,
        FragmentListener, TimingListener, ConnectionListener, OutcomeMapper,
        InstanceProvider, ResultCallback, OutcomeCallback {

    /**
     * Volatile, so a holder assigned by one thread is seen fully built by readers on other
     * threads.
     */
    public static volatile MultiHolder instance;

    // Selects which role this holder plays and how delegate is interpreted.
    public final int kind;
    /**
     * Its real type depends on the constructor used. The (kind, variant) constructor leaves it
     * null.
     */
    public Object delegate;

    /**
     * Kind 3 gets an insets builder chosen by SDK level (30 and up, 29, or older). Kind 12 gets an
     * empty HashMap. Every other kind gets an empty HashSet, which getUnmodifiableSet and the
     * kind-20 branch of onComplete can read.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        if (kind == 3) {
            int i = Build.VERSION.SDK_INT;
            if (i >= 30) {
                this.delegate = new InsetsBuilder30();
            } else if (i >= 29) {
                this.delegate = new InsetsBuilder29();
            } else {
                this.delegate = new LegacyInsetsBuilder();
            }
        } else if (kind == 12) {
            this.delegate = new HashMap<>();
        } else {
            this.delegate = new HashSet<>();
        }
    }

    /**
     * Leaves delegate null and ignores variant. Only methods that never touch delegate are usable
     * on such an instance: convert, getDataClass, cleanup, rewindAndGet (which returns null) and
     * toString for kinds other than 14.
     */
    public MultiHolder(int kind, int variant) {
        this.kind = kind;
    }

    public MultiHolder(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Delegate must be a ServiceHost. The elapsed time is wall-clock now minus startMillis; for
     * example, a start of 1000 and a current time of 1250 logs 250 ms.
     */
    @Override
    public final void recordDuration(int code, long startMillis) {
        ServiceHost host = (ServiceHost) delegate;
        host.eventRecorder.logDuration(code, System.currentTimeMillis() - startMillis);
    }

    /**
     * Delegate must be a PickerObserver whose host is a GalleryCameraActivity. On RESULT_OK, the
     * bitmap stored under the intent's "data" extra is saved to a file and reported as a file Uri
     * with the type "image". A null intent, missing extras, or any exception while saving or
     * reporting falls back to onCaptureFailed with the activity's captureRequest.
     */
    @Override
    public final void onCameraResult(Object result) {
        ActivityOutcome outcome = (ActivityOutcome) result;
        int code = outcome.resultCode;
        Intent data = outcome.data;
        // Any code other than RESULT_OK, including cancel, reports failure.
        if (code == Activity.RESULT_OK) {
            try {
                // Throws on a null intent, so the catch below turns a missing intent into a
                // failure report.
                Objects.requireNonNull(data);
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File file;
                file = ((PickerObserver) delegate).saveBitmap(bitmap);
                ((GalleryCameraActivity) (((PickerObserver) delegate)).host).onImageCaptured(Uri.fromFile(file), file, bitmap, "image");
            } catch (Exception ex) {
                GalleryCameraActivity activity = (GalleryCameraActivity) ((PickerObserver) delegate).host;
                activity.onCaptureFailed(activity.captureRequest);
            }
        } else {
            GalleryCameraActivity activity = (GalleryCameraActivity) ((PickerObserver) delegate).host;
            activity.onCaptureFailed(activity.captureRequest);
        }
    }

    /**
     * Uses the same elapsed-time calculation as recordDuration, but passes the message to logError
     * together with two null arguments.
     */
    @Override
    public final void recordError(int code, String message, long startMillis) {
        ServiceHost host = (ServiceHost) delegate;
        host.eventRecorder.logError(code, System.currentTimeMillis() - startMillis, null, null, message);
    }

    @Override
    public final void cleanup() { }

    /**
     * Returns the held object unchanged. Nothing is consumed, so no rewinding is needed and
     * cleanup has nothing to release.
     */
    @Override
    public final Object rewindAndGet() {
        return delegate;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Delegate must be a PerfModule. Its config goes through ProvisionChecks.checkProvided before
     * it is returned.
     */
    @Override
    public final Object get() {
        PerfConfig config = ((PerfModule) delegate).config;
        ProvisionChecks.checkProvided(config);
        return config;
    }

    @Override
    public final int getCount(Object block) {
        return ((CountedEntry) block).count;
    }

    @Override
    public final boolean isEnabled(Object block) {
        return ((CountedEntry) block).enabled;
    }

    /**
     * Forwards the bundle to the sink's recordEvent, preceded by the fixed strings "clx" and
     * "_ae".
     */
    @Override
    public final void logEvent(Bundle bundle) {
        (((EventSinkImpl) ((EventSink) delegate))).recordEvent("clx", "_ae", bundle);
    }

    /**
     * Wraps the caller's array without copying it, so later changes to the array show through the
     * stream.
     */
    @Override
    public final Object convert(byte[] bytes) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        return inputStream;
    }

    /**
     * A status code of 0 counts as success and starts a service request with the connector's
     * scopes. Any other code goes to failureListener if one is set, and is dropped otherwise.
     */
    @Override
    public final void onEvent(ConnectionOutcome event) {
        boolean succeeded = event.statusCode == 0;
        ServiceConnector holder;
        if (succeeded) {
            holder = (ServiceConnector) delegate;
            holder.requestService(null, holder.getScopes());
        } else {
            if (((ServiceConnector) delegate).failureListener != null) {
                ((ServiceConnector) delegate).failureListener.onConnectionFailed(event);
            }
        }
    }

    /**
     * Builds a TraceRecord from a Trace delegate in this order: the name, the start time in
     * micros, the duration from start to end, one counter entry per counter, one nested record per
     * subtrace, all attributes, and the non-null sessions.
     */
    public final TraceRecord toProto() {
        TraceRecordBuilder builder = TraceRecord.newBuilder();
        builder.setName(((Trace) delegate).name);
        builder.setStartTime(((Trace) delegate).startTime.micros);
        builder.setDuration(((Trace) delegate).startTime.getDurationMicros(((Trace) delegate).endTime));
        for (CounterEntry pair : (Collection<CounterEntry>) ((Trace) this.delegate).counters.values()) {
            String name = pair.name;
            long count = pair.value.get();
            // Throws NullPointerException on a null counter name before the name reaches the map.
            name.getClass();
            // Every direct write to builder.instance in this method follows a copyOnWrite call;
            // any new write should keep that order.
            builder.copyOnWrite();
            TraceRecord.countersMap((TraceRecord) builder.instance).put(name, count);
        }
        ArrayList subtraces = ((Trace) delegate).subtraces;
        if (!subtraces.isEmpty()) {
            ArrayList<Trace> subtraceList = subtraces;
            int size = subtraceList.size();
            for (int index = 0; index < size; index++) {
                Trace trace = subtraceList.get(index);
                // A fresh holder for each subtrace lets this method recurse on the child Trace, so
                // the nesting of records mirrors the trace tree. Kind 25 triggers no special
                // branch anywhere in this class.
                MultiHolder holder = new MultiHolder(25, trace);
                TraceRecord proto = holder.toProto();
                builder.copyOnWrite();
                TraceRecord.addSubtrace((TraceRecord) builder.instance, proto);
            }
        }
        Map<String, String> attributes = ((Trace) delegate).getAttributes();
        builder.copyOnWrite();
        TraceRecord.attributesMap((TraceRecord) builder.instance).putAll(attributes);
        Trace trace2 = (Trace) this.delegate;
        List list;
        // Copies the list while holding the lock on sessions, so it is not read mid-change by
        // other code that locks the same list. Null entries are dropped from the copy.
        synchronized (trace2.sessions) {
            ArrayList sessions = new ArrayList();
            for (SessionEntry perf : (List<SessionEntry>) trace2.sessions) {
                if (perf != null) {
                    sessions.add(perf);
                }
            }
            list = Collections.unmodifiableList(sessions);
        }
        SessionRecord[] sessionRecords = SessionEntry.toRecords(list);
        // toRecords may return null; in that case no sessions are added.
        if (sessionRecords != null) {
            List<SessionRecord> recordList = Arrays.asList(sessionRecords);
            builder.copyOnWrite();
            TraceRecord.addAllSessions((TraceRecord) builder.instance, (List) recordList);
        }
        return (TraceRecord) builder.build();
    }

    /**
     * Wraps the set delegate in a read-only view while holding the set's lock. The view is live,
     * not a copy, so later changes to the set show through it, and iterating the view is not
     * guarded by that lock.
     */
    public final Set getUnmodifiableSet() {
        Set set;
        Set set2 = (Set) MultiHolder.this.delegate;
        synchronized (set2) {
            set = Collections.unmodifiableSet((Set) MultiHolder.this.delegate);
        }
        return set;
    }

    /**
     * Reads settings_version; a missing or non-integer value throws JSONException. Version 3 uses
     * a SettingsHandler(23) and any other version uses a DefaultSettingsHandler(22, 0). Either one
     * builds the result from the delegate handler and the full JSON object.
     */
    public final SettingsData parseSettings(JSONObject jSONObject) throws JSONException {
        int i = jSONObject.getInt("settings_version");
        return (i != 3 ? new DefaultSettingsHandler(22, 0) : new SettingsHandler(23)).buildSettings((SettingsHandler) delegate, jSONObject);
    }

    /**
     * Copies the stream into the file through a 64 KiB buffer borrowed from the ArrayPool
     * delegate. Returns true after a full copy and false after any IOException, which is logged
     * only when debug level (3) is enabled for the tag.
     */
    @Override
    public final boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        ArrayPool bufferPool = (ArrayPool) delegate;
        byte[] buffer = (byte[]) bufferPool.get(65536, byte[].class);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Closing here makes a failed close count as an encoding failure. The finally block
            // closes the stream again, which has no further effect on a file stream.
            fileOutputStream.close();
            return true;
        } catch (IOException ex) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ex);
            }
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer is returned to the pool on every path, failure included.
            bufferPool.put(buffer);
        }
    }

    /**
     * Makes the same SDK-based choice as kind 3 in the int constructor, but each builder starts
     * from the given insets state.
     */
    public MultiHolder(InsetsState insets) {
        kind = 3;
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            this.delegate = new InsetsBuilder30(insets);
        } else if (i >= 29) {
            this.delegate = new InsetsBuilder29(insets);
        } else {
            this.delegate = new LegacyInsetsBuilder(insets);
        }
    }

    /**
     * Closes the drawer at view only if it is open and not locked open. The return value says
     * whether it acted, so a drawer locked open reports the command as not handled.
     */
    @Override
    public final boolean perform(View view, CommandArgs args) {
        ((DrawerLayout) delegate).getClass();
        if (((DrawerLayout) delegate).isDrawerOpen(view) && (((DrawerLayout) delegate).getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
            ((DrawerLayout) delegate).closeDrawer(view);
            return true;
        }
        return false;
    }

    /**
     * Kind 20 ignores the task and returns a finished outcome holding a copy of the delegate
     * collection made at call time. Every other kind treats delegate as a ResultRelay, copies the
     * task's result or exception into its target, and returns null.
     */
    @Override
    public final Object onComplete(Outcome task) {
        switch (kind) {
            case 20:
                ArrayList items = new ArrayList<>();
                items.addAll((Collection) this.delegate);
                return Outcomes.forValue(items);
            default:
                if (task.isSuccessful()) {
                    ((OutcomeSource) ((ResultRelay) delegate).target).setResult(task.getResult());
                } else {
                    ((OutcomeSource) ((ResultRelay) delegate).target).pending.setException(task.getException());
                }
                return null;
        }
    }

    /**
     * Kind 5; delegate becomes the group's overlay.
     */
    public MultiHolder(ViewGroup group) {
        kind = 5;
        delegate = group.getOverlay();
    }

    /**
     * Kind 19; the state passes through Validation.checkNotNull before it is stored.
     */
    public MultiHolder(RelayState state) {
        kind = 19;
        Validation.checkNotNull(state);
        this.delegate = state;
    }

    public final int getSize() {
        return ((RecordCollection) delegate).size();
    }

    /**
     * Queries the loader's URI for its columns and maps column 0 to column 1 for each row. A null
     * cursor or zero rows gives an empty immutable map. Up to 256 rows use a CompactMap; more use
     * a HashMap presized with load factor 1.0, so it holds count entries without resizing. For
     * example, 300 rows give a HashMap whose table holds 512 entries before it would grow.
     */
    public final Object queryMap() {
        Object result;
        ContentConfigLoader loader = (ContentConfigLoader) delegate;
        Cursor query = loader.contentResolver.query(loader.uri, ContentConfigLoader.COLUMNS, null, null, null);
        if (query == null) {
            result = Collections.emptyMap();
        } else {
            try {
                int count = query.getCount();
                // Returning here still runs the finally block, so the cursor is closed on this
                // path too.
                if (count == 0) {
                    return Collections.emptyMap();
                }
                Map values = count <= 256 ? new CompactMap(count) : new HashMap(count, 1.0f);
                while (query.moveToNext()) {
                    values.put(query.getString(0), query.getString(1));
                }
                result = values;
            } finally {
                query.close();
            }
        }
        return result;
    }

    /**
     * Kind 14 appends the hosted fragment's own text; other kinds use Object's default form.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 14:
                HostedFragment fragment = (HostedFragment) delegate;
                return super.toString() + "{fragment=" + fragment + "}";
            default:
                return super.toString();
        }
    }
}
