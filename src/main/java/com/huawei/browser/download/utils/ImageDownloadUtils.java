/*
 * Builds storage paths for downloaded images under ImageDownloadConstant.PATH_IMG_ROOT and checks
 * whether a file lies inside that root. Paths take the form root/w3rc/rg/type/fileName, where each
 * slash or backslash in a name part becomes an underscore so a part cannot add directory levels.
 * The type segment comes from ImageDownloadPreference, stored per folder key, and the key is the
 * combineDirName result for the same w3rc and rg. getFilePath reads the stored type as is, while
 * getDownloadDirPath and getSwitchedFilePath go through getDownloadPathType, which defaults to "a"
 * or flips between "a" and "b" when an image is saved again.
 */
package com.huawei.browser.download.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.constant.ImageDownloadConstant;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.ImageDownloadPreference;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图片下载路径工具
 *
 */
public final class ImageDownloadUtils {
    private static final String TAG = "ImageDownloadUtils";

    /**
     * Character class matching either a forward slash or a backslash; each name part is passed
     * through replaceAll with it.
     */
    private static final String SLASH_REGEX = "[/\\\\]";

    private ImageDownloadUtils() {
    }

    /**
     * 合并文件夹名：AA_BB
     *
     * @param w3rc 一级目录名
     * @param rg 二级目录名
     * @return 文件夹名
     */
    @NonNull
    public static String combineDirName(@Nullable String w3rc, @Nullable String rg) {
        // Null or empty w3rc gives an empty name even when rg is set. Example: w3rc "x/y" and rg
        // "z\w" give "x_y_z_w"; an empty rg gives just "x_y".
        if (w3rc == null || StringUtils.isEmpty(w3rc)) {
            return "";
        }
        String newW3rc = w3rc.replaceAll(SLASH_REGEX, "_");
        StringBuilder dirBuilder = new StringBuilder(newW3rc);
        if (rg != null && StringUtils.isNotEmpty(rg)) {
            String newRg = rg.replaceAll(SLASH_REGEX, "_");
            dirBuilder.append("_");
            dirBuilder.append(newRg);
        }
        return dirBuilder.toString();
    }

    /**
     * 根据key和fileName获取文件路径，保存路径：PATH_IMG_ROOT/AA/BB/pathType/filename
     *
     * @param w3rc 一级目录名
     * @param rg 二级目录名
     * @param fileName fileName
     * @return filePath
     */
    @NonNull
    public static String getFilePath(@Nullable String w3rc, @Nullable String rg,
            @Nullable String fileName) {
        // Returns empty unless both w3rc and fileName are present; a missing rg just drops its
        // level from the path.
        if (w3rc == null || StringUtils.isEmpty(w3rc) || fileName == null
                || StringUtils.isEmpty(fileName)) {
            return "";
        }
        StringBuilder pathBuilder = new StringBuilder(ImageDownloadConstant.PATH_IMG_ROOT);
        if (StringUtils.isNotEmpty(w3rc)) {
            String newW3rc = w3rc.replaceAll(SLASH_REGEX, "_");
            pathBuilder.append(File.separator);
            pathBuilder.append(newW3rc);
        }
        if (rg != null && StringUtils.isNotEmpty(rg)) {
            String newRg = rg.replaceAll(SLASH_REGEX, "_");
            pathBuilder.append(File.separator);
            pathBuilder.append(newRg);
        }
        // The key is built from the raw names, and combineDirName applies the same underscore
        // replacement, so it matches the key getDownloadDirPath uses for the same inputs.
        String fileKey = combineDirName(w3rc, rg);
        pathBuilder.append(File.separator);
        // Takes the stored type directly, without the "a" default or the switching that
        // getDownloadPathType applies.
        String downloadPathType = ImageDownloadPreference.getInstance()
                .getDownloadPathType(fileKey);
        pathBuilder.append(downloadPathType);
        if (StringUtils.isNotEmpty(fileName)) {
            String newFileName = fileName.replaceAll(SLASH_REGEX, "_");
            pathBuilder.append(File.separator);
            pathBuilder.append(newFileName);
        }
        return pathBuilder.toString();
    }

    /**
     * 根据key和fileName获取完整有效的文件路径
     *
     * @param w3rc 一级目录名
     * @param rg 二级目录名
     * @param fileName fileName
     * @param isAgainSaveImg 是否切换路径
     * @return Path
     */
    @NonNull
    public static String getSwitchedFilePath(@Nullable String w3rc, @Nullable String rg,
            @Nullable String fileName, boolean isAgainSaveImg) {
        if (w3rc == null || StringUtils.isEmpty(w3rc) || fileName == null
                || StringUtils.isEmpty(fileName)) {
            return "";
        }
        // Replacing slashes before calling getDownloadDirPath does not change its result, since a
        // second replacement finds none and the folder key comes out the same.
        String newChannelId = w3rc.replaceAll(SLASH_REGEX, "_");
        StringBuilder pathBuilder = new StringBuilder(getDownloadDirPath(newChannelId, rg,
                isAgainSaveImg));
        if (StringUtils.isNotEmpty(fileName)) {
            String newFileName = fileName.replaceAll(SLASH_REGEX, "_");
            pathBuilder.append(File.separator);
            pathBuilder.append(newFileName);
        }
        return pathBuilder.toString();
    }

    /**
     * 图片下载的文件夹路径，保存路径：PATH_IMG_ROOT/AA/BB/pathType
     *
     * @param w3rc 一级目录名
     * @param rg 二级目录名
     * @param isAgainSaveImg 是否切换路径
     * @return filePath
     */
    @NonNull
    public static String getDownloadDirPath(@Nullable String w3rc, @Nullable String rg,
            boolean isAgainSaveImg) {
        if (w3rc == null || StringUtils.isEmpty(w3rc)) {
            return "";
        }
        StringBuilder pathBuilder = new StringBuilder(ImageDownloadConstant.PATH_IMG_ROOT);
        if (StringUtils.isNotEmpty(w3rc)) {
            String newChannelId = w3rc.replaceAll(SLASH_REGEX, "_");
            pathBuilder.append(File.separator);
            pathBuilder.append(newChannelId);
        }
        if (rg != null && StringUtils.isNotEmpty(rg)) {
            String newRg = rg.replaceAll(SLASH_REGEX, "_");
            pathBuilder.append(File.separator);
            pathBuilder.append(newRg);
        }
        String fileKey = combineDirName(w3rc, rg);
        // With isAgainSaveImg true the type differs from the stored one, so the folder returned is
        // the other of the a/b pair.
        String downloadPathType = getDownloadPathType(fileKey, isAgainSaveImg);
        pathBuilder.append(File.separator);
        pathBuilder.append(downloadPathType);
        return pathBuilder.toString();
    }

    /**
     * 获取路径，保存路径：PATH_IMG_ROOT/nickName
     *
     * @param nickName nickName
     * @return filePath
     */
    @NonNull
    public static String getImageDirPath(@NonNull String nickName) {
        // nickName is appended as given, without the slash replacement applied to the other name
        // parts.
        if (StringUtils.isEmpty(nickName)) {
            return "";
        }
        return ImageDownloadConstant.PATH_IMG_ROOT + File.separator + nickName;
    }

    /**
     * 获取保存路径类型："a" 或 "b"；切换时取与当前不同的类型
     *
     * @param key 文件夹名
     * @param isAgainSaveImg 是否切换路径
     * @return 路径类型
     */
    @NonNull
    public static String getDownloadPathType(@Nullable String key, boolean isAgainSaveImg) {
        Logger.p(TAG, "getDownloadPathType," + "key:" + key);
        // A null or empty key returns empty without reading the preference.
        if (key == null || StringUtils.isEmpty(key)) {
            return "";
        }
        String downloadPathType = ImageDownloadPreference.getInstance().getDownloadPathType(key);
        // Example: stored "b" gives "b" when not switching and "a" when switching; stored "a",
        // empty or null gives "a" when not switching and "b" when switching.
        if (!isAgainSaveImg) {
            return downloadPathType != null && !StringUtils.isEmpty(downloadPathType) ? downloadPathType
                    : "a";
        }
        if ("b".equals(downloadPathType)) {
            return "a";
        }
        return "b";
    }

    /**
     * file is safe
     *
     * @param file file
     * @return true->file is safe
     */
    public static boolean isFileSafe(@Nullable File file) {
        if (file == null) {
            return false;
        }
        try {
            String filePath = file.getCanonicalPath();
            if (StringUtils.isEmpty(filePath)) {
                return false;
            }
            String prePath = new File(ImageDownloadConstant.PATH_IMG_ROOT).getCanonicalPath();
            // Both paths are canonical, so ".." segments and symbolic links are resolved before
            // comparing; adding the separator keeps a sibling whose name only starts with the
            // root's name from matching, e.g. a root /r/img would not accept /r/img2/p.
            return filePath.equals(prePath) || filePath.startsWith(prePath + File.separator);
        } catch (IOException e) {
            // An I/O error while resolving either path is logged and the method returns false.
            Logger.c(TAG, "isFileSafe, exception happen.");
        }
        return false;
    }

}
