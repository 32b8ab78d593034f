package app.numeric;

/**
 * 无符号转换类
 *
 */
public class UnsignedConverter {
    private UnsignedConverter() {
    }

    /**
     * int类型按无符号转换成long
     *
     * @param value 待转换的值
     * @return long
     */
    public static long toUnsignedLong(int value) {
        // Masking after widening drops the sign extension, so -1 becomes 4294967295.
        return ((long) value) & 0xFFFFFFFFL;
    }

    /**
     * short按无符号转换成int
     *
     * @param value 待转换的值
     * @return int
     */
    public static int toUnsignedInt(short value) {
        // Masks away the sign extension, so (short) -1 becomes 65535.
        return value & 0xFFFF;
    }

}
