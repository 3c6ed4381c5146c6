/*
 * Supplies the concrete Room database behind AppDB. It builds the SQLite open helper from the
 * given configuration and registers the tables user_details, plan_details, daily_limit_detail and
 * history_details for change tracking. It declares no auto-migrations, no type converters and no
 * migration specs. Each DAO accessor creates its DAO lazily on first call, bound to this database.
 * All four accessors use the same double-checked locking on this instance, so each returns a
 * single shared DAO.
 */
package lib.cmn.gemini.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.DailyLimitDao;
import dao.HistoryDao;
import dao.PlanDao;
import dao.UserDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDB_Impl extends AppDB {

    /**
     * volatile lets the unlocked null check in each accessor see a DAO that another thread has
     * fully published.
     */
    public volatile UserDao userDao;
    public volatile DailyLimitDao dailyLimitDao;
    public volatile HistoryDao historyDao;
    public volatile PlanDao planDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(this, 1, 1), "a1d0bc4e7bcad05f4a4e2feefb8b68c3", "82db0e0f14798306e3a1af5ca3ee3cb5");
        final Context _context = config.context;
        // A null context fails at once with IllegalArgumentException, before the factory is asked
        // for any helper.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false));
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecsMap) {
        // An empty list means Room applies no automatic migrations between schema versions.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Change observers can be notified only for these four named tables; the empty maps mean
        // no shadow tables or views are involved.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_details", "plan_details", "daily_limit_detail", "history_details");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO maps to an empty list, so none of the four needs a type converter.
        _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(DailyLimitDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        _typeConvertersMap.put(PlanDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final Set<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final UserDao userDao() {
        // The first read skips the lock once the DAO exists. The second check inside synchronized
        // stops two threads from both building one. planDao, dailyLimitDao and historyDao repeat
        // this pattern.
        if (userDao != null) {
            return userDao;
        } else {
            synchronized (this) {
                if (userDao == null) {
                    userDao = new UserDao(this);
                }
                return userDao;
            }
        }
    }

    @Override
    public final PlanDao planDao() {
        if (planDao != null) {
            return planDao;
        } else {
            synchronized (this) {
                if (planDao == null) {
                    planDao = new PlanDao(this);
                }
                return planDao;
            }
        }
    }

    @Override
    public final DailyLimitDao dailyLimitDao() {
        if (dailyLimitDao != null) {
            return dailyLimitDao;
        } else {
            synchronized (this) {
                if (dailyLimitDao == null) {
                    dailyLimitDao = new DailyLimitDao(this);
                }
                return dailyLimitDao;
            }
        }
    }

    @Override
    public final HistoryDao historyDao() {
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized (this) {
                if (historyDao == null) {
                    historyDao = new HistoryDao(this);
                }
                return historyDao;
            }
        }
    }
}
