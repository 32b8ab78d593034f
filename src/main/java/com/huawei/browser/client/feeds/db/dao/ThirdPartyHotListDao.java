package com.huawei.browser.client.feeds.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;

import java.util.List;

/**
 * ThirdPartyHotListDao.
 */
@Dao
public interface ThirdPartyHotListDao {
    /**
     * get third party hot list by limit, sort by type and popularity
     *
     * @param limit limit
     * @return list
     */
    @Query("SELECT * FROM `third_party_hotlist` ORDER BY `type` DESC ,`popularity` DESC LIMIT :limit")
    List<ThirdPartyHotListRecord> getLimitSortByTypeAndPopularity(int limit);

    /**
     * get third party hot list by limit, sort by type and order
     *
     * @param source  source
     * @param limit    limit
     * @return list
     */
    @Query("SELECT * FROM `third_party_hotlist` WHERE `source` = :source ORDER BY `type` DESC ,`order` ASC "
            + "LIMIT :limit")
    List<ThirdPartyHotListRecord> getLimitSourceSortByTypeAndOrder(int source, int limit);

    /**
     * insert a list
     *
     * @param items items
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ThirdPartyHotListRecord> items);

    /**
     * delete all
     */
    @Query("DELETE FROM `third_party_hotlist`")
    void deleteAll();

    /**
     * delete by source.
     *
     * @param source source
     */
    @Query("DELETE FROM `third_party_hotlist` WHERE `source` = :source")
    void deleteBySource(int source);
}
