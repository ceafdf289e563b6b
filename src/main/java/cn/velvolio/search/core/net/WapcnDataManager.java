/*
 * Gives the app one access point for its data. The bundled JSON lists of app stores and hot sites
 * are kept in the app cache directory and parsed on demand. Updates, feedback and whois lookups go
 * to WapcnHttpApi only when NetworkUtil reports a connection. The constructor also sets the shared
 * static api, so encodeUrl needs getInstance to have run first. updateIfNewer links both sides: a
 * newer server version triggers downloadData, which unpacks data into the cache directory the load
 * methods read.
 */
package cn.velvolio.search.core.net;

import android.content.Context;
import android.util.Log;

import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.core.net.parser.AppDataParser;
import cn.velvolio.search.core.net.parser.NestedWebSiteDataParser;
import cn.velvolio.search.core.net.parser.WebSiteDataParser;
import cn.velvolio.search.util.FileUtil;
import cn.velvolio.search.util.NetworkUtil;
import cn.velvolio.search.util.ResponseParser;
import cn.velvolio.search.model.AppData;
import cn.velvolio.search.model.DataResponse;
import cn.velvolio.search.model.FeedbackResponse;
import cn.velvolio.search.model.UpdateResponse;
import cn.velvolio.search.model.WebSiteData;
import cn.velvolio.search.model.WhoisIcpResponse;
import cn.velvolio.search.model.WhoisKwResponse;
import cn.velvolio.search.model.WhoisWlkResponse;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WapcnDataManager {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static WapcnDataManager instance;

	/**
	 * Static but assigned by the constructor, so it stays null until getInstance has created the
	 * instance.
	 */
	private static WapcnHttpApi api;
	private final static String TAG = WapcnDataManager.class.getSimpleName();

	private WapcnDataManager() {
		api = new WapcnHttpApi();
	}

	public static WapcnDataManager getInstance() {
		if (instance == null) {
			instance = new WapcnDataManager();
		}
		return instance;
	}

	/**
	 * Percent-encodes the keyword as UTF-8 (for example "a b" becomes "a+b") and hands it to the
	 * native wapcnUrl; should the charset be unsupported, the raw keyword goes through instead.
	 */
	public static String encodeUrl(String keyword) {
		try {
			keyword = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String wapcnUrl = api.wapcnUrl(keyword);
		return wapcnUrl;
	}

	/**
	 * Maps the two known data types to file names under the cache directory; any other value,
	 * including "Hotsites" with a capital letter, yields null.
	 */
	private String resolveFileName(String dataType) {
		String fileName = null;
		if (dataType.equals("appstores")) {
			fileName = "/appstores4android.json";
		} else if (dataType.equals("hotsites")) {
			fileName = "/websites.json";
		}
		return fileName;
	}
	
	private String resolveAssetName(Context ctx,String dataType){
		return resolveFileName(dataType);
	}

	/**
	 * Returns the file name relative to the cache directory, first copying the bundled asset
	 * "cache" + name (for example cache/websites.json) when no cached copy exists. An existing
	 * copy is left as it is. An unknown type returns null without touching any file.
	 */
	private String ensureCachedFile(Context ctx, String dataType) {
		// 只检测是否存在，不更新
		String fileName = resolveFileName(dataType);
		if (fileName == null) {
			return null;
		}
		String cacheFilePath = WapcnApplication.getCacheDirPath() + fileName;
		File cacheFile = new File(cacheFilePath);
		if (!cacheFile.exists()) {
			// 如果文件不存在，必须首先从程序中复制文件
			Log.d(TAG, "FILE NOT EXITS RECOPY");
			FileUtil.copyAssets(ctx, "cache" + fileName);
			Log.d(TAG, "RECOPY COMPLETE");
		}
		return fileName;
	}

	/**
	 * Returns null when offline, so a null result means "no answer" rather than "no update";
	 * submitFeedback and the three whois queries follow the same pattern.
	 */
	public UpdateResponse checkUpdate(Context ctx)
			throws SearchException, IOException {
		UpdateResponse resp = null;
		if (NetworkUtil.isNetworkAvailable(ctx)) {
			resp = api.checkUpdate();
		}
		return resp;
	}

	/**
	 * Parses the cached file with NestedWebSiteDataParser; loadHotSites reads the same kind of
	 * file with WebSiteDataParser instead.
	 */
	public WebSiteData loadWebSites(Context ctx, String dataType)
			throws SearchException {
		String fileName = ensureCachedFile(ctx, dataType);
		String content = FileUtil.readFile(WapcnApplication.getCacheDirPath()
				+ fileName);
		WebSiteData websiteData = null;
		// The length test holds for every string, so only a null read result skips parsing and
		// returns null; an empty file still reaches the parser.
		if (content != null && content.length() >= 0) {
			NestedWebSiteDataParser parser = new NestedWebSiteDataParser();
			websiteData = (WebSiteData) ResponseParser.parseResponse(parser, content);
		}
		return websiteData;
	}

	/**
	 * Downloads only when the reply code is "0" and the server version, read as a long, exceeds
	 * currentVersion. For example, server "12" against current "9" downloads, because 12 > 9.
	 * Non-numeric versions make Long.parseLong throw NumberFormatException. When offline, no
	 * request is made and the method returns false.
	 */
	public boolean updateIfNewer(Context ctx, String dataType,
			String currentVersion) {
		boolean existsNewData = false;
		if (NetworkUtil.isNetworkAvailable(ctx)) {
			DataResponse dataResp = api.fetchNewestData(dataType);
			if ("0".equals(dataResp.getCode())
					&& Long.parseLong(dataResp.getResult().getVersion()) > Long.parseLong(currentVersion)) {
				existsNewData = downloadData(ctx, dataResp.getResult().getUrl());
			}
		}
		return existsNewData;
	}

	public FeedbackResponse submitFeedback(Context ctx, String msg, String mail)
			throws SearchException, IOException {
		FeedbackResponse resp = null;
		if (NetworkUtil.isNetworkAvailable(ctx)) {
			resp = api.submitFeedback(msg, mail);
		}
		return resp;
	}

	public WebSiteData loadHotSites(Context ctx, String dataType)
			throws SearchException, IOException {
		String assetName = ensureCachedFile(ctx, dataType);
		String content = FileUtil.readFile(WapcnApplication.getCacheDirPath()
				+ assetName);
		WebSiteData websiteData = null;
		if (content != null && content.length() >= 0) {
			WebSiteDataParser responseParser = new WebSiteDataParser();
			websiteData = (WebSiteData) ResponseParser.parseResponse(responseParser, content);
		}
		return websiteData;
	}

	/**
	 * Same cached-file path as the site loaders, with the content parsed into AppData.
	 */
	public AppData loadAppData(Context ctx, String dataType) throws SearchException, IOException {
		String fileName = ensureCachedFile(ctx, dataType);
		String content = FileUtil.readFile(WapcnApplication.getCacheDirPath()
				+ fileName);
		AppData appData = null;
		if (content != null && content.length() >= 0) {
			AppDataParser responseParser = new AppDataParser();
			appData = (AppData) ResponseParser.parseResponse(responseParser, content);
		}
		return appData;
	}

	public WhoisWlkResponse queryWhoisWlk(Context ctx, String keyword)
			throws SearchException, IOException {
		WhoisWlkResponse resp = null;
		if (NetworkUtil.isNetworkAvailable(ctx)) {
			resp = api.queryWhoisWlk(keyword);
		}
		return resp;
	}

	public WhoisKwResponse queryWhoisKw(Context ctx, String keyword)
			throws SearchException, IOException {
		WhoisKwResponse resp = null;
		if (NetworkUtil.isNetworkAvailable(ctx)) {
			resp = api.queryWhoisKw(keyword);
		}
		return resp;
	}

	public WhoisIcpResponse queryWhoisIcp(Context ctx, String website)
			throws SearchException, IOException {
		WhoisIcpResponse resp = null;
		if (NetworkUtil.isNetworkAvailable(ctx)) {
			resp = api.queryWhoisIcp(website);
		}
		return resp;
	}

	/**
	 * False when offline or when downloadToCache fails; true means the archive at url was unpacked
	 * into the cache directory.
	 */
	public boolean downloadData(Context ctx, String url) {
		boolean result = false;
		if (NetworkUtil.isNetworkAvailable(ctx)) {
			result = api.downloadToCache(url);
		}
		return result;
	}
}
