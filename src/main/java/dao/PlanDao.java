/*
 * Keeps one shared plan_details UPDATE that sets auto_renew and plan_payment_type on the row with
 * a given id; parameters bind in that order.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Reads and updates plan_details rows.
 */
public final class PlanDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __preparedStmtOfUpdatePlan;

    public PlanDao(RoomDatabase db) {
        this.__db = db;
        this.__preparedStmtOfUpdatePlan = new SharedSQLiteStatement(db, "UPDATE plan_details SET auto_renew = ?, plan_payment_type = ? WHERE id = ?");
    }
}
