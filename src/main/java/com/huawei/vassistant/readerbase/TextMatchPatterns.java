/*
 * Builds a public, ordered list of compiled regular expressions that find URLs, IP-based FTP
 * addresses, short links, version numbers, email addresses and dotted capitalised abbreviations in
 * text. The static block fills the list when the class is initialised, and insertion order is list
 * order. Every scheme pattern accepts the full-width colon "：" as well as ":" after the protocol
 * name.
 */
package com.huawei.vassistant.readerbase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TextMatchPatterns {
    /**
     * A mutable ArrayList, filled only by the static initialiser below.
     */
    public static final List<Pattern> patterns = new ArrayList<>();

    /**
     * Matches ftp or ftps with a user:password pair, an IPv4 host and a port, then at least one
     * path segment; the octet alternatives keep the first octet in 1 to 255 and the port in 0 to
     * 65535.
     */
    private static final Pattern ftpUrlWithIpAndAuthPattern = Pattern.compile(
            "([fF][tT][pP][sS]?[:：]//[a-zA-Z]\\w{2,}\\:\\w{3,}@(?:(?:1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])(?:\\.(" +
                    "1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)){3})\\:(?:\\d|[1-9]\\d{1,3}|[1-5]\\d{4}|6[0-4]\\d{3}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5])(?:/\\w+)+)");

    private static final Pattern webUrlPattern = Pattern.compile(
            "((?:[hH][tT]|[fF])[tT][pP][sS]?[:：]//(?:[a-zA-Z0-9-]+\\.)+(?:com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk|cn|CN|cc|tw|de|au|sg|hk|ei|fr|me|im)" +
                    "(?![a-zA-Z])(?:\\:[0-9][0-9]*)?(?:\\:[0-9][0-9]*)?(?:\\.?/(?:(?:[a-zA-Z0-9@！!.,;?'\\|*:\\\\+&amp;%$#=~_-]|//)*[a-zA-Z0-9&%$#=~_-])?)*)");

    /**
     * http(s) URLs whose path begins with /svn; segments may contain spaces and CJK characters in
     * U+4E00 to U+9FA5.
     */
    private static final Pattern svnUrlPattern = Pattern.compile(
            "([hH][tT][tT][pP][sS]?[:：]//[^/]+/svn(?:/[a-zA-Z0-9.,;?'*:+&amp;%$#=~_ \\x{4E00}-\\x{9FA5}-]*)*)");

    /**
     * Like webUrlPattern, but the scheme is optional, so bare domains such as "example.com/path"
     * match.
     */
    private static final Pattern domainUrlPattern = Pattern.compile(
            "((?:(?:[hH][tT]|[fF])[tT][pP][sS]?[:：]//)?(?:[a-zA-Z0-9-]+\\.)+(?:com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk|cn|CN|cc|tw|de|au|sg|hk|ei|fr|me|im)" +
                    "(?![a-zA-Z])(?:\\:[0-9][0-9]*)?(?:\\.?/[a-zA-Z0-9.,;?'\\|*:\\\\+&amp;%$#=~_-]*)*)");

    /**
     * ftp or ftps to a bare IPv4 host, with no credentials, port or path.
     */
    private static final Pattern ftpIpUrlPattern = Pattern.compile("([fF][tT][pP][sS]?[:：]//(?:(?:1\\d{2}|2[0-4]\\d|" +
            "25[0-5]|[1-9]\\d|[1-9])(?:\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)){3}))");

    /**
     * Any scheme-prefixed host without a TLD check; the possessive *+ quantifiers stop
     * backtracking into host or path segments.
     */
    private static final Pattern genericUrlPattern = Pattern.compile(
            "((?:[hH][tT]|[fF])[tT][pP][sS]?[:：]//(?:[a-zA-Z0-9-]+\\.)*+[a-zA-Z0-9-]+(?:/[a-zA-Z0-9]+)*+(?:[/a-zA-Z0-9.,;?'\\|*:\\\\+&amp;%$#=~_-]*)*)");

    /**
     * Literal "t.cn" followed directly by letters or digits.
     */
    private static final Pattern shortLinkPattern = Pattern.compile("(t\\.cn[0-9a-zA-Z]+)");

    /**
     * A listed-TLD host with an optional 4-digit port and path, followed by a required "?" and
     * key=value pairs joined by "&".
     */
    private static final Pattern urlWithQueryPattern = Pattern.compile(
            "((?:[hH][tT][tT][pP][sS]?[:：]//)?(?:[a-zA-Z0-9-\\\\]+\\.)+(?:com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk|cn|CN|cc|tw|de|au|sg|hk|ei|fr|me|im)(?![a-zA-Z])(?:\\:\\d{4})?(?:/[a-zA-Z0-9.,;?'\\|*:\\\\+&amp;%$#=~_-]*)*\\?(?:[a-zA-Z0-9]*=[a-zA-Z0-9.,;?'*:+%$#=~_\\x{4E00}-\\x{9FA5}-]*&?)*)");

    /**
     * Either dotted number groups such as "1.2.3", or a number and dot not followed by two or more
     * spaces: "3. x" yields "3.", while "3.  x" does not match.
     */
    private static final Pattern versionNumberPattern = Pattern.compile(
            "((?:[0-9]+(?:\\.[0-9]+)+)|(?:[0-9]+\\.(?!\\s{2,})))");

    /**
     * One or more capitalised words, each ending in a dot, such as "U.S.", and not followed by two
     * or more spaces.
     */
    private static final Pattern acronymPattern = Pattern.compile("((?:[A-Z]+[a-z]*\\.)+(?!\\s{2,}))");

    /**
     * Email addresses that also accept full-width digits, letters, "＠" and "．"; the local part may
     * contain "*" or "＊", and the last domain label must be letters only.
     */
    private static final Pattern emailPattern = Pattern.compile("([0-9\\x{FF10}-\\x{FF19}a-z\\x{FF41}-\\x{FF5a}A-Z" +
            "\\x{FF21}-\\x{FF3a}*＊][0-9\\x{FF10}-\\x{FF19}a-z\\x{FF41}-\\x{FF5a}A-Z\\x{FF21}-\\x{FF3a}*＊]*?[0-9\\x{FF10}" +
            "-\\x{FF19}a-z\\x{FF41}-\\x{FF5a}A-Z\\x{FF21}-\\x{FF3a}*＊.．_－—-]*?[＠@][0-9\\x{FF10}-\\x{FF19}a-z\\x{FF41}" +
            "-\\x{FF5a}A-Z\\x{FF21}-\\x{FF3a}.．_－—-]+(?:[.．][a-z\\x{FF41}-\\x{FF5a}A-Z\\x{FF21}-\\x{FF3a}]+" +
            "(?![0-9\\x{FF10}-\\x{FF19}a-z\\x{FF41}-\\x{FF5a}A-Z\\x{FF21}-\\x{FF3a}])))");

    static {
        // The IP-and-credentials FTP form is added before the broader URL forms, and emailPattern
        // is added before acronymPattern.
        patterns.add(ftpUrlWithIpAndAuthPattern);
        patterns.add(webUrlPattern);
        patterns.add(svnUrlPattern);
        patterns.add(domainUrlPattern);
        patterns.add(ftpIpUrlPattern);
        patterns.add(genericUrlPattern);
        patterns.add(shortLinkPattern);
        patterns.add(urlWithQueryPattern);
        patterns.add(versionNumberPattern);
        patterns.add(emailPattern);
        patterns.add(acronymPattern);
    }
}
