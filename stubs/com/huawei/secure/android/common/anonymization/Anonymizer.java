// Stand-in for the unserved secure-component library: masks identifiers before they are logged or reported.
package com.huawei.secure.android.common.anonymization;

public class Anonymizer {
    private static final char MASK = '*';

    /** Keeps the first and last 4 characters of a device id (fewer for short ids) and masks the rest. */
    public static String maskImeiImsi(String id) {
        if (id == null || id.isEmpty()) {
            return "";
        }
        int keep = Math.min(4, id.length() / 4);
        return maskCommonString(id, keep, keep);
    }

    /** Keeps the first head and last tail characters and masks the rest. */
    public static String maskCommonString(String text, int head, int tail) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        int h = Math.max(0, Math.min(head, text.length()));
        int t = Math.max(0, Math.min(tail, text.length() - h));
        StringBuilder sb = new StringBuilder(text.length());
        sb.append(text, 0, h);
        for (int i = h; i < text.length() - t; i++) {
            sb.append(MASK);
        }
        sb.append(text, text.length() - t, text.length());
        return sb.toString();
    }
}
