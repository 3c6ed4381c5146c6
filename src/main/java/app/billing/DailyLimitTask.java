/*
 * Records a per-order daily usage row in the Room database off the main thread, then chains a save
 * task. onPreExecute builds a DailyLimit for the given order on the UI thread and parks it in the
 * shared PlanProvider. doInBackground reads it back, checks whether a row for this order and
 * today's date exists, and inserts one when none does. The outcome lands in PlanProvider.result,
 * and onPostExecute starts DailyLimitSaveTask in mode 0 for the same order. Each step finds the
 * previous step's values in PlanProvider because AsyncTask runs pre, background and post in that
 * order.
 */
package app.billing;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import com.app.ai.caption.R;

import dao.UserDao;

import model.DailyLimit;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import dialog.DialogHelper;

import util.JsonUtils;

import lib.cmn.gemini.database.AppDB;

import plans.PlanProvider;

import callback.ResultCallback;

public final class DailyLimitTask extends AsyncTask<Void, Void, Void> {
    public final String orderId;
    /**
     * Fixed at false, so when today's row already exists insertOrUpdateDailyLimit returns 0
     * instead of taking the update branch.
     */
    public final boolean updateExisting = false;
    /**
     * Shared holder across all three steps: it receives the DailyLimit, a DialogHelper and the
     * long result, and supplies the Activity used for resources and the database.
     */
    public final PlanProvider state;

    public DailyLimitTask(PlanProvider provider, String str) {
        this.state = provider;
        this.orderId = str;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        PlanProvider provider = this.state;
        // A fresh DailyLimit replaces any previous one. Its limit comes from the daily_count_limit
        // integer resource, exceeded starts false, and both the created and updated stamps take
        // the current date and time.
        provider.dailyLimit = new DailyLimit();
        ((DailyLimit) provider.dailyLimit).orderId = this.orderId;
        ((DailyLimit) provider.dailyLimit).limit = ((Activity) provider.activity).getResources().getInteger(R.integer.daily_count_limit);
        ((DailyLimit) provider.dailyLimit).exceeded = false;
        ((DailyLimit) provider.dailyLimit).createdDate = JsonUtils.currentDate();
        ((DailyLimit) provider.dailyLimit).createdTime = JsonUtils.currentTime();
        ((DailyLimit) provider.dailyLimit).updatedDate = JsonUtils.currentDate();
        ((DailyLimit) provider.dailyLimit).updatedTime = JsonUtils.currentTime();
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        PlanProvider provider = this.state;
        // dailyLimit is set in onPreExecute, which AsyncTask runs first on the UI thread. When it
        // is null nothing is written and result keeps whatever value it had.
        if (((DailyLimit) provider.dailyLimit) != null) {
            provider.dialog = new DialogHelper((Activity) provider.activity);
            DailyLimit dailyLimit = (DailyLimit) provider.dailyLimit;
            long insertOrUpdateDailyLimit = insertOrUpdateDailyLimit((Activity) provider.activity, dailyLimit);
            // Read back in onPostExecute; holds the inserted row id, the updated row count, or 0.
            this.state.result = insertOrUpdateDailyLimit;
        }
        return null;
    }

    // Inserts today's row for the order, or updates it when one exists and updating is enabled.
    private long insertOrUpdateDailyLimit(Activity activity, DailyLimit dailyLimit) {
        String orderId = dailyLimit.orderId;
        // The lookup takes a fresh current date rather than the row's createdDate field, so it
        // matches today's rows for this order.
        String createdDate = JsonUtils.currentDate();
        UserDao userDao = ((AppDB) ResultCallback.resolve(activity).instance).userDao();
        // EXISTS yields one row holding 1 or 0; the ORDER BY and LIMIT inside the subquery do not
        // change that answer.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT EXISTS(SELECT * FROM daily_limit_detail WHERE order_id=? AND created_date =? ORDER BY id DESC LIMIT 1)", 2);
        boolean exists = true;
        if (orderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orderId);
        }
        if (createdDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, createdDate);
        }
        RoomDatabase db = userDao.__db;
        // Room throws if this runs on the main thread; here it is reached only from
        // doInBackground.
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        try {
            // An empty cursor or a 0 counts as absent. For example, a first run today for an order
            // gives 0 and leads to an insert.
            if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                exists = false;
            }
        } finally {
            // The cursor is closed and the pooled query is returned even if reading throws.
            cursor.close();
            query.release();
        }
        if (exists) {
            if (this.updateExisting) {
                UserDao updateDao = ((AppDB) ResultCallback.resolve(activity).instance).userDao();
                RoomDatabase updateDb = updateDao.__db;
                updateDb.assertNotMainThread();
                // The update adapter binds the columns of dailyLimit, and executeUpdateDelete
                // reports how many rows it changed. The transaction is marked successful only if
                // that call returns.
                updateDb.beginTransaction();
                int updated;
                try {
                    EntityDeletionOrUpdateAdapter adapter = updateDao.__updateAdapter;
                    SupportSQLiteStatement statement = adapter.acquire();
                    int rows;
                    try {
                        adapter.bind(statement, dailyLimit);
                        rows = statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    updated = rows;
                    updateDb.setTransactionSuccessful();
                } finally {
                    updateDb.endTransaction();
                }
                return updated;
            }
            // The row exists and updating is off: nothing is written and 0 is returned.
            return 0;
        }
        // On the insert path, setTransactionSuccessful() is reached only when
        // insertAndReturnId(dailyLimit) did not throw, and endTransaction() runs either way. The
        // returned value becomes state.result.
        UserDao insertDao = ((AppDB) ResultCallback.resolve(activity).instance).userDao();
        RoomDatabase insertDb = insertDao.__db;
        insertDb.assertNotMainThread();
        insertDb.beginTransaction();
        long id;
        try {
            id = insertDao.__insertionAdapter.insertAndReturnId(dailyLimit);
            insertDb.setTransactionSuccessful();
        } finally {
            insertDb.endTransaction();
        }
        return id;
    }

    @Override
    public final void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        long j = this.state.result;
        PlanProvider provider = this.state;
        if (((Activity) provider.activity) != null) {
            // Starts the follow-up task only while the provider still holds an Activity. It passes
            // the orderId from the DailyLimit built in onPreExecute.
            new DailyLimitSaveTask(0, provider, ((DailyLimit) provider.dailyLimit).orderId).execute(new Void[0]);
        }
    }
}
