// Stand-in for Room's RoomOpenHelper: creates the tables in a new database file; its Delegate carries
// the schema version.
package androidx.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    public final DatabaseConfiguration config;

    public RoomOpenHelper(DatabaseConfiguration config, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : config.createSql) {
            db.execSQL(sql);
        }
    }

    public static final class Delegate {
        public final int version;

        public Delegate(RoomDatabase database, int version, int kind) {
            this.version = version;
        }
    }
}
