/*
 * Downloads the fonts listed in a server font config, keeps local font files in step with it, and
 * persists what is stored. downloadFonts filters and de-duplicates the configs and hands them to a
 * network executor. There, doDownload reads the saved name-to-path map and the saved hash set,
 * downloads new or changed fonts, deletes fonts no longer listed, drops hashes no longer listed,
 * and writes both collections back as JSON.
 */
package com.huawei.browser.fontdownload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.cache.ConfigServerCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.FontConfig;
import com.huawei.browser.configserver.model.SingleFontConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StreamUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class FontDownloadHelper {

    private static final String TAG = "FontDownloadHelper";

    private static final String CONFIG_FILE_NAME = "font_config";

    private static final String BACKUP_SUFFIX = ".bak";

    private static final String TMP_CONFIG_NAME = "font_config_tmp";

    private static final String ROOT_DIR = "hbs";

    /**
     * Removes the whole font directory and the temporary download directory; the saved map and
     * hash set are not touched here.
     */
    public static void deleteFontConfigFiles() {
        FileUtils.deleteFile(getFontConfigDir());
        FileUtils.deleteFile(AppFileUtils.getAppDirPath(TMP_CONFIG_NAME));
    }

    public static void downloadFonts(@Nullable FontConfig fontConfig) {
        // A null config yields an empty list, which leads to the early return below.
        List<SingleFontConfig> fontConfigs = Optional.ofNullable(fontConfig)
                .map(FontConfig::getFontConfig).orElse(new ArrayList<>());
        // Null or invalid entries are dropped, and entries repeating an earlier font name are
        // filtered out by StreamUtils.distinctByKey.
        List<SingleFontConfig> newFontFileConfig = fontConfigs.stream().filter(FontDownloadHelper::isValidConfig)
                .filter(StreamUtils.distinctByKey(SingleFontConfig::getFontName))
                .collect(Collectors.toList());

        Logger.infoLog(TAG, "downloadFonts: size=" + newFontFileConfig.size());
        if (newFontFileConfig.isEmpty()) {
            return;
        }
        // Downloading runs off the calling thread on the network IO executor, and the caller gets
        // no result back.
        AppExecutors.getInstance().getNetworkIo().submit(() -> runDownload(newFontFileConfig));
    }

    private static void doDownload(@NonNull List<SingleFontConfig> validFontConfigs) {
        // Ensures the target directory exists before any font file is placed in it.
        FileUtils.createFileDirPath(getFontConfigDir());
        // 获取已经保存的字体sha256集合
        Set<String> savedFontSha256Set = getSavedSha256Set();
        // 获取已经保存的字体map集合
        Map<String, String> localFontMap = getLocalFontMap();
        // 该流程处理 新增字体 或 字体版本更新（sha256变化）
        for (SingleFontConfig singleFontConfig : validFontConfigs) {
            if (singleFontConfig == null) {
                continue;
            }

            String fontName = singleFontConfig.getFontName();
            String url = singleFontConfig.getUrl();
            String sha256 = singleFontConfig.getSha256();
            String fileSuffix = singleFontConfig.getFileSuffix();
            // Skips only when the name is already mapped and the hash appears anywhere in the
            // saved set; the hash is not tied to that particular font.
            if (localFontMap.containsKey(fontName) && savedFontSha256Set.contains(sha256)) {
                Logger.infoLog(TAG, "font file has already exist");
                continue;
            }
            // Paths use the space-free name plus the suffix: font "My Font" with suffix "ttf"
            // gives <font dir>/MyFont.ttf, backup MyFont.ttf.bak, and a temp file MyFont.ttf under
            // the font_config_tmp app dir.
            String fontNoSpace = StringUtils.removeSpaces(fontName);
            // 临时下载文件路径
            String tmp = appendSuffix(AppFileUtils.getAppDirPath(TMP_CONFIG_NAME)
                    + File.separator + fontNoSpace, fileSuffix);
            // 目标文件路径
            String fontFilePath = appendSuffix(getFontFilePath(fontNoSpace), fileSuffix);
            // 备份文件路径
            String backup = fontFilePath + BACKUP_SUFFIX;

            if (ConfigServerCache.downloadServerFile(ContextUtils.getApplicationContext(), url,
                    sha256, tmp, fontFilePath, backup, false)) {
                Logger.infoLog(TAG, "download font success");
                // Only successful downloads update the in-memory map and set; a failed font keeps
                // whatever entries it already had.
                localFontMap.put(fontName, fontFilePath);
                savedFontSha256Set.add(sha256);
            } else {
                Logger.errorLog(TAG, "download font failed");
            }
        }

        // 该流程处理 字体已经下线的场景（获取到新配置后发现与本地配置对不上）
        removeStaleFonts(validFontConfigs, localFontMap);

        // 该流程处理 废弃的sha256
        removeStaleSha256(validFontConfigs, savedFontSha256Set);

        // Cleanup runs even when every download failed, and both collections are then saved as
        // JSON; the next run reads the map through NewsFeedPreferenceManager and the set through
        // BrowserPreferenceManager.
        NewsFeedUiSDK.getNewsFeedUiSDK().saveFontConfig(GsonUtils.instance().toJson(localFontMap));
        BrowserPreferenceManager.getInstance()
                .setLocalFontConfigFiles(GsonUtils.instance().toJson(savedFontSha256Set));
    }

    @NonNull
    public static String getFontConfigDir() {
        // Ends with a separator so a file name can be appended directly, giving <app dir for
        // "hbs">/font_config/<name>.
        return AppFileUtils.getAppDirPath(ROOT_DIR) + File.separator + CONFIG_FILE_NAME
                + File.separator;
    }

    @NonNull
    private static String getFontFilePath(@NonNull String fontName) {
        return getFontConfigDir() + fontName;
    }

    @NonNull
    private static Map<String, String> getLocalFontMap() {
        Map<String, String> map = jsonToMap(NewsFeedPreferenceManager.getInstance().getLocalFontConfig());
        // Missing or empty stored JSON gives a new empty HashMap, so doDownload can add to it.
        return map == null ? new HashMap<>() : map;
    }

    @NonNull
    private static Set<String> getSavedSha256Set() {
        Set<String> saveFontSha256Set =
                jsonToSet(BrowserPreferenceManager.getInstance().getLocalFontConfigFiles());
        return saveFontSha256Set == null ? new HashSet<>() : saveFontSha256Set;
    }

    @Nullable
    @VisibleForTesting
    static Map<String, String> jsonToMap(@Nullable String json) {
        // Returns null rather than an empty map for null or empty input; callers substitute their
        // own empty collection.
        if (json == null || json.isEmpty()) {
            Logger.infoLog(TAG, "jsonToMap: json is empty");
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a Map<String,
        // String>.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return GsonUtils.instance().fromJson(json, type);
    }

    @Nullable
    @VisibleForTesting
    static Set<String> jsonToSet(@Nullable String json) {
        if (json == null || json.isEmpty()) {
            Logger.infoLog(TAG, "jsonToSet: json is empty");
            return null;
        }
        Type type = new TypeToken<Set<String>>() {
        }.getType();
        return GsonUtils.instance().fromJson(json, type);
    }

    @NonNull
    @VisibleForTesting
    static String appendSuffix(@NonNull String str, @Nullable String suffix) {
        // A null or empty suffix leaves the path unchanged; otherwise "a/Font" with "ttf" gives
        // "a/Font.ttf".
        if (StringUtils.isEmpty(suffix)) {
            return str;
        }
        return str + "." + suffix;
    }

    private static boolean isValidConfig(SingleFontConfig singleFontConfig) {
        return singleFontConfig != null && singleFontConfig.isFontConfigValid();
    }

    private static void runDownload(List<SingleFontConfig> newFontFileConfig) {
        doDownload(newFontFileConfig);
    }

    private static boolean hasFontName(String fontName, SingleFontConfig config) {
        // Called only with keys already checked to be non-empty, so fontName is never null here.
        return fontName.equals(config.getFontName());
    }

    private static boolean hasSha256(String sha256, SingleFontConfig config) {
        return StringUtils.equals(config.getSha256(), sha256);
    }

    private static boolean isSha256Missing(List<SingleFontConfig> fontConfigList, String sha256) {
        return fontConfigList.stream().noneMatch(config -> hasSha256(sha256, config));
    }

    @VisibleForTesting
    static void removeStaleFonts(@NonNull List<SingleFontConfig> fontConfigList,
        @NonNull Map<String, String> fontConfigMap) {
        Iterator<Map.Entry<String, String>> iterator = fontConfigMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            // Entries with null or empty names are kept, and their files are left in place.
            if (key == null || key.isEmpty()) {
                continue;
            }
            // A font absent from every non-null config has its file deleted and its entry removed
            // through the iterator, which avoids a ConcurrentModificationException.
            if (fontConfigList.stream().filter(Objects::nonNull)
                .noneMatch(fontConfig -> hasFontName(key, fontConfig))) {
                AppFileUtils.deleteFile(entry.getValue());
                iterator.remove();
            }
        }
    }

    @VisibleForTesting
    static void removeStaleSha256(@NonNull List<SingleFontConfig> fontConfigList,
        @NonNull Set<String> savedFontSha256Set) {
        // Keeps only hashes still present in at least one config; with an empty list every hash is
        // removed.
        savedFontSha256Set.removeIf(sha256 -> isSha256Missing(fontConfigList, sha256));
    }
}
