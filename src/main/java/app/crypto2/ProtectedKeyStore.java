/*
 * Thin subclass of Bouncy Castle's PKCS12StoreParameter with four constructors, each taking an
 * output stream and either a password or a protection parameter. The overloads without the boolean
 * pass false for minimalTimeVerification.
 */
package app.crypto2;

import java.io.OutputStream;
import java.security.KeyStore;

import org.bouncycastle.jcajce.PKCS12StoreParameter;

public class ProtectedKeyStore extends PKCS12StoreParameter {
    public ProtectedKeyStore(OutputStream keyStoreStream, KeyStore.ProtectionParameter protectionParameter) {
        super(keyStoreStream, protectionParameter, false);
    }

    public ProtectedKeyStore(OutputStream keyStoreStream, KeyStore.ProtectionParameter protectionParameter, boolean minimalTimeVerification) {
        super(keyStoreStream, protectionParameter, minimalTimeVerification);
    }

    /**
     * Hands the char array straight to the superclass constructor, unlike the overload with the
     * boolean below, which wraps it first.
     */
    public ProtectedKeyStore(OutputStream sourceStream, char[] protectionParameter) {
        super(sourceStream, protectionParameter, false);
    }

    // Wraps the password in a PasswordProtection before passing it on.
    public ProtectedKeyStore(OutputStream sourceStream, char[] protectionParameter, boolean minimalTimeVerification) {
        super(sourceStream, new KeyStore.PasswordProtection(protectionParameter), minimalTimeVerification);
    }

}
