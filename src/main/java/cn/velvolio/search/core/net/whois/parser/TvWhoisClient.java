/*
 * Parses a .tv whois reply into a WhoisResult. parseWhois cuts out the block from 'Domain Name: '
 * to the first '>>> Last update of whois database:' marker. It reports not found when that block
 * is missing or contains 'No match'. Otherwise it passes each trimmed line to parseLine, which
 * sets at most one field per line.
 */
package cn.velvolio.search.core.net.whois.parser;

import android.util.Log;

import cn.velvolio.search.model.WhoisResult;
import cn.velvolio.search.util.RegexUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

/**
 * tv域名查询
 * @ClassName TvWhoisClient
 */
public class TvWhoisClient {
	private static final String TAG = TvWhoisClient.class.getSimpleName();
	
	/**
	 * Labels are checked in order, and the method returns on the first non-empty trimmed capture.
	 * 'Registrar:' needs the colon right after the word, so a line such as 'Registrar URL: x' does
	 * not set the registrar.
	 */
	private void parseLine(WhoisResult whoisResult, String line) {
		String domainName = RegexUtils.findGroup(Pattern.compile("Domain Name:(.*)"), line, 1).trim();
		if( domainName.length() > 0 ){
			whoisResult.setDomainName(domainName);
			return;
		}
		String registrar = RegexUtils.findGroup(Pattern.compile("Registrar:(.*)"), line, 1).trim();
		if( registrar.length() > 0 ){
			whoisResult.setRegistrar(registrar);
			return;
		}
		String expireDate =  RegexUtils.findGroup(Pattern.compile("Expiration Date:(.*)"), line, 1).trim();
		if( expireDate.length() > 0 ){
			whoisResult.setExpireDate(expireDate);
			return;
		}
		String createDate =  RegexUtils.findGroup(Pattern.compile("Creation Date:(.*)"), line, 1).trim();
		if( createDate.length() > 0 ){
			whoisResult.setCreateDate(createDate);
			return;
		}
		String updateDate =  RegexUtils.findGroup(Pattern.compile("Updated Date:(.*)"), line, 1).trim();
		if(updateDate.length() > 0){
			whoisResult.setUpdateDate(updateDate);
			return;
		}
	}
	
	public WhoisResult parseWhois(String response,String domainName){
		WhoisResult whoisResult = new WhoisResult();
		// Group 0 keeps the 'Domain Name: ' prefix, so the first line of the block still sets the
		// domain name.
		String whois = RegexUtils.findGroup(Pattern.compile("Domain Name: ([\\s\\S]*?)>>> Last update of whois database:"), response, 0);
		if( null == whois || whois.equals("")){
			whoisResult.setStatus("未查到");
			whoisResult.setDomainName(domainName);
		}else{
			/**
			 * 针对结果 未查到的情况
			 */
			if (RegexUtils.containsMatch(Pattern.compile("No match"), whois, 0)){
				whoisResult.setStatus("未查到");
				whoisResult.setDomainName(domainName);
			} else {
				ByteArrayInputStream bais = new ByteArrayInputStream(whois.getBytes());
	        	BufferedReader bufReader = new BufferedReader(new InputStreamReader(bais));
	        	try {
					String line;
					/**
					 * 循环解析
					 */
					while((line = bufReader.readLine()) != null){
						line = line.trim();
						parseLine(whoisResult,line);
					}
				} catch (IOException e) {
					Log.e(TAG, "IO ERROR");
					e.printStackTrace();
				} finally {
					try {
						bufReader.close();
					} catch (IOException e) {
						Log.e(TAG, "IO ERROR");
						e.printStackTrace();
					}
				}
			}
		}
		return whoisResult;
	}
}
