/*
 * Builds share requests from browser tabs or prepared entities and hands them to ShareApi, which
 * returns a share menu view or shares straight to one target. Before a request the entity is
 * filled in: an empty image URL is replaced by the default share icon URL, the theme follows night
 * mode, and on pad landscape layouts a menu width is computed from the window width and the menu
 * item count. Results come back through notifyShareResult, which calls the callback stored by
 * setCallBack and then the one passed with the request. The stored callback is read when a result
 * arrives, except in shareTab, which passes it to ShareApi at the moment of the call.
 */
package com.huawei.browser.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.ShareUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.share.ShareApi;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareTheme;
import com.huawei.hicloud.sharebase.ShareToType;

public class ShareMenuController {
    private static final String LOG_TAG = "ShareMenuController";

    /**
     * Window width thresholds for calculateMenuWidth, compared directly with the value from
     * UIUtils.getAppWindowWidth.
     */
    private static final int WIDTH_SMALL = 480;

    private static final int WIDTH_MEDIUM = 600;

    private static final int WIDTH_LARGE = 800;

    @NonNull
    private ShareApi shareApi;

    /**
     * Long-lived result listener set by setCallBack; may be null, and is notified before any
     * per-call callback.
     */
    @Nullable
    private ShareEntity.ShareCallBack callBack;

    @NonNull
    private Context context;

    public ShareMenuController(@NonNull Context context) {
        this.context = context;
        shareApi = new ShareApi();
    }

    @Nullable
    public static String getShareImageUrl(Tab tab) {
        String iconUrl = "";
        Bitmap bitmap = tab.getFavicon();
        if (bitmap == null) {
            return BrowserPreferenceManager.getInstance().getDefaultShareIconUrl(iconUrl);
        }
        String siteUrl = tab.getUrl();
        if (!TextUtils.isEmpty(siteUrl) && siteUrl.startsWith("http")) {
            String[] split = siteUrl.split("/");
            // Index 2 holds the host because the "//" after the scheme leaves an empty part at
            // index 1.
            if (!ArrayUtils.isEmpty(split) && split.length >= 3) {
                iconUrl = split[0].concat("//").concat(split[2]).concat("/favicon.ico");
            }
        }
        return iconUrl;
    }

    /**
     * Returns a pixel width, or WRAP_CONTENT when there are no items or the window is narrower
     * than WIDTH_SMALL. The base width depends on the window width band: cs_share_500_dp from
     * WIDTH_LARGE up, cs_share_410_dp from WIDTH_MEDIUM up to WIDTH_LARGE, and cs_share_376_dp
     * from WIDTH_SMALL up to WIDTH_MEDIUM. One cs_share_24_dp spacing is subtracted from it, or
     * two when the item count is at most 5 in the widest band or at most 4 in the others. Example:
     * a window width of 700 with 6 items gives cs_share_410_dp minus one cs_share_24_dp.
     */
    private int calculateMenuWidth(@NonNull Context context, int menuItemCount) {
        if (menuItemCount <= 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        int shareItemSpaceHorizontal = context.getResources().getDimensionPixelOffset(
                R.dimen.cs_share_24_dp);
        int windowWidth = UIUtils.getAppWindowWidth(context);
        if (windowWidth >= WIDTH_LARGE) {
            int menuWidth = context.getResources().getDimensionPixelOffset(
                    R.dimen.cs_share_500_dp);
            if (menuItemCount <= 5) {
                return menuWidth - shareItemSpaceHorizontal * 2;
            } else {
                return menuWidth - shareItemSpaceHorizontal;
            }
        } else if (windowWidth < WIDTH_MEDIUM) {
            if (windowWidth < WIDTH_SMALL) {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            int menuWidth = context.getResources().getDimensionPixelOffset(
                    R.dimen.cs_share_376_dp);
            if (menuItemCount <= 4) {
                return menuWidth - shareItemSpaceHorizontal * 2;
            } else {
                return menuWidth - shareItemSpaceHorizontal;
            }
        } else {
            int menuWidth410 = context.getResources().getDimensionPixelOffset(
                    R.dimen.cs_share_410_dp);
            if (menuItemCount <= 4) {
                return menuWidth410 - shareItemSpaceHorizontal * 2;
            } else {
                return menuWidth410 - shareItemSpaceHorizontal;
            }
        }
    }

    /**
     * Passes the push-notification permission from ServiceLocationManager, which shareInternal
     * forwards to getMenuItemCount.
     */
    private boolean isShareMenuEnabled() {
        return ServiceLocationManager.getInstance().isNotificationPushAllowed();
    }

    public void setCallBack(ShareEntity.ShareCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shares to one target without showing a menu. The entity is changed in place when its image
     * URL is empty, and the result reaches the stored callback and then the callback given here.
     */
    public void shareDirectly(ShareEntity entity, ShareToType shareToType,
            @Nullable ShareEntity.ShareCallBack callBack) {
        Logger.infoLog(LOG_TAG, "shareDirectly: " + shareToType);
        if (StringUtils.isEmpty(entity.getImageUrl())) {
            entity.setImageUrl(BrowserPreferenceManager.getInstance().getDefaultShareIconUrl(""));
        }
        shareApi.shareDirectly(context, entity, shareToType, shareResult -> {
            notifyShareResult(callBack, shareResult);
        });
    }

    @Nullable
    public View shareTab(Tab tab, boolean isNightMode) {
        if (tab == null) {
            Logger.errorLog(LOG_TAG, "tab shared is null");
            return null;
        }
        ShareEntity entity = new WebPageShareEntity();
        entity.setTitle(UrlUtils.nullToEmpty(tab.getTitle()));
        entity.setUrl(UrlUtils.nullToEmpty(tab.getUrl()));
        entity.setBitmap(tab.getFavicon());
        entity.setImageUrl(getShareImageUrl(tab));
        entity.setInNightMode(isNightMode);

        return shareApi.share(context, entity, callBack, ShareUtil.canShare(context));
    }

    @Nullable
    public View share(ShareEntity entity) {
        // Same as shareWithLayout with both pad flags false, so any menu width already on the
        // entity is left unchanged.
        return shareWithLayout(entity, false, false);
    }

    @Nullable
    public View shareWithLayout(ShareEntity entity, boolean isPadFacadeDeviceLandscape,
            boolean isPadMultiWindowFullScreenLandscape) {
        // No per-call callback is passed, so only the callback stored by setCallBack sees the
        // result.
        return shareInternal(entity, null, isPadFacadeDeviceLandscape,
                isPadMultiWindowFullScreenLandscape);
    }

    @Nullable
    public View shareInternal(ShareEntity entity, @Nullable ShareEntity.ShareCallBack callBack,
            boolean isPadFacadeDeviceLandscape, boolean isPadMultiWindowFullScreenLandscape) {
        // Returns null for a null entity. Otherwise the steps run in order: menu width, only when
        // either landscape flag is set; then the theme from night mode; then the default image URL
        // if it is empty; then ShareApi.share.
        if (entity == null) {
            Logger.errorLog(LOG_TAG, "share entity is null");
            return null;
        }
        if (isPadFacadeDeviceLandscape || isPadMultiWindowFullScreenLandscape) {
            int menuWidth = calculateMenuWidth(context, shareApi
                    .getMenuItemCount(isShareMenuEnabled()));
            Logger.infoLog(LOG_TAG, "share menu width " + menuWidth);
            entity.setMenuWidth(menuWidth);
        }
        Logger.infoLog(LOG_TAG, "show " + entity.isInNightMode() + ", " + entity.isIncognito()
                + ", " + entity.isInPicGalleryMode());
        applyShareTheme(entity);
        if (StringUtils.isEmpty(entity.getImageUrl())) {
            entity.setImageUrl(BrowserPreferenceManager.getInstance().getDefaultShareIconUrl(""));
        }
        // Wrapping the result in notifyShareResult lets both the stored and the per-call callback
        // receive it.
        return shareApi.share(context, entity, shareResult -> {
            notifyShareResult(callBack, shareResult);
        }, ShareUtil.canShare(context));
    }

    /**
     * The theme is chosen only by night mode and overwrites any theme already set on the entity.
     */
    private void applyShareTheme(@NonNull ShareEntity entity) {
        if (entity.isInNightMode()) {
            entity.setShareTheme(ShareTheme.LIGHT_DARK);
        } else {
            entity.setShareTheme(ShareTheme.LIGHT_GRAY);
        }
    }

    private void notifyShareResult(@Nullable ShareEntity.ShareCallBack callBack,
            ShareEntity.AppShared appShared) {
        // The stored callback runs first, then the per-call one. A null callback is skipped. If
        // both refer to the same object, it is called twice.
        Optional.ofNullable(this.callBack)
                .ifPresent(field -> invokeFieldCallBack(appShared, field));
        Optional.ofNullable(callBack).ifPresent(param -> invokeParamCallBack(appShared, param));
    }

    private static void invokeParamCallBack(ShareEntity.AppShared appShared,
            ShareEntity.ShareCallBack shareCallBackParam) {
        shareCallBackParam.call(appShared);
    }

    private static void invokeFieldCallBack(ShareEntity.AppShared appShared,
            ShareEntity.ShareCallBack shareCallBackField) {
        shareCallBackField.call(appShared);
    }
}
