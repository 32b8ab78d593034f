/*
 * Room data-access interface for site_app_query rows that pair a domain with a queried package
 * name and an updateTime. Rows are upserted singly or in bulk, counted, and trimmed oldest-first
 * by updateTime.
 */
package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.SiteAppQuery;

import java.util.List;

@Dao
public interface SiteAppQueryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(SiteAppQuery entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addList(List<SiteAppQuery> list);

    @Query("SELECT count(*) FROM `site_app_query`")
    long queryCount();

    @Query("SELECT * FROM `site_app_query`")
    List<SiteAppQuery> queryAll();

    @Query("DELETE FROM `site_app_query`")
    void deleteAll();

    /**
     * Deletes the limit rows with the smallest updateTime and returns how many rows were actually
     * removed.
     */
    @Query("DELETE FROM `site_app_query` WHERE `id` in (select `id` from `site_app_query` order by updateTime asc limit :limit)")
    int deleteExpireData(long limit);

    /**
     * DISTINCT lists each package name once per domain, so the list size is the number of distinct
     * packages.
     */
    @Query("SELECT DISTINCT queryPackageName FROM `site_app_query` WHERE `domain` = :domain")
    List<String> queryPackageNumberByDomain(String domain);
}
