package com.huawei.browser.widget;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.utils.BitmapUtil;

/**
 * A {@link BitmapDrawable} that can have a {@link ColorStateList} to change the colors of the drawable when state of
 * the drawable changes.
 *
 * Usage:
 *
 *     TintedBitmapDrawable.createTinted(getResources(), icon, R.color.my_tint_list);
 *
 * It is also possible to create TintedBitmapDrawable from a bitmap:
 *
 *     TintedBitmapDrawable.createTintedFromBitmap(getResources(), bitmap, R.color.my_tint_list);
 */
public class TintedBitmapDrawable extends BitmapDrawable {
    /**
     * Defaults to the emui_black list, so a drawable is tinted even when no list is set.
     */
    protected ColorStateList colorStateList;

    public TintedBitmapDrawable(Resources res, @Nullable Bitmap bitmap) {
        super(res, bitmap);
        colorStateList = ColorUtils.getColorStateList(res, R.color.emui_black);
    }

    /**
     * create Drawable
     *
     * @param res res
     * @param resId resId
     * @return TintedBitmapDrawable
     */
    public static TintedBitmapDrawable createDrawable(Resources res, int resId) {
        // The resource is decoded at screen density before being wrapped.
        Bitmap bitmap = BitmapUtil.decodeResourceToScreen(res, resId);
        return new TintedBitmapDrawable(res, bitmap);
    }

    /**
     * create Drawble
     *
     * @param res res
     * @param resId resId
     * @param colorId colorId
     * @return TintedBitmapDrawable
     */
    public static TintedBitmapDrawable createTinted(Resources res, int resId, int colorId) {
        TintedBitmapDrawable drawable = createDrawable(res, resId);
        drawable.setColorStateList(ColorUtils.getColorStateList(res, colorId));
        return drawable;
    }

    /**
     * createFromBitmap
     *
     * @param res res
     * @param bitmap bitmap
     * @return TintedBitmapDrawable
     */
    public static TintedBitmapDrawable createFromBitmap(Resources res, Bitmap bitmap) {
        return new TintedBitmapDrawable(res, bitmap);
    }

    /**
     * createTintedFromBitmap
     *
     * @param res res
     * @param bitmap bitmap
     * @param resId resId
     * @return TintedBitmapDrawable
     */
    public static TintedBitmapDrawable createTintedFromBitmap(Resources res, Bitmap bitmap, int resId) {
        TintedBitmapDrawable drawable = createFromBitmap(res, bitmap);
        drawable.setColorStateList(ColorUtils.getColorStateList(res, resId));
        return drawable;
    }

    /**
     * Returns false only without a list, and then any earlier filter stays. A state with no
     * matching colour gets transparent, and SRC_IN keeps the bitmap's alpha, so the icon
     * disappears.
     */
    private boolean applyTint() {
        if (colorStateList == null) {
            return false;
        }
        int color = colorStateList.getColorForState(getState(), Color.TRANSPARENT);
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return true;
    }

    public void setColorStateList(ColorStateList colors) {
        // The same instance is not reapplied. Passing null keeps the last colour filter in place.
        if (colorStateList == colors) {
            return;
        }
        colorStateList = colors;
        applyTint();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The tint is applied before the base handling and decides the return value, which
        // triggers redrawing.
        boolean colorStateChanged = applyTint();
        super.onStateChange(stateSet);
        return colorStateChanged;
    }

    @Override
    public boolean isStateful() {
        // Always stateful, so onStateChange runs on every state change.
        return true;
    }
}
