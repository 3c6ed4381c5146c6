package dao;

import h1.c0_2;
import h1.g_2;

import model.DailyLimit;

/**
 * Writes daily_limit_detail rows.
 */
public final class UserDao {
    public final c0_2 __db;
    public final g_2 __insertionAdapter;
    public final g_2 __updateAdapter;

    public UserDao(c0_2 db) {
        this.__db = db;
        this.__insertionAdapter = new g_2(db, "INSERT INTO daily_limit_detail (order_id, count_limit, is_exceeded,"
                + " created_date, created_time, updated_date, updated_time) VALUES (?, ?, ?, ?, ?, ?, ?)", entity -> {
            DailyLimit limit = (DailyLimit) entity;
            return new Object[] {limit.orderId, limit.limit, limit.exceeded, limit.createdDate, limit.createdTime,
                    limit.updatedDate, limit.updatedTime};
        });
        this.__updateAdapter = new g_2(db, "UPDATE daily_limit_detail SET count_limit = ?, is_exceeded = ?,"
                + " updated_date = ?, updated_time = ? WHERE order_id = ? AND created_date = ?", entity -> {
            DailyLimit limit = (DailyLimit) entity;
            return new Object[] {limit.limit, limit.exceeded, limit.updatedDate, limit.updatedTime, limit.orderId,
                    limit.createdDate};
        });
    }
}
