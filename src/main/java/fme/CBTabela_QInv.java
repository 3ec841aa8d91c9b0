/*
 * Backs the investment table, whose rows hold an item's acquisition year-month, amounts, expense
 * class and establishment, plus the municipality and NUTS II codes derived from them. Editing a
 * code column runs on_update, which fills the paired description column and cascades estab →
 * concelho → nuts_ii through recursive calls. It then recomputes project totals and per-NUTS II
 * investment shares into shared CBData fields and the Finan table. on_xml adds the derived columns
 * when rows are written. validar reads those shared shares, so its regional checks depend on
 * calc_dados_projecto having run since the last edit.
 */
package fme;

import java.text.SimpleDateFormat;
import java.util.Date;

class CBTabela_QInv extends CBTabela
	{
	@Override
	public String getPagina()
		{
		return "QInv";
		}

	/**
	 * Combo editor for the estab column, created in the constructor; it stays null when the QInv
	 * page is not registered.
	 */
	public SteppedComboBox cboEstabs=null;


	Frame_QInv P12;

	CBTabela_QInv()
		{
		tag="Inv"; // XML

		P12=(Frame_QInv)fmeFrame.Paginas.getPage("QInv");

		// Without the page the constructor returns here, leaving cols unset and started false.
		if (P12==null)
			return;

		started=true;
		// Each code column (classe, concelho, nuts_ii) has a _d partner holding its description,
		// and on_update keeps each pair in step.
		cols=new CHTabColModel[12];
		cols[0]=new CHTabColModel("n_ordem", "Nº", true, true, true, CFLib.VLD_INT);
		cols[1]=new CHTabColModel("design", "Designação", true, true, true,  null);
		cols[2]=new CHTabColModel("calendario", "Aquisição<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);
		cols[3]=new CHTabColModel("investimento", "Investimento", true, true, true, CFLib.VLD_VALOR);
		cols[4]=new CHTabColModel("elegivel", "Elegível", true, true, true, CFLib.VLD_VALOR_0);
		cols[5]=new CHTabColModel("classe", "Classificação das Despesas (id)", true, true, false,  null);
		cols[6]=new CHTabColModel("classe_d", "Classificação das Despesas", false, true, true,  null);
		cols[7]=new CHTabColModel("estab", "Estab.", true, true, true,  null);
		cols[8]=new CHTabColModel("concelho", "Concelho (id)", true, true, false,  null);
		cols[9]=new CHTabColModel("concelho_d", "Concelho", false, false, true,  null);
		cols[10]=new CHTabColModel("nuts_ii", "NUTS II (id)", false, true, false,  null);
		cols[11]=new CHTabColModel("nuts_ii_d", "NUTS II", false, false, true,  null);

		init_dados(14);
		init_handler(P12.getJTable_QInv());
		P12.getJTable_QInv().addKeyListener(new TableKeyListener(this));

		handler.width=P12.getJScrollPane_QInv().getWidth();

		// Widths are fractions of the scroll pane width read just above, so 0.08 gives column 0
		// eight percent of it.
		handler.set_col_text( 0, 0.08, "C");
		handler.set_col_text( 1, 0.25, null);
		handler.set_col_text( 2, 0.10, null);
		handler.set_col_text( 3, 0.15, "R");
		handler.set_col_text( 4, 0.15, "R");

		// The combo sits on the description column 6, not the id column 5, so the user picks a
		// description and on_update derives the id.
		handler.set_col_comboS( 6, 0.25, null, CTabelas.TipoDesp, 1, 200);
		cboEstabs=handler.set_col_comboFD( 7, 0.075, "C", CTabelas.EstabsF1, 1, 200);
		handler.set_col_text( 9, 0.20, null);
		handler.set_col_text(11, 0.15, null);

		started=true;
		}

	@Override
	void on_update(String colname, int nRow, String v)
		{
		if (colname.equals("classe_d"))
			{
			String classe="";
			// An empty value clears the id instead of looking it up.
			if (v.length()>0)
				classe=CTabelas.TipoDesp.lookup(1, v, 0);
			setColValue("classe", nRow, classe);
			}

		// Reverse direction, for when the id is set directly and the description must follow.
		if (colname.equals("classe"))
			{
			String classe_d="";
			if (v.length()>0)
				classe_d=CTabelas.TipoDesp.lookup(0, v, 1);
			setColValue("classe_d", nRow, classe_d);
			}

		if (colname.equals("estab"))
			{
			boolean existe=false;
			// While XML is being read, an establishment unknown to PromLocal is dropped. The
			// recursive call with "" clears concelho and NUTS II through the cascade, then the
			// cell is blanked and the method returns before any totals are recalculated.
			if (CBData.reading_xml && v.length()>0)
				{
				existe=CBData.PromLocal.existe_estab(v);
				if (!existe)
					{
					on_update("estab", nRow, "");
					setColValue("estab", nRow, "");
					return;
					}
				}

			String concelho="";
			String concelho_d="";

			if (v.length()>0)
				{
				// Restricts EstabsF1 to rows whose column 3 is "0" before looking up the
				// municipality in column 2.
				CTabelas.EstabsF1.set_filter(3, "0");
				concelho=CTabelas.EstabsF1.lookup(0, v, 2);
				}
			setColValue("concelho", nRow, concelho);
			on_update("concelho", nRow, concelho); // desencadeado qd limpa estab p/ limpar concelho
			CBData.PromLocal.upd_interv_proj();
			}

		if (colname.equals("concelho"))
			{
			// While XML is being read, a concelho on a row without an establishment is discarded
			// together with its NUTS II code and description.
			if (CBData.reading_xml && v.length()>0)
				{
				String estab=getColValue("estab", nRow);
				if (estab.length()==0)
					{
					setColValue("concelho", nRow, "");
					setColValue("concelho_d", nRow, "");
					on_update("nuts_ii", nRow, "");
					setColValue("nuts_ii", nRow, "");
					return;
					}
				}

			String concelho_d="";
			if (v.length()>0)
				concelho_d=CTabelas.Concelhos.lookup(0, v, 1);
			setColValue("concelho_d", nRow, concelho_d);

			// concelho
			if (v.length()>0)
				{
				int idx=CTabelas.Concelhos.getIndexFromCode(v)+1;
				String nuts=CTabelas.Concelhos.getColFromIndex(idx, 2).substring(0, 3); // 3 primeiros carac. = código NUTS II
				// An empty or "999" prefix clears nuts_ii and its description directly, without
				// the recursive call.
				if (nuts.length()>0 && !nuts.equals("999"))
					{
					setColValue("nuts_ii", nRow, nuts);
					on_update("nuts_ii", nRow, nuts);
					}
				else
					{
					setColValue("nuts_ii", nRow, "");
					setColValue("nuts_ii_d", nRow, "");
					}
				}
			else
				{
				setColValue("nuts_ii", nRow, "");
				on_update("nuts_ii", nRow, "");
				}
			}
		if (colname.equals("nuts_ii"))
			{
			String nuts_ii_d="";
			if (v.length()>0)
				nuts_ii_d=CTabelas.NUTS_II.lookup(0, v, 1);
			setColValue("nuts_ii_d", nRow, nuts_ii_d);
			}

		// Reached by every call except the early returns, even for columns no branch matches, so
		// totals and display are refreshed after each edit.
		calc_dados_projecto();
		handler.j.repaint();
		}

	/**
	 * Stops at the first row with an establishment; an empty table gives false.
	 */
	boolean existem_estabs()
		{
		for (int i=0; i<dados.size(); i++)
			if (getColValue("estab", i).length()>0)
				return true;
		return false;
		}

	/**
	 * Running on_update per row clears each row's concelho and NUTS II and recalculates the totals
	 * after every row.
	 */
	void limpar_estabs()
		{
		for (int i=0; i<dados.size(); i++)
			{
			setColValue("estab", i, "");
			on_update("estab", i, "");
			}
		}

	/**
	 * Fills the combo with EstabsF1 rows whose column 3 matches empresa, then reselects the row's
	 * current code. The +1 offset skips one leading combo entry; a code that is not found (n<0)
	 * leaves the selection as populated.
	 */
	void _filter_populate_estabs(SteppedComboBox cboEstabs, int row)
		{
		String empresa="0";
		String estabs=getColValue("estab",row);

		if (empresa.length()==0)
			{
			cboEstabs.removeAllItems();
			cboEstabs.addItem("");
			}
		else
			{
			CTabelas.EstabsF1.set_filter(3, empresa);
			CTabelas.EstabsF1._populateComboBox(cboEstabs, 0);
			}
		if (estabs.length()>0)
			{
			int n=CTabelas.EstabsF1.getIndexFromCode(estabs);
			if (n>=0)
				cboEstabs.setSelectedIndex(n+1);
			}
		}

	/**
	 * Returns extra XML elements for a given tag. For classe it returns the description; for
	 * concelho it returns the description plus the NUTS II code and description. Other tags yield
	 * an empty string.
	 */
	@Override //addxml campos extra
	String on_xml(String tag, int row, String v)
		{
		String s="";
		if (tag.equals("classe"))
			s+=_lib.xml_encode("classe_d", getColValue("classe_d", row));
		if (tag.equals("concelho"))
			{
			s+=_lib.xml_encode("concelho_d", getColValue("concelho_d", row));
			s+=_lib.xml_encode("nuts_ii", getColValue("nuts_ii", row));
			s+=_lib.xml_encode("nuts_ii_d", getColValue("nuts_ii_d", row));
			}
		return s;
		}

	void calc_dados_projecto()
		{
		// Does nothing until the Finan table exists, because its rows receive the totals below.
		if (!CBData.Finan.started) return;

		// The rounded sum is stored twice: formatted by _lib.to_string in CBData, and as plain
		// Double.toString text in DadosProjecto.
		double inv=_lib.round(getSum("investimento"));
		CBData.investimento=_lib.to_string(inv);
		CBData.DadosProjecto.getByName("investimento").setStringValue(Double.toString(inv));

		double eleg=_lib.round(getSum("elegivel"));
		CBData.elegivel=_lib.to_string(eleg);
		CBData.DadosProjecto.getByName("elegivel").setStringValue(Double.toString(eleg));

		int row_inv=CBData.Finan.h(20);
		int row_eleg=CBData.Finan.h(21);
		CBData.Finan.setColValue("total", row_inv, inv+"");
		CBData.Finan.setColValue("total", row_eleg, eleg+"");

		// agrupa percentagens por regiões NUTS II
		double nute_101=0;
		double nute_102=0;
		double nute_103=0;
		double nute_104=0;
		double nute_105=0;

		// A row whose nuts_ii is empty or outside 101–105 counts in inv but in no bucket, so the
		// five shares can add up to less than 100.
		for (int i=0; i<dados.size(); i++)
			{
			if (getColValue("nuts_ii", i).equals("101"))
				nute_101+=_lib.to_double(getColValue("investimento", i));

			if (getColValue("nuts_ii", i).equals("102"))
				nute_102+=_lib.to_double(getColValue("investimento", i));

			if (getColValue("nuts_ii", i).equals("103"))
				nute_103+=_lib.to_double(getColValue("investimento", i));

			if (getColValue("nuts_ii", i).equals("104"))
				nute_104+=_lib.to_double(getColValue("investimento", i));

			if (getColValue("nuts_ii", i).equals("105"))
				nute_105+=_lib.to_double(getColValue("investimento", i));
			}

		double perc_internac=0;
		CBData.perc_internac=_lib.to_string(perc_internac);

		// Share of total investment, e.g. 250 in region 101 out of inv 1000 gives 25.
		double perc_nute_101=nute_101/inv*100;
		CBData.nuts_ii_101=_lib.to_string(perc_nute_101);

		double perc_nute_102=nute_102/inv*100;
		CBData.nuts_ii_102=_lib.to_string(perc_nute_102);

		double perc_nute_103=nute_103/inv*100;
		CBData.nuts_ii_103=_lib.to_string(perc_nute_103);

		double perc_nute_104=nute_104/inv*100;
		CBData.nuts_ii_104=_lib.to_string(perc_nute_104);

		double perc_nute_105=nute_105/inv*100;
		CBData.nuts_ii_105=_lib.to_string(perc_nute_105);
		}

	CHValid_Grp validar(CHValid_Grp err_list)
		{
		// Ends any open cell edit first, so a value still being typed is in dados before it is
		// checked.
		handler.__garbage_stop_editing();
		if (err_list==null)
			err_list=new CHValid_Grp(this, "Quadro de Investimentos");

		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("q_invest", "Lista vazia"));

		String aviso_calend=(String)CParseConfig.hconfig.get("aviso");
		aviso_calend.split("_");

		String data_i=CBData.DadosProjecto.getByName("dt_inicio").v;
		String data_f=CBData.DadosProjecto.getByName("dt_fim").v;
		String data_h=new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		for (int i=0; i<dados.size(); i++)
			{
			// um carácter por coluna da tabela
			StringBuffer mask=new StringBuffer("RRRRR-RR----");

			TabError e[]=isIncompletAll(i, mask.toString());
			for (int ii=0; e!=null && ii<e.length; ii++)
				{
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
				}

			String calend=getColValue("calendario", i);

			if (calend.length()>0)
				{
				// Compares fixed-width year-month strings, where text order equals date order. A
				// start month later than the row's month is an error, a current month later than
				// it is only a warning ('W'), and an end month earlier than it is an error. Each
				// date must have at least seven characters.
				if (data_i.length()>0)
					if (data_i.substring(0, 7).compareTo(calend)>0)
						err_list.add_msg(new CHValid_Msg("calendario",
							"Linha "+(i+1)+": Calendarização Ano-Mês - anterior à Data de Início do Projeto ("+data_i+")"));

				if (data_h.length()>0)
					if (data_h.substring(0, 7).compareTo(calend)>0)
						err_list.add_msg(new CHValid_Msg("calendario", 'W',
							"Linha "+(i+1)+": Calendarização Ano-Mês - anterior à Data atual ("+data_h+")"));

				if (data_f.length()>0)
					if (data_f.substring(0, 7).compareTo(calend)<0)
						err_list.add_msg(new CHValid_Msg("calendario",
							"Linha "+(i+1)+": Calendarização Ano-Mês - posterior à Data de Fim do Projeto ("+data_f+")"));

				}

			double inv=_lib.to_double(((String[])CBData.QInv.dados.elementAt(i))[CBData.QInv.getColIndex("investimento")]);
			double eleg=_lib.to_double(((String[])CBData.QInv.dados.elementAt(i))[CBData.QInv.getColIndex("elegivel")]);

			// Both amounts are rounded first, so tiny floating differences do not raise the error.
			if (_lib.round(eleg)>_lib.round(inv))
				err_list.add_msg(new CHValid_Msg("elegivel",
					"Linha "+(i+1)+": o Elegível não pode ser superior ao Investimento"));
			// Expense class "999" is reported as non-eligible, so a positive eligible amount on it
			// gets a warning.
			if (eleg>0 && getColValue("classe", i).equals("999"))
				err_list.add_msg(new CHValid_Msg("calendario", 'W',
					"Linha "+(i+1)+": despesa classificada como 'Despesas não elegíveis' com valor Elegível > 0"));

			if (getColValue("concelho", i).equals("9999"))//estrangeiro
				{
				err_list.add_msg(new CHValid_Msg("concelho",
					"Linha "+(i+1)+": Não pode apresentar investimentos no Estrangeiro"));
				}
			}

		String aviso_n_deve_lx_alg="Nos termos do Aviso de Abertura, os projetos com investimentos localizados nas regiões de Lisboa e Algarve, o promotor deverá apresentar uma candidatura autónoma para os investimentos localizados nessas regiões.";
		String aviso_n_deve_alg="Nos projetos com investimentos localizados na região do Algarve o promotor deve apresentar candidatura autónoma para os investimentos localizados nessa região.";
		String aviso_n_pode_lisboa="Nos termos do Aviso de Abertura, o projeto não deverá incluir investimentos localizados na região NUTS II Lisboa.";
		// The nuts_invest setting chooses which regional rule applies. A share above 0 but not
		// exactly 100 means the region is mixed with others, while a project wholly inside it
		// passes. Since && binds tighter than ||, either region alone can trigger the message.
		if (((String)CParseConfig.hconfig.get("nuts_invest")).equals("n_deve_lx_alg"))
			if (_lib.to_double(CBData.nuts_ii_103)>0 && _lib.to_double(CBData.nuts_ii_103)!=100 ||
				_lib.to_double(CBData.nuts_ii_105)>0 && _lib.to_double(CBData.nuts_ii_105)!=100)
				err_list.add_msg(new CHValid_Msg("concelho", aviso_n_deve_lx_alg));

		if (((String)CParseConfig.hconfig.get("nuts_invest")).equals("n_deve_alg"))
			if (_lib.to_double(CBData.nuts_ii_105)>0 && _lib.to_double(CBData.nuts_ii_105)!=100)
				err_list.add_msg(new CHValid_Msg("concelho", 'W', aviso_n_deve_alg));

		if (((String)CParseConfig.hconfig.get("nuts_invest")).equals("n_pode_lisboa"))
			if (_lib.to_double(CBData.nuts_ii_103)>0)
				err_list.add_msg(new CHValid_Msg("concelho", 'W', aviso_n_pode_lisboa));

		// limite do elegível conforme o tipo de freguesia do promotor
		String freguesia=CBData.PromLocal.getColValue("freguesia", 0);
		if (freguesia.length()>0)
			{
			String tipo=CTabelas.Freguesias.lookup(0, freguesia, 4);
			if (tipo.equals("0") && getSum("elegivel")>=5000)
				err_list.add_msg(new CHValid_Msg("concelho",
					"Deve apresentar um valor de investimento elegível inferior a 5.000 euros"));
			else if (tipo.equals("1") && getSum("elegivel")>=25000)
				err_list.add_msg(new CHValid_Msg("concelho",
					"Deve apresentar um valor de investimento elegível inferior a 25.000 euros"));
			}
		return err_list;
		}

	}
