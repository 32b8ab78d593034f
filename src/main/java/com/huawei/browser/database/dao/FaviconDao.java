package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.Favicon;

import java.util.List;

/**
 * Favicon dao.
 *
 */
@Dao
public interface FaviconDao {
    /**
     * get favicon by host and iconUrl.
     *
     * @param host    host
     * @param iconUrl url
     * @return Favicon
     */
    @Query("SELECT * FROM `favicon` WHERE `host` = :host AND `icon_url` = :iconUrl LIMIT 1")
    Favicon getFaviconByHost(@NonNull String host, @NonNull String iconUrl);

    /**
     * Get favicons by host.
     *
     * @param host host
     * @return List
     */
    @Query("SELECT * FROM `favicon` WHERE `host` = :host")
    List<Favicon> getFaviconsByHost(@NonNull String host);

    /**
     * Get the largest favicon at host.
     *
     * @param host host
     * @return Favicon
     */
    @Query("SELECT * FROM `favicon` WHERE `host` = :host ORDER BY `width` DESC LIMIT 1")
    Favicon getLargeFaviconByHost(@NonNull String host);

    /**
     * Add favicon.
     *
     * @param icons favicon
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(Favicon... icons);

    /**
     * Update favicon.
     *
     * @param icons favicon
     */
    @Update
    void update(Favicon... icons);

    /**
     * Update favicons.
     *
     * @param icons favicon list
     */
    @Update
    void update(List<Favicon> icons);

    /**
     * delete lastRecords.
     *
     * @param count the number of data which will be deleted.
     */
    @Query("DELETE FROM `favicon` WHERE `id` IN (SELECT `id` FROM `favicon` ORDER BY `last_visited` ASC LIMIT :count)")
    void deleteLastRecords(int count);

    /**
     * delete a favicon.
     *
     * @param favicon favicon
     */
    @Delete
    void delete(Favicon favicon);

    /**
     * insert favicons.
     *
     * @param faviconList list
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<Favicon> faviconList);

    /**
     * delete all data.
     */
    @Query("DELETE FROM `favicon`")
    void deleteAll();

    /**
     * get Favicon record counts.
     */
    @Query("SELECT count(*) FROM `favicon` ")
    int getAllFaviconCount();
}
