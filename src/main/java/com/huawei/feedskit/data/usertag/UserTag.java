/*
 * Holds one list of tags plus a type number, and Gson stores the list under the UserTagManager
 * key. Static helpers make an empty instance, a shallow copy, or fill an existing instance from
 * saved JSON. The manager keeps three instances (mine, recommended, last cloud list) and restores
 * each through restoreUserTag. getTags creates the list on demand, so callers never receive null.
 */
package com.huawei.feedskit.data.usertag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户标签实体类，可以储存多种类型标签数据（我的标签、推荐标签、云侧原始标签）
 */
public class UserTag {
    private static final String TAG = "UserTag";

    /**
     * 用户标签列表，固定SerializedName为UserTagManager
     */
    @SerializedName(IUserTagManager.USER_TAG_MANAGER_KEY)
    @Nullable
    private List<Tag> tags;

    /**
     * 储存标签类型（TYPE_RECOMMEND_TAGS、TYPE_MY_TAGS或TYPE_CLOUD_ORIGIN_CONFIG_TAGS）
     */
    private int tagType = IUserTagManager.TYPE_RECOMMEND_TAGS;

    /**
     * 拷贝标签列表（新列表，元素仍为原标签对象）
     *
     * @param tags 待拷贝的标签列表
     * @return 拷贝后的新标签列表
     */
    public static List<Tag> copyTags(@Nullable List<Tag> tags) {
        // Always returns a new mutable list, even for null or empty input, so callers can add or
        // remove without touching the source; the elements are the same Tag objects, so edits to a
        // Tag show through both lists.
        List<Tag> copyTags = new ArrayList<>();
        if (tags == null || ListUtil.isEmpty(tags)) {
            return copyTags;
        }
        for (Tag tag : tags) {
            copyTags.add(tag);
        }
        return copyTags;
    }

    /**
     * 拷贝一份新的用户标签实体
     *
     * @param userTag 待拷贝的用户标签实体
     * @return 拷贝后的新用户标签实体
     */
    public static UserTag copyUserTag(@NonNull UserTag userTag) {
        // The copy owns its own list, so removing from getMyUserTag().getTags() leaves the
        // manager's list unchanged.
        UserTag copyUserTag = new UserTag();
        copyUserTag.setTagtType(userTag.getTagType());
        copyUserTag.setTags(copyTags(userTag.getTags()));
        return copyUserTag;
    }

    /**
     * 创建用户标签实体
     *
     * @param tagType 标签类型
     * @return 标签实体
     */
    public static UserTag createUserTag(int tagType) {
        UserTag userTag = new UserTag();
        userTag.setTagtType(tagType);
        // Starts with an empty list rather than null, so a restore that finds no data still leaves
        // a usable empty list.
        userTag.setTags(new ArrayList<>());
        return userTag;
    }

    /**
     * 从本地Json串恢复UserTag
     *
     * @param userTagManager 待恢复的用户标签实体
     * @param myTagsJson     保存的Json串
     */
    static void restoreUserTag(@NonNull UserTag userTagManager, @Nullable final String myTagsJson) {
        Logger.i(TAG, "restoreUserTag");
        // Null or empty JSON leaves the target untouched, keeping whatever list it already had.
        if (StringUtils.isEmpty(myTagsJson)) {
            Logger.i(TAG, "savedJsonData is null or empty");
            return;
        }

        // Only the parsed tag list is used below; the target keeps its own tagType.
        UserTag myTags = GsonUtils.instance().fromJson(myTagsJson, UserTag.class);
        if (myTags == null) {
            Logger.i(TAG, "myTags is null");
            return;
        }

        List<Tag> tags = myTags.getTags();
        // An empty parsed list is ignored too, so restoring JSON holding an empty array does not
        // clear the target's existing tags.
        if (ListUtil.isEmpty(tags)) {
            Logger.i(TAG, "tags is null or empty");
            return;
        }

        // The target takes the parsed list itself, not a copy.
        userTagManager.setTags(tags);
    }

    /**
     * 清空所有标签
     */
    public void clearTags() {
        if (tags == null || ListUtil.isEmpty(tags)) {
            return;
        }
        tags.clear();
    }

    /**
     * 返回标签类型
     *
     * @return TYPE_MY_TAGS，TYPE_RECOMMEND_TAGS，TYPE_CLOUD_ORIGIN_CONFIG_TAGS
     */
    public int getTagType() {
        return tagType;
    }

    /**
     * 获得用户标签
     *
     * @return 用户标签
     */
    @NonNull
    public List<Tag> getTags() {
        // Lazy creation also covers an object parsed from JSON that lacked the UserTagManager key.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    /**
     * 设置整个用户标签列表
     *
     * @param tags 设置的标签列表
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    /**
     * 设置标签类型
     *
     * @param tagType TYPE_MY_TAGS，TYPE_RECOMMEND_TAGS，TYPE_CLOUD_ORIGIN_CONFIG_TAGS
     */
    public void setTagtType(int tagType) {
        this.tagType = tagType;
    }
}
