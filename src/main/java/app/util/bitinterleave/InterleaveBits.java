/*
 * Rearranges bits within int and long words: it spreads values over even or odd positions, gathers
 * those positions back into halves, and applies fixed bit-index swaps. Most methods chain
 * BouncyCastle's Bits.bitPermuteStep, which exchanges the bits chosen by a mask with those a set
 * distance higher. Each step is its own inverse, so running a chain backwards undoes it. That is
 * how expandBits32/64 reverse compactBits32/64 and how the two Alt methods reverse their
 * namesakes.
 */
package app.util.bitinterleave;

import org.bouncycastle.math.raw.Bits;

public class InterleaveBits {
    /**
     * These masks select the even bit positions (0, 2, 4, ...) or, for ODD_BITS_64, the odd
     * positions.
     */
    private static final long EVEN_BITS_32 = 0x55555555L;
    private static final long EVEN_BITS_64 = 0x5555555555555555L;
    private static final long ODD_BITS_64 = 0xaaaaaaaaaaaaaaaaL;

    /**
     * Moves input bit i to bit 2i for the low 16 bits, and drops higher bits. Example: 0xB (bits
     * 0, 1, 3) gives bits 0, 2, 6, which is 0x45.
     */
    public static int spreadBits16(int in) {
        in = in & 0x0000FFFF;
        in = (in | (in << 8)) & 0x00FF00FF;
        in = (in | (in << 4)) & 0x0F0F0F0F;
        in = (in | (in << 2)) & 0x33333333;
        in = (in | (in << 1)) & 0x55555555;
        return in;
    }

    /**
     * Interleaves the two halves, then splits even and odd bits, so the result holds the spread
     * low half in its low 32 bits and the spread high half in its high 32 bits. Masking clears the
     * sign-extended bits. Example: 0x00010001 gives 0x0000000100000001.
     */
    public static long spreadBitsToLongPair(int in) {
        in = Bits.bitPermuteStep(in, 0x0000FF00, 8);
        in = Bits.bitPermuteStep(in, 0x00F000F0, 4);
        in = Bits.bitPermuteStep(in, 0x0C0C0C0C, 2);
        in = Bits.bitPermuteStep(in, 0x22222222, 1);

        long l0 = in & EVEN_BITS_32;
        long l1 = (in >>> 1) & EVEN_BITS_32;

        return (l1 << 32) | l0;
    }

    /**
     * Spreads the low 32 bits over the even positions of x[xOff] and the high 32 bits over x[xOff
     * + 1]. Example: 0x0000000100000001 gives 1 and 1.
     */
    public static void deinterleaveInto(long in, long[] x, int xOff) {
        in = Bits.bitPermuteStep(in, 0x00000000FFFF0000L, 16);
        in = Bits.bitPermuteStep(in, 0x0000FF000000FF00L, 8);
        in = Bits.bitPermuteStep( in,0x00F000F000F000F0L, 4);
        in = Bits.bitPermuteStep(in, 0x0C0C0C0C0C0C0C0CL, 2);
        in = Bits.bitPermuteStep(in, 0x2222222222222222L, 1);

        x[xOff    ] =  in        & EVEN_BITS_64;
        x[xOff + 1] = (in >>> 1) & EVEN_BITS_64;
    }

    /**
     * Writes 2 * inLen longs starting at xOff. An inLen of 0 writes nothing.
     */
    public static void deinterleaveArray(long[] in, int inOff, int inLen, long[] x, int xOff) {
        for (int i = 0; i < inLen; ++i) {
            deinterleaveInto(in[inOff + i], x, xOff);
            xOff += 2;
        }
    }

    /**
     * Results land on the odd positions with the halves swapped: x[xOff] gets the high half and
     * x[xOff + 1] the low half. Example: 0x0000000100000001 gives 2 and 2.
     */
    public static void deinterleaveSwapped(long in, long[] x, int xOff) {
        in = Bits.bitPermuteStep(in, 0x00000000FFFF0000L, 16);
        in = Bits.bitPermuteStep(in, 0x0000FF000000FF00L, 8);
        in = Bits.bitPermuteStep( in,0x00F000F000F000F0L, 4);
        in = Bits.bitPermuteStep(in, 0x0C0C0C0C0C0C0C0CL, 2);
        in = Bits.bitPermuteStep(in, 0x2222222222222222L, 1);

        x[xOff    ] =  in         & ODD_BITS_64;
        x[xOff + 1] = (in << 1L)  & ODD_BITS_64;
    }

    public static int spreadBits8(int in) {
        in = in & 0x000000FF;
        in = (in | (in << 4)) & 0x0F0F;
        in = (in | (in << 2)) & 0x3333;
        in = (in | (in << 1)) & 0x5555;
        return in;
    }

    /**
     * Moves the low 16 bits to even positions and the high 16 bits to odd ones. Example:
     * 0x00010001 gives 0x3.
     */
    public static int compactBits32(int in) {
        in = Bits.bitPermuteStep(in, 0x0000FF00, 8);
        in = Bits.bitPermuteStep(in, 0x00F000F0, 4);
        in = Bits.bitPermuteStep(in, 0x0C0C0C0C, 2);
        in = Bits.bitPermuteStep(in, 0x22222222, 1);

        return in;
    }

    public static long compactBits64(long in) {
        in = Bits.bitPermuteStep(in, 0x00000000FFFF0000L, 16);
        in = Bits.bitPermuteStep(in, 0x0000FF000000FF00L, 8);
        in = Bits.bitPermuteStep(in, 0x00F000F000F000F0L, 4);
        in = Bits.bitPermuteStep(in, 0x0C0C0C0C0C0C0C0CL, 2);
        in = Bits.bitPermuteStep(in, 0x2222222222222222L, 1);

        return in;
    }

    /**
     * Each step exchanges two bit-index positions; for example, the first step swaps index bits 0
     * and 3.
     */
    public static int transposeBlocksInt(int in) {
        int t = 7;
        in = Bits.bitPermuteStep(in,  0x00AA00AA,  t);
        in = Bits.bitPermuteStep(in,  0x0000CCCC, 14);
        in = Bits.bitPermuteStep(in,  0x00F000F0,  4);
        in = Bits.bitPermuteStep(in,  0x0000FF00,  8);

        return in;
    }

    public static long transposeBlocksLong(long in) {
        in = Bits.bitPermuteStep(in, 0x00000000FF00FF00L, 24);
        in = Bits.bitPermuteStep(in, 0x00CC00CC00CC00CCL, 6);
        in = Bits.bitPermuteStep(in, 0x0000F0F00000F0F0L, 12);
        in = Bits.bitPermuteStep(in, 0x0A0A0A0A0A0A0A0AL, 3);

        return in;
    }

    /**
     * Treats the long as an 8x8 bit matrix, with byte r holding row r, and transposes it by
     * swapping row and column index bits 0, 1 and 2.
     */
    public static long transposeNibblesLong(long in) {
        in = Bits.bitPermuteStep(in, 0x00AA00AA00AA00AAL, 7);
        in = Bits.bitPermuteStep(in, 0x0000CCCC0000CCCCL, 14);
        in = Bits.bitPermuteStep(in, 0x00000000F0F0F0F0L, 28);

        return in;
    }

    /**
     * Gathers even bits into the low half and odd bits into the high half. Example: 0x3 gives
     * 0x00010001.
     */
    public static int expandBits32(int in) {
        int t = 1;
        in = Bits.bitPermuteStep(in,  0x22222222,  t);

        t = 2;
        in = Bits.bitPermuteStep(in,  0x0C0C0C0C,  t);

        t = 4;
        in = Bits.bitPermuteStep(in,  0x00F000F0,  t);

        t = 8;
        in = Bits.bitPermuteStep(in,  0x0000FF00,  t);

        return in;
    }

    public static long expandBits64(long in) {
        int t = 1;
        in = Bits.bitPermuteStep(in, 0x2222222222222222L, t);

        t = 2;
        in = Bits.bitPermuteStep(in, 0x0C0C0C0C0C0C0C0CL, t);

        t = 4;
        in = Bits.bitPermuteStep(in, 0x00F000F000F000F0L, t);

        t = 8;
        in = Bits.bitPermuteStep(in, 0x0000FF000000FF00L, t);

        t = 16;
        in = Bits.bitPermuteStep(in, 0x00000000FFFF0000L, t);

        return in;
    }

    public static int transposeBlocksIntAlt(int in) {
        int t = 8;
        in = Bits.bitPermuteStep(in, 0x0000FF00, t);

        t = 4;
        in = Bits.bitPermuteStep(in, 0x00F000F0, t);

        t = 14;
        in = Bits.bitPermuteStep(in,  0x0000CCCC,  t);

        t = 7;
        in = Bits.bitPermuteStep(in,  0x00AA00AA,  t);

        return in;
    }

    public static long transposeBlocksLongAlt(long in) {
        in = Bits.bitPermuteStep(in, 0x0A0A0A0A0A0A0A0AL, 3);
        in = Bits.bitPermuteStep(in, 0x0000F0F00000F0F0L, 12);
        in = Bits.bitPermuteStep(in, 0x00CC00CC00CC00CCL, 6);
        in = Bits.bitPermuteStep(in, 0x00000000FF00FF00L, 24);

        return in;
    }

    public static long transposeNibblesLongAlias(long in) {
        return transposeNibblesLong(in);
    }
}
