/*
 * Paints a table header split into n_rows bands of equal height, drawing each registered cell
 * across its column and row spans with the header's default renderer. setH must be called before
 * painting, since the row count divides the header height.
 */
package fme;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

/**
 * Um cabeçalho de várias linhas, com células que juntam colunas ou linhas.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI {

	int n_rows = 1;
	JTable table;
	Vector<Object[]> cells = new Vector<Object[]>(); // {col, row, colspan, rowspan, texto}

	void setH(int rows, JTable j) {
		n_rows = rows;
		table = j;
	}

	// col é o índice da coluna visível.
	void add_col(int col, int row, int colspan, int rowspan, String text) {
		cells.add(new Object[] { col, row, colspan, rowspan, text });
	}

	/**
	 * Only registered cells are painted, and a cell whose span reaches past the current column
	 * count is skipped. Example: a header 60 high with 3 rows gives bands of 20. A cell {2,1,3,2}
	 * starts after the widths of columns 0 and 1, covers columns 2 to 4, and is drawn at y 20 with
	 * a height of 40.
	 */
	public void paint(Graphics g, JComponent c) {
		TableColumnModel cm = header.getColumnModel();
		int h = header.getHeight()/n_rows;
		for (Object[] cell : cells) {
			int col = (Integer) cell[0], x = 0, w = 0;
			if (col+(Integer) cell[2]>cm.getColumnCount()) continue;
			for (int i=0; i<col; i++) x += cm.getColumn(i).getWidth();
			for (int i=col; i<col+(Integer) cell[2]; i++) w += cm.getColumn(i).getWidth();
			Component r = header.getDefaultRenderer().getTableCellRendererComponent(table, cell[4], false, false, -1, col);
			rendererPane.paintComponent(g, r, header, x, (Integer) cell[1]*h, w, (Integer) cell[3]*h, true);
		}
	}
}
