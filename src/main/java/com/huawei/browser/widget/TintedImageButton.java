/*
 * ImageButton that tints its image from a ColorStateList, taken from the TintedImage styleable
 * when inflated from XML or set through setTint. The colour for the current drawable state is
 * applied as a SRC_IN colour filter each time the drawable state changes.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.huawei.browser.R;

/**
 * Provides an ImageButton which tints itself with a ColorStateList.
 */
public class TintedImageButton extends ImageButton {
    @Nullable
    private ColorStateList tintList;

    /**
     * Used when instantiating TintedImageButton programmatically.
     */
    public TintedImageButton(Context context) {
        // No attributes are read here, so the tint starts null until setTint is called.
        super(context);
    }

    /**
     * Called when instantiating view from XML.
     */
    public TintedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    /**
     * Called when instantiating view from XML.
     */
    public TintedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.TintedImage,
                defStyleAttr, 0);
        // Index 0 is the first attribute of the TintedImage styleable; a missing attribute yields
        // null, which means no tint.
        setTintInternal(attributeArray.getColorStateList(0));
        // The typed array is recycled right after the value is read, as TypedArray requires.
        attributeArray.recycle();

    }

    private void updateColorFilter() {
        // A null tint returns without touching the colour filter, so any filter already applied
        // stays in place.
        if (tintList == null) {
            return;
        }

        // The colour is chosen for the current state set, with 0 when no entry matches; SRC_IN
        // keeps the image's alpha and replaces its colour.
        setColorFilter(tintList.getColorForState(getDrawableState(), 0), PorterDuff.Mode.SRC_IN);
    }

    private void setTintInternal(ColorStateList tintList) {
        this.tintList = tintList;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // State changes such as pressed or disabled reapply the filter, so the tint follows the
        // button's state.
        updateColorFilter();
    }

    /**
     * Sets the tint color.
     *
     * @param tintList The tint color as ColorStateList value.
     */
    public void setTint(ColorStateList tintList) {
        // A reference comparison; passing the same list again skips the filter update.
        if (this.tintList == tintList) {
            return;
        }

        setTintInternal(tintList);
        updateColorFilter();
    }
}
