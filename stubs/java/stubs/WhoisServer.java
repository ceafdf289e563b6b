// Stand-in: the registries' whois servers (127.0.0.1:43), answering from stubs/data/whois.txt in the reply format of the registry family that serves the name's suffix.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.IDN;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

class WhoisServer {
	private static final Map<String, String[]> RECORDS = new HashMap<>();
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
	private static final String VERISIGN_END = "\n>>> Last update of whois database: 2013-08-01T00:00:00Z <<<\n";
	private static final String NEUSTAR_END = "\n>>>> Whois database was last updated on: Thu Aug 01 00:00:00 GMT 2013 <<<<\n";
	private static final String ASIA = "Domain Name:%1$s\nSponsoring Registrar:%2$s\nDomain Create Date:%4$s\n"
			+ "Domain Last Updated Date:%5$s\nDomain Expiration Date:%6$s\n";
	// Per family: its suffixes, the record reply (1 domain, 2 registrar, 3 registrant, 4 created,
	// 5 updated, 6 expires), the not-found reply and the reserved reply (1 the name asked; null:
	// the family has none, a reserved name is not found). The first family serves Chinese names.
	private static final String[][] FAMILIES = {
		{ ".cn .中国 .公司 .网络", "Domain Name: %1$s\nRegistrant: %3$s\nRegistrar Name: %2$s\nCreate Date: %4$s\n"
				+ "Expiration Date: %6$s\n", "no matching record.\n", "The domain name %1$s is reserved.\n" },
		{ ".cn", "Domain Name: %1$s\nRegistrant: %3$s\nSponsoring Registrar: %2$s\nRegistration Date: %4$s\n"
				+ "Expiration Date: %6$s\n", "no matching record.\n", "the domain you want to register is reserved.\n" },
		{ ".com .net .tv .cc .name", "   Domain Name: %1$s\n   Sponsoring Registrar: %2$s\n   Creation Date: %4$s\n"
				+ "   Updated Date: %5$s\n   Expiration Date: %6$s\n" + VERISIGN_END,
				"No match for \"%1$s\".\n" + VERISIGN_END, null },
		{ ".biz .co .tel", "Domain Name: %1$s\nSponsoring Registrar: %2$s\nDomain Registration Date: %4$s\n"
				+ "Domain Expiration Date: %6$s\nDomain Last Updated Date: %5$s\n" + NEUSTAR_END,
				"Not found: %1$s\n" + NEUSTAR_END, null },
		{ ".org .info .mobi", "Domain ID:D1-LROR\nDomain Name:%1$s\nCreated On:%4$s\nLast Updated On:%5$s\n"
				+ "Expiration Date:%6$s\nSponsoring Registrar:%2$s\nRegistrant Name:%3$s\nDNSSEC:Unsigned\n", "NOT FOUND\n", null },
		{ ".so", "Domain Name:%1$s\nSponsoring Registrar:%2$s\nCreation Date:%4$s\nLast Updated On:%5$s\n"
				+ "Expiration Date:%6$s\n", "NOT FOUND\n", null },
		{ ".asia", ASIA, "NOT FOUND\n", "Domain Name:%1$s\nReserved by DotAsia\n" },
		{ ".me", ASIA, "NOT FOUND\n", null },
	};

	static {
		try {
			for (String line : Files.readAllLines(Paths.get("stubs/data/whois.txt"), StandardCharsets.UTF_8)) {
				if (!line.isEmpty() && !line.startsWith("#")) {
					String[] fields = line.split("\\|", -1);
					RECORDS.put(fields[0], fields);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static String[] record(String domain) {
		return RECORDS.get(domain);
	}

	void start() throws IOException {
		ServerSocket server = new ServerSocket(43, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					daemon(() -> serve(socket));
				} catch (IOException e) {
					return;
				}
			}
		});
	}

	private static void daemon(Runnable job) {
		Thread thread = new Thread(job);
		thread.setDaemon(true);
		thread.start();
	}

	private static void serve(Socket socket) {
		try (Socket s = socket) {
			String query = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
			String reply = query == null ? null : answer(query.replace("=", "").trim());
			if (reply != null) {
				s.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	// null (closed without a reply) for a suffix no family here serves
	private static String answer(String asked) {
		String name = IDN.toUnicode(asked).toLowerCase();
		for (int i = CHINESE.matcher(name).find() ? 0 : 1; i < FAMILIES.length; i++) {
			for (String suffix : FAMILIES[i][0].split(" ")) {
				if (name.endsWith(suffix)) {
					String[] record = RECORDS.get(name);
					boolean reserved = record != null && "yes".equals(record[6]);
					if (record == null || reserved && FAMILIES[i][3] == null) {
						return String.format(FAMILIES[i][2], asked);
					}
					return reserved ? String.format(FAMILIES[i][3], asked) : String.format(FAMILIES[i][1], (Object[]) record);
				}
			}
		}
		return null;
	}
}
