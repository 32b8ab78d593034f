/*
 * Static helpers that move feed items between three forms: database rows read through a Cursor
 * into InfoFlowRecord entities, those records turned into InfoFlowDoc display objects, and Gson
 * JSON strings for the list-valued columns. The class also answers classification questions about
 * an item. These cover the ad-position and forced-display bits packed into the function id,
 * big-picture and 4:3 display types, template-ad and carousel styles, and sticky tags. For "cpad"
 * cards, several display values are taken from the first ad material rather than the doc itself,
 * and getInfoFlowDoc leaves those doc fields unset under the matching conditions. checkSizeIsValid
 * sums the UTF-8 byte lengths of the string columns against a fixed cap. The class keeps no
 * mutable state; its fields are constants and Gson list types built once.
 */
package com.huawei.feedskit.database.entities;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdImp;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.BlockInfo;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.LpConfigFS;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NegativeFeedbackMonitor;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.data.model.OpTagStick;
import com.huawei.feedskit.data.model.RelatedQueryInfo;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.model.VideoSize;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.model.novel.EbookInfo;
import com.huawei.feedskit.data.model.novel.HwBookReaderData;
import com.huawei.feedskit.data.model.novel.ReaderData;
import com.huawei.feedskit.database.utils.DbUtils;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.util.SafeBase64;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoFlowRecordUtils {
    /**
     * Equals 102400 bytes (100 × 1024), the same per-field threshold that calculateStringSize
     * declares locally for its warning.
     */
    public static final int MAX_INFOFLOWRECORD_ITEM_SIZE = 100 * 1024;
    /**
     * Upper bound in bytes for the summed UTF-8 size of a record's string fields; checkSizeIsValid
     * rejects only when the total is strictly greater, so a total of exactly this value passes.
     */
    public static final int MAX_INFOFLOWRECORD_SIZE = 1047452;
    private static final String TAG = "InfoFlowRecordUtils";
    /**
     * Generic list types captured once so decode, decodeAdMaterial and decodeMonitors can hand
     * Gson a List element type without building a new TypeToken each call; the anonymous subclass
     * is what keeps the element type after erasure.
     */
    private static final transient Type DOCUMENTS_TYPE = new TypeToken<List<InfoFlowDoc>>() {}.getType();
    private static final transient Type AD_TYPE = new TypeToken<List<AdMaterial>>() {}.getType();
    private static final transient Type MONITOR_TYPE = new TypeToken<List<Monitor>>() {}.getType();

    /**
     * True only when sourceId is exactly the text "82"; the comparison is textual, so forms such
     * as "082" or " 82" do not match.
     */
    public static boolean isAcSource(@Nullable String sourceId) {
        return StringUtils.equals(sourceId, "82");
    }

    /**
     * isAd
     *
     * @param functionId functionId
     * @return isAd
     */
    public static boolean isAdPosition(@Nullable String functionId) {
        // functionId is read as a bit set: it is parsed as a long with 0 as the fallback, which
        // gives false, and the item is an ad position when the bit of value 8 is set. Example: "9"
        // (binary 1001) gives 9 & 8 = 8, so true; "16" gives 0, so false.
        return (StringUtils.parseLong(functionId, 0L) & 8) == 8;
    }

    /**
     * Same bit-set reading of functionId as isAdPosition but for the bit of value 16; an empty id
     * returns false before any parsing. Example: "24" (binary 11000) gives 24 & 16 = 16, so true.
     * getFeedInfo uses this for the last segment of its string.
     */
    private static boolean isForcedDisplay(@Nullable String functionId) {
        if (StringUtils.isEmpty(functionId)) {
            return false;
        }
        return (StringUtils.parseLong(functionId, 0L) & 16) == 16;
    }

    /**
     * 判断是否为推荐新闻
     *
     * @param infoFlowRecord 入参
     * @return 是否为推荐新闻
     */
    public static boolean isRecommendNews(@NonNull InfoFlowDoc infoFlowRecord) {
        // The empty default keeps the comparison free of null when no stick tag exists. A doc
        // counts as sticky if either the stick tag code or the tag name equals "sticky", the same
        // test transTags uses when it returns "0".
        String opTagCode = "";
        OpTagStick opTagStick = infoFlowRecord.getOpTagStick();
        if (opTagStick != null) {
            opTagCode = opTagStick.getCode();
        }
        String tagName = infoFlowRecord.getTagName();
        return TextUtils.equals("sticky", opTagCode) || TextUtils.equals("sticky", tagName);
    }

    /**
     * 从记录中获取到对应的样式code
     *
     * @param infoFlowRecord 记录
     * @return 样式code
     */
    @Nullable
    public static String getStyleCode(@NonNull InfoFlowRecord infoFlowRecord) {
        // Only the first ad material is consulted. A missing list, an empty list, a null first
        // element or a missing impression each give an empty string, though the impression's own
        // style code may still be null.
        List<AdMaterial> adMaterialList = infoFlowRecord.getAdMaterialList();
        if (adMaterialList == null || ListUtil.isEmpty(adMaterialList)) {
            return "";
        }
        AdMaterial material = adMaterialList.get(0);
        if (material == null) {
            return "";
        }
        AdImp adImp = material.getImp();
        if (adImp == null) {
            return "";
        }
        return adImp.getStyleCode();
    }

    /**
     * isBigPic
     *
     * @param displayType 样式
     * @return 是否为大图
     */
    public static boolean isBigPic(int displayType) {
        // Membership test over a fixed set of display-type codes. isBigPicType feeds it the
        // record's display type with 2 as the parse fallback, and 2 is in this set.
        return displayType == 2 || displayType == 62 || displayType == 21 || displayType == 72
                || displayType == 3005;
    }

    /**
     * Same fixed-set membership test as isBigPic for a separate group of display-type codes; the
     * two sets share no value, so a type is never both.
     */
    public static boolean isW4H3Pic(int displayType) {
        return displayType == 1011 || displayType == 6002 || displayType == 39 || displayType == 7000
                || displayType == 86 || displayType == 3009 || displayType == 35 || displayType == 1006;
    }

    /**
     * 判断是否为大图样式
     *
     * @param infoFlowRecord 入参
     * @return 是否为大图样式
     */
    public static boolean isBigPicType(@NonNull InfoFlowRecord infoFlowRecord) {
        // The fallback of 2 matters: because 2 is in the big-picture set, a missing or non-numeric
        // display type returns true here.
        return isBigPic(StringUtils.parseInt(infoFlowRecord.getDisplayType(), 2));
    }

    /**
     * 判断是否是模版广告
     *
     * @param infoFlowRecord 信息流记录
     * @return 是否是模版广告
     */
    public static boolean isTemplateAd(@NonNull InfoFlowRecord infoFlowRecord) {
        // Exact, case-sensitive match on the ad style code; "nativetp" or a null style gives
        // false.
        return TextUtils.equals("NATIVETP", infoFlowRecord.getAdStyleCode());
    }

    /**
     * 图片样式模版广告image字段取自第一个广告材料中的image字段
     *
     * @param infoFlowDoc 入参
     * @return 封面url
     */
    @Nullable
    public static String getImageUrl(InfoFlowDoc infoFlowDoc) {
        AdMaterial adMaterial = getFirstAd(infoFlowDoc);
        String cardTypeKey = "cpad";
        // For "cpad" cards with at least one ad material, the image comes from the first material,
        // even when that material's image is null. Every other card, and a cpad card without
        // materials, uses the doc's own image. getImageUrls, getUrl and getDType follow the same
        // cpad rule.
        if (cardTypeKey.equals(infoFlowDoc.getCardType()) && (adMaterial != null)) {
            return adMaterial.getImage();
        } else {
            return infoFlowDoc.getImage();
        }
    }

    /**
     * 组图样式模板广告imageUrls赋值为第一个广告材料的imageUrls
     *
     * @param infoFlowDoc 入参
     * @return List<String>
     */
    @Nullable
    public static List<String> getImageUrls(InfoFlowDoc infoFlowDoc) {
        AdMaterial adMaterial = getFirstAd(infoFlowDoc);
        String cardTypeKey = "cpad";
        // Same rule as getImageUrl applied to the list of image URLs; for a cpad doc with
        // materials the material's list is returned as-is, which may be null.
        if (cardTypeKey.equals(infoFlowDoc.getCardType()) && (adMaterial != null)) {
            return adMaterial.getImageUrls();
        } else {
            return infoFlowDoc.getImageUrls();
        }
    }

    @Nullable
    public static AdMaterial getFirstAd(InfoFlowDoc infoFlowDoc) {
        // Returns the first element unchanged, which can itself be null; getUrl and getDType check
        // the result before reading from it.
        List<AdMaterial> adMaterials = infoFlowDoc.getAdMaterials();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }
        return adMaterials.get(0);
    }

    @Nullable
    public static AdMaterial getFirstAdFromRecord(@Nullable List<AdMaterial> adMaterials) {
        // Same first-element rule as getFirstAd but taking the list directly, which lets
        // getInfoFlowDoc inspect a record's stored ad list before any InfoFlowDoc exists.
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }
        return adMaterials.get(0);
    }

    @Nullable
    public static String getFullStatementUrl(@Nullable InfoFlowRecord infoFlowRecord) {
        // Null handling is left to getAdAction, so a null record or a record without an action
        // both give null.
        AdAction adAction = getAdAction(infoFlowRecord);
        if (adAction == null) {
            return null;
        }
        return adAction.getFullStatement();
    }

    /**
     * 针对模板样式广告，展示url使用action的url字段
     *
     * @param infoFlowDoc 模板广告
     * @return 模版广告url
     */
    @Nullable
    public static String getUrl(InfoFlowDoc infoFlowDoc) {
        // The action is looked up only when a first material exists. For a cpad doc the action URL
        // is used only if the action is present; otherwise the doc URL is used. getInfoFlowDoc
        // skips setUrl under this same condition.
        AdMaterial adMaterial = getFirstAd(infoFlowDoc);
        AdAction adAction = null;
        if (adMaterial != null) {
            adAction = adMaterial.getAdAction();
        }
        String cardTypeKey = "cpad";
        if (cardTypeKey.equals(infoFlowDoc.getCardType()) && (adAction != null)) {
            return adAction.getUrl();
        } else {
            return infoFlowDoc.getUrl();
        }
    }

    /**
     * 针对模板样式广告，展示displayType使用imp 的 style 字段
     *
     * @param infoFlowDoc 入参
     * @return displayType
     */
    @Nullable
    public static String getDType(InfoFlowDoc infoFlowDoc) {
        // For cpad docs with an impression, the display type is rebuilt from the impression's
        // style code through transDType and turned into text, so an unknown style yields "0". The
        // section's AcInfo is passed along because the G66 style depends on it. Example: style
        // "NATIVE31" maps to 2, so the result is "2".
        AdMaterial adMaterial = getFirstAd(infoFlowDoc);
        AdImp impl = null;
        if (adMaterial != null) {
            impl = adMaterial.getImp();
        }
        String cardTypeKey = "cpad";
        if (cardTypeKey.equals(infoFlowDoc.getCardType()) && impl != null) {
            SectionInfo sectionInfo = infoFlowDoc.getSectionInfo();
            return String.valueOf(
                    transDType(impl.getStyleCode(), sectionInfo != null ? sectionInfo.getAcInfo() : null));
        } else {
            return infoFlowDoc.getDisplayType();
        }
    }

    /**
     * 广告样式code转换成dtype
     *
     * @param adStyleCode adStyleCode
     * @param acInfo      卡片信息
     * @return 样式转换码
     */
    public static int transDType(@Nullable String adStyleCode, @Nullable AcInfo acInfo) {
        // Maps an ad style code to a numeric display type; null and any code not listed return 0.
        // Example: "NATIVE32" maps to 21, a value isBigPic accepts.
        if (adStyleCode == null) {
            return 0;
        }
        switch (adStyleCode) {
            case "NATIVE11":
                return 50;
            case "NATIVE12":
                return 8;
            case "NATIVE21":
                return 3;
            case "NATIVE31":
                return 2;
            case "NATIVE32":
                return 21;
            case "NATIVE33":
                return 9;
            case "NATIVE34":
                return 34;
            case "NATIVE38":
                return 38;
            case "NATIVE39":
                return 24;
            case "NATIVE40":
                return 32;
            // This is the only branch that reads acInfo, and a null AcInfo lands on 0. The 1011
            // result is one of the codes isW4H3Pic accepts.
            case "G66":
                // 只有轮播卡片才返回1011
                if (isCarouselCard(acInfo)) {
                    return 1011;
                } else {
                    return 0;
                }
            default:
                return 0;
        }
    }

    private static boolean isCarouselCard(@Nullable AcInfo acInfo) {
        // A card counts as carousel when its AcInfo dtype text is exactly "90". The literal is on
        // the left, so a null dtype gives false rather than an exception.
        return acInfo != null && "90".equals(acInfo.getAcDType());
    }

    public static boolean isCarouselVideoCard(@NonNull InfoFlowRecord infoFlowRecord) {
        // Ads are judged by ad style alone. A non-ad record counts as carousel video whenever it
        // carries a non-empty video preview URL.
        if (infoFlowRecord.isAdvertisement()) {
            return isCarouselVideoAdvertisement(infoFlowRecord);
        } else {
            return StringUtils.isNotEmpty(infoFlowRecord.getVideoPreviewUrl());
        }
    }

    public static boolean isCarouselVideoAdvertisement(@NonNull InfoFlowRecord infoFlowRecord) {
        // The ad check is repeated here so that a direct call on a non-ad record returns false.
        // The two accepted styles, NATIVE39 and NATIVE32, are the ones transDType maps to 24 and
        // 21.
        return infoFlowRecord.isAdvertisement() && (
                "NATIVE39".equals(infoFlowRecord.getAdStyleCode())
                        || "NATIVE32".equals(infoFlowRecord.getAdStyleCode())
        );
    }

    /**
     * @param oscSystem oscSystem
     * @return 各字段大小之和是否未超过上限
     */
    public static boolean checkSizeIsValid(InfoFlowRecord oscSystem) {
        // Adds up the UTF-8 byte length of each listed string column. Null or empty fields add 0,
        // and each single field at or above 100 KiB is logged separately. Numeric columns such as
        // counts and flags are not counted. Example: a record whose only non-empty fields are a
        // 30-byte title and a 200-byte summary totals 230 and passes.
        long totalSize = calculateStringSize("videoSize", oscSystem.getVideoSize())
                + calculateStringSize("iconOfSource", oscSystem.getIconOfSource())
                + calculateStringSize("videoUrl", oscSystem.getVideoUrl())
                + calculateStringSize("channelId", oscSystem.getChannelId())
                + calculateStringSize("channelTraceInfo", oscSystem.getChannelTraceInfo())
                + calculateStringSize("cpId", oscSystem.getCpId())
                + calculateStringSize("realCpid", oscSystem.getRealCpId())
                + calculateStringSize("cpChannelId", oscSystem.getCpChannelId())
                + calculateStringSize("functionId", oscSystem.getFunctionId())
                + calculateStringSize("cardType", oscSystem.getCardType())
                + calculateStringSize("displayType", oscSystem.getDisplayType())
                + calculateStringSize("image", oscSystem.getImage())
                + calculateStringSize("imageUrls", oscSystem.getImageUrls())
                + calculateStringSize("docId", oscSystem.getDocId())
                + calculateStringSize("pageId", oscSystem.getPageId())
                + calculateStringSize("impId", oscSystem.getImpId())
                + calculateStringSize("title", oscSystem.getTitle())
                + calculateStringSize("url", oscSystem.getUrl())
                + calculateStringSize("source", oscSystem.getSource())
                + calculateStringSize("sourceId", oscSystem.getSourceId())
                + calculateStringSize("commentUrl", oscSystem.getCommentUrl())
                + calculateStringSize("tags", oscSystem.getTags())
                + calculateStringSize("recommend", oscSystem.getRecommend())
                + calculateStringSize("category", oscSystem.getCategory())
                + calculateStringSize("summary", oscSystem.getSummary())
                + calculateStringSize("cardId", oscSystem.getCardId())
                + calculateStringSize("score", oscSystem.getScore())
                + calculateStringSize("topicType", oscSystem.getTopicType())
                + calculateStringSize("linkText", oscSystem.getLinkText())
                + calculateStringSize("linkUrl", oscSystem.getLinkUrl())
                + calculateStringSize("subTitle", oscSystem.getSubTitle())
                + calculateStringSize("itemType", oscSystem.getItemType())
                + calculateStringSize("adMaterial", oscSystem.getAdMaterial())
                + calculateStringSize("subcat", oscSystem.getSubcat())
                + calculateStringSize("hwTopicImageUrls", oscSystem.getHwTopicImageUrls())
                + calculateStringSize("uuid", oscSystem.getUuid())
                + calculateStringSize("oriDoc", oscSystem.getOriDoc())
                + calculateStringSize("lpPageConfiguration", oscSystem.getLpPageConfiguration())
                + calculateStringSize("newsDislikeMenu", oscSystem.getNewsDislikeMenu())
                + calculateStringSize("acUuid", oscSystem.getAcUuid())
                + calculateStringSize("docStyleId", oscSystem.getDocStyleId())
                + calculateStringSize("productName", oscSystem.getProductName())
                + calculateStringSize("docExtInfo", oscSystem.getDocExtInfo())
                + calculateStringSize("extLink", oscSystem.getExtLink())
                + calculateStringSize("language", oscSystem.getLanguage())
                + calculateStringSize("defineMultiLinks", oscSystem.getDefineMultiLinks())
                + calculateStringSize("bookDetailUrl", oscSystem.getBookDetailUrl())
                + calculateStringSize("virtualSource", oscSystem.getVirtualSource())
                + calculateStringSize("sourceLogoCertDtype", oscSystem.getSourceLogoCertDtype())
                + calculateStringSize("sourceLogoCertDesc", oscSystem.getSourceLogoCertDesc())
                + calculateStringSize("pageType", oscSystem.getPageType())
                + calculateStringSize("videoPoster", oscSystem.getVideoPoster())
                + calculateStringSize("monitors", oscSystem.getMonitors())
                + calculateStringSize("traffic_trace_info", oscSystem.getTrafficTraceInfo())
                + calculateStringSize("navigation_text", oscSystem.getNavigationText())
                + calculateStringSize("agreement_trace_info", oscSystem.getAgreementTraceInfo())
                + calculateStringSize("recommend_reason", oscSystem.getRecommendReason())
                + calculateStringSize("related_query", oscSystem.getRelatedQuery())
                + calculateStringSize("related_query_info_list", oscSystem.getRelatedQueryInfoList())
                + calculateStringSize("doc_query_provider", oscSystem.getDocQueryProvider())
                + calculateStringSize("bg_color", oscSystem.getBgColor())
                + calculateStringSize("introduction", oscSystem.getIntroduction())
                + calculateStringSize("hw_book_reader_data", oscSystem.getEbookInfo())
                + calculateStringSize("media_type", oscSystem.getMediaType())
                + calculateStringSize("video_preview_url", oscSystem.getVideoPreviewUrl())
                + calculateStringSize("cp_traffic_trace_info", oscSystem.getCpTrafficTraceInfo())
                + calculateStringSize("ori_subcat", oscSystem.getOriSubcat())
                + calculateStringSize("summary_emoticons_icon_map",
                        oscSystem.getSummaryEmoticonsIconMap())
                + calculateStringSize("doc2_query_trace_id", oscSystem.getDoc2queryTraceId());
        // The test is strictly greater-than, so a total equal to MAX_INFOFLOWRECORD_SIZE is still
        // accepted. A false result is logged with the uuid, and the caller decides what to do with
        // the record.
        if (totalSize > MAX_INFOFLOWRECORD_SIZE) {
            Logger.e(TAG,
                    oscSystem.getUuid() + "  InfoFlowRecord is more than 1M ,drop it! size =  " + totalSize);
            return false;
        }
        return true;
    }

    /**
     * The key is used only in the log message, yet an empty key also makes the field count as 0.
     * Size is measured in UTF-8 bytes, not characters: "你好" has length 2 but counts as 6.
     */
    private static long calculateStringSize(String key, @Nullable String value) {
        if (value != null && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            // This value only triggers a warning. The size is returned whether or not it reaches
            // the threshold, so a single oversized field still adds to the total instead of being
            // rejected here.
            long standSize = 100 * 1024L;
            long size = value.getBytes(StandardCharsets.UTF_8).length;
            if (size >= standSize) {
                Logger.w(TAG, key + "  size beyond 100K   size " + size);
            }
            return size;
        } else {
            return 0;
        }
    }

    /**
     * 从信息流数据库交互对象获取信息流对象
     *
     * @param ifri 信息流数据库交互接口
     * @return 信息流对象
     */
    @Nullable
    public static InfoFlowDoc getInfoFlowDoc(InfoFlowRecordInterface ifri) {
        // Copies the stored record into a new InfoFlowDoc. Plain fields are copied directly,
        // delimited strings are split with BaseConversionUtils.stringToList, and JSON columns are
        // parsed with Gson. Several values come from the interface's object getters instead of the
        // raw strings. A null source returns null.
        if (ifri == null) {
            return null;
        }
        InfoFlowDoc doc = new InfoFlowDoc();
        doc.setCpId(ifri.getCpId());
        doc.setRealCpId(ifri.getRealCpId());
        doc.setChannelId(ifri.getChannelId());
        doc.setChannelTraceInfo(ifri.getChannelTraceInfo());
        doc.setCpChannelId(ifri.getCpChannelId());
        doc.setFunctionId(ifri.getFunctionId());
        // Card type must be set before the cpad checks below, because they read it back from doc
        // rather than from ifri.
        doc.setCardType(ifri.getCardType());

        // For cpad cards with an ad material, the display type, image, image URLs and URL are left
        // unset here. Each condition matches the null checks in getDType (impression), getImageUrl
        // and getImageUrls (material) and getUrl (action). Those getters return material values
        // for such docs.
        AdMaterial adMaterial = getFirstAdFromRecord(ifri.getAdMaterialList());
        String cardTypeKey = "cpad";
        if (!cardTypeKey.equals(doc.getCardType()) || adMaterial == null || adMaterial.getImp() == null) {
            doc.setDisplayType(ifri.getDisplayType());
        }
        if (!cardTypeKey.equals(doc.getCardType()) || adMaterial == null) {
            doc.setImage(ifri.getImage());
        }
        if (!cardTypeKey.equals(doc.getCardType()) || adMaterial == null) {
            doc.setImageUrls(BaseConversionUtils.stringToList(ifri.getImageUrls()));
        }
        doc.setDocId(ifri.getDocId());
        doc.setPageId(ifri.getPageId());
        doc.setImpId(ifri.getImpId());
        doc.setTitle(ifri.getTitle());
        // The stored long date is formatted back into text with seconds and a numeric zone offset
        // in the pattern shown.
        doc.setDate(DateUtils.formatDateTime(ifri.getDate(), "yyyy-MM-dd HH:mm:ss Z"));
        if (!cardTypeKey.equals(doc.getCardType()) || adMaterial == null || adMaterial.getAdAction() == null) {
            doc.setUrl(ifri.getUrl());
        }
        doc.setSource(ifri.getSource());
        doc.setSourceId(ifri.getSourceId());
        doc.setCommentUrl(ifri.getCommentUrl());
        // Op tags are rebuilt from the three pipe-joined columns through getOpTagList. The stick
        // tag is then always set, so a record with no stick code still gets a non-null OpTagStick
        // whose code and content may be null; isRecommendNews compares those with
        // TextUtils.equals.
        doc.setOpTags(InfoFlowRecordUtils.getOpTagList(ifri));
        OpTagStick opTagStick = doc.getOpTagStick();
        if (opTagStick == null) {
            opTagStick = new OpTagStick();
        }
        opTagStick.setCode(ifri.getOpTagStickCode());
        opTagStick.setContent(ifri.getOpTagStickC());
        doc.setOpTagStick(opTagStick);
        doc.setTags(BaseConversionUtils.stringToList(ifri.getTags()));
        doc.setUp(ifri.getUp());
        doc.setDown(ifri.getDown());
        doc.setLike(ifri.getLike());
        doc.setCommentCount(ifri.getCommentCount());
        doc.setCategory(ifri.getCategory());
        doc.setDuration(ifri.getDuration());
        doc.setPlayCount(ifri.getPlayCount());
        doc.setSummary(ifri.getSummary());
        doc.setHeight(ifri.getHeight());
        doc.setWidth(ifri.getWidth());
        doc.setGalleryItemCount(ifri.getGalleryItemCount());
        doc.setCardId(ifri.getCardId());
        doc.setScore(ifri.getScore());
        doc.setTopicType(ifri.getTopicType());
        doc.setLinkText(ifri.getLinkText());
        doc.setLinkUrl(ifri.getLinkUrl());
        doc.setSubTitle(ifri.getSubTitle());
        doc.setItemType(ifri.getItemType());
        doc.setDislikeReasons(BaseConversionUtils.stringToList(ifri.getDislikeReasons()));
        doc.setDocuments(ifri.getDocumentList());
        doc.setRead(ifri.getRead());
        doc.setUuid(ifri.getUuid());
        doc.setSubcat(ifri.getSubcat());
        doc.setAdMaterials(ifri.getAdMaterialObj());
        doc.setVideoSize(ifri.getVideoSizeObj());
        doc.setIconOfSource(ifri.getIconOfSource());
        doc.setVideoUrl(ifri.getVideoUrl());
        doc.setLogInfo(ifri.getLogInfo());
        doc.setPipelineTraceInfo(ifri.getPipelineTraceInfo());
        doc.setDislikeReasonCodes(BaseConversionUtils.stringToList(ifri.getDislikeReasonCodes()));
        doc.setTitleHash(ifri.getTitleHash());
        doc.setCpCooperationMode(ifri.getCpCooperationMode());
        doc.setUserTagInfo(ifri.getUserTagInfo());
        doc.setDocTagInfo(ifri.getDocTagInfo());
        doc.setOrigDocid(ifri.getOriDoc());
        // The dislike menu and landing-page configuration are kept as JSON text in the record and
        // parsed back here; encodeNegativeMenu produces the stored form of the menu.
        doc.setNewsDislikeMenu(GsonUtils.instance().fromJson(ifri.getNewsDislikeMenu(), NegativeMenu.class));
        doc.setLpPageConfiguration(
                GsonUtils.instance().fromJson(ifri.getLpPageConfiguration(), LpPageConfiguration.class));
        doc.setSectionInfo(ifri.getSectionInfoObj());
        doc.setDocStyleId(ifri.getDocStyleId());
        doc.setProductName(ifri.getProductName());
        doc.setDocExtInfo(ifri.getDocExtInfo());
        doc.setLanguage(ifri.getLanguage());
        doc.setUpStatus(ifri.getUpStatus());
        doc.setDefineMultiLinks(ifri.getDefineMultiLinkList());
        doc.setBookDetailUrl(ifri.getBookDetailUrl());
        doc.setVirtualSource(ifri.getVirtualSource());
        doc.setSourceLogoCertDtype(ifri.getSourceLogoCertDtype());
        doc.setSourceLogoCertDesc(ifri.getSourceLogoCertDesc());
        doc.setPageType(ifri.getPageType());
        doc.setVideoPoster(ifri.getVideoPoster());
        doc.setMonitors(ifri.getMonitorsObj());
        doc.setAgreementTraceInfo(ifri.getAgreementTraceInfo());
        doc.setTrafficTraceInfo(ifri.getTrafficTraceInfo());
        doc.setEquityFunctionKey(ifri.getEquityFunctionKey());
        doc.setDeliveryMode(ifri.getDeliveryMode());
        doc.setAgreementType(ifri.getAgreementType());
        // enable_up is stored as a three-way int: -1 leaves the doc's own default untouched, 1
        // means true, and any other value means false. Example: 0 leads to setEnableUp(false).
        int enableUp = ifri.getEnableUp();
        if (enableUp != -1) {
            doc.setEnableUp(enableUp == 1);
        }
        doc.setTrafficTraceInfo(ifri.getTrafficTraceInfo());
        doc.setInventoryInfo(ifri.getInventoryInfoObj());
        doc.setRecommendReason(ifri.getRecommendReason());
        // A new TypeToken is built on every call here, unlike the cached list types at the top of
        // the class.
        doc.setRelatedQueryInfoList(GsonUtils.instance().fromJson(ifri.getRelatedQueryInfoList(),
                new TypeToken<List<RelatedQueryInfo>>() {}.getType()));
        doc.setDocQueryProvider(ifri.getDocQueryProvider());
        doc.setNeedRelatedQuery(ifri.getIsNeedRelatedQuery());
        doc.setBgColor(ifri.getBgColor());
        doc.setIntroduction(ifri.getIntroduction());
        doc.setRealDateUTC(ifri.getRealDateUTC());
        doc.setCpTrafficTraceInfo(ifri.getCpTrafficTraceInfo());
        doc.setOriSubcat(ifri.getOriSubcat());
        doc.setSummaryEmoticonsIconMap(ifri.getSummaryEmotionsObj());
        doc.setDoc2queryTraceId(ifri.getDoc2queryTraceId());
        doc.setMediaType(ifri.getMediaType());
        return doc;
    }

    /**
     * The stored flag is an int, and only exactly 1 counts as needing related queries. Values such
     * as 2 or -1 give false, as does a null record, which is also logged.
     */
    public static boolean isNeedRelatedQuery(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord == null");
            return false;
        }
        return 1 == infoFlowRecord.getIsNeedRelatedQuery();
    }

    /**
     * 获取cp的互动类型
     *
     * @param infoFlowRecord 记录
     * @return cp的互动类型
     */
    public static int getInteractionType(@NonNull InfoFlowRecord infoFlowRecord) {
        // -1 marks a missing list or a null first material, so callers can tell these cases apart
        // from the value the material itself reports.
        List<AdMaterial> adMaterialList = infoFlowRecord.getAdMaterialList();
        if (adMaterialList == null || ListUtil.isEmpty(adMaterialList)) {
            return -1;
        }

        AdMaterial adMaterial = adMaterialList.get(0);
        if (adMaterial == null) {
            return -1;
        }
        return adMaterial.getInteractionType();
    }

    /**
     * 从记录中获取到广告信息的ac字段
     *
     * @param infoFlowRecord 信息流记录
     * @return 广告ac字段
     */
    @Nullable
    public static AdAction getAdAction(@Nullable InfoFlowRecord infoFlowRecord) {
        // A null record is logged at info level and gives null; otherwise the record's own action
        // is returned, which may also be null.
        if (infoFlowRecord == null) {
            Logger.i(TAG, "getAdAction, record == null");
            return null;
        }
        return infoFlowRecord.getAdAction();
    }

    /**
     * 从记录中获取到广告信息的ac配置的客户端效果监测链接
     *
     * @param infoFlowRecord 信息流记录
     * @return 广告ac字段
     */
    @Nullable
    public static NegativeFeedbackMonitor getNegativeFeedbackMonitor(
            @NonNull InfoFlowRecord infoFlowRecord) {
        // A null result from getAdAction, from a null record or a missing action, gives null.
        // Otherwise the action's negative-feedback monitor is returned, which may itself be null.
        AdAction adAction = getAdAction(infoFlowRecord);
        if (adAction == null) {
            Logger.i(TAG, "adAction == null");
            return null;
        }
        return adAction.getNegativeMonitor();
    }

    /**
     * 获取标签code，最多两个
     *
     * @param opTagList 标签列表
     * @return 标签code
     */
    @NonNull
    public static String getTagCode(@Nullable List<OpTag> opTagList) {
        // Nulls are filtered first so the index reads below see only real tags, and at most the
        // first two are used. Styles "0"/"1" form one group and "2"/"3" another. When both tags
        // fall in the same group, only the first code is returned; otherwise the two codes are
        // joined with "|". Example: styles "0" and "2" with codes "a" and "b" give "a|b"; styles
        // "2" and "3" give "a".
        if (opTagList == null || opTagList.isEmpty()) {
            return "";
        }
        List<OpTag> opTagLists =
                opTagList.stream().filter(Objects::nonNull).collect(Collectors.toList());
        if (opTagLists.isEmpty()) {
            return "";
        }
        if (opTagLists.size() == 1) {
            // Optional.of cannot receive null here because nulls were filtered out; the map turns
            // a null code into an empty string.
            return Optional.of(opTagLists.get(0)).map(OpTag::getCode).orElse("");
        }

        OpTag tag1 = opTagLists.get(0);
        OpTag tag2 = opTagLists.get(1);
        if ((StringUtils.equal(tag1.getStyle(), "0") || StringUtils.equal(tag1.getStyle(), "1"))
                && (StringUtils.equal(tag2.getStyle(), "0")
                || StringUtils.equal(tag2.getStyle(), "1"))) {
            return Optional.of(tag1).map(OpTag::getCode).orElse("");
        }
        if ((StringUtils.equal(tag1.getStyle(), "2") || StringUtils.equal(tag1.getStyle(), "3"))
                && (StringUtils.equal(tag2.getStyle(), "2")
                || StringUtils.equal(tag2.getStyle(), "3"))) {
            return Optional.of(tag1).map(OpTag::getCode).orElse("");
        }
        // Reached when the two styles fall in different groups or either style is outside "0" to
        // "3". A null code on either side becomes an empty segment; for example, codes "a" and
        // null give "a|".
        return Optional.of(tag1).map(OpTag::getCode).orElse("") + "|" + Optional.of(
                tag2).map(OpTag::getCode).orElse("");
    }

    @Nullable
    public static List<OpTag> getOpTagList(@NonNull InfoFlowRecordInterface iDoc) {
        // Returns null unless all three columns are present. Each column is split on a literal
        // "|", escaped because split takes a regular expression. Position i across the three
        // arrays forms one tag, and the content array sets how many tags are made. The style also
        // becomes the video style. Example: content "Hot|New", code "h|n", style "0|2" give the
        // tags (Hot, h, 0) and (New, n, 2).
        List<OpTag> list = null;
        if (iDoc.getOpTagC() != null && iDoc.getOpTagCode() != null
                && iDoc.getOpTagStyle() != null) {
            list = new ArrayList<>();
            String[] opC = iDoc.getOpTagC().split("\\|");
            String[] opCode = iDoc.getOpTagCode().split("\\|");
            String[] opStyle = iDoc.getOpTagStyle().split("\\|");
            OpTag tag;
            for (int i = 0; i < opC.length; i++) {
                tag = new OpTag();
                tag.setContent(opC[i]);
                tag.setCode(opCode[i]);
                tag.setStyle(opStyle[i]);
                tag.setVideoStyle(opStyle[i]);
                list.add(tag);
            }
        }
        return list;
    }

    /**
     * 获取标签
     *
     * @param opTagList 标签列表
     * @param positions 标签位置
     * @return 标签
     */
    @Nullable
    public static OpTag getOpTagByPosition(@Nullable List<OpTag> opTagList, @NonNull String... positions) {
        if (opTagList == null) {
            return null;
        }
        // Only the first two non-null tags are searched. Tags are scanned in list order and, for
        // each tag, the positions in argument order, so the earliest matching tag wins no matter
        // which position it matched. Passing no positions gives null.
        List<OpTag> newOpTagLists = opTagList.stream().filter(Objects::nonNull).limit(2)
                .collect(Collectors.toList());
        for (OpTag opTag : newOpTagLists) {
            for (String positionItem : positions) {
                if (StringUtils.equal(opTag.getStyle(), positionItem)) {
                    return opTag;
                }
            }
        }
        return null;
    }

    /**
     * 获取标签信息
     *
     * @param opTagList 标签列表
     * @param style     标签
     * @param isVideo   是否是视频
     * @return 标签信息
     */
    @Nullable
    public static OpTag getOpTagByStyle(@Nullable List<OpTag> opTagList, @NonNull String style,
            @NonNull boolean isVideo) {
        if (opTagList == null) {
            return null;
        }
        // Also limited to the first two non-null tags, but a single style is matched against the
        // tag's style, or against its video style when isVideo is true. Tags built by getOpTagList
        // hold the same value in both fields.
        List<OpTag> newOpTagLists = opTagList.stream().filter(Objects::nonNull).limit(2)
                .collect(Collectors.toList());
        for (OpTag opTag : newOpTagLists) {
            if (!isVideo && StringUtils.equal(opTag.getStyle(), style)) {
                return opTag;
            } else if (isVideo && StringUtils.equal(opTag.getVideoStyle(), style)) {
                return opTag;
            }
        }
        return null;
    }

    /**
     * 获取支持的多链接类型
     *
     * @param context    上下文
     * @param multiLinks 多链接列表
     * @return 链接类型
     */
    @Nullable
    public static String getSupportMultiLinkType(@NonNull Context context,
            @Nullable List<DefineMultiLink> multiLinks) {
        // Falls back to "H5" for a null or empty list and when no entry qualifies. Entries are
        // visited in order, and null entries or entries with an empty URL are skipped. "FASTAPP"
        // is returned at once. "APP" is returned only if the URL's intent scheme resolves to an
        // installed app, and is skipped otherwise. Example: [APP not installed, FASTAPP] gives
        // "FASTAPP".
        if (multiLinks == null || ListUtil.isEmpty(multiLinks)) {
            return "H5";
        }
        for (DefineMultiLink multiLink : multiLinks) {
            if (multiLink == null) {
                continue;
            }
            String type = multiLink.getType();
            String url = multiLink.getUrl();
            if (StringUtils.isEmpty(url)) {
                Logger.e(TAG, "url is empty");
                continue;
            }
            if ("FASTAPP".equals(type)) {
                return "FASTAPP";
            }
            if ("APP".equals(type)) {
                if (PackageUtils.isApkInstalledByIntentSchemaString(context, url)) {
                    return "APP";
                }
                continue;
            }
            // Any type other than FASTAPP or APP, including null, is returned from the first
            // usable entry, so later entries are never examined.
            return type;
        }
        return "H5";
    }

    static void setNegativeFeedbackMenu(@Nullable List<AdMaterial> adMaterialObj,
            @Nullable InfoFlowRecord infoFlowRecord) {
        // Copies the complaint and feedback menus from the record's ad action onto the action of
        // the first material in adMaterialObj. Each missing link (record, source action, both
        // menus, list, first material, target action) logs an error and returns without changing
        // anything. When only one menu exists, the other is still copied as null, replacing
        // whatever the target held.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "setNegativeComplaintMenu, record == null");
            return;
        }

        AdAction srcAdAction = infoFlowRecord.getAdAction();
        if (srcAdAction == null) {
            Logger.e(TAG, "setNegativeComplaintMenu, srcAdAction == null");
            return;
        }

        NegativeMenu srcNegativeComplaintMenu = srcAdAction.getNegativeComplaintMenu();
        NegativeMenu srcFeedbackMenu = srcAdAction.getFeedbackMenu();
        if (srcNegativeComplaintMenu == null && srcFeedbackMenu == null) {
            Logger.e(TAG, "negativeComplaintMenu and feedbackMenu == null");
            return;
        }

        if (adMaterialObj == null || ListUtil.isEmpty(adMaterialObj)) {
            Logger.e(TAG, "setNegativeComplaintMenu, adMaterialObj is empty");
            return;
        }

        AdMaterial adMaterial = adMaterialObj.get(0);
        if (adMaterial == null) {
            Logger.e(TAG, "setNegativeComplaintMenu, adMaterial == null");
            return;
        }

        AdAction dstAdAction = adMaterial.getAdAction();
        if (dstAdAction == null) {
            Logger.e(TAG, "setNegativeComplaintMenu, adAction == null");
            return;
        }

        dstAdAction.setNegativeComplaintMenu(srcNegativeComplaintMenu);
        dstAdAction.setFeedbackMenu(srcFeedbackMenu);
    }

    /**
     * Copies each column of the cursor's current row into the entity by column name through
     * DbUtils, so the cursor must already sit on a row. Column names differ from setter names in
     * places, such as channel_id and sourceId, so each mapping has to be kept in step with the
     * table definition.
     */
    public static void inflateEntity(InfoFlowRecord entity, Cursor cursor) {
        entity.setId(DbUtils.getInt(cursor, "id"));
        entity.setVideoSize(DbUtils.getString(cursor, "videoSize"));
        entity.setIconOfSource(DbUtils.getString(cursor, "iconOfSource"));
        entity.setVideoUrl(DbUtils.getString(cursor, "videoUrl"));
        entity.setIdx(DbUtils.getInt(cursor, "idx"));
        entity.setChannelId(DbUtils.getString(cursor, "channel_id"));
        entity.setChannelTraceInfo(DbUtils.getString(cursor, "channel_trace_info"));
        entity.setCpId(DbUtils.getString(cursor, "cp_id"));
        entity.setRealCpId(DbUtils.getString(cursor, "real_cpid"));
        entity.setCpChannelId(DbUtils.getString(cursor, "cp_channel_id"));
        entity.setFunctionId(DbUtils.getString(cursor, "function_id"));
        entity.setCardType(DbUtils.getString(cursor, "card_type"));
        entity.setDisplayType(DbUtils.getString(cursor, "display_type"));
        entity.setImage(DbUtils.getString(cursor, "image"));
        entity.setImageUrls(DbUtils.getString(cursor, "image_urls"));
        entity.setDocId(DbUtils.getString(cursor, "doc_id"));
        entity.setPageId(DbUtils.getString(cursor, "page_id"));
        entity.setImpId(DbUtils.getString(cursor, "imp_id"));
        entity.setTitle(DbUtils.getString(cursor, "title"));
        entity.setDate(DbUtils.getLong(cursor, "date"));
        entity.setRealDateUTC(DbUtils.getLong(cursor, "real_date_utc"));
        entity.setUrl(DbUtils.getString(cursor, "url"));
        entity.setSource(DbUtils.getString(cursor, "source"));
        entity.setSourceId(DbUtils.getString(cursor, "sourceId"));
        entity.setCommentUrl(DbUtils.getString(cursor, "comment_url"));
        entity.setTags(DbUtils.getString(cursor, "tags"));
        entity.setRecommend(DbUtils.getString(cursor, "recommend"));
        entity.setUp(DbUtils.getInt(cursor, "up"));
        entity.setDown(DbUtils.getInt(cursor, "down"));
        entity.setLike(DbUtils.getInt(cursor, "like"));
        entity.setCommentCount(DbUtils.getInt(cursor, "comment_count"));
        entity.setCategory(DbUtils.getString(cursor, "category"));
        entity.setDuration(DbUtils.getInt(cursor, "duration"));
        entity.setPlayCount(DbUtils.getInt(cursor, "play_count"));
        entity.setSummary(DbUtils.getString(cursor, "summary"));
        entity.setHeight(DbUtils.getInt(cursor, "height"));
        entity.setWidth(DbUtils.getInt(cursor, "width"));
        entity.setGalleryItemCount(DbUtils.getInt(cursor, "gallery_item_count"));
        entity.setCardId(DbUtils.getString(cursor, "card_id"));
        entity.setScore(DbUtils.getString(cursor, "score"));
        entity.setTopicType(DbUtils.getString(cursor, "topic_type"));
        entity.setLinkText(DbUtils.getString(cursor, "link_text"));
        entity.setLinkUrl(DbUtils.getString(cursor, "link_url"));
        entity.setSubTitle(DbUtils.getString(cursor, "sub_title"));
        entity.setItemType(DbUtils.getString(cursor, "item_type"));
        entity.setIsDel(DbUtils.getInt(cursor, "is_del"));
        entity.setOrderFlag(DbUtils.getInt(cursor, "order_flag"));
        entity.setRead(DbUtils.getInt(cursor, "read"));
        entity.setAdMaterial(DbUtils.getString(cursor, "adMaterial"));
        entity.setSubcat(DbUtils.getString(cursor, "subcat"));
        entity.setHwTopicImageUrls(DbUtils.getString(cursor, "hwTopicImageUrls"));
        entity.setUuid(DbUtils.getString(cursor, "uuid"));
        entity.setExpireTime(DbUtils.getLong(cursor, "expire_time"));
        entity.setRefreshNum(DbUtils.getInt(cursor, "refreshNum"));
        entity.setPosition(DbUtils.getInt(cursor, "position"));
        entity.setDislikeReasons(DbUtils.getString(cursor, "dislike_reasons"));
        entity.setDocuments(DbUtils.getString(cursor, "documents"));
        entity.setOpTagC(DbUtils.getString(cursor, "opTagC"));
        entity.setOpTagCode(DbUtils.getString(cursor, "opTagCode"));
        entity.setOpTagStickC(DbUtils.getString(cursor, "opTagStickC"));
        entity.setOpTagStyle(DbUtils.getString(cursor, "opTagStyle"));
        entity.setOpTagStickCode(DbUtils.getString(cursor, "opTagStickCode"));
        entity.setTitleHash(DbUtils.getString(cursor, "titleHash"));
        entity.setLogInfo(DbUtils.getString(cursor, "logInfo"));
        entity.setPipelineTraceInfo(DbUtils.getString(cursor, "pipelineTraceInfo"));
        entity.setDislikeReasonCodes(
                DbUtils.getString(cursor, "dislikeReasonCodes"));
        entity.setCityId(DbUtils.getString(cursor, "city_id"));
        entity.setCpCooperationMode(DbUtils.getInt(cursor, "cpCooperationMode"));
        entity.setUserTagInfo(DbUtils.getString(cursor, "userTagInfo"));
        entity.setDocTagInfo(DbUtils.getString(cursor, "docTagInfo"));
        entity.setDocTagCode(DbUtils.getString(cursor, "docTagCode"));
        entity.setOriDoc(DbUtils.getString(cursor, "oriDoc"));
        entity.setNewsDislikeMenu(DbUtils.getString(cursor, "newsDislikeMenu"));
        entity.setLpPageConfiguration(
                DbUtils.getString(cursor, "lp_page_configuration"));
        entity.setCa(DbUtils.getInt(cursor, "ca"));
        entity.setIndependentSum(DbUtils.getInt(cursor, "independent_sum"));
        entity.setPageNumber(DbUtils.getInt(cursor, "page_number"));
        entity.setSectionInfo(DbUtils.getString(cursor, "section_info"));
        entity.setShowSectionTitle(DbUtils.getInt(cursor, "show_section_title"));
        entity.setShowSectionColor(DbUtils.getInt(cursor, "show_section_color"));
        entity.setShowAcHead(DbUtils.getInt(cursor, "show_ac_head"));
        entity.setAcUuid(DbUtils.getString(cursor, "acUuid"));
        entity.setAcInnerPos(DbUtils.getInt(cursor, "acInnerPos"));
        entity.setDocStyleId(DbUtils.getString(cursor, "docStyleId"));
        entity.setProductName(DbUtils.getString(cursor, "productName"));
        // Any positive stored value means true; 0 and negative values mean false.
        entity.setUpStatus(DbUtils.getInt(cursor, "upStatus") > 0);
        entity.setDocExtInfo(DbUtils.getString(cursor, "docExtInfo"));
        entity.setExtLink(DbUtils.getString(cursor, "extLink"));
        entity.setLanguage(DbUtils.getString(cursor, "language"));
        entity.setCarouselCardCount(DbUtils.getInt(cursor, "carousel_card_count"));
        entity.setDefineMultiLinks(DbUtils.getString(cursor, "define_multi_links"));
        entity.setBookDetailUrl(DbUtils.getString(cursor, "book_detail_url"));
        entity.setVirtualSource(DbUtils.getString(cursor, "virtual_source"));
        entity.setSourceLogoCertDtype(DbUtils.getString(cursor, "source_logo_cert_dtype"));
        entity.setSourceLogoCertDesc(DbUtils.getString(cursor, "source_logo_cert_desc"));
        entity.setPageType(DbUtils.getString(cursor, "pageType"));
        entity.setVideoPoster(DbUtils.getString(cursor, "videoPoster"));
        entity.setRecordType(DbUtils.getInt(cursor, "record_type"));
        entity.setMonitors(DbUtils.getString(cursor, "monitors"));
        entity.setAgreementTraceInfo(DbUtils.getString(cursor, "agreement_trace_info"));
        entity.setTrafficTraceInfo(DbUtils.getString(cursor, "traffic_trace_info"));
        entity.setNavigationText(DbUtils.getString(cursor, "navigation_text"));
        entity.setEquityFunctionKey(DbUtils.getLong(cursor, "equity_function_key"));
        entity.setDeliveryMode(DbUtils.getInt(cursor, "delivery_mode"));
        entity.setAgreementType(DbUtils.getInt(cursor, "agreement_type"));
        entity.setEnableUp(DbUtils.getInt(cursor, "enable_up"));
        entity.setInventoryInfo(DbUtils.getString(cursor, "inventory_info"));
        entity.setLayoutGroup(DbUtils.getInt(cursor, "layout_group"));
        entity.setPpsUniqueId(DbUtils.getString(cursor, "ppsUniqueId"));
        entity.setRecommendReason(DbUtils.getString(cursor, "recommend_reason"));
        entity.setRelatedQueryInfoList(
                DbUtils.getString(cursor, "related_query_info_list"));
        entity.setDocQueryProvider(DbUtils.getString(cursor, "doc_query_provider"));
        entity.setIsNeedRelatedQuery(DbUtils.getInt(cursor, "is_need_related_query"));
        entity.setRelatedQuery(DbUtils.getString(cursor, "related_query"));
        entity.setBgColor(DbUtils.getString(cursor, "bg_color"));
        entity.setIntroduction(DbUtils.getString(cursor, "introduction"));
        entity.setEbookInfo(DbUtils.getString(cursor, "ebook_info"));
        entity.setDisableShare(DbUtils.getInt(cursor, "disable_share"));
        entity.setMediaType(DbUtils.getString(cursor, "media_type"));
        entity.setVideoPreviewUrl(DbUtils.getString(cursor, "video_preview_url"));
        entity.setCpTrafficTraceInfo(
                DbUtils.getString(cursor, "cp_traffic_trace_info"));
        entity.setOriSubcat(DbUtils.getString(cursor, "ori_subcat"));
        entity.setSummaryEmoticonsIconMap(
                DbUtils.getString(cursor, "summary_emoticons_icon_map"));
        entity.setDoc2queryTraceId(DbUtils.getString(cursor, "doc2_query_trace_id"));
        // Must stay after the opTagC, opTagCode and opTagStyle setters above, because getOpTagList
        // reads those values back from the entity itself.
        entity.setOpTags(getOpTagList(entity));
    }

    /**
     * @param extInfo extInfo
     * @return 计算补充信息
     */
    @Nullable
    public static String buildDocExtInfo(@Nullable String extInfo, @Nullable String elType,
            @Nullable String elId, @Nullable String elUd) {
        // Returns extInfo unchanged unless elType is present and at least one of elId or elUd is.
        // Otherwise the three keys are written into the existing JSON object, or a new one when
        // extInfo is empty, replacing earlier values. JSONObject.put with a null value removes the
        // key, so only present values remain. Example: extInfo {"a":1}, elType "t", elId "5", elUd
        // null give an object holding a, elType and elId.
        if (StringUtils.isEmpty(elType) || (StringUtils.isEmpty(elId) && StringUtils.isEmpty(elUd))) {
            return extInfo;
        }
        try {
            JSONObject jsonObjectRoot;
            if (StringUtils.isEmpty(extInfo)) {
                jsonObjectRoot = new JSONObject();
            } else {
                jsonObjectRoot = new JSONObject(extInfo);
            }
            jsonObjectRoot.put("elType", elType);
            jsonObjectRoot.put("elId", elId);
            jsonObjectRoot.put("elUd", elUd);
            return jsonObjectRoot.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "buildDocExtInfo exception");
            return extInfo;
        }
    }

    public static String getFeedInfo(InfoFlowRecord infoFlowRecord) {
        // Builds a diagnostic string of eleven segments joined with "-": uuid head, doc id,
        // recommend, card type, display type, section type, section-title flag, order flag, delete
        // flag, T or F for comment support, and the forced-display bit as true or false. A null
        // record gives an empty string.
        if (infoFlowRecord == null) {
            return "";
        }
        String separator = "-";
        String uuid = infoFlowRecord.getUuid();
        int headLen = 8;
        // Uuids shorter than 8 characters give an empty head rather than a partial one: "abc"
        // gives "" and "abcdef1234" gives "abcdef12".
        String uuidHead = uuid == null || uuid.length() < headLen ? "" : uuid.substring(0, headLen);
        String hasComment = isSupportComment(infoFlowRecord.getLpPageConfiguration()) ? "T" : "F";
        String[] array = new String[11];
        array[0] = uuidHead;
        array[1] = infoFlowRecord.getDocId();
        array[2] = infoFlowRecord.getRecommend();
        array[3] = infoFlowRecord.getCardType();
        array[4] = infoFlowRecord.getDisplayType();
        array[5] = String.valueOf(infoFlowRecord.getSectionType());
        array[6] = String.valueOf(infoFlowRecord.getShowSectionTitle());
        array[7] = String.valueOf(infoFlowRecord.getOrderFlag());
        array[8] = String.valueOf(infoFlowRecord.getIsDel());
        array[9] = hasComment;
        array[10] = String.valueOf(isForcedDisplay(infoFlowRecord.getFunctionId()));
        return StringUtils.join(separator, ArrayUtils.arrayToList(array));
    }

    /**
     * Parses the landing-page configuration JSON on every call and reports true if any non-null
     * block in lpConfigFS has block type 4. A missing configuration, lpConfigFS or block list
     * gives false.
     */
    private static boolean isSupportComment(@Nullable String lpPageConfiguration) {
        LpPageConfiguration lpPageConfiguration1 =
                GsonUtils.instance().fromJson(lpPageConfiguration, LpPageConfiguration.class);
        if (lpPageConfiguration1 == null) {
            return false;
        }
        LpConfigFS lpConfigFS = lpPageConfiguration1.getLpConfigFS();
        if (lpConfigFS == null) {
            return false;
        }
        List<BlockInfo> blockInfoList = lpConfigFS.getBlockInfo();
        if (blockInfoList == null || ListUtil.isEmpty(blockInfoList)) {
            return false;
        }

        for (BlockInfo blockInfo : blockInfoList) {
            if (blockInfo == null) {
                continue;
            }
            Integer blockType = blockInfo.getBlockType();
            // The null check comes first because comparing a null Integer with 4 would unbox it
            // and throw.
            if (blockType != null && blockType == 4) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMasterDoc(@Nullable String sectionInfo) {
        // Parses the section JSON and follows acInfo to its master-doc flag. Empty input, a null
        // parse result, or a missing link at any step gives false.
        if (StringUtils.isEmpty(sectionInfo)) {
            return false;
        }
        return Optional.ofNullable(GsonUtils.instance().fromJson(sectionInfo, SectionInfo.class))
                .map(SectionInfo::getAcInfo).map(AcInfo::isMasterDoc).orElse(Boolean.FALSE);
    }

    public static List<InfoFlowDoc> decode(@Nullable String documentJsonStr) {
        // Never returns null: empty input or a null parse result becomes a new empty list, so
        // callers can iterate directly. encode writes "" for an empty list, and this method maps
        // "" back to an empty list.
        if (documentJsonStr == null || documentJsonStr.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<InfoFlowDoc> infoFlowDocList =
                GsonUtils.instance().fromJson(documentJsonStr, DOCUMENTS_TYPE);
        return infoFlowDocList == null ? new ArrayList<>(0) : infoFlowDocList;
    }

    @Nullable
    public static List<AdMaterial> decodeAdMaterial(@Nullable String adJsonStr) {
        // Unlike decode, this returns null for empty input and passes through whatever the parse
        // yields, so callers must check for null. encodeAdMaterial writes "" for an empty list,
        // which comes back here as null rather than as an empty list.
        if (adJsonStr == null || adJsonStr.isEmpty()) {
            Logger.d(TAG, "ad string is null.");
            return null;
        }
        return GsonUtils.instance().fromJson(adJsonStr, AD_TYPE);
    }

    @Nullable
    public static List<Monitor> decodeMonitors(String monitors) {
        // Same null-for-empty contract as decodeAdMaterial, for monitor lists; encodeMonitors
        // produces the text this reads.
        if (monitors == null || monitors.isEmpty()) {
            Logger.d(TAG, "ad string is null.");
            return null;
        }
        return GsonUtils.instance().fromJson(monitors, MONITOR_TYPE);
    }

    public static String encode(@Nullable List<InfoFlowDoc> documents) {
        // A null or empty list is written as the empty string rather than "[]", so the stored
        // column stays empty.
        return documents != null && documents.size() > 0 ? GsonUtils.instance()
                .toJson(documents) : "";
    }

    public static String encodeAdMaterial(@Nullable List<AdMaterial> adMaterials) {
        // A size of at least 1 is the same as non-empty; null and empty lists give "" and a debug
        // log.
        if (adMaterials != null && adMaterials.size() >= 1) {
            return GsonUtils.instance().toJson(adMaterials);
        }
        Logger.d(TAG, "ad is null.");
        return "";
    }

    public static String encodeMonitors(@Nullable List<Monitor> monitorList) {
        if (monitorList != null && monitorList.size() >= 1) {
            return GsonUtils.instance().toJson(monitorList);
        }
        Logger.d(TAG, "monitors is null.");
        return "";
    }

    public static String encodeNegativeMenu(@Nullable NegativeMenu negativeMenu) {
        // getInfoFlowDoc parses this JSON back into a NegativeMenu through Gson.
        if (negativeMenu == null) {
            Logger.d(TAG, "negativeMenu is null.");
            return "";
        }
        return GsonUtils.instance().toJson(negativeMenu);
    }

    public static String transTags(String flag, @Nullable String tagName) {
        // Returns "0" when either the flag or the tag name is "sticky", the same test
        // isRecommendNews applies; every other input returns "1".
        if (TextUtils.equals("sticky", flag) || TextUtils.equals("sticky", tagName)) {
            return "0";
        } else {
            return "everTop".equals(flag) ? "1" : "1";
        }
    }

    public static int transDel(String flag) {
        // Gives 1 only for the flag "everTop" and 0 for everything else, including null.
        return "everTop".equals(flag) ? 1 : 0;
    }

    public static String[] decodeTags(String[] rawTags) {
        // Base64-decodes each raw tag into UTF-8 text and drops entries that are null, empty or
        // fail to decode, so the result can be shorter than the input. Empty input, or no
        // surviving entries, gives a zero-length array and never null.
        if (rawTags == null || rawTags.length == 0) {
            return new String[0];
        } else {
            List<String> list = new ArrayList<>();
            for (String s : rawTags) {
                String tag = getBase64DecodeValue(s);

                if (tag != null) {
                    list.add(tag);
                }
            }

            int arrayLength = list.size();
            if (arrayLength == 0) {
                return new String[0];
            } else {
                return list.toArray(new String[arrayLength]);
            }
        }
    }

    @Nullable
    public static String getBase64DecodeValue(String value) {
        // A null or empty value, or a decode that yields no bytes, returns null; decoded bytes are
        // read as UTF-8.
        if (value != null && value.length() != 0) {
            byte[] decodeBytes = SafeBase64.decode(value, 2);
            return decodeBytes == null ? null : new String(decodeBytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * @param videoSize videoSize
     * @return 反序列化videoSize
     */
    @Nullable
    public static VideoSize decodeToVideoSize(String videoSize) {
        // Empty input logs an error and returns null without reaching Gson.
        if (StringUtils.isEmpty(videoSize)) {
            Logger.e(TAG, "video size string is null.");
            return null;
        }
        return GsonUtils.instance().fromJson(videoSize, VideoSize.class);
    }

    @Nullable
    public static String getAcUuid(@Nullable SectionInfo sectionInfoObj) {
        // Returns "" when the section or its AcInfo is missing, so a null result can only come
        // from the AcInfo's own uuid.
        if (sectionInfoObj == null) {
            return "";
        } else {
            AcInfo acInfo = sectionInfoObj.getAcInfo();
            return acInfo == null ? "" : acInfo.getAcUuid();
        }
    }

    /**
     * 获取关注状态
     *
     * @param infoFlowRecord 文档信息
     * @return 关注状态
     */
    @Nullable
    public static String getFollowStatus(@Nullable InfoFlowRecord infoFlowRecord) {
        // A null record or a missing source record gives "", so a null result can only come from
        // the source record's own status.
        SourceRecord sourceRecord =
                infoFlowRecord != null ? infoFlowRecord.getSourceRecord() : null;
        return sourceRecord == null ? "" : sourceRecord.getFollowStatus();
    }

    /**
     * 转换HwBookReaderData字段
     *
     * @return HwBookReaderData对象
     */
    @Nullable
    public static HwBookReaderData transToHwBookReaderData(@Nullable String ebookInfo, long bootTime) {
        // Parses ebookInfo twice: first with Gson for the book id and the list of allowed keys,
        // then as a raw JSONObject to gather the value of each top-level key in that list. Each
        // kept key becomes a ReaderData of key, raw value text and a timestamp. Null is returned
        // for empty input, a null parse, an empty allowed-key list, or a JSON error while reading
        // nested values.
        if (StringUtils.isEmpty(ebookInfo)) {
            Logger.i(TAG, "ebookInfo is empty");
            return null;
        }
        EbookInfo info = GsonUtils.instance().fromJson(ebookInfo, EbookInfo.class);
        if (info == null) {
            Logger.i(TAG, "info == null");
            return null;
        }
        HwBookReaderData hwBookReaderData = new HwBookReaderData();
        hwBookReaderData.setHwBookId(info.getHwBookId());
        List<String> sdkStoreList = info.getSdkStoreList();
        // This check comes after setHwBookId, so the object built so far is discarded when there
        // are no allowed keys.
        if (sdkStoreList == null || ArrayUtils.isEmpty(sdkStoreList)) {
            return null;
        }
        List<ReaderData> readerData = new ArrayList<>();
        try {
            JSONObject objectExt = new JSONObject(ebookInfo);
            Iterator<String> iterator = objectExt.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (StringUtils.isEmpty(key) || !sdkStoreList.contains(key)) {
                    continue;
                }
                // optString gives a nested object as its JSON text, which is why readProgress and
                // subscribeInfo values can be parsed again below; keys whose value is empty are
                // skipped.
                String value = objectExt.optString(key);
                if (StringUtils.isEmpty(value)) {
                    continue;
                }
                // 获取最近时间
                long latestTime = bootTime;
                // bootTime is the default timestamp. Only readProgress (through latestReadTime)
                // and subscribeInfo (through operationTime) can replace it, and only when that
                // field is present and not JSON null. Example: readProgress {"latestReadTime":500}
                // gives 500; subscribeInfo {} gives bootTime. If either value is not a JSON
                // object, a JSONException makes the whole result null.
                if (StringUtils.equals(key, "readProgress")) {
                    JSONObject readProgressJO = new JSONObject(value);
                    if (!readProgressJO.isNull("latestReadTime")) {
                        latestTime = readProgressJO.optLong("latestReadTime", bootTime);
                    }
                } else if (StringUtils.equals(key, "subscribeInfo")) {
                    JSONObject subscribeInfoJo = new JSONObject(value);
                    if (!subscribeInfoJo.isNull("operationTime")) {
                        latestTime = subscribeInfoJo.optLong("operationTime", bootTime);
                    }
                }
                ReaderData data = new ReaderData(key, value, latestTime);
                readerData.add(data);
            }
            // The list is attached only after every key has been processed, so an exception
            // partway through never leaves partial data on the returned object; the method returns
            // null instead.
            hwBookReaderData.setReaderDataList(readerData);

        } catch (JSONException e) {
            Logger.i(TAG, "getHwBookReaderData exception");
            return null;
        }
        return hwBookReaderData;
    }
}
