/*
 * Computes Winternitz-style hash chains over a private key laid out as one digest-sized chunk per
 * element, and returns one digest of all chain ends. sign hashes the message, splits that digest
 * into w-bit elements plus a checksum of them, and hashes each element's key chunk maxElemValue
 * minus its value times, through chain or inline loops depending on w. getSignatureLength gives
 * the key length sign insists on. The single Digest keeps running state between update and
 * doFinal, so one generator must not sign from two threads at once.
 */
package app.crypto;

import org.bouncycastle.crypto.Digest;

/**
 * This class is for generating WOTS (Winternitz One Time Signature) signatures.
 *
 */
public class WotsSignatureGenerator {

    /**
     * sign splits the message digest into elements of this many bits.
     */
    private int w;
    private Digest digest;
    private int digestSize;
    public WotsSignatureGenerator(Digest _digest, int _w) {
        w = _w;
        digest = _digest;
        digestSize = digest.getDigestSize();
    }

    /**
     * Applies the digest times times, starting from digestSize bytes of input at inOff and writing
     * each result to output at outOff; times of 0 or less just copies the chunk. For example,
     * times 3 gives H(H(H(x))).
     */
    private void chain(byte[] input, int inOff, int times, byte[] output, int outOff) {
        if (times < 1) {
            System.arraycopy(input, inOff, output, outOff, digestSize);
        } else {
            digest.update(input, inOff, digestSize);
            while (true) {
                digest.doFinal(output, outOff);
                if (--times <= 0) {
                    break;
                }
                digest.update(output, outOff, digestSize);
            }
        }
    }

    /**
     * Returns null when privateKey is not exactly getSignatureLength() bytes; otherwise returns
     * one digest over every chain end.
     */
    public byte[] sign(byte[] message, byte[] privateKey) {
        int size = digestSize;
        byte[] messageDigest = new byte[size];
        digest.update(message, 0, message.length);
        digest.doFinal(messageDigest, 0);
        // Number of message elements, ceil(8·digestSize / w); for a 32-byte digest and w 4 this is
        // 64.
        int size_baseW = ((digestSize << 3) + w - 1) / w;
        // Bits the checksum can need: (64 << 4) + 1 = 1025 gives 11, so size_checksum is 3 and the
        // key must hold 67 chunks of 32 bytes, 2144 bytes.
        int size_log = ceilLog2((size_baseW << w) + 1);
        int size_checksum = (size_log + w - 1) / w;
        int size_total = size_baseW + size_checksum;
        int size_keys = size_total * digestSize;
        if (size_keys != privateKey.length) {
            return null;
        }
        byte[] messageSignature = new byte[size_keys];
        // A w of 1, 2, 4 or 8 packs a whole number of elements into each byte, read low bits
        // first.
        if ((8 % w) == 0) {
            int size_hash = size;
            int elemPerHashUnit = 8 / w;
            int curElem = 0;
            int maxElemValue = (1 << w) - 1;
            int total = 0;
            for (int i = 0; i < size_hash; i++) {
                for (int j = 0; j < elemPerHashUnit; j++) {
                    // Only the low w bits are read, so the sign bits that the shift below pulls
                    // into the byte never reach an element.
                    int exp = messageDigest[i] & maxElemValue;

                    chain(privateKey, curElem * digestSize, maxElemValue
                            - exp, messageSignature, curElem * digestSize);
                    messageDigest[i] >>>= w;
                    curElem++;
                    total += exp;
                }
            }
            // The checksum is size_baseW·2^w minus the element sum; with the example sizes it lies
            // between 64 and 1024, so three 4-bit digits hold it, emitted low digit first.
            total = (size_baseW << w) - total;
            for (int i = 0; i < size_checksum; i++) {
                int exp = total & maxElemValue;
                chain(privateKey, curElem * digestSize, maxElemValue - exp,
                        messageSignature, curElem * digestSize);
                total >>>= w;
                curElem++;
            }
        } else {
            // Here w is 3, 5, 6 or 7: each group of w bytes holds 8w bits, exactly 8 elements.
            if (w < 8) {
                int size_hash = digestSize;
                // Counts whole w-byte groups, not elements; for a 32-byte digest and w 5 this is 6
                // groups, 48 elements.
                int elemPerHashUnit = size_hash / w;
                int curElem = 0;
                int maxElemValue = (1 << w) - 1;
                int total = 0;
                int messPos = 0;
                for (int i = 0; i < elemPerHashUnit; i++) {
                    // construct a long with w concatenated bytes from the
                    // messageDigest, pad all with zeros.
                    long buffer = 0;
                    for (int j = 0; j < w; j++) {
                        buffer ^= ((messageDigest[messPos] & 0xff) << (j << 3));
                        messPos++;
                    }
                    for (int j = 0; j < 8; j++) {
                        int exp = (int) (buffer & maxElemValue);
                        chain(privateKey, curElem * digestSize, maxElemValue
                                - exp, messageSignature, curElem * digestSize);
                        buffer >>>= w;
                        curElem++;
                        total += exp;
                    }
                }
                // Leftover bytes after the groups; with 32 bytes and w 5, 2 bytes give 16 bits
                // read at offsets 0, 5, 10 and 15 as 4 elements, reaching size_baseW = 52.
                elemPerHashUnit = size_hash % w;
                if (elemPerHashUnit > 0) {
                    long buffer = 0;
                    for (int j = 0; j < elemPerHashUnit; j++) {
                        buffer ^= ((messageDigest[messPos] & 0xff) << (j << 3));
                        messPos++;
                    }
                    elemPerHashUnit <<= 3;
                    for (int j = 0; j < elemPerHashUnit; j += w) {
                        int exp = (int) (buffer & maxElemValue);
                        chain(privateKey, curElem * digestSize, maxElemValue
                                - exp, messageSignature, curElem * digestSize);
                        buffer >>>= w;
                        curElem++;
                        total += exp;
                    }
                }
                total = (size_baseW << w) - total;
                for (int i = 0; i < size_checksum; i++) {
                    int exp = total & maxElemValue;
                    chain(privateKey, curElem * digestSize, maxElemValue - exp,
                            messageSignature, curElem * digestSize);
                    total >>>= w;
                    curElem++;
                }
            } else if (w < 57) {
                // all bigger exps than ints
                // read hash blocks into different long

                int size_hash = digestSize << 3;
                // Bit offset of the last element that still has all w bits inside the digest; each
                // element is read from the byte holding its first bit.
                int maxSubStart = size_hash - w;
                int maxElemValue = (1 << w) - 1;
                int total = 0;
                byte[] input = new byte[digestSize];
                int curElem = 0;
                int pos = 0;
                while (pos <= maxSubStart) {
                    // For w 12 the first element reads bytes 0 and 1 unshifted; the second starts
                    // at bit 12, so it reads bytes 1 and 2 and shifts right by 4.
                    final int leadBytePos = pos >>> 3;
                    // calculate the remainder shift
                    final int remBits = pos % 8;
                    // pos now marks the end of this element, which bytesToRead rounds up to an
                    // exclusive byte index.
                    pos += w;
                    // get length of bytes to read such that they contain at
                    // least w bits
                    // for the exp
                    final int bytesToRead = ((pos + 7) >>> 3);
                    // construct a long with w concatenated bytes from the
                    // messageDigest, pad all with zeros.
                    long exp = 0;
                    for (int curBytePos = leadBytePos, j = 0; curBytePos < bytesToRead; curBytePos++, j++) {
                        exp ^= ((messageDigest[curBytePos] & 0xff) << (j << 3));
                    }
                    // shift the exponent by the remainder and mask out the
                    // rightmost w bits
                    exp = (exp >>> remBits) & maxElemValue;

                    total += exp;

                    // get part of privateKey designated for this chain
                    System.arraycopy(privateKey, curElem * digestSize, input, 0,
                            digestSize);

                    // Hashes the copied chunk maxElemValue minus exp times in place, the same
                    // count chain uses in the other branches.
                    while (exp < maxElemValue) {
                        digest.update(input, 0, size);
                        digest.doFinal(input, 0);
                        exp++;
                    }

                    System.arraycopy(input, 0, messageSignature, curElem
                            * digestSize, digestSize);

                    curElem++;

                }
                // Bytes from the one holding pos to the end; for 32 bytes and w 12 the loop stops
                // at pos 252, leaving byte 31, whose top 4 bits become a 22nd element.
                int bytesToRead = digestSize - (pos >>> 3);

                if (bytesToRead > 0) {
                    final int remBits = pos % 8;

                    long exp = 0;
                    // construct a long with w concatenated bytes from the
                    // messageDigest, pad all with zeros.
                    for (int curBytePos = digestSize - bytesToRead, j = 0; curBytePos < digestSize; curBytePos++, j++) {
                        exp ^= ((messageDigest[curBytePos] & 0xff) << (j << 3));
                    }
                    // shift the exponent by the remainder and mask out the
                    // rightmost # bits

                    exp = (exp >>> remBits) & maxElemValue;

                    total += exp;

                    // get part of privateKey designated for this chain
                    System.arraycopy(privateKey, curElem * digestSize, input, 0,
                            digestSize);

                    while (exp < maxElemValue) {
                        digest.update(input, 0, size);
                        digest.doFinal(input, 0);
                        exp++;
                    }

                    System.arraycopy(input, 0, messageSignature, curElem
                            * digestSize, digestSize);

                    curElem++;
                }

                // Same checksum rule as the other branches, digits taken low first.
                total = (size_baseW << w) - total;

                for (int i = 0; i < size_checksum; i++) {
                    long exp = total & maxElemValue;

                    // get part of privateKey designated for this chain
                    System.arraycopy(privateKey, curElem * digestSize, input, 0,
                            digestSize);

                    while (exp < maxElemValue) {
                        digest.update(input, 0, size);
                        digest.doFinal(input, 0);
                        exp++;
                    }

                    System.arraycopy(input, 0, messageSignature, curElem
                            * digestSize, digestSize);
                    total >>>= w;
                    curElem++;
                }
            }
        }

        // The value returned is this digest over all size_total chain ends in element order, not
        // the chain ends themselves.
        digest.update(messageSignature, 0, size_keys);
        byte[] publicKey = new byte[digestSize];
        digest.doFinal(publicKey, 0);

        return publicKey;
    }

    /**
     * Smallest r of at least 1 with 2^r ≥ x; an x of 2 or less gives 1, and 1025 gives 11.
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
     * Repeats sign's size arithmetic, so it is the exact private key length sign accepts.
     */
    public int getSignatureLength() {
        int size = digest.getDigestSize();
        int size_baseW = ((size << 3) + w - 1) / w;
        int size_log = ceilLog2((size_baseW << w) + 1);
        int size_checksum = (size_log + w - 1) / w;
        int size_total = size_baseW + size_checksum;
        return size_total * size;
    }
}
