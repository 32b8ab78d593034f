/*
 * Keeps the web-page url bar's text size tied to the browser's font-scale preference across
 * configuration changes. The constructor records the inflated text size in sp. Each configuration
 * change writes the preference value into the activity's font scale, refreshes the display metrics
 * and sets the text size in pixels from that base.
 */
package com.huawei.browser.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;

public class SearchWebPageUrlBar extends WebPageUrlBar {
    private static final String SEARCH_WEB_PAGE_TAG = "SearchWebPageUrlBar";

    /**
     * Fixed at construction from the system scaledDensity; every later size derives from it, so
     * repeated configuration changes do not compound.
     */
    private final float mBaseTextSizeSp;

    public SearchWebPageUrlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBaseTextSizeSp = getTextSize() / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.infoLog(SEARCH_WEB_PAGE_TAG, "onConfigurationChanged");
        updateTextSize();
    }

    private void updateTextSize() {
        // The text size is left unchanged when the view's context is not an Activity.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Logger.infoLog(SEARCH_WEB_PAGE_TAG, "updateTextSize");
        Activity activity = (Activity) getContext();
        Configuration resourcesConfig = activity.getResources().getConfiguration();
        // The preference value replaces fontScale in the activity's own resource Configuration
        // object, not in a copy.
        resourcesConfig.fontScale =
                BrowserPreferenceManager.getInstance().getUniqueFontScaleFactor(1.0f);
        DisplayMetrics displayMetris = activity.getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Refills the resources' display metrics from the default display, so the density used
        // below matches the current display.
        wm.getDefaultDisplay().getMetrics(displayMetris);
        // The pixel size at construction is turned into sp using the system scaledDensity, then
        // back into pixels with the preferred scale and density. For example, 48 px / 3.0 = 16;
        // 16 × 1.25 × 3.0 = 60 px.
        setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mBaseTextSizeSp
                        * resourcesConfig.fontScale
                        * displayMetris.density);
    }
}
