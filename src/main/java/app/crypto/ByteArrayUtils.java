package app.crypto;

public class ByteArrayUtils {

    /**
     * Converts an 4 * 8bit byte array into a little endian coded signed
     * integer.
     * <p>
     * INFO: The resulting integer doesn't have to be signed.
     *
     * @param b 4 byte array
     * @return integer value
     */
    public int decodeIntLE(byte[] b) {
        // Byte 0 is least significant, e.g. {0x01,0x02,0,0} gives 513. Bit 7 of byte 3 becomes the
        // sign bit.
        return (b[0] & 0xff) | ((b[1] & 0xff) << 8) | ((b[2] & 0xff) << 16) | ((b[3] & 0xff) << 24);
    }

    public int decodeIntLEAt(byte[] array, int offset) {
        // Reads array[offset..offset+3], so offset + 4 must not exceed the array length.
        return (array[offset++] & 0xff) | ((array[offset++] & 0xff) << 8) | ((array[offset++] & 0xff) << 16) | ((array[offset++] & 0xff) << 24);
    }

    /**
     * Concatenates a byte array[][]
     *
     * @param array byte array[][]
     */
    public byte[] concatenate(byte[][] array) {
        // Every row must be as long as row 0, because the result size comes from row 0 alone. An
        // empty outer array throws on array[0].
        byte[] res = new byte[array.length * array[0].length];
        int pos = 0;
        for (int i = 0; i < array.length; i++) {
            System.arraycopy(array[i], 0, res, pos, array[i].length);
            pos += array[i].length;
        }
        return res;
    }

    /**
     * Smallest r ≥ 1 with 2^r ≥ x, e.g. 8→3, 9→4, and 1 or 2→1.
     */
    public int ceilLog2(int x) {
        int rx = 1;
        int c = 2;
        while (c < x) {
            c = c << 1;
            rx++;
        }
        return rx;
    }

    /**
     * Converts an integer into a 4 * 8bit byte array.
     *
     * @param value signed integer (exctracting unsigned bitstrings)
     */
    public byte[] encodeIntLE(int value) {
        // Inverse of decodeIntLE, e.g. 513 gives {1,2,0,0}.
        return new byte[]{(byte) (value & 0xff), (byte) ((value >> 8) & 0xff),
                (byte) ((value >> 16) & 0xff), (byte) ((value >> 24) & 0xff)};
    }

    public void printArray(String text, byte[] array) {
        System.out.println(text);
        int pos = 0;
        for (int i = 0; i < array.length; i++) {
            System.out.println(pos + "; " + array[i]);
            pos++;
        }
    }

    public void printMatrix(String text, byte[][] matrix) {
        System.out.println(text);
        int pos = 0;
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[0].length; j++) {
                System.out.println(pos + "; " + matrix[i][j]);
                pos++;
            }
        }
    }

    /**
     * True for 1, 2, 4, …; false for zero and negatives, since j starts at 1.
     */
    public boolean isPowerOfTwo(int i) {
        int j = 1;
        while (j < i) {
            j = j << 1;
        }
        return i == j;
    }
}
