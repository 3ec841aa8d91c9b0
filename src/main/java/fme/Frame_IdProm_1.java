/*
 * Lays out the promoter identification page at fixed positions. A bordered panel holds text fields
 * and a micro-company check box, and two tables below it list the promoter's economic activities
 * and establishments. Clearing the page empties the promoter, dimension, activity and
 * establishment records, and when needed it also detaches removed establishments from the
 * investment lines. Validation checks only the dimension and activity records and reports them
 * under this page's caption.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class Frame_IdProm_1 extends Frame_Pagina {

	private static final long serialVersionUID = 1L;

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

	/**
	 * Each getter below builds its component on first use, so these calls in the constructor are
	 * what create them. The page itself is 670 by 480.
	 */
	public Frame_IdProm_1() {
		super("IDENTIFICAÇÃO DO PROMOTOR", 670, 480);
		jContentPane.add(getJPanel_Promotor(), null);
		jContentPane.add(rotulo("Atividade(s) Económica(s) do Promotor", new Rectangle(15, 210, 400, 20)), null);
		jContentPane.add(getJScrollPane_CAE(), null);
		jContentPane.add(rotulo("Estabelecimentos (a 1ª linha é a sede)", new Rectangle(15, 340, 400, 20)), null);
		jContentPane.add(getJScrollPane_Local(), null);
	}

	/**
	 * The layout is absolute. Labels sit at x 15 and fields at x 250, one row every 30 pixels from
	 * y 15. A new row would go at y 135 and end at 155, so the panel's height of 145 would need
	 * raising.
	 */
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

	public JTextField getJTextField_Nome() {
		// campo sets the bounds and the plain font shared by the page fields.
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

	/**
	 * It sits on the same row as the legal-nature field, to its right, and uses the bold font of
	 * the labels.
	 */
	public JCheckBox getJCheckBox_Micro() {
		if (jCheckBox_Micro == null) {
			jCheckBox_Micro = new JCheckBox("Micro Empresa");
			jCheckBox_Micro.setBounds(new Rectangle(420, 75, 150, 20));
			jCheckBox_Micro.setFont(fmeFrame.letra_bold);
		}
		return jCheckBox_Micro;
	}

	/**
	 * The pane places the table at y 230, just under its label at y 210.
	 */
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

	/**
	 * Placed under its label at y 340, with a height of 110, it ends at y 470, inside the page
	 * height of 480.
	 */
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

	public void print_page() {
		// The print scale comes from the panel width plus 5%, so 640 gives 672. It relies on the
		// constructor having built jPanel_Promotor.
		imprimir((int)(jPanel_Promotor.getWidth()*1.05));
	}

	public void clear_page() {
		CBData.Promotor.Clear();
		CBData.Dimensao.Clear();
		CBData.PromCae.Clear();
		CBData.PromLocal.Clear();
		// as linhas do Quadro de Investimentos largam os estabelecimentos que deixaram de existir
		if (CBData.QInv.existem_estabs()) CBData.QInv.limpar_estabs();
	}

	public CHValid_Grp validar_pg() {
		// Only Dimensao and PromCae are validated here. grupo puts both results under the caption
		// registered for this page's tag.
		return grupo(CBData.Dimensao.validar(null), CBData.PromCae.validar(null, ""));
	}
}
