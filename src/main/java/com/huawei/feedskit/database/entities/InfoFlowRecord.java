/*
 * Persists one feed item as a Room row in table info_flow_record and gives the rest of the feed
 * code typed access to it. Structured parts (ad materials, monitors, section info, links,
 * inventory, ebook data, emoticon map, video size, sub-documents) are kept as JSON text in
 * columns. A matching transient field caches the decoded object, which is filled by a constructor
 * or on first read and then reused. Constructors build a row from a server InfoFlowDoc, from ad
 * payloads (AppDlInfo, CommentAd, FeedInfo) or by copying another InfoFlowRecordInterface. Many
 * derived accessors read only the first AdMaterial of the material list, or the AcInfo inside the
 * SectionInfo. Most plain setters change only the text column or only the cache, so a cache
 * decoded earlier stays in place after its column is replaced by such a setter.
 */
package com.huawei.feedskit.database.entities;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdImp;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.CommentAd;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.data.model.PromoteInfo;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.model.VideoInfo;
import com.huawei.feedskit.data.model.VideoSize;
import com.huawei.feedskit.data.model.appdlinfo.AdFeedInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.model.novel.HwBookReaderData;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Each row's extLink column refers to ext_uuid in InfoFlowExtLinkRecord, and deleting that parent
 * row deletes its child rows through the CASCADE rule. In SQL a NULL foreign-key value is not
 * checked, so records built without an ext link (extLink left null) need no parent row.
 */
@Entity(
    tableName = "info_flow_record",
    foreignKeys =
    @ForeignKey(
        entity = InfoFlowExtLinkRecord.class,
        parentColumns = "ext_uuid",
        childColumns = "extLink",
        onDelete = ForeignKey.CASCADE))
public class InfoFlowRecord implements InfoFlowRecordInterface, InfoFlowRecordConstant {
    /**
     * Tag passed to every Logger call in this class, so decode failures and missing-input paths
     * can be found in the log by class.
     */
    private static final String TAG = "InfoFlowRecord";

    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns a new row id. The
     * copy constructor carries the source id over, so inserting such a copy addresses the source's
     * primary key and does not make a new row.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * 是否是外链记录
     */
    @Ignore
    private transient boolean isExtLinkRecord;

    /**
     * Stored as given through setIdx and carried over by the copy constructor. No constructor here
     * derives it.
     */
    @ColumnInfo(name = "idx")
    private int idx;

    /**
     * Starts at 0. The InfoFlowDoc and copy constructors overwrite it from their source, and the
     * ad-based constructors leave it at 0.
     */
    @ColumnInfo(name = "read")
    private int read = 0;

    /**
     * Three-state column. It stays -1 when the source doc gives no enableUp value (null Boolean),
     * and the InfoFlowDoc constructor otherwise stores 1 for true and 0 for false.
     */
    @ColumnInfo(name = "enable_up")
    private int enableUp = -1;

    @Ignore
    private transient boolean isNewsFeedV2 = false;

    /**
     * The InfoFlowDoc constructor sets this to 0, and the copy constructor copies it. Other values
     * arrive only through setExpireTime.
     */
    @ColumnInfo(name = "expire_time")
    private long expireTime;

    /**
     * Not persisted. The CommentAd constructor sets it to the text "4", the FeedInfo constructor
     * takes it from ExtFeedDetail, and the AppDlInfo constructor takes it from AdFeedInfo, so it
     * is lost once the record is reloaded from the table.
     */
    @Ignore
    @Nullable
    private transient String blockType;

    /**
     * Trace text copied from the InfoFlowDoc, FeedInfo or copied record. Nothing in this class
     * reads or parses it.
     */
    @ColumnInfo(name = "pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;

    /**
     * Not persisted. The CommentAd constructor creates a fresh instance carrying the same block
     * type, while the FeedInfo and AppDlInfo (through baseInfo) constructors keep a
     * caller-supplied reference.
     */
    @Ignore
    @Nullable
    private transient ExtFeedDetail extFeedDetail;

    @Override
    @Nullable
    public String getLogInfo() {
        return logInfo;
    }

    @Override
    public void setLogInfo(@Nullable String logInfo) {
        this.logInfo = logInfo;
    }

    /**
     * Declared after its accessors but mapped like any other column. The InfoFlowDoc constructor
     * fills it from doc.getLogInfo.
     */
    @ColumnInfo(name = "logInfo")
    @Nullable
    private String logInfo;

    @Nullable
    @Override
    public String getDislikeReasonCodes() {
        return dislikeReasonCodes;
    }

    @Override
    public void setDislikeReasonCodes(@Nullable String dislikeReasonCodes) {
        this.dislikeReasonCodes = dislikeReasonCodes;
    }

    /**
     * List of reason codes flattened to one string by BaseConversionUtils.listToString in the
     * InfoFlowDoc constructor. No method here splits it back into a list.
     */
    @ColumnInfo(name = "dislikeReasonCodes")
    @Nullable
    private String dislikeReasonCodes;

    /**
     * JSON form of a NegativeMenu written by InfoFlowRecordUtils.encodeNegativeMenu.
     * decodeNegativeMenu parses it again on each call, without caching.
     */
    @ColumnInfo(name = "newsDislikeMenu")
    @Nullable
    private String newsDislikeMenu;

    /**
     * Reads only the cached material list and never decodes the adMaterial column, so this returns
     * null until the cache has been filled by a constructor, setAdMaterialObj,
     * setDecodeAdMaterialObj or getAdMaterialList. Only element 0 is consulted, and later
     * materials are ignored.
     */
    @Nullable
    public String getServeTs() {
        // The field is read once into a local, so the null check, the size check and get(0) all
        // operate on the same list reference.
        List<AdMaterial> tempAdMaterialObj = adMaterialObj;
        if (tempAdMaterialObj == null || tempAdMaterialObj.size() == 0) {
            return null;
        }

        AdMaterial adMaterial = tempAdMaterialObj.get(0);
        if (adMaterial == null) {
            return null;
        }
        return adMaterial.getServeTs();
    }

    /**
     * Writes the timestamp into the first cached material and then re-encodes the whole cached
     * list into the adMaterial column. Without that step the persisted JSON would keep the old
     * value. When the cache is null, empty or starts with null, nothing changes and the column is
     * left as it was.
     */
    public void setServeTs(@NonNull String serveTs) {
        List<AdMaterial> tempAdMaterialObj = adMaterialObj;
        if (tempAdMaterialObj == null || tempAdMaterialObj.size() == 0) {
            return;
        }

        AdMaterial adMaterial = tempAdMaterialObj.get(0);
        if (adMaterial == null) {
            return;
        }
        adMaterial.setServeTs(serveTs);
        this.adMaterial = InfoFlowRecordUtils.encodeAdMaterial(adMaterialObj);
    }

    /**
     * JSON of an LpPageConfiguration. getBackJumpDestination parses it on every call, and it is
     * never cached.
     */
    @ColumnInfo(name = "lp_page_configuration")
    @Nullable
    private String lpPageConfiguration;

    /**
     * Filled by the FeedInfo and copy constructors. The InfoFlowDoc constructor leaves it at 0.
     */
    @ColumnInfo(name = "ca")
    private int ca;

    @ColumnInfo(name = "independent_sum")
    private int independentSum;

    @ColumnInfo(name = "page_number")
    private int pageNumber;

    /**
     * JSON of a SectionInfo. getSectionInfoObj decodes it lazily, and setAcInfo rewrites it after
     * changing the decoded object.
     */
    @ColumnInfo(name = "section_info")
    @Nullable
    private String sectionInfo;

    /**
     * Decoded SectionInfo cache. A null result is not stored as a marker, so a column that fails
     * to parse is parsed again on every call to getSectionInfoObj.
     */
    @Ignore
    @Nullable
    private transient SectionInfo sectionInfoObj;

    /**
     * The InfoFlowDoc constructor derives this from the SectionInfo through
     * InfoFlowRecordUtils.getAcUuid, so it reflects the section info as it was at construction
     * time.
     */
    @ColumnInfo(name = "acUuid")
    @Nullable
    private String acUuid;

    @ColumnInfo(name = "acInnerPos")
    private int acInnerPos;

    @ColumnInfo(name = "docStyleId")
    @Nullable
    private String docStyleId;

    @ColumnInfo(name = "productName")
    @Nullable
    private String productName;

    /**
     * Room keeps a boolean column as an integer, 1 for true and 0 for false.
     */
    @ColumnInfo(name = "upStatus")
    private boolean upStatus;

    @ColumnInfo(name = "docExtInfo")
    @Nullable
    private String docExtInfo;

    /**
     * Foreign-key column pointing at an InfoFlowExtLinkRecord's ext_uuid. The InfoFlowDoc
     * constructor fills it from the ext doc's uuid only when an ext doc exists, and it is
     * otherwise null.
     */
    @ColumnInfo(name = "extLink")
    @Nullable
    private String extLink;

    @ColumnInfo(name = "language")
    @Nullable
    private String language;

    /**
     * isShowSectionTitle treats only the value 1 as true, so 0, 2 or -1 all mean no title.
     */
    @ColumnInfo(name = "show_section_title")
    private int showSectionTitle;

    @ColumnInfo(name = "show_section_color")
    private int showSectionColor;

    /**
     * Written as 1 or 0 by setShowAcHead(boolean) or as any int by setShowAcHead(int).
     * isShowAcHead is true only for 1.
     */
    @ColumnInfo(name = "show_ac_head")
    private int showAcHead;

    @ColumnInfo(name = "carousel_card_count")
    private int carouselCardCount;

    /**
     * JSON array of DefineMultiLink. In the InfoFlowDoc constructor a null link list becomes the
     * text "null", which is not null, so getDefineMultiLinkList parses it back to null.
     */
    @ColumnInfo(name = "define_multi_links")
    @Nullable
    private String defineMultiLinks;

    /**
     * Decoded cache for defineMultiLinks. It is filled lazily, or set directly by the InfoFlowDoc
     * and copy constructors.
     */
    @Ignore
    @Nullable
    private transient List<DefineMultiLink> defineMultiLinkList;

    @ColumnInfo(name = "book_detail_url")
    @Nullable
    private String bookDetailUrl;

    @ColumnInfo(name = "opTagStyle")
    @Nullable
    private String opTagStyle;

    @ColumnInfo(name = "virtual_source")
    @Nullable
    private String virtualSource;

    @ColumnInfo(name = "source_logo_cert_dtype")
    @Nullable
    private String sourceLogoCertDtype;

    @ColumnInfo(name = "source_logo_cert_desc")
    @Nullable
    private String sourceLogoCertDesc;

    @ColumnInfo(name = "pageType")
    @Nullable
    private String pageType;

    @ColumnInfo(name = "videoPoster")
    @Nullable
    private String videoPoster;

    /**
     * Set only through setRecordType or copied from another record. No constructor here derives
     * it.
     */
    @ColumnInfo(name = "record_type")
    private int recordType;

    /**
     * Monitor list encoded by InfoFlowRecordUtils.encodeMonitors. It may be set to null by
     * getMonitorsObj when decoding fails.
     */
    @ColumnInfo(name = "monitors")
    @Nullable
    private String monitors;

    /**
     * Decoded monitor cache. The InfoFlowDoc constructor sets it together with the encoded column,
     * so both start out in step.
     */
    @Ignore
    @Nullable
    private transient List<Monitor> monitorsObj;

    @ColumnInfo(name = "agreement_trace_info")
    @Nullable
    private String agreementTraceInfo;

    @ColumnInfo(name = "traffic_trace_info")
    @Nullable
    private String trafficTraceInfo;

    @ColumnInfo(name = "navigation_text")
    @Nullable
    private String navigationText;

    /**
     * Bit flags from the feed payload. isSupportSourcePage tests the bit with value 4, and the
     * other bits are not read in this class.
     */
    @ColumnInfo(name = "equity_function_key")
    private long equityFunctionKey;

    @ColumnInfo(name = "ppsUniqueId")
    @Nullable
    private String ppsUniqueId;

    @ColumnInfo(name = "delivery_mode")
    private int deliveryMode;

    @ColumnInfo(name = "agreement_type")
    private int agreementType;

    /**
     * JSON object of string keys and values. The InfoFlowDoc constructor writes Gson's toJson of
     * the doc's map, and isCommercial and its variants read the keys slotType and slotId from the
     * decoded form.
     */
    @ColumnInfo(name = "inventory_info")
    @Nullable
    private String inventoryInfo;

    /**
     * Decoded inventory map, protected so subclasses can reach it directly. It is filled lazily by
     * getInventoryInfoObj or set eagerly by constructors.
     */
    @Ignore
    @Nullable
    protected transient Map<String, String> inventoryInfoObj;

    /**
     * Copied or set only through setReplaceTimes. No logic in this class updates it.
     */
    @ColumnInfo(name = "replace_times")
    private int replaceTimes;

    @ColumnInfo(name = "layout_group")
    private int layoutGroup;

    @ColumnInfo(name = "recommend_reason")
    @Nullable
    private String recommendReason;

    @ColumnInfo(name = "related_query_info_list")
    @Nullable
    private String relatedQueryInfoList;

    @ColumnInfo(name = "doc_query_provider")
    @Nullable
    private String docQueryProvider;

    @ColumnInfo(name = "related_query")
    @Nullable
    private String relatedQuery;

    /**
     * Int form of a flag. The InfoFlowDoc constructor gets it from doc.isNeedRelatedQueryToInt,
     * and the AppDlInfo constructor reads the base record's field directly.
     */
    @ColumnInfo(name = "is_need_related_query")
    private int isNeedRelatedQuery;

    @ColumnInfo(name = "bg_color")
    @Nullable
    private String bgColor;

    @ColumnInfo(name = "introduction")
    @Nullable
    private String introduction;

    /**
     * JSON of a HwBookReaderData. The InfoFlowDoc constructor builds it from the raw ebook object
     * and the current time. getHwBookReaderData decodes it.
     */
    @ColumnInfo(name = "ebook_info")
    @Nullable
    private String ebookInfo;

    @ColumnInfo(name = "disable_share")
    private int disableShare;

    @ColumnInfo(name = "media_type")
    @Nullable
    private String mediaType;

    @ColumnInfo(name = "video_preview_url")
    @Nullable
    private String videoPreviewUrl;

    @ColumnInfo(name = "cp_traffic_trace_info")
    @Nullable
    private String cpTrafficTraceInfo;

    @ColumnInfo(name = "ori_subcat")
    @Nullable
    private String oriSubcat;

    /**
     * Decoded cache of summaryEmoticonsIconMap, protected like inventoryInfoObj.
     * setSummaryEmotionsObj replaces it without touching the JSON column.
     */
    @Ignore
    @Nullable
    protected transient Map<String, String> summaryEmotionsObj;

    @ColumnInfo(name = "summary_emoticons_icon_map")
    @Nullable
    private String summaryEmoticonsIconMap;

    @ColumnInfo(name = "doc2_query_trace_id")
    @Nullable
    private String doc2queryTraceId;

    @ColumnInfo(name = "card_logo_url")
    @Nullable
    private String cardLogoUrl;

    /**
     * The FeedInfo constructor parses this from text with 1 as the fallback argument to
     * StringUtils.parseInt. The AppDlInfo constructor unboxes it from AdFeedInfo.
     */
    @ColumnInfo(name = "refreshNum")
    private int refreshNum;

    /**
     * The FeedInfo constructor parses this from text with 0 as the fallback argument. The
     * AppDlInfo constructor unboxes it from AdFeedInfo's pos.
     */
    @ColumnInfo(name = "position")
    private int position;

    /**
     * Encoded form of up to five InfoFlowDoc sub-documents. setDocuments and setDocumentList keep
     * it and documentList in step.
     */
    @ColumnInfo(name = "documents")
    @Nullable
    private String documents;


    /**
     * Decoded sub-document list. It is not decoded lazily: getDocumentList returns it as is, so it
     * is only populated by setDocuments, setDocumentList or the copy constructor.
     */
    @Ignore
    @Nullable
    private transient List<InfoFlowDoc> documentList;

    /**
     * Encoded AdMaterial list. Every ad-based constructor writes it right after building
     * adMaterialObj, so a freshly built ad record holds both forms.
     */
    @ColumnInfo(name = "adMaterial")
    @Nullable
    private String adMaterial;

    /**
     * Decoded AdMaterial cache. Many accessors read element 0 of it, and several of them fill it
     * from the column on first use.
     */
    @Ignore
    @Nullable
    private transient List<AdMaterial> adMaterialObj;

    @ColumnInfo(name = "sourceId")
    @Nullable
    private String sourceId;

    /**
     * Image URL list flattened by BaseConversionUtils.listToString in the InfoFlowDoc constructor.
     */
    @ColumnInfo(name = "image_urls")
    @Nullable
    private String imageUrls;

    @ColumnInfo(name = "hwTopicImageUrls")
    @Nullable
    private String hwTopicImageUrls;

    /**
     * 对象级别的Ebook信息
     */
    @Ignore
    @Nullable
    private transient HwBookReaderData eBookInfoObj;

    @ColumnInfo(name = "real_cpid")
    @Nullable
    private String realCpId;

    @ColumnInfo(name = "doc_id")
    @Nullable
    private String docId;

    @ColumnInfo(name = "title")
    @Nullable
    private String title;

    /**
     * Timestamp produced by DateUtils.formatDateToTimestamp from the doc's date value in the
     * InfoFlowDoc constructor.
     */
    @ColumnInfo(name = "date")
    private long date;

    /**
     * The InfoFlowDoc constructor fills this by SafeUnbox.unbox of a possibly null boxed value.
     */
    @ColumnInfo(name = "real_date_utc")
    private long realDateUTC;

    @ColumnInfo(name = "source")
    @Nullable
    private String source;

    @ColumnInfo(name = "url")
    @Nullable
    private String url;

    @ColumnInfo(name = "cp_id")
    @Nullable
    private String cpId;

    /**
     * The value "cpad" marks an advertisement for isAdvertisement. The CommentAd constructor
     * always sets it, and the FeedInfo constructor takes the feed's own CType.
     */
    @ColumnInfo(name = "card_type")
    @Nullable
    private String cardType;

    @ColumnInfo(name = "display_type")
    @Nullable
    private String displayType;

    @ColumnInfo(name = "city_id")
    @Nullable
    private String cityId;

    @ColumnInfo(name = "topic_type")
    @Nullable
    private String topicType;

    @ColumnInfo(name = "item_type")
    @Nullable
    private String itemType;

    @ColumnInfo(name = "subcat")
    @Nullable
    private String subcat;

    @ColumnInfo(name = "image")
    @Nullable
    private String image;

    @ColumnInfo(name = "recommend")
    @Nullable
    private String recommend;

    @ColumnInfo(name = "tags")
    @Nullable
    private String tags;

    /**
     * Encoded VideoSize written by BaseConversionUtils.encodeItem. getVideoSizeObj decodes it and
     * sets it to null if decoding fails.
     */
    @ColumnInfo(name = "videoSize")
    @Nullable
    private String videoSize;

    /**
     * video的尺寸对象级
     */
    @Ignore
    @Nullable
    private transient VideoSize videoSizeObj;

    @ColumnInfo(name = "channel_trace_info")
    @Nullable
    private String channelTraceInfo;

    /**
     * The InfoFlowDoc constructor derives this from opTagStickCode through
     * InfoFlowRecordUtils.transDel. getIsDel and getDel both return this same column.
     */
    @ColumnInfo(name = "is_del")
    private int isDel;

    /**
     * The InfoFlowDoc constructor takes it as a parameter, and the one-argument InfoFlowDoc
     * constructor passes 0.
     */
    @ColumnInfo(name = "order_flag")
    private int orderFlag;

    @ColumnInfo(name = "up")
    private int up;

    @ColumnInfo(name = "down")
    private int down;

    @ColumnInfo(name = "like")
    private int like;

    @ColumnInfo(name = "comment_count")
    private int commentCount;

    @ColumnInfo(name = "comment_url")
    @Nullable
    private String commentUrl;

    @ColumnInfo(name = "iconOfSource")
    @Nullable
    private String iconOfSource;

    @ColumnInfo(name = "category")
    @Nullable
    private String category;

    @ColumnInfo(name = "duration")
    private int duration;

    @ColumnInfo(name = "play_count")
    private int playCount;

    @ColumnInfo(name = "summary")
    @Nullable
    private String summary;

    @ColumnInfo(name = "height")
    private int height;

    @ColumnInfo(name = "width")
    private int width;

    @ColumnInfo(name = "videoUrl")
    @Nullable
    private String videoUrl;

    @ColumnInfo(name = "gallery_item_count")
    private int galleryItemCount;

    @ColumnInfo(name = "card_id")
    @Nullable
    private String cardId;

    @ColumnInfo(name = "score")
    @Nullable
    private String score;

    @ColumnInfo(name = "cp_channel_id")
    @Nullable
    private String cpChannelId;

    @ColumnInfo(name = "link_text")
    @Nullable
    private String linkText;

    @ColumnInfo(name = "link_url")
    @Nullable
    private String linkUrl;

    @ColumnInfo(name = "dislike_reasons")
    @Nullable
    private String dislikeReasons;

    @ColumnInfo(name = "uuid")
    @Nullable
    private String uuid;

    @ColumnInfo(name = "channel_id")
    @Nullable
    private String channelId;

    /**
     * isNeedGetRealVideoUrl compares this with the exact text "1", and no other value in this
     * class changes behavior.
     */
    @ColumnInfo(name = "function_id")
    @Nullable
    private String functionId;

    @ColumnInfo(name = "sub_title")
    @Nullable
    private String subTitle;

    @ColumnInfo(name = "imp_id")
    @Nullable
    private String impId;

    @ColumnInfo(name = "page_id")
    @Nullable
    private String pageId;

    @ColumnInfo(name = "titleHash")
    @Nullable
    private String titleHash;

    @ColumnInfo(name = "cpCooperationMode")
    private int cpCooperationMode;

    @ColumnInfo(name = "userTagInfo")
    @Nullable
    private String userTagInfo;

    @ColumnInfo(name = "docTagInfo")
    @Nullable
    private String docTagInfo;

    @ColumnInfo(name = "docTagCode")
    @Nullable
    private String docTagCode;

    @ColumnInfo(name = "oriDoc")
    @Nullable
    private String oriDoc;

    @ColumnInfo(name = "opTagCode")
    @Nullable
    private String opTagCode;

    @ColumnInfo(name = "opTagStickCode")
    @Nullable
    private String opTagStickCode;

    @ColumnInfo(name = "opTagC")
    @Nullable
    private String opTagC;

    @ColumnInfo(name = "opTagStickC")
    @Nullable
    private String opTagStickC;

    /**
     * Op tag cache. getOpTags rebuilds it from this record whenever it is null or empty, so an
     * empty list set here does not stick.
     */
    @Ignore
    @Nullable
    private transient List<OpTag> opTags;

    /**
     * Linked ext-link record, held in memory only. It is distinct from the boolean isExtLinkRecord
     * flag and from the extLink column.
     */
    @Ignore
    @Nullable
    private transient InfoFlowRecord extLinkRecord;

    /**
     * In-memory association only, never written to the table. It is set and read only through
     * setSourceRecord and getSourceRecord.
     */
    @Ignore
    @Nullable
    private transient SourceRecord sourceRecord;

    @Override
    @Nullable
    public String getAdMaterial() {
        return adMaterial;
    }

    @Override
    public void setAdMaterial(@Nullable String adMaterial) {
        this.adMaterial = adMaterial;
    }

    /**
     * The adMaterial column decides the result. When it is null or empty this returns null even if
     * a cache was set through setAdMaterialObj. Otherwise it decodes once and reuses the cache. A
     * failed decode clears the column to null, so later calls return null at once, and a save
     * after that stores the cleared value.
     */
    @Override
    @Nullable
    public List<AdMaterial> getAdMaterialList() {
        if (TextUtils.isEmpty(adMaterial)) {
            return null;
        }

        if (adMaterialObj == null) {
            adMaterialObj = InfoFlowRecordUtils.decodeAdMaterial(adMaterial);
            if (adMaterialObj == null) {
                Logger.i(TAG, "adMaterial is not normal");
                adMaterial = null;
                return null;
            }
        }
        return adMaterialObj;
    }

    @Override
    @Nullable
    public String getDocuments() {
        return documents;
    }


    @Override
    @Nullable
    public List<InfoFlowDoc> getDocumentList() {
        return documentList;
    }

    /**
     * Decodes on every call, so documentList always matches the string just stored, including
     * becoming the decoder's result for null input.
     */
    @Override
    public void setDocuments(@Nullable String documents) {
        this.documents = documents;
        documentList = InfoFlowRecordUtils.decode(documents);
    }

    /**
     * Keeps at most five documents. For example a list of 7 becomes subList(0, 5), a view over the
     * caller's first five entries, and only those are encoded into the documents column. The
     * method is final, so the call from the InfoFlowDoc constructor always runs this code.
     */
    @Override
    public final void setDocumentList(@Nullable List<InfoFlowDoc> documentList) {
        if (documentList != null && documentList.size() > 5) {
            documentList = documentList.subList(0, 5);
        }
        this.documentList = documentList;
        documents = InfoFlowRecordUtils.encode(documentList);
    }

    /**
     * Parses the sectionInfo column on first use and caches the result. setSectionInfo does not
     * reset this cache, so a cached object survives a later change to the column.
     */
    @Override
    @Nullable
    public SectionInfo getSectionInfoObj() {
        if (sectionInfoObj == null) {
            sectionInfoObj = GsonUtils.instance().fromJson(getSectionInfo(), SectionInfo.class);
        }
        return sectionInfoObj;
    }

    @Override
    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Override
    @Nullable
    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    @Override
    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    @Override
    @Nullable
    public String getNavigationText() {
        return navigationText;
    }

    @Override
    public final long getEquityFunctionKey() {
        return equityFunctionKey;
    }

    @Override
    @Nullable
    public final ExtFeedDetail getExtFeedDetail() {
        return extFeedDetail;
    }

    /**
     * Replaces only the cache. The adMaterial column keeps its old JSON until something re-encodes
     * it, as setServeTs does.
     */
    @Override
    public void setAdMaterialObj(@Nullable List<AdMaterial> adMaterialObj) {
        this.adMaterialObj = adMaterialObj;
    }

    /**
     * Fills the cache from the given text without storing that text in the adMaterial column.
     * Afterwards the cache and the column can describe different materials.
     */
    @Override
    public void setDecodeAdMaterialObj(@Nullable String adMaterialStr) {
        adMaterialObj = InfoFlowRecordUtils.decodeAdMaterial(adMaterialStr);
    }

    @Override
    @Nullable
    public List<AdMaterial> getAdMaterialObj() {
        return adMaterialObj;
    }

    /**
     * Sets only the cache. The sectionInfo text column and acUuid are not updated here.
     */
    @Override
    public void setSectionInfoObj(SectionInfo sectionInfoObj) {
        this.sectionInfoObj = sectionInfoObj;
    }

    @Override
    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Override
    @Nullable
    public String getImageUrls() {
        return imageUrls;
    }

    @Override
    @Nullable
    public String getHwTopicImageUrls() {
        return hwTopicImageUrls;
    }

    @Override
    @Nullable
    public String getRealCpId() {
        return realCpId;
    }

    @Override
    @Nullable
    public String getDocId() {
        return docId;
    }

    @Override
    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public long getDate() {
        return date;
    }

    @Override
    public long getRealDateUTC() {
        return realDateUTC;
    }

    @Override
    @Nullable
    public String getSource() {
        return source;
    }

    @Override
    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Override
    @Nullable
    public String getCardType() {
        return cardType;
    }

    @Override
    @Nullable
    public String getDisplayType() {
        return displayType;
    }

    @Override
    @Nullable
    public String getCityId() {
        return cityId;
    }

    @Override
    @Nullable
    public String getTopicType() {
        return topicType;
    }

    @Override
    @Nullable
    public String getItemType() {
        return itemType;
    }

    @Override
    @Nullable
    public String getSubcat() {
        return subcat;
    }

    @Override
    public void setSubcat(@Nullable String subcat) {
        this.subcat = subcat;
    }

    @Override
    @Nullable
    public String getImage() {
        return image;
    }

    @Override
    @Nullable
    public String getRecommend() {
        return recommend;
    }

    @Nullable
    @Override
    public String getRelatedQuery() {
        return relatedQuery;
    }

    @Override
    public void setRelatedQuery(@Nullable String relatedQuery) {
        this.relatedQuery = relatedQuery;
    }

    @Override
    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    @Override
    @Nullable
    public String getTags() {
        return tags;
    }

    @Override
    public int getIsDel() {
        return isDel;
    }

    @Override
    public int getOrderFlag() {
        return orderFlag;
    }

    @Override
    public int getUp() {
        return up;
    }

    @Override
    public int getDown() {
        return down;
    }

    @Override
    public int getLike() {
        return like;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    @Nullable
    public String getCommentUrl() {
        return commentUrl;
    }

    @Override
    @Nullable
    public String getCategory() {
        return category;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getPlayCount() {
        return playCount;
    }

    @Override
    @Nullable
    public String getSummary() {
        return summary;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getGalleryItemCount() {
        return galleryItemCount;
    }

    @Override
    @Nullable
    public String getCardId() {
        return cardId;
    }

    @Override
    @Nullable
    public String getScore() {
        return score;
    }

    @Override
    @Nullable
    public String getCpChannelId() {
        return cpChannelId;
    }

    @Override
    @Nullable
    public String getLinkText() {
        return linkText;
    }

    @Override
    @Nullable
    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    @Nullable
    public String getDislikeReasons() {
        return dislikeReasons;
    }

    @Override
    @Nullable
    public String getUuid() {
        return uuid;
    }

    @Override
    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Override
    @Nullable
    public String getFunctionId() {
        return functionId;
    }

    @Override
    @Nullable
    public String getImpId() {
        return impId;
    }

    @Override
    @Nullable
    public String getPageId() {
        return pageId;
    }

    @Override
    @Nullable
    public String getTitleHash() {
        return titleHash;
    }

    @Override
    public int getCpCooperationMode() {
        return cpCooperationMode;
    }

    @Override
    @Nullable
    public String getUserTagInfo() {
        return userTagInfo;
    }

    @Override
    @Nullable
    public String getDocTagInfo() {
        return docTagInfo;
    }

    @Override
    @Nullable
    public String getDocTagCode() {
        return docTagCode;
    }

    @Override
    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    @Override
    public void setOpTagStickCode(@Nullable String opTagStickCode) {
        this.opTagStickCode = opTagStickCode;
    }

    @Override
    @Nullable
    public String getOpTagCode() {
        return opTagCode;
    }

    @Override
    @Nullable
    public String getOpTagStickCode() {
        return opTagStickCode;
    }

    @Override
    @Nullable
    public String getOpTagC() {
        return opTagC;
    }

    @Override
    @Nullable
    public String getOpTagStickC() {
        return opTagStickC;
    }

    @Override
    public void setOpTagStickC(@Nullable String opTagStickC) {
        this.opTagStickC = opTagStickC;
    }

    @Override
    @Nullable
    public String getNewsDislikeMenu() {
        return newsDislikeMenu;
    }

    /**
     * Parses the stored menu on every call, with no caching. An empty or null menu logs a warning
     * and returns null, and a present menu is handed to Gson as is.
     */
    @Nullable
    public NegativeMenu decodeNegativeMenu() {
        String menuString = getNewsDislikeMenu();
        if (StringUtils.isEmpty(menuString)) {
            Logger.w(TAG, "newsDislikeMenuString is null.");
            return null;
        }
        return GsonUtils.instance().fromJson(menuString, NegativeMenu.class);
    }

    @Override
    public void setOriDoc(@Nullable String oriDoc) {
        this.oriDoc = oriDoc;
    }

    @Override
    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    @Override
    @Nullable
    public String getLpPageConfiguration() {
        return lpPageConfiguration;
    }

    /**
     * Returns an empty string when the configuration column is null, when parsing yields null or
     * when the parsed object has no destination. Optional.map turns each null step into the orElse
     * value. The text is parsed again on each call.
     */
    public String getBackJumpDestination() {
        return Optional.ofNullable(lpPageConfiguration)
            .map(it -> GsonUtils.instance().fromJson(it, LpPageConfiguration.class))
            .map(LpPageConfiguration::getBackJumpDestination)
            .orElse("");
    }

    @Override
    public int getCa() {
        return ca;
    }

    @Override
    public int getIndependentSum() {
        return independentSum;
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    @Nullable
    public String getSectionInfo() {
        return sectionInfo;
    }

    /**
     * Gives 0 when no SectionInfo can be decoded. Otherwise it returns the section's own type,
     * which may trigger the lazy decode in getSectionInfoObj.
     */
    @Override
    public int getSectionType() {
        SectionInfo sectionInfo = getSectionInfoObj();
        if (sectionInfo == null) {
            return 0;
        }
        return sectionInfo.getSectionType();
    }

    @Override
    public int getShowSectionTitle() {
        return showSectionTitle;
    }

    @Override
    public int getShowSectionColor() {
        return showSectionColor;
    }

    @Override
    public int getShowAcHead() {
        return showAcHead;
    }

    @Override
    @Nullable
    public String getAcUuid() {
        return acUuid;
    }

    /**
     * Reaches the AcInfo only through the decoded SectionInfo. A record without section info
     * therefore has no AcInfo, even if acUuid is set.
     */
    @Nullable
    public AcInfo getAcInfo() {
        SectionInfo info = getSectionInfoObj();
        return info == null ? null : info.getAcInfo();
    }

    /**
     * Returns an empty string when no AcInfo exists. When an AcInfo exists its title is passed
     * through unchanged, even if null.
     */
    @Nullable
    public String getAcTitle() {
        AcInfo acInfo = getAcInfo();
        return acInfo == null ? "" : acInfo.getAcTitle();
    }

    @Nullable
    public String getAcLogo() {
        AcInfo acInfo = getAcInfo();
        return acInfo == null ? "" : acInfo.getAcLogo();
    }

    @Nullable
    public String getAcDType() {
        AcInfo acInfo = getAcInfo();
        return acInfo == null ? "" : acInfo.getAcDType();
    }

    /**
     * Changes the cached SectionInfo and then serializes it back into the sectionInfo column, so
     * the change persists on the next save. When no SectionInfo can be decoded nothing happens,
     * because this method does not create one.
     */
    public void setAcInfo(@Nullable AcInfo acInfo) {
        SectionInfo sectionInfo = getSectionInfoObj();
        if (sectionInfo == null) {
            return;
        }
        sectionInfo.setAcInfo(acInfo);
        setSectionInfo(GsonUtils.instance().toJson(sectionInfo));
    }

    @Override
    public int getAcInnerPos() {
        return acInnerPos;
    }

    @Override
    @Nullable
    public String getDocStyleId() {
        return docStyleId;
    }

    @Override
    @Nullable
    public String getProductName() {
        return productName;
    }

    @Override
    public boolean getUpStatus() {
        return upStatus;
    }

    @Override
    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    @Nullable
    public String getExtLink() {
        return extLink;
    }

    @Override
    @Nullable
    public String getLanguage() {
        return language;
    }

    @Override
    public int getCarouselCardCount() {
        return carouselCardCount;
    }

    @Override
    @Nullable
    public String getDefineMultiLinks() {
        return defineMultiLinks;
    }

    /**
     * The JSON null check comes first, and after that the list is decoded once and cached.
     * ListTypeToken supplies the full generic type List<DefineMultiLink>, which Gson needs because
     * the element type is erased at run time.
     */
    @Override
    @Nullable
    public List<DefineMultiLink> getDefineMultiLinkList() {
        if (defineMultiLinks == null) {
            return null;
        }
        if (defineMultiLinkList == null) {
            defineMultiLinkList =
                GsonUtils.instance().fromJson(defineMultiLinks, new ListTypeToken().getType());
        }
        return defineMultiLinkList;
    }

    @Override
    @Nullable
    public String getBookDetailUrl() {
        return bookDetailUrl;
    }

    @Override
    @Nullable
    public String getOpTagStyle() {
        return opTagStyle;
    }

    @Override
    @Nullable
    public String getVirtualSource() {
        return virtualSource;
    }

    @Override
    @Nullable
    public String getSourceLogoCertDtype() {
        return sourceLogoCertDtype;
    }

    @Override
    @Nullable
    public String getSourceLogoCertDesc() {
        return sourceLogoCertDesc;
    }

    @Override
    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Override
    @Nullable
    public String getVideoPoster() {
        return videoPoster;
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    /**
     * Reports the transient flag set by setExtLinkRecord(boolean) or by the two-argument copy
     * constructor. It is not persisted, so a reloaded row reports false.
     */
    public boolean isExtLinkRecord() {
        return isExtLinkRecord;
    }

    @Nullable
    public InfoFlowRecord getExtLinkRecord() {
        return extLinkRecord;
    }

    @Override
    @Nullable
    public String getMonitors() {
        return monitors;
    }

    /**
     * Same pattern as getAdMaterialList. An empty column gives null, a successful decode is
     * cached, and a failed decode clears the monitors column so later calls return null without
     * decoding again.
     */
    @Nullable
    @Override
    public List<Monitor> getMonitorsObj() {
        if (TextUtils.isEmpty(monitors)) {
            return null;
        }

        if (monitorsObj == null) {
            monitorsObj = InfoFlowRecordUtils.decodeMonitors(monitors);
            if (monitorsObj == null) {
                Logger.i(TAG, "adMaterial is not normal");
                monitors = null;
                return null;
            }
        }
        return monitorsObj;
    }

    @Override
    public void setMonitorsObj(List<Monitor> monitorsObj) {
        this.monitorsObj = monitorsObj;
    }

    @Override
    @Nullable
    public String getPpsUniqueId() {
        return ppsUniqueId;
    }

    @Override
    public int getDeliveryMode() {
        return deliveryMode;
    }

    @Override
    @Nullable
    public String getInventoryInfo() {
        return inventoryInfo;
    }

    /**
     * Decodes the inventory JSON into a Map<String, String> on first use.
     * TypeToken.getParameterized builds that map type for Gson at run time. A null column always
     * gives null.
     */
    @Nullable
    @Override
    public Map<String, String> getInventoryInfoObj() {
        if (inventoryInfo == null) {
            return null;
        }
        if (inventoryInfoObj == null) {
            inventoryInfoObj = GsonUtils.instance().fromJson(
                inventoryInfo, TypeToken.getParameterized(Map.class, String.class, String.class).getType());
        }
        return inventoryInfoObj;
    }

    @Override
    public void setInventoryInfoObj(Map<String, String> inventoryInfoObj) {
        this.inventoryInfoObj = inventoryInfoObj;
    }

    @Override
    public int getReplaceTimes() {
        return replaceTimes;
    }

    @Override
    public int getLayoutGroup() {
        return layoutGroup;
    }

    @Override
    @Nullable
    public String getRecommendReason() {
        return recommendReason;
    }

    @Override
    @Nullable
    public String getRelatedQueryInfoList() {
        return relatedQueryInfoList;
    }

    @Override
    @Nullable
    public String getDocQueryProvider() {
        return docQueryProvider;
    }

    @Override
    public int getIsNeedRelatedQuery() {
        return isNeedRelatedQuery;
    }

    @Override
    @Nullable
    public String getBgColor() {
        return bgColor;
    }

    @Override
    @Nullable
    public String getIntroduction() {
        return introduction;
    }

    @Override
    @Nullable
    public String getEbookInfo() {
        return ebookInfo;
    }

    @Override
    public int getDisableShare() {
        return disableShare;
    }

    @Override
    @Nullable
    public String getMediaType() {
        return mediaType;
    }

    @Override
    @Nullable
    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    @Override
    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    @Override
    public void setRealDateUTC(long realDateUTC) {
        this.realDateUTC = realDateUTC;
    }

    @Override
    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    @Override
    public void setImage(@Nullable String image) {
        this.image = image;
    }

    @Override
    public void setImageUrls(@Nullable String imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void setDate(long date) {
        this.date = date;
    }

    @Override
    public void setDisplayType(@Nullable String displayType) {
        this.displayType = displayType;
    }

    @Override
    public void setItemType(@Nullable String itemType) {
        this.itemType = itemType;
    }

    @Override
    public void setTags(@Nullable String tags) {
        this.tags = tags;
    }

    @Override
    public void setVideoSize(@Nullable String videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    @Override
    public void setSource(@Nullable String source) {
        this.source = source;
    }

    @Override
    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    @Override
    public void setCardId(@Nullable String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void setScore(@Nullable String score) {
        this.score = score;
    }

    @Override
    public void setTopicType(@Nullable String topicType) {
        this.topicType = topicType;
    }

    @Override
    public void setLinkText(@Nullable String linkText) {
        this.linkText = linkText;
    }

    @Override
    public void setLinkUrl(@Nullable String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public void setDislikeReasons(@Nullable String dislikeReasons) {
        this.dislikeReasons = dislikeReasons;
    }

    @Override
    public void setRecommend(@Nullable String recommend) {
        this.recommend = recommend;
    }

    @Override
    public void setHwTopicImageUrls(@Nullable String hwTopicImageUrls) {
        this.hwTopicImageUrls = hwTopicImageUrls;
    }

    @Override
    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setCpCooperationMode(int cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
    }

    @Override
    public void setSectionInfo(@Nullable String sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    @Override
    public void setAcUuid(@Nullable String acUuid) {
        this.acUuid = acUuid;
    }

    @Override
    public void setAcInnerPos(int acInnerPos) {
        this.acInnerPos = acInnerPos;
    }

    @Override
    public void setShowSectionTitle(int showSectionTitle) {
        this.showSectionTitle = showSectionTitle;
    }

    @Override
    public void setShowSectionColor(int showSectionColor) {
        this.showSectionColor = showSectionColor;
    }

    @Override
    public void setShowAcHead(int showAcHead) {
        this.showAcHead = showAcHead;
    }

    @Override
    public void setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    @Override
    public void setNewsDislikeMenu(@Nullable String newsDislikeMenu) {
        this.newsDislikeMenu = newsDislikeMenu;
    }

    @Override
    public void setCpChannelId(@Nullable String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    @Override
    public void setRealCpId(@Nullable String realCpId) {
        this.realCpId = realCpId;
    }

    @Override
    public void setOpTagCode(@Nullable String opTagCode) {
        this.opTagCode = opTagCode;
    }

    @Override
    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public void setProductName(@Nullable String productName) {
        this.productName = productName;
    }

    @Override
    public void setDocStyleId(@Nullable String docStyleId) {
        this.docStyleId = docStyleId;
    }

    @Override
    public void setRead(int read) {
        this.read = read;
    }

    @Override
    public void setUpStatus(boolean upStatus) {
        this.upStatus = upStatus;
    }

    @Override
    public void setOpTagStyle(@Nullable String opTagStyle) {
        this.opTagStyle = opTagStyle;
    }

    @Override
    public void setOpTagC(@Nullable String opTagC) {
        this.opTagC = opTagC;
    }

    @Override
    public void setOpTags(@Nullable List<OpTag> opTags) {
        this.opTags = opTags;
    }

    @Override
    public void setTitleHash(@Nullable String titleHash) {
        this.titleHash = titleHash;
    }

    @Override
    public void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void setUserTagInfo(@Nullable String userTagInfo) {
        this.userTagInfo = userTagInfo;
    }

    @Override
    public void setDocTagInfo(@Nullable String docTagInfo) {
        this.docTagInfo = docTagInfo;
    }

    @Override
    public void setDocTagCode(@Nullable String docTagCode) {
        this.docTagCode = docTagCode;
    }

    @Override
    public void setLpPageConfiguration(@Nullable String lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
    }

    @Override
    public void setIdx(int idx) {
        this.idx = idx;
    }

    @Override
    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setExtLink(@Nullable String extLink) {
        this.extLink = extLink;
    }

    @Override
    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public void setEbookInfo(@Nullable String ebookInfo) {
        this.ebookInfo = ebookInfo;
    }

    @Override
    public void setSummaryEmotionsObj(@Nullable Map<String, String> summaryEmotionsMap) {
        this.summaryEmotionsObj = summaryEmotionsMap;
    }

    @Override
    public void setIsNeedRelatedQuery(int isNeedRelatedQuery) {
        this.isNeedRelatedQuery = isNeedRelatedQuery;
    }

    @Override
    @Nullable
    public String getSummaryEmoticonsIconMap() {
        return summaryEmoticonsIconMap;
    }

    @Nullable
    @Override
    public Map<String, String> getSummaryEmotionsObj() {
        if (summaryEmoticonsIconMap == null) {
            return null;
        }
        if (summaryEmotionsObj == null) {
            summaryEmotionsObj = GsonUtils.instance().fromJson(
                summaryEmoticonsIconMap,
                TypeToken.getParameterized(Map.class, String.class, String.class).getType());
        }
        return summaryEmotionsObj;
    }

    @Override
    @Nullable
    public String getDoc2queryTraceId() {
        return doc2queryTraceId;
    }

    @Override
    public void setSummaryEmoticonsIconMap(@Nullable String summaryEmoticonsIconMap) {
        this.summaryEmoticonsIconMap = summaryEmoticonsIconMap;
    }

    @Override
    public void setDoc2queryTraceId(@Nullable String doc2queryTraceId) {
        this.doc2queryTraceId = doc2queryTraceId;
    }

    @Override
    @Nullable
    public String getCardLogoUrl() {
        return cardLogoUrl;
    }

    @Override
    public void setCardLogoUrl(@Nullable String cardLogoUrl) {
        this.cardLogoUrl = cardLogoUrl;
    }

    @Override
    @Nullable
    public String getOriSubcat() {
        return oriSubcat;
    }

    @Override
    public void setOriSubcat(@Nullable String oriSubcat) {
        this.oriSubcat = oriSubcat;
    }

    @Override
    public int getAgreementType() {
        return agreementType;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    @Nullable
    public String getIconOfSource() {
        return iconOfSource;
    }

    @Override
    public int getIdx() {
        return idx;
    }

    @Override
    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getRead() {
        return read;
    }

    @Override
    public int getRefreshNum() {
        return refreshNum;
    }

    @Override
    @Nullable
    public String getVideoSize() {
        return videoSize;
    }

    /**
     * Decodes once and caches. On failure it logs a warning and clears the videoSize column, and
     * it returns the still-null cache, so the next call sees an empty column and returns null at
     * once.
     */
    @Override
    @Nullable
    public VideoSize getVideoSizeObj() {
        if (TextUtils.isEmpty(videoSize)) {
            return null;
        }

        if (videoSizeObj == null) {
            videoSizeObj = InfoFlowRecordUtils.decodeToVideoSize(videoSize);
            if (videoSizeObj == null) {
                Logger.w(TAG, "videoSize is not normal");
                videoSize = null;
            }
        }
        return videoSizeObj;
    }

    @Override
    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Alias of getIsDel. Both read the same isDel column.
     */
    public int getDel() {
        return isDel;
    }

    /**
     * Alias of setIsDel. Both write the same isDel column.
     */
    public void setDel(int isDel) {
        this.isDel = isDel;
    }

    /**
     * A cached object is returned directly. A failed parse leaves the cache null while ebookInfo
     * is kept, so each later call parses the same text again and logs again.
     */
    @Nullable
    public HwBookReaderData getHwBookReaderData() {
        if (TextUtils.isEmpty(ebookInfo)) {
            return null;
        }
        if (eBookInfoObj != null) {
            return eBookInfoObj;
        }
        eBookInfoObj = GsonUtils.instance().fromJson(ebookInfo, HwBookReaderData.class);
        if (eBookInfoObj == null) {
            Logger.i(TAG, "eBookInfoObj is not normal");
        }
        return eBookInfoObj;
    }

    @Nullable
    public SourceRecord getSourceRecord() {
        return sourceRecord;
    }

    public void setSourceRecord(@Nullable SourceRecord sourceRecord) {
        this.sourceRecord = sourceRecord;
    }

    /**
     * All cursor-to-field mapping is done by InfoFlowRecordUtils.inflateEntity, which fills this
     * instance in place. A column added here must also be handled there to be read from a cursor.
     */
    @Override
    public void inflateEntity(Cursor cursor) {
        InfoFlowRecordUtils.inflateEntity(this, cursor);
    }

    /**
     * True only when cardType is the exact text "cpad". The CommentAd constructor always produces
     * such records.
     */
    public boolean isAdvertisement() {
        return StringUtils.equal("cpad", getCardType());
    }

    /**
     * True only when the inventory map decodes and its slotType value equals "2". A missing map or
     * a missing key gives false, for example {"slotId":"x"} is false and {"slotType":"2"} is true.
     */
    public boolean isCommercial() {
        return Optional.ofNullable(getInventoryInfoObj())
            .map(map -> map.get("slotType"))
            .map(slotType -> TextUtils.equals("2", slotType))
            .orElse(Boolean.FALSE);
    }

    /**
     * Requires isCommercial and a slotId that does not end with "02". For example slotId "1301"
     * gives true and "1302" gives false. A missing slotId gives false, so a commercial record
     * without slotId is neither anchor nor carousel.
     */
    public boolean isAnchorCommercial() {
        return isCommercial() && Optional.ofNullable(getInventoryInfoObj())
            .map(map -> map.get("slotId"))
            .map(slotId -> !slotId.endsWith("02"))
            .orElse(Boolean.FALSE);
    }

    /**
     * The mirror of isAnchorCommercial. A commercial record whose slotId ends with "02", such as
     * "1302", is a carousel commercial, so when slotId is present exactly one of the two is true.
     */
    public boolean isCarouselCommercial() {
        return isCommercial() && Optional.ofNullable(getInventoryInfoObj())
            .map(map -> map.get("slotId"))
            .map(slotId -> slotId.endsWith("02"))
            .orElse(Boolean.FALSE);
    }

    @Override
    public boolean isNewsFeedV2() {
        return isNewsFeedV2;
    }

    @Override
    public boolean isShowAcHead() {
        // Only 1 counts as true, matching the 1/0 written by setShowAcHead(boolean).
        return showAcHead == 1;
    }

    public boolean isShowSectionTitle() {
        return showSectionTitle == 1;
    }

    @Override
    public void setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
        this.agreementTraceInfo = agreementTraceInfo;
    }

    @Override
    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    @Override
    public void setBgColor(@Nullable String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public void setBookDetailUrl(@Nullable String bookDetailUrl) {
        this.bookDetailUrl = bookDetailUrl;
    }

    @Override
    public void setCa(int ca) {
        this.ca = ca;
    }

    @Override
    public void setCardType(@Nullable String cardType) {
        this.cardType = cardType;
    }

    @Override
    public void setCarouselCardCount(int carouselCardCount) {
        this.carouselCardCount = carouselCardCount;
    }

    @Override
    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public void setCommentUrl(@Nullable String commentUrl) {
        this.commentUrl = commentUrl;
    }

    @Override
    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    @Override
    public void setDefineMultiLinks(@Nullable String defineMultiLinks) {
        this.defineMultiLinks = defineMultiLinks;
    }

    @Override
    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    @Override
    public void setDisableShare(int disableShare) {
        this.disableShare = disableShare;
    }

    @Override
    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    @Override
    public void setDocQueryProvider(@Nullable String docQueryProvider) {
        this.docQueryProvider = docQueryProvider;
    }

    @Override
    public void setEnableUp(int enableUp) {
        this.enableUp = enableUp;
    }

    @Override
    public void setExtFeedDetail(@Nullable ExtFeedDetail extFeedDetail) {
        this.extFeedDetail = extFeedDetail;
    }

    @Override
    public void setFunctionId(@Nullable String functionId) {
        this.functionId = functionId;
    }

    @Override
    public void setGalleryItemCount(int galleryItemCount) {
        this.galleryItemCount = galleryItemCount;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setIconOfSource(@Nullable String iconOfSource) {
        this.iconOfSource = iconOfSource;
    }

    @Override
    public void setImpId(@Nullable String impId) {
        this.impId = impId;
    }

    @Override
    public void setIndependentSum(int independentSum) {
        this.independentSum = independentSum;
    }

    @Override
    public void setIntroduction(@Nullable String introduction) {
        this.introduction = introduction;
    }

    @Override
    public void setInventoryInfo(@Nullable String inventoryInfo) {
        this.inventoryInfo = inventoryInfo;
    }

    @Override
    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    @Override
    public void setLayoutGroup(int layoutGroup) {
        this.layoutGroup = layoutGroup;
    }

    @Override
    public void setMediaType(@Nullable String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public void setMonitors(@Nullable String monitors) {
        this.monitors = monitors;
    }

    @Override
    public void setNavigationText(@Nullable String navigationText) {
        this.navigationText = navigationText;
    }

    @Override
    public void setPageId(@Nullable String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    @Override
    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    @Override
    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public void setPpsUniqueId(@Nullable String ppsUniqueId) {
        this.ppsUniqueId = ppsUniqueId;
    }

    @Override
    public void setRecommendReason(@Nullable String recommendReason) {
        this.recommendReason = recommendReason;
    }

    @Override
    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public void setRelatedQueryInfoList(@Nullable String relatedQueryInfoList) {
        this.relatedQueryInfoList = relatedQueryInfoList;
    }

    @Override
    public void setReplaceTimes(int replaceTimes) {
        this.replaceTimes = replaceTimes;
    }

    /**
     * Maps true to 1 and false to 0, so isShowAcHead reports back exactly what was set here.
     */
    @Override
    public void setShowAcHead(boolean showAcHead) {
        this.showAcHead = showAcHead ? 1 : 0;
    }

    @Override
    public void setSourceLogoCertDesc(@Nullable String sourceLogoCertDesc) {
        this.sourceLogoCertDesc = sourceLogoCertDesc;
    }

    @Override
    public void setSourceLogoCertDtype(@Nullable String sourceLogoCertDtype) {
        this.sourceLogoCertDtype = sourceLogoCertDtype;
    }

    @Override
    public void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    @Override
    public void setVideoPoster(@Nullable String videoPoster) {
        this.videoPoster = videoPoster;
    }

    @Override
    public void setVideoPreviewUrl(@Nullable String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
    }

    @Override
    public void setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void setVirtualSource(@Nullable String virtualSource) {
        this.virtualSource = virtualSource;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Sets the transient boolean flag only. The overload that takes an InfoFlowRecord sets the
     * linked record instead, and the two do not affect each other.
     */
    public void setExtLinkRecord(boolean isExtLinkRecord) {
        this.isExtLinkRecord = isExtLinkRecord;
    }

    @Override
    public void setUp(int up) {
        this.up = up;
    }

    @Override
    public void setDown(int down) {
        this.down = down;
    }

    @Override
    public void setLike(int like) {
        this.like = like;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Goes through getAdMaterialList, so it may decode the column and, on a bad column, clear it.
     * It logs an error and returns null when the list is empty or its first element is null.
     */
    @Nullable
    public AdAction getAdAction() {
        List<AdMaterial> adMaterials = getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            Logger.e(TAG, "cannot get AdAction, adMaterials is null.");
            return null;
        }
        AdMaterial adMaterial = adMaterials.get(0);
        if (adMaterial == null) {
            Logger.e(TAG, "cannot get AdAction, first AdMaterial is null.");
            return null;
        }
        return adMaterial.getAdAction();
    }

    /**
     * Rebuilds the tags from this record through InfoFlowRecordUtils.getOpTagList whenever the
     * cache is null or empty. The rebuilt value, which may itself be empty, is stored and
     * returned.
     */
    @Override
    @Nullable
    public List<OpTag> getOpTags() {
        if (opTags == null || opTags.isEmpty()) {
            this.opTags = InfoFlowRecordUtils.getOpTagList(this);
        }
        return opTags;
    }

    @Override
    public int getEnableUp() {
        return enableUp;
    }

    @Override
    public void setEquityFunctionKey(long equityFunctionKey) {
        this.equityFunctionKey = equityFunctionKey;
    }

    /**
     * Bitwise test of the value 4. For example a key of 5 (binary 101) gives true, and 3 (binary
     * 011) gives false.
     */
    public boolean isSupportSourcePage() {
        return ((equityFunctionKey & 4L) != 0);
    }

    /**
     * Leaves every field at its declared initial value, for example read 0 and enableUp -1, with
     * all text columns null.
     */
    public InfoFlowRecord() {
    }

    @Override
    @Nullable
    public String getTagCode() {
        // A non-empty stick code takes precedence. Otherwise the code is derived from the op tag
        // list, which getOpTags may build on demand.
        if (!StringUtils.isEmpty(opTagStickCode)) {
            return opTagStickCode;
        }
        return InfoFlowRecordUtils.getTagCode(getOpTags());
    }

    /**
     * Empty string when no AdImp can be found in the first ad material. Otherwise the style code
     * is returned as the AdImp gives it.
     */
    @Nullable
    public String getAdStyleCode() {
        AdImp adImp = getAdImp();
        return adImp == null ? "" : adImp.getStyleCode();
    }

    /**
     * Returns an empty string when either the SectionInfo or its AcInfo is missing. Otherwise the
     * AcInfo's value is passed through as is.
     */
    @Override
    @Nullable
    public String getAcExtInfo() {
        SectionInfo sectionInfo = getSectionInfoObj();
        if (sectionInfo == null) {
            return "";
        }
        AcInfo acInfo = sectionInfo.getAcInfo();
        if (acInfo == null) {
            return "";
        }
        return acInfo.getAcExtInfo();
    }

    /**
     * Same fallback chain as getAcExtInfo, but it returns the AcInfo's trace info.
     */
    @Override
    @Nullable
    public String getAcTraceInfo() {
        SectionInfo sectionInfo = getSectionInfoObj();
        if (sectionInfo == null) {
            return "";
        }
        AcInfo acInfo = sectionInfo.getAcInfo();
        if (acInfo == null) {
            return "";
        }
        return acInfo.getAcTraceInfo();
    }

    /**
     * Uses the cached list first, and otherwise stores the result of getAdMaterialList in the
     * cache. It returns -1 when no material exists or the first element is null. For example a
     * list whose element 0 is null gives -1 even if element 1 is filled.
     */
    public int getAdInteractionType() {
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return adMaterialObj.get(0) == null ? -1 : adMaterialObj.get(0).getInteractionType();
        }
        adMaterialObj = getAdMaterialList();
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return adMaterialObj.get(0) == null ? -1 : adMaterialObj.get(0).getInteractionType();
        }
        return -1;
    }

    /**
     * Same cache-then-decode order as getAdInteractionType. It returns an empty string when there
     * is no first material or it has no ext info.
     */
    @Override
    public String getAdExtInfo() {
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return Optional.ofNullable(adMaterialObj.get(0))
                .map(AdMaterial::getExtInfo)
                .orElse("");
        }
        adMaterialObj = getAdMaterialList();
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return Optional.ofNullable(adMaterialObj.get(0))
                .map(AdMaterial::getExtInfo)
                .orElse("");
        }
        return "";
    }

    /**
     * Same first-material lookup as getAdImp, but returns the PromoteInfo. It is null when the
     * list is absent, empty or starts with null.
     */
    @Nullable
    private PromoteInfo getPromoteInfo() {
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return adMaterialObj.get(0) == null ? null : adMaterialObj.get(0).getPromoteInfo();
        }
        adMaterialObj = getAdMaterialList();
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return adMaterialObj.get(0) == null ? null : adMaterialObj.get(0).getPromoteInfo();
        }
        return null;
    }

    /**
     * Null, not an empty string, when there is no PromoteInfo or it has no text.
     */
    @Nullable
    public String getPromoteText() {
        return Optional.ofNullable(getPromoteInfo())
            .map(PromoteInfo::getText)
            .orElse(null);
    }

    /**
     * Boxed Integer, so null means the first material carries no AdImp or no value, which is
     * different from a value of 0.
     */
    @Nullable
    public Integer getLpResidentHotAreaClickScope() {
        return Optional.ofNullable(getAdImp())
            .map(AdImp::getLpResidentHotAreaClickScope)
            .orElse(null);
    }

    /**
     * Same null rules as getLpResidentHotAreaClickScope, read from the same AdImp.
     */
    @Nullable
    public Integer getLpResidentHotAreaStyle() {
        return Optional.ofNullable(getAdImp())
            .map(AdImp::getLpResidentHotAreaStyle)
            .orElse(null);
    }

    /**
     * Shared lookup for the ad style and hot-area getters. The cache is tried first, then a decode
     * through getAdMaterialList is stored back into the cache.
     */
    @Nullable
    private AdImp getAdImp() {
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return adMaterialObj.get(0) == null ? null : adMaterialObj.get(0).getImp();
        }
        adMaterialObj = getAdMaterialList();
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return adMaterialObj.get(0) == null ? null : adMaterialObj.get(0).getImp();
        }
        return null;
    }

    /**
     * Delegates with null serveTs, extInfo, pageId and impId, and with no base record to copy
     * tracking fields from.
     */
    public InfoFlowRecord(@NonNull AppDlInfo appDlInfo) {
        this(appDlInfo, null, null, null, null);
    }

    public InfoFlowRecord(@Nullable AppDlInfo appDlInfo, @Nullable String serveTs, @Nullable String extInfo,
        @Nullable String pageId, @Nullable String impId) {
        this(appDlInfo, null, serveTs, extInfo, pageId, impId);
    }

    /**
     * Differs from the single-argument form by passing empty strings rather than nulls into the
     * AdMaterial, together with a base record whose tracking fields are copied.
     */
    public InfoFlowRecord(@NonNull AppDlInfo appDlInfo, @Nullable final InfoFlowRecord baseInfo) {
        this(appDlInfo, baseInfo, "", "", "", "");
    }

    /**
     * When appDlInfo or its AdFeedInfo is null this logs and returns early, leaving a record with
     * only default values and isNewsFeedV2 still false.
     */
    public InfoFlowRecord(@Nullable AppDlInfo appDlInfo, @Nullable final InfoFlowRecord baseInfo,
        @Nullable String serveTs, @Nullable String extInfo, @Nullable String pageId, @Nullable String impId) {
        if (appDlInfo == null) {
            Logger.e(TAG, "appDlInfo is null.");
            return;
        }
        AdFeedInfo appInfo = appDlInfo.getAdFeedInfo();
        if (appInfo == null) {
            Logger.w(TAG, "adFeedInfo is null.");
            return;
        }

        isNewsFeedV2 = true;
        blockType = appInfo.getBlockType();
        // commercial doc_id is adId
        docId = appInfo.getAdId();
        title = appInfo.getTitle();
        // SafeUnbox.unbox handles a possibly null boxed count from the payload before it is stored
        // in the int field.
        refreshNum = SafeUnbox.unbox(appInfo.getRefreshNum());
        position = SafeUnbox.unbox(appInfo.getPos());
        uuid = appInfo.getUuid();
        source = appInfo.getSource();
        cpId = appInfo.getDspId();
        dislikeReasons = "";
        // The single material is built first, InfoFlowRecordUtils.setNegativeFeedbackMenu then
        // applies the base record's menu data to it, and only after that is the list encoded.
        // Encoding earlier would leave the menu out of the stored JSON.
        adMaterialObj = getAdMaterials(appDlInfo, serveTs, extInfo, pageId, impId);
        InfoFlowRecordUtils.setNegativeFeedbackMenu(adMaterialObj, baseInfo);
        adMaterial = InfoFlowRecordUtils.encodeAdMaterial(adMaterialObj);
        url = appDlInfo.getUrl();
        channelTraceInfo = appInfo.getChanelTraceInfo();
        channelId = appInfo.getColumnId();
        // With a base record, tracking, query, ebook and emoticon fields are taken from it.
        // Without one they stay null or 0.
        if (baseInfo != null) {
            trafficTraceInfo = baseInfo.getTrafficTraceInfo();
            cpTrafficTraceInfo = baseInfo.getCpTrafficTraceInfo();
            ppsUniqueId = baseInfo.getPpsUniqueId();
            equityFunctionKey = baseInfo.getEquityFunctionKey();
            extFeedDetail = baseInfo.getExtFeedDetail();
            recommendReason = baseInfo.getRecommendReason();
            relatedQueryInfoList = baseInfo.getRelatedQueryInfoList();
            docQueryProvider = baseInfo.getDocQueryProvider();
            // Reads the base record's field directly, which is allowed inside the same class,
            // instead of calling its getter.
            isNeedRelatedQuery = baseInfo.isNeedRelatedQuery;
            bgColor = baseInfo.getBgColor();
            introduction = baseInfo.getIntroduction();
            ebookInfo = baseInfo.getEbookInfo();
            oriSubcat = baseInfo.getOriSubcat();
            summaryEmoticonsIconMap = baseInfo.getSummaryEmoticonsIconMap();
            doc2queryTraceId = baseInfo.getDoc2queryTraceId();
        }
    }

    /**
     * True only for the exact functionId text "1". A null functionId gives false.
     */
    private boolean isNeedGetRealVideoUrl() {
        return StringUtils.equal(functionId, "1");
    }

    /**
     * Requires all four checks: no video URL, no decodable video size, functionId not "1" and no
     * source icon. Calling getVideoSizeObj here can clear a malformed videoSize column as a side
     * effect.
     */
    private boolean meetPreVersionVideoCondition() {
        return StringUtils.isEmpty(videoUrl) && getVideoSizeObj() == null && !isNeedGetRealVideoUrl() &&
            StringUtils.isEmpty(iconOfSource);
    }

    /**
     * For an advertisement the answer depends only on whether the first ad material has a
     * VideoInfo. For any other record it depends on the field checks in
     * meetPreVersionVideoCondition.
     */
    public boolean isPreVersionVideoData() {
        return isAdvertisement() ? getVideoInfo() == null : meetPreVersionVideoCondition();
    }

    /**
     * Goes through getAdMaterialList, so an empty adMaterial column gives null even when a cache
     * was set directly.
     */
    @Nullable
    public VideoInfo getVideoInfo() {
        List<AdMaterial> adMaterials = getAdMaterialList();
        if ((adMaterials == null) || ListUtil.isEmpty(adMaterials) || adMaterials.get(0) == null) {
            return null;
        }
        return adMaterials.get(0).getVideoInfo();
    }

    /**
     * Always returns a new mutable list with exactly one AdMaterial built from the payload and the
     * four tracking arguments.
     */
    private List<AdMaterial> getAdMaterials(
        @NonNull AppDlInfo appDlInfo, @Nullable String serveTs, @Nullable String extInfo,
        @Nullable String pageId, @Nullable String impId) {
        List<AdMaterial> adMaterials = new ArrayList<>();
        AdMaterial adMaterial = new AdMaterial(appDlInfo, serveTs, extInfo, pageId, impId);
        adMaterials.add(adMaterial);
        return adMaterials;
    }

    /**
     * Subclassing TypeToken keeps the generic argument List<DefineMultiLink> available at run time
     * for Gson.
     */
    private static class ListTypeToken extends TypeToken<List<DefineMultiLink>> {
    }

    /**
     * The material list always has one element, which is null when the comment ad carries no
     * material. In that case title, image, source, url, docId and displayType stay null. The URL
     * is overwritten only when the ad action gives a non-empty one.
     */
    public InfoFlowRecord(@NonNull CommentAd commentAd) {
        AdMaterial adMaterial = commentAd.getAdMaterial();
        adMaterialObj = new ArrayList<>();
        adMaterialObj.add(adMaterial);
        this.adMaterial = InfoFlowRecordUtils.encodeAdMaterial(adMaterialObj);
        AdImp adImp = null;

        if (adMaterial != null) {
            title = adMaterial.getTitle();
            image = adMaterial.getImage();
            source = adMaterial.getSource();
            AdAction action = adMaterial.getAdAction();
            if (action != null) {
                String urlStr = action.getUrl();
                if (!StringUtils.isEmpty(urlStr)) {
                    url = urlStr;
                }
            }
            docId = adMaterial.getAdId();
            adImp = adMaterial.getImp();
            if (adImp != null) {
                // The display type is computed from the AdImp style code and the current AcInfo,
                // then stored as text through String.valueOf.
                displayType = String.valueOf(InfoFlowRecordUtils.transDType(adImp.getStyleCode(), getAcInfo()));
            }
        }
        isNewsFeedV2 = true;
        // Block type is fixed to the text "4", and the same value is copied into the new
        // ExtFeedDetail, so both report one block type.
        blockType = String.valueOf(4);
        uuid = commentAd.getUuid();
        cpId = commentAd.getDspId();
        cardType = "cpad";
        tags = null;
        channelTraceInfo = commentAd.getChannelTraceInfo();
        extFeedDetail = new ExtFeedDetail();
        extFeedDetail.setBlockType(blockType);
        trafficTraceInfo = commentAd.getTrafficTraceInfo();
    }

    /**
     * docId comes from the material's ad id when a material exists, and otherwise from the feed's
     * own docId. As in the CommentAd constructor, the list holds one possibly null material.
     */
    public InfoFlowRecord(@NonNull FeedInfo feedInfo, @Nullable ExtFeedDetail extFeedDetail) {
        AdMaterial adMaterial = feedInfo.getAdMaterial();
        adMaterialObj = new ArrayList<>();
        adMaterialObj.add(adMaterial);
        this.adMaterial = InfoFlowRecordUtils.encodeAdMaterial(adMaterialObj);

        if (adMaterial != null) {
            title = adMaterial.getTitle();
            image = adMaterial.getImage();
            source = adMaterial.getSource();
            AdAction adAction = adMaterial.getAdAction();
            if (adAction != null) {
                String urlStr = adAction.getUrl();
                if (!StringUtils.isEmpty(urlStr)) {
                    url = urlStr;
                }
            }
            // Commercial doc_id is adId
            docId = adMaterial.getAdId();
        } else {
            docId = feedInfo.getDocId();
        }

        // Without an ExtFeedDetail, blockType, realCpId, oriDoc and cpCooperationMode keep their
        // defaults (null, null, null, 0).
        if (extFeedDetail != null) {
            this.extFeedDetail = extFeedDetail;
            blockType = extFeedDetail.getBlockType();
            realCpId = extFeedDetail.getOriCp();
            oriDoc = extFeedDetail.getOriDoc();
            cpCooperationMode = extFeedDetail.getCpMode();
        }
        isNewsFeedV2 = true;
        uuid = feedInfo.getUuid();
        cpId = feedInfo.getCpId();
        cardType = feedInfo.getCType();
        displayType = feedInfo.getDType();
        tags = null;
        // The second argument to StringUtils.parseInt differs on purpose between the two lines: 1
        // for refreshNum and 0 for position.
        refreshNum = StringUtils.parseInt(feedInfo.getRefreshN(), 1);
        position = StringUtils.parseInt(feedInfo.getPos(), 0);
        pipelineTraceInfo = feedInfo.getPipelineTraceInfo();
        cpChannelId = feedInfo.getCpChannelId();
        opTagStickCode = feedInfo.getOpTagStickCode();
        opTagCode = feedInfo.getOpTagCode();
        channelTraceInfo = feedInfo.getChannelTraceInfo();
        userTagInfo = feedInfo.getUserTagInfo();
        docTagInfo = feedInfo.getDocTagInfo();
        ca = feedInfo.getCa();
        independentSum = feedInfo.getIndependentSum();
        pageNumber = feedInfo.getPageNumber();
        docExtInfo = feedInfo.getDocExtInfo();
        pageType = feedInfo.getPageType();
        channelId = feedInfo.getHwChannelId();
        equityFunctionKey = feedInfo.getEquityFunctionKey();
        trafficTraceInfo = feedInfo.getTrafficTraceInfo();
        cpTrafficTraceInfo = feedInfo.getCpTrafficTraceInfo();
    }

    /**
     * A null source leaves a default record. Otherwise each text column and most caches are taken
     * from the source, so an InfoFlowRecord source does not need to decode again.
     */
    public InfoFlowRecord(@Nullable InfoFlowRecordInterface eduInfoFlowInfo) {
        if (eduInfoFlowInfo == null) {
            return;
        }
        id = eduInfoFlowInfo.getId();
        idx = eduInfoFlowInfo.getIdx();
        // Goes through setIsDel rather than assigning the field. Both end in the same isDel
        // column.
        setIsDel(eduInfoFlowInfo.getIsDel());
        cpId = eduInfoFlowInfo.getCpId();
        realCpId = eduInfoFlowInfo.getRealCpId();
        cardType = eduInfoFlowInfo.getCardType();
        cityId = eduInfoFlowInfo.getCityId();
        itemType = eduInfoFlowInfo.getItemType();
        displayType = eduInfoFlowInfo.getDisplayType();
        url = eduInfoFlowInfo.getUrl();
        image = eduInfoFlowInfo.getImage();
        docId = eduInfoFlowInfo.getDocId();
        pageId = eduInfoFlowInfo.getPageId();
        impId = eduInfoFlowInfo.getImpId();
        title = eduInfoFlowInfo.getTitle();
        subTitle = eduInfoFlowInfo.getSubTitle();
        date = eduInfoFlowInfo.getDate();
        realDateUTC = eduInfoFlowInfo.getRealDateUTC();
        source = eduInfoFlowInfo.getSource();
        up = eduInfoFlowInfo.getUp();
        down = eduInfoFlowInfo.getDown();
        like = eduInfoFlowInfo.getLike();
        commentCount = eduInfoFlowInfo.getCommentCount();
        commentUrl = eduInfoFlowInfo.getCommentUrl();
        category = eduInfoFlowInfo.getCategory();
        duration = eduInfoFlowInfo.getDuration();
        playCount = eduInfoFlowInfo.getPlayCount();
        summary = eduInfoFlowInfo.getSummary();
        width = eduInfoFlowInfo.getWidth();
        height = eduInfoFlowInfo.getHeight();
        galleryItemCount = eduInfoFlowInfo.getGalleryItemCount();
        cardId = eduInfoFlowInfo.getCardId();
        score = eduInfoFlowInfo.getScore();
        imageUrls = eduInfoFlowInfo.getImageUrls();
        topicType = eduInfoFlowInfo.getTopicType();
        linkText = eduInfoFlowInfo.getLinkText();
        linkUrl = eduInfoFlowInfo.getLinkUrl();
        dislikeReasons = eduInfoFlowInfo.getDislikeReasons();
        channelId = eduInfoFlowInfo.getChannelId();
        functionId = eduInfoFlowInfo.getFunctionId();
        orderFlag = eduInfoFlowInfo.getOrderFlag();
        expireTime = eduInfoFlowInfo.getExpireTime();
        refreshNum = eduInfoFlowInfo.getRefreshNum();
        position = eduInfoFlowInfo.getPosition();
        read = eduInfoFlowInfo.getRead();
        source = eduInfoFlowInfo.getSource();
        cpChannelId = eduInfoFlowInfo.getCpChannelId();
        recommend = eduInfoFlowInfo.getRecommend();
        uuid = eduInfoFlowInfo.getUuid();
        sourceId = eduInfoFlowInfo.getSourceId();
        adMaterial = eduInfoFlowInfo.getAdMaterial();
        // Takes the source's raw cache with getAdMaterialObj, which never decodes, alongside the
        // encoded column read just before.
        adMaterialObj = eduInfoFlowInfo.getAdMaterialObj();
        isNewsFeedV2 = eduInfoFlowInfo.isNewsFeedV2();
        blockType = eduInfoFlowInfo.getBlockType();
        extFeedDetail = eduInfoFlowInfo.getExtFeedDetail();
        opTagCode = eduInfoFlowInfo.getOpTagCode();
        opTagStickCode = eduInfoFlowInfo.getOpTagStickCode();
        opTagC = eduInfoFlowInfo.getOpTagC();
        opTagStickC = eduInfoFlowInfo.getOpTagStickC();
        opTagStyle = eduInfoFlowInfo.getOpTagStyle();
        opTags = eduInfoFlowInfo.getOpTags();
        tags = eduInfoFlowInfo.getTags();
        channelTraceInfo = eduInfoFlowInfo.getChannelTraceInfo();
        documentList = eduInfoFlowInfo.getDocumentList();
        subcat = eduInfoFlowInfo.getSubcat();
        hwTopicImageUrls = eduInfoFlowInfo.getHwTopicImageUrls();
        videoUrl = eduInfoFlowInfo.getVideoUrl();
        iconOfSource = eduInfoFlowInfo.getIconOfSource();
        documents = eduInfoFlowInfo.getDocuments();
        videoSize = eduInfoFlowInfo.getVideoSize();
        titleHash = eduInfoFlowInfo.getTitleHash();
        logInfo = eduInfoFlowInfo.getLogInfo();
        pipelineTraceInfo = eduInfoFlowInfo.getPipelineTraceInfo();
        dislikeReasonCodes = eduInfoFlowInfo.getDislikeReasonCodes();
        // Calling getSectionInfoObj on an InfoFlowRecord source may parse that source's section
        // JSON, and the result becomes this record's cache.
        setSectionInfoObj(eduInfoFlowInfo.getSectionInfoObj());
        cityId = eduInfoFlowInfo.getCityId();
        cpCooperationMode = eduInfoFlowInfo.getCpCooperationMode();
        userTagInfo = eduInfoFlowInfo.getUserTagInfo();
        docTagInfo = eduInfoFlowInfo.getDocTagInfo();
        oriDoc = eduInfoFlowInfo.getOriDoc();
        docTagCode = eduInfoFlowInfo.getDocTagCode();
        oriDoc = eduInfoFlowInfo.getOriDoc();
        newsDislikeMenu = eduInfoFlowInfo.getNewsDislikeMenu();
        lpPageConfiguration = eduInfoFlowInfo.getLpPageConfiguration();
        ca = eduInfoFlowInfo.getCa();
        independentSum = eduInfoFlowInfo.getIndependentSum();
        pageNumber = eduInfoFlowInfo.getPageNumber();
        sectionInfo = eduInfoFlowInfo.getSectionInfo();
        showSectionTitle = eduInfoFlowInfo.getShowSectionTitle();
        showSectionColor = eduInfoFlowInfo.getShowSectionColor();
        showAcHead = eduInfoFlowInfo.getShowAcHead();
        acUuid = eduInfoFlowInfo.getAcUuid();
        acInnerPos = eduInfoFlowInfo.getAcInnerPos();
        docStyleId = eduInfoFlowInfo.getDocStyleId();
        productName = eduInfoFlowInfo.getProductName();
        upStatus = eduInfoFlowInfo.getUpStatus();
        docExtInfo = eduInfoFlowInfo.getDocExtInfo();
        extLink = eduInfoFlowInfo.getUuid();
        language = eduInfoFlowInfo.getLanguage();
        carouselCardCount = eduInfoFlowInfo.getCarouselCardCount();
        defineMultiLinks = eduInfoFlowInfo.getDefineMultiLinks();
        // getDefineMultiLinkList on an InfoFlowRecord source decodes lazily, so the copy receives
        // a decoded list whenever the source JSON is valid.
        defineMultiLinkList = eduInfoFlowInfo.getDefineMultiLinkList();
        bookDetailUrl = eduInfoFlowInfo.getBookDetailUrl();
        virtualSource = eduInfoFlowInfo.getVirtualSource();
        sourceLogoCertDtype = eduInfoFlowInfo.getSourceLogoCertDtype();
        sourceLogoCertDesc = eduInfoFlowInfo.getSourceLogoCertDesc();
        pageType = eduInfoFlowInfo.getPageType();
        videoPoster = eduInfoFlowInfo.getVideoPoster();
        recordType = eduInfoFlowInfo.getRecordType();
        monitors = eduInfoFlowInfo.getMonitors();
        agreementTraceInfo = eduInfoFlowInfo.getAgreementTraceInfo();
        trafficTraceInfo = eduInfoFlowInfo.getTrafficTraceInfo();
        navigationText = eduInfoFlowInfo.getNavigationText();
        equityFunctionKey = eduInfoFlowInfo.getEquityFunctionKey();
        ppsUniqueId = eduInfoFlowInfo.getPpsUniqueId();
        deliveryMode = eduInfoFlowInfo.getDeliveryMode();
        agreementType = eduInfoFlowInfo.getAgreementType();
        enableUp = eduInfoFlowInfo.getEnableUp();
        inventoryInfo = eduInfoFlowInfo.getInventoryInfo();
        // As with the link list, an InfoFlowRecord source decodes its inventory map here if that
        // has not happened yet.
        inventoryInfoObj = eduInfoFlowInfo.getInventoryInfoObj();
        replaceTimes = eduInfoFlowInfo.getReplaceTimes();
        layoutGroup = eduInfoFlowInfo.getLayoutGroup();
        recommendReason = eduInfoFlowInfo.getRecommendReason();
        relatedQueryInfoList = eduInfoFlowInfo.getRelatedQueryInfoList();
        docQueryProvider = eduInfoFlowInfo.getDocQueryProvider();
        isNeedRelatedQuery = eduInfoFlowInfo.getIsNeedRelatedQuery();
        bgColor = eduInfoFlowInfo.getBgColor();
        introduction = eduInfoFlowInfo.getIntroduction();
        ebookInfo = eduInfoFlowInfo.getEbookInfo();
        disableShare = eduInfoFlowInfo.getDisableShare();
        mediaType = eduInfoFlowInfo.getMediaType();
        videoPreviewUrl = eduInfoFlowInfo.getVideoPreviewUrl();
        cpTrafficTraceInfo = eduInfoFlowInfo.getCpTrafficTraceInfo();
        oriSubcat = eduInfoFlowInfo.getOriSubcat();
        summaryEmotionsObj = eduInfoFlowInfo.getSummaryEmotionsObj();
        summaryEmoticonsIconMap = eduInfoFlowInfo.getSummaryEmoticonsIconMap();
        doc2queryTraceId = eduInfoFlowInfo.getDoc2queryTraceId();
        cardLogoUrl = eduInfoFlowInfo.getCardLogoUrl();
    }

    /**
     * Copies every field through the main copy constructor, then sets the transient ext-link flag,
     * which that constructor does not copy.
     */
    public InfoFlowRecord(InfoFlowRecordInterface eduInfoFlowInfo, boolean isExtLinkRecord) {
        this(eduInfoFlowInfo);
        this.isExtLinkRecord = isExtLinkRecord;
    }

    /**
     * Uses 0 as the order flag.
     */
    public InfoFlowRecord(InfoFlowDoc doc) {
        this(doc, 0);
    }

    @Ignore
    public InfoFlowRecord(InfoFlowDoc doc, int orderFlag) {
        // A null doc is logged and leaves a default record, with enableUp -1 and all columns null
        // or 0.
        if (doc == null) {
            Logger.e(TAG, "doc is null");
            return;
        }

        cpId = doc.getCpId();
        realCpId = doc.getRealCpId();
        channelId = doc.getChannelId();
        channelTraceInfo = doc.getChannelTraceInfo();
        cpChannelId = doc.getCpChannelId();
        functionId = doc.getFunctionId();
        cardType = doc.getCardType();
        // Display type, main image, URL list and URL are all derived by InfoFlowRecordUtils
        // helpers from the whole doc, not copied from single doc fields.
        displayType = InfoFlowRecordUtils.getDType(doc);
        image = InfoFlowRecordUtils.getImageUrl(doc);
        imageUrls = BaseConversionUtils.listToString(InfoFlowRecordUtils.getImageUrls(doc));
        docId = doc.getDocId();
        pageId = doc.getPageId();
        impId = doc.getImpId();
        title = doc.getTitle();
        date = DateUtils.formatDateToTimestamp(doc.getDate());
        realDateUTC = SafeUnbox.unbox(doc.getRealDateUTC());
        url = InfoFlowRecordUtils.getUrl(doc);
        source = doc.getSource();
        sourceId = doc.getSourceId();
        commentUrl = doc.getCommentUrl();
        opTagCode = doc.getOpTagCodes();
        opTagStickCode = doc.getOpTagStickCode();
        opTagC = doc.getOpTagCs();
        opTagStickC = doc.getOpTagStickC();
        opTags = doc.getOpTags();
        tags = BaseConversionUtils.listToString(doc.getTags());
        // Both the delete flag and the recommend text are derived from the stick op tag code, so
        // opTagStickCode must be assigned before these two lines.
        isDel = InfoFlowRecordUtils.transDel(opTagStickCode);
        recommend = InfoFlowRecordUtils.transTags(opTagStickCode, doc.getTagName());
        up = doc.getUp();
        down = doc.getDown();
        like = doc.getLike();
        commentCount = doc.getCommentCount();
        category = doc.getCategory();
        duration = doc.getDuration();
        playCount = doc.getPlayCount();
        summary = doc.getSummary();
        height = doc.getHeight();
        width = doc.getWidth();
        galleryItemCount = doc.getGalleryItemCount();
        cardId = doc.getCardId();
        score = doc.getScore();
        topicType = doc.getTopicType();
        linkText = doc.getLinkText();
        linkUrl = doc.getLinkUrl();
        subTitle = doc.getSubTitle();
        itemType = doc.getItemType();
        dislikeReasons = BaseConversionUtils.listToString(doc.getDislikeReasons());
        // Goes through setDocumentList, so the five-item cap applies and both documents and
        // documentList are filled.
        setDocumentList(doc.getDocuments());
        this.orderFlag = orderFlag;
        read = doc.getRead();
        uuid = doc.getUuid();
        subcat = doc.getSubcat();
        videoUrl = doc.getVideoUrl();
        iconOfSource = doc.getIconOfSource();
        // The material cache and its encoded column are both set from the doc's list, so they
        // start in step.
        adMaterialObj = doc.getAdMaterials();
        adMaterial = InfoFlowRecordUtils.encodeAdMaterial(doc.getAdMaterials());
        // The monitor cache and its encoded column are filled from the same doc list, like the
        // materials above.
        monitorsObj = doc.getMonitors();
        monitors = InfoFlowRecordUtils.encodeMonitors(doc.getMonitors());
        hwTopicImageUrls = null;
        videoSize = BaseConversionUtils.encodeItem(doc.getVideoSize());
        iconOfSource = doc.getIconOfSource();
        videoUrl = doc.getVideoUrl();
        logInfo = doc.getLogInfo();
        pipelineTraceInfo = doc.getPipelineTraceInfo();
        dislikeReasonCodes = BaseConversionUtils.listToString(doc.getDislikeReasonCodes());
        // Expiry is reset to 0 for every record built from a doc.
        expireTime = 0;
        titleHash = doc.getTitleHash();
        cpCooperationMode = doc.getCpCooperationMode();
        userTagInfo = doc.getUserTagInfo();
        docTagInfo = doc.getDocTagInfo();
        // this.docTagCode is still null at this point, because no earlier line in this constructor
        // assigns it, so that null is what doc.getDocTagCode receives.
        docTagCode = doc.getDocTagCode(this.docTagCode);
        oriDoc = doc.getOrigDocid();
        newsDislikeMenu = InfoFlowRecordUtils.encodeNegativeMenu(doc.getNewsDislikeMenu());
        lpPageConfiguration = BaseConversionUtils.encodeItem(doc.getLpPageConfiguration());
        // Keeps the SectionInfo object and its JSON together, then derives acUuid from the same
        // object, so all three agree when construction ends.
        sectionInfoObj = doc.getSectionInfo();
        sectionInfo = GsonUtils.instance().toJson(sectionInfoObj);
        acUuid = InfoFlowRecordUtils.getAcUuid(sectionInfoObj);
        docStyleId = doc.getDocStyleId();
        productName = doc.getProductName();
        upStatus = doc.getUpStatus();
        docExtInfo = doc.getDocExtInfo();
        // extLink is filled only when the doc has an ext doc. Otherwise the column stays null and
        // no foreign-key parent is needed.
        InfoFlowDoc extInfoFlowDoc = doc.getExtLink();
        if (extInfoFlowDoc != null) {
            this.extLink = extInfoFlowDoc.getUuid();
        }
        language = doc.getLanguage();
        defineMultiLinks = GsonUtils.instance().toJson(doc.getDefineMultiLinks());
        defineMultiLinkList = doc.getDefineMultiLinks();
        bookDetailUrl = doc.getBookDetailUrl();
        opTagStyle = doc.getOpTagStyles();
        virtualSource = doc.getVirtualSource();
        sourceLogoCertDtype = doc.getSourceLogoCertDtype();
        sourceLogoCertDesc = doc.getSourceLogoCertDesc();
        pageType = doc.getPageType();
        videoPoster = doc.getVideoPoster();
        agreementTraceInfo = doc.getAgreementTraceInfo();
        trafficTraceInfo = doc.getTrafficTraceInfo();
        navigationText = doc.getNavigationText();
        equityFunctionKey = doc.getEquityFunctionKey();
        deliveryMode = doc.getDeliveryMode();
        agreementType = doc.getAgreementType();
        // A null Boolean leaves enableUp at -1, otherwise it becomes 1 or 0, so -1 always means
        // the doc gave no value.
        Boolean enableUpTemp = doc.getEnableUp();
        if (enableUpTemp != null) {
            enableUp = SafeUnbox.unbox(enableUpTemp) ? 1 : 0;
        }
        // The inventory map is kept as a cache and also serialized with Gson for the column.
        inventoryInfoObj = doc.getInventoryInfo();
        inventoryInfo = GsonUtils.instance().toJson(inventoryInfoObj);
        recommendReason = doc.getRecommendReason();
        relatedQueryInfoList = GsonUtils.instance().toJson(doc.getRelatedQueryInfoList());
        docQueryProvider = doc.getDocQueryProvider();
        isNeedRelatedQuery = doc.isNeedRelatedQueryToInt();
        bgColor = doc.getBgColor();
        introduction = doc.getIntroduction();
        // When the doc has an ebook object, its toString text and the current time go to
        // InfoFlowRecordUtils.transToHwBookReaderData, and the result is stored as JSON. Otherwise
        // ebookInfo stays null.
        Object ebookInfoTemp = doc.getEbookInfo();
        if (ebookInfoTemp != null) {
            ebookInfo = GsonUtils.instance().toJson(InfoFlowRecordUtils.transToHwBookReaderData(ebookInfoTemp
                .toString(), System.currentTimeMillis()));
        }
        disableShare = doc.getDisableShare();
        mediaType = doc.getMediaType();
        videoPreviewUrl = doc.getVideoPreviewUrl();
        cpTrafficTraceInfo = doc.getCpTrafficTraceInfo();
        oriSubcat = doc.getOriSubcat();
        // The emoticon map is kept as a cache and also serialized with Gson into
        // summaryEmoticonsIconMap.
        summaryEmotionsObj = doc.getSummaryEmoticonsIconMap();
        summaryEmoticonsIconMap = GsonUtils.instance().toJson(summaryEmotionsObj);
        doc2queryTraceId = doc.getDoc2queryTraceId();
        cardLogoUrl = doc.getCardLogoUrl();
    }

    /**
     * Holds the linked ext-link record in memory only. It does not change the extLink column or
     * the isExtLinkRecord flag.
     */
    public void setExtLinkRecord(@Nullable InfoFlowRecord extLinkRecord) {
        this.extLinkRecord = extLinkRecord;
    }
}
