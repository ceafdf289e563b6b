/*
 * Talks to the remote API through one Apache DefaultHttpClient. Most calls POST a cmd name, a
 * fresh sid and plat=android to a single endpoint through a RequestExecutor, which applies a
 * response parser and returns the parsed model. downloadToCache uses the same client directly: it
 * fetches an archive that may be gzip-encoded, stores it in a temporary file and unpacks it into
 * the app cache directory. The static block loads the native "wapcn" library, which wapcnUrl
 * needs. whoisWlkUrl and whoisKwUrl only build GET URLs and send nothing.
 */
package cn.velvolio.search.core.net;

import android.util.Log;

import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.core.net.parser.DataResponseParser;
import cn.velvolio.search.core.net.parser.FeedbackResponseParser;
import cn.velvolio.search.core.net.parser.UpdateResponseParser;
import cn.velvolio.search.core.net.parser.WhoisIcpResponseParser;
import cn.velvolio.search.core.net.parser.WhoisKwResponseParser;
import cn.velvolio.search.core.net.parser.WhoisWlkResponseParser;
import cn.velvolio.search.core.net.request.HttpClientExecutor;
import cn.velvolio.search.core.net.request.HttpClientFactory;
import cn.velvolio.search.core.net.request.RequestExecutor;
import cn.velvolio.search.util.FileUtil;
import cn.velvolio.search.util.IdGenerator;
import cn.velvolio.search.util.StreamUtils;
import cn.velvolio.search.model.DataResponse;
import cn.velvolio.search.model.FeedbackResponse;
import cn.velvolio.search.model.UpdateResponse;
import cn.velvolio.search.model.WhoisIcpResponse;
import cn.velvolio.search.model.WhoisKwResponse;
import cn.velvolio.search.model.WhoisWlkResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Provides access to the search HTTP API.
 * 
 */
public class WapcnHttpApi {
	private static final String TAG = WapcnHttpApi.class.getSimpleName();

	static {
		// Runs once at class initialisation; if the library can't be found, an
		// UnsatisfiedLinkError is thrown and the class can't be used.
		System.loadLibrary("wapcn");
	}

	/**
	 * Shared by requester and by downloadToCache, so both use the client built by
	 * HttpClientFactory.
	 */
	private final DefaultHttpClient httpClient;
	private RequestExecutor requester;

	public WapcnHttpApi() {
		httpClient = HttpClientFactory.create();
		requester = new HttpClientExecutor(httpClient);
	}

	/**
	 * Returns the InputStream of the response, unwrapped when gzip encoded.
	 */
	private static InputStream readResponseStream(final HttpEntity entity)
			throws IOException {
		InputStream in;
		InputStream content;
		content = entity.getContent();
		// An entity without content yields null, which callers must check.
		if (content == null) {
			return null;
		}
		Header header = entity.getContentEncoding();
		if (header != null) {
			String contentEncoding = header.getValue();
			if (contentEncoding != null) {
				// A substring test, so both "gzip" and "x-gzip" are unwrapped; any other or absent
				// encoding returns the raw stream.
				if (contentEncoding.contains("gzip")) {
					in = new GZIPInputStream(content);
				} else {
					in = content;
				}
			} else {
				in = content;
			}
		} else {
			in = content;
		}
		return in;
	}

	/**
	 * Returns the URL for API calls.
	 * 
	 * @return Returns URL as a String.
	 */
	private String apiUrl() {
		// One endpoint for all POST commands; the cmd parameter picks the operation.
		return "http://api.example/cmd";
	}

	/**
	 * A new id from IdGenerator.generate(8) is made on each call, so each request carries its own
	 * sid.
	 */
	private static String randomSid() {
		return IdGenerator.generate(8);
	}

	public static String whoisWlkUrl(String keyword) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://api.example/whois").append("?cmd=whoisWlk")
				.append("&").append("plat=android").append("&").append("sid=")
				.append(randomSid()).append("&").append("keyword=")
				.append(keyword);
		return sb.toString();
	}

	/**
	 * Same layout as whoisWlkUrl, with cmd=whoisKw.
	 */
	public static String whoisKwUrl(String keyword) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://api.example/whois").append("?cmd=whoisKw").append("&")
				.append("plat=android").append("&").append("sid=")
				.append(randomSid()).append("&").append("keyword=")
				.append(keyword);
		return sb.toString();
	}

	/**
	 * Implemented in the native library loaded above; WapcnDataManager.encodeUrl passes it an
	 * already encoded keyword.
	 */
	public native String wapcnUrl(String url);

	/**
	 * Sends cmd=getNewestData with v=2; the parsed DataResponse carries the code, version and
	 * download URL that updateIfNewer checks and fetches.
	 */
	public DataResponse fetchNewestData(String dataType) {
		HttpPost request = requester.createPost(apiUrl(), new BasicNameValuePair("cmd",
				"getNewestData"), new BasicNameValuePair("sid", randomSid()),
				new BasicNameValuePair("plat", "android"),
				new BasicNameValuePair("v", "2"),
				new BasicNameValuePair("data_type", dataType));
		// 这里返回的是版本信息
		DataResponse dataResp = (DataResponse) requester
				.execute(request, new DataResponseParser());
		return dataResp;
	}

	public FeedbackResponse submitFeedback(String msg, String mail) {
		HttpPost request = requester.createPost(apiUrl(), new BasicNameValuePair("cmd",
				"feedback"), new BasicNameValuePair("sid", randomSid()),
				new BasicNameValuePair("plat", "android"),
				new BasicNameValuePair("msg", msg), new BasicNameValuePair(
						"mail", mail));
		FeedbackResponse resp = (FeedbackResponse) requester.execute(request,
				new FeedbackResponseParser());
		return resp;
	}

	public UpdateResponse checkUpdate() {
		HttpPost request = requester.createPost(apiUrl(), new BasicNameValuePair("cmd",
				"getNewestPlat"), new BasicNameValuePair("sid", randomSid()),
				new BasicNameValuePair("plat", "android"));
		// 这里返回的是版本信息
		UpdateResponse resp = (UpdateResponse) requester.execute(request,
				new UpdateResponseParser());
		return resp;
	}

	public WhoisWlkResponse queryWhoisWlk(String keyword) {
		HttpPost request = requester.createPost(apiUrl(), new BasicNameValuePair("cmd",
				"whoisWlk"), new BasicNameValuePair("sid", randomSid()),
				new BasicNameValuePair("plat", "android"),
				new BasicNameValuePair("keyword", keyword));
		WhoisWlkResponse resp = (WhoisWlkResponse) requester.execute(request,
				new WhoisWlkResponseParser());
		return resp;
	}

	public WhoisKwResponse queryWhoisKw(String keyword) {
		HttpPost request = requester.createPost(apiUrl(), new BasicNameValuePair("cmd",
				"whoisKw"), new BasicNameValuePair("sid", randomSid()),
				new BasicNameValuePair("plat", "android"),
				new BasicNameValuePair("keyword", keyword));
		WhoisKwResponse resp = (WhoisKwResponse) requester.execute(request,
				new WhoisKwResponseParser());
		return resp;
	}

	public WhoisIcpResponse queryWhoisIcp(String website) {
		HttpPost request = requester.createPost(apiUrl(), new BasicNameValuePair("cmd",
				"whoisIcp"), new BasicNameValuePair("sid", randomSid()),
				new BasicNameValuePair("plat", "android"),
				new BasicNameValuePair("website", website));
		WhoisIcpResponse resp = (WhoisIcpResponse) requester.execute(request,
				new WhoisIcpResponseParser());
		return resp;
	}
	/**
	 * 下载数据到缓存目录
	 */
	public boolean downloadToCache(String url) {
		boolean result = false;
		// Only http or https URLs are fetched; null or any other scheme returns false before any
		// request.
		if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
			Log.e(TAG, "NOT URL:" + url);
			return result;
		}
		HttpGet req = new HttpGet(url);
		// Lets the server gzip the body; readResponseStream undoes it, so the temporary file
		// receives the unwrapped bytes.
		req.addHeader("Accept-Encoding", "gzip");
		InputStream in = null;
		File f = null;
		try {
			HttpResponse resp = httpClient.execute(req);
			// An error status carries no data to install.
			if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// Consuming the body releases the connection for reuse by the shared client.
				resp.getEntity().consumeContent();
				return result;
			}
			// With no entity content this is null; the read below then throws a
			// NullPointerException, and the catch-all turns it into false.
			InputStream responseIn = readResponseStream(resp.getEntity());
			// 先下载到临时文件
			f = new File(WapcnApplication.getCacheDirPath() + File.separator
					+ System.currentTimeMillis());
			// The name is the current time in milliseconds; a file already holding that name is
			// removed first, and if it can't be, nothing is downloaded.
			if (f != null && f.exists()) {
				boolean deleted = f.delete();
				if (!deleted) {
					Log.e(TAG, "DELETE CACHE ERROR!CANN'T UPDATE DATA!");
					return result;
				}
			}
			FileOutputStream fo = null;
			try {
				fo = new FileOutputStream(f);
				// Copies in 10240-byte chunks until read returns -1 at end of stream.
				byte[] bs = new byte[10240];
				int len;
				while ((len = responseIn.read(bs)) != -1) {
					fo.write(bs, 0, len);
				}
			} finally {
				// Also when the temporary file can't be made, so the connection goes back to the pool.
				responseIn.close();
				if (fo != null) {
					fo.close();
				}
			}
			FileInputStream fi = FileUtil.openFile(f.getAbsolutePath());
			in = new BufferedInputStream(fi);
			if (in != null) {
				// Unpacks the saved archive into the cache directory, where WapcnDataManager's
				// load methods read their files.
				StreamUtils.unzip(in, WapcnApplication.getCacheDirPath());
				// Success is reported only once the temporary file is gone; a failed delete
				// returns false even though the data is already unpacked.
				boolean deleted = f.delete();
				if (!deleted){
					return result;
				}
				else{
					result = true;
				}
			}
		} catch (ClientProtocolException e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
		} catch (IOException e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
		} finally {
			// Closing the buffered stream also closes the FileInputStream it wraps.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// A failed download or save leaves no temporary file behind.
			if (f != null && f.exists()) {
				f.delete();
			}
		}
		return result;
	}
}
