/*
 * Describes one table column: its XML tag, header text, whether it is saved, editable and shown,
 * and its value type.
 */
package fme;

class CHTabColModel {

	String col_tag, col_name;
	boolean xml, editable, visible;
	CFType tipo;

	CHTabColModel(String col_tag, String col_name, boolean xml, boolean editable, boolean visible, CFType tipo) {
		this.col_tag = col_tag;
		this.col_name = col_name;
		this.xml = xml;
		this.editable = editable;
		this.visible = visible;
		this.tipo = tipo;
	}
}
