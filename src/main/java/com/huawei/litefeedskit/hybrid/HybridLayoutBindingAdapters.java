/*
 * Data-binding adapters let layout XML set night-mode and nested-scrolling state on a
 * HybridLayoutView. Each adapter unboxes its nullable Boolean attributes with SafeUnbox, logs
 * them, and passes the primitive values to the view.
 */
package com.huawei.litefeedskit.hybrid;

import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

public class HybridLayoutBindingAdapters {
    private static final String TAG = "HybridLayoutViewBindingAdapter";

    /**
     * Because requireAll is false, this adapter runs when either attribute is set, and the unset
     * one arrives as null before unboxing.
     */
    @BindingAdapter(value = {"showNightMode", "webViewFollowDarkMode"}, requireAll = false)
    public static void setDarkStyle(HybridLayoutView view,
                                    Boolean showNightMode, Boolean followDarkMode) {
        boolean oNightMode = SafeUnbox.unbox(showNightMode);
        boolean bFollowDarkMode = SafeUnbox.unbox(followDarkMode);
        Logger.i(TAG, "setDarkStyle = " + oNightMode + " followDarkMode: " + bFollowDarkMode);
        view.onNightModeChange(oNightMode, bFollowDarkMode);
    }

    @BindingAdapter("canNestedScroll")
    public static void setCanNestedScroll(HybridLayoutView view, Boolean canNestedScroll) {
        Logger.i(TAG, "setNestedScrollingEnabled: " + canNestedScroll);
        view.setNestedScrollingEnabled(SafeUnbox.unbox(canNestedScroll));
    }
}
