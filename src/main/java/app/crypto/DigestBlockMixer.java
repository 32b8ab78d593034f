/*
 * Hashes a block with the injected Digest, then advances the block in place by adding that hash to
 * it and adding one, and returns the hash.
 */
package app.crypto;

import org.bouncycastle.crypto.Digest;

public class DigestBlockMixer {

    private Digest digest;

    public DigestBlockMixer(Digest digest) {
        super();
        this.digest = digest;
    }

    /**
     * Little-endian addition of b into a, modulo 2^(8·a.length): the final carry is dropped, and b
     * must be at least as long as a.
     */
    private void addBytes(byte[] a, byte[] b) {
        int carry = 0;
        for (int i = 0; i < a.length; i++) {
            carry = ((a[i] & 0xff) + (b[i] & 0xff) + carry);
            a[i] = (byte) carry;
            carry = carry >> 8;
        }
    }

    private void incrementBytes(byte[] a) {
        int carry = 1;
        for (int i = 0; i < a.length; i++) {
            carry = ((a[i] & 0xff) + carry);
            a[i] = (byte) carry;
            carry = carry >> 8;
        }
    }

    public byte[] mix(byte[] block) {
        byte[] mask = new byte[block.length];

        digest.update(block, 0, block.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);

        addBytes(block, hash);

        incrementBytes(block);

        return hash;
    }

}
