/*
 * Maps one feed item to a row of the Room table info_flow_record_extlink, whose ext_uuid column
 * carries a unique index. A record is filled in one of two ways: the InfoFlowDoc constructor
 * copies plain values and encodes lists and nested objects into strings, while inflateEntity reads
 * the columns back from a Cursor through the setters. Several values are held twice, as a
 * persisted string and as a transient @Ignore object; the getters decode the string on first use
 * and cache the result. For ad material, monitors and video size, a failed decode also clears the
 * string. Many interface methods near the end keep no state and return fixed defaults.
 */
package com.huawei.feedskit.database.entities;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.model.VideoSize;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.database.utils.DbUtils;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

/**
 * 资讯记录表
 */
@Entity(tableName = "info_flow_record_extlink", indices = {@Index(value = "ext_uuid", unique = true)})
public class InfoFlowExtLinkRecord implements InfoFlowRecordInterface {
    // Log tag for the info and warning messages written when a stored JSON string cannot be
    // decoded and when inflateEntity runs.
    private static final String TAG = "InfoFlowExtLinkRecord";

    // Anonymous-style subclass so the full generic type List<DefineMultiLink> survives erasure;
    // getDefineMultiLinkList passes its getType() to Gson, which then builds DefineMultiLink
    // elements instead of untyped maps.
    private static class ListTypeToken extends TypeToken<List<DefineMultiLink>> {
    }

    // Column names shared by the @ColumnInfo annotations and by inflateEntity, which looks each
    // column up by the same constant, so renaming a constant here changes both the schema and the
    // cursor read together.
    public interface Columns {
        String ID = "ext_id";
        String CP_ID = "ext_cp_id";
        String REAL_CPID = "ext_real_cpid";
        String CHANNEL_ID = "ext_channel_id";
        String CHANNEL_TRACE_INFO = "ext_channel_trace_info";
        String CP_CHANNEL_ID = "ext_cp_channel_id";
        String FUNCTION_ID = "ext_function_id";
        String CARD_TYPE = "ext_card_type";
        String DISPLAY_TYPE = "ext_display_type";
        String IMAGE = "ext_image";
        String IMAGE_URLS = "ext_image_urls";
        String DOC_ID = "ext_doc_id";
        String PAGE_ID = "ext_page_id";
        String IMP_ID = "ext_imp_id";
        String TITLE = "ext_title";
        String DATE = "ext_date";
        String REAL_DATE_UTC = "ext_real_date_utc";// 文章时间utc时间
        String URL = "ext_url";
        String SOURCE = "ext_source";
        String SOURCE_ID = "ext_sourceId";
        String COMMENT_URL = "ext_comment_url";
        String OPTAG_C = "ext_opTagC";
        String OPTAG_CODE = "ext_opTagCode";
        String OPTAGSTICK_CODE = "ext_opTagStickCode";
        String OPTAGSTICK_C = "ext_opTagStickC";
        String OP_TAG_STYLE = "ext_opTagStyle";
        String TAGS = "ext_tags";
        String RECOMMEND = "ext_recommend";// 该字段的存储内容与{@link #IS_DEL}关联
        /**
         * The constructor derives this flag and the RECOMMEND value from the same opTagStickCode,
         * so the two stay consistent only when both are written from one document.
         */
        String IS_DEL = "ext_is_del";
        String UP = "ext_up";
        String DOWN = "ext_down";
        String LIKE = "ext_like";
        String COMMENT_COUNT = "ext_comment_count";
        String CATEGORY = "ext_category";
        String DURATION = "ext_duration";
        String PLAY_COUNT = "ext_play_count";
        String SUMMARY = "ext_summary";
        String HEIGHT = "ext_height";
        String WIDTH = "ext_width";
        String GALLERY_ITEM_COUNT = "ext_gallery_item_count";
        String CARD_ID = "ext_card_id";
        String SCORE = "ext_score";
        String TOPIC_TYPE = "ext_topic_type";
        String LINK_TEXT = "ext_link_text";
        String LINK_URL = "ext_link_url";
        String SUB_TITLE = "ext_sub_title";
        String ITEM_TYPE = "ext_item_type";
        String DISLIKE_REASONS = "ext_dislike_reasons";
        String ORDER_FLAG = "ext_order_flag";
        String READ = "ext_read";
        /**
         * Backed by the unique index declared on the entity, so no two rows may share a uuid
         * value.
         */
        String UUID = "ext_uuid";
        String SUBCAT = "ext_subcat";

        String AD = "ext_adMaterial";
        String MONITORS = "ext_monitors";

        String HWTOPICURLS = "ext_hwTopicImageUrls";

        String VIDEOSIZE = "ext_videoSize";
        String ICONOFSOURCE = "ext_iconOfSource";
        String VIDEOURL = "ext_videoUrl";

        String LOG_INFO = "ext_logInfo";
        String PIPELINE_TRACE_INFO = "ext_pipelineTraceInfo";
        String DISLIKE_REASON_CODES = "ext_dislikeReasonCodes";//用户反馈对哪一个内容不喜欢或不感兴趣。

        String EXPIRE_TIME = "ext_expire_time";
        String TITLE_HASH = "ext_titleHash";

        String CP_COOPERATION_MODE = "ext_cpCooperationMode";
        String USER_TAG_INFO = "ext_userTagInfo";
        String DOC_TAG_INFO = "ext_docTagInfo";
        String DOC_TAG_CODE = "ext_docTagCode";
        String DOCUMENTS = "ext_documents";
        String ORI_DOC = "ext_oriDoc";
        String DOC_UP_STATUS = "ext_upStatus";

        String DOC_STYLE_ID = "ext_docStyleId";
        String PRODUCT_NAME = "ext_productName";
        String DOC_EXT_INFO = "ext_docExtInfo";

        String LANGUAGE = "ext_language";
        String CAROUSEL_CARD_COUNT = "ext_carousel_card_count";
        /**
         * Holds a JSON array of DefineMultiLink objects that getDefineMultiLinkList parses on
         * demand.
         */
        String DEFINE_MULTI_LINKS = "ext_define_multi_links";

        String BOOK_DETAIL_URL = "ext_book_detail_url";//图书真实地址
        String VIRTUAL_SOURCE = "ext_virtual_source";

        String SOURCE_LOGO_CERT_D_TYPE = "ext_source_logo_cert_dtype";

        String SOURCE_LOGO_CERT_DESC = "ext_source_logo_cert_desc";

        String NEWS_DISLIKE_MENU = "ext_newsDislikeMenu";//反馈菜单
        String PAGE_TYPE = "ext_pageType";

        String VIDEO_POSTER = "ext_videoPoster"; //视频首frame
        //Tab 信息相关
        String CITY_ID = "ext_city_id";
        String CA = "ext_ca";
        String INDEPENDENT_SUM = "ext_independent_sum";
        String PAGE_NUMBER = "ext_page_number";
        String SECTION_INFO = "ext_section_info";
        String SHOW_SECTION_TITLE = "ext_show_section_title";
        String SHOW_SECTION_COLOR = "ext_show_section_color";
        String SHOW_AC_HEAD = "ext_show_ac_head";
        String AC_UUID = "ext_acUuid";
        String AC_INNER_POS = "ext_acInnerPos";
        String LP_PAGE_CONFIGURATION = "ext_lp_page_configuration";

        String INVENTORY_INFO = "ext_inventory_info";
        /**
         * Read back by inflateEntity but not assigned by the InfoFlowDoc constructor, so a record
         * built from a document keeps 0 until setRecordType is called.
         */
        String RECORD_TYPE = "ext_record_type";

        String IDX = "ext_idx";
        String POSITION = "ext_position";
        String REFRESH_NUM = "ext_refreshNum";

        String EQUITY_FUNCTION_KEY = "ext_equity_function_key";

        String AGREEMENT_TYPE = "ext_agreement_type";
        String DELIVERY_MODE = "ext_delivery_mode";
        String ENABLE_UP = "ext_enable_up";
        String AGREEMENT_TRACE_INFO = "ext_agreement_trace_info";
        String CP_TRAFFIC_TRACE_INFO = "ext_cp_traffic_trace_info";
        String TRAFFIC_TRACE_INFO = "ext_traffic_trace_info";
        String NAVIGATION_TEXT = "ext_navigation_text";
    }

    // 自增长主键ID
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    // Encoded form of a VideoSize written by BaseConversionUtils.encodeItem; getVideoSizeObj
    // decodes it lazily and sets it to null when decoding fails.
    @ColumnInfo(name = Columns.VIDEOSIZE)
    private String videoSize;

    @ColumnInfo(name = Columns.ICONOFSOURCE)
    private String iconOfSource;

    @ColumnInfo(name = Columns.VIDEOURL)
    private String videoUrl;

    // Like refreshNum and position below, this is read from the cursor but never set by the
    // InfoFlowDoc constructor, so it stays 0 there until its setter runs.
    @ColumnInfo(name = Columns.IDX)
    private int idx;

    @ColumnInfo(name = Columns.REFRESH_NUM)
    private int refreshNum;

    // Stored as-is; nothing in this class derives or checks its range.
    @ColumnInfo(name = Columns.POSITION)
    private int position;

    @ColumnInfo(name = Columns.CP_ID)
    private String cpId;

    @ColumnInfo(name = Columns.REAL_CPID)
    private String realCpId;

    @ColumnInfo(name = Columns.CHANNEL_ID)
    private String channelId;

    @ColumnInfo(name = Columns.CHANNEL_TRACE_INFO)
    private String channelTraceInfo;

    @ColumnInfo(name = Columns.CP_CHANNEL_ID)
    private String cpChannelId;

    @ColumnInfo(name = Columns.FUNCTION_ID)
    private String functionId;

    @ColumnInfo(name = Columns.CARD_TYPE)
    private String cardType;

    @ColumnInfo(name = Columns.DISPLAY_TYPE)
    private String displayType;

    @ColumnInfo(name = Columns.IMAGE)
    private String image;

    @ColumnInfo(name = Columns.IMAGE_URLS)
    private String imageUrls;

    @ColumnInfo(name = Columns.DOC_ID)
    private String docId;

    @ColumnInfo(name = Columns.PAGE_ID)
    private String pageId;

    @ColumnInfo(name = Columns.IMP_ID)
    private String impId;

    @ColumnInfo(name = Columns.TITLE)
    private String title;

    // Timestamp produced from the document's date by DateUtils.formatDateToTimestamp, not the raw
    // date value itself.
    @ColumnInfo(name = Columns.DATE)
    private long date;

    // Filled through SafeUnbox.unbox because the document hands back a boxed value.
    @ColumnInfo(name = Columns.REAL_DATE_UTC)
    private long realDateUTC;

    @ColumnInfo(name = Columns.URL)
    private String url;

    @ColumnInfo(name = Columns.SOURCE)
    private String source;

    @ColumnInfo(name = Columns.SOURCE_ID)
    private String sourceId;

    @ColumnInfo(name = Columns.COMMENT_URL)
    private String commentUrl;

    // The opTag strings from here to opTagStyle are the sources InfoFlowRecordUtils.getOpTagList
    // reads when rebuilding opTags from this record.
    @ColumnInfo(name = Columns.OPTAG_CODE)
    private String opTagCode;

    @ColumnInfo(name = Columns.OPTAGSTICK_CODE)
    private String opTagStickCode;

    @ColumnInfo(name = Columns.OPTAG_C)
    private String opTagC;

    @ColumnInfo(name = Columns.OPTAGSTICK_C)
    private String opTagStickC;

    @ColumnInfo(name = Columns.OP_TAG_STYLE)
    private String opTagStyle;

    // Decoded tag list that is not persisted; getOpTags rebuilds it from the opTag string fields
    // whenever it is null or empty.
    @Ignore
    private transient List<OpTag> opTags;

    @ColumnInfo(name = Columns.TAGS)
    private String tags;

    // Derived in the constructor from opTagStickCode by InfoFlowRecordUtils.transDel rather than
    // copied from the document.
    @ColumnInfo(name = Columns.IS_DEL)
    private int isDel;

    @ColumnInfo(name = Columns.RECOMMEND)
    private String recommend;

    @ColumnInfo(name = Columns.UP)
    private int up;

    @ColumnInfo(name = Columns.DOWN)
    private int down;

    @ColumnInfo(name = Columns.LIKE)
    private int like;

    @ColumnInfo(name = Columns.COMMENT_COUNT)
    private int commentCount;

    @ColumnInfo(name = Columns.CATEGORY)
    private String category;

    @ColumnInfo(name = Columns.DURATION)
    private int duration;

    @ColumnInfo(name = Columns.PLAY_COUNT)
    private int playCount;

    @ColumnInfo(name = Columns.SUMMARY)
    private String summary;

    @ColumnInfo(name = Columns.HEIGHT)
    private int height;

    @ColumnInfo(name = Columns.WIDTH)
    private int width;

    @ColumnInfo(name = Columns.GALLERY_ITEM_COUNT)
    private int galleryItemCount;

    @ColumnInfo(name = Columns.CARD_ID)
    private String cardId;

    @ColumnInfo(name = Columns.SCORE)
    private String score;

    @ColumnInfo(name = Columns.TOPIC_TYPE)
    private String topicType;

    @ColumnInfo(name = Columns.LINK_TEXT)
    private String linkText;

    @ColumnInfo(name = Columns.LINK_URL)
    private String linkUrl;

    @ColumnInfo(name = Columns.SUB_TITLE)
    private String subTitle;

    @ColumnInfo(name = Columns.ITEM_TYPE)
    private String itemType;

    @ColumnInfo(name = Columns.DISLIKE_REASONS)
    private String dislikeReasons;

    // Encoded form of documentList; setDocuments decodes it into the list and setDocumentList
    // encodes the list into it, so either setter keeps the pair in step.
    @ColumnInfo(name = Columns.DOCUMENTS)
    private String documents;

    @ColumnInfo(name = Columns.ORDER_FLAG)
    private int orderFlag;

    @ColumnInfo(name = Columns.READ)
    private int read;

    // Must be distinct across rows because of the unique index on this column.
    @ColumnInfo(name = Columns.UUID)
    private String uuid;

    @ColumnInfo(name = Columns.SUBCAT)
    private String subcat;

    // Encoded ad material list; getAdMaterialList and getAdMaterialObj decode it once and set it
    // to null if the decode returns null.
    @ColumnInfo(name = Columns.AD)
    private String adMaterial;

    // Cache of the decoded ad material; once non-null it is returned without re-reading
    // adMaterial.
    @Ignore
    private transient List<AdMaterial> adMaterialObj;

    // Encoded monitor list, decoded on demand by getMonitorsObj.
    @ColumnInfo(name = Columns.MONITORS)
    private String monitors;
    // Cache of the decoded monitors, filled either by the constructor or on the first
    // getMonitorsObj call.
    @Ignore
    private transient List<Monitor> monitorsObj;

    @ColumnInfo(name = Columns.HWTOPICURLS)
    private String hwTopicImageUrls;

    @ColumnInfo(name = Columns.LOG_INFO)
    private String logInfo;

    @ColumnInfo(name = Columns.PIPELINE_TRACE_INFO)
    private String pipelineTraceInfo;

    @ColumnInfo(name = Columns.DISLIKE_REASON_CODES)
    private String dislikeReasonCodes;

    // The constructor sets this to 0; any other value comes from the cursor or setExpireTime.
    @ColumnInfo(name = Columns.EXPIRE_TIME)
    private long expireTime;

    @ColumnInfo(name = Columns.TITLE_HASH)
    private String titleHash;

    @ColumnInfo(name = Columns.CP_COOPERATION_MODE)
    private int cpCooperationMode;
    @ColumnInfo(name = Columns.USER_TAG_INFO)
    private String userTagInfo;
    @ColumnInfo(name = Columns.DOC_TAG_INFO)
    private String docTagInfo;
    @ColumnInfo(name = Columns.DOC_TAG_CODE)
    private String docTagCode;
    @ColumnInfo(name = Columns.ORI_DOC)
    private String oriDoc;
    @ColumnInfo(name = Columns.VIDEO_POSTER)
    private String videoPoster;
    @ColumnInfo(name = Columns.NEWS_DISLIKE_MENU)
    private String newsDislikeMenu;
    @ColumnInfo(name = Columns.LP_PAGE_CONFIGURATION)
    private String lpPageConfiguration;

    // Marked nullable and returned unchanged by the overriding getCityId.
    @Nullable
    @ColumnInfo(name = Columns.CITY_ID)
    private String cityId;

    @ColumnInfo(name = Columns.CA)
    private int ca;

    @ColumnInfo(name = Columns.INDEPENDENT_SUM)
    private int independentSum;

    @ColumnInfo(name = Columns.PAGE_NUMBER)
    private int pageNumber;

    // JSON of a SectionInfo; getSectionInfoObj parses it while sectionInfoObj is null.
    @ColumnInfo(name = Columns.SECTION_INFO)
    private String sectionInfo;

    @ColumnInfo(name = Columns.SHOW_SECTION_TITLE)
    private int showSectionTitle;

    @ColumnInfo(name = Columns.SHOW_SECTION_COLOR)
    private int showSectionColor;

    // Stored as an int; isShowAcHead treats exactly 1 as true, and the boolean setter writes 1 or
    // 0.
    @ColumnInfo(name = Columns.SHOW_AC_HEAD)
    private int showAcHead;

    // In the constructor this is taken from the decoded section info, so it depends on
    // sectionInfoObj being set first.
    @ColumnInfo(name = Columns.AC_UUID)
    private String acUuid;

    @ColumnInfo(name = Columns.AC_INNER_POS)
    private int acInnerPos;
    // Parsed section info shared by getAcExtInfo, getAcTraceInfo and getSectionType through
    // getSectionInfoObj.
    @Ignore
    private transient SectionInfo sectionInfoObj;

    @ColumnInfo(name = Columns.DOC_STYLE_ID)
    private String docStyleId;

    @ColumnInfo(name = Columns.PRODUCT_NAME)
    private String productName;

    // Persisted as a boolean column; inflateEntity reads it back as an int and treats any value
    // above 0 as true.
    @ColumnInfo(name = Columns.DOC_UP_STATUS)
    private boolean upStatus;

    @ColumnInfo(name = Columns.DOC_EXT_INFO)
    private String docExtInfo;

    @ColumnInfo(name = Columns.LANGUAGE)
    private String language;

    @ColumnInfo(name = Columns.DEFINE_MULTI_LINKS)
    private String defineMultiLinks;

    //新闻，信息流的多链接
    @Ignore
    private transient List<DefineMultiLink> defineMultiLinkList;

    @ColumnInfo(name = Columns.BOOK_DETAIL_URL)
    private String bookDetailUrl;

    @ColumnInfo(name = Columns.VIRTUAL_SOURCE)
    private String virtualSource;

    @ColumnInfo(name = Columns.SOURCE_LOGO_CERT_D_TYPE)
    private String sourceLogoCertDtype;

    @ColumnInfo(name = Columns.SOURCE_LOGO_CERT_DESC)
    private String sourceLogoCertDesc;

    @ColumnInfo(name = Columns.PAGE_TYPE)
    private String pageType;

    // Copied from the document and read back with DbUtils.getLong, so it keeps the full long
    // range.
    @ColumnInfo(name = Columns.EQUITY_FUNCTION_KEY)
    private long equityFunctionKey;

    @ColumnInfo(name = Columns.RECORD_TYPE)
    private int recordType;

    // Kept only in memory; it has no column, is not set by either construction path and is lost
    // once the record is reloaded.
    @Ignore
    private transient String blockType;

    /**
     * 轮播列表中的文章条数
     */
    @ColumnInfo(name = Columns.CAROUSEL_CARD_COUNT)
    private int carouselCardCount;

    // Decoded document list kept beside the documents string; setDocumentList caps it at five
    // entries.
    @Ignore
    private transient List<InfoFlowDoc> documentList;

    @ColumnInfo(name = Columns.DELIVERY_MODE)
    private int deliveryMode;

    // Held only in memory through setExtFeedDetail; no column stores it.
    @Ignore
    private transient ExtFeedDetail extFeedDetail;

    @ColumnInfo(name = Columns.AGREEMENT_TYPE)
    private int agreementType;

    // Starts at -1 and the constructor overwrites it only when the document supplies a non-null
    // Boolean, writing 1 or 0, so -1 remains when the document gives no value.
    @ColumnInfo(name = Columns.ENABLE_UP)
    private int enableUp = -1;

    @ColumnInfo(name = Columns.AGREEMENT_TRACE_INFO)
    private String agreementTraceInfo;

    @ColumnInfo(name = Columns.CP_TRAFFIC_TRACE_INFO)
    private String cpTrafficTraceInfo;

    @ColumnInfo(name = Columns.TRAFFIC_TRACE_INFO)
    private String trafficTraceInfo;

    // Cache of the decoded video size; when decoding fails it stays null and videoSize is cleared.
    @Ignore
    private transient VideoSize videoSizeObj;

    // Decoded form of inventoryInfo, a string-to-string map parsed by getInventoryInfoObj.
    @Ignore
    private transient Map<String, String> inventoryInfoObj;
    @ColumnInfo(name = Columns.INVENTORY_INFO)
    private String inventoryInfo;

    @ColumnInfo(name = Columns.NAVIGATION_TEXT)
    private String navigationText;

    // Room uses this constructor because the document constructor is marked @Ignore; the fields
    // are then filled by Room or by inflateEntity.
    public InfoFlowExtLinkRecord() {
    }

    public int getId() {
        return id;
    }

    public void setId(int pId) {
        this.id = pId;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getIconOfSource() {
        return iconOfSource;
    }

    public void setIconOfSource(String iconOfSource) {
        this.iconOfSource = iconOfSource;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int pIdx) {
        this.idx = pIdx;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String pCpId) {
        this.cpId = pCpId;
    }

    public String getRealCpId() {
        return realCpId;
    }

    public void setRealCpId(String pRealCpId) {
        this.realCpId = pRealCpId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public void setChannelTraceInfo(String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    public String getCpChannelId() {
        return cpChannelId;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String pFunctionId) {
        this.functionId = pFunctionId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String pCardType) {
        this.cardType = pCardType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String pDisplayType) {
        this.displayType = pDisplayType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String pImage) {
        this.image = pImage;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String pImageUrls) {
        this.imageUrls = pImageUrls;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getImpId() {
        return impId;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String pTitle) {
        this.title = pTitle;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String pCategory) {
        this.category = pCategory;
    }

    public long getDate() {
        return this.date;
    }

    public void setDate(long pDate) {
        this.date = pDate;
    }

    public long getRealDateUTC() {
        return realDateUTC;
    }

    public void setRealDateUTC(long realDateUTC) {
        this.realDateUTC = realDateUTC;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String pUrl) {
        this.url = pUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String pSource) {
        this.source = pSource;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String pSourceId) {
        this.sourceId = pSourceId;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String pCommentUrl) {
        this.commentUrl = pCommentUrl;
    }

    public String getOpTagCode() {
        return opTagCode;
    }

    public void setOpTagCode(String opTagCode) {
        this.opTagCode = opTagCode;
    }

    public String getOpTagStickCode() {
        return opTagStickCode;
    }

    public void setOpTagStickCode(String opTagStickCode) {
        this.opTagStickCode = opTagStickCode;
    }

    public String getOpTagC() {
        return opTagC;
    }

    public void setOpTagC(String pOpTagC) {
        this.opTagC = pOpTagC;
    }

    public String getOpTagStickC() {
        return opTagStickC;
    }

    public void setOpTagStickC(String opTagStickC) {
        this.opTagStickC = opTagStickC;
    }

    public String getOpTagStyle() {
        return opTagStyle;
    }

    public void setOpTagStyle(String opTagStyle) {
        this.opTagStyle = opTagStyle;
    }

    @Nullable
    public List<OpTag> getOpTags() {
        // An empty list counts as missing, so an empty list passed to setOpTags is replaced by a
        // rebuilt one on the next read.
        if (opTags == null || opTags.isEmpty()) {
            opTags = InfoFlowRecordUtils.getOpTagList(this);
        }
        return opTags;
    }

    public void setOpTags(@Nullable List<OpTag> opTags) {
        this.opTags = opTags;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String pTags) {
        this.tags = pTags;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int pUp) {
        this.up = pUp;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int pDown) {
        this.down = pDown;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int pLike) {
        this.like = pLike;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int pCommentCount) {
        this.commentCount = pCommentCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int pDuration) {
        this.duration = pDuration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int pPlayCount) {
        this.playCount = pPlayCount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String pSummary) {
        this.summary = pSummary;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int pHeight) {
        this.height = pHeight;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int pWidth) {
        this.width = pWidth;
    }

    public int getGalleryItemCount() {
        return galleryItemCount;
    }

    public void setGalleryItemCount(int pGalleryItemCount) {
        this.galleryItemCount = pGalleryItemCount;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String pCardId) {
        this.cardId = pCardId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(@Nullable String pScore) {
        this.score = pScore;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String pTopicType) {
        this.topicType = pTopicType;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String pLinkText) {
        this.linkText = pLinkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String pLinkUrl) {
        this.linkUrl = pLinkUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String pSubTitle) {
        this.subTitle = pSubTitle;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String pItemType) {
        this.itemType = pItemType;
    }

    public String getDislikeReasons() {
        return dislikeReasons;
    }

    public void setDislikeReasons(String dislikeReasons) {
        this.dislikeReasons = dislikeReasons;
    }

    public String getDocuments() {
        return documents;
    }

    public void setDocuments(String pDocuments) {
        this.documents = pDocuments;
        // Decodes at once so documentList matches the new string; a null or malformed string
        // yields whatever InfoFlowRecordUtils.decode returns for it.
        this.documentList = InfoFlowRecordUtils.decode(pDocuments);
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSubcat() {
        return subcat;
    }

    public void setSubcat(String pSubcat) {
        this.subcat = pSubcat;
    }

    public String getAdMaterial() {
        return adMaterial;
    }

    public void setAdMaterial(String adMaterial) {
        this.adMaterial = adMaterial;
    }

    // Same lazy decode as getAdMaterialList, shown there with a worked case.
    @Nullable
    public List<AdMaterial> getAdMaterialObj() {
        if (StringUtils.isEmpty(adMaterial)) {
            return null;
        }
        if (adMaterialObj == null) {
            adMaterialObj = InfoFlowRecordUtils.decodeAdMaterial(adMaterial);
            // A null result means the stored string could not be decoded into a list.
            if (adMaterialObj == null) {
                Logger.i(TAG, "adMaterial is not normal");
                // Clearing the string makes later calls return null at the empty check instead of
                // attempting the same decode again.
                adMaterial = null;
            }
        }
        return adMaterialObj;
    }

    public void setAdMaterialObj(List<AdMaterial> adMaterialObj) {
        this.adMaterialObj = adMaterialObj;
    }

    // Sets only the decoded list; the adMaterial string keeps its earlier value, and that string
    // is what the column holds.
    public void setDecodeAdMaterialObj(String adMaterialJson) {
        this.adMaterialObj = InfoFlowRecordUtils.decodeAdMaterial(adMaterialJson);
    }

    public String getMonitors() {
        return monitors;
    }

    public void setMonitors(String pMonitors) {
        this.monitors = pMonitors;
    }

    @Nullable
    public List<Monitor> getMonitorsObj() {
        // An empty or null string means no monitors, so nothing is decoded or cached.
        if (TextUtils.isEmpty(monitors)) {
            return null;
        }
        if (monitorsObj == null) {
            // Decoded only once; a non-null cache is returned on later calls even if monitors
            // changes through setMonitors.
            monitorsObj = InfoFlowRecordUtils.decodeMonitors(monitors);
            if (monitorsObj == null) {
                Logger.i(TAG, "adMaterial is not normal");
                // Clearing the string stops repeated failed decodes: the next call returns null at
                // the empty check.
                monitors = null;
            }
        }
        return monitorsObj;
    }

    public void setMonitorsObj(List<Monitor> monitorsObj) {
        this.monitorsObj = monitorsObj;
    }

    /**
     * 用于存储docList
     *
     * @param docList docList
     */
    public final void setDocumentList(@Nullable List<InfoFlowDoc> docList) {
        // Keeps at most the first five documents: a list of 8 becomes its entries at indices 0 to
        // 4, while lists of 5 or fewer pass through unchanged.
        if (docList != null && docList.size() > 5) {
            // subList returns a view backed by the caller's list, so later changes to that list
            // show through documentList.
            docList = docList.subList(0, 5);
        }
        this.documentList = docList;
        // Encoded after truncation so the stored string matches the capped list.
        this.documents = InfoFlowRecordUtils.encode(docList);
    }


    public String getHwTopicImageUrls() {
        return hwTopicImageUrls;
    }

    public void setHwTopicImageUrls(String pHwTopicImageUrls) {
        this.hwTopicImageUrls = pHwTopicImageUrls;
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDislikeReasonCodes() {
        return dislikeReasonCodes;
    }

    public void setDislikeReasonCodes(String dislikeReasonCodes) {
        this.dislikeReasonCodes = dislikeReasonCodes;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    public void setPipelineTraceInfo(String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getTitleHash() {
        return titleHash;
    }

    public void setTitleHash(String titleHash) {
        this.titleHash = titleHash;
    }

    public String getDocTagCode() {
        return docTagCode;
    }

    public void setDocTagCode(String tagCode) {
        docTagCode = tagCode;
    }

    public String getUserTagInfo() {
        return userTagInfo;
    }

    public void setUserTagInfo(String userTagInfo) {
        this.userTagInfo = userTagInfo;
    }

    public String getDocTagInfo() {
        return docTagInfo;
    }

    public void setDocTagInfo(String docTagInfo) {
        this.docTagInfo = docTagInfo;
    }

    public int getCpCooperationMode() {
        return cpCooperationMode;
    }

    public void setCpCooperationMode(int cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
    }

    public String getOriDoc() {
        return oriDoc;
    }

    public void setOriDoc(String docid) {
        this.oriDoc = docid;
    }

    public void setNewsDislikeMenu(String newsDislikeMenu) {
        this.newsDislikeMenu = newsDislikeMenu;
    }

    public String getNewsDislikeMenu() {
        return newsDislikeMenu;
    }

    public String getLpPageConfiguration() {
        return lpPageConfiguration;
    }

    public void setLpPageConfiguration(@Nullable String lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
    }

    public int getCa() {
        return ca;
    }

    public void setCa(int ca) {
        this.ca = ca;
    }

    public int getIndependentSum() {
        return independentSum;
    }

    public void setIndependentSum(int independentSum) {
        this.independentSum = independentSum;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getSectionInfo() {
        return sectionInfo;
    }

    public void setSectionInfo(String sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    public int getShowSectionTitle() {
        return showSectionTitle;
    }

    public void setShowSectionTitle(int showSectionTitle) {
        this.showSectionTitle = showSectionTitle;
    }

    public int getShowSectionColor() {
        return showSectionColor;
    }

    public void setShowSectionColor(int showSectionColor) {
        this.showSectionColor = showSectionColor;
    }

    public String getAcUuid() {
        return acUuid;
    }

    public void setAcUuid(@Nullable String acUuid) {
        this.acUuid = acUuid;
    }

    public int getAcInnerPos() {
        return acInnerPos;
    }

    public void setAcInnerPos(int acInnerPos) {
        this.acInnerPos = acInnerPos;
    }

    public String getDocStyleId() {
        return docStyleId;
    }

    public void setDocStyleId(@Nullable String docStyleId) {
        this.docStyleId = docStyleId;
    }

    public void setProductName(@Nullable String pName) {
        this.productName = pName;
    }

    public String getProductName() {
        return productName;
    }

    public void setUpStatus(boolean status) {
        this.upStatus = status;
    }

    public boolean getUpStatus() {
        return upStatus;
    }

    public String getDocExtInfo() {
        return docExtInfo;
    }

    public void setDocExtInfo(String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    public void setLanguage(String pLanguage) {
        this.language = pLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public int getCarouselCardCount() {
        return carouselCardCount;
    }

    public void setCarouselCardCount(int carouselCardCount) {
        this.carouselCardCount = carouselCardCount;
    }

    public void setDefineMultiLinks(@Nullable String pLinks) {
        this.defineMultiLinks = pLinks;
    }

    public String getBookDetailUrl() {
        return bookDetailUrl;
    }

    public void setBookDetailUrl(@Nullable String pUrl) {
        this.bookDetailUrl = pUrl;
    }

    public String getVirtualSource() {
        return virtualSource;
    }

    public void setVirtualSource(@Nullable String pSource) {
        this.virtualSource = pSource;
    }

    public String getSourceLogoCertDtype() {
        return sourceLogoCertDtype;
    }

    public void setSourceLogoCertDtype(@Nullable String pDtype) {
        this.sourceLogoCertDtype = pDtype;
    }

    public String getSourceLogoCertDesc() {
        return sourceLogoCertDesc;
    }

    public void setSourceLogoCertDesc(@Nullable String sourceLogoCertDesc) {
        this.sourceLogoCertDesc = sourceLogoCertDesc;
    }

    public void setPageType(@Nullable String pType) {
        this.pageType = pType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setVideoPoster(@Nullable String pPoster) {
        this.videoPoster = pPoster;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setEquityFunctionKey(long key) {
        this.equityFunctionKey = key;
    }

    public final long getEquityFunctionKey() {
        return equityFunctionKey;
    }

    @Override
    @Nullable
    public String getCityId() {
        return cityId;
    }

    public void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    public int getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public int getEnableUp() {
        return enableUp;
    }

    public void setEnableUp(int enableUp) {
        this.enableUp = enableUp;
    }

    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    public void setAgreementTraceInfo(@Nullable String traceInfo) {
        this.agreementTraceInfo = traceInfo;
    }

    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setBlockType(String pType) {
        this.blockType = pType;
    }

    public String getBlockType() {
        return blockType;
    }

    // No-op: this record keeps no media type, and getMediaType returns null regardless of what is
    // passed here.
    public void setMediaType(@Nullable String type) {
    }

    public String getMediaType() {
        return null;
    }

    public void setExtFeedDetail(@Nullable ExtFeedDetail pDetail) {
        this.extFeedDetail = pDetail;
    }

    @Nullable
    public final ExtFeedDetail getExtFeedDetail() {
        return extFeedDetail;
    }

    public String getNavigationText() {
        return navigationText;
    }

    public void setNavigationText(@Nullable String navigationText) {
        this.navigationText = navigationText;
    }

    // Builds a row from a document: plain values are copied, derived values come from
    // InfoFlowRecordUtils, and lists or objects are stored both as a string for the column and,
    // for several, as the decoded object so later getters skip decoding.
    @Ignore
    public InfoFlowExtLinkRecord(InfoFlowDoc doc, int order) {
        this.cpId = doc.getCpId();
        this.realCpId = doc.getRealCpId();
        this.channelId = doc.getChannelId();
        this.channelTraceInfo = doc.getChannelTraceInfo();
        this.cpChannelId = doc.getCpChannelId();
        this.functionId = doc.getFunctionId();
        this.cardType = doc.getCardType();

        // Display type and image URL are derived by InfoFlowRecordUtils instead of read directly
        // from the document.
        this.displayType = InfoFlowRecordUtils.getDType(doc);
        this.image = InfoFlowRecordUtils.getImageUrl(doc);
        // The URL list is flattened to one string by BaseConversionUtils.listToString for storage.
        this.imageUrls = BaseConversionUtils.listToString(InfoFlowRecordUtils.getImageUrls(doc));
        this.docId = doc.getDocId();
        this.pageId = doc.getPageId();
        this.impId = doc.getImpId();
        this.title = doc.getTitle();
        // Converts the document's date into the long timestamp stored in the date column.
        this.date = DateUtils.formatDateToTimestamp(doc.getDate());
        this.realDateUTC = SafeUnbox.unbox(doc.getRealDateUTC());
        this.url = InfoFlowRecordUtils.getUrl(doc);
        this.source = doc.getSource();
        this.sourceId = doc.getSourceId();
        this.commentUrl = doc.getCommentUrl();
        this.opTagCode = doc.getOpTagCodes();
        this.opTagStickCode = doc.getOpTagStickCode();
        this.opTagC = doc.getOpTagCs();
        this.opTagStickC = doc.getOpTagStickC();
        this.opTagStyle = doc.getOpTagStyles();
        // Copying the list here means getOpTags returns it directly unless it is null or empty.
        this.opTags = doc.getOpTags();
        this.tags = BaseConversionUtils.listToString(doc.getTags());
        // Relies on opTagStickCode already being assigned above; moving these two lines earlier
        // would derive isDel and recommend from null.
        this.isDel = InfoFlowRecordUtils.transDel(opTagStickCode);
        // The recommend text combines the stick code with the document's tag name.
        this.recommend = InfoFlowRecordUtils.transTags(opTagStickCode, doc.getTagName());
        this.up = doc.getUp();
        this.down = doc.getDown();
        this.like = doc.getLike();
        this.commentCount = doc.getCommentCount();
        this.category = doc.getCategory();
        this.duration = doc.getDuration();
        this.playCount = doc.getPlayCount();
        this.summary = doc.getSummary();
        this.height = doc.getHeight();
        this.width = doc.getWidth();
        this.galleryItemCount = doc.getGalleryItemCount();
        this.cardId = doc.getCardId();
        this.score = doc.getScore();
        this.topicType = doc.getTopicType();
        this.linkText = doc.getLinkText();
        this.linkUrl = doc.getLinkUrl();
        this.subTitle = doc.getSubTitle();
        this.itemType = doc.getItemType();
        this.dislikeReasons = BaseConversionUtils.listToString(doc.getDislikeReasons());
        // Goes through setDocumentList so the five-item cap and the encoding into documents both
        // apply.
        this.setDocumentList(doc.getDocuments());
        // The order value comes from the caller, not from the document.
        this.orderFlag = order;
        this.read = doc.getRead();
        this.uuid = doc.getUuid();
        this.subcat = doc.getSubcat();
        // Object and string are set together, so the lazy getters find a cached list and do not
        // decode.
        this.adMaterialObj = doc.getAdMaterials();
        this.adMaterial = InfoFlowRecordUtils.encodeAdMaterial(doc.getAdMaterials());
        // Same pairing for monitors: cached object plus encoded string.
        this.monitorsObj = doc.getMonitors();
        this.monitors = InfoFlowRecordUtils.encodeMonitors(doc.getMonitors());

        // This constructor leaves topic image URLs empty and the expiry at 0 below; only the
        // cursor or setters fill them.
        this.hwTopicImageUrls = null;
        this.videoSize = BaseConversionUtils.encodeItem(doc.getVideoSize());
        this.iconOfSource = doc.getIconOfSource();
        this.videoUrl = doc.getVideoUrl();
        this.logInfo = doc.getLogInfo();
        this.pipelineTraceInfo = doc.getPipelineTraceInfo();
        this.dislikeReasonCodes = BaseConversionUtils.listToString(doc.getDislikeReasonCodes());
        this.expireTime = 0;
        this.titleHash = doc.getTitleHash();
        this.cpCooperationMode = doc.getCpCooperationMode();
        this.userTagInfo = doc.getUserTagInfo();
        this.docTagInfo = doc.getDocTagInfo();
        // Passes the field's current value, which is still null at this point because nothing
        // earlier in the constructor assigns docTagCode.
        this.docTagCode = doc.getDocTagCode(this.docTagCode);
        this.oriDoc = doc.getOrigDocid();
        // The dislike menu is stored in the encoded form produced by
        // InfoFlowRecordUtils.encodeNegativeMenu.
        this.newsDislikeMenu = InfoFlowRecordUtils.encodeNegativeMenu(doc.getNewsDislikeMenu());
        this.lpPageConfiguration = BaseConversionUtils.encodeItem(doc.getLpPageConfiguration());

        // Tab 信息相关
        this.sectionInfo = GsonUtils.instance().toJson(doc.getSectionInfo());
        // Caches the object so getSectionInfoObj does not re-parse the JSON written just above.
        this.sectionInfoObj = doc.getSectionInfo();
        // Must follow the previous line, since acUuid is read from sectionInfoObj.
        this.acUuid = InfoFlowRecordUtils.getAcUuid(sectionInfoObj);
        this.docStyleId = doc.getDocStyleId();
        this.productName = doc.getProductName();
        this.upStatus = doc.getUpStatus();
        this.docExtInfo = doc.getDocExtInfo();

        this.language = doc.getLanguage();
        // Stored as JSON and cached as a list, so getDefineMultiLinkList returns the document's
        // list without parsing.
        this.defineMultiLinks = GsonUtils.instance().toJson(doc.getDefineMultiLinks());
        this.defineMultiLinkList = doc.getDefineMultiLinks();
        this.bookDetailUrl = doc.getBookDetailUrl();
        this.virtualSource = doc.getVirtualSource();
        this.sourceLogoCertDtype = doc.getSourceLogoCertDtype();
        this.sourceLogoCertDesc = doc.getSourceLogoCertDesc();
        this.pageType = doc.getPageType();
        this.videoPoster = doc.getVideoPoster();
        this.equityFunctionKey = doc.getEquityFunctionKey();
        // A null Boolean leaves enableUp at -1; true becomes 1 and false becomes 0.
        Boolean tmpEnableUp = doc.getEnableUp();
        if (tmpEnableUp != null) {
            this.enableUp = SafeUnbox.unbox(tmpEnableUp) ? 1 : 0;
        }
        // Map and JSON string are set together so getInventoryInfoObj returns the cached map.
        this.inventoryInfoObj = doc.getInventoryInfo();
        this.inventoryInfo = GsonUtils.instance().toJson(inventoryInfoObj);
    }

    // Fills this record from the current cursor row, reading each column by its Columns name
    // through DbUtils and storing it with the setters; the decoded objects other than documents
    // and op tags are left to be built by their getters.
    @Override
    public void inflateEntity(Cursor cursor) {
        Logger.i(TAG, "inflateEntity");
        // The id comes from the cursor here, so an existing row keeps its generated key.
        this.setId(DbUtils.getInt(cursor, Columns.ID));
        this.setVideoSize(DbUtils.getString(cursor, Columns.VIDEOSIZE));
        this.setIconOfSource(DbUtils.getString(cursor, Columns.ICONOFSOURCE));
        this.setVideoUrl(DbUtils.getString(cursor, Columns.VIDEOURL));
        this.setIdx(DbUtils.getInt(cursor, Columns.IDX));
        this.setChannelId(DbUtils.getString(cursor, Columns.CHANNEL_ID));
        this.setChannelTraceInfo(DbUtils.getString(cursor, Columns.CHANNEL_TRACE_INFO));
        this.setCpId(DbUtils.getString(cursor, Columns.CP_ID));
        this.setRealCpId(DbUtils.getString(cursor, Columns.REAL_CPID));
        this.setCpChannelId(DbUtils.getString(cursor, Columns.CP_CHANNEL_ID));
        this.setFunctionId(DbUtils.getString(cursor, Columns.FUNCTION_ID));
        this.setCardType(DbUtils.getString(cursor, Columns.CARD_TYPE));
        this.setDisplayType(DbUtils.getString(cursor, Columns.DISPLAY_TYPE));
        this.setImage(DbUtils.getString(cursor, Columns.IMAGE));
        this.setImageUrls(DbUtils.getString(cursor, Columns.IMAGE_URLS));
        this.setDocId(DbUtils.getString(cursor, Columns.DOC_ID));
        this.setPageId(DbUtils.getString(cursor, Columns.PAGE_ID));
        this.setImpId(DbUtils.getString(cursor, Columns.IMP_ID));
        this.setTitle(DbUtils.getString(cursor, Columns.TITLE));
        this.setDate(DbUtils.getLong(cursor, Columns.DATE));
        this.setRealDateUTC(DbUtils.getLong(cursor, Columns.REAL_DATE_UTC));
        this.setUrl(DbUtils.getString(cursor, Columns.URL));
        this.setSource(DbUtils.getString(cursor, Columns.SOURCE));
        this.setSourceId(DbUtils.getString(cursor, Columns.SOURCE_ID));
        this.setCommentUrl(DbUtils.getString(cursor, Columns.COMMENT_URL));
        this.setTags(DbUtils.getString(cursor, Columns.TAGS));
        this.setRecommend(DbUtils.getString(cursor, Columns.RECOMMEND));
        this.setUp(DbUtils.getInt(cursor, Columns.UP));
        this.setDown(DbUtils.getInt(cursor, Columns.DOWN));
        this.setLike(DbUtils.getInt(cursor, Columns.LIKE));
        this.setCommentCount(DbUtils.getInt(cursor, Columns.COMMENT_COUNT));
        this.setCategory(DbUtils.getString(cursor, Columns.CATEGORY));
        this.setDuration(DbUtils.getInt(cursor, Columns.DURATION));
        this.setPlayCount(DbUtils.getInt(cursor, Columns.PLAY_COUNT));
        this.setSummary(DbUtils.getString(cursor, Columns.SUMMARY));
        this.setHeight(DbUtils.getInt(cursor, Columns.HEIGHT));
        this.setWidth(DbUtils.getInt(cursor, Columns.WIDTH));
        this.setGalleryItemCount(DbUtils.getInt(cursor, Columns.GALLERY_ITEM_COUNT));
        this.setCardId(DbUtils.getString(cursor, Columns.CARD_ID));
        this.setScore(DbUtils.getString(cursor, Columns.SCORE));
        this.setTopicType(DbUtils.getString(cursor, Columns.TOPIC_TYPE));
        this.setLinkText(DbUtils.getString(cursor, Columns.LINK_TEXT));
        this.setLinkUrl(DbUtils.getString(cursor, Columns.LINK_URL));
        this.setSubTitle(DbUtils.getString(cursor, Columns.SUB_TITLE));
        this.setItemType(DbUtils.getString(cursor, Columns.ITEM_TYPE));
        this.setIsDel(DbUtils.getInt(cursor, Columns.IS_DEL));
        this.setOrderFlag(DbUtils.getInt(cursor, Columns.ORDER_FLAG));
        this.setRead(DbUtils.getInt(cursor, Columns.READ));
        this.setAdMaterial(DbUtils.getString(cursor, Columns.AD));
        this.setSubcat(DbUtils.getString(cursor, Columns.SUBCAT));

        this.setHwTopicImageUrls(DbUtils.getString(cursor, Columns.HWTOPICURLS));
        this.setUuid(DbUtils.getString(cursor, Columns.UUID));
        this.setExpireTime(DbUtils.getLong(cursor, Columns.EXPIRE_TIME));
        this.setRefreshNum(DbUtils.getInt(cursor, Columns.REFRESH_NUM));
        this.setPosition(DbUtils.getInt(cursor, Columns.POSITION));
        this.setDislikeReasons(DbUtils.getString(cursor, Columns.DISLIKE_REASONS));
        // setDocuments also decodes, so documentList is ready once this line runs.
        this.setDocuments(DbUtils.getString(cursor, Columns.DOCUMENTS));
        this.setOpTagC(DbUtils.getString(cursor, Columns.OPTAG_C));
        this.setOpTagCode(DbUtils.getString(cursor, Columns.OPTAG_CODE));
        this.setOpTagStickC(DbUtils.getString(cursor, Columns.OPTAGSTICK_C));
        this.setOpTagStickCode(DbUtils.getString(cursor, Columns.OPTAGSTICK_CODE));
        this.setOpTagStyle(DbUtils.getString(cursor, Columns.OP_TAG_STYLE));
        this.setTitleHash(DbUtils.getString(cursor, Columns.TITLE_HASH));
        this.setLogInfo(DbUtils.getString(cursor, Columns.LOG_INFO));
        this.setPipelineTraceInfo(DbUtils.getString(cursor, Columns.PIPELINE_TRACE_INFO));
        this.setDislikeReasonCodes(DbUtils.getString(cursor, Columns.DISLIKE_REASON_CODES));
        this.setCityId(DbUtils.getString(cursor, Columns.CITY_ID));
        this.setCpCooperationMode(DbUtils.getInt(cursor, Columns.CP_COOPERATION_MODE));
        this.setUserTagInfo(DbUtils.getString(cursor, Columns.USER_TAG_INFO));
        this.setDocTagInfo(DbUtils.getString(cursor, Columns.DOC_TAG_INFO));
        this.setDocTagCode(DbUtils.getString(cursor, Columns.DOC_TAG_CODE));
        this.setOriDoc(DbUtils.getString(cursor, Columns.ORI_DOC));
        this.setNewsDislikeMenu(DbUtils.getString(cursor, Columns.NEWS_DISLIKE_MENU));
        this.setLpPageConfiguration(DbUtils.getString(cursor, Columns.LP_PAGE_CONFIGURATION));
        this.setCa(DbUtils.getInt(cursor, Columns.CA));
        this.setIndependentSum(DbUtils.getInt(cursor, Columns.INDEPENDENT_SUM));
        this.setPageNumber(DbUtils.getInt(cursor, Columns.PAGE_NUMBER));
        this.setSectionInfo(DbUtils.getString(cursor, Columns.SECTION_INFO));
        this.setShowSectionTitle(DbUtils.getInt(cursor, Columns.SHOW_SECTION_TITLE));
        this.setShowSectionColor(DbUtils.getInt(cursor, Columns.SHOW_SECTION_COLOR));
        // Uses the int overload, so the stored number is kept as-is and only 1 reads as true in
        // isShowAcHead.
        this.setShowAcHead(DbUtils.getInt(cursor, Columns.SHOW_AC_HEAD));
        this.setAcUuid(DbUtils.getString(cursor, Columns.AC_UUID));
        this.setAcInnerPos(DbUtils.getInt(cursor, Columns.AC_INNER_POS));
        this.setDocStyleId(DbUtils.getString(cursor, Columns.DOC_STYLE_ID));
        this.setProductName(DbUtils.getString(cursor, Columns.PRODUCT_NAME));
        // The boolean column is read as an int; any value above 0 counts as true.
        this.setUpStatus(DbUtils.getInt(cursor, Columns.DOC_UP_STATUS) > 0);
        this.setDocExtInfo(DbUtils.getString(cursor, Columns.DOC_EXT_INFO));

        this.setLanguage(DbUtils.getString(cursor, Columns.LANGUAGE));
        this.setCarouselCardCount(DbUtils.getInt(cursor, Columns.CAROUSEL_CARD_COUNT));
        this.setDefineMultiLinks(DbUtils.getString(cursor, Columns.DEFINE_MULTI_LINKS));
        this.setBookDetailUrl(DbUtils.getString(cursor, Columns.BOOK_DETAIL_URL));
        this.setVirtualSource(DbUtils.getString(cursor, Columns.VIRTUAL_SOURCE));
        this.setSourceLogoCertDtype(DbUtils.getString(cursor, Columns.SOURCE_LOGO_CERT_D_TYPE));
        this.setSourceLogoCertDesc(DbUtils.getString(cursor, Columns.SOURCE_LOGO_CERT_DESC));
        this.setPageType(DbUtils.getString(cursor, Columns.PAGE_TYPE));
        this.setVideoPoster(DbUtils.getString(cursor, Columns.VIDEO_POSTER));
        this.setRecordType(DbUtils.getInt(cursor, Columns.RECORD_TYPE));
        this.setMonitors(DbUtils.getString(cursor, Columns.MONITORS));

        this.setAgreementTraceInfo(DbUtils.getString(cursor, Columns.AGREEMENT_TRACE_INFO));
        this.setTrafficTraceInfo(DbUtils.getString(cursor, Columns.TRAFFIC_TRACE_INFO));
        this.setNavigationText(DbUtils.getString(cursor, Columns.NAVIGATION_TEXT));
        this.setEquityFunctionKey(DbUtils.getLong(cursor, Columns.EQUITY_FUNCTION_KEY));
        this.setDeliveryMode(DbUtils.getInt(cursor, Columns.DELIVERY_MODE));
        this.setAgreementType(DbUtils.getInt(cursor, Columns.AGREEMENT_TYPE));
        // Restores whatever was stored, including the -1 left when the source document gave no
        // value.
        this.setEnableUp(DbUtils.getInt(cursor, Columns.ENABLE_UP));
        this.setInventoryInfo(DbUtils.getString(cursor, Columns.INVENTORY_INFO));
        this.setCpTrafficTraceInfo(DbUtils.getString(cursor, Columns.CP_TRAFFIC_TRACE_INFO));

        // Runs last because getOpTagList reads the opTag string fields, which are all set by the
        // lines above.
        this.setOpTags(InfoFlowRecordUtils.getOpTagList(this));
    }

    @Override
    @Nullable
    public List<DefineMultiLink> getDefineMultiLinkList() {
        // Without a stored string there is nothing to parse, so null is returned and nothing is
        // cached.
        if (defineMultiLinks == null) {
            return null;
        }
        if (defineMultiLinkList == null) {
            // Parsed once with the generic ListTypeToken type; later calls return the cached list.
            defineMultiLinkList = GsonUtils.instance().fromJson(defineMultiLinks, new ListTypeToken().getType());
        }
        return defineMultiLinkList;
    }

    @Override
    @Nullable
    public String getDefineMultiLinks() {
        return defineMultiLinks;
    }

    @Override
    @Nullable
    public String getTagCode() {
        // A non-empty stick code wins. Otherwise the code is derived from the op tag list, and
        // that list may itself be rebuilt from this record.
        if (!StringUtils.isEmpty(opTagStickCode)) {
            return opTagStickCode;
        } else {
            return InfoFlowRecordUtils.getTagCode(getOpTags());
        }
    }

    @Override
    @Nullable
    public String getAdExtInfo() {
        // Only the first ad material's extInfo is used, whichever list supplies it.
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return adMaterialObj.get(0).getExtInfo();
        }
        // Falls back to decoding the stored adMaterial string when no decoded list is cached yet.
        adMaterialObj = getAdMaterialList();
        if (adMaterialObj != null && !ListUtil.isEmpty(adMaterialObj)) {
            return adMaterialObj.get(0).getExtInfo();
        }
        // Returns an empty string rather than null when no ad material is available.
        return "";
    }

    @Override
    @Nullable
    public List<InfoFlowDoc> getDocumentList() {
        return documentList;
    }

    @Nullable
    @Override
    public String getAcExtInfo() {
        // Shares the lazily parsed section info with getAcTraceInfo and getSectionType.
        SectionInfo sectionInfo = getSectionInfoObj();
        if (sectionInfo == null) {
            // Empty string, not null, when there is no section info or no ac info; otherwise the
            // ac info's own value is returned unchanged.
            return "";
        }
        AcInfo acInfo = sectionInfo.getAcInfo();
        if (acInfo == null) {
            return "";
        }
        return acInfo.getAcExtInfo();
    }

    @Nullable
    @Override
    public String getAcTraceInfo() {
        // Same lookup chain as getAcExtInfo, ending in the trace info instead.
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

    @Nullable
    @Override
    public List<AdMaterial> getAdMaterialList() {
        // Example: adMaterial holds text that decodeAdMaterial cannot turn into a list; the first
        // call gets null, logs, and sets adMaterial to null, so a second call returns null right
        // here without decoding again.
        if (StringUtils.isEmpty(adMaterial)) {
            return null;
        }
        // A cached list wins, even if adMaterial was changed afterwards through setAdMaterial.
        if (adMaterialObj == null) {
            adMaterialObj = InfoFlowRecordUtils.decodeAdMaterial(adMaterial);
            if (adMaterialObj == null) {
                Logger.i(TAG, "adMaterial is not normal");
                adMaterial = null;
            }
        }
        return adMaterialObj;
    }

    @Override
    public int getSectionType() {
        SectionInfo sectionInfo = getSectionInfoObj();
        if (sectionInfo == null) {
            // 0 is returned when the section info is missing or cannot be parsed.
            return 0;
        }
        return sectionInfo.getSectionType();
    }

    public int getShowAcHead() {
        return showAcHead;
    }

    public boolean isShowAcHead() {
        // Only exactly 1 counts: 0, 2 and -1 all give false.
        return showAcHead == 1;
    }

    public void setShowAcHead(boolean showAcHead) {
        // The boolean overload normalises to 1 or 0, matching what isShowAcHead checks.
        this.showAcHead = showAcHead ? 1 : 0;
    }

    public void setShowAcHead(int showAcHead) {
        // The int overload stores the value unchecked; inflateEntity uses it.
        this.showAcHead = showAcHead;
    }

    @Override
    @Nullable
    public SectionInfo getSectionInfoObj() {
        // Nothing caches a failed parse, so while the result is null the JSON is parsed again on
        // each call.
        if (sectionInfoObj == null) {
            sectionInfoObj = GsonUtils.instance().fromJson(getSectionInfo(), SectionInfo.class);
        }
        return sectionInfoObj;
    }

    public void setSectionInfoObj(SectionInfo pSectionInfo) {
        this.sectionInfoObj = pSectionInfo;
    }

    // From here most members satisfy the interface with fixed values: getters return null, 0,
    // false or an empty string and setters store nothing, so values set through them are not kept.
    public String getOriSubcat() {
        return null;
    }

    public void setOriSubcat(@Nullable String oriSubcat) {
    }

    @Override
    public int getDisableShare() {
        return 0;
    }

    @Override
    public void setDisableShare(int disable) {
    }

    @Override
    public String getCardLogoUrl() {
        return null;
    }

    @Override
    public void setCardLogoUrl(@Nullable String pCardLogoUrl) {
    }

    @Override
    public boolean isNewsFeedV2() {
        return false;
    }

    @Override
    public void setRelatedQuery(@Nullable String pRelatedQuery) {
    }

    @Override
    public void setDoc2queryTraceId(@Nullable String doc2queryTraceId) {
    }

    @Override
    public String getRelatedQuery() {
        return null;
    }

    @Override
    public String getDoc2queryTraceId() {
        return null;
    }

    @Override
    public String getRelatedQueryInfoList() {
        return null;
    }

    @Override
    public void setRelatedQueryInfoList(@Nullable String relatedQueryInfoList) {
    }

    public void setDocQueryProvider(String docQueryProviderArg) {
    }

    // Unlike the other stubs, this returns an empty string rather than null.
    public String getDocQueryProvider() {
        return "";
    }

    @Override
    public void setPpsUniqueId(@Nullable String ppsUniqueId) {
    }

    @Override
    public String getPpsUniqueId() {
        return null;
    }

    @Override
    public String getRecommendReason() {
        return null;
    }

    @Override
    public void setRecommendReason(@Nullable String recommendReason) {
    }

    @Override
    public int getIsNeedRelatedQuery() {
        return 0;
    }

    @Override
    public void setIsNeedRelatedQuery(int isNeedRelatedQuery) {
    }

    @Override
    public void setReplaceTimes(int replaceTimes) {
    }

    @Override
    public int getReplaceTimes() {
        return 0;
    }

    @Override
    public String getEbookInfo() {
        return null;
    }

    @Override
    public void setEbookInfo(@Nullable String ebookInfo) {
    }

    @Nullable
    @Override
    public Map<String, String> getSummaryEmotionsObj() {
        return null;
    }

    @Override
    public void setSummaryEmotionsObj(Map<String, String> summaryEmotionsObj) {
    }

    @Override
    public void setSummaryEmoticonsIconMap(@Nullable String summaryEmoticonsIconMap) {
    }

    @Override
    public String getSummaryEmoticonsIconMap() {
        return null;
    }

    @Nullable
    @Override
    public String getBgColor() {
        return null;
    }

    @Override
    public void setBgColor(@Nullable String bgColor) {
    }

    @Override
    public int getLayoutGroup() {
        return 0;
    }

    @Override
    public void setLayoutGroup(int layoutGroup) {
    }

    @Nullable
    @Override
    public String getIntroduction() {
        return null;
    }

    @Override
    public void setIntroduction(@Nullable String introduction) {
    }

    @Nullable
    @Override
    public String getVideoPreviewUrl() {
        return null;
    }

    @Override
    public void setVideoPreviewUrl(@Nullable String videoPreviewUrl) {
    }

    @Nullable
    @Override
    public VideoSize getVideoSizeObj() {
        // An empty or null string means no video size; nothing is decoded.
        if (TextUtils.isEmpty(videoSize)) {
            return null;
        }
        if (videoSizeObj == null) {
            videoSizeObj = InfoFlowRecordUtils.decodeToVideoSize(videoSize);
            if (videoSizeObj == null) {
                // Logged at warning level, unlike the info-level messages for ad material and
                // monitors.
                Logger.w(TAG, "videoSize is not normal");
                // Clearing the string means later calls return null at the empty check without
                // decoding again.
                videoSize = null;
            }
        }
        return videoSizeObj;
    }

    @Nullable
    @Override
    public Map<String, String> getInventoryInfoObj() {
        // Only null is checked before parsing; whatever Gson returns for the string is cached.
        if (inventoryInfo == null) {
            return null;
        }
        if (inventoryInfoObj == null) {
            // Builds the Map<String, String> type at run time with TypeToken.getParameterized so
            // Gson yields string values.
            inventoryInfoObj =
                    GsonUtils.instance().fromJson(inventoryInfo, TypeToken.getParameterized(Map.class, String.class, String.class).getType());
        }
        return inventoryInfoObj;
    }

    @Nullable
    @Override
    public String getInventoryInfo() {
        return inventoryInfo;
    }

    @Override
    public void setInventoryInfo(@Nullable String inventoryInfo) {
        // Assigns only the string; a map already cached in inventoryInfoObj is still what
        // getInventoryInfoObj returns.
        this.inventoryInfo = inventoryInfo;
    }

    @Override
    public void setInventoryInfoObj(Map<String, String> inventoryInfoObj) {
        // Sets only the cached map; the inventoryInfo string, which is the persisted column, is
        // left as it was.
        this.inventoryInfoObj = inventoryInfoObj;
    }
}
