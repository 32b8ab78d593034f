/*
 * Gives the MECARD and Wi-Fi parsers a two-step decode. splitFields cuts text at unescaped
 * semicolons but leaves each escape pair in place, and unescape later removes the backslashes from
 * one value. So "S:a\;b;P:x;;" splits into "S:a\;b" and "P:x", and unescape turns "a\;b" into
 * "a;b".
 */
package com.huawei.browser.qrcodescan.parse.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits "KEY:value;KEY:value;" texts where a backslash escapes the next character.
 */
final class ParserUtils {
    private ParserUtils() {
    }

    static List<String> splitFields(String text) {
        List<String> fields = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean escaped = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (escaped) {
                current.append('\\').append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == ';') {
                // Empty fields are dropped, so the closing ";;" adds nothing.
                if (current.length() > 0) {
                    fields.add(current.toString());
                }
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            fields.add(current.toString());
        }
        return fields;
    }

    static String unescape(String value) {
        StringBuilder result = new StringBuilder(value.length());
        boolean escaped = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The backslash is removed and the character after it is kept as it is, so a double
            // backslash yields one. A lone backslash at the end disappears.
            if (!escaped && c == '\\') {
                escaped = true;
                continue;
            }
            result.append(c);
            escaped = false;
        }
        return result.toString();
    }
}
