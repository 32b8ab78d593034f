/*
 * Decides whether a document's comment area is supported and whether it may be shown, and forwards
 * page lifecycle and exposure events to a Comment component. The decisions work on
 * CommentPresetParams built by buildCommentParams. That method prefers report data stored for the
 * doc id and falls back to the NewsFeedInfo set through updateCurFeedInfo, so the fallback yields
 * params only after updateCurFeedInfo has been called. The support check applies a global switch,
 * a content-type filter and a parse of the page-configuration JSON in turn. The show check can
 * skip the configuration parse inside China for cooperation mode 2 or higher. Every forwarding
 * method does nothing when the component is null.
 */
package com.huawei.feedskit.detailpage.comment;

import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.BlockInfo;
import com.huawei.feedskit.data.model.LpConfigFS;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.CommentPresetParams;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * The helpers for comment.
 *
 */
public class CommentHelper {
    private static final String TAG = "CommentHelper";

    /**
     * The fallback source for buildCommentParams and getLpConfigFactor when no report data exists;
     * it stays null until updateCurFeedInfo is called.
     */
    @Nullable
    private NewsFeedInfo orgFeedInfo;

    /**
     * Whether the doc described by the params supports comment.
     */
    public static boolean isSupportComment(@Nullable CommentPresetParams commentParams) {
        if (commentParams == null) {
            return false;
        }

        // Checked before anything else, so while the global switch is off the content type and the
        // configuration are never examined.
        if (!isGlobalSupportComment()) {
            Logger.i(TAG, "not support comment due to isGlobalSupportComment is false.");
            return false;
        }

        // Only the content types news and video_live pass; any other value ends the check here.
        if (!StringUtils.equals(commentParams.getCType(), "news")
            && !StringUtils.equals(commentParams.getCType(), "video_live")) {
            Logger.i(TAG, "comment: this doc type is not news." + commentParams.getCType());
            return false;
        }

        // The page configuration arrives as a JSON string and is parsed again on every call. A
        // null result from Gson, for example for empty input, means comments are not supported.
        LpPageConfiguration lpPageConfiguration = GsonUtils.instance().fromJson(commentParams.getLpPageConfiguration(),
            LpPageConfiguration.class);

        if (lpPageConfiguration == null) {
            Logger.i(TAG, "comment: lpPageConfiguration is null.");
            return false;
        }

        LpConfigFS lpConfigFS = lpPageConfiguration.getLpConfigFS();
        if (lpConfigFS == null) {
            Logger.i(TAG, "comment: lpConfigFS is null.");
            return false;
        }

        List<BlockInfo> blockInfoList = lpConfigFS.getBlockInfo();
        // A null list and an empty list both end the check with false.
        if (blockInfoList == null || ListUtil.isEmpty(blockInfoList)) {
            Logger.i(TAG, "comment: blockInfoList is null.");
            return false;
        }

        // Scans in order and stops at the first entry whose type is 4. Null entries and entries
        // without a type are skipped rather than treated as failures; for example, the list [null,
        // type 1, type 4] returns true at its third entry.
        for (BlockInfo info : blockInfoList) {
            if (info == null) {
                Logger.i(TAG, "comment: info is null.");
                continue;
            }

            Integer blockType = info.getBlockType();
            if (blockType == null) {
                Logger.i(TAG, "blockType is null.");
                continue;
            }

            // block type 4 marks the comment block
            if (blockType == 4) {
                Logger.i(TAG, "comment: support comment.");
                return true;
            }
        }

        // Reached when no entry in the list has type 4.
        Logger.i(TAG, "comment: not support comment.");
        return false;

    }

    /**
     * Whether the comment area can be shown for the doc described by the params.
     *
     * @return true for china and match the global config
     */
    public static boolean isSupportCommentShow(@Nullable CommentPresetParams commentParams) {
        if (commentParams == null) {
            return false;
        }

        // Inside China with cooperation mode 2 or above, only the global switch and the type
        // filter apply, and no block configuration is needed. For example, mode 1 inside China, or
        // any mode outside China, goes on to the full isSupportComment check.
        if (ServiceLocationManager.getInstance().isInChina() && commentParams.getCpCooperationMode()
            >= 2) {
            if (!isGlobalSupportComment()) {
                Logger.i(TAG, "not support show comment due to isGlobalSupportComment is false.");
                return false;
            }

            if (!StringUtils.equals(commentParams.getCType(), "news")
                && !StringUtils.equals(commentParams.getCType(), "video_live")) {
                Logger.i(TAG, "show comment: this doc type is not news."
                    + commentParams.getCType());
                return false;
            }

            Logger.i(TAG, "this news can show comment.");
            return true;
        } else {
            return isSupportComment(commentParams);
        }
    }


    /**
     * Reads a cached self-config flag and takes no per-document input.
     */
    public static boolean showImprovedCommentToolbarStyle() {
        return InfoFlowSelfCfgCache.instance().showImprovedCommentToolBarStyle();
    }

    /**
     * Make sure the parameter should be updated in time.
     *
     * @return The CommentPresetParams, null if fail to build
     */
    @Nullable
    public CommentPresetParams buildCommentParams(@Nullable String docId) {
        // A null id and an empty id both yield null, which the static checks then treat as
        // unsupported.
        if (docId == null || StringUtils.isEmpty(docId)) {
            return null;
        }

        // Report data recorded for this doc id takes priority over orgFeedInfo.
        InfoFlowDataForReport info = InfoFlowModuleReport.getInstance().getPageReportData(docId);
        if (info == null) {
            Logger.i(TAG, "build CommentParams from curFeedInfo");

            if (orgFeedInfo == null) {
                Logger.e(TAG, "curFeedInfo is null unexpected");
                return null;
            }

            // Every field comes from orgFeedInfo; the docId argument is used only for the report
            // lookup above.
            return new CommentPresetParams().setCType(orgFeedInfo.getCType())
                .setDocId(orgFeedInfo.getDocId())
                .setCommentCount(orgFeedInfo.getCommentCount())
                .setCpCooperationMode(orgFeedInfo.getCpCooperationMode())
                .setLpPageConfiguration(orgFeedInfo.getLpPageConfiguration())
                .setDType(orgFeedInfo.getDType())
                .setSo(orgFeedInfo.getSource())
                .setSourceId(orgFeedInfo.getSourceId())
                .setCpCh(orgFeedInfo.getCpCh())
                .setCpId(orgFeedInfo.getCpId())
                .setUuid(orgFeedInfo.getUuid())
                .setAgreementTraceInfo(orgFeedInfo.getAgreementTraceInfo())
                .setTrafficTraceInfo(orgFeedInfo.getTrafficTraceInfo())
                .setCpTrafficTraceInfo(orgFeedInfo.getCpTrafficTraceInfo());
        } else {
            return info.buildCommentParams();
        }
    }

    /**
     * Get read time of this comment area.
     *
     * @return The duration in ms.
     */
    public long getCommentDetailReadTime(@Nullable Comment commentView) {
        // Returns 0 ms when there is no component.
        if (commentView == null) {
            return 0L;
        }
        return commentView.getCommentDetailReadTime();
    }

    /**
     * Get  LpPageConfigFactor for report.
     *
     * @return comment LpPageConfigFactor
     */
    @Nullable
    public String getLpConfigFactor() {
        // Uses the current page's report data rather than a lookup by doc id, and falls back to
        // orgFeedInfo in the same way buildCommentParams does.
        InfoFlowDataForReport curFeedInfo = InfoFlowModuleReport.getInstance().getCurrentPageReportData();
        if (curFeedInfo == null) {
            Logger.i(TAG, "get LpPageConfigFactor via mOrgNewsFeedInfo");
            if (orgFeedInfo == null) {
                Logger.e(TAG, "mOrgNewsFeedInfo is null unexpected");
                return null;
            }

            return getLpConfigFactor(orgFeedInfo.getLpPageConfiguration());
        } else {
            Logger.i(TAG, "get LpPageConfigFactor via InfoFlowData");
            return getLpConfigFactor(curFeedInfo.getLpPageConfiguration());
        }
    }

    /**
     * Builds params for docId and delegates to the static check, so a null build result gives
     * false.
     */
    public boolean isSupportComment(@Nullable String docId) {
        return isSupportComment(buildCommentParams(docId));
    }

    public boolean isSupportCommentShow(@Nullable String docId) {
        return isSupportCommentShow(buildCommentParams(docId));
    }

    /**
     * Notify comment component configuration changed.
     */
    public void onCommentConfigurationChanged(@Nullable Comment commentView) {
        if (commentView == null) {
            return;
        }
        commentView.onActivityConfigurationChanged();
    }

    /**
     * Tell comment component whether can expose or not
     *
     * Maybe the comment are in back stack, or hide by viewPager
     */
    public void onCommentExpose(@Nullable Comment commentView, boolean isCanExpose) {
        if (commentView == null) {
            return;
        }

        // true resumes exposure tracking through startExposure and false pauses it; ending
        // exposure is left to reportCommentReadEvent.
        if (isCanExpose) {
            commentView.startExposure();
        } else {
            commentView.pauseExposure();
        }
    }

    /**
     * Notify comment component on page pause.
     */
    public void onCommentPause(@Nullable Comment commentView) {
        if (commentView == null) {
            return;
        }
        commentView.onActivityPause();
    }

    /**
     * Notify comment component on page resume.
     */
    public void onCommentResume(@Nullable Comment commentView) {
        if (commentView == null) {
            return;
        }
        commentView.onActivityResume();
    }

    /**
     * Notify comment component on page stop.
     */
    public void onCommentStop(@Nullable Comment commentView) {
        if (commentView == null) {
            return;
        }
        commentView.onActivityStop();
    }

    /**
     * Report the read time to the comment area.
     */
    public void reportCommentReadEvent(@Nullable Comment commentView) {
        if (commentView == null) {
            return;
        }
        // The read time is reported by ending exposure through stopExposure rather than through a
        // separate report call.
        commentView.stopExposure();
    }

    /**
     * Update the original feed info.
     *
     * @param newsFeedInfo orgFeedInfo.
     */
    public void updateCurFeedInfo(@Nullable NewsFeedInfo newsFeedInfo) {
        // Replaces the fallback used when report data is missing; passing null turns the fallback
        // off.
        this.orgFeedInfo = newsFeedInfo;
    }

    @Nullable
    public String getLpConfigFactor(@Nullable final String lpPageConfiguration) {

        // A null parse result ends with null, and the factor read from a parsed configuration may
        // itself be null.
        LpPageConfiguration lpPage = GsonUtils.instance().fromJson(lpPageConfiguration, LpPageConfiguration.class);
        if (lpPage == null) {
            Logger.i(TAG, "comment: lpPageConfiguration is null.");
            return null;
        }

        Logger.i(TAG, "comment: LpConfigFactor is " + lpPage.getLpConfigFactor());
        return lpPage.getLpConfigFactor();
    }

    /**
     * The shared gate that both isSupportComment and isSupportCommentShow check before examining
     * the params.
     */
    private static boolean isGlobalSupportComment() {
        return false;
    }
}
