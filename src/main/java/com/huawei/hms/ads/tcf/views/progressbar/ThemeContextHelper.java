package com.huawei.hms.ads.tcf.views.progressbar;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

/**
 * Helper class used to make sure a context's theme provides a given attribute.
 */
public class ThemeContextHelper {

    /**
     * Checks whether the context's theme resolves the given attribute.
     *
     * @param context context variable
     *
     * @return the given context if the attribute resolves, otherwise a ContextThemeWrapper with the default style
     */
    public static Context resolveContext(Context context, int styleableResId, int defaultStyleId) {
        TypedValue value = new TypedValue();
        // If the theme lacks the attribute, wrapping with the default style lets later attribute
        // lookups still find values.
        boolean result = context.getTheme().resolveAttribute(styleableResId, value, false);
        if (!result) {
            context = new ContextThemeWrapper(context, defaultStyleId);
        }
        return context;
    }
}
