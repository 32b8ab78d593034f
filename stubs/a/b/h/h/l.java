// Stand-in for the unserved push SDK (obfuscated names): plain stand-in for l.
package a.b.h.h;

public class l<T> {

}
