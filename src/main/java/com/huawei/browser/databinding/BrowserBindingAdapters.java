/*
 * Data-binding adapters that turn custom and android: layout attributes into view changes: theme-
 * and night-aware icons and backgrounds, focus, keyboard and IME mode, layout tweaks for
 * landscape, pad and multi-window windows, switch and click listeners, detail-page scene
 * animations and image loading. Most adapters read nullable Boolean attributes through SafeUnbox
 * and then hand the styling to NightModeBindingAdapters, ImageLoaderFacade or ViewUtils. The
 * home-page head image work is split between setViewNightModeLayout and setHeadImageLayout, which
 * share the static head image height stored on SupportCropImageView and derive the search view's
 * bottom margin from it. Bitmap fetching and file decoding run off the UI thread and post their
 * results back through ThreadUtils before any view is touched.
 */
package com.huawei.browser.databinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.headimage.api.ScreenImageInfo;
import com.huawei.browser.headimage.impl.HeadImageCacheManager;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.RedirectReport;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BitmapUtil;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.ImageLoaderFacade;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.KeywordHighlighter;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.DetailPageAnimListener;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.widget.NewsFeedDetailContainer;
import com.huawei.browser.widget.RecyclerScrollView;
import com.huawei.browser.widget.SupportCropImageView;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwprogressbar.graphics.drawable.HwLoadingDrawableImpl;

/**
 * Could write some common adapters depends on <code>ClassName.Attribute</code>
 * <br>
 * When inherit specific component, we can write one attribute, and add to this class.
 */
public class BrowserBindingAdapters {
    /**
     * Tag passed to each Logger call in this class.
     */
    private static final String logTag = "BrowserBindingAdapters";

    /**
     * binding adapter in binding xml
     *
     * @param view      android.widget.imageivew
     * @param iconURI   iconURI
     * @param drawable  drawable
     * @param tintColor tintColor
     * @param nightMode nightMode 是否为夜间模式
     * @param incognito incognito
     * @param systemDarkMode systemDarkMode
     */
    @BindingAdapter({"encodeIcon", "defaultResId", "tintColor", "nightMode", "incognitoMode"
        , "systemDarkMode"})
    public static void setImageWithTheme(@NonNull ImageView view, String iconURI,
                                         @DrawableRes int drawable, @ColorInt int tintColor,
                                         Boolean nightMode, Boolean incognito,
                                         Boolean systemDarkMode) {
        // Guards against a null view; in that case nothing on screen changes and only an error is
        // logged.
        if (view == null) {
            Logger.errorLog(logTag, "loadImageAndSetTheme imageView is null and return!");
            return;
        }

        boolean isIncognito = SafeUnbox.unbox(incognito);
        boolean isNightMode = SafeUnbox.unbox(nightMode);
        boolean isSystemDarkMode = SafeUnbox.unbox(systemDarkMode);
        // The encodeIcon string is decoded into a bitmap up front; whether it is usable is decided
        // by isBitmapInvalid on the next line rather than by a null check here.
        Bitmap bitmap = BitmapUtil.decodeBase64Bitmap(iconURI);
        // Night mode or system dark mode always takes the resource path, even when the encoded
        // icon decoded fine, so dark themes show the tinted resource. The same path is the
        // fallback when decoding produced no usable bitmap. Example: nightMode true with a valid
        // icon still ends in the defaultResId branch.
        if (isNightMode || isSystemDarkMode || BitmapUtil.isBitmapInvalid(bitmap)) {
            Logger.debugLog(logTag, "loadImageAndSetTheme by defaultResId.");
            if (drawable != 0) {
                // This one logo resource is set as is, skipping the tint and theme handling that
                // getFinalDrawable would apply to every other resource.
                if (drawable == R.drawable.ic_logo_baidu) {
                    Logger.infoLog(logTag, "loadImageAndSetTheme use baidu logo.");
                    view.setImageResource(drawable);
                } else {
                    // getFinalDrawable gets the resource, the tint color, a theme of 0 and the
                    // unboxed night and incognito flags, and the drawable it returns replaces the
                    // image.
                    view.setImageDrawable(NightModeBindingAdapters.getFinalDrawable(
                        view.getContext(), drawable, tintColor, 0
                        , isNightMode, isIncognito));
                }
            } else {
                // With no default resource, only the color filter is removed; whatever image the
                // view already holds stays on screen.
                view.clearColorFilter();
            }
        } else {
            // Light mode with a valid decoded icon: the bitmap is shown directly, with no tint and
            // no use of defaultResId.
            view.setImageBitmap(bitmap);
            Logger.infoLog(logTag, "loadImageAndSetTheme by encodeIcon.");
        }
    }

    /**
     * loadBackgroundImage
     *
     * @param viewGroup      viewGroup
     * @param urlPath        urlPath
     * @param normalId       normalResId
     * @param defaultId      defaultResId
     * @param radiusInDp     radius
     * @param isBackgroundOn isBackgroundOn
     */
    @BindingAdapter(requireAll = false, value = {"bgUrl", "defaultBg", "errorBg"
        , "cornerRadius", "imageBgEnable"})
    public static void loadBackgroundImage(@NonNull ViewGroup viewGroup, String urlPath,
                                           @DrawableRes int normalId, @DrawableRes int defaultId,
                                           int radiusInDp, boolean isBackgroundOn) {
        // requireAll is false, so a layout without imageBgEnable passes false here and the
        // background is left entirely alone.
        if (!isBackgroundOn) {
            return;
        }

        // The context is reused below for resources and captured by the fetch callback, so without
        // it there is nothing to load into.
        Context context = viewGroup.getContext();
        if (context == null) {
            Logger.errorLog(logTag, "context is null");
            return;
        }

        // The defaultBg resource (normalId) is applied right away, so the view has a background
        // while the URL fetch is still running. A non-positive id skips this step.
        setBackgroundDrawableRes(context, viewGroup, normalId);

        // fetchBitmap hands its result to applyRoundedBitmapBackground, which moves to the UI
        // thread. There a null bitmap falls back to the errorBg resource (defaultId) and a real
        // one becomes a rounded background using cornerRadius in dp.
        ImageLoaderFacade.fetchBitmap(urlPath, bitmap -> applyRoundedBitmapBackground(context,
            viewGroup, defaultId, radiusInDp, bitmap));
    }

    /**
     * setRequestFocus
     *
     * @param view        view
     * @param requestFlag requestFlag
     */
    @BindingAdapter("requestFocus")
    public static void setRequestFocus(EditText view, Boolean requestFlag) {
        // A true flag requests focus for the EditText; any other unboxed result clears it, so the
        // binding can drop focus as well as take it.
        if (SafeUnbox.unbox(requestFlag)) {
            view.requestFocus();
        } else {
            view.clearFocus();
        }
    }

    /**
     * Bottom margin back to 0 with the other margins kept. Called whenever the head image is
     * missing, disabled or small, so the search view returns to its default spot.
     */
    private static void resetBottomMargin(@Nullable View view) {
        setViewBottomMargin(view, 0);
    }

    /**
     * backgroundColorInt
     *
     * @param view  view
     * @param color color
     */
    @BindingAdapter("backgroundColorInt")
    public static void setBackgroundColorInt(View view, @ColorInt int color) {
        // Takes a color int, not a resource id; a null view is skipped.
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * setCenterVertical
     *
     * @param view           view
     * @param isCenterVertic isCenterVertic
     */
    @BindingAdapter("android:layout_centerVertical")
    public static void setCenterVertical(View view, boolean isCenterVertic) {
        // Only views laid out in a RelativeLayout are affected; when the cast gives null the
        // adapter returns without changes.
        RelativeLayout.LayoutParams layoutParams =
            ClassCastUtils.cast(view.getLayoutParams(), RelativeLayout.LayoutParams.class);
        if (layoutParams == null) {
            return;
        }
        // true adds CENTER_VERTICAL, false removes the rule, so toggling the attribute back and
        // forth leaves no stale rule behind.
        if (isCenterVertic) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Reassigning the params makes the view request a new layout, which is what makes the rule
        // change take effect.
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置控件背景
     *
     * @param view                  控件
     * @param resId                 background
     * @param whiteBgId             白色背景
     * @param customLocationBarBgColor   自定义地址栏背景色
     * @param systemDarkMode        系统深色
     * @param isStyleCustomized     是否设置自定义样式
     * @param incognito             是否为无痕模式
     * @param nightMode             是否为夜间模式
     * @param isPadFacade           是否为pad形态样式
     * @param isHeadImageEnable     是否开启头图
     * @param isForceUpdateColorStyle       是否需要强制刷新
     */
    @BindingAdapter(requireAll = false, value = {"android:background", "searchBarWhiteBg"
        , "customLocationBarBgColor", "styleCustomize", "systemDarkMode", "incognitoMode", "nightMode"
        ,  "padFacade","headImageEnable", "isForceUpdateColorStyle"})
    public static void setBackgroundWithTheme(@NonNull View view, @DrawableRes int resId,
                                              @DrawableRes int whiteBgId,
                                              @ColorInt int customLocationBarBgColor,
                                              Boolean isStyleCustomized,
                                              Boolean systemDarkMode,
                                              Boolean incognito,
                                              Boolean nightMode,
                                              Boolean isPadFacade,
                                              Boolean isHeadImageEnable,
                                              Boolean isForceUpdateColorStyle) {
        // Nullable Boolean attributes are unboxed once; the raw nightMode and incognito objects
        // are still passed on to NightModeBindingAdapters further down.
        boolean isCustomize = SafeUnbox.unbox(isStyleCustomized);
        boolean isSystemDarkMode = SafeUnbox.unbox(systemDarkMode);
        boolean isNightMode = SafeUnbox.unbox(nightMode);
        boolean isPad = SafeUnbox.unbox(isPadFacade);
        // isFallback holds when the head image is enabled or a forced color-style refresh is asked
        // for.
        boolean isFallback = SafeUnbox.unbox(isHeadImageEnable) || SafeUnbox.unbox(isForceUpdateColorStyle);
        // Plain light phone mode with a head image or forced refresh: the white search bar
        // background wins and the theme handling below is skipped.
        if (isFallback && !isNightMode && !isPad && !isSystemDarkMode) {
            view.setBackgroundResource(whiteBgId);
            return;
        }

        // isLightColor is worked out from the custom location bar color and is passed into the
        // third argument of shouldUseDefaultBackground.
        boolean isLightColor = ColorUtil.isLightColor(customLocationBarBgColor);
        // The helper yields !customized || light || night || pad || dark. Example: style
        // customized, dark custom color, and night, pad and system dark all false gives false, so
        // the white background is used; any one of those flags being true keeps the themed
        // resource.
        if (!shouldUseDefaultBackground(isCustomize, isSystemDarkMode, isLightColor,
            isNightMode, isPad)) {
            view.setBackgroundResource(whiteBgId);
            return;
        }

        // The themed path: only the background slot gets resId, every other resource slot is 0,
        // and the raw nightMode and incognito Booleans decide which variant is drawn.
        NightModeBindingAdapters.setViewNightMode(view, 0, 0, 0, 0,
                resId, 0, 0, 0, 0, 0, nightMode, incognito);
    }

    /**
     * setLayoutForLandscapeOrPad, 横屏或者pad设置弹窗布局
     *
     * @param view            view
     * @param isLandscapeOrPC isLandscapeOrPC
     */
    @BindingAdapter("isLansacpeOrPadOrPc")
    public static void setLayoutForLandscapeOrPad(LinearLayout view, boolean isLandscapeOrPC) {
        // New LinearLayout params are built from the current ones; the parent is cast to
        // LinearLayout, so this adapter needs a LinearLayout parent to work.
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(view.getLayoutParams());
        LinearLayout grandLinearLayout = (LinearLayout) view.getParent();
        Context context = view.getContext();

        // 横屏或者pad/pc
        if (isLandscapeOrPC) {
            // Width buckets come from the current activity's window width in dp, not from the
            // view's own size.
            Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
            int windowWidth = ViewUtils.getAppWindowWidthDp(currentActivity);
            // -1 is MATCH_PARENT and stays in place below 480dp. Example: a 700dp window falls in
            // the 600 bucket, so the dialog is 410dp wide; 900dp gives 500dp.
            int width = -1;
            if (windowWidth >= 800) {
                width = ViewUtils.dp2px(context, 500);
            } else if (600 <= windowWidth) {
                width = ViewUtils.dp2px(context, 410);
            } else if (480 <= windowWidth) {
                width = ViewUtils.dp2px(context, 376);
            }
            params.width = width;
            // The wide dialog is centred in its parent.
            grandLinearLayout.setGravity(Gravity.CENTER);
        } else {
            // 非横屏或者非pad设置底部弹窗布局
            params.width = -1;
            // Portrait phone: full width with 24dp start and end margins and a 16dp bottom margin,
            // and the parent gravity at the bottom, so the dialog sits as a bottom sheet.
            int margin24 = ViewUtils.dp2px(context, 24);
            params.bottomMargin = ViewUtils.dp2px(context, 16);
            params.setMarginStart(margin24);
            params.setMarginEnd(margin24);
            grandLinearLayout.setGravity(Gravity.BOTTOM);
        }
        // Assigning the params is what applies the width and margins.
        view.setLayoutParams(params);
    }

    /**
     * 设置字体，并应用于Textview
     *
     * @param view       viewTextview
     * @param fontFamily 字体名
     */
    @BindingAdapter("android:fontFamily")
    public static void setFontFamily(View view, String fontFamily) {
        // Views that are not TextViews ignore the attribute.
        if (!(view instanceof TextView)) {
            return;
        }
        // The family is looked up by name in normal style; any bold or italic from the layout is
        // replaced by this typeface.
        Typeface typeface = Typeface.create(fontFamily, Typeface.NORMAL);
        ((TextView) view).setTypeface(typeface);
    }

    /**
     * The image and its mask are always sized together: both get imageHeight for a big-image
     * resource and both collapse to 0 otherwise, so the mask never outgrows the image.
     */
    private static void applyHeadImageHeight(@NonNull SupportCropImageView view, View maskView
        , int imageHeight) {
        if (!HeadImageManager.getConfigProvider().isBigImageResource()) {
            setViewHeight(view, 0);
            setViewHeight(maskView, 0);
            return;
        }
        setViewHeight(view, imageHeight);
        setViewHeight(maskView, imageHeight);
    }

    /**
     * 设置关键词高亮
     *
     * @param textView      控件
     * @param text          文本
     * @param highlightWord 高亮词
     */
    @BindingAdapter({"android:text", "keyword"})
    public static void setHighlightText(TextView textView, String text, String highlightWord) {
        // The highlight color comes from resources with a null theme, so it does not follow the
        // activity theme; KeywordHighlighter builds the styled text from color, text and keyword.
        int highLightColor = textView.getResources()
            .getColor(R.color.text_hightLight_color, null);
        textView.setText(KeywordHighlighter.highlightKeyword(
            highLightColor, text, highlightWord));
    }

    /**
     * setButtonTheme
     *
     * @param imageView        imageView
     * @param themeId          backgroundOriginal
     * @param drawableId       srcOriginal
     * @param currentThemeColor webThemeColor
     * @param currentNightMode  nightMode
     * @param incognito incognito.
     * @param themeNightMode hasThemeColor
     * @param drawable drawable
     * @param tintColor tintColor
     * @param theme theme
     */
    @BindingAdapter(requireAll = false, value = {"backgroundOriginal", "srcOriginal"
        , "webThemeColor", "nightMode", "incognitoMode", "hasThemeColor", "buttonDrawable"
        , "tintColor", "theme"})
    public static void setButtonTheme(ImageView imageView, int themeId, int drawableId,
                                      int currentThemeColor, Boolean currentNightMode,
                                      Boolean incognito, Boolean themeNightMode, Drawable drawable
        , int tintColor, int theme) {
        // When the page has a theme color, night mode is forced off, so the theme-based tint below
        // is not replaced by night resources.
        boolean hasThemeColor = SafeUnbox.unbox(themeNightMode);
        Boolean nightMode = hasThemeColor ? Boolean.FALSE : currentNightMode;

        // A bound buttonDrawable takes priority: it is set directly and only the background id
        // goes through night mode. Without it, srcOriginal is passed as the source resource too.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            NightModeBindingAdapters.setViewNightMode(imageView, 0, 0, 0, 0, themeId, 0
                    , 0, 0, 0, 0, nightMode, incognito);
        } else {
            NightModeBindingAdapters.setViewNightMode(imageView, 0, 0, 0, 0, themeId
                    , drawableId, 0, 0
                    , 0, 0, nightMode, incognito);
        }

        // Checked in order: a theme color with a source resource and no drawable tints the icon
        // with SRC_IN to a color that contrasts with the page theme; otherwise a tint color with a
        // source resource swaps in a tinted drawable; otherwise any filter is removed. Example:
        // hasThemeColor true, drawableId set, drawable null gives the contrasting-color filter.
        if (hasThemeColor && drawableId != 0 && drawable == null) {
            imageView.setColorFilter(ColorUtil.getContrastingTextColor(currentThemeColor),
                PorterDuff.Mode.SRC_IN);
        } else if (tintColor != 0 && drawableId != 0) {
            imageView.setImageDrawable(
                NightModeBindingAdapters.getFinalDrawable(imageView.getContext(), drawableId,
                    tintColor, theme, nightMode, incognito));
        } else {
            imageView.clearColorFilter();
        }
    }

    /**
     * setInsertionActionModeCallback
     *
     * @param textView       textView
     * @param actionCallback actionCallback
     */
    @BindingAdapter("insertionActionModeCallback")
    public static void setInsertionActionModeCallback(TextView textView,
                                                      ActionMode.Callback actionCallback) {
        // Sets the callback for the insertion handle's action mode, separate from the selection
        // callback set by setSelectionActionModeCallback.
        textView.setCustomInsertionActionModeCallback(actionCallback);
    }

    /**
     * setKeyboardMode
     *
     * @param view          view
     * @param incognitoMode incognitoMode
     */
    @BindingAdapter("keyboardMode")
    public static void setKeyboardMode(View view, Boolean incognitoMode) {
        // A null value is logged and falls back to applyIncognitoImeOptions instead of choosing a
        // mode; a non-null value picks the IME options for incognito or normal typing.
        if (incognitoMode == null) {
            Logger.errorLog(logTag, "incognitoMode is null!");
            IncognitoImeUtil.applyIncognitoImeOptions(view);
        } else {
            IncognitoImeUtil.setImeOptionsForMode(view, SafeUnbox.unbox(incognitoMode));
        }
    }

    /**
     * setLandscapeNoMultiWindowWidth
     *
     * @param view                     view
     * @param landscapeAndNoMultiWindow landscapeAndNoMultiWindow
     */
    @BindingAdapter("isLandscapeAndNoMultiWindow")
    public static void setLandscapeNoMultiWindowWidth(View view,
                                                      boolean landscapeAndNoMultiWindow) {
        // The existing params are changed in place, so the view must already have layout params
        // when this runs.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (landscapeAndNoMultiWindow) {
            // Landscape without multi-window caps the width at popupview_max_width; any other case
            // uses -1 (MATCH_PARENT).
            params.width = ResUtils.getDimensionPixelSize(view.getContext(),
                R.dimen.popupview_max_width);
        } else {
            params.width = -1;
        }
        view.setLayoutParams(params);
    }

    /**
     * Only the bottom margin changes, with left, top and right kept. A null view or one whose
     * params are not MarginLayoutParams is left untouched.
     */
    private static void setViewBottomMargin(@Nullable View view, int bottomMargin) {
        if (view == null) {
            return;
        }

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin,
                marginLayoutParams.topMargin, marginLayoutParams.rightMargin,
                bottomMargin);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * setMinWidth
     *
     * @param view     view
     * @param minWidth minWidth
     */
    @BindingAdapter("android:minWidth")
    public static void setMinWidth(View view, float minWidth) {
        // The float value is cut toward zero before use, e.g. 12.9 becomes a 12 px minimum width.
        view.setMinimumWidth((int) minWidth);
    }

    /**
     * setSwitchListener
     *
     * @param view          view
     * @param listener      listener
     * @param settingsHomeKey 设置开关key
     */
    @BindingAdapter({"switchCheckedListener", "switchKey"})
    public static void setSwitchListener(@NonNull CompoundButton view,
                                         SettingItemListener listener,
                                         String settingsHomeKey) {
        // Guards against a null view; no listener is set in that case.
        if (view == null) {
            Logger.warnLog(logTag, "setOnClickListener... view is null");
            return;
        }

        // The listener runs on every checked change, including ones made in code such as
        // setChecked, and onSwitchChanged drops any change made while the switch is not shown.
        view.setOnCheckedChangeListener((buttonView, isChecked) ->
            onSwitchChanged(view, listener, settingsHomeKey, buttonView, isChecked));
    }

    /**
     * setSettingItemListener: tells the listener of a user's tap on the switch only, not of the
     * binding setting its checked state.
     *
     * @param view            view
     * @param listener        listener
     * @param settingsHomeKey 设置开关key
     */
    @BindingAdapter({"settingItemListener", "switchKey"})
    public static void setSettingItemListener(@NonNull CompoundButton view,
                                              SettingItemListener listener,
                                              String settingsHomeKey) {
        // Replaces any earlier click listener on the view. A null listener is checked inside the
        // lambda, so clicks then do nothing.
        view.setOnClickListener(clicked -> {
            if (listener != null) {
                listener.onToggleSwitch(view, settingsHomeKey);
            }
        });
    }

    /**
     * setProgressFillColor
     *
     * @param progressBar progressBar
     * @param colorIntId  colorIntId,colorIntId值为R.color.XXX
     */
    @BindingAdapter("fillColor")
    public static void setProgressFillColor(ProgressBar progressBar, @ColorRes int colorIntId) {
        // Only an indeterminate drawable of type HwLoadingDrawableImpl can be recolored; any other
        // drawable is logged and left alone.
        HwLoadingDrawableImpl loadingDrawable =
            ClassCastUtils.cast(progressBar.getIndeterminateDrawable(),
                HwLoadingDrawableImpl.class);
        if (loadingDrawable == null) {
            Logger.warnLog(logTag, "setProgressBarFillColor, loadingDrawable is null!");
            return;
        }

        // colorIntId is a resource id, resolved to a color int against the progress bar's context
        // before it is applied.
        int color = ResUtils.getColor(progressBar.getContext(), colorIntId);
        loadingDrawable.setColor(color);
        // The recolored drawable is set back on the bar so it takes the new color.
        progressBar.setIndeterminateDrawable(loadingDrawable);
    }

    /**
     * moveChild
     *
     * @param source view
     * @param target view
     * @param toMove moveFlag
     */
    @BindingAdapter({"moveTo", "needMove"})
    public static void moveChildViews(
        @NonNull ViewGroup source, @NonNull ViewGroup target, Boolean toMove) {
        // A null flag means no direction is known, so nothing moves.
        if (toMove == null) {
            return;
        }

        // Only the first child moves on each call: true sends the source's first child to target,
        // false sends target's first child back. Example: a source with two children and a true
        // flag passes just the first one to addViewToParent.
        if (toMove && source.getChildCount() > 0) {
            ViewUtils.addViewToParent(target, source.getChildAt(0));
        } else if (!toMove && target.getChildCount() > 0) {
            ViewUtils.addViewToParent(source, target.getChildAt(0));
        }
    }

    /**
     * Rounds the bitmap using the given resources for density; the radius is in dp and converted
     * by DensityUtil.
     */
    private static void setRoundedBitmapBackground(View view, @NonNull Resources resources
        , Bitmap bitmap, int radiusDp) {
        RoundedBitmapDrawable drawable =
            RoundedBitmapDrawableFactory.create(resources, bitmap);

        // 0 or a negative radius leaves square corners.
        if (radiusDp > 0) {
            drawable.setCornerRadius(DensityUtil.dpToPx(radiusDp));
        }
        view.setBackground(drawable);
    }

    /**
     * selectAll
     *
     * @param view      view
     * @param selectAll selectAll
     */
    @BindingAdapter("selectAll")
    public static void setSelectAll(View view, boolean selectAll) {
        // Only an EditText can select all its text; a false flag leaves the current selection
        // unchanged.
        if (selectAll && view instanceof EditText) {
            ((EditText) view).selectAll();
        }
    }

    /**
     * setSelectionActionModeCallback
     *
     * @param textView       textView
     * @param actionCallback actionCallback
     */
    @BindingAdapter("selectionActionModeCallback")
    public static void setSelectionActionModeCallback(TextView textView,
                                                      ActionMode.Callback actionCallback) {
        // Sets the callback for the text-selection action mode, separate from the insertion
        // callback set by setInsertionActionModeCallback.
        textView.setCustomSelectionActionModeCallback(actionCallback);
    }


    /**
     * 是否显示软键盘
     *
     * @param view      view
     * @param showFlags 是否显示
     */
    @BindingAdapter("showKeyboard")
    public static void setShowKeyboard(View view, boolean showFlags) {
        Logger.debugLog(logTag, "setShowKeyboard: " + showFlags);
        // true shows the keyboard for this view, false hides it for this view.
        if (showFlags) {
            UiUtils.showKeyboard(view);
        } else {
            UiUtils.hideKeyboardForView(view);
        }
    }


    /**
     * 设置状态栏文本黑色
     *
     * @param view         view
     * @param blackFontCol blackFontCol
     */
    @BindingAdapter("statusBarFontColor")
    public static void setStatusBarFontColor(View view, boolean blackFontCol) {
        // Works only when the view's context is the Activity itself; a context wrapped around an
        // activity is not an Activity instance, so the call returns.
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        // true asks StatusBarUtil for black status bar text, false for the other text color.
        StatusBarUtil.setStatusBarTextBlack(activity, blackFontCol);
    }

    /**
     * Shows the view when visible is true, and removes it from the layout otherwise.
     *
     * @param view    view
     * @param visible whether the view shows
     */
    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * setStatusBarVisible
     *
     * @param view       view
     * @param showStatus showStatus
     */
    @BindingAdapter("statusBarVisible")
    public static void setStatusBarVisible(View view, boolean showStatus) {
        // The same GONE-or-VISIBLE mapping as setVisible, bound under its own attribute.
        view.setVisibility(showStatus ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新show or hide
     *
     * @param view       view
     * @param showStatus showStatus
     */
    @BindingAdapter("setStatusBarVisibleWithChannelBarFixed")
    public static void setChannelBarStatusVisible(View view, boolean showStatus) {
        // The same GONE-or-VISIBLE mapping, bound under the channel-bar attribute.
        view.setVisibility(showStatus ? View.VISIBLE : View.GONE);
    }

    /**
     * setSearchViewVisibility
     *
     * @param view                view
     * @param visibleFlag         visibilityFlag
     * @param isPadFacade         isPadFacade
     * @param showOutSideHotWords showOutSideHotWords
     * @param showSearchHistory   showSearchHistory
     * @param showSuggestion      showSuggestion
     * @param currentUrlEmpty     currentUrlEmpty
     * @param supperFontScale     supperFontScale
     * @param showRankingAd       showRankingAd
     * @param newSearchPage       newSearchPage
     * @param showSearchCopyBar   showSearchCopyBar
     */
    @BindingAdapter({"searchVisible", "isPad", "isOutSideHotWordsVisible", "isSearchHistoryVisible"
        , "isSuggestionVisible", "isCurrentUrlEmpty", "isSupperFontScale", "isRankingVisible"
        , "isNewSearchPage", "isShowSearchCopyBar"})
    public static void setSearchViewVisibility(View view, Boolean visibleFlag, Boolean isPadFacade
        , Boolean showOutSideHotWords, Boolean showSearchHistory
        , Boolean showSuggestion, Boolean currentUrlEmpty, Boolean supperFontScale
        , Boolean showRankingAd, Boolean newSearchPage, Boolean showSearchCopyBar) {
        // A false search-visible flag hides the view before any other check.
        if (!SafeUnbox.unbox(visibleFlag)) {
            view.setVisibility(View.GONE);
            return;
        }

        // Only the pad facade uses this view; every other form factor hides it.
        if (!SafeUnbox.unbox(isPadFacade)) {
            view.setVisibility(View.GONE);
            return;
        }

        // An empty current URL shows the view for search-page content (see shouldShowSearchBox);
        // otherwise it shows only for suggestions while super font scale is off. Example: a
        // non-empty URL with suggestions on and super font off is VISIBLE.
        boolean shouldShow = SafeUnbox.unbox(currentUrlEmpty)
            ? shouldShowSearchBox(showSearchHistory, newSearchPage,
                    showOutSideHotWords, supperFontScale, showRankingAd, showSearchCopyBar) :
                isSuggestionShown(supperFontScale, showSuggestion);
        view.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * BindingAdapter will redo-layout when value changed, force set text to redo layout
     *
     * @param textView textView
     * @param text     text
     */
    @BindingAdapter("reLayoutText")
    public static void setReLayoutText(TextView textView, String text) {
        // Setting the text alone may not give a new layout when the bounds stay the same size.
        textView.setText(text);
        // The extra requestLayout forces a new pass on each binding update.
        textView.requestLayout();
    }

    /**
     * 根据字体大小设置缩放比例
     *
     * @param view          view
     * @param fontScale     fontScale
     * @param maxFontScale maxFontScale
     */
    @BindingAdapter({"fontScale", "maxFontSizeScale"})
    public static void setFontScaleSize(TextView view, float fontScale, float maxFontScale) {
        // When the current scale is within the allowed maximum the text size is kept.
        if (maxFontScale >= fontScale) {
            return;
        }
        // Undoes the current scale and applies the maximum instead. Example: 32px text at scale
        // 2.0 with a max of 1.5 gives 32 / 2 * 1.5 = 24px.
        float fontSize = view.getTextSize() / fontScale * maxFontScale;
        // PX unit because getTextSize already returns pixels; using SP here would scale the value
        // again.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * setColorInt
     *
     * @param view  view
     * @param color color
     */
    @BindingAdapter("android:textColor")
    public static void setTextColorInt(TextView view, @ColorInt int color) {
        // Takes a color int, not a resource id.
        view.setTextColor(color);
    }

    /**
     * Rewires the head image and search view bottom constraints according to whether a visible big
     * image is on screen; only ConstraintLayout params are changed.
     */
    private static void setTopViewConstraint(@Nullable ImageView headImageView,
                                             @Nullable View searchView) {
        if (headImageView == null) {
            return;
        }
        ViewGroup.LayoutParams headImgLayoutParams = headImageView.getLayoutParams();
        Logger.debugLog(logTag, "setTopViewConstraint, headImgLayoutParams:"
            + headImgLayoutParams);
        if (headImgLayoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) headImgLayoutParams;
            // 大图且大图有内容
            if (ViewUtils.isViewVisible(headImageView) && HeadImageManager.getConfigProvider()
                .isBigImageResource()) {
                // -1 is UNSET: the head image's bottom is freed so its own height decides how far
                // down it reaches.
                params.bottomToBottom = -1;
            } else {
                // Otherwise the image's bottom is tied to the search view so it never reaches past
                // it.
                params.bottomToBottom = R.id.homepage_search_view;
            }
        }

        // Params are reassigned so the constraint change is laid out.
        headImageView.setLayoutParams(headImgLayoutParams);
        // With no search view only the head image is rewired.
        if (searchView == null) {
            return;
        }
        ViewGroup.LayoutParams searchLayoutParams = searchView.getLayoutParams();
        Logger.debugLog(logTag, "setTopViewConstraint, headImgLayoutParams:"
            + searchLayoutParams);
        // A visible big image ties the search view's bottom to homepage_search_bg; otherwise to
        // the parent's bottom.
        if (searchLayoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) searchLayoutParams;
            // 大图且有内容才需要关联控制
            if (ViewUtils.isViewVisible(headImageView) && HeadImageManager.getConfigProvider()
                .isBigImageResource()) {
                // 与页顶蒙层关联
                params.bottomToBottom = R.id.homepage_search_bg;
            } else {
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            }
        }
    }

    /**
     * 调整导航栏与低边的距离，拉进导航栏与低高图距离
     *
     * @param searchView   searchView
     * @param statusBarBottomSpaceView statusBarBottomSpace
     * @param imageHeight  imageHeight
     */
    private static void adjustSearchViewLocation(@Nullable View searchView, View statusBarBottomSpaceView, int imageHeight) {
        // Uses measured heights, so a view that has not been measured gives 0 and the method
        // returns without changing margins.
        int searchHeight = ViewUtils.getMeasuredHeight(searchView);
        Logger.infoLog(logTag, "adjustSearchViewLocation,searchHeight:" + searchHeight
            + ", headImgHeight:" + imageHeight
            + ",statusBarHPx:" + StatusBarUtil.getStatusBarSize()
            + ", statusBarSpace:" + statusBarBottomSpaceView);
        if (searchHeight == 0) {
            return;
        }

        // 计算导航栏距离页底height,
        int searchBottomSpace = searchHeight - ViewUtils.getMeasuredHeight(statusBarBottomSpaceView);
        if (searchBottomSpace < 0) {
            return;
        }
        // 小图恢复默认
        if (!HeadImageManager.getConfigProvider().isBigImageResource()) {
            resetBottomMargin(searchView);
            return;
        }

        if (imageHeight <= 0) {
            resetBottomMargin(searchView);
            return;
        }
        // 计算头图可见区域 大于头图*0.4
        int oversizeOfAreaHeight = Math.round(0.4f * imageHeight) - searchBottomSpace;
        // dp conversion uses the current activity; a 0 result drops the cap.
        int dp2px = ViewUtils.dp2px(BrowserActivityManager.getInstance().getCurrentActivity(), 8f);
        int actualOversizeOfAreaHeight = dp2px != 0
            ? Math.min(oversizeOfAreaHeight, dp2px) : oversizeOfAreaHeight;
        setViewBottomMargin(searchView, actualOversizeOfAreaHeight);
    }
    
    /**
     * 扩大点击响应区域
     *
     * @param view     view
     * @param vertical vertical
     * @param horizon  horizon
     */
    @BindingAdapter({"hotspotExpandVertical", "hotspotExpandHorizon"})
    public static void setTouchDelegateExpand(@NonNull View view, final int vertical,
                                              final int horizon) {
        // A view with no parent has nowhere to install the delegate, so the adapter returns after
        // a warning.
        final View viewParent = (View) view.getParent();
        if (viewParent == null) {
            Logger.warnLog(logTag, "setTouchDelegate : viewParent is null!");
            return;
        }

        // Posted so the hit rect is read after the parent has laid the view out; reading it during
        // binding can give an empty rectangle.
        viewParent.post(new Runnable() {
            @Override
            public void run() {
                final Rect bound = new Rect();
                view.getHitRect(bound);
                // The dp amounts are added on both sides. Example: vertical 8 at density 2 widens
                // the area by 16px above and 16px below.
                int verticalValue = DensityUtil.dpToPx(vertical);
                bound.top = bound.top - verticalValue;
                bound.bottom = bound.bottom + verticalValue;

                int horizonValue = DensityUtil.dpToPx(horizon);
                bound.left = bound.left - horizonValue;
                bound.right = bound.right + horizonValue;

                // A parent holds only one TouchDelegate, so a later expanded child on the same
                // parent replaces this one.
                if (View.class.isInstance(viewParent)) {
                    viewParent.setTouchDelegate(new TouchDelegate(bound, view));
                }
            }
        });
    }

    /**
     * backToTop
     *
     * @param view      view
     * @param backTopFlag backTopFlag
     */
    @BindingAdapter("backToTop")
    public static void setBackToTop(RecyclerScrollView view, boolean backTopFlag) {
        // Calls scrollToTopOnLayout on the scroll view; the flag value is only written to the log.
        Logger.infoLog(logTag, "backToTop is " + backTopFlag);
        view.scrollToTopOnLayout();
    }

    /**
     * 扩大View点击范围，并添加点击事件已经设置防止快速点击
     *
     * @param view        view
     * @param vertical    纵向扩展值
     * @param horizon     横向扩展值
     * @param clickFlag   点击间隔时间
     * @param clickScape  clickNoRepeatScape
     * @param clickListener clickListener
     */
    @BindingAdapter({"hotspotExpandVertical", "hotspotExpandHorizon", "android:onClick"
        , "clickNoRepeatScape", "clickInterval"})
    public static void setTouchDelegateAndClick(View view, int vertical, int horizon
        , View.OnClickListener clickListener, int clickScape, long clickFlag) {
        // Guards against a null view; neither the hit area nor the listener is set.
        if (view == null) {
            Logger.warnLog(logTag, "setTouchDelegateAndClick : view is null!");
            return;
        }
        // The hit area grows after layout through setTouchDelegateExpand; the click listener is
        // set right away with the no-repeat scope and interval handled by CommonBindingAdapters.
        setTouchDelegateExpand(view, vertical, horizon);
        CommonBindingAdapters.setOnClickListener(view, clickListener, clickScape, clickFlag);
    }
    
    /**
     * Height that keeps the drawable's aspect ratio when stretched to the window width; 0 without
     * a drawable or without a big-image resource. Example: a 1080px window and a 750x500 drawable
     * give round(1080 * 500 / 750) = 720.
     */
    private static int calculateImageHeight(@Nullable Drawable drawable) {
        if (drawable == null) {
            return 0;
        }
        if (!HeadImageManager.getConfigProvider().isBigImageResource()) {
            return 0;
        }
        
        int windowWidthPx = ViewUtils.getAppWindowWidthPx(
            BrowserActivityManager.getInstance().getCurrentActivity());
        return Math.round(1.0f * windowWidthPx * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }

    private static void setBackgroundDrawableRes(Context context, View target, int backgroundResId) {
        // Only positive ids are applied, so 0 from an unset attribute leaves the background as it
        // is.
        if (backgroundResId > 0) {
            target.setBackground(ResUtils.getDrawable(context, backgroundResId));
        }
    }

    private static boolean shouldUseNightStyle(boolean incognito, boolean nightMode,
                                               boolean isPadFacade, boolean systemDarkMode,
                                               boolean isFoldScreenExpand, boolean screenHeightTooSmall) {
        // Any single flag is enough to choose the plain themed background over the head image
        // layout.
        return incognito || nightMode || isPadFacade || systemDarkMode || isFoldScreenExpand || screenHeightTooSmall;
    }


    private static boolean shouldUseDefaultBackground(boolean styleCustomized,
                                                      boolean systemDarkMode,
                                                      boolean incognito, boolean nightMode, boolean isPadFacade) {

        // True unless the style is customized and every other flag is false.
        return !styleCustomized || incognito || nightMode || isPadFacade || systemDarkMode;
    }

    /**
     * 判断是否处于多窗自由浮窗状态
     *
     * @return true or false
     */
    public static boolean isInMultiWindowFreeform() {
        // Reads the previous activity, not the current one; without it the answer is false.
        Activity currentActivity = BrowserActivityManager.getInstance().getPreviousActivity();
        if (currentActivity == null) {
            Logger.warnLog(logTag, "inMultiWindowFreeform: is null!");
            return false;
        }
        return MultiWindowUtils.isInMultiWindowFreeform(currentActivity);
    }

    private static void setViewClickHandler(@NonNull View view, @Nullable String targetUrl) {
        Logger.infoLog(logTag, "setViewClickHandler");
        // Click handling is installed only for a big-image resource with redirect allowed;
        // otherwise any earlier click listener stays as it was.
        if (!HeadImageManager.getConfigProvider().isBigImageResource()) {
            Logger.warnLog(logTag, "setViewClickHandler not big image resource");
            return;
        }


        if (!HeadImageManager.getConfigProvider().isCanRedirect()) {
            Logger.warnLog(logTag, "setViewClickHandler Redirect not support");
            return;
        }

        view.setOnClickListener(v -> {
            Logger.infoLog(logTag, "setViewClickHandler click");
            // The click is reported before the intent is resolved, so it is counted even when
            // nothing can be launched.
            EventReporter.getInstance().reportEvent(697, new RedirectReport.UrlReportData(targetUrl));
            // A null intent means the URL could not be turned into a launchable intent, so the
            // click ends after the report.
            Intent intent = PackageUtils.getValidIntentBySchemaUrl(AppContextHolder.getAppContext(),
                targetUrl, 0);

            if (intent == null) {
                Logger.warnLog(logTag, "setViewClickHandler click, intent null.");
                return;
            }

            if (v == null) {
                Logger.warnLog(logTag, "setViewClickHandler click, click view is null");
                return;
            }

            // Extra marks the launch as coming from a head image click.
            intent.putExtra("fromHeadImageClick", true);
            int flags = 0;
            // Browser-internal URLs are pinned to this app's package and reuse the top activity;
            // other URLs start in a new task that clears the old one.
            if (UrlUtils.isInternalBrowserUrl(targetUrl)) {
                intent.setPackage(ServiceManager.getInstance().get(CoreService.class)
                    .getApplicationContext().getPackageName());
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
            } else {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            }

            intent.addFlags(flags);
            // Launched from the clicked view's context through safeStartActivity.
            IntentUtils.safeStartActivity(v.getContext(), intent);
        });
    }

    private static boolean isSuggestionShown(Boolean supperFontScale, Boolean suggestionVisible) {
        // Suggestions show only when their flag is on and super font scale is off.
        return !SafeUnbox.unbox(supperFontScale) && SafeUnbox.unbox(suggestionVisible);
    }

    private static void setViewHeight(@Nullable View view, int height) {
        if (view == null) {
            return;
        }
        // Views without layout params are left alone.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            Logger.debugLog(logTag, "setViewLayoutParams , layoutParams.height:" + layoutParams.height);
            // setLayoutParams runs only when the height actually changes, which avoids a needless
            // layout pass on repeat bindings.
            if (layoutParams.height != height) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    private static boolean shouldShowSearchBox(Boolean isSearchHistoryVisible, Boolean newSearchPage
        , Boolean showOutSideHotWords, Boolean supperFontScale, Boolean showRankingAd, Boolean showSearchCopyBarUrl) {
        // && binds tighter than ||, so this reads: history, or (old page and hot words and no
        // super font), or (new page and ranking), or the copy bar. Example: new page with ranking
        // off but the copy bar on gives true.
        return SafeUnbox.unbox(isSearchHistoryVisible)
            || !SafeUnbox.unbox(newSearchPage) && SafeUnbox.unbox(showOutSideHotWords)
            && !SafeUnbox.unbox(supperFontScale) || SafeUnbox.unbox(newSearchPage) && SafeUnbox.unbox(showRankingAd) || SafeUnbox.unbox(showSearchCopyBarUrl);
    }

    private static boolean isScreenHeightTooSmall(@Nullable Integer screenHeightDp) {
        // null or 0 counts as unknown and never as too small.
        if (screenHeightDp == null || screenHeightDp == 0) {
            return false;
        }
        // Example: 100dp is too small, 120dp is not.
        return screenHeightDp < 120;
    }
    
    /**
     * setViewNightModeLayout
     *
     * @param view                  控件
     * @param resId                 background
     * @param customLocationBarBgColor   自定义样式
     * @param incognito             incognito mode
     * @param nightMode             nightMode mode
     * @param isPadFacade           isPadFacade
     * @param isHeadImageEnable     isHeadImageEnable
     */
    @BindingAdapter(requireAll = false, value = {"android:background", "customLocationBarBgColor"
        , "styleCustomize", "systemDarkMode", "incognitoMode", "nightMode",  "padFacade"
        , "headImageView", "headImageMask", "homepageSearchView", "headImageEnable", "isForceUpdateColorStyle"
        , "isLargeFoldScreenExpand", "screenWidthDp", "screenHeightDp", "statusBarSpace"})
    public static void setViewNightModeLayout(@NonNull View view, @DrawableRes int resId
        , @ColorInt int customLocationBarBgColor
        , Boolean isStyleCustomized, Boolean systemDarkMode, Boolean incognito, Boolean nightMode
        , Boolean isPadFacade, SupportCropImageView headImageView, View maskView, View searchView
        , Boolean isHeadImageEnable, Boolean isForceUpdateColorStyle, Boolean isLargeFoldScreenExpand
        , @Nullable Integer screenWidthDp, @Nullable Integer screenHeightDp, View statusBarSpace) {

        // Each Boolean is unboxed once; the raw objects are still used for logging and for the
        // night-mode calls.
        boolean customize = SafeUnbox.unbox(isStyleCustomized);
        boolean darkStyle = SafeUnbox.unbox(systemDarkMode);
        boolean isIncognito = SafeUnbox.unbox(incognito);
        boolean isNightMode = SafeUnbox.unbox(nightMode);
        boolean isPad = SafeUnbox.unbox(isPadFacade);
        boolean showHeadImage = SafeUnbox.unbox(isHeadImageEnable);
        boolean showForceStyle = SafeUnbox.unbox(isForceUpdateColorStyle);
        boolean isFoldScreenExpand = SafeUnbox.unbox(isLargeFoldScreenExpand);
        // A screen below 120dp tall pushes the layout into night style like the other flags.
        boolean screenHeightTooSmall = isScreenHeightTooSmall(screenHeightDp);
        boolean shouldUseNightStyle = shouldUseNightStyle(isIncognito, isNightMode, isPad, darkStyle
            , isFoldScreenExpand, screenHeightTooSmall);

        Logger.infoLog(logTag, "setViewNightMode, styleCustomize:" + isStyleCustomized
            + ", systemDarkMode:" + systemDarkMode
            + ", incognitoMode:" + incognito
            + ", nightMode:" + nightMode
            + ",isForceUpdateColorStyle:" + isForceUpdateColorStyle
            + ", headEnable:" + isHeadImageEnable
            + ", isLargeFoldScreen:" + isFoldScreenExpand
            + "screenWidthDp:" + screenWidthDp
            + ",screenHeightDp:" + screenHeightDp);

        // Night style hides the head image and mask (GONE) and draws the themed resource as the
        // background.
        if (shouldUseNightStyle) {
            ViewUtils.setViewVisibility(headImageView, View.GONE);
            ViewUtils.setViewVisibility(maskView, View.GONE);
            NightModeBindingAdapters.setViewNightMode(view, 0, 0, 0, 0,
                resId, 0, 0, 0, 0, 0, nightMode, incognito);
        } else if (!showHeadImage || headImageView == null || showForceStyle) {
            // 个性化处理
            if (customize) {
                // 头图不展示且开启头图，蒙层继续占位
                if (showHeadImage) {
                    // The head image is enabled but not shown: INVISIBLE keeps its space, so the
                    // customized bar stays in place.
                    ViewUtils.setViewVisibility(headImageView, View.INVISIBLE);
                    ViewUtils.setViewVisibility(maskView, View.INVISIBLE);
                } else {
                    // The head image is disabled: GONE gives its space back to the layout.
                    ViewUtils.setViewVisibility(headImageView, View.GONE);
                    ViewUtils.setViewVisibility(maskView, View.GONE);
                }
                // A customized style paints the custom color directly, without any theme resource.
                view.setBackgroundColor(customLocationBarBgColor);
            } else {
                // Not customized: the image and mask go away and the themed resource is used.
                ViewUtils.setViewVisibility(headImageView, View.GONE);
                ViewUtils.setViewVisibility(maskView, View.GONE);
                NightModeBindingAdapters.setViewNightMode(view, 0, 0, 0, 0,
                    resId, 0, 0, 0, 0, 0, nightMode, incognito);
            }
        } else {
            // The head image path keeps the themed background and makes the image and mask
            // VISIBLE.
            NightModeBindingAdapters.setViewNightMode(view, 0, 0, 0, 0,
                resId, 0, 0, 0, 0, 0, nightMode, incognito);
            // default visible
            ViewUtils.setViewVisibility(headImageView, View.VISIBLE);
            ViewUtils.setViewVisibility(maskView, View.VISIBLE);
        }

        // Runs after the visibility is settled, since setTopViewConstraint reads the head image's
        // visibility.
        setTopViewConstraint(headImageView, searchView);
        // 调整导航栏与低边的距离，拉近导航栏与低高图距离
        if (ViewUtils.isViewVisible(headImageView)) {
            // Uses the static height last stored by setHeadImageLayout or applyHeadImage; a hidden
            // image resets the margin instead.
            adjustSearchViewLocation(searchView, statusBarSpace, SupportCropImageView.getHeadImgHeight());
        } else {
            resetBottomMargin(searchView);
        }
    }
    /**
     * 设置View背景颜色
     *
     * @param view                  控件
     * @param backgroundOriginal    原生背景
     * @param textColorOriginal     原生字体颜色
     * @param webThemeColor         网页主题色
     * @param nightMode             是否为夜间模式
     * @param incognito             是否为无痕模式
     * @param isThemeColor          是否存在网页主题
     */
    @BindingAdapter(requireAll = false, value = {"backgroundOriginal", "textColorOriginal"
        , "webThemeColor", "backgroundTheme", "nightMode", "incognitoMode", "hasThemeColor"})
    public static void setBackgroundThemeColor(View view, int backgroundOriginal
        , @ColorRes int textColorOriginal,
                                               int webThemeColor, int backgroundTheme
        , Boolean nightMode, Boolean incognito, Boolean isThemeColor) {
        // Without a page theme color, the original text color and background go through night-mode
        // resources.
        if (!SafeUnbox.unbox(isThemeColor)) {
            NightModeBindingAdapters.setViewNightMode(view, textColorOriginal, 0, 0, 0,
                    backgroundOriginal, 0, 0, 0, 0, 0, nightMode, incognito);
            return;
        }
        // TextViews only get a color that contrasts with the page theme; other views get the
        // backgroundTheme drawable or, if it is 0, the raw theme color.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ColorUtil.getContrastingTextColor(webThemeColor));
        } else {
            if (backgroundTheme != 0) {
                view.setBackground(view.getContext().getDrawable(backgroundTheme));
            } else {
                view.setBackgroundColor(webThemeColor);
            }
        }
    }

    /**
     * 设置场景动画
     *
     * @param contentView           容器
     * @param detailContainer       详情容器
     * @param animTypeFlag          动画类型
     * @param detailPageAnimListener 动画监听
     */
    @BindingAdapter({"container", "scene", "anim"})
    public static void startSceneAnimation(@NonNull View contentView,
                                           NewsFeedDetailContainer detailContainer,
                                           Pair<Boolean, Boolean> animTypeFlag,
                                           DetailPageAnimListener detailPageAnimListener) {

        // Either argument missing means there is nothing to animate.
        if (detailContainer == null || animTypeFlag == null) {
            return;
        }

        // first marks forward (opening) versus back; second picks the scene animation over the
        // swipe.
        boolean isForward = animTypeFlag.first;
        NewsFeedDetailView detailView = detailContainer.getNewsFeedDetailView();
        // Without a detail view the listener still gets start and end with a null animator, so the
        // caller's state moves on as if an animation ran.
        if (detailView == null) {
            if (detailPageAnimListener != null) {
                detailPageAnimListener.onAnimationStart(null, isForward);
                detailPageAnimListener.onAnimationEnd(null, isForward);
            }
            return;
        }

        // Forward shows the detail view when the animation starts; back hides it (INVISIBLE) only
        // after it ends, so it stays on screen while it leaves.
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Logger.infoLog(logTag, "startScene animation end, isForward:" + isForward);
                if (!isForward) {
                    detailView.setVisibility(View.INVISIBLE);
                }
                detailPageAnimListener.onAnimationEnd(animation, isForward);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isForward) {
                    detailView.setVisibility(View.VISIBLE);
                }
                detailPageAnimListener.onAnimationStart(animation, isForward);
            }
        };

        // Leftover translations are reset before animating so each animation starts from rest.
        if (detailView.getTranslationX() != 0) {
            Logger.errorLog(logTag, "newsFeedDetailView translationX error!");
            detailView.setTranslationX(0);
        }
        if (detailContainer.getTranslationX() != 0) {
            Logger.errorLog(logTag, "newsFeedDetailContainer translationX error!");
            detailContainer.setTranslationX(0);
        }

        // The scene animation runs on the detail view alone, and going back also resets the
        // content view's translation.
        if (animTypeFlag.second) {
            detailView.showScene(animatorListenerAdapter);
            if (!isForward) {
                contentView.setTranslationX(0);
            }
        } else {
            // The swipe moves the content view together with the detail view in the given
            // direction.
            detailView.swipeScene(contentView, isForward, animatorListenerAdapter);

        }
    }

    /**
     * 头图高度设置
     *
     * @param headImageView           头图
     * @param headImgMask         遮罩区域
     * @param searchView         状态栏和搜索区域
     * @param headEnable    头图开关是否开启
     * @param isFoldExpand  是否为大折窗口
     * @param fontScale     是否为超大字体
     * @param isLandscape   是否横屏
     * @param screenWidthDp   窗口宽度
     * @param statusBarSpace   状态栏占位视图
     */
    @BindingAdapter(requireAll = false, value = {"headImageMask"
            ,  "homepageSearchView", "headImageEnable", "isFoldScreenExpand"
        , "isSupperFontScale", "isLandscape", "screenWidthDp", "statusBarSpace"})
    public static void setHeadImageLayout(@Nullable SupportCropImageView headImageView, View headImgMask
        , View searchView, boolean headEnable, boolean isFoldExpand, boolean fontScale, boolean isLandscape, int screenWidthDp, View statusBarSpace) {
        // No head image view: the search view margin goes back to default.
        if (headImageView == null) {
            Logger.errorLog(logTag, "submit loadImage imageView is null");
            // 设置搜索视图到页底的距离
            resetBottomMargin(searchView);
            return;
        }
        // Disabled head image: same reset as a missing view.
        if (!headEnable) {
            Logger.errorLog(logTag, "submit loadImage headImageEnable is disable");
            // 设置搜索视图到页底的距离
            resetBottomMargin(searchView);
            return;
        }

        // 小图默认高为0
        if (!HeadImageManager.getConfigProvider().isBigImageResource()) {
            // Small image: the static height and both views collapse to 0, but the flow goes on so
            // the image is still loaded.
            SupportCropImageView.setHeadImgHeight(0);
            setViewHeight(headImageView, 0);
            setViewHeight(headImgMask, 0);
        }
        Logger.infoLog(logTag, "submit loadImage isFoldScreenExpand = "
                + isFoldExpand + ",bigImage:" + HeadImageManager.getConfigProvider().isBigImageResource() + ", isSupperFontScale:" + fontScale);

        // The image data comes from the head image cache; without it the margin is reset.
        ScreenImageInfo imageDrawableInfo = HeadImageCacheManager.getInstance().getHeadImageData();
        if (imageDrawableInfo == null) {
            Logger.infoLog(logTag, "submit loadImage imageInfo is empty");
            resetBottomMargin(searchView);
            return;
        }
        String url = imageDrawableInfo.getImageFilePath();
        boolean isGif = imageDrawableInfo.isGif();
        Drawable imageDrawable = imageDrawableInfo.getImageDrawable();

        // An empty file path means nothing to show or decode.
        if (TextUtils.isEmpty(url)) {
            Logger.infoLog(logTag, "submit loadImage url is empty");
            // 设置搜索视图到页底的距离
            resetBottomMargin(searchView);
            return;
        }
        Logger.infoLog(logTag, "submit loadImage isGif:" + isGif + ", imageDrawable:" + imageDrawable);

        // A cached drawable is applied right away; otherwise the file is decoded on the disk IO
        // executor and applied later on the UI thread.
        if (imageDrawable != null) {
            int imageHeight = calculateImageHeight(imageDrawable);
            SupportCropImageView.setHeadImgHeight(imageHeight);
            applyHeadImageHeight(headImageView, headImgMask, imageHeight);
            // 调整导航栏与低边的距离，拉近导航栏与低高图距离
            adjustSearchViewLocation(headImageView, statusBarSpace, imageHeight);
            // GIFs go through ImageLoaderFacade with the drawable as placeholder and error; still
            // images are set directly.
            if (isGif) {
                ImageLoaderFacade.loadGifNoCache(headImageView, url, imageDrawable, imageDrawable);
            } else {
                headImageView.setImageDrawable(imageDrawable);
            }
        } else {
            // The views are captured by the task and changed only after it posts back.
            AppExecutors.getInstance().getDiskIo().submit(() -> loadHeadImageFromPath(url, headImageView, headImgMask, statusBarSpace, isGif));
        }

        // 大图且可见时上报展示
        if (headImageView.isShown() && HeadImageManager.getConfigProvider().isBigImageResource()) {
            // Reported only when the view and its ancestors are visible; on the async path this
            // happens before the image arrives.
            headImageView.reportHeadImageShow();
        }

        // 设置屏幕图点击操作
        setViewClickHandler(headImageView, HeadImageManager.getConfigProvider().getRedirectUrl());
    }

    private static void applyHeadImage(Drawable imageDrawable, @NonNull SupportCropImageView headImageView
        , @Nullable View headImgMaskView, View statusBarSpace, boolean gifFlag, String url) {
        // UI-thread counterpart of the cached-drawable branch. A null drawable gives a height of
        // 0, which collapses the views and resets the margin.
        int imageHeight = calculateImageHeight(imageDrawable);
        SupportCropImageView.setHeadImgHeight(imageHeight);
        applyHeadImageHeight(headImageView, headImgMaskView, imageHeight);
        // 调整导航栏与低边的距离，拉近导航栏与低高图距离
        adjustSearchViewLocation(headImageView, statusBarSpace, imageHeight);
        if (gifFlag) {
            ImageLoaderFacade.loadGifNoCache(headImageView, url, imageDrawable, imageDrawable);
        } else {
            headImageView.setImageDrawable(imageDrawable);
        }
    }

    private static void loadHeadImageFromPath(String filePath, @NonNull SupportCropImageView headImageView, @Nullable View headImgMaskView, View statusBarSpace, boolean gifFlag) {

        // Runs on the disk IO thread; decoding gives null when the file cannot be read as an
        // image.
        Drawable drawable = BitmapDrawable.createFromPath(filePath);

        Logger.debugLog(logTag, "submit loadImage, drawable:" + drawable);
        // View changes are posted back to the UI thread, as views must not be touched from the IO
        // thread.
        ThreadUtils.postOnUiThread(() -> applyHeadImage(drawable, headImageView, headImgMaskView, statusBarSpace, gifFlag, filePath));
    }

    private static void setBitmapBackground(Bitmap bitmap, Context context, ViewGroup viewGroup
        , @DrawableRes int defaultId, int radiusDp) {
        // A null bitmap falls back to the errorBg resource.
        if (bitmap == null) {
            setBackgroundDrawableRes(context, viewGroup, defaultId);
            return;
        }

        // Missing resources fall back to the same resource, since rounding needs them.
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.errorLog(logTag, "resources is null");
            setBackgroundDrawableRes(context, viewGroup, defaultId);
            return;
        }
        // Rounded background with the radius in dp.
        setRoundedBitmapBackground(viewGroup, resources, bitmap, radiusDp);
    }

    private static void onSwitchChanged(final CompoundButton view, final SettingItemListener listener, final String settingsHomeKey
        , CompoundButton buttonView, boolean isChecked) {
        // isShown is false when the view or an ancestor is hidden or detached, so checked changes
        // made then are not reported.
        if (!view.isShown()) {
            return;
        }

        // The listener gets the bound view and key; the checked value is not passed on.
        if (listener != null) {
            listener.onToggleSwitch(view, settingsHomeKey);
        }
    }

    private static void applyRoundedBitmapBackground(Context context, ViewGroup viewGroup
        , int defaultId, int radiusDp, Bitmap bitmap) {
        // Moves the view update onto the UI thread before the background is set.
        ThreadUtils.runOnUiThread(() -> setBitmapBackground(bitmap, context, viewGroup, defaultId, radiusDp));
    }

    /**
     * setImageBitmap copy
     *
     * @param imageView imageView
     * @param bitmap    bitmap
     */
    @BindingAdapter("imageBitmap")
    public static void setImageBitmapCopy(@NonNull ImageView imageView, Bitmap bitmap) {
        // Guards against a null view; nothing is changed.
        if (imageView == null) {
            Logger.errorLog(logTag, "imageBitmap input params is null!");
            return;
        }

        // A null bitmap clears the image.
        if (bitmap == null) {
            imageView.setImageBitmap(null);
            return;
        }

        // createBitmap gives an immutable bitmap, which can be the same object when the source is
        // already immutable.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap);
        imageView.setImageBitmap(newBitmap);
    }


    /**
     * loadImageWithSuperscript
     *
     * @param imageView     imageView
     * @param imageUrl      imageUrl
     * @param res           res
     * @param placeHolder   defaultResId
     * @param error         errorResId
     * @param roundCorners  roundCorners
     * @param superscriptIv superscriptIv
     * @param isImisView    isImisView
     * @param borderWidth   borderWidth
     */
    @BindingAdapter(requireAll = false, value = {"imageUrl", "resId", "defaultResId", "errorResId"
        , "roundCorners", "superscriptView", "isSuperscriptView", "borderWidth"})
    public static void loadImageWithSuperscript(@NonNull ImageView imageView, String imageUrl,
                                                @DrawableRes int res, @DrawableRes int placeHolder
                                                , @DrawableRes int error, int roundCorners
                                                , @Nullable View superscriptIv, boolean isImisView, int borderWidth) {
        // Guards against a null view; nothing is loaded.
        if (imageView == null) {
            Logger.errorLog(logTag, "loadImage by roundCorners, input params error!");
            return;
        }
        // isSuperscriptView loads with corners and border only, with no placeholder, error or
        // callback, and the superscript view is not touched.
        if (isImisView) {
            ImageLoaderFacade.loadUrlWithOptions(imageUrl, imageView,
                null, null, false, roundCorners, borderWidth,
                null);
            return;
        }
        ImageLoaderFacade.ImageLoadCallback callback = null;
        // The superscript shows only after a successful load; an empty URL hides it at once and
        // leaves the callback null.
        if (superscriptIv != null) {
            if (!StringUtils.isEmpty(imageUrl)) {
                callback = new ImageLoaderFacade.ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess() {
                        Logger.debugLog(logTag, "image load success, set superscript view visible.");
                        superscriptIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFail() {
                        Logger.warnLog(logTag, "image load fail, set superscript view invisible.");
                        superscriptIv.setVisibility(View.INVISIBLE);
                    }
                };
            } else {
                Logger.infoLog(logTag, "imageUrl is empty, set superscript view invisible.");
                superscriptIv.setVisibility(View.INVISIBLE);
            }
        }

        // The resource, placeholder and error ids go to the loader along with the corners.
        ImageLoaderFacade.loadImageWithFallback(imageUrl, res, placeHolder, error, imageView,
            roundCorners, callback);
    }

    /**
     * loadCircleImage
     *
     * @param imageView       imageView
     * @param iconURI         iconURI
     * @param superscriptView superscriptIv
     * @param imageUrl        imageUrl
     * @param placeHolder     placeHolder
     * @param error           error
     * @param radiusEnable    radiusEnable
     * @param radius          radius
     * @param borderWidth     borderWidth
     * @param drawSuperscript drawSuperscript
     */
    @BindingAdapter(requireAll = false, value = {"encodeIcon","superscriptView", "imageUrl", "placeHolder"
        , "error","circleCrop", "roundCorners", "borderWidth", "hasSuperscriptView"})
    public static void loadCircleImage(@NonNull ImageView imageView, String iconURI, View superscriptView
        , String imageUrl, Drawable placeHolder
        , Drawable error, boolean radiusEnable, int radius, int borderWidth, boolean drawSuperscript) {
        // The flag is only logged when debug logging is on.
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(logTag, "loadImage: circleCrop = " + radiusEnable);
        }
        // Guards against a null view; nothing is loaded.
        if (imageView == null) {
            Logger.errorLog(logTag, "loadImage by circleCrop, input params error!");
            return;
        }
        // The encoded icon is decoded before any URL is used.
        Bitmap bitmap = BitmapUtil.decodeBase64Bitmap(iconURI);
        ImageLoaderFacade.ImageLoadCallback callback = null;
        if (superscriptView != null) {
            // The superscript is hidden when there is no source at all (empty URL and no valid
            // icon) or drawing is turned off.
            if ((StringUtils.isEmpty(imageUrl) && BitmapUtil.isBitmapInvalid(bitmap)) || !drawSuperscript) {
                Logger.infoLog(logTag, "imageUrl is empty, set superscript view invisible.");
                superscriptView.setVisibility(View.INVISIBLE);
            } else {
                callback = new ImageLoaderFacade.ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess() {
                        Logger.debugLog(logTag, "image load success, set superscript view visible.");
                        superscriptView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFail() {
                        Logger.warnLog(logTag, "image load fail, set superscript view invisible.");
                        superscriptView.setVisibility(View.INVISIBLE);
                    }
                };
            }
        }

        // A valid encoded icon wins over the URL and is loaded with no placeholder; otherwise the
        // URL is loaded with the placeholder and error drawables.
        if (BitmapUtil.isBitmapInvalid(bitmap)) {
            ImageLoaderFacade.loadUrlWithOptions(imageUrl, imageView,
                placeHolder, error, radiusEnable, radius, borderWidth,
                callback);
        } else {
            ImageLoaderFacade.loadBitmap(bitmap, imageView, null, error, radiusEnable,
                radius, borderWidth, callback);
            Logger.infoLog(logTag, "loadImage by encodeIcon.");
        }
    }

    /**
     * loadImageBySha256
     *
     * @param imageView   imageView
     * @param imageUrl    imageUrl
     * @param imageSha256 imageSha256
     * @param forceUpdate forceUpdate
     */
    @BindingAdapter(requireAll = false, value = {"imageUrl", "imageSha256", "forceUpdate"})
    public static void loadImageBySha256(@NonNull ImageView imageView, String imageUrl,
                                         String imageSha256, Boolean forceUpdate) {
        // Guards against a null view; nothing is loaded.
        if (imageView == null) {
            Logger.errorLog(logTag, "loadImage by imageSha256, input params error!");
            return;
        }

        // A null forceUpdate is unboxed with true as its fallback before it is passed to
        // loadAdImage.
        ImageLoaderFacade.loadAdImage(imageUrl, imageSha256, imageView,
            SafeUnbox.unbox(forceUpdate, true));
    }
    
}
