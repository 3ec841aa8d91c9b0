/*
 * A combo box that reports a width of at least popup_w, except while it lays out its own children.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * Uma combo cuja lista abre com a largura dada, mesmo numa coluna estreita: a lista toma a
 * largura do getSize, que só a disposição da própria combo vê real.
 */
class SteppedComboBox extends JComboBox {

	int popup_w;
	boolean a_dispor = false;

	SteppedComboBox(int popup_w) {
		this.popup_w = popup_w;
	}

	/**
	 * The flag makes getSize return the real width during this layout, and it is reset as soon as
	 * the layout finishes.
	 */
	public void doLayout() {
		a_dispor = true;
		super.doLayout();
		a_dispor = false;
	}

	public Dimension getSize() {
		Dimension d = super.getSize();
		// Example: in a 60-pixel column with popup_w 200, the combo reports a width of 200.
		if (!a_dispor) d.width = Math.max(d.width, popup_w);
		return d;
	}
}
