/*
 * Gives the process one shared SecureRandom and wrappers around it that do not throw. A single
 * instance is created eagerly and builds its generator once, taking it from b_2.b() or, if that is
 * null, from new SecureRandom(). getRandom exposes that generator and every next* method except
 * nextBytes draws from it. These wrappers catch any Exception, log it and return false or zero,
 * then log the elapsed milliseconds at debug level either way.
 */
package com.huawei.hicloud.base.secure;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.g.g.b_2;

import java.security.SecureRandom;

public class SafeRandom {

    private static final String TAG = "SafeRandom";

    /**
     * Created when the class loads, so the generator below is built once and shared by all
     * callers.
     */
    private static final SafeRandom INSTANCE = new SafeRandom();

    /**
     * Set during the only construction, through INSTANCE, so every call sees the same generator.
     */
    private final SecureRandom secureRandom = buildRandom();

    private SafeRandom() { }

    private SecureRandom buildRandom() {
        // Falling back on null keeps the field non-null, matching getRandom's @NonNull.
        final SecureRandom random = b_2.b();
        return random == null ? new SecureRandom() : random;
    }

    @NonNull
    public static SecureRandom getRandom() {
        return INSTANCE.secureRandom;
    }

    public static boolean nextBoolean() {
        final SecureRandom random = SafeRandom.getRandom();
        // The timer starts before the draw, and the finally block logs the duration even when the
        // draw throws.
        long startTime = System.currentTimeMillis();
        boolean result;
        try {
            result = random.nextBoolean();
        } catch (Exception e) {
            // A failure returns false, which callers cannot tell apart from a real false draw.
            result = false;
            Logger.e(TAG, "nextBoolean secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
        }
        return result;
    }

    public static byte[] nextBytes(int count) {
        // Unlike the other methods, this one does not use the shared generator and has no catch or
        // timing: the result and any exception come straight from b_2.b(count).
        return b_2.b(count);
    }

    public static double nextDouble() {
        final SecureRandom random = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        double result;
        try {
            result = random.nextDouble();
        } catch (Exception e) {
            result = 0;
            Logger.e(TAG, "nextLong secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextDouble cast time:" + (System.currentTimeMillis() - startTime));
        }
        return result;
    }

    public static float nextFloat() {
        final SecureRandom random = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        float result;
        try {
            result = random.nextFloat();
        } catch (Exception e) {
            result = 0;
            Logger.e(TAG, "nextFloat secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextFloat cast time:" + (System.currentTimeMillis() - startTime));
        }
        return result;
    }

    public static int nextInt() {
        final SecureRandom random = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        int result;
        try {
            result = random.nextInt();
        } catch (Exception e) {
            result = 0;
            Logger.e(TAG, "nextInt secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
        }
        return result;
    }

    public static long nextLong() {
        final SecureRandom random = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        long result;
        try {
            result = random.nextLong();
        } catch (Exception e) {
            result = 0L;
            Logger.e(TAG, "nextLong secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextLong cast time:" + (System.currentTimeMillis() - startTime));
        }
        return result;
    }

    public static int nextInt(int bound) {
        final SecureRandom random = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        int result;
        try {
            // SecureRandom.nextInt throws IllegalArgumentException when bound is 0 or less; the
            // catch turns that into 0. Example: nextInt(10) gives 0 to 9, while nextInt(0) logs an
            // error and returns 0.
            result = random.nextInt(bound);
        } catch (Exception e) {
            result = 0;
            Logger.e(TAG, "nextInt secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
        }
        return result;
    }
}
