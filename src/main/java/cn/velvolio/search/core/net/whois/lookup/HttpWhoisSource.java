/*
 * Whois source that fetches over HTTP GET by appending the query to a base URL, and parses the
 * returned text with CernicWhoisParser.
 */
package cn.velvolio.search.core.net.whois.lookup;

import android.util.Log;

import cn.velvolio.search.core.net.whois.parser.CernicWhoisParser;
import cn.velvolio.search.model.WhoisResult;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpWhoisSource implements WhoisSource {
	private static final String TAG = HttpWhoisSource.class.getSimpleName();
	
	private String baseUrl;

	public HttpWhoisSource(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	@Override
	public WhoisResult lookup(String responseString, String query) {
		// Parsing ignores the base URL and the query's suffix; every reply goes to the same
		// parser.
		return new CernicWhoisParser().parseWhois(responseString, query);
	}

	@Override
	public String fetch(String query) {
		// The query is concatenated raw onto baseUrl, so baseUrl must end where the query text
		// begins, as the URL WhoisQuery supplies does with its trailing question mark.
		HttpGet request = new HttpGet(baseUrl + query);
		String body = null;
		// Each call builds its own client, so fetches share no connection state.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = httpClient.execute(request);
			// A non-200 status, or any exception, yields null, which WhoisQuery reports as "错误".
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				body = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (ClientProtocolException e) {
			Log.e(TAG, "protocol error");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e(TAG, "IO error");
			e.printStackTrace();
		} catch (Exception e) {
			Log.e(TAG, "Exception error");
			e.printStackTrace();
		} finally {
			// Releases this call's connection, whether its reply was read or not.
			httpClient.getConnectionManager().shutdown();
		}
		return body;
	}

}
