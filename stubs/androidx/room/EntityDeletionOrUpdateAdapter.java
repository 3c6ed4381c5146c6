// Stand-in for Room's EntityDeletionOrUpdateAdapter: binds the values the DAO takes from an entity,
// in column order.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.function.Function;

public class EntityDeletionOrUpdateAdapter extends SharedSQLiteStatement {
    private final Function<Object, Object[]> values;

    public EntityDeletionOrUpdateAdapter(RoomDatabase database, String sql, Function<Object, Object[]> values) {
        super(database, sql);
        this.values = values;
    }

    public void bind(SupportSQLiteStatement statement, Object entity) {
        bindRow(statement, values.apply(entity));
    }
}
