/*
 * Caps the font scale a text view sees by passing the superclass a context whose configuration
 * fontScale is clamped to the maxScale styled attribute. The default cap is 1.45, raised to 1.0 if
 * set lower. setFontScale runs before super in each constructor. With no attrs the original
 * context is used, so the one-argument constructor applies no cap.
 */
package com.huawei.hicloud.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class LimitSizeHwTextView extends HwTextView {
    private static final String TAG = "LimitSizeHwTextView";

    // maxScale 的下限
    private static final float MIN_SCALE = 1.0f;

    // 默认将 fontScale 限制在 1.45 以内
    private static final float DEFAULT_SCALE = 1.45f;

    public LimitSizeHwTextView(@NonNull Context context) {
        super(setFontScale(context, null));
    }

    public LimitSizeHwTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(setFontScale(context, attrs), attrs);
    }

    public LimitSizeHwTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(setFontScale(context, attrs), attrs, defStyleAttr);
    }

    protected static Context setFontScale(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return context;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitSizeHwTextView);
        float oldScale = typedArray.getFloat(R.styleable.LimitSizeHwTextView_maxScale, DEFAULT_SCALE);
        typedArray.recycle();

        if (oldScale < MIN_SCALE) {
            Logger.i(TAG, "illegal scale");
            oldScale = MIN_SCALE;
        }

        // The configuration is copied so the context's own Resources configuration is not changed.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Logger.i(TAG, "before set fontScale size is " + configuration.fontScale);
        // The scale is only ever lowered: a system 2.0 with maxScale 1.3 becomes 1.3, while a
        // system 1.15 stays 1.15.
        if (configuration.fontScale > oldScale) {
            configuration.fontScale = oldScale;
        }

        Context configurationContext = context.createConfigurationContext(configuration);
        // The wrapper carries the caller's theme so styled attributes still resolve against it.
        return new ContextThemeWrapper(configurationContext, context.getTheme());
    }
}
