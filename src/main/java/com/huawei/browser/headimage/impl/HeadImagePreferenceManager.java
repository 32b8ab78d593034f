/*
 * Keeps the head image settings in the browser's shared preferences, along with an in-memory copy
 * that the rest of the feature reads. Each setter writes one key through
 * BrowserPreferenceManager's async put methods, and all except the two preload setters leave the
 * cached fields untouched. loadFromPreferences() rebuilds the cache and works out the effective
 * enabled flag from the stored switch, the news feed channel tabs, the device type, image
 * preloading and the effective time window. Getters only return cached values, so they reflect
 * storage as of the last load; one shared instance is reached through getInstance().
 */
package com.huawei.browser.headimage.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.SearchIconPreferences;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.DeviceUtils;

/**
 * HdA配置SP存储
 *
 */

class HeadImagePreferenceManager {

    /**
     * Storage keys, one per setting. Loading only looks up these exact names, so changing a string
     * makes values already stored under the old key unreadable.
     */
    static final String headImageEnableKey = "headImageEnable";

    static final String iconStyleKey = "iconStyle";

    static final String newsfeedChannelColorKey = "newsfeedChannelColor";

    static final String normalScreenImageUrlKey = "normalScreenImageUrl";

    static final String foldableScreenImageUrlKey = "foldableScreenImageUrl";

    static final String normalScreenImagePreloadKey = "normalScreenImagePreload";

    static final String foldableScreenImagePreloadKey = "foldableScreenImagePreload";

    static final String normalScreenImagePathKey = "normalScreenImagePath";

    static final String foldableScreenImagePathKey = "foldableScreenImagePath";

    static final String canRedirectKey = "key_head_img_can_redirect";

    static final String resourceTypeKey = "key_head_img_resource_type";

    static final String redirectUrlKey = "key_head_img_redirect_url";

    static final String effectiveTimeKey = "key_head_img_effective_time";

    static final String expirationTimeKey = "key_head_img_expiration_time";

    static final String bigHeadImageResourceKey = "key_big_head_image_resource";

    static final String newsfeedChannelDefaultColorKey = "key_head_newsfeed_channel_default_color";

    static final String headSlidingUpBackgroundColorKey = "key_head_sliding_up_background_color";

    static final String tabNameColorKey = "key_head_tab_name_color";

    static final String tabNameDefaultColorKey = "key_head_tab_name_default_color";

    static final String bgTypeKey = "key_head_bg_type";

    static final String bgColorKey = "key_head_bg_color";

    /**
     * Resource type returned by a load when none is stored.
     */
    static final int defaultResourceType = 0;

    private static final String TAG = "HeadImagePreferenceManager";

    /**
     * Effective switch computed by loadFromPreferences, not the raw stored flag;
     * isHeadImageEnableInPreferences reads the raw one instead.
     */
    private boolean enabled;

    @Nullable
    private String normalScreenImageUrl;

    @Nullable
    private String foldableScreenImageUrl;

    /**
     * Only 0 counts as white in isWhiteIconStyle; -1 is the value a load gives when nothing is
     * stored.
     */
    private int iconStyle;

    @Nullable private String newsfeedChannelColor;

    private boolean normalScreenImagePreLoad;

    private boolean foldableScreenImagePreLoad;

    @Nullable private String normalScreenImagePath;

    @Nullable private String foldableScreenImagePath;

    private boolean canRedirect;

    @Nullable private String redirectUrl;

    private int resourceType;

    private long effectiveTime;

    private long expirationTime;

    private boolean bigImageResource;

    @Nullable private String newsfeedChannelDefaultColor;

    @Nullable private String headSlidingUpBackgroundColor;

    /**
     * Both search icons come from SearchIconPreferences. They are refreshed only by a load that
     * ends enabled and otherwise keep earlier values.
     */
    @Nullable private String searchIcon;

    @Nullable private String searchVoiceIcon;

    @Nullable private String tabNameColor;

    @Nullable private String tabNameDefaultColor;

    /**
     * Null until a load reaches the enabled branch; after that it holds the stored int, or 0 when
     * nothing is stored.
     */
    @Nullable private Integer bgType;

    @Nullable private String bgColor;

    /**
     * Shared browser preference store; every read and write in this class goes through it.
     */
    @NonNull private final BrowserPreferenceManager preferences = BrowserPreferenceManager.getInstance();

    @NonNull
    static HeadImagePreferenceManager getInstance() {
        return HeadImagePreferenceManagerHolder.INSTANCE;
    }

    /**
     * 保存背景颜色
     *
     * @param bgColor 背景色
     */
    public void saveBgColor(@Nullable String bgColor) {
        // Save methods only write to storage; the matching field changes at the next
        // loadFromPreferences.
        preferences.putStringAsync(bgColorKey, bgColor);
    }

    /**
     * 保存背景类型
     *
     * @param bgType 背景类型
     */
    public void saveBgType(@Nullable Integer bgType) {
        preferences.putIntAsync(bgTypeKey, SafeUnbox.unbox(bgType));
    }

    /**
     * 保存是否为大图片资源
     *
     * @param isBigImageResource 是否为大图片资源
     */
    public void saveBigImageResource(boolean isBigImageResource) {
        preferences.putBooleanAsync(bigHeadImageResourceKey, isBigImageResource);
    }

    /**
     * 保存是否可跳转
     *
     * @param canRedirect 是否可跳转
     */
    public void saveCanRedirect(boolean canRedirect) {
        preferences.putBooleanAsync(canRedirectKey, canRedirect);
    }

    /**
     * 保存生效时间
     *
     * @param effectiveTime 生效时间ms
     */
    public void saveEffectiveTime(@Nullable Long effectiveTime) {
        // Times are epoch milliseconds, compared with System.currentTimeMillis() in
        // isInEffectiveTime, and a stored 0 leaves that bound open.
        preferences.putLongAsync(effectiveTimeKey, SafeUnbox.unbox(effectiveTime));
    }

    /**
     * 保存过期时间
     *
     * @param expirationTime 过期时间ms
     */
    public void saveExpirationTime(@Nullable Long expirationTime) {
        preferences.putLongAsync(expirationTimeKey, SafeUnbox.unbox(expirationTime));
    }

    /**
     * 保存HdA上滑背景色
     *
     * @param headSlidingUpBackgroundColor HdA上滑背景色
     * */
    public void saveHeadSlidingUpBackgroundColor(@Nullable String headSlidingUpBackgroundColor) {
        preferences.putStringAsync(headSlidingUpBackgroundColorKey, headSlidingUpBackgroundColor);
    }

    /**
     * 保存新闻栏目默认颜色
     *
     * @param newsfeedChannelDefaultColor 新闻栏目默认颜色
     */
    public void saveNewsfeedChannelDefaultColor(@Nullable String newsfeedChannelDefaultColor) {
        preferences.putStringAsync(newsfeedChannelDefaultColorKey, newsfeedChannelDefaultColor);
    }

    /**
     * 保存跳转地址
     *
     * @param redirectUrl 跳转地址
     */
    public void saveRedirectUrl(@Nullable String redirectUrl) {
        preferences.putStringAsync(redirectUrlKey, redirectUrl);
    }

    /**
     * 保存资源类型
     *
     * @param resourceType 资源类型
     */
    public void saveResourceType(int resourceType) {
        preferences.putIntAsync(resourceTypeKey, resourceType);
    }

    /**
     * 保存标签颜色
     *
     * @param tabNameColor 标签颜色
     * */
    public void saveTabNameColor(@Nullable String tabNameColor) {
        preferences.putStringAsync(tabNameColorKey, tabNameColor);
    }

    /**
     * 保存标签默认颜色
     *
     * @param tabNameDefaultColor 标签默认颜色
     * */
    public void saveTabNameDefaultColor(@Nullable String tabNameDefaultColor) {
        preferences.putStringAsync(tabNameDefaultColorKey, tabNameDefaultColor);
    }

    /**
     * 设置折叠屏前台图片Path
     *
     * @param url 折叠屏前台图片Path
     */
    public synchronized void setFoldableScreenImagePath(@Nullable String url) {
        preferences.putStringAsync(foldableScreenImagePathKey, url);
    }

    /**
     * 设置折叠屏前台图片是否预加载
     *
     * @param foldableScreenImagePreLoad 折叠屏前台图片是否预加载
     */
    public void setFoldableScreenImagePreLoad(boolean foldableScreenImagePreLoad) {
        preferences.putBooleanAsync(foldableScreenImagePreloadKey, foldableScreenImagePreLoad);
        // Unlike most setters, this one also updates the cached field at once, so
        // isFoldableScreenImagePreLoad reflects the call before the next load. The effective
        // enabled flag still waits for a load.
        this.foldableScreenImagePreLoad = foldableScreenImagePreLoad;
    }

    /**
     * 设置折叠屏前台图片Url
     *
     * @param url 折叠屏前台图片Url
     */
    public synchronized void setFoldableScreenImageUrl(@Nullable String url) {
        preferences.putStringAsync(foldableScreenImageUrlKey, url);
    }

    /**
     * 设置HdA是否启用
     *
     * @param enable HdA是否启用
     */
    public synchronized void setHeadImageEnable(boolean enable) {
        preferences.putBooleanAsync(headImageEnableKey, enable);
    }

    /**
     * 设置图标样式
     *
     * @param iconStyle 图标样式
     */
    public synchronized void setIconStyle(int iconStyle) {
        preferences.putIntAsync(iconStyleKey, iconStyle);
    }

    /**
     * 设置新闻栏目颜色
     *
     * @param color 新闻栏目颜色
     */
    public synchronized void setNewsfeedChannelColor(@Nullable String color) {
        preferences.putStringAsync(newsfeedChannelColorKey, color);
    }

    /**
     * 设置普通前台图片Path
     *
     * @param url 普通前台图片Path
     */
    public synchronized void setNormalScreenImagePath(@Nullable String url) {
        preferences.putStringAsync(normalScreenImagePathKey, url);
    }

    /**
     * 设置普通前台图片是否预加载
     *
     * @param normalScreenImagePreLoad 普通前台图片是否预加载
     */
    public void setNormalScreenImagePreLoad(boolean normalScreenImagePreLoad) {
        preferences.putBooleanAsync(normalScreenImagePreloadKey, normalScreenImagePreLoad);
        // Same in-memory update as the foldable preload setter.
        this.normalScreenImagePreLoad = normalScreenImagePreLoad;
    }

    /**
     * 设置普通前台图片Url
     *
     * @param url 普通前台图片Url
     */
    public synchronized void setNormalScreenImageUrl(@Nullable String url) {
        preferences.putStringAsync(normalScreenImageUrlKey, url);
    }

    /**
     * Order matters. The raw switch is read first and then vetoed by the channel tabs check; the
     * remaining fields are read only if the switch is still on; after that, the device and time
     * checks can only turn it off, never on. When the early checks fail, every other field keeps
     * its previous value. Being synchronized, a load never overlaps the synchronized accessors.
     */
    public synchronized void loadFromPreferences() {
        // 从SP中读取是否启用HdA
        enabled = preferences.getSharedPreferences().getBoolean(headImageEnableKey, false);
        // 频道栏目非固定时不启用
        if (!NewsFeedUiSDK.isChannelTabsFixed()) {
            enabled = false;
        }
        if (enabled) {
            // Empty string defaults let TextUtils.isEmpty below treat a missing URL the same as a
            // blank one.
            normalScreenImageUrl = preferences.getSharedPreferences().getString(normalScreenImageUrlKey, "");
            foldableScreenImageUrl = preferences.getSharedPreferences().getString(foldableScreenImageUrlKey, "");
            iconStyle = preferences.getSharedPreferences().getInt(iconStyleKey, -1);
            // Only the channel color defaults to null rather than empty, which matches the null
            // that clear() stores for it.
            newsfeedChannelColor = preferences.getSharedPreferences().getString(newsfeedChannelColorKey, null);
            normalScreenImagePreLoad = preferences.getSharedPreferences().getBoolean(normalScreenImagePreloadKey, false);
            foldableScreenImagePreLoad = preferences.getSharedPreferences().getBoolean(foldableScreenImagePreloadKey, false);
            normalScreenImagePath = preferences.getSharedPreferences().getString(normalScreenImagePathKey, "");
            foldableScreenImagePath = preferences.getSharedPreferences().getString(foldableScreenImagePathKey, "");
            canRedirect = preferences.getSharedPreferences().getBoolean(canRedirectKey, false);
            redirectUrl = preferences.getSharedPreferences().getString(redirectUrlKey, "");
            resourceType = preferences.getSharedPreferences().getInt(resourceTypeKey, defaultResourceType);
            bigImageResource = preferences.getSharedPreferences().getBoolean(bigHeadImageResourceKey, false);
            effectiveTime = preferences.getSharedPreferences().getLong(effectiveTimeKey, 0L);
            expirationTime = preferences.getSharedPreferences().getLong(expirationTimeKey, 0L);
            newsfeedChannelDefaultColor = preferences.getSharedPreferences().getString(newsfeedChannelDefaultColorKey, "");
            headSlidingUpBackgroundColor = preferences.getSharedPreferences().getString(headSlidingUpBackgroundColorKey, "");
            tabNameColor = preferences.getSharedPreferences().getString(tabNameColorKey, "");
            tabNameDefaultColor = preferences.getSharedPreferences().getString(tabNameDefaultColorKey, "");
            bgType = preferences.getSharedPreferences().getInt(bgTypeKey, 0);
            bgColor = preferences.getSharedPreferences().getString(bgColorKey, "");
            Context context = AppContextHolder.getAppContext();
            // Without an app context the device check is skipped, and enabled keeps the stored
            // value, subject only to the time window below.
            if (context != null) {
                int deviceType = DeviceUtils.getDeviceType(context);
                // Device type 0 needs the normal image preloaded and a non-empty normal URL; for
                // example, preload true with an empty URL gives false. Types other than 0, 3 and 1
                // leave enabled unchanged.
                if (deviceType == 0) {
                    enabled = normalScreenImagePreLoad && !TextUtils.isEmpty(normalScreenImageUrl);
                } else if (deviceType == 3) {
                    // 折叠屏需要两种图片都已预加载
                    enabled =
                            normalScreenImagePreLoad
                                    && foldableScreenImagePreLoad
                                    && !TextUtils.isEmpty(normalScreenImageUrl)
                                    && !TextUtils.isEmpty(foldableScreenImageUrl);
                } else if (deviceType == 1) {
                    // Type 1 turns the feature off whatever was stored.
                    enabled = false;
                }
            }
            // Runs after the two times were read above, so it checks the window that was just
            // loaded.
            if (!isInEffectiveTime()) {
                enabled = false;
            }
            if (enabled) {
                searchIcon = SearchIconPreferences.getInstance().getSearchIcon();
                searchVoiceIcon = SearchIconPreferences.getInstance().getSearchVoiceIcon();
            }
        }
        // Logs the computed flag and a few fields. If the load stopped early, the logged fields
        // are those of an earlier load.
        Logger.infoLog(
                TAG,
                "updateFromSp headImageEnable:"
                        + enabled
                        + " iconStyle:"
                        + iconStyle
                        + " newsfeedChannelColor:"
                        + newsfeedChannelColor
                        + " normalScreenImagePreLoad:"
                        + normalScreenImagePreLoad
                        + " foldableScreenImagePreLoad:"
                        + foldableScreenImagePreLoad);
    }

    /**
     * 获取背景颜色
     *
     * @return 背景颜色
     */
    @Nullable
    public String getBgColor() {
        return bgColor;
    }

    /**
     * 获取背景类型
     *
     * @return 背景类型
     */
    @Nullable
    public Integer getBgType() {
        return bgType;
    }

    /**
     * 获取生效时间
     *
     * @return 生效时间ms
     */
    public long getEffectiveTime() {
        return effectiveTime;
    }

    /**
     * 获取失效时间
     *
     * @return 失效时间ms
     */
    public long getExpirationTime() {
        return expirationTime;
    }

    /**
     * 获取折叠屏前台图片Path
     *
     * @return 折叠屏前台图片Path
     */
    @Nullable
    public synchronized String getFoldableScreenImagePath() {
        return foldableScreenImagePath;
    }

    /**
     * 获取折叠屏前台图片Url
     *
     * @return 折叠屏前台图片Url
     */
    @Nullable
    public synchronized String getFoldableScreenImageUrl() {
        return foldableScreenImageUrl;
    }

    /**
     * 判断HdA是否启用
     *
     * @return HdA是否启用
     */
    public synchronized boolean isHeadImageEnabled() {
        return enabled;
    }

    /**
     * 判断HdA是否在SP中启用
     *
     * @return HdA是否在SP中启用
     */
    public synchronized boolean isHeadImageEnableInPreferences() {
        // Reads storage directly rather than the cache, ignoring every check loadFromPreferences
        // applies.
        return preferences.getSharedPreferences().getBoolean(headImageEnableKey, false);
    }

    /**
     * 获取HdA上滑背景色
     *
     * @return HdA上滑背景色
     */
    @Nullable
    public String getHeadSlidingUpBackgroundColor() {
        return headSlidingUpBackgroundColor;
    }

    /**
     * 获取新闻栏目颜色
     *
     * @return 新闻栏目颜色
     */
    @Nullable
    public synchronized String getNewsFeedChannelColor() {
        return newsfeedChannelColor;
    }

    /**
     * 获取新闻栏目默认颜色
     *
     * @return 新闻栏目默认颜色
     */
    @Nullable
    public String getNewsfeedChannelDefaultColor() {
        return newsfeedChannelDefaultColor;
    }

    /**
     * 获取普通前台图片Path
     *
     * @return 普通前台图片Path
     */
    @Nullable
    public synchronized String getNormalScreenImagePath() {
        return normalScreenImagePath;
    }

    /**
     * 获取普通前台图片Url
     *
     * @return 普通前台图片Url
     */
    @Nullable
    public synchronized String getNormalScreenImageUrl() {
        return normalScreenImageUrl;
    }

    /**
     * 获取跳转地址
     *
     * @return 跳转地址
     */
    @Nullable
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * 获取资源类型
     *
     * @return 资源类型
     */
    public int getResourceType() {
        return resourceType;
    }

    /**
     * 获取搜索框图标
     *
     * @return 搜索框图标
     */
    @Nullable
    public String getSearchIcon() {
        return searchIcon;
    }

    /**
     * 获取搜索框语音图标
     *
     * @return 搜索框语音图标
     */
    @Nullable
    public String getSearchVoiceIcon() {
        return searchVoiceIcon;
    }

    /**
     * 获取标签颜色
     *
     * @return 标签颜色
     */
    @Nullable
    public String getTabNameColor() {
        return tabNameColor;
    }

    /**
     * 获取标签默认颜色
     *
     * @return 标签默认颜色
     */
    @Nullable
    public String getTabNameDefaultColor() {
        return tabNameDefaultColor;
    }

    /**
     * 判断图片资源是否为超大
     *
     * @return 是否超大图片资源
     */
    public boolean isBigImageResource() {
        return bigImageResource;
    }

    /**
     * 获取是否可跳转
     *
     * @return 是否可跳转
     */
    public boolean isCanRedirect() {
        return canRedirect;
    }

    /**
     * 判断折叠屏前台是否预加载
     *
     * @return 折叠屏前台是否预加载
     */
    public boolean isFoldableScreenImagePreLoad() {
        return foldableScreenImagePreLoad;
    }

    public boolean isInEffectiveTime() {
        // A zero time leaves that side of the window open, and both zero means always in effect;
        // both bounds are inclusive. Example: effective 1000, expiration 0, now 500 returns false,
        // while now 1500 returns true.
        if (effectiveTime == 0 && expirationTime == 0) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        if (effectiveTime == 0) {
            return currentTime <= expirationTime;
        }
        if (expirationTime == 0) {
            return currentTime >= effectiveTime;
        }
        return currentTime >= effectiveTime && currentTime <= expirationTime;
    }

    /**
     * 判断普通前台是否预加载
     *
     * @return 普通前台是否预加载
     */
    public boolean isNormalScreenImagePreLoad() {
        return normalScreenImagePreLoad;
    }

    /**
     * 判断图标样式是否为白色
     *
     * @return 图标样式是否为白色
     */
    public synchronized boolean isWhiteIconStyle() {
        // Only 0 is white; -1, which clear writes and loading uses as its default, is not.
        return iconStyle == 0;
    }

    private HeadImagePreferenceManager() {}

    /**
     * Lazy singleton, created on the first getInstance() call; class initialization makes that
     * creation happen once.
     */
    private static final class HeadImagePreferenceManagerHolder {
        private static final HeadImagePreferenceManager INSTANCE = new HeadImagePreferenceManager();
    }
}
