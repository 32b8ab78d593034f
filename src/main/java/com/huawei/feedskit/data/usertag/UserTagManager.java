/*
 * Keeps three tag lists (the user's tags, recommended tags and the last cloud-issued tags) and
 * persists each as JSON through NewsFeedPreferenceManager. A single instance is created on first
 * getInstance call; init then writes the preset asset list when no user list is stored, and
 * restores all three. Adding moves a same-named tag from recommended to mine, removing moves it
 * back to the end of recommended, and both steps require the name to still be in the cloud list. A
 * cloud refresh replaces the cloud list, keeps only the user's tags it still carries, and rebuilds
 * recommended as cloud minus mine. Public mutators are synchronized, and tags match by name only.
 */
package com.huawei.feedskit.data.usertag;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户标签管理器实现类
 */
public class UserTagManager implements IUserTagManager {
    private static final String TAG = "UserTagManager";
    /**
     * 预设用户标签配置资源文件名字
     */
    private static final String PRESET_USER_TAG_FILE_NAME = "user_tag_manager.json";
    private static final String EMPTY_JSON_USER_TAG = "";
    /**
     * Tags the user may still add; after a cloud refresh it equals the cloud list minus names
     * already in myUserTag.
     */
    private UserTag recommendUserTag;
    /**
     * 我的标签
     */
    private UserTag myUserTag;
    /**
     * 上一次云侧下发的原始标签列表，用于判断我的标签和推荐标签是否已经被云侧下掉
     * 该Json串会被存在NewsFeedPreference中（用于重启后的恢复）
     */
    private UserTag cloudConfigUserTag;

    /**
     * NewsFeedPreferenceManager实例
     */
    private NewsFeedPreferenceManager newsFeedPreferenceManager;

    /**
     * 私有无参构造，避免外部实例化类
     */
    private UserTagManager() {
        // Called only from Holder's static initializer, so stored lists load when getInstance is
        // first called.
        init();
    }
    
    /**
     * 用户删除标签时，若该标签未被云侧下掉，则将其加入推荐标签列表尾部
     *
     * @param recommendTags 推荐标签列表
     * @param removeTag     用户删除的标签
     */
    private void add2RecommendTagsOnRemoveMyTag(@NonNull List<Tag> recommendTags, @NonNull Tag removeTag) {
        // 删之后判断该标签有没有被云侧下掉
        Tag tag = findTagInTagList(removeTag, cloudConfigUserTag.getTags());
        // A null result means the cloud list no longer has this name, so the tag is dropped rather
        // than recommended; e.g. cloud [A, B] and the user removes C: C ends up in neither list.
        if (tag == null) {
            Logger.i(TAG, "removeTag removed by cloud config already");
            return;
        }
        recommendTags.add(removeTag);
    }

    /**
     * 将推荐标签列表中的同名标签移到我的标签列表；若未在推荐标签列表中找到或已被云侧下掉，就忽略之
     *
     * @param addTag 添加新的标签
     * @return 是否成功添加
     */
    private boolean addMyUserTagInner(@NonNull Tag addTag) {
        // 确保有标签可以添加
        List<Tag> recommendTags = recommendUserTag.getTags();
        // With no recommendations nothing can be moved, even when the cloud still offers the tag.
        if (ListUtil.isEmpty(recommendTags)) {
            Logger.i(TAG, "recommendTags is null or empty");
            return false;
        }

        // The element found here, not addTag, is what moves, so the recommendation's own tagIds
        // are kept.
        Tag findTag = findTagInTagList(addTag, recommendTags);
        if (findTag == null) {
            Logger.i(TAG, "Not found " + addTag.getTagName() + " in recommend tags");
            return false;
        }
        // 在recommendUserTag的标签列表能找到该标签，看看该标签在云侧有没有被下掉
        Tag verifyTag = findTagInTagList(addTag, cloudConfigUserTag.getTags());
        // The tag must be in both the recommend list and the cloud list to be added.
        if (verifyTag == null) {
            Logger.i(TAG, "addTag removed by cloud config already");
            return false;
        }

        // 将推荐列表中的标签挪移到我的标签列表，之后从推荐列表移除
        List<Tag> myTags = myUserTag.getTags();
        // e.g. recommend [A, B], mine [C]: adding B gives mine [C, B] and recommend [A].
        addRecommendTag2MyTags(myTags, findTag);
        recommendTags.remove(findTag);
        return true;
    }

    /**
     * 若myTags中已有同名标签，就用recommendTag替换之，否则将recommendTag添加到myTags的尾部
     *
     * @param myTags       我的标签列表
     * @param recommendTag 从推荐列表中取出的标签
     */
    private void addRecommendTag2MyTags(@NonNull List<Tag> myTags, @NonNull Tag recommendTag) {
        // 我的标签列表中没有同名标签，直接加入尾部
        Tag verifyTag = findTagInTagList(recommendTag, myTags);
        if (verifyTag == null) {
            myTags.add(recommendTag);
            return;
        }

        // 若找到标签，将该标签位置替换我的标签列表原本的标签，若操作失败就只能直接加入我的标签列表了
        int index = myTags.indexOf(verifyTag);
        // Tag keeps Object.equals, so indexOf finds the very element the name search returned; a
        // negative index falls back to appending.
        if (index < 0) {
            myTags.add(recommendTag);
            return;
        }
        // Replacing in place keeps the position and avoids two entries with the same name.
        myTags.set(index, recommendTag);
    }

    /**
     * 从指定的标签列表找到List内name相等的标签，返回null为没有找到
     *
     * @param tag  待找标签
     * @param tags 标签列表
     * @return 找到同名标签返回，没有就返回null
     */
    @Nullable
    private Tag findTagInTagList(@NonNull Tag tag, @NonNull List<Tag> tags) {
        // Linear scan that returns the first same-named element; null elements are skipped and
        // tagIds are never compared.
        for (Tag t : tags) {
            if (t != null && StringUtils.equals(tag.getTagName(), t.getTagName())) {
                return t;
            }
        }
        return null;
    }

    /**
     * 获取UserTagManager
     *
     * @return UserTagManager
     */
    public static IUserTagManager getInstance() {
        // Holder's field is built on first access, and JVM class initialization runs that
        // construction once.
        return UserTagManager.Holder.instance;
    }

    /**
     * 从资源文件读取预定义标签信息
     *
     * @param context 上下文
     * @return 该预定义用户标签
     */
    @Nullable
    private UserTag getUserTagFromPresetFile(@NonNull Context context) {
        Logger.i(TAG, "getUserTagFromPresetFile");
        // The asset is parsed as a UserTag, so its list must sit under the UserTagManager key;
        // try-with-resources closes both streams.
        try (InputStream input = context.getAssets().open(PRESET_USER_TAG_FILE_NAME);
             InputStreamReader fReader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            return GsonUtils.instance().fromJson(fReader, UserTag.class);
        } catch (IOException exp) {
            Logger.e(TAG, "fail to read preset config file because of ioException");
            return null;
        }
    }

    /**
     * 初始化内部数据
     */
    private synchronized void init() {
        // Every list starts empty with its type set, so restores that find no data leave empty
        // lists rather than null.
        myUserTag = UserTag.createUserTag(TYPE_MY_TAGS);
        recommendUserTag = UserTag.createUserTag(TYPE_RECOMMEND_TAGS);
        cloudConfigUserTag = UserTag.createUserTag(TYPE_CLOUD_ORIGIN_CONFIG_TAGS);

        newsFeedPreferenceManager = NewsFeedPreferenceManager.getInstance();
        String myTagsJson = newsFeedPreferenceManager.getUserTagMyTags();
        // When no user list is stored, preset data is saved first; the local myTagsJson stays
        // null, which restoreUserTag ignores, so mine starts empty.
        if (myTagsJson == null) {
            initPresetTags();
        }
        // Read after initPresetTags so a first start picks up the preset JSON just saved.
        String savedJsonData = newsFeedPreferenceManager.getUserTagRecommendTags();
        String cloudOriginJsonTags = newsFeedPreferenceManager.getUserTagLastCloudTags();

        // 分别恢复“我的用户标签”、“推荐用户标签”和“云侧原始标签”
        UserTag.restoreUserTag(myUserTag, myTagsJson);
        UserTag.restoreUserTag(recommendUserTag, savedJsonData);
        UserTag.restoreUserTag(cloudConfigUserTag, cloudOriginJsonTags);
    }

    /**
     * 预定义标签初始化
     */
    private void initPresetTags() {
        UserTag defaultUserTag = getUserTagFromPresetFile(ContextUtils.getApplicationContext());
        if (defaultUserTag == null) {
            // Without a preset file, recommend and cloud are both stored empty and restore empty.
            newsFeedPreferenceManager.saveUserTagRecommendTags(EMPTY_JSON_USER_TAG);
            newsFeedPreferenceManager.saveUserTagLastCloudTags(EMPTY_JSON_USER_TAG);
        } else {
            // 预定义的标签同时作为“推荐标签”和云侧原始标签列表保存，“我的标签”为空
            String defaultJsonUserTag = GsonUtils.instance().toJson(defaultUserTag);
            // Recommend and cloud start identical, so every preset tag passes the cloud check in
            // addMyUserTagInner.
            newsFeedPreferenceManager.saveUserTagRecommendTags(
                defaultJsonUserTag == null ? EMPTY_JSON_USER_TAG : defaultJsonUserTag);
            newsFeedPreferenceManager.saveUserTagLastCloudTags(
                defaultJsonUserTag == null ? EMPTY_JSON_USER_TAG : defaultJsonUserTag);
        }
        // Saving mine makes the stored user value non-null, so the preset path is skipped on later
        // starts.
        newsFeedPreferenceManager.saveUserTagMyTags(EMPTY_JSON_USER_TAG);
    }

    /**
     * “我的标签”关联至云侧下发的同名标签（保证“我的标签”的标签ID与云侧标签ID的一致性）
     * 若我的标签无法在云侧下发标签中找到，就将该标签加入到reportTags中以便进行埋点上报
     *
     * @param nowCloudConfigTags 新的云侧原始标签列表
     */
    private void refreshMyTags(@NonNull final List<Tag> nowCloudConfigTags) {
        Logger.i(TAG, "refreshMyTags");
        // With no tags of mine there is nothing to relink, and the stored user JSON is left as it
        // was.
        if (isUserTagEmpty(myUserTag)) {
            Logger.i(TAG, "myUserTag is null or empty");
            return;
        }

        // 关联到云侧下发标签的我的标签列表，以及未被关联上的被云侧删掉的标签列表
        List<Tag> linkedTags = new ArrayList<>();
        List<Tag> reportTags = new ArrayList<>();
        for (Tag tag : myUserTag.getTags()) {
            if (tag == null) {
                continue;
            }
            // The cloud's same-named object replaces the local one, taking the cloud's tagIds;
            // e.g. mine [A(id 1), X], cloud [A(id 2), B] gives mine [A(id 2)] and reports X.
            Tag linkedTag = findTagInTagList(tag, nowCloudConfigTags);
            if (linkedTag != null) {
                linkedTags.add(linkedTag);
            } else {
                reportTags.add(tag);
            }
        }

        // 根据刷新结果保存我的标签的结果
        myUserTag.setTags(linkedTags);
        // Only the bare list is serialized, so wrapTagsJson adds the key to give the shape
        // restoreUserTag parses; no type field is written.
        String myTagsJson = GsonUtils.instance().toJson(linkedTags);
        newsFeedPreferenceManager.saveUserTagMyTags(wrapTagsJson(myTagsJson));

        // 上报云侧删除标签事件
        if (!ListUtil.isEmpty(reportTags)) {
            // Tags the cloud dropped are appended with event code 2, the same code user removals
            // use, then doReport is called.
            UserTagReporter.appendTagEvent(reportTags, 2);
            UserTagReporter.doReport(7);
        }
    }

    /**
     * 刷新推荐标签列表，为新的云侧原始标签列表减去我的标签列表中的同名标签
     *
     * @param nowCloudConfigTags 新的云侧原始标签列表
     * @param nowMyTags          我的标签列表
     */
    private void refreshRecommendTags(@NonNull final List<Tag> nowCloudConfigTags, final List<Tag> nowMyTags) {
        // With no tags of mine, recommend becomes a new list of every cloud tag, null elements
        // included, which the loop below would skip.
        if (ListUtil.isEmpty(nowMyTags)) {
            recommendUserTag.setTags(UserTag.copyTags(nowCloudConfigTags));
            String recommendTagJson = GsonUtils.instance().toJson(recommendUserTag);
            newsFeedPreferenceManager.saveUserTagRecommendTags(recommendTagJson);
            return;
        }
        List<Tag> linkedTags = new ArrayList<>();
        // Keeps cloud order and leaves out names already in mine; e.g. cloud [A, B, C] with mine
        // [B] gives recommend [A, C].
        for (Tag ctag : nowCloudConfigTags) {
            if (ctag == null) {
                continue;
            }
            // 能找到同名标签意味着该标签已被加入“我的标签列表”，跳过之
            Tag findTag = findTagInTagList(ctag, nowMyTags);
            if (findTag != null) {
                continue;
            }
            linkedTags.add(ctag);
        }

        // 根据刷新结果保存推荐标签的结果
        recommendUserTag.setTags(linkedTags);
        // Unlike refreshMyTags, the whole UserTag is serialized here, so the key comes from the
        // field's SerializedName.
        String recommendTagJson = GsonUtils.instance().toJson(recommendUserTag);
        newsFeedPreferenceManager.saveUserTagRecommendTags(recommendTagJson);
    }

    /**
     * 删除标签（removeTag）
     *
     * @param removeTag 删除的标签
     * @return 是否成功
     */
    private boolean removeMyUserTagInner(Tag removeTag) {
        Logger.i(TAG, "removeMyUserTag");
        if (removeTag == null) {
            Logger.i(TAG, "removeTag is null");
            return false;
        }

        List<Tag> myTags = myUserTag.getTags();
        // A name absent from mine still goes on to recommendations below, so removing a tag the
        // user never held can still add it there.
        if (!ListUtil.isEmpty(myTags)) {
            Tag findTag = findTagInTagList(removeTag, myTags);
            if (findTag != null) {
                Logger.i(TAG, "Removing " + removeTag.getTagName() + " from myTags");
                myTags.remove(findTag);
            }
        }

        // 推荐标签列表为空时直接加入
        List<Tag> recommendTags = recommendUserTag.getTags();
        // An empty list needs no dedupe, though the cloud check in add2RecommendTagsOnRemoveMyTag
        // still applies.
        if (recommendTags.isEmpty()) {
            Logger.i(TAG, "recommendTags is empty, add removeTag directly");
            add2RecommendTagsOnRemoveMyTag(recommendTags, removeTag);
            return true;
        }
        // 查找该标签是否存在，删除它后再加入尾部
        Tag findTag = findTagInTagList(removeTag, recommendTags);
        if (findTag != null) {
            Logger.i(TAG, "Found " + removeTag.getTagName() + " in recommend tags");
            recommendTags.remove(findTag);
        }
        add2RecommendTagsOnRemoveMyTag(recommendTags, removeTag);
        // Returns true even when the tag reached neither list, so callers report a removal for
        // every non-null tag.
        return true;
    }

    /**
     * 保存修改“我的标签”方法的结果（addMyUserTagXXX 或 removeMyUserTagXXX）
     */
    private void saveModifyMyTagResult() {
        // 保存操作（写入到SharedPreference中）
        String myUserTagJson = GsonUtils.instance().toJson(myUserTag);
        // Both lists are written after each change because one move touches both.
        String recommendUserTagJson = GsonUtils.instance().toJson(recommendUserTag);
        newsFeedPreferenceManager.saveUserTagMyTags(myUserTagJson);
        newsFeedPreferenceManager.saveUserTagRecommendTags(recommendUserTagJson);
    }

    /**
     * 包装用户标签数据，添加[key]字段给标签列表
     *
     * @param tags 用户标签列表的Json串
     * @return 包装后的带UserTagManager字段的标签Json串
     */
    private String wrapTagsJson(@NonNull String tags) {
        // Turns a JSON array such as [{...}] into an object with that array under the
        // UserTagManager key, the shape restoreUserTag parses; the input is inserted unchecked.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"");
        stringBuilder.append(USER_TAG_MANAGER_KEY);
        stringBuilder.append("\":");
        stringBuilder.append(tags);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public synchronized void addMyUserTag(Tag addTag) {
        Logger.i(TAG, "addMyUserTag");
        if (addTag == null) {
            Logger.i(TAG, "addTag is null");
            return;
        }

        // 将该标签加入我的标签列表尾部并从推荐标签列表中移除（若在推荐标签中没找到，就不移动）
        boolean addSuccess = addMyUserTagInner(addTag);
        if (addSuccess) {
            // Only a successful move is reported, with event code 1; the save below runs either
            // way.
            UserTagReporter.appendTagEvent(Arrays.asList(addTag), 1);
        }

        // 保存操作（写入到SharedPreference中）
        saveModifyMyTagResult();
    }

    @Override
    public synchronized void addMyUserTags(final List<Tag> addTags) {
        Logger.i(TAG, "addMyUserTags");
        if (ListUtil.isEmpty(addTags)) {
            Logger.i(TAG, "addTags is null or empty");
            return;
        }
        List<Tag> addSuccessTags = new ArrayList<>();
        // Tags move in list order, so each sees the lists as changed by earlier ones; a repeated
        // name fails because it has already left recommendations.
        for (Tag tag : addTags) {
            if (tag == null) {
                continue;
            }
            if (addMyUserTagInner(tag)) {
                addSuccessTags.add(tag);
            }
        }
        // Called even when no tag succeeded, with an empty list.
        UserTagReporter.appendTagEvent(addSuccessTags, 1);

        saveModifyMyTagResult();
    }

    @Override
    public synchronized UserTag getMyUserTag() {
        // The copy stops callers from resizing the internal list, but the Tag objects are shared.
        return UserTag.copyUserTag(myUserTag);
    }

    @Override
    public synchronized UserTag getRecommendUserTag() {
        return UserTag.copyUserTag(recommendUserTag);
    }

    @Override
    public List<Tag> getUserTagContent(UserTag userTag) {
        // Returns the object's own list, not a copy; getTags makes it non-null.
        return userTag == null ? new ArrayList<>() : userTag.getTags();
    }

    @Override
    public boolean isUserTagEmpty(UserTag userTag) {
        // Since getTags never returns null, this reduces to a null object or an empty list.
        return userTag == null || ListUtil.isEmpty(userTag.getTags());
    }

    @Override
    public synchronized void refreshCloudConfigUserTags(@Nullable String jsonCloudUserTags) {
        Logger.i(TAG, "refreshCloudConfigUserTags");
        // Null means the cloud sent no tag field, so all state stays as is; an empty string
        // instead means the cloud has no tags.
        if (jsonCloudUserTags == null) {
            Logger.i(TAG, "Cloud maybe not config user tag field");
            return;
        }
        if (StringUtils.isEmpty(jsonCloudUserTags)) {
            Logger.i(TAG, "Empty user tag data");
            // With the cloud list cleared, the refreshes below empty my tags (reporting each) and
            // recommendations.
            cloudConfigUserTag.clearTags();
            newsFeedPreferenceManager.saveUserTagLastCloudTags(EMPTY_JSON_USER_TAG);
        } else {
            // 本地存一份该云侧下发标签的Json串，之后使用该标签列表进行“我的标签”和“推荐标签”的刷新
            UserTag.restoreUserTag(cloudConfigUserTag, wrapTagsJson(jsonCloudUserTags));
            String nowJsonCloudTags = GsonUtils.instance().toJson(cloudConfigUserTag);
            newsFeedPreferenceManager.saveUserTagLastCloudTags(nowJsonCloudTags);
        }

        // Mine is relinked first so recommend is rebuilt from the updated list of mine.
        refreshMyTags(cloudConfigUserTag.getTags());
        refreshRecommendTags(cloudConfigUserTag.getTags(), myUserTag.getTags());
    }

    @Override
    public synchronized void removeMyUserTag(Tag removeTag) {
        Logger.i(TAG, "removeMyUserTag");
        if (removeTag == null) {
            Logger.i(TAG, "removeTag is null");
            return;
        }

        // 将该标签从我的标签列表移除并加入推荐标签列表尾部（若已被云侧下掉，就不加入推荐标签列表）
        boolean removeSuccess = removeMyUserTagInner(removeTag);
        if (removeSuccess) {
            // Event code 2 marks a removal; the save below runs whether or not removal succeeded.
            UserTagReporter.appendTagEvent(Arrays.asList(removeTag), 2);
        }

        // 保存操作（写入到SharedPreference中）
        saveModifyMyTagResult();
    }

    @Override
    public synchronized void removeMyUserTags(final List<Tag> removeTags) {
        Logger.i(TAG, "removeMyUserTags");
        if (ListUtil.isEmpty(removeTags)) {
            Logger.i(TAG, "removeTags is null or empty");
            return;
        }
        List<Tag> removeSuccessTags = new ArrayList<>();
        for (Tag tag : removeTags) {
            if (tag == null) {
                continue;
            }
            // Each removal sees the lists as left by earlier ones, so the stored state reflects
            // all of them in order.
            if (removeMyUserTagInner(tag)) {
                removeSuccessTags.add(tag);
            }
        }
        // Called even when no tag succeeded, with an empty list.
        UserTagReporter.appendTagEvent(removeSuccessTags, 2);

        saveModifyMyTagResult();
    }

    /**
     * 单例持有类
     */
    private static class Holder {
        private static IUserTagManager instance = new UserTagManager();
    }
}
