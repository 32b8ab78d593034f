/*
 * Immutable carrier of one channel's resolved settings (id, display text, importance level and
 * group id), built by ChannelDefinition.toChannelInfo and passed to the notification manager proxy
 * when a channel is created.
 */
package com.huawei.browser.notifications.channels;

public class ChannelInfo {

    private final String channelId;

    private final CharSequence displayName;


    private final int importance;

    private final String groupId;

    public ChannelInfo(String channelId, CharSequence displayName, int importance, String groupId) {
        this.channelId = channelId;
        this.displayName = displayName;
        this.importance = importance;
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getImportance() {
        return importance;
    }

    public CharSequence getDisplayName() {
        return displayName;
    }
}
