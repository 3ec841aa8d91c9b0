/*
 * Round trips through XML. `CBData.guardar` writes the form to a file and `CBData.abrir` reads one
 * back into the running program; `ficheiro` writes a literal XML string to a temporary file for
 * `abrir`. The tests check that derived values are rebuilt on opening, and that the configured
 * year and `aviso` change what is loaded. They also check that investments pointing to unknown
 * establishments lose their location, and that a file without an `<fme>` root is refused with the
 * form left as it was.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.HeadlessException;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Guardar e Abrir: o formulário em XML e de volta.
 */
public class XmlTest extends FormBase {

	static File ficheiro(String xml) throws Exception {
		File f = File.createTempFile("fme", ".xml");
		// The temporary files are deleted when the JVM exits.
		f.deleteOnExit();
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void guardar_e_abrir_num_programa_novo() throws Exception {
		preenche();
		String xml = CBData.xml();
		File f = File.createTempFile("fme", ".xml");
		f.deleteOnExit();
		CBData.guardar(f);

		// Restarting before `abrir` means every value comes from the file. `reading_xml` must be
		// false afterwards, and `xml()` must equal the text taken before saving.
		fmeFrame.iniciar();
		CBData.abrir(f);
		assertFalse(CBData.reading_xml);
		assertEquals(xml, CBData.xml());
		assertEquals("Padaria Central & Filhos, Lda.", CBData.Promotor.getByName("nome").v);
		assertEquals("1", CBData.Dimensao.getByName("dimensao").v);
		// Rebuilt on opening: Aradas gives Aveiro and Centro, and 400/1000 gives 40.0. The
		// headings become `ANO-1` and `ANO+2`, which is the end year `ANO+1` plus one.
		assertEquals("Aveiro", CBData.PromLocal.getColValue("concelho_d", 0));
		assertEquals("Nível 6 - licenciatura", CBData.PTrabalho.getColValue("nivel_d", 0));
		assertEquals("40.0", CBData.Indic.getColValue("val_pos", 7));
		assertEquals((ANO-1)+"", CBData.Indic.cols[2].col_name);
		assertEquals((ANO+2)+"", CBData.Indic.cols[3].col_name);
		assertEquals("Centro", CBData.QInv.getColValue("nuts_ii_d", 0));
		assertEquals("1000.0", CBData.Finan.getColValue("total", 0));
		assertEquals("S", CBData.Decl.getByName("obrig_2").v);
	}

	@Test
	public void abrir_outro_ano() throws Exception {
		String xml = "<fme><Parametros><ano_cand>2021</ano_cand></Parametros><Promotor><cod_ies1>99</cod_ies1></Promotor></fme>";
		CParseConfig.hconfig.put("ano_cand", "2023");
		// aviso 2011_16: o ano configurado entra e o código IES sai
		CBData.abrir(ficheiro(xml));
		assertEquals("2023", CBData.Params.getByName("ano_cand").v);
		assertEquals("", CBData.Promotor.getByName("cod_ies1").v);
		// The configured 2023 makes the Indic heading of the previous year 2022.
		assertEquals("2022", CBData.Indic.cols[2].col_name);

		// outro aviso: o ano é trocado e o aviso diz que sim
		CParseConfig.hconfig.put("aviso", "2012_01");
		// Here the year swap tries to show a dialog, which throws without a screen, yet the values
		// already read stay and `reading_xml` is reset.
		try {
			CBData.abrir(ficheiro(xml));
			fail("sem aviso");
		} catch (HeadlessException e) {
		}
		assertEquals("2023", CBData.Params.getByName("ano_cand").v);
		assertEquals("99", CBData.Promotor.getByName("cod_ies1").v);
		assertFalse(CBData.reading_xml);

		// sem ano configurado fica o do ficheiro
		CParseConfig.hconfig.remove("ano_cand");
		// With no configured year, the 2021 from the file is kept.
		CBData.abrir(ficheiro(xml));
		assertEquals("2021", CBData.Params.getByName("ano_cand").v);
	}

	@Test
	public void abrir_investimentos_sem_estabelecimento() throws Exception {
		// Row A's establishment 1 exists, so it gets Sintra and Lisboa. Row B names establishment
		// 7, which the promoter lacks, and row C names none, so both lose their establishment and
		// location but keep their description.
		CBData.abrir(ficheiro("<fme><PromLocal><Reg><estab>1</estab><freguesia>111101</freguesia></Reg></PromLocal>"
			+ "<Inv><Reg><design>A</design><estab>1</estab><concelho>1111</concelho></Reg>"
			+ "<Reg><design>B</design><estab>7</estab><concelho>1111</concelho></Reg>"
			+ "<Reg><design>C</design><concelho>0805</concelho></Reg></Inv></fme>"));
		assertEquals("Sintra", CBData.QInv.getColValue("concelho_d", 0));
		assertEquals("Lisboa", CBData.QInv.getColValue("nuts_ii_d", 0));
		// um estabelecimento que o promotor não tem cai, e o concelho com ele
		for (int row=1; row<3; row++)
			for (String c : new String[] { "estab", "concelho", "concelho_d", "nuts_ii", "nuts_ii_d" })
				assertEquals(c, "", CBData.QInv.getColValue(c, row));
		assertEquals("C", CBData.QInv.getColValue("design", 2));
		assertEquals("Sim", CBData.PromLocal.getColValue("interv_proj", 0));
	}

	@Test
	public void ficheiro_ilegivel_nao_toca_no_formulario() throws Exception {
		escreve(((Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1")).getJTextField_Nome(), "Padaria");
		try {
			// A document whose root is not `fme` is refused with a message naming `<fme>`, and the
			// name already written stays "Padaria".
			CBData.abrir(ficheiro("<outro><Promotor/></outro>"));
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("<fme>"));
		}
		assertEquals("Padaria", CBData.Promotor.getByName("nome").v);
	}
}
