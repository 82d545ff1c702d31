/*
 * Keeps one in-memory SQLite database per tag, each on its own JDBC connection and made through
 * newInstance, which also registers a read-write lock under that tag. execute runs writes under
 * the tag's write lock, and select runs reads under its read lock, so selects can overlap while a
 * write runs alone. Both build their SQL with dealSql, and neither lets an error escape: execute
 * answers -1 and select answers an empty list.
 */
package com.syneren.sqlite;

import com.syneren.lock.LockUtil;
import com.syneren.nulldeal.IsNull;
import com.syneren.string.StringSwitch;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MemSqliteHelper {
    private String tag;
    private Connection connection ;
    /**
     * Shared by every instance and keyed by tag; execute and select look the lock up by tag, so
     * the entry must exist before the helper runs any SQL.
     */
    private static Map<String, ReadWriteLock> locks = new ConcurrentHashMap<>();
    private static final Map<String, MemSqliteHelper> Sqlites = new HashMap<>();
    public static final int LOWER_CASE  = 68529599;
    public static final int UPPER_CASE = 68529598;

    /**
     * Each init statement goes through execute, so this tag's lock must already be in locks; a
     * null or empty sqls array runs nothing.
     */
    private MemSqliteHelper(String tag, String... sqls) throws Exception{
        this.tag = tag;
        Class.forName("org.sqlite.JDBC");
        connection = DriverManager.getConnection("jdbc:sqlite::memory:");
        if(connection == null)
            throw new Exception("Sqlite`s connection initialize failed!");
        for (int i = 0; sqls != null && i < sqls.length; i++)
            execute(sqls[i]);
    }

    /**
     * A tag that already has a helper gets that helper back, and init SQL passed on later calls is
     * ignored. The lock is stored before the helper is built because the constructor needs it; if
     * the constructor throws, no helper is stored and the next call tries again.
     */
    public synchronized static MemSqliteHelper newInstance(final String tag, String... initSqls) throws Exception{
        if(!Sqlites.containsKey(tag) || Sqlites.get(tag) == null){
            locks.put(tag, new ReentrantReadWriteLock());
            Sqlites.put(tag, new MemSqliteHelper(tag, initSqls));
        }
        return Sqlites.get(tag);
    }

    public int execute(final String sql, final String... params){
        // -1 is the fallback value handed to LockUtil together with this tag's write lock.
        return (int) LockUtil.defaultWriteLockEvent(locks.get(tag), -1, new LockUtil.Ilock() {
            @Override
            public Object eventing() throws Exception {
                Statement stmt = null ;
                try {
                    stmt = connection.createStatement();
                    stmt.execute(dealSql(sql, params));
                    // getUpdateCount gives the number of changed rows for an update and -1 when
                    // the statement yields a result set, so a query run here also answers -1.
                    return stmt.getUpdateCount();
                } catch (Exception e) {
                    return -1;
                } finally {
                    close(stmt, null);
                }
            }
        });
    }

    public List<Map<String, String>> select(final String sql, final int mode, final String... params){
        return (List<Map<String, String>>) LockUtil.defaultReadLockEvent(locks.get(tag), new ArrayList<Map<String, String>>(), new LockUtil.Ilock() {
            @Override
            public Object eventing() throws Exception {
                Statement stmt = null ;
                ResultSet resultSet = null;
                try {
                    stmt = connection.createStatement();
                    resultSet = stmt.executeQuery(dealSql(sql, params));
                    return getListMap(resultSet, mode);
                } catch (Exception e) {
                    return new ArrayList<Map<String, String>>();
                } finally {
                    close(stmt, resultSet);
                }
            }
        });
    }

    /**
     * 将ResultSet数据转成ListMap
     * @param rs
     * @param mode
     * @return
     * @throws Exception
     */
    private List<Map<String, String>> getListMap(ResultSet rs, int mode) throws Exception{
        List<Map<String, String>> list = new ArrayList<>();
        // A mode other than the two constants matches no case, so the result set is never read and
        // an empty list is returned.
        switch (mode){
            case UPPER_CASE:
                while (rs.next()) {
                    Map<String, String> map = new HashMap<>();
                    // JDBC columns are numbered from 1, hence i + 1; SQL NULL is stored as "" so
                    // no value in a map is null.
                    for (int i = 0; i < rs.getMetaData().getColumnCount(); i++) {
                        if(null != rs.getString(rs.getMetaData().getColumnName(i + 1)))
                            map.put(rs.getMetaData().getColumnName(i + 1).toLowerCase(Locale.CHINA), rs.getString(rs.getMetaData().getColumnName(i + 1)));
                        else
                            map.put(rs.getMetaData().getColumnName(i + 1).toLowerCase(Locale.CHINA), "");
                    }
                    list.add(map);
                }
                break;
            case LOWER_CASE:
                while (rs.next()) {
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < rs.getMetaData().getColumnCount(); i++) {
                        if(null != rs.getString(rs.getMetaData().getColumnName(i + 1)))
                            map.put(rs.getMetaData().getColumnName(i + 1).toLowerCase(Locale.CHINA), rs.getString(rs.getMetaData().getColumnName(i + 1)));
                        else
                            map.put(rs.getMetaData().getColumnName(i + 1).toLowerCase(Locale.CHINA), "");
                    }
                    list.add(map);
                }
                break;
        }
        return list ;
    }

    public String dealSql(String sql, Object... params) {
        if(params != null && params.length > 0){
            // % is doubled so String.format keeps it literal, and each ? becomes %s: "a like '5%'
            // and b=?" turns into "a like '5%%' and b=%s" and formats back with the quoted
            // parameter in place.
            sql = sql.replace("%", "%%").replace("?", "%s");
            for (int i = 0; i < params.length; i++)
                if(params[i] != null)
                    params[i] = IsNull.isNotNull(params[i] + "") ? "'" + StringSwitch.URLEncoder(params[i] + "", "utf-8") + "'" : "''";
            sql = String.format(sql, params);
        }
        return sql;
    }

    private void close(Statement stmt, ResultSet resultSet){
        // Each close has its own try, so a failure on the statement still lets the result set be
        // closed.
        try {if (stmt != null) stmt.close();} catch (Exception e) {}
        try {if (resultSet != null) resultSet.close();} catch (Exception e) {}
    }
}
