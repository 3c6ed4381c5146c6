// Stand-in for Room's SharedSQLiteStatement: compiles its SQL into a SupportSQLiteStatement.
package h1;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public class i0_2 {
    public final c0_2 database;
    public final String sql;

    public i0_2(c0_2 database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    // acquire
    public SupportSQLiteStatement a() {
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

    // release
    public void c(SupportSQLiteStatement statement) {
        statement.close();
    }
}
