/*
 * Wraps the V3 DBHelper behind a private constructor, so instances come only from the static
 * factory. The factory prints any construction failure and returns null.
 */
package com.syneren.database.oracle;

import com.syneren.database.V3.DBHelper;

import java.util.Properties;

public class DBHelper3 extends DBHelper {

	private DBHelper3(String tag, Properties properties) throws Exception {
		super(tag, properties);
	}

	/**
	 * Returns null when building the helper throws.
	 */
	public static DBHelper3 getDBHelper(String tag, Properties properties) {
		try {
			return new DBHelper3(tag, properties);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
