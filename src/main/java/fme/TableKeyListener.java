/*
 * Handles keys on a CBTabela's table by going through its handler.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Delete esvazia a célula selecionada (pelo modelo, com on_update); Insert junta uma linha vazia
 * a uma lista.
 */
class TableKeyListener extends KeyAdapter {

	CBTabela t;

	TableKeyListener(CBTabela t) {
		this.t = t;
	}

	public void keyPressed(KeyEvent e) {
		CHTabela h = t.handler;
		int r = h.j.getSelectedRow(), c = h.j.getSelectedColumn();
		// Only a selected, editable cell is cleared. With no selection the row and column are -1
		// and nothing happens.
		if (e.getKeyCode()==KeyEvent.VK_DELETE && r>=0 && c>=0 && h.isCellEditable(r, c)) {
			h.setValueAt("", r, c);
			e.consume(); // sem abrir o editor da célula
		}
		// This check is separate from Delete. With a CHTabQuadro handler, Insert does nothing;
		// otherwise the row from nova_linha is appended and the whole table is refreshed.
		if (e.getKeyCode()==KeyEvent.VK_INSERT && !(h instanceof CHTabQuadro)) {
			t.dados.add(t.nova_linha());
			h.fireTableDataChanged();
		}
	}
}
