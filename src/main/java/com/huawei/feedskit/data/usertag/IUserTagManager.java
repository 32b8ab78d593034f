package com.huawei.feedskit.data.usertag;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 用户标签管理器接口类
 */
public interface IUserTagManager {
    /**
     * Type codes stored in UserTag.tagType. 0 is the default for a new UserTag.
     */
    int TYPE_RECOMMEND_TAGS = 0;

    /**
     * Marks the user's own chosen tags.
     */
    int TYPE_MY_TAGS = 1;

    /**
     * Marks the raw list last delivered by the cloud. Add and remove check against it to decide
     * whether a tag is still offered.
     */
    int TYPE_CLOUD_ORIGIN_CONFIG_TAGS = 99;

    /**
     * 用于NewsFeedPreferenceManager保存该类Json串的key
     */
    String USER_TAG_MANAGER_KEY = "UserTagManager";

    /**
     * 用户添加新标签，这时将会从推荐标签列表中移除该标签，并加入我的标签列表尾部（我的标签列表中已有同名标签时替换之）
     * 若未在推荐标签列表中找到该标签，或该标签已被云侧下掉，就不添加
     *
     * @param addTag 待添加标签
     */
    void addMyUserTag(Tag addTag);

    /**
     * 用户添加多个新标签
     *
     * @param addTags 待添加的多个标签
     */
    void addMyUserTags(List<Tag> addTags);

    /**
     * 获取我的用户标签
     *
     * @return 我的用户标签
     */
    UserTag getMyUserTag();

    /**
     * 获取推荐用户标签
     *
     * @return 推荐用户标签
     */
    UserTag getRecommendUserTag();

    /**
     * 从用户标签实体获取标签列表
     *
     * @param userTag 用户标签实体
     * @return 标签列表
     */
    @Nullable
    List<Tag> getUserTagContent(UserTag userTag);

    /**
     * 判断用户标签实体是否为空
     *
     * @param userTag 用户标签实体
     * @return 是空返回true，不为空返回false。（为null或者标签列表为空等价处理）
     */
    boolean isUserTagEmpty(UserTag userTag);

    /**
     * 刷新云侧配置的用户标签
     *
     * @param jsonCloudUserTags 云侧下发的用户标签列表Json串
     */
    void refreshCloudConfigUserTags(@Nullable String jsonCloudUserTags);

    /**
     * 用户删除标签，这时将会从我的标签列表中移除该标签，并加入推荐标签列表尾部（若已经被云侧下掉则不加入推荐标签列表）
     *
     * @param removeTag 待删除的标签
     */
    void removeMyUserTag(Tag removeTag);

    /**
     * 用户删除多个标签
     *
     * @param removeTags 待删除的多个标签
     */
    void removeMyUserTags(List<Tag> removeTags);
}
