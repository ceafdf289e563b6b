/*
 * Turns a raw WHOIS reply into a WhoisResult. parseWhois keeps only the block between "Domain
 * Name: " and the first ">>> Last update of whois database:" marker and reports not found when
 * that block is missing or contains "No match". Otherwise parseLine maps the "Registrar:",
 * "Expiration Date:", "Creation Date:" and "Updated Date:" lines onto result fields. Nothing is
 * kept between calls.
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

public class NetWhoisClient {
    private static final String TAG = NetWhoisClient.class.getSimpleName();

    /**
     * Stops at the first label, in the order below, whose trimmed value is non-empty. A blank
     * value falls through to the remaining labels, and a later line with the same label overwrites
     * the earlier value.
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

        rex = "Updated Date:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setUpdateDate(temp);
            return;
        }


    }

    public WhoisResult parseWhois(String whois, String domainName) {
        WhoisResult result = new WhoisResult();

        // The match needs a space after "Domain Name:" and ends at the first marker because
        // [\s\S]*? is lazy. If the marker is absent the pattern cannot match and the reply is
        // reported as not found. The marker line stays in the block but matches no label.
        String rex = "Domain Name: ([\\s\\S]*?)>>> Last update of whois database:";
        whois = RegexUtils.findGroup(Pattern.compile(rex), whois, 0);

        // The caller's domainName is used only on the not-found paths.
        if (whois == null || whois.equals("")) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // The "No match" check is case-sensitive and sees only the kept block.
        if (RegexUtils.containsMatch(Pattern.compile("No match"), whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // getBytes and InputStreamReader both use the default charset; the reader is only there to
        // split lines.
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
            // A read failure still returns the fields set so far.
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
