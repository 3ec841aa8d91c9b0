/*
 * Candidate-year type: four digits within ano_inicial and ano_final inclusive. Both limits are
 * static and shared by every instance.
 */
package fme;

import java.util.Calendar;

class CFType_AnoCand extends CFType {

	// Por omissão admitem o ano corrente; a configuração pode alterá-los.
	static int ano_inicial = Calendar.getInstance().get(Calendar.YEAR)-1;
	static int ano_final = Calendar.getInstance().get(Calendar.YEAR)+1;

	CFType_AnoCand() {
		super("\\d{4}");
	}

	boolean valida(String s) {
		if (!super.valida(s)) return false;
		// The empty check is repeated because parseInt cannot read "".
		if (s.length()==0) return true;
		int ano = Integer.parseInt(s);
		return ano>=ano_inicial && ano<=ano_final;
	}
}
