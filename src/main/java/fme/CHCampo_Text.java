/*
 * Text field bound to a JTextComponent that commits on focus loss and, for single-line fields, on
 * Enter; a JTextArea commits only on focus loss.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

class CHCampo_Text extends CHCampo {

	JTextComponent comp;
	CFType tipo;

	CHCampo_Text(String name, JTextComponent comp, CFType tipo, CBRegisto reg) {
		super(name, reg);
		this.comp = comp;
		this.tipo = tipo;
		comp.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				extract();
			}
		});
		if (comp instanceof JTextField) ((JTextField) comp).addActionListener(e -> extract());
	}

	void setStringValue(String s) {
		// Sets the value without validation or on_update, which is how loading and Clear write
		// values.
		v = s;
		comp.setText(s);
	}

	/**
	 * Guarda o texto escrito, se o formato o aceita, e avisa o registo; senão repõe o valor.
	 */
	void extract() {
		String s = comp.getText().trim();
		// An unchanged value returns early, so leaving a field without editing calls no on_update
		// and shows no error.
		if (s.equals(v)) return;
		if (tipo!=null && !tipo.valida(s)) {
			// The rejected text is replaced by the last accepted value before the message appears.
			comp.setText(v);
			JOptionPane.showMessageDialog(null, "Valor inválido: "+s, "Erro", JOptionPane.ERROR_MESSAGE);
			return;
		}
		v = s;
		reg.on_update(name);
	}
}
