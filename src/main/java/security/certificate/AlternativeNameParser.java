/*
 * Reads a certificate's subject or issuer alternative names with Bouncy Castle. Each public getter
 * fetches the extension's raw bytes, unwraps them with fromOctetString and turns every GeneralName
 * entry into a two-element list holding the tag number and then the value. fromOctetString is also
 * used by TbsCertificateStructure.
 */
package security.certificate;

import java.io.IOException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.util.Integers;

public class AlternativeNameParser {
    /**
     * Extension values as returned by getExtensionValue are wrapped in a DER OCTET STRING. This
     * decodes that wrapper and then decodes its contents, so input that is not an OCTET STRING
     * fails with ClassCastException.
     */
    public static ASN1Primitive fromOctetString(byte[] encoded) throws IOException {
        ASN1Primitive decodeToPrimitive = ASN1Primitive.fromByteArray(encoded);
        return ASN1Primitive.fromByteArray(((ASN1OctetString) decodeToPrimitive).getOctets());
    }

    private static Collection parseAlternativeNames(byte[] encoded) throws CertificateParsingException {
        // An absent extension, for which getExtensionValue returns null, yields an empty list
        // rather than an error.
        if (encoded == null)
            return Collections.EMPTY_LIST;
        try {
            Collection result = new ArrayList();
            ASN1Sequence sequenceModeled = ASN1Sequence.getInstance(fromOctetString(encoded));
            Enumeration enumeration = sequenceModeled.getObjects();
            while (enumeration.hasMoreElements()) {
                GeneralName generalName = GeneralName.getInstance(enumeration.nextElement());
                List listGeneralName = new ArrayList();
                // Each entry becomes a list of the Integer tag followed by the value. For example,
                // a dNSName entry with tag 2 becomes 2 followed by its string.
                listGeneralName.add(Integers.valueOf(generalName.getTagNo()));
                int tagNum = generalName.getTagNo();
                Object generalValue = null;
                switch (tagNum) {
                    // Tags 0, 3 and 5 (otherName, x400Address, ediPartyName) keep the decoded
                    // ASN.1 object. Tag 4 (directoryName) becomes an X500Name string. Tags 1, 2
                    // and 6 (rfc822Name, dNSName, URI) become Java strings. Tag 8 (registeredID)
                    // becomes a dotted OID string. Tag 7 (iPAddress) stays as raw address bytes.
                    case 0:
                    case 3:
                    case 5:
                        generalValue = generalName.getName().toASN1Primitive();
                        listGeneralName.add(generalValue);
                        break;
                    case 4:
                        generalValue = X500Name.getInstance(generalName.getName()).toString();
                        listGeneralName.add(generalValue);
                        break;
                    case 6:
                    case 1:
                    case 2:
                        generalValue = ((ASN1String) generalName.getName()).getString();
                        listGeneralName.add(generalValue);
                        break;
                    case 8:
                        generalValue = ASN1ObjectIdentifier.getInstance(generalName.getName()).getId();
                        listGeneralName.add(generalValue);
                        break;
                    case 7:
                        generalValue = ASN1OctetString.getInstance(generalName.getName()).getOctets();
                        listGeneralName.add(generalValue);
                        break;
                    // Any other tag aborts the whole parse, and no partial result is returned.
                    default:
                        throw new IOException("Bad tag number: " + generalName.getTagNo());
                }
                result.add(listGeneralName);
            }
            // Callers get a read-only view, so add or remove on it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableCollection(result);
        } catch (Exception ex) {
            // Every failure, including bad casts and the unknown-tag IOException, is rethrown as
            // CertificateParsingException that keeps only the message.
            throw new CertificateParsingException(ex.getMessage());
        }
    }

    public static Collection getSubjectAlternativeNames(X509Certificate cert) throws CertificateParsingException {
        return parseAlternativeNames(cert.getExtensionValue(Extension.subjectAlternativeName.getId()));
    }

    public static Collection getIssuerAlternativeNames(X509Certificate cert) throws CertificateParsingException {
        return parseAlternativeNames(cert.getExtensionValue(Extension.issuerAlternativeName.getId()));
    }
}
