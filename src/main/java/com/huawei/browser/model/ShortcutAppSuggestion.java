/*
 * Describes one fast app shown in a shortcut list, wrapping its app info with session, keyword and
 * list-position data. The launch URI, app info and suggestion flag are fixed at construction. Item
 * type, absolute position, keyword, session id and the used flag can change later through setters.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.search.appsearch.model.server.ShortcutSearchAppInfo;
import com.huawei.browser.widget.fakecardview.ItemType;

/**
 * 快应用联想信息
 *
 */
public class ShortcutAppSuggestion {
    private static final String FAST_APP_PREFIX = "hwfastapp://";

    private final String fastAppUri;

    /**
     * 应用信息
     */
    @NonNull
    private final ShortcutSearchAppInfo appInfo;

    /**
     * 是否为联想项
     */
    private final boolean suggestion;

    /**
     * 列表项类型
     */
    @Nullable
    private ItemType itemType;

    /**
     * 联想快应用的绝对位置
     */
    private int absolutePos;

    /**
     * 搜索词
     */
    @Nullable
    private String keyword;

    /**
     * 会话id
     */
    @Nullable
    private String sessionId;

    /**
     * 记录该快应用是否使用过
     */
    private boolean used;

    public ShortcutAppSuggestion(@NonNull ShortcutSearchAppInfo appInfo,
            @Nullable String sessionId, @Nullable String keyword, boolean isSug) {
        this.appInfo = appInfo;
        this.sessionId = sessionId;
        this.keyword = keyword;
        this.fastAppUri = FAST_APP_PREFIX + appInfo.getPackageName();
        this.suggestion = isSug;
    }

    /**
     * Stays 0 until setAbsolutePos is called.
     */
    public int getAbsolutePos() {
        return absolutePos;
    }

    @NonNull
    public ShortcutSearchAppInfo getAppInfo() {
        return appInfo;
    }

    public String getFastAppUri() {
        return fastAppUri;
    }

    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public boolean isLastOrSingleItem() {
        // Calling equals on the constants means a null item type simply yields false.
        return ItemType.LAST_ITEM.equals(itemType) || ItemType.SINGLE_ITEM.equals(itemType);
    }

    public boolean isSuggestion() {
        return suggestion;
    }

    /**
     * False until setUsed(true) is called; the constructor never sets it.
     */
    public boolean isUsed() {
        return used;
    }

    public void setAbsolutePos(int absolutePos) {
        this.absolutePos = absolutePos;
    }

    public void setItemType(@Nullable ItemType itemType) {
        this.itemType = itemType;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

}
