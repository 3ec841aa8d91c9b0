/*
 * Builds the page where the reference year of the application is typed: one field and an
 * explanatory note inside a bordered panel. Typing in the field raises the flag used for the
 * reference-year notice. Clearing resets the parameters record and then initialises it again, and
 * validation checks only that record.
 */
package fme;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Frame_Params extends Frame_Pagina {

	private static final long serialVersionUID = 1L;

	private JPanel jPanel_Ano = null;
	private JTextField jTextField_AnoCand = null;

	public Frame_Params() {
		super("ENQUADRAMENTO NO AVISO DE ABERTURA", 670, 200);
		jContentPane.add(getJPanel_Ano(), null);
	}

	/**
	 * The note starts at y 45 and is 35 pixels tall, so it ends at 80, inside the panel height of
	 * 95.
	 */
	private JPanel getJPanel_Ano() {
		if (jPanel_Ano == null) {
			JLabel jLabel_Nota = new JLabel("<html>Os quadros indexados a anos (Postos de Trabalho, Indicadores) tomam este ano como referência; o ano pré-projeto é o anterior.</html>");
			jLabel_Nota.setBounds(new Rectangle(15, 45, 610, 35));
			jLabel_Nota.setFont(fmeFrame.letra);
			jPanel_Ano = new JPanel();
			jPanel_Ano.setLayout(null);
			jPanel_Ano.setBounds(new Rectangle(15, 50, 640, 95));
			jPanel_Ano.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Ano.add(rotulo("Ano de Referência (ano da candidatura)", new Rectangle(15, 15, 300, 20)), null);
			jPanel_Ano.add(getJTextField_AnoCand(), null);
			jPanel_Ano.add(jLabel_Nota, null);
		}
		return jPanel_Ano;
	}

	public JTextField getJTextField_AnoCand() {
		if (jTextField_AnoCand == null) {
			jTextField_AnoCand = new JTextField();
			jTextField_AnoCand.setBounds(new Rectangle(320, 15, 60, 20));
			// The field holds a short year value, so it is centred.
			jTextField_AnoCand.setHorizontalAlignment(JTextField.CENTER);
			// o aviso do ano de referência é mostrado uma vez depois de o utilizador escrever
			jTextField_AnoCand.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					CBRegisto_Params.mostra = 1;
				}
			});
		}
		return jTextField_AnoCand;
	}

	public void print_page() {
		// A panel width of 640 gives a print width of 672.
		imprimir((int)(jPanel_Ano.getWidth()*1.05));
	}

	public void clear_page() {
		// init runs after Clear, so whatever it sets is not wiped out by the clear.
		CBData.Params.Clear();
		CBData.Params.init();
	}

	public CHValid_Grp validar_pg() {
		return grupo(CBData.Params.validar(null));
	}
}
