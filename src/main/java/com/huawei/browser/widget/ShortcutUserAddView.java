/*
 * Builds the sub-tab strip and view pager for the shortcut-adding pages and switches which page's
 * web view runs. After inflation, the sub-tab widget is inflated with a style and font scale
 * matched to the system font size. The widget and pager are then wired through a
 * SubTabPagerAdapter, which exists only when the view sits in a FragmentActivity. Data binding
 * later supplies the tab list, reversed for right-to-left layouts, and the night-mode flag that
 * recolours the tabs. loadWebViewForTag and pauseAndResumeWebView find pages in the pager by tag
 * and load, resume or pause their ShortcutAddHybridLayout.
 */
package com.huawei.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the sub tabs of the user-addable shortcut pages.
 *
 */

public class ShortcutUserAddView extends LinearLayout {
    private static final String TAG = "ShortcutUserAddView";
    /**
     * Upper bounds of the font-scale bands used by getHwSubTabWidgetStyle; fontScaleMax also caps
     * the scale the widget is inflated with.
     */
    private static final float fontScaleSmall = 0.85f;
    private static final float fontScaleNormal = 1.0f;
    private static final float fontScaleLarge = 1.15f;
    private static final float fontScaleExtraLarge = 1.3f;
    private static final float fontScaleMax = 1.45f;
    private ViewPager viewPager;
    private HwSubTabWidget subTabWidget;
    @Nullable
    private SubTabPagerAdapter pagerAdapter;

    public ShortcutUserAddView(Context context) {
        this(context, null);
    }

    public ShortcutUserAddView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutUserAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShortcutUserAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflation must come first, since bindSubTabViews looks up the widget that
        // inflateSubTabWidget adds to the container.
        inflateSubTabWidget();
        bindSubTabViews();
    }

    private void inflateSubTabWidget() {
        ViewGroup container = findViewById(R.id.subtab_container);
        if (container == null) {
            Logger.errorLog(TAG, "container is null");
            return;
        }
        // The style is picked from the real system scale, while the context is capped at
        // fontScaleMax so tab text cannot grow past that scale.
        Context context = new ContextThemeWrapper(getContextByFontScale(), getHwSubTabWidgetStyle());
        LayoutInflater.from(context).inflate(R.layout.shortcut_subtab_widget, container, true);
    }

    private void bindSubTabViews() {
        subTabWidget = findViewById(R.id.hwsubtab_wdiget);
        viewPager = findViewById(R.id.view_pager);
        if (subTabWidget != null && viewPager != null) {
            Activity activity = ActivityUtils.getActivity(getContext());
            // The pager adapter needs a FragmentActivity; otherwise pagerAdapter stays null and
            // tab lists are ignored.
            if (!(activity instanceof FragmentActivity)) {
                Logger.errorLog(TAG, "Current activity is not FragmentActivity");
                return;
            }
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            pagerAdapter = new SubTabPagerAdapter(fragmentActivity, viewPager, subTabWidget);
        } else {
            Logger.errorLog(TAG, "hwSubTabWidget or viewPager is null");
        }
    }

    private void initSubTabs(List<ShortcutUserAdd> subTabList, int position) {
        Logger.infoLog(TAG, "initSubTabs ==" + (subTabList == null ? 0 : subTabList.size()));
        if (subTabWidget == null || viewPager == null || pagerAdapter == null) {
            Logger.errorLog(TAG, "hwSubTabWidget or viewPager or pagerAdapter is null");
            return;
        }
        // Old tabs are removed first, so a null or empty list leaves the strip empty rather than
        // keeping stale tabs.
        pagerAdapter.clearSubTabs();
        if (ListUtil.isEmpty(subTabList)) {
            Logger.infoLog(TAG, "subTabList is empty");
            return;
        }
        for (ShortcutUserAdd subTab : subTabList) {
            HwSubTab hwSubTab = subTabWidget.newSubTab(subTab.getLabel());
            // Each item becomes one tab, in list order, paired with an empty Fragment.
            pagerAdapter.addSubTab(hwSubTab, new Fragment(), false);
        }
        // Colours are applied after all tabs exist, because setHwSubTabItem styles each current
        // tab view.
        setHwSubTabItem(NightModeUtils.isNightModeEnabled());
        subTabWidget.setSubTabSelected(position);
        // An offscreen limit equal to the tab count keeps every page alive instead of recreating
        // it on swipes.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    /**
     * update tab layout by nightMode
     *
     * @param shortcutUserAddView shortcutUserAddView
     * @param nightMode night mode
     */
    @BindingAdapter("nightModeForSubTab")
    public static void setNightModeForSubTab(ShortcutUserAddView shortcutUserAddView,
            Boolean nightMode) {
        if (shortcutUserAddView != null) {
            shortcutUserAddView.setHwSubTabItem(SafeUnbox.unbox(nightMode));
        }
    }

    private Context getContextByFontScale() {
        Context context = getContext();
        // Scales at or below 1.45 are used unchanged; above that, a copy of the configuration with
        // fontScale 1.45 gives a new context, so a scale of 2.0 is inflated as 1.45.
        if (Float.compare(FontUtil.getCurSystemFontScale(), fontScaleMax) <= 0) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = fontScaleMax;
        return context.createConfigurationContext(configuration);
    }

    private int getHwSubTabWidgetStyle() {
        float currentFontScale = FontUtil.getCurSystemFontScale();
        Logger.infoLog(TAG, "getCurSystemFontScale: " + currentFontScale);
        // Each band includes its upper bound: 0.85 and below is small, up to 1.0 normal, up to
        // 1.15 large, up to 1.3 extra large, and anything larger huge; for example 1.1 selects
        // large and 1.3 extra large.
        if (Float.compare(currentFontScale, fontScaleSmall) <= 0) {
            return R.style.shortcut_hwsubtab_widget_small;
        } else if (Float.compare(currentFontScale, fontScaleNormal) <= 0) {
            return R.style.shortcut_hwsubtab_widget_normal;
        } else if (Float.compare(currentFontScale, fontScaleLarge) <= 0) {
            return R.style.shortcut_hwsubtab_widget_large;
        } else if (Float.compare(currentFontScale, fontScaleExtraLarge) <= 0) {
            return R.style.shortcut_hwsubtab_widget_extra_large;
        } else {
            return R.style.shortcut_hwsubtab_widget_huge;
        }
    }

    private void setHwSubTabItem(boolean isNightMode) {
        Logger.infoLog(TAG, "setHwSubTabItem");
        if (subTabWidget == null) {
            Logger.errorLog(TAG, "hwSubTabWidget is null");
            return;
        }
        Context context = getContext();
        // The strip background, tab backgrounds and text colours are resolved for the requested
        // mode rather than the current configuration, so binding can switch them directly.
        subTabWidget.setBackground(new ColorDrawable(NightModeBindingAdapters.getColor(context,
                R.color.shortcut_add_background_color, isNightMode)));
        LinearLayout subTabContentView = subTabWidget.getSubTabContentView();
        if (subTabContentView == null) {
            Logger.errorLog(TAG, "subTabContentView is null");
            return;
        }
        int count = subTabWidget.getSubTabCount();
        // Tab views are read by position from the content view up to the sub-tab count; a missing
        // child is skipped.
        for (int i = 0; i < count; i++) {
            View subTabView = subTabContentView.getChildAt(i);
            if (subTabView == null) {
                Logger.errorLog(TAG, "subTabView is null");
                continue;
            }
            subTabView.setBackground(NightModeBindingAdapters.getDrawable(
                    context, R.drawable.hwsubtab_selector_item_bg, isNightMode));
            if (subTabView instanceof TextView) {
                ColorStateList mColorStateList = NightModeBindingAdapters.getColorStateList(context,
                        R.color.shortcut_subtab_title, isNightMode, false);
                if (mColorStateList == null) {
                    Logger.errorLog(TAG, "subtabView getColorStateList is null");
                    return;
                }
                ((TextView) subTabView).setTextColor(mColorStateList);
            }
        }
    }

    /**
     * set SubTabItem
     *
     * @param layout view
     * @param subTabList subTabList
     * @param defaultPosition defaultPosition
     */
    @BindingAdapter(requireAll = false, value = {"subTabList", "defaultPosition"})
    public static void setTabListData(ShortcutUserAddView layout,
            List<ShortcutUserAdd> subTabList,
            int defaultPosition) {
        // Right-to-left layouts use a reversed copy, leaving the caller's list untouched, and
        // defaultPosition then indexes the reversed order; with three tabs, position 0 selects the
        // original last item.
        if (LocaleDirectionUtils.isRtlLayoutDirection() && subTabList != null) {
            List<ShortcutUserAdd> rtlTabList = new ArrayList<>(subTabList);
            Collections.reverse(rtlTabList);
            layout.initSubTabs(rtlTabList, defaultPosition);
        } else {
            layout.initSubTabs(subTabList, defaultPosition);
        }
    }

    /**
     * load url by tag
     *
     * @param tag tag
     */
    public void loadWebViewForTag(ShortcutUserAdd tag) {
        // findViewWithTag matches the tag by equals across the pager and its descendants; nothing
        // happens if no ShortcutAddHybridLayout carries it.
        View shortcutAddHybridLayout = viewPager.findViewWithTag(tag);
        if (shortcutAddHybridLayout instanceof ShortcutAddHybridLayout) {
            ((ShortcutAddHybridLayout) shortcutAddHybridLayout).loadUrlIfNeeded();
        }
    }

    /**
     * set default tab
     */
    public void resetToFirstTab() {
        if (viewPager != null && viewPager.getChildCount() > 0) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Resume the web view of the given tab and pause the others.
     *
     * @param tag tag
     */
    public void pauseAndResumeWebView(ShortcutUserAdd tag) {
        Logger.infoLog(TAG, "pauseAndResumeWebView: " + tag.getLabel());
        // If no view carries the tag, nothing is resumed and every layout child is paused.
        View currentWebView = viewPager.findViewWithTag(tag);
        if (currentWebView instanceof ShortcutAddHybridLayout) {
            ((ShortcutAddHybridLayout) currentWebView).resumeWebView();
        }
        int size = viewPager.getChildCount();
        // Only the pager's direct children are checked, so a layout nested deeper is not paused
        // here.
        for (int i = 0; i < size; i++) {
            View otherWebView = viewPager.getChildAt(i);
            if (otherWebView != currentWebView
                    && otherWebView instanceof ShortcutAddHybridLayout) {
                ((ShortcutAddHybridLayout) otherWebView).pauseWebView();
            }
        }
    }
}
