/*
 * Holds the reference tables as static fields. All of them are read from resources together when
 * the class is first used, so a missing file shows up as an ExceptionInInitializerError.
 */
package fme;

/**
 * As tabelas de referência, lidas de fme/tabelas/<Nome>.txt.
 */
class CTabelas {

	static CTabela TipoVale = new CTabela("TipoVale");
	static CTabela NiveisQual = new CTabela("NiveisQual");
	static CTabela Genero = new CTabela("Genero");
	static CTabela Cae = new CTabela("Cae");
	static CTabela CaeProj = new CTabela("CaeProj");
	static CTabela TipoDesp = new CTabela("TipoDesp");
	static CTabela Concelhos = new CTabela("Concelhos");
	static CTabela NUTS_II = new CTabela("NUTS_II");
	static CTabela Freguesias = new CTabela("Freguesias");

	// Os estabelecimentos do promotor {estab, designação, concelho, "0"}, refeitos pelo CBTabela_PromLocal.
	static CTabela EstabsF1 = new CTabela();
}
