// Stand-in for androidx sqlite's SupportSQLiteOpenHelper.Configuration.
package sqlite;

import android.content.Context;

import persistence.OpenCallback;

public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final OpenCallback callback;

    public OpenHelperConfig(Context context, String name, OpenCallback callback, boolean noBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }
}
