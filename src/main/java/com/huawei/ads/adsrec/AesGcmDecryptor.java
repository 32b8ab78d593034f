/*
 * Decrypts a Base64 string whose decoded bytes hold a 12-byte nonce followed by AES-GCM ciphertext
 * and its tag, returning the plaintext as UTF-8. The public decrypt checks input lengths and calls
 * decryptGcm only on API level 19 and up. Every failure becomes an empty string, so a caller
 * cannot tell a bad key from an empty message.
 */
package com.huawei.ads.adsrec;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.huawei.openplatform.abl.log.HiAdLog;
import com.huawei.openplatform.abl.log.UrlAnonymizer;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmDecryptor {
    /**
     * Nonce size in bytes; it also sets the minimum input lengths checked by both methods.
     */
    private static final int GCM_IV_LENGTH = 12;

    public static String decrypt(String encryptedSrc, byte[] secretKey) {
        // The input must be at least 32 characters (12 + 20) and the key non-empty; otherwise the
        // method falls through and returns "".
        if (!TextUtils.isEmpty(encryptedSrc)
            && encryptedSrc.length() >= GCM_IV_LENGTH + 20
            && secretKey != null
            && secretKey.length != 0) {
            try {
                if (isGcmSupported()) {
                    return decryptGcm(encryptedSrc, secretKey);
                }
            } catch (Throwable e) {
                HiAdLog.w("Aes128", "fail to decrypt: " + e.getClass().getSimpleName());
                String keyString = HexEncoder.toHex(secretKey);
                UrlAnonymizer.anonymize(keyString);
                HiAdLog.printSafeStackTrace(Log.DEBUG, e);
            }
        }
        // Also reached below API 19, because decryptGcm is then skipped without an exception.
        return "";
    }

    private static AlgorithmParameterSpec buildGcmParameterSpec(byte[] nonce) {
        // Below API 21 the platform lacks GCMParameterSpec, so the nonce is passed as a plain IV;
        // from API 21 on, the tag length is fixed at 128 bits.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
            ? new IvParameterSpec(nonce)
            : new GCMParameterSpec(128, nonce);
    }

    private static boolean isGcmSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static String decryptGcm(String encryptedSrc, byte[] secretKey) {
        if (!TextUtils.isEmpty(encryptedSrc) && secretKey != null
            && secretKey.length >= GCM_IV_LENGTH + 4 && isGcmSupported()) {
            try {
                SecretKeySpec spec = new SecretKeySpec(secretKey, "AES");
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                byte[] nonce = new byte[GCM_IV_LENGTH];
                byte[] secret = Base64.decode(encryptedSrc, Base64.DEFAULT);
                // Everything after the nonce, the ciphertext plus its 16-byte tag, goes to
                // doFinal, which checks the tag and throws on a mismatch.
                byte[] content = new byte[secret.length - GCM_IV_LENGTH];
                System.arraycopy(secret, 0, nonce, 0, GCM_IV_LENGTH);
                System.arraycopy(secret, GCM_IV_LENGTH, content, 0, content.length);
                cipher.init(Cipher.DECRYPT_MODE, spec, buildGcmParameterSpec(nonce));
                byte[] result = cipher.doFinal(content);
                return new String(result, "UTF-8");
            } catch (Throwable e) {
                HiAdLog.w("Aes128", "fail to decrypt gcm: " + e.getClass().getSimpleName());
            }
        }
        return "";
    }
}
