package dao;

import h1.c0_2;
import androidx.room.SharedSQLiteStatement;

/**
 * Reads and updates plan_details rows.
 */
public final class PlanDao {
    public final c0_2 __db;
    public final SharedSQLiteStatement __preparedStmtOfUpdatePlan;

    public PlanDao(c0_2 db) {
        this.__db = db;
        this.__preparedStmtOfUpdatePlan = new SharedSQLiteStatement(db, "UPDATE plan_details SET auto_renew = ?, plan_payment_type = ? WHERE id = ?");
    }
}
