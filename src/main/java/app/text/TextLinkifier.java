/*
 * Turns plain text into simple HTML by regex replaceAll steps in a fixed order: emails, web
 * addresses, @mentions and line breaks become markup, and the episode variant also links
 * timestamps to an app URL carrying the episode id and the matched time. Text already containing a
 * tag is returned as is, apart from timestamp links in the episode variant.
 */
package app.text;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TextLinkifier {

    private static final Pattern HTML_TAG = Pattern.compile("<.+/?>");
    private static final Pattern HTML_CODES = Pattern.compile("&\\w+;");
    /**
     * Matches any angle-bracket pair with content, such as <b> or <br/>, and decides whether input
     * counts as HTML.
     */
    private static final Pattern HTML_PATTERN = Pattern.compile("<[^>]+>");

    public static String linkify(String text) {
        if (TextUtils.isEmpty(text)) return "";
        boolean find =HTML_PATTERN.matcher(text).find();
        // already contains HTML tags
        if (find) {
            return text;
        }

        // Escaping before any anchor is inserted keeps characters like < or & in the text from
        // forming markup, while the inserted anchors stay intact.
        text = TextUtils.htmlEncode(text);

        // Emails run before the mention rule, whose (?<!\w) lookbehind skips an @ preceded by a
        // word character, as in an email, and whose (?![^<]*</a>) lookahead skips an @ inside
        // existing anchor text.
        text = text.replaceAll(
                "([\\w.%+-]+@[\\w.-]+\\.[A-Za-z]{2,6})",
                "<a href='mailto:$1'>$1</a>");

        text = text.replaceAll(
                "(((https?\\:\\/\\/)|(www\\.))(\\S+))",
                "<a href='$1'>$1</a>");
        // mentions to twitter names
        text = text.replaceAll(
                "(?<!\\w)@(\\w+)(?![^<]*</a>)",
                "<a href='https://twitter.com/$1'>@$1</a>");
        // convert newlines into <br>
        text = text.replaceAll(
                "[\\n\\r]+\\s*",
                "<br>");
        return text;
    }

    public static String linkifyWithEpisodeId(String text, String eid) {
        if (TextUtils.isEmpty(text)) return "";
        boolean find =HTML_PATTERN.matcher(text).find();
        // already contains HTML tags
        if (find) {
            // Timestamps are 1 or 2 digits plus one or two :dd groups, e.g. 1:05 or 01:02:03.
            // String.format fills %s with eid while $1 stays for replaceAll, so with eid 42 the
            // text 1:05 becomes an anchor whose URL carries 42 and 1:05.
            String ticker = "<a href='https://app.example/episode/play/extend?eid=%s&_ht=$1&play=1'>$1</a>";
            text = text.replaceAll(
                    "([0-9]{1,2}(:[0-9]{1,2}){1,2})",
                    String.format(ticker, eid));
            return text;
        }

        text = TextUtils.htmlEncode(text);

        text = text.replaceAll(
                "([\\w.%+-]+@[\\w.-]+\\.[A-Za-z]{2,6})",
                "<a href='mailto:$1'>$1</a>");

        text = text.replaceAll(
                "(((https?\\:\\/\\/)|(www\\.))(\\S+))",
                "<a href='$1'>$1</a>");
        // mentions to twitter names
        text = text.replaceAll(
                "(?:[^\\w]+)@(\\w+)",
                "<a href='https://twitter.com/$1'>@$1</a>");
        // convert newlines into <br>
        text = text.replaceAll(
                "[\\n\\r]+\\s*",
                "<br>");

        String ticker = "<a href='https://app.example/episode/play/extend?eid=%s&_ht=$1&play=1'>$1</a>";
        text = text.replaceAll(
                "([0-9]{1,2}(:[0-9]{1,2}){1,2})",
                String.format(ticker, eid));

        return text;
    }

}
