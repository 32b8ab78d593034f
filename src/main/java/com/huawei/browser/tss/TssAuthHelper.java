/*
 * Builds request signing data from the current TSS credential: it gets the credential from
 * TssSdkServiceImpl, forms a string from the package name and the current time, and signs it with
 * HMAC-SHA256 keyed by the Base64-decoded secret key. A missing credential, an empty key or a
 * signing failure is logged and yields null rather than partial data.
 */
package com.huawei.browser.tss;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.configserver.model.AuthCredentialInfo;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Optional;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TssAuthHelper {
    private static final String HMAC_ALGORITHM = "HmacSHA256";
    private static final String TAG = "TssAuthHelper";

    @Nullable
    @WorkerThread
    public static AuthCredentialInfo getAuthInfo() {
        // Uses getCredential(false), so a cached credential with enough remaining life is reused;
        // the promise result is read directly here, which is why the method is meant for a worker
        // thread.
        Credential credential = Optional.of(TssSdkServiceImpl.getInstance().getCredential(false))
                .map(Promise::result)
                .map(Promise.Result::getResult)
                .orElse(null);
        if (credential == null) {
            Logger.errorLog(TAG, "getAuthInfo: failed to get credential");
            return null;
        }
        String accessKey = credential.getAccessKey();
        String secretKey2 = credential.getSecretKey();
        if (TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(secretKey2)) {
            Logger.errorLog(TAG, "getAuthInfo: accessKey or secretKey is empty");
            return null;
        }
        String packageName = ContextUtils.getApplicationContext().getPackageName();
        // For package com.example.app at 12345 ms the signed string is "com.example.app-12345",
        // and that same string is passed to AuthCredentialInfo alongside its signature.
        String timestamp = packageName + "-" + System.currentTimeMillis();
        String secretKey = hmacEncrypt(timestamp, secretKey2);
        if (!TextUtils.isEmpty(secretKey)) {
            return new AuthCredentialInfo(accessKey, packageName, timestamp, secretKey);
        }
        Logger.errorLog(TAG, "getAuthInfo: encryptSignature is empty");
        return null;
    }

    @Nullable
    public static String hmacEncrypt(@NonNull String content, @NonNull String secretKey) {
        try {
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            if (mac == null) {
                Logger.errorLog(TAG, "hmac is null");
                return null;
            }
            // The key bytes come from Base64-decoding the secret and the MAC output is
            // Base64-encoded with the same flag; malformed Base64 input throws and lands in the
            // general catch below.
            mac.init(new SecretKeySpec(Base64.decode(secretKey, 2), HMAC_ALGORITHM));
            return Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), 2);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Logger.errorLog(TAG, "hmacEncrypt error: " + e.getMessage());
            return null;
        } catch (Exception e2) {
            Logger.infoLog(TAG, "base64 exception: " + e2.getMessage());
            return null;
        }
    }
}
