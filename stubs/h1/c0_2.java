// Stand-in for Room's RoomDatabase: runs the DAOs' queries and transactions on android.database.sqlite.
package h1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import androidx.room.RoomSQLiteQuery;

public abstract class c0_2 {
    public SQLiteOpenHelper helper;

    public final SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    // assertNotMainThread
    public void b() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void c() {
        db().beginTransaction();
    }

    public Cursor k(RoomSQLiteQuery query) {
        return db().rawQueryWithFactory(query, query.sql, null, null);
    }

    public void l() {
        db().setTransactionSuccessful();
    }

    public void i() {
        db().endTransaction();
    }
}
