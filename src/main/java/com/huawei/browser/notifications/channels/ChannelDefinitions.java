/*
 * Holds a fixed, read-only catalogue of notification channels and the single group they share, for
 * use by callers in this package. Each definition pairs an id with a string resource, an
 * importance level and a group id, and toChannelInfo turns it into a ChannelInfo by resolving the
 * name with the Resources it is given. Both maps live in nested holder classes, so each map is
 * built the first time its holder is touched, and JVM class initialisation makes that happen once
 * even under concurrent access.
 */
package com.huawei.browser.notifications.channels;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.huawei.browser.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The channel definitions and metadata of Notification Channels.
 */
public class ChannelDefinitions {
    /**
     * Public channel id strings; the keys of the definitions map below are taken from these
     * constants, so a lookup must use exactly one of them.
     */
    public static final String browserChannelId = "browser";
    public static final String contentSuggestionsChannelId = "content_suggestions";
    public static final String downloadsChannelId = "downloads";
    public static final String incognitoChannelId = "incognito";
    public static final String mediaChannelId = "media";
    public static final String sitesChannelId = "sites";

    static final int defaultIndex = 0;
    /**
     * Id of the only channel group; every definition below names it, which is why getChannelGroup
     * finds a group for each of them.
     */
    static final String generalGroupId = "general";

    private static final String[] emptyChannelIds = new String[] {};

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelId {}

    @Retention(RetentionPolicy.SOURCE)
    @interface ChannelGroupId {}

    public static class ChannelGroup {
        public final String groupId;
        @StringRes public final int nameResourceId;

        ChannelGroup(String groupId, @StringRes int nameResourceId) {
            this.groupId = groupId;
            this.nameResourceId = nameResourceId;
        }
    }

    /**
     * Immutable description of one channel; the name stays a resource id until toChannelInfo, so
     * the text follows whatever Resources, and thus locale, is passed in at that time.
     */
    static class ChannelDefinition {
        private final String channelId;
        @StringRes private final int nameResourceId;
        private final int importance;
        private final String groupId;

        ChannelDefinition(String channelId, @StringRes int nameResourceId, int importance,
                String groupId) {
            this.channelId = channelId;
            this.nameResourceId = nameResourceId;
            this.importance = importance;
            this.groupId = groupId;
        }

        ChannelInfo toChannelInfo(Resources resources) {
            String name = resources.getString(nameResourceId);
            return new ChannelInfo(channelId, name, importance, groupId);
        }
    }

    /**
     * Returns null for any id not put into ChannelHolder's map; createChannel checks for this and
     * throws.
     */
    @Nullable
    static ChannelDefinition getChannelDefinition(String channelId) {
        return ChannelHolder.channelDefinitions.get(channelId);
    }

    /**
     * Looks up by the definition's group id, so it returns null only if that id has no entry in
     * GroupHolder; all five definitions use the general group.
     */
    @Nullable
    static ChannelGroup getChannelGroup(ChannelDefinition channel) {
        return GroupHolder.channelGroups.get(channel.groupId);
    }

    static String[] getChannelIds() {
        return emptyChannelIds;
    }

    /**
     * Returns the key view of the unmodifiable map, five ids here; iteration follows HashMap
     * order, not the insertion order below.
     */
    static Set<String> getAllChannelIds() {
        return ChannelHolder.channelDefinitions.keySet();
    }

    private static class GroupHolder {
        static final Map<String, ChannelGroup> channelGroups;

        static {
            Map<String, ChannelGroup> groups = new HashMap<>();
            groups.put(generalGroupId,
                    new ChannelGroup(generalGroupId,
                            R.string.notification_category_group_general));
            channelGroups = Collections.unmodifiableMap(groups);
        }
    }

    /**
     * Marks the holder as API 24 (N) code so lint accepts the NotificationManager importance
     * constants, which that level introduced.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static class ChannelHolder {
        static final Map<String, ChannelDefinition> channelDefinitions;

        static {
            // Browser and sites get IMPORTANCE_DEFAULT, while downloads, incognito and media get
            // IMPORTANCE_LOW; reusing channelId for both the key and the definition keeps the two
            // from drifting apart.
            Map<String, ChannelDefinition> definitions = new HashMap<>();

            String channelId = browserChannelId;
            definitions.put(channelId, new ChannelDefinition(channelId,
                    R.string.notification_category_browser, NotificationManager.IMPORTANCE_DEFAULT,
                    ChannelDefinitions.generalGroupId));

            channelId = downloadsChannelId;
            definitions.put(channelId, new ChannelDefinition(channelId,
                    R.string.notification_category_downloads, NotificationManager.IMPORTANCE_LOW,
                    ChannelDefinitions.generalGroupId));

            channelId = incognitoChannelId;
            definitions.put(channelId, new ChannelDefinition(channelId,
                    R.string.notification_category_incognito, NotificationManager.IMPORTANCE_LOW,
                    ChannelDefinitions.generalGroupId));


            channelId = mediaChannelId;
            definitions.put(channelId, new ChannelDefinition(channelId,
                    R.string.notification_category_media, NotificationManager.IMPORTANCE_LOW,
                    ChannelDefinitions.generalGroupId));

            channelId = sitesChannelId;
            definitions.put(channelId, new ChannelDefinition(channelId,
                    R.string.notification_category_sites, NotificationManager.IMPORTANCE_DEFAULT,
                    ChannelDefinitions.generalGroupId));

            channelDefinitions = Collections.unmodifiableMap(definitions);
        }
    }
}
