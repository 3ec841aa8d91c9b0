/*
 * Binds one option field, "dimensao", to a checkbox on the IdProm_1 page and reports a validation
 * message when nothing is chosen. The page must be available before initialize runs, because
 * initialize reads the checkbox from it.
 */
package fme;

class CBRegisto_Dimensao extends CBRegisto {
	public String getPagina() { return "IdProm_1"; }

	Frame_IdProm_1 IdProm_1 = null;

	CBRegisto_Dimensao() {
		IdProm_1 = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		// With no page loaded, initialize is skipped, so started is not set and no field is added.
		if (IdProm_1 == null) return;
		initialize();
	}

	CBRegisto_Dimensao(Frame_IdProm_1 page) {
		IdProm_1 = page;
		initialize();
	}

	void initialize() {
		tag = "Dimensao";

		started = true;

			String [] opt_vl = { "1" };
		CHCampo_Opt opt_dim = new CHCampo_Opt("dimensao",opt_vl,this);
		opt_dim.addComponent(IdProm_1.getJCheckBox_Micro());
		opt_dim.dummy = IdProm_1.jCheckBox_DimensaoClear;
		Campos.add(opt_dim);
	}

//--------------------------------------

	void on_update(String tag) {
	}
	
//--------------------------------------

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp(this,"Dimensão");

		// Values are copied from the widgets first, so the emptiness check sees what is on screen.
		extract();

		if (getByName("dimensao").isEmpty())
			err_list.add_msg(new CHValid_Msg("dimensao","%o"));

		return err_list;
	}

}
