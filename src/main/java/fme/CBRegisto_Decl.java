/*
 * Binds the declarations page: geral_1 is a yes/no pair, every other declaration is a single "S"
 * box, and each has a hidden box that clears it. A free text field comes last. validar reports
 * every option that is still empty.
 */
package fme;

class CBRegisto_Decl extends CBRegisto {

	Frame_Decl P;

	public String getPagina() { return "Decl"; }

	CBRegisto_Decl() {
		tag = "Decl";

		P = (Frame_Decl) fmeFrame.Paginas.getPage("Decl");
		if (P==null) return;

		started = true;

		// geral_1's first box gives "S" and its second gives "N", in the order they are added.
		String[] sim_nao = { "S", "N" };
		CHCampo_Opt geral_1 = new CHCampo_Opt("geral_1", sim_nao, this);
		geral_1.addComponent(P.getjCheckBox_Geral_1_Sim());
		geral_1.addComponent(P.getjCheckBox_Geral_1_Nao());
		geral_1.dummy = P.jCheckBox_Geral_1_Clear;
		Campos.add(geral_1);

		add_sim("geral_2", P.getjCheckBox_Geral_2_Sim(), P.jCheckBox_Geral_2_Clear);
		add_sim("eleg_1", P.getjCheckBox_Eleg_1_Sim(), P.jCheckBox_Eleg_1_Clear);
		add_sim("eleg_2", P.getjCheckBox_Eleg_2_Sim(), P.jCheckBox_Eleg_2_Clear);
		add_sim("espec_1", P.getjCheckBox_Espec_1_Sim(), P.jCheckBox_Espec_1_Clear);
		add_sim("espec_2", P.getjCheckBox_Espec_2_Sim(), P.jCheckBox_Espec_2_Clear);
		add_sim("obrig_1", P.getjCheckBox_Obrig_1_Sim(), P.jCheckBox_Obrig_1_Clear);
		add_sim("obrig_2", P.getjCheckBox_Obrig_2_Sim(), P.jCheckBox_Obrig_2_Clear);

		Campos.add(new CHCampo_Text("obs", P.getJTextArea_Obs(), null, this));
	}

	void add_sim(String name, javax.swing.JCheckBox sim, javax.swing.JCheckBox clear) {
		// With only "S" in values, such a field is either "S" or empty.
		CHCampo_Opt c = new CHCampo_Opt(name, new String[] { "S" }, this);
		c.addComponent(sim);
		c.dummy = clear;
		Campos.add(c);
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp(this,"Declarações de Compromisso");

		// Reading the boxes first makes the check use their current state.
		extract();

		// "geral_1" dá "Declaração 1.1"
		String[] grupo = { "geral", "eleg", "espec", "obrig" };
		for (CHCampo c : Campos)
			if (c instanceof CHCampo_Opt && c.isEmpty()) {
				// The prefix of the name picks the group number and the suffix the item: "eleg_2"
				// has group index 1, giving "Declaração 2.2".
				String[] n = c.name.split("_");
				err_list.add_msg(new CHValid_Msg(c.name, "Declaração "+(java.util.Arrays.asList(grupo).indexOf(n[0])+1)+"."+n[1]+" - %o"));
			}

		return err_list;
	}
}
