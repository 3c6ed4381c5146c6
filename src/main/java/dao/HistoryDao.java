package dao;

import h1.c0_2;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import model.BillingState;

/**
 * Writes the device rows of user_details.
 */
public final class HistoryDao {
    public final c0_2 __db;
    public final EntityInsertionAdapter __insertionAdapter;
    public final SharedSQLiteStatement __preparedStmtOfUpdateUser;

    public HistoryDao(c0_2 db) {
        this.__db = db;
        this.__insertionAdapter = new EntityInsertionAdapter(db, "INSERT INTO user_details (device_id, version_name, auto_renew) VALUES (?, ?, ?)",
                entity -> {
                    BillingState state = (BillingState) entity;
                    return new Object[] {state.deviceId, state.versionName, state.autoRenew};
                });
        this.__preparedStmtOfUpdateUser = new SharedSQLiteStatement(db, "UPDATE user_details SET auto_renew = ? WHERE device_id = ?");
    }
}
