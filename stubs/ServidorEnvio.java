// SUBSTITUTO (stand-in) do servidor da entidade gestora que recebe as candidaturas, que aqui não
// se pode ter. Recebe por POST o XML dum formulário, recusa o que não tem raiz <fme>, guarda o
// aceite como o ficheiro numerado seguinte em PASTA e responde com esse número de recibo e os
// bytes recebidos.
// Uso: java stubs/ServidorEnvio.java PORTA PASTA

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpServer;

public class ServidorEnvio {

	public static void main(String[] args) throws Exception {
		Path pasta = Paths.get(args[1]);
		Files.createDirectories(pasta);
		HttpServer s = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		s.createContext("/", t -> {
			byte[] corpo = t.getRequestBody().readAllBytes();
			int cod = 200;
			String r;
			if (!t.getRequestMethod().equals("POST")) {
				cod = 405;
				r = "Só são aceites pedidos POST.";
			} else if (!formulario(corpo)) {
				cod = 400;
				r = "Recusado: o corpo não é um formulário (falta a raiz <fme>).";
			} else synchronized (ServidorEnvio.class) {
				int n = 1;
				while (Files.exists(pasta.resolve(n+".xml"))) n++;
				Files.write(pasta.resolve(n+".xml"), corpo);
				r = "Recibo n.º "+n+": "+corpo.length+" bytes recebidos.";
			}
			byte[] b = r.getBytes(StandardCharsets.UTF_8);
			t.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			t.sendResponseHeaders(cod, b.length);
			try (OutputStream o = t.getResponseBody()) {
				o.write(b);
			}
		});
		s.start();
		System.out.println("À escuta em http://localhost:"+args[0]+"/ ; formulários em "+pasta.toAbsolutePath());
	}

	static boolean formulario(byte[] corpo) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(corpo)).getDocumentElement().getNodeName().equals("fme");
		} catch (Exception e) {
			return false;
		}
	}
}
