/*
 * Signs messages with Winternitz hash chains derived from a seed: the constructor fixes len1
 * message digits, len2 checksum bits and one chain start per digit, getPublicKey hashes every
 * chain to its end and digests the result, and sign walks each chain as far as its digit value.
 * chain, getPublicKey and sign all update the same Digest instance, so calls on one object must
 * not overlap across threads. All lengths depend only on digestSize and logW.
 */
package app.crypto;

import org.bouncycastle.crypto.Digest;

/**
 * Winternitz one-time signature over a digest, with one hash chain per
 * message and checksum digit.
 */
public class WinternitzOts {

  /**
   * Bits per digit; each chain then has 2^logW - 1 steps, e.g. 15 for logW 4.
   */
  private int logW;

  private Digest digest;

  private DigestBlockMixer prng;

  private int digestSize;

  private int len1;

  private int len2;

  private int chainCount;

  private byte[][] chains;

  public WinternitzOts(byte[] seed, Digest digest, int logW) {
    this.logW = logW;
    this.digest = digest;
    this.prng = new DigestBlockMixer(digest);
    this.digestSize = digest.getDigestSize();
    // digits for the message digest, bits for the checksum, and the total number of chains
    this.len1 = ((digestSize << 3) + (logW - 1)) / logW;
    // With len1 64 and logW 4 this is ceilLog2(1025) = 11.
    this.len2 = ceilLog2((len1 << logW) + 1);
    // Checksum bits are grouped into ceil(len2 / logW) digits, so 64 + (11 + 3) / 4 = 67 chains.
    this.chainCount = len1 + (len2 + (logW - 1)) / logW;
    this.chains = new byte[chainCount][];
    byte[] buf = new byte[digestSize];
    // Only the first digestSize bytes of seed are used; a shorter seed makes arraycopy throw
    // IndexOutOfBoundsException.
    System.arraycopy(seed, 0, buf, 0, digestSize);
    for (int i = 0; i < chainCount; i++) {
      // Each chain start is what prng.mix returns for buf, one call per chain in order, so the
      // starts depend on the seed and on the call sequence.
      chains[i] = prng.mix(buf);
    }
  }

  // Hashes the chain start the given number of times into buf at offset.
  private void chain(int chainIndex, int iterations, byte[] buf, int offset) {
    // Zero or negative iterations give the chain start itself; n > 0 gives the start hashed n
    // times, each output fed back as the next input.
    if (iterations < 1) {
      System.arraycopy(chains[chainIndex], 0, buf, offset, digestSize);
    } else {
      digest.update(chains[chainIndex], 0, digestSize);
      while (true) {
        digest.doFinal(buf, offset);
        if (--iterations <= 0) {
          break;
        } else {
          digest.update(buf, offset, digestSize);
        }
      }
    }
  }

  /**
   * Returns the smallest n >= 1 with 2^n >= value: 1 for any value up to 2, 3 for 5 to 8, 11 for
   * 1025.
   */
  public int ceilLog2(int value) {
    int n = 1;
    int r = 2;
    while (r < value) {
      r = r << 1;
      n++;
    }
    return n;
  }

  /**
   * Returns the internal array itself, so writes through it change later public keys and
   * signatures.
   */
  public byte[][] getChains() {
    return chains;
  }

  public byte[] getPublicKey() {
    final byte[] publicKey = new byte[chainCount * digestSize];
    // Every chain goes to its end, 2^logW - 1 hashes; the chainCount end values are concatenated
    // and hashed once more into a single digestSize output.
    int maxIndex = (1 << logW) - 1;
    int offset = 0;
    for (int i = 0; i < chainCount; i++) {
      chain(i, maxIndex, publicKey, offset);
      offset += digestSize;
    }
    digest.update(publicKey, 0, publicKey.length);
    byte[] out = new byte[digestSize];
    digest.doFinal(out, 0);
    return out;
  }

  public byte[] sign(byte[] msg) {
    byte[] sig = new byte[chainCount * digestSize];
    byte[] buf = new byte[digestSize];
    // The message is reduced to one digest first, and that digest's bits, not the raw message,
    // choose the digits.
    digest.update(msg, 0, msg.length);
    digest.doFinal(buf, 0);
    int chainIndex = 0;
    int acc = 0;
    // Three layouts follow: logW dividing 8 (1, 2, 4, 8), other widths below 8, and widths from 9
    // to 56; each ends with the same checksum loop.
    if (8 % logW == 0) {
      int sigsPerBlock = 8 / logW;
      int paramMask = (1 << logW) - 1;
      for (int i = 0; i < digestSize; i++) {
        for (int j = 0; j < sigsPerBlock; j++) {
          // Digits come from the low bits of each byte first; byte 0xA7 with logW 4 gives 7, then
          // 10.
          int value = buf[i] & paramMask;
          acc += value;
          chain(chainIndex, value, sig, digestSize * chainIndex);
          buf[i] = (byte) (buf[i] >>> logW);
          chainIndex++;
        }
      }
      // The checksum is len1 * 2^logW minus the digit sum, so it grows when message digits are
      // small; len1 64, logW 4 and a sum of 480 give 544.
      int checksum = (len1 << logW) - acc;
      // Runs ceil(len2 / logW) times, filling the remaining chains from the checksum's low digits
      // upward.
      for (int i = 0; i < len2; i += logW) {
        chain(chainIndex, checksum & paramMask, sig, digestSize * chainIndex);
        checksum = checksum >>> logW;
        chainIndex++;
      }
    } else if (logW < 8) {
      // Each group of logW bytes yields exactly 8 digits of logW bits; a 32-byte digest with logW
      // 3 gives 10 groups, 80 digits.
      int sigsPerBlock = digestSize / logW;
      int paramMask = (1 << logW) - 1;
      int bufOff = 0;
      for (int i = 0; i < sigsPerBlock; i++) {
        long value = 0;
        for (int k = 0; k < logW; k++) {
          // the byte is shifted as an int before it is widened
          value ^= (long) ((buf[bufOff] & 0xFF) << (k << 3));
          bufOff++;
        }
        for (int j = 0; j < 8; j++) {
          int part = (int) value & paramMask;
          acc += part;
          chain(chainIndex, part, sig, digestSize * chainIndex);
          value = value >>> logW;
          chainIndex++;
        }
      }
      // The c = digestSize % logW leftover bytes yield ceil(8c / logW) more digits: 2 bytes with
      // logW 3 give 6, for 86 in all, matching len1.
      int c = digestSize % logW;
      long value = 0;
      for (int k = 0; k < c; k++) {
        value ^= (long) ((buf[bufOff] & 0xFF) << (k << 3));
        bufOff++;
      }
      for (int i = 0; i < c << 3; i += logW) {
        int part = (int) value & paramMask;
        acc += part;
        chain(chainIndex, part, sig, digestSize * chainIndex);
        value = value >>> logW;
        chainIndex++;
      }
      int checksum = (len1 << logW) - acc;
      for (int i = 0; i < len2; i += logW) {
        chain(chainIndex, checksum & paramMask, sig, digestSize * chainIndex);
        checksum = checksum >>> logW;
        chainIndex++;
      }
    } else if (logW < 57) {
      int sigsPerBlock = digestSize;
      int paramMask = (1 << logW) - 1;
      byte[] chainBuf = new byte[digestSize];
      int bitIndex = 0;
      // Takes whole logW-bit digits at rising bit offsets, little-endian across bytes; 32 bytes
      // with logW 12 yield 21 digits and stop at bit 252.
      while (bitIndex <= (digestSize << 3) - logW){
        int byteIndex = bitIndex >>> 3;
        int bitOff = bitIndex % 8;
        bitIndex += logW;
        int bufOff = 0;
        long value = 0;
        for (int k = byteIndex; k < ((bitIndex + 7) >>> 3); k++) {
          value ^= (long) ((buf[k] & 0xFF) << (bufOff << 3));
          bufOff++;
        }
        // The digit begins bitOff bits into the first byte read.
        long part = (value >>> bitOff) & paramMask;
        acc += part;
        System.arraycopy(chains[chainIndex], 0, chainBuf, 0, digestSize);
        long off = part;
        // Hashes the chain start part times in place, the same steps as chain() but with a long
        // count.
        while (off > 0) {
          digest.update(chainBuf, 0, sigsPerBlock);
          digest.doFinal(chainBuf, 0);
          off--;
        }
        System.arraycopy(chainBuf, 0, sig, digestSize * chainIndex, digestSize);
        chainIndex++;
      }
      int byteIndex = bitIndex >>> 3;
      // Bits left over that do not fill a whole digit form one last, shorter digit; in the 12-bit
      // case the last 4 bits give digit 22, matching len1.
      if (byteIndex < digestSize) {
        int bitOff = bitIndex % 8;
        int bufOff = 0;
        long value = 0;
        for (int k = byteIndex; k < digestSize; k++) {
          value ^= (long) ((buf[k] & 0xFF) << (bufOff << 3));
          bufOff++;
        }
        long part = (value >>> bitOff) & paramMask;
        acc += part;
        System.arraycopy(chains[chainIndex], 0, chainBuf, 0, digestSize);
        long off = part;
        while (off > 0) {
          digest.update(chainBuf, 0, sigsPerBlock);
          digest.doFinal(chainBuf, 0);
          off--;
        }
        System.arraycopy(chainBuf, 0, sig, digestSize * chainIndex, digestSize);
        chainIndex++;
      }
      int checksum = (len1 << logW) - acc;
      for (int i = 0; i < len2; i += logW) {
        long part = checksum & paramMask;
        System.arraycopy(chains[chainIndex], 0, chainBuf, 0, digestSize);
        long off = part;
        while (off > 0) {
          digest.update(chainBuf, 0, sigsPerBlock);
          digest.doFinal(chainBuf, 0);
          off--;
        }
        System.arraycopy(chainBuf, 0, sig, digestSize * chainIndex, digestSize);
        checksum = checksum >>> logW;
        chainIndex++;
      }
    }
    return sig;
  }
}
