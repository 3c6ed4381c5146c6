// Stand-in for Room's RoomSQLiteQuery: a query with its arguments, bound when the cursor is made.
package androidx.room;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Unlike Room's class, which is a SupportSQLiteQuery, this stub is a cursor factory that binds its
 * own arguments.
 */
public final class RoomSQLiteQuery implements SQLiteDatabase.CursorFactory {
    public final String sql;
    private final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    /**
     * Always builds a new query, where Room reuses one from a pool.
     */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    // Queries are not pooled here.
    public void release() {
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
        for (int i = 0; i < args.length; i++) {
            DatabaseUtils.bindObjectToProgram(query, i + 1, args[i]);
        }
        return new SQLiteCursor(driver, table, query);
    }
}
