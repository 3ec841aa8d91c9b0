/*
 * Loads the configuration properties into one shared static table that other classes read by key.
 */
package fme;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * A configuração do aviso, lida do recurso fme/config.properties.
 */
class CParseConfig {

	static Properties hconfig = new Properties();

	/**
	 * Each call replaces the table. Reading through a UTF-8 reader instead of the raw stream keeps
	 * accented values intact, and the try block closes the stream.
	 */
	static void ler() throws IOException {
		hconfig = new Properties();
		try (InputStreamReader r = new InputStreamReader(
				CParseConfig.class.getResourceAsStream("config.properties"), StandardCharsets.UTF_8)) {
			hconfig.load(r);
		}
	}
}
