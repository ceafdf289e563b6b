// Stand-in: the CERNIC .edu.cn whois page (GET www.nic.edu.cn/cgi-bin/reg/otherobj?<domain>), answering from stubs/data/whois.txt.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class CernicPage implements HttpHandler {
	// 1 domain, 3 registrant, 4 created, 5 updated
	private static final String FOUND = "<html><body><PRE>\nDomain Name: <a href=/cgi-bin/reg/otherobj?%1$s>%1$s</a>\n"
			+ "%3$s (DOM)\n%3$s <a href=mailto:hostmaster@%1$s>hostmaster@%1$s</a>\nRecord created on %4$s\n"
			+ "Record last updated on %5$s\n</PRE></body></html>\n";
	private static final String NOT_FOUND = "<html><body><font color=red>%1$s</font> is not registered.</body></html>\n";

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String name = String.valueOf(exchange.getRequestURI().getRawQuery()).toLowerCase();
		String[] record = WhoisServer.record(name);
		byte[] body = (record == null ? String.format(NOT_FOUND, name) : String.format(FOUND, (Object[]) record))
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
