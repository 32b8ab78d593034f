/*
 * Binds one action button of a navigation suggestion by index, showing the description of the
 * ButtonInfo at that index. The view is hidden when there is no suggestion, no button list, no
 * entry at the index, or a null entry.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.huawei.browser.model.AppNavigationSuggestionModel;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * direct search navigation button.
 */
public class DirectNavigationLinkBtn extends HwTextView {
    private static final String TAG = "DirectNavigationLinkBtn";

    public DirectNavigationLinkBtn(Context context) {
        super(context);
    }

    public DirectNavigationLinkBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectNavigationLinkBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter(value = {"navigationSuggestion", "btnIndex"},
        requireAll = true)
    public static void bindNavigationButton(DirectNavigationLinkBtn naviBtn,
        AppNavigationSuggestionModel navigationSuggestion, int index) {
        if (navigationSuggestion == null) {
            naviBtn.setVisibility(View.GONE);
            return;
        }

        List<ButtonInfo> buttons = navigationSuggestion.getButtonInfoList();

        if (buttons == null || ListUtil.isEmpty(buttons)) {
            naviBtn.setVisibility(View.GONE);
            return;
        }

        // This is the out-of-range check. With two buttons, size - 1 is 1, so index 2 hides the
        // view and index 1 shows the second entry.
        if ((buttons.size() - 1) < index) {
            naviBtn.setVisibility(View.GONE);
            return;
        }

        ButtonInfo buttonInfo = buttons.get(index);

        if (buttonInfo == null) {
            naviBtn.setVisibility(View.GONE);
            return;
        }

        naviBtn.setText(buttonInfo.getButtonDesc());
        // Visibility is set on every path, so a view hidden for earlier data becomes visible again
        // when a rebind finds a button.
        naviBtn.setVisibility(View.VISIBLE);
    }
}
