/*
 * Loads a reference table, separated by semicolons, from a resource. It serves the rows to lookups
 * and combo boxes, and an optional filter on one column can narrow them. The blank first item of a
 * combo keeps combo positions one ahead of the filtered row indexes.
 */
package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Uma tabela de referência: uma linha por registo, colunas separadas por ';'.
 */
class CTabela {

	Vector<String[]> dados = new Vector<String[]>();
	int filtro_col = -1;
	String filtro_v;

	CTabela() {
	}

	CTabela(String nome) {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				CTabela.class.getResourceAsStream("tabelas/"+nome+".txt"), StandardCharsets.UTF_8))) {
			// Blank lines are skipped. Splitting with limit -1 keeps trailing empty fields, so
			// "01;;" gives three columns.
			for (String l = r.readLine(); l!=null; l = r.readLine())
				if (l.trim().length()>0) dados.add(l.split(";", -1));
		} catch (Exception e) {
			// The table name goes into the message, so a failure while the static tables load
			// names the file that could not be read.
			throw new RuntimeException("Tabela "+nome+": "+e.getMessage(), e);
		}
	}

	/**
	 * As linhas que passam o filtro (todas, sem filtro).
	 */
	Vector<String[]> linhas() {
		// With no filter, the stored vector itself is returned, not a copy.
		if (filtro_col<0) return dados;
		Vector<String[]> l = new Vector<String[]>();
		for (String[] r : dados) if (r[filtro_col].equals(filtro_v)) l.add(r);
		return l;
	}

	void set_filter(int col, String v) {
		filtro_col = col;
		filtro_v = v;
	}

	/**
	 * The first matching row wins, and no match gives "".
	 */
	String lookup(int colFrom, String v, int colTo) {
		for (String[] r : linhas()) if (r[colFrom].equals(v)) return r[colTo];
		return "";
	}

	String getDesign(String code) {
		return lookup(0, code, 1);
	}

	/**
	 * The index counts only the filtered rows; -1 means the code is absent.
	 */
	int getIndexFromCode(String code) {
		Vector<String[]> l = linhas();
		for (int i=0; i<l.size(); i++) if (l.elementAt(i)[0].equals(code)) return i;
		return -1;
	}

	/**
	 * i é o índice numa combo, cujo item 0 é o vazio: a linha i-1.
	 */
	String getColFromIndex(int i, int col) {
		Vector<String[]> l = linhas();
		// Example: i=3 returns column col of filtered row 2, while i=0, the blank item, returns
		// "".
		if (i<1 || i>l.size()) return "";
		return l.elementAt(i-1)[col];
	}

	void _populateComboBox(JComboBox c, int col) {
		c.removeAllItems();
		// The blank item at index 0 keeps combo indexes in step with getColFromIndex.
		c.addItem("");
		for (String[] r : linhas()) c.addItem(r[col]);
	}
}
