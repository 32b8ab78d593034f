/*
 * Models one feed document as Gson reads it from JSON. Each @SerializedName string binds a JSON
 * key to a field, so a key such as "ctype" lands in cardType, and keys that are absent leave
 * object fields null and primitives at zero. Most members are plain accessors. A few build strings
 * or flags from stored data, chiefly the tag accessors, which pass opTags or opTagStick through
 * transTagAndSticks and join the parts with SEPARATOR. Documents can nest through documents and
 * extLink. equals and hashCode cover the same set of fields.
 */
package com.huawei.feedskit.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class InfoFlowDoc {
    /**
     * Delimiter placed between the parts that getOpTagStyles, getVideoStyles and transTagAndSticks
     * join into one string. Changing it changes every joined tag string, so any code that splits
     * those strings must use the same character.
     */
    private static final String SEPARATOR = "|";
    @SerializedName("id")
    @Nullable
    private String cardId;
    /**
     * Keys here differ in case from the field names, as "cpID" does. Gson matches the annotation
     * string exactly, so that spelling must be kept.
     */
    @SerializedName("cpID")
    @Nullable
    private String cpId;
    /**
     * Held apart from cpId, and equals and hashCode check both, so two docs that differ only here
     * are not equal.
     */
    @SerializedName("realCpID")
    @Nullable
    private String realCpId;
    @SerializedName("channelId")
    @Nullable
    private String channelId;
    @SerializedName("cpChannelID")
    @Nullable
    private String cpChannelId;
    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;
    /**
     * Besides being carried through, this string is parsed as a number by isAdPosition, which
     * tests one bit of it.
     */
    @SerializedName("functionID")
    @Nullable
    private String functionId;
    /**
     * Stored from the short key "ctype". Like displayType below, it arrives as a string, so any
     * comparison against a numeric code has to compare text.
     */
    @SerializedName("ctype")
    @Nullable
    private String cardType;
    /**
     * Read by isVideo, which compares it as text against "21" and "22".
     */
    @SerializedName("dtype")
    @Nullable
    private String displayType;
    @SerializedName("image")
    @Nullable
    private String image;
    /**
     * List fields such as this one are null when the key is missing. equals and hashCode compare
     * them by content through the list's own equals and hashCode.
     */
    @SerializedName("imageUrls")
    @Nullable
    private List<String> imageUrls;
    @SerializedName("docid")
    @Nullable
    private String docId;
    @SerializedName("pageid")
    @Nullable
    private String pageId;
    @SerializedName("impid")
    @Nullable
    private String impId;

    @SerializedName("pageType")
    @Nullable
    private String pageType;
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("itemType")
    @Nullable
    private String itemType;
    @SerializedName("uuid")
    @Nullable
    private String uuid;

    @SerializedName("logInfo")
    @Nullable
    private String logInfo;
    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;
    /**
     * Date kept as a raw string next to the boxed realDateUTC; nothing in this class parses it.
     */
    @SerializedName("date")
    @Nullable
    private String date;

    /**
     * Boxed so that a missing key can be told apart from zero. Callers of getRealDateUTC must
     * check for null before unboxing.
     */
    @SerializedName("realDateUTC")
    @Nullable
    private Long realDateUTC;
    @SerializedName("url")
    @Nullable
    private String url;
    @SerializedName("source")
    @Nullable
    private String source;
    /**
     * Primitive counters such as up, down and like cannot be null, so a missing key reads as 0,
     * the same as an explicit 0.
     */
    @SerializedName("up")
    private int up;
    @SerializedName("down")
    private int down;
    @SerializedName("like")
    private int like;
    @SerializedName("dislikeReasons")
    @Nullable
    private List<String> dislikeReasons;
    @SerializedName("dislikeReasonCodes")
    @Nullable
    private List<String> dislikeReasonCodes;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("cpCooperationMode")
    private int cpCooperationMode;
    @SerializedName("category")
    @Nullable
    private String category;
    @SerializedName("duration")
    private int duration;
    @SerializedName("playCount")
    private int playCount;
    @SerializedName("summary")
    @Nullable
    private String summary;
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;
    @SerializedName("tagName")
    @Nullable
    private String tagName;
    @SerializedName("iconOfSource")
    @Nullable
    private String iconOfSource;
    @SerializedName("videoUrl")
    @Nullable
    private String videoUrl;
    @SerializedName("videoSize")
    @Nullable
    private VideoSize videoSize;

    @SerializedName("commentUrl")
    @Nullable
    private String commentUrl;
    @SerializedName("tags")
    @Nullable
    private List<String> tags;
    @SerializedName("userTagInfo")
    @Nullable
    private String userTagInfo;
    @SerializedName("docTagInfo")
    @Nullable
    private String docTagInfo;
    @SerializedName("galleryItemCount")
    private int galleryItemCount;
    @SerializedName("score")
    @Nullable
    private String score;
    @SerializedName("topicType")
    @Nullable
    private String topicType;
    @SerializedName("linkText")
    @Nullable
    private String linkText;
    @SerializedName("linkUrl")
    @Nullable
    private String linkUrl;
    @SerializedName("subTitle")
    @Nullable
    private String subTitle;

    /**
     * Raw tag list as parsed. getOpTags hides an empty list behind null, while getOpTagStyles and
     * getVideoStyles read this field directly and return an empty string for null or empty.
     */
    @SerializedName("opTags")
    @Nullable
    private List<OpTag> opTags;

    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    /**
     * Child documents of this same type, so one parsed document can form a tree. equals and
     * hashCode go into every child.
     */
    @SerializedName("documents")
    @Nullable
    private List<InfoFlowDoc> documents;

    @SerializedName("adMaterials")
    @Nullable
    private List<AdMaterial> adMaterials;

    @SerializedName("hwTopicImageUrls")
    @Nullable
    private List<HwTopicImagObj> hwTopicImageUrls;

    @SerializedName("cardLogoUrl")
    @Nullable
    private String cardLogoUrl;

    @SerializedName("subcat")
    @Nullable
    private String subcat;

    @SerializedName("titleHash")
    @Nullable
    private String titleHash;


    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;

    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    private int read = 0;

    @SerializedName("newsDislikeMenu")
    @Nullable
    private NegativeMenu newsDislikeMenu;

    @SerializedName("lpPageConfiguration")
    @Nullable
    private LpPageConfiguration lpPageConfiguration;

    // 是否有音频信息
    @SerializedName("hasAudioInfo")
    @Nullable
    private Integer hasAudioInfo;

    /**
     * Read by getAudioInfos and getDefaultPerson, which each return null when this is absent.
     */
    @SerializedName("audioDeliveryInfo")
    @Nullable
    private AudioDeliveryInfo audioDeliveryInfo;

    /**
     * Source of getAudioGroupId, getAudioItems and getAudioItemById, which each return null when
     * this is absent.
     */
    @SerializedName("audioGroup")
    @Nullable
    private AudioGroup audioGroup;


    /**
     * Source of getSectionType, isBrieFlingSection and isMasterDoc. When this is null, they report
     * 0, false and false.
     */
    @SerializedName("sectionInfo")
    @Nullable
    private SectionInfo sectionInfo;

    /**
     * Kept as an untyped Gson JsonObject rather than a model class, so its contents are compared
     * and hashed by JsonObject's own equals and hashCode.
     */
    @SerializedName("ebookInfo")
    @Nullable
    private JsonObject ebookInfo;

    @SerializedName("docStyleID")
    @Nullable
    private String docStyleId;

    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @SerializedName("upStatus")
    private boolean upStatus;

    @SerializedName("docExtInfo")
    @Nullable
    private String docExtInfo;

    /**
     * Another nested document of this type. Equality and hashing walk into it, so the links
     * through extLink and documents must never form a cycle.
     */
    @SerializedName("extLink")
    @Nullable
    private InfoFlowDoc extLink;

    @SerializedName("language")
    @Nullable
    private String language;

    @SerializedName("sourceLogoCertDesc")
    @Nullable
    private String sourceLogoCertDesc;

    @SerializedName("sourceLogoCertDtype")
    @Nullable
    private String sourceLogoCertDtype;

    @SerializedName("oriSubcat")
    @Nullable
    private String oriSubcat;

    @SerializedName("productName")
    @Nullable
    private String productName;

    @SerializedName("defineMultiLinks")
    @Nullable
    private List<DefineMultiLink> defineMultiLinks;

    /**
     * A single tag that takes priority over opTags in both getDocTagCode and getTagCode.
     */
    @SerializedName("opTagStick")
    @Nullable
    private OpTagStick opTagStick;

    @SerializedName("bookDetailUrl")
    @Nullable
    private String bookDetailUrl;

    @SerializedName("sourceID")
    @Nullable
    private String sourceId;

    @SerializedName("mediaType")
    @Nullable
    private String mediaType;

    @SerializedName("videoPoster")
    @Nullable
    private String videoPoster;

    @SerializedName("videoPreviewUrl")
    @Nullable
    private String videoPreviewUrl;

    @SerializedName("virtualSource")
    @Nullable
    private String virtualSource;

    @SerializedName("origDocid")
    @Nullable private String origDocid;

    @SerializedName("monitors")
    @Nullable
    private List<Monitor> monitors;

    @SerializedName("agreementTraceInfo")
    @Nullable
    private String agreementTraceInfo;

    @SerializedName("navigationText")
    @Nullable
    private String navigationText;

    @SerializedName("deliveryMode")
    private int deliveryMode;

    @SerializedName("agreementType")
    private int agreementType;

    /**
     * hashCode folds equityFunctionKey through its boxed Long hash and folds popularity with an
     * explicit high/low XOR. Both give the same kind of value.
     */
    @SerializedName("equityFunctionKey")
    private long equityFunctionKey;

    @SerializedName("popularity")
    private long popularity;

    /**
     * Boxed and nullable. equals and hashCode both pass it through SafeUnbox.unbox, so a null is
     * handled the same way on both sides.
     */
    @SerializedName("enableUp")
    @Nullable private Boolean enableUp;

    @SerializedName("summaryEmoticonsIconMap")
    @Nullable
    private Map<String, String> summaryEmoticonsIconMap;

    @SerializedName("inventoryInfo")
    @Nullable
    private Map<String, String> inventoryInfo;

    @SerializedName("recommendReason")
    @Nullable
    private String recommendReason;

    /**
     * Bound to the JSON boolean "isNeedRelatedQuery". The int overload of setNeedRelatedQuery and
     * isNeedRelatedQueryToInt convert it to and from 1/0.
     */
    @SerializedName("isNeedRelatedQuery")
    private boolean isNeedRelatedQuery;

    @SerializedName("docQueryProvider")
    @Nullable
    private String docQueryProvider;

    @SerializedName("relatedQueryInfoList")
    @Nullable
    private List<RelatedQueryInfo> relatedQueryInfoList;

    @SerializedName("bgColor")
    @Nullable
    private String bgColor;

    @SerializedName("introduction")
    @Nullable
    private String introduction;

    @SerializedName("doc2queryTraceId")
    @Nullable
    private String doc2queryTraceId;

    /**
     * Kept as an int code rather than a boolean; nothing in this class interprets its values.
     */
    @SerializedName("disableShare")
    private int disableShare;

    /**
     * equals compares this through Objects.equals, which boxes both sides but gives the same
     * result as == for ints.
     */
    @SerializedName("blockInnerPos")
    private int blockInnerPos;

    @Nullable
    public List<AdMaterial> getAdMaterials() {
        return adMaterials;
    }

    @Nullable
    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    public int getAgreementType() {
        return agreementType;
    }

    @Nullable
    public AudioDeliveryInfo getAudioDeliveryInfo() {
        return audioDeliveryInfo;
    }

    @Nullable
    public AudioGroup getAudioGroup() {
        return audioGroup;
    }

    /**
     * Returns the group's id, or null when no audioGroup was parsed, so callers need no separate
     * null check on getAudioGroup.
     */
    @Nullable
    public String getAudioGroupId() {
        if (audioGroup == null) {
            return null;
        }

        return audioGroup.getGroupId();
    }

    /**
     * Delegates to audioDeliveryInfo. A null result means no delivery info was present; otherwise
     * it is whatever that object holds.
     */
    @Nullable
    public List<AudioObject> getAudioInfos() {
        if (audioDeliveryInfo == null) {
            return null;
        }

        return audioDeliveryInfo.getAudioInfos();
    }

    /**
     * Linear search over getAudioItems that returns the first item whose id matches itemId by
     * StringUtils.equals. Null covers both a missing group and no match. With items "a", "b", "a",
     * asking for "a" returns the first of them.
     */
    @Nullable
    public AudioItem getAudioItemById(@NonNull String itemId) {
        List<AudioItem> audioItems = getAudioItems();
        if (audioItems == null) {
            return null;
        }

        for (AudioItem audioItem : audioItems) {
            if (StringUtils.equals(itemId, audioItem.getItemId())) {
                return audioItem;
            }
        }

        return null;
    }

    @Nullable
    public List<AudioItem> getAudioItems() {
        if (audioGroup == null) {
            return null;
        }

        return audioGroup.getAudioItems();
    }

    @Nullable
    public String getBgColor() {
        return bgColor;
    }

    public int getBlockInnerPos() {
        return blockInnerPos;
    }

    @Nullable
    public String getBookDetailUrl() {
        return bookDetailUrl;
    }

    @Nullable
    public String getCardId() {
        return cardId;
    }

    @Nullable
    public String getCardLogoUrl() {
        return cardLogoUrl;
    }

    @Nullable
    public String getCardType() {
        return cardType;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public int getCommentCount() {
        return commentCount;
    }

    @Nullable
    public String getCommentUrl() {
        return commentUrl;
    }

    @Nullable
    public String getCpChannelId() {
        return cpChannelId;
    }

    public int getCpCooperationMode() {
        return cpCooperationMode;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * Same null-guarded delegation as getAudioInfos, reading the default voice from
     * audioDeliveryInfo.
     */
    @Nullable
    public PersonVoice getDefaultPerson() {
        if (audioDeliveryInfo == null) {
            return null;
        }

        return audioDeliveryInfo.getDefaultPerson();
    }

    @Nullable
    public List<DefineMultiLink> getDefineMultiLinks() {
        return defineMultiLinks;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public int getDisableShare() {
        return disableShare;
    }

    @Nullable
    public List<String> getDislikeReasonCodes() {
        return dislikeReasonCodes;
    }

    @Nullable
    public List<String> getDislikeReasons() {
        return dislikeReasons;
    }

    @Nullable
    public String getDisplayType() {
        return displayType;
    }

    @Nullable
    public String getDoc2queryTraceId() {
        return doc2queryTraceId;
    }

    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getDocQueryProvider() {
        return docQueryProvider;
    }

    @Nullable
    public String getDocStyleId() {
        return docStyleId;
    }

    /**
     * Picks one tag code by priority: the stick's code whenever opTagStick is set, else the first
     * op tag's code, else the caller's cpPubAlgorithm. A stick with a null code yields null rather
     * than falling through. With no stick and tags [X, Y], the result is X's code only.
     */
    @Nullable
    public String getDocTagCode(@Nullable String cpPubAlgorithm) {
        String tagCode = cpPubAlgorithm;
        if (opTagStick != null) {
            tagCode = opTagStick.getCode();
        } else if (getOpTags() != null && getOpTags().get(0) != null) {
            tagCode = getOpTags().get(0).getCode();
        }
        return tagCode;
    }

    @Nullable
    public String getDocTagInfo() {
        return docTagInfo;
    }

    @Nullable
    public List<InfoFlowDoc> getDocuments() {
        return documents;
    }

    public int getDown() {
        return down;
    }

    public int getDuration() {
        return duration;
    }

    @Nullable
    public JsonObject getEbookInfo() {
        return ebookInfo;
    }

    @Nullable
    public Boolean getEnableUp() {
        return enableUp;
    }

    public long getEquityFunctionKey() {
        return equityFunctionKey;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public InfoFlowDoc getExtLink() {
        return extLink;
    }

    @Nullable
    public String getFunctionId() {
        return functionId;
    }

    public int getGalleryItemCount() {
        return galleryItemCount;
    }

    @Nullable
    public Integer getHasAudioInfo() {
        return hasAudioInfo;
    }

    public int getHeight() {
        return height;
    }

    @Nullable
    public List<HwTopicImagObj> getHwTopicImageUrls() {
        return hwTopicImageUrls;
    }

    @Nullable
    public String getIconOfSource() {
        return iconOfSource;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Nullable
    public String getImpId() {
        return impId;
    }

    @Nullable
    public String getIntroduction() {
        return introduction;
    }

    @Nullable
    public Map<String, String> getInventoryInfo() {
        return inventoryInfo;
    }

    @Nullable
    public String getItemType() {
        return itemType;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public int getLike() {
        return like;
    }

    @Nullable
    public String getLinkText() {
        return linkText;
    }

    @Nullable
    public String getLinkUrl() {
        return linkUrl;
    }

    @Nullable
    public String getLogInfo() {
        return logInfo;
    }

    @Nullable
    public LpPageConfiguration getLpPageConfiguration() {
        return lpPageConfiguration;
    }

    @Nullable
    public String getMediaType() {
        return mediaType;
    }

    @Nullable
    public List<Monitor> getMonitors() {
        return monitors;
    }

    @Nullable
    public String getNavigationText() {
        return navigationText;
    }

    @Nullable
    public NegativeMenu getNewsDislikeMenu() {
        return newsDislikeMenu;
    }

    /**
     * The four tag-string accessors here all go through transTagAndSticks. Passing tags with a
     * null stick joins the tag list, passing only the stick yields its single value, and the
     * boolean chooses codes over content.
     */
    public String getOpTagCodes() {
        return transTagAndSticks(getOpTags(), null, true);
    }

    /**
     * Same join as getOpTagCodes, but of each tag's content instead of its code.
     */
    public String getOpTagCs() {
        return transTagAndSticks(getOpTags(), null, false);
    }

    @Nullable
    public OpTagStick getOpTagStick() {
        return opTagStick;
    }

    /**
     * Content of the stick alone, or an empty string when no stick is set or its content is null.
     */
    public String getOpTagStickC() {
        return transTagAndSticks(null, getOpTagStick(), false);
    }

    /**
     * Code of the stick alone. getTagCode tries this first.
     */
    public String getOpTagStickCode() {
        return transTagAndSticks(null, getOpTagStick(), true);
    }

    /**
     * Skips null tags but not null styles, so each non-null tag adds exactly one entry to the
     * join. transTagAndSticks, by contrast, also drops tags whose chosen value is null.
     */
    public String getOpTagStyles() {
        if (opTags == null || opTags.isEmpty()) {
            return "";
        }
        List<String> styles = new ArrayList<>();
        for (OpTag tag : opTags) {
            if (tag == null) {
                continue;
            }
            styles.add(tag.getStyle());
        }
        return StringUtils.join(SEPARATOR, styles);
    }

    /**
     * Turns an empty list into null, so callers, equals and hashCode treat empty and missing tags
     * alike. To add tags, go through setOpTags, since a null result gives no list to change.
     */
    @Nullable
    public List<OpTag> getOpTags() {
        if (opTags == null || opTags.isEmpty()) {
            return null;
        }
        return opTags;
    }

    @Nullable
    public String getOriSubcat() {
        return oriSubcat;
    }

    @Nullable
    public String getOrigDocid() {
        return origDocid;
    }

    @Nullable
    public String getPageId() {
        return pageId;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getPopularity() {
        return popularity;
    }

    @Nullable
    public String getProductName() {
        return productName;
    }

    public int getRead() {
        return read;
    }
    @Nullable
    public String getRealCpId() {
        return realCpId;
    }

    @Nullable
    public Long getRealDateUTC() {
        return realDateUTC;
    }

    @Nullable
    public String getRecommendReason() {
        return recommendReason;
    }

    @Nullable
    public List<RelatedQueryInfo> getRelatedQueryInfoList() {
        return relatedQueryInfoList;
    }

    @Nullable
    public String getScore() {
        return score;
    }

    @Nullable
    public SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    /**
     * Returns 0 when no sectionInfo was parsed, otherwise the type held by that object.
     * isBrieFlingSection relies on 0 never matching its value of 1.
     */
    public int getSectionType() {
        SectionInfo sectionInfo = getSectionInfo();
        if (sectionInfo == null) {
            return 0;
        }

        return sectionInfo.getSectionType();
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getSourceLogoCertDesc() {
        return sourceLogoCertDesc;
    }

    @Nullable
    public String getSourceLogoCertDtype() {
        return sourceLogoCertDtype;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public String getSubcat() {
        return subcat;
    }

    @Nullable
    public String getSummary() {
        return summary;
    }

    @Nullable
    public Map<String, String> getSummaryEmoticonsIconMap() {
        return summaryEmoticonsIconMap;
    }

    /**
     * Prefers the stick's code, then the joined codes of all op tags, and otherwise returns an
     * empty string. With a stick coded S and tags coded A and B, the result is S; with no stick,
     * it is A and B joined by SEPARATOR. A stick with a null code counts as empty here, because
     * getOpTagStickCode turns it into "", whereas getDocTagCode returns the null.
     */
    public String getTagCode() {
        String docTagStickCode = getOpTagStickCode();
        String docTagCodes = getOpTagCodes();
        if (!StringUtils.equal(docTagStickCode, "")) {
            return docTagStickCode;
        } else if (!StringUtils.equal(docTagCodes, "")) {
            return docTagCodes;
        } else {
            return "";
        }
    }

    @Nullable
    public String getTagName() {
        return tagName;
    }

    @Nullable
    public List<String> getTags() {
        return tags;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getTitleHash() {
        return titleHash;
    }

    @Nullable
    public String getTopicType() {
        return topicType;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public int getUp() {
        return up;
    }

    public boolean getUpStatus() {
        return upStatus;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getUserTagInfo() {
        return userTagInfo;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    @Nullable
    public String getVideoPoster() {
        return videoPoster;
    }

    @Nullable
    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    @Nullable
    public VideoSize getVideoSize() {
        return videoSize;
    }

    /**
     * Same shape as getOpTagStyles, but collects each non-null tag's video style.
     */
    public String getVideoStyles() {
        if (opTags == null || opTags.isEmpty()) {
            return "";
        }
        List<String> videoStyles = new ArrayList<>();
        for (OpTag tag : opTags) {
            if (tag == null) {
                continue;
            }
            videoStyles.add(tag.getVideoStyle());
        }
        return StringUtils.join(SEPARATOR, videoStyles);
    }

    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }

    @Nullable
    public String getVirtualSource() {
        return virtualSource;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAdPosition() {
        // Treats functionId as a number and tests the bit with value 8. For "12" (binary 1100),
        // the AND gives 8, so the doc counts as an ad position; for "4", it gives 0. Any id for
        // which parseLong returns its 0L default tests false.
        return (StringUtils.parseLong(functionId, 0L) & 8L) == 8L;
    }

    public boolean isBrieFlingSection() {
        // Goes through getSectionType, so a doc without sectionInfo reports 0 and is never such a
        // section.
        return getSectionType() == 1;
    }

    public boolean isMasterDoc() {
        // sectionInfo and then its acInfo may each be missing. Either one missing means the doc is
        // not a master doc.
        if (sectionInfo == null) {
            return false;
        }

        AcInfo acInfo = sectionInfo.getAcInfo();
        if (acInfo == null) {
            return false;
        }

        return acInfo.isMasterDoc();
    }

    public boolean isNeedRelatedQuery() {
        return isNeedRelatedQuery;
    }

    public int isNeedRelatedQueryToInt() {
        // Inverse of setNeedRelatedQuery(int): true maps to 1 and false to 0. A value read here
        // and passed back to that setter keeps its meaning.
        return isNeedRelatedQuery ? 1 : 0;
    }

    // display types 21 and 22 are video docs
    public boolean isVideo() {
        // TextUtils.equals accepts a null displayType and returns false for it. A value with
        // padding or leading zeros, such as "021", does not match.
        return TextUtils.equals(displayType, String.valueOf(21))
                || TextUtils.equals(displayType, String.valueOf(22));
    }

    /**
     * Most setters write a field that equals and hashCode read. Changing such a doc while it sits
     * in a HashSet, or is a HashMap key, leaves it filed under its old hash.
     */
    public void setAdMaterials(@Nullable List<AdMaterial> adMaterials) {
        this.adMaterials = adMaterials;
    }

    public void setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
        this.agreementTraceInfo = agreementTraceInfo;
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    public void setAudioDeliveryInfo(@Nullable AudioDeliveryInfo audioDeliveryInfo) {
        this.audioDeliveryInfo = audioDeliveryInfo;
    }

    public void setAudioGroup(@Nullable AudioGroup audioGroup) {
        this.audioGroup = audioGroup;
    }

    /**
     * Returns this so calls can be chained, as the other setters that return InfoFlowDoc do. The
     * setters that return void cannot be chained.
     */
    public InfoFlowDoc setBgColor(@Nullable String bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public void setBlockInnerPos(int blockInnerPos) {
        this.blockInnerPos = blockInnerPos;
    }

    public void setBookDetailUrl(@Nullable String bookDetailUrl) {
        this.bookDetailUrl = bookDetailUrl;
    }

    public void setCardId(@Nullable String cardId) {
        this.cardId = cardId;
    }

    public void setCardLogoUrl(@Nullable String cardLogoUrl) {
        this.cardLogoUrl = cardLogoUrl;
    }

    public void setCardType(@Nullable String cardType) {
        this.cardType = cardType;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentUrl(@Nullable String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public void setCpChannelId(@Nullable String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public void setCpCooperationMode(int cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDefineMultiLinks(@Nullable List<DefineMultiLink> defineMultiLinks) {
        this.defineMultiLinks = defineMultiLinks;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDisableShare(int disableShare) {
        this.disableShare = disableShare;
    }

    public void setDislikeReasonCodes(@Nullable List<String> dislikeReasonCodes) {
        this.dislikeReasonCodes = dislikeReasonCodes;
    }

    public void setDislikeReasons(@Nullable List<String> dislikeReasons) {
        this.dislikeReasons = dislikeReasons;
    }

    public void setDisplayType(@Nullable String displayType) {
        this.displayType = displayType;
    }

    public void setDoc2queryTraceId(@Nullable String doc2queryTraceId) {
        this.doc2queryTraceId = doc2queryTraceId;
    }

    public void setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setDocQueryProvider(@Nullable String docQueryProvider) {
        this.docQueryProvider = docQueryProvider;
    }

    public void setDocStyleId(@Nullable String docStyleId) {
        this.docStyleId = docStyleId;
    }

    public void setDocTagInfo(@Nullable String docTagInfo) {
        this.docTagInfo = docTagInfo;
    }

    public void setDocuments(@Nullable List<InfoFlowDoc> documents) {
        this.documents = documents;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEbookInfo(@Nullable JsonObject ebookInfo) {
        this.ebookInfo = ebookInfo;
    }

    public void setEnableUp(Boolean enableUp) {
        this.enableUp = enableUp;
    }

    public void setEquityFunctionKey(long equityFunctionKey) {
        this.equityFunctionKey = equityFunctionKey;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setExtLink(@Nullable InfoFlowDoc extLink) {
        this.extLink = extLink;
    }

    public void setFunctionId(@Nullable String functionId) {
        this.functionId = functionId;
    }

    public void setGalleryItemCount(int galleryItemCount) {
        this.galleryItemCount = galleryItemCount;
    }

    public void setHasAudioInfo(@Nullable Integer hasAudioInfo) {
        this.hasAudioInfo = hasAudioInfo;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHwTopicImageUrls(List<HwTopicImagObj> hwTopicImageUrls) {
        this.hwTopicImageUrls = hwTopicImageUrls;
    }

    public void setIconOfSource(@Nullable String iconOfSource) {
        this.iconOfSource = iconOfSource;
    }

    public void setImage(@Nullable String image) {
        this.image = image;
    }

    public void setImageUrls(@Nullable List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImpId(@Nullable String impId) {
        this.impId = impId;
    }

    public InfoFlowDoc setIntroduction(@Nullable String introduction) {
        this.introduction = introduction;
        return this;
    }

    public void setInventoryInfo(@Nullable Map<String, String> inventoryInfo) {
        this.inventoryInfo = inventoryInfo;
    }

    public void setItemType(@Nullable String itemType) {
        this.itemType = itemType;
    }

    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLinkText(@Nullable String linkText) {
        this.linkText = linkText;
    }

    public void setLinkUrl(@Nullable String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLogInfo(@Nullable String logInfo) {
        this.logInfo = logInfo;
    }

    public void setLpPageConfiguration(LpPageConfiguration lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
    }

    public void setMediaType(@Nullable String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMonitors(@Nullable List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public void setNavigationText(@Nullable String navigationText) {
        this.navigationText = navigationText;
    }

    /**
     * Boolean form. The int overload further down takes 1/0 input.
     */
    public InfoFlowDoc setNeedRelatedQuery(boolean needRelatedQuery) {
        isNeedRelatedQuery = needRelatedQuery;
        return this;
    }

    public void setNewsDislikeMenu(NegativeMenu newsDislikeMenu) {
        this.newsDislikeMenu = newsDislikeMenu;
    }

    public void setOpTagStick(OpTagStick opTagStick) {
        this.opTagStick = opTagStick;
    }

    /**
     * Stores the list as given, so an empty list is kept here even though getOpTags reports it as
     * null.
     */
    public void setOpTags(@Nullable List<OpTag> opTags) {
        this.opTags = opTags;
    }

    public void setOriSubcat(@Nullable String oriSubcat) {
        this.oriSubcat = oriSubcat;
    }

    public void setOrigDocid(@Nullable String origDocid) {
        this.origDocid = origDocid;
    }

    public void setPageId(@Nullable String pageId) {
        this.pageId = pageId;
    }

    /**
     * pageType takes no part in equals or hashCode, so changing it leaves the doc's identity in
     * collections unchanged.
     */
    public InfoFlowDoc setPageType(@Nullable String pageType) {
        this.pageType = pageType;
        return this;
    }

    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setProductName(@Nullable String productName) {
        this.productName = productName;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setRealCpId(@Nullable String realCpId) {
        this.realCpId = realCpId;
    }

    public void setRealDateUTC(@Nullable Long realDateUTC) {
        this.realDateUTC = realDateUTC;
    }

    public void setRecommendReason(@Nullable String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setRelatedQueryInfoList(@Nullable List<RelatedQueryInfo> relatedQueryInfoList) {
        this.relatedQueryInfoList = relatedQueryInfoList;
    }

    public void setScore(@Nullable String score) {
        this.score = score;
    }

    public void setSectionInfo(@Nullable SectionInfo sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public InfoFlowDoc setSourceLogoCertDesc(@Nullable String sourceLogoCertDesc) {
        this.sourceLogoCertDesc = sourceLogoCertDesc;
        return this;
    }

    public InfoFlowDoc setSourceLogoCertDtype(@Nullable String sourceLogoCertDtype) {
        this.sourceLogoCertDtype = sourceLogoCertDtype;
        return this;
    }

    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubcat(@Nullable String subcat) {
        this.subcat = subcat;
    }

    public void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    public void setSummaryEmoticonsIconMap(@Nullable Map<String, String> summaryEmoticonsIconMap) {
        this.summaryEmoticonsIconMap = summaryEmoticonsIconMap;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTags(@Nullable List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setTitleHash(@Nullable String titleHash) {
        this.titleHash = titleHash;
    }

    public void setTopicType(@Nullable String topicType) {
        this.topicType = topicType;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public void setUpStatus(boolean upStatus) {
        this.upStatus = upStatus;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setUserTagInfo(@Nullable String userTagInfo) {
        this.userTagInfo = userTagInfo;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    public InfoFlowDoc setVideoPoster(@Nullable String videoPoster) {
        this.videoPoster = videoPoster;
        return this;
    }

    public InfoFlowDoc setVideoPreviewUrl(@Nullable String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
        return this;
    }

    public void setVideoSize(@Nullable VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVirtualSource(@Nullable String virtualSource) {
        this.virtualSource = virtualSource;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public InfoFlowDoc setNeedRelatedQuery(int needRelatedQuery) {
        // Only exactly 1 sets the flag; 0, 2 and -1 all clear it.
        isNeedRelatedQuery = needRelatedQuery == 1;
        return this;
    }

    /**
     * Null-safe helper for hashCode: a null field adds 0, any other value adds its own hashCode.
     * Primitive arguments are boxed, so an int such as disableShare hashes to itself and a long
     * hashes to the XOR fold of its two halves.
     */
    private int getHashCode(@Nullable Object obj) {
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    /**
     * Builds one string from either a tag list or a stick, never both: a non-null list wins and
     * the stick is ignored. trans2Code chooses getCode over getContent. Null tags, and tags whose
     * chosen value is null, are skipped, so tags coded A, null and B give A and B joined by
     * SEPARATOR. With neither source, the result is an empty string.
     */
    private String transTagAndSticks(@Nullable List<OpTag> tags, @Nullable OpTagStick sticks,
            boolean trans2Code) {
        if (tags == null && sticks == null) {
            return "";
        }
        // Only the stick branch appends to this builder; the list branch returns from inside its
        // own block.
        StringBuilder tagsBuilder = new StringBuilder();
        if (tags != null) {
            List<String> tagList = new ArrayList<>();
            for (OpTag tag : tags) {
                if (tag == null) {
                    continue;
                }
                String tagStr = trans2Code ? tag.getCode() : tag.getContent();
                if (tagStr == null) {
                    continue;
                }
                tagList.add(tagStr);
            }
            return StringUtils.join(SEPARATOR, tagList);
        } else if (sticks != null) {
            if (trans2Code) {
                // Objects.toString with a default turns a null code or content into an empty
                // string, so this branch never yields null.
                tagsBuilder.append(Objects.toString(sticks.getCode(), ""));
            } else {
                tagsBuilder.append(Objects.toString(sticks.getContent(), ""));
            }
        }
        return tagsBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and accepts subclasses, so a subclass instance with the same
        // field values compares equal.
        if (!(o instanceof InfoFlowDoc)) {
            return false;
        }
        InfoFlowDoc doc = (InfoFlowDoc) o;
        // Every comparison is evaluated as an argument before FuncUtil.and runs, so all of them
        // run even after a difference is found. Tags are compared through getOpTags, which maps
        // empty to null, so a doc with an empty tag list equals one with none. The compared fields
        // are exactly those mixed into hashCode. pageType, sourceId, videoPoster,
        // sourceLogoCertDesc and doc2queryTraceId take no part in either, so a new field must be
        // added to both methods or to neither.
        return FuncUtil.and(getUp() == doc.getUp(),
                getDown() == doc.getDown(),
                getLike() == doc.getLike(),
                getCommentCount() == doc.getCommentCount(),
                getDuration() == doc.getDuration(),
                Objects.equals(getRealCpId(), doc.getRealCpId()),
                Objects.equals(channelId, doc.getChannelId()),
                getPlayCount() == doc.getPlayCount(),
                getHeight() == doc.getHeight(),
                getWidth() == doc.getWidth(),
                getCpCooperationMode() == doc.getCpCooperationMode(),
                getGalleryItemCount() == doc.getGalleryItemCount(),
                getRead() == doc.getRead(),
                Objects.equals(cpId, doc.getCpId()),
                Objects.equals(cpChannelId, doc.getCpChannelId()),
                Objects.equals(channelTraceInfo, doc.getChannelTraceInfo()),
                Objects.equals(functionId, doc.getFunctionId()),
                Objects.equals(cardType, doc.getCardType()),
                Objects.equals(displayType, doc.getDisplayType()),
                Objects.equals(image, doc.getImage()),
                Objects.equals(getImageUrls(), doc.getImageUrls()),
                Objects.equals(getDocId(), doc.getDocId()),
                Objects.equals(getPageId(), doc.getPageId()),
                Objects.equals(getImpId(), doc.getImpId()),
                Objects.equals(getTitle(), doc.getTitle()),
                Objects.equals(getDate(), doc.getDate()),
                Objects.equals(getRealDateUTC(), doc.getRealDateUTC()),
                Objects.equals(getUrl(), doc.getUrl()),
                Objects.equals(getSource(), doc.getSource()),
                Objects.equals(getCommentUrl(), doc.getCommentUrl()),
                Objects.equals(getTags(), doc.getTags()),
                Objects.equals(getUserTagInfo(), doc.getUserTagInfo()),
                Objects.equals(docTagInfo, doc.getDocTagInfo()),
                Objects.equals(getDislikeReasons(), doc.getDislikeReasons()),
                Objects.equals(category, doc.getCategory()),
                Objects.equals(summary, doc.getSummary()),
                Objects.equals(cardId, doc.getCardId()),
                Objects.equals(score, doc.getScore()),
                Objects.equals(topicType, doc.getTopicType()),
                Objects.equals(linkText, doc.getLinkText()),
                Objects.equals(linkUrl, doc.getLinkUrl()),
                Objects.equals(subTitle, doc.getSubTitle()),
                Objects.equals(itemType, doc.getItemType()),
                Objects.equals(getExtInfo(), doc.getExtInfo()),
                Objects.equals(getTagName(), doc.getTagName()),
                Objects.equals(getDocuments(), doc.getDocuments()),
                Objects.equals(getAdMaterials(), doc.getAdMaterials()),
                Objects.equals(hwTopicImageUrls, doc.getHwTopicImageUrls()),
                Objects.equals(getUuid(), doc.getUuid()),
                Objects.equals(getIconOfSource(), doc.getIconOfSource()),
                Objects.equals(getVideoUrl(), doc.getVideoUrl()),
                Objects.equals(videoSize, doc.getVideoSize()),
                Objects.equals(getOpTags(), doc.getOpTags()),
                Objects.equals(opTagStick, doc.getOpTagStick()),
                Objects.equals(getSubcat(), doc.getSubcat()),
                Objects.equals(titleHash, doc.getTitleHash()),
                Objects.equals(logInfo, doc.getLogInfo()),
                Objects.equals(pipelineTraceInfo, doc.getPipelineTraceInfo()),
                Objects.equals(dislikeReasonCodes, doc.getDislikeReasonCodes()),
                Objects.equals(origDocid, doc.getOrigDocid()),
                Objects.equals(newsDislikeMenu, doc.getNewsDislikeMenu()),
                Objects.equals(lpPageConfiguration, doc.getLpPageConfiguration()),
                Objects.equals(hasAudioInfo, doc.getHasAudioInfo()),
                Objects.equals(audioDeliveryInfo, doc.getAudioDeliveryInfo()),
                Objects.equals(sectionInfo, doc.getSectionInfo()),
                Objects.equals(docStyleId, doc.getDocStyleId()),
                getUpStatus() == doc.getUpStatus(),
                Objects.equals(getDocExtInfo(), doc.getDocExtInfo()),
                Objects.equals(getExtLink(), doc.getExtLink()),
                Objects.equals(language, doc.getLanguage()),
                Objects.equals(productName, doc.getProductName()),
                Objects.equals(defineMultiLinks, doc.getDefineMultiLinks()),
                Objects.equals(bookDetailUrl, doc.getBookDetailUrl()),
                Objects.equals(virtualSource, doc.getVirtualSource()),
                Objects.equals(monitors, doc.getMonitors()),
                Objects.equals(agreementTraceInfo, doc.getAgreementTraceInfo()),
                Objects.equals(trafficTraceInfo, doc.getTrafficTraceInfo()),
                Objects.equals(navigationText, doc.getNavigationText()),
                Objects.equals(getNavigationText(), doc.getNavigationText()),
                getEquityFunctionKey() == doc.getEquityFunctionKey(),
                getDeliveryMode() == doc.getDeliveryMode(),
                getAgreementType() == doc.getAgreementType(),
                getPopularity() == doc.getPopularity(),
                SafeUnbox.unbox(getEnableUp()) == SafeUnbox.unbox(doc.getEnableUp()),
                Objects.equals(inventoryInfo, doc.getInventoryInfo()),
                Objects.equals(getRecommendReason(), doc.getRecommendReason()),
                Objects.equals(relatedQueryInfoList, doc.getRelatedQueryInfoList()),
                Objects.equals(docQueryProvider, doc.getDocQueryProvider()),
                isNeedRelatedQuery() == doc.isNeedRelatedQuery(),
                Objects.equals(bgColor, doc.getBgColor()),
                Objects.equals(getIntroduction(), doc.getIntroduction()),
                Objects.equals(getEbookInfo(), doc.getEbookInfo()),
                getDisableShare() == doc.getDisableShare(),
                Objects.equals(mediaType, doc.getMediaType()),
                Objects.equals(this.videoPreviewUrl, doc.videoPreviewUrl),
                Objects.equals(cpTrafficTraceInfo, doc.cpTrafficTraceInfo),
                Objects.equals(oriSubcat, doc.getOriSubcat()),
                Objects.equals(blockInnerPos, doc.getBlockInnerPos()),
                Objects.equals(summaryEmoticonsIconMap, doc.getSummaryEmoticonsIconMap()),
                Objects.equals(audioGroup, doc.getAudioGroup())
        );
    }

    @Override
    public int hashCode() {
        // Standard fold with multiplier 31, starting from cpId's hash, or 0 when cpId is null. Int
        // arithmetic wraps on overflow. The field order differs from equals, but the set is the
        // same, which keeps equal docs at equal hashes.
        int result = getHashCode(getCpId());
        result = result * 31 + getHashCode(getRealCpId());
        result = result * 31 + getHashCode(channelId);
        result = result * 31 + getHashCode(getCpChannelId());
        result = result * 31 + getHashCode(getChannelTraceInfo());
        result = result * 31 + getHashCode(getFunctionId());
        result = result * 31 + getHashCode(getCardType());
        result = result * 31 + getHashCode(getDisplayType());
        result = result * 31 + getHashCode(getImage());
        result = result * 31 + getHashCode(getImageUrls());
        result = result * 31 + getHashCode(getDocId());
        result = result * 31 + getHashCode(getPageId());
        result = result * 31 + getHashCode(impId);
        result = result * 31 + getHashCode(getTitle());
        result = result * 31 + getHashCode(getDate());
        result = result * 31 + getHashCode(getRealDateUTC());
        result = result * 31 + getHashCode(getUrl());
        result = result * 31 + getHashCode(getSource());
        result = result * 31 + getHashCode(getCommentUrl());
        result = result * 31 + getHashCode(getTags());
        result = result * 31 + getHashCode(getDocTagInfo());
        result = result * 31 + getHashCode(getUserTagInfo());
        // Primitive int fields are added directly rather than through getHashCode; boxing would
        // give the same value.
        result = result * 31 + getUp();
        result = result * 31 + getDown();
        result = result * 31 + getLike();
        result = result * 31 + getHashCode(getDislikeReasons());
        result = result * 31 + getCommentCount();
        result = result * 31 + getHashCode(category);
        result = result * 31 + getDuration();
        result = result * 31 + getPlayCount();
        result = result * 31 + getHashCode(getSummary());
        result = result * 31 + getHeight();
        result = result * 31 + getWidth();
        result = result * 31 + getGalleryItemCount();
        result = result * 31 + getHashCode(cardId);
        result = result * 31 + getHashCode(getScore());
        result = result * 31 + getHashCode(getTopicType());
        result = result * 31 + getHashCode(linkText);
        result = result * 31 + getHashCode(linkUrl);
        result = result * 31 + getHashCode(subTitle);
        result = result * 31 + getHashCode(itemType);
        result = result * 31 + getHashCode(getExtInfo());
        result = result * 31 + getHashCode(getTagName());
        // Hashing documents, and further down extLink, hashes every nested doc, so the cost grows
        // with the size of the tree.
        result = result * 31 + getHashCode(getDocuments());
        result = result * 31 + getHashCode(getAdMaterials());
        result = result * 31 + getHashCode(hwTopicImageUrls);
        result = result * 31 + getHashCode(getUuid());
        result = result * 31 + getHashCode(getSubcat());
        result = result * 31 + getHashCode(getIconOfSource());
        result = result * 31 + getHashCode(getVideoUrl());
        result = result * 31 + getHashCode(videoSize);
        // Uses getOpTags, as equals does, so an empty tag list hashes the same as a missing one.
        result = result * 31 + getHashCode(getOpTags());
        result = result * 31 + getHashCode(getOpTagStick());
        result = result * 31 + getRead();
        result = result * 31 + getHashCode(titleHash);
        result = result * 31 + getHashCode(logInfo);
        result = result * 31 + getHashCode(pipelineTraceInfo);
        result = result * 31 + getHashCode(dislikeReasonCodes);
        result = result * 31 + getCpCooperationMode();
        result = result * 31 + getHashCode(origDocid);
        result = result * 31 + getHashCode(newsDislikeMenu);
        result = result * 31 + getHashCode(lpPageConfiguration);
        result = result * 31 + getHashCode(hasAudioInfo);
        result = result * 31 + getHashCode(audioDeliveryInfo);
        result = result * 31 + getHashCode(sectionInfo);
        result = result * 31 + getHashCode(docStyleId);
        // Booleans add 1 or 0.
        result = result * 31 + (getUpStatus() ? 1 : 0);
        result = result * 31 + getHashCode(docExtInfo);
        result = result * 31 + getHashCode(extLink);
        result = result * 31 + getHashCode(language);
        result = result * 31 + getHashCode(productName);
        result = result * 31 + getHashCode(defineMultiLinks);
        result = result * 31 + getHashCode(bookDetailUrl);
        result = result * 31 + getHashCode(virtualSource);
        result = result * 31 + getHashCode(monitors);
        result = result * 31 + getHashCode(agreementTraceInfo);
        result = result * 31 + getHashCode(trafficTraceInfo);
        result = result * 31 + getHashCode(navigationText);
        result = result * 31 + deliveryMode;
        result = result * 31 + agreementType;
        result = result * 31 + getHashCode(equityFunctionKey);
        // >>> binds tighter than ^, so this is popularity ^ (popularity >>> 32), the same fold
        // Long.hashCode uses. For a popularity of 5, the high half is 0 and the term is 5.
        result = result * 31 + (int) (popularity ^ popularity >>> 32);
        // Uses the same SafeUnbox.unbox conversion as equals, so whatever boolean it gives for a
        // null is used in both methods.
        result = result * 31 + (SafeUnbox.unbox(enableUp) ? 1 : 0);
        result = result * 31 + getHashCode(inventoryInfo);
        result = result * 31 + getHashCode(recommendReason);
        // Boxed to Integer, whose hash is the value itself, so this adds 1 or 0.
        result = result * 31 + getHashCode(isNeedRelatedQuery() ? 1 : 0);
        result = result * 31 + getHashCode(bgColor);
        result = result * 31 + getHashCode(introduction);
        result = result * 31 + getHashCode(ebookInfo);
        result = result * 31 + getHashCode(disableShare);
        result = result * 31 + getHashCode(mediaType);
        result = result * 31 + getHashCode(videoPreviewUrl);
        result = result * 31 + getHashCode(cpTrafficTraceInfo);
        result = result * 31 + getHashCode(oriSubcat);
        result = result * 31 + getHashCode(summaryEmoticonsIconMap);
        result = result * 31 + blockInnerPos;
        result = result * 31 + getHashCode(audioGroup);
        result = result * 31 + getHashCode(relatedQueryInfoList);
        result = result * 31 + getHashCode(docQueryProvider);
        return result;
    }
}
