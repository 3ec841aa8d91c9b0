/*
 * Page-by-page tests of the live form. Each test writes fields or cells through FormBase and
 * asserts what the program derives: column headings from the reference year and the project end,
 * lookups between codes and descriptions in both directions, regional shares and totals, and the
 * states of the declaration boxes. Printing is checked for its header, footer and page count. The
 * tests run without a screen, so a step that would open a dialog is detected by the
 * `HeadlessException` it throws.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Cada página do formulário aceita o que o utilizador escreve e calcula o que dele depende.
 */
public class FormTest extends FormBase {

	@Test
	public void params_ano_de_referencia() {
		JTextField ano = ((Frame_Params) fmeFrame.Paginas.getPage("Params")).getJTextField_AnoCand();
		// With no year configured, the field starts at the current year and stays editable.
		assertEquals(ANO+"", CBData.Params.getByName("ano_cand").v);
		assertTrue(ano.isEditable());

		// o primeiro ano escrito mostra o aviso (sem ecrã, a tentativa de o mostrar)
		CBRegisto_Params.mostra = 1;
		// `mostra` at 1 arms the one-time warning; after the attempt it must be 0, so the next
		// write (2025) goes through without a dialog.
		try {
			escreve(ano, "2024");
			fail("sem aviso");
		} catch (HeadlessException e) {
			assertEquals(0, CBRegisto_Params.mostra);
		}
		// The headings follow the year: with 2025, Indic column 2 shows the previous year "2024",
		// and PTrabalho column 4 shows the reference year marked "(*)".
		escreve(ano, "2025");
		assertEquals("2024", CBData.Indic.cols[2].col_name);
		assertEquals("2025 (*)", CBData.PTrabalho.cols[4].col_name);

		// um ano configurado impõe-se e fica fixo
		CParseConfig.hconfig.put("ano_cand", "2022");
		// `clear_page` applies the configured year: the value becomes 2022, the field is locked
		// and the Indic heading becomes 2021.
		fmeFrame.Paginas.getPage("Params").clear_page();
		assertEquals("2022", CBData.Params.getByName("ano_cand").v);
		assertFalse(ano.isEditable());
		assertEquals("2021", CBData.Indic.cols[2].col_name);
	}

	@Test
	public void idprom_promotor_estabelecimentos_e_cae() {
		Frame_IdProm_1 p = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		escreve(p.getJTextField_Nome(), "Padaria Central");
		assertEquals("Padaria Central", CBData.Promotor.getByName("nome").v);
		p.getJCheckBox_Micro().doClick(0);
		assertEquals("1", CBData.Dimensao.getByName("dimensao").v);

		cel(CBData.PromLocal, 0, "freguesia_d", "Ajuda");
		assertEquals("110601", CBData.PromLocal.getColValue("freguesia", 0));
		assertEquals("1106", CBData.PromLocal.getColValue("concelho", 0));
		assertEquals("Lisboa", CBData.PromLocal.getColValue("concelho_d", 0));

		cel(CBData.PromCae, 0, "cae", "55111");
		assertEquals("Hotéis com restaurante", CBData.PromCae.getColValue("cae_d", 0));
	}

	@Test
	public void proj_datas_cae_postos_e_indicadores() {
		// The end date 2027-06-30 gives Indic column 3 the heading "2028", the year after the
		// project ends.
		escreve(((Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1")).getJTextField_DtFim(), "2027-06-30");
		assertEquals("2028", CBData.Indic.cols[3].col_name);

		cel(CBData.ProjCae, 0, "cae", "55111");
		assertEquals("55111", CBData.cae);
		// The first CAE of the project is copied to `CBData.cae`, and 55111 sets `turismo` to "1".
		assertEquals("1", CBData.turismo);

		cel(CBData.PTrabalho, 0, "nivel_d", "Nível 6 - licenciatura");
		cel(CBData.PTrabalho, 0, "genero_d", "Feminino");
		assertEquals("6", CBData.PTrabalho.getColValue("nivel", 0));
		assertEquals("F", CBData.PTrabalho.getColValue("genero", 0));
		assertEquals(3, CBData.PTrabalho.ui.n_rows);

		cel(CBData.Indic, 1, "val_pos", "200");
		cel(CBData.Indic, 2, "val_pos", "30");
		// Row 7 is computed: 30 over 200 as a percentage gives "15.0", and that cell is not
		// editable.
		assertEquals("15.0", CBData.Indic.getColValue("val_pos", 7));
		assertFalse(CBData.Indic.handler.isCellEditable(7, 2));
	}

	@Test
	public void qinv_linha_com_classe_estabelecimento_e_totais() {
		cel(CBData.PromLocal, 0, "estab", "1");
		cel(CBData.PromLocal, 0, "freguesia_d", "Ajuda");
		// a combo dos estabelecimentos lista os do promotor
		assertTrue(CBData.QInv.handler.j.editCellAt(0, CBData.QInv.handler.vis.indexOf(7)));
		// Editing model column 7 of QInv fills `cboEstabs` from PromLocal, giving two items whose
		// second is establishment "1".
		JComboBox cbo = CBData.QInv.cboEstabs;
		assertEquals(2, cbo.getItemCount());
		assertEquals("1", cbo.getItemAt(1));
		// Ends the open edit before the cells below are written directly.
		CBData.QInv.handler.__garbage_stop_editing();

		cel(CBData.QInv, 0, "classe_d", "Software");
		cel(CBData.QInv, 0, "estab", "1");
		cel(CBData.QInv, 0, "investimento", "1000");
		cel(CBData.QInv, 0, "elegivel", "800");
		// Derived values: Software gives class 40, and establishment 1 (Ajuda) gives Lisboa and
		// NUTS II 103. The values 1000 and 800 become the totals in DadosProjecto and in Finan
		// rows `h(20)` and `h(21)`. All investment in 103 gives that region 100%, and PromLocal
		// marks the establishment "Sim".
		assertEquals("40", CBData.QInv.getColValue("classe", 0));
		assertEquals("Lisboa", CBData.QInv.getColValue("concelho_d", 0));
		assertEquals("103", CBData.QInv.getColValue("nuts_ii", 0));
		assertEquals("Lisboa", CBData.QInv.getColValue("nuts_ii_d", 0));
		assertEquals("1000.0", CBData.DadosProjecto.getByName("investimento").v);
		assertEquals("800.0", CBData.DadosProjecto.getByName("elegivel").v);
		assertEquals("1000.0", CBData.Finan.getColValue("total", CBData.Finan.h(20)));
		assertEquals("800.0", CBData.Finan.getColValue("total", CBData.Finan.h(21)));
		assertEquals(100, _lib.to_double(CBData.nuts_ii_103), 0);
		assertEquals("Sim", CBData.PromLocal.getColValue("interv_proj", 0));
	}

	@Test
	public void decl_textos_configurados_e_caixas() {
		Frame_Decl p = (Frame_Decl) fmeFrame.Paginas.getPage("Decl");
		String t = textos(p);
		assertTrue(t.contains(CParseConfig.hconfig.getProperty("ELEG_ESPEC_1")));
		assertTrue(t.contains(CParseConfig.hconfig.getProperty("OBRIG_1")));
		assertFalse(t.contains("%"));

		p.getjCheckBox_Geral_1_Nao().doClick(0);
		p.getjCheckBox_Eleg_1_Sim().doClick(0);
		assertEquals("N", CBData.Decl.getByName("geral_1").v);
		assertEquals("S", CBData.Decl.getByName("eleg_1").v);
		// Clicking a selected box again clears the value to "", so each box works as a toggle
		// between "S" or "N" and empty.
		p.getjCheckBox_Eleg_1_Sim().doClick(0);
		assertEquals("", CBData.Decl.getByName("eleg_1").v);
	}

	/**
	 * Walks the component tree depth first and joins the text of every `JLabel`; containers that
	 * are not labels add only their children's text.
	 */
	static String textos(Component c) {
		String s = c instanceof JLabel ? ((JLabel) c).getText() : "";
		if (c instanceof Container) for (Component f : ((Container) c).getComponents()) s += textos(f);
		return s;
	}

	@Test
	public void imprimir_cada_pagina() throws Exception {
		escreve(((Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1")).getJTextField_Nome(), "Padaria Central");
		PageFormat pf = new PageFormat();
		// Every page registered in `Paginas` is checked, so a page added later is covered without
		// changing this test.
		for (String tag : fmeFrame.Paginas.paginas.keySet()) {
			Pagina_Base p = fmeFrame.Paginas.getPage(tag);
			try {
				p.print_page(); // sem ecrã: a caixa de impressão ou a recusa não se pode mostrar
				fail(tag);
			} catch (HeadlessException e) {
			}
			// `Frame_Decl` keeps its own `print_handler`; any other page is cast to
			// `Frame_Pagina`, so a page of another type would fail here with `ClassCastException`.
			CHPrint h = p instanceof Frame_Decl ? ((Frame_Decl) p).print_handler : ((Frame_Pagina) p).print_handler;
			assertEquals(_lib.get_titulo(fmeFrame.Paginas.getCaption(tag)), h.header);
			assertEquals("Padaria Central", h.footer_promotor);
			BufferedImage img = new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB);
			// Drawing into an in-memory image: page 0 must exist for every page, and index 9 must
			// be past its end.
			assertEquals(tag, Printable.PAGE_EXISTS, p.print(img.getGraphics(), pf, 0));
			assertEquals(tag, Printable.NO_SUCH_PAGE, p.print(img.getGraphics(), pf, 9));
		}
	}

	@Test
	public void regras_das_consultas_e_do_calculo() {
		// consultas nos dois sentidos; o vazio limpa o par
		cel(CBData.PTrabalho, 0, "nivel", "7");
		// Lookups work from code to description: level 7 gives its text. Clearing the description
		// then empties the code.
		assertEquals("Nível 7 - mestrado", CBData.PTrabalho.getColValue("nivel_d", 0));
		cel(CBData.PTrabalho, 0, "nivel_d", "");
		assertEquals("", CBData.PTrabalho.getColValue("nivel", 0));
		cel(CBData.QInv, 0, "classe", "999");
		assertEquals("Despesas não elegíveis", CBData.QInv.getColValue("classe_d", 0));

		// sem ativo, a autonomia fica vazia
		cel(CBData.Indic, 2, "val_pre", "30");
		// With assets (row 1) at 0, the ratio in row 7 stays empty instead of being divided by
		// zero.
		cel(CBData.Indic, 1, "val_pre", "0");
		assertEquals("", CBData.Indic.getColValue("val_pre", 7));

		// só a primeira CAE do projeto conta para o turismo
		cel(CBData.ProjCae, 0, "cae", "62010");
		cel(CBData.ProjCae, 1, "cae", "79110");
		assertEquals("0", CBData.turismo);
		cel(CBData.ProjCae, 0, "cae", "79110");
		assertEquals("1", CBData.turismo);
	}

	@Test
	public void regras_das_regioes_e_dos_estabelecimentos() {
		cel(CBData.PromLocal, 0, "estab", "1");
		cel(CBData.PromLocal, 0, "freguesia_d", "Ajuda");
		cel(CBData.PromLocal, 1, "estab", "2");
		cel(CBData.PromLocal, 1, "freguesia_d", "Alte");
		cel(CBData.QInv, 0, "estab", "1");
		cel(CBData.QInv, 0, "investimento", "300");
		cel(CBData.QInv, 1, "estab", "2");
		cel(CBData.QInv, 1, "investimento", "100");
		// 300 in Ajuda (103) and 100 in Alte (105): 300/400 gives 75 and 100/400 gives 25, with a
		// total of 400.0.
		assertEquals(75, _lib.to_double(CBData.nuts_ii_103), 1e-9);
		assertEquals(25, _lib.to_double(CBData.nuts_ii_105), 1e-9);
		assertEquals("400.0", CBData.Finan.getColValue("total", CBData.Finan.h(20)));

		// a nova freguesia dum estabelecimento passa às linhas que o usam
		cel(CBData.PromLocal, 1, "freguesia_d", "Bonfim");
		// The new parish of establishment 2 reaches QInv row 1 (Porto), which leaves region 105
		// with no investment.
		assertEquals("Porto", CBData.QInv.getColValue("concelho_d", 1));
		assertEquals(0, _lib.to_double(CBData.nuts_ii_105), 0);

		// no estrangeiro não há região
		cel(CBData.QInv, 1, "concelho", "9999");
		// Concelho 9999 shows "Estrangeiro" and leaves both NUTS II fields empty.
		assertEquals("Estrangeiro", CBData.QInv.getColValue("concelho_d", 1));
		assertEquals("", CBData.QInv.getColValue("nuts_ii", 1));
		assertEquals("", CBData.QInv.getColValue("nuts_ii_d", 1));

		// limpar o estabelecimento limpa o local e deixa de o marcar
		cel(CBData.QInv, 0, "estab", "");
		// Clearing row 0's establishment empties its location, sets PromLocal back to "Não" and
		// drops region 103's share to 0.
		for (String c : new String[] { "concelho", "concelho_d", "nuts_ii", "nuts_ii_d" })
			assertEquals(c, "", CBData.QInv.getColValue(c, 0));
		assertEquals("Não", CBData.PromLocal.getColValue("interv_proj", 0));
		assertEquals(0, _lib.to_double(CBData.nuts_ii_103), 0);
	}
}
