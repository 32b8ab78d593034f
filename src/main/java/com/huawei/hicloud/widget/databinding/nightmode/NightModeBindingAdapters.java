/*
 * Binding adapters that pick night, dark and private variants of color and drawable resources by
 * adding a suffix to the entry name of the given resource and looking that name up with
 * getIdentifier in the app package. setViewNightMode routes each bound attribute to a setter, and
 * each setter calls getColor or getDrawable. Those walk fallback chains: private_night falls back
 * to the night chain, night tries _night, then _dark, then the base name, and private tries
 * _private, then the base name. Color lookups report a missing name by throwing NotFoundException,
 * while drawable lookups report it by returning null. System dark mode is consulted only when
 * incognito is on.
 */
package com.huawei.hicloud.widget.databinding.nightmode;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * <p>使用规则</p>
 * 普通模式:直接写 @color/ 正常取色
 * <br/>
 * 夜间模式:写 @color/ , nightMode 绑定为true时,取色名+_night, 没有资源时, 应用_night会取色
 * 隐私模式: 写color/ ,incognitoMode 绑定为true时, 取色名+_private, 没有资源时, 正常取色
 * 隐私模式下夜间模式:写color/ , nightMode, incognitoMode都为ture时,取色名+_private_night, 个没有资源时, 应用夜间模式
 */
public class NightModeBindingAdapters {
    private static final String TAG = "NightModeBindingAdapters";

    private static final String RES_TYPE_NAME_COLOR = "color";
    private static final String RES_TYPE_NAME_DRAWABLE = "drawable";
    /**
     * Suffixes are appended to the entry name, not the id: for an entry named "bg", the night
     * chain tries "bg_night", then "bg_dark", then "bg", and the private-night chain tries
     * "bg_private_night" first.
     */
    private static final String DARK_RES_POSTFIX = "_dark";
    private static final String NIGHT_RES_POSTFIX = "_night";
    private static final String PRIVATE_NIGHT_RES_POSTFIX = "_private_night";
    private static final String PRIVATE_RES_POSTFIX = "_private";


    /**
     * 给ImageView设置滤镜颜色,需要手动记录是否为夜间模式
     * 尽量用这个
     */
    @BindingAdapter("filterColor")
    public static void setImageViewColorFilter(ImageView imageView, int colorId) {
        // The int is passed straight to setColorFilter as a color value, so callers must pass a
        // resolved ARGB color rather than a resource id; no night or private lookup happens here.
        imageView.setColorFilter(colorId);
    }

    /**
     * 因为提供了Drawable相关绑定,所以只支持Color和Drawable两种资源,其他的不处理,+_night/_dark,但是资源变更需要手动刷新
     */
    @BindingAdapter(value = {"android:textColor", "android:textColorHint", "android:drawableTop", "android:drawableStart",
            "android:background", "android:src", "android:track", "foregroundColor", "nightMode", "incognitoMode"},
            requireAll = false)
    public static void setViewNightMode(View view, @ColorRes int textColor, @ColorRes int textColorHint,
                                        int drawableTop, int drawableStart, int background, int src, int track,
                                        @ColorRes int foregroundColor, Boolean nightMode, Boolean incognitoMode) {
        // With requireAll false, any attribute not set in the layout arrives as 0 for the int ids
        // and null for the Booleans, which is why every setter below is guarded by a non-zero
        // check.
        boolean isNightMode = SafeUnbox.unbox(nightMode);
        boolean isIncognito = SafeUnbox.unbox(incognitoMode);

        if (view instanceof TextView) {
            if (textColor != 0) {
                setTextColor((TextView) view, textColor, isNightMode, isIncognito);
            }

            if (textColorHint != 0) {
                setTextColorHint((TextView) view, textColorHint, isNightMode, isIncognito);
            }

            // Switch extends TextView, so the track is handled only inside the TextView branch; a
            // non-Switch TextView ignores a bound track.
            if (track != 0 && view instanceof Switch) {
                setTrackDrawable((Switch) view, track, isNightMode, isIncognito);
            }

            // Called even when both ids are 0; the helper returns early in that case and leaves
            // the existing compound drawables alone.
            setDrawableTopAndStart((TextView) view, drawableTop, drawableStart, isNightMode, isIncognito);
        } else if (view instanceof ImageView && src != 0) {
            // src applies only to an ImageView, and a TextView never reaches this branch.
            setSrc((ImageView) view, src, isNightMode, isIncognito);
        }

        // The foreground color is resolved to an ARGB value here before it is handed to the custom
        // view, so that view never sees a resource id.
        if (view instanceof BindingNightModeView && foregroundColor != 0) {
            ((BindingNightModeView) view).setNightModeColor(getColor(view.getContext(), foregroundColor, isNightMode, isIncognito));
        }

        // The background applies to any view type and runs after the type-specific setters;
        // setBackground decides between a color lookup and a drawable lookup.
        if (background != 0) {
            setBackground(view, background, isNightMode, isIncognito);
        }
    }

    /**
     * 夜间模式接入方式:传入R.color.XXX, 然后修改isNightMode的状态触发刷新dataBinding即可
     * 此处非databind适配器, 但是为了统一语义,放在本类做方法复用
     */
    public static void setViewNightMode(View view, @ColorRes int textColor, int background, boolean isNightMode) {
        // Zeros leave every other attribute untouched, and incognito is forced to false, so only
        // the night chain can apply.
        setViewNightMode(view, textColor, 0, 0, 0, background, 0, 0, 0, isNightMode, false);
    }

    /**
     * 获取夜间模式颜色 已经包括ColorDrawable,用作简单处理了,可以替代
     */
    @ColorInt
    public static int getColor(@NonNull Context context, @ColorRes int colorId, boolean isNightMode) {
        return getColor(context, colorId, isNightMode, false);
    }

    /**
     * 获取隐私模式颜色 已经包括ColorDrawable,用作简单处理了,可以替代
     */
    @ColorInt
    private static int getColor(@NonNull Context context, @ColorRes int colorId, boolean isNightMode, boolean isIncognito) {
        // Fast path: with neither mode on, the id is resolved directly and no name lookup happens.
        if (!isNightMode && !isIncognito) {
            return safeGetColor(context, colorId);
        }
        Resources resources = context.getResources();
        String colorResName;
        try {
            colorResName = resources.getResourceEntryName(colorId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, colorId + " not found");
            return colorId;
        }

        try {
            // The system dark state matters only together with incognito. For example, incognito
            // true, nightMode false and system dark gives the private_night chain, while incognito
            // true with system light gives the _private chain.
            boolean emuiDarkTheme = isSystemDarkMode(context);
            if ((emuiDarkTheme || isNightMode) && isIncognito) {
                return getColorForIncognitoModeAndNightMode(colorResName, resources, context);
            } else if (isNightMode) {
                return getColorForNightMode(colorResName, resources, context);
            } else if (isIncognito) {
                return getColorForIncognitoMode(colorResName, resources, context);
            } else {
                return safeGetColor(context, colorId);
            }
        } catch (Resources.NotFoundException e) {
            // Reached when even the base name failed in getColorIfExist; the plain id lookup is
            // then tried as the last resort.
            Logger.e(TAG, "nightMode or private res not found. " + colorId);
            return safeGetColor(context, colorId);
        }
    }

    @ColorInt
    private static int getColorForIncognitoMode(String colorResName, Resources resources, Context context) throws Resources.NotFoundException {
        try {
            // Example: "bg" tries "bg_private" first and then "bg"; if both are missing, the
            // exception propagates to getColor's catch.
            return getColorIfExist(colorResName + PRIVATE_RES_POSTFIX, resources, context);
        } catch (Resources.NotFoundException e) {
            return getColorIfExist(colorResName, resources, context);
        }
    }

    @ColorInt
    private static int getColorForIncognitoModeAndNightMode(String colorResName, Resources resources, Context context) throws Resources.NotFoundException {
        try {
            // If no private_night variant exists, the full night chain is used, so _night, then
            // _dark, then the base name are tried.
            return getColorIfExist(colorResName + PRIVATE_NIGHT_RES_POSTFIX, resources, context);
        } catch (Resources.NotFoundException e) {
            return getColorForNightMode(colorResName, resources, context);
        }
    }

    @ColorInt
    private static int getColorForNightMode(String colorResName, Resources resources, Context context) throws Resources.NotFoundException {
        int nightColor;
        try {
            // Each step throws NotFoundException when its name is absent, so the nested catches
            // turn those failures into the _night, _dark, base fallback order.
            nightColor = getColorIfExist(colorResName + NIGHT_RES_POSTFIX, resources, context);
        } catch (Resources.NotFoundException e) {
            try {
                nightColor = getColorIfExist(colorResName + DARK_RES_POSTFIX, resources, context);
            } catch (Resources.NotFoundException notFoundException) {
                nightColor = getColorIfExist(colorResName, resources, context);
            }
        }
        return nightColor;
    }

    @ColorInt
    private static int getColorIfExist(String colorResName, Resources resources, Context context) throws Resources.NotFoundException {
        // getIdentifier returns 0 when no color resource has that name. That 0 is converted into
        // an exception so the callers' catch blocks can form the fallback chain.
        int colorId = resources.getIdentifier(colorResName, RES_TYPE_NAME_COLOR, context.getPackageName());
        if (colorId != 0) {
            return ContextCompat.getColor(context, colorId);
        } else {
            throw new Resources.NotFoundException();
        }
    }

    /**
     * Mirrors getColor, but a missing entry name or a failed chain yields null instead of the raw
     * id.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int colorId, boolean isNightMode, boolean isIncognito) {
        if (!isNightMode && !isIncognito) {
            return safeGetColorStateList(context, colorId);
        }

        Resources resources = context.getResources();
        String colorResName;
        try {
            colorResName = resources.getResourceEntryName(colorId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        try {
            boolean emuiDarkTheme = isSystemDarkMode(context);
            if ((emuiDarkTheme || isNightMode) && isIncognito) {
                return getColorStateListForIncognitoModeAndNightMode(colorResName, resources, context);
            } else if (isNightMode) {
                return getColorStateListForNightMode(colorResName, resources, context);
            } else if (isIncognito) {
                return getColorStateListForIncognitoMode(colorResName, resources, context);
            } else {
                return safeGetColorStateList(context, colorId);
            }
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Nullable
    private static ColorStateList getColorStateListForIncognitoMode(String colorResName, Resources resources, Context context) throws Resources.NotFoundException {
        try {
            return getColorStateListIfExist(colorResName + PRIVATE_RES_POSTFIX, resources, context);
        } catch (Resources.NotFoundException e) {
            return getColorStateListIfExist(colorResName, resources, context);
        }
    }

    @Nullable
    private static ColorStateList getColorStateListForIncognitoModeAndNightMode(String colorResName, Resources resources, Context context) throws Resources.NotFoundException {
        try {
            return getColorStateListIfExist(colorResName + PRIVATE_NIGHT_RES_POSTFIX, resources, context);
        } catch (Resources.NotFoundException e) {
            return getColorStateListForNightMode(colorResName, resources, context);
        }
    }

    @Nullable
    private static ColorStateList getColorStateListForNightMode(String colorResName, Resources resources, Context context) throws Resources.NotFoundException {
        ColorStateList nightColor;
        try {
            nightColor = getColorStateListIfExist(colorResName + NIGHT_RES_POSTFIX, resources, context);
        } catch (Resources.NotFoundException e) {
            // Unlike the color and drawable night chains, this one has no _dark step: it goes from
            // _night straight to the base name.
            nightColor = getColorStateListIfExist(colorResName, resources, context);
        }
        return nightColor;
    }

    @Nullable
    private static ColorStateList getColorStateListIfExist(String colorResName, Resources resources, Context context) throws Resources.NotFoundException {
        int colorId = resources.getIdentifier(colorResName, RES_TYPE_NAME_COLOR, context.getPackageName());
        if (colorId != 0) {
            ColorStateList colorStateList = null;
            // Below API 23 a name that is found still yields null. Because no exception is thrown,
            // the caller's fallback stops here and null is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorStateList = context.getColorStateList(colorId);
            }
            return colorStateList;
        } else {
            throw new Resources.NotFoundException();
        }
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableId, boolean isNightMode) {
        return getDrawable(context, drawableId, isNightMode, false);
    }

    @Nullable
    private static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableId, boolean isNightMode, boolean isIncognito) {
        if (!isNightMode && !isIncognito) {
            return safeGetDrawable(context, drawableId);
        }
        Resources resources = context.getResources();
        String drawableResName;
        try {
            drawableResName = resources.getResourceEntryName(drawableId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, drawableId + " not found");
            return null;
        }
        // No try/catch is needed here because the drawable helpers report a missing name by
        // returning null instead of throwing.
        boolean isEmuiDarkTheme = isSystemDarkMode(context);
        if ((isEmuiDarkTheme || isNightMode) && isIncognito) {
            return getDrawableForIncognitoModeAndNightMode(drawableResName, resources, context);
        } else if (isNightMode) {
            return getDrawableForNightMode(drawableResName, resources, context);
        } else if (isIncognito) {
            return getDrawableForIncognitoMode(drawableResName, resources, context);
        } else {
            return safeGetDrawable(context, drawableId);
        }
    }

    @Nullable
    private static Drawable getDrawableForIncognitoMode(String drawableResName, Resources resources, Context context) {
        // A null result means the _private name was absent or failed to load, and either case
        // falls back to the base name.
        Drawable drawable = getDrawableIfExist(drawableResName + PRIVATE_RES_POSTFIX, resources, context);
        if (drawable == null) {
            drawable = getDrawableIfExist(drawableResName, resources, context);
        }
        return drawable;
    }

    @Nullable
    private static Drawable getDrawableForIncognitoModeAndNightMode(String drawableResName, Resources resources, Context context) {
        Drawable drawable = getDrawableIfExist(drawableResName + PRIVATE_NIGHT_RES_POSTFIX, resources, context);
        if (drawable == null) {
            drawable = getDrawableForNightMode(drawableResName, resources, context);
        }
        return drawable;
    }

    @Nullable
    private static Drawable getDrawableForNightMode(String drawableResName, Resources resources, Context context) {
        // Each step runs only if the previous one gave null, in the order _night, _dark, then the
        // base name; the result can still be null if all three are missing.
        Drawable nightDrawable = getDrawableIfExist(drawableResName + NIGHT_RES_POSTFIX, resources, context);
        if (nightDrawable == null) {
            nightDrawable = getDrawableIfExist(drawableResName + DARK_RES_POSTFIX, resources, context);
        }
        if (nightDrawable == null) {
            nightDrawable = getDrawableIfExist(drawableResName, resources, context);
        }
        return nightDrawable;
    }

    @Nullable
    private static Drawable getDrawableIfExist(String drawableResName, Resources resources, Context context) {
        // The lookup uses type "drawable", so a color resource's entry name is not found here;
        // setBackground routes color ids to getColor for that reason.
        int drawableId = resources.getIdentifier(drawableResName, RES_TYPE_NAME_DRAWABLE, context.getPackageName());
        if (drawableId != 0) {
            Drawable dayDrawable = null;
            try {
                // A load failure for an id that exists is logged and turned into null, so the
                // caller moves on to the next name in the chain.
                dayDrawable = ContextCompat.getDrawable(context, drawableId);
            } catch (Resources.NotFoundException notFoundException) {
                Logger.w(TAG, drawableResName + " not found and drawableId = " + drawableId);
            }
            return dayDrawable;
        }
        return null;
    }

    /**
     * 判断是否安卓的DarkTheme模式
     */
    public static boolean isSystemDarkMode(Context context) {
        // Before Android Q the dark state comes from EmuiBuildVersion, and any non-empty value
        // counts as dark. From Q on it comes from UiModeManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return !TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark());
        } else {
            // The null check covers only the Q-and-later branch; the earlier branch never uses the
            // context.
            if (context == null) {
                Logger.e(TAG, "isEmuiDarkTheme: application context is null");
                return false;
            }
            UiModeManager modeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            // Only MODE_NIGHT_YES counts as dark, so MODE_NIGHT_AUTO and MODE_NIGHT_NO both return
            // false.
            return modeManager != null && modeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        }
    }

    private static int safeGetColor(Context context, @ColorRes int colorId) {
        int color;
        try {
            color = ContextCompat.getColor(context, colorId);
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, "this color is not found, colorId = " + colorId);
            // On a missing resource, the id itself is returned as the color value, which is the
            // same fallback getColor uses when the entry name is not found.
            color = colorId;
        }
        return color;
    }

    private static ColorStateList safeGetColorStateList(Context context, @ColorRes int colorId) {
        ColorStateList colorStateList = null;
        try {
            // Below API 23 this returns null without a lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorStateList = context.getColorStateList(colorId);
            }
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, "this color is not found, colorId = " + colorId);
        }
        return colorStateList;
    }

    private static Drawable safeGetDrawable(Context context, @DrawableRes int drawableId) {
        Drawable drawable = null;
        try {
            // Below API 21 this returns null without a lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = context.getDrawable(drawableId);
            }
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, "this drawable is not found, drawableId = " + drawableId);
        }
        return drawable;
    }

    private static void setBackground(View view, int background, boolean isNightMode, boolean isIncognito) {
        String resTypeName;
        try {
            // The resource type decides the path: a color id becomes a ColorDrawable of the
            // resolved color, and any other type goes through the drawable chain. An unknown id
            // leaves the current background unchanged.
            resTypeName = view.getResources().getResourceTypeName(background);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, background + " not found");
            return;
        }
        Context context = view.getContext();
        if (resTypeName.equals(RES_TYPE_NAME_COLOR)) {
            view.setBackground(new ColorDrawable(getColor(context, background, isNightMode, isIncognito)));
        } else {
            view.setBackground(getDrawable(context, background, isNightMode, isIncognito));
        }
    }

    private static void setTextColor(TextView textView, @ColorRes int textColor, boolean isNightMode, boolean isIncognito) {
        Context context = textView.getContext();
        textView.setTextColor(getColor(context, textColor, isNightMode, isIncognito));
    }

    private static void setTextColorHint(TextView textView, @ColorRes int textColorHint, boolean isNightMode, boolean isIncognito) {
        Context context = textView.getContext();
        textView.setHintTextColor(getColor(context, textColorHint, isNightMode, isIncognito));
    }

    private static void setDrawableTopAndStart(TextView textView, int top, int start, boolean isNightMode, boolean isIncognito) {
        if (top == 0 && start == 0) {
            return;
        }
        // getCompoundDrawables returns left, top, right and bottom in that order. The start
        // drawable is put in the left slot, and the existing right and bottom drawables are kept.
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable startDrawable;
        if (start != 0) {
            startDrawable = getDrawable(textView.getContext(), start, isNightMode, isIncognito);
            // setCompoundDrawables draws with each drawable's own bounds, so bounds are set to the
            // intrinsic size first; a null result from getDrawable simply clears that slot.
            setIntrinsicBounds(startDrawable);
        } else {
            startDrawable = drawables[0];
        }

        Drawable topDrawable;
        if (top != 0) {
            topDrawable = getDrawable(textView.getContext(), top, isNightMode, isIncognito);
            setIntrinsicBounds(topDrawable);
        } else {
            topDrawable = drawables[1];
        }
        textView.setCompoundDrawables(startDrawable, topDrawable, drawables[2], drawables[3]);
    }

    private static void setTrackDrawable(Switch switchView, int trackDrawable, boolean isNightMode, boolean isIncognito) {
        switchView.setTrackDrawable(getDrawable(switchView.getContext(), trackDrawable, isNightMode, isIncognito));
        // The drawable state is refreshed so the new track takes on the switch's current checked
        // and pressed state.
        switchView.refreshDrawableState();
    }

    private static void setSrc(ImageView imageView, int src, boolean isNightMode, boolean isIncognito) {
        imageView.setImageDrawable(getDrawable(imageView.getContext(), src, isNightMode, isIncognito));
    }

    private static void setIntrinsicBounds(Drawable drawable) {
        if (drawable != null) {
            // Null drawables are skipped, since getDrawable may return null when no variant or
            // base resource exists.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
