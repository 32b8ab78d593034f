package app.base.util.crypto.hash;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One round of SHA-256 over a text, so that a device identifier never leaves its method in the
 * clear.
 */
public final class HashRound {
    private HashRound() {
    }

    /**
     * @return the SHA-256 digest of the UTF-8 bytes of the text
     */
    @NonNull
    public static byte[] hash(@NonNull String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // every Java platform provides SHA-256
            throw new IllegalStateException("SHA-256 not available", e);
        }
    }
}
