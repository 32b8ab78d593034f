/*
 * Fills an HwSubTabWidget from a list of HwSubTab objects and selects one tab, mirroring the index
 * when the default locale lays out right to left. The constructor stores the widget and then calls
 * setItems. setItems rebuilds the tabs only when it is handed a different list object; otherwise
 * it only reselects.
 */
package com.huawei.hicloud.databinding.subtabwidget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

import java.util.List;
import java.util.Locale;

public class SubTabWidgetAdapter {
    private static final String TAG = "SubTabWidgetAdapter";

    private HwSubTabWidget subTabWidget;

    /**
     * Holds the last list added to the widget, which setItems compares by reference. It stays null
     * until the constructor's first setItems call completes.
     */
    private List<HwSubTab> items;

    public SubTabWidgetAdapter(HwSubTabWidget subTabWidget, @NonNull List<HwSubTab> items,
            int position) {
        // The widget must be assigned before setItems runs, because setItems dereferences it.
        this.subTabWidget = subTabWidget;
        setItems(items, position);
    }

    /**
     * Example: with 5 tabs in a right-to-left locale, position 1 maps to 5 - 1 - 1 = 3. A position
     * at or past the count, such as 7, gives -3 and is clamped to 0.
     */
    private int getRtlPosition(int position) {
        if (isRtl()) {
            int rtlPosition = subTabWidget.getSubTabCount() - position - 1;
            return rtlPosition < 0 ? 0 : rtlPosition;
        }
        return position;
    }

    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    private void setSubTabSelected(int position) {
        Logger.i(TAG, "setSubTabSelected: " + position);
        int rtlPosition = getRtlPosition(position);
        // The scroll offset and the selection both use the mirrored index, so the strip scrolls to
        // the same tab that gets selected.
        subTabWidget.setSubTabScrollingOffsets(rtlPosition, 0);
        subTabWidget.setSubTabSelected(rtlPosition);
    }

    /**
     * 设置要显示的HwSubTab集合
     *
     * @param items    HwSubTab集合
     * @param position 选中项的位置
     */
    public final void setItems(List<HwSubTab> items, int position) {
        // This is a reference check only. A list that was changed in place and passed again is not
        // re-added; it is only reselected.
        if (this.items == items) {
            Logger.i(TAG, "setItems the items is the same!");
            setSubTabSelected(position);
            return;
        }
        subTabWidget.removeAllSubTabs();
        for (HwSubTab item : items) {
            subTabWidget.addSubTab(item, false);
        }
        // Selection runs after the tabs are added, so the right-to-left mirroring uses the new tab
        // count.
        setSubTabSelected(position);
        this.items = items;
        Logger.i(TAG, "setItems, the items has updated!");
    }
}
