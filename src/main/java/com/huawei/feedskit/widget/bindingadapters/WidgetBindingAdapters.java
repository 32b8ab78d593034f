/*
 * Applies layout attributes to an ExpandHwTextView: it always sets expand support and the toggle
 * view, and sets the max line count only when that value is positive.
 */
package com.huawei.feedskit.widget.bindingadapters;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.huawei.feedskit.widget.ExpandHwTextView;

public class WidgetBindingAdapters {
    private static final String TAG = "WidgetBindingAdapters";

    @BindingAdapter(requireAll = false, value = {"toggle", "isSupportExpand", "defaultMaxLine"})
    public static void setToggle(ExpandHwTextView expandHwtextView, View toggle,
                                 boolean isSupportExpand, int defaultMaxLine) {
        expandHwtextView.setSupportExpand(isSupportExpand);
        expandHwtextView.setToggleView(toggle);
        // An unset defaultMaxLine arrives as 0, so a value of 0 or less leaves the line limit
        // unchanged.
        if (defaultMaxLine > 0) {
            expandHwtextView.setDefaultMaxLine(defaultMaxLine);
        }
    }
}
