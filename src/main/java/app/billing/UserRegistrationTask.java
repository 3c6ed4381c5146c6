/*
 * Registers or refreshes this device's user_details row on a background thread, then starts a
 * sync. onPreExecute fills a new BillingState in the shared UserDetailsProvider with the device's
 * ANDROID_ID, the app version name and the auto-renew choice. doInBackground looks the row up by
 * device id and inserts it when absent. When the row exists and forceUpdate is set, it updates the
 * auto-renew flag; otherwise it leaves the row alone. The outcome goes to provider.result, and
 * onPostExecute then runs SyncTask in mode 2.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.Settings;

import userinfo.UserDetailsProvider;

import dao.HistoryDao;

import model.BillingState;

import json.JsonMapper;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import util.JsonUtils;

import lib.cmn.gemini.database.AppDB;

import sync.SyncTask;

import records.UserRecordHelper;

import callback.ResultCallback;

public final class UserRegistrationTask extends AsyncTask<Void, Void, Void> {
    /**
     * Copied into BillingState.autoRenew in onPreExecute, then written as 0 or 1 by the update.
     */
    public final boolean autoRenew;
    /**
     * When true, an already registered device has its auto-renew flag rewritten. When false, an
     * existing row is left as is and result is 0.
     */
    public final boolean forceUpdate;
    public final UserDetailsProvider provider;

    public UserRegistrationTask(UserDetailsProvider userDetailsProvider, boolean z, boolean z2) {
        this.provider = userDetailsProvider;
        this.autoRenew = z;
        this.forceUpdate = z2;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.provider.userDetails = new BillingState();
        Context context = (Activity) this.provider.activity;
        JsonMapper mapper = JsonUtils.mapper;
        ((BillingState) this.provider.userDetails).deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        Context packageContext = (Activity) this.provider.activity;
        String versionName;
        try {
            versionName = packageContext.getPackageManager().getPackageInfo(packageContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        ((BillingState) this.provider.userDetails).versionName = versionName;
        ((BillingState) this.provider.userDetails).autoRenew = this.autoRenew;
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        Activity activity = (Activity) this.provider.activity;
        // A new UserRecordHelper replaces the provider's record on every run.
        this.provider.record = new UserRecordHelper(activity, 0);
        BillingState billingState = (BillingState) this.provider.userDetails;
        String str = billingState.deviceId;
        HistoryDao historyDao = ((AppDB) ResultCallback.resolve(activity).instance).historyDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM user_details WHERE device_id=?)", 1);
        // A null device id binds NULL, which device_id=? never matches in SQL, so that case always
        // goes to the insert path.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        historyDao.__db.assertNotMainThread();
        Cursor cursor = historyDao.__db.query(query);
        boolean exists = false;
        try {
            // EXISTS yields one row holding 0 or 1; only 1 marks the device as known.
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                exists = true;
            }
        } finally {
            cursor.close();
            query.release();
        }
        long result;
        if (exists) {
            if (this.forceUpdate) {
                String deviceId = billingState.deviceId;
                int autoRenew = billingState.autoRenew ? 1 : 0;
                HistoryDao updateDao = ((AppDB) ResultCallback.resolve(activity).instance).historyDao();
                updateDao.__db.assertNotMainThread();
                SupportSQLiteStatement statement = updateDao.__preparedStmtOfUpdateUser.acquire();
                // Parameters are bound in order: auto-renew as 0 or 1, then the device id. For
                // example, true and a device id of abc bind 1 and abc.
                statement.bindLong(1, autoRenew);
                if (deviceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceId);
                }
                updateDao.__db.beginTransaction();
                int rows;
                try {
                    rows = statement.executeUpdateDelete();
                    updateDao.__db.setTransactionSuccessful();
                } finally {
                    updateDao.__db.endTransaction();
                    // The statement goes back to its pool after the transaction ends, even if the
                    // update throws.
                    updateDao.__preparedStmtOfUpdateUser.release(statement);
                }
                // On update, result is the affected row count. On insert, below, it is the value
                // returned by insertAndReturnId.
                result = rows;
            } else {
                result = 0;
            }
        } else {
            HistoryDao insertDao = ((AppDB) ResultCallback.resolve(activity).instance).historyDao();
            insertDao.__db.assertNotMainThread();
            insertDao.__db.beginTransaction();
            try {
                // setTransactionSuccessful() is reached only when insertAndReturnId did not throw,
                // and endTransaction() always runs.
                result = insertDao.__insertionAdapter.insertAndReturnId(billingState);
                insertDao.__db.setTransactionSuccessful();
            } finally {
                insertDao.__db.endTransaction();
            }
        }
        // Read in onPostExecute; 0 also means an existing row was left untouched.
        this.provider.result = result;
        return null;
    }

    @Override
    public final void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        long j = this.provider.result;
        if (((Activity) this.provider.activity) != null) {
            // The mode 2 sync starts only while the provider still holds an Activity, and it
            // receives the same shared provider.
            new SyncTask(2, this.provider).execute(new Void[0]);
        }
    }
}
