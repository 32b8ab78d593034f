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

/**
 * Copies every row of the old info_flow_record table into the feedskit store in one pass,
 * replacing whatever the store held before.
 */
public class InfoFlowMigrate {
    private static final String TAG = "InfoFlowMigrate";

    /**
     * Reads one row by column name. Every column named here must also be in the SELECT of
     * migrateInfoFlow, and the cursor must already sit on a row.
     */
    private static InfoFlowRecord readRecord(Cursor cursor) {
        InfoFlowRecord infoRec = new InfoFlowRecord();
        infoRec.setVideoSize(DbUtils2.getString(cursor, "videoSize"));
        infoRec.setIconOfSource(DbUtils2.getString(cursor, "iconOfSource"));
        infoRec.setVideoUrl(DbUtils2.getString(cursor, "videoUrl"));

        infoRec.setIdx(DbUtils2.getInt(cursor, "idx"));
        infoRec.setChannelId(DbUtils2.getString(cursor, "channel_id"));
        infoRec.setCpId(DbUtils2.getString(cursor, "cp_id"));
        infoRec.setRealCpId(DbUtils2.getString(cursor, "real_cpid"));
        infoRec.setCpChannelId(DbUtils2.getString(cursor, "cp_channel_id"));
        infoRec.setFunctionId(DbUtils2.getString(cursor, "function_id"));
        infoRec.setCardType(DbUtils2.getString(cursor, "card_type"));
        infoRec.setDisplayType(DbUtils2.getString(cursor, "display_type"));
        infoRec.setImage(DbUtils2.getString(cursor, "image"));
        infoRec.setImageUrls(DbUtils2.getString(cursor, "image_urls"));
        infoRec.setDocId(DbUtils2.getString(cursor, "doc_id"));
        infoRec.setPageId(DbUtils2.getString(cursor, "page_id"));
        infoRec.setImpId(DbUtils2.getString(cursor, "imp_id"));
        infoRec.setTitle(DbUtils2.getString(cursor, "title"));
        infoRec.setDate(DbUtils2.getLong(cursor, "date"));
        infoRec.setUrl(DbUtils2.getString(cursor, "url"));
        infoRec.setSource(DbUtils2.getString(cursor, "source"));
        infoRec.setCommentUrl(DbUtils2.getString(cursor, "comment_url"));
        infoRec.setTags(DbUtils2.getString(cursor, "tags"));
        infoRec.setRecommend(DbUtils2.getString(cursor, "recommend"));
        infoRec.setUp(DbUtils2.getInt(cursor, "up"));

        infoRec.setDown(DbUtils2.getInt(cursor, "down"));
        infoRec.setLike(DbUtils2.getInt(cursor, "like"));
        infoRec.setCommentCount(DbUtils2.getInt(cursor, "comment_count"));
        infoRec.setCategory(DbUtils2.getString(cursor, "category"));
        infoRec.setDuration(DbUtils2.getInt(cursor, "duration"));
        infoRec.setPlayCount(DbUtils2.getInt(cursor, "play_count"));
        infoRec.setSummary(DbUtils2.getString(cursor, "summary"));
        infoRec.setHeight(DbUtils2.getInt(cursor, "height"));
        infoRec.setWidth(DbUtils2.getInt(cursor, "width"));
        infoRec.setGalleryItemCount(DbUtils2.getInt(cursor, "gallery_item_count"));
        infoRec.setCardId(DbUtils2.getString(cursor, "card_id"));
        infoRec.setScore(DbUtils2.getString(cursor, "score"));
        infoRec.setTopicType(DbUtils2.getString(cursor, "topic_type"));
        infoRec.setLinkText(DbUtils2.getString(cursor, "link_text"));
        infoRec.setLinkUrl(DbUtils2.getString(cursor, "link_url"));
        infoRec.setSubTitle(DbUtils2.getString(cursor, "sub_title"));
        infoRec.setItemType(DbUtils2.getString(cursor, "item_type"));
        infoRec.setIsDel(DbUtils2.getInt(cursor, "is_del"));
        infoRec.setOrderFlag(DbUtils2.getInt(cursor, "order_flag"));
        infoRec.setRead(DbUtils2.getInt(cursor, "read"));
        infoRec.setAdMaterial(DbUtils2.getString(cursor, "adMaterial"));
        infoRec.setSubcat(DbUtils2.getString(cursor, "subcat"));
        infoRec.setHwTopicImageUrls(DbUtils2.getString(cursor, "hwTopicImageUrls"));
        infoRec.setUuid(DbUtils2.getString(cursor, "uuid"));
        infoRec.setExpireTime(DbUtils2.getLong(cursor, "expire_time"));
        infoRec.setRefreshNum(DbUtils2.getInt(cursor, "refreshNum"));
        infoRec.setPosition(DbUtils2.getInt(cursor, "position"));
        infoRec.setDislikeReasons(DbUtils2.getString(cursor, "dislike_reasons"));

        infoRec.setDocuments(DbUtils2.getString(cursor, "documents"));
        infoRec.setOpTagC(DbUtils2.getString(cursor, "opTagC"));
        infoRec.setOpTagCode(DbUtils2.getString(cursor, "opTagCode"));
        infoRec.setOpTagStickC(DbUtils2.getString(cursor, "opTagStickC"));
        infoRec.setOpTagStickCode(DbUtils2.getString(cursor, "opTagStickCode"));
        // Runs last because the op tag list is built from the record itself, so the four opTag
        // fields above must already be set.
        infoRec.setOpTags(InfoFlowRecordUtils.getOpTagList(infoRec));

        return infoRec;
    }

    /**
     * 迁移info_flow_record表的所有字段
     */
    public static void migrateInfoFlow(SQLiteDatabase startVersionDb) {
        Logger.infoLog(TAG, "doInfoFlowMigrate begin");
        // 开始计时
        long startTime = System.currentTimeMillis();
        // 迁移之前先清空原有的数据
        InfoFlowData.clearTable();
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
            // Column names are backquoted because some of them, such as like and read, are SQL
            // keywords.
            infoFlowCursor = startVersionDb.rawQuery(sql, null);
            int recordNums = 0;
            // All rows are held in memory and inserted in one call. 1200 is only the starting
            // capacity, and the list grows past it. An empty source table still reaches
            // insertData, with an empty list.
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
            // Failures are logged and not rethrown, so the caller always sees a normal return.
            Logger.errorLog(TAG, "InfoFlowMigrate Error: " + e.getMessage());
        } finally {
            // Closes the cursor on every path, including when the query succeeded but reading or
            // inserting then failed.
            if (infoFlowCursor != null) {
                infoFlowCursor.close();
            }
        }
        // Cost time is wall-clock milliseconds and is logged even after a failure.
        Logger.infoLog(TAG,
                "doInfoFlowMigrate finished, cost time: " + (System.currentTimeMillis() - startTime));
    }
}
