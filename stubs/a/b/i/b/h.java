// Stand-in for the unserved account SDK (obfuscated names): plain stand-in for h.
package a.b.i.b;

public class h {
    public a.b.h.h.l a() {
        return null;
    }

    public static class b_2 {
        public b_2(android.app.Activity p0) {
        }
    
        public a.b.i.b.h.b_2 a(java.lang.String p0) {
            return this;
        }
    
        public a.b.i.b.h.b_2 d(java.lang.String p0) {
            return this;
        }
    
        public a.b.i.b.h.b_2 b(java.lang.String p0) {
            return this;
        }
    
        public a.b.i.b.h.b_2 a(java.lang.String[] p0) {
            return this;
        }
    
        public a.b.i.b.h a() {
            return new a.b.i.b.h();
        }
    }
}
