/*
 * Defines the concrete Room database for the feed tables. It creates, drops, validates and empties
 * eighteen SQLite tables, and it hands out eighteen DAO implementations that are built lazily. The
 * framework calls createOpenHelper first. Its RoomOpenHelper delegate runs createAllTables on a
 * new file, and migrations or dropAllTables when the version changes. After that come
 * onValidateSchema and, on every open, onOpen. The table list appears in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so a table added
 * to one must be added to all five. Every DAO receives this instance and shares its open helper,
 * transactions and invalidation tracker.
 */
package com.huawei.browser.client.feeds.db;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.browser.client.feeds.db.dao.AdMonitorDao;
import com.huawei.browser.client.feeds.db.dao.AdMonitorDaoImpl;
import com.huawei.browser.client.feeds.db.dao.AgdReportTaskDao;
import com.huawei.browser.client.feeds.db.dao.AgdReportTaskDaoImpl;
import com.huawei.browser.client.feeds.db.dao.AppAdDao;
import com.huawei.browser.client.feeds.db.dao.AppAdDaoImpl;
import com.huawei.browser.client.feeds.db.dao.AppDownloadAdDao;
import com.huawei.browser.client.feeds.db.dao.AppDownloadAdDaoImpl;
import com.huawei.browser.client.feeds.db.dao.BlockIndexDao;
import com.huawei.browser.client.feeds.db.dao.BlockIndexDaoImpl;
import com.huawei.browser.client.feeds.db.dao.ChannelDao;
import com.huawei.browser.client.feeds.db.dao.ChannelDaoImpl;
import com.huawei.browser.client.feeds.db.dao.CityDao;
import com.huawei.browser.client.feeds.db.dao.CityDaoImpl;
import com.huawei.browser.client.feeds.db.dao.EventAdDao;
import com.huawei.browser.client.feeds.db.dao.EventAdDaoImpl;
import com.huawei.browser.client.feeds.db.dao.InfoFlowCarouselDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowCarouselDaoImpl;
import com.huawei.browser.client.feeds.db.dao.InfoFlowDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowDaoImpl;
import com.huawei.browser.client.feeds.db.dao.InfoFlowDataDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowDataDaoImpl;
import com.huawei.browser.client.feeds.db.dao.InfoFlowExtLinkDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowExtLinkDaoImpl;
import com.huawei.browser.client.feeds.db.dao.InfoFlowHotListDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowHotListDaoImpl;
import com.huawei.browser.client.feeds.db.dao.LocalChannelDao;
import com.huawei.browser.client.feeds.db.dao.LocalChannelDaoImpl;
import com.huawei.browser.client.feeds.db.dao.NewsFeedV2AdDao;
import com.huawei.browser.client.feeds.db.dao.NewsFeedV2AdDaoImpl;
import com.huawei.browser.client.feeds.db.dao.NewsfeedFavoriteDao;
import com.huawei.browser.client.feeds.db.dao.NewsfeedFavoriteDaoImpl;
import com.huawei.browser.client.feeds.db.dao.SourceDao;
import com.huawei.browser.client.feeds.db.dao.SourceDaoImpl;
import com.huawei.browser.client.feeds.db.dao.ThirdPartyHotListDao;
import com.huawei.browser.client.feeds.db.dao.ThirdPartyHotListDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Silences unchecked and deprecation warnings for the whole final class, so warnings caused by
 * later edits anywhere in it will be hidden too. The class overrides the hooks declared by
 * FeedsDatabase and its ancestors: open helper, invalidation tracker, bulk clear, converter and
 * migration lookups, and one accessor per DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedsDatabase_Impl extends FeedsDatabase {
  // Holds the lazily built AdMonitorDao shared by every caller of adMonitorDao(). It is volatile
  // so the lock-free null check in the getter sees either null or a fully constructed object.
  // Without volatile, another thread could see the reference before the constructor's writes are
  // visible. The field is set once and never cleared, not even by clearAllTables, which only
  // deletes rows.
  private volatile AdMonitorDao _adMonitorDao;

  // Caches the result of appAdDao(). It follows the same set-once, volatile publication rule as
  // the other DAO fields and holds an AppAdDaoImpl bound to this database.
  private volatile AppAdDao _appAdDao;

  // Caches the result of localChannelDao(). It stays null until that getter first runs, so no
  // LocalChannelDaoImpl exists before something asks for it.
  private volatile LocalChannelDao _localChannelDao;

  // Caches the result of channelDao(). ChannelDao is one of three DAOs whose converter-map entry
  // calls emptyClassList rather than getRequiredConverters.
  private volatile ChannelDao _channelDao;

  // Caches the result of infoFlowDao(). Like every DAO field here, it is written only inside a
  // block synchronized on this database and read without a lock afterwards.
  private volatile InfoFlowDao _infoFlowDao;

  // Caches the result of newsfeedFavoriteDao(). The first call fills it under the database
  // monitor, and every later call reuses the same object.
  private volatile NewsfeedFavoriteDao _newsfeedFavoriteDao;

  // Caches the result of appDownloadAdDao(). Its DAO is also registered with emptyClassList in the
  // type-converter map.
  private volatile AppDownloadAdDao _appDownloadAdDao;

  // Caches the result of cityDao(). After the first call it is read on every call with a single
  // volatile load and no locking.
  private volatile CityDao _cityDao;

  // Caches the result of newsfeedV2AdDao(). The field spells NewsFeed with a capital F while the
  // getter uses newsfeed, so search for both spellings when renaming.
  private volatile NewsFeedV2AdDao _newsFeedV2AdDao;

  // Caches the result of eventAdDao(). It holds an EventAdDaoImpl constructed with this database
  // as its only argument.
  private volatile EventAdDao _eventAdDao;

  // Caches the result of infoFlowCarouselDao(). There is one object per database instance, reused
  // by all threads.
  private volatile InfoFlowCarouselDao _infoFlowCarouselDao;

  // Caches the result of infoFlowExtLinkDao(). It is published through the same double-checked
  // pattern as the rest and never reset.
  private volatile InfoFlowExtLinkDao _infoFlowExtLinkDao;

  // Caches the result of agdReportTaskDao(). It is null until the first request and then constant
  // for the life of this database object.
  private volatile AgdReportTaskDao _agdReportTaskDao;

  // Caches the result of infoFlowHotListDao(). It is filled under the database monitor on first
  // use.
  private volatile InfoFlowHotListDao _infoFlowHotListDao;

  // Caches the result of thirdPartyHotListDao(). It is volatile for the same publication reason as
  // the other DAO fields.
  private volatile ThirdPartyHotListDao _thirdPartyHotListDao;

  // Caches the result of sourceDao(). Its converter-map entry is the third one that uses
  // emptyClassList.
  private volatile SourceDao _sourceDao;

  // Caches the result of blockIndexDao(). Once set, it is never replaced.
  private volatile BlockIndexDao _blockIndexDao;

  // Caches the result of infoFlowDataDao(), the last of the eighteen lazily created DAO slots.
  private volatile InfoFlowDataDao _infoFlowDataDao;

  // Builds the SQLite open helper that Room uses for every connection. It wraps a RoomOpenHelper
  // delegate, which handles creation, destructive reset, migration hooks and schema validation.
  // That callback goes into a SupportSQLiteOpenHelper.Configuration built from the caller's
  // context and file name, and the configured factory creates the helper. Nothing touches the disk
  // here. The callbacks run later, when a readable or writable database is first requested, for
  // example by clearAllTables or by a DAO query.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 51 is the schema version compared with the version stored in the file. On an upgrade the
    // helper applies migrations or, if none fit and destructive fallback is allowed, dropAllTables
    // followed by createAllTables. The two hash strings passed after the delegate are the identity
    // hash and a legacy hash. The first must equal the value createAllTables writes into
    // room_master_table, or a later open fails the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(51) {
      // Creates every table and index on a database that has none yet, and again after
      // dropAllTables during a destructive migration. Each statement uses IF NOT EXISTS, so
      // rerunning it over an existing table is a no-op rather than an error. It also means an old
      // table with different columns is left as it is, and only onValidateSchema would notice the
      // difference.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // No index is declared, so queries filtering on monitor_uuid or type read the whole table.
        // org_date, last_date and report_flag are NOT NULL integers, so an insert that leaves them
        // null fails with a constraint error. AUTOINCREMENT keeps ids growing past deleted rows:
        // if ids 1 to 5 existed and all were deleted, the next row still gets 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `admonitor_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `monitor_url` TEXT, `type` TEXT, `org_date` INTEGER NOT NULL, `last_date` INTEGER NOT NULL, `monitor_data` TEXT, `monitor_uuid` TEXT, `report_flag` INTEGER NOT NULL)");
        // report_id is nullable TEXT and is constrained by the unique index that follows. org_date
        // and last_date must be non-null integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_ad_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `report_id` TEXT, `app_ad_data` TEXT, `org_date` INTEGER NOT NULL, `last_date` INTEGER NOT NULL)");
        // SQLite treats NULLs as distinct in a unique index, so many rows may have a null
        // report_id. A second row with report_id "r1" is rejected, unless the insert names a
        // conflict strategy such as REPLACE or IGNORE.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_ad_record_report_id` ON `app_ad_record` (`report_id`)");
        // channel_id is the only TEXT column declared NOT NULL in this table. Together with the
        // unique index that follows, it identifies a channel row exactly. The integer flags and
        // counters, such as selected, locked, refresh_times and is_default, are all NOT NULL, so
        // their entity fields must always carry a value on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` TEXT NOT NULL, `channel_name` TEXT, `serial_number` INTEGER NOT NULL, `old_serial_number` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `refresh_times` INTEGER NOT NULL, `last_refresh_time` INTEGER NOT NULL, `leave_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `new_added` INTEGER NOT NULL, `cpid` TEXT, `business` TEXT, `first_show` TEXT, `category_code` TEXT, `category_name` TEXT, `city_channel_id` TEXT, `city_id` TEXT, `city_name` TEXT, `city_type` INTEGER NOT NULL, `title` TEXT, `powerby` TEXT, `pull_times` INTEGER NOT NULL, `load_times` INTEGER NOT NULL, `try_times` INTEGER NOT NULL, `channel_language` TEXT, `page_number` INTEGER NOT NULL, `lock_type` TEXT, `channel_imp_mode` TEXT, `h5_channel_info` TEXT, `is_default` INTEGER NOT NULL)");
        // Because channel_id is NOT NULL, the NULL exemption of the other unique indices does not
        // apply: every channel row has a distinct channel_id, and inserting "news" twice fails
        // without a conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_record_channel_id` ON `channel_record` (`channel_id`)");
        // The trailing FOREIGN KEY ties extLink to info_flow_record_extlink.ext_uuid with ON
        // DELETE CASCADE. Deleting the extlink row whose ext_uuid is "u1" also deletes every row
        // here whose extLink is "u1", while a row with a null extLink has no parent and is never
        // removed that way. The parent table is created further down, which works because SQLite
        // resolves foreign keys only when rows change. The column named like is an SQL keyword and
        // works only because every name is backquoted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info_flow_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoSize` TEXT, `iconOfSource` TEXT, `videoUrl` TEXT, `idx` INTEGER NOT NULL, `channel_id` TEXT, `channel_trace_info` TEXT, `cp_id` TEXT, `real_cpid` TEXT, `cp_channel_id` TEXT, `function_id` TEXT, `card_type` TEXT, `display_type` TEXT, `image` TEXT, `image_urls` TEXT, `doc_id` TEXT, `page_id` TEXT, `imp_id` TEXT, `title` TEXT, `date` INTEGER NOT NULL, `real_date_utc` INTEGER NOT NULL, `url` TEXT, `source` TEXT, `sourceId` TEXT, `comment_url` TEXT, `tags` TEXT, `recommend` TEXT, `up` INTEGER NOT NULL, `down` INTEGER NOT NULL, `like` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `category` TEXT, `duration` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `summary` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `gallery_item_count` INTEGER NOT NULL, `card_id` TEXT, `score` TEXT, `topic_type` TEXT, `link_text` TEXT, `link_url` TEXT, `sub_title` TEXT, `item_type` TEXT, `is_del` INTEGER NOT NULL, `order_flag` INTEGER NOT NULL, `read` INTEGER NOT NULL, `adMaterial` TEXT, `subcat` TEXT, `hwTopicImageUrls` TEXT, `uuid` TEXT, `expire_time` INTEGER NOT NULL, `refreshNum` INTEGER NOT NULL, `position` INTEGER NOT NULL, `dislike_reasons` TEXT, `documents` TEXT, `language` TEXT, `monitors` TEXT, `traffic_trace_info` TEXT, `navigation_text` TEXT, `agreement_trace_info` TEXT, `delivery_mode` INTEGER NOT NULL, `agreement_type` INTEGER NOT NULL, `enable_up` INTEGER NOT NULL, `inventory_info` TEXT, `replace_times` INTEGER NOT NULL, `layout_group` INTEGER NOT NULL, `ppsUniqueId` TEXT, `opTagC` TEXT, `opTagStickC` TEXT, `opTagCode` TEXT, `opTagStickCode` TEXT, `titleHash` TEXT, `logInfo` TEXT, `pipelineTraceInfo` TEXT, `dislikeReasonCodes` TEXT, `city_id` TEXT, `cpCooperationMode` INTEGER NOT NULL, `userTagInfo` TEXT, `docTagInfo` TEXT, `docTagCode` TEXT, `oriDoc` TEXT, `newsDislikeMenu` TEXT, `lp_page_configuration` TEXT, `ca` INTEGER NOT NULL, `independent_sum` INTEGER NOT NULL, `page_number` INTEGER NOT NULL, `section_info` TEXT, `show_section_title` INTEGER NOT NULL, `show_section_color` INTEGER NOT NULL, `show_ac_head` INTEGER NOT NULL, `acUuid` TEXT, `acInnerPos` INTEGER NOT NULL, `docStyleId` TEXT, `productName` TEXT, `upStatus` INTEGER NOT NULL, `docExtInfo` TEXT, `carousel_card_count` INTEGER NOT NULL, `extLink` TEXT, `book_detail_url` TEXT, `opTagStyle` TEXT, `virtual_source` TEXT, `source_logo_cert_dtype` TEXT, `source_logo_cert_desc` TEXT, `pageType` TEXT, `videoPoster` TEXT, `define_multi_links` TEXT, `record_type` INTEGER NOT NULL, `equity_function_key` INTEGER NOT NULL, `recommend_reason` TEXT, `related_query` TEXT, `related_query_info_list` TEXT, `doc_query_provider` TEXT, `is_need_related_query` INTEGER NOT NULL, `bg_color` TEXT, `introduction` TEXT, `ebook_info` TEXT, `disable_share` INTEGER NOT NULL, `media_type` TEXT, `video_preview_url` TEXT, `cp_traffic_trace_info` TEXT, `ori_subcat` TEXT, `doc2_query_trace_id` TEXT, `summary_emoticons_icon_map` TEXT, `card_logo_url` TEXT, FOREIGN KEY(`extLink`) REFERENCES `info_flow_record_extlink`(`ext_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // luid is NOT NULL TEXT while url and parent_luid may be null; the two unique indices that
        // follow constrain these columns. is_directory, create_time, position, last_modify and
        // dirty are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newsfeed_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `name` TEXT, `parent_luid` TEXT, `is_directory` INTEGER NOT NULL, `luid` TEXT NOT NULL, `next` TEXT, `guid` TEXT, `create_time` INTEGER NOT NULL, `position` INTEGER NOT NULL, `last_modify` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `device_type` TEXT, `extra` TEXT)");
        // Allows one row per luid. Because luid is NOT NULL the rule is strict, and a duplicate
        // luid insert fails unless a conflict strategy is given.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_newsfeed_favorite_luid` ON `newsfeed_favorite` (`luid`)");
        // The pair (url, parent_luid) must be unique. The same url may appear under parent "a" and
        // under parent "b", but not twice under "a". If either column is null the pair never
        // collides, so two rows with url "x" and a null parent_luid are both accepted.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_newsfeed_favorite_url_parent_luid` ON `newsfeed_favorite` (`url`, `parent_luid`)");
        // is_apk_report, install_state and apk_download_success_time are NOT NULL integers. uuid
        // is nullable and made unique by the next index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_download_ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `doc_id` TEXT, `is_apk_report` INTEGER NOT NULL, `package_name` TEXT, `sha256` TEXT, `secondUrl` TEXT, `guid` TEXT, `install_state` INTEGER NOT NULL, `apk_download_success_time` INTEGER NOT NULL)");
        // This is a unique index on a nullable column: rows without a uuid can repeat, but two
        // rows with the same non-null uuid cannot.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_download_ad_uuid` ON `app_download_ad` (`uuid`)");
        // index is an SQL keyword, so this column name must stay backquoted in every statement
        // that mentions it. refresh_times, last_refresh_time and last_cancel_subscriber_time are
        // NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` TEXT, `city_id` TEXT, `index` INTEGER NOT NULL, `name` TEXT, `category` TEXT, `refresh_times` INTEGER NOT NULL, `last_refresh_time` INTEGER NOT NULL, `cpid` TEXT, `last_cancel_subscriber_time` INTEGER NOT NULL)");
        // A city may appear once per channel. ("c1", "city9") and ("c2", "city9") can coexist, but
        // a second ("c1", "city9") is rejected. A null in either column exempts the row from the
        // check.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_city_record_channel_id_city_id` ON `city_record` (`channel_id`, `city_id`)");
        // guid is nullable TEXT made unique by the next index. download_success_time, state and
        // is_report are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newsfeed_v2_ad_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT, `package_name` TEXT, `app_dl_info` TEXT, `download_success_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `is_report` INTEGER NOT NULL)");
        // Same NULL rule as the other unique indices: only rows that carry an actual guid are
        // forced to be distinct.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_newsfeed_v2_ad_record_guid` ON `newsfeed_v2_ad_record` (`guid`)");
        // There is no index and no uniqueness, so several rows may share a task_id. type is a NOT
        // NULL integer and info is free text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_ad_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `type` INTEGER NOT NULL, `info` TEXT)");
        // Repeats the info_flow_record column list, extLink included, but declares no foreign key.
        // extLink values here are plain text: they are not checked against
        // info_flow_record_extlink and are not removed when an extlink row is deleted. Any change
        // to this column list needs the matching change in the carousel block of onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info_flow_record_carousel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoSize` TEXT, `iconOfSource` TEXT, `videoUrl` TEXT, `idx` INTEGER NOT NULL, `channel_id` TEXT, `channel_trace_info` TEXT, `cp_id` TEXT, `real_cpid` TEXT, `cp_channel_id` TEXT, `function_id` TEXT, `card_type` TEXT, `display_type` TEXT, `image` TEXT, `image_urls` TEXT, `doc_id` TEXT, `page_id` TEXT, `imp_id` TEXT, `title` TEXT, `date` INTEGER NOT NULL, `real_date_utc` INTEGER NOT NULL, `url` TEXT, `source` TEXT, `sourceId` TEXT, `comment_url` TEXT, `tags` TEXT, `recommend` TEXT, `up` INTEGER NOT NULL, `down` INTEGER NOT NULL, `like` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `category` TEXT, `duration` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `summary` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `gallery_item_count` INTEGER NOT NULL, `card_id` TEXT, `score` TEXT, `topic_type` TEXT, `link_text` TEXT, `link_url` TEXT, `sub_title` TEXT, `item_type` TEXT, `is_del` INTEGER NOT NULL, `order_flag` INTEGER NOT NULL, `read` INTEGER NOT NULL, `adMaterial` TEXT, `subcat` TEXT, `hwTopicImageUrls` TEXT, `uuid` TEXT, `expire_time` INTEGER NOT NULL, `refreshNum` INTEGER NOT NULL, `position` INTEGER NOT NULL, `dislike_reasons` TEXT, `documents` TEXT, `language` TEXT, `monitors` TEXT, `traffic_trace_info` TEXT, `navigation_text` TEXT, `agreement_trace_info` TEXT, `delivery_mode` INTEGER NOT NULL, `agreement_type` INTEGER NOT NULL, `enable_up` INTEGER NOT NULL, `inventory_info` TEXT, `replace_times` INTEGER NOT NULL, `layout_group` INTEGER NOT NULL, `ppsUniqueId` TEXT, `opTagC` TEXT, `opTagStickC` TEXT, `opTagCode` TEXT, `opTagStickCode` TEXT, `titleHash` TEXT, `logInfo` TEXT, `pipelineTraceInfo` TEXT, `dislikeReasonCodes` TEXT, `city_id` TEXT, `cpCooperationMode` INTEGER NOT NULL, `userTagInfo` TEXT, `docTagInfo` TEXT, `docTagCode` TEXT, `oriDoc` TEXT, `newsDislikeMenu` TEXT, `lp_page_configuration` TEXT, `ca` INTEGER NOT NULL, `independent_sum` INTEGER NOT NULL, `page_number` INTEGER NOT NULL, `section_info` TEXT, `show_section_title` INTEGER NOT NULL, `show_section_color` INTEGER NOT NULL, `show_ac_head` INTEGER NOT NULL, `acUuid` TEXT, `acInnerPos` INTEGER NOT NULL, `docStyleId` TEXT, `productName` TEXT, `upStatus` INTEGER NOT NULL, `docExtInfo` TEXT, `carousel_card_count` INTEGER NOT NULL, `extLink` TEXT, `book_detail_url` TEXT, `opTagStyle` TEXT, `virtual_source` TEXT, `source_logo_cert_dtype` TEXT, `source_logo_cert_desc` TEXT, `pageType` TEXT, `videoPoster` TEXT, `define_multi_links` TEXT, `record_type` INTEGER NOT NULL, `equity_function_key` INTEGER NOT NULL, `recommend_reason` TEXT, `related_query` TEXT, `related_query_info_list` TEXT, `doc_query_provider` TEXT, `is_need_related_query` INTEGER NOT NULL, `bg_color` TEXT, `introduction` TEXT, `ebook_info` TEXT, `disable_share` INTEGER NOT NULL, `media_type` TEXT, `video_preview_url` TEXT, `cp_traffic_trace_info` TEXT, `ori_subcat` TEXT, `doc2_query_trace_id` TEXT, `summary_emoticons_icon_map` TEXT, `card_logo_url` TEXT)");
        // Every column carries an ext_ prefix, and the key is ext_id rather than id. ext_uuid is
        // the parent key of the foreign key declared on info_flow_record, which is why it gets the
        // unique index below. The column set differs from info_flow_record: it has no extLink,
        // replace_times, layout_group or ppsUniqueId, and it lacks the related-query and media
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info_flow_record_extlink` (`ext_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ext_videoSize` TEXT, `ext_iconOfSource` TEXT, `ext_videoUrl` TEXT, `ext_idx` INTEGER NOT NULL, `ext_channel_id` TEXT, `ext_channel_trace_info` TEXT, `ext_cp_id` TEXT, `ext_real_cpid` TEXT, `ext_cp_channel_id` TEXT, `ext_function_id` TEXT, `ext_card_type` TEXT, `ext_display_type` TEXT, `ext_image` TEXT, `ext_image_urls` TEXT, `ext_doc_id` TEXT, `ext_page_id` TEXT, `ext_imp_id` TEXT, `ext_title` TEXT, `ext_date` INTEGER NOT NULL, `ext_real_date_utc` INTEGER NOT NULL, `ext_url` TEXT, `ext_source` TEXT, `ext_sourceId` TEXT, `ext_comment_url` TEXT, `ext_tags` TEXT, `ext_recommend` TEXT, `ext_up` INTEGER NOT NULL, `ext_down` INTEGER NOT NULL, `ext_like` INTEGER NOT NULL, `ext_comment_count` INTEGER NOT NULL, `ext_category` TEXT, `ext_duration` INTEGER NOT NULL, `ext_play_count` INTEGER NOT NULL, `ext_summary` TEXT, `ext_height` INTEGER NOT NULL, `ext_width` INTEGER NOT NULL, `ext_gallery_item_count` INTEGER NOT NULL, `ext_card_id` TEXT, `ext_score` TEXT, `ext_topic_type` TEXT, `ext_link_text` TEXT, `ext_link_url` TEXT, `ext_sub_title` TEXT, `ext_item_type` TEXT, `ext_is_del` INTEGER NOT NULL, `ext_order_flag` INTEGER NOT NULL, `ext_read` INTEGER NOT NULL, `ext_adMaterial` TEXT, `ext_subcat` TEXT, `ext_hwTopicImageUrls` TEXT, `ext_uuid` TEXT, `ext_expire_time` INTEGER NOT NULL, `ext_refreshNum` INTEGER NOT NULL, `ext_position` INTEGER NOT NULL, `ext_dislike_reasons` TEXT, `ext_documents` TEXT, `ext_language` TEXT, `ext_source_logo_cert_dtype` TEXT, `ext_source_logo_cert_desc` TEXT, `ext_pageType` TEXT, `ext_videoPoster` TEXT, `ext_monitors` TEXT, `ext_traffic_trace_info` TEXT, `ext_navigation_text` TEXT, `ext_agreement_trace_info` TEXT, `ext_delivery_mode` INTEGER NOT NULL, `ext_agreement_type` INTEGER NOT NULL, `ext_enable_up` INTEGER NOT NULL, `ext_inventory_info` TEXT, `ext_cp_traffic_trace_info` TEXT, `ext_opTagC` TEXT, `ext_opTagStickC` TEXT, `ext_opTagCode` TEXT, `ext_opTagStickCode` TEXT, `ext_titleHash` TEXT, `ext_logInfo` TEXT, `ext_pipelineTraceInfo` TEXT, `ext_dislikeReasonCodes` TEXT, `ext_city_id` TEXT, `ext_cpCooperationMode` INTEGER NOT NULL, `ext_userTagInfo` TEXT, `ext_docTagInfo` TEXT, `ext_docTagCode` TEXT, `ext_oriDoc` TEXT, `ext_newsDislikeMenu` TEXT, `ext_lp_page_configuration` TEXT, `ext_ca` INTEGER NOT NULL, `ext_independent_sum` INTEGER NOT NULL, `ext_page_number` INTEGER NOT NULL, `ext_section_info` TEXT, `ext_show_section_title` INTEGER NOT NULL, `ext_show_section_color` INTEGER NOT NULL, `ext_show_ac_head` INTEGER NOT NULL, `ext_acUuid` TEXT, `ext_acInnerPos` INTEGER NOT NULL, `ext_docStyleId` TEXT, `ext_productName` TEXT, `ext_upStatus` INTEGER NOT NULL, `ext_docExtInfo` TEXT, `ext_carousel_card_count` INTEGER NOT NULL, `ext_define_multi_links` TEXT, `ext_book_detail_url` TEXT, `ext_opTagStyle` TEXT, `ext_virtual_source` TEXT, `ext_record_type` INTEGER NOT NULL, `ext_equity_function_key` INTEGER NOT NULL)");
        // SQLite requires a foreign key's parent columns to be a primary key or to carry a unique
        // index. Without this index, writes to info_flow_record while foreign_keys is on would
        // fail with a foreign key mismatch error. ext_uuid is nullable, and rows with a null
        // ext_uuid can never be referenced.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_info_flow_record_extlink_ext_uuid` ON `info_flow_record_extlink` (`ext_uuid`)");
        // A plain task table with no index. report_status and create_time are NOT NULL integers,
        // while task_id, pkg_name and click_from are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agd_report_task_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `pkg_name` TEXT, `report_status` INTEGER NOT NULL, `click_from` TEXT, `create_time` INTEGER NOT NULL)");
        // The primary key column is sr_idx, not id, and every column uses the sr_ prefix, so code
        // reading rows by column name must use these names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `source_record` (`sr_idx` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sr_channel_id` TEXT, `sr_id` TEXT, `sr_name` TEXT, `sr_logo_a` TEXT, `sr_follow_status` TEXT, `sr_url` TEXT, `sr_background_image` TEXT, `sr_de_sc` TEXT, `sr_hp_tab_config` TEXT, `sr_show_tab` TEXT, `sr_statistics` TEXT, `sr_certification_infos` TEXT, `sr_page_info` TEXT, `sr_type` TEXT)");
        // A source id may repeat across channels but only once per channel. ("ch1", "s1") and
        // ("ch2", "s1") both fit, while a second ("ch1", "s1") is rejected. A null in either
        // column lifts the restriction.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_source_record_sr_channel_id_sr_id` ON `source_record` (`sr_channel_id`, `sr_id`)");
        // Starts with popularity and has_widget_show, both NOT NULL integers, and then repeats the
        // info_flow_record columns. id is still the primary key even though it is the third
        // column. As in the carousel table, extLink here has no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info_flow_record_hotlist` (`popularity` INTEGER NOT NULL, `has_widget_show` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoSize` TEXT, `iconOfSource` TEXT, `videoUrl` TEXT, `idx` INTEGER NOT NULL, `channel_id` TEXT, `channel_trace_info` TEXT, `cp_id` TEXT, `real_cpid` TEXT, `cp_channel_id` TEXT, `function_id` TEXT, `card_type` TEXT, `display_type` TEXT, `image` TEXT, `image_urls` TEXT, `doc_id` TEXT, `page_id` TEXT, `imp_id` TEXT, `title` TEXT, `date` INTEGER NOT NULL, `real_date_utc` INTEGER NOT NULL, `url` TEXT, `source` TEXT, `sourceId` TEXT, `comment_url` TEXT, `tags` TEXT, `recommend` TEXT, `up` INTEGER NOT NULL, `down` INTEGER NOT NULL, `like` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `category` TEXT, `duration` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `summary` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `gallery_item_count` INTEGER NOT NULL, `card_id` TEXT, `score` TEXT, `topic_type` TEXT, `link_text` TEXT, `link_url` TEXT, `sub_title` TEXT, `item_type` TEXT, `is_del` INTEGER NOT NULL, `order_flag` INTEGER NOT NULL, `read` INTEGER NOT NULL, `adMaterial` TEXT, `subcat` TEXT, `hwTopicImageUrls` TEXT, `uuid` TEXT, `expire_time` INTEGER NOT NULL, `refreshNum` INTEGER NOT NULL, `position` INTEGER NOT NULL, `dislike_reasons` TEXT, `documents` TEXT, `language` TEXT, `monitors` TEXT, `traffic_trace_info` TEXT, `navigation_text` TEXT, `agreement_trace_info` TEXT, `delivery_mode` INTEGER NOT NULL, `agreement_type` INTEGER NOT NULL, `enable_up` INTEGER NOT NULL, `inventory_info` TEXT, `replace_times` INTEGER NOT NULL, `layout_group` INTEGER NOT NULL, `ppsUniqueId` TEXT, `opTagC` TEXT, `opTagStickC` TEXT, `opTagCode` TEXT, `opTagStickCode` TEXT, `titleHash` TEXT, `logInfo` TEXT, `pipelineTraceInfo` TEXT, `dislikeReasonCodes` TEXT, `city_id` TEXT, `cpCooperationMode` INTEGER NOT NULL, `userTagInfo` TEXT, `docTagInfo` TEXT, `docTagCode` TEXT, `oriDoc` TEXT, `newsDislikeMenu` TEXT, `lp_page_configuration` TEXT, `ca` INTEGER NOT NULL, `independent_sum` INTEGER NOT NULL, `page_number` INTEGER NOT NULL, `section_info` TEXT, `show_section_title` INTEGER NOT NULL, `show_section_color` INTEGER NOT NULL, `show_ac_head` INTEGER NOT NULL, `acUuid` TEXT, `acInnerPos` INTEGER NOT NULL, `docStyleId` TEXT, `productName` TEXT, `upStatus` INTEGER NOT NULL, `docExtInfo` TEXT, `carousel_card_count` INTEGER NOT NULL, `extLink` TEXT, `book_detail_url` TEXT, `opTagStyle` TEXT, `virtual_source` TEXT, `source_logo_cert_dtype` TEXT, `source_logo_cert_desc` TEXT, `pageType` TEXT, `videoPoster` TEXT, `define_multi_links` TEXT, `record_type` INTEGER NOT NULL, `equity_function_key` INTEGER NOT NULL, `recommend_reason` TEXT, `related_query` TEXT, `related_query_info_list` TEXT, `doc_query_provider` TEXT, `is_need_related_query` INTEGER NOT NULL, `bg_color` TEXT, `introduction` TEXT, `ebook_info` TEXT, `disable_share` INTEGER NOT NULL, `media_type` TEXT, `video_preview_url` TEXT, `cp_traffic_trace_info` TEXT, `ori_subcat` TEXT, `doc2_query_trace_id` TEXT, `summary_emoticons_icon_map` TEXT, `card_logo_url` TEXT)");
        // source, type, order, popularity and iconTag are NOT NULL integers, and order is an SQL
        // keyword that needs its backquotes. Here source is an integer, unlike the text source
        // column of the info-flow tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `third_party_hotlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source` INTEGER NOT NULL, `type` INTEGER NOT NULL, `order` INTEGER NOT NULL, `title` TEXT, `popularity` INTEGER NOT NULL, `iconTag` INTEGER NOT NULL, `appUrl` TEXT, `fastAppUrl` TEXT, `url` TEXT, `hotListId` TEXT, `hotListUd` TEXT, `trafficTraceInfo` TEXT, `zalneLixLabel` TEXT, `h5LinkMode` TEXT)");
        // A non-unique composite index, so duplicate (type, popularity, order) triples are
        // allowed. SQLite can use it for conditions on type alone, or on type and then popularity,
        // because it starts from the leftmost columns. A filter on popularity alone does not use
        // it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_third_party_hotlist_type_popularity_order` ON `third_party_hotlist` (`type`, `popularity`, `order`)");
        // block_seq, order_seq, card_seq, update_time and layout_group are NOT NULL integers. Only
        // block_type and block_id are indexed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `block_index_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `block_type` TEXT, `block_id` TEXT, `block_ud` TEXT, `card_type` TEXT, `card_id` TEXT, `channel_id` TEXT, `block_seq` INTEGER NOT NULL, `order_seq` INTEGER NOT NULL, `card_seq` INTEGER NOT NULL, `city_id` TEXT, `block_config` TEXT, `update_time` INTEGER NOT NULL, `layout_group` INTEGER NOT NULL)");
        // Non-unique, so several rows may share the same (block_type, block_id) pair. It speeds up
        // only those lookups that begin with block_type.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_block_index_record_block_type_block_id` ON `block_index_record` (`block_type`, `block_id`)");
        // channel_display_level is a NOT NULL integer and part of the unique key below, while
        // city_id and channel_id are nullable. index is again a keyword column that needs
        // backquotes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_channel_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_id` TEXT, `index` INTEGER NOT NULL, `name` TEXT, `region_channel_id` TEXT, `parent_region_channel_id` TEXT, `channel_id` TEXT, `channel_display_level` INTEGER NOT NULL, `refresh_times` INTEGER NOT NULL, `last_refresh_time` INTEGER NOT NULL, `last_cancel_subscriber_time` INTEGER NOT NULL)");
        // Uniqueness spans three columns. Channel "c1" in city "x" may exist at display level 1
        // and at level 2, but not twice at level 1. Because channel_display_level is NOT NULL,
        // only a null channel_id or city_id exempts a row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_channel_record_channel_id_city_id_channel_display_level` ON `local_channel_record` (`channel_id`, `city_id`, `channel_display_level`)");
        // Holds card_data text tagged with block_type and block_uuid, with no uniqueness, so one
        // block_uuid may own many rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info_flow_data_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `block_type` TEXT, `block_uuid` TEXT, `card_data` TEXT)");
        // A non-unique index on block_uuid: lookups by block avoid a full scan, and duplicates
        // remain allowed.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_info_flow_data_record_block_uuid` ON `info_flow_data_record` (`block_uuid`)");
        // The bookkeeping table that the framework reads on open to compare the stored schema
        // identity with the one this code expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so rerunning createAllTables
        // overwrites the stored hash instead of adding a second row. This literal must stay equal
        // to the identity hash passed to RoomOpenHelper. If they differ, the next open treats the
        // file as having a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7120e13de1cd168ec98febbd21c13820')");
      }

      // Removes every table during a destructive migration, before createAllTables rebuilds them,
      // and then notifies each registered callback through onDestructiveMigration. Dropping a
      // table also drops its indices, so no index statements are needed. All stored feed data is
      // lost on this path.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // DROP TABLE IF EXISTS lets the sequence run over a partial schema: a table that never
        // existed in an older file is skipped instead of aborting the reset.
        _db.execSQL("DROP TABLE IF EXISTS `admonitor_record`");
        _db.execSQL("DROP TABLE IF EXISTS `app_ad_record`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_record`");
        // info_flow_record is dropped before info_flow_record_extlink. With foreign keys enforced,
        // dropping a parent table first runs an implicit delete of its rows, which would cascade
        // into this child table.
        _db.execSQL("DROP TABLE IF EXISTS `info_flow_record`");
        _db.execSQL("DROP TABLE IF EXISTS `newsfeed_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `app_download_ad`");
        _db.execSQL("DROP TABLE IF EXISTS `city_record`");
        _db.execSQL("DROP TABLE IF EXISTS `newsfeed_v2_ad_record`");
        _db.execSQL("DROP TABLE IF EXISTS `event_ad_record`");
        _db.execSQL("DROP TABLE IF EXISTS `info_flow_record_carousel`");
        // By this point the only table that references extlink is already gone, so dropping it
        // triggers no cascade.
        _db.execSQL("DROP TABLE IF EXISTS `info_flow_record_extlink`");
        _db.execSQL("DROP TABLE IF EXISTS `agd_report_task_record`");
        _db.execSQL("DROP TABLE IF EXISTS `source_record`");
        _db.execSQL("DROP TABLE IF EXISTS `info_flow_record_hotlist`");
        _db.execSQL("DROP TABLE IF EXISTS `third_party_hotlist`");
        _db.execSQL("DROP TABLE IF EXISTS `block_index_record`");
        _db.execSQL("DROP TABLE IF EXISTS `local_channel_record`");
        _db.execSQL("DROP TABLE IF EXISTS `info_flow_data_record`");
        // mCallbacks holds the callbacks registered when the database was built and may be null
        // when none were given. The size is read once and the list walked by index, so callbacks
        // run in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, right after createAllTables on a new file, and only forwards the event to
      // registered callbacks in registration order. It is not called when an existing file is
      // opened.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration, and prepares the connection before
      // any DAO work uses it.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection in the inherited mDatabase field, so the base-class
        // transaction and query helpers work on this connection.
        mDatabase = _db;
        // SQLite starts each connection with foreign key enforcement off. Turning it on here is
        // what makes the info_flow_record cascade and parent check take effect. It is set before
        // the callbacks run, so their writes are checked too.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection, so observers of the tables named in
        // createInvalidationTracker can be told about changes.
        internalInitInvalidationTracker(_db);
        // Callbacks get the connection only after foreign keys and the tracker are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations are applied.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the triggers the library uses to keep FTS tables in sync, so a migration can alter
        // tables without those triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is done after migrations; the structure check happens separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema with the one this code expects, one table at a time, and stops at
      // the first mismatch. For each table it builds the expected TableInfo from columns, foreign
      // keys and indices, reads the actual one from SQLite with TableInfo.read, and compares them
      // with equals. A false result carries a message with both descriptions and makes opening
      // fail. Any edit to createAllTables must therefore be mirrored here, column for column.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Map keys are column names, so the order of the puts and of the columns in the CREATE
        // statement does not matter; only names and per-column properties are compared. The
        // capacity argument matches the eight columns put here.
        final HashMap<String, TableInfo.Column> _columnsAdmonitorRecord = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, declared type, notNull, primary key position, default value
        // and origin. id is NOT NULL with position 1, the first and only primary key column, and
        // every other column passes 0. The declared type is compared by SQLite affinity, so
        // INTEGER must stay an integer-affinity type on both sides.
        _columnsAdmonitorRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmonitorRecord.put("monitor_url", new TableInfo.Column("monitor_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmonitorRecord.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true matches the NOT NULL in the CREATE statement. Dropping NOT NULL on one side
        // only would make validation fail on the next open.
        _columnsAdmonitorRecord.put("org_date", new TableInfo.Column("org_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmonitorRecord.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmonitorRecord.put("monitor_data", new TableInfo.Column("monitor_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmonitorRecord.put("monitor_uuid", new TableInfo.Column("monitor_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdmonitorRecord.put("report_flag", new TableInfo.Column("report_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the live table must have none either, so an index
        // added to the file by hand would make this table fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdmonitorRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdmonitorRecord = new HashSet<TableInfo.Index>(0);
        // The expected description of admonitor_record, built from the three collections above.
        final TableInfo _infoAdmonitorRecord = new TableInfo("admonitor_record", _columnsAdmonitorRecord, _foreignKeysAdmonitorRecord, _indicesAdmonitorRecord);
        // Reads the columns, foreign keys and indices of the real table. A table that does not
        // exist reads back with no columns and so never equals the expected info.
        final TableInfo _existingAdmonitorRecord = TableInfo.read(_db, "admonitor_record");
        // On the first difference the method returns at once, so later tables are not checked and
        // the message reports only this table.
        if (! _infoAdmonitorRecord.equals(_existingAdmonitorRecord)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions on separate lines to show which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "admonitor_record(com.huawei.feedskit.database.entities.AdMonitorRecord).\n"
                  + " Expected:\n" + _infoAdmonitorRecord + "\n"
                  + " Found:\n" + _existingAdmonitorRecord);
        }
        // app_ad_record expects five columns, with id as the sole primary key column and org_date
        // and last_date NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAppAdRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsAppAdRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAdRecord.put("report_id", new TableInfo.Column("report_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAdRecord.put("app_ad_data", new TableInfo.Column("app_ad_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAdRecord.put("org_date", new TableInfo.Column("org_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAdRecord.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppAdRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppAdRecord = new HashSet<TableInfo.Index>(1);
        // The index must match on name, uniqueness, column list and sort order:
        // index_app_ad_record_report_id, unique, on report_id ascending. Renaming the index in
        // createAllTables without changing it here breaks validation.
        _indicesAppAdRecord.add(new TableInfo.Index("index_app_ad_record_report_id", true, Arrays.asList("report_id"), Arrays.asList("ASC")));
        final TableInfo _infoAppAdRecord = new TableInfo("app_ad_record", _columnsAppAdRecord, _foreignKeysAppAdRecord, _indicesAppAdRecord);
        final TableInfo _existingAppAdRecord = TableInfo.read(_db, "app_ad_record");
        if (! _infoAppAdRecord.equals(_existingAppAdRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "app_ad_record(com.huawei.feedskit.database.entities.AppAdRecord).\n"
                  + " Expected:\n" + _infoAppAdRecord + "\n"
                  + " Found:\n" + _existingAppAdRecord);
        }
        // channel_record expects channel_id as the one TEXT column with notNull true, matching its
        // NOT NULL declaration.
        final HashMap<String, TableInfo.Column> _columnsChannelRecord = new HashMap<String, TableInfo.Column>(32);
        _columnsChannelRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true here mirrors TEXT NOT NULL in createAllTables; if only one side changes,
        // validation fails.
        _columnsChannelRecord.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("serial_number", new TableInfo.Column("serial_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("old_serial_number", new TableInfo.Column("old_serial_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("refresh_times", new TableInfo.Column("refresh_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("last_refresh_time", new TableInfo.Column("last_refresh_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("leave_time", new TableInfo.Column("leave_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("new_added", new TableInfo.Column("new_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("cpid", new TableInfo.Column("cpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("business", new TableInfo.Column("business", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("first_show", new TableInfo.Column("first_show", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("category_code", new TableInfo.Column("category_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("city_channel_id", new TableInfo.Column("city_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("city_type", new TableInfo.Column("city_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("powerby", new TableInfo.Column("powerby", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("pull_times", new TableInfo.Column("pull_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("load_times", new TableInfo.Column("load_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("try_times", new TableInfo.Column("try_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("channel_language", new TableInfo.Column("channel_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("page_number", new TableInfo.Column("page_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("lock_type", new TableInfo.Column("lock_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("channel_imp_mode", new TableInfo.Column("channel_imp_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("h5_channel_info", new TableInfo.Column("h5_channel_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRecord.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelRecord = new HashSet<TableInfo.Index>(1);
        // Expects the unique ascending index on channel_id that createAllTables builds.
        _indicesChannelRecord.add(new TableInfo.Index("index_channel_record_channel_id", true, Arrays.asList("channel_id"), Arrays.asList("ASC")));
        final TableInfo _infoChannelRecord = new TableInfo("channel_record", _columnsChannelRecord, _foreignKeysChannelRecord, _indicesChannelRecord);
        final TableInfo _existingChannelRecord = TableInfo.read(_db, "channel_record");
        if (! _infoChannelRecord.equals(_existingChannelRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_record(com.huawei.feedskit.database.entities.ChannelRecord).\n"
                  + " Expected:\n" + _infoChannelRecord + "\n"
                  + " Found:\n" + _existingChannelRecord);
        }
        // The info_flow_record map holds every column of the wide CREATE statement. Its capacity
        // argument is only a sizing hint for the HashMap.
        final HashMap<String, TableInfo.Column> _columnsInfoFlowRecord = new HashMap<String, TableInfo.Column>(126);
        _columnsInfoFlowRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("videoSize", new TableInfo.Column("videoSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("iconOfSource", new TableInfo.Column("iconOfSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("idx", new TableInfo.Column("idx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("channel_trace_info", new TableInfo.Column("channel_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("cp_id", new TableInfo.Column("cp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("real_cpid", new TableInfo.Column("real_cpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("cp_channel_id", new TableInfo.Column("cp_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("function_id", new TableInfo.Column("function_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("display_type", new TableInfo.Column("display_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("image_urls", new TableInfo.Column("image_urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("page_id", new TableInfo.Column("page_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("imp_id", new TableInfo.Column("imp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("real_date_utc", new TableInfo.Column("real_date_utc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("comment_url", new TableInfo.Column("comment_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("recommend", new TableInfo.Column("recommend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("up", new TableInfo.Column("up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("down", new TableInfo.Column("down", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // like is listed by its bare name: backquotes are SQL syntax only and are not part of the
        // column name that TableInfo.read returns.
        _columnsInfoFlowRecord.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("play_count", new TableInfo.Column("play_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("gallery_item_count", new TableInfo.Column("gallery_item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("card_id", new TableInfo.Column("card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("topic_type", new TableInfo.Column("topic_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("link_text", new TableInfo.Column("link_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("sub_title", new TableInfo.Column("sub_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("item_type", new TableInfo.Column("item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("is_del", new TableInfo.Column("is_del", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("order_flag", new TableInfo.Column("order_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("adMaterial", new TableInfo.Column("adMaterial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("subcat", new TableInfo.Column("subcat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("hwTopicImageUrls", new TableInfo.Column("hwTopicImageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("refreshNum", new TableInfo.Column("refreshNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("dislike_reasons", new TableInfo.Column("dislike_reasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("documents", new TableInfo.Column("documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("monitors", new TableInfo.Column("monitors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("traffic_trace_info", new TableInfo.Column("traffic_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("navigation_text", new TableInfo.Column("navigation_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("agreement_trace_info", new TableInfo.Column("agreement_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("delivery_mode", new TableInfo.Column("delivery_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("agreement_type", new TableInfo.Column("agreement_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("enable_up", new TableInfo.Column("enable_up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("inventory_info", new TableInfo.Column("inventory_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("replace_times", new TableInfo.Column("replace_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("layout_group", new TableInfo.Column("layout_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("ppsUniqueId", new TableInfo.Column("ppsUniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("opTagC", new TableInfo.Column("opTagC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("opTagStickC", new TableInfo.Column("opTagStickC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("opTagCode", new TableInfo.Column("opTagCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("opTagStickCode", new TableInfo.Column("opTagStickCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("titleHash", new TableInfo.Column("titleHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("logInfo", new TableInfo.Column("logInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("pipelineTraceInfo", new TableInfo.Column("pipelineTraceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("dislikeReasonCodes", new TableInfo.Column("dislikeReasonCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("cpCooperationMode", new TableInfo.Column("cpCooperationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("userTagInfo", new TableInfo.Column("userTagInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("docTagInfo", new TableInfo.Column("docTagInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("docTagCode", new TableInfo.Column("docTagCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("oriDoc", new TableInfo.Column("oriDoc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("newsDislikeMenu", new TableInfo.Column("newsDislikeMenu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("lp_page_configuration", new TableInfo.Column("lp_page_configuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("ca", new TableInfo.Column("ca", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("independent_sum", new TableInfo.Column("independent_sum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("page_number", new TableInfo.Column("page_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("section_info", new TableInfo.Column("section_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("show_section_title", new TableInfo.Column("show_section_title", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("show_section_color", new TableInfo.Column("show_section_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("show_ac_head", new TableInfo.Column("show_ac_head", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("acUuid", new TableInfo.Column("acUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("acInnerPos", new TableInfo.Column("acInnerPos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("docStyleId", new TableInfo.Column("docStyleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("upStatus", new TableInfo.Column("upStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("docExtInfo", new TableInfo.Column("docExtInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("carousel_card_count", new TableInfo.Column("carousel_card_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // extLink is expected as nullable TEXT, which is what allows rows that have no parent
        // extlink.
        _columnsInfoFlowRecord.put("extLink", new TableInfo.Column("extLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("book_detail_url", new TableInfo.Column("book_detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("opTagStyle", new TableInfo.Column("opTagStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("virtual_source", new TableInfo.Column("virtual_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("source_logo_cert_dtype", new TableInfo.Column("source_logo_cert_dtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("source_logo_cert_desc", new TableInfo.Column("source_logo_cert_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("pageType", new TableInfo.Column("pageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("videoPoster", new TableInfo.Column("videoPoster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("define_multi_links", new TableInfo.Column("define_multi_links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("equity_function_key", new TableInfo.Column("equity_function_key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("recommend_reason", new TableInfo.Column("recommend_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("related_query", new TableInfo.Column("related_query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("related_query_info_list", new TableInfo.Column("related_query_info_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("doc_query_provider", new TableInfo.Column("doc_query_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("is_need_related_query", new TableInfo.Column("is_need_related_query", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("bg_color", new TableInfo.Column("bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("ebook_info", new TableInfo.Column("ebook_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("disable_share", new TableInfo.Column("disable_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("video_preview_url", new TableInfo.Column("video_preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("cp_traffic_trace_info", new TableInfo.Column("cp_traffic_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("ori_subcat", new TableInfo.Column("ori_subcat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("doc2_query_trace_id", new TableInfo.Column("doc2_query_trace_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("summary_emoticons_icon_map", new TableInfo.Column("summary_emoticons_icon_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecord.put("card_logo_url", new TableInfo.Column("card_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The single foreign key expected on info_flow_record; no other table in this schema
        // declares one.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoFlowRecord = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns. So this reads: extLink references ext_uuid, deletes cascade, and
        // updates take no action. Changing the cascade rule in the CREATE statement needs the same
        // change here.
        _foreignKeysInfoFlowRecord.add(new TableInfo.ForeignKey("info_flow_record_extlink", "CASCADE", "NO ACTION", Arrays.asList("extLink"), Arrays.asList("ext_uuid")));
        // No index is expected on info_flow_record, so the extLink child column is unindexed. Each
        // cascade from a deleted extlink row therefore scans this table to find matching rows.
        final HashSet<TableInfo.Index> _indicesInfoFlowRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfoFlowRecord = new TableInfo("info_flow_record", _columnsInfoFlowRecord, _foreignKeysInfoFlowRecord, _indicesInfoFlowRecord);
        final TableInfo _existingInfoFlowRecord = TableInfo.read(_db, "info_flow_record");
        if (! _infoInfoFlowRecord.equals(_existingInfoFlowRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "info_flow_record(com.huawei.feedskit.database.entities.InfoFlowRecord).\n"
                  + " Expected:\n" + _infoInfoFlowRecord + "\n"
                  + " Found:\n" + _existingInfoFlowRecord);
        }
        // newsfeed_favorite expects luid as NOT NULL, url and parent_luid as nullable, and the two
        // unique indices that follow.
        final HashMap<String, TableInfo.Column> _columnsNewsfeedFavorite = new HashMap<String, TableInfo.Column>(14);
        _columnsNewsfeedFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("parent_luid", new TableInfo.Column("parent_luid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("is_directory", new TableInfo.Column("is_directory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // luid is the one TEXT column here with notNull true, in line with its NOT NULL
        // declaration and its unique index.
        _columnsNewsfeedFavorite.put("luid", new TableInfo.Column("luid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("last_modify", new TableInfo.Column("last_modify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedFavorite.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsfeedFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsfeedFavorite = new HashSet<TableInfo.Index>(2);
        // Both unique indices must be present with exactly these names and column orders.
        _indicesNewsfeedFavorite.add(new TableInfo.Index("index_newsfeed_favorite_luid", true, Arrays.asList("luid"), Arrays.asList("ASC")));
        // In the pair index, url comes before parent_luid; reversing the order on only one side
        // counts as a different index.
        _indicesNewsfeedFavorite.add(new TableInfo.Index("index_newsfeed_favorite_url_parent_luid", true, Arrays.asList("url", "parent_luid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoNewsfeedFavorite = new TableInfo("newsfeed_favorite", _columnsNewsfeedFavorite, _foreignKeysNewsfeedFavorite, _indicesNewsfeedFavorite);
        final TableInfo _existingNewsfeedFavorite = TableInfo.read(_db, "newsfeed_favorite");
        if (! _infoNewsfeedFavorite.equals(_existingNewsfeedFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "newsfeed_favorite(com.huawei.feedskit.database.entities.NewsfeedFavorite).\n"
                  + " Expected:\n" + _infoNewsfeedFavorite + "\n"
                  + " Found:\n" + _existingNewsfeedFavorite);
        }
        // app_download_ad expects ten columns and one unique index on uuid.
        final HashMap<String, TableInfo.Column> _columnsAppDownloadAd = new HashMap<String, TableInfo.Column>(10);
        _columnsAppDownloadAd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDownloadAd.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDownloadAd.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDownloadAd.put("is_apk_report", new TableInfo.Column("is_apk_report", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDownloadAd.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDownloadAd.put("sha256", new TableInfo.Column("sha256", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDownloadAd.put("secondUrl", new TableInfo.Column("secondUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDownloadAd.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDownloadAd.put("install_state", new TableInfo.Column("install_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDownloadAd.put("apk_download_success_time", new TableInfo.Column("apk_download_success_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppDownloadAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppDownloadAd = new HashSet<TableInfo.Index>(1);
        // The uuid index must be unique and ascending, as in createAllTables.
        _indicesAppDownloadAd.add(new TableInfo.Index("index_app_download_ad_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoAppDownloadAd = new TableInfo("app_download_ad", _columnsAppDownloadAd, _foreignKeysAppDownloadAd, _indicesAppDownloadAd);
        final TableInfo _existingAppDownloadAd = TableInfo.read(_db, "app_download_ad");
        if (! _infoAppDownloadAd.equals(_existingAppDownloadAd)) {
          return new RoomOpenHelper.ValidationResult(false, "app_download_ad(com.huawei.feedskit.database.entities.AppDownloadAdRecord).\n"
                  + " Expected:\n" + _infoAppDownloadAd + "\n"
                  + " Found:\n" + _existingAppDownloadAd);
        }
        // city_record is checked with the keyword column index listed by its bare name.
        final HashMap<String, TableInfo.Column> _columnsCityRecord = new HashMap<String, TableInfo.Column>(10);
        _columnsCityRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityRecord.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityRecord.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // index is a NOT NULL integer in both the CREATE statement and this expectation.
        _columnsCityRecord.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityRecord.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityRecord.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityRecord.put("refresh_times", new TableInfo.Column("refresh_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityRecord.put("last_refresh_time", new TableInfo.Column("last_refresh_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityRecord.put("cpid", new TableInfo.Column("cpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityRecord.put("last_cancel_subscriber_time", new TableInfo.Column("last_cancel_subscriber_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityRecord = new HashSet<TableInfo.Index>(1);
        // Column order in the composite index matters: channel_id first, then city_id, both
        // ascending.
        _indicesCityRecord.add(new TableInfo.Index("index_city_record_channel_id_city_id", true, Arrays.asList("channel_id", "city_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoCityRecord = new TableInfo("city_record", _columnsCityRecord, _foreignKeysCityRecord, _indicesCityRecord);
        final TableInfo _existingCityRecord = TableInfo.read(_db, "city_record");
        if (! _infoCityRecord.equals(_existingCityRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "city_record(com.huawei.feedskit.database.entities.CityRecord).\n"
                  + " Expected:\n" + _infoCityRecord + "\n"
                  + " Found:\n" + _existingCityRecord);
        }
        // newsfeed_v2_ad_record expects seven columns and a unique index on guid.
        final HashMap<String, TableInfo.Column> _columnsNewsfeedV2AdRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsNewsfeedV2AdRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedV2AdRecord.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedV2AdRecord.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedV2AdRecord.put("app_dl_info", new TableInfo.Column("app_dl_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedV2AdRecord.put("download_success_time", new TableInfo.Column("download_success_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedV2AdRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsfeedV2AdRecord.put("is_report", new TableInfo.Column("is_report", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsfeedV2AdRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsfeedV2AdRecord = new HashSet<TableInfo.Index>(1);
        // Expects the unique ascending index on guid; its name must match the CREATE INDEX
        // statement exactly.
        _indicesNewsfeedV2AdRecord.add(new TableInfo.Index("index_newsfeed_v2_ad_record_guid", true, Arrays.asList("guid"), Arrays.asList("ASC")));
        final TableInfo _infoNewsfeedV2AdRecord = new TableInfo("newsfeed_v2_ad_record", _columnsNewsfeedV2AdRecord, _foreignKeysNewsfeedV2AdRecord, _indicesNewsfeedV2AdRecord);
        final TableInfo _existingNewsfeedV2AdRecord = TableInfo.read(_db, "newsfeed_v2_ad_record");
        if (! _infoNewsfeedV2AdRecord.equals(_existingNewsfeedV2AdRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "newsfeed_v2_ad_record(com.huawei.feedskit.database.entities.NewsFeedV2AdRecord).\n"
                  + " Expected:\n" + _infoNewsfeedV2AdRecord + "\n"
                  + " Found:\n" + _existingNewsfeedV2AdRecord);
        }
        // event_ad_record expects four columns.
        final HashMap<String, TableInfo.Column> _columnsEventAdRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsEventAdRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAdRecord.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAdRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAdRecord.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventAdRecord = new HashSet<TableInfo.ForeignKey>(0);
        // The empty index set means event_ad_record must carry no index, matching its CREATE
        // statement.
        final HashSet<TableInfo.Index> _indicesEventAdRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventAdRecord = new TableInfo("event_ad_record", _columnsEventAdRecord, _foreignKeysEventAdRecord, _indicesEventAdRecord);
        final TableInfo _existingEventAdRecord = TableInfo.read(_db, "event_ad_record");
        if (! _infoEventAdRecord.equals(_existingEventAdRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "event_ad_record(com.huawei.feedskit.database.entities.EventAdRecord).\n"
                  + " Expected:\n" + _infoEventAdRecord + "\n"
                  + " Found:\n" + _existingEventAdRecord);
        }
        // The carousel map repeats the info_flow_record columns and properties one for one.
        final HashMap<String, TableInfo.Column> _columnsInfoFlowRecordCarousel = new HashMap<String, TableInfo.Column>(126);
        _columnsInfoFlowRecordCarousel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("videoSize", new TableInfo.Column("videoSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("iconOfSource", new TableInfo.Column("iconOfSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("idx", new TableInfo.Column("idx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("channel_trace_info", new TableInfo.Column("channel_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("cp_id", new TableInfo.Column("cp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("real_cpid", new TableInfo.Column("real_cpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("cp_channel_id", new TableInfo.Column("cp_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("function_id", new TableInfo.Column("function_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("display_type", new TableInfo.Column("display_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("image_urls", new TableInfo.Column("image_urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("page_id", new TableInfo.Column("page_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("imp_id", new TableInfo.Column("imp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("real_date_utc", new TableInfo.Column("real_date_utc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("comment_url", new TableInfo.Column("comment_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("recommend", new TableInfo.Column("recommend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("up", new TableInfo.Column("up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("down", new TableInfo.Column("down", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("play_count", new TableInfo.Column("play_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("gallery_item_count", new TableInfo.Column("gallery_item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("card_id", new TableInfo.Column("card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("topic_type", new TableInfo.Column("topic_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("link_text", new TableInfo.Column("link_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("sub_title", new TableInfo.Column("sub_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("item_type", new TableInfo.Column("item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("is_del", new TableInfo.Column("is_del", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("order_flag", new TableInfo.Column("order_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("adMaterial", new TableInfo.Column("adMaterial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("subcat", new TableInfo.Column("subcat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("hwTopicImageUrls", new TableInfo.Column("hwTopicImageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("refreshNum", new TableInfo.Column("refreshNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("dislike_reasons", new TableInfo.Column("dislike_reasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("documents", new TableInfo.Column("documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("monitors", new TableInfo.Column("monitors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("traffic_trace_info", new TableInfo.Column("traffic_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("navigation_text", new TableInfo.Column("navigation_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("agreement_trace_info", new TableInfo.Column("agreement_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("delivery_mode", new TableInfo.Column("delivery_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("agreement_type", new TableInfo.Column("agreement_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("enable_up", new TableInfo.Column("enable_up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("inventory_info", new TableInfo.Column("inventory_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("replace_times", new TableInfo.Column("replace_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("layout_group", new TableInfo.Column("layout_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("ppsUniqueId", new TableInfo.Column("ppsUniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("opTagC", new TableInfo.Column("opTagC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("opTagStickC", new TableInfo.Column("opTagStickC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("opTagCode", new TableInfo.Column("opTagCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("opTagStickCode", new TableInfo.Column("opTagStickCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("titleHash", new TableInfo.Column("titleHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("logInfo", new TableInfo.Column("logInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("pipelineTraceInfo", new TableInfo.Column("pipelineTraceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("dislikeReasonCodes", new TableInfo.Column("dislikeReasonCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("cpCooperationMode", new TableInfo.Column("cpCooperationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("userTagInfo", new TableInfo.Column("userTagInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("docTagInfo", new TableInfo.Column("docTagInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("docTagCode", new TableInfo.Column("docTagCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("oriDoc", new TableInfo.Column("oriDoc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("newsDislikeMenu", new TableInfo.Column("newsDislikeMenu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("lp_page_configuration", new TableInfo.Column("lp_page_configuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("ca", new TableInfo.Column("ca", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("independent_sum", new TableInfo.Column("independent_sum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("page_number", new TableInfo.Column("page_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("section_info", new TableInfo.Column("section_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("show_section_title", new TableInfo.Column("show_section_title", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("show_section_color", new TableInfo.Column("show_section_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("show_ac_head", new TableInfo.Column("show_ac_head", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("acUuid", new TableInfo.Column("acUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("acInnerPos", new TableInfo.Column("acInnerPos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("docStyleId", new TableInfo.Column("docStyleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("upStatus", new TableInfo.Column("upStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("docExtInfo", new TableInfo.Column("docExtInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("carousel_card_count", new TableInfo.Column("carousel_card_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("extLink", new TableInfo.Column("extLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("book_detail_url", new TableInfo.Column("book_detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("opTagStyle", new TableInfo.Column("opTagStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("virtual_source", new TableInfo.Column("virtual_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("source_logo_cert_dtype", new TableInfo.Column("source_logo_cert_dtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("source_logo_cert_desc", new TableInfo.Column("source_logo_cert_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("pageType", new TableInfo.Column("pageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("videoPoster", new TableInfo.Column("videoPoster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("define_multi_links", new TableInfo.Column("define_multi_links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("equity_function_key", new TableInfo.Column("equity_function_key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("recommend_reason", new TableInfo.Column("recommend_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("related_query", new TableInfo.Column("related_query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("related_query_info_list", new TableInfo.Column("related_query_info_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("doc_query_provider", new TableInfo.Column("doc_query_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("is_need_related_query", new TableInfo.Column("is_need_related_query", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("bg_color", new TableInfo.Column("bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("ebook_info", new TableInfo.Column("ebook_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("disable_share", new TableInfo.Column("disable_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("video_preview_url", new TableInfo.Column("video_preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("cp_traffic_trace_info", new TableInfo.Column("cp_traffic_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("ori_subcat", new TableInfo.Column("ori_subcat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("doc2_query_trace_id", new TableInfo.Column("doc2_query_trace_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("summary_emoticons_icon_map", new TableInfo.Column("summary_emoticons_icon_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordCarousel.put("card_logo_url", new TableInfo.Column("card_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign key set means that adding a foreign key to the carousel CREATE
        // statement alone would start failing validation here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoFlowRecordCarousel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfoFlowRecordCarousel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfoFlowRecordCarousel = new TableInfo("info_flow_record_carousel", _columnsInfoFlowRecordCarousel, _foreignKeysInfoFlowRecordCarousel, _indicesInfoFlowRecordCarousel);
        final TableInfo _existingInfoFlowRecordCarousel = TableInfo.read(_db, "info_flow_record_carousel");
        if (! _infoInfoFlowRecordCarousel.equals(_existingInfoFlowRecordCarousel)) {
          return new RoomOpenHelper.ValidationResult(false, "info_flow_record_carousel(com.huawei.feedskit.database.entities.InfoFlowCarouselRecord).\n"
                  + " Expected:\n" + _infoInfoFlowRecordCarousel + "\n"
                  + " Found:\n" + _existingInfoFlowRecordCarousel);
        }
        // The extlink block is keyed by ext_id, and every column name carries the ext_ prefix.
        final HashMap<String, TableInfo.Column> _columnsInfoFlowRecordExtlink = new HashMap<String, TableInfo.Column>(107);
        // ext_id takes primary key position 1, playing the part that id plays in the other tables.
        _columnsInfoFlowRecordExtlink.put("ext_id", new TableInfo.Column("ext_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_videoSize", new TableInfo.Column("ext_videoSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_iconOfSource", new TableInfo.Column("ext_iconOfSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_videoUrl", new TableInfo.Column("ext_videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_idx", new TableInfo.Column("ext_idx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_channel_id", new TableInfo.Column("ext_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_channel_trace_info", new TableInfo.Column("ext_channel_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_cp_id", new TableInfo.Column("ext_cp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_real_cpid", new TableInfo.Column("ext_real_cpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_cp_channel_id", new TableInfo.Column("ext_cp_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_function_id", new TableInfo.Column("ext_function_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_card_type", new TableInfo.Column("ext_card_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_display_type", new TableInfo.Column("ext_display_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_image", new TableInfo.Column("ext_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_image_urls", new TableInfo.Column("ext_image_urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_doc_id", new TableInfo.Column("ext_doc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_page_id", new TableInfo.Column("ext_page_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_imp_id", new TableInfo.Column("ext_imp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_title", new TableInfo.Column("ext_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_date", new TableInfo.Column("ext_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_real_date_utc", new TableInfo.Column("ext_real_date_utc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_url", new TableInfo.Column("ext_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_source", new TableInfo.Column("ext_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_sourceId", new TableInfo.Column("ext_sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_comment_url", new TableInfo.Column("ext_comment_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_tags", new TableInfo.Column("ext_tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_recommend", new TableInfo.Column("ext_recommend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_up", new TableInfo.Column("ext_up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_down", new TableInfo.Column("ext_down", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_like", new TableInfo.Column("ext_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_comment_count", new TableInfo.Column("ext_comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_category", new TableInfo.Column("ext_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_duration", new TableInfo.Column("ext_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_play_count", new TableInfo.Column("ext_play_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_summary", new TableInfo.Column("ext_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_height", new TableInfo.Column("ext_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_width", new TableInfo.Column("ext_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_gallery_item_count", new TableInfo.Column("ext_gallery_item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_card_id", new TableInfo.Column("ext_card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_score", new TableInfo.Column("ext_score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_topic_type", new TableInfo.Column("ext_topic_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_link_text", new TableInfo.Column("ext_link_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_link_url", new TableInfo.Column("ext_link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_sub_title", new TableInfo.Column("ext_sub_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_item_type", new TableInfo.Column("ext_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_is_del", new TableInfo.Column("ext_is_del", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_order_flag", new TableInfo.Column("ext_order_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_read", new TableInfo.Column("ext_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_adMaterial", new TableInfo.Column("ext_adMaterial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_subcat", new TableInfo.Column("ext_subcat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_hwTopicImageUrls", new TableInfo.Column("ext_hwTopicImageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ext_uuid is nullable here even though it is the foreign key parent. Its uniqueness comes
        // from the index expected below, not from the column.
        _columnsInfoFlowRecordExtlink.put("ext_uuid", new TableInfo.Column("ext_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_expire_time", new TableInfo.Column("ext_expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_refreshNum", new TableInfo.Column("ext_refreshNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_position", new TableInfo.Column("ext_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_dislike_reasons", new TableInfo.Column("ext_dislike_reasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_documents", new TableInfo.Column("ext_documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_language", new TableInfo.Column("ext_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_source_logo_cert_dtype", new TableInfo.Column("ext_source_logo_cert_dtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_source_logo_cert_desc", new TableInfo.Column("ext_source_logo_cert_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_pageType", new TableInfo.Column("ext_pageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_videoPoster", new TableInfo.Column("ext_videoPoster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_monitors", new TableInfo.Column("ext_monitors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_traffic_trace_info", new TableInfo.Column("ext_traffic_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_navigation_text", new TableInfo.Column("ext_navigation_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_agreement_trace_info", new TableInfo.Column("ext_agreement_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_delivery_mode", new TableInfo.Column("ext_delivery_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_agreement_type", new TableInfo.Column("ext_agreement_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_enable_up", new TableInfo.Column("ext_enable_up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_inventory_info", new TableInfo.Column("ext_inventory_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_cp_traffic_trace_info", new TableInfo.Column("ext_cp_traffic_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_opTagC", new TableInfo.Column("ext_opTagC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_opTagStickC", new TableInfo.Column("ext_opTagStickC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_opTagCode", new TableInfo.Column("ext_opTagCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_opTagStickCode", new TableInfo.Column("ext_opTagStickCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_titleHash", new TableInfo.Column("ext_titleHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_logInfo", new TableInfo.Column("ext_logInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_pipelineTraceInfo", new TableInfo.Column("ext_pipelineTraceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_dislikeReasonCodes", new TableInfo.Column("ext_dislikeReasonCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_city_id", new TableInfo.Column("ext_city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_cpCooperationMode", new TableInfo.Column("ext_cpCooperationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_userTagInfo", new TableInfo.Column("ext_userTagInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_docTagInfo", new TableInfo.Column("ext_docTagInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_docTagCode", new TableInfo.Column("ext_docTagCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_oriDoc", new TableInfo.Column("ext_oriDoc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_newsDislikeMenu", new TableInfo.Column("ext_newsDislikeMenu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_lp_page_configuration", new TableInfo.Column("ext_lp_page_configuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_ca", new TableInfo.Column("ext_ca", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_independent_sum", new TableInfo.Column("ext_independent_sum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_page_number", new TableInfo.Column("ext_page_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_section_info", new TableInfo.Column("ext_section_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_show_section_title", new TableInfo.Column("ext_show_section_title", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_show_section_color", new TableInfo.Column("ext_show_section_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_show_ac_head", new TableInfo.Column("ext_show_ac_head", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_acUuid", new TableInfo.Column("ext_acUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_acInnerPos", new TableInfo.Column("ext_acInnerPos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_docStyleId", new TableInfo.Column("ext_docStyleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_productName", new TableInfo.Column("ext_productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_upStatus", new TableInfo.Column("ext_upStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_docExtInfo", new TableInfo.Column("ext_docExtInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_carousel_card_count", new TableInfo.Column("ext_carousel_card_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_define_multi_links", new TableInfo.Column("ext_define_multi_links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_book_detail_url", new TableInfo.Column("ext_book_detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_opTagStyle", new TableInfo.Column("ext_opTagStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_virtual_source", new TableInfo.Column("ext_virtual_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_record_type", new TableInfo.Column("ext_record_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordExtlink.put("ext_equity_function_key", new TableInfo.Column("ext_equity_function_key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoFlowRecordExtlink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfoFlowRecordExtlink = new HashSet<TableInfo.Index>(1);
        // Expects the unique ascending index on ext_uuid, which the info_flow_record foreign key
        // depends on.
        _indicesInfoFlowRecordExtlink.add(new TableInfo.Index("index_info_flow_record_extlink_ext_uuid", true, Arrays.asList("ext_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoInfoFlowRecordExtlink = new TableInfo("info_flow_record_extlink", _columnsInfoFlowRecordExtlink, _foreignKeysInfoFlowRecordExtlink, _indicesInfoFlowRecordExtlink);
        final TableInfo _existingInfoFlowRecordExtlink = TableInfo.read(_db, "info_flow_record_extlink");
        if (! _infoInfoFlowRecordExtlink.equals(_existingInfoFlowRecordExtlink)) {
          return new RoomOpenHelper.ValidationResult(false, "info_flow_record_extlink(com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord).\n"
                  + " Expected:\n" + _infoInfoFlowRecordExtlink + "\n"
                  + " Found:\n" + _existingInfoFlowRecordExtlink);
        }
        // agd_report_task_record expects six columns.
        final HashMap<String, TableInfo.Column> _columnsAgdReportTaskRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsAgdReportTaskRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdReportTaskRecord.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdReportTaskRecord.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdReportTaskRecord.put("report_status", new TableInfo.Column("report_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdReportTaskRecord.put("click_from", new TableInfo.Column("click_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdReportTaskRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgdReportTaskRecord = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected, matching the bare CREATE TABLE for this task table.
        final HashSet<TableInfo.Index> _indicesAgdReportTaskRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgdReportTaskRecord = new TableInfo("agd_report_task_record", _columnsAgdReportTaskRecord, _foreignKeysAgdReportTaskRecord, _indicesAgdReportTaskRecord);
        final TableInfo _existingAgdReportTaskRecord = TableInfo.read(_db, "agd_report_task_record");
        if (! _infoAgdReportTaskRecord.equals(_existingAgdReportTaskRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "agd_report_task_record(com.huawei.feedskit.database.entities.AgdReportTaskRecord).\n"
                  + " Expected:\n" + _infoAgdReportTaskRecord + "\n"
                  + " Found:\n" + _existingAgdReportTaskRecord);
        }
        // source_record expects fifteen columns, every name with the sr_ prefix.
        final HashMap<String, TableInfo.Column> _columnsSourceRecord = new HashMap<String, TableInfo.Column>(15);
        // The primary key column is sr_idx at position 1.
        _columnsSourceRecord.put("sr_idx", new TableInfo.Column("sr_idx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_channel_id", new TableInfo.Column("sr_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_id", new TableInfo.Column("sr_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_name", new TableInfo.Column("sr_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_logo_a", new TableInfo.Column("sr_logo_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_follow_status", new TableInfo.Column("sr_follow_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_url", new TableInfo.Column("sr_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_background_image", new TableInfo.Column("sr_background_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_de_sc", new TableInfo.Column("sr_de_sc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_hp_tab_config", new TableInfo.Column("sr_hp_tab_config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_show_tab", new TableInfo.Column("sr_show_tab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_statistics", new TableInfo.Column("sr_statistics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_certification_infos", new TableInfo.Column("sr_certification_infos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_page_info", new TableInfo.Column("sr_page_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRecord.put("sr_type", new TableInfo.Column("sr_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSourceRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSourceRecord = new HashSet<TableInfo.Index>(1);
        // The composite unique index lists sr_channel_id before sr_id.
        _indicesSourceRecord.add(new TableInfo.Index("index_source_record_sr_channel_id_sr_id", true, Arrays.asList("sr_channel_id", "sr_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSourceRecord = new TableInfo("source_record", _columnsSourceRecord, _foreignKeysSourceRecord, _indicesSourceRecord);
        final TableInfo _existingSourceRecord = TableInfo.read(_db, "source_record");
        if (! _infoSourceRecord.equals(_existingSourceRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "source_record(com.huawei.feedskit.database.entities.SourceRecord).\n"
                  + " Expected:\n" + _infoSourceRecord + "\n"
                  + " Found:\n" + _existingSourceRecord);
        }
        // popularity and has_widget_show are put first, but put order is irrelevant because
        // columns are matched by name.
        final HashMap<String, TableInfo.Column> _columnsInfoFlowRecordHotlist = new HashMap<String, TableInfo.Column>(128);
        _columnsInfoFlowRecordHotlist.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("has_widget_show", new TableInfo.Column("has_widget_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id keeps primary key position 1 even though it is the third column in the CREATE
        // statement: the position counts places within the key, not within the table.
        _columnsInfoFlowRecordHotlist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("videoSize", new TableInfo.Column("videoSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("iconOfSource", new TableInfo.Column("iconOfSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("idx", new TableInfo.Column("idx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("channel_trace_info", new TableInfo.Column("channel_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("cp_id", new TableInfo.Column("cp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("real_cpid", new TableInfo.Column("real_cpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("cp_channel_id", new TableInfo.Column("cp_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("function_id", new TableInfo.Column("function_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("display_type", new TableInfo.Column("display_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("image_urls", new TableInfo.Column("image_urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("page_id", new TableInfo.Column("page_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("imp_id", new TableInfo.Column("imp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("real_date_utc", new TableInfo.Column("real_date_utc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("comment_url", new TableInfo.Column("comment_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("recommend", new TableInfo.Column("recommend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("up", new TableInfo.Column("up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("down", new TableInfo.Column("down", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("play_count", new TableInfo.Column("play_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("gallery_item_count", new TableInfo.Column("gallery_item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("card_id", new TableInfo.Column("card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("topic_type", new TableInfo.Column("topic_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("link_text", new TableInfo.Column("link_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("sub_title", new TableInfo.Column("sub_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("item_type", new TableInfo.Column("item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("is_del", new TableInfo.Column("is_del", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("order_flag", new TableInfo.Column("order_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("adMaterial", new TableInfo.Column("adMaterial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("subcat", new TableInfo.Column("subcat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("hwTopicImageUrls", new TableInfo.Column("hwTopicImageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("refreshNum", new TableInfo.Column("refreshNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("dislike_reasons", new TableInfo.Column("dislike_reasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("documents", new TableInfo.Column("documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("monitors", new TableInfo.Column("monitors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("traffic_trace_info", new TableInfo.Column("traffic_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("navigation_text", new TableInfo.Column("navigation_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("agreement_trace_info", new TableInfo.Column("agreement_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("delivery_mode", new TableInfo.Column("delivery_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("agreement_type", new TableInfo.Column("agreement_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("enable_up", new TableInfo.Column("enable_up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("inventory_info", new TableInfo.Column("inventory_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("replace_times", new TableInfo.Column("replace_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("layout_group", new TableInfo.Column("layout_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("ppsUniqueId", new TableInfo.Column("ppsUniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("opTagC", new TableInfo.Column("opTagC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("opTagStickC", new TableInfo.Column("opTagStickC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("opTagCode", new TableInfo.Column("opTagCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("opTagStickCode", new TableInfo.Column("opTagStickCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("titleHash", new TableInfo.Column("titleHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("logInfo", new TableInfo.Column("logInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("pipelineTraceInfo", new TableInfo.Column("pipelineTraceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("dislikeReasonCodes", new TableInfo.Column("dislikeReasonCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("cpCooperationMode", new TableInfo.Column("cpCooperationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("userTagInfo", new TableInfo.Column("userTagInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("docTagInfo", new TableInfo.Column("docTagInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("docTagCode", new TableInfo.Column("docTagCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("oriDoc", new TableInfo.Column("oriDoc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("newsDislikeMenu", new TableInfo.Column("newsDislikeMenu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("lp_page_configuration", new TableInfo.Column("lp_page_configuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("ca", new TableInfo.Column("ca", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("independent_sum", new TableInfo.Column("independent_sum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("page_number", new TableInfo.Column("page_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("section_info", new TableInfo.Column("section_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("show_section_title", new TableInfo.Column("show_section_title", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("show_section_color", new TableInfo.Column("show_section_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("show_ac_head", new TableInfo.Column("show_ac_head", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("acUuid", new TableInfo.Column("acUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("acInnerPos", new TableInfo.Column("acInnerPos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("docStyleId", new TableInfo.Column("docStyleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("upStatus", new TableInfo.Column("upStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("docExtInfo", new TableInfo.Column("docExtInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("carousel_card_count", new TableInfo.Column("carousel_card_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("extLink", new TableInfo.Column("extLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("book_detail_url", new TableInfo.Column("book_detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("opTagStyle", new TableInfo.Column("opTagStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("virtual_source", new TableInfo.Column("virtual_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("source_logo_cert_dtype", new TableInfo.Column("source_logo_cert_dtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("source_logo_cert_desc", new TableInfo.Column("source_logo_cert_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("pageType", new TableInfo.Column("pageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("videoPoster", new TableInfo.Column("videoPoster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("define_multi_links", new TableInfo.Column("define_multi_links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("equity_function_key", new TableInfo.Column("equity_function_key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("recommend_reason", new TableInfo.Column("recommend_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("related_query", new TableInfo.Column("related_query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("related_query_info_list", new TableInfo.Column("related_query_info_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("doc_query_provider", new TableInfo.Column("doc_query_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("is_need_related_query", new TableInfo.Column("is_need_related_query", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("bg_color", new TableInfo.Column("bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("ebook_info", new TableInfo.Column("ebook_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("disable_share", new TableInfo.Column("disable_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("video_preview_url", new TableInfo.Column("video_preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("cp_traffic_trace_info", new TableInfo.Column("cp_traffic_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("ori_subcat", new TableInfo.Column("ori_subcat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("doc2_query_trace_id", new TableInfo.Column("doc2_query_trace_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("summary_emoticons_icon_map", new TableInfo.Column("summary_emoticons_icon_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowRecordHotlist.put("card_logo_url", new TableInfo.Column("card_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key is expected on the hotlist table, even though it has an extLink column.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoFlowRecordHotlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfoFlowRecordHotlist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfoFlowRecordHotlist = new TableInfo("info_flow_record_hotlist", _columnsInfoFlowRecordHotlist, _foreignKeysInfoFlowRecordHotlist, _indicesInfoFlowRecordHotlist);
        final TableInfo _existingInfoFlowRecordHotlist = TableInfo.read(_db, "info_flow_record_hotlist");
        if (! _infoInfoFlowRecordHotlist.equals(_existingInfoFlowRecordHotlist)) {
          return new RoomOpenHelper.ValidationResult(false, "info_flow_record_hotlist(com.huawei.feedskit.database.entities.InfoFlowHotListRecord).\n"
                  + " Expected:\n" + _infoInfoFlowRecordHotlist + "\n"
                  + " Found:\n" + _existingInfoFlowRecordHotlist);
        }
        // third_party_hotlist expects fifteen columns.
        final HashMap<String, TableInfo.Column> _columnsThirdPartyHotlist = new HashMap<String, TableInfo.Column>(15);
        _columnsThirdPartyHotlist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // source is an INTEGER here, unlike the TEXT source column of the info-flow tables.
        _columnsThirdPartyHotlist.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // order is a NOT NULL integer, named without backquotes in the map.
        _columnsThirdPartyHotlist.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("iconTag", new TableInfo.Column("iconTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("appUrl", new TableInfo.Column("appUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("fastAppUrl", new TableInfo.Column("fastAppUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("hotListId", new TableInfo.Column("hotListId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("hotListUd", new TableInfo.Column("hotListUd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("trafficTraceInfo", new TableInfo.Column("trafficTraceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("zalneLixLabel", new TableInfo.Column("zalneLixLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyHotlist.put("h5LinkMode", new TableInfo.Column("h5LinkMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThirdPartyHotlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThirdPartyHotlist = new HashSet<TableInfo.Index>(1);
        // The false argument marks the index non-unique and must match the plain CREATE INDEX in
        // createAllTables. Turning that statement into CREATE UNIQUE INDEX alone would fail
        // validation.
        _indicesThirdPartyHotlist.add(new TableInfo.Index("index_third_party_hotlist_type_popularity_order", false, Arrays.asList("type", "popularity", "order"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoThirdPartyHotlist = new TableInfo("third_party_hotlist", _columnsThirdPartyHotlist, _foreignKeysThirdPartyHotlist, _indicesThirdPartyHotlist);
        final TableInfo _existingThirdPartyHotlist = TableInfo.read(_db, "third_party_hotlist");
        if (! _infoThirdPartyHotlist.equals(_existingThirdPartyHotlist)) {
          return new RoomOpenHelper.ValidationResult(false, "third_party_hotlist(com.huawei.feedskit.database.entities.ThirdPartyHotListRecord).\n"
                  + " Expected:\n" + _infoThirdPartyHotlist + "\n"
                  + " Found:\n" + _existingThirdPartyHotlist);
        }
        // block_index_record expects fourteen columns.
        final HashMap<String, TableInfo.Column> _columnsBlockIndexRecord = new HashMap<String, TableInfo.Column>(14);
        _columnsBlockIndexRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("block_type", new TableInfo.Column("block_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("block_id", new TableInfo.Column("block_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("block_ud", new TableInfo.Column("block_ud", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("card_id", new TableInfo.Column("card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("block_seq", new TableInfo.Column("block_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("order_seq", new TableInfo.Column("order_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("card_seq", new TableInfo.Column("card_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("block_config", new TableInfo.Column("block_config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockIndexRecord.put("layout_group", new TableInfo.Column("layout_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockIndexRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockIndexRecord = new HashSet<TableInfo.Index>(1);
        // A non-unique composite index, block_type then block_id, both ascending.
        _indicesBlockIndexRecord.add(new TableInfo.Index("index_block_index_record_block_type_block_id", false, Arrays.asList("block_type", "block_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBlockIndexRecord = new TableInfo("block_index_record", _columnsBlockIndexRecord, _foreignKeysBlockIndexRecord, _indicesBlockIndexRecord);
        final TableInfo _existingBlockIndexRecord = TableInfo.read(_db, "block_index_record");
        if (! _infoBlockIndexRecord.equals(_existingBlockIndexRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "block_index_record(com.huawei.feedskit.database.entities.BlockIndexRecord).\n"
                  + " Expected:\n" + _infoBlockIndexRecord + "\n"
                  + " Found:\n" + _existingBlockIndexRecord);
        }
        // local_channel_record expects eleven columns.
        final HashMap<String, TableInfo.Column> _columnsLocalChannelRecord = new HashMap<String, TableInfo.Column>(11);
        _columnsLocalChannelRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelRecord.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelRecord.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelRecord.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelRecord.put("region_channel_id", new TableInfo.Column("region_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelRecord.put("parent_region_channel_id", new TableInfo.Column("parent_region_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelRecord.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // channel_display_level is NOT NULL, which is why it can never exempt a row from the
        // three-column unique index.
        _columnsLocalChannelRecord.put("channel_display_level", new TableInfo.Column("channel_display_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelRecord.put("refresh_times", new TableInfo.Column("refresh_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelRecord.put("last_refresh_time", new TableInfo.Column("last_refresh_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelRecord.put("last_cancel_subscriber_time", new TableInfo.Column("last_cancel_subscriber_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalChannelRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalChannelRecord = new HashSet<TableInfo.Index>(1);
        // The unique index lists channel_id, city_id, channel_display_level, an order that differs
        // from the order of the columns in the table. The CREATE INDEX and this list must keep the
        // same order.
        _indicesLocalChannelRecord.add(new TableInfo.Index("index_local_channel_record_channel_id_city_id_channel_display_level", true, Arrays.asList("channel_id", "city_id", "channel_display_level"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoLocalChannelRecord = new TableInfo("local_channel_record", _columnsLocalChannelRecord, _foreignKeysLocalChannelRecord, _indicesLocalChannelRecord);
        final TableInfo _existingLocalChannelRecord = TableInfo.read(_db, "local_channel_record");
        if (! _infoLocalChannelRecord.equals(_existingLocalChannelRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "local_channel_record(com.huawei.feedskit.database.entities.LocalChannelRecord).\n"
                  + " Expected:\n" + _infoLocalChannelRecord + "\n"
                  + " Found:\n" + _existingLocalChannelRecord);
        }
        // info_flow_data_record expects four columns.
        final HashMap<String, TableInfo.Column> _columnsInfoFlowDataRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsInfoFlowDataRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowDataRecord.put("block_type", new TableInfo.Column("block_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowDataRecord.put("block_uuid", new TableInfo.Column("block_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoFlowDataRecord.put("card_data", new TableInfo.Column("card_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoFlowDataRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfoFlowDataRecord = new HashSet<TableInfo.Index>(1);
        // A non-unique index on block_uuid, matching the plain CREATE INDEX.
        _indicesInfoFlowDataRecord.add(new TableInfo.Index("index_info_flow_data_record_block_uuid", false, Arrays.asList("block_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoInfoFlowDataRecord = new TableInfo("info_flow_data_record", _columnsInfoFlowDataRecord, _foreignKeysInfoFlowDataRecord, _indicesInfoFlowDataRecord);
        final TableInfo _existingInfoFlowDataRecord = TableInfo.read(_db, "info_flow_data_record");
        if (! _infoInfoFlowDataRecord.equals(_existingInfoFlowDataRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "info_flow_data_record(com.huawei.feedskit.database.entities.InfoFlowDataRecord).\n"
                  + " Expected:\n" + _infoInfoFlowDataRecord + "\n"
                  + " Found:\n" + _existingInfoFlowDataRecord);
        }
        // Reached only when all eighteen tables matched; a valid result with no message lets the
        // open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7120e13de1cd168ec98febbd21c13820", "1f9f7264eb27e8a5ea9e5572e994babe");
    // The file name comes from the configuration, and a null name gives an in-memory database. The
    // callback is the RoomOpenHelper built above, so every create, upgrade and open goes through
    // its delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper; this
    // class never opens the file itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the eighteen tables with the invalidation tracker, so observers of a table learn
  // when writes touch it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views to map onto
    // base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names here must match those in createAllTables exactly. A table left out of this list
    // would never notify its observers of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "admonitor_record","app_ad_record","channel_record","info_flow_record","newsfeed_favorite","app_download_ad","city_record","newsfeed_v2_ad_record","event_ad_record","info_flow_record_carousel","info_flow_record_extlink","agd_report_task_record","source_record","info_flow_record_hotlist","third_party_hotlist","block_index_record","local_channel_record","info_flow_data_record");
  }

  // Deletes every row from every table in one transaction while keeping the schema, then
  // checkpoints the write-ahead log and compacts the file. Rows are deleted rather than tables
  // dropped, so AUTOINCREMENT counters survive: if the largest admonitor_record id was 40, the
  // next insert after clearing gets 41. Cached DAO objects stay valid and are reused.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can block for a long time.
    super.assertNotMainThread();
    // Opening the writable database here may itself run creation, migration and validation if
    // nothing has opened it yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Chooses between two ways of stopping foreign key checks from failing midway: deferred checks
    // on API 21 and above, enforcement switched off below it. On API 19, for example, the flag is
    // false, so foreign_keys is turned off before the transaction and back on in finally.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Uses the inherited beginTransaction rather than the raw connection, which also keeps the
      // invalidation tracker in step with the deletes.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys postpones foreign key checks until commit and resets itself when the
        // transaction ends. It therefore has to be set inside the transaction and needs no undo.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The delete order does not matter while checks are deferred or off, because by commit every
      // table is empty and no row can be orphaned.
      _db.execSQL("DELETE FROM `admonitor_record`");
      _db.execSQL("DELETE FROM `app_ad_record`");
      _db.execSQL("DELETE FROM `channel_record`");
      // info_flow_record is emptied before its parent table, so the later delete from
      // info_flow_record_extlink finds no child rows left to cascade into.
      _db.execSQL("DELETE FROM `info_flow_record`");
      _db.execSQL("DELETE FROM `newsfeed_favorite`");
      _db.execSQL("DELETE FROM `app_download_ad`");
      _db.execSQL("DELETE FROM `city_record`");
      _db.execSQL("DELETE FROM `newsfeed_v2_ad_record`");
      _db.execSQL("DELETE FROM `event_ad_record`");
      _db.execSQL("DELETE FROM `info_flow_record_carousel`");
      // The parent rows go here. With enforcement on, any child rows still present would be
      // cascaded away; in practice the table above is already empty.
      _db.execSQL("DELETE FROM `info_flow_record_extlink`");
      _db.execSQL("DELETE FROM `agd_report_task_record`");
      _db.execSQL("DELETE FROM `source_record`");
      _db.execSQL("DELETE FROM `info_flow_record_hotlist`");
      _db.execSQL("DELETE FROM `third_party_hotlist`");
      _db.execSQL("DELETE FROM `block_index_record`");
      _db.execSQL("DELETE FROM `local_channel_record`");
      _db.execSQL("DELETE FROM `info_flow_data_record`");
      // Success is marked only after all deletes. If any statement throws, endTransaction rolls
      // back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is always closed whether the deletes succeeded or
      // threw.
      super.endTransaction();
      // On the older path this restores enforcement after the transaction, mirroring the
      // switch-off before it; the newer path has nothing to restore.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies write-ahead log pages into the main file, so the freed space is
      // visible to VACUUM. The returned cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, the file is left uncompacted instead of raising an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so the framework
  // can check at build time that every required converter instance was supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each key is the DAO interface and each value comes from a static method on the
    // implementation class that the matching getter constructs.
    _typeConvertersMap.put(AdMonitorDao.class, AdMonitorDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppAdDao.class, AppAdDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocalChannelDao.class, LocalChannelDaoImpl.getRequiredConverters());
    // ChannelDao, AppDownloadAdDao and SourceDao use emptyClassList instead of
    // getRequiredConverters. A new DAO needs its own entry here in the same form.
    _typeConvertersMap.put(ChannelDao.class, ChannelDaoImpl.emptyClassList());
    _typeConvertersMap.put(InfoFlowDao.class, InfoFlowDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NewsfeedFavoriteDao.class, NewsfeedFavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppDownloadAdDao.class, AppDownloadAdDaoImpl.emptyClassList());
    _typeConvertersMap.put(CityDao.class, CityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NewsFeedV2AdDao.class, NewsFeedV2AdDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EventAdDao.class, EventAdDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InfoFlowCarouselDao.class, InfoFlowCarouselDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InfoFlowExtLinkDao.class, InfoFlowExtLinkDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AgdReportTaskDao.class, AgdReportTaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InfoFlowHotListDao.class, InfoFlowHotListDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ThirdPartyHotListDao.class, ThirdPartyHotListDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SourceDao.class, SourceDaoImpl.emptyClassList());
    _typeConvertersMap.put(BlockIndexDao.class, BlockIndexDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InfoFlowDataDao.class, InfoFlowDataDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration spec classes are needed, because getAutoMigrations
  // produces no migrations.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations exist for this schema. Version changes rely on migrations passed in
  // through the DatabaseConfiguration, or on the destructive path through dropAllTables and
  // createAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty, fixed-size list; the spec map argument is not read.
    return Arrays.asList();
  }

  // Returns the one AdMonitorDaoImpl for this database, building it on first use with
  // double-checked locking. The first null test runs without a lock, so later calls cost only a
  // volatile read. The second test inside the lock stops two threads that both saw null from
  // creating two instances; the lock object is the database itself.
  @Override
  public AdMonitorDao adMonitorDao() {
    // Fast path: once the field is set, this unsynchronized read is the whole cost of a call.
    if (_adMonitorDao != null) {
      return _adMonitorDao;
    } else {
      // Locks on this database instance, the same monitor every DAO getter here uses, so
      // concurrent first calls to different getters also wait for one another.
      synchronized(this) {
        // Checked again under the lock: a thread that waited here finds the instance another
        // thread has just created and returns it instead of building a second one.
        if(_adMonitorDao == null) {
          // The implementation receives this database, so its statements run through this class's
          // open helper, transactions and invalidation tracker.
          _adMonitorDao = new AdMonitorDaoImpl(this);
        }
        // Returns whatever instance is now in the field, whether it was built in this call or by
        // an earlier thread.
        return _adMonitorDao;
      }
    }
  }

  // Returns the single AppAdDaoImpl by the same lazy pattern. The first caller pays for
  // construction while holding the database monitor.
  @Override
  public AppAdDao appAdDao() {
    if (_appAdDao != null) {
      return _appAdDao;
    } else {
      synchronized(this) {
        if(_appAdDao == null) {
          _appAdDao = new AppAdDaoImpl(this);
        }
        return _appAdDao;
      }
    }
  }

  // Returns the single LocalChannelDaoImpl, creating it under the database monitor only while the
  // cached field is still null.
  @Override
  public LocalChannelDao localChannelDao() {
    if (_localChannelDao != null) {
      return _localChannelDao;
    } else {
      synchronized(this) {
        if(_localChannelDao == null) {
          _localChannelDao = new LocalChannelDaoImpl(this);
        }
        return _localChannelDao;
      }
    }
  }

  // Returns the single ChannelDaoImpl. Its converter-map entry is the emptyClassList call rather
  // than getRequiredConverters.
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  // Returns the single InfoFlowDaoImpl. Repeated calls return the same object, so any state held
  // inside it is shared by all callers on all threads.
  @Override
  public InfoFlowDao infoFlowDao() {
    if (_infoFlowDao != null) {
      return _infoFlowDao;
    } else {
      synchronized(this) {
        if(_infoFlowDao == null) {
          _infoFlowDao = new InfoFlowDaoImpl(this);
        }
        return _infoFlowDao;
      }
    }
  }

  // Returns the single NewsfeedFavoriteDaoImpl. The object is never replaced, even after
  // clearAllTables empties every table.
  @Override
  public NewsfeedFavoriteDao newsfeedFavoriteDao() {
    if (_newsfeedFavoriteDao != null) {
      return _newsfeedFavoriteDao;
    } else {
      synchronized(this) {
        if(_newsfeedFavoriteDao == null) {
          _newsfeedFavoriteDao = new NewsfeedFavoriteDaoImpl(this);
        }
        return _newsfeedFavoriteDao;
      }
    }
  }

  // Returns the single AppDownloadAdDaoImpl, the second DAO registered with emptyClassList.
  @Override
  public AppDownloadAdDao appDownloadAdDao() {
    if (_appDownloadAdDao != null) {
      return _appDownloadAdDao;
    } else {
      synchronized(this) {
        if(_appDownloadAdDao == null) {
          _appDownloadAdDao = new AppDownloadAdDaoImpl(this);
        }
        return _appDownloadAdDao;
      }
    }
  }

  // Returns the single CityDaoImpl. Its converter list comes from
  // CityDaoImpl.getRequiredConverters in the converter map.
  @Override
  public CityDao cityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDaoImpl(this);
        }
        return _cityDao;
      }
    }
  }

  // The getter is named newsfeedV2AdDao while the field and type use NewsFeedV2Ad. Callers must
  // use this exact name, which overrides the accessor declared on FeedsDatabase.
  @Override
  public NewsFeedV2AdDao newsfeedV2AdDao() {
    if (_newsFeedV2AdDao != null) {
      return _newsFeedV2AdDao;
    } else {
      synchronized(this) {
        if(_newsFeedV2AdDao == null) {
          _newsFeedV2AdDao = new NewsFeedV2AdDaoImpl(this);
        }
        return _newsFeedV2AdDao;
      }
    }
  }

  // Returns the single EventAdDaoImpl, built only on the first call.
  @Override
  public EventAdDao eventAdDao() {
    if (_eventAdDao != null) {
      return _eventAdDao;
    } else {
      synchronized(this) {
        if(_eventAdDao == null) {
          _eventAdDao = new EventAdDaoImpl(this);
        }
        return _eventAdDao;
      }
    }
  }

  // Returns the single InfoFlowCarouselDaoImpl, constructed with this database.
  @Override
  public InfoFlowCarouselDao infoFlowCarouselDao() {
    if (_infoFlowCarouselDao != null) {
      return _infoFlowCarouselDao;
    } else {
      synchronized(this) {
        if(_infoFlowCarouselDao == null) {
          _infoFlowCarouselDao = new InfoFlowCarouselDaoImpl(this);
        }
        return _infoFlowCarouselDao;
      }
    }
  }

  // Returns the single InfoFlowExtLinkDaoImpl. It shares this database's connection, which runs
  // with foreign keys on once onOpen has finished.
  @Override
  public InfoFlowExtLinkDao infoFlowExtLinkDao() {
    if (_infoFlowExtLinkDao != null) {
      return _infoFlowExtLinkDao;
    } else {
      synchronized(this) {
        if(_infoFlowExtLinkDao == null) {
          _infoFlowExtLinkDao = new InfoFlowExtLinkDaoImpl(this);
        }
        return _infoFlowExtLinkDao;
      }
    }
  }

  // Returns the single AgdReportTaskDaoImpl, created lazily under the database monitor.
  @Override
  public AgdReportTaskDao agdReportTaskDao() {
    if (_agdReportTaskDao != null) {
      return _agdReportTaskDao;
    } else {
      synchronized(this) {
        if(_agdReportTaskDao == null) {
          _agdReportTaskDao = new AgdReportTaskDaoImpl(this);
        }
        return _agdReportTaskDao;
      }
    }
  }

  // Returns the single InfoFlowHotListDaoImpl through the same double-checked pattern.
  @Override
  public InfoFlowHotListDao infoFlowHotListDao() {
    if (_infoFlowHotListDao != null) {
      return _infoFlowHotListDao;
    } else {
      synchronized(this) {
        if(_infoFlowHotListDao == null) {
          _infoFlowHotListDao = new InfoFlowHotListDaoImpl(this);
        }
        return _infoFlowHotListDao;
      }
    }
  }

  // Returns the single ThirdPartyHotListDaoImpl, reused on every later call.
  @Override
  public ThirdPartyHotListDao thirdPartyHotListDao() {
    if (_thirdPartyHotListDao != null) {
      return _thirdPartyHotListDao;
    } else {
      synchronized(this) {
        if(_thirdPartyHotListDao == null) {
          _thirdPartyHotListDao = new ThirdPartyHotListDaoImpl(this);
        }
        return _thirdPartyHotListDao;
      }
    }
  }

  // Returns the single SourceDaoImpl, the third DAO registered with emptyClassList.
  @Override
  public SourceDao sourceDao() {
    if (_sourceDao != null) {
      return _sourceDao;
    } else {
      synchronized(this) {
        if(_sourceDao == null) {
          _sourceDao = new SourceDaoImpl(this);
        }
        return _sourceDao;
      }
    }
  }

  // Returns the single BlockIndexDaoImpl, built on first request.
  @Override
  public BlockIndexDao blockIndexDao() {
    if (_blockIndexDao != null) {
      return _blockIndexDao;
    } else {
      synchronized(this) {
        if(_blockIndexDao == null) {
          _blockIndexDao = new BlockIndexDaoImpl(this);
        }
        return _blockIndexDao;
      }
    }
  }

  // The last of the eighteen getters. A new DAO needs its own volatile field, a getter in this
  // same form, and an entry in getRequiredTypeConverters.
  @Override
  public InfoFlowDataDao infoFlowDataDao() {
    if (_infoFlowDataDao != null) {
      return _infoFlowDataDao;
    } else {
      synchronized(this) {
        if(_infoFlowDataDao == null) {
          _infoFlowDataDao = new InfoFlowDataDaoImpl(this);
        }
        return _infoFlowDataDao;
      }
    }
  }
}
