/*
 * Collects bytes in a growable array. append2 copies into spare room or reallocates, size marks
 * the filled prefix, toByteArray copies that prefix out, and reset drops everything and starts
 * again from a fresh 1024-byte array. toHex is a separate static helper that renders any byte
 * array as uppercase hex, two characters per byte.
 */
package app.bytes;

public class ByteBuffer2 {
    private byte[] buffer = null;
    private int initialSize = 1 * 1024;
    /**
     * number of bytes currently stored in buffer
     */
    private int size = 0;

    public ByteBuffer2()
    {
        buffer = new byte[initialSize];
    }

    public static String toHex(byte[] b) {
        char[] digit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

        char[] out = new char[b.length * 2];

        int p = 0;

        for (final byte element : b) {
            out[p++] = digit[(element >>> 4) & 0x0F];
            out[p++] = digit[element & 0x0F];
        }

        return new String(out);
    }

    public void reset() {
        buffer = new byte[initialSize];
        size = 0;
    }

    public void append2(byte[] arr, int len) {

        if (len <= 0) return;

        if (buffer.length - size >= len) {
            System.arraycopy(arr, 0, buffer, size, len);
        } else {
            // Growth doubles the combined length. For example, length 1024, size 1000 and len 100
            // gives (1024 + 100) << 1 = 2248 bytes.
            byte[] tmp = new byte[(buffer.length + len) << 1];

            System.arraycopy(buffer, 0, tmp, 0, size);
            System.arraycopy(arr, 0, tmp, size, len);
            buffer = tmp;
        }
        size = size + len;
    }

    public byte[] toByteArray() {
        if (size <= 0) return new byte[0];
        byte[] data = new byte[size];

        System.arraycopy(buffer, 0, data, 0, size);

        return data;
    }

    public int getSize() {
        return size;
    }
}
