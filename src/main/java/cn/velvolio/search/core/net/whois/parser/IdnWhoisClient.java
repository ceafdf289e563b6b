/*
 * Turns the raw text of a Chinese-domain whois reply into a WhoisResult. parseWhois first sorts
 * the reply by marker phrases into reserved, not found or bad name, and in those cases fills in
 * only the status and the queried name. Otherwise it reads the reply line by line and passes each
 * trimmed line to parseLine, which copies at most one labelled value per line into the shared
 * result object.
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
 * 中国域名查询解析器
 * @ClassName IdnWhoisClient
 */
public class IdnWhoisClient {
	
	private static final String TAG = IdnWhoisClient.class.getSimpleName();
	/**
	 * Labels are tried in a fixed order, and the method returns after the first one whose captured
	 * text is non-empty after trimming. For example, 'Registrar Name: Example Registrar' captures
	 * ' Example Registrar', which is trimmed to 'Example Registrar' and passed to setRegistrar. A
	 * label followed by nothing captures an empty string, so the next label is tried.
	 */
	private void parseLine(WhoisResult whoisResult,String line){
		String domainName = RegexUtils.findGroup(Pattern.compile("Domain Name:(.*)"), line, 1).trim();
		if( domainName.length() > 0 ){
			whoisResult.setDomainName(domainName);
			return;
		}
		String registrant = RegexUtils.findGroup(Pattern.compile("Registrant:(.*)"), line, 1).trim();
		if( registrant.length() > 0 ){
			whoisResult.setRegistrant(registrant);
			return;
		}
		String registrarName =  RegexUtils.findGroup(Pattern.compile("Registrar Name:(.*)"), line, 1).trim();
		if( registrarName.length() > 0 ){
			whoisResult.setRegistrar(registrarName);
			return;
		}
		String email =  RegexUtils.findGroup(Pattern.compile("Registrant Contact Email:(.*)"), line, 1).trim();
		if( email.length() > 0 ){
			whoisResult.setEmail(email);
			return;
		}
		String createDate =  RegexUtils.findGroup(Pattern.compile("Create Date:(.*)"), line, 1).trim();
		if(createDate.length() > 0){
			whoisResult.setCreateDate(createDate);
			return;
		}
		String expireDate =  RegexUtils.findGroup(Pattern.compile("Expiration Date:(.*)"), line, 1).trim();
		if( expireDate.length() > 0 ){
			whoisResult.setExpireDate(expireDate);
			return;
		}
	}
	
	/**
	 * 中国域名whois信息查询，解析器
	 * whois信息域名，域名持有人，注册商，邮箱，创建时间，过期时间
	 */
	public WhoisResult parseWhois(String data,String domainName){
		WhoisResult whoisResult = new WhoisResult();
		/**
		 * 预留域名
		 */
		if(RegexUtils.containsMatch(Pattern.compile("reserved"), data, 0)){
			whoisResult.setStatus("保留");
			whoisResult.setDomainName(domainName);
		}else if( data == null || data.length() == 0 || RegexUtils.containsMatch(Pattern.compile("no matching"),data,0)
				|| RegexUtils.containsMatch(Pattern.compile("out of this registry"),data,0)||RegexUtils.containsMatch(Pattern.compile("not exist"),data,0)
				|| RegexUtils.containsMatch(Pattern.compile("system error"),data,0)  ){
			//如果结果为空或包含以下内容，表示查询无记录。
			whoisResult.setStatus("未查到");
			whoisResult.setDomainName(domainName);
		}else if (RegexUtils.containsMatch(Pattern.compile("invalid parameter"),data,0)){
			whoisResult.setStatus("域名错误");
			whoisResult.setDomainName(domainName);
		}else{
			// getBytes and InputStreamReader both use the platform default charset, so the
			// encoding and decoding match.
			ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes());
        	BufferedReader bufReader = new BufferedReader(new InputStreamReader(bais));
        	try {
				String line;
				/**
				 * 循环解析
				 */
				while((line = bufReader.readLine()) != null){
					line = line.trim();
					parseLine(whoisResult, line);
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
		return whoisResult;
	}
}
