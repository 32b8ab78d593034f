package com.huawei.feedskit.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.framework.utils.KeyboardUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Utils of UI
 *
 */
public class UiUtils {
    private static final String TAG = "UiUtils";

    /**
     * Calculate the optimal sampling value
     *
     * @param options options
     * @param reqWidth reqWidth
     * @param reqHeight reqHeight
     * @return closest a power of 2 and less than or equal to the optimal value
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Both halves must stay above the request, so the image is never sampled below the
            // requested size. Example: 4000x3000 with 500x500 requested: 1500/2 and 2000/2 still
            // exceed 500 but 1500/4 does not, so 4 is returned and the image decodes to about
            // 1000x750.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Calculate the percentage of exposure of the view.If you get view height and width are empty in the parent View ,
     * it means that view is not ready.Return 0
     *
     * @param view View View
     * @return percentage
     */
    public static int calculatePercent(@NonNull View view) {
        // Hidden or fully clipped views count as 0 percent.
        if (!view.isShown()) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0;
        }

        // Get window's bottom
        final AtomicInteger windowBottom = new AtomicInteger(rect.bottom);
        final Rect frameRect = new Rect();
        final Activity activity = ActivityUtils.getActivity(view.getContext());
        if (activity != null) {
            ViewUtils.getParentView(activity).ifPresent(rootView -> {
                rootView.getWindowVisibleDisplayFrame(frameRect);
                windowBottom.set(frameRect.bottom);
            });
        }

        int windowBottomValue = windowBottom.get();
        if (windowBottomValue < 0) {
            return 0;
        }

        // The view starts at or below the window's visible bottom, so none of it is on screen.
        if (windowBottomValue <= rect.top) {
            return 0;
        }

        int sumPixel = view.getMeasuredHeight() * view.getMeasuredWidth();

        // The view is not measured yet; this check also avoids dividing by zero.
        if (sumPixel == 0) {
            return 0;
        }

        // Visible height is clipped to the window bottom and then divided by the full measured
        // area. Example: a 100x200 view with visible rect top 500, bottom 700 and width 100, and
        // window bottom 600, gives (600-500)*100*100/20000 = 50.
        int exposurePixel = (Math.min(windowBottomValue, rect.bottom) - rect.top) * (rect.right - rect.left);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, view.getClass().getSimpleName() + "'s expose percent: " + exposurePixel * 100 / sumPixel);
        }
        return exposurePixel * 100 / sumPixel;
    }

    /**
     * Collapse whitespace
     *
     * @param content content
     * @return String content
     */
    public static String collapseWhitespace(String content) {
        // Null or empty input gives an empty string, never null.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        char[] contents = content.toCharArray();
        // The output is never longer than the input, because each input character writes at most
        // one character.
        char[] newContents = new char[contents.length];
        int newIndex = 0;
        boolean isBlank = true;
        boolean isNewLine = true;
        // A run of spaces and tabs becomes one space. Only the first line-break character after
        // text is kept, so "\r\n" keeps just the \r. A line break does not reset the space state,
        // so a space after it survives: "  a \t b\n\n c " becomes "a b\n c".
        for (char content2 : contents) {
            if (Character.isWhitespace(content2)) {
                if (!isBlank && !isLineFeedChar(content2)) {
                    newContents[newIndex] = ' ';
                    newIndex++;
                    isBlank = true;
                }
                if (!isNewLine && isLineFeedChar(content2)) {
                    newContents[newIndex] = content2;
                    newIndex++;
                    isNewLine = true;
                }
            } else {
                newContents[newIndex] = content2;
                newIndex++;
                isBlank = false;
                isNewLine = false;
            }
        }
        return new String(Arrays.copyOf(newContents, newIndex)).trim();
    }

    private static boolean isLineFeedChar(char input) {
        return input == '\n' || input == '\r';
    }

    /**
     * Decode sample bitmap from file
     *
     * @param res res
     * @param resId resId
     * @param reqWidth required width
     * @param reqHeight required height
     * @return bitmap sample
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels. The sample
        // size must be set from them, and inJustDecodeBounds cleared, before the second pass does
        // the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Get current APP window height (DP)
     *
     * @param context context
     * @return height
     */
    public static int getAppWindowHeight(@Nullable Context context) {
        // Returns 0 when the context, resources or configuration is missing. The value is in dp,
        // not pixels.
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return 0;
        }
        Configuration config = resources.getConfiguration();
        if (config == null) {
            return 0;
        }
        return config.screenHeightDp;
    }

    /**
     * Hide soft keyboard
     *
     * @param view a View owning the target window
     *
     * @return if soft keyboard is hidden, return true; if other errors occur, return false
     */
    public static boolean hideKeyboard(@Nullable View view) {
        return KeyboardUtils.hideKeyboard(view);
    }

    /**
     * Hide soft keyboard
     *
     * @param activity Activity
     * @return true, false
     */
    public static boolean hideKeyboard(@Nullable Activity activity) {
        return KeyboardUtils.hideKeyboard(activity);
    }

    /**
     * Whether keyboard showing
     *
     * @param context context
     * @param editText editText
     * @return true or false
     */
    public static boolean isKeyboardShowing(Context context, View editText) {
        return KeyboardUtils.isKeyboardShowing(context, editText);
    }

    /**
     * Whether to reset minimumHeight
     *
     * @param targetView targetView
     * @param height height
     * @return true or false
     */
    public static boolean setMiniHeight(View targetView, int height) {
        if (targetView == null) {
            return false;
        }
        // An unchanged height returns false without logging or setting anything.
        if (targetView.getMinimumHeight() == height) {
            return false;
        }
        Logger.i(TAG, "setMiniHeight = [" + height + "]");
        targetView.setMinimumHeight(height);
        return true;
    }

    /**
     * Show input method
     *
     * @param view View
     */
    public static void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(view);
    }
}
