/*
 * Inserts a DailyLimit as a daily_limit_detail row, and updates its count, exceeded flag and
 * update stamp. The update matches on order id and created date instead of the id, so it changes
 * every row that order has for that day.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import model.DailyLimit;

/**
 * Writes daily_limit_detail rows.
 */
public final class UserDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapter;
    public final EntityDeletionOrUpdateAdapter __updateAdapter;

    public UserDao(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapter = new EntityInsertionAdapter(db, "INSERT INTO daily_limit_detail (order_id, count_limit, is_exceeded,"
                + " created_date, created_time, updated_date, updated_time) VALUES (?, ?, ?, ?, ?, ?, ?)", entity -> {
            DailyLimit limit = (DailyLimit) entity;
            // The exceeded boolean goes into an INTEGER column, and DailyLimitSaveTask reads any
            // nonzero value back as true.
            return new Object[] {limit.orderId, limit.limit, limit.exceeded, limit.createdDate, limit.createdTime,
                    limit.updatedDate, limit.updatedTime};
        });
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter(db, "UPDATE daily_limit_detail SET count_limit = ?, is_exceeded = ?,"
                + " updated_date = ?, updated_time = ? WHERE order_id = ? AND created_date = ?", entity -> {
            DailyLimit limit = (DailyLimit) entity;
            // The last two values fill the WHERE clause; orderId and createdDate must equal those
            // written at insert, or no row changes.
            return new Object[] {limit.limit, limit.exceeded, limit.updatedDate, limit.updatedTime, limit.orderId,
                    limit.createdDate};
        });
    }
}
