// Stand-in for androidx sqlite's SupportSQLiteOpenHelper, handing on to android's SQLiteOpenHelper.
package sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class OpenHelper extends SQLiteOpenHelper {
    private final OpenHelperConfig config;

    public OpenHelper(OpenHelperConfig config) {
        super(config.context, config.name, null, config.callback.delegate.version);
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

    public interface Factory {
        OpenHelper create(OpenHelperConfig config);
    }
}
