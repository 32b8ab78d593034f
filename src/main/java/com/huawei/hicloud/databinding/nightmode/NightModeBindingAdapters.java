/*
 * Resolves colors, color state lists, drawables and style ids to night-mode or private-space
 * variants, then applies them to views through data-binding adapters. A variant is found by
 * appending a suffix to the resource's entry name and looking that name up in the context's own
 * package. Each family walks a fallback chain that ends at the base name. A missing name stops a
 * step by throwing NotFoundException for colors, state lists and styles, or by returning null for
 * drawables. When both flags are false, every lookup goes straight to the plain resource.
 * setViewNightMode is the binding entry point: it sets text, hint, Switch track, compound or
 * ImageView drawables, foreground and finally background, with getFinalDrawable choosing between
 * tinting, theming and variant lookup.
 */
package com.huawei.hicloud.databinding.nightmode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

/**
 * Binding适配器
 */
public class NightModeBindingAdapters {
    private static final String TAG = "NightModeBindingAdapters";

    /**
     * Type names passed to Resources.getIdentifier; a suffixed name is only found when it exists
     * under exactly this type in the context's package.
     */
    private static final String RES_TYPE_NAME_DRAWABLE = "drawable";
    private static final String RES_TYPE_NAME_COLOR = "color";
    private static final String RES_TYPE_NAME_STYLE = "style";

    // 夜间专属后缀
    private static final String NIGHT_RES_POSTFIX = "_night";
    /**
     * Tried after _night in the color, drawable and style night chains, but never in the
     * color-state-list chain.
     */
    private static final String DARK_RES_POSTFIX = "_dark";
    // 隐私空间专属后缀
    private static final String PRIVATE_RES_POSTFIX = "_private";
    // 隐私空间及夜间都适配后缀
    private static final String PRIVATE_NIGHT_RES_POSTFIX = "_private_night";

    /**
     * Public entry that never applies private-space variants; the four-argument overload holds the
     * lookup order.
     */
    @ColorInt
    public static int getColor(@NonNull Context context, int resId, boolean nightMode) {
        return getColor(context, resId, nightMode, false);
    }

    /**
     * 获取对应主题的颜色
     *
     * @param context    context
     * @param resId      colorId
     * @param nightMode  是否是夜间资源
     * @param privateSpace 是否是隐私空间模式
     * @return color int
     */
    @ColorInt
    private static int getColor(
            @NonNull Context context, int resId, boolean nightMode, boolean privateSpace) {
        // With both flags off no name lookup is needed and the system dark setting is not
        // consulted.
        if (!nightMode && !privateSpace) {
            return safeGetColor(context, resId);
        }

        String colorName;
        Resources res = context.getResources();
        try {
            // The entry name is the bare name without package or type, e.g. R.color.title gives
            // title, which is then suffixed to find variants.
            colorName = res.getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, resId + " not found");
            return resId;
        }
        try {
            // Private space uses the combined chain when nightMode is set or the system is dark;
            // isSystemDarkMode only runs when nightMode is false. Example: nightMode false,
            // privateSpace true, system dark tries title_private_night, then title_night,
            // title_dark and title.
            if ((nightMode || isSystemDarkMode(context)) && privateSpace) {
                // 如果有私有空间夜间适配色值直接使用
                return getColorForIncognitoModeAndNightMode(colorName, res, context);
            }
            // Night only: title_night, then title_dark, then title. Private only with a light
            // system: title_private, then title, and no night name is tried.
            if (nightMode) {
                return getColorForNightMode(colorName, res, context);
            }
            if (privateSpace) {
                return getColorForIncognitoMode(colorName, res, context);
            }
            return safeGetColor(context, resId);
        } catch (Resources.NotFoundException e) {
            // Reached when even the base name has no color id in the context's package, for
            // example an entry from another package; the original id is then resolved directly.
            Logger.e(TAG, "nightMode or private res not found. " + resId);
            return safeGetColor(context, resId);
        }
    }

    /**
     * 白天模式和隐私模式下的取色
     *
     * @param colorName       colorName
     * @param res             res
     * @param context context
     * @return color int
     * @throws Resources.NotFoundException 异常
     */
    @ColorInt
    private static int getColorForIncognitoMode(
            String colorName,
            Resources res, Context context)
            throws Resources.NotFoundException {
        try {
            // A NotFoundException from getColorIfExist is the signal to try the next name; if the
            // base name fails too, the exception reaches getColor's catch.
            return getColorIfExist(colorName + PRIVATE_RES_POSTFIX, res, context);
        } catch (Resources.NotFoundException e) {
            return getColorIfExist(colorName, res, context);
        }
    }

    /**
     * 夜间模式和隐私模式下的取色
     *
     * @param colorName       colorName
     * @param res             res
     * @param context context
     * @return color int
     * @throws Resources.NotFoundException 异常
     */
    @ColorInt
    private static int getColorForIncognitoModeAndNightMode(
            String colorName,
            Resources res, Context context)
            throws Resources.NotFoundException {
        try {
            // Falls into the full night chain, so private-night, night, dark and base names are
            // tried in that order.
            return getColorIfExist(colorName + PRIVATE_NIGHT_RES_POSTFIX, res, context);
        } catch (Resources.NotFoundException e) {
            return getColorForNightMode(colorName, res, context);
        }
    }


    /**
     * 非隐私空间模式下的取色，先取夜间适配，然后取暗夜适配，最后取默认
     *
     * @param colorName       colorName
     * @param res             res
     * @param context context
     * @return color int
     * @throws Resources.NotFoundException 异常
     */
    @ColorInt
    private static int getColorForNightMode(
            String colorName,
            Resources res, Context context)
            throws Resources.NotFoundException {
        try {
            // Nested catches give the order name_night, name_dark, name; only the last failure
            // leaves this method.
            return getColorIfExist(colorName + NIGHT_RES_POSTFIX, res, context);
        } catch (Resources.NotFoundException e) {
            try {
                return getColorIfExist(colorName + DARK_RES_POSTFIX, res, context);
            } catch (Resources.NotFoundException e1) {
                return getColorIfExist(colorName, res, context);
            }
        }
    }

    /**
     * 获取颜色资源，异常直接中断
     *
     * @param colorName       colorName
     * @param res             res
     * @param context context
     * @return color int
     * @throws Resources.NotFoundException 异常
     */
    @ColorInt
    private static int getColorIfExist(String colorName, Resources res, Context context)
            throws Resources.NotFoundException {
        // getIdentifier searches only the context's own package and returns 0 when no color of
        // that name exists there.
        int id = res.getIdentifier(colorName, RES_TYPE_NAME_COLOR, context.getPackageName());
        if (id != 0) {
            return ContextCompat.getColor(context, id);
        }
        // Throwing instead of returning a sentinel keeps every int free as a result, since any
        // int, including 0, is a legal color.
        throw new Resources.NotFoundException();
    }

    /**
     * 获取对应主题的颜色
     *
     * @param context     context
     * @param colorId     colorId
     * @param nightMode   是否是夜间资源
     * @param privateMode 是否是隐私空间模式
     * @return ColorStateList
     */
    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, int colorId,
                                                   boolean nightMode, boolean privateMode) {
        String colorName;
        // Both flags off: the id resolves directly, which yields null below API 23.
        if (!nightMode && !privateMode) {
            return safeGetColorStateList(context, colorId);
        }
        Resources res = context.getResources();
        try {
            // Name lookup and every variant lookup share one try, so any NotFoundException,
            // including a base name absent from the context's package, makes the method return
            // null rather than retry the original id.
            colorName = res.getResourceEntryName(colorId);
            // Same branch rule as getColor: private space takes the combined chain when nightMode
            // is set or the system is dark.
            if ((nightMode || isSystemDarkMode(context)) && privateMode) {
                // 如果有私有空间夜间适配色值直接使用
                return getColorStateListForIncognitoModeAndNightMode(colorName, res, context);
            }
            if (nightMode) {
                return getColorStateListForNightMode(colorName, res, context);
            }
            if (privateMode) {
                return getColorStateListForIncognitoMode(colorName, res, context);
            }
            return safeGetColorStateList(context, colorId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * 私有空间的ColorStateList
     *
     * @param colorName 资源名字
     * @param res       res
     * @param context context
     * @return ColorStateList
     */
    @Nullable
    private static ColorStateList getColorStateListForIncognitoMode(
            String colorName,
            Resources res,
            Context context) throws Resources.NotFoundException {
        try {
            // name_private, then the base name; if both fail the exception reaches
            // getColorStateList, which returns null.
            return getColorStateListIfExist(colorName + PRIVATE_RES_POSTFIX, res, context);
        } catch (Resources.NotFoundException e) {
            return getColorStateListIfExist(colorName, res, context);
        }
    }

    /**
     * 私有空间暗夜模式的ColorStateList
     *
     * @param colorName 资源名字
     * @param res       res
     * @param context context
     * @return ColorStateList
     */
    @Nullable
    private static ColorStateList getColorStateListForIncognitoModeAndNightMode(
            String colorName,
            Resources res, Context context)
            throws Resources.NotFoundException {
        try {
            // Falls back to the night chain, giving name_private_night, then name_night, then
            // name.
            return getColorStateListIfExist(colorName + PRIVATE_NIGHT_RES_POSTFIX, res, context);
        } catch (Resources.NotFoundException e) {
            return getColorStateListForNightMode(colorName, res, context);
        }
    }


    /**
     * 非隐私空间模式下的暗夜模式的ColorStateList
     *
     * @param colorName 资源名字
     * @param res       res
     * @param context context
     * @return ColorStateList
     */
    @Nullable
    private static ColorStateList getColorStateListForNightMode(
            String colorName,
            Resources res, Context context)
            throws Resources.NotFoundException {
        try {
            // Only name_night and then name are tried; there is no _dark step here, unlike the
            // color, drawable and style chains.
            return getColorStateListIfExist(colorName + NIGHT_RES_POSTFIX, res, context);
        } catch (Resources.NotFoundException e) {
            return getColorStateListIfExist(colorName, res, context);
        }
    }

    /**
     * 获取ColorStateList资源，不存在抛异常
     *
     * @param colorName 资源名字
     * @param res       res
     * @param context context
     * @return ColorStateList
     */
    @Nullable
    private static ColorStateList getColorStateListIfExist(String colorName, Resources res, Context context)
            throws Resources.NotFoundException {
        int id = res.getIdentifier(colorName, RES_TYPE_NAME_COLOR, context.getPackageName());
        if (id != 0) {
            // Context.getColorStateList needs API 23; below it a found id still yields null, and
            // because null is not an exception the chain does not move on to another name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return context.getColorStateList(id);
            }
            return null;
        }
        // A missing id throws so the caller's catch tries the next name.
        throw new Resources.NotFoundException();
    }

    /**
     * Public drawable lookup without private-space variants.
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId, boolean nightMode) {
        return getDrawable(context, resId, nightMode, false);
    }

    /**
     * 获取对应主题的drawable
     *
     * @param context    context
     * @param resId      drawableId
     * @param nightMode  是否是夜间资源
     * @param privateSpace 是否是隐私空间模式
     * @return drawable
     */
    @Nullable
    private static Drawable getDrawable(
            @NonNull Context context, @DrawableRes int resId, boolean nightMode, boolean privateSpace) {
        // Both flags off: plain lookup, which gives null below API 21 or when the id is missing.
        if (!nightMode && !privateSpace) {
            return safeGetDrawable(context, resId);
        }

        String drawableName;
        Resources res = context.getResources();
        try {
            drawableName = res.getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, resId + " not found");
            // Unlike colors, a failed entry-name lookup yields null here instead of falling back
            // to the original id.
            return null;
        }

        // Same branch selection as getColor, but the chains return null instead of throwing, and
        // orOriginalDrawable then falls back to the original id.
        if ((nightMode || isSystemDarkMode(context)) && privateSpace) {
            // 如果有私有空间暗夜适配直接使用
            return orOriginalDrawable(
                    getDrawableForIncognitoModeAndNightMode(drawableName, res, context), context, resId);
        }
        if (nightMode) {
            return orOriginalDrawable(getDrawableForNightMode(drawableName, res, context), context, resId);
        }
        if (privateSpace) {
            return orOriginalDrawable(getDrawableForIncognitoMode(drawableName, res, context), context, resId);
        }
        return safeGetDrawable(context, resId);
    }

    @Nullable
    private static Drawable orOriginalDrawable(@Nullable Drawable drawable, Context context, int resId) {
        // Gives every flagged drawable lookup a last fallback to the id passed in, e.g. when the
        // base name is absent from the context's package.
        return drawable != null ? drawable : safeGetDrawable(context, resId);
    }

    /**
     * 私有空间模式下的Drawable
     *
     * @param drawableName 资源名
     * @param res          res
     * @param context context
     * @return drawable
     */
    @Nullable
    private static Drawable getDrawableForIncognitoMode(
            String drawableName,
            Resources res, Context context) {
        // name_private first, then the base name; null if neither resolves.
        Drawable nightModeDrawable = getDrawableIfExist(drawableName + PRIVATE_RES_POSTFIX, res, context);
        if (nightModeDrawable == null) {
            nightModeDrawable = getDrawableIfExist(drawableName, res, context);
        }
        return nightModeDrawable;
    }

    /**
     * 暗夜模式和隐私空间模式下的Drawable
     *
     * @param drawableName 资源名
     * @param res          res
     * @param context context
     * @return drawable
     */
    @Nullable
    private static Drawable getDrawableForIncognitoModeAndNightMode(
            String drawableName,
            Resources res, Context context) {
        // name_private_night, then the full night chain.
        Drawable nightModeDrawable =
                getDrawableIfExist(drawableName + PRIVATE_NIGHT_RES_POSTFIX, res, context);
        if (nightModeDrawable == null) {
            nightModeDrawable = getDrawableForNightMode(drawableName, res, context);
        }
        return nightModeDrawable;
    }

    /**
     * 暗夜模式下的Drawable
     *
     * @param drawableName 资源名
     * @param res          res
     * @param context context
     * @return drawable
     */
    @Nullable
    private static Drawable getDrawableForNightMode(
            String drawableName,
            Resources res, Context context) {
        // name_night, name_dark, name, stopping at the first that yields a non-null drawable.
        Drawable nightModeDrawable = getDrawableIfExist(drawableName + NIGHT_RES_POSTFIX, res, context);
        if (nightModeDrawable == null) {
            nightModeDrawable = getDrawableIfExist(drawableName + DARK_RES_POSTFIX, res, context);
        }
        if (nightModeDrawable == null) {
            nightModeDrawable = getDrawableIfExist(drawableName, res, context);
        }
        return nightModeDrawable;
    }

    /**
     * 获取Drawable资源，不存在返回空
     *
     * @param drawableName 资源名
     * @param res          res
     * @param context context
     * @return drawable
     */
    @Nullable
    private static Drawable getDrawableIfExist(String drawableName, Resources res, Context context) {
        // A zero id means the name does not exist as a drawable in the context's package, which
        // ends this step quietly with null.
        int id = res.getIdentifier(drawableName, RES_TYPE_NAME_DRAWABLE, context.getPackageName());
        if (id == 0) {
            return null;
        }
        try {
            // Loading can still fail for an id that getIdentifier found; that case is logged and
            // treated as missing.
            return ContextCompat.getDrawable(context, id);
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, drawableName + " not found and drawableId = " + id);
            return null;
        }
    }

    /**
     * 为drawable添加Theme
     *
     * @param context      context
     * @param drawableId   背景的id
     * @param themeId      主题id
     * @param nightMode    是否是暗夜模式
     * @param privateSpace 是否是隐私模式
     * @return drawable
     */
    private static Drawable getDrawableWithTheme(
            Context context,
            int drawableId,
            int themeId,
            boolean nightMode,
            boolean privateSpace) {
        Resources res = context.getResources();
        // The style id is mapped to its night or private variant and wrapped around the context,
        // so theme attributes referenced inside the drawable resolve against that style;
        // drawableId itself is not swapped for a variant.
        Context contextWrapper =
                new ContextThemeWrapper(
                        context, getThemeResId(context, themeId, nightMode, privateSpace));
        // Resources come from the unwrapped context; only the theme passed here changes how theme
        // attribute references resolve.
        return ResourcesCompat.getDrawable(res, drawableId, contextWrapper.getTheme());
    }

    /**
     * 获取有Tint的Drawable
     *
     * @param context     context
     * @param drawableId  drawableId
     * @param colorId     colorId
     * @param nightMode   nightMode
     * @param privMode privMode
     * @return drawable
     */
    @Nullable
    private static Drawable getDrawableWithTintColor(
            Context context, int drawableId, int colorId, boolean nightMode, boolean privMode) {
        // The drawable is loaded by its original id with no variant lookup; only the tint color
        // depends on the flags.
        final Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            Logger.i(TAG, "drawable is null");
            return null;
        }

        // mutate gives this instance its own state so the tint does not reach other drawables
        // loaded from the same resource, and wrap lets DrawableCompat apply the tint on older
        // platforms.
        Drawable tintDrawable = DrawableCompat.wrap(drawable.mutate());
        // Example: a tint of icon_tint in night mode becomes icon_tint_night when that color
        // exists, else icon_tint_dark, else icon_tint.
        int color = getColor(context, colorId, nightMode, privMode);
        DrawableCompat.setTint(tintDrawable, color);
        return tintDrawable;
    }

    public static void setBackground(@Nullable View view, int resId, boolean nightMode) {
        // A null view or an id of zero or below leaves the background unchanged.
        if (view == null || resId <= 0) {
            return;
        }
        setBackground(view, resId, nightMode, false);
    }

    /**
     * 设置背景，颜色或drawable资源都可以设置，情景模式和隐私模式适配根据boolean参数判断
     *
     * @param view         view
     * @param backgroundId 背景id 传进来可以是颜色或者图片
     * @param nightMode    nightMode
     * @param privateMode  privateMode
     */
    private static void setBackground(View view, int backgroundId, boolean nightMode, boolean privateMode) {
        String typeName;
        try {
            // The resource type decides the path, so one attribute accepts both color and drawable
            // ids; an unknown id is logged and the background stays as it was.
            typeName = view.getResources().getResourceTypeName(backgroundId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, backgroundId + " not found");
            return;
        }

        Drawable finalBgDrawable;
        final Context context = view.getContext();
        // Color ids become a ColorDrawable from the variant-resolved color; any other type goes
        // through the drawable chain, which looks variants up as drawables.
        if (typeName.equals(RES_TYPE_NAME_COLOR)) {
            finalBgDrawable =
                    new ColorDrawable(getColor(context, backgroundId, nightMode, privateMode));
        } else {
            finalBgDrawable = getDrawable(context, backgroundId, nightMode, privateMode);
        }

        // A null drawable from the lookup clears the existing background.
        view.setBackground(finalBgDrawable);
    }

    public static void setViewNightMode(View view, @ColorRes int textColor,
                                        int backgroundId, boolean nightMode) {
        // Every other attribute is passed as 0, which the full overload treats as unset, and
        // private space is off; the positional order must match that overload's parameters.
        setViewNightMode(view,
                textColor,
                0,
                0,
                0,
                backgroundId,
                0,
                0,
                0,
                0,
                0,
                nightMode,
                false);
    }

    /**
     * 夜间模式处理
     *
     * @param view                  view
     * @param textColor             文字颜色
     * @param textColorHint         HintTextColor
     * @param drawableTop           上方的图片
     * @param drawableStart         左方的图片
     * @param backgroundId          背景
     * @param src                   ImageView图片
     * @param tintColor             tint颜色（配合drawableTop、drawableStart、src、track使用）
     * @param theme                 主题样式
     * @param nightMode             是否是暗夜模式
     * @param privateSpace          是否是隐私空间模式
     * @param nightModeForegroundId 前景色，如果view是BindingNightModeView的修改前景颜色
     * @param track                 track适配,如果是Switch类型则设置track图片
     */
    @BindingAdapter(
            requireAll = false,
            value = {
                    "android:textColor",
                    "android:textColorHint",
                    "android:drawableTop",
                    "android:drawableStart",
                    "android:background",
                    "android:src",
                    "android:track",
                    "foregroundColor",
                    "tintColor",
                    "android:theme",
                    "nightMode",
                    "incognitoMode"
            })
    public static void setViewNightMode(
            View view,
            @ColorRes int textColor,
            @ColorRes int textColorHint,
            int drawableTop,
            int drawableStart,
            int backgroundId,
            int src,
            int track,
            @ColorRes int foregroundId,
            @ColorRes int tintColor,
            @StyleRes int theme,
            Boolean nightMode,
            Boolean incognitoMode) {
        // With requireAll false, data binding may call this with only some attributes set; int
        // attributes not given arrive as 0, the value each step checks before acting, and the two
        // Boolean flags are turned into primitives through SafeUnbox.
        boolean nightModeBool = SafeUnbox.unbox(nightMode);
        boolean privateModeBool = SafeUnbox.unbox(incognitoMode);

        // 文字颜色适配
        if (view instanceof TextView) {
            if (textColor != 0) {
                setTextColor((TextView) view, textColor, nightModeBool, privateModeBool);
            }
            if (textColorHint != 0) {
                setTextColorHint((TextView) view, textColorHint, nightModeBool, privateModeBool);
            }

            // SwitchTrack颜色适配
            if (track != 0 && view instanceof Switch) {
                // Switch is itself a TextView, so the track is only reachable inside this branch;
                // tintColor and theme are shared with the compound drawables and src.
                setTrackDrawable(
                        (Switch) view, track, tintColor, theme, nightModeBool, privateModeBool);
            }

            // TextView的图片适配
            setDrawableTopAndStart(
                    (TextView) view,
                    drawableTop,
                    drawableStart,
                    tintColor,
                    theme,
                    nightModeBool,
                    privateModeBool);
        } else if (view instanceof ImageView) {
            // ImageView的图片适配
            if (src != 0) {
                // TextView and ImageView are separate hierarchies and this is an else-if, so a
                // view gets either src or compound drawables, never both.
                Drawable srcDrawable = getFinalDrawable(view.getContext(),
                        src, tintColor, theme, nightModeBool, privateModeBool);
                ((ImageView) view).setImageDrawable(srcDrawable);
            }
        }
        // 前景色适配
        if (view instanceof BindingNightModeView) {
            // The foreground is handed over as a resolved color int, not as a resource id.
            if (foregroundId != 0) {
                ((BindingNightModeView) view).setNightModeColor(getColor(view.getContext(), foregroundId,
                        nightModeBool, privateModeBool));
            }
        }

        // 背景图片适配
        if (backgroundId != 0) {
            // Background runs last and for every view type, after the type-specific steps.
            setBackground(view, backgroundId, nightModeBool, privateModeBool);
        }
    }

    /**
     * 修改switch track.
     *
     * @param switchView switchView
     * @param trackResId trackResId
     * @param tintColorResId tintColorResId（紧配合trackResId使用）
     * @param themeResId themeResId
     * @param nightMode nightMode
     * @param incognitoMode incognitoMode
     */
    private static void setTrackDrawable(
            Switch switchView,
            int trackResId,
            int tintColorResId,
            int themeResId,
            boolean nightMode,
            boolean incognitoMode) {
        // The track gets the same tint, theme or variant choice as every other drawable in this
        // class.
        switchView.setTrackDrawable(getFinalDrawable(switchView.getContext(),
                trackResId, tintColorResId, themeResId, nightMode, incognitoMode));
        // Refreshing the drawable state lets the new track take on the Switch's current states,
        // such as checked, before the next draw.
        switchView.refreshDrawableState();
    }

    private static void setDrawableTopAndStart(
            TextView view,
            int drawableTop,
            int drawableStart,
            int tintColor,
            int theme,
            boolean nightMode,
            boolean privateSpace) {
        // When neither slot is set, the existing compound drawables stay untouched.
        if (drawableTop == 0 && drawableStart == 0) {
            return;
        }
        // getCompoundDrawables returns left, top, right and bottom; entries 0 and 1 are kept for
        // any slot not being replaced, and 2 and 3 are passed back as they are.
        Drawable[] drawables = view.getCompoundDrawables();
        Context context = view.getContext();

        Drawable drawableStartDrawable;
        if (drawableStart != 0) {
            drawableStartDrawable = getFinalDrawable(context,
                    drawableStart, tintColor,
                    theme, nightMode, privateSpace);
            // setCompoundDrawables draws with each drawable's existing bounds, so they are set to
            // the intrinsic size first; a freshly loaded drawable otherwise has empty bounds and
            // does not show.
            setIntrinsicBounds(drawableStartDrawable);
        } else {
            drawableStartDrawable = drawables[0];
        }

        Drawable drawableTopDrawable;
        if (drawableTop != 0) {
            drawableTopDrawable = getFinalDrawable(context,
                    drawableTop, tintColor,
                    theme, nightMode, privateSpace);
            setIntrinsicBounds(drawableTopDrawable);
        } else {
            drawableTopDrawable = drawables[1];
        }

        // The start drawable goes into the left slot of setCompoundDrawables.
        view.setCompoundDrawables(drawableStartDrawable, drawableTopDrawable, drawables[2], drawables[3]);
    }

    /**
     * Takes a color value, not a resource id, so no night or private variant lookup happens here.
     */
    @BindingAdapter("filterColor")
    public static void setImageViewColorFilter(ImageView imageView, int colorInt) {
        imageView.setColorFilter(colorInt);
    }

    /**
     * 设置 Drawable 内部bound边界
     *
     * @param drawable drawable
     */
    private static void setIntrinsicBounds(@Nullable Drawable drawable) {
        if (drawable != null) {
            // Drawables without an intrinsic size, such as a ColorDrawable, report -1, which gives
            // bounds of 0, 0, -1, -1.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    /**
     * 设置字体颜色
     *
     * @param textView     textView
     * @param colorId      文字颜色
     * @param nightMode    是否是夜间模式
     * @param privateSpace 是否是隐私空间模式
     */
    private static void setTextColor(
            TextView textView, @ColorRes int colorId, boolean nightMode, boolean privateSpace) {
        // Text and hint colors both resolve through the same variant chain as every other color.
        textView.setTextColor(getColor(textView.getContext(), colorId, nightMode, privateSpace));
    }

    private static void setTextColorHint(
            TextView textView, @ColorRes int hintTextColorId, boolean nightMode, boolean privateSpace) {
        textView.setHintTextColor(
                getColor(textView.getContext(), hintTextColorId, nightMode, privateSpace));
    }

    /**
     * 判断是否是系统为使用黑色主题.
     *
     * @param context 上下文
     * @return true:系统是黑色主题，false:其他主题
     */
    public static boolean isSystemDarkMode(Context context) {
        // Below Android 10 the answer is whether EmuiBuildVersion.getEmuiThemeDark is non-empty,
        // and the context is not read; from Android 10 it comes from the configuration's night
        // bits.
        boolean isDarkMode = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            isDarkMode = !TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark());
        } else {
            // The null check sits only on this path because only here is the context read.
            if (context == null) {
                Logger.e(TAG, "isEmuiDarkTheme: application context is null");
                return false;
            }
            // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 0x20 is UI_MODE_NIGHT_YES, so only an
            // explicit night setting counts; NO and UNDEFINED give false.
            int isEmuiThemeDark = context.getResources().getConfiguration().uiMode & 0x30;
            if (isEmuiThemeDark == 0x20) {
                isDarkMode = true;
            }
        }
        return isDarkMode;
    }

    /**
     * Maps a style id to its night or private variant with the same branch rule and chains as
     * colors, but under the style type; a missing entry name or a failed chain returns the id
     * passed in.
     */
    public static int getThemeResId(
            @NonNull Context context, int resId, boolean nightMode, boolean privateMode) {
        if (!nightMode && !privateMode) {
            return resId;
        }

        String colorName;
        Resources res = context.getResources();
        try {
            colorName = res.getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, resId + " not found");
            return resId;
        }
        try {
            if ((nightMode || isSystemDarkMode(context)) && privateMode) {
                // 如果有私有空间夜间适配色值直接使用
                return getThemeIdForIncognitoModeAndNightMode(colorName, res, context);
            }
            if (nightMode) {
                return getThemeIdForNightMode(colorName, res, context);
            }
            if (privateMode) {
                return getThemeIdForIncognitoMode(colorName, res, context);
            }
            return safeGetColor(context, resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "nightMode or private res not found. " + resId);
            return resId;
        }
    }

    /**
     * 获取私有空间的styleId
     */
    private static int getThemeIdForIncognitoMode(
            String themeStyle, Resources res, Context context) {
        // No throws clause is needed because NotFoundException is unchecked; if both names fail,
        // the exception reaches getThemeResId's catch.
        try {
            return getThemeIdIfExist(themeStyle + PRIVATE_RES_POSTFIX, res, context);
        } catch (Resources.NotFoundException e) {
            return getThemeIdIfExist(themeStyle, res, context);
        }
    }

    /**
     * 获取私有空间暗夜模式的styleId
     */
    private static int getThemeIdForIncognitoModeAndNightMode(
            String themeStyle,
            Resources res, Context context)
            throws Resources.NotFoundException {
        try {
            // name_private_night, then name_night, name_dark and the base name.
            return getThemeIdIfExist(themeStyle + PRIVATE_NIGHT_RES_POSTFIX, res, context);
        } catch (Resources.NotFoundException e) {
            return getThemeIdForNightMode(themeStyle, res, context);
        }
    }

    /**
     * 获取暗夜模式的styleId
     */
    private static int getThemeIdForNightMode(
            String themeStyle,
            Resources res, Context context)
            throws Resources.NotFoundException {
        try {
            return getThemeIdIfExist(themeStyle + NIGHT_RES_POSTFIX, res, context);
        } catch (Resources.NotFoundException e) {
            try {
                return getThemeIdIfExist(themeStyle + DARK_RES_POSTFIX, res, context);
            } catch (Resources.NotFoundException e1) {
                return getThemeIdIfExist(themeStyle, res, context);
            }
        }
    }

    @StyleRes
    private static int getThemeIdIfExist(String colorName, Resources res, Context context)
            throws Resources.NotFoundException {
        // Styles are looked up under the style type in the context's package; a zero id throws so
        // the caller tries the next name.
        int id = res.getIdentifier(colorName, RES_TYPE_NAME_STYLE, context.getPackageName());
        if (id != 0) {
            return id;
        }
        throw new Resources.NotFoundException();
    }

    /**
     * Last-resort color lookup for the unflagged path and for chains that failed; a missing id is
     * logged instead of thrown.
     */
    private static int safeGetColor(Context context, int resId) {
        try {
            return ContextCompat.getColor(context, resId);
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, "this color is not found, colorId = " + resId);
        }
        return resId;
    }

    @Nullable
    private static ColorStateList safeGetColorStateList(Context context, int colorId) {
        try {
            // Context.getColorStateList needs API 23; earlier versions and missing ids both give
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return context.getColorStateList(colorId);
            }
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, "this color is not found, colorId = " + colorId);
        }
        return null;
    }

    @Nullable
    private static Drawable safeGetDrawable(Context context, int drawableId) {
        try {
            // Context.getDrawable needs API 21; earlier versions and missing ids both give null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return context.getDrawable(drawableId);
            }
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, "this drawable is not found, drawableId = " + drawableId);
        }
        return null;
    }

    /**
     * Priority is tint, then theme, then variant lookup; a non-zero tint means the theme is
     * ignored and the drawable is not swapped for a night or private variant.
     */
    @Nullable
    public static Drawable getFinalDrawable(
            Context context,
            int drawableId,
            int tintColor,
            int theme,
            boolean nightMode,
            boolean privateSpace) {
        if (tintColor != 0) {
            // Example: tintColor icon with nightMode true loads drawableId unchanged and tints it
            // with icon_night when that color exists.
            return getDrawableWithTintColor(context, drawableId, tintColor, nightMode, privateSpace);
        }
        if (theme != 0) {
            return getDrawableWithTheme(context, drawableId, theme, nightMode, privateSpace);
        }
        // With neither tint nor theme set, the drawable itself goes through the night or private
        // chain, falling back to drawableId.
        return getDrawable(context, drawableId, nightMode, privateSpace);
    }
}
