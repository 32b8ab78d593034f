/*
 * Singleton front end to ShareApi for detail and news-list pages. share checks its inputs, sizes
 * the menu on large screens, fills in a default image url, picks a theme from the entity's display
 * state, and strips word joiners from the text. It then hands the entity to ShareApi with a
 * maintenance flag that also depends on package type. The logo url comes from the self-config
 * cache, and the logo bitmap is cached statically and refetched on the network executor when the
 * configured url differs from the last one loaded. getShareAppType maps an app choice to a numeric
 * string code.
 */
package com.huawei.feedskit.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.menu.MenuHelper;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.share.ShareApi;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareTheme;

/**
 * Detailpage share management module
 *
 */
public class ShareManager {
    /**
     * These javascript: URLs evaluate to the page's docInfo or globalInfo object when it is
     * defined and non-null, and to nothing otherwise.
     */
    public static final String JS_DOC_INFO = "javascript: if (typeof(docInfo) != \"undefined\" && docInfo != null) {"
            + "    docInfo;" + "}";

    public static final String JS_GLOBAL_INFO =
            "javascript: if (typeof(globalInfo) != \"undefined\" && globalInfo != null) {"
                    + "    globalInfo;" + "}";

    /**
     * These are the codes returned by getShareAppType, with the other-apps choice mapping to "0".
     */
    private static final String SHARE_TO_WECHAT = "1";

    private static final String SHARE_TO_WECHAT_MOMENTS = "2";

    private static final String SHARE_TO_QQ = "3";

    private static final String SHARE_TO_QQ_ZONE = "4";

    private static final String SHARE_TO_MEETIME = "5";

    private static final String SHARE_TO_WEIBO = "6";

    private static final String SHARE_TO_WELINK = "7";

    private static final String SHARE_TO_OTHER = "0";

    /**
     * An image url equal to this literal text is treated the same as a missing one in share.
     */
    private static final String NO_IMAGE_URL = "null";

    private static final ShareManager INSTANCE = new ShareManager();

    private static final String TAG = "ShareManager";

    /**
     * U+2060 WORD JOINER, which is removed from titles, summaries and descriptions before sharing.
     */
    private static final String WORD_JOINER = "\u2060";

    /**
     * Url of the logo currently held in sNewsFeedLogo. Both are set together, only after a
     * successful load, and volatile makes the background writes visible to other threads.
     */
    @NonNull
    private static volatile String sLogoUrl = "";

    private final ShareApi mShareApi = new ShareApi();

    @Nullable
    private static volatile Bitmap sNewsFeedLogo;

    /**
     * Getting the ShareManager object
     * @return single ShareManager object
     */
    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * getLogoUrl from params
     *
     * @return the configured share logo url, or an empty string if none is set
     */
    @NonNull
    public static String getLogoUrl() {
        String logoUrl = InfoFlowSelfCfgCache.instance().getValue("url4sharelogo");
        // A missing or empty config value becomes an empty string, so this method never returns
        // null.
        if (logoUrl == null || StringUtils.isEmpty(logoUrl)) {
            Logger.i(TAG, "getLogoUrl is empty");
            logoUrl = "";
        }
        return logoUrl;
    }

    @Nullable
    public static Bitmap getNewsFeedLogo() {
        // The load is asynchronous, so a call that detects a changed url still returns the
        // previous logo, possibly null, and later calls see the new one. Without an application
        // context, no refresh starts.
        if (needUpdateLogo()) {
            Context context = ContextUtils.getApplicationContext();
            if (context != null) {
                updateNewsFeedLogo(context);
            }
        }
        return sNewsFeedLogo;
    }

    public static void initNewsFeedLogo(@NonNull Context context) {
        // Only the first load is triggered here, and later url changes are picked up by
        // getNewsFeedLogo.
        if (sNewsFeedLogo != null) {
            return;
        }
        Logger.i(TAG, "initNewsFeedLogo fetch bitmap from server");
        updateNewsFeedLogo(context);
    }

    private static boolean needUpdateLogo() {
        return !StringUtils.equals(sLogoUrl, getLogoUrl());
    }

    private static void updateNewsFeedLogo(@NonNull Context context) {
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            try {
                String url = getLogoUrl();
                // Blocks the network thread until Glide decodes the image. Any failure is only
                // logged and leaves the cached logo and url unchanged, so the next getNewsFeedLogo
                // call tries again.
                Bitmap logo = Glide.with(context).asBitmap().load(url).submit().get();
                Logger.i(TAG, "updateNewsFeedLogo gotBitmap logo " + (logo == null));
                if (logo != null) {
                    sNewsFeedLogo = logo;
                    sLogoUrl = url;
                }
            } catch (Exception e) {
                Logger.w(TAG, "updateNewsFeedLogo exception just happened " + e.getMessage());
            }
        });
    }

    /**
     * App choices without a code yield null.
     */
    @Nullable
    public String getShareAppType(ShareEntity.AppShared shareType) {
       String appType;
       switch (shareType) {
           case QQ_ZONE:
                appType = SHARE_TO_QQ_ZONE;
                break;
           case QQ_CHAT:
                appType = SHARE_TO_QQ;
                break;
           case WECHAT:
                appType = SHARE_TO_WECHAT;
                break;
            case WECHAT_MOMENTS:
                appType = SHARE_TO_WECHAT_MOMENTS;
                break;
            case WEIBO:
                appType = SHARE_TO_WEIBO;
                break;
            case MEETIME:
                appType = SHARE_TO_MEETIME;
                break;
            case WELINK:
                appType = SHARE_TO_WELINK;
                break;
            case MORE_SYSTEM:
                appType = SHARE_TO_OTHER;
                break;
            default:
                appType = null;
               break;
       }
       return appType;
    }

    public void init(@Nullable Context context, String appIdWx, String appIdTenCent, boolean isMaintenance) {
        // The flag passed on is true only for a maintenance request in a package that is neither
        // white-label nor cross.
        boolean isMaintenanceOrRegionChange =
                !ProductDataUtils.isWhiteLabelPackage(context) && isMaintenance && !ProductDataUtils
                        .isCrossPackage(ContextUtils.getApplicationContext());
        mShareApi.initShare(context, appIdWx, appIdTenCent, isMaintenanceOrRegionChange);
    }

    /**
     * The method of replace the invalid word in strings elements of shareEntity:
     *  title, description, summary which may cause the split of string and lead to incomplete display
     * @param src of invalid string
     * @return the string after replacement
     */
    public String replaceWordJoiner(String src) {
        // Null and empty input are returned as they are.
        if (!StringUtils.isEmpty(src)) {
            return src.replace(WORD_JOINER,"");
        }
        return src;
    }

    /**
     * Detail-page entry point: isNewsListPage is false, so incognito never selects the gray theme
     * here.
     */
    @Nullable
    public View share(Activity activity, @Nullable ShareEntity entity, ShareEntity.ShareCallBack callBack,
                      boolean isMaintenance) {
        return share(activity, entity, callBack, isMaintenance, false);
    }

    @Nullable
    public View share(@Nullable Activity activity, @Nullable ShareEntity entity, ShareEntity.ShareCallBack callBack,
                      boolean isMaintenance, boolean isNewsListPage) {
        if (activity == null) {
            Logger.w(TAG, "share context is null");
            return null;
        }
        if (entity == null) {
            Logger.w(TAG, "share entity is null");
            return null;
        }
        // calculate menu witdh for padFacade menu to display
        if (NewsFeedDeviceUtils.isPadOrFoldExpand(activity)) {
            // On pads and unfolded foldables, the menu width is computed from the number of share
            // items for this maintenance mode and stored on the entity.
            int menuCount = mShareApi.getMenuItemCount(isMaintenance);
            int menuWidth = MenuHelper.getShareMenuWidth(activity, menuCount);
            Logger.i(TAG, "share padfacade menuWidth: " + menuWidth);
            entity.setMenuWidth(menuWidth);
        }
        // 如果ShareEntity中分享的imageUrl为空，则添加默认的分享图片url
        String url = entity.getImageUrl();
        // A missing image url, or the literal "null", falls back to the configured logo url, which
        // may itself be empty.
        if (StringUtils.isEmpty(url) || url.equals(NO_IMAGE_URL)) {
            entity.setImageUrl(getLogoUrl());
        }
        // set night/sdi theme
        setShareTheme(activity, entity, isNewsListPage);

        // invalid string push in title, summary, description while share
        entity.setTitle(replaceWordJoiner(entity.getTitle()));
        entity.setSummary(replaceWordJoiner(entity.getSummary()));
        entity.setDescription(replaceWordJoiner(entity.getDescription()));


        boolean isMaintenanceOrRegionChange = !ProductDataUtils.isWhiteLabelPackage(activity) && isMaintenance
                && !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext());
        return mShareApi.share(activity, entity, callBack, isMaintenanceOrRegionChange);
    }

    private void setShareTheme(@NonNull Activity activity, @NonNull ShareEntity entity, boolean isNewsListPage) {
        boolean isMenuInBottom = MenuHelper.isMenuInBottom(activity);

        // The precedence is night, then gallery, then light page, then incognito on the news list,
        // then the light-gray default. The menu position changes only the gallery case, which gets
        // DARK with a bottom menu and LIGHT otherwise.
        boolean isDarkTheme = entity.isInPicGalleryMode();
        boolean isNightMode = entity.isInNightMode();
        // A share page type of 1 marks a light page.
        boolean isLightPage = entity.getSharePageType() == 1 ? true : false;
        boolean isIncognitoTheme = entity.isIncognito() && isNewsListPage;

        if (isMenuInBottom) {
            // Brower night or picture mode or light Theme
            if (isNightMode) {
                entity.setShareTheme(ShareTheme.LIGHT_DARK);
            } else if (isDarkTheme) {
                entity.setShareTheme(ShareTheme.DARK);
            } else if (isLightPage) {
                entity.setShareTheme(ShareTheme.LIGHT);
            } else if (isIncognitoTheme) {
                entity.setShareTheme(ShareTheme.GRAY);
            } else {
                entity.setShareTheme(ShareTheme.LIGHT_GRAY);
            }
        } else {
            if (isNightMode) {
                entity.setShareTheme(ShareTheme.LIGHT_DARK);
            } else if (isDarkTheme) {
                entity.setShareTheme(ShareTheme.LIGHT);
            } else if (isLightPage) {
                entity.setShareTheme(ShareTheme.LIGHT);
            } else if (isIncognitoTheme) {
                entity.setShareTheme(ShareTheme.GRAY);
            } else {
                entity.setShareTheme(ShareTheme.LIGHT_GRAY);
            }
        }
    }
}
