/*
 * Decides whether the head image should change and applies the change. checkAtmosphereNeedChange
 * returns 0 as soon as the user switch, trial mode, night mode, grayed mode, famous sites,
 * government sites or a non-fixed channel rule the head image out. Otherwise it compares the
 * newest and current infos held by HeadImageCacheManager. It returns 1 when a differing newest
 * info exists, and otherwise 0 or 2, depending on whether the enabled preference agrees with the
 * current info's validity. afterAtmosphereChanged acts only on 1, moving the newest info into
 * current.
 */
package com.huawei.browser.headimage.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.configserver.model.homepagetab.TabHeadImage;
import com.huawei.browser.headimage.api.AtmosphereChangeType;
import com.huawei.browser.headimage.api.HeadImageInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.UserConfigSwitches;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.widget.grayed.EnableGrayedHelper;

public class HeadImageChangeController {

    private static final String TAG = "HeadImageChangeController";

    /**
     * Source of the famous and government site flags; when this is null, both flags count as not
     * shown.
     */
    @Nullable
    private final RecommendedSitesViewModel recommendedSitesViewModel;

    /**
     * When this is null, the fixed-tabs setting comes from FeedsChannelConfigManager instead.
     */
    @Nullable
    private final NtpNestedScrollParent ntpNestedScrollParent;

    public HeadImageChangeController(@Nullable RecommendedSitesViewModel recommendedSitesViewModel,
                                     @Nullable NtpNestedScrollParent ntpNestedScrollParent) {
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        this.ntpNestedScrollParent = ntpNestedScrollParent;
    }

    /**
     * Returns 0 when the head image enabled preference matches whether the current info is valid,
     * and 2 when they differ. Example: enabled is true but the current info has expired, so false
     * differs from true and the result is 2. Disabled with no current info gives false against
     * false, so 0.
     */
    @AtmosphereChangeType
    private int getCurrentUsingChangeType(@Nullable HeadImageInfo curUsingAtmosphereInfo) {
        if(HeadImagePreferenceManager.getInstance().isHeadImageEnabled() ==
                isAtmosphereValid(curUsingAtmosphereInfo)) {
            return 0;
        }
        return 2;
    }

    /**
     * Valid only for a non-null info with a non-zero head image type that is inside its effective
     * time and displayable on this device. createAtmosphereInfo sets type 1 or 2 only when a
     * background image config exists.
     */
    private boolean isAtmosphereValid(@Nullable HeadImageInfo atmosphereStateInfo) {
        if (atmosphereStateInfo == null) {
            return false;
        }
        if (atmosphereStateInfo.getHeadImageType() == 0) {
            return false;
        }
        if (!atmosphereStateInfo.isInEffectiveTime()) {
            return false;
        }
        return isAtmosphereDisplayable(atmosphereStateInfo);
    }

    /**
     * Both null counts as the same and exactly one null as different, checked first for the infos
     * and then for their TabHeadImage objects. Only two non-null head images reach
     * TabHeadImage.isSame, so preload flags and paths are never compared.
     */
    private boolean isConfigSame(@Nullable HeadImageInfo newestAtmosphereInfo,
                                 @Nullable HeadImageInfo curUsingAtmosphereInfo) {
        if (newestAtmosphereInfo == null) {
            boolean isNullSame;
            if (curUsingAtmosphereInfo == null) {
                isNullSame = true;
            } else {
                isNullSame = false;
            }
            Logger.infoLog(TAG, "isConfigSame, newestAtmInfo is null, "
                    + "curUsingAtm is null ? " + isNullSame);
            return isNullSame;
        }
        if (curUsingAtmosphereInfo == null) {
            Logger.infoLog(TAG, "isConfigSame, curUsingAtmosphereInfo is null, "
                    + "curUsingAtm is not null");
            return false;
        }
        TabHeadImage tabHeadImageNew = newestAtmosphereInfo.getTabHeadImage();
        TabHeadImage tabHeadImageCurUsing = curUsingAtmosphereInfo.getTabHeadImage();
        if (tabHeadImageNew == null) {
            boolean isNullSame;
            if (tabHeadImageCurUsing == null) {
                isNullSame = true;
            } else {
                isNullSame = false;
            }
            Logger.infoLog(TAG, "isConfigSame, tabHeadImageNew is null, "
                    + "tabHeadImageCurUsing is null ? " + isNullSame);
            return isNullSame;
        }
        if (tabHeadImageCurUsing == null) {
            Logger.infoLog(TAG, "isConfigSame, tabHeadImageCurUsing is null, "
                    + "tabHeadImageNew is not null");
            return false;
        }
        boolean headImageSame = tabHeadImageNew.isSame(tabHeadImageCurUsing);
        Logger.infoLog(TAG, "isConfigSame, headImageSame ? " + headImageSame);
        return headImageSame;
    }

    /**
     * Prefers the live scroll parent's state and falls back to the feed channel configuration when
     * no parent was given.
     */
    private boolean isFixedChannel() {
        if (ntpNestedScrollParent == null) {
            return FeedsChannelConfigManager.getInstance().isEnableTabsFixed();
        }
        return ntpNestedScrollParent.isTabsFixed();
    }

    /**
     * Device type 1, any type other than 0 or 3, and a missing app context all give false. Type 0
     * needs the normal image preloaded and a non-empty normal URL. Type 3 needs both images
     * preloaded with URLs, since getHeadImageData can pick either one by window width. The preload
     * flags are the ones applySpConfig copies from preferences.
     */
    private boolean isAtmosphereDisplayable(@NonNull HeadImageInfo curUsingAtmosphereInfo) {
        Context appContext = AppContextHolder.getAppContext();
        if (appContext == null) {
            return false;
        }
        int deviceType = DeviceUtils.getDeviceType(appContext);
        boolean result = false;

        if (deviceType == 1) {
            return false;
        }

        boolean normalScreenImagePreLoad = curUsingAtmosphereInfo.isNormalScreenImagePreLoad();
        boolean foldableScreenImagePreLoad = curUsingAtmosphereInfo.isFoldableScreenImagePreLoad();
        String foldableScreenImageUrl = curUsingAtmosphereInfo.getFoldableScreenImageUrl();
        String normalScreenImageUrl = curUsingAtmosphereInfo.getNormalScreenImageUrl();

        if (deviceType == 0) {
            result = normalScreenImagePreLoad
                    && !TextUtils.isEmpty(normalScreenImageUrl);
            return result;
        }

        // 折叠屏需要半折叠、全屏均可显示
        if (deviceType == 3) {
            result = normalScreenImagePreLoad && foldableScreenImagePreLoad
                    && !TextUtils.isEmpty(normalScreenImageUrl)
                    && !TextUtils.isEmpty(foldableScreenImageUrl);
        }
        return result;
    }

    /**
     * A null view model or a null value counts as not shown, so this guard does not stop the head
     * image.
     */
    private boolean isFamousSitesShown() {
        if (recommendedSitesViewModel == null) {
            return false;
        }
        Boolean showFamousSites = recommendedSitesViewModel.isShownFamousSites.getValue();
        if (showFamousSites == null) {
            return false;
        }
        return showFamousSites;
    }

    /**
     * Same null handling as the famous site check, applied to the government site flag.
     */
    private boolean isGovSitesShown() {
        if (recommendedSitesViewModel == null) {
            return false;
        }
        Boolean showGovSites = recommendedSitesViewModel.isShownGovSites.getValue();
        if (showGovSites == null) {
            return false;
        }
        return showGovSites;
    }

    /**
     * Only type 1 has an effect: it promotes the newest info to current and clears newest. The
     * next check therefore sees a null newest and falls back to comparing the enabled preference
     * with validity. Other types leave the cache unchanged.
     */
    public void afterAtmosphereChanged(@AtmosphereChangeType int changeType) {
        Logger.infoLog(TAG, "afterAtmosphereChanged, changeType:" + changeType);
        switch (changeType) {
            case 1:
                HeadImageInfo newestInfo = HeadImageCacheManager.getInstance().getNewestInfo();
                HeadImageCacheManager.getInstance().setCurrentUsingInfo(newestInfo);
                HeadImageCacheManager.getInstance().setNewestInfo(null);
                break;
        }
    }

    /**
     * The guards run in order, and the first one that applies returns 0 without reading the cache.
     * Example: when newest and current are both null, the configs count as the same. The result is
     * then 2 if the head image is enabled, because a null info is invalid, and 0 otherwise.
     */
    @AtmosphereChangeType
    public int checkAtmosphereNeedChange() {
        if (!UserConfigSwitches.canShowHeadImage()) {
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, not adult can show head img.");
            return 0;
        }
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, isTrialMode");
            return 0;
        }
        if (NightModeUtils.isNightModeActive()) {
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, isShowDarkMode");
            return 0;
        }
        if (EnableGrayedHelper.getInstance().isEnableGrayed()) {
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, isEnableGrayed");
            return 0;
        }
        if (isFamousSitesShown()) {
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, isShowFamousSite");
            return 0;
        }
        if (isGovSitesShown()) {
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, isShowGovSite");
            return 0;
        }
        if (!isFixedChannel()) {
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, is not FixedChannel");
            return 0;
        }
        HeadImageInfo newestAtmosphereInfo = HeadImageCacheManager.getInstance().getNewestInfo();
        HeadImageInfo curUsingAtmosphereInfo =
                HeadImageCacheManager.getInstance().getCurrentUsingInfo();
        if (isConfigSame(newestAtmosphereInfo, curUsingAtmosphereInfo)) {
            int curUsingChangeType = getCurrentUsingChangeType(curUsingAtmosphereInfo);
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, config same, curUsingChangeType:"
                    + curUsingChangeType);
            return curUsingChangeType;
        } else if (newestAtmosphereInfo != null) {
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, config not same, newest not null.");
            return 1;
        } else {
            int curUsingChangeType = getCurrentUsingChangeType(curUsingAtmosphereInfo);
            Logger.infoLog(TAG, "checkAtmosphereNeedChange, config not same,new config is null, curUsingChangeType:"
                    + curUsingChangeType);
            return curUsingChangeType;
        }
    }
}
