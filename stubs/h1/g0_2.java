// Stand-in for Room's RoomSQLiteQuery: a query with its arguments, bound when the cursor is made.
package h1;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class g0_2 implements SQLiteDatabase.CursorFactory {
    public final String sql;
    private final Object[] args;

    private g0_2(int argCount, String sql) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static g0_2 g0(int argCount, String sql) {
        return new g0_2(argCount, sql);
    }

    public void N(int index, long value) {
        args[index - 1] = value;
    }

    public void z(int index) {
        args[index - 1] = null;
    }

    public void p(int index, String value) {
        args[index - 1] = value;
    }

    // release: queries are not pooled here
    public void h0() {
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
        for (int i = 0; i < args.length; i++) {
            DatabaseUtils.bindObjectToProgram(query, i + 1, args[i]);
        }
        return new SQLiteCursor(driver, table, query);
    }
}
