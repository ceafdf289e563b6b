/*
 * Turns a raw WHOIS reply into a WhoisResult. parseWhois keeps everything from the first "Domain
 * Name:" label and returns a not-found result if that is empty or contains "NOT FOUND". Otherwise
 * parseLine reads each trimmed line and sets at most one field from the "Sponsoring Registrar:",
 * "Expiration Date:", "Creation Date:" and "Last Updated On:" labels. Every call starts a new
 * result.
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

public class SoWhoisClient {
    private static final String TAG = SoWhoisClient.class.getSimpleName();

    /**
     * Each line ends at the first label below whose trimmed capture is non-empty. A blank capture
     * moves on to the next label, and an unmatched line is ignored. When a label repeats, the last
     * line's value stays.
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
        rex = "Sponsoring Registrar:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setRegistrar(temp);
            return;
        }
        rex = "Expiration Date:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setExpireDate(temp);
            return;
        }

        rex = "Creation Date:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setCreateDate(temp);
            return;
        }

        rex = "Last Updated On:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setUpdateDate(temp);
            return;
        }


    }

    public WhoisResult parseWhois(String whois, String domainName) {
        WhoisResult result = new WhoisResult();

        // The greedy class spans newlines, so the kept text runs from the first "Domain Name:" to
        // the very end of the reply.
        String rex = "Domain Name:([\\s\\S\\w\\W]*)";
        whois = RegexUtils.findGroup(Pattern.compile(rex), whois, 0);

        // The caller's domainName is written only here and in the "NOT FOUND" branch below.
        if (whois == null || whois.equals("")) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // Matching is case-sensitive and limited to the kept text.
        if (RegexUtils.containsMatch(Pattern.compile("NOT FOUND"), whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // getBytes and InputStreamReader share the default charset, so the decode matches the
        // encode.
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
            // If reading fails, the loop stops and the fields parsed so far are still returned.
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
