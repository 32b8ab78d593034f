/*
 * Supplies random values from one SecureRandom that is built once and shared by every static
 * method here. The instance comes from EncryptUtil.genSecureRandom(), or from a plain SecureRandom
 * when that returns null. Each next* wrapper except nextBytes draws from the shared instance,
 * catches any exception, logs it, and returns a fixed fallback (false or 0). When Logger is
 * debuggable, each wrapper also logs how many milliseconds the draw took. nextBytes does not use
 * the shared instance and delegates wholly to EncryptUtil.
 */
package com.huawei.hicloud.secure;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;

import java.security.SecureRandom;

/**
 * 安全随机数工具类
 *
 */
public class SafeRandom {
    private static final String TAG = "SafeRandom";
    /**
     * Created during class initialization, so the random source is built once per class loader
     * before any static method can read it.
     */
    private static final SafeRandom INSTANCE = new SafeRandom();
    private final SecureRandom secureRandom;
    private SafeRandom(){
        this.secureRandom = buildRandom();
    }

    /**
     * 获取SecureRandom
     * @return secureRandom
     */
    private SecureRandom buildRandom(){
        // The library generator is preferred, and the null check below guarantees the final field
        // is never null.
        SecureRandom secureRandom = EncryptUtil.genSecureRandom();
        if(null == secureRandom){
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }

    @NonNull
    public static SecureRandom getRandom(){
        return INSTANCE.secureRandom;
    }

    /**
     * 生成长度为length的字符串
     * @param length 长度
     * @return String
     */
    public static String getRandomString(int length) {
        // Any length of 0 or less skips the loop and yields an empty string.
        SecureRandom random = getRandom();
        // A 64-character alphabet, so nextInt(64) picks each index uniformly, for example index 0
        // gives 'A' and index 63 gives '/'; length 8 makes eight independent picks.
        final String base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < length; i++) {
            buffer.append(base64Chars.charAt(random.nextInt(base64Chars.length())));
        }
        return buffer.toString();
    }

    /**
     *  generate random boolean
     *
     * @return boolean
     */
    public static boolean nextBoolean() {
        SecureRandom secureRandom = getRandom();
        // Timing starts before the draw so the finally block can report elapsed time whether the
        // draw returned or threw.
        long startTime = System.currentTimeMillis();
        try {
            return secureRandom.nextBoolean();
        } catch (Exception e) {
            Logger.e(TAG, "nextBoolean secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
            }
        }
        // Reached only when the draw threw, so callers cannot tell this fallback apart from a
        // genuine false.
        return false;
    }

    /**
     * generate random bytes
     *
     * @param length bytes number
     * @return bytes
     */
    public static byte[] nextBytes(int length) {
        // Length handling, including zero or negative values, follows EncryptUtil rather than the
        // shared instance.
        return EncryptUtil.generateSecureRandom(length);
    }

    /**
     * generate random double
     *
     * @return double
     */
    public static double nextDouble() {
        SecureRandom secureRandom = getRandom();
        long startTime = System.currentTimeMillis();
        try {
            return secureRandom.nextDouble();
        } catch (Exception e) {
            Logger.e(TAG, "nextLong secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "nextDouble cast time:" + (System.currentTimeMillis() - startTime));
            }
        }
        // Fallback after a failed draw; 0 is also a valid result of nextDouble.
        return 0;
    }

    /**
     * generate random float
     *
     * @return float
     */
    public static float nextFloat() {
        SecureRandom secureRandom = getRandom();
        long startTime = System.currentTimeMillis();
        try {
            return secureRandom.nextFloat();
        } catch (Exception e) {
            Logger.e(TAG, "nextFloat secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "nextFloat cast time:" + (System.currentTimeMillis() - startTime));
            }
        }
        // Same fallback rule as nextDouble: 0 is returned only after an exception.
        return 0;
    }

    /**
     * generate random integer
     *
     * @return integer
     */
    public static int nextInt() {
        SecureRandom secureRandom = getRandom();
        long startTime = System.currentTimeMillis();
        try {
            return secureRandom.nextInt();
        } catch (Exception e) {
            Logger.e(TAG, "nextInt secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
            }
        }
        // A failed draw returns 0, which is indistinguishable from a real random 0.
        return 0;
    }

    /**
     * generate random long
     *
     * @return long
     */
    public static long nextLong() {
        SecureRandom secureRandom = getRandom();
        long startTime = System.currentTimeMillis();
        try {
            return secureRandom.nextLong();
        } catch (Exception e) {
            Logger.e(TAG, "nextLong secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "nextLong cast time:" + (System.currentTimeMillis() - startTime));
            }
        }
        // Fallback after a failed draw, logged at error level above.
        return 0;
    }

    /**
     * generate random integer
     *
     * @param bound bound
     * @return integer
     */
    public static int nextInt(int bound) {
        SecureRandom secureRandom = getRandom();
        long startTime = System.currentTimeMillis();
        try {
            // SecureRandom.nextInt(bound) throws IllegalArgumentException when bound is 0 or less;
            // the catch below turns that into a return of 0. For example, bound 10 normally yields
            // 0 to 9.
            return secureRandom.nextInt(bound);
        } catch (Exception e) {
            Logger.e(TAG, "nextInt secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
            }
        }
        return 0;
    }
}
