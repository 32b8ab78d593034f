/*
 * Reads a Diffie-Hellman public value as a fixed-length unsigned big-endian integer, sized to the
 * prime p of the domain parameters given at construction.
 */
package app.crypto.keys;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import org.bouncycastle.crypto.KeyParser;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPublicKeyParameters;
import org.bouncycastle.util.io.Streams;

/**
 * public key parser, the key length follows the domain parameters
 *
 */
public class RsaKeyParser implements KeyParser {
    private DHParameters domainParams;

    public RsaKeyParser(DHParameters k) {
        domainParams = k;
    }

    @Override
    public AsymmetricKeyParameter readKey(InputStream in) throws IOException {
        // Rounds p's bit length up to whole bytes, so a 2048-bit p gives 256 bytes; signum 1 below
        // keeps a high first byte from reading as negative.
        int length = (domainParams.getP().bitLength() + 7) / 8;
        byte[] modulus = new byte[length];
        Streams.readFully(in, modulus, 0, modulus.length);
        return new DHPublicKeyParameters(new BigInteger(1, modulus), domainParams);
    }
}
