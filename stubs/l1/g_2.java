// Stand-in for androidx sqlite's SupportSQLiteStatement.
package l1;

public interface g_2 {
    void N(int index, long value);

    void z(int index);

    void p(int index, String value);

    // executeUpdateDelete
    int t();

    long executeInsert();

    void close();
}
