package com.huawei.feedskit.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.NewsfeedFavorite;

import java.util.List;

/**
 * Data operation object for NewsfeedFavorite
 *
 */
@Dao
public interface NewsfeedFavoriteDao {
    /**
     * save a NewsfeedFavorite object to database
     *
     * @param favorite the data to add
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void add(NewsfeedFavorite... favorite);

     /**
     *  批量 save List of NewsfeedFavorite object to database
     *
     * @param favorites the data to add
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void add(List<NewsfeedFavorite> favorites);

    /**
     * save a NewsfeedFavorite object to database
     *
     * @param favorite the data to add
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addOrReplace(NewsfeedFavorite... favorite);

    /**
     *  批量 add or replace NewsfeedFavorite object to database
     *
     * @param favorites the data to add
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addOrReplace(List<NewsfeedFavorite> favorites);

    /**
     * remove data from database
     *
     * @param favorite the data to remove
     */
    @Delete
    int delete(NewsfeedFavorite favorite);

    /**
     * remove data from database
     *
     * @param favorites the data to remove
     */
    @Delete
    int delete(List<NewsfeedFavorite> favorites);

    /**
     * delete all NewsfeedFavorite data from database
     */
    @Query("DELETE FROM `newsfeed_favorite`")
    void deleteAll();

    /**
     * delete all sync NewsfeedFavorite data from database
     * 1. guid不为空
     * 2. 非hidden folder
     */
    @Query("DELETE FROM `newsfeed_favorite` WHERE `guid` != '' and `guid` is not null" +
            " and `luid` != 'subscription_folder'")
    int deleteSyncData();

    /**
     * clear sync NewsfeedFavorite guid and keep sync data from database
     * 1. guid不为空
     * 2. 非hidden folder
     */
    @Query("UPDATE `newsfeed_favorite` SET `guid` = '' WHERE `guid` != '' and `guid` is not null" +
            " and `luid` != 'subscription_folder'")
    int clearGuidAndKeepSyncData();

    /**
     * update data fields
     *
     * @param favorite the data to update
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateFavoriteData(NewsfeedFavorite favorite);

    /**
     * update the url of the item with the given id
     *
     * @param url domain name
     * @param id id
     */
    @Query("UPDATE `newsfeed_favorite` SET `url` = :url WHERE id = :id ")
    void updateSyncDomainName(String url, int id);

    /**
     * update sync conflict data, replace all local luid.
     *
     * @param localLuid local luid
     * @param isDirty current state
     * @param remoteLuid remote luid
     */
    @Query("UPDATE `newsfeed_favorite` SET `parent_luid` = :localLuid , `dirty` = :isDirty" +
            " WHERE `parent_luid` = :remoteLuid ")
    void updateSyncConflictLuid(String localLuid, int isDirty, String remoteLuid);

    /**
     * Query a NewsfeedFavorite object from database with given luid
     *
     * @param luid the value of `luid`
     * @return the NewsfeedFavorite found in database
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` = :luid ORDER BY `position` DESC LIMIT 1")
    NewsfeedFavorite getFavoriteByLuid(@NonNull String luid);

    /**
     * Query a NewsfeedFavorite object from database with given guid
     *
     * @param guid the value of `guid`
     * @return the NewsfeedFavorite found in database
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `guid` = :guid LIMIT 1")
    NewsfeedFavorite getItemByGuid(@NonNull String guid);

    /**
     * Get the first NewsfeedFavorite object which parent luid is given.
     *
     * @param parentLuid the value of parentLuid.
     * @return the first NewsfeedFavorite.
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC LIMIT 1")
    NewsfeedFavorite getFirstItemByParentLuid(@NonNull String parentLuid);

    /**
     * Get the last NewsfeedFavorite object which parent luid is given.
     *
     * @param parentLuid the value of parentLuid.
     * @return the last NewsfeedFavorite.
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` DESC LIMIT 1")
    NewsfeedFavorite getLastItemByParentLuid(@NonNull String parentLuid);

    /**
     * Select all specified parentLuid children counts.
     *
     * @param parentLuid the value of `parent_luid`
     * @return NewsfeedFavorite count.
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid")
    int getChildrenCount(@NonNull String parentLuid);

    /**
     * Get a NewsfeedFavorite object with given luid
     *
     * @param luid the value of `luid`
     * @return the NewsfeedFavorite found in database
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` = :luid LIMIT 1")
    NewsfeedFavorite getItemByLuid(@NonNull String luid);

    /**
     * Get a NewsfeedFavorite object with given nextLuid
     *
     * @param nextLuid the value of `next`
     * @return the NewsfeedFavorite found in database
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `next` = :nextLuid LIMIT 1")
    NewsfeedFavorite getItemByNextLuid(@NonNull String nextLuid);

    /**
     * Get a favorite item with given parent and url
     *
     * @param parentLuid the value of `parent_luid`
     * @param url the value of `url`
     * @return the NewsfeedFavorite found in database
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid AND `url` = :url LIMIT 1")
    NewsfeedFavorite getItemByParentLuidAndUrl(@NonNull String parentLuid, @NonNull String url);

    /**
     * Get all NewsfeedFavorite objects with given parent luid
     *
     * @param parentLuid the value of `parent_luid`
     * @return the NewsfeedFavorite found in database
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC")
    List<NewsfeedFavorite> getItemsByParentLuid(@NonNull String parentLuid);

    /**
     * Find all NewsfeedFavorite objects with given url from database
     *
     * @param url the value of `url`
     * @return all NewsfeedFavorite objects found in database
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `url` = :url")
    List<NewsfeedFavorite> getItemsByUrl(@NonNull String url);

    /**
     * get the same level folder
     *
     * @param parentLuid folder luid
     * @param title folder name
     * @return NewsfeedFavorite list
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid " +
            "and `is_directory` = 1 and `name` = :title ")
    List<NewsfeedFavorite> getSameLocalItemsByTitle(@NonNull String parentLuid, @NonNull String title);

    /**
     * get the same level item
     *
     * @param parentLuid scoure folder
     * @param url url
     * @return NewsfeedFavorite list
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid " +
            "and `is_directory` = 0 and `url` = :url ")
    List<NewsfeedFavorite> getSameLocalItemsByUrl(@NonNull String parentLuid, @NonNull String url);

    /**
     * Create a Cursor of NewsfeedFavorite objects in database ordered by position
     *
     * @return the Cursor
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder' ORDER BY `position` ASC ")
    Cursor getFavoritesCursor();

    /**
     * getCurrentAndNextByIndex.
     *
     * @param parentLuid parentLuid.
     * @param beginIndex beginIndex.
     * @param count count.
     * @return List<NewsfeedFavorite>
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC LIMIT :beginIndex , :count ")
    List<NewsfeedFavorite> getCurrentAndNextByIndex(@NonNull String parentLuid, int beginIndex, int count);

    /**
     * check whether an item with the given url exists
     * @param url url
     * @return 1 if it exists, else 0
     */
    @Query("SELECT EXISTS(SELECT 1 FROM `newsfeed_favorite` WHERE `url` = :url )")
    int isUrlExists(@NonNull String url);

    /**
     * 批量 update NewsfeedFavorite object to database
     *
     * @param favorites the data to update
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(List<NewsfeedFavorite> favorites);

    /**
     * update NewsfeedFavorite object to database
     *
     * @param favorite the data to update
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(NewsfeedFavorite... favorite);

    /**
     * getAllFavoriteItems
     *
     * @return list
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder' ORDER BY `position` ASC ")
    List<NewsfeedFavorite> getAllFavoriteItems();

    /**
     * getAllFavorites count
     * @return int
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE `is_directory` = 0 and `luid` != 'subscription_folder'")
    int getAllFavoritesCount();

    /**
     * count items whose url contains the given text
     * @param matchUrl matchUrl
     * @return int
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE url like  '%' || :matchUrl || '%' ")
    int getFavoritesMathchUrlCount(String matchUrl);

    /**
     * Get the items under the given parent that have a guid
     *
     * @param parentLuid the value of `parent_luid`
     * @return NewsfeedFavorite list
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid AND `guid` != '' ")
    List<NewsfeedFavorite> getCloudAddItems(@NonNull String parentLuid);

    /**
     * delete数据通过 数据ID
     * @param id 数据id
     */
    @Query("DELETE FROM `newsfeed_favorite` WHERE id = :id")
    void deleteSpecifiedIdData(int id);
}
