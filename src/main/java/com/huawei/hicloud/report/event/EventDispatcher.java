/*
 * Buffers reporting events as JSON strings in memory, saves each pending batch to a retry file,
 * and uploads batches compressed. Each onEvent builds an entity, stamps it and appends its JSON to
 * mLogList; reaching the configured size schedules a report on EventExecutor, and a back-off timer
 * also schedules reports. A report moves mLogList into mReportList, trims the oldest entries,
 * rewrites the retry file, then deflates and uploads mReportList; only a successful upload clears
 * the list and the file. mDoingReport lets one report run at a time, and a forced request that
 * arrives during a running report sets mForceReportWaitting so the running thread goes round once
 * more. On construction the retry file is read back into the front of mLogList and a forced report
 * is started.
 */
package com.huawei.hicloud.report.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.EventDetailEntity;
import com.huawei.hicloud.report.entity.EventEntity;
import com.huawei.hicloud.report.entity.EventEntityFactory;
import com.huawei.hicloud.report.http.EventConfigServer;
import com.huawei.hicloud.report.http.EventSerialGenerator;
import com.huawei.hicloud.report.utils.BackOffDelayTimerTask;
import com.huawei.hicloud.report.utils.DeflaterUtils;
import com.huawei.hicloud.report.utils.EventContextUtils;
import com.huawei.hicloud.report.utils.EventExecutor;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

public class EventDispatcher {
    /**
     * 25600 characters; a JSON item longer than this is left out of the compressed upload payload.
     */
    public static final int EVENT_ITEM_MAX_SIZE = 1024 * 25;

    private static final String TAG = "EventDispatcher";
    /**
     * Resolved when the class is first loaded, so EventContextUtils must already hold an
     * application context at that point.
     */
    private static final String WORK_DIRECTORY =
            EventContextUtils.getApplicationContext().getApplicationInfo().dataDir
            + File.separator + "stat_logs" + File.separator + "event_logs";
    private static final String CHARSET_UTF_8 = "UTF-8";
    private static final int BUFF_SIZE = 1024;
    /**
     * Upper bound in characters on how much of the retry file is read back; reading stops once the
     * buffer passes it.
     */
    private static final int MAX_BUFF_SIZE = 256_000_000;

    // 等待上报的事件缓存list，当日志调用拥有这个变量的进程调用上报函数时，会转存到mReportList
    // 如果存在，则写入重传文件，当上报成功之后，会清空重传文件
    @NonNull
    private final List<String> mLogList;

    // 待上报缓存list，当触发上报时，会将mLogList的内容转存到此缓存
    private final List<String> mReportList;

    // 防止并发上报标志
    private final AtomicBoolean mDoingReport;

    // 上报请求是否正在等待互斥锁标志
    private final AtomicBoolean mForceReportWaitting;

    // 重传文件路径
    private final String mRetryFilePath;

    // 是否脱敏
    private final boolean mIsDesensitization;

    // GPS信息开关
    @Nullable
    private final Supplier<Boolean> mSupportUseGpsInfo;

    /**
     * EventDispatcher Construct function
     *
     * @param retryFileName 重传文件名
     * @param isDesensitization 是否脱敏
     * @param supportUseGpsInfo GPS信息开关
     */
    public EventDispatcher(String retryFileName, boolean isDesensitization,
        @Nullable Supplier<Boolean> supportUseGpsInfo) {
        // Single operations on these lists are synchronized, but multi-step changes such as moving
        // mLogList into mReportList also need to hold the list's lock.
        mReportList = Collections.synchronizedList(new ArrayList<>());
        mLogList = Collections.synchronizedList(new ArrayList<>());
        mDoingReport = new AtomicBoolean(false);
        mForceReportWaitting = new AtomicBoolean(false);

        // 重传文件路径
        mRetryFilePath = WORK_DIRECTORY + File.separator + retryFileName;
        mIsDesensitization = isDesensitization;
        mSupportUseGpsInfo = supportUseGpsInfo;

        // The timer is built from the configured maximum report time; each run calls
        // doReport(false), which returns at once when both lists are empty.
        BackOffDelayTimerTask.DelaySetting setting = new BackOffDelayTimerTask.DelaySetting(
                ReportConfig.getInstance().getEvtLogMaxReportTime(), 5, TimeUnit.SECONDS);
        new BackOffDelayTimerTask(() -> doReport(false), setting).scheduleFirstTask();
        // The retry file is loaded asynchronously, so events added right after construction may
        // already be in mLogList; the retry items are inserted ahead of them.
        EventExecutor.getInstance().submit(() -> operationRetryFile(mRetryFilePath));
    }

    public void onEvent(String event, int version, Map<String, String> map) {
        // A timestamp of -1 makes addEventToLogCache use the current time, and an empty channel is
        // not set on the entity.
        onEvent(event, version, "", -1L, map);
    }

    public void onEvent(String event, int version, String startChannel, long timeMillis,
        Map<String, String> map) {
        addEventToLogCache(event, version, startChannel, timeMillis, map);
    }

    public void onEvent(String event, int version, EventDetailEntity eventDetailEntity) {
        onEvent(event, version, "", -1L, eventDetailEntity);
    }

    public void onEvent(String event, int version, String startChannel, long timeMillis,
        @Nullable EventDetailEntity eventDetailEntity) {
        addEventToLogCache(event, version, startChannel, timeMillis, eventDetailEntity);
    }

    public void onReport() {
        // Forced, so if an upload is already running the request is flagged and handled by that
        // thread rather than dropped.
        EventExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                doReport(true);
            }
        });
    }

    /**
     * 清理缓存事件及重传文件
     */
    public void onClear() {
        doClear();
    }

    /**
     * True only when ReportConfig holds a non-empty server URL.
     */
    public boolean isServerUrlExits() {
        return !TextUtils.isEmpty(ReportConfig.getInstance().getServerUrl());
    }

    @NonNull
    @VisibleForTesting
    public List<String> getLogList() {
        return mLogList;
    }

    private void addEventToLogCache(String event, int version, String startChannel, long timeMillis,
            Map<String, String> map) {
        // Checked before the entity is built, so a dropped event is never serialised.
        if (!shouldAddEventToLogCache()) {
            return;
        }
        EventEntity entity = EventEntityFactory.getEventEntity(map);
        addEventToLogCache(event, version, startChannel, timeMillis, entity);
    }

    private void addEventToLogCache(String event, int version, String startChannel, long timeMillis,
            @Nullable EventDetailEntity eventDetailEntity) {
        if (!shouldAddEventToLogCache()) {
            return;
        }
        EventEntity entity = EventEntityFactory.getEventEntity(eventDetailEntity);
        addEventToLogCache(event, version, startChannel, timeMillis, entity);
    }

    private void addEventToLogCache(String event, int version, String startChannel, long timeMillis,
            @NonNull EventEntity entity) {
        Logger.d(TAG, "addEventToLogCache, event = " + event + ", caller timestamp = " + timeMillis);
        entity.setEvent(event);
        entity.setMessageId(EventSerialGenerator.getEventSeqId());
        // Any timestamp of zero or below is replaced by the current time.
        entity.setTimestamp(timeMillis <= 0L ? Calendar.getInstance().getTimeInMillis() : timeMillis);
        entity.setVersion(version);
        if (StringUtils.isNotEmpty(startChannel)) {
            entity.setStartChannel(startChannel);
        }
        mLogList.add(GsonUtils.instance().toJson(entity));
        Logger.d(TAG, "After add event " + event + ", log list size is: " + mLogList.size());
        // Uses greater-or-equal, e.g. with a threshold of 50 the 50th event triggers a report;
        // extra tasks submitted while one runs just fail the mDoingReport check.
        if (mLogList.size() >= ReportConfig.getInstance().getEvtLogMaxReportCacheNum()) {
            EventExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    doReport(false);
                }
            });
        }
    }

    private boolean shouldAddEventToLogCache() {
        // Strictly greater than, so with a limit of 1000 a list of 1000 still accepts one more
        // event, reaching 1001, and only later events are dropped.
        if (mLogList.size() > ReportConfig.getInstance().getEvtLogMaxCacheNum()) {
            Logger.i(TAG, "Log list size more than MaxCacheNum, drop event!");
            return false;
        }
        return true;
    }

    private boolean doReport(boolean isForceReport) {
        if (!mLogList.isEmpty() || !mReportList.isEmpty()) {
            // Returns true without any upload when both lists are empty.
            return doReport(isForceReport, false);
        }
        return true;
    }

    private boolean doReport(boolean isForceReport, boolean fromRetryFile) {
        boolean uploadSuccess = true;
        while (true) {
            // Only the thread that flips mDoingReport from false to true uploads; exceptions are
            // logged and the flag is always released in finally.
            if (mDoingReport.compareAndSet(false, true)) {
                try {
                    uploadSuccess = addToReportCacheAndUpload(fromRetryFile);
                } catch (Exception e) {
                    Logger.e(TAG, "doReport, exception: " + e.getMessage());
                } finally {
                    mDoingReport.set(false);
                }
                // A forced request that arrived during the upload makes this thread run again as a
                // normal report, as long as data remains.
                if (mForceReportWaitting.compareAndSet(true, false) && hasDataToReport()) {
                    isForceReport = false;
                    fromRetryFile = false;
                } else {
                    return uploadSuccess;
                }
            } else {
                // Lost the race to another running report: a forced request leaves a flag for that
                // thread, and a non-forced one just returns true.
                break;
            }
        }
        if (isForceReport) {
            mForceReportWaitting.set(true);
        }
        return uploadSuccess;
    }

    private boolean hasDataToReport() {
        return !mLogList.isEmpty() || !mReportList.isEmpty();
    }

    private boolean addToReportCacheAndUpload(boolean fromRetryFile) {
        if (!fromRetryFile) {
            // Holding mLogList's lock keeps a new event from being added between addAll and clear
            // and then lost.
            synchronized (mLogList) {
                // Appended after any batch left by an earlier failed upload, so index 0 always
                // holds the oldest entry, which trimming relies on.
                mReportList.addAll(mLogList);
                mLogList.clear();
            }
            eventNumCheckAndClear();
            // Written before the upload, so the batch survives on disk if the process ends
            // mid-upload.
            saveReportCacheToRetryFile();
        }
        return uploadEventLog();
    }

    /**
     * EventLog数量过多时，按比例清理最早的日志
     */
    private void eventNumCheckAndClear() {
        int evtLogMaxLogNum = ReportConfig.getInstance().getEvtLogMaxLogNum();
        int evtLogDelRatio = ReportConfig.getInstance().getEvtLogDelRatio();
        Logger.d(TAG, "eventNumCheckAndClear total size = " + mReportList.size() + ", EvtLogMaxLogNum = "
                + evtLogMaxLogNum + ", EvtLogDelRatio = " + evtLogDelRatio);
        if (mReportList.size() > evtLogMaxLogNum) {
            // 计算清理的日志数量值，saveNum为保留日志数，evtLogDelRatio为日志清理比例
            int saveNum = evtLogMaxLogNum * (100 - evtLogDelRatio) / 100;
            int clearNum = mReportList.size() - saveNum;
            // 清理日志
            List<String> subList = mReportList.subList(0, clearNum);
            subList.clear();
        }
        Logger.d(TAG, "eventNumCheckAndClear total size after check = " + mReportList.size());
    }

    private void saveReportCacheToRetryFile() {
        if (mReportList.isEmpty()) {
            return;
        }
        // Deleted and rewritten each time, so the file holds exactly the current mReportList and
        // never older appended batches.
        FileUtils.deleteFile(mRetryFilePath);
        boolean created = FileUtils.createFilePath(mRetryFilePath);
        if (!created) {
            Logger.i(TAG, "retry file create failed!");
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // The platform line separator ends each record; readRetryFileToCache splits on the
            // same separator, and empty items are skipped so they add no blank records.
            byte[] bytes = System.lineSeparator().getBytes(CHARSET_UTF_8);
            fileOutputStream = new FileOutputStream(mRetryFilePath);
            // 将mReportList写入文件中
            for (String item : mReportList) {
                if (StringUtils.isEmpty(item)) {
                    Logger.w(TAG, "item is empty!");
                    continue;
                }
                byte[] dataBytes = item.getBytes(CHARSET_UTF_8);
                fileOutputStream.write(dataBytes, 0, dataBytes.length);
                fileOutputStream.write(bytes);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            Logger.w(TAG, "write retry file failed");
        } finally {
            CloseUtils.close(fileOutputStream);
        }
    }

    private boolean uploadEventLog() {
        boolean uploadSuccess = true;
        // An empty list, or no network, returns true; with no network mReportList is kept for the
        // next report.
        if (mReportList.isEmpty()) {
            Logger.i(TAG, "ReportList is empty!");
        } else if (NetworkUtils.isNetWorkConnected(EventContextUtils.getApplicationContext())) {
            // 上报时mLogList内容已转存到mReportList中，所以只看mReportList即可
            uploadSuccess = EventConfigServer.uploadEventLogs(EventContextUtils.getApplicationContext(),
                    getCompressEventString(), mIsDesensitization, mSupportUseGpsInfo);
            Logger.i(TAG, "uploadEventLog, uploadSuccess = " + uploadSuccess + ", isCustom = " + mIsDesensitization);

            // 如果上报失败，就不清理所有日志和重传文件内容，以便于下一次上报
            if (uploadSuccess) {
                clearReportDataAndRetryFile();
            }
        } else {
            Logger.i(TAG, "NetWork is not Connected!");
        }
        return uploadSuccess;
    }

    @Nullable
    private String getCompressEventString() {
        StringBuilder buffer = new StringBuilder();
        for (String item : mReportList) {
            if (StringUtils.isEmpty(item)) {
                Logger.i(TAG, "getCompressEventString, item is empty!");
                continue;
            }
            // An oversized item is left out of the payload but stays in mReportList until a
            // successful upload clears it.
            if (item.length() > EVENT_ITEM_MAX_SIZE) {
                Logger.i(TAG, "getCompressEventString item size too large, size = " + item.length());
                continue;
            }
            buffer.append(item).append(System.lineSeparator());
        }

        return DeflaterUtils.deflaterString(buffer.toString());
    }

    private void operationRetryFile(String fileName) {
        if (!FileUtils.fileExists(fileName)) {
            Logger.i(TAG, "retry file not exist.");
            return;
        }

        // 从重传文件读取事件信息
        List<String> retryList = readRetryFileToCache(fileName);
        // Retry items go to the front of mLogList, so an upload already running cannot clear them
        // unsent, and the next report moves them into mReportList and the retry file.
        mLogList.addAll(0, retryList);
        // mLogList may also already hold new events, which this report sends along with the retry
        // items.
        if (!mLogList.isEmpty()) {
            // Forced, so it is flagged for the running thread if an upload is in progress.
            doReport(true);
        }
    }

    private List<String> readRetryFileToCache(String fileName) {
        List<String> retryList = new ArrayList<>();
        int bytesRead;
        boolean bufferOverflow = false;
        StringBuilder buffer = new StringBuilder();
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            File file = new File(fileName);
            fileInputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, CHARSET_UTF_8));
            char[] charTmp = new char[BUFF_SIZE];
            // Reads characters in chunks of BUFF_SIZE until the end of the stream.
            while ((bytesRead = bufferedReader.read(charTmp)) > 0) {
                buffer.append(new String(charTmp, 0, bytesRead));
                if (buffer.length() > MAX_BUFF_SIZE) {
                    Logger.w(TAG, "readRetryFileToCache failed, file too large!");
                    bufferOverflow = true;
                    break;
                }
            }
            // split drops trailing empty strings, but an empty file still gives one empty string,
            // which later writing and compression skip.
            String[] retryArray = buffer.toString().split(System.lineSeparator());
            if (retryArray.length > 0) {
                Collections.addAll(retryList, retryArray);
                if (bufferOverflow) {
                    // After an overflow the last piece may be a line cut off mid-record, so it is
                    // dropped.
                    retryList.remove(retryList.size() - 1);
                }
            }
        } catch (IOException e) {
            // A failure during reading returns an empty list, because items are added only after
            // the whole read finishes.
            Logger.e(TAG, "toArrayRetryFile: IOException");
        } finally {
            CloseUtils.close(fileInputStream);
            CloseUtils.close(bufferedReader);
        }

        return retryList;
    }

    private void clearReportDataAndRetryFile() {
        // 删除重传文件和清理缓存列表
        mReportList.clear();
        FileUtils.deleteFile(mRetryFilePath);
    }

    private void doClear() {
        // 清理缓存和数据文件
        mLogList.clear();
        clearReportDataAndRetryFile();
    }
}
