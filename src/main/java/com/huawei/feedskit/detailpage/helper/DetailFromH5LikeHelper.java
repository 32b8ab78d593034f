/*
 * Drives the like button of a detail page opened from H5 content and keeps a single NewsFeedInfo
 * in step with the server and the page. The constructor installs the Lottie end callback and lays
 * out the like view through the NewsLikeHelper base. queryContentInteractionSummary fetches the
 * server's up status and enable flag for the doc on a network IO thread; when either differs, it
 * writes them into newsFeedInfo and refreshes the view. Like requests go through requestContentUp,
 * which reports an integer outcome to its callback. updateCurrentRecord, notifyH5LikeChange and
 * updateInfoFlowModuleReport push the new count and status into the record, the H5 page and the
 * module report. The static queriedDocId is shared by all instances, so a doc is queried once
 * until unbind clears it.
 */
package com.huawei.feedskit.detailpage.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.model.ContentInteractionSummary;
import com.huawei.feedskit.data.model.ContentInteractionSummaryResponse;
import com.huawei.feedskit.data.model.ContentInteractionUpResponse;
import com.huawei.feedskit.data.model.InteractionPrivilege;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.js.InfoFlowDocUpStatus;
import com.huawei.feedskit.data.model.js.InfoFlowStatus;
import com.huawei.feedskit.data.report.ArticleLikeReport;
import com.huawei.feedskit.detailpage.H5DetailPageInteract;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * a helper to update newsfeed at detailFromH5 page
 *
 */
public class DetailFromH5LikeHelper extends NewsLikeHelper {
    private static final String TAG = "DetailFromH5LikeHelper";

    /**
     * The record that every override reads and changes; the like state that is shown, sent to the
     * server and reported all comes from it.
     */
    @NonNull
    protected final NewsFeedInfo newsFeedInfo;

    /**
     * Channel back to the H5 page; when it is null, notifyH5LikeChange only logs, and the module
     * report is left untouched.
     */
    @Nullable
    private final H5DetailPageInteract h5Interact;

    /**
     * Static and therefore shared by all instances: once a docId has been queried, another helper
     * for the same doc skips the query until unbind runs or a different doc replaces it.
     */
    @Nullable
    private static String queriedDocId;

    /**
     * Holds the latest summary query so that cancelQueryPromise can stop it; each new query
     * overwrites it.
     */
    @Nullable
    private Promise<BasicConfigServer.Response<ContentInteractionSummaryResponse>> queryPromise;

    /**
     * DetailFromH5LikeHelper constructor
     *
     * @param newsFeedInfo detailFromH5 newsFeedInfo
     * @param likeAnimation likeAnimationView
     * @param h5Interact h5Interact
     */
    public DetailFromH5LikeHelper(@NonNull NewsFeedInfo newsFeedInfo,
                                  LikeAnimation likeAnimation,
                                  @Nullable H5DetailPageInteract h5Interact) {
        // newsFeedInfo and h5Interact are assigned before initLikeLayout is called, so any
        // override it reaches already sees them.
        super(likeAnimation);
        this.newsFeedInfo = newsFeedInfo;
        this.h5Interact = h5Interact;
        setAnimationEndAction(new LottieLikeEndCallBack(this));
        super.initLikeLayout();
    }

    /**
     * Copies only the fields the server actually sent: a null upStatus, a missing privilege or a
     * null enableUp leaves the local value alone. The method returns true if at least one field
     * changed. For example, enableUp true with a stored 0 sets the flag to 1 and returns true,
     * while a null summary returns false.
     */
    private boolean compareAndUpdateStatus(@NonNull final NewsFeedInfo newsFeedInfo,
                                           @Nullable final ContentInteractionSummary summary) {
        if (summary == null) {
            return false;
        }

        boolean anyChange = false;
        Boolean upStatus = summary.getUpStatus();
        if (upStatus != null) {
            boolean isUp = SafeUnbox.unbox(summary.getUpStatus());
            if (newsFeedInfo.getUpStatus() != isUp) {
                Logger.i(TAG, "update upStatus from: " + newsFeedInfo.getUpStatus() + ", to: " + isUp);
                newsFeedInfo.setUpStatus(isUp);
                anyChange = true;
            }
        }

        InteractionPrivilege privilege = summary.getPrivilege();
        Boolean enableUpBoolean = privilege != null ? privilege.getEnableUp() : null;
        if (enableUpBoolean != null) {
            // The Boolean privilege is stored as the int flag that newsFeedInfo uses: true becomes
            // 1 and false becomes 0.
            int enableUp = enableUpBoolean ? 1 : 0;
            if (newsFeedInfo.getEnableUp() != enableUp) {
                Logger.i(TAG, "update enableUp from: " + newsFeedInfo.getEnableUp() + ", to: " + enableUp);
                newsFeedInfo.setEnableUp(enableUp);
                anyChange = true;
            }
        }

        return anyChange;
    }

    private static void setQueriedDocId(@Nullable String docId) {
        queriedDocId = docId;
    }

    /**
     * reset the queried docId
     */
    public static void unbind() {
        // Clearing the shared docId lets the next queryContentInteractionSummary for the same doc
        // reach the server again.
        setQueriedDocId(null);
    }

    @Override
    protected void initLikeViewStatus() {
        Logger.i(TAG, "init like image status is : "
                + newsFeedInfo.getUpStatus());
        this.updateLikeViewStatus(newsFeedInfo.getUpStatus());
    }

    /**
     * submit infoflow data update after request server successfully
     */
    @Override
    protected void submitInfoFlowDataUpdate() {
        // nothing to do.
    }

    @Override
    int getEnableUpFlag() {
        // Read straight from newsFeedInfo, so the flag reflects any value that
        // compareAndUpdateStatus wrote.
        return newsFeedInfo.getEnableUp();
    }

    @Override
    void cancelQueryPromise() {
        // Only a pending query is cancelled; a finished or absent promise is left as it is.
        if (queryPromise != null && !queryPromise.isDone()) {
            queryPromise.cancel(true);
            Logger.i(TAG, "cancel query promise.");
        }
    }

    @Override
    protected boolean supportLike() {
        // Both the base checks and the cooperation mode must allow liking, so with the base check
        // passing, mode 3 returns true and mode 1 returns false.
        if (!super.supportLike()) {
            return false;
        }

        // cooperation mode 2 and above supports like
        if (newsFeedInfo.getCpCooperationMode() >= 2) {
            return true;
        }

        return false;
    }

    @Override
    protected void queryContentInteractionSummary() {
        String docId = newsFeedInfo.getDocId();
        // A null or empty docId returns before queriedDocId is touched, so it never blocks a later
        // query.
        if (docId == null || StringUtils.isEmpty(docId)) {
            Logger.w(TAG, "docId is empty!");
            return;
        }

        // The duplicate check uses the static value, so a second helper opening the same doc also
        // skips the request.
        if (StringUtils.equals(queriedDocId, docId)) {
            Logger.i(TAG, "the docId has queried, no need query.");
            return;
        }
        // The docId is recorded before the request is sent, so it stays set even if the query
        // later fails or returns nothing; only unbind or another docId clears it.
        setQueriedDocId(docId);

        List<String> docIds = new ArrayList<>();
        docIds.add(docId);
        long start = System.currentTimeMillis();
        queryPromise = ConfigServer.queryContentInteractionSummary(
                ContextUtils.getApplicationContext(), docIds);

        // The blocking wait on the promise, with a 1000L limit, runs on the network IO executor
        // instead of the calling thread. The lambda reads the queryPromise field when it runs, not
        // a value captured here.
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            Promise.Result<BasicConfigServer.Response<ContentInteractionSummaryResponse>> result = queryPromise != null
                    ? queryPromise.result(1000L) : null;
            Logger.i(TAG, "finish queryContentInteractionSummary, time: " + (System.currentTimeMillis() - start));
            ContentInteractionSummaryResponse obj =
                    Optional.ofNullable(result)
                            .map(Promise.Result::getResult)
                            .map(BasicConfigServer.Response::getObj)
                            .orElse(null);

            // A missing result or a missing response body stops here, and newsFeedInfo is not
            // changed.
            if (result == null || obj == null) {
                Logger.w(TAG, "result is invalid");
                return;
            }

            Logger.i(TAG, "syn server Result code = " + obj.getCode());

            if (Logger.isDebuggable()) {
                Logger.d(TAG, "query allow likes for content: "
                        + "DocId = " + newsFeedInfo.getDocId()
                        + ", result code = " + result.getCode()
                        + ", get server Result code = " + obj.getCode());
            }

            // The summaries are taken from the same result again; a null list is handled by
            // updateRecordByQuery.
            List<ContentInteractionSummary> summaries = Optional.ofNullable(result.getResult())
                    .map(BasicConfigServer.Response::getObj)
                    .map(ContentInteractionSummaryResponse::getSummaries)
                    .orElse(null);

            updateRecordByQuery(summaries);
        });
    }

    @Override
    protected void updateServerLikeState() {
        // Sends the current upStatus with the same "2" argument that requestContentUp uses. The
        // reply is only logged, and newsFeedInfo stays unchanged whatever the server returns.
        ConfigServer.contentInteractionUp(ContextUtils.getApplicationContext(),
            newsFeedInfo.getDocId(), newsFeedInfo.getCType(), newsFeedInfo.getUpStatus(),
            "2")
            .thenAccept(result -> {
                ContentInteractionUpResponse obj =
                    Optional.ofNullable(result)
                        .map(Promise.Result::getResult)
                        .map(BasicConfigServer.Response::getObj)
                        .orElse(null);

                if (obj == null) {
                    Logger.w(TAG, "result is invalid");
                    return;
                }

                Logger.i(TAG, "syn server Result code = " + obj.getCode());

                if (Logger.isDebuggable()) {
                    Logger.d(TAG, "like: "
                        + "DocId = " + newsFeedInfo.getDocId()
                        + ", result code = " + result.getCode()
                        + ", get server Result code = " + obj.getCode());
                }
            });
    }

    /**
     * Picks the first non-null summary whose docId equals this page's docId. If none matches,
     * summary stays null and compareAndUpdateStatus returns false, so nothing is updated.
     */
    private void updateRecordByQuery(@Nullable final List<ContentInteractionSummary> summaries) {
        if (summaries == null || ListUtil.isEmpty(summaries)) {
            return;
        }

        String docId = newsFeedInfo.getDocId();
        ContentInteractionSummary summary = null;
        for (final ContentInteractionSummary item : summaries) {
            if (item != null && StringUtils.equals(item.getDocId(), docId)) {
                summary = item;
                break;
            }
        }

        if (!compareAndUpdateStatus(newsFeedInfo, summary)) {
            return;
        }

        // This runs only after a real change: the infoflow hook, the favorite data and the like
        // view are refreshed in that order, all from the updated newsFeedInfo.
        submitInfoFlowDataUpdate();
        NewsDetailViewHelper.updateFavoriteData(newsFeedInfo);
        updateLikeViewStatus(newsFeedInfo.getUpStatus());
    }


    @Override
    protected void updateCurrentRecord(boolean isUp) {
        // The status is set first, then the count moves by one with the toggle. With up at 5,
        // liking gives 6 and unliking gives 4.
        newsFeedInfo.setUpStatus(isUp);
        newsFeedInfo.setUp(isUp ? newsFeedInfo.getUp() + 1
                : newsFeedInfo.getUp() - 1);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "do news info up , "
                    + "docid: " + newsFeedInfo.getDocId()
                    + "up status: " + newsFeedInfo.getUpStatus()
                    + "up count: " + newsFeedInfo.getUp());
        }
    }

    @Override
    protected void notifyH5LikeChange() {
        if (h5Interact == null) {
            Logger.w(TAG, "notify H5 parameters are null.");
            return;
        }

        Logger.i(TAG, "notify H5 like change.");
        // The H5 page receives the current docId, count and status taken from newsFeedInfo.
        InfoFlowDocUpStatus docUpStatus = new InfoFlowDocUpStatus(
                newsFeedInfo.getDocId(), newsFeedInfo.getUp(), newsFeedInfo.getUpStatus());
        InfoFlowStatus infoFlowStatus = new InfoFlowStatus(docUpStatus);
        h5Interact.infoFlowDocChanged(infoFlowStatus);

        // The module report is updated only after the page has been notified, and only when
        // h5Interact exists.
        updateInfoFlowModuleReport();
    }

    private void updateInfoFlowModuleReport() {
        // Report entries are keyed by the original URL; if no entry exists for it, nothing is
        // added back.
        InfoFlowDataForReport report = InfoFlowModuleReport.getInstance()
                .getInfoFlowFeedsDetail(newsFeedInfo.getOrgUrl());
        if (report == null) {
            Logger.w(TAG, "get report data is null.");
            return;
        }

        if (Logger.isDebuggable()) {
            Logger.d(TAG, "update info flow in report data: "
                    + "DocId = " + newsFeedInfo.getDocId()
                    + ", url = " + newsFeedInfo.getOrgUrl());
        }
        report.setUp(newsFeedInfo.getUp());
        report.setUpStatus(newsFeedInfo.getUpStatus());
        // The changed entry is stored again under the same URL so that it carries the new count
        // and status.
        InfoFlowModuleReport.getInstance()
                .addExtendInfoFlowFeedsDetail(newsFeedInfo.getOrgUrl(), report);
    }

    @Override
    protected void doReport(boolean isUp, boolean isAnimateEnd) {
        // A fresh ArticleLikeReport for this record is assigned before the base doReport runs, so
        // the base method works with this record's report object.
        articleLikeReport = new ArticleLikeReport(newsFeedInfo);
        super.doReport(isUp, isAnimateEnd);
    }

    // callback results: 0 success, 1 not supported, 2 no server result, 3 other failure, 4 AT invalid, 5 ST invalid
    @Override
    void requestContentUp(final boolean like, final Action1<Integer> callback) {
        // With no network the request is never sent, and the callback gets 2, the same code as a
        // missed server reply.
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            Logger.i(TAG, "network not connected.");
            doAction(callback, 2);
            return;
        }

        long start = System.currentTimeMillis();
        final Promise<BasicConfigServer.Response<ContentInteractionUpResponse>> promise = ConfigServer
                .contentInteractionUp(ContextUtils.getApplicationContext(),
                        newsFeedInfo.getDocId(), newsFeedInfo.getCType(), like,
                        "2");
        // The wait on the promise runs on the network IO executor. A null result or a non-zero
        // result code gives 2.
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            Promise.Result<BasicConfigServer.Response<ContentInteractionUpResponse>> result = promise.result(1000L);
            Logger.i(TAG, "finish ContentUp, time: " + (System.currentTimeMillis() - start));
            if (result == null || result.getCode() != 0) {
                Logger.i(TAG, "not get result in time.");
                doAction(callback, 2);
                return;
            }

            BasicConfigServer.Response<ContentInteractionUpResponse> upResponse = result.getResult();
            // The response must carry code 200 and a body; otherwise the callback gets 3.
            if (upResponse == null || upResponse.getCode() != 200 || upResponse.getObj() == null) {
                Logger.i(TAG, "no valid result.");
                doAction(callback, 3);
                return;
            }

            ContentInteractionUpResponse response = upResponse.getObj();
            if (response == null) {
                Logger.i(TAG, "no valid result, upResponse is null.");
                doAction(callback, 3);
                return;
            }

            int code = response.getCode();
            Logger.i(TAG, "contentUp result code = " + code);
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "contentUp: "
                        + "DocId = " + newsFeedInfo.getDocId()
                        + ", result code = " + result.getCode()
                        + ", get server Result code = " + code);
            }

            // Failure codes are checked in order: not-supported gives 1, then the response's token
            // code marking ST invalid gives 5, then AT invalid gives 4, and anything else gives 3.
            // So a code that is not-supported, with an invalid ST token as well, reports 1.
            if (ContentUpCode.isSuccess(code)) {
                Logger.i(TAG, "contentUp success.");
                doAction(callback, 0);
            } else {
                Logger.i(TAG, "contentUp fail, message = " + response.getMessage());
                if (ContentUpCode.isNotSupportUp(code)) {
                    Logger.i(TAG, "not support up.");
                    doAction(callback, 1);
                } else if (BasicConfigServer.isStInvalidate(upResponse.getTokenCode())) {
                    Logger.i(TAG, "ST invalid.");
                    doAction(callback, 5);
                } else if (ContentUpCode.isAtInvalid(code)) {
                    Logger.i(TAG, "AT invalid.");
                    doAction(callback, 4);
                } else {
                    Logger.i(TAG, "other fail code.");
                    doAction(callback, 3);
                }
            }
        });
    }
}
