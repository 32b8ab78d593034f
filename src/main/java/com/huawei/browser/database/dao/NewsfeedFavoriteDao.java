package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.NewsfeedFavorite2;

import java.util.List;

/**
 * Items form a tree through parent_luid, ordered within a parent by position. A null parentLuid
 * matches no rows, since "= NULL" is never true in SQL. The 'subscription_folder' row is left out
 * of the totals, listings and sync cleanup.
 */
@Dao
public interface NewsfeedFavoriteDao {
    /**
     * REPLACE deletes a row conflicting on a key before inserting, so re-adding an item overwrites
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(NewsfeedFavorite2... items);

    /**
     * Room runs the whole list in one transaction, so a failure leaves none of the items inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<NewsfeedFavorite2> items);

    /**
     * 同步数据库删除函数
     *
     * @param items 待删除元素
     * @return 删除个数
     */
    @Delete
    int delete(List<NewsfeedFavorite2> items);

    /**
     * 同步数据库单个删除函数
     *
     * @param item 待删除元素
     * @return 删除个数
     */
    @Delete
    int delete(NewsfeedFavorite2 item);

    /**
     * 传入父 LUID 返回一批子项目
     *
     * @param parentLuid 父LUID
     * @return 根据parentLuid 返回item数组
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid"
            + " ORDER BY `position` ASC")
    List<NewsfeedFavorite2> getItemsByParentLuid(@Nullable String parentLuid);

    /**
     * 传入parentLuid返回guid不为空的子项目
     *
     * @param parentLuid 父LUID
     * @return 包含guid不为空的子项目
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid AND `guid` != '' ")
    List<NewsfeedFavorite2> findCloudAddItems(@NonNull String parentLuid);

    /**
     * 传入parentLuid返回文件夹类型的项目
     *
     * @param parentLuid 父LUID
     * @return 文件类型的子项目
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid"
            + " AND `is_directory` = 1 ORDER BY `position` ASC")
    List<NewsfeedFavorite2> getFoldersByParentLuid(@NonNull String parentLuid);

    /**
     * 根据父节点id查询同级同名文件夹
     *
     * @param parentLuid 父LUID
     * @param title      文件夹名称
     * @return 文件夹类型的同名子项目
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid "
            + "and `is_directory` = 1 and `name` = :title ")
    List<NewsfeedFavorite2> findSameLocalItemsByTitle(@NonNull String parentLuid,
                                                      @NonNull String title);

    /**
     * 根据父节点id和url查询同级同url
     *
     * @param parentLuid 父LUID
     * @param url        链接
     * @return 文件类型的同链接子项目
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid "
            + "and `is_directory` = 0 and `url` = :url ")
    List<NewsfeedFavorite2> findSameLocalItemsByUrl(@NonNull String parentLuid,
                                                    @NonNull String url);

    /**
     * 传入parentLuid和beginIndex返回请求数量大小的项目数组
     *
     * @param parentLuid 父LUID
     * @param beginIndex 项目下标
     * @param count      需要获取的个数
     * @return 包含position的子项目
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid "
            + "ORDER BY `position` ASC LIMIT :beginIndex , :count ")
    List<NewsfeedFavorite2> findCurrentAndNextByIndex(@Nullable String parentLuid, int beginIndex,
                                                      int count);

    /**
     * 传入子项目的next的值 返回子项目
     *
     * @param nextLuid 下一个LUID
     * @return 包含nextLuid的一个子项目
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `next` = :nextLuid LIMIT 1")
    NewsfeedFavorite2 getItemByNextLuid(@NonNull String nextLuid);

    /**
     * 传入父LUID与url，获取对应的子项目
     *
     * @param parentLuid 父LUID
     * @param url        链接
     * @return 匹配父LUID与url的一个item
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid"
            + " AND `url` = :url LIMIT 1")
    NewsfeedFavorite2 getItemByParentLuidAndUrl(@NonNull String parentLuid, @NonNull String url);

    /**
     * 传入url，获取对应的子项目
     *
     * @param url 连接地址
     * @return 所有匹配的条目
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `url` = :url")
    List<NewsfeedFavorite2> getItemsByUrl(@NonNull String url);

    /**
     * 传入父LUID，返回位置最靠后的子项目。
     *
     * @param parentLuid 父LUID
     * @return 按position排序的最后一个item
     */
    @Query("SELECT * FROM `newsfeed_favorite`"
            + " WHERE `parent_luid` = :parentLuid ORDER BY `position` DESC LIMIT 1")
    NewsfeedFavorite2 getLastItemByParentLuid(@Nullable String parentLuid);

    /**
     * 传入父LUID，返回位置最靠前的子项目。
     *
     * @param parentLuid 父LUID
     * @return 按position排序的第一个item
     */
    @Query("SELECT * FROM `newsfeed_favorite`"
            + " WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC LIMIT 1")
    NewsfeedFavorite2 getFirstItemByParentLuid(@Nullable String parentLuid);

    /**
     * Removes every row, including 'subscription_folder', which deleteSyncData and the counts
     * otherwise keep out.
     */
    @Query("DELETE FROM `newsfeed_favorite`")
    void deleteAll();

    /**
     * 根据LUID，返回一个子项目
     *
     * @param luid item的luid
     * @return 根据LUID查询的item
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` = :luid LIMIT 1")
    NewsfeedFavorite2 getItemByLuid(@NonNull String luid);

    /**
     * 根据item的luid对同步库的某个item更新
     *
     * @param items 多个订阅元素
     */
    @Update
    void update(List<NewsfeedFavorite2> items);

    /**
     * 根据item的luid对同步库的某个item更新
     *
     * @param item 单个订阅元素
     */
    @Update
    void update(NewsfeedFavorite2... item);

    /**
     * Every item except 'subscription_folder', folders included, unsorted.
     */
    @Query("SELECT * FROM `newsfeed_favorite`"
            + " WHERE `luid` != 'subscription_folder'")
    List<NewsfeedFavorite2> getAllFavoriteItems();

    /**
     * Returns 1 if any row has exactly this url, else 0; urls differing only in scheme or a
     * trailing slash count as different.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM `newsfeed_favorite` WHERE "
            + "`url` = :url )")
    int isUrlExists(@NonNull String url);

    /**
     * 获取文件夹个数
     *
     * @return 文件夹个数
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE `is_directory` = 1 and `luid` != 'subscription_folder'")
    int getAllFolderCount();

    /**
     * 获取非文件夹收藏个数
     *
     * @return 非文件夹收藏个数
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE `is_directory` = 0 and `luid` != 'subscription_folder'")
    int getAllFavoriteCount();

    /**
     * 获得某个item的子项目的个数.
     *
     * @param parentLuid 订阅节点id
     * @return 订阅子节点数量
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid"
    )
    int getChildrenCount(@Nullable String parentLuid);

    /**
     * 删除同步数据
     *
     * @return 删除的条数
     */
    @Query("DELETE FROM `newsfeed_favorite` WHERE `guid` != '' and `guid` "
            + "is not null and `luid` != 'subscription_folder'")
    int deleteSyncData();

    /**
     * Keeps the rows but blanks guid, using the same filter as deleteSyncData. Afterwards
     * deleteSyncData removes nothing, and findCloudAddItems returns nothing for any parent.
     */
    @Query("UPDATE `newsfeed_favorite` SET `guid` = '' WHERE `guid` != '' "
            + "and `guid` is not null and `luid` != 'subscription_folder'")
    int clearGuidAndKeepSyncData();

    /**
     * 根据guid查询书签Item
     *
     * @param guid guid值
     * @return 返回同步的部分书签数据
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `guid` = :guid LIMIT 1")
    NewsfeedFavorite2 getItemByGuid(@NonNull String guid);

    /**
     * Moves every child of remoteLuid under localLuid and sets their dirty flag. The parent rows
     * themselves and the children's positions are not changed. A null remoteLuid matches nothing.
     */
    @Query("UPDATE `newsfeed_favorite` SET `parent_luid` = "
            + ":localLuid , `dirty` = :isDirty WHERE `parent_luid` = :remoteLuid ")
    void updateSyncConflictLuid(String localLuid, int isDirty, String remoteLuid);

}
