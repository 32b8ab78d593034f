/*
 * Implements the bookmark client by delegating to the device network manager obtained from
 * DeviceNetworkMgrFactory. The returned pair carries the bookmark JSON text and a success flag,
 * which MdmBookmarkLoader checks.
 */
package com.huawei.browser.bookmarks.mdm;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.browser.base.reflect.DeviceNetworkMgrFactory;
import com.huawei.browser.base.reflect.DeviceNetworkMgrInterface;

/**
 * 管控书签的实现类
 *
 */
public class MdmBookmarkClientImpl implements MdmBookmarkClient {
    private static final String LOG_TAG = "MdmBookmarkClient";

    @NonNull
    private final DeviceNetworkMgrInterface deviceNetworkMgr;

    public MdmBookmarkClientImpl() {
        // The manager is fetched once per instance and reused by every call.
        deviceNetworkMgr = DeviceNetworkMgrFactory.getDeviceNetworkMgr();
    }

    @NonNull
    @WorkerThread
    @Override
    public Pair<String, Boolean> getBrowserBookmarks() {
        return deviceNetworkMgr.getBrowserBookmarks(null);
    }
}
