/*
 * Room DAO over the hotword_record table, where hotword_type picks the group: 0 for the inside
 * section, 1 for the outside section and 2 for the hint queries. Reads return plain values or
 * LiveData that Room re-emits when the table changes, and several methods run one query in both
 * forms. The display_times counter and the has_widget_show flag decide which inside word is served
 * next.
 */
package com.huawei.browser.search.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.browser.search.database.entities.Hotword;

import java.util.List;

/**
 * hotword dao
 *
 */
@Dao
public interface HotwordDao {
    @Delete
    void delete(Hotword hotword);

    @Insert
    void add(List<Hotword> hotwordList);

    @Insert
    void add(Hotword... hotwordList);

    @Query("SELECT * FROM `hotword_record`")
    LiveData<List<Hotword>> getAll();

    @Query("DELETE FROM `hotword_record`")
    void deleteAll();

    /**
     * Yields a single row even when several type-2 rows exist, and the LiveData emits null when
     * there are none.
     */
    @Query("SELECT * FROM hotword_record WHERE hotword_type = 2")
    LiveData<Hotword> getHintInside();

    @Query("SELECT * FROM hotword_record WHERE hotword_type = 2")
    Hotword getHintInsideWord();

    @Query("SELECT * FROM `hotword_record` WHERE `hotword_type` = :type")
    List<Hotword> getByType(@NonNull int type);

    // outside hotwords

    @Query("SELECT * FROM `hotword_record` WHERE `hotword_type` = '1' ORDER BY `display_times` ASC")
    LiveData<List<Hotword>> getOutsideHotwords();

    /**
     * Adds one to every type-1 row at once, so their relative order in getOutsideHotwords stays
     * the same.
     */
    @Query("update hotword_record set display_times = display_times + 1 where hotword_type = 1")
    void updateOutsideHotwords();

    // inside hotwords

    // 选取展示次数最小的热搜词
    @Query("SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `display_times` ASC LIMIT 1")
    LiveData<Hotword> getFirstInsideHotwords();

    // 选取展示次数最小的热搜词
    @Query("SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `display_times` ASC LIMIT 1")
    Hotword getFirstInsideHotWord();

    /**
     * The subquery picks a type-0 row with the lowest display count and adds one to it; e.g.
     * counts 0, 0, 1 become 1, 0, 1, so the next call takes the other 0 and repeated calls spread
     * counts evenly.
     */
    @Query("UPDATE hotword_record set display_times = display_times + 1 where id = "
            + "(SELECT id FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `display_times` ASC LIMIT 1) ")
    void updateFirstInsideHotWord();

    @Query("SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `location_index` ASC")
    LiveData<List<Hotword>> getInsideHotwordsLiveData();

    @Query("SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `location_index` ASC")
    List<Hotword> getInsideHotwords();

    /**
     * Rows not yet shown (flag 0) sort before shown ones, then by location_index, so once every
     * row is flagged the lowest location_index wins again; null when there are no type-0 rows.
     */
    @Query("SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY has_widget_show ASC, "
            + "location_index ASC LIMIT 1")
    Hotword getNextCarouselHotWord();

    /**
     * Same pick as above, but words whose content is in the list are skipped.
     */
    @Query("SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' AND `hotword_content` NOT IN (:repeatList) "
            + "ORDER BY has_widget_show ASC, location_index ASC LIMIT 1")
    Hotword getNextCarouselHotWord(@NonNull List<String> repeatList);

    /**
     * The type-0 condition leaves rows of other groups unflagged even if an id matches.
     */
    @Query("UPDATE `hotword_record` SET `has_widget_show` = 1 WHERE `id` == :id AND `hotword_type` = 0")
    void updateCurrentCarouselHotWordById(int id);

    @Query("SELECT DISTINCT `hotword_content` FROM `hotword_record` WHERE `has_widget_show` = 1 AND `hotword_type` = 0")
    List<String> getDisplayedCarouselHotWords();

    @Query("UPDATE `hotword_record` SET `has_widget_show` = 1 WHERE `hotword_content` in (:contentList) "
            + "AND `hotword_type` = 0")
    void updateCarouselHotWordsByContent(List<String> contentList);

    /**
     * Clears the shown flag on every type-0 row except the given id, starting a new round in which
     * only the current word counts as shown.
     */
    @Query("UPDATE `hotword_record` SET `has_widget_show` = 0 WHERE `id` != :id AND `hotword_type` = 0")
    void resetCarouselHotWordsById(int id);

    /**
     * Applies to every type-0 row with this exact content, so duplicates are all reset.
     */
    @Query("UPDATE `hotword_record` SET `style` = 0 WHERE `hotword_content` = :text AND `hotword_type` = 0")
    void resetHotWordsStyleByText(String text);
}
