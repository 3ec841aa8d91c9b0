/*
 * Builds a fixed-layout Swing internal frame for a declarations page: a title with a logo, a
 * bordered panel of numbered statements with checkboxes under Sim, Não and Não Aplic. column
 * headings, and an observations text area. The constructor builds the whole component tree by
 * calling lazy getters in order. set_params later fills placeholders in three statement texts and
 * keeps the parameter map. Printing is two-step: print_page creates and configures the CHPrint
 * handler, and print delegates to it. Clearing and validation act on CBData.Decl rather than on
 * the widgets directly.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Every component is placed with absolute bounds inside null layouts, so moving or resizing one
 * row means shifting the rows, separators and checkboxes below it by hand.
 */
public class Frame_Decl extends JInternalFrame  implements Pagina_Base{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Replaced by a new handler on each print_page call; print depends on print_page having run
	 * first.
	 */
	CHPrint print_handler;
	
	private JPanel jContentPane = null;
	
	private JLabel jLabel_P16 = null;
	private JLabel jLabel_QREN = null;
	
	private JPanel jPanel_Declaracoes = null;
	private JPanel jPanel_Obs = null;
	
	private JLabel jLabel_Obs = null;
	private JScrollPane jScrollPane_Obs = null;
	private JTextArea jTextArea_Obs = null;
	
	private JLabel jLabel_Sim = null;
	private JLabel jLabel_Nao = null;
	private JLabel jLabel_NaoAplic = null;
	/**
	 * One-pixel-wide labels with a grey border serve as vertical column rules between the answer
	 * columns.
	 */
	private JLabel jLabel_Sim_l = null;
	private JLabel jLabel_Sim_l2 = null;
	private JLabel jLabel_Nao_l = null;
	private JLabel jLabel_NaoAplic_l = null;
	private JLabel jLabel_Geral = null;
	private JLabel jLabel_Geral_1 = null;
	private JLabel jLabel_Geral_1_l = null;
	private JLabel jLabel_Geral_2 = null;
	private JLabel jLabel_Geral_2_l = null;
	private JCheckBox jCheckBox_Geral_1_Sim = null;
	private JCheckBox jCheckBox_Geral_1_Nao = null;
	/**
	 * Not added to any panel, but it is a member of the first item's button group. Selecting it
	 * unselects the visible Sim/Não pair, because a ButtonGroup keeps at most one member selected.
	 */
	public  JCheckBox jCheckBox_Geral_1_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Geral_1 = null;
	private JCheckBox jCheckBox_Geral_2_Sim = null;
	public  JCheckBox jCheckBox_Geral_2_Clear = new JCheckBox();
	private JLabel jLabel_Eleg = null;
	private JLabel jLabel_Eleg_1 = null;
	private JLabel jLabel_Eleg_2 = null;
	private JLabel jLabel_Eleg_1_l = null;
	private JLabel jLabel_Eleg_2_l = null;
	private JCheckBox jCheckBox_Eleg_1_Sim = null;
	public  JCheckBox jCheckBox_Eleg_1_Clear = new JCheckBox();
	private JCheckBox jCheckBox_Eleg_2_Sim = null;
	public  JCheckBox jCheckBox_Eleg_2_Clear = new JCheckBox();
	private JLabel jLabel_Espec = null;
	private JLabel jLabel_Espec_1 = null;
	private JLabel jLabel_Espec_2 = null;
	private JLabel jLabel_Espec_1_l = null;
	private JLabel jLabel_Espec_2_l = null;
	private JCheckBox jCheckBox_Espec_1_Sim = null;
	public  JCheckBox jCheckBox_Espec_1_Clear = new JCheckBox();
	private JCheckBox jCheckBox_Espec_2_Sim = null;
	public  JCheckBox jCheckBox_Espec_2_Clear = new JCheckBox();
	private JLabel jLabel_Obrig = null;
	private JLabel jLabel_Obrig_1 = null;
	private JLabel jLabel_Obrig_1_l = null;
	private JCheckBox jCheckBox_Obrig_1_Sim = null;
	public  JCheckBox jCheckBox_Obrig_1_Clear = new JCheckBox();
	private JLabel jLabel_Obrig_2 = null;
	private JLabel jLabel_Obrig_2_l = null;
	private JCheckBox jCheckBox_Obrig_2_Sim = null;
	public  JCheckBox jCheckBox_Obrig_2_Clear = new JCheckBox();
	/**
	 * Page key used to look up the caption for printing and validation; empty until set_params
	 * runs.
	 */
	String tag = "";
	/**
	 * Height reported by getSize: the observations panel starts at y 670 and is 200 tall, so it
	 * ends at 870, leaving 10 pixels below it.
	 */
	int h = 880;
	boolean espec_3 = true;
	boolean obrig_3 = true;
	
	/**
	 * Raw map kept by set_params and returned by get_params; null until set_params is called.
	 */
	private HashMap _params;
	
	public Frame_Decl() {
		super();
		initialize();
	}
	
	/**
	 * Reports 630 by h whatever size was set through setSize, so callers that ask for the size see
	 * this fixed value rather than the 670 by 1500 set in initialize.
	 */
	public Dimension getSize(){
		return new Dimension(630,h);
	}
	
	/**
	 * Component.getBounds returns a copy, so the shifted rectangle has to be written back with
	 * setBounds. A negative n moves the component down.
	 */
	void up_component(Component c , int n){
		Rectangle r = c.getBounds();
		r.y-=n;
		c.setBounds(r);
	}
	/**
	 * Each placeholder is replaced in the label's current text, so after the first call that
	 * supplies a key, the placeholder is gone and later calls cannot change that text. A missing
	 * key leaves the literal placeholder visible. For example, ELEG_ESPEC_1 = "X" gives "...de
	 * acordo com X e o presente...". A null map throws at the first get, and a non-String value
	 * throws ClassCastException.
	 */
	public void set_params(String _tag, HashMap params){
		tag = _tag;
		
		if (params.get("ELEG_ESPEC_1") != null) {
			String t = jLabel_Espec_1.getText();
			t = t.replace("%ELEG_ESPEC_1%", (String) params.get("ELEG_ESPEC_1"));
			jLabel_Espec_1.setText(t);
		}
		if (params.get("ELEG_ESPEC_2") != null) {
			String t = jLabel_Espec_2.getText();
			t = t.replace("%ELEG_ESPEC_2%", (String) params.get("ELEG_ESPEC_2"));
			jLabel_Espec_2.setText(t);
		}
		if (params.get("OBRIG_1") != null) {
			String t = jLabel_Obrig_1.getText();
			t = t.replace("%OBRIG_1%", (String) params.get("OBRIG_1"));
			jLabel_Obrig_1.setText(t);
		}
		
		// Stored even when none of the three keys was present.
		_params = params;
	}

	public HashMap get_params(){
		return _params;
	}
	
	/**
	 * setContentPane(getJContentPane()) triggers the lazy construction of the entire component
	 * tree, so this must run before any getter result is relied on.
	 */
	private void initialize() {
		// This size differs from what getSize reports; the override above, not this call, decides
		// what getSize returns.
		this.setSize(670,1500);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built only on the first call; later calls return the same panel, so adding the children
		// twice cannot happen.
		if (jContentPane == null) {
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			// The logo sits just right of the 555-wide title label (15 + 555 = 570), with an
			// 8-pixel gap.
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P16 = new JLabel();
			jLabel_P16.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P16.setText("   DECLARAÇÕES DE COMPROMISSO");
			jLabel_P16.setFont(fmeFrame.letra_titulo);
			jLabel_P16.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P16, null);
			jContentPane.add(jLabel_QREN, null);
			// The declarations panel spans y 50 to 655 and the observations panel starts at 670,
			// so the two panels do not overlap.
			jContentPane.add(getJPanel_Declaracoes(), null);
			jContentPane.add(getJPanel_Obs(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Declaracoes
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Declaracoes() {
		if (jPanel_Declaracoes == null) {
			// Column geometry: Sim covers x 520 to 554, Não 556 to 589 and Não Aplic. 590 to 624.
			// The vertical rules at 519, 554, 589 and 624 run from y 7 to 591, meeting the last
			// horizontal separator at y 590.
			jLabel_Sim = new JLabel();
			jLabel_Sim.setBounds(new Rectangle(520, 18, 34, 25));
			jLabel_Sim.setText("Sim");
			jLabel_Sim.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Sim.setFont(fmeFrame.letra);
			
			jLabel_Sim_l = new JLabel("");
			jLabel_Sim_l.setBounds(new Rectangle(519, 7, 1, 584));
			jLabel_Sim_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			
			jLabel_Sim_l2 = new JLabel("");
			jLabel_Sim_l2.setBounds(new Rectangle(554, 7, 1, 584));
			jLabel_Sim_l2.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			
			jLabel_Nao = new JLabel();
			jLabel_Nao.setBounds(new Rectangle(556, 18, 33, 25));
			jLabel_Nao.setText("Não");
			jLabel_Nao.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Nao.setFont(fmeFrame.letra);
			jLabel_Nao_l = new JLabel();
			jLabel_Nao_l.setBounds(new Rectangle(589, 7, 1, 584));
			jLabel_Nao_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			jLabel_NaoAplic = new JLabel();
			jLabel_NaoAplic.setBounds(new Rectangle(590, 3, 34, 40));
			jLabel_NaoAplic.setText("<html><div align='center'>Não<br>Aplic.</div></html>");
			jLabel_NaoAplic.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_NaoAplic.setFont(fmeFrame.letra);
			jLabel_NaoAplic_l = new JLabel();
			jLabel_NaoAplic_l.setBounds(new Rectangle(624, 7, 1, 584));
			jLabel_NaoAplic_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			
			// Section headings start at x 13. Statement texts start at x 32 and are 486 wide,
			// ending at 518, just left of the Sim column.
			jLabel_Geral = new JLabel();
			jLabel_Geral.setBounds(new Rectangle(13, 20, 497, 17));
			jLabel_Geral.setText("1. Geral");
			jLabel_Geral.setFont(fmeFrame.letra_bold);


			jLabel_Geral_1 = new JLabel();
			jLabel_Geral_1.setBounds(new Rectangle(32, 43, 486, 30));
			jLabel_Geral_1
					.setText("<html>Declaro que autorizo a utilização dos dados constantes desta candidatura para outros sistemas no âmbito do QREN, salvaguardando o sigilo para o exterior.</html>");
			jLabel_Geral_1.setFont(fmeFrame.letra);
			jLabel_Geral_1_l = new JLabel("");
			// Each horizontal separator sits at its statement's bottom edge (43 + 30 = 73 here)
			// and is 592 wide, reaching x 624 where the last column rule stands.
			jLabel_Geral_1_l.setBounds(new Rectangle(32, 73, 592, 1));
			jLabel_Geral_1_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			jLabel_Geral_2 = new JLabel();
			jLabel_Geral_2.setBounds(new Rectangle(32, 85, 486, 30));
			jLabel_Geral_2
					.setText("<html>Declaro que todas as informações constantes neste formulário são verdadeiras, incluindo a veracidade dos pressupostos utilizados na definição do projeto de investimento apresentado.</html>");
			jLabel_Geral_2.setFont(fmeFrame.letra);
			jLabel_Geral_2_l = new JLabel("");
			jLabel_Geral_2_l.setBounds(new Rectangle(32, 115, 592, 1));
			jLabel_Geral_2_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			jLabel_Eleg = new JLabel();
			jLabel_Eleg.setBounds(new Rectangle(13, 136, 508, 17));
			jLabel_Eleg.setText("2. Condições Gerais de Elegibilidade do Promotor e do Projeto");
			jLabel_Eleg.setFont(fmeFrame.letra_bold);
			jLabel_Eleg_1 = new JLabel();
			jLabel_Eleg_1.setBounds(new Rectangle(32, 158, 486, 30));
			jLabel_Eleg_1
					.setText("<html>Tomei conhecimento das condições gerais de elegibilidade do promotor e do projeto de acordo com o art.º 11º e 12º do Enquadramento Nacional. </html>");
			jLabel_Eleg_1.setFont(fmeFrame.letra);
			jLabel_Eleg_1_l = new JLabel("");
			jLabel_Eleg_1_l.setBounds(new Rectangle(32, 188, 592, 1));
			jLabel_Eleg_1_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			jLabel_Eleg_2 = new JLabel();
			jLabel_Eleg_2.setBounds(new Rectangle(32, 202, 486, 45));
			jLabel_Eleg_2
					.setText("<html>Declaro cumprir ou estar em condições de cumprir as condições gerais de elegibilidade do promotor e do projeto de acordo com o art.º 11º e 12º do Enquadramento Nacional nos prazos fixados, sob pena de operar a caducidade e consequente anulação da candidatura.</html>");
			jLabel_Eleg_2.setFont(fmeFrame.letra);
			jLabel_Eleg_2_l = new JLabel("");
			jLabel_Eleg_2_l.setBounds(new Rectangle(32, 247, 592, 1));
			jLabel_Eleg_2_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			jLabel_Espec = new JLabel();
			jLabel_Espec.setBounds(new Rectangle(13, 267, 508, 17));
			jLabel_Espec.setText("3. Condições Específicas de Elegibilidade do Promotor e do Projeto");
			jLabel_Espec.setFont(fmeFrame.letra_bold);
			jLabel_Espec_1 = new JLabel();
			jLabel_Espec_1.setBounds(new Rectangle(32, 290, 486, 45));
			// %ELEG_ESPEC_1% is a placeholder that set_params substitutes; the label must still
			// contain this exact token when set_params runs.
			jLabel_Espec_1
					.setText("<html>Tomei conhecimento das condições específicas de elegibilidade do promotor e do projeto de acordo com %ELEG_ESPEC_1% e o presente Aviso para Apresentação de Candidaturas.</html>");
			jLabel_Espec_1.setFont(fmeFrame.letra);
			jLabel_Espec_1_l = new JLabel("");
			jLabel_Espec_1_l.setBounds(new Rectangle(32, 335, 592, 1));
			jLabel_Espec_1_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			jLabel_Espec_2 = new JLabel();
			// 477 wide instead of 486 and 86 tall so the long wrapped text fits; its separator
			// sits at 347 + 86 = 433.
			jLabel_Espec_2.setBounds(new Rectangle(32, 347, 477, 86));
			jLabel_Espec_2
					.setText("<html>Declaro cumprir ou estar em condições de cumprir nos prazos fixados, as condições específicas de elegibilidade do promotor e do projeto de acordo com %ELEG_ESPEC_2% e o presente Aviso para Apresentação de Candidaturas, bem como estar em condições de comprovar o seu cumprimento, sob pena de se poder vir a operar a caducidade da decisão e consequente anulação dos apoios que venham a ser atribuídos ao projeto. </html>");
			jLabel_Espec_2.setFont(fmeFrame.letra);
			jLabel_Espec_2_l = new JLabel("");
			jLabel_Espec_2_l.setBounds(new Rectangle(32, 433, 592, 1));
			jLabel_Espec_2_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			jLabel_Obrig = new JLabel();
			jLabel_Obrig.setBounds(new Rectangle(13, 453, 508, 17));
			jLabel_Obrig.setText("4. Obrigações das Entidades Beneficiárias");
			jLabel_Obrig.setFont(fmeFrame.letra_bold);
			jLabel_Obrig_1 = new JLabel();
			jLabel_Obrig_1.setBounds(new Rectangle(32, 476, 486, 56));
			jLabel_Obrig_1
					.setText("<html>Tomei conhecimento e declaro estar em condições de cumprir as obrigações das entidades beneficiárias, estabelecidas no artigo 13º do Enquadramento Nacional, no %OBRIG_1%.</html>");
			jLabel_Obrig_1.setFont(fmeFrame.letra);
			// Bottom alignment keeps the last text line level with the checkbox, which sits at y
			// 511 to 532 near the label's lower edge of 532.
			jLabel_Obrig_1.setVerticalAlignment(SwingConstants.BOTTOM);
			jLabel_Obrig_1_l = new JLabel("");
			jLabel_Obrig_1_l.setBounds(new Rectangle(32, 533, 592, 1));
			jLabel_Obrig_1_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			jLabel_Obrig_2 = new JLabel();
			jLabel_Obrig_2.setBounds(new Rectangle(32, 545, 486, 45));
			jLabel_Obrig_2
					.setText("<html>Declaro que não recebi ou receberei outros incentivos com os mesmos fins dos apoios a receber com a presente candidatura, conforme previsto no artigo 17º do Regulamento do Sistema de Incentivos de Apoio Local a Micro Empresas.</html>");
			jLabel_Obrig_2.setFont(fmeFrame.letra);
			jLabel_Obrig_2.setVerticalAlignment(SwingConstants.BOTTOM);
			jLabel_Obrig_2_l = new JLabel("");
			jLabel_Obrig_2_l.setBounds(new Rectangle(32, 590, 592, 1));
			jLabel_Obrig_2_l.setBorder(BorderFactory
					.createLineBorder(new Color(211, 211, 211)));
			jPanel_Declaracoes = new JPanel();

			jPanel_Declaracoes.setLayout(null);
			jPanel_Declaracoes.setBounds(new Rectangle(15, 50, 640, 605));
			jPanel_Declaracoes.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Declaracoes.setName("");
			jPanel_Declaracoes.add(jLabel_Sim, null);
			jPanel_Declaracoes.add(jLabel_Nao, null);
			jPanel_Declaracoes.add(jLabel_NaoAplic, null);
			jPanel_Declaracoes.add(jLabel_Sim_l, null);
			jPanel_Declaracoes.add(jLabel_Sim_l2, null);
			jPanel_Declaracoes.add(jLabel_Nao_l, null);
			jPanel_Declaracoes.add(jLabel_NaoAplic_l, null);
			jPanel_Declaracoes.add(jLabel_Geral, null);
			jPanel_Declaracoes.add(jLabel_Geral_1, null);
			jPanel_Declaracoes.add(jLabel_Geral_1_l, null);
			jPanel_Declaracoes.add(getjCheckBox_Geral_1_Sim(), null);
			jPanel_Declaracoes.add(getjCheckBox_Geral_1_Nao(), null);
			// The group reads the checkbox fields directly rather than through their getters, so
			// it must be built after both getters have run. ButtonGroup.add ignores null, and the
			// group is cached, so building it earlier would leave it permanently without the
			// boxes.
			getJButtonGroup_Geral_1();
			jPanel_Declaracoes.add(jLabel_Geral_2, null);
			jPanel_Declaracoes.add(jLabel_Geral_2_l, null);
			jPanel_Declaracoes.add(getjCheckBox_Geral_2_Sim(), null);
			jPanel_Declaracoes.add(jLabel_Eleg, null);
			jPanel_Declaracoes.add(jLabel_Eleg_1, null);
			jPanel_Declaracoes.add(jLabel_Eleg_1_l, null);
			jPanel_Declaracoes.add(getjCheckBox_Eleg_1_Sim(), null);
			jPanel_Declaracoes.add(jLabel_Eleg_2, null);
			jPanel_Declaracoes.add(jLabel_Eleg_2_l, null);
			jPanel_Declaracoes.add(getjCheckBox_Eleg_2_Sim(), null);
			jPanel_Declaracoes.add(jLabel_Espec, null);
			jPanel_Declaracoes.add(jLabel_Espec_1, null);
			jPanel_Declaracoes.add(jLabel_Espec_1_l, null);
			jPanel_Declaracoes.add(getjCheckBox_Espec_1_Sim(), null);
			jPanel_Declaracoes.add(jLabel_Espec_2, null);
			jPanel_Declaracoes.add(jLabel_Espec_2_l, null);
			jPanel_Declaracoes.add(getjCheckBox_Espec_2_Sim(), null);
			jPanel_Declaracoes.add(jLabel_Obrig, null);
			jPanel_Declaracoes.add(jLabel_Obrig_1, null);
			jPanel_Declaracoes.add(jLabel_Obrig_1_l, null);
			jPanel_Declaracoes.add(getjCheckBox_Obrig_1_Sim(), null);
			jPanel_Declaracoes.add(jLabel_Obrig_2, null);
			jPanel_Declaracoes.add(jLabel_Obrig_2_l, null);
			// Only the first item has a Não checkbox, and no item has a Não Aplic. checkbox; the
			// remaining items offer only Sim.
			jPanel_Declaracoes.add(getjCheckBox_Obrig_2_Sim(), null);
		}
		return jPanel_Declaracoes;
	}
	
	/**
	 * This method initializes jPanel_Obs	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Obs() {
		if (jPanel_Obs == null) {
			jLabel_Obs = new JLabel();
			jLabel_Obs.setBounds(new Rectangle(14, 8, 609, 20));
			jLabel_Obs.setText("Observações");
			jLabel_Obs.setFont(fmeFrame.letra_bold);
			jPanel_Obs = new JPanel();
			jPanel_Obs.setLayout(null);
			// Placed below the declarations panel. Its 200-pixel height is what the h field
			// accounts for.
			jPanel_Obs.setBounds(new Rectangle(15, 670, 640, 200));
			jPanel_Obs.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Obs.setName("cond_eleg_texto");
			jPanel_Obs.add(jLabel_Obs, null);
			jPanel_Obs.add(getJScrollPane_Obs(), null);
		}
		return jPanel_Obs;
	}
	
	/**
	 * This method initializes jScrollPane_Obs	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Obs() {
		// Public and lazy, so outside code receives the single instance that is already in the
		// observations panel.
		if (jScrollPane_Obs == null) {
			jScrollPane_Obs = new JScrollPane();
			jScrollPane_Obs.setBounds(new Rectangle(15, 35, 609, 150));
			// Under the panel's null layout the explicit bounds decide the displayed size, not
			// this preferred size.
			jScrollPane_Obs.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Obs
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Obs.setBorder(BorderFactory
					.createLineBorder(Color.black));
			jScrollPane_Obs.setViewportView(getJTextArea_Obs());
		}
		return jScrollPane_Obs;
	}
	/**
	 * This method initializes jTextArea_Obs	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Obs() {
		if (jTextArea_Obs == null) {
			jTextArea_Obs = new JTextArea();
			jTextArea_Obs.setFont(fmeFrame.letra);
			// Word wrapping keeps long observations within the 609-pixel width, so only vertical
			// scrolling is ever needed.
			jTextArea_Obs.setLineWrap(true);
			jTextArea_Obs.setWrapStyleWord(true);
			jTextArea_Obs.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Obs;
	}

	/**
	 * Runs in a fixed order: create the handler, start it, scale it, fill the header and footer,
	 * then print. The scale width is the declarations panel width times 1.05, for example 640 ×
	 * 1.05 = 672 after the int cast. The header and page footer are both derived from the caption
	 * looked up with tag.
	 */
	public void print_page(){
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int)(jPanel_Declaracoes.getWidth()*1.05));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the v value of the promoter's "nome" field taken from CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	
	/**
	 * Delegates page rendering to the handler created by print_page, passing the page index
	 * through unchanged.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}
	
	public void clear_page(){
		// Clears the data model behind the page; this method does not touch the widgets directly.
		CBData.Decl.Clear();
	}

	public CHValid_Grp validar_pg(){
		// The group is labelled with this page's caption, and the declarations validation result
		// is added to it with a null argument.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Decl.validar(null));
		return grp;
		}
	
	/**
	 * This method initializes jCheckBox_Geral_1_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Geral_1_Sim() {
		if (jCheckBox_Geral_1_Sim == null) {
			// Every Sim checkbox uses x 522 inside the Sim column and sits near the bottom of its
			// statement row. For example, y 54 to 71 here falls within the first statement's 43 to
			// 73.
			jCheckBox_Geral_1_Sim = new JCheckBox();
			jCheckBox_Geral_1_Sim.setBounds(new Rectangle(522, 54, 28, 17));
			jCheckBox_Geral_1_Sim.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Geral_1_Sim;
	}

	/**
	 * This method initializes jCheckBox_Geral_1_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Geral_1_Nao() {
		if (jCheckBox_Geral_1_Nao == null) {
			jCheckBox_Geral_1_Nao = new JCheckBox();
			// x 556 places it in the Não column, which only this first item uses.
			jCheckBox_Geral_1_Nao.setBounds(new Rectangle(556, 54, 31, 17));
			jCheckBox_Geral_1_Nao.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Geral_1_Nao;
	}

	/**
	 * This method initializes jButtonGroup_Geral_1	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_Geral_1() {
		if (jButtonGroup_Geral_1 == null) {
			// Holds Sim, Não and the hidden Clear box, so at most one of the three is selected at
			// a time.
			jButtonGroup_Geral_1 = new ButtonGroup();
			jButtonGroup_Geral_1.add(jCheckBox_Geral_1_Sim);
			jButtonGroup_Geral_1.add(jCheckBox_Geral_1_Nao);
			jButtonGroup_Geral_1.add(jCheckBox_Geral_1_Clear);
		}
		return jButtonGroup_Geral_1;
	}

	/**
	 * This method initializes jCheckBox_Geral_2_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Geral_2_Sim() {
		if (jCheckBox_Geral_2_Sim == null) {
			jCheckBox_Geral_2_Sim = new JCheckBox();
			jCheckBox_Geral_2_Sim.setBounds(new Rectangle(522, 94, 28, 20));
			jCheckBox_Geral_2_Sim.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Geral_2_Sim;
	}

	/**
	 * This method initializes jCheckBox_Eleg_1_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Eleg_1_Sim() {
		if (jCheckBox_Eleg_1_Sim == null) {
			jCheckBox_Eleg_1_Sim = new JCheckBox();
			jCheckBox_Eleg_1_Sim.setBounds(new Rectangle(522, 166, 28, 22));
			jCheckBox_Eleg_1_Sim.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Eleg_1_Sim;
	}

	/**
	 * This method initializes jCheckBox_Eleg_2_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Eleg_2_Sim() {
		if (jCheckBox_Eleg_2_Sim == null) {
			jCheckBox_Eleg_2_Sim = new JCheckBox();
			jCheckBox_Eleg_2_Sim.setBounds(new Rectangle(522, 226, 28, 21));
			jCheckBox_Eleg_2_Sim.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Eleg_2_Sim;
	}

	/**
	 * This method initializes jCheckBox_Espec_1_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Espec_1_Sim() {
		if (jCheckBox_Espec_1_Sim == null) {
			jCheckBox_Espec_1_Sim = new JCheckBox();
			jCheckBox_Espec_1_Sim.setBounds(new Rectangle(522, 314, 28, 21));
			jCheckBox_Espec_1_Sim.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Espec_1_Sim;
	}
	
	/**
	 * This method initializes jCheckBox_Espec_2_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Espec_2_Sim() {
		if (jCheckBox_Espec_2_Sim == null) {
			jCheckBox_Espec_2_Sim = new JCheckBox();
			// Set at y 413 to 432, at the bottom of the tall 347 to 433 row, to line up with the
			// last line of the wrapped text.
			jCheckBox_Espec_2_Sim.setBounds(new Rectangle(522, 413, 28, 19));
			jCheckBox_Espec_2_Sim.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Espec_2_Sim;
	}

	/**
	 * This method initializes jCheckBox_Obrig_1_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Obrig_1_Sim() {
		if (jCheckBox_Obrig_1_Sim == null) {
			jCheckBox_Obrig_1_Sim = new JCheckBox();
			jCheckBox_Obrig_1_Sim.setBounds(new Rectangle(522, 511, 28, 21));
			jCheckBox_Obrig_1_Sim.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Obrig_1_Sim;
	}

	/**
	 * This method initializes jCheckBox_Obrig_2_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Obrig_2_Sim() {
		if (jCheckBox_Obrig_2_Sim == null) {
			jCheckBox_Obrig_2_Sim = new JCheckBox();
			// y 568 to 589 sits just above the final separator at 590, the bottom row of the
			// declarations panel.
			jCheckBox_Obrig_2_Sim.setBounds(new Rectangle(522, 568, 28, 21));
			jCheckBox_Obrig_2_Sim.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Obrig_2_Sim;
	}

}
