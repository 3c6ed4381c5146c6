// Stand-in for Room's RoomDatabase base of a generated database: opens it through the helper the
// generated class creates.
package persistence;

import java.util.List;
import java.util.Map;
import java.util.Set;

import sqlite.OpenHelper;

public abstract class BaseDatabase extends h1.c0_2 {
    public abstract OpenHelper createOpenHelper(DatabaseConfig config);

    public abstract List getMigrations();

    public abstract TableTracker createTableTracker();

    public abstract Map getTypeConverters();

    public abstract Set getAutoMigrationSpecs();

    public void init(DatabaseConfig config) {
        helper = createOpenHelper(config);
    }
}
