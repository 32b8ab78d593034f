/*
 * Collects tag ids from add, remove and select events into three static sets, sends them in one
 * report, then clears them. After each change it writes the affected sets to preferences as
 * space-separated strings, and the static initializer reads them back, so pending ids survive a
 * process restart. appendTagEvent flattens Tag lists into single ids and routes each one by event
 * type. The add and remove handlers move an id out of the opposite set, so the two sets never
 * share an id. doReport first rebuilds the select set from the current user tag, sends all three
 * sets joined by "|", and then empties memory and preferences; the public mutators lock on the
 * class.
 */
package com.huawei.feedskit.data.usertag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.BaseDomainReport;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Tag event report.
 */
public class UserTagReporter {
    /**
     * Only types 1 to 3 reach a handler in doAppendTagEvent; EVENT_TYPE_NONE and any other value
     * fall to the default branch and are only logged.
     */
    public static final int EVENT_TYPE_NONE = 0;
    public static final int EVENT_TYPE_ADD_TAGS = 1;
    public static final int EVENT_TYPE_REMOVE_TAGS = 2;
    public static final int EVENT_TYPE_SELECT_TAGS = 3;

    /**
     * The type of the scenario where the report is triggered. Clicking the completion button on the tag management page.
     */
    public static final int REPORT_SCENE_CLICK_FINISH_BTN = 1;

    /**
     * The type of scenario where the report is triggered. The browser goes to the background.
     */
    public static final int REPORT_SCENE_BROWSER_BACKGROUND = 2;

    /**
     * The type of scenario where the report is triggered. The user leaves the tag management page.
     */
    public static final int REPORT_SCENE_LEAVE_TAG_MANAGE_PAGE = 3;

    /**
     * The type of scenario where the report is triggered. The personal content switch is opened.
     */
    public static final int REPORT_SCENE_OPEN_PERSONAL_CONTENT_SWITCH = 4;

    /**
     * Cold start in the report scene.
     */
    public static final int REPORT_SCENE_COLD_START = 5;

    /**
     * Hot start in the report scene.
     */
    public static final int REPORT_SCENE_HOT_START = 6;

    /**
     * The type of scenario where new user tags are synchronized.
     */
    public static final int REPORT_SCENE_SYNC_NEW = 7;

    /**
     * The type of scenario where the report is triggered immediately.
     */
    public static final int REPORT_SCENE_IMMEDIATELY = 0;

    public static final String TAG = "UserTagReporter";
    /**
     * Joins ids inside the report payload, so {"a","b"} is sent as "a|b".
     */
    private static final String EVENT_VALUE_SEPERATOR = "|";
    /**
     * Joins ids in the stored preference strings; deserializeUserTag splits on this same
     * character, so an id holding a space would come back as two ids.
     */
    private static final String EVENT_VALUE_SAVE_SEPERATOR = " ";
    /**
     * Pending ids for each event type; the sets deduplicate, so adding the same id twice still
     * reports it once.
     */
    private static Set<String> cachedAddTags = new HashSet<>();
    private static Set<String> cachedRemoveTags = new HashSet<>();
    private static Set<String> cachedSelectTags = new HashSet<>();

    static {
        // Runs once, when the class is first used, so ids persisted before a restart are restored
        // before any event or report touches the sets.
        deserializeUserTag(cachedAddTags, NewsFeedPreferenceManager.getInstance().getUserTagCachedAdd());
        deserializeUserTag(cachedRemoveTags,
                NewsFeedPreferenceManager.getInstance().getUserTagCachedRemoved());
        deserializeUserTag(cachedSelectTags,
                NewsFeedPreferenceManager.getInstance().getUserTagCachedSelect());
    }

    /**
     * Each non-empty id is handled and persisted on its own; null tags, tags whose id list is null
     * or empty, and empty ids are skipped. Example: tags with ids ["a","b"] and ["b"] under
     * EVENT_TYPE_ADD_TAGS make three calls, and the add set ends as {a, b}.
     */
    public static synchronized void appendTagEvent(@Nullable List<Tag> tags, int eventType) {
        if (tags == null || ListUtil.isEmpty(tags)) {
            Logger.i(TAG, "appendTagEvent tags is null or empty");
            return;
        }

        for (Tag tag : tags) {
            if (tag == null) {
                continue;
            }

            List<String> tagIds = tag.getTagIds();
            if (tagIds == null || ListUtil.isEmpty(tagIds)) {
                continue;
            }

            for (String tagId : tagIds) {
                if (StringUtils.isEmpty(tagId)) {
                    continue;
                }
                doAppendTagEvent(tagId, eventType);
            }
        }
    }

    /**
     * Adds each space-separated token to the given set without clearing it first; "a b" adds "a"
     * and "b", and a null or empty string leaves the set unchanged.
     */
    private static void deserializeUserTag(@NonNull Set<String> setUserTagId, @Nullable String cachedTagsStr) {
        if (cachedTagsStr == null || StringUtils.isEmpty(cachedTagsStr)) {
            Logger.i(TAG, "deserializeUserTag cachedTagsStr is null or empty");
            return;
        }
        String[] tagIdArray = cachedTagsStr.split(EVENT_VALUE_SAVE_SEPERATOR);
        for (String tagId : tagIdArray) {
            setUserTagId.add(tagId);
        }
    }

    /**
     * Removing the id from the remove set keeps the two sets disjoint. Example: remove "x", then
     * add "x", leaves add={x} and remove={}. Both strings are saved so the stored state matches
     * memory.
     */
    private static void doAddTagsEvent(String tagId) {
        cachedAddTags.add(tagId);
        cachedRemoveTags.remove(tagId);
        String addTagsStr = serializeUserTags(cachedAddTags);
        String removeTagsStr = serializeUserTags(cachedRemoveTags);
        NewsFeedPreferenceManager.getInstance().saveUserTagCachedAdd(addTagsStr);
        NewsFeedPreferenceManager.getInstance().saveUserTagCachedRemoved(removeTagsStr);
    }

    /**
     * Dispatches one already-validated id; no caller checks eventType, so it is filtered here.
     */
    private static void doAppendTagEvent(@NonNull String tagId, int eventType) {
        switch (eventType) {
            case EVENT_TYPE_ADD_TAGS:
                doAddTagsEvent(tagId);
                break;
            case EVENT_TYPE_REMOVE_TAGS:
                doRemoveTagsEvent(tagId);
                break;
            case EVENT_TYPE_SELECT_TAGS:
                doSelectTagsEvent(tagId);
                break;
            default:
                Logger.i(TAG, "Invalid or no defined event type: " + eventType);
                break;
        }
    }

    /**
     * Mirror of doAddTagsEvent: removing "x" after adding it leaves add={} and remove={x}, and
     * both sets are saved.
     */
    private static void doRemoveTagsEvent(String tagId) {
        cachedAddTags.remove(tagId);
        cachedRemoveTags.add(tagId);
        String addTagsStr = serializeUserTags(cachedAddTags);
        String removeTagsStr = serializeUserTags(cachedRemoveTags);
        NewsFeedPreferenceManager.getInstance().saveUserTagCachedAdd(addTagsStr);
        NewsFeedPreferenceManager.getInstance().saveUserTagCachedRemoved(removeTagsStr);
    }

    /**
     * The select set is refreshed before the emptiness check, so it is rebuilt and saved even when
     * nothing is sent. With no pending add or remove ids, a report is still sent for
     * REPORT_SCENE_OPEN_PERSONAL_CONTENT_SWITCH, with empty strings for those two fields.
     */
    public static synchronized void doReport(int scene) {
        Logger.i(TAG, "doReport, scene=" + scene);
        refreshSelectTags();
        if (cachedAddTags.isEmpty() && cachedRemoveTags.isEmpty()
                && scene != REPORT_SCENE_OPEN_PERSONAL_CONTENT_SWITCH) {
            Logger.i(TAG, "No add or remove tag event needs report");
            return;
        }

        UserTagReport report = new UserTagReport(formatEventValue(cachedAddTags),
                formatEventValue(cachedRemoveTags), formatEventValue(cachedSelectTags));
        report.doReport();
        // No result of report.doReport is checked; all three sets and their stored strings are
        // cleared right after the call.
        cachedAddTags.clear();
        cachedRemoveTags.clear();
        cachedSelectTags.clear();
        NewsFeedPreferenceManager.getInstance().saveUserTagCachedAdd("");
        NewsFeedPreferenceManager.getInstance().saveUserTagCachedRemoved("");
        NewsFeedPreferenceManager.getInstance().saveUserTagCachedSelect("");
    }

    /**
     * Select ids are only accumulated here; refreshSelectTags clears the set before refilling it.
     */
    private static void doSelectTagsEvent(String tagId) {
        cachedSelectTags.add(tagId);
        String selectTagsStr = serializeUserTags(cachedSelectTags);
        NewsFeedPreferenceManager.getInstance().saveUserTagCachedSelect(selectTagsStr);
    }

    /**
     * Writes the first element, then a separator before each later one, so no separator leads or
     * trails: {a,b,c} with "|" gives "a|b|c", in HashSet iteration order. An empty set gives "".
     */
    private static String formatEventValue(@NonNull Set<String> tags, @NonNull String separator) {
        if (tags.isEmpty()) {
            Logger.i(TAG, "formatEventValue, tags is empty");
            return "";
        }

        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = tags.iterator();
        builder.append(iterator.next());
        while (iterator.hasNext()) {
            builder.append(separator);
            builder.append(iterator.next());
        }
        return builder.toString();
    }

    private static String formatEventValue(@NonNull Set<String> tags) {
        return formatEventValue(tags, EVENT_VALUE_SEPERATOR);
    }

    /**
     * Convert the tag information to the report format string.
     *
     * @param tags tags to format
     * @return String tag information report format string
     */
    public static String getReportFormatContent(List<Tag> tags) {
        Logger.i(TAG, "getReportFormatContent");
        if (ListUtil.isEmpty(tags)) {
            Logger.i(TAG, "tags is null or empty");
            return "";
        }
        // A local set, so an id shared by several tags appears once, and the cached sets are not
        // touched; that is why this method needs no lock.
        Set<String> set = new HashSet<>();
        for (Tag tag : tags) {
            if (tag == null) {
                continue;
            }

            List<String> tagIds = tag.getTagIds();
            if (tagIds == null || ListUtil.isEmpty(tagIds)) {
                continue;
            }

            for (String tagId: tagIds) {
                if (StringUtils.isEmpty(tagId)) {
                    continue;
                }
                set.add(tagId);
            }

        }
        return formatEventValue(set);
    }

    /**
     * Replaces the select set with the ids of the user's own tag; each id is saved through
     * doSelectTagsEvent. Called from doReport, which already holds the class lock, so the
     * synchronized entry is reentrant.
     */
    private static synchronized void refreshSelectTags() {
        IUserTagManager userTagManager = UserTagManager.getInstance();
        UserTag myTag = userTagManager.getMyUserTag();
        List<Tag> tags = userTagManager.getUserTagContent(myTag);
        cachedSelectTags.clear();
        appendTagEvent(tags, EVENT_TYPE_SELECT_TAGS);
    }

    /**
     * The space separator matches the split in deserializeUserTag, so a set saved here loads back
     * as the same set.
     */
    private static String serializeUserTags(@NonNull Set<String> cachedTags) {
        return formatEventValue(cachedTags, EVENT_VALUE_SAVE_SEPERATOR);
    }

    /**
     * Report payload. The SerializedName values are the JSON keys the three "|"-joined id strings
     * are sent under.
     */
    private static class UserTagReport extends BaseDomainReport {
        private static final String EVENT_NAME = "action_setting_usertag";
        private static final String EVENT_DOMAIN = "BCCE";
        @SerializedName("addTagID")
        private String addTagId;
        @SerializedName("deletedTagID")
        private String deletedTagId;
        @SerializedName("selectedTagID")
        private String selectedTagId;

        public UserTagReport(String addTagId, String deletedTagId, String selectedTagId) {
            super(EVENT_NAME, EVENT_DOMAIN, 2, true);
            this.addTagId = addTagId;
            this.deletedTagId = deletedTagId;
            this.selectedTagId = selectedTagId;
        }

        /**
         * Prints the three joined id strings as they will be sent.
         */
        @Override
        public String toString() {
            return "addTagId:" + addTagId + ", deletedTagId:" + deletedTagId + ", selectedTagId:" + selectedTagId;
        }
    }
}
