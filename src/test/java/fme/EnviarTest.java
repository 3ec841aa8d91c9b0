/*
 * Checks sending a form over HTTP. `recetor` starts an HTTP server on this machine that records
 * each request body and answers with a numbered receipt, and it points the `url_envio` setting at
 * that server. With errors, `fmeFrame.enviar` must return a refusal and send nothing. Without
 * errors, it must post exactly `CBData.xml()` and return the status and body of the reply. A
 * closed server must reach the caller as an `IOException`.
 */
package fme;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Enviar: só um formulário sem erros é enviado, para o url_envio da configuração.
 */
public class EnviarTest extends FormBase {

	/**
	 * The handler runs on the server's thread while the test reads from its own, and `Vector`
	 * synchronizes every `add`, `size` and `elementAt`.
	 */
	Vector<String> recebidos = new Vector<String>();

	// Um recetor neste computador, que responde com um recibo.
	HttpServer recetor() throws IOException {
		// Port 0 lets the system choose a free port; the port actually bound is read back from
		// `getAddress` for the URL below.
		HttpServer s = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		s.createContext("/", t -> {
			recebidos.add(new String(t.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// The receipt number is the count of bodies received so far, so the first request gets
			// "Recibo n.º 1", as the second test expects.
			byte[] r = ("Recibo n.º "+recebidos.size()).getBytes(StandardCharsets.UTF_8);
			t.sendResponseHeaders(200, r.length);
			try (OutputStream o = t.getResponseBody()) {
				o.write(r);
			}
		});
		s.start();
		// This overwrites the shared configuration, so every later `enviar` in the same test goes
		// to this server until it is replaced.
		CParseConfig.hconfig.put("url_envio", "http://localhost:"+s.getAddress().getPort()+"/envio");
		return s;
	}

	@Test
	public void com_erros_nada_e_enviado() throws Exception {
		HttpServer s = recetor();
		try {
			String r = fmeFrame.enviar();
			assertTrue(r.startsWith("O formulário não foi enviado."));
			assertTrue(r.contains("Declaração 1.1 - preenchimento obrigatório"));
			assertTrue(recebidos.isEmpty());
		} finally {
			s.stop(0);
		}
	}

	@Test
	public void sem_erros_envia_o_xml_e_devolve_a_resposta() throws Exception {
		preenche();
		HttpServer s = recetor();
		String r = fmeFrame.enviar();
		// Stopping here makes the second `enviar` fail to connect, and `recebidos` still holding
		// one body shows that nothing else arrived.
		s.stop(0);
		assertEquals("Resposta do servidor (200):\nRecibo n.º 1", r);
		assertEquals(CBData.xml(), recebidos.elementAt(0));
		// com o recetor parado, a falha da ligação chega a quem a mostra
		try {
			fmeFrame.enviar();
			fail();
		} catch (IOException e) {
			assertEquals(1, recebidos.size());
		}
	}
}
