/*
 * The contract every form page meets, so that the main window can register, print, clear and
 * validate it.
 */
package fme;

import java.awt.print.Printable;
import java.util.HashMap;

interface Pagina_Base extends Printable {

	void print_page();

	void clear_page();

	CHValid_Grp validar_pg();

	void set_params(String tag, HashMap params);

	HashMap get_params();
}
