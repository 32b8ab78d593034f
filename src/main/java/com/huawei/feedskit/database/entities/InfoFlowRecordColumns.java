/*
 * Column-name constants for info-flow record tables. Each value is the literal SQL column name, so
 * changing a string renames a stored column. The constant names don't always spell the same words
 * as their strings, and the strings mix snake_case and camelCase, so search by the string value
 * when tracing a column.
 */
package com.huawei.feedskit.database.entities;

public interface InfoFlowRecordColumns {
    /**
     * ID, CHANNEL_ID and CITY_ID hold the same strings as the like-named constants in
     * CityRecord.Columns.
     */
    String ID = "id";
    String UP = "up";
    String DOWN = "down";
    String LIKE = "like";
    /**
     * sourceId keeps camelCase while most neighbours use snake_case.
     */
    String SOURCE_ID = "sourceId";
    String COMMENT_COUNT = "comment_count";
    String SOURCE = "source";
    String TITLE = "title";
    String CHANNEL_ID = "channel_id";
    String SUBCAT = "subcat";
    String TAGS = "tags";
    String CITY_ID = "city_id";
    String SUB_TITLE = "sub_title";
    String NEWS_DISLIKE_MENU = "newsDislikeMenu";
    String DELIVERY_MODE = "delivery_mode";
    String ORDER_FLAG = "order_flag";
    String IS_DEL = "is_del";
    String IMAGE = "image";
    String RECOMMEND = "recommend";
    /**
     * AD maps to adMaterial, not ad.
     */
    String AD = "adMaterial";
    String IMAGE_URLS = "image_urls";
    String PLAY_COUNT = "play_count";
    String READ = "read";
    String TOPIC_TYPE = "topic_type";
    String SCORE = "score";
    /**
     * acUuid and acInnerPos are camelCase values.
     */
    String AC_UUID = "acUuid";
    String AC_INNER_POS = "acInnerPos";
    String CATEGORY = "category";
    String DATE = "date";
    String LINK_URL = "link_url";
    String DURATION = "duration";
    String MEDIA_TYPE = "media_type";
    String COMMENT_URL = "comment_url";
    String URL = "url";
    String EQUITY_FUNCTION_KEY = "equity_function_key";
    String IS_NEED_RELATED_QUERY = "is_need_related_query";
    String RELATED_QUERY = "related_query";
    String RELATED_QUERY_INFO_LIST = "related_query_info_list";
    String REFRESH_NUM = "refreshNum";
    String ORI_SUBCAT = "ori_subcat";
    String IMP_ID = "imp_id";
    String LOG_INFO = "logInfo";
    String DOC_STYLE_ID = "docStyleId";
    String SUMMARY = "summary";
    /**
     * The value spells emoticons while the constant says EMOTIONS.
     */
    String SUMMARY_EMOTIONS_ICON_MAP = "summary_emoticons_icon_map";
    String POSITION = "position";
    String DISLIKE_REASONS = "dislike_reasons";
    String PAGE_TYPE = "pageType";
    /**
     * HWTOPICURLS maps to hwTopicImageUrls, and ICONOFSOURCE and VIDEOURL likewise drop the word
     * breaks of their camelCase values.
     */
    String HWTOPICURLS = "hwTopicImageUrls";
    String ICONOFSOURCE = "iconOfSource";
    String VIDEOSIZE = "videoSize";
    String VIDEOURL = "videoUrl";
    String DISLIKE_REASON_CODES = "dislikeReasonCodes";
    String WIDTH = "width";
    String HEIGHT = "height";
    String TITLE_HASH = "titleHash";
    String ORI_DOC = "oriDoc";
    String AGREEMENT_TRACE_INFO = "agreement_trace_info";
    String IDX = "idx";
    String DOCUMENTS = "documents";
    String RECORD_TYPE = "record_type";
    String DOC_ID = "doc_id";
    String DOC_QUERY_PROVIDER = "doc_query_provider";
    String CP_ID = "cp_id";
    String INDEPENDENT_SUM = "independent_sum";
    String PAGE_ID = "page_id";
    String EXT_LINK = "extLink";
    String FUNCTION_ID = "function_id";
    String REAL_DATE_UTC = "real_date_utc";
    String OPTAG_CODE = "opTagCode";
    String UUID = "uuid";
    String MONITORS = "monitors";
    String NAVIGATION_TEXT = "navigation_text";
    String LP_PAGE_CONFIGURATION = "lp_page_configuration";
    /**
     * OPTAG_C and OPTAGSTICK_C are separate columns from OPTAGSTICK_CODE and OPTAG_CODE, whose
     * strings end in Code.
     */
    String OPTAG_C = "opTagC";
    String DOC_TAG_INFO = "docTagInfo";
    String OPTAGSTICK_C = "opTagStickC";
    String REAL_CPID = "real_cpid";
    String CARD_TYPE = "card_type";
    String DISPLAY_TYPE = "display_type";
    String EBOOK_INFO = "ebook_info";
    String CARD_LOGO_URL = "card_logo_url";
    String SHOW_SECTION_COLOR = "show_section_color";
    String SHOW_SECTION_TITLE = "show_section_title";
    String PAGE_NUMBER = "page_number";
    String TRAFFIC_TRACE_INFO = "traffic_trace_info";
    String CHANNEL_TRACE_INFO = "channel_trace_info";
    String PIPELINE_TRACE_INFO = "pipelineTraceInfo";
    String DOC_EXT_INFO = "docExtInfo";
    String CA = "ca";
    String LAYOUT_GROUP = "layout_group";
    String LINK_TEXT = "link_text";
    String DOC2_QUERY_TRACE_ID = "doc2_query_trace_id";
    /**
     * EXPAND_FILTER maps to is_expand_filter, with the is_ prefix only in the string.
     */
    String EXPAND_FILTER = "is_expand_filter";
    String PRODUCT_NAME = "productName";
    String INTRODUCTION = "introduction";
    String BG_COLOR = "bg_color";
    String INVENTORY_INFO = "inventory_info";
    String ITEM_TYPE = "item_type";
    String BOOK_DETAIL_URL = "book_detail_url";
    String REPLACE_TIMES = "replace_times";
    String CP_CHANNEL_ID = "cp_channel_id";
    String ENABLE_UP = "enable_up";
    String RECOMMEND_REASON = "recommend_reason";
    String DEFINE_MULTI_LINKS = "define_multi_links";
    /**
     * DOC_UP_STATUS maps to upStatus, a separate column from ENABLE_UP's enable_up.
     */
    String DOC_UP_STATUS = "upStatus";
    String DOC_TAG_CODE = "docTagCode";
    String OPTAGSTICK_CODE = "opTagStickCode";
    String AGREEMENT_TYPE = "agreement_type";
    String CARD_ID = "card_id";
    String LANGUAGE = "language";
    String DISABLE_SHARE = "disable_share";
    String DISPLAY_POSITION = "display_position";
    String VIDEO_POSTER = "videoPoster";
    String VIDEO_PREVIEW_URL = "video_preview_url";
    String VIRTUAL_SOURCE = "virtual_source";
    String CAROUSEL_CARD_COUNT = "carousel_card_count";
    String OP_TAG_STYLE = "opTagStyle";
    String EXPIRE_TIME = "expire_time";
    String GALLERY_ITEM_COUNT = "gallery_item_count";
    String PPS_UNIQUE_ID = "ppsUniqueId";

    /**
     * SOURCE_LOGO_CERT_D_TYPE drops its inner underscore in the value, which reads
     * source_logo_cert_dtype.
     */
    String CP_COOPERATION_MODE = "cpCooperationMode";
    String SOURCE_LOGO_CERT_D_TYPE = "source_logo_cert_dtype";
    String SOURCE_LOGO_CERT_DESC = "source_logo_cert_desc";

    /**
     * userTagInfo is camelCase beside the snake_case cp_traffic_trace_info, section_info and
     * show_ac_head.
     */
    String USER_TAG_INFO = "userTagInfo";
    String CP_TRAFFIC_TRACE_INFO = "cp_traffic_trace_info";
    String SECTION_INFO="section_info";
    String SHOW_AC_HEAD="show_ac_head";
}
