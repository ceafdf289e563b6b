/*
 * Parses a plain-text whois reply. The useful section starts at "Domain Name: " and ends at the
 * first ">>> Last update of whois database:" marker. parseWhois reports the domain as not found
 * when that section is missing or contains "No match". Otherwise it passes each trimmed line of
 * the section to parseLine, which fills the shared WhoisResult. parseLine checks its labels in
 * order and returns after the first non-empty value.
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
 * whois解析器，有效数据以">>> Last update of whois database:"结尾
 */
public class LastUpdateWhoisParser {

    private static final String TAG = LastUpdateWhoisParser.class.getSimpleName();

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
        // Each value is trimmed before the emptiness test, so a label followed only by spaces
        // counts as no match and the line falls through to the next label.
        if (tmp.length() > 0) {
            // This is called again for every later "Domain Name:" line in the section.
            result.setDomainName(tmp);
            return;
        }
        // Domain registrar
        tmp = RegexUtils.findGroup(Pattern.compile("Sponsoring Registrar:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setRegistrar(tmp.trim());
            return;
        }
        // Domain expireDate
        tmp = RegexUtils.findGroup(Pattern.compile("Expiration Date:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setExpireDate(tmp.trim());
            return;
        }
        // Domain createDate
        tmp = RegexUtils.findGroup(Pattern.compile("Creation Date:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setCreateDate(tmp.trim());
            return;
        }
        // Domain updateDate
        tmp = RegexUtils.findGroup(Pattern.compile("Updated Date:(.*)"), line, 1).trim();
        if (tmp.length() > 0) {
            result.setUpdateDate(tmp.trim());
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
        // The lazy match ends at the first marker. Group 0 keeps the "Domain Name: " prefix, so
        // the first line of the section still reaches the domain-name pattern.
        final String groupRegex = "Domain Name: ([\\s\\S]*?)>>> Last update of whois database:";
        String validWhois = RegexUtils.findGroup(Pattern.compile(groupRegex), whois, 0);
        // 找不到这一段就是未找到
        if (validWhois == null || validWhois.equals("")) {
            // Both not-found branches put the caller's domainName into the result, because nothing
            // was parsed from the reply.
            result.setStatus("未查到");
            result.setDomainName(domainName);
        } else if (RegexUtils.containsMatch(Pattern.compile("No match"), validWhois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
        } else {
            // 按行读
            ByteArrayInputStream bais = new ByteArrayInputStream(validWhois.getBytes());
            BufferedReader in = new BufferedReader(new InputStreamReader(bais));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    // The lines are trimmed, so labels with leading spaces such as "   Creation
                    // Date: x" still match.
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
        }
        return result;
    }

}
