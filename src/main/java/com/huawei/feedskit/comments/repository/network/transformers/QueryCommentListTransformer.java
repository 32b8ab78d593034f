/*
 * Turns a comment list response into the flat list of items shown under a document, placing ad
 * cards directly after the comments they belong to. trans copies paging data, resolves PPS ads
 * through PpsAdDataUtil when the response has ads, then walks the comments in order, converting
 * each with transCommentVO and calling addAdvertisementsVo to append its matching ads. Non-PPS ads
 * pass through doAdFilterAndSeekReport, which checks the first ad material's package and intent
 * against its filter list and may send an AdSeekData report to the caller's action. Records of all
 * inserted ads are saved in one batch.
 */
package com.huawei.feedskit.comments.repository.network.transformers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.SourceAdId;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.api.CommentFeatureConfig;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.ServerResponseInfo;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AdSeekData;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.Comment;
import com.huawei.feedskit.data.model.CommentAd;
import com.huawei.feedskit.data.model.CommentAdvertisements;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.feedskit.data.model.CommentListResponse;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.inventory.TpContext;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 评论回复列表
 *
 */
public class QueryCommentListTransformer {
    private static final String TAG = "QueryCommentListTransformerEx";

    /**
     * app有效
     */
    public static final int KEY_APP_VALID = 0;

    /**
     * app无效
     */
    public static final int KEY_APP_INVALID = 1;

    /**
     * app为空
     */
    public static final int KEY_APP_EMPTY = 2;

    /**
     * intent为空
     */
    public static final int KEY_INTENT_EMPTY = 0;

    /**
     * intent无效
     */
    public static final int KEY_INTENT_INVALID = 1;

    /**
     * intent有效
     */
    public static final int KEY_INTENT_VALID = 2;
    // 0-app有效 1-app无效 2-app为空；
    private static final String RESULT_APP_VALID_INTENT_EMPTY = "1";
    private static final String RESULT_APP_VALID_INTENT_INVALID = "3";
    private static final String RESULT_APP_VALID_INTENT_VALID = "4";
    private static final String RESULT_APP_INVALID_INTENT_EMPTY = "6";
    private static final String RESULT_APP_INVALID_INTENT_INVALID = "2";
    private static final String RESULT_APP_INVALID_INTENT_VALID = "5";

    private static final String RESULT_APP_EMPTY_INTENT_EMPTY = "9";
    private static final String RESULT_APP_EMPTY_INTENT_INVALID = "7";
    private static final String RESULT_APP_EMPTY_INTENT_VALID = "8";

    /**
     * Report code looked up by package state (row, a KEY_APP_* index) and intent state (column, a
     * KEY_INTENT_* index); for example an installed package with a non-empty intent that resolves
     * to no app gives row 0, column 1, so "3".
     */
    private static final String[][] CHECK_RESULT_MAP = {{
                RESULT_APP_VALID_INTENT_EMPTY, RESULT_APP_VALID_INTENT_INVALID, RESULT_APP_VALID_INTENT_VALID
            }, {
                RESULT_APP_INVALID_INTENT_EMPTY, RESULT_APP_INVALID_INTENT_INVALID,
                RESULT_APP_INVALID_INTENT_VALID
            }, {
                RESULT_APP_EMPTY_INTENT_EMPTY, RESULT_APP_EMPTY_INTENT_INVALID, RESULT_APP_EMPTY_INTENT_VALID
            }
        };

    /**
     * Values read from an ad material's filter list; FILTER_TYPE_SEEK_REPORT only turns on the
     * seek report and never filters, and FILTER_TYPE_3 holds 4, so the names do not follow the
     * values.
     */
    private static final int FILTER_TYPE_1 = 1;
    private static final int FILTER_TYPE_2 = 2;
    private static final int FILTER_TYPE_SEEK_REPORT = 3;
    private static final int FILTER_TYPE_3 = 4;
    /**
     * Refresh counter given at construction and stamped on each ad record this instance inserts.
     */
    private final int refreshNum;

    public QueryCommentListTransformer(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    /**
     * 评论列表转换
     *
     * @param context context
     * @param commentListResponse    网络返回的对象
     * @return 转换结果
     */
    @NonNull
    public ServerResponseInfo trans(@NonNull Context context,
            @NonNull CommentListResponse commentListResponse, String docId,
        @Nullable Action1<AdSeekData> adFilterAction) {
        // The list is placed in info before it is filled, so comments and ads added below appear
        // in the returned object; an empty or missing comment list returns info with this list
        // still empty.
        List<CommentInfoVo> commentInfoVoList = new ArrayList<>();
        ServerResponseInfo info = new ServerResponseInfo();
        info.setNextCursor(commentListResponse.getNextCursor());
        info.setEnd(commentListResponse.isEnd());
        info.setTotalComments(commentListResponse.getTotalComments());
        info.setCommentInfoVos(commentInfoVoList);
        List<Comment> commentList = commentListResponse.getComments();
        if (commentList == null || ListUtil.isEmpty(commentList)) {
            Logger.w(TAG, "response.getComments is empty.");
            return info;
        }
        // Replaced by the PPS lookup result when the response has an ad list; without one,
        // addAdvertisementsVo returns before reading it.
        Map<String, String> ppsUniqueIds = new HashMap<>();
        // 广告位置信息
        CommentAdvertisements commentAdvertisements = commentListResponse.getCommentAdvertisements();
        List<CommentAd> ads = null;
        if (commentAdvertisements != null) {
            // 先处理pps广告
            ads = commentAdvertisements.getAds();
            if (ads != null) {
                // Sorts ads by ascending ad position with null entries moved to the end, so ads
                // for one comment are inserted in position order; for example positions 5, null, 2
                // become 2, 5, null.
                Collections.sort(ads, (ad0, ad1) -> ad0 == null || ad1 == null
                        ? Boolean.compare(ad0 == null, ad1 == null)
                        : Integer.compare(ad0.getAdPosition(), ad1.getAdPosition()));
                Logger.i(TAG, "ads sorted. " + ads.size());
                List dspRespList = Optional.ofNullable(commentAdvertisements.getTpContext())
                        .map(TpContext::getDspRespList)
                        .orElse(null);
                // Only non-null ads whose material is in PPS SDK mode are prefetched; an ad
                // without a uuid maps to a null entry that stays in the list.
                List<SourceAdId> prefetchIds =
                        ads.stream()
                                .filter(Objects::nonNull)
                                .filter(ad -> {
                                    AdMaterial adMaterial = ad.getAdMaterial();
                                    return adMaterial != null && "PPS".equals(adMaterial.getTpSdkMode());
                                })
                                .map(ad -> toSourceAdId(ad))
                                .collect(Collectors.toList());
                // Falls back to 30 when there is no feature config or it yields no timeout value.
                int nativeAdTimeoutMilliseconds = Optional.ofNullable(Comments.instance().getCommentFeatureConfig())
                        .map(CommentFeatureConfig::getNativeAdTimeoutMilliseconds)
                        .orElseGet(()-> {
                            Logger.e(TAG, "getNativeAdTimeoutMilliseconds fail, commentsNetwork is null");
                            return 30;
                        });

                // The returned map, keyed by ad uuid, decides which PPS ads are inserted later and
                // supplies their PPS unique id.
                ppsUniqueIds = PpsAdDataUtil.getPpsNativeAdIds(
                        "ppsAdNewsFeedSource",
                        dspRespList,
                        prefetchIds,
                        nativeAdTimeoutMilliseconds,
                        5000,
                        null,
                        null);
            }
        }

        // Collects the record of each ad card inserted for any comment so all of them are saved
        // once after the loop.
        List<InfoFlowRecord> addedAds = new ArrayList<>();
        for (Comment comment : commentList) {
            if (comment == null) {
                continue;
            }
            // Comments with status "2" are dropped entirely, and their ads are not inserted here
            // because the ad step below is skipped for them.
            if (StringUtils.equals(comment.getStatus(), "2")) {
                Logger.e(TAG, "comment is invalid, status is delete");
                continue;
            }
            // Each comment is added before its ads so that the ad cards follow it directly in the
            // list.
            CommentInfoVo commentInfoVo = transCommentVO(context, comment,
                commentListResponse.getComplaintMenu(), docId);
            commentInfoVoList.add(commentInfoVo);
            addAdvertisementsVo(context, commentInfoVoList, ads, comment.getCommentId(),
                addedAds, adFilterAction, ppsUniqueIds);
        }
        if (!ListUtil.isEmpty(addedAds)) {
            Comments.instance().saveAdsRecords(addedAds);
        }
        return info;
    }

    @Nullable
    private static SourceAdId toSourceAdId(@Nullable CommentAd ad) {
        if (ad == null) {
            return null;
        }
        AdMaterial adMaterial = ad.getAdMaterial();
        String uuid = ad.getUuid();
        if (uuid == null || adMaterial == null) {
            return null;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        return new SourceAdId(uuid, adMaterial.getAdId(), adMaterial.getDspReqBatchId(),
                appInfo != null ? appInfo.getPackageName() : null);
    }

    /**
     * 判断能否通过intent（含快应用和包名）找到可启动的应用
     *
     * @param intent intent字符串
     * @return 是否可找到应用
     */
    public boolean canFindAppByIntentIncludePkg(@Nullable String intent) {
        // True when the intent is a startable fast app URL, when the package named by the schema
        // URL is installed and launchable, or when PackageUtils resolves the URL to a valid
        // intent.
        return isValidFastAppOrPackage(intent) || isAppAvailableByIntent(intent);
    }

    /**
     * 对用户展示的广告进行筛选后返回
     *
     * @param context 上下文
     * @param doc doc
     * @return 是否被过滤
     */
    public boolean doAdFilterAndSeekReport(Context context, @Nullable InfoFlowDoc doc,
        @Nullable Action1<AdSeekData> adFilterAction) {
        // An absent doc, material or filter list gives an empty array, so such ads are neither
        // filtered nor reported.
        int[] adFilterList = getAdFilterList(doc);
        boolean needFilter = false;
        if (ArrayUtils.isEmpty(adFilterList)) {
            return false;
        }

        Logger.i(TAG, "doAdFilterAndSeekReport, adFilterList = " + Arrays.toString(adFilterList));
        String packageName = getPackageName(doc);
        String intent = getIntent(doc);
        // Installation and intent resolvability are computed once and shared by every filter type
        // and by the report.
        boolean isInstall = PackageUtils.isTargetApkExist(context, packageName);
        boolean canFindAppByIntent = canFindAppByIntentIncludePkg(intent);
        // Stops at the first filter type that asks to filter; for example list {1, 2} with the app
        // not installed and an unresolvable intent gives false for 1, then true for 2.
        for (int filterType : adFilterList) {
            needFilter = getNeedFilter(filterType, isInstall, canFindAppByIntent, intent);
            if (needFilter) {
                break;
            }
        }
        // The report is sent whenever the list contains FILTER_TYPE_SEEK_REPORT, whether or not
        // the ad was filtered, and carries the final needFilter value.
        if (getNeedSeekReport(adFilterList)) {
            AdMaterial adMaterial = getAdMaterial(doc);
            if (adMaterial == null || doc == null) {
                return needFilter;
            }
            String appId = getAppId(doc);
            // Version code only for an installed package; otherwise an empty string.
            String appVer = isInstall ? String.valueOf(PackageUtils.getTargetApkVersionCode(context, packageName)) : "";
            String adCheckResult = getAdCheckResult(isInstall, canFindAppByIntent, packageName, intent);
            Logger.i(TAG, "doAdFilterAndSeekReport, needFilter = " + needFilter
                + ", adCheckResult = " + adCheckResult + ", appVer = " + appVer);
            actionExecutor(adFilterAction, new AdSeekData(doc.getCpId(), adMaterial.getAdId(),
                adMaterial.getSource(), doc.getUuid(), packageName, appId,
                needFilter, adMaterial.getInteractionType(), appVer, adCheckResult,
                adMaterial.getExtInfo(), doc.getSectionType(), doc.getChannelTraceInfo(),
                adMaterial.getStyleCode()));
        }
        return needFilter;
    }

    /**
     * Without an action the report is only logged as missing and dropped.
     */
    private void actionExecutor(@Nullable Action1<AdSeekData> adFilterAction, @NonNull AdSeekData data) {
        if (adFilterAction == null) {
            Logger.w(TAG, "adFilterAction is null.");
            return;
        }

        adFilterAction.call(data);
    }

    @NonNull
    private int[] getAdFilterList(@Nullable InfoFlowDoc doc) {
        if (doc == null) {
            return new int[0];
        }

        AdMaterial adMaterial = getAdMaterial(doc);
        if (adMaterial == null) {
            return new int[0];
        }

        int[] adFilterList = adMaterial.getFilterList();
        return adFilterList == null ? new int[0] : adFilterList;
    }

    @Nullable
    private AdMaterial getAdMaterial(@Nullable InfoFlowDoc doc) {
        if (doc == null) {
            return null;
        }
        List<AdMaterial> adMaterialList = doc.getAdMaterials();
        if (adMaterialList == null || ListUtil.isEmpty(adMaterialList)) {
            return null;
        }
        // Only the first ad material of a doc is considered by each helper here.
        return adMaterialList.get(0);
    }

    @Nullable
    private String getPackageName(@Nullable InfoFlowDoc doc) {
        AdMaterial adMaterial = getAdMaterial(doc);
        if (adMaterial == null) {
            return null;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        return appInfo.getPackageName();
    }

    @Nullable
    private String getIntent(@Nullable InfoFlowDoc doc) {
        AdMaterial adMaterial = getAdMaterial(doc);
        if (adMaterial == null) {
            return null;
        }
        return adMaterial.getIntent();
    }

    private boolean isAppAvailableByIntent(@Nullable String intent) {
        return PackageUtils.getValidIntentBySchemaUrl(
                ContextUtils.getApplicationContext(),
                intent,
                0) != null;
    }

    /**
     * Checks the intent first as a fast app URL, which succeeds only when fast apps can be started
     * on the device, then falls back to treating it as a schema URL that names an installed
     * package.
     */
    private boolean isValidFastAppOrPackage(@Nullable String intent) {
        if (intent == null || StringUtils.isEmpty(intent)) {
            return false;
        }
        if (FastViewUtil.isFastViewUrl(intent) && FastViewUtil.couldStartFastView(ContextUtils.getApplicationContext())) {
            return true;
        }
        return isAppAvailableByPackage(intent);
    }

    private boolean isAppAvailableByPackage(String intent) {
        if (StringUtils.isEmpty(intent)) {
            return false;
        }
        Context context = ContextUtils.getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.w(TAG, "can't get PackageManager");
            return false;
        }
        // The package is taken from the schema URL and must be both installed and expose a launch
        // intent.
        String packageName = PackageUtils.getPackageNameBySchemaUrl(intent);
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }

        return PackageUtils.isTargetApkExist(context, packageName)
                && packageManager.getLaunchIntentForPackage(packageName) != null;
    }

    @Nullable
    private String getAppId(@Nullable InfoFlowDoc doc) {
        AdMaterial adMaterial = getAdMaterial(doc);
        if (adMaterial == null) {
            return null;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        return appInfo.getAppId();
    }

    /**
     * True if any entry equals FILTER_TYPE_SEEK_REPORT; an empty array gives false.
     */
    private boolean getNeedSeekReport(int[] adFilterList) {
        for (int filterType : adFilterList) {
            if (FILTER_TYPE_SEEK_REPORT == filterType) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private String getAdCheckResult(boolean isInstall, boolean canFindAppByIntent, @Nullable String packageName,
        @Nullable String intent) {
        // An empty package name takes precedence over installation state, and an empty intent over
        // resolvability, when picking the row and column.
        int packageIndex;
        int intentIndex;
        if (TextUtils.isEmpty(packageName)) {
            packageIndex = KEY_APP_EMPTY;
        } else if (isInstall) {
            packageIndex = KEY_APP_VALID;
        } else {
            packageIndex = KEY_APP_INVALID;
        }
        if (TextUtils.isEmpty(intent)) {
            intentIndex = KEY_INTENT_EMPTY;
        } else if (canFindAppByIntent) {
            intentIndex = KEY_INTENT_VALID;
        } else {
            intentIndex = KEY_INTENT_INVALID;
        }
        // Guards the table lookup; the indices come from the KEY constants, 0 to 2, which match
        // the 3 by 3 table.
        if (packageIndex >= CHECK_RESULT_MAP.length
                || intentIndex >= CHECK_RESULT_MAP[packageIndex].length) {
            return null;
        }
        return CHECK_RESULT_MAP[packageIndex][intentIndex];
    }

    /**
     * FILTER_TYPE_1 filters installed apps, FILTER_TYPE_2 filters ads whose intent is empty or
     * unresolvable, FILTER_TYPE_3 requires both; any other value, including
     * FILTER_TYPE_SEEK_REPORT, never filters.
     */
    private boolean getNeedFilter(int filterType, boolean isInstall, boolean canFindAppByIntent,
        @Nullable String intent) {
        switch (filterType) {
            case FILTER_TYPE_1:
                return isInstall;
            case FILTER_TYPE_2:
                return TextUtils.isEmpty(intent) || !canFindAppByIntent;
            case FILTER_TYPE_3:
                return isInstall && (TextUtils.isEmpty(intent) || !canFindAppByIntent);
            default:
                break;
        }
        return false;
    }

    /**
     * 转换方法
     *
     * @param commentBean 内联网路层返回的对象
     * @return 转换结果
     */
    @NonNull
    public CommentInfoVo transCommentVO(@NonNull Context context,
            @NonNull Comment commentBean, @Nullable NegativeMenu complaintMenu, String docId) {
        CommentInfoVo commentInfoVo = new CommentInfoVo(commentBean.getCommentId());
        // The doc id comes from the caller, not from the comment.
        commentInfoVo.setDocId(docId);
        commentInfoVo.setAvatar(commentBean.getAvatar());
        commentInfoVo.setReplyCount(commentBean.getRepliesCount());
        commentInfoVo.setCommentTimeStamp(commentBean.getPostTime());
        CommentContent commentContent = commentBean.getCommentContent();
        // Missing content becomes empty text rather than null.
        commentInfoVo.setCommentText(commentContent != null ? commentContent.getContent() : "");
        commentInfoVo.setCommentLikeCount(commentBean.getLikesCount());
        commentInfoVo.setHasLikeThisComment(commentBean.isLikeStatus());
        commentInfoVo.setCommenterName(commentBean.getNickname());
        commentInfoVo.setReplyDescItemList(CommentUtil.getValidReplies(commentBean.getExposedReplies()));
        // Comments converted here always get reply type "0".
        String replyType = "0";
        commentInfoVo.setReplyType(replyType);
        commentInfoVo.setPostLocation(commentBean.getPostLocation());
        // The same complaint menu is serialized to JSON for each comment.
        commentInfoVo.setComplaintMenu(GsonUtils.instance().toJson(complaintMenu));
        commentInfoVo.setStatus(commentBean.getStatus());
        CommentUtil.transTags(commentInfoVo, commentBean.getTags());
        return commentInfoVo;
    }

    /**
     * Appends after the given comment every ad whose comment id matches, removing each inserted ad
     * from advertisements so it cannot be inserted again for a later comment; skipped ads stay in
     * the list.
     */
    private void addAdvertisementsVo(@NonNull Context context,
            @NonNull List<CommentInfoVo> commentInfoVoList,
            @Nullable List<CommentAd> advertisements,
            @NonNull String commentId,
            @NonNull List<InfoFlowRecord> addedAds,
        @Nullable Action1<AdSeekData> adFilterAction, @Nullable Map<String, String> ppsUniqueIds) {
        if (advertisements == null) {
            Logger.w(TAG, "ads is null. will not add ad to comment list.");
            return;
        }

        // 此处使用迭代器方式消耗 advertisements 以匹配评论下的所有子评论广告
        Iterator<CommentAd> iterator = advertisements.iterator();
        while (iterator.hasNext()) {
            CommentAd ad = iterator.next();
            if (ad == null) {
                Logger.w(TAG, "ad is null. continue.");
                continue;
            }
            AdMaterial adMaterial = ad.getAdMaterial();
            if (adMaterial == null) {
                Logger.w(TAG, "AdMaterial is null. continue.");
                continue;
            }
            // Ads for other comments are left in place for later calls.
            if (!StringUtils.equals(ad.getCommentId(), commentId)) {
                continue;
            }
            InfoFlowRecord newsModel = new InfoFlowRecord(ad);
            // Only ads whose record display type is "2" are shown; others are skipped but not
            // removed.
            if (!TextUtils.equals(newsModel.getDisplayType(), String.valueOf(2))) {
                Logger.i(TAG, "dType invalid: " + newsModel.getDisplayType() + " title is:" + newsModel.getTitle());
                continue;
            }
            boolean isPpsSdkMode = "PPS".equals(adMaterial.getTpSdkMode());
            Logger.i(TAG, "isPpsSdkMode: " + isPpsSdkMode);
            // Non-PPS ads go through the filter and seek report; PPS ads skip it and instead need
            // an entry in ppsUniqueIds keyed by their uuid.
            if (!isPpsSdkMode &&
                doAdFilterAndSeekReport(context, InfoFlowRecordUtils.getInfoFlowDoc(newsModel), adFilterAction)) {
                Logger.i(TAG, "ads filtered. Title:" + newsModel.getTitle());
                continue;
            }

            if (isPpsSdkMode) {
                if (ppsUniqueIds == null || !ppsUniqueIds.containsKey(ad.getUuid())) {
                    Logger.i(TAG, "unmatched ad, title = " + adMaterial.getTitle());
                    continue;
                }
                newsModel.setPpsUniqueId(ppsUniqueIds.get(ad.getUuid()));
            }
            addedAds.add(newsModel);
            // Card id concatenates comment id, ad position and uuid; for example "c1", 3 and "u9"
            // give "c13u9".
            String cardId = commentId + ad.getAdPosition() + ad.getUuid();
            CommentInfoVo adCommentInfoVo = new CommentInfoVo(cardId);
            adCommentInfoVo.setInfoFlowRecord(newsModel);
            adCommentInfoVo.setCardType(Constants.CardType.AD_CARD);
            commentInfoVoList.add(adCommentInfoVo);

            Logger.i(TAG, "already add ad: " + cardId);
            // Position is the 1-based index of the ad card just added; a first comment followed by
            // its ad gives 2.
            newsModel.setPosition(commentInfoVoList.size());
            newsModel.setRefreshNum(refreshNum);
            // 移除已添加的广告
            iterator.remove();
        }
    }
}
