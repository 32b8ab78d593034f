/*
 * Reads an elliptic-curve public key from a stream as a one-byte encoding tag followed by the
 * point bytes. The point's length comes from the curve field size in the domain parameters given
 * at construction, and the bytes are decoded into a point on that curve.
 */
package app.crypto.keys;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.crypto.KeyParser;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.io.Streams;

/**
 * ec point
 *
 */
public class EcPointKeyParser implements KeyParser {
    private ECDomainParameters domainParams;

    public EcPointKeyParser(ECDomainParameters k) {
        domainParams = k;
    }

    @Override
    public AsymmetricKeyParameter readKey(InputStream in) throws IOException {
        int encoding = in.read();
        byte[] encPoint;
        switch (encoding) {
            case 0x02: // compressed
            case 0x03: // compressed
                // One coordinate plus the tag byte: a 256-bit field gives (256 + 7) / 8 = 32, so
                // 33 bytes.
                encPoint = new byte[((domainParams.getCurve().getFieldSize() + 7) / 8) + 1];
                break;
            case 0x04: // uncompressed or
            case 0x06: // hybrid
            case 0x07: // hybrid
                // Two coordinates plus the tag byte: a 256-bit field gives 32 * 2 + 1 = 65 bytes.
                encPoint = new byte[((domainParams.getCurve().getFieldSize() + 7) / 8) * 2 + 1];
                break;
            case 0x00: // infinity
                throw new IOException("Sender's public key invalid.");
            default:
                throw new IOException("Sender's public key has invalid point encoding 0x"
                    + Integer.toString(encoding, 16));
        }

        // The tag already read is put back at index 0 so decodePoint sees the whole encoding, and
        // only length - 1 bytes are taken from the stream.
        encPoint[0] = (byte) encoding;
        Streams.readFully(in, encPoint, 1, encPoint.length - 1);
        return new ECPublicKeyParameters(domainParams.getCurve().decodePoint(encPoint), domainParams);
    }
}
