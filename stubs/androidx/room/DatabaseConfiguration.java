// Stand-in for Room's DatabaseConfiguration: the file name, and the SQL run when the file is created.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final String[] createSql;
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory = SupportSQLiteOpenHelper::new;

    public DatabaseConfiguration(Context context, String name, String... createSql) {
        this.context = context;
        this.name = name;
        this.createSql = createSql;
    }
}
