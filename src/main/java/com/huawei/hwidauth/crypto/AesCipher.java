/*
 * Encrypts bytes with AES in GCM mode through the JCE, creating a new Cipher for each call.
 */
package com.huawei.hwidauth.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption with a 128-bit tag.
 */
public final class AesCipher {
    private AesCipher() {
    }

    public static byte[] encrypt(byte[] data, byte[] iv, SecretKeySpec key) throws NoSuchPaddingException,
        NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException,
        BadPaddingException {
        // GCM needs no padding, so the ciphertext body is as long as the input.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The tag length is given in bits: 128 bits, or 16 bytes. GCM requires a fresh IV for each
        // message under the same key.
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        // doFinal appends the 16-byte tag, so a 10-byte input gives 26 bytes.
        return cipher.doFinal(data);
    }
}
