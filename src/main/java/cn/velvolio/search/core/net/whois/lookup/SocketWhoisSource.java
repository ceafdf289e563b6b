/*
 * Whois source that speaks the plain TCP protocol on port 43. fetch connects to the given host,
 * sends the query followed by CRLF, and reads the reply until the server closes the connection or
 * a size cap is reached. lookup then chooses a parser from the query's domain suffix. The two
 * calls share no state, so a caller such as WhoisQuery calls fetch first and passes its text into
 * lookup.
 */
package cn.velvolio.search.core.net.whois.lookup;

import android.util.Log;

import cn.velvolio.search.core.net.whois.parser.IdnWhoisClient;
import cn.velvolio.search.core.net.whois.parser.InfoWhoisClient;
import cn.velvolio.search.core.net.whois.parser.LastUpdateWhoisParser;
import cn.velvolio.search.core.net.whois.parser.MeWhoisClient;
import cn.velvolio.search.core.net.whois.parser.MobiWhoisClient;
import cn.velvolio.search.core.net.whois.parser.NameWhoisClient;
import cn.velvolio.search.core.net.whois.parser.NetWhoisClient;
import cn.velvolio.search.core.net.whois.parser.OrgWhoisClient;
import cn.velvolio.search.core.net.whois.parser.RegistrantWhoisParser;
import cn.velvolio.search.core.net.whois.parser.RegistrarWhoisParser;
import cn.velvolio.search.core.net.whois.parser.ReservedWhoisParser;
import cn.velvolio.search.core.net.whois.parser.SoWhoisClient;
import cn.velvolio.search.core.net.whois.parser.TelWhoisClient;
import cn.velvolio.search.core.net.whois.parser.TvWhoisClient;
import cn.velvolio.search.core.net.whois.parser.WhoisDatabaseWhoisParser;
import cn.velvolio.search.core.net.whois.parser.WhoisDbUpdatedWhoisParser;
import cn.velvolio.search.model.WhoisResult;
import cn.velvolio.search.util.AppException;
import cn.velvolio.search.util.DomainCheck;
import cn.velvolio.search.util.DomainNormalizer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public class SocketWhoisSource implements WhoisSource {
	private static final String TAG = SocketWhoisSource.class.getSimpleName();

	private String host = null;
	private int port = 43;
	/**
	 * BUFFER_SIZE is the chunk size for each read; MAX_BUFFER_SIZE caps a whole reply at six
	 * chunks, 6 × 8192 = 49152 bytes, and anything longer is cut off there.
	 */
	private static int BUFFER_SIZE = 8192;
	private static int MAX_BUFFER_SIZE = BUFFER_SIZE * 6;
	private static String LINE_END = "\r\n";
	private int bufferSize;

	public SocketWhoisSource(String host) {
		this.host = host;
		this.bufferSize = MAX_BUFFER_SIZE;
	}

	private void writeString(BufferedOutputStream bufferedOutputStream,
			String s, String charSetName) throws IOException {
		writeBytes(bufferedOutputStream, s.getBytes(charSetName));
	}

	@Override
	public WhoisResult lookup(String responseString, String query) {

		// unicodeQuery is filled only for queries containing xn--; it lets a .cn name that decodes
		// to a Chinese domain go to the IDN parser.
		String unicodeQuery = null;

		if (query.indexOf("xn--") != -1) {
			try {
				unicodeQuery = DomainNormalizer.toUnicode(query);
			} catch (AppException e) {
				// A failed conversion leaves unicodeQuery null, so the query falls through to the
				// non-IDN .cn parser.
				Log.e(TAG, "" + e.getMessage());
			}
		}

		// Suffixes are tested one after another, and the first match decides the parser. For
		// example, "a.cn" without xn-- goes to RegistrantWhoisParser, and "a.io" matches nothing
		// and falls back to RegistrarWhoisParser. Only the last three tests lower-case both sides;
		// the earlier ones are case-sensitive.
		return query.endsWith(".cn") ? ((unicodeQuery != null) && DomainCheck.isChineseDomain(unicodeQuery) ? (new IdnWhoisClient()).parseWhois(
				responseString, query) : new RegistrantWhoisParser()
				.parseWhois(responseString, query)) : (query.endsWith(".com") ? new RegistrarWhoisParser()
				.parseWhois(responseString, query) : (query.endsWith(".net") ? (new NetWhoisClient()).parseWhois(
				responseString, query) : (query.endsWith(".org") ? (new OrgWhoisClient()).parseWhois(responseString, query) : (query
				.endsWith(".name") ? (new NameWhoisClient()).parseWhois(responseString, query) : (query.endsWith(".cc") ? new LastUpdateWhoisParser()
				.parseWhois(responseString, query) : (query.endsWith(".biz") ? new WhoisDatabaseWhoisParser()
				.parseWhois(responseString, query) : (query.endsWith(".info") ? (new InfoWhoisClient()).parseWhois(
				responseString, query) : (query.endsWith(".tv") ? (new TvWhoisClient()).parseWhois(responseString,
				query) : (query.endsWith(".asia") ? new ReservedWhoisParser()
				.parseWhois(responseString, query) : (query.endsWith(".mobi") ? (new MobiWhoisClient()).parseWhois(
				responseString, query) : (query.endsWith(".tel") ? (new TelWhoisClient()).parseWhois(responseString,
				query) : (query.endsWith(".co") ? new WhoisDbUpdatedWhoisParser()
				.parseWhois(responseString, query) : (query.endsWith(".me") ? (new MeWhoisClient()).parseWhois(
				responseString, query) : (query.endsWith(".so") ? (new SoWhoisClient()).parseWhois(responseString,
				query) : (query.toLowerCase().endsWith(".xn--fiQs8S".toLowerCase()) ? (new IdnWhoisClient()).parseWhois(responseString,
				query) : (query.toLowerCase().endsWith(".xn--55Qx5D".toLowerCase()) ? (new IdnWhoisClient()).parseWhois(responseString,
				query) : (query.toLowerCase().endsWith(".xn--io0A7I".toLowerCase()) ? (new IdnWhoisClient()).parseWhois(responseString,
				query) : new RegistrarWhoisParser().parseWhois(responseString, query))))))))))))))))));
	}

	protected String readResponse(BufferedInputStream bufferedInputStream,
			String charSetName) throws UnsupportedEncodingException {
		// Fills a fixed array of bufferSize bytes in chunks of at most BUFFER_SIZE. The loop ends
		// on a read returning -1 or 0, or on an IOException; a read timeout is also an
		// IOException, so the bytes read before it are still returned.
		String ret = null;
		boolean proceed = true;
		byte[] response = new byte[this.bufferSize];
		int i = 0;
		int c = 0;
		while (proceed) {
			byte[] buffer = new byte[BUFFER_SIZE];
			// Example: with i = 45056, only 4096 bytes remain, so len = 4096; once i reaches
			// 49152, len is 0 and the loop stops.
			int len = Math.min(buffer.length, response.length - i);
			if (len <= 0) {
				break;
			}
			try {
				c = bufferedInputStream.read(buffer, 0, len);
			} catch (IOException e) {
				c = 0;
				proceed = false;
			}
			if (c > 0) {
				System.arraycopy(buffer, 0, response, i, c);
				i += c;
			} else {
				proceed = false;
			}

		}
		// Reading no bytes gives null, which makes fetch return null, so WhoisQuery treats it like
		// a failed fetch.
		if (i > 0) {
			ret = new String(response, 0, i, charSetName);
		}
		return ret;
	}

	@Override
	public String fetch(String query) {
		String ret = null;
		Socket socket = null;
		try {
			socket = new Socket();
			// Each read blocks at most 10 seconds and the connect at most 15, which bounds how
			// long a silent server can hold a pool thread.
			socket.setSoTimeout(10000);

			socket.connect(new InetSocketAddress(this.host, this.port) , 15000);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					socket.getInputStream(), this.bufferSize);
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
					socket.getOutputStream(), this.bufferSize);
			// The request is one UTF-8 line ending in CRLF; WhoisQuery has already converted
			// Chinese names to ACE form and added any = prefix.
			writeString(bufferedOutputStream, query + LINE_END, "utf-8");
			ret = readResponse(bufferedInputStream, "utf-8");
		} catch (SocketException socketException) {
			socketException.printStackTrace();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		} catch (Exception otherException) {
			otherException.printStackTrace();
		} finally {
			// Any exception leaves ret null; closing the socket also closes the streams under both
			// buffered wrappers.
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}

			}
		}
		return ret;
	}

	protected void writeBytes(BufferedOutputStream bufferedOutputStream,
			byte[] bytes) throws IOException {
		bufferedOutputStream.write(bytes, 0, bytes.length);
		bufferedOutputStream.flush();
	}

}
