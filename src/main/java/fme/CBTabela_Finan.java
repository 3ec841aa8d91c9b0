/*
 * Fixed two-row grid on the investment page, keyed by the hidden cod column. Row "20" is labelled
 * total investment and row "21" eligible investment.
 */
package fme;

class CBTabela_Finan extends CBTabela {

	Frame_QInv P;

	public String getPagina() { return "QInv"; }

	CBTabela_Finan() {
		tag = "Finan";

		P = (Frame_QInv) fmeFrame.Paginas.getPage("QInv");
		if (P==null) return;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("cod","Código",true,false,false,null);
		cols[1] = new CHTabColModel("design","Designação",false,false,true,null);
		cols[2] = new CHTabColModel("total","Total",true,false,true,CFLib.VLD_VALOR_0);

		init_dados(2);
		init_handler(new CHTabQuadro(),P.getJTable_Finan());
		handler.width = P.getJScrollPane_Finan().getWidth()-2;
		handler.set_col(1,0.7,null);
		handler.set_col(2,0.3,"R");

		// start_rows follows init_dados and init_handler because it sizes its flags from the rows
		// already present.
		keyCol = 0;
		((CHTabQuadro) handler).start_rows();

		((String[]) dados.elementAt(0))[0] = "20";
		((String[]) dados.elementAt(0))[1] = "Investimento Total";
		((String[]) dados.elementAt(1))[0] = "21";
		((String[]) dados.elementAt(1))[1] = "Investimento Elegível";

		started = true;
	}

	// A linha do código cod.
	int h(int cod) {
		// Matches by string, so h(20) finds the row whose cod is "20", and -1 is returned when
		// none matches.
		for (int i=0; i<dados.size(); i++) if (getColValue("cod",i).equals(Integer.toString(cod))) return i;
		return -1;
	}
}
