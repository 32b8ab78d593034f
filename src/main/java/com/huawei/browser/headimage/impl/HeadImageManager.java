/*
 * Serves as the single hub for the head image feature, handing out one instance through three
 * interfaces: reading config, writing config and watching mode changes. Writes go straight to
 * HeadImagePreferenceManager. Reads are delegated to whatever provider the current
 * HeadImageStrategy returns from strategy(). reload() refreshes the preference cache, picks off,
 * big or normal mode from it, and switchMode() swaps the strategy and then tells the registered
 * consumers. The mode only changes through reload() or a direct switchMode() call, so saving
 * values alone never switches it.
 */
package com.huawei.browser.headimage.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.headimage.api.HeadImageConfigProvider;
import com.huawei.browser.headimage.api.HeadImageModeObservable;
import com.huawei.browser.headimage.api.HeadImageUpdateProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.UserConfigSwitches;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Implements all three interfaces in one object so that config reads, config writes and mode
 * changes share the same strategy and the same preference cache.
 */
public final class HeadImageManager
        implements HeadImageModeObservable, HeadImageConfigProvider, HeadImageUpdateProvider {
    private static final String TAG = "HeadImageManager";

    /**
     * Registered mode listeners in registration order. Every access locks on the list itself, and
     * observe() keeps it free of duplicates as judged by equals.
     */
    private final List<Consumer<HeadImageMode>> observers = new ArrayList<>();
    private final HeadImagePreferenceManager preferenceManager =
            HeadImagePreferenceManager.getInstance();

    /**
     * Last mode accepted by switchMode. It starts as HEAD_IMAGE_OFF to match the NO_HEAD_IMAGE
     * starting strategy, so a first reload that finds the feature disabled changes nothing and
     * notifies no one.
     */
    @NonNull
    HeadImageMode headImageMode = HeadImageMode.HEAD_IMAGE_OFF;

    @NonNull
    private HeadImageStrategy strategy = HeadImageStrategy.NO_HEAD_IMAGE;

    /**
     * All three static accessors return the same instance typed as a different interface. The
     * holder class is only initialized on first use, and JVM class initialization creates the
     * instance exactly once even across threads.
     */
    public static HeadImageConfigProvider getConfigProvider() {
        return HeadImageManagerHolder.INSTANCE;
    }

    private static void notifyConsumer(HeadImageMode mode, Consumer<HeadImageMode> consumer) {
        consumer.accept(mode);
    }

    public static HeadImageModeObservable getObservable() {
        return HeadImageManagerHolder.INSTANCE;
    }

    /**
     * Replaces the strategy that every config getter below delegates to; it is synchronized on the
     * manager instance.
     */
    private synchronized void setStrategy(@NonNull HeadImageStrategy strategy) {
        Logger.infoLog(TAG, "switch to strategy: " + strategy.name());
        this.strategy = strategy;
    }

    public static HeadImageUpdateProvider getUpdateProvider() {
        return HeadImageManagerHolder.INSTANCE;
    }

    /**
     * Stores disabled and empty values for the enable flag, channel color, icon style, and both
     * screens' URL, preload flag and path; -1 matches the icon style default used when loading, so
     * isWhiteIconStyle stays false. Nothing is reloaded here: the mode and the cached values,
     * apart from the two preload flags whose setters also update memory, stay as they were until
     * reload().
     */
    @Override
    public void clear() {
        preferenceManager.setHeadImageEnable(false);
        preferenceManager.setNewsfeedChannelColor(null);
        preferenceManager.setIconStyle(-1);
        preferenceManager.setNormalScreenImageUrl("");
        preferenceManager.setFoldableScreenImageUrl("");
        preferenceManager.setNormalScreenImagePreLoad(false);
        preferenceManager.setFoldableScreenImagePreLoad(false);
        preferenceManager.setNormalScreenImagePath("");
        preferenceManager.setFoldableScreenImagePath("");
    }

    @Nullable
    @Override
    public String getBgColor() {
        // This getter and each one after it asks the provider returned by the current strategy, so
        // the answer depends on the mode last chosen by switchMode.
        return strategy.strategy().getBgColor();
    }

    @Nullable
    @Override
    public Integer getBgType() {
        return strategy.strategy().getBgType();
    }

    @Override
    public long getEffectiveTime() {
        return strategy.strategy().getEffectiveTime();
    }

    @Override
    public long getExpirationTime() {
        return strategy.strategy().getExpirationTime();
    }

    @Nullable
    @Override
    public String getFoldableScreenImagePath() {
        return strategy.strategy().getFoldableScreenImagePath();
    }

    @Nullable
    @Override
    public String getFoldableScreenImageUrl() {
        return strategy.strategy().getFoldableScreenImageUrl();
    }

    @Nullable
    @Override
    public String getHeadSlidingUpBackgroundColor() {
        return strategy.strategy().getHeadSlidingUpBackgroundColor();
    }

    /**
     * 获取新闻栏目颜色
     *
     * @return 新闻栏目颜色
     */
    @Nullable
    @Override
    public String getNewsFeedChannelColor() {
        return strategy.strategy().getNewsFeedChannelColor();
    }

    @Nullable
    @Override
    public String getNewsfeedChannelDefaultColor() {
        return strategy.strategy().getNewsfeedChannelDefaultColor();
    }

    @Nullable
    @Override
    public String getNormalScreenImagePath() {
        return strategy.strategy().getNormalScreenImagePath();
    }

    @Nullable
    @Override
    public String getNormalScreenImageUrl() {
        return strategy.strategy().getNormalScreenImageUrl();
    }

    @Nullable
    @Override
    public String getRedirectUrl() {
        return strategy.strategy().getRedirectUrl();
    }

    @Override
    public int getResourceType() {
        return strategy.strategy().getResourceType();
    }

    @Nullable
    @Override
    public String getSearchIcon() {
        return strategy.strategy().getSearchIcon();
    }

    @Nullable
    @Override
    public String getSearchVoiceIcon() {
        return strategy.strategy().getSearchVoiceIcon();
    }

    @Nullable
    @Override
    public String getTabNameColor() {
        return strategy.strategy().getTabNameColor();
    }

    @Nullable
    @Override
    public String getTabNameDefaultColor() {
        return strategy.strategy().getTabNameDefaultColor();
    }

    /**
     * 判断图片资源是否为超大
     *
     * @return 是否超大图片资源
     */
    @Override
    public boolean isBigImageResource() {
        return strategy.strategy().isBigImageResource();
    }

    @Override
    public boolean isCanRedirect() {
        return strategy.strategy().isCanRedirect();
    }

    /**
     * 判断折叠屏前台是否预加载
     *
     * @return 折叠屏前台是否预加载
     */
    @Override
    public boolean isFoldableScreenImagePreLoad() {
        return strategy.strategy().isFoldableScreenImagePreLoad();
    }

    /**
     * 判断HdA是否启用
     *
     * @return HdA是否启用
     */
    @Override
    public boolean isHeadImageEnable() {
        // True only when the user switch allows head images, the service is not in trial mode, and
        // the last loadFromPreferences left the feature enabled. That cached flag already folds in
        // the channel tabs, device type, preloading and time window checks, so it is only as fresh
        // as the last reload().
        return UserConfigSwitches.canShowHeadImage()
                && !ServiceModeManager.getInstance().isTrialMode()
                && preferenceManager.isHeadImageEnabled();
    }

    @Override
    public boolean isInEffectiveTime() {
        return strategy.strategy().isInEffectiveTime();
    }

    /**
     * 判断普通前台是否预加载
     *
     * @return 普通前台是否预加载
     */
    @Override
    public boolean isNormalScreenImagePreLoad() {
        return strategy.strategy().isNormalScreenImagePreLoad();
    }

    @Override
    public boolean isWhiteIconStyle() {
        return strategy.strategy().isWhiteIconStyle();
    }

    @Override
    public void observe(@NonNull Consumer<HeadImageMode> consumer) {
        // A consumer added twice is logged and ignored, so it receives each change once;
        // registering does not deliver the current mode.
        synchronized (observers) {
            if (observers.contains(consumer)) {
                Logger.infoLog(TAG, "Duplicate consumer!");
                return;
            }
            observers.add(consumer);
        }
    }

    @Override
    public void reload() {
        // Loading has to come first because isHeadImageEnable and isBigImageResource read the
        // cache this call refreshes. Example: the stored switch is on, every load check passes,
        // there is no trial mode and the big-resource flag is true, which gives BIG_HEAD_IMAGE; if
        // any check fails, the result is HEAD_IMAGE_OFF whatever the big-resource flag says.
        preferenceManager.loadFromPreferences();
        if (!isHeadImageEnable()) {
            Logger.infoLog(TAG, "Head image disable!");
            switchMode(HeadImageMode.HEAD_IMAGE_OFF);
            return;
        }
        if (preferenceManager.isBigImageResource()) {
            Logger.infoLog(TAG, "Big head image on!");
            switchMode(HeadImageMode.BIG_HEAD_IMAGE);
        } else {
            Logger.infoLog(TAG, "Big head image off!");
            switchMode(HeadImageMode.NORMAL_HEAD_IMAGE);
        }
    }

    /**
     * 保存背景颜色
     *
     * @param bgColor 背景色
     */
    @Override
    public void saveBgColor(@Nullable String bgColor) {
        // This setter and the ones below only forward to storage; getters and the mode see the new
        // values only after reload().
        preferenceManager.saveBgColor(bgColor);
    }

    /**
     * 保存背景类型
     *
     * @param bgType 背景类型
     */
    @Override
    public void saveBgType(@Nullable Integer bgType) {
        preferenceManager.saveBgType(bgType);
    }

    /**
     * 保存是否为大图片资源
     *
     * @param isBigImageResource 是否为大图片资源
     */
    @Override
    public void saveBigImageResource(boolean isBigImageResource) {
        preferenceManager.saveBigImageResource(isBigImageResource);
    }

    @Override
    public void saveCanRedirect(boolean canRedirect) {
        preferenceManager.saveCanRedirect(canRedirect);
    }

    @Override
    public void saveEffectiveTime(@Nullable Long effectiveTime) {
        preferenceManager.saveEffectiveTime(effectiveTime);
    }

    @Override
    public void saveExpirationTime(@Nullable Long expirationTime) {
        preferenceManager.saveExpirationTime(expirationTime);
    }

    @Override
    public void saveHeadSlidingUpBackgroundColor(@Nullable String headSlidingUpBackgroundColor) {
        preferenceManager.saveHeadSlidingUpBackgroundColor(headSlidingUpBackgroundColor);
    }

    /**
     * 保存新闻栏目默认颜色
     *
     * @param newsfeedChannelDefaultColor 新闻栏目默认颜色
     */
    @Override
    public void saveNewsfeedChannelDefaultColor(@Nullable String newsfeedChannelDefaultColor) {
        preferenceManager.saveNewsfeedChannelDefaultColor(newsfeedChannelDefaultColor);
    }

    @Override
    public void saveRedirectUrl(@Nullable String redirectUrl) {
        preferenceManager.saveRedirectUrl(redirectUrl);
    }

    @Override
    public void saveResourceType(int resourceType) {
        preferenceManager.saveResourceType(resourceType);
    }

    @Override
    public void saveTabNameColor(@Nullable String tabNameColor) {
        preferenceManager.saveTabNameColor(tabNameColor);
    }

    @Override
    public void saveTabNameDefaultColor(@Nullable String tabNameDefaultColor) {
        preferenceManager.saveTabNameDefaultColor(tabNameDefaultColor);
    }

    @Override
    public void setFoldableScreenImagePath(@Nullable String url) {
        preferenceManager.setFoldableScreenImagePath(url);
    }

    @Override
    public void setFoldableScreenImagePreLoad(boolean foldableScreenImagePreLoad) {
        preferenceManager.setFoldableScreenImagePreLoad(foldableScreenImagePreLoad);
    }

    @Override
    public void setFoldableScreenImageUrl(@Nullable String url) {
        preferenceManager.setFoldableScreenImageUrl(url);
    }

    @Override
    public void setHeadImageEnable(boolean enable) {
        preferenceManager.setHeadImageEnable(enable);
    }

    @Override
    public void setIconStyle(int iconStyle) {
        preferenceManager.setIconStyle(iconStyle);
    }

    /**
     * 设置新闻栏目颜色
     *
     * @param color 新闻栏目颜色
     */
    @Override
    public void setNewsfeedChannelColor(@Nullable String color) {
        preferenceManager.setNewsfeedChannelColor(color);
    }

    @Override
    public void setNormalScreenImagePath(@Nullable String url) {
        preferenceManager.setNormalScreenImagePath(url);
    }

    @Override
    public void setNormalScreenImagePreLoad(boolean normalScreenImagePreLoad) {
        preferenceManager.setNormalScreenImagePreLoad(normalScreenImagePreLoad);
    }

    @Override
    public void setNormalScreenImageUrl(@Nullable String url) {
        preferenceManager.setNormalScreenImageUrl(url);
    }

    @Override
    public void switchMode(@NonNull HeadImageMode mode) {
        Logger.infoLog(TAG, "switchMode: " + mode.name());
        // An unchanged mode returns before touching the strategy, so observers only hear about
        // real changes.
        if (headImageMode == mode) {
            Logger.infoLog(TAG, "switchMode: mode not change!");
            return;
        }
        switch (mode) {
            case HEAD_IMAGE_OFF:
                setStrategy(HeadImageStrategy.NO_HEAD_IMAGE);
                break;
            case BIG_HEAD_IMAGE:
                setStrategy(HeadImageStrategy.BIG_HEAD_IMAGE);
                break;
            case NORMAL_HEAD_IMAGE:
                setStrategy(HeadImageStrategy.NORMAL_HEAD_IMAGE);
                break;
            default:
                break;
        }
        // The mode is recorded after the strategy is set, so getters already answer for the new
        // mode by the time any observer is called.
        headImageMode = mode;
        final List<Consumer<HeadImageMode>> snapshot;
        synchronized (observers) {
            // Copying under the lock and notifying outside it lets a consumer call observe or
            // unObserve from its callback without a ConcurrentModificationException. Consumers
            // added during the loop miss this change.
            snapshot = new ArrayList<>(observers);
        }
        snapshot.forEach(consumer -> notifyConsumer(mode, consumer));
    }

    @Override
    public void unObserve(@NonNull Consumer<HeadImageMode> consumer) {
        synchronized (observers) {
            // Removing a consumer that was never registered does nothing.
            observers.remove(consumer);
        }
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private HeadImageManager() {}

    @Override
    public boolean isHeadImageEnable(boolean fromSp) {
        // With fromSp true, reads the raw stored switch from storage, skipping the user switch,
        // trial mode and every check applied while loading. With false, it behaves the same as
        // isHeadImageEnable().
        return fromSp ? preferenceManager.isHeadImageEnableInPreferences() : isHeadImageEnable();
    }

    private static class HeadImageManagerHolder {
        static final HeadImageManager INSTANCE = new HeadImageManager();
    }
}
