// Stand-in for the unserved companion module: plain stand-in for HashRound.
package app.base.util.crypto.hash;

public class HashRound {
    public static java.lang.String hash(java.lang.String p0) {
        return null;
    }
}
