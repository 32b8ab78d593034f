/*
 * Like helper for a native video that keeps its state in one InfoFlowRecord. updateCurrentRecord
 * changes the record in place. After the animation, VideoEndCallBack writes that record to the
 * database and sends its status to the server, but does not notify H5. The H5 notice, summary
 * query, content-up request and promise cancel methods are empty. Each report is built from the
 * record, plus source data if some was set.
 */
package com.huawei.feedskit.detailpage.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.model.ContentInteractionUpResponse;
import com.huawei.feedskit.data.report.ArticleLikeReport;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;

/**
 * native video like helper
 */
public class NativeVideoLikeHelper extends NewsLikeHelper {
    private static final String TAG = "NativeVideoLikeHelper";

    @NonNull
    private final InfoFlowRecord infoFlowRecord;

    @Nullable
    private SourceDataForReport sourceDataForReport;

    public NativeVideoLikeHelper(@NonNull InfoFlowRecord infoFlowRecord, LikeAnimation likeAnimation) {
        super(likeAnimation);
        this.infoFlowRecord = infoFlowRecord;
        // This replaces the default end action, so the H5 notification step is left out of the
        // sequence for video.
        this.setAnimationEndAction(new VideoEndCallBack(this));
        super.initLikeLayout();
    }

    @Override
    protected void doReport(boolean upStatus, boolean doubleClickTrigger) {
        // A new report is built on every call, so it reflects the record's state at that moment.
        this.articleLikeReport = new ArticleLikeReport(this.infoFlowRecord);
        if (sourceDataForReport != null) {
            this.articleLikeReport.setSourceDataForReport(this.sourceDataForReport);
        }
        super.doReport(upStatus, doubleClickTrigger);
    }

    @Override
    protected void initLikeViewStatus() {
        Logger.i(TAG, "init like image status is : " + this.infoFlowRecord.getUpStatus());
        super.updateLikeViewStatus(this.infoFlowRecord.getUpStatus());
    }

    @Override
    protected void notifyH5LikeChange() {
    }

    @Override
    protected void queryContentInteractionSummary() {
    }

    @Override
    void requestContentUp(final boolean up, Action1<Integer> callback) {
    }

    public void setSourceDataForReport(@NonNull SourceDataForReport sourceDataForReport) {
        this.sourceDataForReport = sourceDataForReport;
    }

    @WorkerThread
    @Override
    protected void submitInfoFlowDataUpdate() {
        Logger.i(TAG, "update info flow record in database");
        // This writes on the calling thread, unlike the list helper, which submits its writes to
        // the db executor.
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(this.infoFlowRecord);
    }

    @Override
    protected boolean supportLike() {
        if (!super.supportLike()) {
            return false;
        }

        return this.infoFlowRecord != null ? true : false;
    }

    @Override
    protected void updateCurrentRecord(boolean upStatus) {
        this.infoFlowRecord.setUpStatus(upStatus);
        // The count moves by one from its stored value: up 5 becomes 6 on like and 4 on unlike. No
        // bound is applied, so an unlike at 0 gives -1.
        this.infoFlowRecord.setUp(upStatus ? this.infoFlowRecord.getUp() + 1 : this.infoFlowRecord.getUp() - 1);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "do news info up , docid: " + this.infoFlowRecord.getDocId() + "up status: "
                + this.infoFlowRecord.getUpStatus() + "up count: " + this.infoFlowRecord.getUp());
        }
    }

    @Override
    protected void updateServerLikeState() {
        // Sends the doc id, card type and new up status. The response is only logged, and the
        // local record and database are not rolled back on any outcome.
        ConfigServer.contentInteractionUp(ContextUtils.getApplicationContext(),
                this.infoFlowRecord.getDocId(), this.infoFlowRecord.getCardType(),
                this.infoFlowRecord.getUpStatus(), "1")
            .thenAccept(result -> {
                // The chain yields null if the promise result, its payload or the response object
                // is missing.
                ContentInteractionUpResponse response = Optional.ofNullable(result)
                    .map(Promise.Result::getResult)
                    .map(BasicConfigServer.Response::getObj)
                    .orElse(null);
                if (response == null) {
                    Logger.w(TAG, "result is invalid");
                    return;
                }

                Logger.i(TAG, "syn server Result code = " + response.getCode());
                if (Logger.isDebuggable()) {
                    Logger.d(TAG, "like: DocId = " + this.infoFlowRecord.getDocId() + ", result code = "
                        + result.getCode() + ", get server Result code = " + response.getCode());
                }
            });
    }

    @Override
    void cancelQueryPromise() {
    }

    /**
     * Call back that will run after up animation is played end.
     */
    private static class VideoEndCallBack extends LottieLikeEndCallBack {
        public VideoEndCallBack(NewsLikeHelper likeHelper) {
            super(likeHelper);
        }

        @Override
        public void call() {
            likeHelper.submitInfoFlowDataUpdate();
            likeHelper.updateServerLikeState();
            Logger.i(TAG, "End to info flow up.");
        }
    }
}
