// Stand-in: starts this project's replacements for the app's outside servers on this machine:
// the API and page server on 127.0.0.1:80 (stubs/hosts maps the app's host names there) and the
// whois server on 127.0.0.1:43. Tests call start(); a second call in this JVM, from any class loader,
// is a no-op (Robolectric loads this class once per sandbox).
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public final class Stubs {
	public static void start() throws IOException {
		synchronized (System.class) {
			if (System.getProperty("stubs.started") != null) {
				return;
			}
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/cmd", new ApiHandler());
			http.createContext("/cgi-bin/reg/otherobj", new CernicPage());
			http.createContext("/", new FileHandler());
			http.start();
			new WhoisServer().start();
			System.setProperty("stubs.started", "true");
		}
	}
}
