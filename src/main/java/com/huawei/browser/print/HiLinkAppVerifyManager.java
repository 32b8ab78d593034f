/*
 * Decides whether the caller of a print request is allowed. On builds that are not cross-package,
 * it accepts Android's system uid or a system app. On cross-package builds, it reads the caller's
 * signing fingerprints and loads a whitelist from the browser config cache, or falls back to
 * built-in defaults. The caller's package name and at least one of its fingerprints must then both
 * appear on that whitelist.
 */
package com.huawei.browser.print;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.configserver.model.HiLinkPrintParams;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.SignaturesUtil;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * HiLink Print 鉴权
 */
public class HiLinkAppVerifyManager {
    private static final String TAG = "HiLinkAppVerifyManager";
    private static final String SMART_HOME_PACKAGE = "com.huawei.smarthome";
    private static final String SMART_HOME_SIGNATURE =
        "e55977ea94eff538744f93301a1f8b5015c8c575fe36b76b9cb4902791adcca4";
    /**
     * These are the fallback whitelist, used only when the config cache has no value; each field
     * holds a single entry in the same ';'-separated format.
     */
    private final HiLinkPrintParams printParams =
        new HiLinkPrintParams(SMART_HOME_PACKAGE, SMART_HOME_SIGNATURE);

    @Nullable
    private static volatile HiLinkAppVerifyManager instance;

    private HiLinkAppVerifyManager() {
    }

    public static HiLinkAppVerifyManager getInstance() {
        if (instance == null) {
            synchronized (HiLinkAppVerifyManager.class) {
                if (instance == null) {
                    instance = new HiLinkAppVerifyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uid 1000 is Android's system uid and passes outright. Any other caller is judged by whether
     * its package is a system app, not by its uid.
     */
    private boolean isSystemAppCaller(@NonNull Context context, int callingUid, String packageName) {
        // 如果是系统服务uid等于1000，直接鉴权通过
        if (callingUid == 1000) {
            Logger.infoLog(TAG, " uid is 1000.");
            return true;
        }
        boolean isSystemApp = PackageUtils.isTargetAppSystemApp(context, packageName);
        Logger.infoLog(
                TAG,
                "isSystemApp: " + isSystemApp + " packageName: " + packageName + " uid: " + callingUid);
        return isSystemApp;
    }

    private boolean verifySignature(
            @NonNull HiLinkPrintParams hiLinkPrintParams,
            @NonNull String callingPackageName,
            @NonNull String[] signatureFingers) {
        // 1.检查 callingPackage 是否在白名单中
        String hilinkAppPackageNameStr = hiLinkPrintParams.getHilinkAppPackageName();
        // An empty package or fingerprint field rejects every caller, whatever the caller
        // presents.
        if (TextUtils.isEmpty(hilinkAppPackageNameStr)) {
            Logger.errorLog(TAG, "hilinkAppPackageNameStr is null");
            return false;
        }
        // 2.检查 callingSignature 是否在白名单中
        String hilinkSignatureFingerStr = hiLinkPrintParams.getHilinkAppSignatureFingerprint();
        if (TextUtils.isEmpty(hilinkSignatureFingerStr)) {
            Logger.errorLog(TAG, "hilinkSignatureFingerStr is null");
            return false;
        }
        // Both fields are ';'-separated. For example, "a.b;c.d" gives two allowed names, and a
        // package must match one of them exactly, case included.
        String[] hilinkAppPackageNameList = hilinkAppPackageNameStr.split(";");
        String[] hilinkAppSignatureFingerList = hilinkSignatureFingerStr.split(";");
        if (!Arrays.asList(hilinkAppPackageNameList).contains(callingPackageName)) {
            Logger.infoLog(TAG, "app is illegal");
            return false;
        }
        // Only the whitelisted fingerprints are lowercased; the caller's are compared as returned.
        // For example, "AB12;cd34" becomes [ab12, cd34]: a caller presenting "cd34" passes, while
        // "CD34" does not.
        List<String> hilinkSignatureList = Arrays.stream(hilinkAppSignatureFingerList).
                map(String::toLowerCase).
                collect(Collectors.toList());
        for (String signature : signatureFingers) {
            if (hilinkSignatureList.contains(signature)) {
                Logger.infoLog(TAG, "app signatureFinger is legal");
                return true;
            }
        }
        // None of the caller's fingerprints is on the whitelist.
        return false;
    }

    /**
     * 调用方验证
     *
     * @param context Context
     * @param callingUid 调用方uid
     * @param callingPackageName 调用方包名
     * @return 验证通过返回<code>true</code>
     */
    public boolean verifyCaller(Context context, int callingUid, @NonNull String callingPackageName) {
        if (context == null) {
            Logger.errorLog(TAG, "context is null");
            return false;
        }
        // This path never reads signatures or the config cache.
        if (!ProductDataUtils.isCrossPackage(context)) {
            Logger.infoLog(TAG, "not CrossPackage");
            return isSystemAppCaller(context, callingUid, callingPackageName);
        }

        // 获取 callingPackage 的签名信息
        String[] signatureFingers =
                SignaturesUtil.getSignatureFingerprints(context, callingPackageName);

        // A caller with no readable fingerprints is rejected before any config is loaded.
        if (signatureFingers == null || signatureFingers.length == 0) {
            Logger.errorLog(TAG, "signatureFingers is null");
            return false;
        }
        String hiLinkParamsStr = BrowserSelfCfgCache.getInstance().getValue("HilinkPrintParams");
        HiLinkPrintParams hiLinkPrintParams;
        // A non-null config value is parsed and fully replaces the defaults, so it must list every
        // allowed package and fingerprint itself.
        if (hiLinkParamsStr == null) {
            Logger.infoLog(TAG, "hiLinkParamsStr is null");
            hiLinkPrintParams = this.printParams;
        } else {
            hiLinkPrintParams = GsonUtils.instance().fromJson(hiLinkParamsStr, HiLinkPrintParams.class);
        }
        // Only the parse path can give null here, since the default field is never null. A failed
        // parse rejects the caller rather than falling back to the defaults.
        if (hiLinkPrintParams == null) {
            Logger.errorLog(TAG, "hiLinkPrintParams is null");
            return false;
        }
        return verifySignature(hiLinkPrintParams, callingPackageName, signatureFingers);
    }
}
