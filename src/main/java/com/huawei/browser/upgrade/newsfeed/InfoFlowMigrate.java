/*
 * Copies every row of the old info_flow_record table, read from the database passed in, into the
 * feedskit store through InfoFlowData. migrateInfoFlow clears the target and runs one SELECT that
 * names each column. It turns each cursor row into an InfoFlowRecord with readRecord and hands the
 * whole list to InfoFlowData.insertData in a single call. Exceptions raised inside the try are
 * logged and not rethrown, and the cursor is closed on every path out of it.
 */
package com.huawei.browser.upgrade.newsfeed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.migrate.InfoFlowData;

import java.util.ArrayList;
import java.util.List;

public class InfoFlowMigrate {
    private static final String TAG = "InfoFlowMigrate";

    /**
     * Builds one record from the cursor's current row, looking up each column by name through
     * DbUtils. It does not move the cursor, so the caller must position it first. The column names
     * read here have to match the column list in the SELECT of migrateInfoFlow.
     */
    private static InfoFlowRecord readRecord(Cursor cursor) {
        InfoFlowRecord infoRec = new InfoFlowRecord();
        infoRec.setVideoSize(DbUtils.getString(cursor, "videoSize"));
        infoRec.setIconOfSource(DbUtils.getString(cursor, "iconOfSource"));
        infoRec.setVideoUrl(DbUtils.getString(cursor, "videoUrl"));

        infoRec.setIdx(DbUtils.getInt(cursor, "idx"));
        infoRec.setChannelId(DbUtils.getString(cursor, "channel_id"));
        infoRec.setCpId(DbUtils.getString(cursor, "cp_id"));
        infoRec.setRealCpId(DbUtils.getString(cursor, "real_cpid"));
        infoRec.setCpChannelId(DbUtils.getString(cursor, "cp_channel_id"));
        infoRec.setFunctionId(DbUtils.getString(cursor, "function_id"));
        infoRec.setCardType(DbUtils.getString(cursor, "card_type"));
        infoRec.setDisplayType(DbUtils.getString(cursor, "display_type"));
        infoRec.setImage(DbUtils.getString(cursor, "image"));
        infoRec.setImageUrls(DbUtils.getString(cursor, "image_urls"));
        infoRec.setDocId(DbUtils.getString(cursor, "doc_id"));
        infoRec.setPageId(DbUtils.getString(cursor, "page_id"));
        infoRec.setImpId(DbUtils.getString(cursor, "imp_id"));
        infoRec.setTitle(DbUtils.getString(cursor, "title"));
        // date and expire_time are read as long values, while counters such as idx, up and down go
        // through getInt.
        infoRec.setDate(DbUtils.getLong(cursor, "date"));
        infoRec.setUrl(DbUtils.getString(cursor, "url"));
        infoRec.setSource(DbUtils.getString(cursor, "source"));
        infoRec.setCommentUrl(DbUtils.getString(cursor, "comment_url"));
        infoRec.setTags(DbUtils.getString(cursor, "tags"));
        infoRec.setRecommend(DbUtils.getString(cursor, "recommend"));
        infoRec.setUp(DbUtils.getInt(cursor, "up"));

        infoRec.setDown(DbUtils.getInt(cursor, "down"));
        infoRec.setLike(DbUtils.getInt(cursor, "like"));
        infoRec.setCommentCount(DbUtils.getInt(cursor, "comment_count"));
        infoRec.setCategory(DbUtils.getString(cursor, "category"));
        infoRec.setDuration(DbUtils.getInt(cursor, "duration"));
        infoRec.setPlayCount(DbUtils.getInt(cursor, "play_count"));
        infoRec.setSummary(DbUtils.getString(cursor, "summary"));
        infoRec.setHeight(DbUtils.getInt(cursor, "height"));
        infoRec.setWidth(DbUtils.getInt(cursor, "width"));
        infoRec.setGalleryItemCount(DbUtils.getInt(cursor, "gallery_item_count"));
        infoRec.setCardId(DbUtils.getString(cursor, "card_id"));
        infoRec.setScore(DbUtils.getString(cursor, "score"));
        infoRec.setTopicType(DbUtils.getString(cursor, "topic_type"));
        infoRec.setLinkText(DbUtils.getString(cursor, "link_text"));
        infoRec.setLinkUrl(DbUtils.getString(cursor, "link_url"));
        infoRec.setSubTitle(DbUtils.getString(cursor, "sub_title"));
        infoRec.setItemType(DbUtils.getString(cursor, "item_type"));
        infoRec.setIsDel(DbUtils.getInt(cursor, "is_del"));
        infoRec.setOrderFlag(DbUtils.getInt(cursor, "order_flag"));
        infoRec.setRead(DbUtils.getInt(cursor, "read"));
        infoRec.setAdMaterial(DbUtils.getString(cursor, "adMaterial"));
        infoRec.setSubcat(DbUtils.getString(cursor, "subcat"));
        infoRec.setHwTopicImageUrls(DbUtils.getString(cursor, "hwTopicImageUrls"));
        infoRec.setUuid(DbUtils.getString(cursor, "uuid"));
        infoRec.setExpireTime(DbUtils.getLong(cursor, "expire_time"));
        infoRec.setRefreshNum(DbUtils.getInt(cursor, "refreshNum"));
        infoRec.setPosition(DbUtils.getInt(cursor, "position"));
        infoRec.setDislikeReasons(DbUtils.getString(cursor, "dislike_reasons"));

        infoRec.setDocuments(DbUtils.getString(cursor, "documents"));
        infoRec.setOpTagC(DbUtils.getString(cursor, "opTagC"));
        infoRec.setOpTagCode(DbUtils.getString(cursor, "opTagCode"));
        infoRec.setOpTagStickC(DbUtils.getString(cursor, "opTagStickC"));
        infoRec.setOpTagStickCode(DbUtils.getString(cursor, "opTagStickCode"));
        // getOpTagList is given the record itself, so this call stays after the four opTag setters
        // above, whose values are by then already on the record.
        infoRec.setOpTags(InfoFlowRecordUtils.getOpTagList(infoRec));

        return infoRec;
    }

    /**
     * 迁移info_flow_record表的所有字段
     */
    public static void migrateInfoFlow(SQLiteDatabase startVersionDb) {
        // clearTable runs before the try, so an exception from it is not caught here and ends the
        // method. Once it has run, a later failure in the query or insert leaves the feedskit
        // table without its old rows.
        Logger.infoLog(TAG, "doInfoFlowMigrate begin");
        // 开始计时
        long startTime = System.currentTimeMillis();
        // 迁移之前先清空原有的数据
        InfoFlowData.clearTable();
        // Declared outside the try so that the finally block can close it; it stays null when
        // rawQuery throws.
        Cursor infoFlowCursor = null;
        try {
            // 从info_flow_record这张表里查询所有的数据
            String sql = "SELECT `card_type`, `display_type`, `image`, `title`, `date`, `source`, "
                    + "`link_url`, `channel_id`, `tags`, `recommend`, `idx`, `url`, `dislike_reasons`, "
                    + "`cp_channel_id`,  `doc_id`, `cp_id`, `real_cpid`, `image_urls`, `is_del`,  `card_id`, "
                    + "`duration`, `gallery_item_count`, `function_id`, `topic_type`,  `link_text`, `sub_title`, "
                    + "`item_type`, `page_id`, `imp_id`,  `comment_url`, `up`, `down`, `like`, `comment_count`,  "
                    + "`category`, `play_count`, `summary`, `height`, `width`,  `score`, `documents`, "
                    + "`order_flag`, `read`, `adMaterial`,  `hwTopicImageUrls`, `subcat`, `uuid`, `videoSize`, "
                    + "`iconOfSource`,  `videoUrl`, `expire_time`, `refreshNum`, `position`, `opTagC`, "
                    + " `opTagStickC`, `opTagCode`, `opTagStickCode`  FROM `info_flow_record`";
            // If info_flow_record or any listed column is missing, SQLite raises an
            // SQLiteException here, and the first catch logs it.
            infoFlowCursor = startVersionDb.rawQuery(sql, null);
            int recordNums = 0;
            // 1200 is only the starting capacity and the list grows past it. Every row is held in
            // memory until the single insert below.
            List<InfoFlowRecord> infoFlowRecordList = new ArrayList<>(1200);
            // 遍历游标，逐条读取记录
            while (infoFlowCursor.moveToNext()) {
                // 读取提取的数据字段并填写到InfoFlowRecord
                InfoFlowRecord infoFlowRec = readRecord(infoFlowCursor);
                infoFlowRecordList.add(infoFlowRec);
                recordNums++;
            }
            // 将infoFlowRecordList批量写到feedskit的数据库中
            InfoFlowData.insertData(infoFlowRecordList);

            // 输出迁移的记录数
            Logger.infoLog(TAG, "InfoFlowMigrate: Total records: " + recordNums);

        } catch (SQLiteException e) {
            // 可能存在info_flow_record表不存在的情况
            Logger.errorLog(TAG, "InfoFlowMigrate DB Error: " + "SQLiteException");
        } catch (Exception e) {
            // Other exceptions, for example from readRecord or insertData, are logged with their
            // message. As in the SQLite case nothing is rethrown, so the caller cannot tell a
            // failed migration from a successful one.
            Logger.errorLog(TAG, "InfoFlowMigrate Error: " + e.getMessage());
        } finally {
            // This close covers the normal path and both catch branches.
            if (infoFlowCursor != null) {
                infoFlowCursor.close();
            }
        }
        // Runs after success or after a caught failure, so failed attempts are timed too. For
        // example, a start at 1000 ms and an end at 1250 ms logs 250.
        Logger.infoLog(TAG,
                "doInfoFlowMigrate finished, cost time: " + (System.currentTimeMillis() - startTime));
    }
}
