/*
 * Shared CFType instances that fields and table columns use to check typed values.
 */
package fme;

class CFLib {

	/**
	 * Digits with at most two decimals and no sign: "12.5" passes, while "12.345" and "-3" do not.
	 */
	static final String MOEDA = "\\d+(\\.\\d{1,2})?";

	static final CFType VLD_ANO_CAND = new CFType_AnoCand();
	/**
	 * Zero fails VLD_VALOR, whose minimum is 0.01, but passes VLD_VALOR_0.
	 */
	static final CFType VLD_VALOR = new CFType(MOEDA, 0.01, Double.MAX_VALUE);
	static final CFType VLD_VALOR_0 = new CFType(MOEDA, 0, Double.MAX_VALUE);
	static final CFType VLD_VALOR_S0 = new CFType("-?"+MOEDA);
	static final CFType VLD_INT = new CFType("\\d+");
	static final CFType VLD_NUM_0 = VLD_INT;
	static final CFType VLD_PERC = new CFType(MOEDA, 0, 100);
	static final CFType VLD_ANO_MES = new CFType("\\d{4}-(0[1-9]|1[0-2])");
	static final CFType VLD_DATA = new CFType("\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])");
}
