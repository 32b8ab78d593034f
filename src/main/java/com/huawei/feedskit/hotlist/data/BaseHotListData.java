/*
 * Turns a server hot-list response into stored records and reads them back as ZalneLix items, with
 * U as the response item type and T as the database record type chosen by a subclass.
 * processResponse checks validity, maps each U to a T through getToRecordFunction, saves the
 * records for the source, then reads them back sorted through getToZalneLixFunction. Per-source
 * last-modify times live in the preference manager as one JSON map from source to time, which the
 * getter and setter read whole.
 */
package com.huawei.feedskit.hotlist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.hotlist.HotListInfo;
import com.huawei.feedskit.hotlist.preference.HotListPreferenceManager;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListDatabase;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热榜数据获取基类
 *
 */
public abstract class BaseHotListData<U, T> implements HotListData<T> {
    private static final String TAG = "BaseHotListData";

    @NonNull
    private HotListPreferenceManager mPreferenceManager;

    protected BaseHotListData(@NonNull HotListPreferenceManager preferenceManager) {
        mPreferenceManager = preferenceManager;
    }

    /**
     * Returns null when nothing has been stored yet, so callers treat a null map as "no times
     * recorded" rather than as an error.
     */
    @Nullable
    private Map<Integer, Long> getLastModifyTimeMap() {
        String json = mPreferenceManager.getLastModifyTimeMap();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.instance().fromJson(json, new LastModifyTimeTypeToken().getType());
    }

    /**
     * The subclass keeps the generic type Map<Integer, Long> at runtime, so Gson parses keys and
     * values into those types instead of a raw map.
     */
    private static class LastModifyTimeTypeToken extends TypeToken<Map<Integer, Long>> {}

    @Override
    @WorkerThread
    public void clearData(int source) {
        getHotListDatabase().deleteBySource(source);
    }

    @Override
    public long getHotListModifyTime(int source) {
        Map<Integer, Long> map = getLastModifyTimeMap();
        // A missing map reads as 0 for every source.
        if (map == null) {
            return 0;
        }
        return SafeUnbox.unbox(map.get(source));
    }

    @NonNull
    public HotListPreferenceManager getHotListPreferenceManager() {
        return mPreferenceManager;
    }

    /**
     * 获取HotListDatabase
     *
     * @return HotListDatabase
     */
    @NonNull
    protected abstract HotListDatabase<T> getHotListDatabase();

    @Override
    @WorkerThread
    public List<ZalneLix> getHotListWithSortAndLimit(int source, int limitNum) {
        // Asks the database for limitNum + 1 rows, so the result can hold one more item than
        // limitNum; with limitNum 10, up to 11 records are read and mapped.
        List<T> records = getHotListDatabase().getDataWithSortAndLimit(source, limitNum + 1);
        List<ZalneLix> hotEvents = FuncUtil.map(records, getToZalneLixFunction());
        Logger.i(TAG, "records size: " + records.size() + ", hotEvents size: " + hotEvents.size()
                + ", source = " + source);
        return hotEvents;
    }

    @Override
    @Nullable
    @WorkerThread
    public List<ZalneLix> processResponse(@NonNull final HotListInfo hotListInfo, int limitNum, int cloudSource, @Nullable WidgetHotListCallback widgetHotListCallback) {
        // Invalid data wipes the stored rows for this source, and only the SOURCE_FROM_HW source
        // also passes null to the widget callback.
        if (!isDataValid(hotListInfo)) {
            Logger.i(TAG, "data is invalid.");
            clearData(cloudSource);
            if (widgetHotListCallback != null && cloudSource == SOURCE_FROM_HW) {
                widgetHotListCallback.onReceivedHotList(null);
            }
            return null;
        }
        List<U> docList = getRspDataList(hotListInfo);
        // Unlike the invalid case, a null list returns without clearing the rows already stored
        // for the source.
        if (docList == null) {
            Logger.e(TAG, "docList is null");
            return null;
        }
        List<T> records = FuncUtil.map(docList,
            getToRecordFunction(cloudSource, hotListInfo.getTrafficTraceInfo()));
        Logger.i(TAG, "docList size: " + docList.size()
            + ", recordList size: " + records.size());
        // Saving comes before the read-back, so the returned list reflects what the database now
        // holds for the source, sorted and limited, not the raw response order.
        saveData(cloudSource, records);
        return getHotListWithSortAndLimit(cloudSource, limitNum);
    }

    /**
     * 判断数据是否合法
     *
     * @param hotListInfo hotListInfo
     * @return 数据是否合法
     */
    protected abstract boolean isDataValid(HotListInfo hotListInfo);

    /**
     * get rsp data list
     *
     * @param hotListInfo hotListInfo
     * @return rsp data list
     */
    @Nullable
    protected abstract List<U> getRspDataList(final HotListInfo hotListInfo);

    /**
     * 获取ToRecordFunction
     *
     * @param cloudSource cloudSource
     * @param trafficTraceInfo trafficTraceInfo
     * @return ToRecordFunction
     */
    protected abstract Function<U, T> getToRecordFunction(int cloudSource, @Nullable String trafficTraceInfo);

    /**
     * 获取ToZalneLixFunction
     *
     * @return ToZalneLixFunction
     */
    protected abstract Function<T, ZalneLix> getToZalneLixFunction();

    @Override
    @WorkerThread
    public void saveData(int source, List<T> results) {
        getHotListDatabase().saveData(source, results);
    }

    @Override
    public void setHotListModifyTime(long modifyTime, int source) {
        // Read-modify-write of the whole map: the entry for this source is replaced, entries for
        // other sources are kept, and the map is written back as JSON.
        Map<Integer, Long> map = getLastModifyTimeMap();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(source, modifyTime);
        getHotListPreferenceManager().setLastModifyTimeMap(GsonUtils.instance().toJson(map));
    }
}
