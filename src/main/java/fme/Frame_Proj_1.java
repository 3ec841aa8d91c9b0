/*
 * Lays out the project page from top to bottom at fixed coordinates. It shows start and end dates,
 * two read-only investment totals, and three tables for the project's economic activities, jobs
 * and indicators. Clearing empties the project, activity, job and indicator records and then has
 * the investment record recompute the project totals. Validation covers the three table records
 * but not the dates panel.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class Frame_Proj_1 extends Frame_Pagina {

	private static final long serialVersionUID = 1L;

	private JPanel jPanel_Datas = null;
	private JTextField jTextField_DtInicio = null;
	private JTextField jTextField_DtFim = null;
	private JTextField jTextField_Investimento = null;
	private JTextField jTextField_Elegivel = null;
	private JScrollPane jScrollPane_CAE = null;
	private JTable jTable_CAE = null;
	private JScrollPane jScrollPane_PTrabalho = null;
	private JTable jTable_PTrabalho = null;
	private JScrollPane jScrollPane_Indic = null;
	private JTable jTable_Indic = null;

	/**
	 * The height of 650 must cover the last scroll pane, which runs from y 480 to 640.
	 */
	public Frame_Proj_1() {
		super("CARACTERIZAÇÃO DO PROJETO", 670, 650);
		jContentPane.add(getJPanel_Datas(), null);
		jContentPane.add(rotulo("Atividade(s) Económica(s) do Projeto", new Rectangle(15, 140, 400, 20)), null);
		jContentPane.add(getJScrollPane_CAE(), null);
		jContentPane.add(rotulo("Postos de Trabalho", new Rectangle(15, 270, 400, 20)), null);
		jContentPane.add(getJScrollPane_PTrabalho(), null);
		jContentPane.add(rotulo("Indicadores", new Rectangle(15, 460, 400, 20)), null);
		jContentPane.add(getJScrollPane_Indic(), null);
	}

	/**
	 * The panel has two columns of rows 30 pixels apart. The date fields sit at x 210 and the
	 * total fields at x 485.
	 */
	private JPanel getJPanel_Datas() {
		if (jPanel_Datas == null) {
			jPanel_Datas = new JPanel();
			jPanel_Datas.setLayout(null);
			jPanel_Datas.setBounds(new Rectangle(15, 50, 640, 80));
			jPanel_Datas.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Datas.add(rotulo("Data de Início (aaaa-mm-dd)", new Rectangle(15, 15, 190, 20)), null);
			jPanel_Datas.add(getJTextField_DtInicio(), null);
			jPanel_Datas.add(rotulo("Data de Fim (aaaa-mm-dd)", new Rectangle(15, 45, 190, 20)), null);
			jPanel_Datas.add(getJTextField_DtFim(), null);
			jPanel_Datas.add(rotulo("Investimento", new Rectangle(340, 15, 120, 20)), null);
			jPanel_Datas.add(getJTextField_Investimento(), null);
			jPanel_Datas.add(rotulo("Investimento Elegível", new Rectangle(340, 45, 140, 20)), null);
			jPanel_Datas.add(getJTextField_Elegivel(), null);
		}
		return jPanel_Datas;
	}

	public JTextField getJTextField_DtInicio() {
		if (jTextField_DtInicio == null) jTextField_DtInicio = campo(new Rectangle(210, 15, 90, 20));
		return jTextField_DtInicio;
	}

	public JTextField getJTextField_DtFim() {
		if (jTextField_DtFim == null) jTextField_DtFim = campo(new Rectangle(210, 45, 90, 20));
		return jTextField_DtFim;
	}

	/**
	 * The user cannot edit this field; the program fills it from the investment totals, as
	 * clear_page shows.
	 */
	public JTextField getJTextField_Investimento() {
		if (jTextField_Investimento == null) {
			jTextField_Investimento = campo(new Rectangle(485, 15, 140, 20));
			jTextField_Investimento.setEditable(false);
		}
		return jTextField_Investimento;
	}

	/**
	 * This field is read-only for the same reason as the Investimento field.
	 */
	public JTextField getJTextField_Elegivel() {
		if (jTextField_Elegivel == null) {
			jTextField_Elegivel = campo(new Rectangle(485, 45, 140, 20));
			jTextField_Elegivel.setEditable(false);
		}
		return jTextField_Elegivel;
	}

	public JScrollPane getJScrollPane_CAE() {
		if (jScrollPane_CAE == null) {
			jScrollPane_CAE = new JScrollPane();
			jScrollPane_CAE.setBounds(new Rectangle(15, 160, 640, 100));
			jScrollPane_CAE.setViewportView(getJTable_CAE());
		}
		return jScrollPane_CAE;
	}

	public JTable getJTable_CAE() {
		if (jTable_CAE == null) jTable_CAE = new JTable();
		return jTable_CAE;
	}

	/**
	 * At 162 pixels this is the tallest pane. It ends at y 452, just above the Indicators label at
	 * 460.
	 */
	public JScrollPane getJScrollPane_PTrabalho() {
		if (jScrollPane_PTrabalho == null) {
			jScrollPane_PTrabalho = new JScrollPane();
			jScrollPane_PTrabalho.setBounds(new Rectangle(15, 290, 640, 162));
			jScrollPane_PTrabalho.setViewportView(getJTable_PTrabalho());
		}
		return jScrollPane_PTrabalho;
	}

	public JTable getJTable_PTrabalho() {
		if (jTable_PTrabalho == null) jTable_PTrabalho = new JTable();
		return jTable_PTrabalho;
	}

	public JScrollPane getJScrollPane_Indic() {
		if (jScrollPane_Indic == null) {
			jScrollPane_Indic = new JScrollPane();
			jScrollPane_Indic.setBounds(new Rectangle(15, 480, 640, 160));
			jScrollPane_Indic.setViewportView(getJTable_Indic());
		}
		return jScrollPane_Indic;
	}

	public JTable getJTable_Indic() {
		if (jTable_Indic == null) jTable_Indic = new JTable();
		return jTable_Indic;
	}

	public void print_page() {
		// A panel width of 640 times 1.05 gives a print width of 672.
		imprimir((int)(jPanel_Datas.getWidth()*1.05));
	}

	// Os totais do projeto vêm do Quadro de Investimentos, que fica.
	public void clear_page() {
		CBData.DadosProjecto.Clear();
		CBData.ProjCae.Clear();
		CBData.PTrabalho.Clear();
		CBData.Indic.Clear();
		// This runs last, so the totals recomputed from the Quadro de Investimentos are filled in
		// after DadosProjecto has been emptied.
		CBData.QInv.calc_dados_projecto();
	}

	public CHValid_Grp validar_pg() {
		// The three results appear in this order under the page caption.
		return grupo(CBData.ProjCae.validar(null), CBData.PTrabalho.validar(null), CBData.Indic.validar(null));
	}
}
