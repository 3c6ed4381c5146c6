// Stand-in for Room's SharedSQLiteStatement: compiles its SQL into an l1.g_2 statement.
package h1;

import android.database.sqlite.SQLiteStatement;

public class i0_2 {
    public final c0_2 database;
    public final String sql;

    public i0_2(c0_2 database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    // acquire
    public l1.g_2 a() {
        SQLiteStatement statement = database.db().compileStatement(sql);
        return new l1.g_2() {
            public void N(int index, long value) {
                statement.bindLong(index, value);
            }

            public void z(int index) {
                statement.bindNull(index);
            }

            public void p(int index, String value) {
                statement.bindString(index, value);
            }

            public int t() {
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
    public void c(l1.g_2 statement) {
        statement.close();
    }
}
