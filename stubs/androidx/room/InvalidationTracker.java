// Stand-in for Room's InvalidationTracker: only keeps the names of the tracked tables.
package androidx.room;

import java.util.Map;

public final class InvalidationTracker {
    public final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, Map shadowTables, Map viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }
}
