/*
 * Records one required cell that is still empty and builds messages about it from format strings.
 */
package fme;

/**
 * Uma célula obrigatória por preencher.
 */
class TabError {

	int row, col;
	String col_name;

	TabError(int row, int col, String col_name) {
		this.row = row;
		this.col = col;
		this.col_name = col_name;
	}

	// %L = número da linha (a partir de 1), %T = nome da coluna
	String msg(String fmt) {
		// row counts from zero, so row 4 gives "5". Any <br> in a column title becomes a space.
		return fmt.replace("%L", Integer.toString(row+1)).replace("%T", col_name.replace("<br>", " "));
	}

	String msg(String fmt, String s) {
		return msg(fmt)+s;
	}
}
