/*
 * Checks through Digital Asset Links that a web origin vouches for a client package. The
 * constructor computes the SHA-256 fingerprint of the package's first signing certificate. verify
 * runs on the UI thread: it rejects non-https origins and maps the Custom Tabs relation constant
 * to a relation string. verifyOrigin then downloads the origin's assetlinks.json on the network
 * executor into a uniquely named private file. handleDownloadResult looks for a statement that
 * matches relation, fingerprint and package, or falls back to the persisted cache when offline.
 * finishVerification writes the outcome to VerificationResultCache and posts the listener callback
 * to the UI thread; listener and origin are overwritten by each verify call.
 */
package com.huawei.browser.browserservices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsService;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.network.http.HttpUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Class handling Digital Asset Link verification for a given package and URL. Once the
 * verification is done the result will be sent to the {@link OriginVerificationListener}.
 */
public class OriginVerifier {
    private static final String TAG = "OriginVerifier";

    /**
     * Relation strings as they appear in assetlinks.json statements, matched against each
     * statement's relation list.
     */
    private static final String USE_AS_ORIGIN_RELATION =
        "delegate_permission/common.use_as_origin";

    private static final String HANDLE_ALL_URLS_RELATION =
        "delegate_permission/common.handle_all_urls";

    private static final String ASSET_LINKS_PATH = "/.well-known/assetlinks.json";

    private static final String CACHE_DIR_NAME = "origin_verifier";

    private static final String ASSET_LINKS_FILE_NAME = "assetlinks.json";

    private static final String ANDROID_APP_SCHEME = "android-app";

    /**
     * Uppercase digits, so fingerprints come out as, for example, "A5:0F" rather than "a5:0f".
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private final String packageName;

    /**
     * The raw Custom Tabs relation constant; it goes into the cache key, while the mapped string
     * is used for matching statements.
     */
    private final int relation;

    /** SHA256 fingerprint of the package given in the constructor. */
    @Nullable
    private final String signatureFingerprint;

    @Nullable
    private OriginVerificationListener listener;

    @Nullable
    private Origin origin;

    /**
     * Set when the download is scheduled and read only to log elapsed time.
     */
    private long verifyStartTime;

    /** Listener for getting the verification result. */
    public interface OriginVerificationListener {
        /**
         * Called when the verification is complete.
         *
         * verification succeeded - true for the success, or false for failure.
         */
        void onOriginVerified(String packageName, @Nullable Origin origin, boolean verificationSuccess, @Nullable Boolean isNetAvailable);
    }

    /**
     * Creates a verifier for the specified client package and the given relationship.
     *
     * @param clientPackageName The package name of the client application.
     * @param relation The relationship to use for verification.
     */
    public OriginVerifier(String clientPackageName, int relation) {
        this.packageName = clientPackageName;
        // Computed once here through the package manager; it stays null if the package is not
        // found or the certificate cannot be parsed or hashed.
        this.signatureFingerprint = getCertificateFingerprint(packageName);
        this.relation = relation;
    }

    /**
     * Starts verifying the passed origin. As soon as the verification is done, the
     * listener passed to the constructor will be invoked with the verification result.
     *
     * @param listener The listener for receiving the result of the verification
     * @param origin The origin for verification.
     */
    public void verify(@NonNull OriginVerificationListener listener, @NonNull Origin origin) {
        ThreadUtils.assertOnUiThread();
        this.origin = origin;
        this.listener = listener;

        String scheme = UriUtils.getScheme(origin.getUri());
        // The scheme is lowercased with Locale.US, so "HTTPS" passes. The rejection passes
        // isNetAvailable as null because no network was tried; it still removes any cached success
        // for this record.
        if (TextUtils.isEmpty(scheme) || !"https".equals(scheme.toLowerCase(Locale.US))) {
            Logger.p(TAG, "Verification failed for origin as not https. " + origin);
            finishVerification(false, null);
            return;
        }
        String relationship;
        // Any relation value other than the two constants leaves relationship null.
        switch (relation) {
            case CustomTabsService.RELATION_USE_AS_ORIGIN:
                relationship = USE_AS_ORIGIN_RELATION;
                break;
            case CustomTabsService.RELATION_HANDLE_ALL_URLS:
                relationship = HANDLE_ALL_URLS_RELATION;
                break;
            default:
                relationship = null;
        }
        // The boolean from verifyOrigin is not used; the outcome arrives later through
        // finishVerification.
        verifyOrigin(packageName, signatureFingerprint, this.origin, relationship);
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Nullable
    static String getCertificateFingerprint(String packageName) {
        PackageInfo packageInfo = PackageUtils.getTargetApkInfo(AppContextHolder.getAppContext(),
            packageName, PackageManager.GET_SIGNATURES);
        // Without package info there is no certificate to hash, so the fingerprint is null.
        if (packageInfo == null) {
            Logger.u(TAG, "packageInfo is null");
            return null;
        }
        String fingerprint = null;
        // Only the first signature is used. It is parsed as an X.509 certificate, its encoded form
        // is hashed with SHA-256, and the digest is turned into colon-separated hex.
        try (InputStream stream =
                 new ByteArrayInputStream(packageInfo.signatures[0].toByteArray())) {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X509")
                    .generateCertificate(stream);
            fingerprint = bytesToHex(
                    MessageDigest.getInstance("SHA256").digest(certificate.getEncoded()));
        } catch (CertificateEncodingException e) {
            Logger.u(TAG, "Certificate type X509 encoding failed");
        } catch (CertificateException | NoSuchAlgorithmException | IOException e) {
            Logger.c(TAG,
                    "getCertificateSHA256FingerprintForPackage catch exception: " + e.getMessage());
        }
        return fingerprint;
    }

    /**
     * Converts a byte array into HEX digits.
     * @param bytes A byte array to be converted to HEX digits.
     * @return A string in HEX format.
     */
    static String bytesToHex(byte[] bytes) {
        // Each byte needs two hex characters plus a colon between bytes, so 3n-1 characters; a
        // 32-byte SHA-256 digest gives 95.
        StringBuilder hexBuilder = new StringBuilder(3 * bytes.length - 1);
        for (int i = 0; i < bytes.length; ++i) {
            // Masking before shifting yields unsigned nibbles even for negative bytes: 0xA5 (-91)
            // gives (0xA5 & 0xF0) >>> 4 = 10 -> 'A' and 0xA5 & 0x0F = 5 -> '5'.
            hexBuilder.append(HEX_DIGITS[(bytes[i] & 0xF0) >>> 4])
                    .append(HEX_DIGITS[bytes[i] & 0x0F]);
            // The colon is skipped after the last byte, so the string neither starts nor ends with
            // a separator.
            if (i < bytes.length - 1) {
                hexBuilder.append(':');
            }
        }
        return hexBuilder.toString();
    }

    private void useCachedResult() {
        boolean originVerified;
        // Relaxes StrictMode disk-read checks for the preference read. The key is built from the
        // same four fields updateCache uses, so only an earlier success for this exact package,
        // fingerprint, origin and relation counts.
        try (StrictModeContext unused = StrictModeContext.allowDiskReads()) {
            VerificationResultCache cache = VerificationResultCache.getInstance();
            originVerified = cache.containsRelationship(
                    new VerificationRecord(packageName, signatureFingerprint, origin, relation));
            // Reports isNetAvailable as false, which marks the result as coming from the cache
            // rather than a download.
            finishVerification(originVerified, false);
        }
    }

    private void handleDownloadResult(String file, String relationship, String fingerprint, String packageName, Promise.Result result) {
        // A missing result returns here, and finishVerification is not called on this path.
        if (result == null || result.getResult() == null) {
            Logger.c(TAG, "result is null");
            return;
        }
        // The download result is a Pair whose first element is a status code: 0 means the file was
        // written, 1 is treated as offline, and any other value fails with the network reported as
        // available.
        Pair resultPair = (Pair) result.getResult();
        int resultCode = (int) resultPair.first;
        if (resultCode != 0) {
            Logger.u(TAG, "result pair first is not 0");
            if (resultCode == 1) {
                // 断网的时候，尝试读取上次的结果
                Logger.p(TAG, "Device is offline, checking saved verification result.");
                useCachedResult();
            } else {
                finishVerification(false, true);
            }
            return;
        }
        // Each verification downloads to its own file in the private origin_verifier
        // directory.
        String fileContent = FileUtils.readFromFile(file);
        List<AssetStatement> list;
        try {
            // The TypeToken subclass keeps the List<AssetStatement> element type for Gson. Any
            // parse exception counts as a failed verification, as does a null or empty list below.
            list = (List<AssetStatement>) GsonUtils.instance().fromJson(fileContent, new StatementListTypeToken().getType());
        } catch (Exception e) {
            Logger.c(TAG, "verifyOrigin catch exception: " + e.getMessage());
            finishVerification(false, true);
            return;
        }
        if (ListUtil.isEmpty(list)) {
            Logger.p(TAG, "list is empty");
            finishVerification(false, true);
            return;
        }
        boolean hasMatch = false;
        // Null entries are skipped, and the first statement that matches relation, fingerprint and
        // package name together ends the search.
        for (AssetStatement statement : list) {
            if (statement == null) {
                continue;
            }
            if (hasRelation(statement, relationship) && hasMatchingFingerprint(statement, fingerprint)
                    && matchesPackageName(statement, packageName)) {
                hasMatch = true;
                break;
            }
        }
        if (hasMatch) {
            finishVerification(true, true);
        } else {
            finishVerification(false, true);
        }
    }

    /**
     * Generates a URI with the android-app scheme: android-app://<host>/<package>.
     *
     * @param webOrigin The web origin a link should be launched from to get the the package.
     * @param clientPackageName The client package.
     * @return A URI with android-app scheme for this web origin and Android package.
     */
    public static Uri buildOriginUri(String clientPackageName, @NonNull Origin webOrigin) {
        return Uri.parse(ANDROID_APP_SCHEME
                + "://"
                + UriUtils.getHost(webOrigin.getUri())
                + '/'
                + clientPackageName);
    }

    private String getAssetLinksUrl(@NonNull Origin origin) {
        Uri originUri = origin.getUri();
        // The well-known path is appended to whatever string fixupUrl returns for the origin.
        String url = UrlUtils.fixupUrl(originUri.toString()) + ASSET_LINKS_PATH;
        Logger.b(TAG, "getUrlForAssetLinks: " + url);
        return url;
    }

    /**
     * Runs on the UI thread through finishVerification. Elapsed time is logged only for download
     * or cache outcomes, where isNetAvailable is non-null, not for the https rejection.
     */
    private void notifyListener(boolean success, Boolean isNetAvailable) {
        if (listener != null) {
            listener.onOriginVerified(packageName, origin, success, isNetAvailable);
        }
        if (isNetAvailable != null) {
            Logger.p(TAG, "originVerified cost time: " + (System.currentTimeMillis() - verifyStartTime));
        }
    }

    private static Pair downloadAssetLinks(Context context, String urlStr, String destination) throws Exception {
        return HttpUtil.downloadFile(context, urlStr, destination);
    }

    /**
     * This is to download assetlinks.json on the trusted site to verify the origin(web origin).
     */
    public boolean verifyOrigin(String packageName, @Nullable String fingerprint, Origin origin, @Nullable String relationship) {
        Logger.p(TAG, "verifyOrigin");
        String url = getAssetLinksUrl(origin);
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.c(TAG, "context is null");
            return false;
        }
        // Recorded before the download is scheduled, so the logged cost covers download, parse and
        // cache update.
        verifyStartTime = System.currentTimeMillis();
        File cacheDir = context.getDir(CACHE_DIR_NAME, Context.MODE_PRIVATE);
        // A random UUID prefix gives each verification its own file in the private origin_verifier
        // directory, so concurrent verifications do not read each other's downloads.
        String assetLinksFile = cacheDir.getPath() + File.separator + UUID.randomUUID() + "_" + ASSET_LINKS_FILE_NAME;
        // The download runs on the network executor; the callback parses the file and then deletes
        // it.
        AppExecutors.getInstance().getNetworkIo().promise(() -> downloadAssetLinks(context, url, assetLinksFile))
                .thenAccept(result -> {
                    handleDownloadResult(assetLinksFile, relationship, fingerprint, packageName, result);
                    new File(assetLinksFile).delete();
                });
        // Returns true once the download is scheduled; it says nothing about the verification
        // outcome.
        return true;
    }

    private void finishVerification(boolean success, @Nullable Boolean isNetAvailable) {
        Logger.p(TAG, "Verification " + (success ? "succeeded" : "failed"));
        //更新持久数据
        updateCache(success);
        ThreadUtils.runOnUiThread(() -> {
            notifyListener(success, isNetAvailable);
        });
    }

    /**
     * A failure removes the record, so a later offline fallback reports failure instead of an old
     * success.
     */
    private void updateCache(boolean success) {
        VerificationRecord relationship =
                new VerificationRecord(packageName, signatureFingerprint, origin, relation);
        if (success) {
            VerificationResultCache.getInstance().addRelationship(relationship);
        } else {
            VerificationResultCache.getInstance().removeRelationship(relationship);
        }
    }

    /**
     * Returns false for a missing target or an empty fingerprint list, and true if any listed
     * fingerprint equals the client's.
     */
    private boolean hasMatchingFingerprint(@NonNull AssetStatement statement, @Nullable String fingerprint) {
        AssetTarget target = statement.getTarget();
        if (target == null) {
            return false;
        }
        List<String> fingerprints = target.getFingerprints();
        if (fingerprints == null || ListUtil.isEmpty(fingerprints)) {
            return false;
        }
        for(String item : fingerprints) {
            if (StringUtils.equals(item, fingerprint)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesPackageName(@NonNull AssetStatement statement, String packageName) {
        AssetTarget target = statement.getTarget();
        if (target == null) {
            return false;
        }
        // The package name must equal the client package exactly; a target without package_name
        // does not match.
        return StringUtils.equals(target.getPackageName(), packageName);
    }

    /**
     * Returns false for a missing or empty relation list, and true if any entry equals the
     * requested relation string.
     */
    private boolean hasRelation(@NonNull AssetStatement statement, @Nullable String relationship) {
        List<String> relation = statement.getRelation();
        if (relation == null || ListUtil.isEmpty(relation)) {
            return false;
        }
        for(String item : relation) {
            if (StringUtils.equals(item, relationship)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A concrete subclass, so Gson can read the List<AssetStatement> generic type at runtime
     * despite erasure.
     */
    private static class StatementListTypeToken extends TypeToken<List<AssetStatement>> {
    }
}
