/*
 * Lays out the investment page: the wide main table and, below it, a smaller table of totals.
 * Clearing and validation both work on the QInv record alone.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Frame_QInv extends Frame_Pagina {

	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane_QInv = null;
	private JTable jTable_QInv = null;
	private JScrollPane jScrollPane_Finan = null;
	private JTable jTable_Finan = null;

	/**
	 * The page is 960 wide so that the 930-pixel table fits between margins of 15.
	 */
	public Frame_QInv() {
		super("QUADRO DE INVESTIMENTOS", 960, 480);
		jContentPane.add(getJScrollPane_QInv(), null);
		jContentPane.add(rotulo("Totais do Investimento", new Rectangle(15, 360, 400, 20)), null);
		jContentPane.add(getJScrollPane_Finan(), null);
	}

	public JScrollPane getJScrollPane_QInv() {
		if (jScrollPane_QInv == null) {
			jScrollPane_QInv = new JScrollPane();
			jScrollPane_QInv.setBounds(new Rectangle(15, 50, 930, 300));
			jScrollPane_QInv.setViewportView(getJTable_QInv());
		}
		return jScrollPane_QInv;
	}

	public JTable getJTable_QInv() {
		if (jTable_QInv == null) jTable_QInv = new JTable();
		return jTable_QInv;
	}

	public JScrollPane getJScrollPane_Finan() {
		if (jScrollPane_Finan == null) {
			jScrollPane_Finan = new JScrollPane();
			jScrollPane_Finan.setBounds(new Rectangle(15, 380, 450, 60));
			jScrollPane_Finan.setViewportView(getJTable_Finan());
		}
		return jScrollPane_Finan;
	}

	public JTable getJTable_Finan() {
		if (jTable_Finan == null) jTable_Finan = new JTable();
		return jTable_Finan;
	}

	public void print_page() {
		// The scale comes from the table pane's width: 930 times 1.05 is 976.5, which is truncated
		// to 976.
		imprimir((int)(jScrollPane_QInv.getWidth()*1.05));
	}

	// Os totais (Finan) acompanham o quadro.
	public void clear_page() {
		CBData.QInv.Clear();
	}

	public CHValid_Grp validar_pg() {
		return grupo(CBData.QInv.validar(null));
	}
}
