/*
 * Runs the form application. main calls iniciar on the Swing thread, which loads the
 * configuration, registers the five pages in order and creates the data records; only then is the
 * window built, with its title taken from the configuration. Picking a page in the left list shows
 * it on the right. Every menu action first calls CBData.extract and then saves, opens, prints,
 * validates, clears or sends, and any exception is shown in an error dialog. The last file opened
 * or saved is kept, both for Save and as the chooser's starting folder.
 */
package fme;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * A janela do formulário: a lista das páginas à esquerda, a página escolhida à direita.
 */
public class fmeFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * iniciar sets this, and the constructor and every action need it filled already.
	 */
	static CPaginas Paginas;

	// Criados inativos; o CBRegisto_Params ativa-os.
	static JMenuItem jMenuFile_Save = item("Guardar");
	static JMenuItem jMenuFile_SaveAs = item("Guardar Como...");
	static JMenuItem jMenuFile_Imprimir = item("Imprimir");
	static JMenuItem jMenuAccoes_ValidarPagina = item("Validar Página");
	static JMenuItem jMenuAccoes_Validar = item("Validar");
	static JMenuItem jMenuAccoes_Limpar = item("Limpar");
	static JMenuItem jMenuAccoes_Enviar = item("Enviar");

	static Font letra = new Font("Dialog", Font.PLAIN, 10);
	static Font letra_bold = new Font("Dialog", Font.BOLD, 11);
	static Font letra_titulo = new Font("Dialog", Font.BOLD, 14);
	// Um espaço em branco no lugar do logótipo, cuja imagem falta.
	static ImageIcon logoPagina = new ImageIcon(fmeFrame.class.getResource("logo.png"));
	/**
	 * It is read from the configuration before the window exists, so the constructor can pass it
	 * to JFrame.
	 */
	static String title = "";

	static File ficheiro = null; // o último aberto ou guardado

	/**
	 * This holds the tag of the page on show, and accao acts on that page.
	 */
	String pagina; // a página mostrada
	JScrollPane jScrollPane_Pagina = new JScrollPane();

	/**
	 * Abrir is built in the constructor without this helper, so it is the only menu item enabled
	 * from the start.
	 */
	static JMenuItem item(String t) {
		JMenuItem m = new JMenuItem(t);
		m.setEnabled(false);
		return m;
	}

	/**
	 * Lê a configuração, cria e regista as páginas e cria, liga e inicia os registos. Não
	 * precisa da janela.
	 */
	static void iniciar() throws IOException {
		CParseConfig.ler();
		title = CParseConfig.hconfig.getProperty("titulo", "");
		HashMap decl = new HashMap();
		// The three declaration texts go to the Decl page as its parameters. A key missing from
		// the configuration leaves a null value in the map.
		for (String k : new String[] { "ELEG_ESPEC_1", "ELEG_ESPEC_2", "OBRIG_1" }) decl.put(k, CParseConfig.hconfig.get(k));

		// The order of registration fixes both the order of the page list and the order of full
		// validation.
		Paginas = new CPaginas();
		Paginas.add("Params", "1 - Enquadramento no Aviso de Abertura", new Frame_Params(), new HashMap());
		Paginas.add("IdProm_1", "2 - Identificação do Promotor", new Frame_IdProm_1(), new HashMap());
		Paginas.add("Proj_1", "3 - Caracterização do Projeto", new Frame_Proj_1(), new HashMap());
		Paginas.add("QInv", "4 - Quadro de Investimentos", new Frame_QInv(), new HashMap());
		Paginas.add("Decl", "5 - Declarações de Compromisso", new Frame_Decl(), decl);

		// This runs only after every page has been registered.
		CBData.criar();
	}

	// Valida todas as páginas, pela ordem.
	static CHValid_Grp validar() {
		// Each page adds its own group, captioned with its name, under one top group.
		CHValid_Grp g = new CHValid_Grp("Formulário");
		for (Pagina_Base p : Paginas.paginas.values()) g.add_grp(p.validar_pg());
		return g;
	}

	/**
	 * Com erros na validação devolve-os e não envia nada; senão envia o XML, tal como Guardar o
	 * escreve, para url_envio e devolve a resposta do servidor.
	 */
	static String enviar() throws IOException {
		CHValid_Grp v = validar();
		// listar is called with 'E'. Any count above zero returns the validation text, and nothing
		// is sent.
		if (v.listar(new StringBuffer(), 'E', "")>0) return "O formulário não foi enviado.\n\n"+v.texto();

		HttpURLConnection c = (HttpURLConnection) URI.create(CParseConfig.hconfig.getProperty("url_envio")).toURL().openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
		try (OutputStream o = c.getOutputStream()) {
			o.write(CBData.xml().getBytes(StandardCharsets.UTF_8));
		}
		int cod = c.getResponseCode();
		// For status 400 and above the body comes from the error stream. That stream may be null,
		// which gives an empty body.
		InputStream in = cod<400 ? c.getInputStream() : c.getErrorStream();
		return "Resposta do servidor ("+cod+"):\n"+(in==null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
	}

	fmeFrame() {
		// title must already hold the configured value, so iniciar has to run before this
		// constructor.
		super(title);

		JMenuItem jMenuFile_Abrir = new JMenuItem("Abrir...");
		JMenu jMenuFile = new JMenu("Ficheiro");
		JMenu jMenuAccoes = new JMenu("Acções");
		for (JMenuItem m : new JMenuItem[] { jMenuFile_Abrir, jMenuFile_Save, jMenuFile_SaveAs, jMenuFile_Imprimir })
			jMenuFile.add(m).addActionListener(e -> accao(e.getSource()));
		for (JMenuItem m : new JMenuItem[] { jMenuAccoes_ValidarPagina, jMenuAccoes_Validar, jMenuAccoes_Limpar, jMenuAccoes_Enviar })
			jMenuAccoes.add(m).addActionListener(e -> accao(e.getSource()));
		JMenuBar jMenuBar = new JMenuBar();
		jMenuBar.add(jMenuFile);
		jMenuBar.add(jMenuAccoes);
		setJMenuBar(jMenuBar);

		// tags and captions are built in the same order, so a list index maps straight to its page
		// tag.
		Vector<String> tags = new Vector<String>(Paginas.paginas.keySet()), captions = new Vector<String>();
		for (String t : tags) captions.add(Paginas.getCaption(t));
		JList<String> lista = new JList<String>(captions);
		lista.setFont(letra_bold);
		// Ctrl+clique tira a seleção: a página mostrada fica
		lista.addListSelectionListener(e -> { if (lista.getSelectedIndex()>=0) mostrar(tags.elementAt(lista.getSelectedIndex())); });
		setContentPane(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(lista), jScrollPane_Pagina));
		// Selecting index 0 fires the listener, so the first page is shown at startup.
		lista.setSelectedIndex(0);

		setSize(1260, 820);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	void mostrar(String tag) {
		pagina = tag;
		// The internal frame loses its title bar, and its preferred size is pinned to its fixed
		// size. The scroll pane then scrolls a large page instead of shrinking it.
		JInternalFrame p = (JInternalFrame) Paginas.getPage(tag);
		((BasicInternalFrameUI) p.getUI()).setNorthPane(null);
		p.setPreferredSize(p.getSize());
		p.setVisible(true);
		jScrollPane_Pagina.setViewportView(p);
	}

	void accao(Object m) {
		Pagina_Base p = Paginas.getPage(pagina);
		try {
			// This runs before every action, Open included.
			CBData.extract();
			// Save writes straight to the last file. With no file yet, it falls through to the
			// chooser below, the same as Save As.
			if (m==jMenuFile_Save && ficheiro!=null) CBData.guardar(ficheiro);
			else if (m==jMenuFile_Save || m==jMenuFile_SaveAs) {
				File f = escolher(true);
				if (f!=null) CBData.guardar(ficheiro = f);
			}
			else if (m==jMenuFile_Imprimir) p.print_page();
			else if (m==jMenuAccoes_ValidarPagina) mostra_texto("Validar Página", p.validar_pg().texto());
			else if (m==jMenuAccoes_Validar) mostra_texto("Validar", validar().texto());
			else if (m==jMenuAccoes_Limpar) p.clear_page();
			else if (m==jMenuAccoes_Enviar) mostra_texto("Enviar", enviar());
			else {
				// Any other source is Abrir. ficheiro changes only after abrir returns without an
				// error.
				File f = escolher(false);
				if (f!=null) {
					CBData.abrir(f);
					ficheiro = f;
				}
			}
		} catch (Exception e) {
			// Every failure, a failed send included, ends in this dialog showing the exception's
			// message, and repaint runs either way.
			JOptionPane.showMessageDialog(this, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		}
		repaint();
	}

	File escolher(boolean guardar) {
		JFileChooser fc = new JFileChooser(ficheiro);
		fc.setFileFilter(new FileNameExtensionFilter("Formulário (*.xml)", "xml"));
		// Cancelling or closing the dialog returns null, which the callers treat as doing nothing.
		if ((guardar ? fc.showSaveDialog(this) : fc.showOpenDialog(this))!=JFileChooser.APPROVE_OPTION) return null;
		File f = fc.getSelectedFile();
		// When saving, a name without .xml gets the extension added, so "plano" becomes
		// "plano.xml". The check is case-sensitive.
		return guardar && !f.getName().endsWith(".xml") ? new File(f.getPath()+".xml") : f;
	}

	void mostra_texto(String titulo, String texto) {
		JTextArea t = new JTextArea(texto);
		t.setEditable(false);
		t.setFont(letra);
		JScrollPane sp = new JScrollPane(t);
		// Long texts, such as the full validation result, scroll inside an area of 650 by 400.
		sp.setPreferredSize(new Dimension(650, 400));
		JOptionPane.showMessageDialog(this, sp, titulo, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void main(String[] args) {
		// Startup runs on the Swing event thread. Any failure during it shows the message and
		// exits with status 1.
		SwingUtilities.invokeLater(() -> {
			try {
				iniciar();
				new fmeFrame().setVisible(true);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				System.exit(1);
			}
		});
	}
}
