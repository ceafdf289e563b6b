/*
 * Turns a raw WHOIS reply into a WhoisResult, including registrant name and email. parseWhois
 * keeps only the block from the first "Domain ID:" to the first "DNSSEC:" and reports not found
 * when that block is missing or contains "NOT FOUND". Otherwise parseLine reads each trimmed line
 * and sets at most one field per line. Each call builds a fresh result.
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

public class OrgWhoisClient {
    private static final String TAG = OrgWhoisClient.class.getSimpleName();

    /**
     * The seven labels are tried top to bottom, and the first with a non-empty trimmed value wins.
     * For example, "Registrant Email:  e " sets the email to "e", while a bare "Registrant Email:"
     * falls through to the date labels and changes nothing. Repeated labels overwrite, so the last
     * line wins.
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
        rex = "Registrant Name:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setRegistrant(temp);
            return;
        }
        rex = "Registrant Email:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setEmail(temp);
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

        rex = "Expiration Date:(.*)";
        temp = RegexUtils.findGroup(Pattern.compile(rex), line, 1).trim();
        if (temp.length() > 0) {
            result.setExpireDate(temp);
            return;
        }


    }

    public WhoisResult parseWhois(String whois, String domainName) {
        WhoisResult result = new WhoisResult();

        // [\s\S]*? is lazy, so the block ends at the first "DNSSEC:". The "Domain Name:" line must
        // sit between the two markers to be parsed. Without both markers the pattern cannot match
        // and the reply is reported as not found.
        String rex = "Domain ID:([\\s\\S]*?)DNSSEC:";
        whois = RegexUtils.findGroup(Pattern.compile(rex), whois, 0);

        // domainName from the caller is stored only when the reply is treated as not found;
        // otherwise the name comes from the block.
        if (whois == null || whois.equals("")) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // Only the upper-case "NOT FOUND" inside the kept block is detected.
        if (RegexUtils.containsMatch(Pattern.compile("NOT FOUND"), whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // Both conversions use the default charset; the reader exists to split the block with
        // readLine.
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
            // After an IOException the partly filled result is returned once finally has closed
            // the reader.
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
