/*
 * Static helpers that convert text to numbers, format amounts with comma decimals and dot
 * grouping, escape XML and split page captions.
 */
package fme;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

class _lib {

	/**
	 * The cast truncates toward zero, so "12.9" gives 12 and "-3.7" gives -3.
	 */
	static int to_int(String s) {
		return (int) to_double(s);
	}

	/**
	 * Texto vazio ou que não é número dá 0.
	 */
	static double to_double(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static double round(double v) {
		// Rounds to cents. Example: 1.236 becomes 123.6, rounds to 124, and gives 1.24.
		return Math.round(v*100)/100.0;
	}

	static String to_string(double v) {
		return Double.toString(v);
	}

	/**
	 * 1234.5 dá "1.234,50".
	 */
	static String to_format(double v) {
		DecimalFormatSymbols s = new DecimalFormatSymbols();
		s.setDecimalSeparator(',');
		s.setGroupingSeparator('.');
		return new DecimalFormat("#,##0.00", s).format(v);
	}

	static String xml_encode(String tag, String v) {
		// The & is replaced first, so the entities added next are not escaped a second time.
		v = v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<"+tag+">"+v+"</"+tag+">";
	}

	// As legendas das páginas são "número - título".
	static String get_titulo(String caption) {
		// Example: "2 - Identificação do Promotor" gives "Identificação do Promotor", and
		// get_pagina gives "2".
		return caption.substring(caption.indexOf(" - ")+3);
	}

	static String get_pagina(String caption) {
		return caption.substring(0, caption.indexOf(" - "));
	}
}
