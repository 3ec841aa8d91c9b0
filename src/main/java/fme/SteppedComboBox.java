package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Uma combo cuja lista abre com a largura dada, mesmo numa coluna estreita.
 */
class SteppedComboBox extends JComboBox {

	int popup_w;

	SteppedComboBox(int popup_w) {
		this.popup_w = popup_w;
		addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				Object p = getUI().getAccessibleChild(SteppedComboBox.this, 0);
				if (!(p instanceof JPopupMenu)) return;
				JScrollPane sp = (JScrollPane) ((JPopupMenu) p).getComponent(0);
				Dimension d = sp.getPreferredSize();
				d.width = Math.max(SteppedComboBox.this.popup_w, getWidth());
				sp.setPreferredSize(d);
				sp.setMaximumSize(d);
			}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
			public void popupMenuCanceled(PopupMenuEvent e) {}
		});
	}
}
