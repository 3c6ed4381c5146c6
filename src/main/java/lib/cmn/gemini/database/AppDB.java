/*
 * Declares the Room database as four abstract DAO accessors, for users, plans, daily limits and
 * history; AppDB_Impl supplies the concrete versions.
 */
package lib.cmn.gemini.database;

import dao.DailyLimitDao;
import dao.HistoryDao;
import dao.PlanDao;
import dao.UserDao;

import androidx.room.RoomDatabase;

public abstract class AppDB extends RoomDatabase {

    public abstract UserDao userDao();

    public abstract PlanDao planDao();

    public abstract DailyLimitDao dailyLimitDao();

    public abstract HistoryDao historyDao();
}
