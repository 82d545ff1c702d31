/*
 * Returns one property value, first from FileReaderHelper's modification-time cache and otherwise
 * by loading the file directly. A missing key or any failure yields an empty string.
 */
package com.syneren.file;

import java.io.File;
import java.io.FileReader;
import java.util.Map;
import java.util.Properties;

public class ConfigReader {

	public static synchronized String getConfig(String filePath,String tagName){
		Map<String,Object>result=FileReaderHelper.getProperties(filePath);
		if(result!=null){
			Properties properties=(Properties) result.get("data");
			if(properties!=null){
				return properties.getProperty(tagName, "");
			}
		}
		
		FileReader fr = null;
		Properties properties=null;
		try {
			properties = new Properties();
			fr = new FileReader(new File(filePath));
			properties.load(fr);
			return properties.getProperty(tagName, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			try {if (fr != null) fr.close();} catch (Exception e) {}
		}
	}
}
