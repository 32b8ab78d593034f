/*
 * Works out which result code the safe-download flow takes for one download. It runs an ordered
 * chain of checks, and the first one that matches returns its fixed code: the APK head hash, the
 * service location, the ROM, a cross-package build, the entry scene, and then switches and config
 * from BrowserPreferenceManager and WebSecureConfigManager. isDownloadAllowed then sorts a code:
 * -1, -2, -3 and -4 return false and every other code returns true. judgeDownloadCode itself
 * returns -1, -2 and -4 as well as 0 and several positive codes.
 */
package com.huawei.browser.download.safedownload;

import androidx.annotation.NonNull;

import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.browser.widget.safebrowser.SafeBrowserGuideDialogUtil;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.HeadHashInfo;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 降级工具类
 *
 */
public class SafeDownloadDowngradeJudgeUtil {
    private static final String TAG = "SafeDownloadDowngradeJudgeUtil";

    /**
     * 判断状态码是否不属于安全下载引导类状态码
     *
     * @param code 状态码
     * @return 不属于 -3、-4、-2、-1 时返回 true
     */
    public static boolean isDownloadAllowed(int code) {
        // The list is rebuilt on every call, and its order does not matter to contains. Zero and
        // every positive code that judgeDownloadCode returns fall outside the list.
        List<Integer> codeList = Arrays.asList(-3, -4, -2, -1);
        // The int is boxed for the lookup. For example, -4 is in the list and gives false, while 3
        // is not and gives true.
        return !codeList.contains(code);
    }

    /**
     * 判断降级流程
     * @param downloadStartInfo 下载启动信息
     * @param downloadRequest downloadRequest
     * @return judgeResult 降级结果
     */
    public static int judgeDownloadCode(@NonNull DownloadStartInfo downloadStartInfo, @NonNull DownloadRequest downloadRequest) {
        HeadHashInfo headHashInfo = downloadRequest.getApkHeadHashInfo();
        // A missing hash object and an empty hash string both stop here with 0, before any
        // location, ROM or config lookup.
        if (headHashInfo == null || StringUtils.isEmpty(headHashInfo.getHeadHash())) {
            Logger.infoLog(TAG, "headHash is invalid");
            return 0;
        }
        // The first matching check wins, so the location check runs ahead of the ROM, package and
        // scene checks.
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.infoLog(TAG, "service location is not in china, not support safe download");
            return 10;
        }
        if (isHonorRomBlocked()) {
            Logger.infoLog(TAG, "is honor rom, not support safe download");
            return 1;
        }
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "is cross package");
            return 20;
        }
        // Scenes 2, 3, 4 and 1 get their own handling; any other scene goes straight on to the
        // shared checks below.
        int scene = downloadStartInfo.getScene();
        Logger.infoLog(TAG, "scene: " + scene);
        if (scene == 2) {
            Logger.infoLog(TAG, "pwa scene, not support safe download");
            return 13;
        }
        if (scene == 3) {
            Logger.infoLog(TAG, "offline scene, not support safe download");
            return 14;
        }
        // The download-manager scene always returns inside this block. With the switch off the
        // result is 21; when the config guide value is 0 the result is 11; otherwise it is -1. The
        // referrer, cooldown and search-page checks are never reached for this scene.
        if (scene == 4) {
            if (!BrowserPreferenceManager.getInstance().isWebSecureDownloadStatus()) {
                Logger.infoLog(TAG, "downloadManager scene, safe download switch close");
                return 21;
            }
            if (WebSecureConfigManager.getInstance().getDownloadManagerEnterGuide() == 0) {
                return 11;
            }
            return -1;
        }

        // The CCT scene adds only two exits. When CCT is enabled and the calling package is not
        // whitelisted, control falls through to the shared checks.
        if (scene == 1) {
            if (!WebSecureConfigManager.getInstance().isCctEnable()) {
                Logger.infoLog(TAG, "CCT scene, not support safe download");
                return 12;
            }
            if (WebSecureConfigManager.getInstance().isCctWhiteListed(downloadStartInfo.getExternalCallPkgName())) {
                Logger.infoLog(TAG, "CCT scene, in white pkgList");
                return 19;
            }
        }

        // With the user's switch on, this returns -1 before the guide-enable, block-list,
        // search-page and cooldown checks run.
        if (BrowserPreferenceManager.getInstance().isWebSecureDownloadStatus()) {
            Logger.infoLog(TAG, "forward get back trace");
            return -1;
        }
        boolean isDownloadSafe = WebSecureConfigManager.getInstance().isDownloadGuideEnable();
        if (!isDownloadSafe) {
            Logger.infoLog(TAG, "can't not show safe apk download guide prompt");
            return 2;
        }
        // A null referrer is replaced by an empty string, so the block-list check always receives
        // a non-null URL.
        String url = downloadStartInfo.getReferrer() == null ? "" : downloadStartInfo.getReferrer();
        if (WebSecureConfigManager.getInstance().isDownloadGuideBlockUrl(url)) {
            Logger.infoLog(TAG, "is in block url");
            return 17;
        }
        // A search-result download is stopped here only when the config turns off the search-page
        // guide.
        if (!WebSecureConfigManager.getInstance().isSearchPageDownloadGuideEnable() && downloadStartInfo.isInSearchResultPage()) {
            Logger.infoLog(TAG, "is in search landing page");
            return 18;
        }
        // Inside the popup cooldown, the result is -2 when the force flag is set and 3 otherwise.
        // Outside the cooldown the method ends with -4.
        if (SafeBrowserGuideDialogUtil.isInPopupCooldown()) {
            if (WebSecureConfigManager.getInstance().isForceDownloadGuideEnabled()) {
                Logger.infoLog(TAG, "force download guid enable");
                return -2;
            }
            Logger.infoLog(TAG, "time interval forbid");
            return 3;
        }
        Logger.infoLog(TAG, "immediate display download guide");
        return -4;
    }

    /**
     * Both conditions must hold: the device is on a Honor ROM and the config does not enable
     * Honor.
     */
    private static boolean isHonorRomBlocked() {
        return RomUtils.isHonor() && !WebSecureConfigManager.getInstance().isHonorEnable();
    }
}
