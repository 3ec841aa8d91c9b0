/*
 * One validation message, tied to a tag, that counts as an error unless it is built with tipo 'W';
 * it can also point to a single table cell.
 */
package fme;

class CHValid_Msg {

	String tag, msg;
	char tipo = 'E'; // 'W' = aviso
	/**
	 * The value -1 in both row and col means the message points to no cell.
	 */
	int row = -1, col = -1;

	CHValid_Msg(String tag, String msg) {
		this.tag = tag;
		this.msg = msg;
	}

	CHValid_Msg(String tag, char tipo, String msg) {
		this(tag, msg);
		this.tipo = tipo;
	}

	CHValid_Msg(String tag, String msg, int row, int col) {
		this(tag, msg);
		this.row = row;
		this.col = col;
	}

	/**
	 * The %o marker becomes the fixed wording for a required field.
	 */
	String texto() {
		return msg.replace("%o", "preenchimento obrigatório");
	}
}
