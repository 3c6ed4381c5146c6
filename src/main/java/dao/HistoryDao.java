/*
 * Inserts a BillingState's device id, version name and auto-renew flag as a user_details row, and
 * keeps a shared UPDATE that changes auto_renew by device id.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import model.BillingState;

/**
 * Writes the device rows of user_details.
 */
public final class HistoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapter;
    public final SharedSQLiteStatement __preparedStmtOfUpdateUser;

    public HistoryDao(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapter = new EntityInsertionAdapter(db, "INSERT INTO user_details (device_id, version_name, auto_renew) VALUES (?, ?, ?)",
                entity -> {
                    BillingState state = (BillingState) entity;
                    // Values fill the three placeholders in order; the other user_details columns
                    // stay NULL.
                    return new Object[] {state.deviceId, state.versionName, state.autoRenew};
                });
        // Binds auto_renew first, then device_id; every row with that device id changes, not only
        // one.
        this.__preparedStmtOfUpdateUser = new SharedSQLiteStatement(db, "UPDATE user_details SET auto_renew = ? WHERE device_id = ?");
    }
}
