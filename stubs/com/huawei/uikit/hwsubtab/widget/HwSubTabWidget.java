// Stand-in for the unserved UI-kit widget library (Hw* widgets): a row of text tabs with one selected; selection
// changes are told to each tab's HwSubTabListener (with no fragment transaction); a tap on the selected tab
// reselects it.
package com.huawei.uikit.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps tabs and their TextViews in the strip at matching indices, because addSubTab appends both
 * and a tab's position indexes both. setSubTabSelected ignores an out-of-range or already-selected
 * index, marks the views, then notifies the old tab's listener before the new one's.
 */
public class HwSubTabWidget extends LinearLayout {
    private final List<HwSubTab> tabs = new ArrayList<>();
    private final HwSubTabViewContainer container;
    private int selected = -1;

    public HwSubTabWidget(Context context) {
        this(context, null);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new HwSubTabViewContainer(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public HwSubTab newSubTab() {
        return new HwSubTab(this, null);
    }

    public HwSubTab newSubTab(String text) {
        return new HwSubTab(this, text);
    }

    public void addSubTab(HwSubTab subTab, boolean setSelected) {
        subTab.setPosition(tabs.size());
        tabs.add(subTab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(subTab.getText());
        view.setOnClickListener(v -> {
            // only a tap on the selected tab reselects it
            if (subTab.getPosition() == selected && subTab.getCallback() != null) {
                subTab.getCallback().onSubTabReselected(subTab, null);
            }
            // After a reselect callback this call returns at once, because the index already
            // equals selected.
            setSubTabSelected(subTab.getPosition());
        });
        container.getTabStrip().addView(view);
        if (setSelected) {
            setSubTabSelected(subTab.getPosition());
        }
    }

    void updateTabView(HwSubTab subTab) {
        TextView view = getSubTabViewAt(subTab.getPosition());
        if (view != null) {
            view.setText(subTab.getText());
        }
    }

    public int getSubTabCount() {
        return tabs.size();
    }

    public HwSubTab getSubTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public TextView getSubTabViewAt(int index) {
        HwSubTabViewContainer.SlidingTabStrip strip = container.getTabStrip();
        return index >= 0 && index < strip.getChildCount() && strip.getChildAt(index) instanceof TextView
                ? (TextView) strip.getChildAt(index) : null;
    }

    public int getSelectedSubTabPostion() {
        return selected;
    }

    public void setSubTabSelected(int index) {
        HwSubTab tab = getSubTabAt(index);
        if (tab == null) {
            return;
        }
        if (index == selected) {
            return;
        }
        HwSubTab old = getSubTabAt(selected);
        selected = index;
        HwSubTabViewContainer.SlidingTabStrip strip = container.getTabStrip();
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == index);
        }
        if (old != null && old.getCallback() != null) {
            old.getCallback().onSubTabUnselected(old, null);
        }
        if (tab.getCallback() != null) {
            tab.getCallback().onSubTabSelected(tab, null);
        }
    }

    public void selectSubTab(HwSubTab subTab) {
        if (subTab != null) {
            setSubTabSelected(subTab.getPosition());
        }
    }

    /** Scroll position of the strip while a linked pager is dragged. */
    public void setSubTabScrollingOffsets(int position, float offset) {
        TextView view = getSubTabViewAt(position);
        if (view != null) {
            // Scrolls the strip so its left edge sits that fraction of the way across the tab: a
            // tab at left 200 with width 100 and offset 0.5 gives scrollX 250.
            container.scrollTo((int) (view.getLeft() + offset * view.getWidth()), 0);
        }
    }

    public void removeAllSubTabs() {
        tabs.clear();
        selected = -1;
        container.getTabStrip().removeAllViews();
    }

    public HwSubTabViewContainer.SlidingTabStrip getSubTabContentView() {
        return container.getTabStrip();
    }

    public HwSubTabViewContainer getSubTabViewContainer() {
        return container;
    }

    public void addFunctionMenu(int drawableId, android.view.View.OnClickListener listener) {
        container.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        android.widget.ImageView menu = new android.widget.ImageView(getContext());
        menu.setImageResource(drawableId);
        menu.setOnClickListener(listener);
        // the function menu is a finger's size, its icon centred over the bar's height
        menu.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        menu.setMinimumWidth((int) (48 * getResources().getDisplayMetrics().density));
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
