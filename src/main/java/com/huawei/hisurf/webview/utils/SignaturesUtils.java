/*
 * Turns package signing data into a parsed X.509 certificate or an upper-case hex SHA-256
 * fingerprint; errors are logged and give null or an empty string.
 */
package com.huawei.hisurf.webview.utils;

import android.content.pm.Signature;
import android.util.Log;

import com.huawei.hisurf.webview.annotation.Api;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

@Api
public class SignaturesUtils {

    private static final String TAG = "SignaturesUtils";

    private final static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    public static String bytes2HexString(byte[] bytes) {
        try {
            // Two hex characters are written per byte, so the capacity is twice the length.
            StringBuilder sb = new StringBuilder(bytes.length << 1);
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xf0 before the unsigned shift keeps sign extension out: byte -1
                // becomes 0xFF and yields "FF", and byte 0x3A yields "3A".
                sb.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
                sb.append(HEX_DIGITS[bytes[i] & 0xf]);
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "bytes2HexString: " + e.toString());
        }
        return "";
    }

    public static X509Certificate getX509Certificate(Signature[] signatures) {
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            // Only the first signature is parsed; an empty or null array throws, is caught, and
            // gives null.
            return (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(signatures[0].toByteArray()));
        } catch (Exception e) {
            Log.e(TAG, "getX509Certificate: " + e.toString());
        }
        return null;
    }

    public static String signatureSHA256(Signature[] signatures) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            if (signatures != null) {
                // All signatures feed one digest in array order, so the result covers the whole
                // set rather than each one; a null array hashes no input at all.
                for (Signature signature : signatures) {
                    md.update(signature.toByteArray());
                }
            }
            return bytes2HexString(md.digest());
        } catch (Exception e) {
            Log.e(TAG, "signatureSHA256: " + e.toString());
        }
        return "";
    }

}
