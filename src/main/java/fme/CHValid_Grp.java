/*
 * Tree of validation messages in which each group holds messages and subgroups; texto renders the
 * errors and the warnings as two indented lists with counts.
 */
package fme;

import java.util.Vector;

/**
 * Um grupo de mensagens de validação (dum registo ou duma página), com os seus subgrupos.
 */
class CHValid_Grp {

	CBData_Comum reg;
	String titulo;
	Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
	Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

	CHValid_Grp(CBData_Comum reg, String titulo) {
		this.reg = reg;
		this.titulo = titulo;
	}

	CHValid_Grp(String titulo) {
		this(null, titulo);
	}

	void add_msg(CHValid_Msg m) {
		msgs.add(m);
	}

	void add_grp(CHValid_Grp g) {
		grps.add(g);
	}

	/**
	 * Junta a s os títulos e as mensagens do tipo pedido ('W' avisos, 'E' erros) e devolve
	 * quantas são; um grupo sem nenhuma não aparece.
	 */
	int listar(StringBuffer s, char tipo, String margem) {
		StringBuffer t = new StringBuffer();
		int n = 0;
		for (CHValid_Msg m : msgs)
			if ((m.tipo=='W')==(tipo=='W')) {
				t.append(margem+"   - "+m.texto()+"\n");
				n++;
			}
		// Each level adds three spaces to the margin, and each subgroup's count is added to its
		// parent's.
		for (CHValid_Grp g : grps) n += g.listar(t, tipo, margem+"   ");
		// A group whose only error sits in a subgroup prints its own title, then the subgroup's
		// title indented, then the message indented again.
		if (n>0) s.append(margem+titulo+"\n").append(t);
		return n;
	}

	String texto() {
		StringBuffer e = new StringBuffer(), w = new StringBuffer();
		int n_e = listar(e, 'E', ""), n_w = listar(w, 'W', "");
		if (n_e+n_w==0) return "Não foram encontrados erros nem avisos.";
		return (n_e>0 ? "ERROS ("+n_e+")\n"+e : "Não foram encontrados erros.\n")
			+ (n_w>0 ? "\nAVISOS ("+n_w+")\n"+w : "");
	}
}
