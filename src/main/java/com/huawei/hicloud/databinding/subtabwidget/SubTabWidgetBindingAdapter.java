/*
 * Binding adapters that style a sub-tab pager and sub-tab widget for day or night mode, fill the
 * widget with tabs, and move its scroll indicator. Colors, drawables and backgrounds are resolved
 * through NightModeBindingAdapters with one unboxed night flag, then applied to the tab strip
 * indicator, to each tab view and to an optional function menu icon. setItems keeps one
 * SubTabWidgetAdapter per widget, stored as a view tag, so that later bindings reuse it. Because
 * every adapter uses requireAll = false, unbound int attributes arrive as 0, and several steps
 * skip their work when given 0.
 */
package com.huawei.hicloud.databinding.subtabwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.handler.SingleClickHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.widgets.HwSubTabPager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabViewContainer;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

import java.util.List;

public class SubTabWidgetBindingAdapter {
    /**
     * View-tag key under which setItems stores the widget's SubTabWidgetAdapter, so the same
     * adapter instance is found again on every later binding pass.
     */
    private static final int KEY_SUB_TAB_WIDGET_ADAPTER = -125;
    private static final String TAG = "SubTabWidgetBindingAdapter";

    /**
     * On the pager, applies the indicator color, then per-tab backgrounds, then selected and
     * unselected text colors, all with the night flag unboxed from isNightMode through SafeUnbox.
     */
    @BindingAdapter(requireAll = false, value = {"subTabWidgetNightMode", "indicatorColor", "selectItemTextColor", "unselectItemTextColor", "itemBackground"})
    public static void bindSubTabWidgetUi(HwSubTabPager subTabPager, Boolean isNightMode, @ColorRes int indicatorColor, int selectItemTextColor, int unselectItemTextColor, int itemBackground) {
        boolean innerIsNightMode = SafeUnbox.unbox(isNightMode);
        HwSubTabViewContainer.SlidingTabStrip slidingTabStrip = subTabPager.getSubTabContentView();
        // indicatorColor is 0 when the attribute is not bound, so the strip keeps its current
        // indicator color; a null strip is also skipped.
        if (slidingTabStrip != null && indicatorColor != 0) {
            slidingTabStrip.setSelectedIndicatorColor(NightModeBindingAdapters.getColor(subTabPager.getContext(), indicatorColor, innerIsNightMode));
        }
        setItemBackground(subTabPager, itemBackground, innerIsNightMode);
        subTabPager.setItemTextColor(selectItemTextColor, unselectItemTextColor, innerIsNightMode);
    }

    /**
     * Configures the ImageView child whose id is functionMenuId: its visibility, night-mode icon
     * and background, accessibility description and click listener. Nothing happens when
     * functionMenuId is 0 or the widget has no such child.
     */
    private static void setFunctionMenuIcon(@NonNull HwSubTabWidget subTabWidget, boolean isNightMode, int functionMenuId, int functionMenuIcon, int functionMenuBackground, int functionMenuDescription, final SingleClickHandler clickHandler) {
        Logger.d(TAG, "setFunctionMenuIcon: " + isNightMode + ", " + functionMenuId + ", " + functionMenuIcon + ", " + functionMenuBackground + ", " + functionMenuDescription);
        if (functionMenuId == 0) {
            return;
        }
        ImageView functionMenu = (ImageView) subTabWidget.findViewById(functionMenuId);
        if (functionMenu == null) {
            return;
        }
        // 8 is View.GONE, so with icon id 0 the menu leaves the layout, but the remaining steps
        // still run on it.
        functionMenu.setVisibility(functionMenuIcon == 0 ? 8 : View.VISIBLE);
        Context context = subTabWidget.getContext();
        Drawable drawable = NightModeBindingAdapters.getDrawable(context, functionMenuIcon, isNightMode);
        // A null drawable keeps whatever image the view already shows.
        if (drawable != null) {
            functionMenu.setImageDrawable(drawable);
        }
        NightModeBindingAdapters.setViewNightMode(functionMenu, 0, functionMenuBackground, isNightMode);
        functionMenu.setContentDescription(ResUtils.getString(context, functionMenuDescription));
        // The listener is replaced on every binding; with a null clickHandler the installed
        // listener does nothing.
        functionMenu.setOnClickListener(view -> {
            if (clickHandler != null) {
                clickHandler.onClick();
            }
        });
    }

    private static void setItemBackground(HwSubTabPager subTabPager, int itemBackground, boolean isNightMode) {
        // Resource ids are positive, so 0 (attribute not bound) or a negative value leaves all tab
        // backgrounds untouched; otherwise each of the getSubTabCount() tabs gets the same
        // resource, resolved for night mode.
        if (itemBackground <= 0) {
            return;
        }
        int tabCount = subTabPager.getSubTabCount();
        for (int i = 0; i < tabCount; ++i) {
            NightModeBindingAdapters.setBackground(subTabPager.getSubTabViewAt(i), itemBackground, isNightMode);
        }
    }

    @BindingAdapter(requireAll = false, value = {"items", "selectedPosition"})
    public static void setItems(HwSubTabWidget subTabWidget, @NonNull List<HwSubTab> items, int selectedPosition) {
        // On the first binding there is no tag yet, so a new adapter is built with the list and
        // selected position and cached; later bindings pass the new list to the cached adapter
        // instead of building another.
        SubTabWidgetAdapter adapter = (SubTabWidgetAdapter) subTabWidget.getTag(KEY_SUB_TAB_WIDGET_ADAPTER);
        if (adapter == null) {
            subTabWidget.setTag(KEY_SUB_TAB_WIDGET_ADAPTER, new SubTabWidgetAdapter(subTabWidget, items, selectedPosition));
        } else {
            adapter.setItems(items, selectedPosition);
        }
    }

    /**
     * Steps run in this order: widget background, indicator color, function menu, then per-tab
     * text color and background, each with the same unboxed night flag.
     */
    @BindingAdapter(requireAll = false, value = {"subTabWidgetNightMode", "functionMenuId", "functionMenuIcon",
            "functionMenuBackground", "functionMenuDescription", "indicatorColor", "android:background", "functionMenuClickHandler", "itemTextColor",
            "itemBackground"})
    public static void setNightMode(HwSubTabWidget subTabWidget, Boolean isNightMode, int functionMenuId, int functionMenuIcon,
                                    int functionMenuBackground, int functionMenuDescription, @ColorRes int indicatorColor,
                                    @ColorRes int background, final SingleClickHandler clickHandler, int itemTextColor, int itemBackground) {
        boolean innerIsNightMode = SafeUnbox.unbox(isNightMode);
        Logger.d(TAG, "setNightMode: " + innerIsNightMode);
        NightModeBindingAdapters.setViewNightMode(subTabWidget, 0, background, innerIsNightMode);
        HwSubTabViewContainer.SlidingTabStrip slidingTabStrip = subTabWidget.getSubTabContentView();
        if (slidingTabStrip != null && indicatorColor != 0) {
            slidingTabStrip.setSelectedIndicatorColor(NightModeBindingAdapters.getColor(subTabWidget.getContext(), indicatorColor, innerIsNightMode));
        }
        setFunctionMenuIcon(subTabWidget, innerIsNightMode, functionMenuId, functionMenuIcon, functionMenuBackground, functionMenuDescription, clickHandler);
        setTextColor(subTabWidget, innerIsNightMode, itemTextColor, itemBackground);
    }

    @BindingAdapter(requireAll = false, value = {"scrollPosition", "scrollPositionOffset"})
    public static void setScrollPosition(HwSubTabWidget subTabWidget, int scrollPosition, float scrollPositionOffset) {
        Logger.d(TAG, "setScrollPosition: " + scrollPosition + ", " + scrollPositionOffset);
        // Passes the page index and offset straight to the widget; no clamping or checking is done
        // here.
        subTabWidget.setSubTabScrollingOffsets(scrollPosition, scrollPositionOffset);
    }

    private static void setTextColor(@NonNull HwSubTabWidget tabWidget, boolean isNightMode,
                                     int itemTextColor, int itemBackground) {
        // Child i of the content view is treated as tab i; when the content view is null the error
        // is logged and no tab is styled.
        LinearLayout linearLayout = tabWidget.getSubTabContentView();
        if (linearLayout == null) {
            Logger.e(TAG, "subTabContentView is null");
            return;
        }
        int tabCount = tabWidget.getSubTabCount();
        for (int i = 0; i < tabCount; ++i) {
            View subTabView = linearLayout.getChildAt(i);
            // A missing child is logged and skipped, and the loop goes on with the next tab.
            if (subTabView == null) {
                Logger.e(TAG, "subTabView is null");
                continue;
            }
            NightModeBindingAdapters.setViewNightMode(subTabView, itemTextColor, itemBackground, isNightMode);

        }
    }
}
