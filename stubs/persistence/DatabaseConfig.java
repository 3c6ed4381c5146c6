// Stand-in for Room's DatabaseConfiguration: the file name, and the SQL run when the file is created.
package persistence;

import android.content.Context;

import sqlite.OpenHelper;

public final class DatabaseConfig {
    public final Context context;
    public final String name;
    public final String[] createSql;
    public final OpenHelper.Factory openHelperFactory = OpenHelper::new;

    public DatabaseConfig(Context context, String name, String... createSql) {
        this.context = context;
        this.name = name;
        this.createSql = createSql;
    }
}
