// Stand-in for the unserved account SDK (obfuscated names): sign-out and account-manager calls. No account
// service exists here: the listener is told "not signed in".
package a.b.i.b;

import android.app.Activity;
import android.content.Context;

public class o {
    public static void b(Context context, t<v> listener) throws q {
        if (listener != null) {
            listener.a(v.notSignedIn());
        }
    }

    public static void b(Activity activity, String accessToken, String deviceInfo, String flags, t<v> listener) {
        if (listener != null) {
            listener.a(v.notSignedIn());
        }
    }
}
