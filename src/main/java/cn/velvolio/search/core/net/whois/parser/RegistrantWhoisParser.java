/*
 * Classifies a whois reply by searching the whole text for fixed phrases. parseWhois checks
 * reserved phrases first, then not-found phrases, then "invalid parameter". At the first hit it
 * returns early with a status and the caller's domainName. Only a reply with none of these phrases
 * is read line by line through parseLine into the shared WhoisResult. parseLine tries its labels
 * in order and stops at the first non-empty value, so each line fills at most one field.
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
 * whois解析器，含注册人信息
 */
public class RegistrantWhoisParser {

    private static final String TAG = RegistrantWhoisParser.class.getSimpleName();

    /**
     * 按行解析
     * 
     * @param result
     *            WhoisResult
     * @param line
     *            行
     */
    private void parseLine(WhoisResult result, final String line) {
        // Domain name
        String tmp = RegexUtils.findGroup(Pattern.compile("Domain Name:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setDomainName(tmp);
            return;
        }

        // Registrant
        tmp = RegexUtils.findGroup(Pattern.compile("Registrant:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setRegistrant(tmp);
            return;
        }
        // Domain registrar
        tmp = RegexUtils.findGroup(Pattern.compile("Sponsoring Registrar:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setRegistrar(tmp);
            return;
        }
        // Domain email
        tmp = RegexUtils.findGroup(Pattern.compile("Registrant Contact Email:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setEmail(tmp);
            return;
        }
        // Domain createDate
        tmp = RegexUtils.findGroup(Pattern.compile("Registration Date:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setCreateDate(tmp.trim());
            return;
        }
        // Domain expireDate
        tmp = RegexUtils.findGroup(Pattern.compile("Expiration Date:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setExpireDate(tmp.trim());
            return;
        }
    }

    /**
     * 解析whois
     * 
     * @param whois
     *            whois
     * @param domainName
     *            域名
     * @return WhoisResult
     */
    public WhoisResult parseWhois(String whois, String domainName) {
        WhoisResult result = new WhoisResult();
        Pattern p;
        // 保留域名
        p = Pattern.compile("the domain you want to register is reserved");
        // Checks run in this order, so a reply containing both a reserved phrase and "no matching
        // record" is reported as reserved.
        if (RegexUtils.containsMatch(p, whois, 0)) {
            result.setStatus("保留");
            result.setDomainName(domainName);
            return result;
        }
        p = Pattern.compile("The domain you requested is in the reserved list");
        if (RegexUtils.containsMatch(p, whois, 0)) {
            result.setStatus("保留");
            result.setDomainName(domainName);
            return result;
        }

        // 未找到域名
        p = Pattern.compile("no matching record");
        // Patterns are compiled without flags, so matching is case-sensitive and "No matching
        // record" would not hit this check.
        if (RegexUtils.containsMatch(p, whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }
        p = Pattern.compile("out of this registry");
        if (RegexUtils.containsMatch(p, whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }
        p = Pattern.compile("not exist");
        if (RegexUtils.containsMatch(p, whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }
        p = Pattern.compile("system error");
        // A reply that reports "system error" gets the same not-found status as a missing record.
        if (RegexUtils.containsMatch(p, whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // 域名错误
        p = Pattern.compile("invalid parameter");
        // This check comes last, so a reply containing both "not exist" and "invalid parameter"
        // gets the not-found status instead.
        if (RegexUtils.containsMatch(p, whois, 0)) {
            result.setStatus("域名错误");
            result.setDomainName(domainName);
            return result;
        }

        // 按行读
        ByteArrayInputStream bais = new ByteArrayInputStream(whois.getBytes());
        BufferedReader in = new BufferedReader(new InputStreamReader(bais));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                parseLine(result, line.trim());
            }
        } catch (IOException e) {
            Log.e(TAG, "IO ERROR");
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                Log.e(TAG, "IO ERROR");
                e.printStackTrace();
            }
        }
        return result;
    }

}
