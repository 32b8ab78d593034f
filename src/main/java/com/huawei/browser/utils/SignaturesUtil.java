/*
 * Computes SHA-256 fingerprints, as hex strings, of an app's signing certificates. Callers pass
 * either a package name or a PackageInfo they already hold. A package name is resolved through
 * PackageUtils, using the package manager flag that matches the API level. extractSignatures reads
 * the signers from SigningInfo on API 28 and above, or from the legacy signatures array below it,
 * and toFingerprints hashes each signer in order. Missing inputs give an empty array, and a
 * certificate that cannot be parsed or hashed gives an empty string at its position.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.browser.log.Logger;
import com.huawei.secure.android.common.util.HexUtil;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignaturesUtil {
    private static final String TAG = "SignaturesUtils";

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static String sha256Fingerprint(byte[] bytes) {
        String sha256Fingerpr = "";
        try {
            MessageDigest msgDigest;
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
            Certificate certificate = certificateFactory.generateCertificate(inputStream);
            if (certificate instanceof X509Certificate) {
                X509Certificate x509_cert = (X509Certificate) certificate;
                msgDigest = MessageDigest.getInstance("SHA256");
                byte[] encodedCert = x509_cert.getEncoded();
                sha256Fingerpr = HexUtil.byteArray2HexStr(msgDigest.digest(encodedCert));
            }
        } catch (CertificateException certificateException) {
            Logger.e(TAG, "getSha256FingerData: CertificateException");
        } catch (NoSuchAlgorithmException n) {
            Logger.e(TAG, "getSha256FingerData: NoSuchAlgorithmException");
        }
        return sha256Fingerpr;
    }

    /**
     * get single app signatures content by package name
     *
     * @param context context
     * @param packageName package name
     * @return signature fingerprint list of package
     */
    @NonNull
    public static String[] getSignatureFingerprints(Context context, String packageName) {
        Logger.i(TAG, "getSignatureFinger by packageName");
        // A null context or an empty package name returns an empty array before the package
        // manager is queried.
        if (context == null) {
            Logger.e(TAG, "context is null");
            return new String[0];
        }
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "packageName is null");
            return new String[0];
        }

        Signature[] signatures = getPackageSignatures(context, packageName);
        return toFingerprints(signatures);
    }

    /**
     * get single app signatures content by PackageInfo
     *
     * @param packageInfo packageInfo
     * @return signature fingerprint list of package
     */
    @NonNull
    public static String[] getFingerprintsFromPackageInfo(@Nullable PackageInfo packageInfo) {
        Logger.i(TAG, "getSignatureFinger from packageInfo");
        // A null PackageInfo goes through extractSignatures and ends as an empty array.
        Signature[] signatures = extractSignatures(packageInfo);
        return toFingerprints(signatures);
    }

    @NonNull
    private static String[] toFingerprints(@Nullable Signature[] signatures) {
        if (signatures == null || signatures.length == 0) {
            return new String[0];
        }

        String[] sha256Fingerprints = new String[signatures.length];
        for (int i = 0; i < signatures.length; i++) {
            sha256Fingerprints[i] = sha256Fingerprint(signatures[i].toByteArray());
        }
        return sha256Fingerprints;
    }

    private static Signature[] getPackageSignatures(@NonNull Context context, @NonNull String pkgName) {
        // From API 28 the signing certificates flag fills signingInfo, which extractSignatures
        // reads on the same API levels. Older levels request the legacy signatures field instead,
        // so the flag must stay in step with the branch there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return extractSignatures(
                    com.huawei.hicloud.framework.utils.PackageUtils.getTargetApkInfo(
                            context, pkgName, PackageManager.GET_SIGNING_CERTIFICATES));
        } else {
            return extractSignatures(
                    com.huawei.hicloud.framework.utils.PackageUtils.getTargetApkInfo(
                            context, pkgName, PackageManager.GET_SIGNATURES));
        }
    }

    private static Signature[] extractSignatures(@Nullable PackageInfo packageInfo) {
        if (packageInfo == null) {
            Logger.w(TAG, "packageInfo is null");
            return new Signature[0];
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo == null) {
                Logger.w(TAG, "signingInfo is null");
                return new Signature[0];
            }

            // With several signers, the APK's current signers are returned. With one signer the
            // certificate history is returned, which can also hold earlier rotated certificates,
            // so the result may still have more than one entry.
            if (signingInfo.hasMultipleSigners()) {
                return packageInfo.signingInfo.getApkContentsSigners();
            } else {
                return packageInfo.signingInfo.getSigningCertificateHistory();
            }
        } else {
            Signature[] signatures = packageInfo.signatures;
            // The legacy array is rejected when it is null, empty or has a null first element.
            if (signatures == null
                    || signatures.length == 0
                    || signatures[0] == null) {
                Logger.w(TAG, "packageInfo invalid, get signatures failed");
                return new Signature[0];
            }
            return signatures;
        }
    }
}
