// Stand-in for the unserved account SDK (obfuscated names): plain stand-in for x.
package a.b.i.b;

public class x {
    public byte[] b() {
        return null;
    }

    public boolean d() {
        return false;
    }

    public a.b.h.h.l a() {
        return null;
    }

    public java.lang.Object c() {
        return null;
    }
}
