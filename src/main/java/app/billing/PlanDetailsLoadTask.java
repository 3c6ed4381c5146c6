/*
 * Loads one plan_details row for a user from the Room database on a background thread and hands it
 * to the owning SubscriptionManager's PlanListener. The mode fixed at construction picks both the
 * query in loadPlan and the delivery rule in deliverPlan. loadPlan writes the mapped
 * PurchaseResult, or null when no row matches, into manager.plan, and deliverPlan reads that same
 * field on the UI thread. Mode 0 delivers the result even when it is null. Other modes deliver
 * only a found plan, and they need manager.plan already set before they run, since its productId
 * drives the lookup.
 */
package app.billing;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import dao.PlanDao;

import model.PurchaseResult;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import lib.cmn.gemini.database.AppDB;

import callback.ResultCallback;

public final class PlanDetailsLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * 0 selects the newest plan for the user; any other value selects the plan for the product
     * held in manager.plan.
     */
    public final int mode;
    public final SubscriptionManager manager;
    /**
     * Bound as the first query parameter in both modes.
     */
    public final long userDetailRecordId;

    /**
     * mode is final, so one instance always runs the same query and the same delivery rule.
     */
    public PlanDetailsLoadTask(SubscriptionManager subscriptionManager, long j, int mode) {
        this.mode = mode;
        this.manager = subscriptionManager;
        this.userDetailRecordId = j;
    }

    // Mode 0 loads the latest plan of the user, any other mode the plan matching the current product.
    public final void loadPlan() {
        switch (this.mode) {
            case 0: {
                // The database is resolved from the manager's Activity on every run.
                PlanDao planDao = ((AppDB) ResultCallback.resolve(this.manager.activity).instance).planDao();
                long j = this.userDetailRecordId;
                // ORDER BY id DESC LIMIT 1 keeps only the highest id. For example, rows with ids
                // 3, 7 and 5 for this user yield the row with id 7.
                String sql = "SELECT * FROM plan_details where user_detail_record_id=? ORDER BY id DESC LIMIT 1";
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
                acquire.bindLong(1, j);
                // Room rejects this call on the main thread; it is reached only through
                // doInBackground.
                planDao.__db.assertNotMainThread();
                Cursor query = planDao.__db.query(acquire);
                // Stays null when the cursor is empty, so a user with no plan rows clears
                // manager.plan.
                PurchaseResult purchaseResult = null;
                try {
                    // Column positions are looked up by name once before reading, and
                    // getColumnIndexOrThrow fails if the cursor lacks any of these fifteen
                    // columns.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "order_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "purchase_token");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "user_detail_record_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "product_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "product_type");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "current_plan_type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "free_trial_day_count");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "available_free_trial_day_count");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "total_credit");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "available_credit");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_plan_expired");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "is_plan_renewed");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "date_time");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "updated_date_time");
                    // Only the first row is mapped; in this mode the query returns at most one.
                    if (query.moveToFirst()) {
                        PurchaseResult purchaseResult2 = new PurchaseResult();
                        // Nullable columns go through isNull so that SQL NULL stays Java null
                        // rather than becoming 0 or a string.
                        if (query.isNull(columnIndexOrThrow)) {
                            purchaseResult2.id = null;
                        } else {
                            purchaseResult2.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                        }
                        if (query.isNull(columnIndexOrThrow2)) {
                            purchaseResult2.orderId = null;
                        } else {
                            purchaseResult2.orderId = query.getString(columnIndexOrThrow2);
                        }
                        if (query.isNull(columnIndexOrThrow3)) {
                            purchaseResult2.purchaseToken = null;
                        } else {
                            purchaseResult2.purchaseToken = query.getString(columnIndexOrThrow3);
                        }
                        if (query.isNull(columnIndexOrThrow4)) {
                            purchaseResult2.userDetailRecordId = null;
                        } else {
                            purchaseResult2.userDetailRecordId = Long.valueOf(query.getLong(columnIndexOrThrow4));
                        }
                        if (query.isNull(columnIndexOrThrow5)) {
                            purchaseResult2.productId = null;
                        } else {
                            purchaseResult2.productId = query.getString(columnIndexOrThrow5);
                        }
                        if (query.isNull(columnIndexOrThrow6)) {
                            purchaseResult2.productType = null;
                        } else {
                            purchaseResult2.productType = query.getString(columnIndexOrThrow6);
                        }
                        if (query.isNull(columnIndexOrThrow7)) {
                            purchaseResult2.currentPlanType = null;
                        } else {
                            purchaseResult2.currentPlanType = query.getString(columnIndexOrThrow7);
                        }
                        if (query.isNull(columnIndexOrThrow8)) {
                            purchaseResult2.freeTrialDayCount = null;
                        } else {
                            purchaseResult2.freeTrialDayCount = query.getString(columnIndexOrThrow8);
                        }
                        if (query.isNull(columnIndexOrThrow9)) {
                            purchaseResult2.availableFreeTrialDayCount = null;
                        } else {
                            purchaseResult2.availableFreeTrialDayCount = query.getString(columnIndexOrThrow9);
                        }
                        // Credit counts and flags are read without an isNull check, so these
                        // columns are expected to hold values.
                        purchaseResult2.totalCredit = query.getInt(columnIndexOrThrow10);
                        purchaseResult2.availableCredit = query.getInt(columnIndexOrThrow11);
                        // Flags are stored as integers, and any nonzero value maps to true; for
                        // example, 1 and 2 both give true.
                        purchaseResult2.isPlanExpired = query.getInt(columnIndexOrThrow12) != 0;
                        purchaseResult2.isPlanRenewed = query.getInt(columnIndexOrThrow13) != 0;
                        if (query.isNull(columnIndexOrThrow14)) {
                            purchaseResult2.dateTime = null;
                        } else {
                            purchaseResult2.dateTime = query.getString(columnIndexOrThrow14);
                        }
                        if (query.isNull(columnIndexOrThrow15)) {
                            purchaseResult2.updatedDateTime = null;
                        } else {
                            purchaseResult2.updatedDateTime = query.getString(columnIndexOrThrow15);
                        }
                        purchaseResult = purchaseResult2;
                    }
                } finally {
                    // The cursor is closed and the query released even when mapping throws.
                    query.close();
                    acquire.release();
                }
                // Overwrites any earlier plan; deliverPlan reads this field after the task
                // finishes.
                this.manager.plan = purchaseResult;
                return;
            }
            default: {
                Activity activity = this.manager.activity;
                // Reads productId from the previously loaded plan, so manager.plan must be
                // non-null when this mode runs.
                String str = this.manager.plan.productId;
                PlanDao planDao2 = ((AppDB) ResultCallback.resolve(activity).instance).planDao();
                long j2 = this.userDetailRecordId;
                // This query has no ORDER BY or LIMIT: if several rows match, the first one SQLite
                // returns is used.
                String sql2 = "SELECT * FROM plan_details where user_detail_record_id=? AND product_id=?";
                RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire(sql2, 2);
                acquire2.bindLong(1, j2);
                // A null productId binds NULL, and product_id=NULL matches no row in SQL, so the
                // plan ends up null.
                if (str == null) {
                    acquire2.bindNull(2);
                } else {
                    acquire2.bindString(2, str);
                }
                planDao2.__db.assertNotMainThread();
                Cursor query2 = planDao2.__db.query(acquire2);
                // Stays null when nothing matches, and that null then replaces the plan that
                // supplied the productId.
                PurchaseResult purchaseResult4 = null;
                try {
                    // Same column lookup as mode 0, applied to the product-filtered cursor.
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "order_id");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "purchase_token");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "user_detail_record_id");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "product_id");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "product_type");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "current_plan_type");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "free_trial_day_count");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "available_free_trial_day_count");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "total_credit");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "available_credit");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "is_plan_expired");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "is_plan_renewed");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "date_time");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query2, "updated_date_time");
                    // Only the first matching row is mapped, with the same null handling as mode
                    // 0.
                    if (query2.moveToFirst()) {
                        PurchaseResult purchaseResult5 = new PurchaseResult();
                        if (query2.isNull(columnIndexOrThrow16)) {
                            purchaseResult5.id = null;
                        } else {
                            purchaseResult5.id = Long.valueOf(query2.getLong(columnIndexOrThrow16));
                        }
                        if (query2.isNull(columnIndexOrThrow17)) {
                            purchaseResult5.orderId = null;
                        } else {
                            purchaseResult5.orderId = query2.getString(columnIndexOrThrow17);
                        }
                        if (query2.isNull(columnIndexOrThrow18)) {
                            purchaseResult5.purchaseToken = null;
                        } else {
                            purchaseResult5.purchaseToken = query2.getString(columnIndexOrThrow18);
                        }
                        if (query2.isNull(columnIndexOrThrow19)) {
                            purchaseResult5.userDetailRecordId = null;
                        } else {
                            purchaseResult5.userDetailRecordId = Long.valueOf(query2.getLong(columnIndexOrThrow19));
                        }
                        if (query2.isNull(columnIndexOrThrow20)) {
                            purchaseResult5.productId = null;
                        } else {
                            purchaseResult5.productId = query2.getString(columnIndexOrThrow20);
                        }
                        if (query2.isNull(columnIndexOrThrow21)) {
                            purchaseResult5.productType = null;
                        } else {
                            purchaseResult5.productType = query2.getString(columnIndexOrThrow21);
                        }
                        if (query2.isNull(columnIndexOrThrow22)) {
                            purchaseResult5.currentPlanType = null;
                        } else {
                            purchaseResult5.currentPlanType = query2.getString(columnIndexOrThrow22);
                        }
                        if (query2.isNull(columnIndexOrThrow23)) {
                            purchaseResult5.freeTrialDayCount = null;
                        } else {
                            purchaseResult5.freeTrialDayCount = query2.getString(columnIndexOrThrow23);
                        }
                        if (query2.isNull(columnIndexOrThrow24)) {
                            purchaseResult5.availableFreeTrialDayCount = null;
                        } else {
                            purchaseResult5.availableFreeTrialDayCount = query2.getString(columnIndexOrThrow24);
                        }
                        // As in mode 0, credits and flags are read without null checks, and a
                        // nonzero flag becomes true.
                        purchaseResult5.totalCredit = query2.getInt(columnIndexOrThrow25);
                        purchaseResult5.availableCredit = query2.getInt(columnIndexOrThrow26);
                        purchaseResult5.isPlanExpired = query2.getInt(columnIndexOrThrow27) != 0;
                        purchaseResult5.isPlanRenewed = query2.getInt(columnIndexOrThrow28) != 0;
                        if (query2.isNull(columnIndexOrThrow29)) {
                            purchaseResult5.dateTime = null;
                        } else {
                            purchaseResult5.dateTime = query2.getString(columnIndexOrThrow29);
                        }
                        if (query2.isNull(columnIndexOrThrow30)) {
                            purchaseResult5.updatedDateTime = null;
                        } else {
                            purchaseResult5.updatedDateTime = query2.getString(columnIndexOrThrow30);
                        }
                        purchaseResult4 = purchaseResult5;
                    }
                } finally {
                    query2.close();
                    acquire2.release();
                }
                // deliverPlan checks this value for null before notifying in this mode.
                this.manager.plan = purchaseResult4;
                return;
            }
        }
    }

    /**
     * Runs on the UI thread through onPostExecute and calls the base onPostExecute itself before
     * notifying the listener.
     */
    public final void deliverPlan(Void voidR) {
        switch (this.mode) {
            case 0: {
                super.onPostExecute(voidR);
                PurchaseResult purchaseResult = this.manager.plan;
                // Mode 0 notifies even with a null plan, so the listener must accept null.
                this.manager.listener.onPlanLoaded(purchaseResult);
                return;
            }
            default: {
                super.onPostExecute(voidR);
                PurchaseResult purchaseResult2 = this.manager.plan;
                // Other modes stay silent when no matching plan was found.
                if (purchaseResult2 != null) {
                    this.manager.listener.onPlanLoaded(purchaseResult2);
                }
                return;
            }
        }
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        // Both branches call loadPlan, which does its own switch on mode.
        switch (this.mode) {
            case 0:
                loadPlan();
                return null;
            default:
                loadPlan();
                return null;
        }
    }

    @Override
    public final void onPostExecute(Void voidR) {
        // Runs on the UI thread after doInBackground; deliverPlan applies the mode-specific null
        // rule.
        switch (this.mode) {
            case 0:
                deliverPlan(voidR);
                return;
            default:
                deliverPlan(voidR);
                return;
        }
    }
}
