// Stand-in for the unserved companion module: plain stand-in for HashAtom.
package app.base.util.crypto.hash;

public class HashAtom {
    public static java.lang.String encode(java.lang.String p0) {
        return null;
    }
}
