// Stand-in for androidx sqlite's SupportSQLiteStatement.
package androidx.sqlite.db;

/**
 * Declares only these calls; the androidx interface also has execute and the simple-query methods.
 */
public interface SupportSQLiteStatement {
    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    int executeUpdateDelete();

    long executeInsert();

    void close();
}
