package bit.masks;

/**
 * Integer constants
 */
public class BitMasks {

    /**
     * Flag int 3
     */
    public static final int FLAG_3 = 3;

    /**
     * Flag int 12
     */
    public static final int FLAG_12 = 12;

    /**
     * Flag int 15
     */
    public static final int FLAG_15 = 15;

    /**
     * Flag 32
     */
    public static final int FLAG_32 = 32;

    /**
     * Flag 128
     */
    public static final int FLAG_128 = 128;

    /**
     * Flag 256
     */
    public static final int FLAG_256 = 256;

    /**
     * Flag 192
     */
    public static final int FLAG_192 = 192;

    /**
     * Flag 1024 * 2
     */
    public static final int FLAG_2048 = 2048;

    /**
     * Flag 1024 * 3
     */
    public static final int FLAG_3072 = 3072;

    /**
     * Flag 1024 * 4
     */
    public static final int FLAG_4096 = 4096;


    /**
     * Flag 256
     */
    public static final int FLAG_256_ALT = 256;
}
