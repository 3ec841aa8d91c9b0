/*
 * Maps a set of check boxes to one value and rereads the boxes after every selection change.
 */
package fme;

import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Um campo de opções: a caixa i vale values[i]. dummy é a caixa, nunca mostrada, que se
 * seleciona para limpar um grupo (um ButtonGroup não se desseleciona).
 */
class CHCampo_Opt extends CHCampo {

	String[] values;
	Vector<JCheckBox> comps = new Vector<JCheckBox>();
	JCheckBox dummy;

	CHCampo_Opt(String name, String[] values, CBRegisto reg) {
		super(name, reg);
		this.values = values;
	}

	void addComponent(JCheckBox c) {
		comps.add(c);
		// Every selection change refreshes v, but no on_update is sent to the record.
		c.addItemListener(e -> extract());
	}

	void setStringValue(String s) {
		v = "";
		for (int i=0; i<comps.size(); i++) {
			// values needs an entry for every box added. A value matching none leaves v empty and,
			// through dummy, no visible box selected.
			comps.elementAt(i).setSelected(values[i].equals(s));
			if (values[i].equals(s)) v = s;
		}
		if (v.length()==0 && dummy!=null) dummy.setSelected(true);
	}

	void extract() {
		v = "";
		for (int i=0; i<comps.size(); i++)
			if (comps.elementAt(i).isSelected()) v = values[i];
	}
}
