/*
 * Runs its query off the main thread. It reads the device's android_id, looks up the user_details
 * row with a subquery flag for any unexpired plan, and writes the result as JSON to preferences.
 * Back on the UI thread it hands a found row to the provider's listener.
 */
package sync;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.Settings;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import model.BillingState;

import store.PrefsStore;

import userinfo.UserDetailsProvider;

import callback.ResultCallback;

import util.JsonUtils;

/**
 * Reads this device's user_details row (mode 2 after registering, mode 1 after saving user
 * details), stores it as the "user_details" JSON in preferences and hands it to the provider's
 * listener. The user is premium while one of their plans has not expired.
 */
public final class SyncTask extends AsyncTask<Void, Void, BillingState> {
    public final int mode;
    public final UserDetailsProvider provider;

    public SyncTask(int mode, UserDetailsProvider provider) {
        this.mode = mode;
        this.provider = provider;
    }

    @Override
    public final BillingState doInBackground(Void... voidArr) {
        Activity activity = provider.activity;
        // The id may be null; the parameter is then bound as NULL, and because device_id = NULL
        // matches no row, the result is null.
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        RoomDatabase db = ResultCallback.resolve(activity).instance.historyDao().__db;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, version_name, auto_renew, EXISTS(SELECT * FROM plan_details"
                + " WHERE user_detail_record_id = user_details.id AND is_plan_expired = 0) FROM user_details WHERE device_id = ?", 1);
        if (deviceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceId);
        }
        // Room throws if this runs on the main thread; doInBackground runs on a worker thread.
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        BillingState state = null;
        try {
            // When several rows share the device id, only the first one returned is used.
            if (cursor.moveToFirst()) {
                state = new BillingState();
                state.id = cursor.getLong(0);
                state.deviceId = deviceId;
                state.versionName = cursor.getString(1);
                state.autoRenew = cursor.getInt(2) != 0;
                // Column 3 is the EXISTS result: 1 when at least one plan of this row has
                // is_plan_expired 0.
                state.isPremium = cursor.getInt(3) != 0;
                new PrefsStore(activity).editor.putString("user_details", JsonUtils.mapper.gson.toJson(state)).apply();
            }
        } finally {
            // Closing in finally frees the cursor and returns the query to Room's pool even when
            // reading throws.
            cursor.close();
            query.release();
        }
        return state;
    }

    @Override
    public final void onPostExecute(BillingState state) {
        // A null result, meaning no row for this device, leaves the listener uncalled.
        if (state != null) {
            provider.listener.onUserDetailsLoaded(state);
        }
    }
}
