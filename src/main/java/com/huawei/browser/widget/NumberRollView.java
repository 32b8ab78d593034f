/*
 * Shows an integer that rolls to a new value by stacking two TextViews. downView shows the whole
 * part of a float and upView shows the next integer. The fractional part slides downView down and
 * fades it out while upView slides in from above and fades in. setNumber either jumps directly or
 * drives the float through NUMBER_ROLL_PROPERTY with an ObjectAnimator, and each frame goes
 * through setNumberRoll.
 */
package com.huawei.browser.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.ui.Interpolators;

import java.text.NumberFormat;

/**
 * A view that shows a number rolling.
 */
public class NumberRollView extends FrameLayout {

    /**
     * Found in onFinishInflate. setNumberRoll uses both views, so it can only run after inflation
     * has finished.
     */
    private TextView upView;

    private TextView downView;

    /**
     * The current value may be fractional in the middle of an animation, e.g. 3.25.
     */
    private float rollValue = 0;

    // Held so that a running animation can be cancelled
    @Nullable
    private Animator animator;

    /**
     * 0 means no plural resource is set, and no content descriptions are produced.
     */
    private int contentDescriptionResId = 0;

    /**
     * get gives ObjectAnimator the starting value, and set applies each animated frame through
     * setNumberRoll.
     */
    public static final Property<NumberRollView, Float> NUMBER_ROLL_PROPERTY =
            new Property<NumberRollView, Float>(Float.class, "") {
                @Override
                public Float get(NumberRollView object) {
                    return object.getNumberRoll();
                }

                @Override
                public void set(NumberRollView object, Float value) {
                    object.setNumberRoll(value);
                }
            };

    public NumberRollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private float getNumberRoll() {
        return rollValue;
    }

    private void setNumberRoll(float value) {
        rollValue = value;
        int l = (int) value;
        int r = l + 1;
        NumberFormat numberFormat = NumberFormat.getIntegerInstance();
        String strR = numberFormat.format(r);
        // Text and content description are rewritten only when the formatted number changes, not
        // on every animation frame.
        if (!strR.equals(upView.getText().toString())) {
            upView.setText(strR);
            if (contentDescriptionResId != 0) {
                Resources res = getResources();
                // r is passed twice: once to pick the plural form and once as the format argument.
                String s = res.getQuantityString(contentDescriptionResId, r, r);
                upView.setContentDescription(s);
            }
        }
        String strL = numberFormat.format(l);
        if (!strL.equals(downView.getText().toString())) {
            downView.setText(strL);
            if (contentDescriptionResId != 0) {
                Resources res = getResources();
                String s = res.getQuantityString(contentDescriptionResId, l, l);
                downView.setContentDescription(s);
            }
        }
        // Example for 3.25: partial is 0.25, so downView shows 3 moved down 0.25 of its height at
        // alpha 0.75, and upView shows 4 sitting 0.75 of its height above at alpha 0.25.
        float partial = value % 1.0f;
        upView.setTranslationY((partial - 1) * upView.getHeight());
        downView.setTranslationY((partial) * downView.getHeight());
        upView.setAlpha(partial);
        downView.setAlpha(1 - partial);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        upView = findViewById(R.id.up);
        downView = findViewById(R.id.down);
        // Applies the stored value once the children exist. With the initial 0, downView shows 0
        // and upView shows 1, fully transparent and one height above.
        setNumberRoll(rollValue);
    }

    /**
     * Sets the view's content description string.
     *
     * @param string a plural string resource id that takes one integer that represents
     * the view's number.
     */
    public void setContentDescriptionString(int string) {
        contentDescriptionResId = string;
    }

    /**
     * Sets the number to show. Can optionally be animated.
     *
     * @param number the number to set the view to.
     * @param animate set to true to animate this change.
     */
    public void setNumber(int number, boolean animate) {
        if (animator != null) {
            // Cancelling leaves the value where the animation stopped, and a new animation starts
            // from there because ObjectAnimator reads the current value through the property.
            animator.cancel();
        }
        if (animate) {
            // With a single target value, ObjectAnimator animates from the property's current
            // value to number.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                    this, NUMBER_ROLL_PROPERTY, number);
            objectAnimator.setInterpolator(Interpolators.STANDARD_INTERPOLATOR);
            objectAnimator.start();
            animator = objectAnimator;
        } else {
            setNumberRoll(number);
        }
    }
}
