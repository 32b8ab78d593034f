/*
 * Builds a Bouncy Castle AuthorityKeyIdentifier from a public key, a certificate, an extension or
 * encoded extension bytes. Each source is turned into the ASN.1 sequence that the superclass
 * constructor parses. The key and certificate constructors assemble a fresh identifier in private
 * static helpers, because only an expression can be passed to super(). The extension and
 * byte-array constructors reuse a value that is already encoded.
 */
package security.certificate;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.jce.PrincipalUtil;

public class TbsCertificateStructure
        extends AuthorityKeyIdentifier {
    public TbsCertificateStructure(PublicKey key)
            throws InvalidKeyException {
        // Produces a key identifier only, with no issuer names or serial number.
        super(publicKeyToSequence(key));
    }

    public TbsCertificateStructure(X509Certificate certificate)
            throws CertificateParsingException {
        super(certificateToSequence(certificate));
    }

    /**
     * The extension's parsed value must already be a SEQUENCE; anything else fails with
     * ClassCastException. The X509Extension constructor below has the same requirement.
     */
    public TbsCertificateStructure(Extension extension) {
        super((ASN1Sequence) extension.getParsedValue());
    }

    public TbsCertificateStructure(X509Extension extension) {
        super((ASN1Sequence) extension.getParsedValue());
    }

    /**
     * Expects bytes in the form getExtensionValue returns them: an OCTET STRING wrapped around the
     * encoded identifier sequence.
     */
    public TbsCertificateStructure(byte[] encodedKey) throws IOException {
        super((ASN1Sequence) AlternativeNameParser.fromOctetString(
                encodedKey));
    }

    private static ASN1Sequence certificateToSequence(X509Certificate certificate)
            throws CertificateParsingException {
        try {
            // Only version 3 certificates are checked for a subject key identifier; other versions
            // go straight to the public-key path below.
            if (certificate.getVersion() == 3) {
                // The certificate's own issuer name and serial number become the identifier's
                // authority names and serial number.
                GeneralName attrX500Name =
                        new GeneralName(PrincipalUtil.getIssuerX509Principal(certificate));
                byte[] extensionValue = certificate.getExtensionValue(
                        Extension.subjectKeyIdentifier.getId());
                if (extensionValue != null) {
                    // Unwrapping the outer OCTET STRING leaves the subject key identifier, itself
                    // an OCTET STRING, whose octets are reused directly as the key identifier.
                    ASN1Primitive asn1Prim = AlternativeNameParser.fromOctetString(extensionValue);
                    ASN1OctetString asn1Str = (ASN1OctetString) asn1Prim;
                    AuthorityKeyIdentifier tbsCert = new AuthorityKeyIdentifier(asn1Str.getOctets(),
                            new GeneralNames(attrX500Name), certificate.getSerialNumber());
                    return (ASN1Sequence) tbsCert.toASN1Primitive();
                }
                // A version 3 certificate without that extension falls back to deriving the
                // identifier from its public key info, in the same way as other versions.
                SubjectPublicKeyInfo publicKey = SubjectPublicKeyInfo.getInstance(certificate.getPublicKey()
                        .getEncoded());
                AuthorityKeyIdentifier tbsCert = new AuthorityKeyIdentifier(publicKey, new GeneralNames(attrX500Name),
                        certificate.getSerialNumber());
                return (ASN1Sequence) tbsCert.toASN1Primitive();
            }
            GeneralName attrX500Name = new GeneralName(PrincipalUtil.getIssuerX509Principal(certificate));
            SubjectPublicKeyInfo publicKey = SubjectPublicKeyInfo.getInstance(certificate.getPublicKey().getEncoded());
            AuthorityKeyIdentifier tbsCert = new AuthorityKeyIdentifier(publicKey, new GeneralNames(attrX500Name), certificate.getSerialNumber());
            return (ASN1Sequence) tbsCert.toASN1Primitive();
        } catch (Exception exProcessingCertificate) {
            throw new CertificateParsingException("Exception extracting certificate details: " + exProcessingCertificate.toString());
        }
    }

    private static ASN1Sequence publicKeyToSequence(PublicKey key)
            throws InvalidKeyException {
        try {
            // getEncoded must return the SubjectPublicKeyInfo encoding. A null or different result
            // fails inside the try and is reported as InvalidKeyException.
            SubjectPublicKeyInfo publicKey = SubjectPublicKeyInfo.getInstance(key.getEncoded());
            AuthorityKeyIdentifier tbsCert = new AuthorityKeyIdentifier(publicKey);
            return (ASN1Sequence) tbsCert.toASN1Primitive();
        } catch (Exception exProcessingCertificate) {
            throw new InvalidKeyException("can't process key: " + exProcessingCertificate);
        }
    }
}
