/*
 * Adds per-row edit flags; start_rows must run after the rows exist, and it makes every row
 * editable.
 */
package fme;

/**
 * O modelo dum quadro: linhas fixas, algumas só de leitura.
 */
class CHTabQuadro extends CHTabela {

	boolean[] row_editable;

	void start_rows() {
		row_editable = new boolean[t.dados.size()];
		java.util.Arrays.fill(row_editable, true);
	}

	public boolean isCellEditable(int r, int c) {
		return super.isCellEditable(r, c) && row_editable[r];
	}
}
