/*
 * Writes one line of text to a file, creating its directory and the file when they are missing,
 * and either appends or overwrites. The shorter forms put the file in a log folder under the
 * classpath root, and the shortest one names the file after today's date. Failures are silently
 * ignored.
 */
package com.syneren.file;

import com.syneren.string.StringSwitch;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileWriteHelper {
	public static synchronized void write(String filePath, String fileName,
			String txt, boolean append) {
		File dirFile;
		File file;
		try {
			dirFile = new File(filePath);
			file = new File(filePath, fileName);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			// FileWriter uses the platform default charset. When append is false, the file is
			// truncated first.
			BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(
					file, append));
			bufferedWriter.write(txt);
			// Adds the platform line separator, so repeated appends give one entry per line.
			bufferedWriter.newLine();
			bufferedWriter.flush();
			bufferedWriter.close();
		} catch (Exception e) {
		}
	}

	public static synchronized void write(String fileName, String txt,
			boolean append) {
		write(filePath, fileName, txt, append);
	}

	/**
	 * Computed once when the class loads, so every short-form write goes to the same log folder.
	 */
	private static String filePath = StringSwitch
			.URLDecoder(FileWriteHelper.class.getResource("/").getPath(),
					Charset.defaultCharset().name())
			+ "/log/";

	public static synchronized void write(String txt, boolean append) {
		// Names follow yyyy-MM-dd.txt for the current day, so each day gets its own file and
		// appends on that day add to it.
		String fileName = new SimpleDateFormat("yyyy-MM-dd").format(new Date())
				+ ".txt";
		write(filePath, fileName, txt, append);
	}
}
