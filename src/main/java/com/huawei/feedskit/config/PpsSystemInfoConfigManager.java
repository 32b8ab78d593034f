/*
 * Holds a parsed system-info config from the self-config cache that maps host names to the lists
 * of abilities each host may use, such as reading the phone number or the location. update() loads
 * it on construction and can be called again to reload it. whetherInWhiteList takes a URL,
 * extracts its host and grants the ability only when that host's list names it.
 */
package com.huawei.feedskit.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.ppsconfig.PpsSystemInfoConfig;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * PPS System Info Config Manager
 */
public class PpsSystemInfoConfigManager {

    /**
     * 获取电话号码能力
     */
    public static final String GET_PHONE_NUMBER_ABILITY = "getPhoneNumber";

    /**
     * 获取地理位置能力
     */
    public static final String GET_GEOLOCATION_ABILITY = "getGeolocation";

    /**
     * Config PPS_SYSTEM_INFO_CONFIG String
     */
    public static final String PPS_SYSTEM_INFO_CONFIG = "PPSSystemInfoConfig";

    private static final String TAG = "PpsSystemInfoConfigManager";

    /**
     * Shared empty config used whenever the cached JSON does not parse, so a failed parse does not
     * leave the field null.
     */
    private static final PpsSystemInfoConfig DEFAULT_CONFIG = new PpsSystemInfoConfig();

    private static volatile PpsSystemInfoConfigManager instance;

    private PpsSystemInfoConfig mConfig;

    /**
     * 获取PpsSystemInfoConfigManager实例
     *
     * @return PpsSystemInfoConfigManager实例
     */
    public static PpsSystemInfoConfigManager getInstance() {
        if (instance == null) {
            synchronized (PpsSystemInfoConfigManager.class) {
                if (instance == null) {
                    instance = new PpsSystemInfoConfigManager();
                }
            }
        }
        return instance;
    }

    public final void update() {
        String json = InfoFlowSelfCfgCache.instance().getValue(PPS_SYSTEM_INFO_CONFIG);
        // A null result from Gson, for example for missing JSON, falls back to the shared default
        // instead of keeping the old config.
        mConfig =
                Optional.ofNullable(GsonUtils.instance().fromJson(json, PpsSystemInfoConfig.class))
                        .orElse(DEFAULT_CONFIG);
    }

    /**
     * 判断该域名是否在白名单中
     *
     * @param url     URL
     * @param ability 能力
     * @return 是否在白名单中
     */
    public boolean whetherInWhiteList(@NonNull final String url, @NonNull final String ability) {
        if (mConfig == null) {
            Logger.i(TAG, "mConfig is null");
            return false;
        }
        Map<String, List<String>> map = mConfig.getWhiteListMap();
        // Only the host part is matched, so URLs with different paths on the same host share one
        // entry.
        String domain = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(domain)) {
            Logger.w(TAG, "this domain is null");
            return false;
        }
        // A host with no entry or an empty list is denied; the ability must match an entry
        // exactly, since List.contains uses equals.
        List<String> list = map.get(domain);
        return list != null && !ArrayUtils.isEmpty(list) && list.contains(ability);
    }

    private PpsSystemInfoConfigManager() {
        update();
    }
}
