/*
 * Saves, deletes, flags and reads feed records in the `info_flow_record_hotlist` table, working
 * through Room's support classes on a RoomDatabase passed in by the caller. Writes use statements
 * set up once in the constructor: an insert-or-replace adapter that binds all 128 columns, a
 * delete-by-id adapter, and three shared statements that either clear the table or change the
 * `has_widget_show` flag. Each write runs in its own transaction. Each read acquires a pooled
 * query and closes its cursor and releases the query in a finally block. The record queries look
 * up every column index by name and copy each row into a new InfoFlowHotListRecord through its
 * setters. The flag links the methods: the insert writes it, three update methods change it, and
 * two queries filter or sort on it.
 */
package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.InfoFlowHotListRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link InfoFlowHotListDao}, written in the form Room generates, over the `info_flow_record_hotlist`
 * table. Rows are read through the no-arg constructor and the setters, by @ColumnInfo name.
 */
public final class InfoFlowHotListDaoImpl implements InfoFlowHotListDao {
    /**
     * The database every method runs on. It opens and ends the transactions, hands out cursors
     * through DBUtil.query, and compiles the one statement whose SQL changes from call to call.
     * Every adapter and shared statement below is built against this same instance.
     */
    private final RoomDatabase database;

    /**
     * Runs INSERT OR REPLACE for one record or a list of records. Both saveRecord overloads share
     * this one adapter, so its column list, placeholder count and bind order must stay in step
     * with each other.
     */
    private final EntityInsertionAdapter<InfoFlowHotListRecord> insertionAdapter;

    /**
     * Deletes the rows whose `id` matches a record's id. deleteRecord runs it once for each
     * element of its list. Only getId() is read from each record, so every other field of the
     * record passed in is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<InfoFlowHotListRecord> deletionAdapter;

    /**
     * Reusable statement that empties the whole table. It takes no arguments, so deleteAll only
     * has to acquire and release it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable statement that sets `has_widget_show` to 1 for one id. Each call binds its own id
     * over the value left by the previous call.
     */
    private final SharedSQLiteStatement updateHotListHasShownByIdStatement;

    /**
     * Reusable statement that sets `has_widget_show` to 0 on every row whose id differs from the
     * bound one. Used together with the statement above, it lets one row keep the flag while all
     * other rows lose it.
     */
    private final SharedSQLiteStatement resetOtherHasShownByIdStatement;

    /**
     * Sets up every prepared write for this DAO without touching the database. Each anonymous
     * class only supplies SQL text through createQuery, and the Room base class asks for that text
     * when the statement is first acquired. It compiles the SQL then and reuses the compiled
     * statement on later acquisitions while it is free.
     */
    public InfoFlowHotListDaoImpl(RoomDatabase database) {
        this.database = database;
        // On a key or unique-constraint collision, this adapter's SQL replaces the stored row
        // instead of failing. A save therefore overwrites every column of that row with the
        // record's values, including `has_widget_show`.
        this.insertionAdapter = new EntityInsertionAdapter<InfoFlowHotListRecord>(database) {
            @Override
            public String createQuery() {
                // The column list and the VALUES list both have 128 entries, matched by position:
                // the n-th column takes placeholder n, which bind fills at index n. nullif(?, 0)
                // on the third placeholder sends NULL instead of 0 for `id`, so a record whose id
                // is still 0 does not store 0 as its key, and the table's own rules supply the
                // value. Renaming, adding or removing a column means changing this string, bind,
                // and the reading code in every query method together.
                return "INSERT OR REPLACE INTO `info_flow_record_hotlist` (`popularity`,`has_widget_show`,`id`,`videoSize`,`iconOfSource`,`videoUrl`,`idx`,`channel_id`,`channel_trace_info`,`cp_id`,`real_cpid`,`cp_channel_id`,`function_id`,`card_type`,`display_type`,`image`,`image_urls`,`doc_id`,`page_id`,`imp_id`,`title`,`date`,`real_date_utc`,`url`,`source`,`sourceId`,`comment_url`,`tags`,`recommend`,`up`,`down`,`like`,`comment_count`,`category`,`duration`,`play_count`,`summary`,`height`,`width`,`gallery_item_count`,`card_id`,`score`,`topic_type`,`link_text`,`link_url`,`sub_title`,`item_type`,`is_del`,`order_flag`,`read`,`adMaterial`,`subcat`,`hwTopicImageUrls`,`uuid`,`expire_time`,`refreshNum`,`position`,`dislike_reasons`,`documents`,`language`,`monitors`,`traffic_trace_info`,`navigation_text`,`agreement_trace_info`,`delivery_mode`,`agreement_type`,`enable_up`,`inventory_info`,`replace_times`,`layout_group`,`ppsUniqueId`,`opTagC`,`opTagStickC`,`opTagCode`,`opTagStickCode`,`titleHash`,`logInfo`,`pipelineTraceInfo`,`dislikeReasonCodes`,`city_id`,`cpCooperationMode`,`userTagInfo`,`docTagInfo`,`docTagCode`,`oriDoc`,`newsDislikeMenu`,`lp_page_configuration`,`ca`,`independent_sum`,`page_number`,`section_info`,`show_section_title`,`show_section_color`,`show_ac_head`,`acUuid`,`acInnerPos`,`docStyleId`,`productName`,`upStatus`,`docExtInfo`,`carousel_card_count`,`extLink`,`book_detail_url`,`opTagStyle`,`virtual_source`,`source_logo_cert_dtype`,`source_logo_cert_desc`,`pageType`,`videoPoster`,`define_multi_links`,`record_type`,`equity_function_key`,`recommend_reason`,`related_query`,`related_query_info_list`,`doc_query_provider`,`is_need_related_query`,`bg_color`,`introduction`,`ebook_info`,`disable_share`,`media_type`,`video_preview_url`,`cp_traffic_trace_info`,`ori_subcat`,`doc2_query_trace_id`,`summary_emoticons_icon_map`,`card_logo_url`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one record into the compiled insert; Room calls this for each record before
            // executing. Numeric getters go straight to bindLong. Each String getter is checked
            // first, so a null field is bound as SQL NULL and bindString never receives null.
            @Override
            public void bind(SupportSQLiteStatement stmt, InfoFlowHotListRecord value) {
                // popularity is the sort key of the two popularity queries and the second sort key
                // of getWidgetNextHotList. The value saved here decides where the record ranks in
                // all three.
                stmt.bindLong(1, value.getPopularity());
                // The widget flag is written exactly as the record holds it. A record saved with 0
                // is ranked by getWidgetNextHotList ahead of rows flagged 1. A record saved with 1
                // has its title returned by getDisplayedHotList.
                stmt.bindLong(2, value.getHasWidgetShow());
                // Bound as a long and wrapped by nullif in the SQL. An id of 0 reaches the
                // database as NULL; any other value, such as 42, is stored as given.
                stmt.bindLong(3, value.getId());
                // This null-checked binding repeats for every String column below. A null
                // videoSize binds NULL at index 4; otherwise its text is bound unchanged.
                if (value.getVideoSize() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVideoSize());
                }
                if (value.getIconOfSource() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIconOfSource());
                }
                if (value.getVideoUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVideoUrl());
                }
                // idx is bound with bindLong and has no null branch. Every numeric column in this
                // method is bound the same way, so none of them is ever written as NULL by this
                // adapter.
                stmt.bindLong(7, value.getIdx());
                if (value.getChannelId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getChannelId());
                }
                if (value.getChannelTraceInfo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getChannelTraceInfo());
                }
                if (value.getCpId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCpId());
                }
                if (value.getRealCpId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRealCpId());
                }
                if (value.getCpChannelId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCpChannelId());
                }
                if (value.getFunctionId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFunctionId());
                }
                if (value.getCardType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCardType());
                }
                if (value.getDisplayType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDisplayType());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getImage());
                }
                if (value.getImageUrls() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getImageUrls());
                }
                if (value.getDocId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDocId());
                }
                if (value.getPageId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPageId());
                }
                if (value.getImpId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getImpId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getTitle());
                }
                // date and real_date_utc are bound as longs and keep their full 64-bit value. The
                // readers fetch them back with getLong to match.
                stmt.bindLong(22, value.getDate());
                stmt.bindLong(23, value.getRealDateUTC());
                if (value.getUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUrl());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getSource());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getSourceId());
                }
                if (value.getCommentUrl() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getCommentUrl());
                }
                if (value.getTags() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getTags());
                }
                if (value.getRecommend() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getRecommend());
                }
                // up, down, like and comment_count take indexes 30 through 33 in a row, between
                // the text columns recommend at 29 and category at 34. A column added here would
                // shift every index that follows it.
                stmt.bindLong(30, value.getUp());
                stmt.bindLong(31, value.getDown());
                stmt.bindLong(32, value.getLike());
                stmt.bindLong(33, value.getCommentCount());
                if (value.getCategory() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getCategory());
                }
                stmt.bindLong(35, value.getDuration());
                stmt.bindLong(36, value.getPlayCount());
                if (value.getSummary() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getSummary());
                }
                // height, width and gallery_item_count take indexes 38 to 40, directly after the
                // nullable summary at 37.
                stmt.bindLong(38, value.getHeight());
                stmt.bindLong(39, value.getWidth());
                stmt.bindLong(40, value.getGalleryItemCount());
                if (value.getCardId() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getCardId());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getScore());
                }
                if (value.getTopicType() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getTopicType());
                }
                if (value.getLinkText() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getLinkText());
                }
                if (value.getLinkUrl() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getLinkUrl());
                }
                if (value.getSubTitle() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.getSubTitle());
                }
                if (value.getItemType() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getItemType());
                }
                // is_del, order_flag and read take indexes 48 to 50. The readers turn them back
                // into ints with getInt.
                stmt.bindLong(48, value.getIsDel());
                stmt.bindLong(49, value.getOrderFlag());
                stmt.bindLong(50, value.getRead());
                if (value.getAdMaterial() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getAdMaterial());
                }
                if (value.getSubcat() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getSubcat());
                }
                if (value.getHwTopicImageUrls() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getHwTopicImageUrls());
                }
                if (value.getUuid() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getUuid());
                }
                // expire_time is bound as a long. refreshNum and position, which follow at 56 and
                // 57, are read back as ints.
                stmt.bindLong(55, value.getExpireTime());
                stmt.bindLong(56, value.getRefreshNum());
                stmt.bindLong(57, value.getPosition());
                if (value.getDislikeReasons() == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, value.getDislikeReasons());
                }
                if (value.getDocuments() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.getDocuments());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.getLanguage());
                }
                if (value.getMonitors() == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, value.getMonitors());
                }
                if (value.getTrafficTraceInfo() == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, value.getTrafficTraceInfo());
                }
                if (value.getNavigationText() == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, value.getNavigationText());
                }
                if (value.getAgreementTraceInfo() == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindString(64, value.getAgreementTraceInfo());
                }
                // delivery_mode, agreement_type and enable_up take indexes 65 to 67, a numeric run
                // between two text columns.
                stmt.bindLong(65, value.getDeliveryMode());
                stmt.bindLong(66, value.getAgreementType());
                stmt.bindLong(67, value.getEnableUp());
                if (value.getInventoryInfo() == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindString(68, value.getInventoryInfo());
                }
                stmt.bindLong(69, value.getReplaceTimes());
                stmt.bindLong(70, value.getLayoutGroup());
                if (value.getPpsUniqueId() == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, value.getPpsUniqueId());
                }
                if (value.getOpTagC() == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindString(72, value.getOpTagC());
                }
                if (value.getOpTagStickC() == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, value.getOpTagStickC());
                }
                if (value.getOpTagCode() == null) {
                    stmt.bindNull(74);
                } else {
                    stmt.bindString(74, value.getOpTagCode());
                }
                if (value.getOpTagStickCode() == null) {
                    stmt.bindNull(75);
                } else {
                    stmt.bindString(75, value.getOpTagStickCode());
                }
                if (value.getTitleHash() == null) {
                    stmt.bindNull(76);
                } else {
                    stmt.bindString(76, value.getTitleHash());
                }
                if (value.getLogInfo() == null) {
                    stmt.bindNull(77);
                } else {
                    stmt.bindString(77, value.getLogInfo());
                }
                if (value.getPipelineTraceInfo() == null) {
                    stmt.bindNull(78);
                } else {
                    stmt.bindString(78, value.getPipelineTraceInfo());
                }
                if (value.getDislikeReasonCodes() == null) {
                    stmt.bindNull(79);
                } else {
                    stmt.bindString(79, value.getDislikeReasonCodes());
                }
                if (value.getCityId() == null) {
                    stmt.bindNull(80);
                } else {
                    stmt.bindString(80, value.getCityId());
                }
                // cpCooperationMode is the only numeric column between city_id at 80 and the text
                // columns from 82 on. Its index has to be counted from the column list, not
                // inferred from the bindString calls around it.
                stmt.bindLong(81, value.getCpCooperationMode());
                if (value.getUserTagInfo() == null) {
                    stmt.bindNull(82);
                } else {
                    stmt.bindString(82, value.getUserTagInfo());
                }
                if (value.getDocTagInfo() == null) {
                    stmt.bindNull(83);
                } else {
                    stmt.bindString(83, value.getDocTagInfo());
                }
                if (value.getDocTagCode() == null) {
                    stmt.bindNull(84);
                } else {
                    stmt.bindString(84, value.getDocTagCode());
                }
                if (value.getOriDoc() == null) {
                    stmt.bindNull(85);
                } else {
                    stmt.bindString(85, value.getOriDoc());
                }
                if (value.getNewsDislikeMenu() == null) {
                    stmt.bindNull(86);
                } else {
                    stmt.bindString(86, value.getNewsDislikeMenu());
                }
                if (value.getLpPageConfiguration() == null) {
                    stmt.bindNull(87);
                } else {
                    stmt.bindString(87, value.getLpPageConfiguration());
                }
                // ca, independent_sum and page_number take indexes 88 to 90; the readers restore
                // all three with getInt.
                stmt.bindLong(88, value.getCa());
                stmt.bindLong(89, value.getIndependentSum());
                stmt.bindLong(90, value.getPageNumber());
                if (value.getSectionInfo() == null) {
                    stmt.bindNull(91);
                } else {
                    stmt.bindString(91, value.getSectionInfo());
                }
                stmt.bindLong(92, value.getShowSectionTitle());
                stmt.bindLong(93, value.getShowSectionColor());
                stmt.bindLong(94, value.getShowAcHead());
                if (value.getAcUuid() == null) {
                    stmt.bindNull(95);
                } else {
                    stmt.bindString(95, value.getAcUuid());
                }
                stmt.bindLong(96, value.getAcInnerPos());
                if (value.getDocStyleId() == null) {
                    stmt.bindNull(97);
                } else {
                    stmt.bindString(97, value.getDocStyleId());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(98);
                } else {
                    stmt.bindString(98, value.getProductName());
                }
                // The boolean upStatus is written as the integer 1 for true and 0 for false. The
                // readers reverse this by comparing the stored value with 0.
                final int _tmp = value.getUpStatus() ? 1 : 0;
                stmt.bindLong(99, _tmp);
                if (value.getDocExtInfo() == null) {
                    stmt.bindNull(100);
                } else {
                    stmt.bindString(100, value.getDocExtInfo());
                }
                stmt.bindLong(101, value.getCarouselCardCount());
                if (value.getExtLink() == null) {
                    stmt.bindNull(102);
                } else {
                    stmt.bindString(102, value.getExtLink());
                }
                if (value.getBookDetailUrl() == null) {
                    stmt.bindNull(103);
                } else {
                    stmt.bindString(103, value.getBookDetailUrl());
                }
                if (value.getOpTagStyle() == null) {
                    stmt.bindNull(104);
                } else {
                    stmt.bindString(104, value.getOpTagStyle());
                }
                if (value.getVirtualSource() == null) {
                    stmt.bindNull(105);
                } else {
                    stmt.bindString(105, value.getVirtualSource());
                }
                if (value.getSourceLogoCertDtype() == null) {
                    stmt.bindNull(106);
                } else {
                    stmt.bindString(106, value.getSourceLogoCertDtype());
                }
                if (value.getSourceLogoCertDesc() == null) {
                    stmt.bindNull(107);
                } else {
                    stmt.bindString(107, value.getSourceLogoCertDesc());
                }
                if (value.getPageType() == null) {
                    stmt.bindNull(108);
                } else {
                    stmt.bindString(108, value.getPageType());
                }
                if (value.getVideoPoster() == null) {
                    stmt.bindNull(109);
                } else {
                    stmt.bindString(109, value.getVideoPoster());
                }
                if (value.getDefineMultiLinks() == null) {
                    stmt.bindNull(110);
                } else {
                    stmt.bindString(110, value.getDefineMultiLinks());
                }
                // record_type is read back as an int. equity_function_key, on the next line, is
                // read back with getLong.
                stmt.bindLong(111, value.getRecordType());
                stmt.bindLong(112, value.getEquityFunctionKey());
                if (value.getRecommendReason() == null) {
                    stmt.bindNull(113);
                } else {
                    stmt.bindString(113, value.getRecommendReason());
                }
                if (value.getRelatedQuery() == null) {
                    stmt.bindNull(114);
                } else {
                    stmt.bindString(114, value.getRelatedQuery());
                }
                if (value.getRelatedQueryInfoList() == null) {
                    stmt.bindNull(115);
                } else {
                    stmt.bindString(115, value.getRelatedQueryInfoList());
                }
                if (value.getDocQueryProvider() == null) {
                    stmt.bindNull(116);
                } else {
                    stmt.bindString(116, value.getDocQueryProvider());
                }
                stmt.bindLong(117, value.getIsNeedRelatedQuery());
                if (value.getBgColor() == null) {
                    stmt.bindNull(118);
                } else {
                    stmt.bindString(118, value.getBgColor());
                }
                if (value.getIntroduction() == null) {
                    stmt.bindNull(119);
                } else {
                    stmt.bindString(119, value.getIntroduction());
                }
                if (value.getEbookInfo() == null) {
                    stmt.bindNull(120);
                } else {
                    stmt.bindString(120, value.getEbookInfo());
                }
                // disable_share is the last numeric column in the list. Every index after it, up
                // to 128, holds a nullable string.
                stmt.bindLong(121, value.getDisableShare());
                if (value.getMediaType() == null) {
                    stmt.bindNull(122);
                } else {
                    stmt.bindString(122, value.getMediaType());
                }
                if (value.getVideoPreviewUrl() == null) {
                    stmt.bindNull(123);
                } else {
                    stmt.bindString(123, value.getVideoPreviewUrl());
                }
                if (value.getCpTrafficTraceInfo() == null) {
                    stmt.bindNull(124);
                } else {
                    stmt.bindString(124, value.getCpTrafficTraceInfo());
                }
                if (value.getOriSubcat() == null) {
                    stmt.bindNull(125);
                } else {
                    stmt.bindString(125, value.getOriSubcat());
                }
                if (value.getDoc2queryTraceId() == null) {
                    stmt.bindNull(126);
                } else {
                    stmt.bindString(126, value.getDoc2queryTraceId());
                }
                if (value.getSummaryEmoticonsIconMap() == null) {
                    stmt.bindNull(127);
                } else {
                    stmt.bindString(127, value.getSummaryEmoticonsIconMap());
                }
                // card_logo_url is index 128, the last placeholder in the insert. A new column
                // would take index 129 and need a matching ? in the VALUES list.
                if (value.getCardLogoUrl() == null) {
                    stmt.bindNull(128);
                } else {
                    stmt.bindString(128, value.getCardLogoUrl());
                }
            }
        };
        // Deletion adapter keyed on `id`. Rows are matched on that column alone, so a record whose
        // other fields differ from the stored row still removes it.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<InfoFlowHotListRecord>(database) {
            @Override
            public String createQuery() {
                // The one placeholder is filled by bind with the record's id. An id that is not in
                // the table deletes nothing and raises no error.
                return "DELETE FROM `info_flow_record_hotlist` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InfoFlowHotListRecord value) {
                // Unlike the insert, there is no nullif here, so an id of 0 is compared as 0. A
                // record that was never given another id therefore matches only a row whose id is
                // actually 0.
                stmt.bindLong(1, value.getId());
            }
        };
        // Shared statement for deleteAll. Its SQL has no WHERE clause, so it removes every row.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `info_flow_record_hotlist`";
                return query;
            }
        };
        // Shared statement behind updateHotListHasShownById; the id is bound at index 1 on each
        // call.
        this.updateHotListHasShownByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite treats == as =, so this flags every row whose id equals the bound value.
                // If no row has that id, nothing changes.
                final String query = "UPDATE `info_flow_record_hotlist` SET `has_widget_show` = 1 WHERE `id` == ?";
                return query;
            }
        };
        // Shared statement behind resetOtherHasShownById; like the update above, it takes one id.
        this.resetOtherHasShownByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears the flag on every row except those with the bound id, whose flag stays at
                // 0 or 1. Example: ids 1, 2, 3 with flags 1, 1, 0 and bound id 2 end with flags 0,
                // 1, 0.
                final String query = "UPDATE `info_flow_record_hotlist` SET `has_widget_show` = 0 WHERE `id` != ?";
                return query;
            }
        };
    }

    /**
     * Saves one record inside its own transaction, so the insert either commits or is rolled back
     * as a whole. Because the insert replaces on conflict, saving a record whose key is already
     * stored overwrites that row instead of throwing.
     */
    @Override
    public void saveRecord(final InfoFlowHotListRecord record) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        // If it is, the check throws before any work is done.
        this.database.assertNotSuspendingTransaction();
        // Called before the try so that the endTransaction in finally always pairs with a
        // transaction that was actually begun.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(record);
            // Reached only if the insert did not throw. An exception skips this line, and
            // endTransaction then rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // Commits if setTransactionSuccessful ran and rolls back otherwise. Either way the
            // transaction is closed, and any exception still propagates to the caller.
            this.database.endTransaction();
        }
    }

    /**
     * Saves the whole list in one transaction. If the insert of, say, the third of five records
     * throws, the first two are rolled back as well. An empty list runs an empty transaction and
     * writes nothing.
     */
    @Override
    public void saveRecord(final List<InfoFlowHotListRecord> record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and executes the insert once per element, in list order. If two
            // elements share a key, both inserts run and the later element is the row left stored.
            this.insertionAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each listed record by id in one transaction, all or none. Ids not found in the table
     * match no row and change nothing. An empty list changes nothing.
     */
    @Override
    public void deleteRecord(final List<InfoFlowHotListRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple binds and executes the delete once per element, reading only getId()
            // from each.
            this.deletionAdapter.handleMultiple(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the table in one transaction, using the shared DELETE statement.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released in finally after it ends, so the
        // shared compiled statement is given back even when the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; this method does not use the
            // count.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Frees the shared statement. If it were not released, the next acquire would compile
            // a new statement instead of reusing this one.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Returns every row of the table as records. The SQL has no ORDER BY, so the order is whatever
     * SQLite produces; a caller that needs a fixed order must use the popularity queries. An empty
     * table gives an empty list, never null.
     */
    @Override
    public List<InfoFlowHotListRecord> getInfoFlowRecord() {
        // With no WHERE clause, the query returns all columns of all rows.
        final String _sql = "SELECT * FROM `info_flow_record_hotlist`";
        // Takes a query object from Room's shared pool, sized for zero arguments. It must be
        // handed back with release, which the finally block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs before the query executes, so a call made inside a suspending transaction fails
        // without opening a cursor.
        this.database.assertNotSuspendingTransaction();
        // false means the returned cursor is used as is rather than copied, and null means the
        // query has no cancellation signal. The cursor therefore stays open until this method
        // closes it.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each column index is found by name, not assumed from SELECT *, so the table's
            // physical column order does not matter. If any column is missing,
            // getColumnIndexOrThrow throws and no rows are read.
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            // id is the value that deleteRecord and the two id-based flag methods match on.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
            final int _cursorIndexOfIconOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconOfSource");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_trace_info");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
            final int _cursorIndexOfRealCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "real_cpid");
            final int _cursorIndexOfCpChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_channel_id");
            final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "function_id");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urls");
            final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
            final int _cursorIndexOfImpId = CursorUtil.getColumnIndexOrThrow(_cursor, "imp_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfRealDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "real_date_utc");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfCommentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_url");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
            final int _cursorIndexOfUp = CursorUtil.getColumnIndexOrThrow(_cursor, "up");
            final int _cursorIndexOfDown = CursorUtil.getColumnIndexOrThrow(_cursor, "down");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfGalleryItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_item_count");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_type");
            final int _cursorIndexOfLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "link_text");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_del");
            final int _cursorIndexOfOrderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "order_flag");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfAdMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "adMaterial");
            final int _cursorIndexOfSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "subcat");
            final int _cursorIndexOfHwTopicImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "hwTopicImageUrls");
            // uuid is the column that getInfoFlowRecordByUuid filters on.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
            final int _cursorIndexOfRefreshNum = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshNum");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDislikeReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "dislike_reasons");
            final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfMonitors = CursorUtil.getColumnIndexOrThrow(_cursor, "monitors");
            final int _cursorIndexOfTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_trace_info");
            final int _cursorIndexOfNavigationText = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_text");
            final int _cursorIndexOfAgreementTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_trace_info");
            final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_mode");
            final int _cursorIndexOfAgreementType = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_type");
            final int _cursorIndexOfEnableUp = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_up");
            final int _cursorIndexOfInventoryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory_info");
            final int _cursorIndexOfReplaceTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "replace_times");
            final int _cursorIndexOfLayoutGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "layout_group");
            final int _cursorIndexOfPpsUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "ppsUniqueId");
            final int _cursorIndexOfOpTagC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagC");
            final int _cursorIndexOfOpTagStickC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickC");
            final int _cursorIndexOfOpTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagCode");
            final int _cursorIndexOfOpTagStickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickCode");
            final int _cursorIndexOfTitleHash = CursorUtil.getColumnIndexOrThrow(_cursor, "titleHash");
            final int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
            final int _cursorIndexOfPipelineTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pipelineTraceInfo");
            final int _cursorIndexOfDislikeReasonCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeReasonCodes");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCpCooperationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cpCooperationMode");
            final int _cursorIndexOfUserTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userTagInfo");
            final int _cursorIndexOfDocTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagInfo");
            final int _cursorIndexOfDocTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagCode");
            final int _cursorIndexOfOriDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "oriDoc");
            final int _cursorIndexOfNewsDislikeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "newsDislikeMenu");
            final int _cursorIndexOfLpPageConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_page_configuration");
            final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
            final int _cursorIndexOfIndependentSum = CursorUtil.getColumnIndexOrThrow(_cursor, "independent_sum");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfSectionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "section_info");
            final int _cursorIndexOfShowSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_title");
            final int _cursorIndexOfShowSectionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_color");
            final int _cursorIndexOfShowAcHead = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ac_head");
            final int _cursorIndexOfAcUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "acUuid");
            final int _cursorIndexOfAcInnerPos = CursorUtil.getColumnIndexOrThrow(_cursor, "acInnerPos");
            final int _cursorIndexOfDocStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "docStyleId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            // upStatus is stored as an integer; this index feeds the boolean conversion further
            // down.
            final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
            final int _cursorIndexOfDocExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docExtInfo");
            final int _cursorIndexOfCarouselCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel_card_count");
            final int _cursorIndexOfExtLink = CursorUtil.getColumnIndexOrThrow(_cursor, "extLink");
            final int _cursorIndexOfBookDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "book_detail_url");
            final int _cursorIndexOfOpTagStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStyle");
            final int _cursorIndexOfVirtualSource = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_source");
            final int _cursorIndexOfSourceLogoCertDtype = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_dtype");
            final int _cursorIndexOfSourceLogoCertDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_desc");
            final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
            final int _cursorIndexOfVideoPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPoster");
            final int _cursorIndexOfDefineMultiLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "define_multi_links");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfEquityFunctionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "equity_function_key");
            final int _cursorIndexOfRecommendReason = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_reason");
            final int _cursorIndexOfRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query");
            final int _cursorIndexOfRelatedQueryInfoList = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query_info_list");
            final int _cursorIndexOfDocQueryProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_query_provider");
            final int _cursorIndexOfIsNeedRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_related_query");
            final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
            final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
            final int _cursorIndexOfEbookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ebook_info");
            final int _cursorIndexOfDisableShare = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_share");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfVideoPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_preview_url");
            final int _cursorIndexOfCpTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_traffic_trace_info");
            final int _cursorIndexOfOriSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "ori_subcat");
            final int _cursorIndexOfDoc2queryTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc2_query_trace_id");
            final int _cursorIndexOfSummaryEmoticonsIconMap = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_emoticons_icon_map");
            // The last of the 128 lookups. The count equals the insert's column list, so every
            // column written by saveRecord is read back here.
            final int _cursorIndexOfCardLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "card_logo_url");
            // Sized to the cursor's row count, so adding each record does not grow the list.
            final List<InfoFlowHotListRecord> _result = new ArrayList<InfoFlowHotListRecord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext runs the body once per row and
            // not at all for an empty table.
            while (_cursor.moveToNext()) {
                final InfoFlowHotListRecord _item;
                // A new record for each row, filled only through setters. Fields with no column in
                // this table keep whatever the no-argument constructor set.
                _item = new InfoFlowHotListRecord();
                final long _tmpPopularity;
                // Read as a long to match the long it was bound from.
                _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
                _item.setPopularity(_tmpPopularity);
                final int _tmpHasWidgetShow;
                // Read as a plain int. A row saved with 1, or set to 1 by one of the flag updates,
                // comes back as 1.
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _item.setHasWidgetShow(_tmpHasWidgetShow);
                final int _tmpId;
                // Read with getInt to match the int setter. This is the key that deleteRecord and
                // the flag updates match against.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpVideoSize;
                // Text columns are read in two steps, and every text column below repeats this
                // shape. isNull is checked first and null assigned directly, so a SQL NULL always
                // becomes a null field.
                if (_cursor.isNull(_cursorIndexOfVideoSize)) {
                    _tmpVideoSize = null;
                } else {
                    _tmpVideoSize = _cursor.getString(_cursorIndexOfVideoSize);
                }
                _item.setVideoSize(_tmpVideoSize);
                final String _tmpIconOfSource;
                if (_cursor.isNull(_cursorIndexOfIconOfSource)) {
                    _tmpIconOfSource = null;
                } else {
                    _tmpIconOfSource = _cursor.getString(_cursorIndexOfIconOfSource);
                }
                _item.setIconOfSource(_tmpIconOfSource);
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpVideoUrl = null;
                } else {
                    _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                _item.setVideoUrl(_tmpVideoUrl);
                final int _tmpIdx;
                // idx has no NULL branch. For every numeric column read with getInt or getLong
                // here, Android's cursor returns 0 for a stored NULL.
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _item.setIdx(_tmpIdx);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                final String _tmpChannelTraceInfo;
                if (_cursor.isNull(_cursorIndexOfChannelTraceInfo)) {
                    _tmpChannelTraceInfo = null;
                } else {
                    _tmpChannelTraceInfo = _cursor.getString(_cursorIndexOfChannelTraceInfo);
                }
                _item.setChannelTraceInfo(_tmpChannelTraceInfo);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
                final String _tmpRealCpId;
                if (_cursor.isNull(_cursorIndexOfRealCpId)) {
                    _tmpRealCpId = null;
                } else {
                    _tmpRealCpId = _cursor.getString(_cursorIndexOfRealCpId);
                }
                _item.setRealCpId(_tmpRealCpId);
                final String _tmpCpChannelId;
                if (_cursor.isNull(_cursorIndexOfCpChannelId)) {
                    _tmpCpChannelId = null;
                } else {
                    _tmpCpChannelId = _cursor.getString(_cursorIndexOfCpChannelId);
                }
                _item.setCpChannelId(_tmpCpChannelId);
                final String _tmpFunctionId;
                if (_cursor.isNull(_cursorIndexOfFunctionId)) {
                    _tmpFunctionId = null;
                } else {
                    _tmpFunctionId = _cursor.getString(_cursorIndexOfFunctionId);
                }
                _item.setFunctionId(_tmpFunctionId);
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                _item.setCardType(_tmpCardType);
                final String _tmpDisplayType;
                if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                    _tmpDisplayType = null;
                } else {
                    _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
                }
                _item.setDisplayType(_tmpDisplayType);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _item.setImage(_tmpImage);
                final String _tmpImageUrls;
                if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                    _tmpImageUrls = null;
                } else {
                    _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
                }
                _item.setImageUrls(_tmpImageUrls);
                final String _tmpDocId;
                if (_cursor.isNull(_cursorIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                }
                _item.setDocId(_tmpDocId);
                final String _tmpPageId;
                if (_cursor.isNull(_cursorIndexOfPageId)) {
                    _tmpPageId = null;
                } else {
                    _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
                }
                _item.setPageId(_tmpPageId);
                final String _tmpImpId;
                if (_cursor.isNull(_cursorIndexOfImpId)) {
                    _tmpImpId = null;
                } else {
                    _tmpImpId = _cursor.getString(_cursorIndexOfImpId);
                }
                _item.setImpId(_tmpImpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final long _tmpDate;
                // Read with getLong, so the full range survives. With getInt, values above
                // 2147483647 would not come back intact.
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final long _tmpRealDateUTC;
                _tmpRealDateUTC = _cursor.getLong(_cursorIndexOfRealDateUTC);
                _item.setRealDateUTC(_tmpRealDateUTC);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _item.setSource(_tmpSource);
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                final String _tmpCommentUrl;
                if (_cursor.isNull(_cursorIndexOfCommentUrl)) {
                    _tmpCommentUrl = null;
                } else {
                    _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                }
                _item.setCommentUrl(_tmpCommentUrl);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                _item.setTags(_tmpTags);
                final String _tmpRecommend;
                if (_cursor.isNull(_cursorIndexOfRecommend)) {
                    _tmpRecommend = null;
                } else {
                    _tmpRecommend = _cursor.getString(_cursorIndexOfRecommend);
                }
                _item.setRecommend(_tmpRecommend);
                final int _tmpUp;
                // up, down, like and comment_count come back as ints, in the same order they were
                // bound.
                _tmpUp = _cursor.getInt(_cursorIndexOfUp);
                _item.setUp(_tmpUp);
                final int _tmpDown;
                _tmpDown = _cursor.getInt(_cursorIndexOfDown);
                _item.setDown(_tmpDown);
                final int _tmpLike;
                _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                _item.setLike(_tmpLike);
                final int _tmpCommentCount;
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                _item.setCommentCount(_tmpCommentCount);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final int _tmpPlayCount;
                _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _item.setPlayCount(_tmpPlayCount);
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                _item.setSummary(_tmpSummary);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpGalleryItemCount;
                _tmpGalleryItemCount = _cursor.getInt(_cursorIndexOfGalleryItemCount);
                _item.setGalleryItemCount(_tmpGalleryItemCount);
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                _item.setCardId(_tmpCardId);
                final String _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getString(_cursorIndexOfScore);
                }
                _item.setScore(_tmpScore);
                final String _tmpTopicType;
                if (_cursor.isNull(_cursorIndexOfTopicType)) {
                    _tmpTopicType = null;
                } else {
                    _tmpTopicType = _cursor.getString(_cursorIndexOfTopicType);
                }
                _item.setTopicType(_tmpTopicType);
                final String _tmpLinkText;
                if (_cursor.isNull(_cursorIndexOfLinkText)) {
                    _tmpLinkText = null;
                } else {
                    _tmpLinkText = _cursor.getString(_cursorIndexOfLinkText);
                }
                _item.setLinkText(_tmpLinkText);
                final String _tmpLinkUrl;
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }
                _item.setLinkUrl(_tmpLinkUrl);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _item.setSubTitle(_tmpSubTitle);
                final String _tmpItemType;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmpItemType = null;
                } else {
                    _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
                }
                _item.setItemType(_tmpItemType);
                final int _tmpIsDel;
                _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
                _item.setIsDel(_tmpIsDel);
                final int _tmpOrderFlag;
                _tmpOrderFlag = _cursor.getInt(_cursorIndexOfOrderFlag);
                _item.setOrderFlag(_tmpOrderFlag);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmpAdMaterial;
                if (_cursor.isNull(_cursorIndexOfAdMaterial)) {
                    _tmpAdMaterial = null;
                } else {
                    _tmpAdMaterial = _cursor.getString(_cursorIndexOfAdMaterial);
                }
                _item.setAdMaterial(_tmpAdMaterial);
                final String _tmpSubcat;
                if (_cursor.isNull(_cursorIndexOfSubcat)) {
                    _tmpSubcat = null;
                } else {
                    _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
                }
                _item.setSubcat(_tmpSubcat);
                final String _tmpHwTopicImageUrls;
                if (_cursor.isNull(_cursorIndexOfHwTopicImageUrls)) {
                    _tmpHwTopicImageUrls = null;
                } else {
                    _tmpHwTopicImageUrls = _cursor.getString(_cursorIndexOfHwTopicImageUrls);
                }
                _item.setHwTopicImageUrls(_tmpHwTopicImageUrls);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _item.setUuid(_tmpUuid);
                final long _tmpExpireTime;
                // expire_time is one of the five long columns, together with popularity, date,
                // real_date_utc and equity_function_key.
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _item.setExpireTime(_tmpExpireTime);
                final int _tmpRefreshNum;
                _tmpRefreshNum = _cursor.getInt(_cursorIndexOfRefreshNum);
                _item.setRefreshNum(_tmpRefreshNum);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final String _tmpDislikeReasons;
                if (_cursor.isNull(_cursorIndexOfDislikeReasons)) {
                    _tmpDislikeReasons = null;
                } else {
                    _tmpDislikeReasons = _cursor.getString(_cursorIndexOfDislikeReasons);
                }
                _item.setDislikeReasons(_tmpDislikeReasons);
                final String _tmpDocuments;
                if (_cursor.isNull(_cursorIndexOfDocuments)) {
                    _tmpDocuments = null;
                } else {
                    _tmpDocuments = _cursor.getString(_cursorIndexOfDocuments);
                }
                _item.setDocuments(_tmpDocuments);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item.setLanguage(_tmpLanguage);
                final String _tmpMonitors;
                if (_cursor.isNull(_cursorIndexOfMonitors)) {
                    _tmpMonitors = null;
                } else {
                    _tmpMonitors = _cursor.getString(_cursorIndexOfMonitors);
                }
                _item.setMonitors(_tmpMonitors);
                final String _tmpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfTrafficTraceInfo)) {
                    _tmpTrafficTraceInfo = null;
                } else {
                    _tmpTrafficTraceInfo = _cursor.getString(_cursorIndexOfTrafficTraceInfo);
                }
                _item.setTrafficTraceInfo(_tmpTrafficTraceInfo);
                final String _tmpNavigationText;
                if (_cursor.isNull(_cursorIndexOfNavigationText)) {
                    _tmpNavigationText = null;
                } else {
                    _tmpNavigationText = _cursor.getString(_cursorIndexOfNavigationText);
                }
                _item.setNavigationText(_tmpNavigationText);
                final String _tmpAgreementTraceInfo;
                if (_cursor.isNull(_cursorIndexOfAgreementTraceInfo)) {
                    _tmpAgreementTraceInfo = null;
                } else {
                    _tmpAgreementTraceInfo = _cursor.getString(_cursorIndexOfAgreementTraceInfo);
                }
                _item.setAgreementTraceInfo(_tmpAgreementTraceInfo);
                final int _tmpDeliveryMode;
                _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
                _item.setDeliveryMode(_tmpDeliveryMode);
                final int _tmpAgreementType;
                _tmpAgreementType = _cursor.getInt(_cursorIndexOfAgreementType);
                _item.setAgreementType(_tmpAgreementType);
                final int _tmpEnableUp;
                _tmpEnableUp = _cursor.getInt(_cursorIndexOfEnableUp);
                _item.setEnableUp(_tmpEnableUp);
                final String _tmpInventoryInfo;
                if (_cursor.isNull(_cursorIndexOfInventoryInfo)) {
                    _tmpInventoryInfo = null;
                } else {
                    _tmpInventoryInfo = _cursor.getString(_cursorIndexOfInventoryInfo);
                }
                _item.setInventoryInfo(_tmpInventoryInfo);
                final int _tmpReplaceTimes;
                _tmpReplaceTimes = _cursor.getInt(_cursorIndexOfReplaceTimes);
                _item.setReplaceTimes(_tmpReplaceTimes);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                _item.setLayoutGroup(_tmpLayoutGroup);
                final String _tmpPpsUniqueId;
                if (_cursor.isNull(_cursorIndexOfPpsUniqueId)) {
                    _tmpPpsUniqueId = null;
                } else {
                    _tmpPpsUniqueId = _cursor.getString(_cursorIndexOfPpsUniqueId);
                }
                _item.setPpsUniqueId(_tmpPpsUniqueId);
                final String _tmpOpTagC;
                if (_cursor.isNull(_cursorIndexOfOpTagC)) {
                    _tmpOpTagC = null;
                } else {
                    _tmpOpTagC = _cursor.getString(_cursorIndexOfOpTagC);
                }
                _item.setOpTagC(_tmpOpTagC);
                final String _tmpOpTagStickC;
                if (_cursor.isNull(_cursorIndexOfOpTagStickC)) {
                    _tmpOpTagStickC = null;
                } else {
                    _tmpOpTagStickC = _cursor.getString(_cursorIndexOfOpTagStickC);
                }
                _item.setOpTagStickC(_tmpOpTagStickC);
                final String _tmpOpTagCode;
                if (_cursor.isNull(_cursorIndexOfOpTagCode)) {
                    _tmpOpTagCode = null;
                } else {
                    _tmpOpTagCode = _cursor.getString(_cursorIndexOfOpTagCode);
                }
                _item.setOpTagCode(_tmpOpTagCode);
                final String _tmpOpTagStickCode;
                if (_cursor.isNull(_cursorIndexOfOpTagStickCode)) {
                    _tmpOpTagStickCode = null;
                } else {
                    _tmpOpTagStickCode = _cursor.getString(_cursorIndexOfOpTagStickCode);
                }
                _item.setOpTagStickCode(_tmpOpTagStickCode);
                final String _tmpTitleHash;
                if (_cursor.isNull(_cursorIndexOfTitleHash)) {
                    _tmpTitleHash = null;
                } else {
                    _tmpTitleHash = _cursor.getString(_cursorIndexOfTitleHash);
                }
                _item.setTitleHash(_tmpTitleHash);
                final String _tmpLogInfo;
                if (_cursor.isNull(_cursorIndexOfLogInfo)) {
                    _tmpLogInfo = null;
                } else {
                    _tmpLogInfo = _cursor.getString(_cursorIndexOfLogInfo);
                }
                _item.setLogInfo(_tmpLogInfo);
                final String _tmpPipelineTraceInfo;
                if (_cursor.isNull(_cursorIndexOfPipelineTraceInfo)) {
                    _tmpPipelineTraceInfo = null;
                } else {
                    _tmpPipelineTraceInfo = _cursor.getString(_cursorIndexOfPipelineTraceInfo);
                }
                _item.setPipelineTraceInfo(_tmpPipelineTraceInfo);
                final String _tmpDislikeReasonCodes;
                if (_cursor.isNull(_cursorIndexOfDislikeReasonCodes)) {
                    _tmpDislikeReasonCodes = null;
                } else {
                    _tmpDislikeReasonCodes = _cursor.getString(_cursorIndexOfDislikeReasonCodes);
                }
                _item.setDislikeReasonCodes(_tmpDislikeReasonCodes);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final int _tmpCpCooperationMode;
                _tmpCpCooperationMode = _cursor.getInt(_cursorIndexOfCpCooperationMode);
                _item.setCpCooperationMode(_tmpCpCooperationMode);
                final String _tmpUserTagInfo;
                if (_cursor.isNull(_cursorIndexOfUserTagInfo)) {
                    _tmpUserTagInfo = null;
                } else {
                    _tmpUserTagInfo = _cursor.getString(_cursorIndexOfUserTagInfo);
                }
                _item.setUserTagInfo(_tmpUserTagInfo);
                final String _tmpDocTagInfo;
                if (_cursor.isNull(_cursorIndexOfDocTagInfo)) {
                    _tmpDocTagInfo = null;
                } else {
                    _tmpDocTagInfo = _cursor.getString(_cursorIndexOfDocTagInfo);
                }
                _item.setDocTagInfo(_tmpDocTagInfo);
                final String _tmpDocTagCode;
                if (_cursor.isNull(_cursorIndexOfDocTagCode)) {
                    _tmpDocTagCode = null;
                } else {
                    _tmpDocTagCode = _cursor.getString(_cursorIndexOfDocTagCode);
                }
                _item.setDocTagCode(_tmpDocTagCode);
                final String _tmpOriDoc;
                if (_cursor.isNull(_cursorIndexOfOriDoc)) {
                    _tmpOriDoc = null;
                } else {
                    _tmpOriDoc = _cursor.getString(_cursorIndexOfOriDoc);
                }
                _item.setOriDoc(_tmpOriDoc);
                final String _tmpNewsDislikeMenu;
                if (_cursor.isNull(_cursorIndexOfNewsDislikeMenu)) {
                    _tmpNewsDislikeMenu = null;
                } else {
                    _tmpNewsDislikeMenu = _cursor.getString(_cursorIndexOfNewsDislikeMenu);
                }
                _item.setNewsDislikeMenu(_tmpNewsDislikeMenu);
                final String _tmpLpPageConfiguration;
                if (_cursor.isNull(_cursorIndexOfLpPageConfiguration)) {
                    _tmpLpPageConfiguration = null;
                } else {
                    _tmpLpPageConfiguration = _cursor.getString(_cursorIndexOfLpPageConfiguration);
                }
                _item.setLpPageConfiguration(_tmpLpPageConfiguration);
                final int _tmpCa;
                _tmpCa = _cursor.getInt(_cursorIndexOfCa);
                _item.setCa(_tmpCa);
                final int _tmpIndependentSum;
                _tmpIndependentSum = _cursor.getInt(_cursorIndexOfIndependentSum);
                _item.setIndependentSum(_tmpIndependentSum);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                _item.setPageNumber(_tmpPageNumber);
                final String _tmpSectionInfo;
                if (_cursor.isNull(_cursorIndexOfSectionInfo)) {
                    _tmpSectionInfo = null;
                } else {
                    _tmpSectionInfo = _cursor.getString(_cursorIndexOfSectionInfo);
                }
                _item.setSectionInfo(_tmpSectionInfo);
                final int _tmpShowSectionTitle;
                _tmpShowSectionTitle = _cursor.getInt(_cursorIndexOfShowSectionTitle);
                _item.setShowSectionTitle(_tmpShowSectionTitle);
                final int _tmpShowSectionColor;
                _tmpShowSectionColor = _cursor.getInt(_cursorIndexOfShowSectionColor);
                _item.setShowSectionColor(_tmpShowSectionColor);
                final int _tmpShowAcHead;
                _tmpShowAcHead = _cursor.getInt(_cursorIndexOfShowAcHead);
                _item.setShowAcHead(_tmpShowAcHead);
                final String _tmpAcUuid;
                if (_cursor.isNull(_cursorIndexOfAcUuid)) {
                    _tmpAcUuid = null;
                } else {
                    _tmpAcUuid = _cursor.getString(_cursorIndexOfAcUuid);
                }
                _item.setAcUuid(_tmpAcUuid);
                final int _tmpAcInnerPos;
                _tmpAcInnerPos = _cursor.getInt(_cursorIndexOfAcInnerPos);
                _item.setAcInnerPos(_tmpAcInnerPos);
                final String _tmpDocStyleId;
                if (_cursor.isNull(_cursorIndexOfDocStyleId)) {
                    _tmpDocStyleId = null;
                } else {
                    _tmpDocStyleId = _cursor.getString(_cursorIndexOfDocStyleId);
                }
                _item.setDocStyleId(_tmpDocStyleId);
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                _item.setProductName(_tmpProductName);
                final boolean _tmpUpStatus;
                final int _tmp_tmpUpStatus;
                _tmp_tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
                // The stored integer becomes a boolean by comparison with 0. 1 gives true and 0
                // gives false; any other non-zero value, such as 5, also gives true. A NULL reads
                // as 0 and so gives false.
                _tmpUpStatus = _tmp_tmpUpStatus != 0;
                _item.setUpStatus(_tmpUpStatus);
                final String _tmpDocExtInfo;
                if (_cursor.isNull(_cursorIndexOfDocExtInfo)) {
                    _tmpDocExtInfo = null;
                } else {
                    _tmpDocExtInfo = _cursor.getString(_cursorIndexOfDocExtInfo);
                }
                _item.setDocExtInfo(_tmpDocExtInfo);
                final int _tmpCarouselCardCount;
                _tmpCarouselCardCount = _cursor.getInt(_cursorIndexOfCarouselCardCount);
                _item.setCarouselCardCount(_tmpCarouselCardCount);
                final String _tmpExtLink;
                if (_cursor.isNull(_cursorIndexOfExtLink)) {
                    _tmpExtLink = null;
                } else {
                    _tmpExtLink = _cursor.getString(_cursorIndexOfExtLink);
                }
                _item.setExtLink(_tmpExtLink);
                final String _tmpBookDetailUrl;
                if (_cursor.isNull(_cursorIndexOfBookDetailUrl)) {
                    _tmpBookDetailUrl = null;
                } else {
                    _tmpBookDetailUrl = _cursor.getString(_cursorIndexOfBookDetailUrl);
                }
                _item.setBookDetailUrl(_tmpBookDetailUrl);
                final String _tmpOpTagStyle;
                if (_cursor.isNull(_cursorIndexOfOpTagStyle)) {
                    _tmpOpTagStyle = null;
                } else {
                    _tmpOpTagStyle = _cursor.getString(_cursorIndexOfOpTagStyle);
                }
                _item.setOpTagStyle(_tmpOpTagStyle);
                final String _tmpVirtualSource;
                if (_cursor.isNull(_cursorIndexOfVirtualSource)) {
                    _tmpVirtualSource = null;
                } else {
                    _tmpVirtualSource = _cursor.getString(_cursorIndexOfVirtualSource);
                }
                _item.setVirtualSource(_tmpVirtualSource);
                final String _tmpSourceLogoCertDtype;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDtype)) {
                    _tmpSourceLogoCertDtype = null;
                } else {
                    _tmpSourceLogoCertDtype = _cursor.getString(_cursorIndexOfSourceLogoCertDtype);
                }
                _item.setSourceLogoCertDtype(_tmpSourceLogoCertDtype);
                final String _tmpSourceLogoCertDesc;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDesc)) {
                    _tmpSourceLogoCertDesc = null;
                } else {
                    _tmpSourceLogoCertDesc = _cursor.getString(_cursorIndexOfSourceLogoCertDesc);
                }
                _item.setSourceLogoCertDesc(_tmpSourceLogoCertDesc);
                final String _tmpPageType;
                if (_cursor.isNull(_cursorIndexOfPageType)) {
                    _tmpPageType = null;
                } else {
                    _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
                }
                _item.setPageType(_tmpPageType);
                final String _tmpVideoPoster;
                if (_cursor.isNull(_cursorIndexOfVideoPoster)) {
                    _tmpVideoPoster = null;
                } else {
                    _tmpVideoPoster = _cursor.getString(_cursorIndexOfVideoPoster);
                }
                _item.setVideoPoster(_tmpVideoPoster);
                final String _tmpDefineMultiLinks;
                if (_cursor.isNull(_cursorIndexOfDefineMultiLinks)) {
                    _tmpDefineMultiLinks = null;
                } else {
                    _tmpDefineMultiLinks = _cursor.getString(_cursorIndexOfDefineMultiLinks);
                }
                _item.setDefineMultiLinks(_tmpDefineMultiLinks);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                _item.setRecordType(_tmpRecordType);
                final long _tmpEquityFunctionKey;
                // Read as a long, matching the bindLong at insert index 112.
                _tmpEquityFunctionKey = _cursor.getLong(_cursorIndexOfEquityFunctionKey);
                _item.setEquityFunctionKey(_tmpEquityFunctionKey);
                final String _tmpRecommendReason;
                if (_cursor.isNull(_cursorIndexOfRecommendReason)) {
                    _tmpRecommendReason = null;
                } else {
                    _tmpRecommendReason = _cursor.getString(_cursorIndexOfRecommendReason);
                }
                _item.setRecommendReason(_tmpRecommendReason);
                final String _tmpRelatedQuery;
                if (_cursor.isNull(_cursorIndexOfRelatedQuery)) {
                    _tmpRelatedQuery = null;
                } else {
                    _tmpRelatedQuery = _cursor.getString(_cursorIndexOfRelatedQuery);
                }
                _item.setRelatedQuery(_tmpRelatedQuery);
                final String _tmpRelatedQueryInfoList;
                if (_cursor.isNull(_cursorIndexOfRelatedQueryInfoList)) {
                    _tmpRelatedQueryInfoList = null;
                } else {
                    _tmpRelatedQueryInfoList = _cursor.getString(_cursorIndexOfRelatedQueryInfoList);
                }
                _item.setRelatedQueryInfoList(_tmpRelatedQueryInfoList);
                final String _tmpDocQueryProvider;
                if (_cursor.isNull(_cursorIndexOfDocQueryProvider)) {
                    _tmpDocQueryProvider = null;
                } else {
                    _tmpDocQueryProvider = _cursor.getString(_cursorIndexOfDocQueryProvider);
                }
                _item.setDocQueryProvider(_tmpDocQueryProvider);
                final int _tmpIsNeedRelatedQuery;
                _tmpIsNeedRelatedQuery = _cursor.getInt(_cursorIndexOfIsNeedRelatedQuery);
                _item.setIsNeedRelatedQuery(_tmpIsNeedRelatedQuery);
                final String _tmpBgColor;
                if (_cursor.isNull(_cursorIndexOfBgColor)) {
                    _tmpBgColor = null;
                } else {
                    _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
                }
                _item.setBgColor(_tmpBgColor);
                final String _tmpIntroduction;
                if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                    _tmpIntroduction = null;
                } else {
                    _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                }
                _item.setIntroduction(_tmpIntroduction);
                final String _tmpEbookInfo;
                if (_cursor.isNull(_cursorIndexOfEbookInfo)) {
                    _tmpEbookInfo = null;
                } else {
                    _tmpEbookInfo = _cursor.getString(_cursorIndexOfEbookInfo);
                }
                _item.setEbookInfo(_tmpEbookInfo);
                final int _tmpDisableShare;
                _tmpDisableShare = _cursor.getInt(_cursorIndexOfDisableShare);
                _item.setDisableShare(_tmpDisableShare);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _item.setMediaType(_tmpMediaType);
                final String _tmpVideoPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfVideoPreviewUrl)) {
                    _tmpVideoPreviewUrl = null;
                } else {
                    _tmpVideoPreviewUrl = _cursor.getString(_cursorIndexOfVideoPreviewUrl);
                }
                _item.setVideoPreviewUrl(_tmpVideoPreviewUrl);
                final String _tmpCpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfCpTrafficTraceInfo)) {
                    _tmpCpTrafficTraceInfo = null;
                } else {
                    _tmpCpTrafficTraceInfo = _cursor.getString(_cursorIndexOfCpTrafficTraceInfo);
                }
                _item.setCpTrafficTraceInfo(_tmpCpTrafficTraceInfo);
                final String _tmpOriSubcat;
                if (_cursor.isNull(_cursorIndexOfOriSubcat)) {
                    _tmpOriSubcat = null;
                } else {
                    _tmpOriSubcat = _cursor.getString(_cursorIndexOfOriSubcat);
                }
                _item.setOriSubcat(_tmpOriSubcat);
                final String _tmpDoc2queryTraceId;
                if (_cursor.isNull(_cursorIndexOfDoc2queryTraceId)) {
                    _tmpDoc2queryTraceId = null;
                } else {
                    _tmpDoc2queryTraceId = _cursor.getString(_cursorIndexOfDoc2queryTraceId);
                }
                _item.setDoc2queryTraceId(_tmpDoc2queryTraceId);
                final String _tmpSummaryEmoticonsIconMap;
                if (_cursor.isNull(_cursorIndexOfSummaryEmoticonsIconMap)) {
                    _tmpSummaryEmoticonsIconMap = null;
                } else {
                    _tmpSummaryEmoticonsIconMap = _cursor.getString(_cursorIndexOfSummaryEmoticonsIconMap);
                }
                _item.setSummaryEmoticonsIconMap(_tmpSummaryEmoticonsIconMap);
                final String _tmpCardLogoUrl;
                if (_cursor.isNull(_cursorIndexOfCardLogoUrl)) {
                    _tmpCardLogoUrl = null;
                } else {
                    _tmpCardLogoUrl = _cursor.getString(_cursorIndexOfCardLogoUrl);
                }
                _item.setCardLogoUrl(_tmpCardLogoUrl);
                // Each finished record is appended in cursor order.
                _result.add(_item);
            }
            // The list is built completely before this return. The finally block then closes the
            // cursor and releases the query before the caller receives it, so the records hold
            // only copied values.
            return _result;
        } finally {
            // Runs even if a column lookup threw, so the cursor is always closed.
            _cursor.close();
            // The query goes back to the pool only after the cursor is closed, because the pool
            // may hand it to another caller as soon as it is released.
            _statement.release();
        }
    }

    /**
     * Uses the same row mapping as getInfoFlowRecord, but the rows arrive sorted by popularity
     * from highest to lowest.
     */
    @Override
    public List<InfoFlowHotListRecord> getInfoFlowRecordByPopularity() {
        // Popularities 50, 90, 70 come back as 90, 70, 50. Rows with equal popularity have no
        // guaranteed order between them. The trailing space in the SQL has no effect.
        final String _sql = "SELECT * FROM `info_flow_record_hotlist` ORDER BY `popularity` DESC ";
        // No arguments; the pooled object only carries the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The lookups are repeated on every call, because each call gets a new cursor.
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            // Because the id is read back, a caller can pass these records to deleteRecord or the
            // flag methods, which match on id alone.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
            final int _cursorIndexOfIconOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconOfSource");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_trace_info");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
            final int _cursorIndexOfRealCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "real_cpid");
            final int _cursorIndexOfCpChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_channel_id");
            final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "function_id");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urls");
            final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
            final int _cursorIndexOfImpId = CursorUtil.getColumnIndexOrThrow(_cursor, "imp_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfRealDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "real_date_utc");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfCommentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_url");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
            final int _cursorIndexOfUp = CursorUtil.getColumnIndexOrThrow(_cursor, "up");
            final int _cursorIndexOfDown = CursorUtil.getColumnIndexOrThrow(_cursor, "down");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfGalleryItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_item_count");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_type");
            final int _cursorIndexOfLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "link_text");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_del");
            final int _cursorIndexOfOrderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "order_flag");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfAdMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "adMaterial");
            final int _cursorIndexOfSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "subcat");
            final int _cursorIndexOfHwTopicImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "hwTopicImageUrls");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
            final int _cursorIndexOfRefreshNum = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshNum");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDislikeReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "dislike_reasons");
            final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfMonitors = CursorUtil.getColumnIndexOrThrow(_cursor, "monitors");
            final int _cursorIndexOfTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_trace_info");
            final int _cursorIndexOfNavigationText = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_text");
            final int _cursorIndexOfAgreementTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_trace_info");
            final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_mode");
            final int _cursorIndexOfAgreementType = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_type");
            final int _cursorIndexOfEnableUp = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_up");
            final int _cursorIndexOfInventoryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory_info");
            final int _cursorIndexOfReplaceTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "replace_times");
            final int _cursorIndexOfLayoutGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "layout_group");
            final int _cursorIndexOfPpsUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "ppsUniqueId");
            final int _cursorIndexOfOpTagC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagC");
            final int _cursorIndexOfOpTagStickC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickC");
            final int _cursorIndexOfOpTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagCode");
            final int _cursorIndexOfOpTagStickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickCode");
            final int _cursorIndexOfTitleHash = CursorUtil.getColumnIndexOrThrow(_cursor, "titleHash");
            final int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
            final int _cursorIndexOfPipelineTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pipelineTraceInfo");
            final int _cursorIndexOfDislikeReasonCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeReasonCodes");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCpCooperationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cpCooperationMode");
            final int _cursorIndexOfUserTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userTagInfo");
            final int _cursorIndexOfDocTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagInfo");
            final int _cursorIndexOfDocTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagCode");
            final int _cursorIndexOfOriDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "oriDoc");
            final int _cursorIndexOfNewsDislikeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "newsDislikeMenu");
            final int _cursorIndexOfLpPageConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_page_configuration");
            final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
            final int _cursorIndexOfIndependentSum = CursorUtil.getColumnIndexOrThrow(_cursor, "independent_sum");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfSectionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "section_info");
            final int _cursorIndexOfShowSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_title");
            final int _cursorIndexOfShowSectionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_color");
            final int _cursorIndexOfShowAcHead = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ac_head");
            final int _cursorIndexOfAcUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "acUuid");
            final int _cursorIndexOfAcInnerPos = CursorUtil.getColumnIndexOrThrow(_cursor, "acInnerPos");
            final int _cursorIndexOfDocStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "docStyleId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
            final int _cursorIndexOfDocExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docExtInfo");
            final int _cursorIndexOfCarouselCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel_card_count");
            final int _cursorIndexOfExtLink = CursorUtil.getColumnIndexOrThrow(_cursor, "extLink");
            final int _cursorIndexOfBookDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "book_detail_url");
            final int _cursorIndexOfOpTagStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStyle");
            final int _cursorIndexOfVirtualSource = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_source");
            final int _cursorIndexOfSourceLogoCertDtype = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_dtype");
            final int _cursorIndexOfSourceLogoCertDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_desc");
            final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
            final int _cursorIndexOfVideoPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPoster");
            final int _cursorIndexOfDefineMultiLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "define_multi_links");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfEquityFunctionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "equity_function_key");
            final int _cursorIndexOfRecommendReason = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_reason");
            final int _cursorIndexOfRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query");
            final int _cursorIndexOfRelatedQueryInfoList = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query_info_list");
            final int _cursorIndexOfDocQueryProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_query_provider");
            final int _cursorIndexOfIsNeedRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_related_query");
            final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
            final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
            final int _cursorIndexOfEbookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ebook_info");
            final int _cursorIndexOfDisableShare = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_share");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfVideoPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_preview_url");
            final int _cursorIndexOfCpTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_traffic_trace_info");
            final int _cursorIndexOfOriSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "ori_subcat");
            final int _cursorIndexOfDoc2queryTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc2_query_trace_id");
            final int _cursorIndexOfSummaryEmoticonsIconMap = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_emoticons_icon_map");
            final int _cursorIndexOfCardLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "card_logo_url");
            // The list keeps the cursor's sort order, so index 0 holds the most popular record.
            final List<InfoFlowHotListRecord> _result = new ArrayList<InfoFlowHotListRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InfoFlowHotListRecord _item;
                _item = new InfoFlowHotListRecord();
                final long _tmpPopularity;
                // Across this list, the popularity values never increase from one record to the
                // next.
                _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
                _item.setPopularity(_tmpPopularity);
                final int _tmpHasWidgetShow;
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                // This query ignores the flag, so rows flagged 0 and 1 are mixed in the result.
                // Only getWidgetNextHotList ranks by the flag.
                _item.setHasWidgetShow(_tmpHasWidgetShow);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpVideoSize;
                if (_cursor.isNull(_cursorIndexOfVideoSize)) {
                    _tmpVideoSize = null;
                } else {
                    _tmpVideoSize = _cursor.getString(_cursorIndexOfVideoSize);
                }
                _item.setVideoSize(_tmpVideoSize);
                final String _tmpIconOfSource;
                if (_cursor.isNull(_cursorIndexOfIconOfSource)) {
                    _tmpIconOfSource = null;
                } else {
                    _tmpIconOfSource = _cursor.getString(_cursorIndexOfIconOfSource);
                }
                _item.setIconOfSource(_tmpIconOfSource);
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpVideoUrl = null;
                } else {
                    _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                _item.setVideoUrl(_tmpVideoUrl);
                final int _tmpIdx;
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _item.setIdx(_tmpIdx);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                final String _tmpChannelTraceInfo;
                if (_cursor.isNull(_cursorIndexOfChannelTraceInfo)) {
                    _tmpChannelTraceInfo = null;
                } else {
                    _tmpChannelTraceInfo = _cursor.getString(_cursorIndexOfChannelTraceInfo);
                }
                _item.setChannelTraceInfo(_tmpChannelTraceInfo);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
                final String _tmpRealCpId;
                if (_cursor.isNull(_cursorIndexOfRealCpId)) {
                    _tmpRealCpId = null;
                } else {
                    _tmpRealCpId = _cursor.getString(_cursorIndexOfRealCpId);
                }
                _item.setRealCpId(_tmpRealCpId);
                final String _tmpCpChannelId;
                if (_cursor.isNull(_cursorIndexOfCpChannelId)) {
                    _tmpCpChannelId = null;
                } else {
                    _tmpCpChannelId = _cursor.getString(_cursorIndexOfCpChannelId);
                }
                _item.setCpChannelId(_tmpCpChannelId);
                final String _tmpFunctionId;
                if (_cursor.isNull(_cursorIndexOfFunctionId)) {
                    _tmpFunctionId = null;
                } else {
                    _tmpFunctionId = _cursor.getString(_cursorIndexOfFunctionId);
                }
                _item.setFunctionId(_tmpFunctionId);
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                _item.setCardType(_tmpCardType);
                final String _tmpDisplayType;
                if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                    _tmpDisplayType = null;
                } else {
                    _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
                }
                _item.setDisplayType(_tmpDisplayType);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _item.setImage(_tmpImage);
                final String _tmpImageUrls;
                if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                    _tmpImageUrls = null;
                } else {
                    _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
                }
                _item.setImageUrls(_tmpImageUrls);
                final String _tmpDocId;
                if (_cursor.isNull(_cursorIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                }
                _item.setDocId(_tmpDocId);
                final String _tmpPageId;
                if (_cursor.isNull(_cursorIndexOfPageId)) {
                    _tmpPageId = null;
                } else {
                    _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
                }
                _item.setPageId(_tmpPageId);
                final String _tmpImpId;
                if (_cursor.isNull(_cursorIndexOfImpId)) {
                    _tmpImpId = null;
                } else {
                    _tmpImpId = _cursor.getString(_cursorIndexOfImpId);
                }
                _item.setImpId(_tmpImpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final long _tmpRealDateUTC;
                _tmpRealDateUTC = _cursor.getLong(_cursorIndexOfRealDateUTC);
                _item.setRealDateUTC(_tmpRealDateUTC);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _item.setSource(_tmpSource);
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                final String _tmpCommentUrl;
                if (_cursor.isNull(_cursorIndexOfCommentUrl)) {
                    _tmpCommentUrl = null;
                } else {
                    _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                }
                _item.setCommentUrl(_tmpCommentUrl);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                _item.setTags(_tmpTags);
                final String _tmpRecommend;
                if (_cursor.isNull(_cursorIndexOfRecommend)) {
                    _tmpRecommend = null;
                } else {
                    _tmpRecommend = _cursor.getString(_cursorIndexOfRecommend);
                }
                _item.setRecommend(_tmpRecommend);
                final int _tmpUp;
                _tmpUp = _cursor.getInt(_cursorIndexOfUp);
                _item.setUp(_tmpUp);
                final int _tmpDown;
                _tmpDown = _cursor.getInt(_cursorIndexOfDown);
                _item.setDown(_tmpDown);
                final int _tmpLike;
                _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                _item.setLike(_tmpLike);
                final int _tmpCommentCount;
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                _item.setCommentCount(_tmpCommentCount);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final int _tmpPlayCount;
                _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _item.setPlayCount(_tmpPlayCount);
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                _item.setSummary(_tmpSummary);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpGalleryItemCount;
                _tmpGalleryItemCount = _cursor.getInt(_cursorIndexOfGalleryItemCount);
                _item.setGalleryItemCount(_tmpGalleryItemCount);
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                _item.setCardId(_tmpCardId);
                final String _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getString(_cursorIndexOfScore);
                }
                _item.setScore(_tmpScore);
                final String _tmpTopicType;
                if (_cursor.isNull(_cursorIndexOfTopicType)) {
                    _tmpTopicType = null;
                } else {
                    _tmpTopicType = _cursor.getString(_cursorIndexOfTopicType);
                }
                _item.setTopicType(_tmpTopicType);
                final String _tmpLinkText;
                if (_cursor.isNull(_cursorIndexOfLinkText)) {
                    _tmpLinkText = null;
                } else {
                    _tmpLinkText = _cursor.getString(_cursorIndexOfLinkText);
                }
                _item.setLinkText(_tmpLinkText);
                final String _tmpLinkUrl;
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }
                _item.setLinkUrl(_tmpLinkUrl);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _item.setSubTitle(_tmpSubTitle);
                final String _tmpItemType;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmpItemType = null;
                } else {
                    _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
                }
                _item.setItemType(_tmpItemType);
                final int _tmpIsDel;
                _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
                _item.setIsDel(_tmpIsDel);
                final int _tmpOrderFlag;
                _tmpOrderFlag = _cursor.getInt(_cursorIndexOfOrderFlag);
                _item.setOrderFlag(_tmpOrderFlag);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmpAdMaterial;
                if (_cursor.isNull(_cursorIndexOfAdMaterial)) {
                    _tmpAdMaterial = null;
                } else {
                    _tmpAdMaterial = _cursor.getString(_cursorIndexOfAdMaterial);
                }
                _item.setAdMaterial(_tmpAdMaterial);
                final String _tmpSubcat;
                if (_cursor.isNull(_cursorIndexOfSubcat)) {
                    _tmpSubcat = null;
                } else {
                    _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
                }
                _item.setSubcat(_tmpSubcat);
                final String _tmpHwTopicImageUrls;
                if (_cursor.isNull(_cursorIndexOfHwTopicImageUrls)) {
                    _tmpHwTopicImageUrls = null;
                } else {
                    _tmpHwTopicImageUrls = _cursor.getString(_cursorIndexOfHwTopicImageUrls);
                }
                _item.setHwTopicImageUrls(_tmpHwTopicImageUrls);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _item.setUuid(_tmpUuid);
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _item.setExpireTime(_tmpExpireTime);
                final int _tmpRefreshNum;
                _tmpRefreshNum = _cursor.getInt(_cursorIndexOfRefreshNum);
                _item.setRefreshNum(_tmpRefreshNum);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final String _tmpDislikeReasons;
                if (_cursor.isNull(_cursorIndexOfDislikeReasons)) {
                    _tmpDislikeReasons = null;
                } else {
                    _tmpDislikeReasons = _cursor.getString(_cursorIndexOfDislikeReasons);
                }
                _item.setDislikeReasons(_tmpDislikeReasons);
                final String _tmpDocuments;
                if (_cursor.isNull(_cursorIndexOfDocuments)) {
                    _tmpDocuments = null;
                } else {
                    _tmpDocuments = _cursor.getString(_cursorIndexOfDocuments);
                }
                _item.setDocuments(_tmpDocuments);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item.setLanguage(_tmpLanguage);
                final String _tmpMonitors;
                if (_cursor.isNull(_cursorIndexOfMonitors)) {
                    _tmpMonitors = null;
                } else {
                    _tmpMonitors = _cursor.getString(_cursorIndexOfMonitors);
                }
                _item.setMonitors(_tmpMonitors);
                final String _tmpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfTrafficTraceInfo)) {
                    _tmpTrafficTraceInfo = null;
                } else {
                    _tmpTrafficTraceInfo = _cursor.getString(_cursorIndexOfTrafficTraceInfo);
                }
                _item.setTrafficTraceInfo(_tmpTrafficTraceInfo);
                final String _tmpNavigationText;
                if (_cursor.isNull(_cursorIndexOfNavigationText)) {
                    _tmpNavigationText = null;
                } else {
                    _tmpNavigationText = _cursor.getString(_cursorIndexOfNavigationText);
                }
                _item.setNavigationText(_tmpNavigationText);
                final String _tmpAgreementTraceInfo;
                if (_cursor.isNull(_cursorIndexOfAgreementTraceInfo)) {
                    _tmpAgreementTraceInfo = null;
                } else {
                    _tmpAgreementTraceInfo = _cursor.getString(_cursorIndexOfAgreementTraceInfo);
                }
                _item.setAgreementTraceInfo(_tmpAgreementTraceInfo);
                final int _tmpDeliveryMode;
                _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
                _item.setDeliveryMode(_tmpDeliveryMode);
                final int _tmpAgreementType;
                _tmpAgreementType = _cursor.getInt(_cursorIndexOfAgreementType);
                _item.setAgreementType(_tmpAgreementType);
                final int _tmpEnableUp;
                _tmpEnableUp = _cursor.getInt(_cursorIndexOfEnableUp);
                _item.setEnableUp(_tmpEnableUp);
                final String _tmpInventoryInfo;
                if (_cursor.isNull(_cursorIndexOfInventoryInfo)) {
                    _tmpInventoryInfo = null;
                } else {
                    _tmpInventoryInfo = _cursor.getString(_cursorIndexOfInventoryInfo);
                }
                _item.setInventoryInfo(_tmpInventoryInfo);
                final int _tmpReplaceTimes;
                _tmpReplaceTimes = _cursor.getInt(_cursorIndexOfReplaceTimes);
                _item.setReplaceTimes(_tmpReplaceTimes);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                _item.setLayoutGroup(_tmpLayoutGroup);
                final String _tmpPpsUniqueId;
                if (_cursor.isNull(_cursorIndexOfPpsUniqueId)) {
                    _tmpPpsUniqueId = null;
                } else {
                    _tmpPpsUniqueId = _cursor.getString(_cursorIndexOfPpsUniqueId);
                }
                _item.setPpsUniqueId(_tmpPpsUniqueId);
                final String _tmpOpTagC;
                if (_cursor.isNull(_cursorIndexOfOpTagC)) {
                    _tmpOpTagC = null;
                } else {
                    _tmpOpTagC = _cursor.getString(_cursorIndexOfOpTagC);
                }
                _item.setOpTagC(_tmpOpTagC);
                final String _tmpOpTagStickC;
                if (_cursor.isNull(_cursorIndexOfOpTagStickC)) {
                    _tmpOpTagStickC = null;
                } else {
                    _tmpOpTagStickC = _cursor.getString(_cursorIndexOfOpTagStickC);
                }
                _item.setOpTagStickC(_tmpOpTagStickC);
                final String _tmpOpTagCode;
                if (_cursor.isNull(_cursorIndexOfOpTagCode)) {
                    _tmpOpTagCode = null;
                } else {
                    _tmpOpTagCode = _cursor.getString(_cursorIndexOfOpTagCode);
                }
                _item.setOpTagCode(_tmpOpTagCode);
                final String _tmpOpTagStickCode;
                if (_cursor.isNull(_cursorIndexOfOpTagStickCode)) {
                    _tmpOpTagStickCode = null;
                } else {
                    _tmpOpTagStickCode = _cursor.getString(_cursorIndexOfOpTagStickCode);
                }
                _item.setOpTagStickCode(_tmpOpTagStickCode);
                final String _tmpTitleHash;
                if (_cursor.isNull(_cursorIndexOfTitleHash)) {
                    _tmpTitleHash = null;
                } else {
                    _tmpTitleHash = _cursor.getString(_cursorIndexOfTitleHash);
                }
                _item.setTitleHash(_tmpTitleHash);
                final String _tmpLogInfo;
                if (_cursor.isNull(_cursorIndexOfLogInfo)) {
                    _tmpLogInfo = null;
                } else {
                    _tmpLogInfo = _cursor.getString(_cursorIndexOfLogInfo);
                }
                _item.setLogInfo(_tmpLogInfo);
                final String _tmpPipelineTraceInfo;
                if (_cursor.isNull(_cursorIndexOfPipelineTraceInfo)) {
                    _tmpPipelineTraceInfo = null;
                } else {
                    _tmpPipelineTraceInfo = _cursor.getString(_cursorIndexOfPipelineTraceInfo);
                }
                _item.setPipelineTraceInfo(_tmpPipelineTraceInfo);
                final String _tmpDislikeReasonCodes;
                if (_cursor.isNull(_cursorIndexOfDislikeReasonCodes)) {
                    _tmpDislikeReasonCodes = null;
                } else {
                    _tmpDislikeReasonCodes = _cursor.getString(_cursorIndexOfDislikeReasonCodes);
                }
                _item.setDislikeReasonCodes(_tmpDislikeReasonCodes);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final int _tmpCpCooperationMode;
                _tmpCpCooperationMode = _cursor.getInt(_cursorIndexOfCpCooperationMode);
                _item.setCpCooperationMode(_tmpCpCooperationMode);
                final String _tmpUserTagInfo;
                if (_cursor.isNull(_cursorIndexOfUserTagInfo)) {
                    _tmpUserTagInfo = null;
                } else {
                    _tmpUserTagInfo = _cursor.getString(_cursorIndexOfUserTagInfo);
                }
                _item.setUserTagInfo(_tmpUserTagInfo);
                final String _tmpDocTagInfo;
                if (_cursor.isNull(_cursorIndexOfDocTagInfo)) {
                    _tmpDocTagInfo = null;
                } else {
                    _tmpDocTagInfo = _cursor.getString(_cursorIndexOfDocTagInfo);
                }
                _item.setDocTagInfo(_tmpDocTagInfo);
                final String _tmpDocTagCode;
                if (_cursor.isNull(_cursorIndexOfDocTagCode)) {
                    _tmpDocTagCode = null;
                } else {
                    _tmpDocTagCode = _cursor.getString(_cursorIndexOfDocTagCode);
                }
                _item.setDocTagCode(_tmpDocTagCode);
                final String _tmpOriDoc;
                if (_cursor.isNull(_cursorIndexOfOriDoc)) {
                    _tmpOriDoc = null;
                } else {
                    _tmpOriDoc = _cursor.getString(_cursorIndexOfOriDoc);
                }
                _item.setOriDoc(_tmpOriDoc);
                final String _tmpNewsDislikeMenu;
                if (_cursor.isNull(_cursorIndexOfNewsDislikeMenu)) {
                    _tmpNewsDislikeMenu = null;
                } else {
                    _tmpNewsDislikeMenu = _cursor.getString(_cursorIndexOfNewsDislikeMenu);
                }
                _item.setNewsDislikeMenu(_tmpNewsDislikeMenu);
                final String _tmpLpPageConfiguration;
                if (_cursor.isNull(_cursorIndexOfLpPageConfiguration)) {
                    _tmpLpPageConfiguration = null;
                } else {
                    _tmpLpPageConfiguration = _cursor.getString(_cursorIndexOfLpPageConfiguration);
                }
                _item.setLpPageConfiguration(_tmpLpPageConfiguration);
                final int _tmpCa;
                _tmpCa = _cursor.getInt(_cursorIndexOfCa);
                _item.setCa(_tmpCa);
                final int _tmpIndependentSum;
                _tmpIndependentSum = _cursor.getInt(_cursorIndexOfIndependentSum);
                _item.setIndependentSum(_tmpIndependentSum);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                _item.setPageNumber(_tmpPageNumber);
                final String _tmpSectionInfo;
                if (_cursor.isNull(_cursorIndexOfSectionInfo)) {
                    _tmpSectionInfo = null;
                } else {
                    _tmpSectionInfo = _cursor.getString(_cursorIndexOfSectionInfo);
                }
                _item.setSectionInfo(_tmpSectionInfo);
                final int _tmpShowSectionTitle;
                _tmpShowSectionTitle = _cursor.getInt(_cursorIndexOfShowSectionTitle);
                _item.setShowSectionTitle(_tmpShowSectionTitle);
                final int _tmpShowSectionColor;
                _tmpShowSectionColor = _cursor.getInt(_cursorIndexOfShowSectionColor);
                _item.setShowSectionColor(_tmpShowSectionColor);
                final int _tmpShowAcHead;
                _tmpShowAcHead = _cursor.getInt(_cursorIndexOfShowAcHead);
                _item.setShowAcHead(_tmpShowAcHead);
                final String _tmpAcUuid;
                if (_cursor.isNull(_cursorIndexOfAcUuid)) {
                    _tmpAcUuid = null;
                } else {
                    _tmpAcUuid = _cursor.getString(_cursorIndexOfAcUuid);
                }
                _item.setAcUuid(_tmpAcUuid);
                final int _tmpAcInnerPos;
                _tmpAcInnerPos = _cursor.getInt(_cursorIndexOfAcInnerPos);
                _item.setAcInnerPos(_tmpAcInnerPos);
                final String _tmpDocStyleId;
                if (_cursor.isNull(_cursorIndexOfDocStyleId)) {
                    _tmpDocStyleId = null;
                } else {
                    _tmpDocStyleId = _cursor.getString(_cursorIndexOfDocStyleId);
                }
                _item.setDocStyleId(_tmpDocStyleId);
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                _item.setProductName(_tmpProductName);
                final boolean _tmpUpStatus;
                final int _tmp_tmpUpStatus;
                _tmp_tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
                _tmpUpStatus = _tmp_tmpUpStatus != 0;
                // Uses the same non-zero test as the other readers, which must match the 1 and 0
                // that bind writes at index 99.
                _item.setUpStatus(_tmpUpStatus);
                final String _tmpDocExtInfo;
                if (_cursor.isNull(_cursorIndexOfDocExtInfo)) {
                    _tmpDocExtInfo = null;
                } else {
                    _tmpDocExtInfo = _cursor.getString(_cursorIndexOfDocExtInfo);
                }
                _item.setDocExtInfo(_tmpDocExtInfo);
                final int _tmpCarouselCardCount;
                _tmpCarouselCardCount = _cursor.getInt(_cursorIndexOfCarouselCardCount);
                _item.setCarouselCardCount(_tmpCarouselCardCount);
                final String _tmpExtLink;
                if (_cursor.isNull(_cursorIndexOfExtLink)) {
                    _tmpExtLink = null;
                } else {
                    _tmpExtLink = _cursor.getString(_cursorIndexOfExtLink);
                }
                _item.setExtLink(_tmpExtLink);
                final String _tmpBookDetailUrl;
                if (_cursor.isNull(_cursorIndexOfBookDetailUrl)) {
                    _tmpBookDetailUrl = null;
                } else {
                    _tmpBookDetailUrl = _cursor.getString(_cursorIndexOfBookDetailUrl);
                }
                _item.setBookDetailUrl(_tmpBookDetailUrl);
                final String _tmpOpTagStyle;
                if (_cursor.isNull(_cursorIndexOfOpTagStyle)) {
                    _tmpOpTagStyle = null;
                } else {
                    _tmpOpTagStyle = _cursor.getString(_cursorIndexOfOpTagStyle);
                }
                _item.setOpTagStyle(_tmpOpTagStyle);
                final String _tmpVirtualSource;
                if (_cursor.isNull(_cursorIndexOfVirtualSource)) {
                    _tmpVirtualSource = null;
                } else {
                    _tmpVirtualSource = _cursor.getString(_cursorIndexOfVirtualSource);
                }
                _item.setVirtualSource(_tmpVirtualSource);
                final String _tmpSourceLogoCertDtype;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDtype)) {
                    _tmpSourceLogoCertDtype = null;
                } else {
                    _tmpSourceLogoCertDtype = _cursor.getString(_cursorIndexOfSourceLogoCertDtype);
                }
                _item.setSourceLogoCertDtype(_tmpSourceLogoCertDtype);
                final String _tmpSourceLogoCertDesc;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDesc)) {
                    _tmpSourceLogoCertDesc = null;
                } else {
                    _tmpSourceLogoCertDesc = _cursor.getString(_cursorIndexOfSourceLogoCertDesc);
                }
                _item.setSourceLogoCertDesc(_tmpSourceLogoCertDesc);
                final String _tmpPageType;
                if (_cursor.isNull(_cursorIndexOfPageType)) {
                    _tmpPageType = null;
                } else {
                    _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
                }
                _item.setPageType(_tmpPageType);
                final String _tmpVideoPoster;
                if (_cursor.isNull(_cursorIndexOfVideoPoster)) {
                    _tmpVideoPoster = null;
                } else {
                    _tmpVideoPoster = _cursor.getString(_cursorIndexOfVideoPoster);
                }
                _item.setVideoPoster(_tmpVideoPoster);
                final String _tmpDefineMultiLinks;
                if (_cursor.isNull(_cursorIndexOfDefineMultiLinks)) {
                    _tmpDefineMultiLinks = null;
                } else {
                    _tmpDefineMultiLinks = _cursor.getString(_cursorIndexOfDefineMultiLinks);
                }
                _item.setDefineMultiLinks(_tmpDefineMultiLinks);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                _item.setRecordType(_tmpRecordType);
                final long _tmpEquityFunctionKey;
                _tmpEquityFunctionKey = _cursor.getLong(_cursorIndexOfEquityFunctionKey);
                _item.setEquityFunctionKey(_tmpEquityFunctionKey);
                final String _tmpRecommendReason;
                if (_cursor.isNull(_cursorIndexOfRecommendReason)) {
                    _tmpRecommendReason = null;
                } else {
                    _tmpRecommendReason = _cursor.getString(_cursorIndexOfRecommendReason);
                }
                _item.setRecommendReason(_tmpRecommendReason);
                final String _tmpRelatedQuery;
                if (_cursor.isNull(_cursorIndexOfRelatedQuery)) {
                    _tmpRelatedQuery = null;
                } else {
                    _tmpRelatedQuery = _cursor.getString(_cursorIndexOfRelatedQuery);
                }
                _item.setRelatedQuery(_tmpRelatedQuery);
                final String _tmpRelatedQueryInfoList;
                if (_cursor.isNull(_cursorIndexOfRelatedQueryInfoList)) {
                    _tmpRelatedQueryInfoList = null;
                } else {
                    _tmpRelatedQueryInfoList = _cursor.getString(_cursorIndexOfRelatedQueryInfoList);
                }
                _item.setRelatedQueryInfoList(_tmpRelatedQueryInfoList);
                final String _tmpDocQueryProvider;
                if (_cursor.isNull(_cursorIndexOfDocQueryProvider)) {
                    _tmpDocQueryProvider = null;
                } else {
                    _tmpDocQueryProvider = _cursor.getString(_cursorIndexOfDocQueryProvider);
                }
                _item.setDocQueryProvider(_tmpDocQueryProvider);
                final int _tmpIsNeedRelatedQuery;
                _tmpIsNeedRelatedQuery = _cursor.getInt(_cursorIndexOfIsNeedRelatedQuery);
                _item.setIsNeedRelatedQuery(_tmpIsNeedRelatedQuery);
                final String _tmpBgColor;
                if (_cursor.isNull(_cursorIndexOfBgColor)) {
                    _tmpBgColor = null;
                } else {
                    _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
                }
                _item.setBgColor(_tmpBgColor);
                final String _tmpIntroduction;
                if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                    _tmpIntroduction = null;
                } else {
                    _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                }
                _item.setIntroduction(_tmpIntroduction);
                final String _tmpEbookInfo;
                if (_cursor.isNull(_cursorIndexOfEbookInfo)) {
                    _tmpEbookInfo = null;
                } else {
                    _tmpEbookInfo = _cursor.getString(_cursorIndexOfEbookInfo);
                }
                _item.setEbookInfo(_tmpEbookInfo);
                final int _tmpDisableShare;
                _tmpDisableShare = _cursor.getInt(_cursorIndexOfDisableShare);
                _item.setDisableShare(_tmpDisableShare);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _item.setMediaType(_tmpMediaType);
                final String _tmpVideoPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfVideoPreviewUrl)) {
                    _tmpVideoPreviewUrl = null;
                } else {
                    _tmpVideoPreviewUrl = _cursor.getString(_cursorIndexOfVideoPreviewUrl);
                }
                _item.setVideoPreviewUrl(_tmpVideoPreviewUrl);
                final String _tmpCpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfCpTrafficTraceInfo)) {
                    _tmpCpTrafficTraceInfo = null;
                } else {
                    _tmpCpTrafficTraceInfo = _cursor.getString(_cursorIndexOfCpTrafficTraceInfo);
                }
                _item.setCpTrafficTraceInfo(_tmpCpTrafficTraceInfo);
                final String _tmpOriSubcat;
                if (_cursor.isNull(_cursorIndexOfOriSubcat)) {
                    _tmpOriSubcat = null;
                } else {
                    _tmpOriSubcat = _cursor.getString(_cursorIndexOfOriSubcat);
                }
                _item.setOriSubcat(_tmpOriSubcat);
                final String _tmpDoc2queryTraceId;
                if (_cursor.isNull(_cursorIndexOfDoc2queryTraceId)) {
                    _tmpDoc2queryTraceId = null;
                } else {
                    _tmpDoc2queryTraceId = _cursor.getString(_cursorIndexOfDoc2queryTraceId);
                }
                _item.setDoc2queryTraceId(_tmpDoc2queryTraceId);
                final String _tmpSummaryEmoticonsIconMap;
                if (_cursor.isNull(_cursorIndexOfSummaryEmoticonsIconMap)) {
                    _tmpSummaryEmoticonsIconMap = null;
                } else {
                    _tmpSummaryEmoticonsIconMap = _cursor.getString(_cursorIndexOfSummaryEmoticonsIconMap);
                }
                _item.setSummaryEmoticonsIconMap(_tmpSummaryEmoticonsIconMap);
                final String _tmpCardLogoUrl;
                if (_cursor.isNull(_cursorIndexOfCardLogoUrl)) {
                    _tmpCardLogoUrl = null;
                } else {
                    _tmpCardLogoUrl = _cursor.getString(_cursorIndexOfCardLogoUrl);
                }
                _item.setCardLogoUrl(_tmpCardLogoUrl);
                _result.add(_item);
            }
            // Returned in descending popularity; an empty table gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Works like getInfoFlowRecordByPopularity, but the database stops after limit rows. Example:
     * popularities 10, 80, 40, 60 with a limit of 2 return the records with 80 and 60, in that
     * order.
     */
    @Override
    public List<InfoFlowHotListRecord> getInfoFlowRecordByPopularityAndLimit(final int limit) {
        // LIMIT is applied after ORDER BY, so the rows returned are always the most popular ones,
        // not arbitrary ones.
        final String _sql = "SELECT * FROM `info_flow_record_hotlist` ORDER BY `popularity` DESC LIMIT ?";
        // One argument slot, for the LIMIT value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Starts at 1 because SQL placeholders are numbered from 1.
        int _argIndex = 1;
        // The int limit is widened to a long for binding. A limit of 0 gives an empty list. SQLite
        // treats a negative LIMIT as no limit, so -1 returns every row.
        _statement.bindLong(_argIndex, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The lookups run even when the limit is 0 and the cursor is empty, so a missing
            // column still throws.
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
            final int _cursorIndexOfIconOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconOfSource");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_trace_info");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
            final int _cursorIndexOfRealCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "real_cpid");
            final int _cursorIndexOfCpChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_channel_id");
            final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "function_id");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urls");
            final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
            final int _cursorIndexOfImpId = CursorUtil.getColumnIndexOrThrow(_cursor, "imp_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfRealDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "real_date_utc");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfCommentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_url");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
            final int _cursorIndexOfUp = CursorUtil.getColumnIndexOrThrow(_cursor, "up");
            final int _cursorIndexOfDown = CursorUtil.getColumnIndexOrThrow(_cursor, "down");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfGalleryItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_item_count");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_type");
            final int _cursorIndexOfLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "link_text");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_del");
            final int _cursorIndexOfOrderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "order_flag");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfAdMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "adMaterial");
            final int _cursorIndexOfSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "subcat");
            final int _cursorIndexOfHwTopicImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "hwTopicImageUrls");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
            final int _cursorIndexOfRefreshNum = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshNum");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDislikeReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "dislike_reasons");
            final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfMonitors = CursorUtil.getColumnIndexOrThrow(_cursor, "monitors");
            final int _cursorIndexOfTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_trace_info");
            final int _cursorIndexOfNavigationText = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_text");
            final int _cursorIndexOfAgreementTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_trace_info");
            final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_mode");
            final int _cursorIndexOfAgreementType = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_type");
            final int _cursorIndexOfEnableUp = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_up");
            final int _cursorIndexOfInventoryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory_info");
            final int _cursorIndexOfReplaceTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "replace_times");
            final int _cursorIndexOfLayoutGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "layout_group");
            final int _cursorIndexOfPpsUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "ppsUniqueId");
            final int _cursorIndexOfOpTagC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagC");
            final int _cursorIndexOfOpTagStickC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickC");
            final int _cursorIndexOfOpTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagCode");
            final int _cursorIndexOfOpTagStickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickCode");
            final int _cursorIndexOfTitleHash = CursorUtil.getColumnIndexOrThrow(_cursor, "titleHash");
            final int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
            final int _cursorIndexOfPipelineTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pipelineTraceInfo");
            final int _cursorIndexOfDislikeReasonCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeReasonCodes");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCpCooperationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cpCooperationMode");
            final int _cursorIndexOfUserTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userTagInfo");
            final int _cursorIndexOfDocTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagInfo");
            final int _cursorIndexOfDocTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagCode");
            final int _cursorIndexOfOriDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "oriDoc");
            final int _cursorIndexOfNewsDislikeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "newsDislikeMenu");
            final int _cursorIndexOfLpPageConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_page_configuration");
            final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
            final int _cursorIndexOfIndependentSum = CursorUtil.getColumnIndexOrThrow(_cursor, "independent_sum");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfSectionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "section_info");
            final int _cursorIndexOfShowSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_title");
            final int _cursorIndexOfShowSectionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_color");
            final int _cursorIndexOfShowAcHead = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ac_head");
            final int _cursorIndexOfAcUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "acUuid");
            final int _cursorIndexOfAcInnerPos = CursorUtil.getColumnIndexOrThrow(_cursor, "acInnerPos");
            final int _cursorIndexOfDocStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "docStyleId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
            final int _cursorIndexOfDocExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docExtInfo");
            final int _cursorIndexOfCarouselCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel_card_count");
            final int _cursorIndexOfExtLink = CursorUtil.getColumnIndexOrThrow(_cursor, "extLink");
            final int _cursorIndexOfBookDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "book_detail_url");
            final int _cursorIndexOfOpTagStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStyle");
            final int _cursorIndexOfVirtualSource = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_source");
            final int _cursorIndexOfSourceLogoCertDtype = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_dtype");
            final int _cursorIndexOfSourceLogoCertDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_desc");
            final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
            final int _cursorIndexOfVideoPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPoster");
            final int _cursorIndexOfDefineMultiLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "define_multi_links");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfEquityFunctionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "equity_function_key");
            final int _cursorIndexOfRecommendReason = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_reason");
            final int _cursorIndexOfRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query");
            final int _cursorIndexOfRelatedQueryInfoList = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query_info_list");
            final int _cursorIndexOfDocQueryProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_query_provider");
            final int _cursorIndexOfIsNeedRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_related_query");
            final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
            final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
            final int _cursorIndexOfEbookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ebook_info");
            final int _cursorIndexOfDisableShare = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_share");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfVideoPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_preview_url");
            final int _cursorIndexOfCpTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_traffic_trace_info");
            final int _cursorIndexOfOriSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "ori_subcat");
            final int _cursorIndexOfDoc2queryTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc2_query_trace_id");
            final int _cursorIndexOfSummaryEmoticonsIconMap = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_emoticons_icon_map");
            final int _cursorIndexOfCardLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "card_logo_url");
            // Sized to the rows actually returned, which is at most limit.
            final List<InfoFlowHotListRecord> _result = new ArrayList<InfoFlowHotListRecord>(_cursor.getCount());
            // Runs at most limit times. With a limit of 2 and five stored rows, two records are
            // built.
            while (_cursor.moveToNext()) {
                final InfoFlowHotListRecord _item;
                _item = new InfoFlowHotListRecord();
                final long _tmpPopularity;
                // popularity values fall in the same descending order as in
                // getInfoFlowRecordByPopularity.
                _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
                _item.setPopularity(_tmpPopularity);
                final int _tmpHasWidgetShow;
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _item.setHasWidgetShow(_tmpHasWidgetShow);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpVideoSize;
                if (_cursor.isNull(_cursorIndexOfVideoSize)) {
                    _tmpVideoSize = null;
                } else {
                    _tmpVideoSize = _cursor.getString(_cursorIndexOfVideoSize);
                }
                _item.setVideoSize(_tmpVideoSize);
                final String _tmpIconOfSource;
                if (_cursor.isNull(_cursorIndexOfIconOfSource)) {
                    _tmpIconOfSource = null;
                } else {
                    _tmpIconOfSource = _cursor.getString(_cursorIndexOfIconOfSource);
                }
                _item.setIconOfSource(_tmpIconOfSource);
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpVideoUrl = null;
                } else {
                    _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                _item.setVideoUrl(_tmpVideoUrl);
                final int _tmpIdx;
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _item.setIdx(_tmpIdx);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                final String _tmpChannelTraceInfo;
                if (_cursor.isNull(_cursorIndexOfChannelTraceInfo)) {
                    _tmpChannelTraceInfo = null;
                } else {
                    _tmpChannelTraceInfo = _cursor.getString(_cursorIndexOfChannelTraceInfo);
                }
                _item.setChannelTraceInfo(_tmpChannelTraceInfo);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
                final String _tmpRealCpId;
                if (_cursor.isNull(_cursorIndexOfRealCpId)) {
                    _tmpRealCpId = null;
                } else {
                    _tmpRealCpId = _cursor.getString(_cursorIndexOfRealCpId);
                }
                _item.setRealCpId(_tmpRealCpId);
                final String _tmpCpChannelId;
                if (_cursor.isNull(_cursorIndexOfCpChannelId)) {
                    _tmpCpChannelId = null;
                } else {
                    _tmpCpChannelId = _cursor.getString(_cursorIndexOfCpChannelId);
                }
                _item.setCpChannelId(_tmpCpChannelId);
                final String _tmpFunctionId;
                if (_cursor.isNull(_cursorIndexOfFunctionId)) {
                    _tmpFunctionId = null;
                } else {
                    _tmpFunctionId = _cursor.getString(_cursorIndexOfFunctionId);
                }
                _item.setFunctionId(_tmpFunctionId);
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                _item.setCardType(_tmpCardType);
                final String _tmpDisplayType;
                if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                    _tmpDisplayType = null;
                } else {
                    _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
                }
                _item.setDisplayType(_tmpDisplayType);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _item.setImage(_tmpImage);
                final String _tmpImageUrls;
                if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                    _tmpImageUrls = null;
                } else {
                    _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
                }
                _item.setImageUrls(_tmpImageUrls);
                final String _tmpDocId;
                if (_cursor.isNull(_cursorIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                }
                _item.setDocId(_tmpDocId);
                final String _tmpPageId;
                if (_cursor.isNull(_cursorIndexOfPageId)) {
                    _tmpPageId = null;
                } else {
                    _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
                }
                _item.setPageId(_tmpPageId);
                final String _tmpImpId;
                if (_cursor.isNull(_cursorIndexOfImpId)) {
                    _tmpImpId = null;
                } else {
                    _tmpImpId = _cursor.getString(_cursorIndexOfImpId);
                }
                _item.setImpId(_tmpImpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final long _tmpRealDateUTC;
                _tmpRealDateUTC = _cursor.getLong(_cursorIndexOfRealDateUTC);
                _item.setRealDateUTC(_tmpRealDateUTC);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _item.setSource(_tmpSource);
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                _item.setSourceId(_tmpSourceId);
                final String _tmpCommentUrl;
                if (_cursor.isNull(_cursorIndexOfCommentUrl)) {
                    _tmpCommentUrl = null;
                } else {
                    _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                }
                _item.setCommentUrl(_tmpCommentUrl);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                _item.setTags(_tmpTags);
                final String _tmpRecommend;
                if (_cursor.isNull(_cursorIndexOfRecommend)) {
                    _tmpRecommend = null;
                } else {
                    _tmpRecommend = _cursor.getString(_cursorIndexOfRecommend);
                }
                _item.setRecommend(_tmpRecommend);
                final int _tmpUp;
                _tmpUp = _cursor.getInt(_cursorIndexOfUp);
                _item.setUp(_tmpUp);
                final int _tmpDown;
                _tmpDown = _cursor.getInt(_cursorIndexOfDown);
                _item.setDown(_tmpDown);
                final int _tmpLike;
                _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                _item.setLike(_tmpLike);
                final int _tmpCommentCount;
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                _item.setCommentCount(_tmpCommentCount);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final int _tmpPlayCount;
                _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _item.setPlayCount(_tmpPlayCount);
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                _item.setSummary(_tmpSummary);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpGalleryItemCount;
                _tmpGalleryItemCount = _cursor.getInt(_cursorIndexOfGalleryItemCount);
                _item.setGalleryItemCount(_tmpGalleryItemCount);
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                _item.setCardId(_tmpCardId);
                final String _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getString(_cursorIndexOfScore);
                }
                _item.setScore(_tmpScore);
                final String _tmpTopicType;
                if (_cursor.isNull(_cursorIndexOfTopicType)) {
                    _tmpTopicType = null;
                } else {
                    _tmpTopicType = _cursor.getString(_cursorIndexOfTopicType);
                }
                _item.setTopicType(_tmpTopicType);
                final String _tmpLinkText;
                if (_cursor.isNull(_cursorIndexOfLinkText)) {
                    _tmpLinkText = null;
                } else {
                    _tmpLinkText = _cursor.getString(_cursorIndexOfLinkText);
                }
                _item.setLinkText(_tmpLinkText);
                final String _tmpLinkUrl;
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }
                _item.setLinkUrl(_tmpLinkUrl);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _item.setSubTitle(_tmpSubTitle);
                final String _tmpItemType;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmpItemType = null;
                } else {
                    _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
                }
                _item.setItemType(_tmpItemType);
                final int _tmpIsDel;
                _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
                _item.setIsDel(_tmpIsDel);
                final int _tmpOrderFlag;
                _tmpOrderFlag = _cursor.getInt(_cursorIndexOfOrderFlag);
                _item.setOrderFlag(_tmpOrderFlag);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item.setRead(_tmpRead);
                final String _tmpAdMaterial;
                if (_cursor.isNull(_cursorIndexOfAdMaterial)) {
                    _tmpAdMaterial = null;
                } else {
                    _tmpAdMaterial = _cursor.getString(_cursorIndexOfAdMaterial);
                }
                _item.setAdMaterial(_tmpAdMaterial);
                final String _tmpSubcat;
                if (_cursor.isNull(_cursorIndexOfSubcat)) {
                    _tmpSubcat = null;
                } else {
                    _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
                }
                _item.setSubcat(_tmpSubcat);
                final String _tmpHwTopicImageUrls;
                if (_cursor.isNull(_cursorIndexOfHwTopicImageUrls)) {
                    _tmpHwTopicImageUrls = null;
                } else {
                    _tmpHwTopicImageUrls = _cursor.getString(_cursorIndexOfHwTopicImageUrls);
                }
                _item.setHwTopicImageUrls(_tmpHwTopicImageUrls);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _item.setUuid(_tmpUuid);
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _item.setExpireTime(_tmpExpireTime);
                final int _tmpRefreshNum;
                _tmpRefreshNum = _cursor.getInt(_cursorIndexOfRefreshNum);
                _item.setRefreshNum(_tmpRefreshNum);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final String _tmpDislikeReasons;
                if (_cursor.isNull(_cursorIndexOfDislikeReasons)) {
                    _tmpDislikeReasons = null;
                } else {
                    _tmpDislikeReasons = _cursor.getString(_cursorIndexOfDislikeReasons);
                }
                _item.setDislikeReasons(_tmpDislikeReasons);
                final String _tmpDocuments;
                if (_cursor.isNull(_cursorIndexOfDocuments)) {
                    _tmpDocuments = null;
                } else {
                    _tmpDocuments = _cursor.getString(_cursorIndexOfDocuments);
                }
                _item.setDocuments(_tmpDocuments);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item.setLanguage(_tmpLanguage);
                final String _tmpMonitors;
                if (_cursor.isNull(_cursorIndexOfMonitors)) {
                    _tmpMonitors = null;
                } else {
                    _tmpMonitors = _cursor.getString(_cursorIndexOfMonitors);
                }
                _item.setMonitors(_tmpMonitors);
                final String _tmpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfTrafficTraceInfo)) {
                    _tmpTrafficTraceInfo = null;
                } else {
                    _tmpTrafficTraceInfo = _cursor.getString(_cursorIndexOfTrafficTraceInfo);
                }
                _item.setTrafficTraceInfo(_tmpTrafficTraceInfo);
                final String _tmpNavigationText;
                if (_cursor.isNull(_cursorIndexOfNavigationText)) {
                    _tmpNavigationText = null;
                } else {
                    _tmpNavigationText = _cursor.getString(_cursorIndexOfNavigationText);
                }
                _item.setNavigationText(_tmpNavigationText);
                final String _tmpAgreementTraceInfo;
                if (_cursor.isNull(_cursorIndexOfAgreementTraceInfo)) {
                    _tmpAgreementTraceInfo = null;
                } else {
                    _tmpAgreementTraceInfo = _cursor.getString(_cursorIndexOfAgreementTraceInfo);
                }
                _item.setAgreementTraceInfo(_tmpAgreementTraceInfo);
                final int _tmpDeliveryMode;
                _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
                _item.setDeliveryMode(_tmpDeliveryMode);
                final int _tmpAgreementType;
                _tmpAgreementType = _cursor.getInt(_cursorIndexOfAgreementType);
                _item.setAgreementType(_tmpAgreementType);
                final int _tmpEnableUp;
                _tmpEnableUp = _cursor.getInt(_cursorIndexOfEnableUp);
                _item.setEnableUp(_tmpEnableUp);
                final String _tmpInventoryInfo;
                if (_cursor.isNull(_cursorIndexOfInventoryInfo)) {
                    _tmpInventoryInfo = null;
                } else {
                    _tmpInventoryInfo = _cursor.getString(_cursorIndexOfInventoryInfo);
                }
                _item.setInventoryInfo(_tmpInventoryInfo);
                final int _tmpReplaceTimes;
                _tmpReplaceTimes = _cursor.getInt(_cursorIndexOfReplaceTimes);
                _item.setReplaceTimes(_tmpReplaceTimes);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                _item.setLayoutGroup(_tmpLayoutGroup);
                final String _tmpPpsUniqueId;
                if (_cursor.isNull(_cursorIndexOfPpsUniqueId)) {
                    _tmpPpsUniqueId = null;
                } else {
                    _tmpPpsUniqueId = _cursor.getString(_cursorIndexOfPpsUniqueId);
                }
                _item.setPpsUniqueId(_tmpPpsUniqueId);
                final String _tmpOpTagC;
                if (_cursor.isNull(_cursorIndexOfOpTagC)) {
                    _tmpOpTagC = null;
                } else {
                    _tmpOpTagC = _cursor.getString(_cursorIndexOfOpTagC);
                }
                _item.setOpTagC(_tmpOpTagC);
                final String _tmpOpTagStickC;
                if (_cursor.isNull(_cursorIndexOfOpTagStickC)) {
                    _tmpOpTagStickC = null;
                } else {
                    _tmpOpTagStickC = _cursor.getString(_cursorIndexOfOpTagStickC);
                }
                _item.setOpTagStickC(_tmpOpTagStickC);
                final String _tmpOpTagCode;
                if (_cursor.isNull(_cursorIndexOfOpTagCode)) {
                    _tmpOpTagCode = null;
                } else {
                    _tmpOpTagCode = _cursor.getString(_cursorIndexOfOpTagCode);
                }
                _item.setOpTagCode(_tmpOpTagCode);
                final String _tmpOpTagStickCode;
                if (_cursor.isNull(_cursorIndexOfOpTagStickCode)) {
                    _tmpOpTagStickCode = null;
                } else {
                    _tmpOpTagStickCode = _cursor.getString(_cursorIndexOfOpTagStickCode);
                }
                _item.setOpTagStickCode(_tmpOpTagStickCode);
                final String _tmpTitleHash;
                if (_cursor.isNull(_cursorIndexOfTitleHash)) {
                    _tmpTitleHash = null;
                } else {
                    _tmpTitleHash = _cursor.getString(_cursorIndexOfTitleHash);
                }
                _item.setTitleHash(_tmpTitleHash);
                final String _tmpLogInfo;
                if (_cursor.isNull(_cursorIndexOfLogInfo)) {
                    _tmpLogInfo = null;
                } else {
                    _tmpLogInfo = _cursor.getString(_cursorIndexOfLogInfo);
                }
                _item.setLogInfo(_tmpLogInfo);
                final String _tmpPipelineTraceInfo;
                if (_cursor.isNull(_cursorIndexOfPipelineTraceInfo)) {
                    _tmpPipelineTraceInfo = null;
                } else {
                    _tmpPipelineTraceInfo = _cursor.getString(_cursorIndexOfPipelineTraceInfo);
                }
                _item.setPipelineTraceInfo(_tmpPipelineTraceInfo);
                final String _tmpDislikeReasonCodes;
                if (_cursor.isNull(_cursorIndexOfDislikeReasonCodes)) {
                    _tmpDislikeReasonCodes = null;
                } else {
                    _tmpDislikeReasonCodes = _cursor.getString(_cursorIndexOfDislikeReasonCodes);
                }
                _item.setDislikeReasonCodes(_tmpDislikeReasonCodes);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final int _tmpCpCooperationMode;
                _tmpCpCooperationMode = _cursor.getInt(_cursorIndexOfCpCooperationMode);
                _item.setCpCooperationMode(_tmpCpCooperationMode);
                final String _tmpUserTagInfo;
                if (_cursor.isNull(_cursorIndexOfUserTagInfo)) {
                    _tmpUserTagInfo = null;
                } else {
                    _tmpUserTagInfo = _cursor.getString(_cursorIndexOfUserTagInfo);
                }
                _item.setUserTagInfo(_tmpUserTagInfo);
                final String _tmpDocTagInfo;
                if (_cursor.isNull(_cursorIndexOfDocTagInfo)) {
                    _tmpDocTagInfo = null;
                } else {
                    _tmpDocTagInfo = _cursor.getString(_cursorIndexOfDocTagInfo);
                }
                _item.setDocTagInfo(_tmpDocTagInfo);
                final String _tmpDocTagCode;
                if (_cursor.isNull(_cursorIndexOfDocTagCode)) {
                    _tmpDocTagCode = null;
                } else {
                    _tmpDocTagCode = _cursor.getString(_cursorIndexOfDocTagCode);
                }
                _item.setDocTagCode(_tmpDocTagCode);
                final String _tmpOriDoc;
                if (_cursor.isNull(_cursorIndexOfOriDoc)) {
                    _tmpOriDoc = null;
                } else {
                    _tmpOriDoc = _cursor.getString(_cursorIndexOfOriDoc);
                }
                _item.setOriDoc(_tmpOriDoc);
                final String _tmpNewsDislikeMenu;
                if (_cursor.isNull(_cursorIndexOfNewsDislikeMenu)) {
                    _tmpNewsDislikeMenu = null;
                } else {
                    _tmpNewsDislikeMenu = _cursor.getString(_cursorIndexOfNewsDislikeMenu);
                }
                _item.setNewsDislikeMenu(_tmpNewsDislikeMenu);
                final String _tmpLpPageConfiguration;
                if (_cursor.isNull(_cursorIndexOfLpPageConfiguration)) {
                    _tmpLpPageConfiguration = null;
                } else {
                    _tmpLpPageConfiguration = _cursor.getString(_cursorIndexOfLpPageConfiguration);
                }
                _item.setLpPageConfiguration(_tmpLpPageConfiguration);
                final int _tmpCa;
                _tmpCa = _cursor.getInt(_cursorIndexOfCa);
                _item.setCa(_tmpCa);
                final int _tmpIndependentSum;
                _tmpIndependentSum = _cursor.getInt(_cursorIndexOfIndependentSum);
                _item.setIndependentSum(_tmpIndependentSum);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                _item.setPageNumber(_tmpPageNumber);
                final String _tmpSectionInfo;
                if (_cursor.isNull(_cursorIndexOfSectionInfo)) {
                    _tmpSectionInfo = null;
                } else {
                    _tmpSectionInfo = _cursor.getString(_cursorIndexOfSectionInfo);
                }
                _item.setSectionInfo(_tmpSectionInfo);
                final int _tmpShowSectionTitle;
                _tmpShowSectionTitle = _cursor.getInt(_cursorIndexOfShowSectionTitle);
                _item.setShowSectionTitle(_tmpShowSectionTitle);
                final int _tmpShowSectionColor;
                _tmpShowSectionColor = _cursor.getInt(_cursorIndexOfShowSectionColor);
                _item.setShowSectionColor(_tmpShowSectionColor);
                final int _tmpShowAcHead;
                _tmpShowAcHead = _cursor.getInt(_cursorIndexOfShowAcHead);
                _item.setShowAcHead(_tmpShowAcHead);
                final String _tmpAcUuid;
                if (_cursor.isNull(_cursorIndexOfAcUuid)) {
                    _tmpAcUuid = null;
                } else {
                    _tmpAcUuid = _cursor.getString(_cursorIndexOfAcUuid);
                }
                _item.setAcUuid(_tmpAcUuid);
                final int _tmpAcInnerPos;
                _tmpAcInnerPos = _cursor.getInt(_cursorIndexOfAcInnerPos);
                _item.setAcInnerPos(_tmpAcInnerPos);
                final String _tmpDocStyleId;
                if (_cursor.isNull(_cursorIndexOfDocStyleId)) {
                    _tmpDocStyleId = null;
                } else {
                    _tmpDocStyleId = _cursor.getString(_cursorIndexOfDocStyleId);
                }
                _item.setDocStyleId(_tmpDocStyleId);
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                _item.setProductName(_tmpProductName);
                final boolean _tmpUpStatus;
                final int _tmp_tmpUpStatus;
                _tmp_tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
                _tmpUpStatus = _tmp_tmpUpStatus != 0;
                _item.setUpStatus(_tmpUpStatus);
                final String _tmpDocExtInfo;
                if (_cursor.isNull(_cursorIndexOfDocExtInfo)) {
                    _tmpDocExtInfo = null;
                } else {
                    _tmpDocExtInfo = _cursor.getString(_cursorIndexOfDocExtInfo);
                }
                _item.setDocExtInfo(_tmpDocExtInfo);
                final int _tmpCarouselCardCount;
                _tmpCarouselCardCount = _cursor.getInt(_cursorIndexOfCarouselCardCount);
                _item.setCarouselCardCount(_tmpCarouselCardCount);
                final String _tmpExtLink;
                if (_cursor.isNull(_cursorIndexOfExtLink)) {
                    _tmpExtLink = null;
                } else {
                    _tmpExtLink = _cursor.getString(_cursorIndexOfExtLink);
                }
                _item.setExtLink(_tmpExtLink);
                final String _tmpBookDetailUrl;
                if (_cursor.isNull(_cursorIndexOfBookDetailUrl)) {
                    _tmpBookDetailUrl = null;
                } else {
                    _tmpBookDetailUrl = _cursor.getString(_cursorIndexOfBookDetailUrl);
                }
                _item.setBookDetailUrl(_tmpBookDetailUrl);
                final String _tmpOpTagStyle;
                if (_cursor.isNull(_cursorIndexOfOpTagStyle)) {
                    _tmpOpTagStyle = null;
                } else {
                    _tmpOpTagStyle = _cursor.getString(_cursorIndexOfOpTagStyle);
                }
                _item.setOpTagStyle(_tmpOpTagStyle);
                final String _tmpVirtualSource;
                if (_cursor.isNull(_cursorIndexOfVirtualSource)) {
                    _tmpVirtualSource = null;
                } else {
                    _tmpVirtualSource = _cursor.getString(_cursorIndexOfVirtualSource);
                }
                _item.setVirtualSource(_tmpVirtualSource);
                final String _tmpSourceLogoCertDtype;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDtype)) {
                    _tmpSourceLogoCertDtype = null;
                } else {
                    _tmpSourceLogoCertDtype = _cursor.getString(_cursorIndexOfSourceLogoCertDtype);
                }
                _item.setSourceLogoCertDtype(_tmpSourceLogoCertDtype);
                final String _tmpSourceLogoCertDesc;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDesc)) {
                    _tmpSourceLogoCertDesc = null;
                } else {
                    _tmpSourceLogoCertDesc = _cursor.getString(_cursorIndexOfSourceLogoCertDesc);
                }
                _item.setSourceLogoCertDesc(_tmpSourceLogoCertDesc);
                final String _tmpPageType;
                if (_cursor.isNull(_cursorIndexOfPageType)) {
                    _tmpPageType = null;
                } else {
                    _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
                }
                _item.setPageType(_tmpPageType);
                final String _tmpVideoPoster;
                if (_cursor.isNull(_cursorIndexOfVideoPoster)) {
                    _tmpVideoPoster = null;
                } else {
                    _tmpVideoPoster = _cursor.getString(_cursorIndexOfVideoPoster);
                }
                _item.setVideoPoster(_tmpVideoPoster);
                final String _tmpDefineMultiLinks;
                if (_cursor.isNull(_cursorIndexOfDefineMultiLinks)) {
                    _tmpDefineMultiLinks = null;
                } else {
                    _tmpDefineMultiLinks = _cursor.getString(_cursorIndexOfDefineMultiLinks);
                }
                _item.setDefineMultiLinks(_tmpDefineMultiLinks);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                _item.setRecordType(_tmpRecordType);
                final long _tmpEquityFunctionKey;
                _tmpEquityFunctionKey = _cursor.getLong(_cursorIndexOfEquityFunctionKey);
                _item.setEquityFunctionKey(_tmpEquityFunctionKey);
                final String _tmpRecommendReason;
                if (_cursor.isNull(_cursorIndexOfRecommendReason)) {
                    _tmpRecommendReason = null;
                } else {
                    _tmpRecommendReason = _cursor.getString(_cursorIndexOfRecommendReason);
                }
                _item.setRecommendReason(_tmpRecommendReason);
                final String _tmpRelatedQuery;
                if (_cursor.isNull(_cursorIndexOfRelatedQuery)) {
                    _tmpRelatedQuery = null;
                } else {
                    _tmpRelatedQuery = _cursor.getString(_cursorIndexOfRelatedQuery);
                }
                _item.setRelatedQuery(_tmpRelatedQuery);
                final String _tmpRelatedQueryInfoList;
                if (_cursor.isNull(_cursorIndexOfRelatedQueryInfoList)) {
                    _tmpRelatedQueryInfoList = null;
                } else {
                    _tmpRelatedQueryInfoList = _cursor.getString(_cursorIndexOfRelatedQueryInfoList);
                }
                _item.setRelatedQueryInfoList(_tmpRelatedQueryInfoList);
                final String _tmpDocQueryProvider;
                if (_cursor.isNull(_cursorIndexOfDocQueryProvider)) {
                    _tmpDocQueryProvider = null;
                } else {
                    _tmpDocQueryProvider = _cursor.getString(_cursorIndexOfDocQueryProvider);
                }
                _item.setDocQueryProvider(_tmpDocQueryProvider);
                final int _tmpIsNeedRelatedQuery;
                _tmpIsNeedRelatedQuery = _cursor.getInt(_cursorIndexOfIsNeedRelatedQuery);
                _item.setIsNeedRelatedQuery(_tmpIsNeedRelatedQuery);
                final String _tmpBgColor;
                if (_cursor.isNull(_cursorIndexOfBgColor)) {
                    _tmpBgColor = null;
                } else {
                    _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
                }
                _item.setBgColor(_tmpBgColor);
                final String _tmpIntroduction;
                if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                    _tmpIntroduction = null;
                } else {
                    _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                }
                _item.setIntroduction(_tmpIntroduction);
                final String _tmpEbookInfo;
                if (_cursor.isNull(_cursorIndexOfEbookInfo)) {
                    _tmpEbookInfo = null;
                } else {
                    _tmpEbookInfo = _cursor.getString(_cursorIndexOfEbookInfo);
                }
                _item.setEbookInfo(_tmpEbookInfo);
                final int _tmpDisableShare;
                _tmpDisableShare = _cursor.getInt(_cursorIndexOfDisableShare);
                _item.setDisableShare(_tmpDisableShare);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _item.setMediaType(_tmpMediaType);
                final String _tmpVideoPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfVideoPreviewUrl)) {
                    _tmpVideoPreviewUrl = null;
                } else {
                    _tmpVideoPreviewUrl = _cursor.getString(_cursorIndexOfVideoPreviewUrl);
                }
                _item.setVideoPreviewUrl(_tmpVideoPreviewUrl);
                final String _tmpCpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfCpTrafficTraceInfo)) {
                    _tmpCpTrafficTraceInfo = null;
                } else {
                    _tmpCpTrafficTraceInfo = _cursor.getString(_cursorIndexOfCpTrafficTraceInfo);
                }
                _item.setCpTrafficTraceInfo(_tmpCpTrafficTraceInfo);
                final String _tmpOriSubcat;
                if (_cursor.isNull(_cursorIndexOfOriSubcat)) {
                    _tmpOriSubcat = null;
                } else {
                    _tmpOriSubcat = _cursor.getString(_cursorIndexOfOriSubcat);
                }
                _item.setOriSubcat(_tmpOriSubcat);
                final String _tmpDoc2queryTraceId;
                if (_cursor.isNull(_cursorIndexOfDoc2queryTraceId)) {
                    _tmpDoc2queryTraceId = null;
                } else {
                    _tmpDoc2queryTraceId = _cursor.getString(_cursorIndexOfDoc2queryTraceId);
                }
                _item.setDoc2queryTraceId(_tmpDoc2queryTraceId);
                final String _tmpSummaryEmoticonsIconMap;
                if (_cursor.isNull(_cursorIndexOfSummaryEmoticonsIconMap)) {
                    _tmpSummaryEmoticonsIconMap = null;
                } else {
                    _tmpSummaryEmoticonsIconMap = _cursor.getString(_cursorIndexOfSummaryEmoticonsIconMap);
                }
                _item.setSummaryEmoticonsIconMap(_tmpSummaryEmoticonsIconMap);
                final String _tmpCardLogoUrl;
                if (_cursor.isNull(_cursorIndexOfCardLogoUrl)) {
                    _tmpCardLogoUrl = null;
                } else {
                    _tmpCardLogoUrl = _cursor.getString(_cursorIndexOfCardLogoUrl);
                }
                _item.setCardLogoUrl(_tmpCardLogoUrl);
                _result.add(_item);
            }
            // Holds no more than limit records, highest popularity first.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a single record by uuid. It returns null when no row matches, so callers must check
     * the result.
     */
    @Override
    public InfoFlowHotListRecord getInfoFlowRecordByUuid(final String uuid) {
        // Because of LIMIT 1, when several rows share a uuid only one is returned, and the SQL
        // does not fix which one.
        final String _sql = "SELECT * FROM `info_flow_record_hotlist` WHERE `uuid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uuid is bound as SQL NULL. In SQL, `uuid` = NULL is never true, so that call
        // always returns null, even when some rows have a NULL uuid.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        this.database.assertNotSuspendingTransaction();
        // Unlike the list queries, only the first row of this cursor is read.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The full set of 128 lookups runs even though at most one row follows.
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
            final int _cursorIndexOfIconOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconOfSource");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_trace_info");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
            final int _cursorIndexOfRealCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "real_cpid");
            final int _cursorIndexOfCpChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_channel_id");
            final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "function_id");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urls");
            final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
            final int _cursorIndexOfImpId = CursorUtil.getColumnIndexOrThrow(_cursor, "imp_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfRealDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "real_date_utc");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfCommentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_url");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
            final int _cursorIndexOfUp = CursorUtil.getColumnIndexOrThrow(_cursor, "up");
            final int _cursorIndexOfDown = CursorUtil.getColumnIndexOrThrow(_cursor, "down");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfGalleryItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_item_count");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_type");
            final int _cursorIndexOfLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "link_text");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_del");
            final int _cursorIndexOfOrderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "order_flag");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfAdMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "adMaterial");
            final int _cursorIndexOfSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "subcat");
            final int _cursorIndexOfHwTopicImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "hwTopicImageUrls");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
            final int _cursorIndexOfRefreshNum = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshNum");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDislikeReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "dislike_reasons");
            final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfMonitors = CursorUtil.getColumnIndexOrThrow(_cursor, "monitors");
            final int _cursorIndexOfTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_trace_info");
            final int _cursorIndexOfNavigationText = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_text");
            final int _cursorIndexOfAgreementTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_trace_info");
            final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_mode");
            final int _cursorIndexOfAgreementType = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_type");
            final int _cursorIndexOfEnableUp = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_up");
            final int _cursorIndexOfInventoryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory_info");
            final int _cursorIndexOfReplaceTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "replace_times");
            final int _cursorIndexOfLayoutGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "layout_group");
            final int _cursorIndexOfPpsUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "ppsUniqueId");
            final int _cursorIndexOfOpTagC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagC");
            final int _cursorIndexOfOpTagStickC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickC");
            final int _cursorIndexOfOpTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagCode");
            final int _cursorIndexOfOpTagStickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickCode");
            final int _cursorIndexOfTitleHash = CursorUtil.getColumnIndexOrThrow(_cursor, "titleHash");
            final int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
            final int _cursorIndexOfPipelineTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pipelineTraceInfo");
            final int _cursorIndexOfDislikeReasonCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeReasonCodes");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCpCooperationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cpCooperationMode");
            final int _cursorIndexOfUserTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userTagInfo");
            final int _cursorIndexOfDocTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagInfo");
            final int _cursorIndexOfDocTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagCode");
            final int _cursorIndexOfOriDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "oriDoc");
            final int _cursorIndexOfNewsDislikeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "newsDislikeMenu");
            final int _cursorIndexOfLpPageConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_page_configuration");
            final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
            final int _cursorIndexOfIndependentSum = CursorUtil.getColumnIndexOrThrow(_cursor, "independent_sum");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfSectionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "section_info");
            final int _cursorIndexOfShowSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_title");
            final int _cursorIndexOfShowSectionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_color");
            final int _cursorIndexOfShowAcHead = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ac_head");
            final int _cursorIndexOfAcUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "acUuid");
            final int _cursorIndexOfAcInnerPos = CursorUtil.getColumnIndexOrThrow(_cursor, "acInnerPos");
            final int _cursorIndexOfDocStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "docStyleId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
            final int _cursorIndexOfDocExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docExtInfo");
            final int _cursorIndexOfCarouselCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel_card_count");
            final int _cursorIndexOfExtLink = CursorUtil.getColumnIndexOrThrow(_cursor, "extLink");
            final int _cursorIndexOfBookDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "book_detail_url");
            final int _cursorIndexOfOpTagStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStyle");
            final int _cursorIndexOfVirtualSource = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_source");
            final int _cursorIndexOfSourceLogoCertDtype = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_dtype");
            final int _cursorIndexOfSourceLogoCertDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_desc");
            final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
            final int _cursorIndexOfVideoPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPoster");
            final int _cursorIndexOfDefineMultiLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "define_multi_links");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfEquityFunctionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "equity_function_key");
            final int _cursorIndexOfRecommendReason = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_reason");
            final int _cursorIndexOfRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query");
            final int _cursorIndexOfRelatedQueryInfoList = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query_info_list");
            final int _cursorIndexOfDocQueryProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_query_provider");
            final int _cursorIndexOfIsNeedRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_related_query");
            final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
            final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
            final int _cursorIndexOfEbookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ebook_info");
            final int _cursorIndexOfDisableShare = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_share");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfVideoPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_preview_url");
            final int _cursorIndexOfCpTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_traffic_trace_info");
            final int _cursorIndexOfOriSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "ori_subcat");
            final int _cursorIndexOfDoc2queryTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc2_query_trace_id");
            final int _cursorIndexOfSummaryEmoticonsIconMap = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_emoticons_icon_map");
            final int _cursorIndexOfCardLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "card_logo_url");
            // Declared final without a value, so each branch below must assign it exactly once.
            final InfoFlowHotListRecord _result;
            // moveToFirst returns false on an empty result, which takes the else branch and gives
            // null.
            if (_cursor.moveToFirst()) {
                // Built only when a row exists. Its fields are filled from that single row with
                // the same null handling as the list readers.
                _result = new InfoFlowHotListRecord();
                final long _tmpPopularity;
                _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
                _result.setPopularity(_tmpPopularity);
                final int _tmpHasWidgetShow;
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _result.setHasWidgetShow(_tmpHasWidgetShow);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // This id can be passed to deleteRecord or updateHotListHasShownById to act on
                // this same row.
                _result.setId(_tmpId);
                final String _tmpVideoSize;
                if (_cursor.isNull(_cursorIndexOfVideoSize)) {
                    _tmpVideoSize = null;
                } else {
                    _tmpVideoSize = _cursor.getString(_cursorIndexOfVideoSize);
                }
                _result.setVideoSize(_tmpVideoSize);
                final String _tmpIconOfSource;
                if (_cursor.isNull(_cursorIndexOfIconOfSource)) {
                    _tmpIconOfSource = null;
                } else {
                    _tmpIconOfSource = _cursor.getString(_cursorIndexOfIconOfSource);
                }
                _result.setIconOfSource(_tmpIconOfSource);
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpVideoUrl = null;
                } else {
                    _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                _result.setVideoUrl(_tmpVideoUrl);
                final int _tmpIdx;
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _result.setIdx(_tmpIdx);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _result.setChannelId(_tmpChannelId);
                final String _tmpChannelTraceInfo;
                if (_cursor.isNull(_cursorIndexOfChannelTraceInfo)) {
                    _tmpChannelTraceInfo = null;
                } else {
                    _tmpChannelTraceInfo = _cursor.getString(_cursorIndexOfChannelTraceInfo);
                }
                _result.setChannelTraceInfo(_tmpChannelTraceInfo);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _result.setCpId(_tmpCpId);
                final String _tmpRealCpId;
                if (_cursor.isNull(_cursorIndexOfRealCpId)) {
                    _tmpRealCpId = null;
                } else {
                    _tmpRealCpId = _cursor.getString(_cursorIndexOfRealCpId);
                }
                _result.setRealCpId(_tmpRealCpId);
                final String _tmpCpChannelId;
                if (_cursor.isNull(_cursorIndexOfCpChannelId)) {
                    _tmpCpChannelId = null;
                } else {
                    _tmpCpChannelId = _cursor.getString(_cursorIndexOfCpChannelId);
                }
                _result.setCpChannelId(_tmpCpChannelId);
                final String _tmpFunctionId;
                if (_cursor.isNull(_cursorIndexOfFunctionId)) {
                    _tmpFunctionId = null;
                } else {
                    _tmpFunctionId = _cursor.getString(_cursorIndexOfFunctionId);
                }
                _result.setFunctionId(_tmpFunctionId);
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                _result.setCardType(_tmpCardType);
                final String _tmpDisplayType;
                if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                    _tmpDisplayType = null;
                } else {
                    _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
                }
                _result.setDisplayType(_tmpDisplayType);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _result.setImage(_tmpImage);
                final String _tmpImageUrls;
                if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                    _tmpImageUrls = null;
                } else {
                    _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
                }
                _result.setImageUrls(_tmpImageUrls);
                final String _tmpDocId;
                if (_cursor.isNull(_cursorIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                }
                _result.setDocId(_tmpDocId);
                final String _tmpPageId;
                if (_cursor.isNull(_cursorIndexOfPageId)) {
                    _tmpPageId = null;
                } else {
                    _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
                }
                _result.setPageId(_tmpPageId);
                final String _tmpImpId;
                if (_cursor.isNull(_cursorIndexOfImpId)) {
                    _tmpImpId = null;
                } else {
                    _tmpImpId = _cursor.getString(_cursorIndexOfImpId);
                }
                _result.setImpId(_tmpImpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final long _tmpRealDateUTC;
                _tmpRealDateUTC = _cursor.getLong(_cursorIndexOfRealDateUTC);
                _result.setRealDateUTC(_tmpRealDateUTC);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _result.setSource(_tmpSource);
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                _result.setSourceId(_tmpSourceId);
                final String _tmpCommentUrl;
                if (_cursor.isNull(_cursorIndexOfCommentUrl)) {
                    _tmpCommentUrl = null;
                } else {
                    _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                }
                _result.setCommentUrl(_tmpCommentUrl);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                _result.setTags(_tmpTags);
                final String _tmpRecommend;
                if (_cursor.isNull(_cursorIndexOfRecommend)) {
                    _tmpRecommend = null;
                } else {
                    _tmpRecommend = _cursor.getString(_cursorIndexOfRecommend);
                }
                _result.setRecommend(_tmpRecommend);
                final int _tmpUp;
                _tmpUp = _cursor.getInt(_cursorIndexOfUp);
                _result.setUp(_tmpUp);
                final int _tmpDown;
                _tmpDown = _cursor.getInt(_cursorIndexOfDown);
                _result.setDown(_tmpDown);
                final int _tmpLike;
                _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                _result.setLike(_tmpLike);
                final int _tmpCommentCount;
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                _result.setCommentCount(_tmpCommentCount);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.setCategory(_tmpCategory);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpPlayCount;
                _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _result.setPlayCount(_tmpPlayCount);
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                _result.setSummary(_tmpSummary);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _result.setHeight(_tmpHeight);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _result.setWidth(_tmpWidth);
                final int _tmpGalleryItemCount;
                _tmpGalleryItemCount = _cursor.getInt(_cursorIndexOfGalleryItemCount);
                _result.setGalleryItemCount(_tmpGalleryItemCount);
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                _result.setCardId(_tmpCardId);
                final String _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getString(_cursorIndexOfScore);
                }
                _result.setScore(_tmpScore);
                final String _tmpTopicType;
                if (_cursor.isNull(_cursorIndexOfTopicType)) {
                    _tmpTopicType = null;
                } else {
                    _tmpTopicType = _cursor.getString(_cursorIndexOfTopicType);
                }
                _result.setTopicType(_tmpTopicType);
                final String _tmpLinkText;
                if (_cursor.isNull(_cursorIndexOfLinkText)) {
                    _tmpLinkText = null;
                } else {
                    _tmpLinkText = _cursor.getString(_cursorIndexOfLinkText);
                }
                _result.setLinkText(_tmpLinkText);
                final String _tmpLinkUrl;
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }
                _result.setLinkUrl(_tmpLinkUrl);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _result.setSubTitle(_tmpSubTitle);
                final String _tmpItemType;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmpItemType = null;
                } else {
                    _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
                }
                _result.setItemType(_tmpItemType);
                final int _tmpIsDel;
                _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
                _result.setIsDel(_tmpIsDel);
                final int _tmpOrderFlag;
                _tmpOrderFlag = _cursor.getInt(_cursorIndexOfOrderFlag);
                _result.setOrderFlag(_tmpOrderFlag);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _result.setRead(_tmpRead);
                final String _tmpAdMaterial;
                if (_cursor.isNull(_cursorIndexOfAdMaterial)) {
                    _tmpAdMaterial = null;
                } else {
                    _tmpAdMaterial = _cursor.getString(_cursorIndexOfAdMaterial);
                }
                _result.setAdMaterial(_tmpAdMaterial);
                final String _tmpSubcat;
                if (_cursor.isNull(_cursorIndexOfSubcat)) {
                    _tmpSubcat = null;
                } else {
                    _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
                }
                _result.setSubcat(_tmpSubcat);
                final String _tmpHwTopicImageUrls;
                if (_cursor.isNull(_cursorIndexOfHwTopicImageUrls)) {
                    _tmpHwTopicImageUrls = null;
                } else {
                    _tmpHwTopicImageUrls = _cursor.getString(_cursorIndexOfHwTopicImageUrls);
                }
                _result.setHwTopicImageUrls(_tmpHwTopicImageUrls);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _result.setUuid(_tmpUuid);
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _result.setExpireTime(_tmpExpireTime);
                final int _tmpRefreshNum;
                _tmpRefreshNum = _cursor.getInt(_cursorIndexOfRefreshNum);
                _result.setRefreshNum(_tmpRefreshNum);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final String _tmpDislikeReasons;
                if (_cursor.isNull(_cursorIndexOfDislikeReasons)) {
                    _tmpDislikeReasons = null;
                } else {
                    _tmpDislikeReasons = _cursor.getString(_cursorIndexOfDislikeReasons);
                }
                _result.setDislikeReasons(_tmpDislikeReasons);
                final String _tmpDocuments;
                if (_cursor.isNull(_cursorIndexOfDocuments)) {
                    _tmpDocuments = null;
                } else {
                    _tmpDocuments = _cursor.getString(_cursorIndexOfDocuments);
                }
                _result.setDocuments(_tmpDocuments);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _result.setLanguage(_tmpLanguage);
                final String _tmpMonitors;
                if (_cursor.isNull(_cursorIndexOfMonitors)) {
                    _tmpMonitors = null;
                } else {
                    _tmpMonitors = _cursor.getString(_cursorIndexOfMonitors);
                }
                _result.setMonitors(_tmpMonitors);
                final String _tmpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfTrafficTraceInfo)) {
                    _tmpTrafficTraceInfo = null;
                } else {
                    _tmpTrafficTraceInfo = _cursor.getString(_cursorIndexOfTrafficTraceInfo);
                }
                _result.setTrafficTraceInfo(_tmpTrafficTraceInfo);
                final String _tmpNavigationText;
                if (_cursor.isNull(_cursorIndexOfNavigationText)) {
                    _tmpNavigationText = null;
                } else {
                    _tmpNavigationText = _cursor.getString(_cursorIndexOfNavigationText);
                }
                _result.setNavigationText(_tmpNavigationText);
                final String _tmpAgreementTraceInfo;
                if (_cursor.isNull(_cursorIndexOfAgreementTraceInfo)) {
                    _tmpAgreementTraceInfo = null;
                } else {
                    _tmpAgreementTraceInfo = _cursor.getString(_cursorIndexOfAgreementTraceInfo);
                }
                _result.setAgreementTraceInfo(_tmpAgreementTraceInfo);
                final int _tmpDeliveryMode;
                _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
                _result.setDeliveryMode(_tmpDeliveryMode);
                final int _tmpAgreementType;
                _tmpAgreementType = _cursor.getInt(_cursorIndexOfAgreementType);
                _result.setAgreementType(_tmpAgreementType);
                final int _tmpEnableUp;
                _tmpEnableUp = _cursor.getInt(_cursorIndexOfEnableUp);
                _result.setEnableUp(_tmpEnableUp);
                final String _tmpInventoryInfo;
                if (_cursor.isNull(_cursorIndexOfInventoryInfo)) {
                    _tmpInventoryInfo = null;
                } else {
                    _tmpInventoryInfo = _cursor.getString(_cursorIndexOfInventoryInfo);
                }
                _result.setInventoryInfo(_tmpInventoryInfo);
                final int _tmpReplaceTimes;
                _tmpReplaceTimes = _cursor.getInt(_cursorIndexOfReplaceTimes);
                _result.setReplaceTimes(_tmpReplaceTimes);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                _result.setLayoutGroup(_tmpLayoutGroup);
                final String _tmpPpsUniqueId;
                if (_cursor.isNull(_cursorIndexOfPpsUniqueId)) {
                    _tmpPpsUniqueId = null;
                } else {
                    _tmpPpsUniqueId = _cursor.getString(_cursorIndexOfPpsUniqueId);
                }
                _result.setPpsUniqueId(_tmpPpsUniqueId);
                final String _tmpOpTagC;
                if (_cursor.isNull(_cursorIndexOfOpTagC)) {
                    _tmpOpTagC = null;
                } else {
                    _tmpOpTagC = _cursor.getString(_cursorIndexOfOpTagC);
                }
                _result.setOpTagC(_tmpOpTagC);
                final String _tmpOpTagStickC;
                if (_cursor.isNull(_cursorIndexOfOpTagStickC)) {
                    _tmpOpTagStickC = null;
                } else {
                    _tmpOpTagStickC = _cursor.getString(_cursorIndexOfOpTagStickC);
                }
                _result.setOpTagStickC(_tmpOpTagStickC);
                final String _tmpOpTagCode;
                if (_cursor.isNull(_cursorIndexOfOpTagCode)) {
                    _tmpOpTagCode = null;
                } else {
                    _tmpOpTagCode = _cursor.getString(_cursorIndexOfOpTagCode);
                }
                _result.setOpTagCode(_tmpOpTagCode);
                final String _tmpOpTagStickCode;
                if (_cursor.isNull(_cursorIndexOfOpTagStickCode)) {
                    _tmpOpTagStickCode = null;
                } else {
                    _tmpOpTagStickCode = _cursor.getString(_cursorIndexOfOpTagStickCode);
                }
                _result.setOpTagStickCode(_tmpOpTagStickCode);
                final String _tmpTitleHash;
                if (_cursor.isNull(_cursorIndexOfTitleHash)) {
                    _tmpTitleHash = null;
                } else {
                    _tmpTitleHash = _cursor.getString(_cursorIndexOfTitleHash);
                }
                _result.setTitleHash(_tmpTitleHash);
                final String _tmpLogInfo;
                if (_cursor.isNull(_cursorIndexOfLogInfo)) {
                    _tmpLogInfo = null;
                } else {
                    _tmpLogInfo = _cursor.getString(_cursorIndexOfLogInfo);
                }
                _result.setLogInfo(_tmpLogInfo);
                final String _tmpPipelineTraceInfo;
                if (_cursor.isNull(_cursorIndexOfPipelineTraceInfo)) {
                    _tmpPipelineTraceInfo = null;
                } else {
                    _tmpPipelineTraceInfo = _cursor.getString(_cursorIndexOfPipelineTraceInfo);
                }
                _result.setPipelineTraceInfo(_tmpPipelineTraceInfo);
                final String _tmpDislikeReasonCodes;
                if (_cursor.isNull(_cursorIndexOfDislikeReasonCodes)) {
                    _tmpDislikeReasonCodes = null;
                } else {
                    _tmpDislikeReasonCodes = _cursor.getString(_cursorIndexOfDislikeReasonCodes);
                }
                _result.setDislikeReasonCodes(_tmpDislikeReasonCodes);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _result.setCityId(_tmpCityId);
                final int _tmpCpCooperationMode;
                _tmpCpCooperationMode = _cursor.getInt(_cursorIndexOfCpCooperationMode);
                _result.setCpCooperationMode(_tmpCpCooperationMode);
                final String _tmpUserTagInfo;
                if (_cursor.isNull(_cursorIndexOfUserTagInfo)) {
                    _tmpUserTagInfo = null;
                } else {
                    _tmpUserTagInfo = _cursor.getString(_cursorIndexOfUserTagInfo);
                }
                _result.setUserTagInfo(_tmpUserTagInfo);
                final String _tmpDocTagInfo;
                if (_cursor.isNull(_cursorIndexOfDocTagInfo)) {
                    _tmpDocTagInfo = null;
                } else {
                    _tmpDocTagInfo = _cursor.getString(_cursorIndexOfDocTagInfo);
                }
                _result.setDocTagInfo(_tmpDocTagInfo);
                final String _tmpDocTagCode;
                if (_cursor.isNull(_cursorIndexOfDocTagCode)) {
                    _tmpDocTagCode = null;
                } else {
                    _tmpDocTagCode = _cursor.getString(_cursorIndexOfDocTagCode);
                }
                _result.setDocTagCode(_tmpDocTagCode);
                final String _tmpOriDoc;
                if (_cursor.isNull(_cursorIndexOfOriDoc)) {
                    _tmpOriDoc = null;
                } else {
                    _tmpOriDoc = _cursor.getString(_cursorIndexOfOriDoc);
                }
                _result.setOriDoc(_tmpOriDoc);
                final String _tmpNewsDislikeMenu;
                if (_cursor.isNull(_cursorIndexOfNewsDislikeMenu)) {
                    _tmpNewsDislikeMenu = null;
                } else {
                    _tmpNewsDislikeMenu = _cursor.getString(_cursorIndexOfNewsDislikeMenu);
                }
                _result.setNewsDislikeMenu(_tmpNewsDislikeMenu);
                final String _tmpLpPageConfiguration;
                if (_cursor.isNull(_cursorIndexOfLpPageConfiguration)) {
                    _tmpLpPageConfiguration = null;
                } else {
                    _tmpLpPageConfiguration = _cursor.getString(_cursorIndexOfLpPageConfiguration);
                }
                _result.setLpPageConfiguration(_tmpLpPageConfiguration);
                final int _tmpCa;
                _tmpCa = _cursor.getInt(_cursorIndexOfCa);
                _result.setCa(_tmpCa);
                final int _tmpIndependentSum;
                _tmpIndependentSum = _cursor.getInt(_cursorIndexOfIndependentSum);
                _result.setIndependentSum(_tmpIndependentSum);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                _result.setPageNumber(_tmpPageNumber);
                final String _tmpSectionInfo;
                if (_cursor.isNull(_cursorIndexOfSectionInfo)) {
                    _tmpSectionInfo = null;
                } else {
                    _tmpSectionInfo = _cursor.getString(_cursorIndexOfSectionInfo);
                }
                _result.setSectionInfo(_tmpSectionInfo);
                final int _tmpShowSectionTitle;
                _tmpShowSectionTitle = _cursor.getInt(_cursorIndexOfShowSectionTitle);
                _result.setShowSectionTitle(_tmpShowSectionTitle);
                final int _tmpShowSectionColor;
                _tmpShowSectionColor = _cursor.getInt(_cursorIndexOfShowSectionColor);
                _result.setShowSectionColor(_tmpShowSectionColor);
                final int _tmpShowAcHead;
                _tmpShowAcHead = _cursor.getInt(_cursorIndexOfShowAcHead);
                _result.setShowAcHead(_tmpShowAcHead);
                final String _tmpAcUuid;
                if (_cursor.isNull(_cursorIndexOfAcUuid)) {
                    _tmpAcUuid = null;
                } else {
                    _tmpAcUuid = _cursor.getString(_cursorIndexOfAcUuid);
                }
                _result.setAcUuid(_tmpAcUuid);
                final int _tmpAcInnerPos;
                _tmpAcInnerPos = _cursor.getInt(_cursorIndexOfAcInnerPos);
                _result.setAcInnerPos(_tmpAcInnerPos);
                final String _tmpDocStyleId;
                if (_cursor.isNull(_cursorIndexOfDocStyleId)) {
                    _tmpDocStyleId = null;
                } else {
                    _tmpDocStyleId = _cursor.getString(_cursorIndexOfDocStyleId);
                }
                _result.setDocStyleId(_tmpDocStyleId);
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                _result.setProductName(_tmpProductName);
                final boolean _tmpUpStatus;
                final int _tmp_tmpUpStatus;
                _tmp_tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
                _tmpUpStatus = _tmp_tmpUpStatus != 0;
                _result.setUpStatus(_tmpUpStatus);
                final String _tmpDocExtInfo;
                if (_cursor.isNull(_cursorIndexOfDocExtInfo)) {
                    _tmpDocExtInfo = null;
                } else {
                    _tmpDocExtInfo = _cursor.getString(_cursorIndexOfDocExtInfo);
                }
                _result.setDocExtInfo(_tmpDocExtInfo);
                final int _tmpCarouselCardCount;
                _tmpCarouselCardCount = _cursor.getInt(_cursorIndexOfCarouselCardCount);
                _result.setCarouselCardCount(_tmpCarouselCardCount);
                final String _tmpExtLink;
                if (_cursor.isNull(_cursorIndexOfExtLink)) {
                    _tmpExtLink = null;
                } else {
                    _tmpExtLink = _cursor.getString(_cursorIndexOfExtLink);
                }
                _result.setExtLink(_tmpExtLink);
                final String _tmpBookDetailUrl;
                if (_cursor.isNull(_cursorIndexOfBookDetailUrl)) {
                    _tmpBookDetailUrl = null;
                } else {
                    _tmpBookDetailUrl = _cursor.getString(_cursorIndexOfBookDetailUrl);
                }
                _result.setBookDetailUrl(_tmpBookDetailUrl);
                final String _tmpOpTagStyle;
                if (_cursor.isNull(_cursorIndexOfOpTagStyle)) {
                    _tmpOpTagStyle = null;
                } else {
                    _tmpOpTagStyle = _cursor.getString(_cursorIndexOfOpTagStyle);
                }
                _result.setOpTagStyle(_tmpOpTagStyle);
                final String _tmpVirtualSource;
                if (_cursor.isNull(_cursorIndexOfVirtualSource)) {
                    _tmpVirtualSource = null;
                } else {
                    _tmpVirtualSource = _cursor.getString(_cursorIndexOfVirtualSource);
                }
                _result.setVirtualSource(_tmpVirtualSource);
                final String _tmpSourceLogoCertDtype;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDtype)) {
                    _tmpSourceLogoCertDtype = null;
                } else {
                    _tmpSourceLogoCertDtype = _cursor.getString(_cursorIndexOfSourceLogoCertDtype);
                }
                _result.setSourceLogoCertDtype(_tmpSourceLogoCertDtype);
                final String _tmpSourceLogoCertDesc;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDesc)) {
                    _tmpSourceLogoCertDesc = null;
                } else {
                    _tmpSourceLogoCertDesc = _cursor.getString(_cursorIndexOfSourceLogoCertDesc);
                }
                _result.setSourceLogoCertDesc(_tmpSourceLogoCertDesc);
                final String _tmpPageType;
                if (_cursor.isNull(_cursorIndexOfPageType)) {
                    _tmpPageType = null;
                } else {
                    _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
                }
                _result.setPageType(_tmpPageType);
                final String _tmpVideoPoster;
                if (_cursor.isNull(_cursorIndexOfVideoPoster)) {
                    _tmpVideoPoster = null;
                } else {
                    _tmpVideoPoster = _cursor.getString(_cursorIndexOfVideoPoster);
                }
                _result.setVideoPoster(_tmpVideoPoster);
                final String _tmpDefineMultiLinks;
                if (_cursor.isNull(_cursorIndexOfDefineMultiLinks)) {
                    _tmpDefineMultiLinks = null;
                } else {
                    _tmpDefineMultiLinks = _cursor.getString(_cursorIndexOfDefineMultiLinks);
                }
                _result.setDefineMultiLinks(_tmpDefineMultiLinks);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                _result.setRecordType(_tmpRecordType);
                final long _tmpEquityFunctionKey;
                _tmpEquityFunctionKey = _cursor.getLong(_cursorIndexOfEquityFunctionKey);
                _result.setEquityFunctionKey(_tmpEquityFunctionKey);
                final String _tmpRecommendReason;
                if (_cursor.isNull(_cursorIndexOfRecommendReason)) {
                    _tmpRecommendReason = null;
                } else {
                    _tmpRecommendReason = _cursor.getString(_cursorIndexOfRecommendReason);
                }
                _result.setRecommendReason(_tmpRecommendReason);
                final String _tmpRelatedQuery;
                if (_cursor.isNull(_cursorIndexOfRelatedQuery)) {
                    _tmpRelatedQuery = null;
                } else {
                    _tmpRelatedQuery = _cursor.getString(_cursorIndexOfRelatedQuery);
                }
                _result.setRelatedQuery(_tmpRelatedQuery);
                final String _tmpRelatedQueryInfoList;
                if (_cursor.isNull(_cursorIndexOfRelatedQueryInfoList)) {
                    _tmpRelatedQueryInfoList = null;
                } else {
                    _tmpRelatedQueryInfoList = _cursor.getString(_cursorIndexOfRelatedQueryInfoList);
                }
                _result.setRelatedQueryInfoList(_tmpRelatedQueryInfoList);
                final String _tmpDocQueryProvider;
                if (_cursor.isNull(_cursorIndexOfDocQueryProvider)) {
                    _tmpDocQueryProvider = null;
                } else {
                    _tmpDocQueryProvider = _cursor.getString(_cursorIndexOfDocQueryProvider);
                }
                _result.setDocQueryProvider(_tmpDocQueryProvider);
                final int _tmpIsNeedRelatedQuery;
                _tmpIsNeedRelatedQuery = _cursor.getInt(_cursorIndexOfIsNeedRelatedQuery);
                _result.setIsNeedRelatedQuery(_tmpIsNeedRelatedQuery);
                final String _tmpBgColor;
                if (_cursor.isNull(_cursorIndexOfBgColor)) {
                    _tmpBgColor = null;
                } else {
                    _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
                }
                _result.setBgColor(_tmpBgColor);
                final String _tmpIntroduction;
                if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                    _tmpIntroduction = null;
                } else {
                    _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                }
                _result.setIntroduction(_tmpIntroduction);
                final String _tmpEbookInfo;
                if (_cursor.isNull(_cursorIndexOfEbookInfo)) {
                    _tmpEbookInfo = null;
                } else {
                    _tmpEbookInfo = _cursor.getString(_cursorIndexOfEbookInfo);
                }
                _result.setEbookInfo(_tmpEbookInfo);
                final int _tmpDisableShare;
                _tmpDisableShare = _cursor.getInt(_cursorIndexOfDisableShare);
                _result.setDisableShare(_tmpDisableShare);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _result.setMediaType(_tmpMediaType);
                final String _tmpVideoPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfVideoPreviewUrl)) {
                    _tmpVideoPreviewUrl = null;
                } else {
                    _tmpVideoPreviewUrl = _cursor.getString(_cursorIndexOfVideoPreviewUrl);
                }
                _result.setVideoPreviewUrl(_tmpVideoPreviewUrl);
                final String _tmpCpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfCpTrafficTraceInfo)) {
                    _tmpCpTrafficTraceInfo = null;
                } else {
                    _tmpCpTrafficTraceInfo = _cursor.getString(_cursorIndexOfCpTrafficTraceInfo);
                }
                _result.setCpTrafficTraceInfo(_tmpCpTrafficTraceInfo);
                final String _tmpOriSubcat;
                if (_cursor.isNull(_cursorIndexOfOriSubcat)) {
                    _tmpOriSubcat = null;
                } else {
                    _tmpOriSubcat = _cursor.getString(_cursorIndexOfOriSubcat);
                }
                _result.setOriSubcat(_tmpOriSubcat);
                final String _tmpDoc2queryTraceId;
                if (_cursor.isNull(_cursorIndexOfDoc2queryTraceId)) {
                    _tmpDoc2queryTraceId = null;
                } else {
                    _tmpDoc2queryTraceId = _cursor.getString(_cursorIndexOfDoc2queryTraceId);
                }
                _result.setDoc2queryTraceId(_tmpDoc2queryTraceId);
                final String _tmpSummaryEmoticonsIconMap;
                if (_cursor.isNull(_cursorIndexOfSummaryEmoticonsIconMap)) {
                    _tmpSummaryEmoticonsIconMap = null;
                } else {
                    _tmpSummaryEmoticonsIconMap = _cursor.getString(_cursorIndexOfSummaryEmoticonsIconMap);
                }
                _result.setSummaryEmoticonsIconMap(_tmpSummaryEmoticonsIconMap);
                final String _tmpCardLogoUrl;
                if (_cursor.isNull(_cursorIndexOfCardLogoUrl)) {
                    _tmpCardLogoUrl = null;
                } else {
                    _tmpCardLogoUrl = _cursor.getString(_cursorIndexOfCardLogoUrl);
                }
                _result.setCardLogoUrl(_tmpCardLogoUrl);
            } else {
                // No row matched the uuid.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Picks one candidate row: rows with the lowest `has_widget_show` value come first, and among
     * those the most popular wins. Example: rows (flag 1, popularity 90), (0, 40) and (0, 70) give
     * the (0, 70) row. If every row has flag 1, the most popular of them is returned. The result
     * is null only when the table is empty.
     */
    @Override
    public InfoFlowHotListRecord getWidgetNextHotList() {
        // The first ORDER BY key outranks the second, so a row flagged 0 with popularity 1 still
        // beats a row flagged 1 with popularity 1000.
        final String _sql = "SELECT * FROM `info_flow_record_hotlist` ORDER BY `has_widget_show` ASC, `popularity` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
            final int _cursorIndexOfIconOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconOfSource");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_trace_info");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
            final int _cursorIndexOfRealCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "real_cpid");
            final int _cursorIndexOfCpChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_channel_id");
            final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "function_id");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urls");
            final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
            final int _cursorIndexOfImpId = CursorUtil.getColumnIndexOrThrow(_cursor, "imp_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfRealDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "real_date_utc");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfCommentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_url");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
            final int _cursorIndexOfUp = CursorUtil.getColumnIndexOrThrow(_cursor, "up");
            final int _cursorIndexOfDown = CursorUtil.getColumnIndexOrThrow(_cursor, "down");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfGalleryItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_item_count");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_type");
            final int _cursorIndexOfLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "link_text");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_del");
            final int _cursorIndexOfOrderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "order_flag");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfAdMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "adMaterial");
            final int _cursorIndexOfSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "subcat");
            final int _cursorIndexOfHwTopicImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "hwTopicImageUrls");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
            final int _cursorIndexOfRefreshNum = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshNum");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDislikeReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "dislike_reasons");
            final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfMonitors = CursorUtil.getColumnIndexOrThrow(_cursor, "monitors");
            final int _cursorIndexOfTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_trace_info");
            final int _cursorIndexOfNavigationText = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_text");
            final int _cursorIndexOfAgreementTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_trace_info");
            final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_mode");
            final int _cursorIndexOfAgreementType = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_type");
            final int _cursorIndexOfEnableUp = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_up");
            final int _cursorIndexOfInventoryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory_info");
            final int _cursorIndexOfReplaceTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "replace_times");
            final int _cursorIndexOfLayoutGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "layout_group");
            final int _cursorIndexOfPpsUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "ppsUniqueId");
            final int _cursorIndexOfOpTagC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagC");
            final int _cursorIndexOfOpTagStickC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickC");
            final int _cursorIndexOfOpTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagCode");
            final int _cursorIndexOfOpTagStickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickCode");
            final int _cursorIndexOfTitleHash = CursorUtil.getColumnIndexOrThrow(_cursor, "titleHash");
            final int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
            final int _cursorIndexOfPipelineTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pipelineTraceInfo");
            final int _cursorIndexOfDislikeReasonCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeReasonCodes");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCpCooperationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cpCooperationMode");
            final int _cursorIndexOfUserTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userTagInfo");
            final int _cursorIndexOfDocTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagInfo");
            final int _cursorIndexOfDocTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagCode");
            final int _cursorIndexOfOriDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "oriDoc");
            final int _cursorIndexOfNewsDislikeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "newsDislikeMenu");
            final int _cursorIndexOfLpPageConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_page_configuration");
            final int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
            final int _cursorIndexOfIndependentSum = CursorUtil.getColumnIndexOrThrow(_cursor, "independent_sum");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfSectionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "section_info");
            final int _cursorIndexOfShowSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_title");
            final int _cursorIndexOfShowSectionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "show_section_color");
            final int _cursorIndexOfShowAcHead = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ac_head");
            final int _cursorIndexOfAcUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "acUuid");
            final int _cursorIndexOfAcInnerPos = CursorUtil.getColumnIndexOrThrow(_cursor, "acInnerPos");
            final int _cursorIndexOfDocStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "docStyleId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfUpStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upStatus");
            final int _cursorIndexOfDocExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docExtInfo");
            final int _cursorIndexOfCarouselCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel_card_count");
            final int _cursorIndexOfExtLink = CursorUtil.getColumnIndexOrThrow(_cursor, "extLink");
            final int _cursorIndexOfBookDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "book_detail_url");
            final int _cursorIndexOfOpTagStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStyle");
            final int _cursorIndexOfVirtualSource = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_source");
            final int _cursorIndexOfSourceLogoCertDtype = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_dtype");
            final int _cursorIndexOfSourceLogoCertDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "source_logo_cert_desc");
            final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
            final int _cursorIndexOfVideoPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPoster");
            final int _cursorIndexOfDefineMultiLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "define_multi_links");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
            final int _cursorIndexOfEquityFunctionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "equity_function_key");
            final int _cursorIndexOfRecommendReason = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_reason");
            final int _cursorIndexOfRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query");
            final int _cursorIndexOfRelatedQueryInfoList = CursorUtil.getColumnIndexOrThrow(_cursor, "related_query_info_list");
            final int _cursorIndexOfDocQueryProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_query_provider");
            final int _cursorIndexOfIsNeedRelatedQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_related_query");
            final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
            final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
            final int _cursorIndexOfEbookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ebook_info");
            final int _cursorIndexOfDisableShare = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_share");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfVideoPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_preview_url");
            final int _cursorIndexOfCpTrafficTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_traffic_trace_info");
            final int _cursorIndexOfOriSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "ori_subcat");
            final int _cursorIndexOfDoc2queryTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc2_query_trace_id");
            final int _cursorIndexOfSummaryEmoticonsIconMap = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_emoticons_icon_map");
            final int _cursorIndexOfCardLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "card_logo_url");
            final InfoFlowHotListRecord _result;
            // Only an empty table fails this test, because the query has no WHERE clause.
            if (_cursor.moveToFirst()) {
                _result = new InfoFlowHotListRecord();
                final long _tmpPopularity;
                _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
                // This is the highest popularity among the rows that share the smallest flag
                // value.
                _result.setPopularity(_tmpPopularity);
                final int _tmpHasWidgetShow;
                // The smallest flag value in the table, because the sort puts it first.
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _result.setHasWidgetShow(_tmpHasWidgetShow);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Once this row's flag is set to 1, for example by updateHotListHasShownById with
                // this id, a later call ranks it behind every row still at 0.
                _result.setId(_tmpId);
                final String _tmpVideoSize;
                if (_cursor.isNull(_cursorIndexOfVideoSize)) {
                    _tmpVideoSize = null;
                } else {
                    _tmpVideoSize = _cursor.getString(_cursorIndexOfVideoSize);
                }
                _result.setVideoSize(_tmpVideoSize);
                final String _tmpIconOfSource;
                if (_cursor.isNull(_cursorIndexOfIconOfSource)) {
                    _tmpIconOfSource = null;
                } else {
                    _tmpIconOfSource = _cursor.getString(_cursorIndexOfIconOfSource);
                }
                _result.setIconOfSource(_tmpIconOfSource);
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                    _tmpVideoUrl = null;
                } else {
                    _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                _result.setVideoUrl(_tmpVideoUrl);
                final int _tmpIdx;
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _result.setIdx(_tmpIdx);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _result.setChannelId(_tmpChannelId);
                final String _tmpChannelTraceInfo;
                if (_cursor.isNull(_cursorIndexOfChannelTraceInfo)) {
                    _tmpChannelTraceInfo = null;
                } else {
                    _tmpChannelTraceInfo = _cursor.getString(_cursorIndexOfChannelTraceInfo);
                }
                _result.setChannelTraceInfo(_tmpChannelTraceInfo);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _result.setCpId(_tmpCpId);
                final String _tmpRealCpId;
                if (_cursor.isNull(_cursorIndexOfRealCpId)) {
                    _tmpRealCpId = null;
                } else {
                    _tmpRealCpId = _cursor.getString(_cursorIndexOfRealCpId);
                }
                _result.setRealCpId(_tmpRealCpId);
                final String _tmpCpChannelId;
                if (_cursor.isNull(_cursorIndexOfCpChannelId)) {
                    _tmpCpChannelId = null;
                } else {
                    _tmpCpChannelId = _cursor.getString(_cursorIndexOfCpChannelId);
                }
                _result.setCpChannelId(_tmpCpChannelId);
                final String _tmpFunctionId;
                if (_cursor.isNull(_cursorIndexOfFunctionId)) {
                    _tmpFunctionId = null;
                } else {
                    _tmpFunctionId = _cursor.getString(_cursorIndexOfFunctionId);
                }
                _result.setFunctionId(_tmpFunctionId);
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                _result.setCardType(_tmpCardType);
                final String _tmpDisplayType;
                if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                    _tmpDisplayType = null;
                } else {
                    _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
                }
                _result.setDisplayType(_tmpDisplayType);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _result.setImage(_tmpImage);
                final String _tmpImageUrls;
                if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                    _tmpImageUrls = null;
                } else {
                    _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
                }
                _result.setImageUrls(_tmpImageUrls);
                final String _tmpDocId;
                if (_cursor.isNull(_cursorIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                }
                _result.setDocId(_tmpDocId);
                final String _tmpPageId;
                if (_cursor.isNull(_cursorIndexOfPageId)) {
                    _tmpPageId = null;
                } else {
                    _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
                }
                _result.setPageId(_tmpPageId);
                final String _tmpImpId;
                if (_cursor.isNull(_cursorIndexOfImpId)) {
                    _tmpImpId = null;
                } else {
                    _tmpImpId = _cursor.getString(_cursorIndexOfImpId);
                }
                _result.setImpId(_tmpImpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final long _tmpRealDateUTC;
                _tmpRealDateUTC = _cursor.getLong(_cursorIndexOfRealDateUTC);
                _result.setRealDateUTC(_tmpRealDateUTC);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _result.setSource(_tmpSource);
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                _result.setSourceId(_tmpSourceId);
                final String _tmpCommentUrl;
                if (_cursor.isNull(_cursorIndexOfCommentUrl)) {
                    _tmpCommentUrl = null;
                } else {
                    _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                }
                _result.setCommentUrl(_tmpCommentUrl);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                _result.setTags(_tmpTags);
                final String _tmpRecommend;
                if (_cursor.isNull(_cursorIndexOfRecommend)) {
                    _tmpRecommend = null;
                } else {
                    _tmpRecommend = _cursor.getString(_cursorIndexOfRecommend);
                }
                _result.setRecommend(_tmpRecommend);
                final int _tmpUp;
                _tmpUp = _cursor.getInt(_cursorIndexOfUp);
                _result.setUp(_tmpUp);
                final int _tmpDown;
                _tmpDown = _cursor.getInt(_cursorIndexOfDown);
                _result.setDown(_tmpDown);
                final int _tmpLike;
                _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                _result.setLike(_tmpLike);
                final int _tmpCommentCount;
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                _result.setCommentCount(_tmpCommentCount);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.setCategory(_tmpCategory);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpPlayCount;
                _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _result.setPlayCount(_tmpPlayCount);
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                _result.setSummary(_tmpSummary);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _result.setHeight(_tmpHeight);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _result.setWidth(_tmpWidth);
                final int _tmpGalleryItemCount;
                _tmpGalleryItemCount = _cursor.getInt(_cursorIndexOfGalleryItemCount);
                _result.setGalleryItemCount(_tmpGalleryItemCount);
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                _result.setCardId(_tmpCardId);
                final String _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getString(_cursorIndexOfScore);
                }
                _result.setScore(_tmpScore);
                final String _tmpTopicType;
                if (_cursor.isNull(_cursorIndexOfTopicType)) {
                    _tmpTopicType = null;
                } else {
                    _tmpTopicType = _cursor.getString(_cursorIndexOfTopicType);
                }
                _result.setTopicType(_tmpTopicType);
                final String _tmpLinkText;
                if (_cursor.isNull(_cursorIndexOfLinkText)) {
                    _tmpLinkText = null;
                } else {
                    _tmpLinkText = _cursor.getString(_cursorIndexOfLinkText);
                }
                _result.setLinkText(_tmpLinkText);
                final String _tmpLinkUrl;
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }
                _result.setLinkUrl(_tmpLinkUrl);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _result.setSubTitle(_tmpSubTitle);
                final String _tmpItemType;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmpItemType = null;
                } else {
                    _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
                }
                _result.setItemType(_tmpItemType);
                final int _tmpIsDel;
                _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
                _result.setIsDel(_tmpIsDel);
                final int _tmpOrderFlag;
                _tmpOrderFlag = _cursor.getInt(_cursorIndexOfOrderFlag);
                _result.setOrderFlag(_tmpOrderFlag);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _result.setRead(_tmpRead);
                final String _tmpAdMaterial;
                if (_cursor.isNull(_cursorIndexOfAdMaterial)) {
                    _tmpAdMaterial = null;
                } else {
                    _tmpAdMaterial = _cursor.getString(_cursorIndexOfAdMaterial);
                }
                _result.setAdMaterial(_tmpAdMaterial);
                final String _tmpSubcat;
                if (_cursor.isNull(_cursorIndexOfSubcat)) {
                    _tmpSubcat = null;
                } else {
                    _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
                }
                _result.setSubcat(_tmpSubcat);
                final String _tmpHwTopicImageUrls;
                if (_cursor.isNull(_cursorIndexOfHwTopicImageUrls)) {
                    _tmpHwTopicImageUrls = null;
                } else {
                    _tmpHwTopicImageUrls = _cursor.getString(_cursorIndexOfHwTopicImageUrls);
                }
                _result.setHwTopicImageUrls(_tmpHwTopicImageUrls);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _result.setUuid(_tmpUuid);
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _result.setExpireTime(_tmpExpireTime);
                final int _tmpRefreshNum;
                _tmpRefreshNum = _cursor.getInt(_cursorIndexOfRefreshNum);
                _result.setRefreshNum(_tmpRefreshNum);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final String _tmpDislikeReasons;
                if (_cursor.isNull(_cursorIndexOfDislikeReasons)) {
                    _tmpDislikeReasons = null;
                } else {
                    _tmpDislikeReasons = _cursor.getString(_cursorIndexOfDislikeReasons);
                }
                _result.setDislikeReasons(_tmpDislikeReasons);
                final String _tmpDocuments;
                if (_cursor.isNull(_cursorIndexOfDocuments)) {
                    _tmpDocuments = null;
                } else {
                    _tmpDocuments = _cursor.getString(_cursorIndexOfDocuments);
                }
                _result.setDocuments(_tmpDocuments);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _result.setLanguage(_tmpLanguage);
                final String _tmpMonitors;
                if (_cursor.isNull(_cursorIndexOfMonitors)) {
                    _tmpMonitors = null;
                } else {
                    _tmpMonitors = _cursor.getString(_cursorIndexOfMonitors);
                }
                _result.setMonitors(_tmpMonitors);
                final String _tmpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfTrafficTraceInfo)) {
                    _tmpTrafficTraceInfo = null;
                } else {
                    _tmpTrafficTraceInfo = _cursor.getString(_cursorIndexOfTrafficTraceInfo);
                }
                _result.setTrafficTraceInfo(_tmpTrafficTraceInfo);
                final String _tmpNavigationText;
                if (_cursor.isNull(_cursorIndexOfNavigationText)) {
                    _tmpNavigationText = null;
                } else {
                    _tmpNavigationText = _cursor.getString(_cursorIndexOfNavigationText);
                }
                _result.setNavigationText(_tmpNavigationText);
                final String _tmpAgreementTraceInfo;
                if (_cursor.isNull(_cursorIndexOfAgreementTraceInfo)) {
                    _tmpAgreementTraceInfo = null;
                } else {
                    _tmpAgreementTraceInfo = _cursor.getString(_cursorIndexOfAgreementTraceInfo);
                }
                _result.setAgreementTraceInfo(_tmpAgreementTraceInfo);
                final int _tmpDeliveryMode;
                _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
                _result.setDeliveryMode(_tmpDeliveryMode);
                final int _tmpAgreementType;
                _tmpAgreementType = _cursor.getInt(_cursorIndexOfAgreementType);
                _result.setAgreementType(_tmpAgreementType);
                final int _tmpEnableUp;
                _tmpEnableUp = _cursor.getInt(_cursorIndexOfEnableUp);
                _result.setEnableUp(_tmpEnableUp);
                final String _tmpInventoryInfo;
                if (_cursor.isNull(_cursorIndexOfInventoryInfo)) {
                    _tmpInventoryInfo = null;
                } else {
                    _tmpInventoryInfo = _cursor.getString(_cursorIndexOfInventoryInfo);
                }
                _result.setInventoryInfo(_tmpInventoryInfo);
                final int _tmpReplaceTimes;
                _tmpReplaceTimes = _cursor.getInt(_cursorIndexOfReplaceTimes);
                _result.setReplaceTimes(_tmpReplaceTimes);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                _result.setLayoutGroup(_tmpLayoutGroup);
                final String _tmpPpsUniqueId;
                if (_cursor.isNull(_cursorIndexOfPpsUniqueId)) {
                    _tmpPpsUniqueId = null;
                } else {
                    _tmpPpsUniqueId = _cursor.getString(_cursorIndexOfPpsUniqueId);
                }
                _result.setPpsUniqueId(_tmpPpsUniqueId);
                final String _tmpOpTagC;
                if (_cursor.isNull(_cursorIndexOfOpTagC)) {
                    _tmpOpTagC = null;
                } else {
                    _tmpOpTagC = _cursor.getString(_cursorIndexOfOpTagC);
                }
                _result.setOpTagC(_tmpOpTagC);
                final String _tmpOpTagStickC;
                if (_cursor.isNull(_cursorIndexOfOpTagStickC)) {
                    _tmpOpTagStickC = null;
                } else {
                    _tmpOpTagStickC = _cursor.getString(_cursorIndexOfOpTagStickC);
                }
                _result.setOpTagStickC(_tmpOpTagStickC);
                final String _tmpOpTagCode;
                if (_cursor.isNull(_cursorIndexOfOpTagCode)) {
                    _tmpOpTagCode = null;
                } else {
                    _tmpOpTagCode = _cursor.getString(_cursorIndexOfOpTagCode);
                }
                _result.setOpTagCode(_tmpOpTagCode);
                final String _tmpOpTagStickCode;
                if (_cursor.isNull(_cursorIndexOfOpTagStickCode)) {
                    _tmpOpTagStickCode = null;
                } else {
                    _tmpOpTagStickCode = _cursor.getString(_cursorIndexOfOpTagStickCode);
                }
                _result.setOpTagStickCode(_tmpOpTagStickCode);
                final String _tmpTitleHash;
                if (_cursor.isNull(_cursorIndexOfTitleHash)) {
                    _tmpTitleHash = null;
                } else {
                    _tmpTitleHash = _cursor.getString(_cursorIndexOfTitleHash);
                }
                _result.setTitleHash(_tmpTitleHash);
                final String _tmpLogInfo;
                if (_cursor.isNull(_cursorIndexOfLogInfo)) {
                    _tmpLogInfo = null;
                } else {
                    _tmpLogInfo = _cursor.getString(_cursorIndexOfLogInfo);
                }
                _result.setLogInfo(_tmpLogInfo);
                final String _tmpPipelineTraceInfo;
                if (_cursor.isNull(_cursorIndexOfPipelineTraceInfo)) {
                    _tmpPipelineTraceInfo = null;
                } else {
                    _tmpPipelineTraceInfo = _cursor.getString(_cursorIndexOfPipelineTraceInfo);
                }
                _result.setPipelineTraceInfo(_tmpPipelineTraceInfo);
                final String _tmpDislikeReasonCodes;
                if (_cursor.isNull(_cursorIndexOfDislikeReasonCodes)) {
                    _tmpDislikeReasonCodes = null;
                } else {
                    _tmpDislikeReasonCodes = _cursor.getString(_cursorIndexOfDislikeReasonCodes);
                }
                _result.setDislikeReasonCodes(_tmpDislikeReasonCodes);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _result.setCityId(_tmpCityId);
                final int _tmpCpCooperationMode;
                _tmpCpCooperationMode = _cursor.getInt(_cursorIndexOfCpCooperationMode);
                _result.setCpCooperationMode(_tmpCpCooperationMode);
                final String _tmpUserTagInfo;
                if (_cursor.isNull(_cursorIndexOfUserTagInfo)) {
                    _tmpUserTagInfo = null;
                } else {
                    _tmpUserTagInfo = _cursor.getString(_cursorIndexOfUserTagInfo);
                }
                _result.setUserTagInfo(_tmpUserTagInfo);
                final String _tmpDocTagInfo;
                if (_cursor.isNull(_cursorIndexOfDocTagInfo)) {
                    _tmpDocTagInfo = null;
                } else {
                    _tmpDocTagInfo = _cursor.getString(_cursorIndexOfDocTagInfo);
                }
                _result.setDocTagInfo(_tmpDocTagInfo);
                final String _tmpDocTagCode;
                if (_cursor.isNull(_cursorIndexOfDocTagCode)) {
                    _tmpDocTagCode = null;
                } else {
                    _tmpDocTagCode = _cursor.getString(_cursorIndexOfDocTagCode);
                }
                _result.setDocTagCode(_tmpDocTagCode);
                final String _tmpOriDoc;
                if (_cursor.isNull(_cursorIndexOfOriDoc)) {
                    _tmpOriDoc = null;
                } else {
                    _tmpOriDoc = _cursor.getString(_cursorIndexOfOriDoc);
                }
                _result.setOriDoc(_tmpOriDoc);
                final String _tmpNewsDislikeMenu;
                if (_cursor.isNull(_cursorIndexOfNewsDislikeMenu)) {
                    _tmpNewsDislikeMenu = null;
                } else {
                    _tmpNewsDislikeMenu = _cursor.getString(_cursorIndexOfNewsDislikeMenu);
                }
                _result.setNewsDislikeMenu(_tmpNewsDislikeMenu);
                final String _tmpLpPageConfiguration;
                if (_cursor.isNull(_cursorIndexOfLpPageConfiguration)) {
                    _tmpLpPageConfiguration = null;
                } else {
                    _tmpLpPageConfiguration = _cursor.getString(_cursorIndexOfLpPageConfiguration);
                }
                _result.setLpPageConfiguration(_tmpLpPageConfiguration);
                final int _tmpCa;
                _tmpCa = _cursor.getInt(_cursorIndexOfCa);
                _result.setCa(_tmpCa);
                final int _tmpIndependentSum;
                _tmpIndependentSum = _cursor.getInt(_cursorIndexOfIndependentSum);
                _result.setIndependentSum(_tmpIndependentSum);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                _result.setPageNumber(_tmpPageNumber);
                final String _tmpSectionInfo;
                if (_cursor.isNull(_cursorIndexOfSectionInfo)) {
                    _tmpSectionInfo = null;
                } else {
                    _tmpSectionInfo = _cursor.getString(_cursorIndexOfSectionInfo);
                }
                _result.setSectionInfo(_tmpSectionInfo);
                final int _tmpShowSectionTitle;
                _tmpShowSectionTitle = _cursor.getInt(_cursorIndexOfShowSectionTitle);
                _result.setShowSectionTitle(_tmpShowSectionTitle);
                final int _tmpShowSectionColor;
                _tmpShowSectionColor = _cursor.getInt(_cursorIndexOfShowSectionColor);
                _result.setShowSectionColor(_tmpShowSectionColor);
                final int _tmpShowAcHead;
                _tmpShowAcHead = _cursor.getInt(_cursorIndexOfShowAcHead);
                _result.setShowAcHead(_tmpShowAcHead);
                final String _tmpAcUuid;
                if (_cursor.isNull(_cursorIndexOfAcUuid)) {
                    _tmpAcUuid = null;
                } else {
                    _tmpAcUuid = _cursor.getString(_cursorIndexOfAcUuid);
                }
                _result.setAcUuid(_tmpAcUuid);
                final int _tmpAcInnerPos;
                _tmpAcInnerPos = _cursor.getInt(_cursorIndexOfAcInnerPos);
                _result.setAcInnerPos(_tmpAcInnerPos);
                final String _tmpDocStyleId;
                if (_cursor.isNull(_cursorIndexOfDocStyleId)) {
                    _tmpDocStyleId = null;
                } else {
                    _tmpDocStyleId = _cursor.getString(_cursorIndexOfDocStyleId);
                }
                _result.setDocStyleId(_tmpDocStyleId);
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                _result.setProductName(_tmpProductName);
                final boolean _tmpUpStatus;
                final int _tmp_tmpUpStatus;
                _tmp_tmpUpStatus = _cursor.getInt(_cursorIndexOfUpStatus);
                _tmpUpStatus = _tmp_tmpUpStatus != 0;
                _result.setUpStatus(_tmpUpStatus);
                final String _tmpDocExtInfo;
                if (_cursor.isNull(_cursorIndexOfDocExtInfo)) {
                    _tmpDocExtInfo = null;
                } else {
                    _tmpDocExtInfo = _cursor.getString(_cursorIndexOfDocExtInfo);
                }
                _result.setDocExtInfo(_tmpDocExtInfo);
                final int _tmpCarouselCardCount;
                _tmpCarouselCardCount = _cursor.getInt(_cursorIndexOfCarouselCardCount);
                _result.setCarouselCardCount(_tmpCarouselCardCount);
                final String _tmpExtLink;
                if (_cursor.isNull(_cursorIndexOfExtLink)) {
                    _tmpExtLink = null;
                } else {
                    _tmpExtLink = _cursor.getString(_cursorIndexOfExtLink);
                }
                _result.setExtLink(_tmpExtLink);
                final String _tmpBookDetailUrl;
                if (_cursor.isNull(_cursorIndexOfBookDetailUrl)) {
                    _tmpBookDetailUrl = null;
                } else {
                    _tmpBookDetailUrl = _cursor.getString(_cursorIndexOfBookDetailUrl);
                }
                _result.setBookDetailUrl(_tmpBookDetailUrl);
                final String _tmpOpTagStyle;
                if (_cursor.isNull(_cursorIndexOfOpTagStyle)) {
                    _tmpOpTagStyle = null;
                } else {
                    _tmpOpTagStyle = _cursor.getString(_cursorIndexOfOpTagStyle);
                }
                _result.setOpTagStyle(_tmpOpTagStyle);
                final String _tmpVirtualSource;
                if (_cursor.isNull(_cursorIndexOfVirtualSource)) {
                    _tmpVirtualSource = null;
                } else {
                    _tmpVirtualSource = _cursor.getString(_cursorIndexOfVirtualSource);
                }
                _result.setVirtualSource(_tmpVirtualSource);
                final String _tmpSourceLogoCertDtype;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDtype)) {
                    _tmpSourceLogoCertDtype = null;
                } else {
                    _tmpSourceLogoCertDtype = _cursor.getString(_cursorIndexOfSourceLogoCertDtype);
                }
                _result.setSourceLogoCertDtype(_tmpSourceLogoCertDtype);
                final String _tmpSourceLogoCertDesc;
                if (_cursor.isNull(_cursorIndexOfSourceLogoCertDesc)) {
                    _tmpSourceLogoCertDesc = null;
                } else {
                    _tmpSourceLogoCertDesc = _cursor.getString(_cursorIndexOfSourceLogoCertDesc);
                }
                _result.setSourceLogoCertDesc(_tmpSourceLogoCertDesc);
                final String _tmpPageType;
                if (_cursor.isNull(_cursorIndexOfPageType)) {
                    _tmpPageType = null;
                } else {
                    _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
                }
                _result.setPageType(_tmpPageType);
                final String _tmpVideoPoster;
                if (_cursor.isNull(_cursorIndexOfVideoPoster)) {
                    _tmpVideoPoster = null;
                } else {
                    _tmpVideoPoster = _cursor.getString(_cursorIndexOfVideoPoster);
                }
                _result.setVideoPoster(_tmpVideoPoster);
                final String _tmpDefineMultiLinks;
                if (_cursor.isNull(_cursorIndexOfDefineMultiLinks)) {
                    _tmpDefineMultiLinks = null;
                } else {
                    _tmpDefineMultiLinks = _cursor.getString(_cursorIndexOfDefineMultiLinks);
                }
                _result.setDefineMultiLinks(_tmpDefineMultiLinks);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                _result.setRecordType(_tmpRecordType);
                final long _tmpEquityFunctionKey;
                _tmpEquityFunctionKey = _cursor.getLong(_cursorIndexOfEquityFunctionKey);
                _result.setEquityFunctionKey(_tmpEquityFunctionKey);
                final String _tmpRecommendReason;
                if (_cursor.isNull(_cursorIndexOfRecommendReason)) {
                    _tmpRecommendReason = null;
                } else {
                    _tmpRecommendReason = _cursor.getString(_cursorIndexOfRecommendReason);
                }
                _result.setRecommendReason(_tmpRecommendReason);
                final String _tmpRelatedQuery;
                if (_cursor.isNull(_cursorIndexOfRelatedQuery)) {
                    _tmpRelatedQuery = null;
                } else {
                    _tmpRelatedQuery = _cursor.getString(_cursorIndexOfRelatedQuery);
                }
                _result.setRelatedQuery(_tmpRelatedQuery);
                final String _tmpRelatedQueryInfoList;
                if (_cursor.isNull(_cursorIndexOfRelatedQueryInfoList)) {
                    _tmpRelatedQueryInfoList = null;
                } else {
                    _tmpRelatedQueryInfoList = _cursor.getString(_cursorIndexOfRelatedQueryInfoList);
                }
                _result.setRelatedQueryInfoList(_tmpRelatedQueryInfoList);
                final String _tmpDocQueryProvider;
                if (_cursor.isNull(_cursorIndexOfDocQueryProvider)) {
                    _tmpDocQueryProvider = null;
                } else {
                    _tmpDocQueryProvider = _cursor.getString(_cursorIndexOfDocQueryProvider);
                }
                _result.setDocQueryProvider(_tmpDocQueryProvider);
                final int _tmpIsNeedRelatedQuery;
                _tmpIsNeedRelatedQuery = _cursor.getInt(_cursorIndexOfIsNeedRelatedQuery);
                _result.setIsNeedRelatedQuery(_tmpIsNeedRelatedQuery);
                final String _tmpBgColor;
                if (_cursor.isNull(_cursorIndexOfBgColor)) {
                    _tmpBgColor = null;
                } else {
                    _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
                }
                _result.setBgColor(_tmpBgColor);
                final String _tmpIntroduction;
                if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                    _tmpIntroduction = null;
                } else {
                    _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                }
                _result.setIntroduction(_tmpIntroduction);
                final String _tmpEbookInfo;
                if (_cursor.isNull(_cursorIndexOfEbookInfo)) {
                    _tmpEbookInfo = null;
                } else {
                    _tmpEbookInfo = _cursor.getString(_cursorIndexOfEbookInfo);
                }
                _result.setEbookInfo(_tmpEbookInfo);
                final int _tmpDisableShare;
                _tmpDisableShare = _cursor.getInt(_cursorIndexOfDisableShare);
                _result.setDisableShare(_tmpDisableShare);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _result.setMediaType(_tmpMediaType);
                final String _tmpVideoPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfVideoPreviewUrl)) {
                    _tmpVideoPreviewUrl = null;
                } else {
                    _tmpVideoPreviewUrl = _cursor.getString(_cursorIndexOfVideoPreviewUrl);
                }
                _result.setVideoPreviewUrl(_tmpVideoPreviewUrl);
                final String _tmpCpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfCpTrafficTraceInfo)) {
                    _tmpCpTrafficTraceInfo = null;
                } else {
                    _tmpCpTrafficTraceInfo = _cursor.getString(_cursorIndexOfCpTrafficTraceInfo);
                }
                _result.setCpTrafficTraceInfo(_tmpCpTrafficTraceInfo);
                final String _tmpOriSubcat;
                if (_cursor.isNull(_cursorIndexOfOriSubcat)) {
                    _tmpOriSubcat = null;
                } else {
                    _tmpOriSubcat = _cursor.getString(_cursorIndexOfOriSubcat);
                }
                _result.setOriSubcat(_tmpOriSubcat);
                final String _tmpDoc2queryTraceId;
                if (_cursor.isNull(_cursorIndexOfDoc2queryTraceId)) {
                    _tmpDoc2queryTraceId = null;
                } else {
                    _tmpDoc2queryTraceId = _cursor.getString(_cursorIndexOfDoc2queryTraceId);
                }
                _result.setDoc2queryTraceId(_tmpDoc2queryTraceId);
                final String _tmpSummaryEmoticonsIconMap;
                if (_cursor.isNull(_cursorIndexOfSummaryEmoticonsIconMap)) {
                    _tmpSummaryEmoticonsIconMap = null;
                } else {
                    _tmpSummaryEmoticonsIconMap = _cursor.getString(_cursorIndexOfSummaryEmoticonsIconMap);
                }
                _result.setSummaryEmoticonsIconMap(_tmpSummaryEmoticonsIconMap);
                final String _tmpCardLogoUrl;
                if (_cursor.isNull(_cursorIndexOfCardLogoUrl)) {
                    _tmpCardLogoUrl = null;
                } else {
                    _tmpCardLogoUrl = _cursor.getString(_cursorIndexOfCardLogoUrl);
                }
                _result.setCardLogoUrl(_tmpCardLogoUrl);
            } else {
                // The table has no rows.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the distinct titles of rows whose flag is exactly 1; rows with any other flag value
     * are left out.
     */
    @Override
    public List<String> getDisplayedHotList() {
        // DISTINCT removes duplicates: three flagged rows titled "A", "A", "B" give ["A", "B"].
        // SQL DISTINCT treats NULLs as equal, so any number of flagged rows with a NULL title add
        // a single null element. There is no ORDER BY, so the order is not fixed.
        final String _sql = "SELECT DISTINCT `title` FROM `info_flow_record_hotlist` WHERE `has_widget_show` = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Sized like the record queries; an empty result gives an empty list.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The query selects a single column, so index 0 is used directly instead of a
                // lookup by name.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                // Null titles are added as null elements, not skipped.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets `has_widget_show` to 1 on the rows with this id, inside a transaction. An unknown id
     * changes nothing and does not fail. Other rows keep their flags; clearing them is
     * resetOtherHasShownById's job.
     */
    @Override
    public void updateHotListHasShownById(final int id) {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, the same pairing that deleteAll
        // uses.
        final SupportSQLiteStatement stmt = this.updateHotListHasShownByIdStatement.acquire();
        int _argIndex = 1;
        // Binds the id into the single placeholder, replacing any value left from an earlier call.
        stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            // The returned count of changed rows is not used.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Frees the shared statement for the next call, including after a failed update.
            this.updateHotListHasShownByIdStatement.release(stmt);
        }
    }

    /**
     * Sets the flag to 1 on every row whose title is in the list, in one transaction. The SQL is
     * rebuilt on each call because the number of placeholders equals the list size: ["A", "B",
     * "C"] gives `... WHERE title in (?,?,?)`. A null list throws NullPointerException at size().
     * An empty list gives `in ()`, which SQLite accepts and which matches no row.
     */
    @Override
    public void updateHotListByHasShownTitle(final List<String> titleList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The opening parenthesis is written here and closed after the placeholders, so the IN
        // list always has balanced parentheses.
        _stringBuilder.append("UPDATE `info_flow_record_hotlist` SET `has_widget_show` = 1 WHERE `title` in (");
        final int _inputSizeTitleList0 = titleList.size();
        // Writes one question mark per title, separated by commas, for example "?,?,?" for three
        // titles; nothing is written for zero titles.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeTitleList0);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        this.database.assertNotSuspendingTransaction();
        // Compiled fresh on every call instead of using a shared statement, because the SQL text
        // changes with the list size.
        final SupportSQLiteStatement stmt = this.database.compileStatement(_sql);
        // Numbering starts at 1 and rises by one per title, so the n-th title fills the n-th
        // placeholder.
        int _argIndex = 1;
        for (String _item : titleList) {
            // A null element is bound as NULL, which `title in (...)` never matches, so it flags
            // nothing.
            if (_item == null) {
                stmt.bindNull(_argIndex);
            } else {
                // A title that appears twice in the list is bound twice. Each row is still updated
                // only once.
                stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is compiled and bound before the transaction opens; only the execute runs
        // inside it.
        this.database.beginTransaction();
        try {
            // Updates every row carrying a listed title, so several rows with the same title are
            // all flagged together.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Clears the flag on all rows except those with the given id, in one transaction. Calling this
     * and updateHotListHasShownById with the same id, in either order, leaves the rows with that
     * id as the only ones flagged 1.
     */
    @Override
    public void resetOtherHasShownById(final int id) {
        this.database.assertNotSuspendingTransaction();
        // Acquired outside the transaction and released in finally, like the other shared
        // statements.
        final SupportSQLiteStatement stmt = this.resetOtherHasShownByIdStatement.acquire();
        int _argIndex = 1;
        // Binds the id to keep; every other id is cleared.
        stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            // The flag is cleared on all other rows at once. Example: four rows flagged 1 with id
            // 7 kept leave three rows at 0.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetOtherHasShownByIdStatement.release(stmt);
        }
    }

    /**
     * No type converters are needed: every column is bound as a long, a double or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
