/*
 * Holds the inventory response for one slot id and copies each new value into
 * ProductInventoryGameManager. Building the single instance hands the cached value to the manager,
 * which is all warmUp relies on. updateSlot then sets the slot and refresh interval and calls
 * update. getData asks ConfigServer for that slot's inventory and passes 204 and fresh results to
 * the manager, while 304 and an empty slot id fall back to the cached value.
 */
package com.huawei.browser.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.search.ranking.ProductInventoryGameManager;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.inventory.InventoryResponse;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.cache.SpCache;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * cache updator
 */
public class CacheWarmer extends SpCache<InventoryResponse> {
    private static final String LOG_TAG = "ProductInventoryGameCache";

    @Nullable
    private static volatile CacheWarmer instance;

    /**
     * Null until updateSlot sets it; while it is null or empty, getData returns the cache without
     * asking the server.
     */
    @Nullable
    private String slotId;

    /**
     * Double-checked locking on the volatile field, so the constructor, and its hand-off to the
     * manager, runs once.
     */
    public static CacheWarmer getInstance() {
        if (instance == null) {
            synchronized (CacheWarmer.class) {
                if (instance == null) {
                    instance = new CacheWarmer();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the instance if needed, which hands the stored list to ProductInventoryGameManager.
     */
    public static void warmUp() {
        getInstance();
    }

    private CacheWarmer() {
        // LOG_TAG is used both for logging and as the name given to the base constructor.
        super(ContextUtils.getApplicationContext(), FeedsKitExecutors.instance().networkIo(), LOG_TAG, -1, -1);
        setLastUpdated(0);
        InventoryResponse data = getCacheDirectly();
        // The manager gets the cached value before any request is made.
        ProductInventoryGameManager.getInstance().setReturnDeliveryObjList(data);
    }

    /**
     * update slot id and interval time
     *
     * @param slotId inventory slotId
     * @param interval request inventory interval time
     */
    public synchronized void updateSlot(@Nullable String slotId, long interval) {
        Logger.i(LOG_TAG, "update, slotId=" + slotId + ", interval=" + interval);
        this.slotId = slotId;
        // The interval arrives in seconds: 300 becomes 300000 ms, and the setter is only called
        // when this differs from the current value.
        long newRefreshInterval = TimeUnit.SECONDS.toMillis(interval);
        if (getRefreshInterval() != newRefreshInterval) {
            setRefreshInterval(newRefreshInterval);
        }
        // update runs on every call, even when the interval is unchanged, so a new slot id leads
        // to another update.
        update();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Nullable
    @Override
    @WorkerThread
    protected InventoryResponse getData() {
        Logger.i(LOG_TAG, "queryProductInventoryGameCache getData begin");
        // No slot id means nothing to query, so the cached response is returned as is.
        if (TextUtils.isEmpty(slotId)) {
            return getCacheDirectly();
        }
        BasicConfigServer.Response response
                = ConfigServer.requestInventory(Collections.singletonList(slotId));
        Logger.i(LOG_TAG, "queryProductInventoryGameCache Server code : " + response.getCode());
        // 204: the manager gets an empty response object in place of its previous value, and that
        // empty object is returned.
        if (response.getCode() == 204) {
            Logger.i(LOG_TAG, "queryProductInventoryGameCache Server code : 204");
            InventoryResponse responseObj = new InventoryResponse();
            ProductInventoryGameManager.getInstance().setReturnDeliveryObjList(responseObj);
            return responseObj;
        } else if (response.getCode() == 304) {
            Logger.i(LOG_TAG, "queryProductInventoryGameCache Server code : 304");
            return getCacheDirectly();
        } else {
            InventoryResponse responseObj = (InventoryResponse) response.getObj();
            // A null body returns null and leaves the manager untouched.
            if (responseObj == null) {
                Logger.e(LOG_TAG, "queryProductInventoryGameCache Server error : obj is null");
                return null;
            } else {
                ProductInventoryGameManager.getInstance().setReturnDeliveryObjList(responseObj);
                return responseObj;
            }
        }
    }

    @Override
    protected Class<InventoryResponse> getDataType() {
        return InventoryResponse.class;
    }

}
