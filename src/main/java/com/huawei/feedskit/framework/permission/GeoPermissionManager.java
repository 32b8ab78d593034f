package com.huawei.feedskit.framework.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Manager for geo permission.
 */
public class GeoPermissionManager {
    /**
     * Valid stored values are 0 to 2; isValidPermissionType checks against this range.
     */
    public static final int PERMISSION_ALLOW = 1;
    public static final int PERMISSION_BLOCK = 2;
    public static final int PERMISSION_DEFAULT = 0;
    private static final String TAG = "GeoPermissionManager";
    @Nullable
    private static volatile GeoPermissionManager instance;
    /**
     * Held in memory only. Keys match by protocol and domain, so http and https on one host are
     * separate entries.
     */
    private final Map<SiteIdentity, Integer> mPermissionMap = new HashMap<>();

    private GeoPermissionManager() {
    }

    /**
     * Get manager instance.
     *
     * @return manager
     */
    public static GeoPermissionManager getInstance() {
        // Double-checked locking; the volatile field makes the finished instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (GeoPermissionManager.class) {
                if (instance == null) {
                    instance = new GeoPermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clear manager stored data.
     */
    public void clear() {
        if (mPermissionMap != null) {
            mPermissionMap.clear();
        }
    }

    /**
     * Is permission of the url is queried.
     *
     * @param siteIdentity site identity info
     * @return true if permission of the url is queried
     */
    public boolean isPermissionQueried(@NonNull SiteIdentity siteIdentity) {
        return mPermissionMap.containsKey(siteIdentity);
    }

    /**
     * Read permission type of the site.
     *
     * @param siteIdentity site identity info
     * @return permission type
     */
    public int readSitePermission(@NonNull SiteIdentity siteIdentity) {
        if (!siteIdentity.isValidSite()) {
            Logger.w(TAG, "url is empty");
            return PERMISSION_DEFAULT;
        }

        // An unknown site reads as PERMISSION_DEFAULT, the same as a stored default;
        // isPermissionQueried tells the two apart.
        if (!mPermissionMap.containsKey(siteIdentity)) {
            return PERMISSION_DEFAULT;
        }

        Integer permission = mPermissionMap.get(siteIdentity);
        return (permission == null) ? PERMISSION_DEFAULT : permission;
    }

    /**
     * Write permission type of the site into memory.
     *
     * @param siteIdentity site identity info
     * @param perm permission type
     */
    public void writeSitePermission(@NonNull SiteIdentity siteIdentity, int perm) {
        // Sites without a known protocol and a non-empty domain are never stored.
        if (!siteIdentity.isValidSite()) {
            Logger.w(TAG, "url is empty");
            return;
        }
        if (!isValidPermissionType(perm)) {
            Logger.w(TAG, "permission type is invalid");
            return;
        }
        mPermissionMap.put(siteIdentity, perm);
    }

    /**
     * Accepts 0, 1 and 2 inclusive; PermissionStatus.PERMISSION_QUERY (3) and negative values are
     * rejected and not stored.
     */
    private boolean isValidPermissionType(int permission) {
        return permission >= PERMISSION_DEFAULT && permission <= PERMISSION_BLOCK;
    }
}
