package com.huawei.feedskit.common.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * utils to access View
 */
public class ViewUtils {
    /**
     * Smallest screen width in dp from which the screen counts as a large screen.
     */
    private static final int STANDARD_SMALLEST_SCREEN_WIDTH = 600;

    /**
     * 图片边距
     */
    public static final int PIC_INNER_MARGINS = 8;

    /**
     * 左右留白共32dp
     */
    public static final int LEFT_RIGHT_MARGINS = 32;

    /**
     * 屏幕间距的一半 16dp，有部分屏幕间距是以16dp为单位。
     */
    public static final int LEFT_MARGINS = 16;

    /**
     * 左右边距都为0dp
     */
    public static final int LEFT_RIGHT_ZERO = 0;

    /**
     * 视图高度
     */
    public static final String VIEW_HEIGHT = "view_height";

    /**
     * 视图宽度
     */
    public static final String VIEW_WIDTH = "view_width";

    /**
     * 屏幕宽度，单位为px
     */
    public static final String SCREEN_WIDTH_PX = "screen_width_px";

    /**
     * 屏幕高度，单位为px
     */
    public static final String SCREEN_HEIGHT_PX = "screen_height_px";

    /**
     * 屏幕宽度，单位为dp
     */
    public static final String SCREEN_WIDTH_DP = "screen_width_dp";

    /**
     * 屏幕高度，单位为dp
     */
    public static final String SCREEN_HEIGHT_DP = "screen_height_dp";

    /**
     * 窗口宽度，单位为px
     */
    public static final String APP_WINDOW_WIDTH = "app_window_width";

    /**
     * 窗口高度，单位为px
     */
    public static final String APP_WINDOW_HEIGHT = "app_window_height";

    /**
     * 屏幕密度
     */
    public static final String SCREEN_DENSITY = "screen_density";

    /**
     * 用此数组作为入参，传入View的getLocation系列函数，可以避免创建临时数组。
     */
    private static final int[] LOCATION = new int[2];

    private static final String TAG = "ViewUtils";

    /**
     * Add child view.
     *
     * @param viewGroup The ViewGroup
     * @param childView The view to be added
     */
    public static void addView(@Nullable ViewGroup viewGroup, @Nullable View childView) {
        if (viewGroup == null || childView == null) {
            return;
        }
        viewGroup.addView(childView);
    }

    /**
     * add view.
     *
     * @param viewGroup viewGroup.
     * @param view view
     */
    public static void addViewToParent(ViewGroup viewGroup, @Nullable View view) {
        // A view may have only one parent, so it is detached before being added. If it is already
        // in viewGroup it is left alone and keeps its index.
        if (view != null && view.getParent() != viewGroup && viewGroup != null) {
            removeViewFromParent(view);
            viewGroup.addView(view);
        }
    }

    /**
     * 根据高度计算图片的宽度。图片宽比高等于widthScale/heightScale。
     *
     * @param height 图片既定高度
     * @param widthScale 图片的宽比例
     * @param heightScale 图片的高比例
     * @return 图片宽度
     */
    public static int calImageWidthByHeight(int height, int widthScale, int heightScale) {
        int tempHeight = height;
        if (height < 0) {
            Logger.e(TAG, "height is invalid when cal width! height:" + height);
            tempHeight = 0;
        }
        int tempWidthScale = widthScale;
        // Unlike heightScale, a zero widthScale is accepted here.
        if (widthScale < 0) {
            Logger.e(TAG, "widthScale is invalid when cal width! widthScale:" + widthScale);
            tempWidthScale = 1;
        }
        int tempHeightScale = heightScale;
        if (heightScale < 1) {
            Logger.e(TAG, "heightScale is invalid when cal width! heightScale=" + heightScale);
            tempHeightScale = 1;
        }
        // The multiplication comes before the division, so the result is truncated only once.
        // Example: height 100 at 16:9 gives 1600 / 9 = 177, whereas dividing first would give 176.
        // A widthScale of 0 is kept and yields 0. heightScale is clamped to at least 1 so the
        // division cannot be by zero.
        return tempHeight * tempWidthScale / tempHeightScale;
    }

    /**
     * Make bitmap for view.
     *
     * <p>Explicitly rebuild the display list for all children in this view and of its children.
     * This method is called automatically when any {@link View#invalidate()} methods are called on
     * this view or any of its children. This method does nothing if
     * {@link View#mRecreateDisplayList} or the {@link View#FORCE_LAYOUT} flag is not set, or if this
     * view is not currently attached to a HardwareRenderer instance. The list will be
     * executed inside of {@link View#draw(Canvas)} by
     * {@link ViewGroup#dispatchDraw(Canvas)}.
     *
     * <p> invalidate 方法会手动调用重新生成显示列表。所有父类和该view抓屏前都会调用invalidate，这个动作会在draw之前调用，会造
     * 成不必要的TBO内存占用，应该避免。
     *
     * @param view the view to catch
     * @param canvas lit canvas by bitmap
     * @see View#draw
     */
    public static void captureBitmap(View view, Canvas canvas) {
        // 保证一次有效的draw全部进入displayList,不需要保存获取bitmap的状态
        recursiveInvalidate(view);
        // recursiveInvalidate runs first so this single draw records every visible view into the
        // canvas.
        view.draw(canvas);
    }

    /**
     * Clear animation.
     *
     * @param view view.
     */
    public static void clearAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    /**
     * dp转换为px方法
     *
     * @param context context
     * @param dp dp value
     * @return px value
     */
    public static int dp2px(@Nullable Context context, float dp) {
        if (context == null) {
            return 0;
        }
        // Adding 0.5 before the cast rounds non-negative results to the nearest pixel. Example:
        // 15dp at density 2.75 is 41.25, which becomes 41. 16dp at density 2 is exactly 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Find ViewById method.
     *
     * @param view view
     * @param id id
     * @param clazz clazz T
     * @param <T> T
     * @return T
     */
    @Nullable
    public static <T> T findViewById(@Nullable View view, int id, Class<T> clazz) {
        if (view == null) {
            return null;
        }
        View resultView = view.findViewById(id);
        if (clazz.isInstance(resultView)) {
            // isInstance is false for null, so a missing view and a view of the wrong type both
            // yield null. This also makes the unchecked cast hold.
            return (T) resultView;
        }
        return null;
    }

    /**
     * Find valid parent's ViewById.
     *
     * @param window window
     * @param id id
     * @param clazz clazz T
     * @param <T> T
     * @return T
     */
    @Nullable
    public static <T> T findViewById(Window window, int id, Class<T> clazz) {
        if (window != null && window.getDecorView() != null) {
            return findViewById(window.getDecorView(), id, clazz);
        }
        return null;
    }

    /**
     * Find ParentView Method.
     *
     * @param view view
     * @param clazz clazz T
     * @param <T> T
     * @return T
     */
    @Nullable
    public static <T> T getParentView(View view, Class<T> clazz) {
        // The direct parent must itself be a View. Otherwise the search ends at once, even if that
        // parent matches clazz.
        if (!(view.getParent() instanceof View)) {
            Logger.d(TAG, "not instanceof view and exit");
            return null;
        }
        // ViewParent.getParent绑定为View，返回View是安全的
        // Lint检测memory leak的时候，对getParent的返回值是忽略的
        ViewParent viewParent = view.getParent();
        while (viewParent != null) {
            if (clazz.isInstance(viewParent)) {
                return (T) viewParent;
            }
            // A match is returned before its own parent is checked. An ancestor whose parent is
            // not a View ends the search, so the hierarchy root is never tested against clazz.
            if (!(viewParent.getParent() instanceof View)) {
                // ViewParent.getParent绑定为View，返回View是安全的，Lint检测memory leak的时候，对getParent的返回值是忽略的
                Logger.d(TAG, "not instanceof view");
                return null;
            }
            viewParent = viewParent.getParent();
        }
        return null;
    }

    /**
     * Remove the area the view covers in its window from the region.
     *
     * @param view view
     * @param region region
     */
    public static void gatherTransparentRegionsForOpaqueView(View view, Region region) {
        view.getLocationInWindow(LOCATION);
        // LOCATION is a single shared buffer. Its two values are only valid until the next call
        // that writes into it, so both are read here straight away. With the view at window
        // position (10, 20) and size 100x50, the rectangle (10, 20)-(110, 70) is cut out of the
        // region.
        region.op(LOCATION[0], LOCATION[1], LOCATION[0] + view.getRight() - view.getLeft(),
            LOCATION[1] + view.getBottom() - view.getTop(), Region.Op.DIFFERENCE);
    }

    /**
     * 获取应用窗口的宽度和高度，单位为px，由Configuration中的screenWidthDp和screenHeightDp换算得到。
     *
     * @param context context
     * @return Map
     */
    public static Map<String, Integer> getAppWindowSizeMap(@Nullable Context context) {
        Integer width = 0;
        Integer height = 0;
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(APP_WINDOW_WIDTH, width);
        map.put(APP_WINDOW_HEIGHT, height);
        if (context == null) {
            Logger.e(TAG, "context is null");
            return map;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.e(TAG, "resources is null");
            return map;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            Logger.e(TAG, "configuration is null");
            return map;
        }
        int widthDp = configuration.screenWidthDp;
        int heightDp = configuration.screenHeightDp;

        // The window size in dp comes from the configuration and is then converted to px. Example:
        // 360dp at density 3 gives 1080px. The map always holds both keys, with 0 when the
        // context, resources or configuration is missing.
        int widthPx = ViewUtils.dp2px(context, widthDp);
        int heightPx = ViewUtils.dp2px(context, heightDp);
        map.put(APP_WINDOW_WIDTH, widthPx);
        map.put(APP_WINDOW_HEIGHT, heightPx);
        return map;
    }

    /**
     * 获取屏幕或窗口宽度dp
     *
     * @param context context
     * @return result
     */
    public static int getAppWindowWidthDp(@Nullable Context context) {
        Map<String, Integer> sizeMap = getAppWindowSizeMap(context);
        Integer widthPx = sizeMap.get(APP_WINDOW_WIDTH);
        if (widthPx == null) {
            Logger.e(TAG, "width is null");
            return 0;
        }
        // The width makes a dp to px to dp round trip, so it passes through two roundings rather
        // than reading screenWidthDp directly.
        return ViewUtils.px2dp(context, widthPx);
    }

    /**
     * 获取屏幕或窗口宽度px
     *
     * @param context context
     * @return result
     */
    public static int getAppWindowWidthPx(@Nullable Context context) {
        Map<String, Integer> sizeMap = getAppWindowSizeMap(context);
        Integer width = sizeMap.get(APP_WINDOW_WIDTH);
        if (width == null) {
            Logger.e(TAG, "width is null");
            return 0;
        }
        return width;
    }

    /**
     * Get DecorView method.
     *
     * @param activity activity
     * @return View
     */
    public static Optional<ViewGroup> getDecorView(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return Optional.empty();
        }
        View decorView = window.getDecorView();
        if (!(decorView instanceof ViewGroup)) {
            return Optional.empty();
        }
        return Optional.of((ViewGroup) decorView);
    }

    /**
     * Get DecoratedEnd method.
     *
     * @param childView childView
     * @param helper helper
     * @return result
     */
    public static int getDecoratedEnd(@NonNull View childView, @NonNull OrientationHelper helper) {
        // Any failure, whatever its kind, is returned as 0, which is indistinguishable from a real
        // edge at 0.
        int result = 0;
        try {
            result = helper.getDecoratedEnd(childView);
        } catch (ClassCastException e) {
            Logger.w(TAG, "getDecoratedEnd ClassCastException");
        } catch (Exception e) {
            Logger.e(TAG, "getDecoratedEnd Exception");
        }
        return result;
    }

    /**
     * Get DecoratedMeasurement method.
     *
     * @param childView childView
     * @param helper helper
     * @return result
     */
    public static int getDecoratedMeasurement(@NonNull View childView, @NonNull OrientationHelper helper) {
        int result = 0;
        try {
            result = helper.getDecoratedMeasurement(childView);
        } catch (ClassCastException e) {
            Logger.w(TAG, "getDecoratedMeasurement ClassCastException");
        } catch (Exception e) {
            Logger.e(TAG, "getDecoratedMeasurement Exception");
        }
        return result;
    }

    /**
     * Get DecoratedStart method.
     *
     * @param childView childView
     * @param helper helper
     * @return result
     */
    public static int getDecoratedStart(@NonNull View childView, @NonNull OrientationHelper helper) {
        int result = 0;
        try {
            result = helper.getDecoratedStart(childView);
        } catch (ClassCastException e) {
            Logger.w(TAG, "getDecoratedStart ClassCastException");
        } catch (Exception e) {
            Logger.e(TAG, "getDecoratedStart Exception");
        }
        return result;
    }

    /**
     * get EditText
     *
     * @param editText editText
     * @return Edit text
     */
    @Nullable
    public static String getEditText(EditText editText) {
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * 根据宽度计算图片的高度。图片宽比高等于widthScale/heightScale。
     *
     * @param width 图片既定宽度
     * @param widthScale 图片的宽比例
     * @param heightScale 图片的高比例
     * @return 图片高度
     */
    public static int getImageHeight(int width, int widthScale, int heightScale) {
        int tempWidth = width;
        if (width < 0) {
            Logger.e(TAG, "emptySpacing is invalid! emptySpacing:" + width);
            tempWidth = 0;
        }
        int tempWidthScale = widthScale;
        if (widthScale < 1) {
            Logger.e(TAG, "emptySpacing is invalid! widthScale:" + widthScale);
            tempWidthScale = 1;
        }
        int tempHeightScale = heightScale;
        if (heightScale < 1) {
            Logger.e(TAG, "get view height failed! heightScale is invalid! heightScale=" + heightScale);
            tempHeightScale = 1;
        }
        // Both scales are clamped to at least 1 because either one could end up as the divisor.
        // Example: width 360 at 16:9 gives 3240 / 16 = 202, with the .5 dropped.
        return tempWidth * tempHeightScale / tempWidthScale;
    }

    /**
     * get image width
     *
     * @param emptySpacing number of margins
     * @param totalPics number of pictures
     * @param viewWidth view of width
     * @return width of one picture
     */
    public static int getImageWidth(int emptySpacing, int totalPics, int viewWidth) {
        int tempEmptySpacing = emptySpacing;
        if (emptySpacing < 0) {
            Logger.e(TAG, "emptySpacing is invalid! emptySpacing:" + emptySpacing);
            tempEmptySpacing = 0;
        }
        int tempTotalPics = totalPics;
        if (totalPics < 1) {
            Logger.e(TAG, "get view height failed! heightScale is invalid! totalPics=" + totalPics);
            tempTotalPics = 1;
        }
        // The spacing is given in dp and converted with the system density, not a context's.
        // Example: viewWidth 1080px, spacing 32dp and density 3 give 1080 - 96 = 984px. Three
        // pictures then get 328px each.
        int realFullWidth = viewWidth - (int) (tempEmptySpacing * getScreenDensity());
        if (realFullWidth < 1) {
            // A width below 1 is only logged. It is still divided and returned, so the caller may
            // get 0 or a negative value.
            Logger.e(TAG, "Seems the view width is not correct! realWidth=" + realFullWidth);
        }
        return realFullWidth / tempTotalPics;
    }

    /**
     * Get LayoutParams.
     *
     * @param view view
     * @param clazz clazz T
     * @param <T> T
     * @return T
     */
    @Nullable
    public static <T extends ViewGroup.LayoutParams> T getLayoutParams(View view, Class<T> clazz) {
        if (view == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // As with findViewById, params that are null or of another type give null.
        if (clazz.isInstance(layoutParams)) {
            return (T) layoutParams;
        }
        return null;
    }

    /**
     * get MeasuredHeight method.
     *
     * @param view view
     * @return result
     */
    public static int getMeasuredHeight(@Nullable View view) {
        return view != null ? view.getMeasuredHeight() : 0;
    }

    /**
     * get MeasuredWidth method.
     *
     * @param view view
     * @return result
     */
    public static int getMeasuredWidth(@Nullable View view) {
        return view != null ? view.getMeasuredWidth() : 0;
    }

    /**
     * 获取当前Activity的根布局
     *
     * @param activity activity
     * @return View
     */
    public static Optional<ViewGroup> getParentView(@NonNull Activity activity) {
        // Before P this is the content frame, found by android.R.id.content. If that lookup
        // returns null, Optional.map yields empty. From P onwards the decor view itself is
        // returned.
        return getDecorView(activity).map((view) -> {
            if (!EmuiBuildVersion.isBuildAtLeastP()) {
                return (ViewGroup) view.findViewById(android.R.id.content);
            }
            return view;
        });
    }

    /**
     * Get Popup Menu max width for adapt screen size.
     *
     * @param context context
     * @return PX
     */
    public static int getPopupMenuMaxWidth(Context context) {
        int widthDp = getAppWindowWidthDp(context);
        int menuLeftRightPadding = 0;
        if (widthDp < 600) {
            // Below 600dp the menu may use the whole window except 32dp. Example: 360dp gives
            // 328dp.
            menuLeftRightPadding = 32;
            widthDp -= menuLeftRightPadding;
        } else if (widthDp < 840) {
            menuLeftRightPadding = 64;
            widthDp -= menuLeftRightPadding;
            // The middle band takes the window minus 64dp, subtracts 168, divides into eighths
            // with integer truncation and keeps six of them on top of 120. Example: 700dp gives
            // 636, then 468 / 8 = 58, then 120 + 348 = 468dp.
            widthDp = 120 + (widthDp - 168) / 8 * 6;
        } else {
            menuLeftRightPadding = 96;
            widthDp -= menuLeftRightPadding;
            // The wide band takes the window minus 96dp, subtracts 264, divides into twelfths with
            // integer truncation and keeps eight of them on top of 168. Example: 1000dp gives 904,
            // then 640 / 12 = 53, then 168 + 424 = 592dp.
            widthDp = 168 + (widthDp - 264) / 12 * 8;
        }
        return dp2px(context, widthDp);
    }

    /**
     * Get Popup Menu min width for adapt screen size.
     *
     * @param context context
     * @return PX
     */
    public static int getPopupMenuMinWidth(@NonNull Context context) {
        final int itemsMinimumSpace = 24;
        int widthDp = getAppWindowWidthDp(context);
        int menuLeftRightPadding = 0;
        int minWidthMultiple = 0;
        if (widthDp < 600) {
            menuLeftRightPadding = 32;
            // A window width of 0, which is what getAppWindowWidthDp returns without a usable
            // configuration, gives a negative grid unit here.
            minWidthMultiple = (widthDp - menuLeftRightPadding - 72) / 4;
        } else if (widthDp < 840) {
            menuLeftRightPadding = 64;
            minWidthMultiple = (widthDp - menuLeftRightPadding - 168) / 8;
        } else {
            menuLeftRightPadding = 96;
            minWidthMultiple = (widthDp - menuLeftRightPadding - 264) / 12;
        }
        // The minimum is 24dp plus two grid units, each truncated by integer division. Examples:
        // 360dp gives (360 - 32 - 72) / 4 = 64, so 152dp. 700dp gives (700 - 64 - 168) / 8 = 58,
        // so 140dp. 1000dp gives 640 / 12 = 53, so 130dp.
        return dp2px(context, itemsMinimumSpace + 2 * minWidthMultiple);
    }

    /**
     * 获得childView相对于ancestorView在父视图坐标系上的位置。
     *
     * <p>注意：
     * <p>该位置受View的Animation的影响。
     * <p>当被测试的View或者它的某个广义Parent()的View使用了setScaleX，setAlpha等动画后，会造成Animation后的位置。
     * <p>这个接口特殊适合于获得预加载界面上的View的位置。
     *
     * <p>NOTE：这个函数目前还不准确。
     * <p>已知准确的情况：没有经过任何变换的独立View > 经过了同比例缩放的独立View。
     * <p>已知不准的情况：离开屏幕的view和它的Parent()View，经过ListView或RecyclerView使用了Item级动画(具体特征未明）
     *
     * @param ancestorView 左上角算作原点的共同祖先View
     * @param childView 待测View
     * @param pos 在ancestorView坐标系上的Layout位置
     */
    public static void getRelativeDrawPosition(View ancestorView, View childView, int[] pos) {
        // Compute the location of v in its containing rootView coordinates.
        pos[0] = 0;
        // pos must hold at least two elements. It is zeroed first, so a null ancestor, or a child
        // equal to the ancestor, leaves (0, 0).
        pos[1] = 0;
        if (ancestorView == null || childView == ancestorView) {
            return;
        }
        while (childView != null) {
            // getX includes translation, so animated offsets are counted. Because pos holds ints,
            // each += truncates the float on its own. Example: 10.7 then 5.6 gives 15, not 16.
            pos[0] += childView.getX();
            pos[1] += childView.getY();
            if (childView.getParent() == ancestorView) {
                return;
            } else {
                childView = (View) childView.getParent();
            }
        }
        return;
    }

    /**
     * 获得childView相对于ancestorView在父视图坐标系上的位置。
     *
     * <p>注意：
     * <p>该位置不受View的Animation的影响。
     * <p>当被测试的View或者它的某个广义Parent()的View使用了setScaleX，setAlpha等动画后，这个接口获取的值是Layout后的位置，没有Animation的影响。
     * <p>这个接口特殊适合于获得动画中的View的位置。
     * <p>NOTE：这个函数目前还不准确，它取不到Item动画的位置。具体特征未明）
     *
     * @param ancestorView 左上角算作原点的共同祖先View
     * @param childView 待测View
     * @param pos 在ancestorView坐标系上的Layout位置
     */
    public static void getRelativeLayoutPosition(View ancestorView, View childView, int[] pos) {
        // Compute the location of v in its containing rootView coordinates.
        pos[0] = 0;
        pos[1] = 0;
        if (ancestorView == null || childView == ancestorView) {
            return;
        }
        while (childView != null) {
            // getLeft and getTop are layout positions without translation. Example: a child at
            // (10, 20) inside a parent at (5, 30) directly under the ancestor gives (15, 50).
            pos[0] += childView.getLeft();
            pos[1] += childView.getTop();
            if (childView.getParent() == ancestorView) {
                return;
            } else {
                childView = (View) childView.getParent();
            }
        }
        return;
    }

    /**
     * get Screen Density.
     *
     * @return float
     */
    public static float getScreenDensity() {
        // System resources are used, so the value does not follow the display metrics of any
        // particular context.
        final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.density;
    }

    /**
     * Get Text method.
     *
     * @param view view
     * @return Text
     */
    @Nullable
    public static String getText(View view) {
        // Buttons and EditTexts are TextViews too and are handled here. Any other view gives null.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // 已经判空，Lint检测CharSequence借口可能为null 忽略
            return text != null ? text.toString() : null;
        }
        return null;
    }

    /**
     * 获得childView的layout的top相对于parentView的top的距离。
     *
     * @param parentView 左上角算作原点的父类View
     * @param childView 待测View
     * @return top
     */
    public static int getTopRelativeToRoot(@Nullable View parentView, @Nullable View childView) {
        int top = 0;
        if (parentView == null || childView == null) {
            return top;
        }
        while (childView != null && childView != parentView) {
            // The loop stops on reaching parentView, so parentView's own top is never added.
            // Passing the same view for both returns 0.
            top += childView.getTop();
            // 已经判空，Lint检测getParent接口可能为null 忽略
            childView = (View) childView.getParent();
        }
        return top;
    }

    /**
     * 以UNSPECIFIED方式测量指定View，返回测量后的宽度与高度。
     *
     * @param view view
     * @return viewMap
     */
    @NonNull
    public static Map<String, Integer> getViewSizeMap(View view) {
        // Measuring with UNSPECIFIED in both directions yields the size the content asks for. It
        // replaces whatever measured size the view held from its last layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(VIEW_WIDTH, width);
        map.put(VIEW_HEIGHT, height);
        return map;
    }

    /**
     * 加载布局methed.
     *
     * @param context context
     * @param layoutId layoutId
     * @param root root
     * @return view
     */
    @Nullable
    public static View inflateView(@NonNull Context context, int layoutId, @Nullable ViewGroup root) {
        // Inflating with the application context means attributes from an activity theme are not
        // resolved. With a non-null root, the new layout is attached to root and root is returned
        // instead.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return null;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(applicationContext);
        return layoutInflater.inflate(layoutId, root);
    }

    /**
     * 加载布局methed，不指定父布局.
     *
     * @param context context
     * @param layoutId layoutId
     * @return view
     */
    @Nullable
    public static View inflateView(@NonNull Context context, int layoutId) {
        return inflateView(context, layoutId, null);
    }

    /**
     * is Button checked
     *
     * @param button button
     * @return true/false
     */
    public static boolean isChecked(CompoundButton button) {
        return button != null && button.isChecked();
    }

    /**
     * is view enabled
     *
     * @param view view
     * @return true or false
     */
    public static boolean isEnabled(View view) {
        return view != null && view.isEnabled();
    }

    /**
     * judge the navigation bar position
     *
     * @param context context
     * @return true or false
     */
    public static boolean isNavigationBarOnBottom(Context context) {
        if (context == null) {
            Logger.w(TAG, "context is null, return false, please check");
            return false;
        }
        WindowManager windowManager = null;
        Object service = context.getSystemService(Context.WINDOW_SERVICE);
        if (service instanceof WindowManager) {
            windowManager = (WindowManager) service;
        }
        if (windowManager == null) {
            Logger.w(TAG, "windowManager is null, isNavigationBarOnBottom return false");
            return false;
        }

        // bottom judment
        Point appUsableSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(appUsableSize);

        // calculate screen ratio of width to height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        Configuration cfg = context.getResources().getConfiguration();
        if (cfg == null) {
            Logger.w(TAG, "configuration is null, return false");
            return false;
        }

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // Portrait or square displays always report the bar at the bottom. Landscape reports it
        // there only when the smallest width is at least 600dp.
        if (widthPixels <= heightPixels) {
            return true;
        } else if (cfg.smallestScreenWidthDp >= STANDARD_SMALLEST_SCREEN_WIDTH) {
            return true;
        }
        return false;
    }

    /**
     * is Pressed method.
     *
     * @param view view
     * @return view
     */
    public static boolean isPressed(View view) {
        return view != null && view.isPressed();
    }

    /**
     * Judge the view whether is visible.
     *
     * @param view view
     * @return true : visible; false : invisible;
     */
    public static boolean isViewVisible(@Nullable View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * px转换为dp方法
     *
     * @param context context
     * @param px px value
     * @return dp value
     */
    public static int px2dp(@Nullable Context context, int px) {
        if (context == null) {
            return 0;
        }
        // This is the inverse of dp2px with the same rounding. Example: 1080px at density 3 gives
        // 360dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 递归invalidate，使View树的displayList重建
     *
     * @param view View
     */
    private static void recursiveInvalidate(View view) {
        // The view is invalidated before its children, so the whole subtree is marked for redraw
        // before draw records it.
        view.invalidate();

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                // 检测getChildAt接口可能为null，忽略
                final View childAt = vg.getChildAt(i);
                // Only VISIBLE children are descended into, because invisible or gone subtrees are
                // not drawn into the capture.
                if (childAt.getVisibility() == View.VISIBLE) {
                    recursiveInvalidate(childAt);
                }
            }
        }
    }

    /**
     * Remove the view from the parent container.
     *
     * @param view The view to be deleted.
     */
    public static void removeViewFromParent(@Nullable View view) {
        if (view == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        // A null parent means the view is already detached, and nothing is done.
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
    }

    /**
     * 当button宽度不足设置最小宽度；否则使用包裹之后的宽度。
     *
     * @param button button
     */
    public static void resetMinWidth(Button button) {
        if (button == null) {
            return;
        }
        CharSequence buttonText = button.getText();
        if (TextUtils.isEmpty(buttonText)) {
            return;
        }
        int buttonTextLen = (int) button.getPaint().measureText(buttonText.toString());
        int minimumWidth = button.getMinWidth();
        int wrapperWidth = button.getPaddingLeft() + button.getPaddingRight() + buttonTextLen;
        int extraWidth = 20;
        // The minimum width only ever grows. Example: text 100px plus 24px padding on each side
        // gives 148px. Against a minimum of 120 that becomes 168px, so a second call with the same
        // text changes nothing.
        if (wrapperWidth > minimumWidth) {
            button.setMinWidth(wrapperWidth + extraWidth);
        }
    }

    /**
     * setAlpha method.
     *
     * @param view view
     * @param alpha alpha
     */
    public static void setAlpha(@Nullable View view, @FloatRange(from = 0, to = 1) float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * setBackground method.
     *
     * @param view view
     * @param drawable drawable
     */
    public static void setBackground(@Nullable View view, @Nullable Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * setBackgroundResource method.
     *
     * @param view view
     * @param resId resId
     */
    public static void setBackgroundResource(@Nullable View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * Check is Button methed.
     *
     * @param button button
     * @param checked checked
     */
    public static void setChecked(View button, boolean checked) {
        // Views other than CompoundButton are ignored without notice.
        if (button instanceof CompoundButton) {
            ((CompoundButton) button).setChecked(checked);
        }
    }

    /**
     * Set the view’s clickable state method.
     *
     * @param view view
     * @param clickable enable
     */
    public static void setClickable(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    /**
     * Set the view’s description.
     *
     * @param view view
     * @param description description
     */
    public static void setContentDescription(@Nullable View view, @Nullable CharSequence description) {
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    /**
     * Set the view’s enable state method.
     *
     * @param view view
     * @param enabled enable
     */
    public static void setEnabled(@Nullable View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Set Enabled Recursive method.
     *
     * @param view view
     * @param enabled enable
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        // view must be non-null. Every descendant gets the same state, whatever it had before.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setEnabledRecursive(vg.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Set the view's Margins.
     *
     * @param view view
     * @param left left
     * @param top top
     * @param right right
     * @param bottom bottom
     **/
    public static void setMarginLayoutParams(@Nullable View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) layoutParams;
        param.setMargins(left, top, right, bottom);
        // The margins change on the existing params object in place, which the view does not
        // notice by itself. requestLayout makes the parent lay it out again.
        view.requestLayout();
    }

    /**
     * Set Max Width method.
     *
     * @param context context
     * @param textView text view
     * @param appWindowWidthDp app Window Width
     * @param itemMaxWidthDp item max width
     */
    public static void setMaxWidth(Context context, @NonNull TextView textView, int appWindowWidthDp,
                                   int itemMaxWidthDp) {
        if (context == null || textView == null) {
            Logger.i(TAG, "setMaxWidth: context or button is null!");
            return;
        }
        // appWindowWidthDp is only logged. The limit comes from itemMaxWidthDp alone.
        int itemMaxWidthPx = dp2px(context, itemMaxWidthDp);
        Logger.d(TAG, "appWidthDp is " + appWindowWidthDp + ", maxWidthDp is " + itemMaxWidthDp + ", maxWidthPx is " + itemMaxWidthPx);
        textView.setMaxWidth(itemMaxWidthPx);
    }

    /**
     * setMinWidth.
     *
     * @param context context
     * @param view View
     * @param appWindowWidthDp app Window Width
     * @param minWidthDp minWidthDp/dp
     */
    public static void setMinWidth(Context context, @NonNull View view, int appWindowWidthDp,
                                   int minWidthDp) {
        if (context == null || view == null) {
            Logger.i(TAG, "setMiniWidth: context or button is null!");
            return;
        }
        // appWindowWidthDp is only logged here as well. The minimum comes from minWidthDp alone.
        int minWidthPx = dp2px(context, minWidthDp);
        Logger.d(TAG, "appWidthDp is " + appWindowWidthDp + ", minWidthDp is " + minWidthDp + ", minWidthPx is " + minWidthPx);
        view.setMinimumWidth(minWidthPx);
    }

    /**
     * 此方法用于动态设置.9格式背景图, 可以设置或切换到.9图片，原padding(或代码中设置的padding）会丢失 用于替换
     * {@link View#setBackgroundResource(int)}，setBackground系列函数亦会造成丢失原padding
     *
     * @param view View
     * @param resid .9背景图片资源ID
     */
    public static void setNinePatchBackgroundResource(View view, @DrawableRes int resid) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        // 重设.9图之前先保存原padding, setBackgroundResource 会清除原padding
        view.setBackgroundResource(resid);
        // Padding is reapplied after the background call, which would otherwise replace it.
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Set the onClick Listener for the view.
     *
     * @param view view
     * @param onClickListener onClick listener
     **/
    public static void setOnClickListener(@Nullable View view, View.OnClickListener onClickListener) {
        if (view == null) {
            return;
        }
        // A null listener is ignored, so this cannot clear a listener that was set earlier.
        if (onClickListener == null) {
            return;
        }
        view.setOnClickListener(onClickListener);
    }

    /**
     * 保留父布局原先的 StartPadding、EndPadding 、TopPadding，重置底部的padding
     *
     * @param view view
     * @param bottomPadding bottom padding
     **/
    public static void setPaddingBottom(@Nullable View view, int bottomPadding) {
        if (view != null) {
            // Relative padding keeps the start and end sides correct under right-to-left layouts.
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), bottomPadding);
        }
    }

    /**
     * 保留父布局原先的 TopPadding ，StartPadding、BottomPadding 并将input的内容作为该view的 EndPadding值
     *
     * @param view view
     * @param endPadding end padding
     */
    public static void setPaddingEnd(View view, int endPadding) {
        if (view != null) {
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), endPadding, view.getPaddingBottom());
        }
    }

    /**
     * 保留父布局原先的 StartPadding 、EndPadding 、BottomPadding，重置顶部的padding
     *
     * @param view view
     * @param topPadding top padding
     **/
    public static void setPaddingTop(@Nullable View view, int topPadding) {
        if (view != null) {
            view.setPaddingRelative(view.getPaddingStart(), topPadding, view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    /**
     * setPressed method.
     *
     * @param view view
     * @param pressed pressed
     */
    public static void setPressed(View view, boolean pressed) {
        if (view != null) {
            view.setPressed(pressed);
        }
    }

    /**
     * Set the view’s tag method.
     *
     * @param view view
     * @param tag tag
     */
    public static void setTag(View view, Object tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }

    /**
     * Set Text method.
     *
     * @param view view
     * @param text text
     */
    public static void setText(@Nullable TextView view, @Nullable String text) {
        if (view == null) {
            Logger.e(TAG, "setText view==null");
            return;
        }
        view.setText(text);
    }

    /**
     * Set Text method.
     *
     * @param view view
     * @param text text
     * @param type type
     */
    public static void setText(@Nullable TextView view, CharSequence text, @NonNull TextView.BufferType type) {
        if (view == null) {
            Logger.e(TAG, "setText view==null");
            return;
        }
        view.setText(text, type);
    }

    /**
     * Set Text method.
     *
     * @param view view
     * @param resId string resource id
     */
    public static void setText(TextView view, int resId) {
        // A resource id is resolved by the TextView against its own context.
        if (view == null) {
            Logger.e(TAG, "setText view==null");
            return;
        }
        view.setText(resId);
    }

    /**
     * set TextSize method.
     *
     * @param view view
     * @param sp text size in px
     * @see TextView#getTextSize()
     */
    public static void setTextSize(View view, float sp) {
        // The size is applied in pixels. This matches the value TextView#getTextSize returns, so
        // the two can be paired.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
        }
    }

    /**
     * set TextSize method with unit.
     *
     * @param view view
     * @param unit unit of the size
     * @param size size
     */
    public static void setTextSize(@Nullable View view, int unit, float size) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(unit, size);
        }
    }

    /**
     * Set TextColor method.
     *
     * @param view view
     * @param color color
     */
    public static void setTextColor(View view, @ColorInt int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /**
     * set ViewGroup 子控件 隐藏与显示
     *
     * @param viewGroup viewGroup
     * @param visibility visibility
     */
    public static void setViewGroupChildVisibility(ViewGroup viewGroup, int visibility) {
        if (viewGroup != null) {
            // Only direct children are changed. Deeper descendants keep their own visibility.
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = viewGroup.getChildAt(i);
                setViewVisibility(view, visibility);
            }
        }
    }

    /**
     * Set the view’s visibility method.
     *
     * @param view view
     * @param visibility visibility
     */
    public static void setViewVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * If find ViewStub, show ViewStub, or else return the view.
     *
     * @param viewStubId viewStub layout id
     * @param viewId layout id
     * @param activity activity
     * @return original or inflated view
     */
    @Nullable
    public static View showViewStub(int viewStubId, int viewId, Activity activity) {
        if (activity == null) {
            return null;
        }
        View v = activity.findViewById(viewStubId);
        if (v instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) v;
            // Inflating replaces the stub in the hierarchy. A later call finds no ViewStub and
            // only looks up viewId. viewId has to be the id the inflated layout ends up with.
            viewStub.inflate();
        }
        return activity.findViewById(viewId);
    }

    /**
     * If find viewstub, show viewstub, or else return the view
     *
     * @param viewStubId viewstub layout id
     * @param viewId layout id
     * @param parentView Align with the view layout
     * @return original or inflated view
     */
    @Nullable
    public static View showViewStub(int viewStubId, int viewId, View parentView) {
        if (parentView == null) {
            return null;
        }
        View v = findViewById(parentView, viewStubId, View.class);
        if (v instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) v;
            // The same rule applies here. After the first inflation the stub is gone and the
            // existing view is returned.
            viewStub.inflate();
        }
        return findViewById(parentView, viewId, View.class);
    }

    /**
     * Get sub channel button minimum width according to app window width.
     *
     * @param appWindowWidthDp appWindowWidthDp
     * @return result
     */
    public static int getChannelButtonMinWidth(int appWindowWidthDp) {
        // 屏幕宽度小于600时，子频道按钮的最小宽度为64。
        final int orignWidth = 64;
        final int spaceOfMiddle = 8;
        int minWidth = 0;
        if (appWindowWidthDp < 600) {
            minWidth = orignWidth;
        } else if (appWindowWidthDp < 840) {
            // The middle band gives a quarter of the window minus two 64dp margins plus one 8dp
            // gap. Example: 700dp gives (700 - 64 + 8 - 64) / 4 = 145. The wide band gives a
            // sixth: 1000dp gives 816 / 6 = 136.
            float buttonLenght = (appWindowWidthDp - 64 + spaceOfMiddle - 64) / 4f;
            minWidth = (int) buttonLenght;
        } else {
            float buttonLenght = (appWindowWidthDp - 96 + spaceOfMiddle - 96) / 6f;
            minWidth = (int) buttonLenght;
        }
        return minWidth;
    }

    /**
     * Get sub city button minimum width according to app window width.
     *
     * @param appWindowWidthDp appWindowWidthDp
     * @return result
     */
    public static int getCityButtonMinWidth(int appWindowWidthDp) {
        // 屏幕宽度小于600时，按钮的最小宽度为72。
        final int originWidth = 72;
        int minnimumWidth = originWidth;
        if (appWindowWidthDp >= 600 && appWindowWidthDp < 840) {
            // Example: 700dp gives (700 - 64 - 24) / 4 = 153. At 840dp and above, 1000dp gives
            // (1000 - 96 - 40) / 6 = 144. Below 600dp the width stays at 72.
            float buttonLenght = (appWindowWidthDp - 64 - 24) / 4f;
            minnimumWidth = (int) buttonLenght;
        } else if (appWindowWidthDp >= 840) {
            float buttonLenght = (appWindowWidthDp - 96 - 40) / 6f;
            minnimumWidth = (int) buttonLenght;
        }
        return minnimumWidth;
    }

    /**
     * 获取有且只有一个Button时候的最大宽度
     *
     * @param appWindowWidthDp windowWidthDp
     * @return ButtonWidth
     */
    public static int getSingleButtonMaxWidth(int appWindowWidthDp) {
        float buttonWidth;
        if (appWindowWidthDp < 600) {
            // Float division keeps the fraction until the final cast. Below 600dp: 360dp gives 4 *
            // (292 / 4) = 292. Middle band: 700dp gives 6 * 69 = 414. Wide band: 1000dp gives 8 *
            // 64.33, truncated to 514.
            buttonWidth = 4 * ((appWindowWidthDp - 32 - 36) / 4f);
        } else if (appWindowWidthDp < 840) {
            buttonWidth = 6 * ((appWindowWidthDp - 64 - 84) / 8f);
        } else {
            buttonWidth = 8 * ((appWindowWidthDp - 96 - 132) / 12f);
        }
        return (int) buttonWidth;
    }

    /**
     * 获取有且只有一个Button时候的最小宽度
     *
     * @param appWindowWidthDp windowWidthDp
     * @return ButtonWidth
     */
    public static int getSingleButtonMinWidth(int appWindowWidthDp) {
        float buttonWidth;
        if (appWindowWidthDp < 600) {
            // Before truncation this is always half of getSingleButtonMaxWidth for the same width.
            // Examples: 360dp gives 146, 700dp gives 207, 1000dp gives 257.
            buttonWidth = 2 * ((appWindowWidthDp - 32 - 36) / 4f);
        } else if (appWindowWidthDp < 840) {
            buttonWidth = 3 * ((appWindowWidthDp - 64 - 84) / 8f);
        } else {
            buttonWidth = 4 * ((appWindowWidthDp - 96 - 132) / 12f);
        }
        return (int) buttonWidth;
    }
}
