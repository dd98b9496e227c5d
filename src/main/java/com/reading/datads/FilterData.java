package com.reading.datads;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Gives the library's settings, read once from filterdata.properties beside this class.
 */
public class FilterData {

	private static Properties settings;

	/**
	 * Returns the value of a setting, or null when the settings file lacks the key.
	 */
	public static synchronized String getSring(String key) {
		if (settings == null) {
			Properties loaded = new Properties();
			try (InputStream in = FilterData.class.getResourceAsStream("filterdata.properties")) {
				loaded.load(in);
			}
			catch (IOException e) {
				throw new IllegalStateException("filterdata.properties cannot be read", e);
			}
			settings = loaded;
		}
		return settings.getProperty(key);
	}
}
