// Stand-in for Room's CursorUtil.
package q5;

import android.database.Cursor;

public final class f_2 {
    // getColumnIndexOrThrow
    public static int H(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
