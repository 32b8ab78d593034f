// Stand-in for the unserved account SDK (obfuscated names): the sign-in client. No account service exists here:
// a() tells the listener "not signed in".
package a.b.i.b;

import android.app.Activity;

public class h {
    private final t<v> listener;

    h(t<v> listener) {
        this.listener = listener;
    }

    public void a() throws q {
        if (listener != null) {
            listener.a(v.notSignedIn());
        }
    }

    public static class b_2 {
        private t<v> listener;

        public b_2(Activity activity) {
        }

        public b_2 a(String appId) {
            return this;
        }

        public b_2 d(String redirectUri) {
            return this;
        }

        public b_2 b(String deviceInfo) {
            return this;
        }

        public b_2 a(String[] scopes) {
            return this;
        }

        public b_2 a(t<v> listener) {
            this.listener = listener;
            return this;
        }

        public h a() {
            return new h(listener);
        }
    }
}
