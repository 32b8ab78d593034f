/*
 * Wraps the server's orphan-bookmark display switch, which defaults to closed (0) when the key is
 * absent.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class BookmarkConfig {
    /**
     * 孤儿书签显示能力开关，1开 0关
     */
    public static final int OPEN_ORPHAN_SHOW_SWITCH = 1;

    public static final int CLOSE_ORPHAN_SHOW_SWITCH = 0;

    @SerializedName("orphanShowSwitch")
    private int orphanShowSwitch = CLOSE_ORPHAN_SHOW_SWITCH;

    public int getOrphanShowSwitch() {
        return orphanShowSwitch;
    }

    /**
     * True only for exactly 1; any other value, such as 2 or a negative number, counts as closed.
     */
    public boolean isOrphanBookmarkSwitchOpen() {
        return orphanShowSwitch == OPEN_ORPHAN_SHOW_SWITCH;
    }

    public void setOrphanShowSwitch(int orphanShowSwitch) {
        this.orphanShowSwitch = orphanShowSwitch;
    }
}
