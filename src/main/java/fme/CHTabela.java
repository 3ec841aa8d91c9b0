/*
 * Adapter between a CBTabela and its JTable: vis maps each visible model column to its index in
 * t.cols, so only some columns are shown while the data stays in full rows. Edited values are
 * trimmed, checked against the column's CFType and written through setColValue and on_update. The
 * set_col helpers take t.cols indexes to size and align columns and to install text or combo
 * editors. init must run first, since every other method uses t, j and vis.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * O modelo da JTable duma CBTabela: mostra as colunas visíveis e passa cada valor editado,
 * verificado pelo seu CFType, ao on_update da tabela.
 */
class CHTabela extends AbstractTableModel {

	CBTabela t;
	JTable j;
	int width;
	Vector<Integer> vis = new Vector<Integer>(); // os índices em t.cols das colunas visíveis

	void init(CBTabela t, JTable j) {
		this.t = t;
		this.j = j;
		// With visible columns 0, 2, 4 and 5, vis is {0, 2, 4, 5} and model column 1 reads
		// t.cols[2].
		for (int i=0; i<t.cols.length; i++) if (t.cols[i].visible) vis.add(i);
		// o cabeçalho mede só a primeira coluna: dar-lhe a altura de duas linhas de texto
		for (int i : vis)
			if (t.cols[i].col_name.contains("<br>") && !j.getTableHeader().isPreferredSizeSet())
				j.getTableHeader().setPreferredSize(new Dimension(5000, 34));
		j.setModel(this);
		j.getTableHeader().setReorderingAllowed(false);
		// Editing stops when the table loses focus, so a value typed into a cell is not lost on
		// leaving it.
		j.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		j.setFont(fmeFrame.letra);
		j.getTableHeader().setFont(fmeFrame.letra);
	}

	public int getRowCount() {
		return t.dados.size();
	}

	public int getColumnCount() {
		return vis.size();
	}

	public String getColumnName(int c) {
		// The html wrapper centres the header and lets a <br> in a column name break the line.
		return "<html><div align='center'>"+t.cols[vis.elementAt(c)].col_name+"</div></html>";
	}

	public Object getValueAt(int r, int c) {
		return ((String[]) t.dados.elementAt(r))[vis.elementAt(c)];
	}

	public boolean isCellEditable(int r, int c) {
		return t.cols[vis.elementAt(c)].editable;
	}

	public void setValueAt(Object o, int r, int c) {
		// Input is trimmed, and null becomes empty.
		String s = o==null ? "" : o.toString().trim();
		CHTabColModel m = t.cols[vis.elementAt(c)];
		// An unchanged value returns before validation, so no on_update is sent.
		if (s.equals(getValueAt(r, c))) return;
		// A rejected value is not stored, and the cell keeps its previous value.
		if (m.tipo!=null && !m.tipo.valida(s)) {
			JOptionPane.showMessageDialog(null, m.col_name.replace("<br>", " ")+" - valor inválido: "+s, "Erro", JOptionPane.ERROR_MESSAGE);
			return;
		}
		t.setColValue(m.col_tag, r, s);
		t.on_update(m.col_tag, r, s);
	}

	static int alinhamento(String align) {
		return "R".equals(align) ? SwingConstants.RIGHT : "C".equals(align) ? SwingConstants.CENTER : SwingConstants.LEFT;
	}

	// A coluna c (índice em t.cols) com a parte w da largura e o alinhamento "R", "C" ou null.
	TableColumn set_col(int c, double w, String align) {
		// c is a t.cols index and must be a visible column; vis.indexOf turns it into the JTable
		// column.
		TableColumn tc = j.getColumnModel().getColumn(vis.indexOf(c));
		// With width 500 and w 0.38, the preferred width is 190.
		tc.setPreferredWidth((int) (w*width));
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment(alinhamento(align));
		tc.setCellRenderer(r);
		return tc;
	}

	void set_col_text(int c, double w, String align) {
		JTextField f = new JTextField();
		f.setHorizontalAlignment(alinhamento(align));
		set_col(c, w, align).setCellEditor(new DefaultCellEditor(f));
	}

	// Itens: a coluna col da tabela de referência.
	SteppedComboBox set_col_comboS(int c, double w, String align, CTabela tab, int col, int popup_w) {
		SteppedComboBox cbo = new SteppedComboBox(popup_w);
		tab._populateComboBox(cbo, col);
		set_col(c, w, align).setCellEditor(new DefaultCellEditor(cbo));
		return cbo;
	}

	// Itens: os códigos; a lista mostra o código e a designação.
	SteppedComboBox set_col_comboD(int c, double w, String align, CTabela tab, int col, int popup_w) {
		SteppedComboBox cbo = set_col_comboS(c, w, align, tab, col, popup_w);
		cbo.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean foco) {
				String s = v==null ? "" : v.toString();
				// Code "12" shows as "12 - " followed by tab.getDesign("12"), and the blank item
				// shows a single space.
				s = s.length()>0 ? s+" - "+tab.getDesign(s) : " "; // o item em branco com a altura dos outros
				return super.getListCellRendererComponent(l, s, i, sel, foco);
			}
		});
		return cbo;
	}

	// Como set_col_comboD, com os itens de cada linha postos pelo _filter_populate_estabs da tabela.
	SteppedComboBox set_col_comboFD(int c, double w, String align, CTabela tab, int col, int popup_w) {
		SteppedComboBox cbo = set_col_comboD(c, w, align, tab, col, popup_w);
		// This editor replaces the one that set_col_comboD installed, keeping the same combo and
		// renderer.
		j.getColumnModel().getColumn(vis.indexOf(c)).setCellEditor(new DefaultCellEditor(cbo) {
			public Component getTableCellEditorComponent(JTable tb, Object v, boolean sel, int r, int cl) {
				// The table refills the combo for row r each time editing starts, so the items can
				// depend on the row.
				t._filter_populate_estabs(cbo, r);
				return super.getTableCellEditorComponent(tb, v, sel, r, cl);
			}
		});
		return cbo;
	}

	void repaint_col_names() {
		// Header values are rebuilt from the current col_name of each column.
		for (int c=0; c<vis.size(); c++) j.getColumnModel().getColumn(c).setHeaderValue(getColumnName(c));
		j.getTableHeader().repaint();
	}

	// Termina a edição em curso, guardando o valor.
	void __garbage_stop_editing() {
		// stopCellEditing hands the editor's value to setValueAt, so it is validated and passed to
		// on_update like any other edit.
		if (j.isEditing()) j.getCellEditor().stopCellEditing();
	}
}
