package com.huawei.browser.widget;

import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.ui.WebPageUrlBar;
import com.huawei.browser.utils.UrlBarUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

/**
 * Bindings adapters binding {@link WebPageUrlBar}, {@link SearchPageUrlBar} and {@link android.widget.TextView}
 * attributes.
 */
public class UrlBarBindingAdapters {
    /**
     * Force to refresh the content of text view to update the {@link WebPageUrlBar} content whenever the boolean
     * property is bound, regardless of its value.
     *
     * @param view {@link WebPageUrlBar}
     * @param value boolean property
     */
    @BindingAdapter("needRefresh")
    public static void refreshUrl(WebPageUrlBar view, boolean value) {
        // The bound value is ignored; only the binding firing matters. Empty text is left alone.
        if (null != view && !TextUtils.isEmpty(view.getText())) {
            String url = view.getOriginText();
            // Clearing first makes the following set a real change even when the display URL is
            // unchanged.
            view.setText("");
            // Rebuilt from the original text, not from what is currently displayed.
            view.setText(UrlBarUtils.buildDisplayUrl(url));
        }
    }

    /**
     * Binds the text selection of {@link SearchPageUrlBar}.
     * -- If selectAllOnFocus is true, the whole content is selected on focus.
     * -- Otherwise, select-all on focus is turned off and the given selection is applied.
     *
     * @param view           {@link SearchPageUrlBar}
     * @param selection      new text selection for {@link SearchPageUrlBar}
     * @param selectAllOnFoucs  whether to select all content on focus
     */
    @BindingAdapter(value = {"android:selection", "android:selectAllOnFocus"}, requireAll = false)
    public static void bindSelection(SearchPageUrlBar view, int selection, boolean selectAllOnFoucs) {
        // With requireAll false, unset attributes arrive as 0 and false, so selection 0 is applied
        // when only selection is absent.
        if (selectAllOnFoucs) {
            view.setSelectAllOnFocus(true);
        } else {
            view.setSelectAllOnFocus(false);
            CommonBindingAdapters.setSelection(view, selection);
        }
    }
}
