// Stand-in for androidx sqlite's SupportSQLiteOpenHelper, handing on to android's SQLiteOpenHelper,
// with its Callback, Configuration and Factory.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SupportSQLiteOpenHelper extends SQLiteOpenHelper {
    private final Configuration config;

    public SupportSQLiteOpenHelper(Configuration config) {
        super(config.context, config.name, null, config.callback.version);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        config.callback.onCreate(db);
    }

    // The schema has one version only.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public abstract static class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SQLiteDatabase db);
    }

    public static final class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        /**
         * useNoBackupDirectory is ignored, so the file stays in the default database directory,
         * not the no-backup one the androidx framework helper would use.
         */
        public Configuration(Context context, String name, Callback callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
