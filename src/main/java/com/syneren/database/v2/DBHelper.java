/*
 * Runs SQL on pooled connections for a tag, binding positional parameters and closing the result
 * set, statement and connection in a finally block. Queries return rows as maps keyed by
 * lower-cased column names, or one column's values as a list. Updates return an affected-row
 * count, and batches return the count of the last entry. Errors are printed rather than thrown, so
 * callers get null, an empty list or 0 instead.
 */
package com.syneren.database.v2;

import com.syneren.database.oracle.DbPoolConnection;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class DBHelper<E> {

	/**
	 * 大写字母模式，查询默认
	 * 
	 */
	public static final int UPPER_CASE = 1;
	/**
	 * 小写字母模式
	 * 
	 */
	public static final int LOWER_CASE = 0;
	/**
	 * 大小写模式，默认大写
	 */
	private int mode = UPPER_CASE;

	/**
	 * 设置当前数据库的大小写模式 这里的设置只对查询有效，对其他的无效
	 * 
	 * @param mode 0，小写模式；1，大写模式（两种模式下返回的Map的Key均为小写）
	 */
	public void setCase(int mode) {
		// Only getListMap reads this. Any value other than LOWER_CASE or UPPER_CASE makes it
		// return an empty list for every query.
		this.mode = mode;
	}

	/**
	 * One batch row: element k binds to placeholder k+1 before the row is added to the batch.
	 */
	public static class Parameter {
		public Object[] params;

		public Parameter(Object[] params) {
			this.params = params;
		}
	}

	private DbPoolConnection poolConnection;

	/**
	 * Throws if the file is missing. If the tag is already registered, the existing pool is reused
	 * and the loaded properties go unused.
	 */
	public DBHelper(String tag, String propertiesPath) throws Exception {
		File file = new File(propertiesPath);
		if (file.exists()) {
			Properties properties = new Properties();
			FileInputStream in = new FileInputStream(file);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			poolConnection = DbPoolConnection.getInstance(tag, properties);
		} else {
			throw new Exception("配置文件不存在");
		}
	}

	public DBHelper(String tag, Properties properties) throws Exception {
		poolConnection = DbPoolConnection.getInstance(tag, properties);
	}

	// 查询方法
	public List<Map<String, E>> select(String sql, Object... params) {
		Connection con = getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			if (con == null) {

				// Here a failed connection gives null, while the column query below gives an empty
				// list.
				return null;
			} else {
				ps = con.prepareStatement(sql);
				// JDBC placeholders start at 1, hence i + 1. A null params array binds nothing.
				for (int i = 0; params != null && i < params.length; i++) {
					ps.setObject(i + 1, params[i]);
				}
				rs = ps.executeQuery();
				return getListMap(rs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(con, ps, rs);
		}
		return null;
	}

	// 查询指定列的值
	public List<E> select(String sql, String name, Object... params) {
		// A call whose first argument after the SQL is a String resolves to this overload, so that
		// String is taken as the column name, not as a bound parameter.
		Connection con = getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			if (con == null) {
				return new ArrayList<E>();
			} else {
				ps = con.prepareStatement(sql);
				for (int i = 0; params != null && i < params.length; i++) {
					ps.setObject(i + 1, params[i]);
				}
				rs = ps.executeQuery();
				return getList(rs, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(con, ps, rs);
		}
		return new ArrayList<E>();
	}

	// 执行方法
	public int excute(String sql, Object... params) {
		Connection con = getConnection();
		PreparedStatement ps = null;
		try {
			if (con == null) {

				return 0;
			} else {
				ps = con.prepareStatement(sql);
				for (int i = 0; params != null && i < params.length; i++) {
					ps.setObject(i + 1, params[i]);
				}
				return ps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(con, ps, null);
		}
		return 0;
	}

	// 批量执行方法，返回最后一条语句的影响行数
	public int excute(String sql, List<Parameter> params) {
		Connection con = getConnection();
		PreparedStatement ps = null;
		int[] countArray = null;
		int effectCount = 0;
		try {
			if (con == null) {
				return 0;
			} else {
				ps = con.prepareStatement(sql);
				for (int i = 0; params != null && i < params.size(); i++) {
					Parameter param = params.get(i);
					for (int j = 0; param.params != null && j < param.params.length; j++) {
						ps.setObject(j + 1, param.params[j]);
					}
					ps.addBatch();
				}
				countArray = ps.executeBatch();
				// effectCount is overwritten on each pass, so counts {1, 0, 3} return 3 and an
				// empty batch returns 0. A driver may report Statement.SUCCESS_NO_INFO instead of
				// a real count.
				for (int i = 0; countArray != null
						&& i < countArray.length; i++) {
					effectCount = countArray[i];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still runs after this return and releases the connection.
			return 0;
		} finally {
			close(con, ps, null);
		}
		return effectCount;
	}

	/**
	 * Each value is cast to E without a check. An unknown column name throws, and select turns
	 * that into an empty list.
	 */
	public List<E> getList(ResultSet rs, String name) throws Exception {
		List<E> list = new ArrayList<E>();
		while (rs.next()) {
			Object object = rs.getObject(name);
			list.add((E) object);
		}
		return list;
	}

	public List<Map<String, E>> getListMap(ResultSet rs) throws Exception {
		List<Map<String, E>> list = new ArrayList<Map<String, E>>();
		switch (mode) {
		// 小写模式，Key转为小写
		case LOWER_CASE:
			while (rs.next()) {
				Map<String, E> map = new HashMap<String, E>();
				// Values are fetched by column name, so two columns with the same name collapse
				// into one key that holds the first matching column's value.
				for (int i = 0; i < rs.getMetaData().getColumnCount(); i++) {
					// SQL NULL is stored as an empty string, not null. For example, a NULL in
					// column NAME becomes the entry name → "".
					if (null != rs.getString(rs.getMetaData().getColumnName(i + 1))) {
						map.put(rs.getMetaData().getColumnName(i + 1).toLowerCase(Locale.CHINA),
								(E) rs.getObject(rs.getMetaData().getColumnName(i + 1)));
					} else {
						map.put(rs.getMetaData().getColumnName(i + 1).toLowerCase(Locale.CHINA), (E) "");
					}
				}
				list.add(map);
			}
			break;
		// 大写模式，Key同样转为小写
		case UPPER_CASE:
			// This branch builds the same lower-cased keys as the one above, so both modes produce
			// identical maps.
			while (rs.next()) {
				Map<String, E> map = new HashMap<String, E>();
				for (int i = 0; i < rs.getMetaData().getColumnCount(); i++) {
					if (null != rs.getString(rs.getMetaData().getColumnName(i + 1))) {
						map.put(rs.getMetaData().getColumnName(i + 1).toLowerCase(Locale.CHINA),
								(E) rs.getObject(rs.getMetaData().getColumnName(i + 1)));
					} else {
						map.put(rs.getMetaData().getColumnName(i + 1).toLowerCase(Locale.CHINA), (E) "");
					}
				}
				list.add(map);
			}
			break;
		default:
			break;
		}
		return list;
	}

	/**
	 * Each close has its own try, so a failure on one still lets the others run. Closing a pooled
	 * connection hands it back to the pool.
	 */
	private void close(Connection con, PreparedStatement ps, ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
		}
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null) {
				con.close();
			}
		} catch (Exception e) {
		}

	}
	/**
	 * Every query method checks for the null returned here and skips the SQL.
	 */
	public synchronized Connection getConnection() {
		try {
			return poolConnection.getConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
