// Stand-in for Room's EntityInsertionAdapter: binds the values the DAO takes from an entity, in
// column order, and inserts the row.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.function.Function;

public class EntityInsertionAdapter extends SharedSQLiteStatement {
    private final Function<Object, Object[]> values;

    public EntityInsertionAdapter(RoomDatabase database, String sql, Function<Object, Object[]> values) {
        super(database, sql);
        this.values = values;
    }

    public void bind(SupportSQLiteStatement statement, Object entity) {
        bindRow(statement, values.apply(entity));
    }

    public long insertAndReturnId(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
