// Stand-in for the unserved account SDK (obfuscated names): plain stand-in for o.
package a.b.i.b;

public class o {
    public static byte[] b(android.content.Context p0, java.lang.Object p1) {
        return null;
    }

    public static byte[] b(android.app.Activity p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.Object p4) {
        return null;
    }
}
