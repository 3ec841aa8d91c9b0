package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Frame_Params extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JPanel jPanel_Ano = null;
	private JTextField jTextField_AnoCand = null;

	String tag = "";
	private HashMap _params;

	public Frame_Params() {
		super();
		initialize();
	}

	private void initialize() {
		this.setSize(670,200);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			JLabel jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			JLabel jLabel_Titulo = new JLabel("   ENQUADRAMENTO NO AVISO DE ABERTURA");
			jLabel_Titulo.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_Titulo.setFont(fmeFrame.letra_titulo);
			jLabel_Titulo.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Ano(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Ano() {
		if (jPanel_Ano == null) {
			JLabel jLabel_Ano = new JLabel("Ano de Referência (ano da candidatura)");
			jLabel_Ano.setBounds(new Rectangle(15, 15, 300, 20));
			jLabel_Ano.setFont(fmeFrame.letra_bold);
			JLabel jLabel_Nota = new JLabel("<html>Os quadros indexados a anos (Postos de Trabalho, Indicadores) tomam este ano como referência; o ano pré-projeto é o anterior.</html>");
			jLabel_Nota.setBounds(new Rectangle(15, 45, 610, 35));
			jLabel_Nota.setFont(fmeFrame.letra);
			jPanel_Ano = new JPanel();
			jPanel_Ano.setLayout(null);
			jPanel_Ano.setBounds(new Rectangle(15, 50, 640, 95));
			jPanel_Ano.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Ano.add(jLabel_Ano, null);
			jPanel_Ano.add(getJTextField_AnoCand(), null);
			jPanel_Ano.add(jLabel_Nota, null);
		}
		return jPanel_Ano;
	}

	public JTextField getJTextField_AnoCand() {
		if (jTextField_AnoCand == null) {
			jTextField_AnoCand = new JTextField();
			jTextField_AnoCand.setBounds(new Rectangle(320, 15, 60, 20));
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

	public void set_params(String _tag, HashMap params) {
		tag = _tag;
		_params = params;
	}

	public HashMap get_params() {
		return _params;
	}

	public void print_page() {
		print_handler = CHPrint.preparar(this, tag, (int)(jPanel_Ano.getWidth()*1.05));
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		CBData.Params.Clear();
		CBData.Params.init();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Params.validar(null));
		return grp;
	}
}
