// Stand-in for the unserved companion module: plain stand-in for HashAtom.
package app.base.util.crypto.hash;

public class HashAtom {

}
