/*
 * Turns a raw WHOIS reply into a WhoisResult. parseWhois keeps the text from the first "Domain
 * Name:" label to the end and returns a not-found result when that is empty or contains "NOT
 * FOUND". Otherwise it walks the section line by line, and parseLine maps the labels "Registrar:"
 * and the "Domain … Date:" forms onto result fields. No state outlives a call.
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

public class MeWhoisClient {
    private static final String TAG = MeWhoisClient.class.getSimpleName();

    /**
     * Checks run top to bottom and return after the first label whose trimmed capture is
     * non-empty; for example, "Registrar:   X  " sets the registrar to "X". An empty capture moves
     * on to the next label, and an unmatched line changes nothing.
     */
    private void parseLine(WhoisResult result, String line) {
        String rex;
        String temp;

        rex = "Domain Name:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setDomainName(temp);
            return;
        }
        rex = "Registrar:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setRegistrar(temp);
            return;
        }
        rex = "Domain Expiration Date:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setExpireDate(temp);
            return;
        }

        rex = "Domain Create Date:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setCreateDate(temp);
            return;
        }

        rex = "Domain Last Updated Date:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setUpdateDate(temp);
            return;
        }


    }

    public WhoisResult parseWhois(String whois, String domainName) {
        WhoisResult result = new WhoisResult();

        // The character class also matches newlines, so the greedy match reaches the end of the
        // reply instead of stopping at the first line.
        String rex = "Domain Name:([\\s\\S\\w\\W]*)";
        whois = RegexUtils.findGroup(Pattern.compile(rex), whois, 0);

        // On either not-found path the result carries the caller's domainName, since no name could
        // be read from the reply.
        if (whois == null || whois.equals("")) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        if (RegexUtils.containsMatch(Pattern.compile("NOT FOUND"), whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // The section is re-read through a reader only to split it with readLine; both conversions
        // use the default charset.
        ByteArrayInputStream istream = new ByteArrayInputStream(whois.getBytes());
        BufferedReader br = new BufferedReader(new InputStreamReader(istream));

        try {

            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                parseLine(result, line.trim());
            }

        } catch (IOException e) {
            // On an IOException the partly filled result is still returned after the reader is
            // closed in finally.
            Log.e(TAG, "IO ERROR");
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                Log.e(TAG, "IO ERROR");
                e.printStackTrace();
            }
        }

        return result;
    }
}
