/*
 * Holds one Apache HTTP client for a subclass's requests and builds POST requests with a UTF-8
 * form body. It runs a request by reading the whole decoded response body, parsing it as one JSON
 * object and handing that object to the given Parser.
 */
package cn.velvolio.search.core.net.request;

import android.util.Log;

import cn.velvolio.search.core.net.parser.Parser;
import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.util.RemoteResourceFetcher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Builds the HTTP client and runs requests whose JSON answer a Parser turns into a model.
 */
public abstract class HttpClientFactory implements RequestExecutor {
	private static final String TAG = HttpClientFactory.class.getSimpleName();

	private final DefaultHttpClient httpClient;

	public HttpClientFactory(DefaultHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/**
	 * Builds the client a subclass passes to the constructor; its settings come from
	 * RemoteResourceFetcher.
	 */
	public static DefaultHttpClient create() {
		return RemoteResourceFetcher.createHttpClient();
	}

	@Override
	public HttpPost createPost(String url, NameValuePair... params) {
		HttpPost post = new HttpPost(url);
		try {
			// The parameters become a form body such as a=1&b=2. Java guarantees UTF-8 support, so
			// the catch guards a case that does not arise.
			post.setEntity(new UrlEncodedFormEntity(Arrays.asList(params), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return post;
	}

	/**
	 * Returns null when the request or the parsing fails; callers read null as a network error.
	 */
	protected ModelMarker executeRequest(HttpRequestBase request, Parser parser) {
		try {
			InputStream in = RemoteResourceFetcher.getDecodedStream(httpClient.execute(request).getEntity());
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks until end of stream; a 10000-byte body takes three reads
			// before the read that returns -1.
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			// The body must be a single JSON object; an array or plain text throws and ends as
			// null.
			return parser.parseObject(new JSONObject(body.toString("UTF-8")));
		} catch (Exception e) {
			Log.e(TAG, "request failed: " + request.getURI(), e);
			return null;
		}
	}
}
