// Stand-in for the unserved account SDK (obfuscated names): plain stand-in for h.
package a.b.i.b;

public class h {
    public a.b.h.h.l a() {
        return null;
    }

    public static class b_2 {
        public b_2() {
        }
    
        public b_2(android.app.Activity p0) {
        }
    
        public java.lang.Object a(java.lang.String p0) {
            return null;
        }
    }
}
