/*
 * Builds app info entries for a list of package names by asking the package manager about each
 * installed package. Each entry holds the name, version name and code, a system-app flag, and a
 * signing fingerprint. The fingerprint comes from the first signature: it is parsed as an X.509
 * certificate, re-encoded, hashed and hex-encoded. Packages that are not found are left out, and
 * signature failures give a null sign rather than an exception.
 */
package com.huawei.feedskit.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.MiniProgramAppInfo;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.util.HexUtil;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 快应用AppInfo收集器
 */
public class MiniProgramAppInfoCollector {

    private static final String TAG = "MiniProgramAppInfoCollector";
    private static final String DIGEST_ALGORITHM = "SHA256";

    private MiniProgramAppInfoCollector() {
    }

    @NonNull
    private static byte[] digest(@NonNull byte[] input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(DIGEST_ALGORITHM);
            return messageDigest.digest(input);
        } catch (NoSuchAlgorithmException e) {
            Logger.i(TAG, "algorithm is not found: " + DIGEST_ALGORITHM);
            return new byte[0];
        }
    }

    @Nullable
    private static MiniProgramAppInfo getAppInfoByPkgName(@NonNull Context context, @NonNull String pkgName) {
        // A null result means the package is not installed or could not be read, and the name is
        // skipped.
        PackageInfo packageInfo = PackageUtils.getTargetApkInfo(context, pkgName, 192);
        if (packageInfo == null) {
            Logger.i(TAG, "apkInfo of " + pkgName + " is not found");
            return null;
        }
        MiniProgramAppInfo miniProgramAppInfo = new MiniProgramAppInfo();
        miniProgramAppInfo.setPkgName(pkgName);
        miniProgramAppInfo.setSign(getPackageSignature(packageInfo));
        miniProgramAppInfo.setVersionName(packageInfo.versionName);
        // versionCode is stored as its decimal string, for example 120 becomes "120".
        miniProgramAppInfo.setVersionCode(String.valueOf(packageInfo.versionCode));
        // Stored as 1 for a system app and 0 otherwise.
        miniProgramAppInfo.setSystemFlag(isSystemApp(packageInfo) ? 1 : 0);
        return miniProgramAppInfo;
    }

    @NonNull
    public static List<MiniProgramAppInfo> getAppInfoList(@Nullable Context context, @Nullable List<String> pkgNameList) {
        // Both early exits return an immutable empty list, never null.
        if (context == null) {
            Logger.w(TAG, "context is null when get appInfoList");
            return Collections.emptyList();
        } else if (pkgNameList == null || ListUtil.isEmpty(pkgNameList)) {
            Logger.i(TAG, "pkgNameList is empty when get appInfoList");
            return Collections.emptyList();
        } else {
            List<MiniProgramAppInfo> appInfoList = new ArrayList<>();
            for (String pkgName : pkgNameList) {
                // Null and empty names are skipped and unresolved packages are omitted. The result
                // can therefore be shorter than the input, but it keeps the input order.
                if (pkgName != null && !StringUtils.isEmpty(pkgName)) {
                    MiniProgramAppInfo appInfo = getAppInfoByPkgName(context, pkgName);
                    if (appInfo != null) {
                        appInfoList.add(appInfo);
                    }
                }
            }
            return appInfoList;
        }
    }

    @Nullable
    private static String getPackageSignature(@NonNull PackageInfo packageInfo) {
        byte[] signBytes = getPackageSignatureBytes(packageInfo);
        // getPackageSignatureBytes signals every failure with an empty array, which turns into a
        // null sign here.
        if (signBytes == null || signBytes.length <= 0) {
            Logger.i(TAG, "signBytes is empty after getting bytes");
            return null;
        }
        byte[] digestBytes = digest(signBytes);
        return HexUtil.byteArray2HexStr(digestBytes);
    }

    private static byte[] getPackageSignatureBytes(@NonNull PackageInfo packageInfo) {
        byte[] signBytes;
        Signature[] signatures = packageInfo.signatures;
        if (signatures.length <= 0) {
            Logger.i(TAG, "signatures is invalid");
            return new byte[0];
        }
        // Only the first signature is used, even when the package has several.
        signBytes = signatures[0].toByteArray();
        if (signBytes == null || signBytes.length <= 0) {
            Logger.i(TAG, "signBytes is empty");
            return new byte[0];
        }
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(signBytes);
            // The signature is parsed as an X.509 certificate and re-encoded, so the hash covers
            // the certificate's encoded form.
            return CertificateFactory.getInstance("X.509").generateCertificate(byteArrayInputStream).getEncoded();
        } catch (CertificateException e) {
            Logger.e(TAG, "certificateException is found");
            return new byte[0];
        } catch (RuntimeException e) {
            Logger.e(TAG, "runtimeException is found");
            return new byte[0];
        } catch (Throwable th) {
            Logger.e(TAG, "throwable is found");
            return new byte[0];
        } finally {
            // Runs on success and on every failure path. A null stream is passed to CloseUtils if
            // construction never happened.
            CloseUtils.close(byteArrayInputStream);
        }
    }

    private static boolean isSystemApp(@NonNull PackageInfo packageInfo) {
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo == null) {
            Logger.i(TAG, "applicationInfo is null");
            return false;
        }
        // Tests the FLAG_SYSTEM bit of the application flags. A missing applicationInfo counts as
        // not a system app.
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
    }
}
