package dao;

import h1.c0_2;
import h1.i0_2;

/**
 * Reads and updates plan_details rows.
 */
public final class PlanDao {
    public final c0_2 __db;
    public final i0_2 __preparedStmtOfUpdatePlan;

    public PlanDao(c0_2 db) {
        this.__db = db;
        this.__preparedStmtOfUpdatePlan = new i0_2(db, "UPDATE plan_details SET auto_renew = ?, plan_payment_type = ? WHERE id = ?");
    }
}
