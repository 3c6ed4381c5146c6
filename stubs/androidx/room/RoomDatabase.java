// Stand-in for Room's RoomDatabase: opens the generated database through the helper it creates, and
// runs the DAOs' queries and transactions on android.database.sqlite.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RoomDatabase {
    public SQLiteOpenHelper helper;

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract List getAutoMigrations(Map autoMigrationSpecs);

    protected abstract Map getRequiredTypeConverters();

    public abstract Set getRequiredAutoMigrationSpecs();

    public void init(DatabaseConfiguration config) {
        helper = createOpenHelper(config);
    }

    public final SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * Always throws on the main thread, whereas Room skips this check when its builder allowed
     * main-thread queries.
     */
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    /**
     * Room's beginTransaction and query first assert they are off the main thread; here neither
     * does, so only callers of assertNotMainThread get that check.
     */
    public void beginTransaction() {
        db().beginTransaction();
    }

    public Cursor query(RoomSQLiteQuery query) {
        return db().rawQueryWithFactory(query, query.sql, null, null);
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }
}
