/*
 * Downloads home page tab icons (default and activated, light and dark) into per-page folders,
 * finds them on disk again, and re-downloads the ones that failed. Both public download methods
 * check the config objects and then call downloadImage, which builds one request per non-empty URL
 * and hands the batch to ImageLoadManager with a TabIconDownloadCallback. That callback records
 * failed icons in a retry set kept in the per-type result cache, and retryFailedTabIcon reads the
 * set back later. Subclasses supply the root directory and the cache for each tabIconType through
 * the two abstract methods.
 */
package com.huawei.browser.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabDetailInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabImageInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfoData;
import com.huawei.browser.configserver.model.homepagetab.TabAtmosphereIcon;
import com.huawei.browser.configserver.model.homepagetab.TabMarketImage;
import com.huawei.browser.configserver.model.homepagetab.TabMaterial;
import com.huawei.browser.constant.ImageDownloadConstant;
import com.huawei.browser.download.ImageLoadManager;
import com.huawei.browser.download.ImageDownloader;
import com.huawei.browser.download.utils.ImageDownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.base.BaseHomePageTabIconDownloadResultCache;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.browser.utils.HomePageTabUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Home page tab icon download helper.
 */
public abstract class BaseHomePageTabIconHelper {
    private static final String TAG = "BaseHomePageTabIconHelper";

    /**
     * Entry point for an atmosphere icon. It logs a warning and returns if the info is null, the
     * image info is missing or incomplete, or the page name is empty. Otherwise it passes all four
     * URLs, and tabIconType picks the directory and the retry cache used.
     */
    public void downloadHomePageTabIcon(@Nullable TabAtmosphereIcon atmosphereTabInfo,
            int tabIconType) {
        if (atmosphereTabInfo == null) {
            Logger.warn(TAG, "downloadHomePageTabIcon,param null.");
            return;
        }

        HomePageTabImageInfo tabImgInfo = atmosphereTabInfo.getImageInfo();
        if (tabImgInfo == null) {
            Logger.warn(TAG, "downloadHomePageTabIcon,homePageTabImageInfo null");
            return;
        }

        // If HomePageTabUtils judges the image info incomplete, the whole download is dropped.
        // Icons that are present are not fetched on their own.
        if (!HomePageTabUtils.isTabImageInfoComplete(tabImgInfo)) {
            Logger.warn(TAG, "downloadHomePageTabIcon, img info not entire.");
            return;
        }

        String pageName = atmosphereTabInfo.getPageName();
        if (pageName == null || StringUtils.isEmpty(pageName)) {
            Logger.warn(TAG, "downloadHomePageTabIcon, pageName is empty.");
            return;
        }

        downloadImage(pageName,
                tabImgInfo.getDefaultLight(),
                tabImgInfo.getActivateLight(),
                tabImgInfo.getDefaultDark(),
                tabImgInfo.getActivateDark(),
                tabIconType);
    }

    /**
     * Entry point for a config tab. tabIconType decides where the URLs come from: 0 reads four
     * URLs from the detail image info, and 3 reads only the default light and dark URLs from the
     * market image. Any other value leaves all four null, so downloadImage finds an empty list,
     * logs and returns.
     */
    public void downloadHomePageTabIcon(@Nullable HomePageTabInfo tabInfo,
            int tabIconType) {
        if (tabInfo == null) {
            Logger.warn(TAG, "downloadHomePageTabIcon,param null.");
            return;
        }

        String pageName = tabInfo.getPageName();
        if (pageName == null || StringUtils.isEmpty(pageName)) {
            Logger.warn(TAG, "downloadHomePageTabIcon, pageName is empty.");
            return;
        }

        HomePageTabInfoData tabInfoData = tabInfo.getData();
        if (tabInfoData == null) {
            Logger.warn(TAG, "downloadHomePageTabIcon,tabInfoData null");
            return;
        }

        String defaultLight = null;
        String activateLight = null;
        String defaultDark = null;
        String activateDark = null;
        // Each branch checks every nested object for null and stops at the first missing one. So a
        // partly filled config never starts a partial batch.
        if (tabIconType == 0) {
            HomePageTabDetailInfo tabDetailInfo = tabInfoData.getDetailInfo();
            if (tabDetailInfo == null) {
                Logger.warn(TAG, "downloadHomePageTabIcon,detailInfo null");
                return;
            }
            HomePageTabImageInfo tabImgInfo = tabDetailInfo.getHomePageTabImageInfo();
            if (tabImgInfo == null) {
                Logger.warn(TAG, "downloadHomePageTabIcon, homePageTabImageInfo is null.");
                return;
            }

            if (!HomePageTabUtils.isTabImageInfoComplete(tabImgInfo)) {
                Logger.warn(TAG, "downloadHomePageTabIcon, img info not entire.");
                return;
            }

            defaultLight = tabImgInfo.getDefaultLight();
            activateLight = tabImgInfo.getActivateLight();
            defaultDark = tabImgInfo.getDefaultDark();
            activateDark = tabImgInfo.getActivateDark();
        } else if (tabIconType == 3) {
            // market image only has the default light and dark icons
            TabMaterial tabMaterial = tabInfoData.getTabMaterial();
            if (tabMaterial == null) {
                Logger.warn(TAG, "downloadHomePageTabIcon,tabMaterial null");
                return;
            }
            TabMarketImage tabMarketImage = tabMaterial.getMarketImage();
            if (tabMarketImage == null) {
                Logger.warn(TAG, "downloadHomePageTabIcon, tabMarketImage is null.");
                return;
            }
            if (!HomePageTabUtils.isTabMarketImageComplete(tabMarketImage)) {
                Logger.warn(TAG, "downloadHomePageTabIcon, img info not entire.");
                return;
            }
            defaultLight = tabMarketImage.getDefaultLight();
            defaultDark = tabMarketImage.getDefaultDark();
        }

        // For type 3 the activated URLs are still null here, so buildImageDownloadInfo skips them
        // and at most two requests are made.
        downloadImage(pageName, defaultLight, activateLight, defaultDark, activateDark, tabIconType);
    }

    /**
     * Deletes the directory at ImageDownloadConstant.PATH_IMG_ROOT without regard to tabIconType,
     * unlike the overload below. The retry cache is not touched.
     */
    public void clearTabIconDownloaded() {
        File root = new File(ImageDownloadConstant.PATH_IMG_ROOT);
        if (FileUtils.fileExists(root.getPath())) {
            FileUtils.deleteFile(root);
        }
    }

    /**
     * Deletes only the directory for one type, resolved through ImageLoadManager.resolveDirPath.
     * It does nothing when the subclass gives no root directory for that type. The retry cache is
     * left as it is.
     */
    public void clearTabIconDownloaded(int tabIconType) {
        String rootDirPath = getRootDir(tabIconType);
        if (rootDirPath == null || StringUtils.isEmpty(rootDirPath)) {
            return;
        }

        File root = new File(ImageLoadManager.resolveDirPath(rootDirPath));
        if (FileUtils.fileExists(root.getPath())) {
            FileUtils.deleteFile(root);
        }
    }

    /**
     * Returns a map from icon key (such as "defaultLight") to file path, with one entry for each
     * icon file that exists. Missing files are left out, so an empty map means no icon is on disk
     * or the page name was empty. switchImgSavePath chooses which path scheme is checked.
     */
    @NonNull
    public Map<String, String> getIconByPageName(@Nullable String pageName, int tabIconType,
            boolean switchImgSavePath) {
        Map<String, String> result = new HashMap<>();
        if (pageName == null || StringUtils.isEmpty(pageName)) {
            return result;
        }

        addIconPathIfExists(pageName, "defaultLight", result,
                tabIconType, switchImgSavePath);
        addIconPathIfExists(pageName, "defaultDark", result,
                tabIconType, switchImgSavePath);
        // Only types 0 and 1 have activated-state icons. For any other type, such as 3, only the
        // two default icons are looked up.
        if (tabIconType == 0
                || tabIconType == 1) {
            addIconPathIfExists(pageName, "activateLight",
                    result, tabIconType, switchImgSavePath);
            addIconPathIfExists(pageName, "activateDark",
                    result, tabIconType, switchImgSavePath);
        }

        return result;
    }

    /**
     * Rebuilds a request for each cached retry entry, marks it as a failed-icon retry and
     * downloads the batch. The callback then updates the cache and calls the caller's callback. If
     * there is no cache, no stored result, an empty set, or no usable entry, it returns early and
     * the caller's callback is never called.
     */
    public void retryFailedTabIcon(@Nullable OnIconDownloadRetryCallback onIconDownloadRetryCallback,
            int tabIconType) {
        BaseHomePageTabIconDownloadResultCache resultCache
                = getHomePageDownloadResultCache(tabIconType);
        if (resultCache == null) {
            return;
        }

        TabIconDownloadResult tabIconDownloadResult = resultCache.getTabIconDownloadResult();
        if (tabIconDownloadResult == null) {
            Logger.warn(TAG, "retryFailedTabIcon, tabIconDownloadResult NULL");
            return;
        }

        HashSet<IconInfo> iconInfoList = tabIconDownloadResult.getIconListNeedRetry();
        if (iconInfoList == null || iconInfoList.isEmpty()) {
            Logger.warn(TAG, "retryFailedTabIcon, no data need retry.");
            return;
        }

        List<ImageDownloader.ImageDownloadInfo> downloadInfoList = new ArrayList<>();
        for (IconInfo iconInfo : iconInfoList) {
            if (iconInfo == null) {
                continue;
            }
            String pageName = iconInfo.getPageName();
            String iconType = iconInfo.getIconType();
            String url = iconInfo.getUrl();
            // An entry missing its page name, icon type or URL is skipped. It stays in the cached
            // set, because the callback only changes entries it gets results for.
            if (StringUtils.isEmpty(pageName) || StringUtils.isEmpty(iconType)
                    || StringUtils.isEmpty(url)) {
                continue;
            }

            // Uses the same directory, subdirectory and file name as the first download, so a
            // successful retry writes to the path that getIconByPageName checks.
            ImageDownloader.ImageDownloadInfo imageDownloadInfo
                    = createDownloadImageInfo(url, pageName, iconType, tabIconType);
            imageDownloadInfo.setFromFailedRetry(true);
            downloadInfoList.add(imageDownloadInfo);
        }

        if (ArrayUtils.isEmpty(downloadInfoList)) {
            Logger.warn(TAG, "retryFailedTabIcon, download list empty.");
            return;
        }

        Logger.warn(TAG, "retryFailedTabIcon");
        TabIconDownloadCallback downloadCallback = new TabIconDownloadCallback();
        downloadCallback.setRetryCallback(onIconDownloadRetryCallback);
        downloadCallback.setTabIconType(tabIconType);
        ImageLoadManager.downloadImages(downloadInfoList, downloadCallback);
    }

    /**
     * May return null. In that case clearTabIconDownloaded(int) does nothing. Otherwise the value
     * becomes the directory name of every request and the root of every path lookup.
     */
    @Nullable
    protected abstract String getRootDir(int tabIconType);

    /**
     * Returning null turns off both retry and result recording for that type: the callback and
     * retryFailedTabIcon return early.
     */
    @Nullable
    protected abstract BaseHomePageTabIconDownloadResultCache getHomePageDownloadResultCache(int tabIconType);

    /**
     * Builds requests in the order defaultLight, activateLight, defaultDark, activateDark, and
     * skips null or empty URLs. Each file is named after its key. For example, a market image with
     * both default URLs gives two requests, named "defaultLight" and "defaultDark".
     */
    protected List<ImageDownloader.ImageDownloadInfo> buildImageDownloadInfo(
            @NonNull String pageName, @Nullable String defaultLight, @Nullable String activateLight,
            @Nullable String defaultDark, @Nullable String activateDark, int tabIconType) {
        List<ImageDownloader.ImageDownloadInfo> downloadInfoList = new ArrayList<>();
        if (StringUtils.isNotEmpty(defaultLight)) {
            downloadInfoList.add(createDownloadImageInfo(defaultLight, pageName,
                    "defaultLight", tabIconType));
        }
        if (StringUtils.isNotEmpty(activateLight)) {
            downloadInfoList.add(createDownloadImageInfo(activateLight, pageName,
                    "activateLight", tabIconType));
        }
        if (StringUtils.isNotEmpty(defaultDark)) {
            downloadInfoList.add(createDownloadImageInfo(defaultDark, pageName,
                    "defaultDark", tabIconType));
        }
        if (StringUtils.isNotEmpty(activateDark)) {
            downloadInfoList.add(createDownloadImageInfo(activateDark, pageName,
                    "activateDark", tabIconType));
        }
        return downloadInfoList;
    }

    /**
     * Both path schemes are built from the type's root directory, the page name and the icon key.
     * The flag selects ImageDownloadUtils' switched path or ImageLoadManager's standard path, and
     * only an existing file is added to the result.
     */
    private void addIconPathIfExists(@NonNull String pageName, @NonNull String iconType,
            @NonNull Map<String, String> result, int tabIconType, boolean isNeedToSwitchImgSavePath) {
        String iconPath;
        if (isNeedToSwitchImgSavePath) {
            iconPath = ImageDownloadUtils.getSwitchedFilePath(getRootDir(tabIconType), pageName, iconType, true);
        } else {
            iconPath = ImageLoadManager.buildFilePath(getRootDir(tabIconType), pageName, iconType);
        }
        File iconFile = new File(iconPath);
        if (iconFile.exists()) {
            result.put(iconType, iconPath);
        }
    }

    /**
     * Maps the root directory to dir name, the page name to subdirectory and the icon key to file
     * name. convert2IconInfo reads subdirectory and file name back, so this mapping and that one
     * must change together.
     */
    @NonNull
    protected ImageDownloader.ImageDownloadInfo createDownloadImageInfo(
            @Nullable String url, @Nullable String pageName, @Nullable String iconType,
            int tabIconType) {
        ImageDownloader.ImageDownloadInfo imageDownloadInfo
                = new ImageDownloader.ImageDownloadInfo();
        imageDownloadInfo.setUrl(url);
        imageDownloadInfo.setDirName(getRootDir(tabIconType));
        imageDownloadInfo.setSubDirName(pageName);
        imageDownloadInfo.setFileName(iconType);
        return imageDownloadInfo;
    }

    /**
     * Shared end of both download entry points. The callback gets the type so it can later find
     * the right cache; no retry callback is set, so only the cache is updated.
     */
    private void downloadImage(@NonNull String pageName, @Nullable String defaultLight,
            @Nullable String activateLight, @Nullable String defaultDark,
            @Nullable String activateDark, int tabIconType) {
        List<ImageDownloader.ImageDownloadInfo> downloadInfoList
                = buildImageDownloadInfo(pageName, defaultLight, activateLight, defaultDark,
                activateDark, tabIconType);
        // This list is empty when every URL was null or empty, for example when tabIconType
        // matched no branch.
        if (ArrayUtils.isEmpty(downloadInfoList)) {
            Logger.warn(TAG, "downloadHomePageTabIcon, download list empty.");
            return;
        }

        TabIconDownloadCallback downloadCallback = new TabIconDownloadCallback();
        downloadCallback.setTabIconType(tabIconType);
        ImageLoadManager.downloadImages(downloadInfoList, downloadCallback);
    }

    /**
     * Called only by TabIconDownloadCallback, after the cache has been saved, with the unchanged
     * list of results for the batch.
     */
    public interface OnIconDownloadRetryCallback {
        void onResult(@NonNull List<ImageDownloader.ImageDownloadResult> resultList);
    }

    /**
     * Home page tab icon download result.
     */
    public static class TabIconDownloadResult {
        /**
         * Gson stores the set under this fixed key, so renaming the Java field does not change the
         * stored JSON.
         */
        @SerializedName("iconListNeedRetry")
        @Nullable
        private HashSet<IconInfo> iconListNeedRetry;

        /**
         * Get icon list need retry.
         *
         * @return icon list need retry
         */
        @Nullable
        public HashSet<IconInfo> getIconListNeedRetry() {
            return iconListNeedRetry;
        }

        /**
         * Set icon list need retry.
         *
         * @param iconList icon list need retry
         */
        public void setIconListNeedRetry(@Nullable HashSet<IconInfo> iconList) {
            this.iconListNeedRetry = iconList;
        }

    }

    /**
     * home page tab icon info
     */
    public static class IconInfo {
        /**
         * Fixed JSON keys keep stored retry entries readable across field renames.
         */
        @SerializedName("pageName")
        @Nullable
        private String pageName;
        @SerializedName("iconType")
        @Nullable
        private String iconType;
        @SerializedName("url")
        @Nullable
        private String url;

        /**
         * icon type
         *
         * @return icon type
         */
        @Nullable
        public String getIconType() {
            return iconType;
        }

        /**
         * page name
         *
         * @return page name
         */
        @Nullable
        public String getPageName() {
            return pageName;
        }

        /**
         * url
         *
         * @return url
         */
        @Nullable
        public String getUrl() {
            return url;
        }

        /**
         * set iconType
         *
         * @param iconType iconType
         */
        public void setIconType(@Nullable String iconType) {
            this.iconType = iconType;
        }

        /**
         * set pageName
         *
         * @param pageName pageName
         */
        public void setPageName(@Nullable String pageName) {
            this.pageName = pageName;
        }

        /**
         * set url
         *
         * @param url url
         */
        public void setUrl(@Nullable String url) {
            this.url = url;
        }

        @Override
        public int hashCode() {
            // Hash and equality use only page name and icon type, not the URL. So the retry set
            // holds at most one entry per icon, and a success for that icon removes it whatever
            // URL was used.
            return Objects.hash(pageName, iconType);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            IconInfo iconInfo = (IconInfo) obj;
            return Objects.equals(pageName, iconInfo.pageName)
                    && Objects.equals(iconType, iconInfo.iconType);
        }
    }

    /**
     * An inner, non-static class, so it can call the enclosing helper's
     * getHomePageDownloadResultCache. Set tabIconType before the download starts; it defaults to
     * 0.
     */
    protected class TabIconDownloadCallback implements ImageDownloader.OnImageDownloadListener {
        private int tabIconType;
        @Nullable
        private OnIconDownloadRetryCallback onIconDownloadRetryCallback;

        public void setTabIconType(int tabIconType) {
            this.tabIconType = tabIconType;
        }

        public void setRetryCallback(@Nullable OnIconDownloadRetryCallback onIconDownloadRetryCallback) {
            this.onIconDownloadRetryCallback = onIconDownloadRetryCallback;
        }

        /**
         * Merges a batch into the stored retry set: a success removes the matching entry and a
         * failure adds it. Then it saves the result and notifies the retry callback. If the list
         * is empty or there is no cache, it returns before saving and before calling back.
         */
        @Override
        public void onImageDownloadFinish(@NonNull List<ImageDownloader.ImageDownloadResult> resultList) {
            Logger.info(TAG, "TabIconDownloadCallbackImp,onImageDownloadFinish");
            if (ArrayUtils.isEmpty(resultList)) {
                return;
            }

            BaseHomePageTabIconDownloadResultCache resultCache
                    = getHomePageDownloadResultCache(tabIconType);
            if (resultCache == null) {
                return;
            }

            // 构造新下载结果
            TabIconDownloadResult downloadResult
                    = resultCache.getTabIconDownloadResult();
            if (downloadResult == null) {
                downloadResult = new TabIconDownloadResult();
            }

            // Attaches a set when none is stored, so the loop below can change the set the result
            // holds and the save writes it.
            HashSet<IconInfo> iconList = downloadResult.getIconListNeedRetry();
            if (iconList == null) {
                iconList = new HashSet<>();
                downloadResult.setIconListNeedRetry(iconList);
            }

            for (ImageDownloader.ImageDownloadResult imageDownloadResult : resultList) {
                if (imageDownloadResult == null) {
                    Logger.warn(TAG, "TabIconDownloadCallbackImp,imageDownloadResult is null.");
                    continue;
                }
                ImageDownloader.ImageDownloadInfo info = imageDownloadResult.getInfo();
                if (info == null) {
                    continue;
                }

                HashSet<IconInfo> tmpIconList = downloadResult.getIconListNeedRetry();
                if (tmpIconList == null) {
                    continue;
                }

                IconInfo iconInfo = convert2IconInfo(info);
                if (iconInfo == null) {
                    continue;
                }

                // Example: the first download of four icons for a page where defaultDark fails
                // adds {page, defaultDark}. A later retry that succeeds removes it, so the next
                // retryFailedTabIcon finds nothing to do.
                if (imageDownloadResult.isSuccess()) {
                    tmpIconList.remove(iconInfo);
                } else {
                    tmpIconList.add(iconInfo);
                }
            }

            // 保存下载结果
            resultCache.saveTabIconDownloadResult(downloadResult);

            // callback
            if (onIconDownloadRetryCallback != null) {
                // Runs after the save, so a callback that reads the cache sees the updated set.
                onIconDownloadRetryCallback.onResult(resultList);
            }
        }
    }

    /**
     * Reverses createDownloadImageInfo: the subdirectory gives the page name and the file name
     * gives the icon key. Returns null when any of the three values is empty, and such results
     * neither add nor remove retry entries.
     */
    @Nullable
    private static IconInfo convert2IconInfo(ImageDownloader.ImageDownloadInfo info) {
        String pageName = info.getSubDirName();
        String iconType = info.getFileName();
        String url = info.getUrl();

        if (StringUtils.isEmpty(pageName)
                || StringUtils.isEmpty(iconType)
                || StringUtils.isEmpty(url)) {
            return null;
        }

        IconInfo iconInfo = new IconInfo();
        iconInfo.setPageName(pageName);
        iconInfo.setIconType(iconType);
        iconInfo.setUrl(url);
        return iconInfo;
    }
}
