/*
 * Updates the auto-renew flag and payment type of one plan_details row on a background thread,
 * after confirming by id that the row exists. The affected row count, or 0 when the id is unknown,
 * is stored in the SubscriptionManager's cachedValue, which onPostExecute reads back.
 */
package app.billing;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import dao.PlanDao;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import lib.cmn.gemini.database.AppDB;

import callback.ResultCallback;

public final class PlanUpdateTask extends AsyncTask<Void, Void, Void> {
    public final boolean autoRenew;
    public final long planId;
    public final int planPaymentType;
    public final SubscriptionManager manager;

    public PlanUpdateTask(SubscriptionManager subscriptionManager, boolean z, int i, long j) {
        this.manager = subscriptionManager;
        this.autoRenew = z;
        this.planPaymentType = i;
        this.planId = j;
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        Activity activity = this.manager.activity;
        PlanDao planDao = ((AppDB) ResultCallback.resolve(activity).instance).planDao();
        // EXISTS returns a single 0 or 1, so the update runs only for a known id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM plan_details WHERE id=?)", 1);
        long planId = this.planId;
        query.bindLong(1, planId);
        planDao.__db.assertNotMainThread();
        Cursor cursor = planDao.__db.query(query);
        boolean z;
        try {
            z = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
        long updated;
        if (z) {
            PlanDao updateDao = ((AppDB) ResultCallback.resolve(activity).instance).planDao();
            updateDao.__db.assertNotMainThread();
            SupportSQLiteStatement statement = updateDao.__preparedStmtOfUpdatePlan.acquire();
            // Parameters are bound in order: auto-renew as 0 or 1, then payment type, then id. For
            // example, true, 2 and 15 bind 1, 2 and 15.
            statement.bindLong(1, (long) (this.autoRenew ? 1 : 0));
            statement.bindLong(2, this.planPaymentType);
            statement.bindLong(3, planId);
            updateDao.__db.beginTransaction();
            int rows;
            try {
                rows = statement.executeUpdateDelete();
                updateDao.__db.setTransactionSuccessful();
            } finally {
                updateDao.__db.endTransaction();
                // The statement goes back to its pool after the transaction ends, even if the
                // update throws.
                updateDao.__preparedStmtOfUpdatePlan.release(statement);
            }
            updated = rows;
        } else {
            updated = 0;
        }
        // Holds the rows changed by the update, or 0 when the id was not found.
        this.manager.cachedValue = updated;
        return null;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        long j = this.manager.cachedValue;
    }
}
