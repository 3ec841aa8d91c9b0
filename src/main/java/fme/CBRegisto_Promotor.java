/*
 * Binds the four text fields of the promoter identification page. Only the activity start date is
 * checked, against the VLD_DATA pattern, and nothing here reacts to changes.
 */
package fme;

class CBRegisto_Promotor extends CBRegisto {

	Frame_IdProm_1 P;

	public String getPagina() { return "IdProm_1"; }

	CBRegisto_Promotor() {
		tag = "Promotor";

		P = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		if (P==null) return;

		started = true;

		Campos.add(new CHCampo_Text("nome", P.getJTextField_Nome(), null, this));
		Campos.add(new CHCampo_Text("cod_ies1", P.getJTextField_CodIES(), null, this));
		Campos.add(new CHCampo_Text("carac_jur", P.getJTextField_CaracJur(), null, this));
		Campos.add(new CHCampo_Text("dt_inicio_act", P.getJTextField_DtInicioAct(), CFLib.VLD_DATA, this));
	}
}
