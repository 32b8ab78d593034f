package com.huawei.browser.utils;

/**
 * Math utility functions.
 *
 */
public class MathUtils {

    /**
     * The constant of EPSILON.
     */
    public static final float EPSILON = 0.001f;

    private MathUtils() {
    }

    /**
     * Compare two float values.
     *
     * @param a float a
     * @param b float b
     * @return true if |a - b| < EPSILON, false otherwise
     */
    public static boolean nearlyEqual(float a, float b) {
        // The tolerance is absolute, not relative, so 1000.0f and 1000.0005f compare equal. NaN is
        // never equal to anything.
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * Returns x % range forcing the result to use the same sign as range,
     * which is useful when interacting with arrays. For example
     * Java('x % range') will return positive values when given
     * positive 'x', but negative values when given negative 'x' ('range' for
     * both cases remains positive).
     *
     * @param x x
     * @param range range
     * @return result
     */
    public static int floorMod(int x, int range) {
        // Java % takes the sign of x, so -1 % 5 is -1 and adding range gives 4. For range > 0 the
        // result is in [0, range). A range of 0 throws ArithmeticException.
        int mod = x % range;

        // If the modulo is negative, the range needs to be
        // added to produce a positive value that is always
        // within range ( 0 <= mod < range)
        if (mod < 0) {
            mod += range;
        }
        return mod;
    }

    /**
     * Scales the dimensions so that they cover the target size.
     *
     * @param imageSize Image size, will be modified.
     * @param targetWidth Target width.
     * @param targetHeight Target height.
     * @return The scale of the image.
     */
    public static float fitDimensions(int[] imageSize,
            int targetWidth, int targetHeight) {
        if (imageSize.length < 2 || imageSize[0] <= 0 || imageSize[1] <= 0) {
            throw new IllegalArgumentException("Expected dimensions to have " + "length >= 2 && "
                    + "dimensions[0] > 0 && dimensions[1] > 0");
        }

        // The larger ratio makes both sides at least the target size, which can overflow one side.
        // For example, 100x50 into 200x200 gives ratios 2 and 4, so 4 is used and the result is
        // 400x200.
        float resizeRatio = Math.max((float) targetWidth / imageSize[0],
                (float) targetHeight / imageSize[1]);
        // The compound assignment truncates the float product toward zero.
        imageSize[0] *= resizeRatio;
        imageSize[1] *= resizeRatio;
        return resizeRatio;
    }

    /**
     * Clamp the value into [min, max]
     *
     * @param v v
     * @param min min
     * @param max max
     * @return ret
     */
    public static float clampFloat(float v, float min, float max) {
        float ret = v;

        // Bounds given in the wrong order are swapped, so clamping 15 into (10, 0) gives 10.
        if (min > max) {
            float tmp = min;
            min = max;
            max = tmp;
        }

        if (ret < min) {
            ret = min;
        } else if (ret > max) {
            ret = max;
        }

        return ret;
    }

    /**
     * Clamp the value into [min, max]
     *
     * @param v v
     * @param min min
     * @param max max
     * @return ret
     */
    public static int clampInt(int v, int min, int max) {
        int ret = v;

        if (min > max) {
            int tmp = min;
            min = max;
            max = tmp;
        }

        if (ret < min) {
            ret = min;
        } else if (ret > max) {
            ret = max;
        }

        return ret;
    }

    /**
     * Clamp the value into [min, max]
     *
     * @param v v
     * @param min min
     * @param max max
     * @return ret
     */
    public static long clampLong(long v, long min, long max) {
        long ret = v;

        if (min > max) {
            long tmp = min;
            min = max;
            max = tmp;
        }

        if (ret < min) {
            ret = min;
        } else if (ret > max) {
            ret = max;
        }

        return ret;
    }

    /**
     * Compare two long values.
     *
     * @param a The first value.
     * @param b The second value.
     *
     * @return -1, 0, or +1 if the first value is less than, equal to,
     * or greater than the second value.
     */
    public static int compareLong(long a, long b) {
        // No subtraction is used, so extreme values cannot overflow and give the wrong sign.
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }

    /**
     * Returns the float value that is being flipped if the flag of
     * isNegative is true.
     *
     * @param num The float value will be flipped.
     * @param isNegative Indicate whether the value will be flipped.
     * @return The result float value.
     */
    public static float applySign(float num, boolean isNegative) {
        return isNegative ? -num : num;
    }

    /**
     * Returns the integer value that is being flipped if the flag of
     * isNegative is true.
     *
     * @param num The integer value will be flipped.
     * @param isNegative Indicate whether the value will be flipped.
     * @return The result integer value.
     */
    public static int applySignInt(int num, boolean isNegative) {
        // Integer.MIN_VALUE negates to itself.
        return isNegative ? -num : num;
    }

    /**
     * Linearly interpolate from from to to according to alpha, which is in
     * the range [0,1]
     *
     * @param from The starting value.
     * @param to The ending value.
     * @param alpha The interpolating value.
     * @return The interpolated value.
     */
    public static float lerp(float from, float to, float alpha) {
        // alpha is not clamped, and values outside [0,1] extrapolate. For example, lerp(10, 20,
        // 0.25) is 12.5.
        return from + alpha * (to - from);
    }

    /**
     * Smoothstep interpolation: 3t^2 - 2t^3.
     */
    public static float smoothStep(float t) {
        // This maps 0 to 0, 0.5 to 0.5 and 1 to 1. Input is not clamped.
        return (t * t * (3 - 2 * t));
    }
}
