/*
 * Validation rules page by page. `pagina(tag)` runs a page's `validar_pg`, and tables are also
 * validated directly with `validar(null)`; the text comes from FormBase's `erros` and `avisos`.
 * Each test starts from the fresh form of `iniciar`, changes one value at a time and checks which
 * message appears or goes away. The last test checks what each page's `clear_page` empties, what
 * it keeps, and what it recomputes on other pages.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * As regras de cada validar, pelas páginas (Validar Página e Validar), e Limpar.
 */
public class ValidarTest extends FormBase {

	static CHValid_Grp pagina(String tag) {
		return fmeFrame.Paginas.getPage(tag).validar_pg();
	}

	@Test
	public void formulario_completo_passa_em_todas_as_paginas() {
		CHValid_Grp g = fmeFrame.validar();
		// `fmeFrame.validar` gathers one group per page, five in all, and an empty form already
		// reports the unanswered declarations.
		assertEquals(5, g.grps.size());
		assertTrue(erros(g).contains("Declarações de Compromisso"));
		preenche();
		g = fmeFrame.validar();
		assertEquals("", erros(g)+avisos(g));
		// After `preenche` there are neither errors nor warnings, and `texto` gives the all-clear
		// sentence.
		assertEquals("Não foram encontrados erros nem avisos.", g.texto());
	}

	@Test
	public void params_e_dimensao() {
		CHCampo ano = CBData.Params.getByName("ano_cand");
		// Empty gives "required", `ano_final+1` gives "invalid", and `ano_final` itself passes, so
		// `ano_final` is the inclusive upper bound.
		ano.setStringValue("");
		assertTrue(erros(pagina("Params")).contains("Ano de Referência - preenchimento obrigatório"));
		ano.setStringValue((CFType_AnoCand.ano_final+1)+"");
		assertTrue(erros(pagina("Params")).contains("Ano de Referência inválido"));
		ano.setStringValue(CFType_AnoCand.ano_final+"");
		assertEquals("", erros(pagina("Params")));

		// The dimension is required until the Micro box is ticked.
		assertTrue(erros(pagina("IdProm_1")).contains("Dimensão"));
		((Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1")).getJCheckBox_Micro().doClick(0);
		assertFalse(erros(pagina("IdProm_1")).contains("Dimensão"));
	}

	@Test
	public void tabelas_de_cae() {
		// Both CAE tables follow the same rules, each validated through its own page as given by
		// `getPagina`.
		for (CBTabela t : new CBTabela[] { CBData.PromCae, CBData.ProjCae }) {
			cel(t, 0, "cae", "10711");
			cel(t, 0, "perc", "40");
			cel(t, 1, "cae", "10711");
			cel(t, 1, "perc", "60");
			String e = erros(pagina(t.getPagina()));
			assertTrue(e.contains("Não podem existir CAE's repetidas"));
			// Two rows of 10711 at 40 then 60 are reported as repeated and as out of descending
			// order (shown as 40,00 < 60,00). They sum to 100, so no 100% error appears.
			assertTrue(e.contains("ordem decrescente de % (40,00 < 60,00)"));
			assertFalse(e.contains("100%"));

			// With 60 and 30 and a third CAE lacking its %, row 3 is incomplete and the sum of 90
			// gives the 100% error. Adding 10 completes 100 and removes every CAE error.
			cel(t, 1, "cae", "55111");
			cel(t, 0, "perc", "60");
			cel(t, 1, "perc", "30");
			cel(t, 2, "cae", "62010");
			e = erros(pagina(t.getPagina()));
			assertTrue(e.contains("Linha 3 incompleta: % - preenchimento obrigatório"));
			assertTrue(e.contains("100% da atividade"));
			assertFalse(e.contains("repetidas") || e.contains("decrescente"));

			cel(t, 2, "perc", "10");
			assertFalse(erros(pagina(t.getPagina())).contains("CAE"));
		}
	}

	@Test
	public void postos_de_trabalho() {
		// An empty job list is an error, but after legal form 199 the test expects an empty list
		// to be accepted.
		assertTrue(erros(CBData.PTrabalho.validar(null)).contains("Lista vazia"));
		escreve(((Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1")).getJTextField_CaracJur(), "199");
		assertEquals("", erros(CBData.PTrabalho.validar(null)));

		CHCampo inicio = CBData.Promotor.getByName("dt_inicio_act");
		// With activity starting after the reference year, the reference-year column is not
		// required. Row 1 has 2 young hires out of 1 in total, which is an error, while row 2 has
		// 2 of 2 and passes. Row 2 repeats row 1's level and gender.
		inicio.setStringValue((ANO+1)+"-01-01");
		cel(CBData.PTrabalho, 0, "nivel_d", "Nível 6 - licenciatura");
		cel(CBData.PTrabalho, 0, "genero_d", "Feminino");
		cel(CBData.PTrabalho, 0, "val_criacao", "1");
		cel(CBData.PTrabalho, 0, "val_criacao_jov_desemp", "2");
		cel(CBData.PTrabalho, 1, "nivel_d", "Nível 6 - licenciatura");
		cel(CBData.PTrabalho, 1, "genero_d", "Feminino");
		cel(CBData.PTrabalho, 1, "val_criacao", "2");
		cel(CBData.PTrabalho, 1, "val_criacao_jov_desemp", "2");
		// atividade iniciada depois do ano de referência: o ano de referência não é pedido
		String e = erros(CBData.PTrabalho.validar(null));
		assertFalse(e.contains("incompleta"));
		assertTrue(e.contains("Linha 1: Criação de Postos de Trabalho - O Nº Jovem e Desempreg. não pode ser superior ao Nº total"));
		assertFalse(e.contains("Linha 2: Criação"));
		assertTrue(e.contains("Linha 2: Nível de Qualificação/Género repetido (Linha 1)"));

		// With activity starting before the reference year, the reference-year column, headed with
		// "(*)", becomes required.
		inicio.setStringValue((ANO-1)+"-01-01");
		assertTrue(erros(CBData.PTrabalho.validar(null)).contains("Linha 1 incompleta: "+ANO+" (*) - preenchimento obrigatório"));
	}

	@Test
	public void indicadores() {
		// atividade iniciada no ano de referência: só o ano pós-projeto é pedido
		String e = erros(CBData.Indic.validar(null));
		// Only the year after the project is asked for here, while the column for the year before
		// the reference is not.
		assertTrue(e.contains("Ativo / Ano Fim-Proj. + 1 - preenchimento obrigatório"));
		assertFalse(e.contains("Ativo / "+(ANO-1)));

		CHCampo inicio = CBData.Promotor.getByName("dt_inicio_act");
		// A start in the previous year makes the `ANO-1` column required, and a start after the
		// reference year leaves nothing required.
		inicio.setStringValue((ANO-1)+"-01-01");
		assertTrue(erros(CBData.Indic.validar(null)).contains("Ativo / "+(ANO-1)+" - preenchimento obrigatório"));
		inicio.setStringValue((ANO+1)+"-01-01");
		assertEquals("", erros(CBData.Indic.validar(null)));

		// With these values the autonomy warning appears; 15 out of 100 is exactly 15% and clears
		// it, so 15% itself is accepted.
		assertTrue(avisos(CBData.Indic.validar(null)).contains("Autonomia Financeira inferior a 15%"));
		cel(CBData.Indic, 1, "val_pos", "100");
		cel(CBData.Indic, 2, "val_pos", "15");
		assertEquals("", avisos(CBData.Indic.validar(null)));
	}

	@Test
	public void investimentos_linhas_datas_e_valores() {
		// An empty investment list is an error.
		assertTrue(erros(pagina("QInv")).contains("Lista vazia"));
		preenche();
		// A row with only a description counts as started, so its missing Nº is reported as
		// incomplete.
		cel(CBData.QInv, 1, "design", "Obras");
		assertTrue(erros(pagina("QInv")).contains("Linha 2 incompleta: Nº - preenchimento obrigatório"));
		cel(CBData.QInv, 1, "design", "");

		// The project from `preenche` runs over year `ANO+1`. `ANO-1`-12 lies before its start,
		// which is an error, and before today, which is a warning; `ANO+2`-01 lies after its end,
		// which is an error; `ANO+1`-12 passes.
		cel(CBData.QInv, 0, "calendario", (ANO-1)+"-12");
		String e = erros(pagina("QInv"));
		assertTrue(e.contains("Linha 1: Calendarização Ano-Mês - anterior à Data de Início do Projeto"));
		assertTrue(avisos(pagina("QInv")).contains("Linha 1: Calendarização Ano-Mês - anterior à Data atual"));
		cel(CBData.QInv, 0, "calendario", (ANO+2)+"-01");
		assertTrue(erros(pagina("QInv")).contains("Linha 1: Calendarização Ano-Mês - posterior à Data de Fim do Projeto"));
		cel(CBData.QInv, 0, "calendario", (ANO+1)+"-12");
		assertEquals("", erros(pagina("QInv"))+avisos(pagina("QInv")));

		// An eligible amount of 1000.01 over 1000 invested is an error. A non-eligible class with
		// an eligible amount above 0 is a warning, and concelho 9999 (abroad) is an error.
		cel(CBData.QInv, 0, "elegivel", "1000.01");
		assertTrue(erros(pagina("QInv")).contains("Linha 1: o Elegível não pode ser superior ao Investimento"));
		cel(CBData.QInv, 0, "classe_d", "Despesas não elegíveis");
		assertTrue(avisos(pagina("QInv")).contains("'Despesas não elegíveis' com valor Elegível > 0"));
		cel(CBData.QInv, 0, "concelho", "9999");
		assertTrue(erros(pagina("QInv")).contains("Linha 1: Não pode apresentar investimentos no Estrangeiro"));
	}

	@Test
	public void investimentos_regioes_e_tipo_de_freguesia() {
		// Two rows of 1000 each, one in Aveiro from `preenche` and one in Lisbon, put half of the
		// investment in Lisbon.
		preenche();
		cel(CBData.PromLocal, 1, "estab", "2");
		cel(CBData.PromLocal, 1, "freguesia_d", "Ajuda");
		cel(CBData.QInv, 1, "n_ordem", "2");
		cel(CBData.QInv, 1, "design", "Balcão");
		cel(CBData.QInv, 1, "calendario", (ANO+1)+"-06");
		cel(CBData.QInv, 1, "investimento", "1000");
		cel(CBData.QInv, 1, "elegivel", "100");
		cel(CBData.QInv, 1, "classe_d", "Software");
		cel(CBData.QInv, 1, "estab", "2");
		// metade em Lisboa
		assertTrue(erros(pagina("QInv")).contains("regiões de Lisboa e Algarve"));
		// `nuts_invest` decides the outcome. By default Lisbon is an error; "n_pode_lisboa" turns
		// it into a warning; "n_deve_alg" is silent for Lisbon but warns for the Algarve (Alte);
		// "todas" is silent.
		CParseConfig.hconfig.put("nuts_invest", "n_pode_lisboa");
		assertEquals("", erros(pagina("QInv")));
		assertTrue(avisos(pagina("QInv")).contains("região NUTS II Lisboa"));
		CParseConfig.hconfig.put("nuts_invest", "n_deve_alg");
		assertEquals("", erros(pagina("QInv"))+avisos(pagina("QInv")));
		cel(CBData.PromLocal, 1, "freguesia_d", "Alte");
		cel(CBData.QInv, 1, "estab", "");
		cel(CBData.QInv, 1, "estab", "2");
		assertTrue(avisos(pagina("QInv")).contains("região do Algarve"));
		CParseConfig.hconfig.put("nuts_invest", "todas");
		assertEquals("", erros(pagina("QInv"))+avisos(pagina("QInv")));

		// a freguesia da sede limita o elegível: tipo 0 abaixo de 5.000, tipo 1 de 25.000
		cel(CBData.PromLocal, 0, "freguesia_d", "Albernoa");
		// The parish of establishment 1, PromLocal row 0, decides which lower limit on the
		// eligible amount the test expects to see reported, 5.000 for Albernoa and 25.000 for
		// Colares.
		cel(CBData.QInv, 0, "elegivel", "900");
		assertEquals("", erros(pagina("QInv")));
		cel(CBData.QInv, 1, "elegivel", "1000");
		cel(CBData.QInv, 0, "investimento", "4000");
		cel(CBData.QInv, 0, "elegivel", "4000");
		assertTrue(erros(pagina("QInv")).contains("inferior a 5.000 euros"));
		cel(CBData.PromLocal, 0, "freguesia_d", "Colares");
		assertEquals("", erros(pagina("QInv")));
		cel(CBData.QInv, 0, "investimento", "24000");
		cel(CBData.QInv, 0, "elegivel", "24000");
		assertTrue(erros(pagina("QInv")).contains("inferior a 25.000 euros"));
	}

	@Test
	public void declaracoes() {
		String e = erros(pagina("Decl"));
		// All eight declarations are required, and answering 1.1 with Não satisfies it.
		for (String d : new String[] { "1.1", "1.2", "2.1", "2.2", "3.1", "3.2", "4.1", "4.2" })
			assertTrue(d, e.contains("Declaração "+d+" - preenchimento obrigatório"));
		((Frame_Decl) fmeFrame.Paginas.getPage("Decl")).getjCheckBox_Geral_1_Nao().doClick(0);
		assertFalse(erros(pagina("Decl")).contains("Declaração 1.1"));
	}

	@Test
	public void limpar_so_a_pagina_mostrada() {
		preenche();
		escreve(((Frame_Params) fmeFrame.Paginas.getPage("Params")).getJTextField_AnoCand(), "2024");
		// Clearing Params brings back the current year, not the value written before.
		fmeFrame.Paginas.getPage("Params").clear_page();
		assertEquals(ANO+"", CBData.Params.getByName("ano_cand").v);

		// Clearing IdProm_1 also empties its tables and whatever QInv took from them
		// (establishment, region), while ProjCae on another page is kept.
		fmeFrame.Paginas.getPage("IdProm_1").clear_page();
		assertEquals("", CBData.Promotor.getByName("nome").v);
		assertEquals("", CBData.Dimensao.getByName("dimensao").v);
		assertTrue(CBData.PromCae.isEmpty() && CBData.PromLocal.isEmpty());
		assertEquals("", CBData.PromLocal.getColValue("concelho_d", 0));
		assertFalse(CBData.ProjCae.isEmpty() || CBData.QInv.existem_estabs());
		assertEquals("", CBData.QInv.getColValue("nuts_ii", 0));

		// Clearing Proj_1 empties its tables but keeps the fixed labels such as "  Ativo". The
		// computed row 7 becomes empty and the heading returns to "Ano Fim-Proj. + 1". The
		// investment total stays 1000.0 because QInv still holds its row.
		fmeFrame.Paginas.getPage("Proj_1").clear_page();
		assertTrue(CBData.ProjCae.isEmpty() && CBData.PTrabalho.isEmpty() && CBData.Indic.isEmpty());
		assertEquals("", CBData.PTrabalho.getColValue("nivel", 0));
		assertEquals("  Ativo", CBData.Indic.getColValue("indicador_d", 1));
		assertEquals("", CBData.Indic.getColValue("val_pos", 7));
		assertEquals("Ano Fim-Proj. + 1", CBData.Indic.cols[3].col_name);
		assertEquals("1000.0", CBData.DadosProjecto.getByName("investimento").v);

		// Clearing QInv sets the Finan total to 0.0 but keeps its label. The declarations survive
		// until their own page is cleared, which also unticks the boxes.
		fmeFrame.Paginas.getPage("QInv").clear_page();
		assertTrue(CBData.QInv.isEmpty());
		assertEquals("0.0", CBData.Finan.getColValue("total", CBData.Finan.h(20)));
		assertEquals("Investimento Total", CBData.Finan.getColValue("design", CBData.Finan.h(20)));
		assertFalse(CBData.Decl.getByName("geral_1").isEmpty());

		fmeFrame.Paginas.getPage("Decl").clear_page();
		assertTrue(CBData.Decl.getByName("geral_1").isEmpty());
		assertFalse(((Frame_Decl) fmeFrame.Paginas.getPage("Decl")).getjCheckBox_Geral_1_Sim().isSelected());
	}
}
