// Stand-in for the unserved secure-component library: Intent/Bundle helpers that catch the exceptions a malformed extra throws.
package com.huawei.secure.android.common.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

public class IntentUtils {
    private static final String TAG = "IntentUtils";

    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "safeStartActivity: " + e.getClass().getSimpleName());
            return false;
        }
    }

    public static boolean safeStartActivityForResultStatic(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "safeStartActivityForResult: " + e.getClass().getSimpleName());
            return false;
        }
    }

    public static void safeSetPackage(Intent intent, String packageName) {
        if (intent == null) {
            return;
        }
        try {
            intent.setPackage(packageName);
        } catch (RuntimeException e) {
            Log.e(TAG, "safeSetPackage: " + e.getClass().getSimpleName());
        }
    }

    /** Drops the selector and the explicit component so that an intent from outside can only open browsable targets. */
    public static void makeSafeBrowsable(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }

    /** Removes the grant flags and the selector of an intent received from outside. */
    public static void filterIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.setSelector(null);
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
    }

    public static boolean safeHasExtra(Intent intent, String name) {
        try {
            return intent != null && intent.hasExtra(name);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void safeRemoveExtra(Intent intent, String name) {
        try {
            if (intent != null) {
                intent.removeExtra(name);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "safeRemoveExtra: " + e.getClass().getSimpleName());
        }
    }

    public static String safeGetStringExtra(Intent intent, String name) {
        try {
            return intent == null ? null : intent.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean safeGetBooleanExtra(Intent intent, String name, boolean defaultValue) {
        try {
            return intent == null ? defaultValue : intent.getBooleanExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int safeGetIntExtra(Intent intent, String name, int defaultValue) {
        try {
            return intent == null ? defaultValue : intent.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long safeGetLongExtra(Intent intent, String name, long defaultValue) {
        try {
            return intent == null ? defaultValue : intent.getLongExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int[] safeGetIntArrayExtra(Intent intent, String name) {
        try {
            return intent == null ? null : intent.getIntArrayExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static byte[] safeGetByteArrayExtra(Intent intent, String name) {
        try {
            return intent == null ? null : intent.getByteArrayExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Bundle safeGetBundleExtra(Intent intent, String name) {
        try {
            return intent == null ? null : intent.getBundleExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static ArrayList<String> safeGetStringArrayListExtra(Intent intent, String name) {
        try {
            return intent == null ? null : intent.getStringArrayListExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String name) {
        try {
            return intent == null ? null : intent.getParcelableArrayListExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T safeGetParcelableExtra(Intent intent, String name) {
        try {
            return intent == null ? null : (T) intent.getParcelableExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T extends Parcelable> T safeGetParcelableExtra(Intent intent, String name, Class<T> clazz) {
        try {
            if (intent == null) {
                return null;
            }
            Parcelable value = intent.getParcelableExtra(name);
            return clazz.isInstance(value) ? clazz.cast(value) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String safeGetString(Bundle bundle, String key) {
        try {
            return bundle == null ? null : bundle.getString(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int safeGetInt(Bundle bundle, String key, int defaultValue) {
        try {
            return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T safeGetParcelable(Bundle bundle, String key) {
        try {
            return bundle == null ? null : (T) bundle.getParcelable(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T extends Parcelable> T safeGetParcelable(Bundle bundle, String key, Class<T> clazz) {
        try {
            if (bundle == null) {
                return null;
            }
            Parcelable value = bundle.getParcelable(key);
            return clazz.isInstance(value) ? clazz.cast(value) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Size in bytes of the intent written to a parcel, or 0 where it cannot be written. */
    public static int getParceledIntentSize(Intent intent) {
        if (intent == null) {
            return 0;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            return parcel.dataSize();
        } catch (RuntimeException e) {
            return 0;
        } finally {
            parcel.recycle();
        }
    }
}
