/*
 * Holds the head image state for the whole process: a current info that drives display and a
 * newest info that waits to replace it. init clears both and rebuilds the current one from
 * HomePageTabCache, and updateNewestInfo builds the newest one from a fresh response.
 * applySpConfig then copies stored preload flags and file paths into the current one. Both fields
 * are volatile and most accessors synchronize on the singleton, so readers see whole replacements,
 * and getHeadImageData picks the foldable or normal image of the current info from the device type
 * and window width.
 */
package com.huawei.browser.headimage.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.HomePageTabCache;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabBody;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfoData;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabResponse;
import com.huawei.browser.configserver.model.homepagetab.TabHeadImage;
import com.huawei.browser.configserver.model.homepagetab.TabHeadImageBgConfig;
import com.huawei.browser.configserver.model.homepagetab.TabHeadImageBgImageConfig;
import com.huawei.browser.configserver.model.homepagetab.TabMaterial;
import com.huawei.browser.headimage.api.HeadImageInfo;
import com.huawei.browser.headimage.api.ScreenImageInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;

import java.util.List;

public final class HeadImageCacheManager {

    private static final String TAG = "HeadImageChangeCacheManager";

    /**
     * Window width in pixels above which device type 3 shows the foldable image; a width of
     * exactly 600 still gets the normal one.
     */
    static final int SCREEN_WIDTH_THRESHOLD = 600;

    /**
     * Compared with the MIME type guessed from an image URL's extension to set the GIF flags.
     */
    static final String GIF_MIME_TYPE = "image/gif";

    private static final HeadImageCacheManager INSTANCE = new HeadImageCacheManager();

    /**
     * The info used for display; it is null before init runs or when init finds no cached
     * response.
     */
    @Nullable
    private volatile HeadImageInfo currentUsingInfo;

    /**
     * Info built from the latest response that has not been promoted yet; init clears it, and the
     * controller resets it to null after promoting it.
     */
    @Nullable
    private volatile HeadImageInfo newestInfo;

    private HeadImageCacheManager() {
    }

    /**
     * Returns null only for a null response. Any other response yields an info, filled as far as
     * the newsfeedPage tab material reaches, so a missing head image, background config or image
     * config leaves the later fields at their defaults. Missing times become 0. Example:
     * isBigImageResource TRUE sets type 2, while FALSE or null sets 1.
     */
    @Nullable
    private HeadImageInfo createAtmosphereInfo(@Nullable HomePageTabResponse responseCache) {
        if (responseCache == null) {
            return null;
        }
        final HeadImageInfo headImageInfo = new HeadImageInfo();
        HomePageTabInfo homePageTabInfo = findNewsfeedPageInfo(responseCache);
        TabMaterial tabMaterial = extractTabMaterial(homePageTabInfo);
        if (tabMaterial == null) {
            return headImageInfo;
        }
        TabHeadImage tabHeadImage = tabMaterial.getHeadImage();
        // Stored even when null, so that the controller's isConfigSame can compare the raw head
        // image objects.
        headImageInfo.setTabHeadImage(tabHeadImage);
        if (tabHeadImage == null) {
            return headImageInfo;
        }
        Long effectiveTime = tabHeadImage.getEffectiveTime();
        Long expirationTime = tabHeadImage.getExpirationTime();
        headImageInfo.setEffectiveTime(effectiveTime == null ? 0L : effectiveTime);
        headImageInfo.setExpirationTime(expirationTime == null ? 0L : expirationTime);
        TabHeadImageBgConfig bgConfig = tabHeadImage.getBgConfig();
        if (bgConfig == null) {
            return headImageInfo;
        }
        TabHeadImageBgImageConfig tabHeadImageBgImageConfig = bgConfig.getBgImageConfig();
        if (tabHeadImageBgImageConfig == null) {
            return headImageInfo;
        }
        Boolean isBigImageResource = tabHeadImageBgImageConfig.isBigImageResource();
        headImageInfo.setHeadImageType(isBigImageResource != null && isBigImageResource ? 2 : 1);
        String normalScreenImageUrl = tabHeadImageBgImageConfig.getNormalScreenImageUrl();
        String foldableScreenImageUrl = tabHeadImageBgImageConfig.getFoldableScreenImageUrl();
        headImageInfo.setNormalScreenImageUrl(normalScreenImageUrl);
        headImageInfo.setFoldableScreenImageUrl(foldableScreenImageUrl);
        headImageInfo.setNormalScreenImageGif(GIF_MIME_TYPE.equals(getMimeTypeFromUrl(normalScreenImageUrl)));
        headImageInfo.setFoldableScreenImageGif(GIF_MIME_TYPE.equals(getMimeTypeFromUrl(foldableScreenImageUrl)));
        return headImageInfo;
    }

    /**
     * Returns the first non-null page whose name is exactly newsfeedPage, or null when the body,
     * the list or a match is missing.
     */
    @Nullable
    private HomePageTabInfo findNewsfeedPageInfo(@Nullable HomePageTabResponse responseCache) {
        if (responseCache == null) {
            return null;
        }
        HomePageTabBody body = responseCache.getBody();
        if (body == null) {
            return null;
        }
        List<HomePageTabInfo> pageInfos = body.getPageInfos();
        if (pageInfos == null || pageInfos.size() == 0) {
            return null;
        }
        for (HomePageTabInfo pageInfo : pageInfos) {
            if (pageInfo != null && pageInfo.getPageName() != null
                    && TextUtils.equals(pageInfo.getPageName(), "newsfeedPage")) {
                return pageInfo;
            }
        }
        return null;
    }

    public static HeadImageCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Guesses the type from the URL's file extension. A null or empty URL gives null, and an
     * unknown extension passes through nullToEmpty, so neither result can equal GIF_MIME_TYPE.
     */
    @Nullable
    private String getMimeTypeFromUrl(@Nullable String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            return null;
        }

        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!TextUtils.isEmpty(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return BrowserTextUtils.nullToEmpty(mimeType);
    }

    @Nullable
    private TabMaterial extractTabMaterial(@Nullable HomePageTabInfo homePageTabInfo) {
        if (homePageTabInfo == null) {
            return null;
        }
        HomePageTabInfoData data = homePageTabInfo.getData();
        if (data == null) {
            return null;
        }
        return data.getTabMaterial();
    }

    /**
     * Java monitors are reentrant, so calling this from the synchronized init does not block.
     */
    private synchronized void refreshCurrentInfo(@Nullable HomePageTabResponse responseCache) {
        currentUsingInfo = createAtmosphereInfo(responseCache);
    }

    /**
     * Reads the current info once into a local and returns null when it or the app context is
     * missing. On device type 3 with a window wider than 600 px (800, for example) it returns the
     * foldable path, drawable and GIF flag. For 600 or any other device type it returns the normal
     * ones. It reads the path getters, which applySpConfig fills from preferences, not the URL
     * getters.
     */
    @Nullable
    public synchronized ScreenImageInfo getHeadImageData() {
        final HeadImageInfo currentAtmosphereInfo = currentUsingInfo;
        if (currentAtmosphereInfo == null) {
            return null;
        }
        Context appContext = AppContextHolder.getAppContext();
        if (appContext == null) {
            return null;
        }

        String imageUrl;
        Drawable image;
        boolean isGif;
        ScreenImageInfo foldableScreenImageData = new ScreenImageInfo();

        int screenWidth;
        int deviceType = DeviceUtils.getDeviceType(appContext);
        if (deviceType == 3) {
            screenWidth = ViewLayoutUtils.getAppWindowWidthPx();
            Logger.infoLog(TAG, "screenWidth==" + screenWidth);
            if (screenWidth > SCREEN_WIDTH_THRESHOLD) {
                imageUrl = currentAtmosphereInfo.getFoldableScreenImagePath();
                image = currentAtmosphereInfo.getFoldableScreenImageDrawable();
                isGif = currentAtmosphereInfo.isFoldableScreenImageGif();
                foldableScreenImageData.setImageFilePath(imageUrl);
                foldableScreenImageData.setImageDrawable(image);
                foldableScreenImageData.setGif(isGif);
                return foldableScreenImageData;
            }
        }
        imageUrl = currentAtmosphereInfo.getNormalScreenImagePath();
        image = currentAtmosphereInfo.getNormalScreenImageDrawable();
        isGif = currentAtmosphereInfo.isNormalScreenImageGif();
        foldableScreenImageData.setImageFilePath(imageUrl);
        foldableScreenImageData.setImageDrawable(image);
        foldableScreenImageData.setGif(isGif);
        return foldableScreenImageData;
    }


    @Nullable
    public synchronized HeadImageInfo getCurrentUsingInfo() {
        return currentUsingInfo;
    }

    @Nullable
    public synchronized HeadImageInfo getNewestInfo() {
        return newestInfo;
    }

    /**
     * Resets both infos before reading the cache, so a null cached response leaves current as null
     * rather than stale. applySpConfig has to run afterwards for current to carry preload flags
     * and paths.
     */
    public synchronized void init() {
        currentUsingInfo = null;
        newestInfo = null;
        HomePageTabResponse responseCache = HomePageTabCache.getInstance().getCachedResponse();
        Logger.infoLog(TAG, "init, responseCache is null ? " + (responseCache == null));
        refreshCurrentInfo(responseCache);
    }

    /**
     * Only replaces the pending info; the controller decides later whether to promote it.
     */
    public synchronized void updateNewestInfo(@Nullable HomePageTabResponse responseCache) {
        newestInfo = createAtmosphereInfo(responseCache);
    }

    synchronized void setCurrentUsingInfo(@Nullable HeadImageInfo curUsingAtmosphereInfo) {
        currentUsingInfo = curUsingAtmosphereInfo;
    }


    synchronized void setNewestInfo(@Nullable HeadImageInfo newestAtmosphereInfo) {
        newestInfo = newestAtmosphereInfo;
    }

    /**
     * Reads the volatile current info once and edits that object in place with preference values.
     * An info swapped in meanwhile is not touched. Does nothing while current is null, and never
     * touches the newest info.
     */
    public void applySpConfig() {
        final HeadImageInfo atmosphereInfo = currentUsingInfo;
        if (atmosphereInfo == null) {
            return;
        }
        boolean foldableScreenImagePreLoad =
                HeadImagePreferenceManager.getInstance().isFoldableScreenImagePreLoad();
        boolean normalScreenImagePreLoad =
                HeadImagePreferenceManager.getInstance().isNormalScreenImagePreLoad();
        String foldableScreenImagePath =
                HeadImagePreferenceManager.getInstance().getFoldableScreenImagePath();
        String normalScreenImagePath =
                HeadImagePreferenceManager.getInstance().getNormalScreenImagePath();
        atmosphereInfo.setFoldableScreenImagePreLoad(foldableScreenImagePreLoad);
        atmosphereInfo.setFoldableScreenImagePath(foldableScreenImagePath);
        atmosphereInfo.setNormalScreenImagePreLoad(normalScreenImagePreLoad);
        atmosphereInfo.setNormalScreenImagePath(normalScreenImagePath);
    }
}
