/*
 * Caches the inventory response for one fixed slot through the SpCache base class, fetching it
 * from the config server on the network I/O executor. The constructor and each successful fetch
 * hand the current response to ProductInventoryManager, so the manager sees the same data as the
 * cache. getData maps status 204 to an empty response and 304 to the stored copy. Any other status
 * casts the server object, and a missing object yields null.
 */
package com.huawei.feedskit.data.cache;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.inventory.InventoryResponse;
import com.huawei.feedskit.redpacket.ProductInventoryManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.cache.SpCache;

import java.util.Collections;

/**
 * Gets inventory information.
 */
public class ProductInventoryRedPacketCache extends SpCache<InventoryResponse> {
    private static final String TAG = "ProductInventoryRedPacketCache";

    /**
     * Every inventory request asks for this one slot only, wrapped in a single-element list.
     */
    private static final String INVENTORY_SLOT_ID = "010509000a";

    /**
     * Volatile so the double-checked locking in instance() publishes a fully constructed object to
     * other threads.
     */
    @Nullable
    private static volatile ProductInventoryRedPacketCache instance;

    private ProductInventoryRedPacketCache() {
        super(ContextUtils.getApplicationContext(),
                FeedsKitExecutors.instance().networkIo(), "ProductInventoryCache_NewsFeed", -1L, -1L);
        // Seeds the manager with whatever the cache already holds, before any fetch completes.
        ProductInventoryManager.getInstance().setReturnDeliveryObjList(getCacheDirectly());
    }

    public static ProductInventoryRedPacketCache instance() {
        // Double-checked locking: the unsynchronized read skips the lock once the instance exists,
        // and the second check stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (ProductInventoryRedPacketCache.class) {
                if (instance == null) {
                    instance = new ProductInventoryRedPacketCache();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getName() {
        // The name comes from the data type, so it is always "InventoryResponse".
        return getDataType().getSimpleName();
    }

    @WorkerThread
    @Nullable
    @Override
    protected InventoryResponse getData() {
        Logger.i(TAG, "ProductInventoryRedPacketCache getData begin");
        BasicConfigServer.Response serverResponse =
                ConfigServer.requestInventory(Collections.singletonList(INVENTORY_SLOT_ID));
        Logger.i(TAG, "queryProductInventoryRedPacketCache Server code : " + serverResponse.getCode());
        // 204 returns a new empty response rather than null, and the manager is not updated on
        // this path.
        if (serverResponse.getCode() == 204) {
            Logger.e(TAG, "queryProductInventoryRedPacketCache Server code : 204");
            return new InventoryResponse();
        } else if (serverResponse.getCode() == 304) {
            Logger.e(TAG, "queryProductInventoryRedPacketCache Server code : 304");
            return getCacheDirectly();
        } else {
            InventoryResponse inventoryResponse = (InventoryResponse) serverResponse.getObj();
            // A null object returns null, and the manager keeps whatever it was last given.
            if (inventoryResponse == null) {
                Logger.e(TAG, "queryProductInventoryRedPacketCache Server error : obj is null");
                return null;
            }
            // The manager is updated only when the server actually returned a response object.
            ProductInventoryManager.getInstance().setReturnDeliveryObjList(inventoryResponse);
            return inventoryResponse;
        }
    }

    @Override
    protected Class<InventoryResponse> getDataType() {
        return InventoryResponse.class;
    }
}
