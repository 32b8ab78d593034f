/*
 * Caches, per feed record, the last known installed state of the app behind it, and reports when a
 * fresh check finds that state has flipped. Records are keyed by channel id joined with uuid, and
 * each entry is created on first lookup with "not installed" and resume stamp 0.
 * queryAndSetAppInstallStatus rechecks through NewsAdUtils at most once per value of the shared
 * resume counter, so increaseResumeCount must run before a record can be rechecked.
 * isAppInstalledChangeAndUpdateCache rechecks on every call, and isAppInstalled only reads the
 * cache. No shown code removes entries.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AppInstallViewLogic {
    private static final String TAG = "AppInstallViewLogic";
    @VisibleForTesting
    @Nullable
    public static volatile AppInstallViewLogic sInstance;
    /**
     * Starts at 1 while each new RecordStatus starts at 0, so the first
     * queryAndSetAppInstallStatus call for any record always performs the check.
     */
    private int resumeCount = 1;
    private final Map<String, RecordStatus> recordStatusMap = new HashMap<>();


    private AppInstallViewLogic() {

    }

    public static AppInstallViewLogic getInstance() {
        if (sInstance == null) {
            synchronized (AppInstallViewLogic.class) {
                if (sInstance == null) {
                    sInstance = new AppInstallViewLogic();
                }
            }
        }
        return sInstance;
    }

    public void increaseResumeCount() {
        resumeCount++;
    }

    @Nullable
    private RecordStatus getRecordStatus(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return null;
        }
        // Plain string concatenation turns a null part into the text "null", so the key is empty
        // only when both parts are empty strings.
        String key = infoFlowRecord.getChannelId() + infoFlowRecord.getUuid();
        if (StringUtils.isEmpty(key)) {
            Logger.e(TAG, "newInfoFlowRecord is invalid");
            return null;
        }
        // A missing key gets a default entry, so isAppInstalled on an unseen record returns false
        // and creates that entry.
        return recordStatusMap.computeIfAbsent(key, k -> new RecordStatus());
    }

    public boolean isAppInstalled(@Nullable InfoFlowRecord infoFlowRecord) {
        RecordStatus recordStatus = getRecordStatus(infoFlowRecord);
        if (recordStatus == null) {
            Logger.e(TAG, "newInfoFlowRecord is invalid");
            return false;
        }
        return recordStatus.isAppInstalled();
    }

    public boolean isAppInstalledChangeAndUpdateCache(@Nullable Context context, @Nullable InfoFlowRecord infoFlowRecord) {
        if (context == null) {
            Logger.e(TAG, "context is null");
            return false;
        }
        // The live check runs before the record is validated, so it is performed even when the
        // record later turns out to have no usable key.
        boolean isAppInstalled = NewsAdUtils.isAppInstalled(context, infoFlowRecord);
        RecordStatus recordStatus = getRecordStatus(infoFlowRecord);
        if (recordStatus == null) {
            Logger.e(TAG, "recordStatus is null");
            return false;
        }
        // The old cached value is read before it is overwritten so the two can be compared; for
        // example, cached false and live true stores true and returns true, and an immediate
        // second call returns false.
        boolean isAppInstalledStatus = recordStatus.isAppInstalled;
        recordStatus.setAppInstalled(isAppInstalled);
        return isAppInstalledStatus != isAppInstalled;
    }

    // Re-checks the install status once per resume and returns whether it changed
    public boolean queryAndSetAppInstallStatus(@Nullable InfoFlowRecord mInfoFlowRecord, @Nullable Context context) {
        if (mInfoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return false;
        }
        if (context == null) {
            Logger.e(TAG, "context is null");
            return false;
        }
        // Records that fail the ad compliance check return false without touching the cache or
        // their resume stamp.
        if (!NewsAdUtils.isShowAdCompliance(mInfoFlowRecord, context)) {
            return false;
        }
        RecordStatus recordStatus = getRecordStatus(mInfoFlowRecord);
        if (recordStatus == null) {
            Logger.e(TAG, "newInfoFlowRecord is invalid");
            return false;
        }
        // This record was already checked during the current resume count, so no new check is made
        // until increaseResumeCount runs.
        if (recordStatus.getResumeCount() == resumeCount) {
            Logger.i(TAG, "isAppInstallStatusChange resumeCount = " + resumeCount);
            return false;
        }
        // The stamp is stored before checking, so an unchanged result still uses up this resume's
        // check.
        recordStatus.setResumeCount(resumeCount);
        boolean recordIsAppInstalled = recordStatus.isAppInstalled();
        String title = mInfoFlowRecord.getTitle();
        boolean isAppInstalled = NewsAdUtils.isAppInstalled(context, mInfoFlowRecord);
        Logger.i(TAG, "isAppInstallStatusChange title = " + title + ", isAppInstalled = " + isAppInstalled
            + ", recordIsAppInstalled = " + recordIsAppInstalled);
        if (isAppInstalled == recordIsAppInstalled) {
            return false;
        }
        recordStatus.setAppInstalled(isAppInstalled);
        return true;
    }

    /**
     * Mutable per-record cache entry holding the resume count at its last check and the installed
     * state seen then.
     */
    static class RecordStatus {
        private int resumeCount = 0;
        private boolean isAppInstalled = false;

        public int getResumeCount() {
            return resumeCount;
        }

        public boolean isAppInstalled() {
            return isAppInstalled;
        }

        public void setAppInstalled(boolean appInstalled) {
            isAppInstalled = appInstalled;
        }

        public void setResumeCount(int resumeCount) {
            this.resumeCount = resumeCount;
        }
    }
}
