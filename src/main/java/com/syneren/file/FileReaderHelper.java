/*
 * Reads a file either as lines or as properties and caches the result per path together with the
 * file's modification time. Each call compares the current time with the recorded one. On a match
 * the cached object is returned with fresh set to false; otherwise the file is read again, both
 * maps are updated and fresh is true. Both methods share one cache, so a path last read as the
 * other kind is always read again. Any failure is printed and returns null.
 */
package com.syneren.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class FileReaderHelper {
	// 缓存已读取的文件内容
	private static Map<String, Object> datas = new HashMap<String, Object>();

	/**
	 * Modification time at the last full read of each path. A cached entry is reused only while
	 * this still matches the file.
	 */
	private static Map<String, String> fileChangeRecord = new HashMap<String, String>();

	// 以行为单位读取文件
	public synchronized static Map<String, Object> getText(String path) {
		try {
			Map<String, Object> result = new HashMap<String, Object>();
			// A missing file gives 0 here. The comparison then fails, and the open below throws,
			// so null is returned even if an earlier read is still cached.
			String fileLastChangeTime = new File(path).lastModified() + "";
			if (datas.get(path) != null && (datas.get(path) instanceof List)
					&& fileChangeRecord.get(path) != null && fileChangeRecord.get(path).equals(fileLastChangeTime)) {
				// datas中已经中已经存在了.表示文件没有修改
				result.put("fresh", false);
				result.put("data", datas.get(path));
				return result;
			} else {
				result.put("fresh", true);
				System.out.println("初始化或者重新加载");
				// 文件的修改时间发生了变动
				List<String> list = new ArrayList<String>();
				// Lines are decoded explicitly as UTF-8, whatever the platform default charset is.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(new FileInputStream(new File(path)), "UTF-8"));
				String line = null;
				try {
					while ((line = reader.readLine()) != null) {
						list.add(line);
					}
				} finally {
					reader.close();
				}
				// The time recorded is the one taken before reading. A later change to the file
				// gives a different time and forces a reread.
				fileChangeRecord.put(path, fileLastChangeTime);
				datas.put(path, list);
				result.put("data", list);
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 读取属性文件
	public synchronized static Map<String, Object> getProperties(String path) {
		try {
			Map<String, Object> result = new HashMap<String, Object>();
			String fileLastChangeTime = new File(path).lastModified() + "";
			if (datas.get(path) != null && (datas.get(path) instanceof Properties)
					&& fileChangeRecord.get(path) != null && fileChangeRecord.get(path).equals(fileLastChangeTime)) {
				// datas中已经中已经存在了.表示文件没有修改
				result.put("fresh", false);
				result.put("data", datas.get(path));
				return result;
			} else {
				result.put("fresh", true);
				// 文件的修改时间发生了变动
				Properties properties = new Properties();
				FileInputStream fis = new FileInputStream(path);
				try {
					properties.load(fis);
				} finally {
					fis.close();
				}
				fileChangeRecord.put(path, fileLastChangeTime);
				datas.put(path, properties);
				result.put("data", properties);
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
