/*
 * Defines an eight-row table of financial indicators on the Proj_1 page, with one value column for
 * the year before the reference year and one for the year after the project ends. Rows have fixed
 * codes 01 to 08; the last row, financial autonomy, is computed from Ativo and Capital Próprio and
 * cannot be edited. bind_updates subscribes the table to changes of ano_cand and dt_fim, which
 * rename the value headers in on_external_update. validar requires values in the columns that the
 * promoter's activity start date makes relevant and warns when post-project autonomy is below 15%.
 */
package fme;

class CBTabela_Indic extends CBTabela {

	Frame_Proj_1 P = null;

	public String getPagina() { return "Proj_1"; }

	CBTabela_Indic() {
		tag = "Indicadores";

		P = (Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1");
		if (P==null) return;

		started = true;

		// Column 0 holds the row code and is the key; column 1 is its label; columns 2 and 3 hold
		// the values.
		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel("indicador","Indicador (Id)",true,false,false,null);
		cols[1] = new CHTabColModel("indicador_d","Indicador",false,false,true,null);
		cols[2] = new CHTabColModel("val_pre","Ano Pré-Proj.",true,true,true,CFLib.VLD_VALOR_S0);
		cols[3] = new CHTabColModel("val_pos","Ano Fim-Proj. + 1",true,true,true,CFLib.VLD_VALOR_S0);

		init_dados(8);

		init_handler(new CHTabQuadro(),P.getJTable_Indic());
		P.getJTable_Indic().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_Indic().getWidth()-2;

		// The width shares of the label and value columns add up to 1.
		handler.set_col_text(1,.5,null);

		handler.set_col_text(2,.25,"R");
		handler.set_col_text(3,.25,"R");

		keyCol = 0;

		((CHTabQuadro) handler).start_rows();

		// linha calculada (Autonomia Financeira)
		((CHTabQuadro) handler).row_editable[7] = false;

		((String[]) dados.elementAt(0))[0] = "01";
		((String[]) dados.elementAt(0))[1] = "  Volume de Negócios";

		((String[]) dados.elementAt(1))[0] = "02";
		((String[]) dados.elementAt(1))[1] = "  Ativo";

		((String[]) dados.elementAt(2))[0] = "03";
		((String[]) dados.elementAt(2))[1] = "  Capital Próprio";

		((String[]) dados.elementAt(3))[0] = "04";
		((String[]) dados.elementAt(3))[1] = "  Passivo";

		((String[]) dados.elementAt(4))[0] = "05";
		((String[]) dados.elementAt(4))[1] = "  Resultado Operacional";

		((String[]) dados.elementAt(5))[0] = "06";
		((String[]) dados.elementAt(5))[1] = "  Resultado antes de Impostos";

		((String[]) dados.elementAt(6))[0] = "07";
		((String[]) dados.elementAt(6))[1] = "  Resultado Líquido";

		((String[]) dados.elementAt(7))[0] = "08";
		((String[]) dados.elementAt(7))[1] = "  Autonomia Financeira (%)";

	}

//----------------------------------

	void bind_updates() {
		CBData.Params.bind_ano_cand_update(this);
		CBData.DadosProjecto.bind_dt_fim_update(this);
	}

	public void on_external_update(String tag) {
		if (!started) return;

		// atualizar colunas na tabela

		int ano_cand;

		if (!CBData.Params.getByName("ano_cand").v.equals("")) {
			ano_cand = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
			// A reference year of 2016 labels this column "2015".
			cols[2].col_name = Integer.toString(ano_cand-1);
		} else cols[2].col_name = "Ano Pré-Proj.";

		String dt_fim = CBData.DadosProjecto.getByName("dt_fim").v;
		if (!dt_fim.equals("")) {
			// Only a ten-character date is parsed, taking its first four characters as the year,
			// e.g. "2018-06-30" gives "2019"; any other non-empty value leaves the header as it
			// was.
			if (dt_fim.length()==10) {
				int ano_fim = Integer.parseInt(dt_fim.substring(0,4));
				cols[3].col_name = Integer.toString(ano_fim+1);
			}
		} else cols[3].col_name = "Ano Fim-Proj. + 1";

		handler.repaint_col_names();
	}

//----------------------------------

	String on_xml(String tag, int row, String v) {
		String s = "";
		if (tag.equals("indicador")) s += _lib.xml_encode("indicador_d",getColValue("indicador_d",row));
		return s;
	}

	void on_update(String tag, int row, String v) {
		// Rows 1 and 2 are Ativo and Capital Próprio, so a change in either recomputes row 7 in
		// the same column, e.g. 30 / 200 × 100 = 15.
		if (tag.startsWith("val_") && (row==1 || row==2)) {
			double cp = _lib.to_double(getColValue(tag,2));
			double act = _lib.to_double(getColValue(tag,1));
			// A zero or negative Ativo clears the result instead of dividing by it.
			if (act>0) setColValue(tag,7,_lib.round(cp/act*100)+"");
			else setColValue(tag,7,"");

			handler.j.revalidate();
			handler.j.repaint();
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp(this,"Indicadores");

		int ano_cand = (int)CBData.Params.getByName("ano_cand").valueAsDouble();

		int ano_inicial = ano_cand;
		String v = CBData.Promotor.getByName("dt_inicio_act").v;
		if (v.length()==10) ano_inicial = Integer.parseInt(v.substring(0,4));

		// With reference year 2016, activity starting in 2016 gives 3, so only the post-project
		// column is required; a start in 2015 gives 2, and an earlier start would go below 2 and
		// is raised to 2, so both are required.
		int idx_i = 3 - (ano_cand - ano_inicial);
		if (idx_i<2) idx_i = 2;

		// The loop stops before the last row, which is computed and not typed in.
		for (int i=0; i<dados.size()-1; i++)
			for (int ii=idx_i; ii<=3; ii++)
				if (getColValue(cols[ii].col_tag,i).isEmpty())
					err_list.add_msg(new CHValid_Msg("incomplet",getColValue("indicador_d",i)+" / "+cols[ii].col_name+" - %o"));

				// autonomia pós-projeto

			if (_lib.to_double(getColValue("val_pos",7)) < 15) err_list.add_msg(new CHValid_Msg("incomplet",'W',"Autonomia Financeira inferior a 15%"));

		return err_list;
	}
	
} //--------------------------------------------
