/*
 * Keeps a reserved-app ad card's reservation status in step with the shared ReserveStatusService.
 * When the view is attached and isReservedAppAd is true, it registers a listener for the card's
 * package and queries the current status once. Both paths lead to updateReservedStatus, which
 * changes the AppInfo inside the card's InfoFlowRecord, re-encodes the ad material, reports the
 * event and queues a database write on the db executor. Listener updates also call
 * updateReservedDisplay after saving, while the initial query only saves. Clicks on reserved-app
 * ads store a click area that getNewsClickParam reads later.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.ad.api.ReserveStatusListener;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.feedskit.ad.data.ReserveStatus;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.NewsClickParam;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;

public abstract class AdReservedAppView extends InfoFlowView {
    private static final String TAG = "AdReservedAppView";

    /**
     * Click area stored by doReservedAppClick and read back by getNewsClickParam; it stays 0 until
     * the first reserved-app click.
     */
    private int mClickArea;

    @Nullable
    private ReserveStatusListener mReserveStatusListener;

    public AdReservedAppView(@NonNull Context context) {
        super(context);
    }

    public AdReservedAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdReservedAppView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void clickToSkipEvent() {
        // For reserved-app ads a plain click is handled as area 1 instead of going through the
        // parent's skip handling.
        if (isReservedAppAd()) {
            doReservedAppClick(1);
        } else {
            super.clickToSkipEvent();
        }
    }

    protected void doReservedAppClick(int clickArea) {
        Logger.i(TAG, "doReservedAppClick, area: " + clickArea);
        // Stored before dispatching because the click handling builds its NewsClickParam from
        // mClickArea through getNewsClickParam.
        mClickArea = clickArea;
        clickToSkipEvent(getInfoFlowRecord());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerReserveStatusListener();
        // The one-off query saves the status the service already holds; later changes arrive
        // through the listener registered just above.
        queryAndUpdateReserveStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterReserveStatusListener();
    }

    @Override
    protected NewsClickParam getNewsClickParam() {
        return new NewsClickParam(mClickArea, isReservedAppAd());
    }

    /**
     * Maps a status to its report value: "1" only for RESERVED, and "2" for any other value.
     */
    private String getReservedStatus(int reservedStatus) {
        if (reservedStatus == ReserveStatus.Status.RESERVED.getValue()) {
            return "1";
        }
        return "2";
    }

    private void queryAndUpdateReserveStatus() {
        if (!isReservedAppAd()) {
            return;
        }
        InfoFlowRecord record = getInfoFlowRecord();
        String reservedPkgName = NewsAdUtils.getReservedPkgName(record);
        if (reservedPkgName == null || StringUtils.isEmpty(reservedPkgName)) {
            Logger.w(TAG, "query, reservedPkgName is empty!");
            return;
        }
        ReserveStatus reserveStatus = ReserveStatusService.instance().queryReserveStatus(reservedPkgName);
        Logger.i(TAG, "queried status, pkg: " + reservedPkgName + ", reserveStatus: " + reserveStatus.toString());
        // Invalid statuses are dropped; a valid one is saved without refreshing the display.
        if (!reserveStatus.getReserveAppStatus().isValid()) {
            return;
        }
        updateReservedStatusToDb(reserveStatus.getReserveAppStatus().getValue());
    }

    private void unregisterReserveStatusListener() {
        if (!isReservedAppAd()) {
            return;
        }
        Logger.i(TAG, "unregisterReserveStatusListener");
        if (mReserveStatusListener != null) {
            ReserveStatusService.instance().unRegister(mReserveStatusListener);
            mReserveStatusListener = null;
        }
    }

    private void registerReserveStatusListener() {
        if (!isReservedAppAd()) {
            return;
        }
        Logger.i(TAG, "registerReserveStatusListener");
        InfoFlowRecord record = getInfoFlowRecord();
        final String reservedPkgName = NewsAdUtils.getReservedPkgName(record);
        if (StringUtils.isEmpty(reservedPkgName)) {
            Logger.w(TAG, "register, reservedPkgName is empty!");
            return;
        }
        // Null after every detach, so each attach normally builds a fresh listener that captures
        // the current record's package name.
        if (mReserveStatusListener == null) {
            mReserveStatusListener = reserveStatus -> {
                Logger.i(TAG, "listener changed, pkg: " + reservedPkgName + ", reserveStatus: " + reserveStatus.toString());
                // Invalid statuses are ignored; a valid one is both saved and shown.
                if (!reserveStatus.getReserveAppStatus().isValid()) {
                    return;
                }
                updateDbAndDisplay(reserveStatus.getReserveAppStatus().getValue());
            };
        }
        ReserveStatusService.instance().register(mReserveStatusListener, reservedPkgName);
    }

    @WorkerThread
    private void saveRecord(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return;
        }
        // carousel records are kept in their own table
        if (record.getRecordType() == 3) {
            NewsFeedDatabase.instance().infoFlowCarouselDao()
                    .updateRecord(new InfoFlowCarouselRecord(record));
            return;
        }
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(record);
    }

    /**
     * Shared step for both paths. It returns early when there is no record, when the stored status
     * already equals the new one (so repeated callbacks with the same value neither write nor
     * report), or when the record has no AppInfo. Otherwise it changes the AppInfo, reports the
     * event and runs action on the caller's thread.
     */
    private void updateReservedStatus(final int reservedStatus, @NonNull final Action1<InfoFlowRecord> action) {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            Logger.w(TAG, "record is null!");
            return;
        }
        if (NewsAdUtils.getReservedStatus(record) == reservedStatus) {
            Logger.i(TAG, "reservedStatus not change, no need update.");
            return;
        }
        AppInfo appInfo = NewsAdUtils.getAppInfo(record);
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null.");
            return;
        }
        Logger.i(TAG, "update reserved status: " + record.getUuid() + ", to " + reservedStatus);
        appInfo.setReservedStatus(reservedStatus);
        // Re-encodes the material list so the serialized ad material that gets saved includes the
        // status just set on appInfo.
        record.setAdMaterial(InfoFlowRecordUtils.encodeAdMaterial(record.getAdMaterialList()));
        // Reports the mapped status value, for example "1" when the new status is RESERVED.
        doAdReServeEventReport(getReservedStatus(reservedStatus), "1");
        action.call(record);
    }

    private void updateReservedStatusToDb(final int reservedStatus) {
        updateReservedStatus(reservedStatus, record -> {
            if (record == null) {
                return;
            }
            // The save is queued on the database executor instead of running on the caller's
            // thread.
            FeedsKitExecutors.instance().db().submit(() -> {
                saveRecord(record);
            });
        });
    }

    private void updateDbAndDisplay(final int reservedStatus) {
        updateReservedStatus(reservedStatus, record -> {
            if (record == null) {
                return;
            }
            FeedsKitExecutors.instance().db().submit(() -> {
                saveRecord(record);
                // Runs on the db executor thread right after the save, so overrides of
                // updateReservedDisplay are called off the main thread.
                updateReservedDisplay();
            });
        });
    }

    /**
     * Empty hook for subclasses; it is called only from updateDbAndDisplay, after the record is
     * saved.
     */
    protected void updateReservedDisplay() {
        //ignored.
    }

    /**
     * Gates everything above: when false, clicks go to the parent and no listener, query or
     * database update happens.
     */
    protected abstract boolean isReservedAppAd();
}
