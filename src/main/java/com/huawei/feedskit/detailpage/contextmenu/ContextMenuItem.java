/*
 * Holds one menu entry: an action code, a display title, an optional string extra and an optional
 * byte payload. The byte payload is copied when set and copied again when read.
 */
package com.huawei.feedskit.detailpage.contextmenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 上下文菜单项
 */
public class ContextMenuItem {
    @Nullable
    private byte[] mExtraByteArray;
    private String mTitle;
    @Nullable
    private String mExtra;
    int mActionCode;

    public ContextMenuItem(int actionCode, String title) {
        mActionCode = actionCode;
        mTitle = title;
    }

    public ContextMenuItem(int actionCode, String title, String extra) {
        mActionCode = actionCode;
        mTitle = title;
        mExtra = extra;
    }

    int getActionCode() {
        return mActionCode;
    }

    @Nullable
    String getExtra() {
        return mExtra;
    }

    /**
     * Returns a copy, or an empty array when nothing was set, so callers can test length without a
     * null check.
     */
    @NonNull
    public byte[] getExtraByteArray() {
        if (mExtraByteArray != null) {
            return mExtraByteArray.clone();
        }
        return new byte[0];
    }

    String getTitle() {
        return mTitle;
    }

    /**
     * A null argument is ignored and keeps any earlier payload.
     */
    public void setExtraByteArray(byte[] extraByteArray) {
        if (extraByteArray != null) {
            mExtraByteArray = extraByteArray.clone();
        }
    }
}
