// Stand-in for Room's InvalidationTracker: only keeps the names of the tracked tables.
package persistence;

import java.util.Map;

import androidx.room.RoomDatabase;

public final class TableTracker {
    public final String[] tableNames;

    public TableTracker(RoomDatabase database, Map shadowTables, Map viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }
}
