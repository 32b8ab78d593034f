package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.WebApp;

import java.util.List;

/**
 * Conflict handling differs by call: add replaces a row that clashes on a unique key, while update
 * uses IGNORE, so a clashing update leaves the row unchanged and counts 0. deleteLastRecords picks
 * rows by last_used_time value, not by row, so rows tied with the cutoff time are removed as well.
 * For example, with count 2 and times 10, 20, 20, all three rows go. In SQLite a negative count
 * means no limit and clears the table. getByManifestUrl returns null when no row matches.
 */
@Dao
public interface WebappDao {

    /**
     * add data to databases.
     *
     * @param webApp {@link WebApp} to add
     * @return long returns row id of inserted data
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(WebApp webApp);

    /**
     * add all data to database.
     *
     * @param webApp {@link List<WebApp>} to insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<WebApp> webApp);

    /**
     * delete data from databases.
     *
     * @param webApp {@link WebApp} to delete.
     * @return int returns count of deleted element
     */
    @Delete
    int delete(WebApp webApp);

    /**
     * delete list of data from databases.
     *
     * @param webApp is the {@link List<WebApp>} to delete.
     */
    @Delete
    void delete(List<WebApp> webApp);

    /**
     * delete all data from database.
     */
    @Query("DELETE FROM `web_app`")
    void deleteAll();

    /**
     * delete the oldest records by last used time.
     *
     * @param count is the number of records to delete.
     */
    @Query("DELETE FROM `web_app` WHERE `last_used_time` IN (SELECT `last_used_time` FROM `web_app` ORDER BY `last_used_time` ASC LIMIT :count)")
    void deleteLastRecords(int count);

    /**
     * delete the data from databases by manifest url.
     *
     * @param manifestUrl to use for delete data.
     * @return int returns count of deleted element.
     */
    @Query("DELETE FROM `web_app` WHERE `manifest_url` = :manifestUrl")
    int deleteByManifestUrl(String manifestUrl);

    /**
     * get all web application data from database.
     *
     * @return list of all {@link WebApp}.
     */
    @Query("SELECT * FROM `web_app`")
    List<WebApp> getAllWebApp();

    /**
     * update data to databases.
     *
     * @param webApp is the {@link WebApp} to update.
     * @return int returns count of updated row.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    int update(WebApp webApp);

    /**
     * get the data from databases by manifest url.
     *
     * @param manifestUrl to use for query data.
     * @return {@link WebApp} item of url.
     */
    @Query("SELECT * FROM `web_app` WHERE `manifest_url` = :manifestUrl LIMIT 1")
    WebApp getByManifestUrl(String manifestUrl);

    /**
     * update last used time by manifest url.
     *
     * @param manifestUrl manifest url for update.
     * @param lastUsedTime time to be updated.
     * @return returns count of updated row.
     */
    @Query("UPDATE `web_app` SET `last_used_time` = :lastUsedTime WHERE `manifest_url` = :manifestUrl")
    int updateByManifestUrl(String manifestUrl, long lastUsedTime);

    /**
     * get count all.
     *
     * @return number of rows in current table.
     */
    @Query("SELECT COUNT(*) FROM `web_app`")
    int countAll();
}
