// Stand-in for Room's RoomOpenHelper.Delegate: carries the schema version.
package schema;

import androidx.room.RoomDatabase;

public final class SchemaDelegate {
    public final int version;

    public SchemaDelegate(RoomDatabase database, int version, int kind) {
        this.version = version;
    }
}
