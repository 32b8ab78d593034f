/*
 * Gives the home page URL for tablet devices: on a pad it copies any non-empty pad URL from the
 * cached config server response into the shared browser preferences, then returns whatever URL is
 * stored there. Non-pad devices get null.
 */
package com.huawei.browser.preference;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;

public class PadHomePageManager {
    private static final String TAG = "PadHomePageManager";
    @Nullable
    private static volatile PadHomePageManager instance;

    /**
     * get pad home page singleton.
     *
     * @return PadHomePageManager instance
     */
    public static PadHomePageManager getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the lock ensures only one is created.
        if (instance == null) {
            synchronized (PadHomePageManager.class) {
                if (instance == null) {
                    instance = new PadHomePageManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public String getPadHomePage(Context context) {
        if (!DeviceUtils.isPadDevice(context)) {
            Logger.infoLog(TAG, "device is not a pad");
            return null;
        }
        Logger.infoLog(TAG, "device is a pad");
        HomePageResponse homePageCache = HomePageCache.getInstance().getCache();
        // A missing cache, body or URL leaves the stored value untouched, so the last saved pad
        // URL is still returned.
        if (homePageCache != null) {
            HomePage body = homePageCache.getBody();
            if (body != null && null != body.getPadHomePageURL()
                    && StringUtils.isNotEmpty(body.getPadHomePageURL())) {
                BrowserPreferenceManager.getInstance().setPadHomePageUrl(body.getPadHomePageURL());
            }
        }
        return BrowserPreferenceManager.getInstance().getPadHomePageUrl();
    }

}
