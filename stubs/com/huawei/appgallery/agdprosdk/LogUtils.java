// Stand-in for the unserved app-store SDK: log helpers (to android.util.Log); no app store is installed here.
package com.huawei.appgallery.agdprosdk;

public class LogUtils {
    /** Opens the deep link in whatever app handles it; false where none does. */
    public static boolean openDeepLink(android.content.Context context, android.net.Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static void log(java.lang.String p0, java.lang.String p1) {
        android.util.Log.d(p0, String.valueOf(p1));
    }

    public static void info(java.lang.String p0, java.lang.String p1) {
        android.util.Log.i(p0, String.valueOf(p1));
    }

    public static void warn(java.lang.String p0, java.lang.String p1) {
        android.util.Log.w(p0, String.valueOf(p1));
    }

    public static void debug(java.lang.String p0, java.lang.String p1) {
        android.util.Log.d(p0, String.valueOf(p1));
    }

    public static void error(java.lang.String p0, java.lang.String p1) {
        android.util.Log.e(p0, String.valueOf(p1));
    }

    public static boolean isAppMarketInstalled(java.lang.Object p0) {
        return false;
    }

    /** The activity behind a wrapped context, or the context itself where there is none. */
    public static android.content.Context unwrapContext(android.content.Context context) {
        android.content.Context current = context;
        while (current instanceof android.content.ContextWrapper) {
            if (current instanceof android.app.Activity) {
                return current;
            }
            current = ((android.content.ContextWrapper) current).getBaseContext();
        }
        return context;
    }
}
