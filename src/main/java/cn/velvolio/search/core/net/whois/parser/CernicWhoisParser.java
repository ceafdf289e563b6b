/*
 * Builds a WhoisResult from an HTML whois page. parseWhois cuts out the first <PRE>...</PRE>
 * block, splits it into lines and hands each trimmed line to parseLine, which writes into the
 * shared result. parseLine tries its patterns in a fixed order and returns at the first one that
 * yields non-empty text, so each line sets at most one field. When no <PRE> block is found, the
 * result gets a not-found status and a domain name taken from a <font> element instead.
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
 * CERNIC whois解析器
 */
public class CernicWhoisParser {

    private static final String TAG = CernicWhoisParser.class.getSimpleName();

    /**
     * 按行解析
     * 
     * @param result
     *            WhoisResult
     * @param line
     *            行
     */
    private void parseLine(WhoisResult result, final String line) {
        // The capture is greedy up to the last "</a>" on the line, so "Domain Name: <a
        // href=x>abc.cn</a>" yields "abc.cn".
        String regex = "Domain Name: <a[^>]*>(.*)</a>"; // Domain name
        String domainName = RegexUtils.findGroup(Pattern.compile(regex), line, 1).trim();
        if (domainName.length() > 0) {
            result.setDomainName(domainName);
            return;
        }
        // Anchored at the start of the line, so "Some Org (DOM)" yields "Some Org".
        regex = "^(.*)\\(DOM\\)"; // Registrar
        String registrar = RegexUtils.findGroup(Pattern.compile(regex), line, 1).trim();
        if (registrar.length() > 0) {
            result.setRegistrar(registrar);
            return;
        }
        // The leading "." needs at least one character before the tag. A line that starts with "<a
        // href=mailto" therefore falls through to the e-mail check, while "Admin <a
        // href=mailto:..." yields "Admin".
        regex = "(.[^<]*)<a href=mailto"; // Name
        String contact = RegexUtils.findGroup(Pattern.compile(regex), line, 1).trim();
        if (contact.length() > 0) {
            result.setContact(contact);
            return;
        }
        regex = "mailto:(.[^>]*)"; // E-mail
        String email = RegexUtils.findGroup(Pattern.compile(regex), line, 1).trim();
        if (email.length() > 0) {
            result.setEmail(email);
            return;
        }
        regex = "Record created on (.*)"; // Record Create-Date
        String createDate = RegexUtils.findGroup(Pattern.compile(regex), line, 1).trim();
        if (createDate.length() > 0) {
            result.setCreateDate(createDate);
            return;
        }
        regex = "Record last updated on (.*)"; // Record Update-Date
        String updateDate = RegexUtils.findGroup(Pattern.compile(regex), line, 1).trim();
        if (updateDate.length() > 0) {
            result.setUpdateDate(updateDate);
            return;
        }
        // Group 0 keeps the whole match, including any "+86-" or "086-" prefix, for example
        // "+86-010-12345678". Because it only needs a hyphen after two or three digits, it runs
        // after the date checks, whose dates would match it too.
        regex = "([+]?((86-)|(086-)))?((0?\\d{3})|([1,2]{1}\\d{1}))-(.*)$"; // Phone-Number
        String phone = RegexUtils.findGroup(Pattern.compile(regex), line, 0).trim();
        if (phone.length() > 0) {
            result.setPhone(phone);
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
        // 取有效数据
        final String groupRegex = "<PRE>([\\s\\S]*?)</PRE>";
        // The match is lazy, so when a page holds several <PRE> blocks only the first one is
        // parsed.
        String validWhois = RegexUtils.findGroup(Pattern.compile(groupRegex), whois, 1);
        // 找不到这一段就是未找到
        if (validWhois != null && !validWhois.equals("")) {
            // 按行读
            ByteArrayInputStream bais = new ByteArrayInputStream(validWhois.getBytes());
            BufferedReader in = new BufferedReader(new InputStreamReader(bais));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    parseLine(result, line.trim());
                }
                // This runs after every line has been read, so it replaces any registrar taken
                // from a "(DOM)" line. An IOException in the loop skips it.
                result.setRegistrar("CERNIC");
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
        } else {
            result.setStatus("未找到");
            // The whole page is searched here, and the first <font> element supplies the domain
            // name.
            result.setDomainName(RegexUtils.findGroup(Pattern.compile("<font[^>]*>(.*)</font>"), whois, 1));
        }
        return result;
    }

}
