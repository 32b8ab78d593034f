package com.huawei.browser.utils;

/**
 * Utility for converting storage size units
 */
public class SizeUtil {

    public static final int BYTES_PER_GB = 1024;

    public static final int BYTES_PER_MB = 1024 * 1024;

    public static final int BYTES_PER_GB_UNIT = BYTES_PER_MB * BYTES_PER_GB;


    /**
     * bytes to gb
     *
     * @param size bytes size
     * @return the result
     */
    public static long bytesToGb(long size) {
        return size / BYTES_PER_GB_UNIT;
    }

    /**
     * kb to bytes
     *
     * @param size kib size
     * @return the result
     */
    public static long kbToBytes(long size) {
        return size * BYTES_PER_GB;
    }

    /**
     * bytes to mb
     *
     * @param size bytes size
     * @return the result
     */
    public static long bytesToMb(long size) {
        return size / BYTES_PER_MB;
    }

    /**
     * bytes to kb
     *
     * @param size bytes size
     * @return the result
     */
    public static long bytesToKb(long size) {
        return size / BYTES_PER_GB;
    }
}
