/*
 * Turns a raw WHOIS reply into a WhoisResult. parseWhois keeps the text from the first "Domain
 * Name:" onward and reports not found when that part is empty or contains "No match". Otherwise
 * parseLine reads the "Registrar:", "Expiration Date:", "Creation Date:" and "Updated Date:"
 * labels from each trimmed line. Each call starts from a fresh result.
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

public class NameWhoisClient {
    private static final String TAG = NameWhoisClient.class.getSimpleName();

    /**
     * Labels are tested in this order, and a line stops at the first one whose trimmed capture is
     * non-empty. For example, "Creation Date:  D " sets the create date to "D". A blank capture
     * lets the later labels be tried, and a label repeated on later lines overwrites the earlier
     * value.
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

        // [\s\S\w\W]* covers every character including newlines, so the greedy match keeps
        // everything from the first "Domain Name:" to the end.
        String rex = "Domain Name:([\\s\\S\\w\\W]*)";
        whois = RegexUtils.findGroup(Pattern.compile(rex), whois, 0);


        // The domainName argument is copied into the result only on the two not-found paths.
        if (whois == null || whois.equals("")) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // The "No match" marker is searched case-sensitively, and only within the kept section.
        if (RegexUtils.containsMatch(Pattern.compile("No match"), whois, 0)) {
            result.setStatus("未查到");
            result.setDomainName(domainName);
            return result;
        }

        // Both the byte conversion and the reader use the default charset; the reader exists only
        // so readLine can split lines.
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
            // An IOException stops the loop, and the fields parsed so far are returned.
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
