/*
 * Registers each page under a tag together with its caption. The LinkedHashMap keeps registration
 * order, and both the page list and full validation follow that order.
 */
package fme;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * As páginas do formulário, pela ordem em que são registadas.
 */
class CPaginas {

	LinkedHashMap<String, Pagina_Base> paginas = new LinkedHashMap<String, Pagina_Base>();
	HashMap<String, String> captions = new HashMap<String, String>();

	/**
	 * Adding a tag a second time replaces its page and caption but keeps the first position.
	 * set_params gives the page its tag and parameters.
	 */
	void add(String tag, String caption, Pagina_Base p, HashMap params) {
		paginas.put(tag, p);
		captions.put(tag, caption);
		p.set_params(tag, params);
	}

	Pagina_Base getPage(String tag) {
		return paginas.get(tag);
	}

	String getCaption(String tag) {
		return captions.get(tag);
	}
}
