/*
 * Turns a raw WHOIS reply into a WhoisResult. parseWhois keeps the text from the first "Domain
 * Name:" label onward and returns a not-found result when nothing is left or "NOT FOUND" appears.
 * Otherwise it hands each trimmed line to parseLine, which fills at most one field per line. Each
 * call builds its own result and keeps no state between calls.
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

public class InfoWhoisClient {
    private static final String TAG = InfoWhoisClient.class.getSimpleName();

    /**
     * Labels are tried in the order below, and the first one with non-empty trimmed text after it
     * wins. A bare "Domain Name:" line therefore falls through to the later checks. A label found
     * on several lines is set each time, so the last one counts.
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

        rex = "Created On:(.*)";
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

        // [\s\S\w\W]* also matches line breaks, so the greedy match runs from the first "Domain
        // Name:" to the end of the reply, and everything above that label is dropped.
        String rex = "Domain Name:([\\s\\S\\w\\W]*)";
        whois = RegexUtils.findGroup(Pattern.compile(rex), whois, 0);

        // The domainName argument is used only on the two not-found paths; on success the name
        // comes from the reply's own "Domain Name:" line.
        if (whois == null || whois.equals("")) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // The pattern has no flags, so only the upper-case "NOT FOUND" inside the kept section is
        // detected.
        if (RegexUtils.containsMatch(Pattern.compile("NOT FOUND"), whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // getBytes and InputStreamReader both use the platform default charset, so encoding and
        // decoding match.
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
            // An IOException ends the loop early, but the fields parsed so far are still returned.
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
