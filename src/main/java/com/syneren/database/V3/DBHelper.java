/*
 * Fixes the generic helper's value type to Object and forwards the Properties constructor and the
 * row-map query to it unchanged.
 */
package com.syneren.database.V3;

import java.util.List;
import java.util.Map;
import java.util.Properties;

public class DBHelper extends com.syneren.database.v2.DBHelper<Object> {
	public DBHelper(String tag, Properties properties) throws Exception {
		super(tag, properties);
	}

	public  List<Map<String,Object>> select(String sql,Object...objects){
		return super.select(sql, objects);
	}
	
}
