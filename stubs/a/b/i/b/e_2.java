// Stand-in for the unserved account SDK (obfuscated names): plain stand-in for e_2.
package a.b.i.b;

public class e_2 {
    public static java.lang.Object g_2;

    public static a.b.h.h.l a(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
        return null;
    }
}
