package fme;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Os registos do formulário e o seu XML.
 */
class CBData {

	static CBRegisto_Params Params;
	static CBRegisto_Promotor Promotor;
	static CBRegisto_Dimensao Dimensao;
	static CBTabela_PromCae PromCae;
	static CBTabela_PromLocal PromLocal;
	static CBRegisto_DadosProjecto DadosProjecto;
	static CBTabela_ProjCae ProjCae;
	static CBTabela_PTrabalho PTrabalho;
	static CBTabela_Indic Indic;
	static CBTabela_QInv QInv;
	static CBTabela_Finan Finan;
	static CBRegisto_Decl Decl;

	// Todos, pela ordem do XML.
	static CBData_Comum[] todos;

	static boolean reading_xml = false;

	static String cae = "", turismo = "", investimento = "", elegivel = "", perc_internac = "";
	static String nuts_ii_101 = "", nuts_ii_102 = "", nuts_ii_103 = "", nuts_ii_104 = "", nuts_ii_105 = "";

	// Cria os registos (depois das páginas), liga-os e inicia-os.
	static void criar() {
		// The array order fixes the element order in the saved file and the order in which
		// bind_updates, init, Clear, after_open and after_open2 run.
		todos = new CBData_Comum[] {
			Params = new CBRegisto_Params(), Promotor = new CBRegisto_Promotor(),
			Dimensao = new CBRegisto_Dimensao(), PromCae = new CBTabela_PromCae(),
			PromLocal = new CBTabela_PromLocal(), DadosProjecto = new CBRegisto_DadosProjecto(),
			ProjCae = new CBTabela_ProjCae(), PTrabalho = new CBTabela_PTrabalho(),
			Indic = new CBTabela_Indic(), QInv = new CBTabela_QInv(),
			Finan = new CBTabela_Finan(), Decl = new CBRegisto_Decl() };
		// Every record binds before any record is initialised, so the links between records exist
		// when the first init fires updates.
		for (CBData_Comum d : todos) d.bind_updates();
		for (CBData_Comum d : todos) d.init();
	}

	// Guarda nos registos o que está a ser escrito nos campos e nas tabelas.
	static void extract() {
		// A table's handler stops any cell edit in progress, which sends the typed value through
		// setValueAt and on_update before the data is read.
		for (CBData_Comum d : todos)
			if (d instanceof CBRegisto) ((CBRegisto) d).extract();
			else ((CBTabela) d).handler.__garbage_stop_editing();
	}

	static String xml() {
		StringBuffer s = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n");
		for (CBData_Comum d : todos) s.append(d.xml()).append("\n");
		return s.append("</fme>\n").toString();
	}

	static void guardar(File f) throws IOException {
		// The bytes are UTF-8 to match the encoding named in the declaration that xml() writes.
		Files.write(f.toPath(), xml().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Lê o ficheiro todo e só então limpa o formulário e lhe põe os valores, com reading_xml;
	 * depois correm os after_open e os after_open2 e refazem-se os cabeçalhos dos anos.
	 */
	static void abrir(File f) throws Exception {
		Vector<String[]> lidos = new Vector<String[]>(); // {registo, caminho, tag, valor}
		SAXParserFactory.newInstance().newSAXParser().parse(f, new DefaultHandler() {
			String path = "";
			StringBuffer txt = new StringBuffer();

			public void startElement(String uri, String ln, String qName, Attributes a) throws SAXException {
				// An empty path means this is the root element, so any other root name rejects the
				// file before anything is cleared.
				if (path.length()==0 && !qName.equals("fme")) throw new SAXException("O ficheiro não é um formulário (falta <fme>).");
				path += "/"+qName;
				txt.setLength(0);
			}

			public void characters(char[] ch, int start, int len) {
				txt.append(ch, start, len);
			}

			public void endElement(String uri, String ln, String qName) {
				String[] p = path.split("/");
				// Splitting "/fme/Promotor/nome" gives {"", "fme", "Promotor", "nome"}: four
				// parts, so it is kept with record "Promotor" and tag "nome". The record element
				// "/fme/Promotor" has three parts and is skipped. A table's "/fme/PromCae/Reg" has
				// four and arrives with tag "Reg", which tells the table to place the values
				// gathered so far.
				if (p.length>3) lidos.add(new String[] { p[2], path, qName, txt.toString() });
				txt.setLength(0);
				// Dropping the last segment returns the path to the parent element.
				path = path.substring(0, path.lastIndexOf('/'));
			}
		});

		// Clearing only after the parse has succeeded leaves the current form untouched when the
		// file cannot be read or is not a form.
		for (CBData_Comum d : todos) d.Clear();
		reading_xml = true;
		try {
			// Rows are applied in file order, so a table's column values always reach it before
			// the Reg end that places them.
			for (String[] l : lidos)
				for (CBData_Comum d : todos)
					if (d.tag.equals(l[0])) d.xmlValue(l[1], l[2], l[3]);
			// Every after_open call finishes before any after_open2 runs, so the second pass can
			// rely on every record having done the first.
			for (CBData_Comum d : todos) d.after_open();
			for (CBData_Comum d : todos) d.after_open2();
			Params.on_update("ano_cand");
		} finally {
			reading_xml = false;
		}
	}
}
