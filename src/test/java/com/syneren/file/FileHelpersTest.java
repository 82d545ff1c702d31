/*
 * Tests the file helpers: ConfigReader lookups, FileReaderHelper's per-path cache, which reports a
 * reread through a fresh flag, and FileWriteHelper writing into new directories and into a dated
 * log under the classpath root.
 */
package com.syneren.file;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static org.junit.Assert.*;

public class FileHelpersTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 bytes, which the reader is expected to give back unchanged, 中文 line
	 * included.
	 */
	private File file(String name, String text) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void configReaderGivesValueOrEmpty() throws Exception {
		String path = file("config.properties", "name=value\n").getPath();
		assertEquals("value", ConfigReader.getConfig(path, "name"));
		// A missing key yields an empty string, not null.
		assertEquals("", ConfigReader.getConfig(path, "missing"));
	}

	@Test
	public void readerCachesUntilTheFileChanges() throws Exception {
		File text = file("text.txt", "first\n中文\n");
		// The result map holds the content under data and, under fresh, whether the file was just
		// read.
		Map<String, Object> read = FileReaderHelper.getText(text.getPath());
		assertEquals(Arrays.asList("first", "中文"), read.get("data"));
		assertEquals(true, read.get("fresh"));
		// A second read of an unchanged file comes from the cache, so fresh is false.
		assertEquals(false, FileReaderHelper.getText(text.getPath()).get("fresh"));
		// Shifting the modification time a minute back counts as a change and forces a reread.
		text.setLastModified(text.lastModified() - 60000);
		assertEquals(true, FileReaderHelper.getText(text.getPath()).get("fresh"));

		File properties = file("p.properties", "key=1\n");
		read = FileReaderHelper.getProperties(properties.getPath());
		assertEquals("1", ((Properties) read.get("data")).getProperty("key"));
		assertEquals(true, read.get("fresh"));
		assertEquals(false, FileReaderHelper.getProperties(properties.getPath()).get("fresh"));
		properties.setLastModified(properties.lastModified() - 60000);
		assertEquals(true, FileReaderHelper.getProperties(properties.getPath()).get("fresh"));
	}

	@Test
	public void writerCreatesAppendsAndReplaces() throws Exception {
		File dir = new File(folder.getRoot(), "a/b");
		// The a/b directories don't exist yet, so the writer must create them; true appends, each
		// text on its own line.
		FileWriteHelper.write(dir.getPath(), "out.txt", "one", true);
		FileWriteHelper.write(dir.getPath(), "out.txt", "two", true);
		File out = new File(dir, "out.txt");
		assertEquals(Arrays.asList("one", "two"), Files.readAllLines(out.toPath()));
		// false replaces the whole content.
		FileWriteHelper.write(dir.getPath(), "out.txt", "three", false);
		assertEquals(Arrays.asList("three"), Files.readAllLines(out.toPath()));

		// nanoTime makes the line unique, so the check finds this run's entry.
		String line = "log " + System.nanoTime();
		FileWriteHelper.write(line, true);
		// The two-argument write goes to log/<yyyy-MM-dd>.txt under the classpath root, so the
		// test rebuilds that path for today.
		File log = new File(new File(FileWriteHelper.class.getResource("/").toURI()),
				"log/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
		List<String> lines = Files.readAllLines(log.toPath());
		// Today's log may hold earlier entries, so only its last line is compared.
		assertEquals(line, lines.get(lines.size() - 1));
	}
}
