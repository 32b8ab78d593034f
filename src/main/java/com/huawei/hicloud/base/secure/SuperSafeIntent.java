/*
 * Wraps the parent intent so that every extras accessor, plus hasExtra, removeExtra and toUri,
 * runs the parent call inside a try/catch for Exception and never lets that exception reach the
 * caller. The put methods and putExtras log the failure with the key where there is one, then
 * return this so builder chains keep going with the same type. The getters log nothing and
 * substitute a fallback: an empty array for array types, the caller's default for primitives, and
 * null for object and list types. The only state kept here is the constant log tag; the extras
 * themselves live in the parent.
 */
package com.huawei.hicloud.base.secure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Overrides each accessor with the same try/catch shape, so a new accessor added to the parent
 * must also be overridden here to get the same behaviour.
 */
public class SuperSafeIntent extends SafeIntent {

    /**
     * Log tag for the Logger.e calls in the put methods, putExtras, removeExtra and toUri; the
     * getters and hasExtra never log.
     */
    private static final String TAG = "SuperSafeIntent";

    /**
     * Passes null to the parent constructor, the same path the second constructor takes when it is
     * given null.
     */
    public SuperSafeIntent() {
        super(null);
    }

    /**
     * The argument may be null, as the annotation allows; what the parent builds from it is
     * decided there.
     */
    public SuperSafeIntent(@Nullable Intent intent) {
        super(intent);
    }

    /**
     * A failed put leaves the key unset, and the caller learns of it only through the log, because
     * the return value is this either way.
     */
    @Override
    public SuperSafeIntent putCharSequenceArrayListExtra(
            String name, ArrayList<CharSequence> value) {
        try {
            super.putCharSequenceArrayListExtra(name, value);
        } catch (Exception e) {
            // Only the key goes into the log. The value and the exception, including its stack
            // trace, are dropped.
            Logger.e(TAG, "putCharSequenceArrayListExtra exception, key:" + name);
        }

        // Returns this rather than the parent's result, so the next call in a chain still
        // dispatches to these wrapped overrides.
        return this;
    }

    @Override
    public SuperSafeIntent putIntegerArrayListExtra(String name, ArrayList<Integer> value) {
        try {
            super.putIntegerArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putIntegerArrayListExtra exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putParcelableArrayListExtra(
            String name, ArrayList<? extends Parcelable> value) {
        try {
            super.putParcelableArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putParcelableArrayListExtra exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putStringArrayListExtra(String name, ArrayList<String> value) {
        try {
            super.putStringArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putStringArrayListExtra exception, key:" + name);
        }

        return this;
    }

    /**
     * Copies extras from another intent. The log line carries no key, since no single name is
     * involved.
     */
    @Override
    public SuperSafeIntent putExtras(Intent src) {
        try {
            super.putExtras(src);
        } catch (Exception e) {
            Logger.e(TAG, "putExtras Intent exception");
        }

        return this;
    }

    /**
     * Bundle variant of the bulk copy; as with the Intent variant, a caught failure is logged
     * without a key and this is returned.
     */
    @Override
    public SuperSafeIntent putExtras(Bundle extras) {
        try {
            super.putExtras(extras);
        } catch (Exception e) {
            Logger.e(TAG, "putExtras extras exception");
        }

        return this;
    }

    /**
     * Only Exception is caught, so Errors such as OutOfMemoryError still propagate from any of
     * these put methods.
     */
    @Override
    public SuperSafeIntent putExtra(String name, boolean value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra boolean exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, byte value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra byte exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, char value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra char exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, short value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra short exception, key:" + name);
        }

        return this;
    }

    /**
     * Reading this back with getIntExtra(name, d) yields d if either the put or the get failed.
     */
    @Override
    public SuperSafeIntent putExtra(String name, int value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra int exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, long value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra long exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, float value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra float exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, double value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra double exception, key:" + name);
        }

        return this;
    }

    /**
     * For an argument whose static type is String, Java picks this overload over the CharSequence
     * and Serializable ones because String is the most specific match.
     */
    @Override
    public SuperSafeIntent putExtra(String name, String value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra double exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, CharSequence value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra CharSequence exception, key:" + name);
        }

        return this;
    }

    /**
     * An argument whose static type implements both Parcelable and Serializable would make this
     * call ambiguous at compile time, so callers must cast to one of them.
     */
    @Override
    public SuperSafeIntent putExtra(String name, Parcelable value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra Parcelable exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, Parcelable[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra Parcelable[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, Serializable value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra Serializable exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, boolean[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra boolean[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, byte[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra byte[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, short[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra short[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, char[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra char[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, int[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra int[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, long[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra long[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, float[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra float[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, double[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra double[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, String[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra String[] exception, key:" + name);
        }

        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, CharSequence[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra CharSequence[] exception, key:" + name);
        }

        return this;
    }

    /**
     * Nested Bundle put; a failure is logged with the outer key only.
     */
    @Override
    public SuperSafeIntent putExtra(String name, Bundle value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra Bundle exception, key:" + name);
        }

        return this;
    }

    /**
     * On a caught exception this returns an empty array instead of null. A caller that checks only
     * for null will see length 0 and proceed as if the extra held no elements.
     */
    @Override
    public boolean[] getBooleanArrayExtra(String name) {
        try {
            return super.getBooleanArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        // Each failure allocates a new zero-length array, so no shared instance is handed out.
        return new boolean[0];
    }

    /**
     * A caught exception and a missing key give the same result. For example,
     * getBooleanExtra("flag", true) returns true in both cases, so the two cannot be told apart.
     */
    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    @Override
    @Nullable
    public Bundle getBundleExtra(String name) {
        try {
            return super.getBundleExtra(name);
        } catch (Exception e) {
            // fall through to null
        }
        return null;
    }

    /**
     * As with the other array getters, an empty byte array marks a caught failure, not necessarily
     * a stored empty value.
     */
    @Override
    public byte[] getByteArrayExtra(String name) {
        try {
            return super.getByteArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new byte[0];
    }

    @Override
    public byte getByteExtra(String name, byte defaultValue) {
        try {
            return super.getByteExtra(name, defaultValue);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    @Override
    public char[] getCharArrayExtra(String name) {
        try {
            return super.getCharArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new char[0];
    }

    @Override
    public char getCharExtra(String name, char defaultValue) {
        try {
            return super.getCharExtra(name, defaultValue);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    @Override
    public CharSequence[] getCharSequenceArrayExtra(String name) {
        try {
            return super.getCharSequenceArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new CharSequence[0];
    }

    @Override
    @Nullable
    public ArrayList<CharSequence> getCharSequenceArrayListExtra(String name) {
        try {
            return super.getCharSequenceArrayListExtra(name);
        } catch (Exception e) {
            // fall through to null
        }
        return null;
    }

    @Override
    @Nullable
    public CharSequence getCharSequenceExtra(String name) {
        try {
            return super.getCharSequenceExtra(name);
        } catch (Exception e) {
            // fall through to null
        }
        return null;
    }

    @Override
    public double[] getDoubleArrayExtra(String name) {
        try {
            return super.getDoubleArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new double[0];
    }

    @Override
    public double getDoubleExtra(String name, double defaultValue) {
        try {
            return super.getDoubleExtra(name, defaultValue);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    @Override
    public float[] getFloatArrayExtra(String name) {
        try {
            return super.getFloatArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new float[0];
    }

    @Override
    public float getFloatExtra(String name, float defaultValue) {
        try {
            return super.getFloatExtra(name, defaultValue);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    @Override
    public int[] getIntArrayExtra(String name) {
        try {
            return super.getIntArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new int[0];
    }

    /**
     * Example: getIntExtra("count", -1) returns -1 when the parent throws, the same value a
     * missing key yields with that default.
     */
    @Override
    public int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    /**
     * List getters fall back to null, unlike the array getters, which fall back to empty arrays. A
     * caller switching between the two forms must change its checks.
     */
    @Override
    @Nullable
    public ArrayList<Integer> getIntegerArrayListExtra(String name) {
        try {
            return super.getIntegerArrayListExtra(name);
        } catch (Exception e) {
            // fall through to null
        }
        return null;
    }

    @Override
    public long[] getLongArrayExtra(String name) {
        try {
            return super.getLongArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new long[0];
    }

    @Override
    public long getLongExtra(String name, long defaultValue) {
        try {
            return super.getLongExtra(name, defaultValue);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    @Override
    public Parcelable[] getParcelableArrayExtra(String name) {
        try {
            return super.getParcelableArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new Parcelable[0];
    }

    /**
     * Because of erasure, the cast to the caller's T happens at the call site after this method
     * returns. A ClassCastException from a mismatched element type is therefore not caught by this
     * try.
     */
    @Override
    @Nullable
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String name) {
        try {
            return super.getParcelableArrayListExtra(name);
        } catch (Exception e) {
            // fall through to null
        }
        return null;
    }

    /**
     * As with the list form, a wrong T surfaces as a ClassCastException in the caller's
     * assignment, outside this catch; only failures inside the parent call become null.
     */
    @Override
    @Nullable
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (Exception e) {
            // fall through to null
        }
        return null;
    }

    /**
     * Returns null on failure, so null here can mean a missing key, a stored null, or a caught
     * exception.
     */
    @Override
    @Nullable
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (Exception e) {
            // fall through to null
        }
        return null;
    }

    @Override
    public short[] getShortArrayExtra(String name) {
        try {
            return super.getShortArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new short[0];
    }

    @Override
    public short getShortExtra(String name, short defaultValue) {
        try {
            return super.getShortExtra(name, defaultValue);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    /**
     * Empty String array on failure; the nullable list form below falls back to null instead.
     */
    @Override
    public String[] getStringArrayExtra(String name) {
        try {
            return super.getStringArrayExtra(name);
        } catch (Exception e) {
            // fall through to the empty result
        }
        return new String[0];
    }

    @Override
    @Nullable
    public ArrayList<String> getStringArrayListExtra(String name) {
        try {
            return super.getStringArrayListExtra(name);
        } catch (Exception e) {
            // fall through to null
        }
        return null;
    }

    /**
     * A null here covers a missing key, a stored null, and a caught exception alike.
     */
    @Override
    @Nullable
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (Exception e) {
            // fall through to null
        }
        return null;
    }

    /**
     * Returns false on failure, so a caller that gates its reads on hasExtra simply skips the key.
     */
    @Override
    public boolean hasExtra(String name) {
        try {
            return super.hasExtra(name);
        } catch (Exception e) {
            // fall through to false
        }
        return false;
    }

    /**
     * The log line carries the exception message rather than the key, and there is nothing to
     * return, so a failed removal is visible only in the log.
     */
    @Override
    public void removeExtra(String name) {
        try {
            super.removeExtra(name);
        } catch (Exception e) {
            Logger.e(TAG, "removeExtra exception:" + e.getMessage());
        }
    }

    /**
     * The flags value goes into the log so the failing conversion can be identified; the exception
     * itself is dropped.
     */
    @Override
    @Nullable
    public String toUri(int flags) {
        try {
            return super.toUri(flags);
        } catch (Exception e) {
            Logger.e(TAG, "toUri exception, flags:" + flags);
        }
        // Reached only after a caught exception, so callers must null-check the returned string
        // before parsing or sending it.
        return null;
    }
}
