package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.NewsfeedFavorite;

import java.util.List;

/**
 * Data access object for newsfeed_favorite table.
 */
@Dao
public interface NewsfeedFavoriteDao {
    /**
     * Deletes newsfeed favorite item from newsfeed_favorite table.
     *
     * @param item Item to delete.
     * @return Number of items deleted from database.
     */
    @Delete
    int delete(NewsfeedFavorite item);

    /**
     * Deletes newsfeed favorite item from newsfeed_favorite table.
     *
     * @param items List of items to delete.
     * @return Number of items deleted from database.
     */
    @Delete
    int delete(List<NewsfeedFavorite> items);

    /**
     * Inserts(add) newsfeed favorite item into newsfeed_favorite table.
     * IGNORE strategy will be followed if any conflict happens.
     *
     * @param items Items to add.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void add(NewsfeedFavorite... items);

    /**
     * Inserts(add) list of newsfeed favorite item into newsfeed_favorite table.
     * IGNORE strategy will be followed if any conflict happens.
     *
     * @param items Items to add.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void add(List<NewsfeedFavorite> items);

    /**
     * Inserts(add) newsfeed favorite item into newsfeed_favorite table.
     * REPLACE strategy will be followed if any conflict happens.
     *
     * @param items Items to add.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addOrReplace(NewsfeedFavorite... items);

    /**
     * Inserts(add) list of newsfeed favorite item into newsfeed_favorite table.
     * REPLACE strategy will be followed if any conflict happens.
     *
     * @param items Items to add.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addOrReplace(List<NewsfeedFavorite> items);

    /**
     * Update newsfeed favorite item into newsfeed_favorite table.
     * IGNORE strategy will be followed if any conflict happens.
     *
     * @param items Items to update.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(NewsfeedFavorite... items);

    /**
     * Update list of newsfeed favorite item into newsfeed_favorite table.
     * IGNORE strategy will be followed if any conflict happens.
     *
     * @param items Items to update.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(List<NewsfeedFavorite> items);

    /**
     * update url for syncdata.
     *
     * @param url url string
     * @param id record id
     */
    @Query("UPDATE `newsfeed_favorite` SET `url` = :url WHERE id = :id ")
    void updateSyncDomainName(String url, int id);

    /**
     * Updates the favorite data, replacing on conflict.
     *
     * @param favorite NewsfeedFavorite
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateFavoriteData(NewsfeedFavorite favorite);

    /**
     * update sync conflict Luid.
     *
     * @param localLuid  new parent luid
     * @param isDirty    status
     * @param remoteLuid old parent luid
     */
    @Query("UPDATE `newsfeed_favorite` SET `parent_luid` = :localLuid , `dirty` = :isDirty WHERE "
            + "`parent_luid` = :remoteLuid ")
    void updateSyncConflictLuid(String localLuid, int isDirty, String remoteLuid);

    /**
     * Delete specified id data.
     *
     * @param id specified id
     */
    @Query("DELETE FROM `newsfeed_favorite` WHERE id = :id")
    void deleteSpecifiedIdData(int id);

    /**
     * Retrieves Favorites each record.
     *
     * @return Cursor
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder'"
            + " ORDER BY `position` ASC ")
    Cursor getFavoritesCursor();

    /**
     * Retrieves items from the newsfeed_favorite table by parent luid.
     *
     * @param beginIndex the offset of the first item
     * @param count      the number of the items
     * @param parentLuid parent luid
     * @return list of NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC "
            + "LIMIT :beginIndex , :count ")
    List<NewsfeedFavorite> getCurrentAndNextByIndex(@NonNull String parentLuid, int beginIndex, int count);

    /**
     * Deletes all item from the newsfeed_favorite database.
     */
    @Query("DELETE FROM `newsfeed_favorite`")
    void deleteAll();

    /**
     * Deletes all sync item from the newsfeed_favorite database.
     * Subscription folder is not deleted.
     *
     * @return Number of item deleted from database.
     */
    @Query("DELETE FROM `newsfeed_favorite` WHERE `guid` != '' and `guid` is not null and "
            + "`luid` != 'subscription_folder'")
    int deleteSyncData();

    /**
     * Clear guid for sync item from the newsfeed_favorite database.
     * Subscription folder is not updated.
     *
     * @return Number of item updated in database.
     */
    @Query("UPDATE `newsfeed_favorite` SET `guid` = '' WHERE `guid` != '' and `guid` is not null and "
            + "`luid` != 'subscription_folder'")
    int clearGuidAndKeepSyncData();

    /**
     * Retrieves all the items from the newsfeed_favorite database.
     *
     * @return list of NewsfeedFavorite without 'subscription folder'
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder'"
            + " ORDER BY `position` ASC ")
    List<NewsfeedFavorite> getAllFavoriteItems();

    /**
     * Retrieves the number of both directories and links.
     *
     * @param parentLuid parent record luid
     * @return number of children
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid")
    int getChildrenCount(@Nullable String parentLuid);

    /**
     * Retrieves the NewsfeedFavorite with the specified luid.
     *
     * @param luid record local unique id
     * @return the favorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` = :luid LIMIT 1")
    NewsfeedFavorite getItemByLuid(@NonNull String luid);

    /**
     * Retrieves the NewsfeedFavorite with the specified luid, highest position first.
     *
     * @param luid record local unique id
     * @return the favorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` = :luid ORDER BY `position` DESC LIMIT 1")
    NewsfeedFavorite getFavoriteByLuid(@NonNull String luid);

    /**
     * Retrieves the NewsfeedFavorite with the specified guid.
     *
     * @param guid record global unique id
     * @return the favorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `guid` = :guid LIMIT 1")
    NewsfeedFavorite getItemByGuid(@NonNull String guid);

    /**
     * Retrieves the NewsfeedFavorite with the specified next luid.
     *
     * @param nextLuid local unique id of the next record
     * @return the favorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `next` = :nextLuid LIMIT 1")
    NewsfeedFavorite getItemByNextLuid(@NonNull String nextLuid);

    /**
     * Retrieves the first item of a directory by position.
     *
     * @param parentLuid parent record local unique id
     * @return one favorite item with min position
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid "
            + "ORDER BY `position` ASC LIMIT 1")
    NewsfeedFavorite getFirstItemByParentLuid(@Nullable String parentLuid);

    /**
     * Retrieves the last item of a directory by position.
     *
     * @param parentLuid parent record local unique id
     * @return one favorite item with max position
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid "
            + "ORDER BY `position` DESC LIMIT 1")
    NewsfeedFavorite getLastItemByParentLuid(@Nullable String parentLuid);

    /**
     * Retrieves all items belonging to the same directory in ascending order of item positions.
     *
     * @param parentLuid parent record local unique id
     * @return the favorite list
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC")
    List<NewsfeedFavorite> getItemsByParentLuid(@Nullable String parentLuid);

    /**
     * Retrieves the NewsFeedFavorite with the url.
     *
     * @param url site url
     * @return the favorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `url` = :url")
    List<NewsfeedFavorite> getItemsByUrl(@NonNull String url);

    /**
     * Retrieves the newsfeed_favorite specified items for sync.
     *
     * @param parentLuid parent record local unique id
     * @return the favorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid AND `guid` != '' ")
    List<NewsfeedFavorite> getCloudAddItems(@NonNull String parentLuid);

    /**
     * Retrieves the NewsFeedFavorite with the parentId and url.
     *
     * @param parentLuid parent record local unique id
     * @param url        url
     * @return the favorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid AND `url` = :url LIMIT 1")
    NewsfeedFavorite getItemByParentLuidAndUrl(@NonNull String parentLuid, @NonNull String url);

    /**
     * Retrieves links with the same url from the newsfeed_favorite table.
     *
     * @param parentLuid parent record local unique id
     * @param url        the url for select
     * @return list of local NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid and `is_directory` = 0 "
            + "and `url` = :url ")
    List<NewsfeedFavorite> getSameLocalItemsByUrl(@NonNull String parentLuid, @NonNull String url);

    /**
     * Retrieves directories with the same title from the newsfeed_favorite table.
     *
     * @param parentLuid parent record local unique id
     * @param title      title
     * @return list of local NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid and `is_directory` = "
            + "1 and `name` = :title ")
    List<NewsfeedFavorite> getSameLocalItemsByTitle(@NonNull String parentLuid, @NonNull String title);

    /**
     * Get data count of url match url.
     *
     * @param matchUrl matchUrl
     * @return count
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE url like  '%' || :matchUrl || '%' ")
    int getFavoritesMathchUrlCount(String matchUrl);

    /**
     * Get all bookmark count except folders.
     *
     * @return count
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE `is_directory` = 0 and `luid` != "
            + "'subscription_folder'")
    int getAllFavoritesCount();

    /**
     * Retrieves the NewsFeedFavorite that the url exists.
     *
     * @param url site url
     * @return exists
     */
    @Query("SELECT EXISTS(SELECT 1 FROM `newsfeed_favorite` WHERE `url` = :url )")
    int isUrlExists(@NonNull String url);
}
