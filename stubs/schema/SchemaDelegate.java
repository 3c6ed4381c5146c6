// Stand-in for Room's RoomOpenHelper.Delegate: carries the schema version.
package schema;

import persistence.BaseDatabase;

public final class SchemaDelegate {
    public final int version;

    public SchemaDelegate(BaseDatabase database, int version, int kind) {
        this.version = version;
    }
}
