/*
 * Keeps one connection wrapper per tag and builds that tag's Druid data source only when a
 * connection is first requested. getInstance registers the wrapper, and getConnection creates the
 * data source from the stored properties if none exists, then borrows a pooled connection from it.
 */
package com.syneren.database.oracle;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidDataSourceFactory;
import com.alibaba.druid.pool.DruidPooledConnection;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class DbPoolConnection {
	private static Map<String, DbPoolConnection> databasePools = new HashMap<String, DbPoolConnection>();
	private static Map<String, DruidDataSource> dds=new ConcurrentHashMap<String,DruidDataSource>();
	private static final String lock="lock";
	private String tag;
	private Properties properties;

	/**
	 * A failed creation is printed and yields null with nothing cached, so the next call for the
	 * same tag tries again.
	 */
	private synchronized DruidDataSource getDruidDataSource() {
		try {
			if (dds.get(tag) == null) {
				dds.put(tag, (DruidDataSource) DruidDataSourceFactory.createDataSource(properties));
			}
			return dds.get(tag);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private DbPoolConnection(String tag, Properties properties) {
		synchronized (lock) {
			this.tag = tag;
			this.properties = properties;
		}
	}

	/**
	 * The first call for a tag fixes its properties; later calls with that tag return the existing
	 * wrapper and ignore the properties passed.
	 */
	public synchronized static DbPoolConnection getInstance(String tag, Properties properties) {
		if (databasePools.get(tag) == null) {
			databasePools.put(tag, new DbPoolConnection(tag, properties));
		}
		return databasePools.get(tag);
	}

	public DruidPooledConnection getConnection() throws SQLException {
		return getDruidDataSource().getConnection();
	}
}
