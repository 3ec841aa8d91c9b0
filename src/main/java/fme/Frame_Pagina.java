/*
 * Base for the form's pages, each an internal frame with absolute layout. It draws the title with
 * the logo and builds labels and fields in the shared fonts. It also keeps the tag and parameters
 * given at registration, routes printing through a CHPrint handler and groups validation results
 * under the page caption. A page must be registered before grupo is used, because the caption is
 * looked up by tag.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * O que as páginas feitas como o Frame_Decl têm em comum: o título com o logótipo, os
 * parâmetros, a impressão e o grupo da validação.
 */
abstract class Frame_Pagina extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	CHPrint print_handler;

	JPanel jContentPane = new JPanel();

	String tag = "";
	private HashMap _params;

	// Uma página de largura w e altura h, com o título à cabeça e o logótipo à direita.
	Frame_Pagina(String titulo, int w, int h) {
		JLabel jLabel_QREN = new JLabel();
		jLabel_QREN.setIcon(fmeFrame.logoPagina);
		jLabel_QREN.setBounds(new Rectangle(w-92, 5, 76, 35));
		JLabel jLabel_Titulo = new JLabel("   "+titulo);
		jLabel_Titulo.setBounds(new Rectangle(15, 10, w-115, 30));
		jLabel_Titulo.setFont(fmeFrame.letra_titulo);
		jLabel_Titulo.setBorder(BorderFactory.createEtchedBorder());
		// With a null layout every child needs explicit bounds, as rotulo and campo give them.
		jContentPane.setLayout(null);
		jContentPane.add(jLabel_Titulo, null);
		jContentPane.add(jLabel_QREN, null);

		this.setSize(w,h);
		this.setContentPane(jContentPane);
		this.setResizable(false);
		this.setBorder(null);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	JLabel rotulo(String t, Rectangle r) {
		JLabel l = new JLabel(t);
		l.setBounds(r);
		l.setFont(fmeFrame.letra_bold);
		return l;
	}

	JTextField campo(Rectangle r) {
		JTextField f = new JTextField();
		f.setBounds(r);
		f.setFont(fmeFrame.letra);
		return f;
	}

	public void set_params(String _tag, HashMap params) {
		tag = _tag;
		_params = params;
	}

	public HashMap get_params() {
		return _params;
	}

	// Imprime a página à escala em que a largura dada enche o papel.
	void imprimir(int largura) {
		// Each print prepares a new handler, which stays in print_handler for the print calls that
		// follow.
		print_handler = CHPrint.preparar(this, tag, largura);
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// This works only after imprimir has created print_handler.
		return print_handler.print(g, pf, pageIndex);
	}

	// Os resultados dos validar dos registos, no grupo da legenda da página.
	CHValid_Grp grupo(CHValid_Grp... grps) {
		// Until set_params has run, the tag is "" and the caption lookup uses that as its key.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		for (CHValid_Grp g : grps) grp.add_grp(g);
		return grp;
	}
}
