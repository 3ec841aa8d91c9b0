/*
 * Base for record fields: subclasses move the value between v and their Swing component, and v is
 * what getStringValue, isEmpty and the XML use.
 */
package fme;

/**
 * Base dos campos dum CBRegisto: o valor v e o componente que o mostra.
 */
abstract class CHCampo {

	String name;
	String v = "";
	/**
	 * The record whose on_update receives this field's changes.
	 */
	CBRegisto reg;

	CHCampo(String name, CBRegisto reg) {
		this.name = name;
		this.reg = reg;
	}

	boolean isEmpty() {
		return v.length()==0;
	}

	String getStringValue() {
		return v;
	}

	double valueAsDouble() {
		return _lib.to_double(v);
	}

	// Põe o valor no campo e no componente, sem on_update.
	abstract void setStringValue(String s);

	// Lê o valor do componente.
	abstract void extract();
}
