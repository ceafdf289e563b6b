// Stand-in: starts this project's replacements for the app's outside servers on this machine:
// the API and page server on 127.0.0.1:80 (stubs/hosts maps the app's host names there) and the
// whois server on 127.0.0.1:43. Tests call start(); a second call, from any class loader, is a no-op.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;

public final class Stubs {
	private static boolean started;

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/cmd", new ApiHandler());
			http.createContext("/cgi-bin/reg/otherobj", new CernicPage());
			http.createContext("/", new FileHandler());
			http.start();
			new WhoisServer().start();
		} catch (BindException e) {
			// already started by another class loader in this JVM
		}
		started = true;
	}
}
