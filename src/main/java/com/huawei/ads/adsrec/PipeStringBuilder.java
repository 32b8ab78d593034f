/*
 * Joins non-empty parts with "|" and carries two separate int fields, count and level, which the
 * joining never reads or changes.
 */
package com.huawei.ads.adsrec;

import android.text.TextUtils;

public class PipeStringBuilder {
    private StringBuilder sb;

    private int count;

    private int level;

    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    /**
     * append Part, split by "|".
     */
    public void appendPart(final String part) {
        // Null or empty parts are skipped, so no empty segment such as "a||b" can appear.
        if (TextUtils.isEmpty(part)) {
            return;
        }

        if (sb == null) {
            sb = new StringBuilder(part);
        } else {
            sb.append("|").append(part);
        }
    }

    public String toJoinedString() {
        // Returns null, not "", when no part was ever appended.
        return (sb == null) ? null : sb.toString();
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
