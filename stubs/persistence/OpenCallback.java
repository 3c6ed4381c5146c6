// Stand-in for Room's RoomOpenHelper: creates the tables in a new database file.
package persistence;

import android.database.sqlite.SQLiteDatabase;

import schema.SchemaDelegate;

public final class OpenCallback {
    public final DatabaseConfig config;
    public final SchemaDelegate delegate;

    public OpenCallback(DatabaseConfig config, SchemaDelegate delegate, String identityHash, String legacyHash) {
        this.config = config;
        this.delegate = delegate;
    }

    public void onCreate(SQLiteDatabase db) {
        for (String sql : config.createSql) {
            db.execSQL(sql);
        }
    }
}
