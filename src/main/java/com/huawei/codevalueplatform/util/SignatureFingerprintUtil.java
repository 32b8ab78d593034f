/*
 * Computes SHA-256 fingerprints of the certificates that sign an installed package, as
 * colon-separated uppercase hex strings. getSha256Fingerprint checks its inputs and, on API level
 * P and above, reads the package's signers, passes each signer's bytes to getSha256FingerData,
 * which parses an X.509 certificate and digests its encoding, then formats the digest with
 * byte2HexFormatted. Failures are logged and yield an empty or shorter list rather than an
 * exception.
 */
package com.huawei.codevalueplatform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * The tool class of the certificate finger mode
 */
public final class SignatureFingerprintUtil {

    private static final String TAG = "SignatureFingerprintUtil";

    private static final int INIT_NUMBER = 0;

    private static final int LEN_BYTE_TO_HEX = 2;

    private SignatureFingerprintUtil() {
    }

    private static Optional<String> byte2HexFormatted(byte[] bytes) {
        if (bytes == null) {
            return Optional.empty();
        }

        // Two hex characters per byte; the colon separators grow the builder past this initial
        // capacity.
        StringBuilder sb = new StringBuilder(bytes.length * LEN_BYTE_TO_HEX);
        for (int i = INIT_NUMBER; i < bytes.length; i++) {
            // Negative bytes sign-extend, so -1 gives "ffffffff" and the last two characters "ff"
            // are kept; 10 gives "a", which is padded to "0a".
            String str = Integer.toHexString(bytes[i]);
            int len = str.length();
            if (len == 1) {
                str = "0" + str;
            } else if (len > LEN_BYTE_TO_HEX) {
                str = str.substring(len - LEN_BYTE_TO_HEX, len);
            }
            sb.append(str.toUpperCase(Locale.ENGLISH));
            // The colon goes only between bytes, so {0x0A, 0xFF} becomes "0A:FF".
            if (i < bytes.length - 1) {
                sb.append(':');
            }
        }
        return Optional.ofNullable(sb.toString());
    }

    private static Optional<String> getSha256FingerData(byte[] bytesCert) {
        try (InputStream certAsInputStream = new ByteArrayInputStream(bytesCert)) {
            CertificateFactory factory = CertificateFactory.getInstance("X509");
            Certificate cert = factory.generateCertificate(certAsInputStream);
            // A certificate that is not X.509 falls through to the empty result.
            if (cert instanceof X509Certificate) {
                X509Certificate x509Cert = (X509Certificate) cert;
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                // The digest covers the certificate's re-encoded form, not the raw input bytes.
                byte[] digest = messageDigest.digest(x509Cert.getEncoded());
                return byte2HexFormatted(digest);
            }
        } catch (CertificateException e) {
            Log.error(TAG, "getSha256FingerData: CertificateException");
        } catch (NoSuchAlgorithmException e) {
            Log.error(TAG, "getSha256FingerData: NoSuchAlgorithmException");
        } catch (IOException e) {
            Log.error(TAG, "getSha256FingerData IOException");
        }
        return Optional.empty();
    }

    /**
     * obtain Sha256Fingerprint
     *
     * @param context     context
     * @param packageName package name
     * @return list of package
     */
    public static List<String> getSha256Fingerprint(Context context, String packageName) {
        // The returned list is never null; every early exit returns it empty.
        List<String> result = new ArrayList<>();
        if (context == null) {
            Log.warn(TAG, "query: error 1");
            return result;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Log.warn(TAG, "query: error 2");
            return result;
        }

        if (packageName == null || packageName.length() == 0) {
            Log.warn(TAG, "query: error 3");
            return result;
        }

        try {
            // Below API level P nothing is queried and the empty list is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = pm.getPackageInfo(
                        packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (packageInfo == null) {
                    Log.warn(TAG, "query: error 4");
                    return result;
                }
                Signature[] apkContentsSigners = packageInfo.signingInfo.getApkContentsSigners();
                if (apkContentsSigners != null && apkContentsSigners.length > 0) {
                    for (Signature signature : apkContentsSigners) {
                        // A signer whose bytes fail to parse is skipped, so the list can be
                        // shorter than the signer array.
                        getSha256FingerData(signature.toByteArray())
                                .ifPresent(result::add);
                    }
                }
                return result;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.warn(TAG, "query: error 5");
        } catch (Exception e) {
            Log.warn(TAG, "query: error");
        }
        // After a caught exception, fingerprints added before the failure are still returned.
        return result;
    }
}
