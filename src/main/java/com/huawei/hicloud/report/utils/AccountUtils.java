/*
 * Hands out device and user identifiers for event reports. Each identifier has a static in-memory
 * cache in front of BasePreferenceManager storage. The UDID is fetched from ApInterface and stored
 * with a timestamp. clearUdidIfExpires blanks it after a day, so the next getPersistentUdid call
 * fetches it again. The persistent UUID is generated once, stored, and then reused. getUDIDAndType
 * picks between the two. Every method except getUDIDAndType locks the class, and getUDIDAndType
 * reaches the cache only through those locked methods.
 */
package com.huawei.hicloud.report.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.preferences.BasePreferenceManager;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.UDIDItem;
import com.huawei.hicloud.system.ApInterface;

public class AccountUtils {
    private static final String TAG = "AccountUtils";
    /**
     * 设备UDID有效时间，有效期1天，单位毫秒
     */
    private static final long MIN_INTERVAL_UDID = 1000 * 60 * 60 * 24;
    /**
     * guest UUID
     */
    @Nullable
    private static String sGuestUserName;
    /**
     * 永久性UUID
     */
    @Nullable
    private static String sPersistentUUID;
    /**
     * 永久性UDID,有效时间一天
     */
    @Nullable
    private static String sPersistentUdid;

    /**
     * 清理UDID标识
     */
    public static synchronized void clearUdidIfExpires(Context context) {
        Logger.i(TAG, "clearUdid");
        if (context == null) {
            Logger.e(TAG, "null context");
            return;
        }
        long preUdidTime = BasePreferenceManager.getInstance(context).getPersistentUdidTime();
        long curTime = System.currentTimeMillis();
        // Math.abs also treats a clock that moved back more than a day as expired. Example: stored
        // at T and now T + 23h gives 82,800,000, which is under the limit, so the method returns
        // early.
        boolean timeExpires = Math.abs(curTime - preUdidTime) >= MIN_INTERVAL_UDID;
        if (!timeExpires) {
            // 最小有效期没过，忽略
            Logger.w(TAG, "the interval does not meet the requirement");
            return;
        }
        // Writing "" instead of null still makes getPersistentUdid skip the memory cache, because
        // its check rejects empty strings. The stored timestamp is left as is; it is refreshed
        // only when a new UDID is fetched.
        sPersistentUdid = "";
        BasePreferenceManager.getInstance(context).setPersistentUdid(sPersistentUdid);
    }

    /**
     * 获取guest UUID
     */
    public static synchronized String getGuestUserName() {
        // The guest name is never persisted, so each process gets a fresh UUID on its first call.
        if (sGuestUserName == null || StringUtils.isEmpty(sGuestUserName)) {
            // generate new guestname
            sGuestUserName = StringUtils.generateUUID();
        }
        return sGuestUserName;
    }

    /**
     * 获取一个永久的UUID
     */
    public static synchronized String getPersistentUUID(Context context) {
        // Lookup order is memory, then preferences, then a new UUID that is saved right away.
        // Later calls, even in a new process, get the same value.
        if (sPersistentUUID == null || StringUtils.isEmpty(sPersistentUUID)) {
            // get from preference
            sPersistentUUID = BasePreferenceManager.getInstance(context).getPersistentUUID();
            if (StringUtils.isEmpty(sPersistentUUID)) {
                // generate new suid
                sPersistentUUID = StringUtils.generateUUID();
                BasePreferenceManager.getInstance(context).setPersistentUUID(sPersistentUUID);
            }
        }
        return sPersistentUUID;
    }

    /**
     * 获取 永久的UDID
     */
    @Nullable
    public static synchronized String getPersistentUdid(Context context) {
        //获取内存缓存
        if (sPersistentUdid != null && !StringUtils.isEmpty(sPersistentUdid)) {
            return sPersistentUdid;
        }
        //获取磁盘缓存
        sPersistentUdid = BasePreferenceManager.getInstance(context).getPersistentUdid();
        if (sPersistentUdid != null && !StringUtils.isEmpty(sPersistentUdid)) {
            return sPersistentUdid;
        }

        //如果内存和磁盘都没缓存，从方法获取
        Logger.i(TAG, "apInterface getUdid");
        sPersistentUdid = ApInterface.getInterf().getUdid();
        // A null from ApInterface is neither stored nor timestamped, and null is returned. Callers
        // such as getUDIDAndType must handle that case.
        if (sPersistentUdid != null) {
            BasePreferenceManager.getInstance(context).setPersistentUdid(sPersistentUdid);
            BasePreferenceManager.getInstance(context).setPersistentUdidTime(System.currentTimeMillis());
        }

        return sPersistentUdid;
    }

    /**
     * Returns an identifier plus a type code. The UDID gets 0. The generated UUID gets 2: in trial
     * mode it is used without trying the UDID, and otherwise when the UDID is null or empty. A
     * null context gives an empty identifier with type 0.
     */
    public static UDIDItem getUDIDAndType(@Nullable Context context) {
        if (context == null) {
            return new UDIDItem("", 0);
        }
        if (ReportConfig.getInstance().isTrial()) {
            return new UDIDItem(getPersistentUUID(context), 2);
        }

        String udid = AccountUtils.getPersistentUdid(context);
        if (!TextUtils.isEmpty(udid)) {
            return new UDIDItem(udid, 0);
        }
        return new UDIDItem(AccountUtils.getPersistentUUID(context), 2);
    }
}
