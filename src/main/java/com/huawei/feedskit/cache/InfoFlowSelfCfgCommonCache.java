/*
 * Keeps server-delivered name/value settings in a lazily created singleton. The settings are
 * persisted as JSON in preferences and rebuilt into an in-memory map when the singleton is built
 * and on each init call. The typed getters read single keys from that map, covering canary grey,
 * skeleton removal, the TCF switch, the card display mode and the local channel location. The
 * location config and the client card display mode are derived values, recomputed after each
 * rebuild. getAllFeedCfg works from the persisted response instead of the map and writes the
 * current client card display mode into it.
 */
package com.huawei.feedskit.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.LocalChannelLocationConfig;
import com.huawei.feedskit.data.model.InfoFlowSelfCfgItem;
import com.huawei.feedskit.data.model.InfoFlowSelfCfgResponse;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InfoFlowSelfCfgCommonCache {

    /**
     * 广告合规样式
     */
    public static final int APP_DOWNLOAD_COMPLIANCE_STYLE_NEW = 1;

    /**
     * whitelist key
     */
    public static final String WHITELIST_KEY = "FeedsJSSDKDomainWhitelist";

    /**
     * app下载合规白名单
     */
    public static final String APP_REDIRECT_WHITELIST_KEY = "AutomaticRedirectionWhitelistConfiguration";

    /**
     * 底层lp私域链接
     */
    public static final String PRIVATE_WHITELIST_KEY = "FeedsPrivateDomainWhiteList";

    /**
     * 卡片点击区域：卡片
     */
    public static final int CLICK_BUTTON_AREA = 0;

    /**
     * 卡片点击区域：hot区域非图片位置
     */
    public static final int CLICK_BUTTON_HOT_AREA = 1;

    /**
     * 卡片点击区域：hot区域图片位置
     */
    public static final int CLICK_IMAGE_HOT_AREA = 2;

    private static final String CANARY_GERY_INFO = "CanaryGreyInfo";

    /**
     * RemoveSkeletonEvent
     */
    private static final String REMOVE_SKELETON_EVENT = "RemoveSkeletonEvent";

    private static final int REMOVE_SKELETON_ON_FCP = 1;

    /**
     * 是否启用tcf协议流程开关 1：支持 其他都不支持
     */
    private static final String TCF_FUC_SWITCH = "TcfFucSwitch";
    private static final String SUPPORT_TCF_FUNC = "1";
    private static final String DEFAULT_TCF_SWITCH = SUPPORT_TCF_FUNC;

    /**
     * 本地频道地理位置配置
     */
    private static final String LOCAL_CHANNEL_LOCATION_CONFIG_KEY = "LocalChannelLocationConfig";
    private static final String TAG = "InfoFlowSelfCfgCommonCache";

    /**
     * 弹窗选择后按钮
     */
    public static final int CLICK_DOWNLOAD_DIALOG_CANCEL = 98;
    public static final int CLICK_DOWNLOAD_DIALOG_SUBMIT = 99;
    private static final String CARD_DISPLAY_MODE = "CardDisplayMode";

    private static final String CARD_DISPLAY_MODE_CLIENT = "CardDisplayModeClient";

    private static final String CARD_DISPLAY_MODE_DEFAULT = "0";

    /**
     * loadConfigMap replaces the whole map instead of changing it, and volatile lets readers on
     * other threads see the newest map.
     */
    public volatile Map<String, String> mMapBody = new ConcurrentHashMap<>();

    /**
     * Stays null until updateCardDisplayMode runs, which does not happen at construction when no
     * usable config is persisted.
     */
    @Nullable
    private String clientCardDisplayMode;

    @Nullable
    private volatile static InfoFlowSelfCfgCommonCache instance;

    /**
     * It is only overwritten when the key holds a non-empty value, so a new response without the
     * key keeps the earlier config.
     */
    @Nullable
    private LocalChannelLocationConfig localChannelLocationConfig;

    private InfoFlowSelfCfgCommonCache() {
        // Reading the persisted JSON here means settings from a previous run are available before
        // any new response arrives.
        loadConfigMap(getCache());
    }

    private InfoFlowSelfCfgResponse getCache() {
        String responseStr = NewsFeedPreferenceManager.getInstance().getInfoFlowSelfCfg();
        return GsonUtils.instance().fromJson(responseStr, InfoFlowSelfCfgResponse.class);
    }

    @Nullable
    private String getValueOrDefault(final String key, @Nullable final String defaultValue) {
        Logger.d(TAG, "getValueOrDefault: " + key);

        if (mMapBody != null) {
            // getOrDefault falls back only when the key is absent. Stored values are never null
            // because loadConfigMap skips null values.
            return mMapBody.getOrDefault(key, defaultValue);
        }
        Logger.w(TAG, "getValueOrDefault: mMapBody is null");
        return defaultValue;
    }

    public static InfoFlowSelfCfgCommonCache instance() {
        // Double-checked locking relies on the volatile field, so another thread never sees a
        // partly built instance.
        if (instance == null) {
            synchronized (InfoFlowSelfCfgCommonCache.class) {
                if (instance == null) {
                    instance = new InfoFlowSelfCfgCommonCache();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent init calls cannot interleave one map swap with the
     * derived-field updates of another.
     */
    private synchronized void loadConfigMap(@Nullable InfoFlowSelfCfgResponse response) {
        List<InfoFlowSelfCfgItem> body = response != null ? response.getBody() : null;
        // A null response or body leaves the previous map and both derived fields untouched.
        if (body == null) {
            Logger.w(TAG, "response is null");
            return;
        }
        Logger.i(TAG, "InfoFlowSelfCfgItem size is: " + body.size());
        // Building a fresh map drops names absent from the new response. For duplicate names the later
        // item wins.
        Map<String, String> newMap = new ConcurrentHashMap<>();

        for (InfoFlowSelfCfgItem item : body) {
            if (item != null && item.getName() != null && item.getValue() != null) {
                newMap.put(item.getName(), item.getValue());
            }
        }
        // A single reference swap means readers see either the whole old map or the whole new one,
        // never a half-filled map.
        mMapBody = newMap;

        // The derived fields are updated after the swap because they read through getValue and so
        // must see the new map.
        updateLocalChannelLocationConfig();
        updateCardDisplayMode();
    }

    /**
     * 更新本地频道地理位置配置
     */
    private void updateLocalChannelLocationConfig() {
        final String value = getValue(LOCAL_CHANNEL_LOCATION_CONFIG_KEY);
        if (StringUtils.isEmpty(value)) {
            return;
        }
        localChannelLocationConfig = GsonUtils.instance().fromJson(value, LocalChannelLocationConfig.class);
    }

    @Nullable
    public String getAllFeedCfg() {
        // Reads the persisted response, so it reflects the last init and not any changes made
        // later to the map.
        InfoFlowSelfCfgResponse cache = getCache();
        if (cache == null || cache.getBody() == null) {
            return null;
        }
        boolean added = false;
        // Every item named CardDisplayModeClient gets the current mode. For example, with mode
        // "1", an entry holding "x" becomes "1", and if no such entry exists one is appended.
        for (InfoFlowSelfCfgItem item : cache.getBody()) {
            if (item == null) {
                continue;
            }
            if (StringUtils.equals(item.getName(), CARD_DISPLAY_MODE_CLIENT)) {
                item.setValue(clientCardDisplayMode);
                added = true;
            }
        }
        if (!added) {
            cache.getBody().add(new InfoFlowSelfCfgItem(CARD_DISPLAY_MODE_CLIENT, clientCardDisplayMode));
        }
        return GsonUtils.instance().toJson(cache.getBody());
    }

    @Nullable
    public String getCanaryGeryInfo() {
        return getValue(CANARY_GERY_INFO);
    }

    @NonNull
    public LocalChannelLocationConfig getLocalChannelLocationConfig() {
        // Callers always get a config, which is DEFAULT_CONFIG when none has been parsed yet.
        return Optional.ofNullable(localChannelLocationConfig).orElse(LocalChannelLocationConfig.DEFAULT_CONFIG);
    }

    @Nullable
    public String getValue(final String key) {
        Logger.d(TAG, "getValue: " + key);

        if (mMapBody != null) {
            return mMapBody.get(key);
        }
        Logger.w(TAG, "getValue: mMapBody is null");
        return null;
    }

    public void init(InfoFlowSelfCfgResponse response) {
        // Persisting before loading lets the next process start rebuild the same settings in the
        // constructor.
        NewsFeedPreferenceManager.getInstance().setInfoFlowSelfCfg(GsonUtils.instance().toJson(response));
        loadConfigMap(response);
    }

    public boolean isContainKey(String key) {
        if (mMapBody == null) {
            Logger.i(TAG, "mMapBody is null");
            return false;
        }
        boolean isContain = mMapBody.containsKey(key);
        Logger.d(TAG, "isContainKey: " + key + " " + isContain);
        return isContain;
    }

    public boolean isEnableCanaryGrey() {
        // Any non-empty value, whatever its content, enables canary grey.
        String value = getValue(CANARY_GERY_INFO);
        if (StringUtils.isEmpty(value)) {
            Logger.i(TAG, "value is null");
            return false;
        }
        return true;
    }

    public boolean isRemoveSkeletonOnFcp() {
        // A missing or empty value returns false before parsing, and only an event value equal to
        // 1 enables removal on first contentful paint.
        String removeSkeletonEvent = getValue(REMOVE_SKELETON_EVENT);
        if (StringUtils.isEmpty(removeSkeletonEvent)) {
            Logger.i(TAG, "removeSkeletonEvent value is null");
            return false;
        }
        int eventValue = StringUtils.parseInt(removeSkeletonEvent, REMOVE_SKELETON_ON_FCP);
        Logger.i(TAG, "removeSkeletonEvent: value is " + eventValue);
        return REMOVE_SKELETON_ON_FCP == eventValue;
    }

    public boolean isSupportTcf() {
        // An absent key defaults to "1", so TCF stays on unless the config sets some other value.
        return SUPPORT_TCF_FUNC.equals(getValueOrDefault(TCF_FUC_SWITCH,
                DEFAULT_TCF_SWITCH));
    }

    public void updateCardDisplayMode() {
        // A missing CardDisplayMode key gives "0", so the client mode is non-null once this method
        // has run.
        clientCardDisplayMode = Optional.ofNullable(getValue(CARD_DISPLAY_MODE))
            .orElse(CARD_DISPLAY_MODE_DEFAULT);
    }
}
