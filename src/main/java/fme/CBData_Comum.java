/*
 * Common base through which CBData drives every record and table: the hooks have empty defaults,
 * and tag names the XML element that CBData.abrir uses to route loaded values.
 */
package fme;

/**
 * Base dos registos e das tabelas do formulário.
 */
abstract class CBData_Comum {

	String tag = "";
	boolean started = false;

	public String getPagina() { return ""; }

	void bind_updates() {}

	public void on_external_update(String tag) {}

	void after_open() {}

	void after_open2() {}

	void init() {}

	abstract void Clear();

	// O elemento XML do registo, com o seu tag.
	abstract String xml();

	/**
	 * Um valor lido do XML: tag é o elemento, path o caminho desde a raiz.
	 */
	public abstract void xmlValue(String path, String tag, String v);
}
