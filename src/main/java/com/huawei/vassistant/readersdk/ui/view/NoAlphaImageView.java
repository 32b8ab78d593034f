/*
 * Keeps an image view fully opaque: every call to setAlpha is turned into setAlpha(1), whatever
 * value is passed.
 */
package com.huawei.vassistant.readersdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * alpha无效
 *
 */
public class NoAlphaImageView extends ImageView {
    public NoAlphaImageView(Context context) {
        super(context);
    }

    public NoAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoAlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoAlphaImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setAlpha(float alpha) {
        // Example: setAlpha(0.3f) leaves the view at alpha 1.
        super.setAlpha(1);
    }
}
