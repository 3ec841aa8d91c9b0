/*
 * Keeps a list of CHCampo fields and writes each one as an XML element inside the record's tag.
 * Loading sets a field by element name without calling on_update, and unknown names are ignored.
 */
package fme;

import java.util.Vector;

/**
 * Um registo de campos simples.
 */
abstract class CBRegisto extends CBData_Comum {

	Vector<CHCampo> Campos = new Vector<CHCampo>();

	CHCampo getByName(String name) {
		for (CHCampo c : Campos) if (c.name.equals(name)) return c;
		return null;
	}

	void extract() {
		for (CHCampo c : Campos) c.extract();
	}

	void on_update(String tag) {}

	// XML a acrescentar depois do campo tag.
	String on_xml(String tag) {
		return "";
	}

	void Clear() {
		// Each field is emptied and then reported through on_update, so values derived from it are
		// cleared as well.
		for (CHCampo c : Campos) {
			c.setStringValue("");
			on_update(c.name);
		}
	}

	String xml() {
		StringBuffer s = new StringBuffer("<"+tag+">");
		for (CHCampo c : Campos) s.append(_lib.xml_encode(c.name, c.getStringValue())).append(on_xml(c.name));
		return s.append("</"+tag+">").toString();
	}

	public void xmlValue(String path, String tag, String v) {
		CHCampo c = getByName(tag);
		if (c!=null) c.setStringValue(v);
	}
}
