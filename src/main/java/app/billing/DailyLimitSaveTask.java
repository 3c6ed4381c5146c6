/*
 * Runs one query on the task's worker thread: the newest daily_limit_detail row for the order and
 * today's date, chosen by highest id, is copied into a new DailyLimit on the provider. When no row
 * matches, provider.dailyLimit keeps whatever it held. The database is reached through
 * ResultCallback, using the provider's activity.
 */
package app.billing;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import model.DailyLimit;

import plans.PlanProvider;

import callback.ResultCallback;

import util.JsonUtils;

/**
 * Follows DailyLimitTask. Mode 0 (the only one used) reads today's stored daily_limit_detail row of
 * the order back into provider.dailyLimit, so the provider holds the record that counts even when
 * today's row existed before.
 */
public final class DailyLimitSaveTask extends AsyncTask<Void, Void, Void> {
    public final int mode;
    public final PlanProvider provider;
    public final String orderId;

    public DailyLimitSaveTask(int mode, PlanProvider provider, String orderId) {
        this.mode = mode;
        this.provider = provider;
        this.orderId = orderId;
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        // created_date is matched by exact text equality, so this string must be in the same form
        // as the stored rows' dates.
        String createdDate = JsonUtils.currentDate();
        RoomDatabase db = ResultCallback.resolve(provider.activity).instance.userDao().__db;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count_limit, is_exceeded, created_time, updated_date, updated_time"
                + " FROM daily_limit_detail WHERE order_id = ? AND created_date = ? ORDER BY id DESC LIMIT 1", 2);
        // A null order id is bound as SQL NULL, and "order_id = NULL" is never true, so no row is
        // found and the provider is left unchanged.
        if (orderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orderId);
        }
        query.bindString(2, createdDate);
        // Room fails this check on the main thread; doInBackground runs on the AsyncTask worker
        // instead.
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        try {
            if (cursor.moveToFirst()) {
                DailyLimit limit = new DailyLimit();
                limit.orderId = orderId;
                limit.createdDate = createdDate;
                limit.limit = cursor.getInt(0);
                // is_exceeded is stored as an integer, so any nonzero value reads as true.
                limit.exceeded = cursor.getInt(1) != 0;
                limit.createdTime = cursor.getString(2);
                limit.updatedDate = cursor.getString(3);
                limit.updatedTime = cursor.getString(4);
                provider.dailyLimit = limit;
            }
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even when
            // reading a column throws.
            cursor.close();
            query.release();
        }
        return null;
    }
}
