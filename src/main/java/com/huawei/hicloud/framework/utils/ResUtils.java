/*
 * Wraps Android Resources lookups so callers get a fallback value instead of an exception. Each
 * getter checks for a null Context and, in most cases, a null Resources, logs the resource id, and
 * returns false, 0, 1f, null, "" or an empty array. A Resources.NotFoundException from the lookup
 * is caught and logged with the same fallback. Beyond plain lookups, the class picks plural forms
 * for decimal values, derives a display-density scale factor from system properties, and reads a
 * raw resource as UTF-8 text with a size cap.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.icu.text.PluralRules;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.SysProp;
import com.huawei.hicloud.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Locale;

/**
 * Declared abstract and holds only static helpers, so it is not instantiated directly.
 */
public abstract class ResUtils {
    private static final String TAG = "ResUtils";

    /**
     * False is both a stored value and the failure fallback, so callers cannot tell a missing id
     * from a real false.
     */
    public static boolean getBoolean(Context context, int id) {
        try {
            if (context == null) {
                Logger.e(TAG, "getBoolean fail, Context is null, resId:" + id);
                return false;
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getBoolean fail, Resources is null, resId:" + id);
                return false;
            }
            return res.getBoolean(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return false;
    }

    /**
     * The fallback 0 is also the ARGB value of fully transparent black.
     */
    public static int getColor(Context context, int id) {
        try {
            if (context == null) {
                Logger.e(TAG, "getColor fail, Context is null, resId:" + id);
                return 0;
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getColor fail, Resources is null, resId:" + id);
                return 0;
            }
            return res.getColor(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return 0;
    }

    @Nullable
    public static ColorStateList getColorList(Context context, int id) {
        try {
            if (context == null) {
                Logger.e(TAG, "getColorList fail, Context is null, resId:" + id);
                return null;
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getColorList fail, Resources is null, resId:" + id);
                return null;
            }
            return res.getColorStateList(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return null;
    }

    public static String getDecimalQuantityString(Context context, int resId, String value) {
        // 获取当前语言环境的复数规则
        PluralRules pluralRules = PluralRules.forLocale(Locale.getDefault());
        // Maps the number to its plural category, then uses that category's first sample as the
        // integer quantity, so getQuantityString picks the plural string the decimal needs. For
        // example, a first sample of 2.0 gives quantity 2. An unparsable value is treated as 0.0.
        int index = getFirstElement(pluralRules.getSamples(
            pluralRules.select(StringUtils.parseDouble(value, 0.0))));
        // The unparsed string is the only format argument, so the shown text keeps its decimals.
        return getQuantityString(context, resId, index, value);
    }

    public static float getDimension(Context context, int id) {
        try {
            if (context == null) {
                Logger.e(TAG, "getDimension fail, Context is null, resId:" + id);
                return 0;
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getDimension fail, Resources is null, resId:" + id);
                return 0;
            }
            // Returns the unrounded pixel size as a float; getDimensionPixelSize below returns it
            // rounded to an int, with a non-zero size becoming at least one pixel.
            return res.getDimension(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return 0;
    }

    public static int getDimensionPixelSize(Context context, int id) {
        try {
            if (context == null) {
                Logger.e(TAG, "getDimensionPixelSize fail, Context is null, resId:" + id);
                return 0;
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getDimensionPixelSize fail, Resources is null, resId:" + id);
                return 0;
            }
            return res.getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return 0;
    }

    @Nullable
    public static Drawable getDrawable(Context context, int id) {
        try {
            if (context == null) {
                Logger.e(TAG, "getDrawable fail, Context is null, resId:" + id);
                return null;
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getDrawable fail, Resources is null, resId:" + id);
                return null;
            }
            return res.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return null;
    }

    /**
     * Takes the first element in the collection's iteration order and truncates it toward zero,
     * e.g. 1.7 becomes 1; an empty collection gives 0.
     */
    public static int getFirstElement(Collection<Double> collection) {
        if (collection.isEmpty()) {
            return 0;
        }
        return collection.stream()
                .findFirst()
                .map(Double::intValue)  // 转换为 int
                .orElse(0);
    }

    public static int getInt(Context context, int id) {
        try {
            if (context == null) {
                Logger.e(TAG, "getInt fail, Context is null, resId:" + id);
                return 0;
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getInt fail, Resources is null, resId:" + id);
                return 0;
            }
            return res.getInteger(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return 0;
    }

    /**
     * Returns a scale factor between the default density property and the persist.sys.dpi
     * property, or 1f whenever anything is missing.
     */
    public static float getMultiple(Context context) {
        try {
            if (context == null) {
                Logger.e(TAG, "getMultiple getInt fail, Context is null, return 1f");
                return 1f;
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getMultiple getInt fail, res is null, return 1f");
                return 1f;
            }
            DisplayMetrics metrics = res.getDisplayMetrics();
            if (metrics == null) {
                Logger.w(TAG, "getMultiple getInt fail, dms is null. return 1f");
                return 1f;
            }
            // persist.sys.dpi falls back to defDensity, so when it is unset the ratio below would
            // be 1.
            int defDensity = SysProp.getSystemProperty("ro.sf.lcd_density", DisplayMetrics.DENSITY_DEFAULT);
            int nowDensity = metrics.densityDpi;
            int screenDensityFromSysp = SysProp.getSystemProperty("persist.sys.dpi", defDensity);
            // Taken only when the current densityDpi differs from the default and none of the
            // three values is zero; the zero checks also keep the divisor non-zero. Example:
            // default 480, current 400 and persist.sys.dpi 400 give 480 / 400 = 1.2. nowDensity
            // only gates the branch; the divisor comes from the property.
            if (defDensity != nowDensity && nowDensity != 0 && defDensity != 0 && screenDensityFromSysp != 0) {
                return defDensity / (float) screenDensityFromSysp;
            } else {
                return 1f;
            }
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return 1f;
    }

    public static String getQuantityString(Context context, int id, int quantity, Object... formatArgs) {
        try {
            if (context == null) {
                Logger.e(TAG, "getQuantityString fail, Context is null, resId:" + id + ", quantity:" + quantity);
                return "";
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getQuantityString fail, Resources is null, resId:" + id + ", quantity:" + quantity);
                return "";
            }
            // quantity only selects the plural branch; formatArgs fill the placeholders.
            return res.getQuantityString(id, quantity, formatArgs);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return "";
    }

    /**
     * 功能: 用于获取raw中的资源数据
     *
     * @param context 应用程序上下文
     * @param id 资源ID
     * @return 返回从raw资源中读取到的文本内容
     */
    @Nullable
    public static String getRawString(Context context, int id) {
        // Both handles start as null so finally can close whichever ones were actually opened.
        InputStream is = null;
        BufferedReader reader = null;
        try {
            if (context == null) {
                Logger.w(TAG, "readFileByLines context is null");
                return null;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.w(TAG, "readFileByLines resources is null");
                return null;
            }
            is = resources.openRawResource(id);
            // If the InputStreamReader constructor throws for the charset name, reader stays null
            // while is is open, which is why finally closes is separately.
            String UTF8 = "UTF-8";
            reader = new BufferedReader(new InputStreamReader(is, UTF8));
            // 用于保存读取到的内容
            StringBuilder fileContent = new StringBuilder();
            // The cap counts characters, not bytes: 20 * 1024 * 1024 = 20,971,520. Once the text
            // exceeds it, the partial text is dropped and null is returned.
            int bigBufferMaxSize = 20 * 1024 * 1024; // 20M
            char[] buffer = new char[512]; // 定义字符缓冲区，用于缓存字符的
            while (true) {
                // Reads up to 512 chars at a time and returns -1 only at end of stream; short
                // reads work because only count chars are appended.
                int count = reader.read(buffer); // 读取缓冲区
                if (count == -1) {
                    break;
                }
                fileContent.append(buffer, 0, count); // 读取 count 的长度的字符串
                if (fileContent.length() > bigBufferMaxSize) {
                    Logger.e(TAG, "very big buffer size");
                    return null;
                }
            }
            return fileContent.toString();
        } catch (IOException exc) {
            // An IO failure falls through to the trailing "", while a null context, null resources
            // or oversized text return null.
            Logger.e(TAG, "io exception.");
        } finally {
            // Closing the reader also closes the wrapped stream; the later close of is covers the
            // case where the reader was never built.
            if (reader != null) {
                try {
                    // 关闭流
                    reader.close();
                } catch (IOException ex) {
                    Logger.w(TAG, "reader.close");
                }
            }

            if (is != null) {
                try {
                    // 关闭流
                    is.close();
                } catch (IOException ex) {
                    Logger.w(TAG, "is.close");
                }
            }
        }
        return "";
    }

    /**
     * Context.getString is called directly, so only a null context is checked; a missing id still
     * yields "" through the catch.
     */
    public static String getString(@Nullable Context context, int id) {
        try {
            if (context == null) {
                Logger.e(TAG, "getString fail, Context is null, resId:" + id);
                return "";
            }
            return context.getString(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return "";
    }

    /**
     * A new empty array is returned on failure, so callers can iterate the result without a null
     * check.
     */
    public static String[] getStringArray(Context context, int id) {
        try {
            if (context == null) {
                Logger.e(TAG, "getStringArray fail, Context is null, resId:" + id);
                return new String[0];
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.e(TAG, "getStringArray fail, Resources is null, resId:" + id);
                return new String[0];
            }
            return res.getStringArray(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return new String[0];
    }

    /**
     * Calls without format arguments bind to the two-argument getString above; this overload
     * formats the string with formatArgs.
     */
    public static String getString(@Nullable Context context, int id, Object... formatArgs) {
        try {
            if (context == null) {
                Logger.e(TAG, "getStringEx fail, Context is null, resId:" + id);
                return "";
            }
            return context.getString(id, formatArgs);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "ResUtils", e);
        }
        return "";
    }
}
