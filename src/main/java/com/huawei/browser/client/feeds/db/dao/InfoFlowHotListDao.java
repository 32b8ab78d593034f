/*
 * Stores hot-list entries and picks them one at a time for a widget, tracking each with the
 * has_widget_show flag. getWidgetNextHotList sorts unshown rows (0) before shown rows (1) and then
 * by popularity. The update methods set or clear that flag, and getDisplayedHotList reports the
 * titles already shown.
 */
package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.database.entities.InfoFlowHotListRecord;

import java.util.List;

@Dao
public interface InfoFlowHotListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(InfoFlowHotListRecord record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(List<InfoFlowHotListRecord> record);

    @Delete
    void deleteRecord(List<InfoFlowHotListRecord> records);

    @Query("DELETE FROM `info_flow_record_hotlist`")
    void deleteAll();


    @Query("SELECT * FROM `info_flow_record_hotlist`")
    List<InfoFlowHotListRecord> getInfoFlowRecord();

    @Query("SELECT * FROM `info_flow_record_hotlist` ORDER BY `popularity` DESC ")
    List<InfoFlowHotListRecord> getInfoFlowRecordByPopularity();

    /**
     * SQLite treats a negative limit as no limit.
     */
    @Query("SELECT * FROM `info_flow_record_hotlist` ORDER BY `popularity` DESC LIMIT :limit")
    List<InfoFlowHotListRecord> getInfoFlowRecordByPopularityAndLimit(int limit);

    @Query("SELECT * FROM `info_flow_record_hotlist` WHERE `uuid` = :uuid LIMIT 1")
    InfoFlowHotListRecord getInfoFlowRecordByUuid(@Nullable String uuid);

    /**
     * Example: row A with popularity 90 already shown and row B with popularity 50 not shown give
     * B. Once every row is shown, the most popular row comes back again; an empty table gives
     * null.
     */
    @Query("SELECT * FROM `info_flow_record_hotlist` ORDER BY `has_widget_show` ASC, `popularity` DESC LIMIT 1")
    InfoFlowHotListRecord getWidgetNextHotList();

    @Query("SELECT DISTINCT `title` FROM `info_flow_record_hotlist` WHERE `has_widget_show` = 1")
    List<String> getDisplayedHotList();

    @Query("UPDATE `info_flow_record_hotlist` SET `has_widget_show` = 1 WHERE `id` == :id")
    void updateHotListHasShownById(int id);

    /**
     * Marks rows by title, so every row that shares a title is flagged, not just one id.
     */
    @Query("UPDATE `info_flow_record_hotlist` SET `has_widget_show` = 1 WHERE `title` in (:titleList)")
    void updateHotListByHasShownTitle(List<String> titleList);

    /**
     * Clears the flag on every other row without setting it on the given id, so afterwards only
     * that id can still be marked.
     */
    @Query("UPDATE `info_flow_record_hotlist` SET `has_widget_show` = 0 WHERE `id` != :id")
    void resetOtherHasShownById(int id);
}
