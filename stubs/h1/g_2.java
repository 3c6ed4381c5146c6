// Stand-in for Room's EntityInsertionAdapter / EntityDeletionOrUpdateAdapter: binds the values the
// DAO takes from an entity, in column order.
package h1;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.function.Function;

public class g_2 extends i0_2 {
    private final Function<Object, Object[]> values;

    public g_2(c0_2 database, String sql, Function<Object, Object[]> values) {
        super(database, sql);
        this.values = values;
    }

    // bind
    public void d(SupportSQLiteStatement statement, Object entity) {
        Object[] row = values.apply(entity);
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

    // insertAndReturnId
    public long f(Object entity) {
        SupportSQLiteStatement statement = a();
        try {
            d(statement, entity);
            return statement.executeInsert();
        } finally {
            c(statement);
        }
    }
}
