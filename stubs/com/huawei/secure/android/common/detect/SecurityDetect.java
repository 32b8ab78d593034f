// Stand-in for the unserved secure-component library: environment checks. With no vendor signature data
// here, a repackaged copy is told from the app's own package data: the signing certificates that the
// installed package carries are recorded at the first check, and a later check that finds others reports
// the app as repackaged.
package com.huawei.secure.android.common.detect;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.hisurf.webview.utils.SignaturesUtils;

public class SecurityDetect {
    private static final String PREFS = "secure_detect";

    private static final String KEY_SIGNING_DIGEST = "signing_digest";

    public static boolean irpj() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return false;
        }
        String digest = signingDigest(app);
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String recorded = prefs.getString(KEY_SIGNING_DIGEST, null);
        if (recorded == null) {
            prefs.edit().putString(KEY_SIGNING_DIGEST, digest).apply();
            return false;
        }
        return !recorded.equals(digest);
    }

    private static String signingDigest(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return SignaturesUtils.signatureSHA256(info.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
