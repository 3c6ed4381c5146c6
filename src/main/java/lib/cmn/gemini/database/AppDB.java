package lib.cmn.gemini.database;

import dao.DailyLimitDao;
import dao.HistoryDao;
import dao.PlanDao;
import dao.UserDao;

import persistence.BaseDatabase;

/**
 * Database exposing four DAOs; the generated subclass builds each one lazily.
 */
public abstract class AppDB extends BaseDatabase {

    public abstract UserDao userDao();

    public abstract PlanDao planDao();

    public abstract DailyLimitDao dailyLimitDao();

    public abstract HistoryDao historyDao();
}
