/*
 * Builds the Room database caption.db on first use and caches it in a static holder tied to the
 * application context. Callers may pass any context, because resolve reduces it to the application
 * one, so screens of one process share one AppDB. The four CREATE TABLE statements fix the column
 * names that the DAOs and the raw queries depend on.
 */
package callback;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

import lib.cmn.gemini.database.AppDB;
import lib.cmn.gemini.database.AppDB_Impl;

/**
 * Holds the app's database, one per application, with the schema of its four tables.
 */
public final class ResultCallback {
    private static ResultCallback holder;
    /**
     * Kept only so the next caller's application context can be compared with it.
     */
    private final Context application;
    public final AppDB instance;

    private ResultCallback(Context application) {
        this.application = application;
        AppDB_Impl database = new AppDB_Impl();
        // Column names here must match the SQL in the DAOs, DailyLimitSaveTask and
        // HistoryFragment; renaming one breaks those statements at run time.
        database.init(new DatabaseConfiguration(application, "caption.db",
                "CREATE TABLE user_details (id INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT, version_name TEXT,"
                        + " auto_renew INTEGER, prefix TEXT, name TEXT, email TEXT, phone TEXT, created_date TEXT, created_time TEXT)",
                "CREATE TABLE plan_details (id INTEGER PRIMARY KEY AUTOINCREMENT, order_id TEXT, purchase_token TEXT,"
                        + " user_detail_record_id INTEGER, product_id TEXT, product_type TEXT, current_plan_type TEXT,"
                        + " free_trial_day_count TEXT, available_free_trial_day_count TEXT, total_credit INTEGER,"
                        + " available_credit INTEGER, is_plan_expired INTEGER, is_plan_renewed INTEGER, auto_renew INTEGER,"
                        + " plan_payment_type INTEGER, date_time TEXT, updated_date_time TEXT)",
                "CREATE TABLE daily_limit_detail (id INTEGER PRIMARY KEY AUTOINCREMENT, order_id TEXT, count_limit INTEGER,"
                        + " is_exceeded INTEGER, created_date TEXT, created_time TEXT, updated_date TEXT, updated_time TEXT)",
                "CREATE TABLE history_details (id INTEGER PRIMARY KEY AUTOINCREMENT, result TEXT, path TEXT)"));
        this.instance = database;
    }

    /**
     * synchronized so two threads asking at the same moment cannot build two databases.
     */
    public static synchronized ResultCallback resolve(Context context) {
        Context application = context.getApplicationContext();
        // Contexts are compared by reference; a different application context replaces the cached
        // database with a newly built one.
        if (holder == null || holder.application != application) {
            holder = new ResultCallback(application);
        }
        return holder;
    }
}
