/*
 * Keeps the default feed channel's id and its index in the channel list in static fields, backed
 * by the preference store. The getters fill the fields from preferences on first use, and
 * updateDefaultChannelIdAndPos overwrites both the fields and the preferences from a fresh channel
 * list. A shared flag makes sure preferences are read at most once per process, and not at all
 * once an update has run. Every public method is synchronized on the class, so reads and updates
 * never interleave.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;

import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultChannelManager {
    private static String sDefaultChannelId = "";
    private static int sDefaultChannelPos = 0;
    /**
     * Becomes true once the fields hold a value, either loaded from preferences or written by an
     * update, and is never reset.
     */
    private static final AtomicBoolean DEFAULT_CHANNEL_IS_SET = new AtomicBoolean(false);

    public static synchronized String getDefaultChannelId() {
        // The first call in the process, before any update, reads the persisted id and position into
        // the fields. This also sets the flag, so getDefaultChannelPos will not read preferences after this.
        if (DEFAULT_CHANNEL_IS_SET.compareAndSet(false, true)) {
            loadDefaultChannelFromPreferences();
        }
        return sDefaultChannelId;
    }

    /**
     * Behaves like getDefaultChannelId, so whichever getter runs first does the one preference
     * read for both fields.
     */
    public static synchronized int getDefaultChannelPos() {
        if (DEFAULT_CHANNEL_IS_SET.compareAndSet(false, true)) {
            loadDefaultChannelFromPreferences();
        }
        return sDefaultChannelPos;
    }

    private static void loadDefaultChannelFromPreferences() {
        sDefaultChannelId = NewsFeedPreferenceManager.getInstance().getDefaultChannelId();
        sDefaultChannelPos = NewsFeedPreferenceManager.getInstance().getDefaultChannelPos();
    }

    /**
     * Only reached from the synchronized update, so the class lock is held; the fields change
     * before the preferences are saved.
     */
    private static void putDefaultChannelIdAndPosToCache(String channelId, int pos) {
        sDefaultChannelId = channelId;
        sDefaultChannelPos = pos;
        NewsFeedPreferenceManager.getInstance().saveDefaultChannelId(channelId);
        NewsFeedPreferenceManager.getInstance().saveDefaultChannelPos(pos);
    }

    /**
     * Uses the first entry flagged default, and its index counts null entries too. For example,
     * [null, A(false), B(true), C(true)] stores id B and position 2. An empty list, or one with no
     * flagged entry, stores "" and 0.
     */
    public static synchronized void updateDefaultChannelIdAndPos(@NonNull List<DefaultChannelInfo> channelInfoList) {
        for (int i = 0; i < channelInfoList.size(); i++) {
            DefaultChannelInfo info = channelInfoList.get(i);
            if (info != null && SafeUnbox.unbox(info.isDefault(), false)) {
                putDefaultChannelIdAndPosToCache(info.getChannelId(), i);
                DEFAULT_CHANNEL_IS_SET.set(true);
                return;
            }
        }

        putDefaultChannelIdAndPosToCache("", 0);
        DEFAULT_CHANNEL_IS_SET.set(true);
    }

    public static class DefaultChannelInfo {
        String channelId;
        boolean isDefault;

        public DefaultChannelInfo(String channelId, boolean isDefault) {
            this.channelId = channelId;
            this.isDefault = isDefault;
        }

        public String getChannelId() {
            return channelId;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }
}
