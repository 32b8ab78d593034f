/*
 * Keeps in-memory copies of the home page tab config and preloads the head background images into
 * local files. A config response comes in through refreshHomePageTabConfig, which replaces the
 * page-info map, updates the head image cache, applies the news-feed tab's material settings and
 * starts icon downloads. Image downloads report to HomePageTabImageListener, which checks the
 * decoded width on the disk IO executor. It then copies each good image to one of two alternating
 * paths and records that path with the head image providers. Both maps are shared across threads
 * and are rebuilt only while their own monitor is held.
 */
package com.huawei.browser.cache;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabBody;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfoData;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabResponse;
import com.huawei.browser.configserver.model.homepagetab.TabAtmosphereIcon;
import com.huawei.browser.configserver.model.homepagetab.TabHeadImage;
import com.huawei.browser.configserver.model.homepagetab.TabHeadImageBgColorConfig;
import com.huawei.browser.configserver.model.homepagetab.TabHeadImageBgConfig;
import com.huawei.browser.configserver.model.homepagetab.TabHeadImageBgImageConfig;
import com.huawei.browser.configserver.model.homepagetab.TabMaterial;
import com.huawei.browser.configserver.model.homepagetab.TabPageColor;
import com.huawei.browser.configserver.model.homepagetab.TabSearchBoxIcon;
import com.huawei.browser.headimage.api.HeadImageInfo;
import com.huawei.browser.headimage.api.HeadImageUpdateProvider;
import com.huawei.browser.headimage.impl.HeadImageCacheManager;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.SearchIconPreferences;
import com.huawei.browser.tab.HomePageTabIconHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ImageLoaderFacade;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Caches the home page tab configs and preloads the head images.
 */
public class HomePageTabPreloadManager {
    /**
     * Public icon type value; no code in this class reads it.
     */
    public static final int ICON_TYPE_NORMAL = 1;

    public static final String TAG = "HomePageTabPreloadMgr";

    /**
     * Downloaded images whose decoded width is at or below this many pixels are rejected and the
     * head image cache is cleared.
     */
    private static final int BITMAP_MIN_WIDTH = 100;

    /**
     * Eager singleton; the constructor does no work, so creating it before CACHE_DIR is computed
     * is harmless.
     */
    private static final HomePageTabPreloadManager INSTANCE = new HomePageTabPreloadManager();

    /**
     * Computed once at class load, so the application context must already be set when this class
     * is first touched or the base stays empty for the life of the process.
     */
    private static final String CACHE_DIR = computeCacheDir();

    /**
     * The normal and foldable images each use an A and a B file, so a new download never
     * overwrites the file currently recorded as in use.
     */
    private static final String NORMAL_IMAGE_PATH_A = CACHE_DIR + File.separator + "headImage_normal_a";

    private static final String FOLDABLE_IMAGE_PATH_A = CACHE_DIR + File.separator + "headImage_folder_a";

    private static final String NORMAL_IMAGE_PATH_B = CACHE_DIR + File.separator + "headImage_normal_b";

    private static final String FOLDABLE_IMAGE_PATH_B = CACHE_DIR + File.separator + "headImage_folder_b";

    /**
     * Atmosphere icons of the news-feed tab keyed by page name; guarded by synchronizing on the
     * map itself when rebuilt.
     */
    @NonNull
    private final Map<String, TabAtmosphereIcon> atmosphereIconMap = new HashMap<>();

    /**
     * Page infos keyed by page name; every read and rebuild synchronizes on this map.
     */
    @NonNull
    private final Map<String, HomePageTabInfo> pageInfoMap = new HashMap<>();

    private HomePageTabPreloadManager() {
    }

    /**
     * Head image is enabled exactly when the material carries a head image object.
     */
    private static void updateHeadImageEnable(HeadImageUpdateProvider headImage, TabMaterial tabMaterial) {
        final TabHeadImage image = tabMaterial.getHeadImage();
        headImage.setHeadImageEnable(image != null);
    }

    /**
     * The second argument selects the icon kind in HomePageTabIconHelper; normal, special and
     * atmosphere downloads pass different values.
     */
    private static void downloadNormalIcon(HomePageTabInfo homePageTabInfo) {
        HomePageTabIconHelper.getInstance().downloadHomePageTabIcon(homePageTabInfo, 0);
    }

    private static void downloadSpecialIcon(HomePageTabInfo homePageTabInfo) {
        HomePageTabIconHelper.getInstance()
            .downloadHomePageTabIcon(homePageTabInfo, 3);
    }

    /**
     * The page name is accepted to fit the map's forEach signature; only the icon is passed on.
     */
    private static void downloadAtmosphereIcon(String pageName, TabAtmosphereIcon icon) {
        HomePageTabIconHelper.getInstance().downloadHomePageTabIcon(icon, 1);
    }

    /**
     * Skips null icons and keeps the first icon seen for a page name, so a duplicate later in the
     * list is ignored.
     */
    private void cacheAtmosphereIcon(TabAtmosphereIcon icon) {
        if (icon == null || atmosphereIconMap.containsKey(icon.getPageName())) {
            return;
        }
        atmosphereIconMap.put(icon.getPageName(), icon);
    }

    /**
     * Each icon goes through cacheAtmosphereIcon, so null entries and repeated page names are
     * filtered there.
     */
    private void cacheAtmosphereIcons(List<TabAtmosphereIcon> icons) {
        icons.forEach(icon -> this.cacheAtmosphereIcon(icon));
    }

    /**
     * Applies head settings only when the material's resource slot flag equals 1; a null or any
     * other value leaves the state that resetCache just cleared.
     */
    private void applyResourceSlot(Optional<TabMaterial> headConfig, HomePageTabResponse response,
            TabMaterial tabMaterial) {
        Integer resEnable = tabMaterial.getResourceSlotEnable();
        if (resEnable != null && resEnable == 1) {
            // Background URLs are set and their preload starts before the remaining head settings
            // are written.
            applyBgImageUrls(headConfig);
            refreshAtmosphereIcons(response);
            applyHeadImageConfig(headConfig);
        }
    }

    /**
     * Null entries are skipped and, as with atmosphere icons, the first entry for a page name wins
     * over later duplicates.
     */
    private void cachePageInfo(HomePageTabInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        if (pageInfoMap.containsKey(pageInfo.getPageName())) {
            return;
        }
        pageInfoMap.put(pageInfo.getPageName(), pageInfo);
    }

    private void cachePageInfos(List<HomePageTabInfo> pageInfos) {
        pageInfos.forEach(pageInfo -> this.cachePageInfo(pageInfo));
    }

    /**
     * Rebuilds the icon map from the response first, so only icons from this response are
     * downloaded.
     */
    private void refreshAtmosphereIcons(HomePageTabResponse response) {
        clearAtmosphereIcons(response);
        atmosphereIconMap.forEach((key, value) -> downloadAtmosphereIcon(key, value));
    }

    /**
     * The clear and refill happen under one lock, so a concurrent rebuild cannot mix icons from
     * two responses.
     */
    private void clearAtmosphereIcons(HomePageTabResponse response) {
        synchronized (atmosphereIconMap) {
            atmosphereIconMap.clear();
            findTabMaterial(response)
                .map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getAtmosphereIcons)
                .ifPresent(icons -> cacheAtmosphereIcons(icons));
        }
    }

    /**
     * Package-private accessors for the B paths; the listener compares against these to pick the
     * alternate slot.
     */
    static String getFoldableImagePathB() {
        return FOLDABLE_IMAGE_PATH_B;
    }

    static String getNormalImagePathB() {
        return NORMAL_IMAGE_PATH_B;
    }

    /**
     * Passes the destination path first and the source path second to FileUtils.copy and returns
     * its success flag.
     */
    private boolean copyImage(String srcPath, String dstPath) {
        return FileUtils.copy(dstPath, srcPath, true);
    }

    /**
     * Returns null rather than an empty list for a null response, a null body, or a null or empty
     * page list, so callers only need one null check.
     */
    @Nullable
    private List<HomePageTabInfo> getHomePageTabInfos(@Nullable HomePageTabResponse response) {
        if (response == null) {
            Logger.warnLog(TAG, "getHomePageTabInfos response null");
            return null;
        }
        HomePageTabBody homePageTabBody = response.getBody();
        if (homePageTabBody == null) {
            Logger.warnLog(TAG, "getHomePageTabInfos homePageTabBody null");
            return null;
        }
        final List<HomePageTabInfo> pageInfos = homePageTabBody.getPageInfos();
        if (pageInfos == null || pageInfos.size() == 0) {
            Logger.warnLog(TAG, "getHomePageTabInfos pageInfoList empty.");
            return null;
        }
        return pageInfos;
    }

    public static HomePageTabPreloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Walks news-feed page info to data to tab material; any missing link yields an empty Optional
     * instead of a null.
     */
    @NonNull
    private Optional<TabMaterial> findTabMaterial(HomePageTabResponse response) {
        return Optional.ofNullable(findNewsFeedPageInfo(response))
            .map(HomePageTabInfo::getData)
            .map(HomePageTabInfoData::getTabMaterial);
    }

    /**
     * Returns the first non-null entry whose page name is exactly "newsfeedPage", or null when
     * there is none or the response has no pages.
     */
    @Nullable
    private HomePageTabInfo findNewsFeedPageInfo(@Nullable HomePageTabResponse response) {
        List<HomePageTabInfo> pageInfos = getHomePageTabInfos(response);
        if (pageInfos == null || pageInfos.size() == 0) {
            Logger.warnLog(TAG, "getNewsFeedHomePageTabInfo pageInfos empty.");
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

    /**
     * Falls back to an empty string when the application context or its files dir is unavailable;
     * otherwise uses an "app_res" folder under the files dir.
     */
    private static String computeCacheDir() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        File dir = context.getFilesDir();
        if (dir == null) {
            return "";
        }
        return dir + File.separator + "app_res";
    }

    /**
     * Lazily fills the map from HomePageTabCache's stored response when it is empty and returns
     * the live map, so callers must hold the pageInfoMap lock while reading it.
     */
    @NonNull
    private Map<String, HomePageTabInfo> getPageInfoMap() {
        synchronized (pageInfoMap) {
            if (!pageInfoMap.isEmpty()) {
                return pageInfoMap;
            }
            // If the stored response also has no pages the map stays empty, and the next lookup
            // tries the reload again.
            replacePageInfos(HomePageTabCache.getInstance().getCachedResponse());
            return pageInfoMap;
        }
    }

    /**
     * Runs on the disk IO executor from checkAndPreload; each screen type is downloaded again
     * unless it is flagged as preloaded and its recorded file still exists.
     */
    private void preloadImages(Action0 taskStart, boolean isFolderScreen) {
        HomePageTabPreloadManager.getInstance().createCacheDir();
        // The head image info in use now is captured once and handed to both downloads, so a
        // successful copy updates that same object.
        HeadImageInfo preHeadImageInfo = HeadImageCacheManager.getInstance().getCurrentUsingInfo();

        // Example: the preload flag is true but the recorded file was deleted, so fileExists fails
        // and the normal image is fetched again.
        if (!HeadImageManager.getConfigProvider().isNormalScreenImagePreLoad()
                || !FileUtils.fileExists(HeadImageManager.getConfigProvider().getNormalScreenImagePath())) {
            // taskStart can run twice, once before the normal download and once before the
            // foldable one, when both need fetching.
            if (taskStart != null) {
                taskStart.call();
            }
            HomePageTabPreloadManager.getInstance().preloadImage(HeadImageManager.getConfigProvider()
                    .getNormalScreenImageUrl(), false, true, preHeadImageInfo);
        }
        // Non-foldable screens stop after the normal image.
        if (!isFolderScreen) {
            return;
        }

        if (!HeadImageManager.getConfigProvider().isFoldableScreenImagePreLoad() || !FileUtils
                .fileExists(HeadImageManager.getConfigProvider().getFoldableScreenImagePath())) {
            if (taskStart != null) {
                taskStart.call();
            }
            HomePageTabPreloadManager.getInstance().preloadImage(HeadImageManager.getConfigProvider()
                    .getFoldableScreenImageUrl(), true, true, preHeadImageInfo);
        }
    }

    /**
     * mkdirs returns false both when the folder exists and when creation fails; the two cases are
     * only logged, not told apart.
     */
    public void createCacheDir() {
        File file = new File(CACHE_DIR);

        // 创建文件夹
        if (!file.mkdirs()) {
            Logger.warnLog(TAG, "Cache dir is already exists or create failed.");
        }
    }

    /**
     * Makes sure the folder exists, then wipes the stored head image settings and search icons
     * before a new config is applied.
     */
    public void resetCache() {
        createCacheDir();
        clearHeadImageCache();
    }

    /**
     * With needRetry true the listener retries once with needRetry false, so each call makes at
     * most two download attempts.
     */
    public void preloadImage(@Nullable String url, boolean isFoldUrl,
            boolean needRetry, @Nullable HeadImageInfo preHeadImageInfo) {
        Logger.infoLog(TAG, "preload isFoldUrl: " + isFoldUrl + " retry: " + needRetry);
        ImageLoaderFacade.downloadFile(url,
                new HomePageTabImageListener(url, isFoldUrl, needRetry, preHeadImageInfo));
    }

    /**
     * Reads both screen URLs from the background image config; a missing link anywhere in the
     * chain gives null, and that null is still stored and handed to preloadImage.
     */
    public void applyBgImageUrls(@NonNull Optional<TabMaterial> headConfig) {
        String normalUrl = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getBgConfig)
                .map(TabHeadImageBgConfig::getBgImageConfig)
                .map(TabHeadImageBgImageConfig::getNormalScreenImageUrl)
                .orElse(null);
        String foldUrl = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getBgConfig)
                .map(TabHeadImageBgConfig::getBgImageConfig)
                .map(TabHeadImageBgImageConfig::getFoldableScreenImageUrl)
                .orElse(null);
        HeadImageManager.getUpdateProvider().setNormalScreenImageUrl(normalUrl);
        HeadImageManager.getUpdateProvider().setFoldableScreenImageUrl(foldUrl);
        // Uses the newest head image info, which refreshHomePageTabConfig updates before calling
        // here, so successful copies are recorded on the new config.
        HeadImageInfo headImageInfo = HeadImageCacheManager.getInstance().getNewestInfo();
        preloadImage(normalUrl, false, true, headImageInfo);
        // The foldable image is fetched only on foldable devices, though its URL is stored in
        // every case.
        if (FoldScreenUtil.isFoldable()) {
            preloadImage(foldUrl, true, true, headImageInfo);
        }
    }

    /**
     * Copies every head-image setting of the news-feed material into the update provider and the
     * search icon preferences. Each value is read through its own Optional chain, so a missing
     * part stores null instead of throwing.
     */
    public void applyHeadImageConfig(@NonNull Optional<TabMaterial> headConfig) {
        HeadImageUpdateProvider headImageUpdateProvider = HeadImageManager.getUpdateProvider();
        // The enable flag is written only when the material itself is present; it is true when the
        // material has a head image.
        headConfig.ifPresent(headImage -> {
            updateHeadImageEnable(headImageUpdateProvider, headImage);
        });
        Integer iconStyle = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getTabPageColor)
                .map(TabPageColor::getIconStyle)
                .orElse(null);
        String defaultColor = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getTabPageColor)
                .map(TabPageColor::getNewsfeedChannelColor)
                .orElse(null);
        // The two Boolean flags below are stored as false when they are null.
        Boolean isRedirect = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getBgConfig)
                .map(TabHeadImageBgConfig::getBgImageConfig)
                .map(TabHeadImageBgImageConfig::isCanRedirect)
                .orElse(null);
        String redirectUrl = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getBgConfig)
                .map(TabHeadImageBgConfig::getBgImageConfig)
                .map(TabHeadImageBgImageConfig::getRedirectUrl)
                .orElse(null);
        Long effectiveTime = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getEffectiveTime)
                .orElse(null);
        Long expirationTime = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getExpirationTime)
                .orElse(null);
        Integer resourceType = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getResourceType)
                .orElse(null);
        Boolean isLargeImage = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getBgConfig)
                .map(TabHeadImageBgConfig::getBgImageConfig)
                .map(TabHeadImageBgImageConfig::isBigImageResource)
                .orElse(null);
        String defaultNewsfeedChannelColor = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getTabPageColor)
                .map(TabPageColor::getNewsfeedChannelDefaultColor)
                .orElse(null);
        String bgImageConfig = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getBgConfig)
                .map(TabHeadImageBgConfig::getBgImageConfig)
                .map(TabHeadImageBgImageConfig::getHeadSlidingUpBackgroundColor)
                .orElse(null);
        String tabNameColor = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getTabPageColor)
                .map(TabPageColor::getTabNameColor)
                .orElse(null);
        String defaultTabNameColor = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getTabPageColor)
                .map(TabPageColor::getTabNameDefaultColor)
                .orElse(null);

        Integer bgType = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getBgConfig)
                .map(TabHeadImageBgConfig::getBgType)
                .orElse(null);
        String bgColor = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getBgConfig)
                .map(TabHeadImageBgConfig::getBgColorConfig)
                .map(TabHeadImageBgColorConfig::getBgColor)
                .orElse(null);

        String searchIcon = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getSearchBoxIcon)
                .map(TabSearchBoxIcon::getSearchIcon)
                .orElse(null);
        String voiceSearchIcon = headConfig.map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getSearchBoxIcon)
                .map(TabSearchBoxIcon::getVoiceSearchIcon)
                .orElse(null);
        // Integer values go through SafeUnbox.unbox, so a null from the chain never triggers an
        // unboxing exception here.
        headImageUpdateProvider.setIconStyle(
                SafeUnbox.unbox(iconStyle));
        headImageUpdateProvider.setNewsfeedChannelColor(defaultColor);
        headImageUpdateProvider.saveCanRedirect(isRedirect != null && isRedirect);
        headImageUpdateProvider.saveRedirectUrl(redirectUrl);
        headImageUpdateProvider.saveResourceType(SafeUnbox.unbox(resourceType));
        headImageUpdateProvider.saveEffectiveTime(effectiveTime);
        headImageUpdateProvider.saveExpirationTime(expirationTime);
        headImageUpdateProvider.saveBigImageResource(isLargeImage != null && isLargeImage);
        headImageUpdateProvider.saveNewsfeedChannelDefaultColor(defaultNewsfeedChannelColor);
        headImageUpdateProvider.saveHeadSlidingUpBackgroundColor(bgImageConfig);
        headImageUpdateProvider.saveTabNameColor(tabNameColor);
        headImageUpdateProvider.saveTabNameDefaultColor(defaultTabNameColor);
        headImageUpdateProvider.saveBgType(bgType);
        headImageUpdateProvider.saveBgColor(bgColor);
        // Search icons are kept in a separate preference store from the head image provider.
        SearchIconPreferences.getInstance().setSearchIcon(searchIcon);
        SearchIconPreferences.getInstance().setSearchVoiceIcon(voiceSearchIcon);

    }

    /**
     * Does nothing for a response without pages; otherwise starts a normal icon download for each
     * page info.
     */
    public void downloadNormalIcons(@Nullable HomePageTabResponse response) {
        List<HomePageTabInfo> pageInfos = getHomePageTabInfos(response);
        if (pageInfos == null) {
            return;
        }
        pageInfos.forEach(pageInfo -> downloadNormalIcon(pageInfo));
    }

    /**
     * Same page walk as downloadNormalIcons, but requests the special icon kind.
     */
    public void downloadSpecialIcons(@Nullable HomePageTabResponse response) {
        List<HomePageTabInfo> pageInfos = getHomePageTabInfos(response);
        if (pageInfos == null) {
            return;
        }
        pageInfos.forEach(pageInfo -> downloadSpecialIcon(pageInfo));
    }

    /**
     * Resets before applying, so a response without news-feed material leaves the head image cache
     * and search icons cleared.
     */
    public void updateHeadConfig(HomePageTabResponse response) {
        Optional<TabMaterial> headConfig = findTabMaterial(response);
        resetCache();
        headConfig.ifPresent(headImage -> applyResourceSlot(headConfig, response, headImage));
    }

    /**
     * Order matters: the page map and the newest head image info are replaced first, because
     * applyBgImageUrls reads getNewestInfo when it starts the preloads.
     */
    public void refreshHomePageTabConfig(HomePageTabResponse response) {
        replacePageInfos(response);
        HeadImageCacheManager.getInstance().updateNewestInfo(response);
        updateHeadConfig(response);
        downloadNormalIcons(response);
        downloadSpecialIcons(response);
    }

    /**
     * Clears and refills under the map lock, so readers see either the old map or the full new
     * one; a null response or a response with no pages leaves it empty.
     */
    public void replacePageInfos(@Nullable HomePageTabResponse response) {
        synchronized (pageInfoMap) {
            pageInfoMap.clear();
            Optional.ofNullable(response)
                .map(HomePageTabResponse::getBody)
                .map(HomePageTabBody::getPageInfos)
                .ifPresent(homePageTabInfos -> cachePageInfos(homePageTabInfos));
        }
    }

    /**
     * Checks that the head image is enabled, then moves the file checks and downloads off the
     * calling thread onto the disk IO executor.
     */
    public void checkAndPreload(boolean isFolderScreen, @Nullable Action0 taskStart) {
        Logger.infoLog(TAG, "checkPreLoad isFoldableDevice: " + isFolderScreen);
        if (!HeadImageManager.getConfigProvider().isHeadImageEnable(true)) {
            Logger.infoLog(TAG, "getHeadImageEnableFromSp false ");
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(() -> this.preloadImages(taskStart, isFolderScreen));
    }

    /**
     * Clears the head image provider, the downloaded flag for one icon kind, and both search
     * icons; the listener also calls it when an image is too small.
     */
    public void clearHeadImageCache() {
        HeadImageManager.getUpdateProvider().clear();
        HomePageTabIconHelper.getInstance()
            .clearTabIconDownloaded(1);
        SearchIconPreferences.getInstance().setSearchIcon("");
        SearchIconPreferences.getInstance().setSearchVoiceIcon("");
    }

    /**
     * Synchronizes on the map, and getPageInfoMap locks it again, which is allowed because Java
     * monitors are reentrant.
     */
    @Nullable
    public HomePageTabInfo getPageInfo(@NonNull String pageName) {
        synchronized (pageInfoMap) {
            return getPageInfoMap().get(pageName);
        }
    }

    /**
     * Receives the download result for one URL and screen type and carries the retry flag and head
     * image info used after success.
     */
    private class HomePageTabImageListener implements RequestListener<File> {
        @Nullable
        private final String imageUrl;

        private final boolean isFoldUrl;

        private final boolean retry;

        /**
         * The head image info that is updated with the new path after a successful copy; it may be
         * null.
         */
        @Nullable
        private final HeadImageInfo atmosphereState;

        private HomePageTabImageListener(@Nullable String url, boolean isFoldUrl, boolean needRetry,
                @Nullable HeadImageInfo headImageInfo) {
            this.imageUrl = url;
            this.isFoldUrl = isFoldUrl;
            this.retry = needRetry;
            this.atmosphereState = headImageInfo;
        }

        /**
         * A failure with retry set starts one more download with retry off; returning false leaves
         * the failure to Glide's normal handling.
         */
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target,
                boolean isFirstResource) {
            Logger.infoLog(TAG, "bitmap loadFailed isFoldUrl: " + isFoldUrl);
            if (retry) {
                HomePageTabPreloadManager.this.preloadImage(imageUrl, isFoldUrl, false, atmosphereState);
            }
            return false;
        }

        /**
         * Returning false lets Glide go on to deliver the file to its target; the decode and copy
         * run on the disk IO executor.
         */
        @Override
        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource,
                boolean isFirstResource) {
            AppExecutors.getInstance().getDiskIo().submit(() -> {
                processDownloadedImage(resource);
            });
            return false;
        }

        /**
         * Resolves the file path, reads only the image bounds, rejects narrow images, then copies
         * the file into the free A/B slot and records the new path.
         */
        private void processDownloadedImage(File resource) {
            String srcPath = null;
            // A failure to resolve the path leaves srcPath null, and the empty check below stops
            // processing.
            try {
                srcPath = resource.getCanonicalPath();
            } catch (IOException e) {
                Logger.warnLog(TAG, "getCanonicalPath failed.");
            }
            if (TextUtils.isEmpty(srcPath)) {
                Logger.infoLog(TAG, "bitmap srcPath isEmpty");
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the size and MIME type, without allocating pixel
            // memory for the bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);

            Logger.infoLog(TAG, "bitmap width: " + options.outWidth + " outMimeType: " + options.outMimeType
                    + ", isFoldUrl:" + isFoldUrl);
            // When decoding fails BitmapFactory sets outWidth to -1, so an unreadable file is
            // rejected here along with narrow ones.
            if (options.outWidth <= BITMAP_MIN_WIDTH) {
                Logger.infoLog(TAG, "bitmap is null or width <=100");
                clearHeadImageCache();
                return;
            }
            // 在A/B两个路径之间交替保存，避免覆盖正在使用的图片
            if (isFoldUrl) {
                // Example: the recorded path is B, so the copy goes to A; on the next download the
                // recorded path is A, so it goes to B.
                String dstPath = HomePageTabPreloadManager.getFoldableImagePathB();
                if (FOLDABLE_IMAGE_PATH_B.equals(HeadImageManager.getConfigProvider().getFoldableScreenImagePath())) {
                    dstPath = FOLDABLE_IMAGE_PATH_A;
                }
                // The preload flag and the path are updated only after a successful copy; on
                // failure the old recorded path stays in use.
                if (HomePageTabPreloadManager.this.copyImage(srcPath, dstPath)) {
                    HeadImageManager.getUpdateProvider().setFoldableScreenImagePreLoad(true);
                    HeadImageManager.getUpdateProvider().setFoldableScreenImagePath(dstPath);
                    if (atmosphereState != null) {
                        atmosphereState.setFoldableScreenImageInfo(true, dstPath);
                    }
                }
            } else {
                String dstPath = HomePageTabPreloadManager.getNormalImagePathB();
                // Same A/B choice as the foldable branch, based on the recorded normal-screen
                // path.
                if (NORMAL_IMAGE_PATH_B.equals(HeadImageManager.getConfigProvider().getNormalScreenImagePath())) {
                    dstPath = NORMAL_IMAGE_PATH_A;
                }
                if (HomePageTabPreloadManager.this.copyImage(srcPath, dstPath)) {
                    HeadImageManager.getUpdateProvider().setNormalScreenImagePreLoad(true);
                    HeadImageManager.getUpdateProvider().setNormalScreenImagePath(dstPath);
                    if (atmosphereState != null) {
                        atmosphereState.setNormalScreenImageInfo(true, dstPath);
                    }
                }
            }
        }
    }
}
