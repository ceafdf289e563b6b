/*
 * Parses a .tel whois reply into a WhoisResult. parseWhois cuts out the record block, which runs
 * from 'Domain Name: ' to the first footer marker. It reports not found when that block is missing
 * or contains 'Not found'. Otherwise it feeds each trimmed line of the block to parseLine, which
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
 * tel域名查询解析
 * @ClassName TelWhoisClient
 */
public class TelWhoisClient {
	private static final String TAG = TelWhoisClient.class.getSimpleName();
	
	/**
	 * Labels are tried in order, and the first non-empty trimmed capture wins. A line such as
	 * 'Domain Registration Date: x' matches only the fourth pattern, so it sets the creation date.
	 */
	private void parseLine(WhoisResult whoisResult,String line){
		String domainName = RegexUtils.findGroup(Pattern.compile("Domain Name:(.*)"), line, 1).trim();
		if( domainName.length() > 0 ){
			whoisResult.setDomainName(domainName);
			return;
		}
		String registrar = RegexUtils.findGroup(Pattern.compile("Sponsoring Registrar:(.*)"), line, 1).trim();
		if( registrar.length() > 0 ){
			whoisResult.setRegistrar(registrar);
			return;
		}
		String expireDate =  RegexUtils.findGroup(Pattern.compile("Domain Expiration Date:(.*)"), line, 1).trim();
		if( expireDate.length() > 0 ){
			whoisResult.setExpireDate(expireDate);
			return;
		}
		String createDate =  RegexUtils.findGroup(Pattern.compile("Domain Registration Date:(.*)"), line, 1).trim();
		if( createDate.length() > 0 ){
			whoisResult.setCreateDate(createDate);
			return;
		}
		String updateDate =  RegexUtils.findGroup(Pattern.compile("Domain Last Updated Date:(.*)"), line, 1).trim();
		if(updateDate.length() > 0){
			whoisResult.setUpdateDate(updateDate);
			return;
		}
	}
	
	public WhoisResult parseWhois(String response,String domainName){
		WhoisResult whoisResult = new WhoisResult();
		// Group 0 is the whole match, so the block keeps its leading 'Domain Name: ' and its first
		// line still yields the domain name. The lazy quantifier stops at the first footer marker,
		// which ends the block.
		String whois = RegexUtils.findGroup(Pattern.compile("Domain Name: ([\\s\\S]*?)>>>> Whois database was last updated on:"), response, 0);
		if( null == whois || whois.equals("")){
			whoisResult.setStatus("未查到");
			whoisResult.setDomainName(domainName);
		}else{
			/**
			 * 针对结果 未查到的情况
			 */
			if (RegexUtils.containsMatch(Pattern.compile("Not found"), whois, 0)){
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
