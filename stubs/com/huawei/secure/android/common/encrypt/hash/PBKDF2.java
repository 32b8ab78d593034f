// Stand-in for the unserved secure-component library: salted PBKDF2 (HMAC-SHA256) password records, stored as
// hex(salt) + hex(hash).
package com.huawei.secure.android.common.encrypt.hash;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import com.huawei.secure.android.common.util.HexUtil;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PBKDF2 {
    private static final int SALT_LENGTH = 16;
    private static final int ITERATIONS = 10000;
    private static final int KEY_BITS = 256;

    public static String pbkdf2EncryptNew(String password) {
        if (password == null) {
            return "";
        }
        byte[] salt = EncryptUtil.generateSecureRandom(SALT_LENGTH);
        byte[] hash = derive(password, salt);
        return hash == null ? "" : HexUtil.byteArray2HexStr(salt) + HexUtil.byteArray2HexStr(hash);
    }

    public static boolean validatePasswordNew(String password, String record) {
        if (password == null || record == null || record.length() <= SALT_LENGTH * 2 || record.length() % 2 != 0) {
            return false;
        }
        byte[] salt = fromHex(record.substring(0, SALT_LENGTH * 2));
        byte[] expected = fromHex(record.substring(SALT_LENGTH * 2));
        byte[] actual = derive(password, salt);
        return salt != null && expected != null && actual != null && MessageDigest.isEqual(expected, actual);
    }

    private static byte[] derive(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_BITS);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
