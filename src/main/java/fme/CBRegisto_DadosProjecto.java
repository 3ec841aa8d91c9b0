/*
 * Binds the project page's date and amount fields and forwards every change of dt_fim to the
 * records registered through bind_dt_fim_update.
 */
package fme;

import java.util.Vector;

class CBRegisto_DadosProjecto extends CBRegisto {

	Frame_Proj_1 P;

	public String getPagina() { return "Proj_1"; }

	CBRegisto_DadosProjecto() {
		tag = "DadosProjecto";

		P = (Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1");
		// Without the page the record stays not started and has no fields.
		if (P==null) return;

		started = true;

		Campos.add(new CHCampo_Text("dt_inicio", P.getJTextField_DtInicio(), CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("dt_fim", P.getJTextField_DtFim(), CFLib.VLD_DATA, this));
		// calculados a partir do Quadro de Investimentos
		Campos.add(new CHCampo_Text("investimento", P.getJTextField_Investimento(), null, this));
		Campos.add(new CHCampo_Text("elegivel", P.getJTextField_Elegivel(), null, this));
	}

	void on_update(String tag) {
		// Listeners are called in registration order with the tag "dt_fim". A change reaches them
		// from CHCampo_Text.extract or from Clear, but not from loading a value.
		if (tag.equals("dt_fim"))
			for (int i=0; i<dt_fim_updates.size(); i++)
				((CBData_Comum) dt_fim_updates.elementAt(i)).on_external_update(tag);
	}

	Vector dt_fim_updates = new Vector();

	void bind_dt_fim_update(CBData_Comum d) {
		dt_fim_updates.add(d);
	}
}
