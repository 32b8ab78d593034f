/*
 * Singleton that turns a ShareEntity into a share menu view through ShareApi. shareInternal sets a
 * menu width on the tablet facade and a fallback image URL, picks a ShareTheme, strips word-joiner
 * characters from the texts and decides whether the SDK check is allowed before calling ShareApi.
 * It also maps a tapped app to the string type code used in reports. It keeps one process-wide
 * logo bitmap, fetched with Glide on a network executor whenever the configured logo URL differs
 * from the last one fetched; logoBitmap and lastLogoUrl are static and shared by all callers.
 */
package com.huawei.litefeedskit.share.control;

import app.feeds.share.ShareUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.common.base.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.share.ShareApi;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareTheme;

public class ShareManager {
    private static final String TAG = "ShareManager";

    /**
     * Type codes returned by getShareTypeCode and handed on to report calls; each listed app maps
     * to exactly one code.
     */
    private static final String SHARE_TYPE_MORE_SYSTEM = "0";
    private static final String SHARE_TYPE_WECHAT = "1";
    private static final String SHARE_TYPE_WECHAT_MOMENTS = "2";
    private static final String SHARE_TYPE_QQ_CHAT = "3";
    private static final String SHARE_TYPE_QQ_ZONE = "4";
    private static final String SHARE_TYPE_MEETIME = "5";
    private static final String SHARE_TYPE_WEIBO = "6";
    private static final String SHARE_TYPE_WELINK = "7";

    /**
     * The literal text null, which shareInternal treats as a missing image URL.
     */
    private static final String NULL_STRING = "null";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ShareManager INSTANCE = new ShareManager();

    /**
     * Readers take these volatile values without the lock; only updateLogo writes them, and only
     * after a successful fetch.
     */
    private static volatile @Nullable Bitmap logoBitmap = null;
    private static volatile @NonNull String lastLogoUrl = "";
    /**
     * Key under which InfoFlowSelfCfgCommonCache holds the logo URL.
     */
    private static final String LOGO_URL_KEY = "url4sharelogo";

    /**
     * A javascript: snippet that evaluates to the page's docInfo global when it is defined and not
     * null; GLOBAL_INFO_SCRIPT does the same for globalInfo.
     */
    public static final String DOC_INFO_SCRIPT =
        "javascript: if (typeof(docInfo) != \"undefined\" && docInfo != null) {" + "    docInfo;"
            + "}";
    public static final String GLOBAL_INFO_SCRIPT =
        "javascript: if (typeof(globalInfo) != \"undefined\" && globalInfo != null) {" + "    globalInfo;"
            + "}";

    // 1. Use for filtering 2. Remove the represented character which width is 0
    private static final String WORD_JOINER = "\u2060";
    /**
     * Held by the singleton and used for setup, item counts and building the menu.
     */
    private final ShareApi shareApi = new ShareApi();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * get logo url
     *
     * @return logo url
     */
    @NonNull
    public static String getLogoUrl() {
        InfoFlowSelfCfgCommonCache infoFlowSelfCfgCommonCache = InfoFlowSelfCfgCommonCache.instance();
        String logoUrl = infoFlowSelfCfgCommonCache.getValue(LOGO_URL_KEY);
        // A missing or empty cache entry is normalised to an empty string, so callers never get
        // null.
        if (logoUrl == null || StringUtils.isEmpty(logoUrl)) {
            Logger.i(TAG, "getLogoUrl is empty");
            return "";
        } else {
            return logoUrl;
        }
    }

    /**
     * get logo bitmap
     *
     * @return share logo
     */
    @Nullable
    public static Bitmap getLogoBitmap() {
        // Returns whatever is cached at once, possibly null or an image for an older URL, and only
        // starts a background refresh when the configured URL differs from the last one fetched;
        // the new bitmap appears on a later call.
        if (isLogoStale()) {
            Context applicationContext = ContextUtils.getApplicationContext();
            if (applicationContext != null) {
                fetchLogoAsync(applicationContext);
            }
        }
        return logoBitmap;
    }

    /**
     * init logo
     *
     * @param context context
     */
    public static void initLogo(@NonNull Context context) {
        // Unlike getLogoBitmap, this skips fetching whenever any bitmap is cached, even one for an
        // older URL.
        if (logoBitmap != null) {
            return;
        }
        Logger.i(TAG, "initNewsFeedLogo fetch bitmap from server");
        fetchLogoAsync(context);
    }

    /**
     * Glide's submit().get() blocks until the image loads, which is why fetchLogoAsync runs this
     * on the network pool. Any exception, including a failed or interrupted load, is logged and
     * leaves the cache as it was.
     */
    private static void updateLogo(Context context) {
        try {
            String hmsCommonUrl = getLogoUrl();
            Bitmap gotBitmap =
                Glide.with(context).asBitmap().load(hmsCommonUrl).submit().get();
            Logger.i(TAG, "updateNewsFeedLogo gotBitmap logo " + (gotBitmap == null));
            if (gotBitmap != null) {
                // Bitmap and URL are stored together only on success, so after a failure the URLs
                // still differ and the next getLogoBitmap tries again.
                synchronized (ShareManager.class) {
                    logoBitmap = gotBitmap;
                    lastLogoUrl = hmsCommonUrl;
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "updateNewsFeedLogo exception just happened " + e.getMessage());
        }
    }

    private static boolean isLogoStale() {
        return !StringUtils.equals(lastLogoUrl, getLogoUrl());
    }

    /**
     * Night mode wins in both layouts with LIGHT_DARK. Otherwise gallery mode gives DARK in
     * compact layout but LIGHT in normal layout; then page type 1 gives LIGHT, incognito gives
     * GRAY and the rest get ONLY_LIGHT. Example: compact, day, not gallery, page type 1 yields
     * LIGHT.
     */
    private void applyShareTheme(@NonNull Activity activity, @NonNull ShareEntity shareEntity,
        boolean isIncognito) {
        boolean isCompactMode = ShareUtil.isCompactLayout(activity);
        boolean isPicGalleryMode = shareEntity.isInPicGalleryMode();
        boolean isNightMode = shareEntity.isInNightMode();
        boolean isShareToBitmap = shareEntity.getSharePageType() == 1;
        // GRAY needs both the entity's own flag and the caller's isIncognito argument.
        boolean isIncognitoShow = shareEntity.isIncognito() && isIncognito;

        if (isCompactMode) {
            if (isNightMode) {
                shareEntity.setShareTheme(ShareTheme.LIGHT_DARK);
            } else {
                if (isPicGalleryMode) {
                    shareEntity.setShareTheme(ShareTheme.DARK);
                } else if (isShareToBitmap) {
                    shareEntity.setShareTheme(ShareTheme.LIGHT);
                } else if (isIncognitoShow) {
                    shareEntity.setShareTheme(ShareTheme.GRAY);
                } else {
                    shareEntity.setShareTheme(ShareTheme.ONLY_LIGHT);
                }
            }
        } else {
            if (isNightMode) {
                shareEntity.setShareTheme(ShareTheme.LIGHT_DARK);
            } else {
                if (isPicGalleryMode) {
                    shareEntity.setShareTheme(ShareTheme.LIGHT);
                } else if (isShareToBitmap) {
                    shareEntity.setShareTheme(ShareTheme.LIGHT);
                } else if (isIncognitoShow) {
                    shareEntity.setShareTheme(ShareTheme.GRAY);
                } else {
                    shareEntity.setShareTheme(ShareTheme.ONLY_LIGHT);
                }
            }
        }
    }

    private static void fetchLogoAsync(@NonNull Context context) {
        // Each call queues a new fetch on the network I/O pool and returns at once.
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            updateLogo(context);
        });
    }

    /**
     * get share type code
     *
     * @param appShared app shared info
     * @return code
     */
    @Nullable
    public String getShareTypeCode(ShareEntity.AppShared appShared) {
        // Switching on a null enum throws NullPointerException; any value not listed leaves the
        // result null.
        String shareTypeCode = null;
        switch (appShared) {
            case WECHAT:
                shareTypeCode = SHARE_TYPE_WECHAT;
                break;
            case WECHAT_MOMENTS:
                shareTypeCode = SHARE_TYPE_WECHAT_MOMENTS;
                break;
            case QQ_CHAT:
                shareTypeCode = SHARE_TYPE_QQ_CHAT;
                break;
            case QQ_ZONE:
                shareTypeCode = SHARE_TYPE_QQ_ZONE;
                break;
            case WEIBO:
                shareTypeCode = SHARE_TYPE_WEIBO;
                break;
            case MEETIME:
                shareTypeCode = SHARE_TYPE_MEETIME;
                break;
            case WELINK:
                shareTypeCode = SHARE_TYPE_WELINK;
                break;
            case MORE_SYSTEM:
                shareTypeCode = SHARE_TYPE_MORE_SYSTEM;
                break;
            default:
                break;
        }
        return shareTypeCode;
    }

    /**
     * Init share
     *
     * @param applicationCtx app context
     * @param wxAppId wxAppId
     * @param wxSecret wxSecret
     * @param showMoreItems showMoreItems
     */
    public void initShare(@Nullable Context applicationCtx, String wxAppId, String wxSecret, boolean showMoreItems) {
        // The SDK check is allowed only outside a white-label package (tested on the given
        // context), with more items requested, and outside a cross package (tested on the global
        // application context); shareInternal repeats the same test for each share.
        boolean allowSDKCheck = !ProductDataUtils.isWhiteLabelPackage(applicationCtx) && showMoreItems && !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext());
        shareApi.initShare(applicationCtx, wxAppId, wxSecret, allowSDKCheck);
    }

    /**
     * delete specific character(Word Joiner) from the input string
     *
     * @param original the input string
     * @return the filtered str
     */
    public String stripWordJoiner(String original) {
        if (!StringUtils.isEmpty(original)) {
            return original.replace(WORD_JOINER, "");
        }
        return original;
    }

    /**
     * show share menu
     *
     * @param context context
     * @param shareEntity shareEntity
     * @param callBack callBack
     * @param showMoreItems showMoreItems
     * @return view
     */
    @Nullable
    public View showShareMenuView(Activity context, @Nullable ShareEntity shareEntity, ShareEntity.ShareCallBack callBack, boolean showMoreItems) {
        // Always builds a non-incognito menu, so the GRAY theme cannot be picked through this
        // entry point.
        return shareInternal(context, shareEntity, callBack, showMoreItems, false);
    }

    /**
     * create share view
     *
     * @param context context
     * @param shareEntity shareEntity
     * @param callBack callBack
     * @param showMoreItems showMoreItems
     * @param isIncognito isIncognito
     * @return view
     */
    @Nullable
    public View shareInternal(@Nullable Activity context, @Nullable ShareEntity shareEntity, ShareEntity.ShareCallBack callBack, boolean showMoreItems, boolean isIncognito) {
        // Returns null without touching the entity when the activity or entity is missing.
        if (context == null) {
            Logger.w(TAG, "share context is null");
            return null;
        }

        if (shareEntity == null) {
            Logger.w(TAG, "share entity is null");
            return null;
        }

        // On the tablet facade the menu width comes from the number of items ShareApi will show,
        // which depends on showMoreItems.
        if (NewsFeedDeviceUtils.isNewsFeedPadFacade(context)) {
            int moreMenuSplitSpace = ShareUtil.getMoreMenuGap(context, shareApi.getMenuItemCount(showMoreItems));
            Logger.i(TAG, "share padfacade menuWidth: "+ moreMenuSplitSpace);
            shareEntity.setMenuWidth(moreMenuSplitSpace);
        }

        String imageUrl = shareEntity.getImageUrl();

        // If the image url is empty, fall back to the default logo
        if (StringUtils.isEmpty(imageUrl) || imageUrl.equals(NULL_STRING)) {
            String handledDefaultImageUrl = getLogoUrl();
            shareEntity.setImageUrl(handledDefaultImageUrl);
        }
        // The entity gets its theme and cleaned texts before ShareApi builds the view from it.
        applyShareTheme(context, shareEntity, isIncognito);
        // Title, summary and description are each written back with word joiners removed, which
        // changes the caller's entity.
        shareEntity.setTitle(stripWordJoiner(shareEntity.getTitle()));
        shareEntity.setSummary(stripWordJoiner(shareEntity.getSummary()));
        shareEntity.setDescription(stripWordJoiner(shareEntity.getDescription()));
        boolean allowSdkCheck = !ProductDataUtils.isWhiteLabelPackage(context) && showMoreItems && !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext());
        return shareApi.share(context, shareEntity, callBack, allowSdkCheck);
    }
}
