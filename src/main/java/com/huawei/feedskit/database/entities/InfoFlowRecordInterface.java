package com.huawei.feedskit.database.entities;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.model.VideoSize;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.monitor.Monitor;

import java.util.List;
import java.util.Map;

/**
 * DataInterface for the contents of various RecordInfo tables in the database
 */
public interface InfoFlowRecordInterface {

    /**
     * inflate current entity
     *
     * @param cursor db's cursor
     */
    void inflateEntity(Cursor cursor);

    /**
     * get recordEntity id
     *
     * @return int
     */
    int getId();

    /**
     * get feed data json
     *
     * @return String
     */
    @Nullable
    String getDocuments();

    /**
     * get feed document list
     *
     * @return List
     */
    @Nullable
    List<InfoFlowDoc> getDocumentList();

    /**
     * set document list
     *
     * @param documentList document list
     */
    void setDocumentList(List<InfoFlowDoc> documentList);

    /**
     * set documents
     *
     * @param documents documents
     */
    void setDocuments(String documents);

    /**
     * get feed channel id
     *
     * @return String
     */
    @Nullable
    String getChannelId();

    /**
     * get feed doc id
     *
     * @return String
     */
    @Nullable
    String getDocId();

    /**
     * get record time
     *
     * @return long
     */
    long getDate();

    /**
     * get feed image url
     *
     * @return String
     */
    @Nullable
    String getImage();

    /**
     * get the feeds position information on the current page
     *
     * @return int
     */
    int getPosition();

    /**
     * get channel rec feed time
     *
     * @return long
     */
    long getRealDateUTC();

    /**
     * get expire time
     *
     * @return long
     */
    long getExpireTime();

    /**
     * get up status
     *
     * @return boolean
     */
    boolean getUpStatus();

    /**
     * get card detail url
     *
     * @return String
     */
    @Nullable
    String getUrl();

    /**
     * get card summary content
     *
     * @return String
     */
    @Nullable
    String getSummary();

    /**
     * get card title
     *
     * @return String
     */
    @Nullable
    String getTitle();

    /**
     * get summary emoticons icon map
     *
     * @return String
     */
    @Nullable
    String getSummaryEmoticonsIconMap();

    /**
     * get inventory info
     *
     * @return String
     */
    @Nullable
    String getInventoryInfo();

    /**
     * get information stream recommendation source id
     *
     * @return String
     */
    @Nullable
    String getSourceId();

    /**
     * get virtual source
     *
     * @return String
     */
    @Nullable
    String getVirtualSource();

    /**
     * get cp channel id
     *
     * @return String
     */
    @Nullable
    String getCpChannelId();

    /**
     * get impId
     *
     * @return String
     */
    @Nullable
    String getImpId();

    /**
     * get delivery mode
     *
     * @return int
     */
    int getDeliveryMode();

    /**
     * get view num
     *
     * @return int
     */
    int getPlayCount();

    /**
     * get uuId
     *
     * @return String
     */
    @Nullable
    String getUuid();

    /**
     * get ac uuId
     *
     * @return String
     */
    @Nullable
    String getAcUuid();

    /**
     * get ac traceInfo
     *
     * @return String
     */
    @Nullable
    String getAcTraceInfo();

    /**
     * get ac ext info
     *
     * @return String
     */
    @Nullable
    String getAcExtInfo();

    /**
     * get agreement trace info
     *
     * @return String
     */
    @Nullable
    String getAgreementTraceInfo();

    /**
     * get ac inner location
     *
     * @return int
     */
    int getAcInnerPos();

    /**
     * get agreement type
     *
     * @return int
     */
    int getAgreementType();

    /**
     * get is need request related query tag
     *
     * @return int
     */
    int getIsNeedRelatedQuery();

    /**
     * get doc query provider tag
     *
     * @return String
     */
    @Nullable
    String getDocQueryProvider();

    /**
     * get doc2queryTraceId tag
     *
     * @return String
     */
    @Nullable
    String getDoc2queryTraceId();

    /**
     * get replace times
     *
     * @return int
     */
    int getReplaceTimes();

    /**
     * get feed data entity
     *
     * @return ExtFeedDetail
     */
    @Nullable
    ExtFeedDetail getExtFeedDetail();

    /**
     * get link url
     *
     * @return String
     */
    @Nullable
    String getLinkUrl();

    /**
     * get link text
     *
     * @return String
     */
    @Nullable
    String getLinkText();

    /**
     * get navigation text
     *
     * @return String
     */
    @Nullable
    String getNavigationText();

    /**
     * get width
     *
     * @return int
     */
    int getWidth();

    /**
     * get height
     *
     * @return int
     */
    int getHeight();

    /**
     * get log info
     *
     * @return String
     */
    @Nullable
    String getLogInfo();

    /**
     * get refreshing nums
     *
     * @return int
     */
    int getRefreshNum();

    /**
     * get summary emoticons map
     *
     * @return Map
     */
    @Nullable
    Map<String, String> getSummaryEmotionsObj();

    /**
     * get inventory info map
     *
     * @return Map
     */
    @Nullable
    Map<String, String> getInventoryInfoObj();

    /**
     * get delete flag
     *
     * @return int
     */
    int getIsDel();

    /**
     * get OP label code
     *
     * @return String
     */
    @Nullable
    String getOpTagCode();

    /**
     * OP label color
     *
     * @return String
     */
    @Nullable
    String getOpTagC();

    /**
     * OP label style
     *
     * @return String
     */
    @Nullable
    String getOpTagStyle();

    /**
     * get OP tags
     *
     * @return List
     */
    @Nullable
    List<OpTag> getOpTags();

    /**
     * get top label code
     *
     * @return String
     */
    @Nullable
    String getOpTagStickCode();

    /**
     * top label color
     *
     * @return String
     */
    @Nullable
    String getOpTagStickC();

    /**
     * docStyleId
     *
     * @return String
     */
    @Nullable
    String getDocStyleId();

    /**
     * bg color
     *
     * @return String
     */
    @Nullable
    String getBgColor();

    /**
     * get layout group
     *
     * @return int
     */
    int getLayoutGroup();

    /**
     * get idx
     *
     * @return int
     */
    int getIdx();

    /**
     * get video size
     *
     * @return String
     */
    @Nullable
    String getVideoSize();

    /**
     * mediaType
     *
     * @return str
     */
    @Nullable
    String getMediaType();

    /**
     * get videoSize obj
     *
     * @return VideoSize
     */
    @Nullable
    VideoSize getVideoSizeObj();

    /**
     * set video size
     *
     * @param videoSize videoSize
     */
    void setVideoSize(String videoSize);

    /**
     * get cp traffic trace info
     *
     * @return String
     */
    @Nullable
    String getCpTrafficTraceInfo();

    /**
     * get traffic trace info
     *
     * @return String
     */
    @Nullable
    String getTrafficTraceInfo();

    /**
     * get recommendation reasons
     *
     * @return String
     */
    @Nullable
    String getRecommendReason();

    /**
     * get recommend
     *
     * @return String
     */
    @Nullable
    String getRecommend();

    /**
     * video source poster,link
     *
     * @return String
     */
    @Nullable
    String getVideoPoster();

    /**
     * video play web url
     *
     * @return String
     */
    @Nullable
    String getVideoUrl();

    /**
     * video preview web url
     *
     * @return String
     */
    @Nullable
    String getVideoPreviewUrl();

    /**
     * feed source
     *
     * @return String
     */
    @Nullable
    String getSource();

    /**
     * feed source logo,link
     *
     * @return String
     */
    @Nullable
    String getIconOfSource();

    /**
     * get lp page configuration
     *
     * @return String
     */
    @Nullable
    String getLpPageConfiguration();

    /**
     * feed subtitle
     *
     * @return String
     */
    @Nullable
    String getSubTitle();

    /**
     * get introduction
     *
     * @return String
     */
    @Nullable
    String getIntroduction();

    /**
     * PPS base data Id
     *
     * @return String
     */
    @Nullable
    String getPpsUniqueId();

    /**
     * carousel图卡片个数
     *
     * @return int
     */
    int getCarouselCardCount();

    /**
     * page number
     *
     * @return int
     */
    int getPageNumber();

    /**
     * get page id
     *
     * @return String
     */
    @Nullable
    String getPageId();

    /**
     * get gallery feed data's item count
     *
     * @return int
     */
    int getGalleryItemCount();

    /**
     * 封面图
     *
     * @return String
     */
    @Nullable
    String getImageUrls();

    /**
     * 视频时长
     *
     * @return int
     */
    int getDuration();

    /**
     * get comment count
     *
     * @return int
     */
    int getCommentCount();

    /**
     * get comment url
     *
     * @return String
     */
    @Nullable
    String getCommentUrl();

    /**
     * get up count
     *
     * @return int
     */
    int getUp();

    /**
     * get category
     *
     * @return String
     */
    @Nullable
    String getCategory();

    /**
     * get hw topic image urls
     *
     * @return str
     */
    @Nullable
    String getHwTopicImageUrls();

    /**
     * get 层级化内容关系
     *
     * @return String
     */
    @Nullable
    String getSectionInfo();

    /**
     * 层级化内容关系
     *
     * @return SectionInfo
     */
    @Nullable
    SectionInfo getSectionInfoObj();

    /**
     * get section type
     *
     * @return int
     */
    int getSectionType();

    /**
     * section is show color
     *
     * @return int
     */
    int getShowSectionColor();

    /**
     * section is show title
     *
     * @return int
     */
    int getShowSectionTitle();

    /**
     * get ca
     *
     * @return int
     */
    int getCa();

    /**
     * get card id
     *
     * @return String
     */
    @Nullable
    String getCardId();

    /**
     * 文章样式
     *
     * @return String
     */
    @Nullable
    String getDisplayType();

    /**
     * get equity function key
     *
     * @return long
     */
    long getEquityFunctionKey();

    /**
     * get book detail url
     *
     * @return String
     */
    @Nullable
    String getBookDetailUrl();

    /**
     * get ad ext info
     *
     * @return String
     */
    @Nullable
    String getAdExtInfo();

    /**
     * subCat
     *
     * @return String
     */
    @Nullable
    String getSubcat();

    /**
     * cardType
     *
     * @return String
     */
    @Nullable
    String getCardType();

    /**
     * get item type
     *
     * @return String
     */
    @Nullable
    String getItemType();

    /**
     * get page type
     *
     * @return String
     */
    @Nullable
    String getPageType();

    /**
     * get block type
     *
     * @return String
     */
    @Nullable
    String getBlockType();

    /**
     * get independent sum
     *
     * @return int
     */
    int getIndependentSum();

    /**
     * get order flag
     *
     * @return int
     */
    int getOrderFlag();

    /**
     * get language
     *
     * @return String
     */
    @Nullable
    String getLanguage();

    /**
     * get productName
     *
     * @return String
     */
    @Nullable
    String getProductName();

    /**
     * get function id
     *
     * @return String
     */
    @Nullable
    String getFunctionId();

    /**
     * get adMaterial
     *
     * @return String
     */
    @Nullable
    String getAdMaterial();

    /**
     * get adMaterialObj
     *
     * @return List
     */
    @Nullable
    List<AdMaterial> getAdMaterialObj();

    /**
     * set adMaterialObj
     *
     * @param adMaterialObj adMaterialObj
     */
    void setAdMaterialObj(List<AdMaterial> adMaterialObj);

    /**
     * get ad material list
     *
     * @return List
     */
    @Nullable
    List<AdMaterial> getAdMaterialList();

    /**
     * get monitors json
     *
     * @return String
     */
    @Nullable
    String getMonitors();

    /**
     * get monitors's List
     *
     * @return List
     */
    @Nullable
    List<Monitor> getMonitorsObj();

    /**
     * set a list of monitors to monitors
     *
     * @param monitorsObj monitorsObj
     */
    void setMonitorsObj(List<Monitor> monitorsObj);

    /**
     * get define multi links json
     *
     * @return String
     */
    @Nullable
    String getDefineMultiLinks();

    /**
     * get define multi link list
     *
     * @return List
     */
    @Nullable
    List<DefineMultiLink> getDefineMultiLinkList();

    /**
     * get feed cityid
     *
     * @return String
     */
    @Nullable
    String getCityId();

    /**
     * get title hash
     *
     * @return String
     */
    @Nullable
    String getTitleHash();

    /**
     * get like nums
     *
     * @return int
     */
    int getLike();

    /**
     * 阅读状态
     *
     * @return int
     */
    int getRead();

    /**
     * get down
     *
     * @return int
     */
    int getDown();

    /**
     * should show ac head
     *
     * @return boolean
     */
    boolean isShowAcHead();

    /**
     * get show ac head flag
     *
     * @return int
     */
    int getShowAcHead();

    /**
     * get isNewsfeedV2
     *
     * @return isNewsfeedV2
     */
    boolean isNewsFeedV2();

    /**
     * set shouldShowAcHead
     *
     * @param isShowAcHead isShowAcHead
     */
    void setShowAcHead(boolean isShowAcHead);

    /**
     * set AcUuid
     *
     * @param acUuid acUuid
     */
    void setAcUuid(String acUuid);

    /**
     * set AcInnerPos
     *
     * @param acInnerPos acInnerPos
     */
    void setAcInnerPos(int acInnerPos);

    /**
     * set InventoryInfoObj
     *
     * @param inventoryInfoObj InventoryInfoObj
     */
    void setInventoryInfoObj(Map<String, String> inventoryInfoObj);

    /**
     * set SummaryEmotionsObj
     *
     * @param summaryEmotionsObj SummaryEmotionsObj
     */
    void setSummaryEmotionsObj(Map<String, String> summaryEmotionsObj);

    /**
     * set DeliveryMode
     *
     * @param deliveryMode deliveryMode
     */
    void setDeliveryMode(int deliveryMode);

    /**
     * set up status
     *
     * @param status status
     */
    void setUpStatus(boolean status);

    /**
     * get user tag info
     *
     * @return str
     */
    @Nullable
    String getUserTagInfo();

    /**
     * get related query
     *
     * @return str
     */
    @Nullable
    String getRelatedQuery();

    /**
     * get relatedQueryInfoList
     *
     * @return relatedQueryInfoList
     */
    @Nullable
    String getRelatedQueryInfoList();

    /**
     * setRelatedQuery
     *
     * @param relatedQuery related query
     */
    void setRelatedQuery(@Nullable String relatedQuery);

    /**
     * setRelatedQueryInfoList
     *
     * @param relatedQueryInfoList related query info list
     */
    void setRelatedQueryInfoList(@Nullable String relatedQueryInfoList);

    /**
     * get tags
     *
     * @return str
     */
    @Nullable
    String getTags();

    /**
     * get tagCode
     *
     * @return str
     */
    @Nullable
    String getTagCode();

    /**
     * Get ebookInfo
     *
     * @return String
     */
    @Nullable
    String getEbookInfo();

    /**
     * get dislikeReasons
     *
     * @return String
     */
    @Nullable
    String getDislikeReasons();

    /**
     * get dislikeReasonsCode
     *
     * @return String
     */
    @Nullable
    String getDislikeReasonCodes();

    /**
     * get docTagCode
     *
     * @return String
     */
    @Nullable
    String getDocTagCode();

    /**
     * get docTagInfo
     *
     * @return String
     */
    @Nullable
    String getDocTagInfo();

    /**
     * get cp cooperation mode
     *
     * @return int
     */
    int getCpCooperationMode();

    /**
     * get enable up
     *
     * @return int
     */
    int getEnableUp();

    /**
     * get disable share
     *
     * @return int
     */
    int getDisableShare();

    /**
     * get record type
     *
     * @return int
     */
    int getRecordType();

    /**
     * get doc ext info
     *
     * @return str
     */
    @Nullable
    String getDocExtInfo();

    /**
     * set docExtInfo
     *
     * @param str str
     */
    void setDocExtInfo(String str);

    /**
     * get score
     *
     * @return str
     */
    @Nullable
    String getScore();

    /**
     * set score
     *
     * @param score score
     */
    void setScore(String score);

    /**
     * get cpId
     *
     * @return str
     */
    @Nullable
    String getCpId();

    /**
     * set cpId
     *
     * @param cpId cpId
     */
    void setCpId(String cpId);

    /**
     * get real cpId
     *
     * @return str
     */
    @Nullable
    String getRealCpId();

    /**
     * get pipeline trace info
     *
     * @return str
     */
    @Nullable
    String getPipelineTraceInfo();

    /**
     * set Channel head traceInfo.
     *
     * @param traceInfo channel traceinfo
     */
    void setChannelTraceInfo(String traceInfo);

    /**
     * get Channel head traceInfo.
     *
     * @return str
     */
    @Nullable
    String getChannelTraceInfo();

    /**
     * get topic type
     *
     * @return str
     */
    @Nullable
    String getTopicType();

    /**
     * get original subcat
     *
     * @return str
     */
    @Nullable
    String getOriSubcat();

    /**
     * get original doc
     *
     * @return String
     */
    @Nullable
    String getOriDoc();

    /**
     * get news dislike menu
     *
     * @return str
     */
    @Nullable
    String getNewsDislikeMenu();

    /**
     * set adMaterial
     *
     * @param info info
     */
    void setAdMaterial(String info);

    /**
     * setBookDetailUrl
     *
     * @param bookDetailUrl bookDetailUrl
     */
    void setBookDetailUrl(String bookDetailUrl);

    /**
     * BgColor
     *
     * @param bgColor bg color
     */
    void setBgColor(@Nullable String bgColor);

    /**
     * CategoryCard logo url
     *
     * @param categoryCardLogoUrl logo url
     */
    void setCardLogoUrl(@Nullable String categoryCardLogoUrl);

    /**
     * get certDesc
     *
     * @return certDesc
     */
    @Nullable
    String getSourceLogoCertDesc();

    /**
     * get certDtype
     *
     * @return certDtype
     */
    @Nullable
    String getSourceLogoCertDtype();

    /**
     * set channel id
     *
     * @param channelId channel
     */
    void setChannelId(String channelId);

    /**
     * set record type
     *
     * @param recordType recordType
     */
    void setRecordType(int recordType);

    /**
     * id
     *
     * @param id id
     */
    void setId(int id);

    /**
     * docId
     *
     * @param docId id
     */
    void setDocId(String docId);

    /**
     * date
     *
     * @param date date
     */
    void setDate(long date);

    /**
     * image
     *
     * @param image image
     */
    void setImage(String image);

    /**
     * position
     *
     * @param position position
     */
    void setPosition(int position);

    /**
     * realDateUTC
     *
     * @param realDateUTC realDateUTC
     */
    void setRealDateUTC(long realDateUTC);

    /**
     * expireTime
     *
     * @param expireTime expire time
     */
    void setExpireTime(long expireTime);

    /**
     * url
     *
     * @param url url
     */
    void setUrl(String url);

    /**
     * setSummary
     *
     * @param summary summary
     */
    void setSummary(String summary);

    /**
     * setTitle
     *
     * @param title title
     */
    void setTitle(String title);

    /**
     * setTitleHash
     *
     * @param titleHash titleHash
     */
    void setTitleHash(String titleHash);

    /**
     * setSummaryEmoticonsIconMap
     *
     * @param summaryEmoticonsIconMap summaryEmoticonsIconMap
     */
    void setSummaryEmoticonsIconMap(@Nullable String summaryEmoticonsIconMap);

    /**
     * setInventoryInfo
     *
     * @param inventoryInfo inventoryInfo
     */
    void setInventoryInfo(String inventoryInfo);

    /**
     * setSourceId
     *
     * @param sourceId setSourceId
     */
    void setSourceId(String sourceId);

    /**
     * setVirtualSource
     *
     * @param virtualSource setVirtualSource
     */
    void setVirtualSource(String virtualSource);

    /**
     * setCpChannelId
     *
     * @param cpChannelId cpChannelId
     */
    void setCpChannelId(String cpChannelId);

    /**
     * setImpId
     *
     * @param impId impId
     */
    void setImpId(String impId);

    /**
     * setPlayCount
     *
     * @param playCount playCount
     */
    void setPlayCount(int playCount);

    /**
     * setUuid
     *
     * @param uuid uuid
     */
    void setUuid(String uuid);

    /**
     * setAgreementType
     *
     * @param am am
     */
    void setAgreementType(int am);

    /**
     * setIsNeedRelatedQuery
     *
     * @param query query
     */
    void setIsNeedRelatedQuery(int query);

    /**
     * setDoc2queryTraceId
     *
     * @param doc2queryTraceId doc2queryTraceId
     */
    void setDoc2queryTraceId(@Nullable String doc2queryTraceId);

    /**
     * setDocQueryProvider
     *
     * @param docQueryProvider docQueryProvider
     */
    void setDocQueryProvider(@Nullable String docQueryProvider);

    /**
     * setAgreementTraceInfo
     *
     * @param agreementTraceInfo agreementTraceInfo
     */
    void setAgreementTraceInfo(String agreementTraceInfo);

    /**
     * setReplaceTimes
     *
     * @param times replace times
     */
    void setReplaceTimes(int times);

    /**
     * setExtFeedDetail
     *
     * @param extFeedDetail extFeedDetail
     */
    void setExtFeedDetail(@Nullable ExtFeedDetail extFeedDetail);

    /**
     * setLinkUrl
     *
     * @param linkUrl linkUrl
     */
    void setLinkUrl(String linkUrl);

    /**
     * setLinkText
     *
     * @param linkText linkText
     */
    void setLinkText(String linkText);

    /**
     * setNavigationText
     *
     * @param navigationText navigationText
     */
    void setNavigationText(String navigationText);

    /**
     * setWidth
     *
     * @param width width
     */
    void setWidth(int width);

    /**
     * setHeight
     *
     * @param height height
     */
    void setHeight(int height);

    /**
     * setImageUrls
     *
     * @param imageUrls imageUrls
     */
    void setImageUrls(String imageUrls);

    /**
     * setDuration
     *
     * @param duration duration
     */
    void setDuration(int duration);

    /**
     * setUp
     *
     * @param up up
     */
    void setUp(int up);

    /**
     * setRead
     *
     * @param read read
     */
    void setRead(int read);

    /**
     * setDown
     *
     * @param down down
     */
    void setDown(int down);

    /**
     * setLike
     *
     * @param like like
     */
    void setLike(int like);

    /**
     * setCommentCount
     *
     * @param commentCount commentCount
     */
    void setCommentCount(int commentCount);

    /**
     * setCommentUrl
     *
     * @param commentUrl commentUrl
     */
    void setCommentUrl(String commentUrl);

    /**
     * setCa
     *
     * @param ca ca
     */
    void setCa(int ca);

    /**
     * setEquityFunctionKey
     *
     * @param key key
     */
    void setEquityFunctionKey(long key);

    /**
     * setCardType
     *
     * @param cardType cardType
     */
    void setCardType(String cardType);

    /**
     * setItemType
     *
     * @param itemType itemType
     */
    void setItemType(String itemType);

    /**
     * setSubcat
     *
     * @param subcat subcat
     */
    void setSubcat(String subcat);

    /**
     * setOriSubcat
     *
     * @param oriSubcat   oriSubcat
     */
    void setOriSubcat(@Nullable String oriSubcat);

    /**
     * setOriDoc
     *
     * @param oriDoc oriDoc
     */
    void setOriDoc(String oriDoc);

    /**
     * setNewsDislikeMenu
     *
     * @param menu menu
     */
    void setNewsDislikeMenu(String menu);

    /**
     * set OP label code
     *
     * @param value value
     */
    void setOpTagCode(String value);

    /**
     * set OP label color
     *
     * @param value value
     */
    void setOpTagC(String value);

    /**
     * set OP label style
     *
     * @param value value
     */
    void setOpTagStyle(String value);

    /**
     * set top label code
     *
     * @param value value
     */
    void setOpTagStickCode(String value);

    /**
     * set top label color
     *
     * @param value value
     */
    void setOpTagStickC(String value);

    /**
     * set OP tags
     *
     * @param opTags opTags
     */
    void setOpTags(@Nullable List<OpTag> opTags);

    /**
     * setIndependentSum
     *
     * @param independentSum independentSum
     */
    void setIndependentSum(int independentSum);

    /**
     * setOrderFlag
     *
     * @param orderFlag orderFlag
     */
    void setOrderFlag(int orderFlag);

    /**
     * set language
     *
     * @param value value
     */
    void setLanguage(String value);

    /**
     * setProductName
     *
     * @param productName productName
     */
    void setProductName(String productName);

    /**
     * setFunctionId
     *
     * @param functionId functionId
     */
    void setFunctionId(String functionId);

    /**
     * setMonitors
     *
     * @param monitors setMonitors
     */
    void setMonitors(String monitors);

    /**
     * setDefineMultiLinks
     *
     * @param defineMultiLinks defineMultiLinks
     */
    void setDefineMultiLinks(String defineMultiLinks);

    /**
     * setCityId
     *
     * @param cityId cityId
     */
    void setCityId(String cityId);

    /**
     * setIdx
     *
     * @param idx idx
     */
    void setIdx(int idx);

    /**
     * setLayoutGroup
     *
     * @param layoutGroup layoutGroup
     */
    void setLayoutGroup(int layoutGroup);

    /**
     * setRefreshNum
     *
     * @param refreshNum refreshNum
     */
    void setRefreshNum(int refreshNum);

    /**
     * setLogInfo
     *
     * @param logInfo logInfo
     */
    void setLogInfo(String logInfo);

    /**
     * setHwTopicImageUrls
     *
     * @param hwTopicImageUrls hwTopicImageUrls
     */
    void setHwTopicImageUrls(String hwTopicImageUrls);

    /**
     * setSectionInfo
     *
     * @param sectionInfo sectionInfo
     */
    void setSectionInfo(String sectionInfo);

    /**
     * setSectionInfoObj
     *
     * @param sectionInfoObj sectionInfoObj
     */
    void setSectionInfoObj(SectionInfo sectionInfoObj);

    /**
     * setShowSectionTitle
     *
     * @param sectionTitle sectionTitle
     */
    void setShowSectionTitle(int sectionTitle);

    /**
     * setShowSectionColor
     *
     * @param sectionColor sectionColor
     */
    void setShowSectionColor(int sectionColor);

    /**
     * setDocTagCode
     *
     * @param tags tags
     */
    void setDocTagCode(String tags);

    /**
     * setDocTagInfo
     *
     * @param docTagInfo docTagInfo
     */
    void setDocTagInfo(String docTagInfo);

    /**
     * setTags
     *
     * @param tags tags
     */
    void setTags(String tags);

    /**
     * setUserTagInfo
     *
     * @param userTagInfo userTagInfo
     */
    void setUserTagInfo(String userTagInfo);

    /**
     * setShowAcHead
     *
     * @param isShowAcHead isShowAcHead
     */
    void setShowAcHead(int isShowAcHead);

    /**
     * setTopicType
     *
     * @param topicType topicType
     */
    void setTopicType(String topicType);

    /**
     * setEbookInfo
     *
     * @param ebookInfo ebookInfo
     */
    void setEbookInfo(@Nullable String ebookInfo);

    /**
     * setDislikeReasons
     *
     * @param dislikeReasons dislikeReasons
     */
    void setDislikeReasons(String dislikeReasons);

    /**
     * setDislikeReasonCodes
     *
     * @param dislikeReasonCodes dislikeReasonCodes
     */
    void setDislikeReasonCodes(String dislikeReasonCodes);

    /**
     * setDocStyleId
     *
     * @param docStyleId docStyleId
     */
    void setDocStyleId(String docStyleId);

    /**
     * setCpCooperationMode cp cooperation config
     *
     * @param cpCooperationMode cp cooperation config
     */
    void setCpCooperationMode(int cpCooperationMode);

    /**
     * setEnableUp
     *
     * @param value value
     */
    void setEnableUp(int value);

    /**
     * setDisableShare
     *
     * @param value value
     */
    void setDisableShare(int value);

    /**
     * setCpTrafficTraceInfo
     *
     * @param cpTrafficTraceInfo cpTrafficTraceInfo
     */
    void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo);

    /**
     * setTrafficTraceInfo
     *
     * @param trafficTraceInfo trafficTraceInfo
     */
    void setTrafficTraceInfo(String trafficTraceInfo);

    /**
     * setPipelineTraceInfo
     *
     * @param pipelineTraceInfo pipelineTraceInfo
     */
    void setPipelineTraceInfo(String pipelineTraceInfo);

    /**
     * setRealCpId
     *
     * @param realCpId realCpId
     */
    void setRealCpId(String realCpId);

    /**
     * get card logo url
     *
     * @return cardLogoUrl
     */
    @Nullable
    String getCardLogoUrl();

    /**
     * setCarouselCardCount
     *
     * @param count count
     */
    void setCarouselCardCount(int count);

    /**
     * setPageNumber
     *
     * @param pageNumber pageNumber
     */
    void setPageNumber(int pageNumber);

    /**
     * setPageId
     *
     * @param pageId pageId
     */
    void setPageId(String pageId);

    /**
     * Set the number of gallery feed data
     *
     * @param galleryItemCount galleryItemCount
     */
    void setGalleryItemCount(int galleryItemCount);

    /**
     * decode adMaterial json into the adMaterial list
     *
     * @param json json
     */
    void setDecodeAdMaterialObj(String json);

    /**
     * setLpPageConfiguration
     *
     * @param lpPageConfiguration lpPageConfiguration
     */
    void setLpPageConfiguration(String lpPageConfiguration);

    /**
     * setPageType
     *
     * @param pageType pageType
     */
    void setPageType(String pageType);

    /**
     * setBlockType
     *
     * @param blockType blockType
     */
    void setBlockType(String blockType);

    /**
     * setCardId
     *
     * @param cardId cardId
     */
    void setCardId(String cardId);

    /**
     * setDisplayType
     *
     * @param displayType displayType
     */
    void setDisplayType(String displayType);

    /**
     * setCategory
     *
     * @param category category
     */
    void setCategory(String category);

    /**
     * setIntroduction
     *
     * @param introduction introduction
     */
    void setIntroduction(@Nullable String introduction);

    /**
     * setMediaType
     *
     * @param mediaType mediaType
     */
    void setMediaType(@Nullable String mediaType);

    /**
     * setPpsUniqueId
     *
     * @param ppsUniqueId ppsUniqueId
     */
    void setPpsUniqueId(@Nullable String ppsUniqueId);

    /**
     * setRecommend
     *
     * @param recommend recommend
     */
    void setRecommend(String recommend);

    /**
     * setRecommendReason
     *
     * @param recommendReason recommendReason
     */
    void setRecommendReason(@Nullable String recommendReason);

    /**
     * setSource
     *
     * @param source source
     */
    void setSource(String source);

    /**
     * setIconOfSource
     *
     * @param iconOfSource iconOfSource
     */
    void setIconOfSource(String iconOfSource);

    /**
     * setSourceLogoCertDesc
     *
     * @param certDesc certDesc
     */
    void setSourceLogoCertDesc(String certDesc);

    /**
     * setSourceLogoCertDtype
     *
     * @param certDtype certDtype
     */
    void setSourceLogoCertDtype(String certDtype);

    /**
     * setSubTitle
     *
     * @param subTitle subTitle
     */
    void setSubTitle(String subTitle);

    /**
     * setVideoPoster
     *
     * @param videoPoster videoPoster
     */
    void setVideoPoster(String videoPoster);

    /**
     * setVideoUrl
     *
     * @param videoUrl videoUrl
     */
    void setVideoUrl(String videoUrl);

    /**
     * setVideoPreviewUrl
     *
     * @param videoPreviewUrl videoPreviewUrl
     */
    void setVideoPreviewUrl(@Nullable String videoPreviewUrl);

    /**
     * set IsDel
     *
     * @param isDel isDel
     */
    void setIsDel(int isDel);
}
