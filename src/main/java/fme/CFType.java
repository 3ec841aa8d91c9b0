/*
 * Checks a typed string first against a whole-string regular expression and then, when limits were
 * given, as a number within them.
 */
package fme;

/**
 * Formato dum valor: um padrão e, nos números, os limites.
 */
class CFType {

	String padrao;
	double min, max;

	CFType(String padrao) {
		this(padrao, -Double.MAX_VALUE, Double.MAX_VALUE);
	}

	CFType(String padrao, double min, double max) {
		this.padrao = padrao;
		this.min = min;
		this.max = max;
	}

	/**
	 * O valor vazio é sempre válido; o preenchimento obrigatório é verificado na validação.
	 */
	boolean valida(String s) {
		if (s.length()==0) return true;
		if (!s.matches(padrao)) return false;
		// Types built with the one-argument constructor hold both sentinels and return here, so
		// non-numeric patterns never reach parseDouble.
		if (min==-Double.MAX_VALUE && max==Double.MAX_VALUE) return true;
		double v = Double.parseDouble(s);
		// The limits are inclusive: VLD_PERC accepts "100" and rejects "100.5".
		return v>=min && v<=max;
	}
}
