package com.huawei.hwidauth.utils;

/**
 * Cleans values before they go into a service lookup: null becomes "", control characters are
 * dropped and the rest is trimmed.
 */
public final class StringSanitizer {
    private StringSanitizer() {
    }

    public static String sanitize(Object value) {
        if (value == null) {
            return "";
        }
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }
}
