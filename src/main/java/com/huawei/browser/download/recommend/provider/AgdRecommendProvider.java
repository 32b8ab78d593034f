/*
 * Singleton access layer over the DAO for AgdRecommendAppInfo records in BrowserDatabase. Write
 * methods submit their DAO call to the shared database executor and return at once, with no
 * completion signal. Reads come in three forms: a Promise on the same executor, a callback form
 * that unwraps that Promise, and synchronous getByRequestId and getAll that run on the caller's
 * thread. Private helpers hold the DAO calls that the async methods submit.
 */
package com.huawei.browser.download.recommend.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.AgdRecommendAppInfoDao;
import com.huawei.browser.database.entities.AgdRecommendAppInfo;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;

import java.util.ArrayList;
import java.util.List;

public class AgdRecommendProvider {
    private static final String TAG = "AgdRecommendProvider";
    /**
     * Created eagerly when the class loads, which also fetches the DAO from BrowserDatabase at
     * that moment.
     */
    private static final AgdRecommendProvider INSTANCE = new AgdRecommendProvider();

    private AgdRecommendAppInfoDao appInfoDao;

    private AgdRecommendProvider() {
        appInfoDao = BrowserDatabase.instance().agdRecommendAppInfoDao();
    }

    public static AgdRecommendProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The lambda in addAsync returns this value, making it a Callable, so the checked Exception is
     * permitted there.
     */
    private Long add(AgdRecommendAppInfo agdRecommendAppInfo) throws Exception {
        return appInfoDao.add(agdRecommendAppInfo);
    }

    private void deleteAllInternal() {
        appInfoDao.deleteAll();
    }

    private void deleteByRequestId(String requestId) {
        // Null or empty ids return without touching the database.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        appInfoDao.deleteByRequestId(requestId);
    }

    /**
     * Looks up each non-empty id and deletes all rows found in one DAO call. For example, ["a",
     * "", "b"] with only "a" stored deletes just that row. When nothing matches, delete still runs
     * with an empty list.
     */
    private void deleteByRequestIds(List<String> requestIdList) {
        if (ListUtil.isEmpty(requestIdList)) {
            return;
        }
        List<AgdRecommendAppInfo> deleteList = new ArrayList<>();
        for (String requestId : requestIdList) {
            if (StringUtils.isEmpty(requestId)) {
                continue;
            }
            AgdRecommendAppInfo agdRecommendAppInfo = appInfoDao.getByRequestId(requestId);
            if (agdRecommendAppInfo != null) {
                deleteList.add(agdRecommendAppInfo);
            }
        }
        appInfoDao.delete(deleteList);
    }

    private AgdRecommendAppInfo getByRequestIdInternal(String requestId) throws Exception {
        return appInfoDao.getByRequestId(requestId);
    }

    /**
     * Both a missing Result and a null value reach the callback as null, so every callback must
     * accept null.
     */
    private static void dispatchResult(
            Action1<AgdRecommendAppInfo> callback,
            Promise.Result<AgdRecommendAppInfo> result) {
        if (result == null || result.getResult() == null) {
            Logger.errorLog(TAG, "result is null");
            callback.call(null);
        } else {
            callback.call(result.getResult());
        }
    }

    private void updateInternal(AgdRecommendAppInfo agdRecommendAppInfo) {
        appInfoDao.update(agdRecommendAppInfo);
    }

    private void updateAllInternal(List agdRecommendAppInfoList) {
        appInfoDao.update(agdRecommendAppInfoList);
    }

    private void updateStateInternal(String requestId, int updateState) {
        appInfoDao.updateState(requestId, updateState);
    }

    /**
     * query AgdRecommendAppInfo by request id.
     *
     * @param requestId request id
     * @param agdRecommendAppInfoCallback get data callback
     */
    public void queryByRequestId(
            @NonNull String requestId,
            @NonNull Action1<AgdRecommendAppInfo> agdRecommendAppInfoCallback) {
        // The callback receives the row for requestId, or null when none exists or the result is
        // empty.
        getByRequestIdPromise(requestId)
                .thenAccept(
                        result ->
                                AgdRecommendProvider.dispatchResult(
                                        agdRecommendAppInfoCallback, result));
    }

    public void updateAsync(final AgdRecommendAppInfo agdRecommendAppInfo) {
        Logger.infoLog(TAG, "update begin");
        // The entity passes to the executor as given; updates made to it before the task runs are
        // included.
        AppExecutors.getInstance().getDb().submit(() -> updateInternal(agdRecommendAppInfo));
    }

    public void updateAllAsync(@Nullable List<AgdRecommendAppInfo> agdRecommendAppInfoList) {
        // Null or empty lists return before anything is queued.
        if (agdRecommendAppInfoList == null || ListUtil.isEmpty(agdRecommendAppInfoList)) {
            Logger.infoLog(TAG, "agdRecommendAppInfoList is null");
            return;
        }
        AppExecutors.getInstance()
                .getDb()
                .submit(() -> updateAllInternal(agdRecommendAppInfoList));
    }

    /**
     * No validation here; requestId and updateState go straight to the DAO on the database
     * executor.
     */
    public void updateStateAsync(String requestId, int updateState) {
        AppExecutors.getInstance()
                .getDb()
                .submit(() -> updateStateInternal(requestId, updateState));
    }

    public void addAsync(final AgdRecommendAppInfo agdRecommendAppInfo) {
        Logger.infoLog(TAG, "add begin");
        // The returned row id is discarded by the executor; callers have no way to learn it.
        AppExecutors.getInstance().getDb().submit(() -> add(agdRecommendAppInfo));
    }

    public void deleteAllAsync() {
        Logger.infoLog(TAG, "deleteAll begin");
        AppExecutors.getInstance().getDb().submit(this::deleteAllInternal);
    }

    public void deleteByRequestIdAsync(String requestId) {
        Logger.infoLog(TAG, "deleteByRequestId begin");
        AppExecutors.getInstance().getDb().submit(() -> deleteByRequestId(requestId));
    }

    public void deleteByRequestIdsAsync(List<String> requestIdList) {
        Logger.infoLog(TAG, "deleteByRequestIdList begin");
        // The id list is read later on the database thread, so changes to it after this call can
        // affect what gets deleted.
        AppExecutors.getInstance().getDb().submit(() -> deleteByRequestIds(requestIdList));
    }

    /**
     * query data by request id async, return Promise.
     *
     * @param requestId request id
     * @return Promise
     */
    public Promise<AgdRecommendAppInfo> getByRequestIdPromise(@NonNull String requestId) {
        Logger.infoLog(TAG, "getByRequestId begin");
        // The DAO query runs on the database executor; the Promise value is null when no row
        // matches.
        return AppExecutors.getInstance().getDb().promise(() -> getByRequestIdInternal(requestId));
    }

    /**
     * query data by request id, return AgdRecommendAppInfo.
     *
     * @param requestId request id
     * @return AgdRecommendAppInfo
     */
    public AgdRecommendAppInfo getByRequestId(@NonNull String requestId) {
        Logger.infoLog(TAG, "getByRequestId begin");
        // Queries on the caller's thread, unlike getByRequestIdPromise, so it blocks until the DAO
        // returns.
        return appInfoDao.getByRequestId(requestId);
    }

    /**
     * Annotated to run off the main thread because it reads every stored row synchronously.
     */
    @WorkerThread
    public List<AgdRecommendAppInfo> getAll() {
        return appInfoDao.getAllAgdRecommendAppInfo();
    }
}
