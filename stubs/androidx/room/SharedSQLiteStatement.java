// Stand-in for Room's SharedSQLiteStatement: compiles its SQL into a SupportSQLiteStatement.
package androidx.room;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public class SharedSQLiteStatement {
    public final RoomDatabase database;
    public final String sql;

    public SharedSQLiteStatement(RoomDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    /**
     * Compiles a new statement on every call and checks no thread, where Room asserts it is off
     * the main thread and reuses one cached statement.
     */
    public SupportSQLiteStatement acquire() {
        SQLiteStatement statement = database.db().compileStatement(sql);
        return new SupportSQLiteStatement() {
            public void bindLong(int index, long value) {
                statement.bindLong(index, value);
            }

            public void bindNull(int index) {
                statement.bindNull(index);
            }

            public void bindString(int index, String value) {
                statement.bindString(index, value);
            }

            public int executeUpdateDelete() {
                return statement.executeUpdateDelete();
            }

            public long executeInsert() {
                return statement.executeInsert();
            }

            public void close() {
                statement.close();
            }
        };
    }

    /**
     * Closes the statement; Room's release only marks its cached statement free for the next
     * acquire.
     */
    public void release(SupportSQLiteStatement statement) {
        statement.close();
    }

    // Binds the values an entity adapter takes from its entity, in column order.
    static void bindRow(SupportSQLiteStatement statement, Object[] row) {
        for (int i = 1; i <= row.length; i++) {
            Object value = row[i - 1];
            if (value == null) {
                statement.bindNull(i);
            } else if (value instanceof String) {
                statement.bindString(i, (String) value);
            } else if (value instanceof Boolean) {
                statement.bindLong(i, (Boolean) value ? 1 : 0);
            } else {
                statement.bindLong(i, ((Number) value).longValue());
            }
        }
    }
}
