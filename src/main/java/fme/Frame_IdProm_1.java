package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class Frame_IdProm_1 extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JPanel jPanel_Promotor = null;
	private JTextField jTextField_Nome = null;
	private JTextField jTextField_CodIES = null;
	private JTextField jTextField_CaracJur = null;
	private JTextField jTextField_DtInicioAct = null;
	private JCheckBox jCheckBox_Micro = null;
	/**
	 * Nunca mostrada: selecionada para limpar a Dimensão.
	 */
	public JCheckBox jCheckBox_DimensaoClear = new JCheckBox();
	private JScrollPane jScrollPane_CAE = null;
	private JTable jTable_CAE = null;
	private JScrollPane jScrollPane_Local = null;
	private JTable jTable_Local = null;

	String tag = "";
	private HashMap _params;

	public Frame_IdProm_1() {
		super();
		initialize();
	}

	private void initialize() {
		this.setSize(670,480);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JLabel rotulo(String t, Rectangle r) {
		JLabel l = new JLabel(t);
		l.setBounds(r);
		l.setFont(fmeFrame.letra_bold);
		return l;
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			JLabel jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			JLabel jLabel_Titulo = new JLabel("   IDENTIFICAÇÃO DO PROMOTOR");
			jLabel_Titulo.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_Titulo.setFont(fmeFrame.letra_titulo);
			jLabel_Titulo.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Promotor(), null);
			jContentPane.add(rotulo("Atividade(s) Económica(s) do Promotor", new Rectangle(15, 210, 400, 20)), null);
			jContentPane.add(getJScrollPane_CAE(), null);
			jContentPane.add(rotulo("Estabelecimentos (a 1ª linha é a sede)", new Rectangle(15, 340, 400, 20)), null);
			jContentPane.add(getJScrollPane_Local(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Promotor() {
		if (jPanel_Promotor == null) {
			jPanel_Promotor = new JPanel();
			jPanel_Promotor.setLayout(null);
			jPanel_Promotor.setBounds(new Rectangle(15, 50, 640, 145));
			jPanel_Promotor.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Promotor.add(rotulo("Nome ou Designação Social", new Rectangle(15, 15, 230, 20)), null);
			jPanel_Promotor.add(getJTextField_Nome(), null);
			jPanel_Promotor.add(rotulo("Código de Acesso à IES", new Rectangle(15, 45, 230, 20)), null);
			jPanel_Promotor.add(getJTextField_CodIES(), null);
			jPanel_Promotor.add(rotulo("Natureza Jurídica (código)", new Rectangle(15, 75, 230, 20)), null);
			jPanel_Promotor.add(getJTextField_CaracJur(), null);
			jPanel_Promotor.add(rotulo("Início de Atividade (aaaa-mm-dd)", new Rectangle(15, 105, 230, 20)), null);
			jPanel_Promotor.add(getJTextField_DtInicioAct(), null);
			jPanel_Promotor.add(getJCheckBox_Micro(), null);
		}
		return jPanel_Promotor;
	}

	private JTextField campo(Rectangle r) {
		JTextField f = new JTextField();
		f.setBounds(r);
		f.setFont(fmeFrame.letra);
		return f;
	}

	public JTextField getJTextField_Nome() {
		if (jTextField_Nome == null) jTextField_Nome = campo(new Rectangle(250, 15, 375, 20));
		return jTextField_Nome;
	}

	public JTextField getJTextField_CodIES() {
		if (jTextField_CodIES == null) jTextField_CodIES = campo(new Rectangle(250, 45, 150, 20));
		return jTextField_CodIES;
	}

	public JTextField getJTextField_CaracJur() {
		if (jTextField_CaracJur == null) jTextField_CaracJur = campo(new Rectangle(250, 75, 60, 20));
		return jTextField_CaracJur;
	}

	public JTextField getJTextField_DtInicioAct() {
		if (jTextField_DtInicioAct == null) jTextField_DtInicioAct = campo(new Rectangle(250, 105, 90, 20));
		return jTextField_DtInicioAct;
	}

	public JCheckBox getJCheckBox_Micro() {
		if (jCheckBox_Micro == null) {
			jCheckBox_Micro = new JCheckBox("Micro Empresa");
			jCheckBox_Micro.setBounds(new Rectangle(420, 75, 150, 20));
			jCheckBox_Micro.setFont(fmeFrame.letra_bold);
		}
		return jCheckBox_Micro;
	}

	public JScrollPane getJScrollPane_CAE() {
		if (jScrollPane_CAE == null) {
			jScrollPane_CAE = new JScrollPane();
			jScrollPane_CAE.setBounds(new Rectangle(15, 230, 640, 100));
			jScrollPane_CAE.setViewportView(getJTable_CAE());
		}
		return jScrollPane_CAE;
	}

	public JTable getJTable_CAE() {
		if (jTable_CAE == null) jTable_CAE = new JTable();
		return jTable_CAE;
	}

	public JScrollPane getJScrollPane_Local() {
		if (jScrollPane_Local == null) {
			jScrollPane_Local = new JScrollPane();
			jScrollPane_Local.setBounds(new Rectangle(15, 360, 640, 110));
			jScrollPane_Local.setViewportView(getJTable_Local());
		}
		return jScrollPane_Local;
	}

	public JTable getJTable_Local() {
		if (jTable_Local == null) jTable_Local = new JTable();
		return jTable_Local;
	}

	public void set_params(String _tag, HashMap params) {
		tag = _tag;
		_params = params;
	}

	public HashMap get_params() {
		return _params;
	}

	public void print_page() {
		print_handler = CHPrint.preparar(this, tag, (int)(jPanel_Promotor.getWidth()*1.05));
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		CBData.Promotor.Clear();
		CBData.Dimensao.Clear();
		CBData.PromCae.Clear();
		CBData.PromLocal.Clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Dimensao.validar(null));
		grp.add_grp(CBData.PromCae.validar(null, ""));
		return grp;
	}
}
