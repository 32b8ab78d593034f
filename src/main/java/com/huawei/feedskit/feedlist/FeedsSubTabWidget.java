/*
 * Styles the channel sub-tab strip of a feed list. It picks a themed context by system font scale,
 * colors the strip, its tabs and its add icon, and reads or rewrites tab titles. Colors come from
 * a private ColorConfig that getColorConfig chooses on each call. Night or system dark mode forces
 * resource defaults; otherwise a config from setSubTabColor wins over one from setCustomColor,
 * with defaults as the fallback. The color setters only store configs, and nothing is repainted
 * until setHwSubTabItem or setFunctionMenuIcon runs, so callers set colors first and then apply
 * them.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.ChannelColorConfig;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.widget.NoInsetsSubTabWidget;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabViewContainer;

import java.util.Optional;

public class FeedsSubTabWidget extends NoInsetsSubTabWidget {
    private static final String TAG = "FeedsSubTabWidget";

    /**
     * Inclusive upper bounds of the font-scale bands, checked in ascending order by
     * getHwSubTabWidgetStyle; each band maps to one sub-tab style, and a scale above 1.45 gets
     * none.
     */
    private static final float SYSTEM_FONT_SCALE_HUGE = 1.45f;

    private static final float SYSTEM_FONT_SCALE_SMALL = 0.85f;

    private static final float SYSTEM_FONT_SCALE_NORMAL = 1.0f;

    private static final float SYSTEM_FONT_SCALE_LARGE = 1.15f;

    private static final float SYSTEM_FONT_SCALE_EXTRA_LARGE = 1.3f;

    /**
     * Zero means no theme overlay, so getContextByFontScale returns the given context unchanged.
     */
    private static final int SUBTAB_WIDGET_DEFAULT_STYLE = 0;

    private static final int SUBTAB_PADDING_START_DP = 8;

    /**
     * Set by setSubTabColor and dropped by resetSubTabColor; outside dark modes it outranks
     * headPicConfig.
     */
    @Nullable
    private ColorConfig customConfig;

    /**
     * Set by setCustomColor and used only when customConfig is null and neither night nor system
     * dark mode is on.
     */
    @Nullable
    private ColorConfig headPicConfig;

    /**
     * Stays null until onFinishInflate finds the function icon, so the icon methods do nothing
     * before inflation.
     */
    @Nullable
    private ImageView addIcon;

    public FeedsSubTabWidget(@NonNull Context context) {
        super(context);
    }

    public FeedsSubTabWidget(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsSubTabWidget(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Dark modes return a fresh default config and ignore both stored configs, so custom colors
     * never show there, and each such call reloads the default drawable.
     */
    @NonNull
    private ColorConfig getColorConfig(@NonNull Activity activity) {
        if (NightModeManager.isNightMode() || DarkModeManager.isSystemDarkMode()) {
            return new ColorConfig(activity);
        }
        if (customConfig != null) {
            return customConfig;
        }
        return headPicConfig != null ? headPicConfig : new ColorConfig(activity);
    }

    /**
     * Wraps the context in the style for the current font scale; for example, scale 1.1 is above
     * 1.0 and at most 1.15, so the large style is used, while above 1.45 the context comes back as
     * is.
     */
    static Context getContextByFontScale(Context context) {
        int subTabStyle = getHwSubTabWidgetStyle();
        return subTabStyle != SUBTAB_WIDGET_DEFAULT_STYLE ? new ContextThemeWrapper(context, subTabStyle) : context;
    }

    private static int getHwSubTabWidgetStyle() {
        float currentFontScale = FontUtil.getCurSystemFontScale();
        Logger.i(TAG, "getCurSystemFontScale: " + currentFontScale);
        // Float.compare(a, b) <= 0 makes each bound inclusive: a scale of exactly 0.85, or
        // anything lower, maps to the small style.
        if (Float.compare(currentFontScale, SYSTEM_FONT_SCALE_SMALL) <= 0) {
            return R.style.feedskit_hwsubtab_widget_small;
        } else if (Float.compare(currentFontScale, SYSTEM_FONT_SCALE_NORMAL) <= 0) {
            return R.style.feedskit_hwsubtab_widget_normal;
        } else if (Float.compare(currentFontScale, SYSTEM_FONT_SCALE_LARGE) <= 0) {
            return R.style.feedskit_hwsubtab_widget_large;
        } else if (Float.compare(currentFontScale, SYSTEM_FONT_SCALE_EXTRA_LARGE) <= 0) {
            return R.style.feedskit_hwsubtab_widget_extra_large;
        } else if (Float.compare(currentFontScale, SYSTEM_FONT_SCALE_HUGE) <= 0) {
            return R.style.feedskit_hwsubtab_widget_huge;
        }

        // no need resource, return 0
        return SUBTAB_WIDGET_DEFAULT_STYLE;
    }

    private void handleChannelAddIcon(boolean isHide) {
        if (addIcon != null) {
            addIcon.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Never returns null: an index with no tab, or a tab without text, yields an empty string.
     */
    public String getChannelPageTitle(int pageIndex) {
        HwSubTab subTab = getSubTabAt(pageIndex);
        if (subTab == null) {
            Logger.i(TAG, "locatedCityChange subTab is null at pos:" + pageIndex);
            return "";
        }
        CharSequence text = subTab.getText();
        return text == null ? "" : text.toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIcon = findViewById(R.id.hwsubtab_function_icon);
    }

    /**
     * Clears the color filter on the custom add drawable before dropping the config; headPicConfig
     * is kept and takes over on the next apply.
     */
    public void resetSubTabColor() {
        if (customConfig != null && customConfig.addDrawable != null) {
            customConfig.addDrawable.clearColorFilter();
        }
        customConfig = null;
    }

    public void setChannelPageTitle(int pageIndex, @Nullable String pageTitle) {
        HwSubTab subTab = getSubTabAt(pageIndex);
        if (subTab == null) {
            Logger.i(TAG, "locatedCityChange subTab is null at pos:" + pageIndex);
            return;
        }
        Logger.i(TAG, "locatedCityChange changeTitle " + pageTitle);
        // A null title is shown as an empty tab label.
        subTab.setText(pageTitle == null ? "" : pageTitle);
    }

    public void setCustomColor(int selectColor) {
        int oldColor = ResUtils.getColor(getContext(), R.color.hwsubtab_subtab_text_off);
        // ColorStateList uses the first entry whose states all match, so selected tabs get
        // selectColor and every other state falls to the empty-state entry with the off-text
        // color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] colors = new int[]{
                selectColor,
                oldColor
        };

        // Only the indicator and text colors change; the background and the add drawable keep the
        // defaults of a fresh config.
        headPicConfig = new ColorConfig(getContext());
        headPicConfig.selectedIndicatorColor = selectColor;
        headPicConfig.colorStateList = new ColorStateList(states, colors);
    }

    public void setFunctionMenuIcon(@NonNull Activity activity) {
        if (addIcon != null) {
            // The existing layout params are changed in place to fill the parent's height.
            ViewGroup.LayoutParams lp = addIcon.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            addIcon.setImageDrawable(getColorConfig(activity).addDrawable);
            addIcon.setContentDescription(ResUtils.getString(activity, R.string.feedskit_all_categories));
            addIcon.setBackground(ResourcesUtil.getDrawable(activity, R.drawable.hwsubtab_selector_item_bg));
        }
    }

    /**
     * Applies the active config: it hides the add icon when there are no tabs, paints the
     * background and indicator, then gives each tab child a selector background and, for TextView
     * children, the config's text colors. Children are read from the strip by index up to
     * getSubTabCount, and null ones are skipped.
     */
    public void setHwSubTabItem(@NonNull Activity activity) {
        final HwSubTabViewContainer.SlidingTabStrip tabContainer = getSubTabContentView();
        if (tabContainer == null) {
            Logger.e(TAG, "subTabContentView is null");
            return;
        }
        int tabCount = getSubTabCount();
        Logger.i(TAG, "mHwSubTabWidget count is: " + tabCount);
        handleChannelAddIcon(tabCount <= 0);
        ColorConfig colorConfig = getColorConfig(activity);
        setBackgroundColor(colorConfig.backgroundColor);
        tabContainer.setSelectedIndicatorColor(colorConfig.selectedIndicatorColor);
        for (int i = 0; i < tabCount; i++) {
            View subTabView = tabContainer.getChildAt(i);
            if (subTabView == null) {
                Logger.e(TAG, "subTabView is null");
                continue;
            }
            subTabView.setBackground(ResourcesUtil.getDrawable(activity, R.drawable.hwsubtab_selector_item_bg));
            if (subTabView instanceof TextView) {
                // A config from setCustomColor supplies its own state list; one from
                // setSubTabColor leaves it null, so the ChannelColorConfig text colors are used.
                ColorStateList colorStateList = colorConfig.getColorStateList();
                ((TextView) subTabView).setTextColor(colorStateList);
            }
        }
    }

    /**
     * set channel subtab color
     *
     * @param activity currentActivity
     * @param config   SubTab color config
     */
    public void setSubTabColor(@NonNull Activity activity,
                               @NonNull ChannelColorConfig config) {
        Logger.i(TAG, "setSubTabColor");
        // Only stores the colors; setHwSubTabItem and setFunctionMenuIcon must run afterwards to
        // show them.
        customConfig = new ColorConfig(activity);
        customConfig.addDrawable = config.getAddDrawable();
        customConfig.backgroundColor = config.getBackgroundColor();
        customConfig.textColorStateList = config.getTextColorStateList();
        customConfig.selectedIndicatorColor = config.getSelectedIndicatorColor();
    }

    public void setup() {
        if (DarkModeManager.isSystemDarkMode()) {
            setBackgroundResource(R.color.hwsubtab_color_bg);
        }

        // A null view container is skipped instead of failing.
        Optional.ofNullable(getSubTabViewContainer()).ifPresent(p -> p.setOverScreen(true));
    }

    /**
     * Colors for one appearance. The constructor loads resource defaults, and callers then
     * overwrite single fields.
     */
    private static class ColorConfig {
        @Nullable
        private Drawable addDrawable;

        private int backgroundColor;

        private int selectedIndicatorColor;

        @NonNull
        private ColorStateList textColorStateList;

        @Nullable
        private ColorStateList colorStateList;

        public ColorConfig(@NonNull Context context) {
            addDrawable = ResourcesUtil.getDrawable(context, R.drawable.feedskit_ic_news_tab_add);
            backgroundColor = ResourcesUtil.getColor(context, R.color.emui_color_bg);
            selectedIndicatorColor = ResourcesUtil.getColor(context, R.color.emui_subtab_line_on);
            textColorStateList = ResourcesUtil.getColorStateList(context, R.color.hwsubtab_title_emui);
        }

        @NonNull
        public ColorStateList getColorStateList() {
            // Prefers the state list from setCustomColor, falling back to the text state list, so
            // the result is never null.
            return colorStateList != null ? colorStateList : textColorStateList;
        }
    }
}
