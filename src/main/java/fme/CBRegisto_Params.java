/*
 * Keeps the form's reference year ("ano_cand") from the Params page and pushes changes of it to
 * the data blocks that subscribe through bind_ano_cand_update. The constructor binds the text
 * field, enables the file and action menus, and copies the allowed year range from configuration
 * into CFType_AnoCand, which validar later checks against. init fills the year from configuration,
 * locking the field, or from the current date. after_open and after_open2 replace the year stored
 * in an opened file with the configured one. on_update then calls on_external_update on each
 * subscriber in the order they were bound.
 */
package fme;

import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBRegisto_Params extends CBRegisto {

	/**
	 * When it equals 1, on_update shows a one-time warning and sets it back to 0.
	 */
	static int mostra = 0;

	Frame_Params P;

	//------------------

	public String getPagina() { return "Params"; }

	CBRegisto_Params() {
		tag = "Parametros";

		P = (Frame_Params)fmeFrame.Paginas.getPage("Params");
		if (P==null) return;

		started = true;

		Campos.add(new CHCampo_Text("ano_cand", P.getJTextField_AnoCand(), CFLib.VLD_ANO_CAND,this));

		fmeFrame.jMenuFile_Imprimir.setEnabled(true);
		fmeFrame.jMenuAccoes_ValidarPagina.setEnabled(true);
		fmeFrame.jMenuAccoes_Validar.setEnabled(true);
		fmeFrame.jMenuAccoes_Limpar.setEnabled(true);
		fmeFrame.jMenuAccoes_Enviar.setEnabled(true);
		fmeFrame.jMenuFile_Save.setEnabled(true);
		fmeFrame.jMenuFile_SaveAs.setEnabled(true);

			// Se definidos na configuração, aqui são definidos
		// CFType_AnoCand.ano_inicial e ano_final. Estes valores são utilizados para fazer a validação na classe CFType_AnoCand 

		if (CParseConfig.hconfig.get("ano_cand_inicial")!=null) CFType_AnoCand.ano_inicial = Integer.parseInt(CParseConfig.hconfig.get("ano_cand_inicial").toString());
		// Integer.parseInt throws NumberFormatException if a configured bound is not a whole
		// number.
		if (CParseConfig.hconfig.get("ano_cand_final")!=null) CFType_AnoCand.ano_final = Integer.parseInt(CParseConfig.hconfig.get("ano_cand_final").toString());
	}

	void after_open() {
		// Acts only under the "2011_16" notice: a differing year in the file is overwritten and
		// the promoter's cod_ies1 is cleared.
		if (!CParseConfig.hconfig.get("aviso").toString().equals("2011_16")) return;

		Object ano_cfg = CParseConfig.hconfig.get("ano_cand");
		if (ano_cfg==null) return;
		String ano = ano_cfg.toString();

		String ano_cand = getByName("ano_cand").v;
		if (ano_cand.equals(ano)) return;
		getByName("ano_cand").setStringValue(ano);
		CBData.Promotor.getByName("cod_ies1").setStringValue("");
	}
//----------------------

	void after_open2() {
		// examina o ano de candidatura do ficheiro a abrir comparando com o ano do <Formulario>
		if (CParseConfig.hconfig.get("ano_cand")==null) return;
			String old = getByName("ano_cand").v,
			           actual = CParseConfig.hconfig.get("ano_cand").toString();
		// Nothing changes when the file already carries the configured year; otherwise the year is
		// replaced and the user is warned.
		if (old.equals(actual)) return;

		getByName("ano_cand").setStringValue(actual);

		// The dialog names the pre-project year as one less than the configured year, e.g. "2016"
		// gives 2015.
		JOptionPane.showMessageDialog(null,
		  "<html>O ficheiro que abriu foi preenchido com um formulário duma Fase anterior.<br>"+
		  "O ano pré-projeto foi alterado para "+(_lib.to_int(actual)-1)+",<br>"+
		  "p.f. <strong><u>corrija todos os campos e quadros indexados a este ano</u></strong>.</html>",
		  "Aviso",JOptionPane.WARNING_MESSAGE);
	}

//-------------

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp(this,"Enquadramento no Aviso de Abertura");

		extract();

		if (getByName("ano_cand").isEmpty()) err_list.add_msg(new CHValid_Msg("ano_cand","Ano de Referência - %o"));
		else {
			int ano = Integer.parseInt(getByName("ano_cand").v);
			// The range is inclusive: with bounds 2014 and 2016, 2016 passes and 2017 is rejected.
			if (ano < CFType_AnoCand.ano_inicial || ano > CFType_AnoCand.ano_final) err_list.add_msg(new CHValid_Msg("ano_cand","Ano de Referência inválido"));
		}

		return err_list;
	}

	void init() {
		Date d = new Date();
		// Date.getYear counts from 1900, so a value of 116 becomes 2016.
		int ano = d.getYear() + 1900;
		if (CParseConfig.hconfig.get("ano_cand")!=null) {
			getByName("ano_cand").setStringValue(CParseConfig.hconfig.get("ano_cand").toString());
			// A year fixed by configuration cannot be edited; without it the current year is only
			// a default.
			P.getJTextField_AnoCand().setEditable(false);
		} else {
			getByName("ano_cand").setStringValue(ano+"");
			P.getJTextField_AnoCand().setEditable(true);
		}

		// Triggers the subscribers so tables tied to the year relabel their columns straight away.
		on_update("ano_cand");
	}

	public void xmlValue(String path, String tag, String v) {
		super.xmlValue(path, tag, v);
		if (tag.equals("tipo_vale"))
		  on_update(tag);
	}

	void on_update(String tag) {
		if (tag.equals("ano_cand")) {

				// mensagem NO REGISTO
			if (mostra==1) if (!CBData.reading_xml) {
				if (!getByName(tag).v.equals("")) {
					mostra = 0;
					String s = "Este Ano serve de referência para todos os quadros indexados a anos!\n";
					s += "P.f. verifique a correspondência entre os anos das colunas e os dados preenchidos!";
					if (CParseConfig.hconfig.get("ano_cand")==null) JOptionPane.showMessageDialog(null, s, "Aviso", JOptionPane.WARNING_MESSAGE);
				}
			}

			for (int i=0; i<ano_cand_updates.size(); i++)
				((CBData_Comum) ano_cand_updates.elementAt(i)).on_external_update(tag);

			return;
		}

	}

	String on_xml(String tag) {
		String s = "";
		if (tag.equals("tipo_vale")) {
			String c = getByName(tag).getStringValue();
			// Emits a "tipo_vale_d" element with the description from CTabelas.TipoVale, or empty
			// when no code is set.
			if (c.length()==0) s += _lib.xml_encode("tipo_vale_d","");
			else s += _lib.xml_encode("tipo_vale_d",CTabelas.TipoVale.getDesign(c));
		}
		return s;
	}

	//-------------------------

	Vector ano_cand_updates = new Vector();

	/**
	 * Subscribers are kept in insertion order; binding the same object twice makes it be notified
	 * twice.
	 */
	void bind_ano_cand_update(CBData_Comum d) {
		ano_cand_updates.add(d);
	}


}
