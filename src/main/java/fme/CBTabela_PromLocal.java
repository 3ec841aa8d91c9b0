/*
 * Table of the promoter's establishments that keeps each row's parish id, parish name,
 * municipality id and municipality name in step through CTabelas lookups. After every edit it
 * rebuilds the CTabelas.EstabsF1 list from the rows and makes each filled row of CBData.QInv
 * re-run its estab update. It then marks which establishments QInv uses. Only estab and the parish
 * id are loaded from XML; the rest is recomputed on load and written after the parish id through
 * on_xml.
 */
package fme;

class CBTabela_PromLocal extends CBTabela {

	Frame_IdProm_1 P;

	public String getPagina() { return "IdProm_1"; }

	CBTabela_PromLocal() {
		tag = "PromLocal";

		P = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		if (P==null) return;

		started = true;

		cols = new CHTabColModel[6];
		cols[0] = new CHTabColModel("estab","Estab. Nº",true,true,true,CFLib.VLD_INT);
		// The parish id is hidden and changes only through the visible name column's on_update or
		// through loading.
		cols[1] = new CHTabColModel("freguesia","Freguesia (id)",true,true,false,null);
		cols[2] = new CHTabColModel("freguesia_d","Freguesia",false,true,true,null);
		cols[3] = new CHTabColModel("concelho","Concelho (id)",false,false,false,null);
		cols[4] = new CHTabColModel("concelho_d","Concelho",false,false,true,null);
		cols[5] = new CHTabColModel("interv_proj","Intervencionado<br>no Projeto",false,false,true,null);

		// A linha 0 é a sede.
		init_dados(4);
		init_handler(P.getJTable_Local());
		P.getJTable_Local().addKeyListener(new TableKeyListener(this));
		// Column shares are fractions of this width: at 500 the visible columns get 60, 190, 150
		// and 100.
		handler.width = P.getJScrollPane_Local().getWidth()-2;

		handler.set_col_text(0,0.12,"C");
		handler.set_col_comboS(2,0.38,null,CTabelas.Freguesias,1,250);
		handler.set_col(4,0.30,null);
		handler.set_col(5,0.20,"C");
	}

	void on_update(String tag, int row, String v) {
		if (tag.equals("freguesia_d")) {
			// Each parish column is filled from the other through CTabelas.Freguesias.lookup, and
			// an empty value clears its pair without a lookup.
			String freguesia = "";
			if (v.length()>0) freguesia = CTabelas.Freguesias.lookup(1,v,0);
			setColValue("freguesia",row,freguesia);
		}
		if (tag.equals("freguesia")) {
			String freguesia_d = "";
			if (v.length()>0) freguesia_d = CTabelas.Freguesias.lookup(0,v,1);
			setColValue("freguesia_d",row,freguesia_d);
		}
		if (tag.startsWith("freguesia")) {
			// Both parish tags lead here, so the municipality always follows the parish id,
			// whichever column changed.
			String concelho = CTabelas.Freguesias.lookup(0,getColValue("freguesia",row),2);
			setColValue("concelho",row,concelho);
			setColValue("concelho_d",row,CTabelas.Concelhos.lookup(0,concelho,1));
		}

		// os estabelecimentos que o Quadro de Investimentos lista
		CTabelas.EstabsF1.dados.clear();
		// Rows without an estab are left out. A row with estab "2", parish name "X" and
		// municipality name "Y" gives the entry {"2", "X (Y)", municipality id, "0"}.
		for (int i=0; i<dados.size(); i++) {
			String estab = getColValue("estab",i);
			if (estab.length()>0)
				CTabelas.EstabsF1.dados.add(new String[] { estab,
					getColValue("freguesia_d",i)+" ("+getColValue("concelho_d",i)+")", getColValue("concelho",i), "0" });
		}
		// as linhas do Quadro de Investimentos tomam o concelho que o seu estabelecimento tem agora
		for (int j=0; j<CBData.QInv.dados.size(); j++)
			if (CBData.QInv.getColValue("estab",j).length()>0) CBData.QInv.on_update("estab",j,CBData.QInv.getColValue("estab",j));
		// Runs on every update of any column, so the Sim/Não marks follow changes in both this
		// table and QInv.
		upd_interv_proj();
	}

	boolean existe_estab(String v) {
		for (int i=0; i<dados.size(); i++) if (getColValue("estab",i).equals(v)) return true;
		return false;
	}

	// Marca cada estabelecimento que uma linha do Quadro de Investimentos usa.
	void upd_interv_proj() {
		for (int i=0; i<dados.size(); i++) {
			String estab = getColValue("estab",i), s = "";
			// A row without an estab shows nothing, and a row with one shows "Não" unless some
			// QInv row uses the same estab.
			if (estab.length()>0) {
				s = "Não";
				for (int j=0; j<CBData.QInv.dados.size(); j++)
					if (CBData.QInv.getColValue("estab",j).equals(estab)) s = "Sim";
			}
			setColValue("interv_proj",i,s);
		}
	}

	String on_xml(String tag, int row, String v) {
		String s = "";
		// The names and the municipality are saved after the parish id. On load xmlValue skips
		// them, because their columns have xml false, and on_update recomputes them from the id.
		if (tag.equals("freguesia")) {
			s += _lib.xml_encode("freguesia_d",getColValue("freguesia_d",row));
			s += _lib.xml_encode("concelho",getColValue("concelho",row));
			s += _lib.xml_encode("concelho_d",getColValue("concelho_d",row));
		}
		return s;
	}
}
