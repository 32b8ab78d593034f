/*
 * Pairs a hot-list entry with its display position and an item type. Equality and hashing use the
 * entry and the position and ignore the type.
 */
package com.huawei.feedskit.hotlist.repository;

import java.util.Objects;
import java.util.Optional;

public class HotListRecord {
    private final ZalneLix zalneLix;

    private final int position;

    private final int type;

    public HotListRecord(int type, int position, ZalneLix zalneLix) {
        this.type = type;
        this.position = position;
        this.zalneLix = zalneLix;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        HotListRecord hotListRecord = (HotListRecord) obj;
        // A record with no entry equals only itself, because the identity check above runs first.
        if (this.zalneLix == null) {
            return false;
        }
        return this.zalneLix.equals(hotListRecord.getZalneLix()) && this.position == hotListRecord.getPosition();
    }

    public ZalneLix getZalneLix() {
        return zalneLix;
    }

    /**
     * Returns ZalneLix.TYPE_NONE (-1) when there is no entry.
     */
    public int getZalneLixType() {
        return this.zalneLix == null ? ZalneLix.TYPE_NONE : this.zalneLix.getType();
    }

    public String getZalneLixUniqueId() {
        return Optional.ofNullable(this.zalneLix).map(ZalneLix::getThirdHotListUd).orElse("");
    }

    public int getPosition() {
        return position;
    }

    /**
     * With hasSticky, any position of 0 or less gives "" and position 3 gives "3". Without it,
     * positions are one-based, so 0 gives "1".
     */
    public String getPositionStr(boolean hasSticky) {
        if (hasSticky) {
            return this.position <= 0 ? "" : String.valueOf(this.position);
        }
        return String.valueOf(this.position + 1);
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.position, this.zalneLix);
    }
}
