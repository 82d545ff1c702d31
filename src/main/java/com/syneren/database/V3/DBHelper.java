package com.syneren.database.V3;

import java.util.List;
import java.util.Map;

public class DBHelper {
	public  List<Map<String,Object>> select(String sql,Object...objects){
		return null;
	}
	
}
