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
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Frame_QInv extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JScrollPane jScrollPane_QInv = null;
	private JTable jTable_QInv = null;
	private JScrollPane jScrollPane_Finan = null;
	private JTable jTable_Finan = null;

	String tag = "";
	private HashMap _params;

	public Frame_QInv() {
		super();
		initialize();
	}

	private void initialize() {
		this.setSize(960,480);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			JLabel jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(868, 5, 76, 35));
			JLabel jLabel_Titulo = new JLabel("   QUADRO DE INVESTIMENTOS");
			jLabel_Titulo.setBounds(new Rectangle(15, 10, 845, 30));
			jLabel_Titulo.setFont(fmeFrame.letra_titulo);
			jLabel_Titulo.setBorder(BorderFactory.createEtchedBorder());
			JLabel jLabel_Finan = new JLabel("Totais do Investimento");
			jLabel_Finan.setBounds(new Rectangle(15, 360, 400, 20));
			jLabel_Finan.setFont(fmeFrame.letra_bold);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJScrollPane_QInv(), null);
			jContentPane.add(jLabel_Finan, null);
			jContentPane.add(getJScrollPane_Finan(), null);
		}
		return jContentPane;
	}

	public JScrollPane getJScrollPane_QInv() {
		if (jScrollPane_QInv == null) {
			jScrollPane_QInv = new JScrollPane();
			jScrollPane_QInv.setBounds(new Rectangle(15, 50, 930, 300));
			jScrollPane_QInv.setViewportView(getJTable_QInv());
		}
		return jScrollPane_QInv;
	}

	public JTable getJTable_QInv() {
		if (jTable_QInv == null) jTable_QInv = new JTable();
		return jTable_QInv;
	}

	public JScrollPane getJScrollPane_Finan() {
		if (jScrollPane_Finan == null) {
			jScrollPane_Finan = new JScrollPane();
			jScrollPane_Finan.setBounds(new Rectangle(15, 380, 450, 60));
			jScrollPane_Finan.setViewportView(getJTable_Finan());
		}
		return jScrollPane_Finan;
	}

	public JTable getJTable_Finan() {
		if (jTable_Finan == null) jTable_Finan = new JTable();
		return jTable_Finan;
	}

	public void set_params(String _tag, HashMap params) {
		tag = _tag;
		_params = params;
	}

	public HashMap get_params() {
		return _params;
	}

	public void print_page() {
		print_handler = CHPrint.preparar(this, tag, (int)(jScrollPane_QInv.getWidth()*1.05));
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	// Os totais (Finan) acompanham o quadro.
	public void clear_page() {
		CBData.QInv.Clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.QInv.validar(null));
		return grp;
	}
}
