/*
 * Creates and checks hash commitments from a witness and a message, and also feeds the committed
 * message's length into the hash after both inputs. commit fills a random witness so that witness
 * and message together span the digest's internal block length. isRevealed requires that same
 * total and recomputes the hash from the stored witness. The digest instance is shared by both
 * calls and is reset by each doFinal.
 */
package commitment;

import java.security.SecureRandom;

import org.bouncycastle.crypto.Commitment;
import org.bouncycastle.crypto.Committer;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.ExtendedDigest;
import org.bouncycastle.util.Arrays;

public class LengthPrefixedDigestCommitter
    implements Committer
{
    private final Digest digest;
    private final int digestLength;
    private final SecureRandom random;

    public LengthPrefixedDigestCommitter(ExtendedDigest digest, SecureRandom random)
    {
        this.digest = digest;
        this.digestLength = digest.getByteLength();
        this.random = random;
    }

    private byte[] digestOf(byte[] message, byte[] witness)
    {
        byte[] output = new byte[digest.getDigestSize()];

        digest.update(message, 0, message.length);
        digest.update(witness, 0, witness.length);
        // length of the second input, high byte then low byte
        digest.update((byte)(witness.length >>> 8));
        digest.update((byte)witness.length);
        digest.doFinal(output, 0);

        return output;
    }

    @Override
    public Commitment commit(byte[] message)
    {
        if (message.length > (digestLength / 2))
        {
            throw new DataLengthException("Message to be committed to too large for digest.");
        }

        byte[] witness = new byte[digestLength - message.length];
        random.nextBytes(witness);

        return new Commitment(witness, digestOf(witness, message));
    }

    @Override
    public boolean isRevealed(Commitment sealedMessage, byte[] claimedMessage)
    {
        if (claimedMessage.length + sealedMessage.getSecret().length != digestLength)
        {
            throw new DataLengthException("Message and witness secret lengths do not match.");
        }

        byte[] calculatedMessage = digestOf(sealedMessage.getSecret(), claimedMessage);

        // Compared in constant time, so timing does not reveal how many leading bytes match.
        return Arrays.constantTimeAreEqual(sealedMessage.getCommitment(), calculatedMessage);
    }
}
