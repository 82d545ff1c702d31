package com.syneren.database.oracle;

import com.syneren.file.FileReaderHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DBHelperManager {
	// 确保一个配置文件使用一个数据库连接

	private static Map<String, DBHelper3> dbhelperMap=new HashMap<String, DBHelper3>();
	/**
	 * Keeps one DBHelper3 per properties path, built from the "data" entry that FileReaderHelper
	 * returns for that path.
	 */
	public synchronized static DBHelper3 getDBHelper(String propertiesFilePath){
		Map<String, Object>properties=null;
		try {
			properties=FileReaderHelper.getProperties(propertiesFilePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Rebuilds when nothing is cached for the path, the read returned null (the path then
		// holds null), or the file has changed since it was last read. Otherwise the cached helper
		// is reused.
		if(dbhelperMap.get(propertiesFilePath)==null||properties==null||properties.get("fresh")==null||(Boolean) properties.get("fresh")){
			System.out.println("\ufffd\u00bd\ufffd\ufffd\ufffd\ufffd\u077f\ufffd\ufffd\u02e2\ufffd\ufffd\ufffd\ufffd\ufffd\u077f\ufffd");
			if(dbhelperMap.containsKey(propertiesFilePath)){
				dbhelperMap.remove(propertiesFilePath);
			}
			dbhelperMap.put(propertiesFilePath, properties == null ? null : DBHelper3.getDBHelper(propertiesFilePath, (Properties)(properties.get("data"))));
			return dbhelperMap.get(propertiesFilePath);
		}else{
			return dbhelperMap.get(propertiesFilePath);
		}
	}
}
