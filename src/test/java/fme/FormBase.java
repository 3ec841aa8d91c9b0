/*
 * Base for the form tests. Before each test it restarts the real program through
 * `fmeFrame.iniciar`, so every test begins from a fresh form. The helpers change values the way a
 * user would, through field action listeners and the table handler, so dependent values are
 * recomputed as in normal use. `erros` and `avisos` turn a validation group into text, and
 * `preenche` fills every page with values the tests treat as a form with no errors or warnings.
 */
package fme;

import java.util.Calendar;

import javax.swing.JTextField;

import org.junit.Before;

/**
 * Arranca o programa real sem janela antes de cada teste; escreve nos campos e nas tabelas como o
 * utilizador, pelos seus ouvintes e pelo modelo da JTable.
 */
public abstract class FormBase {

	/**
	 * The current year, read once when the class loads. Dates in `preenche` are built from it so
	 * that the project always lies in the following year, whatever the date of the run.
	 */
	static final int ANO = Calendar.getInstance().get(Calendar.YEAR);

	@Before
	public void iniciar() throws Exception {
		fmeFrame.iniciar();
	}

	static void escreve(JTextField f, String v) {
		// `setText` alone fires no `ActionEvent`, so `postActionEvent` is what runs the field's
		// action listeners, as pressing Enter would.
		f.setText(v);
		f.postActionEvent();
	}

	// Uma coluna escondida recebe o valor como na leitura do XML.
	static void cel(CBTabela t, int row, String col, String v) {
		// `vis` holds the model column of each visible column, so `indexOf` gives the view
		// position of the named column, or -1 when the column is not shown.
		int c = t.handler.vis.indexOf(t.getColIndex(col));
		if (c>=0) t.handler.setValueAt(v, row, c);
		else {
			// Because the value does not go through the handler's `setValueAt`, `on_update` is
			// called after it is stored, so the column's update handling still runs.
			t.setColValue(col, row, v);
			t.on_update(col, row, v);
		}
	}

	/**
	 * `listar` gathers entries of kind 'E' (errors) here and 'W' (warnings) in `avisos`; an empty
	 * string means none of that kind.
	 */
	static String erros(CHValid_Grp g) {
		StringBuffer s = new StringBuffer();
		g.listar(s, 'E', "");
		return s.toString();
	}

	static String avisos(CHValid_Grp g) {
		StringBuffer s = new StringBuffer();
		g.listar(s, 'W', "");
		return s.toString();
	}

	// Um formulário completo, sem erros.
	static void preenche() {
		Frame_IdProm_1 p2 = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		escreve(p2.getJTextField_Nome(), "Padaria Central & Filhos, Lda.");
		escreve(p2.getJTextField_CodIES(), "1234-5678");
		escreve(p2.getJTextField_CaracJur(), "101");
		escreve(p2.getJTextField_DtInicioAct(), "2010-03-01");
		p2.getJCheckBox_Micro().doClick(0);
		cel(CBData.PromCae, 0, "cae", "10711");
		cel(CBData.PromCae, 0, "perc", "100");
		cel(CBData.PromLocal, 0, "estab", "1");
		cel(CBData.PromLocal, 0, "freguesia_d", "Aradas");

		Frame_Proj_1 p3 = (Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1");
		escreve(p3.getJTextField_DtInicio(), (ANO+1)+"-01-01");
		escreve(p3.getJTextField_DtFim(), (ANO+1)+"-12-31");
		cel(CBData.ProjCae, 0, "cae", "10711");
		cel(CBData.ProjCae, 0, "perc", "100");
		cel(CBData.PTrabalho, 0, "nivel_d", "Nível 6 - licenciatura");
		cel(CBData.PTrabalho, 0, "genero_d", "Feminino");
		cel(CBData.PTrabalho, 0, "val_0", "2");
		cel(CBData.PTrabalho, 0, "val_criacao", "1");
		cel(CBData.PTrabalho, 0, "val_criacao_jov_desemp", "1");
		// Seven indicator rows with row 1 at 1000 and the rest at 400. XmlTest expects the
		// computed row 7 to hold "40.0", which is 400 over 1000 as a percentage.
		for (int i=0; i<7; i++) {
			cel(CBData.Indic, i, "val_pre", i==1 ? "1000" : "400");
			cel(CBData.Indic, i, "val_pos", i==1 ? "1000" : "400");
		}

		cel(CBData.QInv, 0, "n_ordem", "1");
		cel(CBData.QInv, 0, "design", "Forno");
		cel(CBData.QInv, 0, "calendario", (ANO+1)+"-06");
		cel(CBData.QInv, 0, "investimento", "1000");
		cel(CBData.QInv, 0, "elegivel", "800");
		cel(CBData.QInv, 0, "classe_d", "Máquinas e equipamentos");
		cel(CBData.QInv, 0, "estab", "1");

		// Clicks the first button of every option field of the declarations, answering all of
		// them. XmlTest expects "S" for `obrig_2` afterwards.
		for (CHCampo c : CBData.Decl.Campos)
			if (c instanceof CHCampo_Opt) ((CHCampo_Opt) c).comps.elementAt(0).doClick(0);
	}
}
