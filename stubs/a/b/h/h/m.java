// Stand-in for the unserved push SDK (obfuscated names): plain stand-in for m.
package a.b.h.h;

public class m<T> {
    public a.b.h.h.l a(java.lang.Object p0) {
        return null;
    }

    public a.b.h.h.l a() {
        return null;
    }
}
