/*
 * Base for the form's tables: dados holds one String[] per row, indexed like cols, and the handler
 * shows the visible columns in a JTable. Edits, Clear and XML loading all write a cell with
 * setColValue and then call on_update, which subclasses use to fill derived columns. A table with
 * keyCol set is a fixed grid whose rows are matched by key on load. Without it the rows form a
 * list, filled at the first empty row.
 */
package fme;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Uma tabela do formulário: uma linha String[] por registo, uma coluna por CHTabColModel.
 */
abstract class CBTabela extends CBData_Comum {

	CHTabColModel[] cols;
	Vector dados = new Vector();
	int keyCol = -1; // nos quadros, a coluna que identifica a linha no XML
	CHTabela handler;
	GroupableTableHeaderUI ui;

	// Os valores da linha <Reg> que está a ser lida do XML.
	HashMap<String, String> reg_lido = new HashMap<String, String>();

	String[] nova_linha() {
		String[] r = new String[cols.length];
		// Cells start as "" rather than null, so every cell can be read with length() or equals
		// without a null check.
		java.util.Arrays.fill(r, "");
		return r;
	}

	void init_dados(int n) {
		dados.clear();
		for (int i=0; i<n; i++) dados.add(nova_linha());
	}

	void init_handler(JTable j) {
		// Must run after cols and dados are set, because the handler reads the columns.
		init_handler(new CHTabela(), j);
	}

	void init_handler(CHTabela h, JTable j) {
		handler = h;
		h.init(this, j);
	}

	int getColIndex(String tag) {
		for (int i=0; i<cols.length; i++) if (cols[i].col_tag.equals(tag)) return i;
		return -1;
	}

	String getColValue(String tag, int row) {
		// tag must name a column of cols.
		return ((String[]) dados.elementAt(row))[getColIndex(tag)];
	}

	// Sem on_update.
	void setColValue(String tag, int row, String v) {
		((String[]) dados.elementAt(row))[getColIndex(tag)] = v;
		// The model is not notified of the change, so the JTable is repainted to show it.
		if (handler!=null) handler.j.repaint();
	}

	// Uma linha sem nenhuma coluna editável preenchida está vazia.
	boolean isRowEmpty(int row) {
		for (int i=0; i<cols.length; i++)
			if (cols[i].editable && ((String[]) dados.elementAt(row))[i].length()>0) return false;
		return true;
	}

	boolean isEmpty() {
		for (int i=0; i<dados.size(); i++) if (!isRowEmpty(i)) return false;
		return true;
	}

	// Os valores preenchidos da coluna não se repetem.
	boolean isUnique(String tag) {
		Vector<String> vistos = new Vector<String>();
		for (int i=0; i<dados.size(); i++) {
			String v = getColValue(tag, i);
			// Empty cells are ignored: "3", "", "3" is not unique, but "3", "", "" is.
			if (v.length()==0) continue;
			if (vistos.contains(v)) return false;
			vistos.add(v);
		}
		return true;
	}

	// O primeiro erro das linhas, ou null. mask tem um carácter por coluna, 'R' = obrigatória.
	TabError isIncomplet(String mask) {
		for (int i=0; i<dados.size(); i++) {
			TabError[] e = isIncompletAll(i, mask);
			if (e!=null) return e[0];
		}
		return null;
	}

	// Os erros da linha, ou null; uma linha vazia nunca está incompleta.
	TabError[] isIncompletAll(int row, String mask) {
		if (isRowEmpty(row)) return null;
		Vector<TabError> e = new Vector<TabError>();
		// The mask is read only as far as both it and cols reach. The mask "R.R" on the non-empty
		// row {"1", "x", ""} reports column 2 only.
		for (int i=0; i<mask.length() && i<cols.length; i++)
			if (mask.charAt(i)=='R' && ((String[]) dados.elementAt(row))[i].length()==0)
				e.add(new TabError(row, i, cols[i].col_name));
		return e.isEmpty() ? null : e.toArray(new TabError[0]);
	}

	double getSum(String tag) {
		double s = 0;
		for (int i=0; i<dados.size(); i++) s += _lib.to_double(getColValue(tag, i));
		return s;
	}

	void on_update(String tag, int row, String v) {}

	// XML a acrescentar depois da coluna tag da linha row.
	String on_xml(String tag, int row, String v) {
		return "";
	}

	void _filter_populate_estabs(SteppedComboBox cbo, int row) {}

	/**
	 * Esvazia as células editáveis através do on_update, para que as colunas derivadas e os
	 * totais acompanhem; as linhas e os textos fixos ficam.
	 */
	void Clear() {
		for (int row=0; row<dados.size(); row++)
			for (int i=0; i<cols.length; i++)
				if (cols[i].editable && ((String[]) dados.elementAt(row))[i].length()>0) {
					setColValue(cols[i].col_tag, row, "");
					on_update(cols[i].col_tag, row, "");
				}
	}

	String xml() {
		StringBuffer s = new StringBuffer("<"+tag+">");
		for (int row=0; row<dados.size(); row++) {
			// Empty rows are not saved, so a list reloads without gaps.
			if (isRowEmpty(row)) continue;
			s.append("<Reg>");
			for (int i=0; i<cols.length; i++) {
				// Columns with xml false are left out, though on_xml may still write them as extra
				// elements after another column.
				if (!cols[i].xml) continue;
				String v = ((String[]) dados.elementAt(row))[i];
				s.append(_lib.xml_encode(cols[i].col_tag, v)).append(on_xml(cols[i].col_tag, row, v));
			}
			s.append("</Reg>");
		}
		return s.append("</"+tag+">").toString();
	}

	/**
	 * Junta os valores de cada <Reg> e, no seu fim, põe-nos numa linha: a do quadro com a mesma
	 * chave, ou a primeira vazia duma lista. Cada valor passa pelo on_update.
	 */
	public void xmlValue(String path, String tag, String v) {
		// Every element inside a <Reg> is held until the Reg's own end arrives.
		if (!tag.equals("Reg")) {
			reg_lido.put(tag, v);
			return;
		}
		int row = -1;
		// A grid takes the row whose key cell equals the loaded key, and a list takes its first
		// empty row. A list of four rows that receives a fifth <Reg> finds no empty row and gets a
		// new one.
		for (int i=0; i<dados.size() && row<0; i++)
			if (keyCol>=0 ? ((String[]) dados.elementAt(i))[keyCol].equals(reg_lido.get(cols[keyCol].col_tag)) : isRowEmpty(i))
				row = i;
		if (row<0 && keyCol<0) {
			dados.add(nova_linha());
			row = dados.size()-1;
			// The model is told that the row count changed, so handler must already exist.
			handler.fireTableDataChanged();
		}
		for (int i=0; row>=0 && i<cols.length; i++) {
			String s = reg_lido.get(cols[i].col_tag);
			// The key cell is never overwritten, and missing or empty values are skipped, leaving
			// what Clear left. A grid Reg whose key matches no row leaves row at -1 and is
			// dropped.
			if (!cols[i].xml || i==keyCol || s==null || s.length()==0) continue;
			setColValue(cols[i].col_tag, row, s);
			on_update(cols[i].col_tag, row, s);
		}
		// Clearing makes each Reg start with none of the previous one's values.
		reg_lido.clear();
	}
}
