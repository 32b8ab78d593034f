/*
 * Singleton that holds the latest inventory delivery objects and derives game-ranking creative
 * data from them. setReturnDeliveryObjList replaces the stored list, computes the sub-creative
 * list at once and posts that list to the registered listeners on the UI thread. Most getters scan
 * the first delivery object whose creative list is non-null, and within it the first creative
 * whose delivery-object type equals DELIVERY_OBJ_TYPE. Missing data gives an empty string, data
 * type 0 or a null list. Only the listener set is guarded by a lock; the stored list is not.
 */
package com.huawei.browser.search.ranking;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.InventoryResponse;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.ReturnDeliveryObj;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * ProductInventoryGameManager，用于管理广告数据
 */
public class ProductInventoryGameManager {
    private static final String TAG = "ProductInventoryGameManager";

    /**
     * isGameCreative compares each creative's delivery-object type against this value with
     * TextUtils.equals.
     */
    private static final String DELIVERY_OBJ_TYPE = "18";

    private static final ProductInventoryGameManager INSTANCE = new ProductInventoryGameManager();

    /**
     * Replaced as a whole on every non-null response and null until the first one. Each getter
     * rescans it on every call.
     */
    @Nullable
    private List<ReturnDeliveryObj> returnDeliveryObjList;

    @NonNull
    private final Set<DataChangeListener> listeners = new HashSet<>();

    /**
     * 添加数据变化监听器，注意，使用完监听器记得调用 {@link #removeDataChangeListener(DataChangeListener)} 方法收回监听器
     *
     * @param listener 待添加的监听器
     */
    public void addDataChangeListener(@NonNull DataChangeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * 收回数据变化监听器
     *
     * @param listener 待收回的监听器
     */
    public void removeDataChangeListener(@Nullable DataChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public interface DataChangeListener {
        /**
         * 数据发生变化回调
         *
         * @param data 变化后的数据
         */
        void onChange(@Nullable List<ProductCreative> data);
    }

    public static ProductInventoryGameManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置广告响应数据，并在UI线程通知监听器
     *
     * @param response InventoryResponse
     */
    public void setReturnDeliveryObjList(@Nullable InventoryResponse response) {
        Logger.i(TAG, "setReturnDeliveryObjList");
        // A null response keeps the previous list and notifies nobody.
        if (response == null) {
            Logger.i(TAG, "response is null");
            return;
        }
        this.returnDeliveryObjList = response.getReturnDeliveryObjList();
        // The list is computed here, before posting, so listeners get the data from this response
        // even if another response replaces the field before the UI thread runs.
        notifyListenersOnUiThread(getSubProductCreativeList());
    }

    /**
     * 游戏排行榜频道使用，获取广告数据类型
     *
     * @return 5:小图游戏app形式，其余情况都会返回0
     */
    public int getDataType() {
        // Traces: a game creative with data type 5 gives 5. A data type of 3 fails the filter, so
        // the result is 0 and a log line is written. A null data type empties the Optional and
        // also gives 0, as does a missing game creative.
        return findCreativeData()
                .map(CreativeData::getDataType)
                .filter(ProductInventoryGameManager::isGameDataType)
                .orElseGet(ProductInventoryGameManager::defaultDataType);
    }

    /**
     * 获取广告包ID
     *
     * @return 广告包ID
     */
    @Nullable
    public String getDeliveryObjId() {
        // Returns an empty string when there is no game creative or its id is null.
        return findFirstCreative().map(ProductCreative::getDeliveryObjId).orElse("");
    }

    /**
     * 获取广告包Ud
     *
     * @return 广告包Ud
     */
    @Nullable
    public String getDeliveryObjUd() {
        return findFirstCreative().map(ProductCreative::getDeliveryObjUd).orElse("");
    }

    /**
     * 获取广告位ID
     *
     * @return 广告位ID
     */
    @Nullable
    public String getSlotId() {
        // Takes the slot id from the first delivery object with a non-null creative list without
        // checking for a game creative. The slot can therefore belong to an object whose creatives
        // the other getters would all reject.
        return Optional.ofNullable(returnDeliveryObjList)
                .flatMap(ProductInventoryGameManager::findFirstWithProductCreatives)
                .map(ReturnDeliveryObj::getSlotId)
                .orElse("");
    }

    /**
     * 游戏排行榜频道使用，获取子广告列表，数据类型不为5时返回null
     *
     * @return 游戏排行榜ProductCreative
     */
    @Nullable
    public List<ProductCreative> getSubProductCreativeList() {
        // Only data type 5 yields a list. getDataType and findCreativeData each rescan the stored
        // list.
        if (getDataType() != 5) {
            Logger.w(TAG, "data type is not valid");
            return null;
        }
        return findCreativeData().map(CreativeData::getSubProductCreativeList).orElse(null);
    }

    private static void dispatchChange(List data, DataChangeListener listener) {
        listener.onChange(data);
    }

    private void notifyListenersOnUiThread(@Nullable List<ProductCreative> data) {
        // Posts the dispatch to the UI thread through ThreadUtils, so listeners may run after this
        // method returns.
        ThreadUtils.runOnUiThread(
                () -> {
                    notifyListeners(data);
                });
    }

    private Optional<CreativeData> findCreativeData() {
        return findFirstCreative().map(ProductCreative::getCreativeData);
    }

    private static boolean isGameDataType(Integer dataType) {
        return dataType.intValue() == 5;
    }

    private static Integer defaultDataType() {
        Logger.i(TAG, "value dataType not found, return default");
        return 0;
    }

    private static boolean hasProductCreativeList(ReturnDeliveryObj d) {
        return d.getProductCreativeList() != null;
    }

    private static Optional<ReturnDeliveryObj> findFirstDeliveryObjWithCreatives(
            List<ReturnDeliveryObj> returnDeliveryObjList) {
        return returnDeliveryObjList.stream()
                .filter(ProductInventoryGameManager::hasProductCreativeList)
                .findFirst();
    }

    private static boolean isGameCreative(ProductCreative c) {
        return TextUtils.equals(c.getDeliveryObjType(), DELIVERY_OBJ_TYPE);
    }

    /**
     * Only the first delivery object with a non-null list is searched, and later objects are
     * ignored even if they hold game creatives. Example: objects [A with a null list, B with
     * creatives of type "3" and DELIVERY_OBJ_TYPE] select B, and the result is its second
     * creative.
     */
    private Optional<ProductCreative> findFirstCreative() {
        return Optional.ofNullable(returnDeliveryObjList)
                .flatMap(ProductInventoryGameManager::findFirstDeliveryObjWithCreatives)
                .map(ReturnDeliveryObj::getProductCreativeList)
                .orElse(Collections.emptyList())
                .stream()
                .filter(ProductInventoryGameManager::isGameCreative)
                .findFirst();
    }

    private static boolean hasProductCreatives(ReturnDeliveryObj d) {
        return d.getProductCreativeList() != null;
    }

    private static Optional<ReturnDeliveryObj> findFirstWithProductCreatives(
            List<ReturnDeliveryObj> returnDeliveryObjList) {
        return returnDeliveryObjList.stream()
                .filter(ProductInventoryGameManager::hasProductCreatives)
                .findFirst();
    }

    /**
     * Iterates under the set's lock so concurrent add or remove calls wait until dispatch
     * finishes. A listener that adds or removes listeners inside onChange would change the HashSet
     * during forEach and cause a ConcurrentModificationException.
     */
    private void notifyListeners(List data) {
        synchronized (listeners) {
            listeners.forEach(listener -> dispatchChange(data, listener));
        }
    }
}
