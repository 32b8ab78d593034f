/*
 * Reads a raw fixed-length X25519 or X448 public key from a stream, with the curve chosen by the
 * flag given at construction.
 */
package app.crypto.keys;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.crypto.KeyParser;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.bouncycastle.crypto.params.X448PublicKeyParameters;
import org.bouncycastle.util.io.Streams;

/**
 * xdh key parser
 *
 */
public class XdhKeyParser implements KeyParser {
    /**
     * true selects X25519 with 32-byte keys and false selects X448 with 56-byte keys; the one flag
     * decides both the read length and the parameter type built.
     */
    private final boolean x25519;

    public XdhKeyParser(boolean curve) {
        x25519 = curve;
    }

    @Override
    public AsymmetricKeyParameter readKey(InputStream in) throws IOException {
        byte[] encoding;
        if (x25519) {
            encoding = new byte[32]; // 256bits
        } else { // x448
            encoding = new byte[56]; // 448bits
        }
        Streams.readFully(in, encoding, 0, encoding.length);
        if (x25519) {
            return new X25519PublicKeyParameters(encoding, 0);
        } else {
            return new X448PublicKeyParameters(encoding, 0);
        }
    }
}
