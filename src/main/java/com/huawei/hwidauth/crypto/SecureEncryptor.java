/*
 * Encrypts bytes through AesCipher using a fresh random nonce and an AES key spec built from the
 * first 16 bytes of plainText. It returns the nonce and the ciphertext joined in one string.
 */
package com.huawei.hwidauth.crypto;

import android.annotation.SuppressLint;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对数据加密
 */
public class SecureEncryptor {
    @SuppressLint("TrulyRandom")
    private static String generateNonce() {
        EncryptUtil.setBouncycastleFlag(true);
        String nonce = EncryptUtil.generateSecureRandomStr(8);
        return Base64Util.encode(nonce.getBytes(Charset.defaultCharset()), nonce.length());
    }

    public static String encrypt(byte[] key, byte[] plainText) throws InvalidKeyException,
        NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException,
        IllegalBlockSizeException, BadPaddingException {
        String nonce = generateNonce();

        // A length argument of 0 makes buildAesKey fall back to plainText.length.
        SecretKeySpec secretKey = buildAesKey(plainText, 0);
        byte[] encryptedData = AesCipher.encrypt(key, Base64Util.decode(nonce), secretKey);
        String encrptedBase64Data = Base64Util.encodeToString(encryptedData);
        // The result is the nonce, a colon, then the Base64 ciphertext, so a reader splits on the
        // first colon.
        return nonce + ":" + encrptedBase64Data;
    }


    // 取前16字节作为密钥，不足部分补0
    private static SecretKeySpec buildAesKey(byte[] plainText, int longAesKeyOriLen) {
        byte[] key;
        int keyLen = longAesKeyOriLen;
        // Out-of-range lengths use the whole input. Example: 10 requested with a 5-byte plainText
        // gives keyLen 5.
        if (keyLen <= 0 || keyLen > plainText.length) {
            keyLen = plainText.length;
        }
        // Example: a 20-byte plainText is capped to 16. A 5-byte one copies bytes 0 to 4 and
        // leaves bytes 5 to 15 at zero.
        if (keyLen > 16) {
            keyLen = 16;
        }
        key = new byte[16];

        for (int i = 0; i < key.length; i++) {
            key[i] = 0;
        }
        for (int i = 0; i < keyLen; i++) {
            key[i] = plainText[i];
        }
        // The spec always spans all 16 bytes, whatever keyLen was.
        return new SecretKeySpec(key, 0, 16, "AES/CBC/PKCS5Padding");
    }
}
