/*
 * Chooses which installed app should open a downloaded file, using a config that maps file
 * suffixes to preferred components. The config is read from ClientDiversionUiConfigCache when the
 * singleton is first built, and updateConfig can replace it. applyConfig turns it into an
 * upper-cased suffix map, or null when the feature is off. resolveOpenApp takes the file's suffix,
 * looks up the preferred components and returns the first one present in the caller's ResolveInfo
 * list, with a tag string. The tag is the matched component, or the literal "system" or "none"
 * when nothing is chosen.
 */
package com.huawei.browser.download;

import android.content.pm.ResolveInfo;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.FileOpenModeConfig;
import com.huawei.browser.configserver.model.FileOpenPackageConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.FileMimeTypeUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 管理根据不同后缀名的文件用指定应用打开的策略.
 *
 */
public class FileOpenModeManager {
    private static final String TAG = "FileOpenModeManager";
    /**
     * openDownloadWithSpecApp must equal exactly this value to enable the feature; any other
     * number, including the 0 set for a null config, turns it off.
     */
    private static final int OPEN_WITH_SPEC_APP_VALUE = 1;
    private static final String SEPARATOR = ";";

    @Nullable
    private static volatile FileOpenModeManager instance;

    private int openDownloadWithSpecApp;

    /**
     * Maps an upper-cased suffix to preferred apps in priority order, or is null when disabled or
     * unconfigured. applyConfig replaces it whole, so readers take a reference without locking.
     */
    @Nullable
    private volatile Map<String, List<SpecApp>> suffixToSpecApps;

    private FileOpenModeManager() {
        applyConfig(ClientDiversionUiConfigCache.getInstance().getFileOpenModeConfig());
    }

    /**
     * 解析配置中的组件列表.
     *
     * @param supportComponents 配置的组件列表, 格式为packageName或packageName;className
     * @return 经过处理的packageName or packageName;className
     */
    @NonNull
    private List<SpecApp> parseSupportComponents(@Nullable List<String> supportComponents) {
        List<SpecApp> specAppList = new ArrayList<>();

        if (supportComponents != null) {
            // Entries that yield no package name are dropped, so the result can be empty even for
            // a non-empty input.
            supportComponents.forEach(componentName -> addComponent(specAppList, componentName));
        }
        return specAppList;
    }

    /**
     * 根据文件后缀查找可用于打开文件的指定app.
     *
     * @param fileName 文件名
     * @param resInfoList 可以打开该文件的应用列表
     * @return 匹配到的指定app, 以及packageName or packageName;className
     */
    @NonNull
    public static Pair<SpecApp, String> resolveOpenApp(final String fileName,
            final List<ResolveInfo> resInfoList) {
        // A disabled feature gives the tag "system", which callers can tell apart from the "none"
        // used for every failed lookup below.
        if (!getInstance().isOpenDownloadWithSpecApp()) {
            Logger.infoLog(TAG, "open file with spec app is off!");
            return new Pair<>(null, "system");
        }

        if (StringUtils.isEmpty(fileName) || ListUtil.isEmpty(resInfoList)) {
            Logger.infoLog(TAG, "file name or ResolveInfo list is empty.");
            return new Pair<>(null, "none");
        }

        String suffix = FileMimeTypeUtil.getFileExtension(fileName);
        List<SpecApp> supportPackageList = getInstance().getSupportPackages(suffix);
        if (supportPackageList == null || ListUtil.isEmpty(supportPackageList)) {
            Logger.infoLog(TAG, "Support component list is empty.");
            return new Pair<>(null, "none");
        }

        // The outer loop walks the configured apps in priority order and the inner loop walks the
        // resolvers, so config order picks the winner. Example: configured [pkg.a;pkg.a.Main,
        // pkg.b] with resolvers [pkg.b, pkg.a/pkg.a.Main] returns pkg.a with tag
        // "pkg.a;pkg.a.Main".
        for (SpecApp specApp : supportPackageList) {
            String packageName = specApp.getPackageName();
            String specAppClassName = specApp.getClassName();
            boolean isContainsClassName = StringUtils.isNotEmpty(specAppClassName);
            for (ResolveInfo resInfo : resInfoList) {
                // With a configured class, both the package and the activity name must match.
                // Without one, any activity of the package matches and the tag is the package name
                // alone.
                if (isContainsClassName) {
                    if (StringUtils.equals(packageName, resInfo.activityInfo.packageName)
                            && StringUtils.equals(specAppClassName,
                            resInfo.activityInfo.name)) {
                        return new Pair<>(specApp, packageName + SEPARATOR + specAppClassName);
                    }
                } else {
                    if (StringUtils.equals(packageName, resInfo.activityInfo.packageName)) {
                        return new Pair<>(specApp, packageName);
                    }
                }
            }
        }
        // None of the configured apps is among the resolvers.
        return new Pair<>(null, "none");
    }

    @Nullable
    private Map<String, List<SpecApp>> buildSuffixMap(@Nullable
            List<FileOpenPackageConfig> fileOpenPackageConfigs) {
        // Returns null rather than an empty map, which getSupportPackages treats the same as a
        // disabled feature.
        if (fileOpenPackageConfigs == null || ListUtil.isEmpty(fileOpenPackageConfigs)) {
            Logger.infoLog(TAG, "FileOpenPackageConfigs is empty.");
            return null;
        }

        Map<String, List<SpecApp>> mapping = new HashMap<>();
        // Reversed iterator, so for the same suffix the earlier config in the list wins
        ListIterator<FileOpenPackageConfig> iterator =
                fileOpenPackageConfigs.listIterator(fileOpenPackageConfigs.size());
        while (iterator.hasPrevious()) {
            FileOpenPackageConfig config = iterator.previous();
            List<String> fileSuffixList = config.getFileNameSuffixList();
            List<String> supportPackageList = config.getSupportComponents();
            // A config that lacks suffixes or components is skipped without affecting the other
            // entries.
            if (fileSuffixList == null || ListUtil.isEmpty(fileSuffixList)
                    || ListUtil.isEmpty(supportPackageList)) {

                Logger.infoLog(TAG, "Suffix list or support package is empty, continue.");
                continue;
            }
            List<SpecApp> componentList = parseSupportComponents(supportPackageList);
            // All suffixes of one config share the same component list instance.
            fileSuffixList.forEach(suffix -> putSuffix(mapping, componentList, suffix));
        }

        return mapping;
    }

    /**
     * get instance.
     *
     * @return FileOpenModeManager
     */
    public static FileOpenModeManager getInstance() {
        // Double-checked locking on the volatile field; the first call reads the cached config
        // through the constructor.
        if (instance == null) {
            synchronized (FileOpenModeManager.class) {
                if (instance == null) {
                    instance = new FileOpenModeManager();
                }
            }
        }
        return instance;
    }

    private static void addComponent(List<SpecApp> componentList, String componentName) {
        // split drops trailing empty strings, so "pkg.a;" yields one element and a null class.
        // Example: " pkg.a ; pkg.a.Main " gives package "pkg.a" and class "pkg.a.Main", while
        // ";pkg.a.Main" has an empty package and is skipped.
        String[] components = componentName.split(SEPARATOR);
        String packageName = components.length > 0 && StringUtils.isNotEmpty(components[0].trim())
                ? components[0]
                .trim()
                : null;
        if (StringUtils.isEmpty(packageName)) {
            return;
        }
        String className = components.length > 1 && StringUtils.isNotEmpty(components[1].trim())
                ? components[1].trim()
                : null;
        componentList.add(new SpecApp(packageName, className));
    }

    private static void putSuffix(Map<String, List<SpecApp>> mapping,
            List<SpecApp> componentList, String suffix) {
        // Blank suffixes are ignored. Others are trimmed and upper-cased with the same locale used
        // in getSupportPackages, so "pdf" and " PDF " land on one key.
        suffix = suffix.trim();
        if (StringUtils.isEmpty(suffix)) {
            return;
        }
        mapping.put(suffix.toUpperCase(FileMimeTypeUtil.ENGLISH_LOCALE), componentList);
    }

    /**
     * Synchronized so concurrent updates do not interleave the flag and the map; the map is built
     * only when the new flag enables the feature.
     */
    private synchronized void applyConfig(@Nullable FileOpenModeConfig config) {
        if (config == null) {
            Logger.infoLog(TAG, "FileOpenModeConfig is null.");
            openDownloadWithSpecApp = 0;
            suffixToSpecApps = null;
            return;
        }

        openDownloadWithSpecApp = config.getOpenDownloadWithSpecApp();
        Logger.infoLog(TAG, "updateConfigInternal, openDownloadWithSpecApp = "
                + openDownloadWithSpecApp);
        if (isOpenDownloadWithSpecApp()) {
            suffixToSpecApps = buildSuffixMap(config.getFileOpenPackageConfigs());
        } else {
            suffixToSpecApps = null;
        }
    }

    /**
     * get spec app by suffix.
     *
     * @param suffix file suffix
     * @return spec app
     */
    @Nullable
    public List<SpecApp> getSupportPackages(@Nullable String suffix) {
        Logger.infoLog(TAG, "getSupportPackages suffix: " + suffix);
        // Reads the volatile field once, so a single call sees one map even if updateConfig
        // replaces it meanwhile.
        Map<String, List<SpecApp>> mapping = suffixToSpecApps;
        if (mapping == null || suffix == null || StringUtils.isEmpty(suffix)) {
            return null;
        }
        // Upper-cases the lookup to match the keys stored by putSuffix; an unknown suffix gives
        // null.
        return mapping.get(suffix.toUpperCase(FileMimeTypeUtil.ENGLISH_LOCALE));
    }

    public void updateConfig(@Nullable FileOpenModeConfig config) {
        applyConfig(config);
    }

    public boolean isOpenDownloadWithSpecApp() {
        return openDownloadWithSpecApp == OPEN_WITH_SPEC_APP_VALUE;
    }

    /**
     * bean of spec app include packageName and className.
     *
     */
    public static class SpecApp {
        /**
         * addComponent only creates instances with a non-empty package name, though the setter
         * accepts null.
         */
        @Nullable
        String packageName;

        /**
         * A null class means resolveOpenApp accepts any activity of the package.
         */
        @Nullable
        String className;

        public SpecApp(@Nullable String packageName, @Nullable String className) {
            this.packageName = packageName;
            this.className = className;
        }

        @Nullable
        public String getClassName() {
            return className;
        }

        @Nullable
        public String getPackageName() {
            return packageName;
        }

        public void setClassName(@Nullable String className) {
            this.className = className;
        }

        public void setPackageName(@Nullable String packageName) {
            this.packageName = packageName;
        }

        @NonNull
        @Override
        public String toString() {
            return "packageName: " + packageName + ", className: " + className;
        }
    }
}
