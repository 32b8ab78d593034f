/*
 * Web page view model for the offline screen. It fixes both the start and end margins of the
 * search bar's tips view at the cs_12_dp dimension. It limits that view's width to the referenced
 * view's width minus 4 dp, or 0 once the reference is empty.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.View;

import com.huawei.browser.R;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * entry class of OfflineWebPageViewModel
 *
 */
public class OfflineWebPageViewModel extends WebPageViewModel {
    private static final String TAG = "OfflineWebPageViewModel";

    /**
     * OfflineWebPageViewModel constructor
     *
     * @param application the application
     * @param uiChangerViewModel the {@link UiChangeViewModel} instance
     */
    public OfflineWebPageViewModel(Application application,
        UiChangeViewModel uiChangerViewModel) {
        super(application, uiChangerViewModel);
    }

    /**
     * getWisdomTipsMarginStart
     */
    @Override
    public int getWisdomTipsMarginStart() {
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
    }

    /**
     * getWisdomTipsMarginEnd
     */
    @Override
    public int getWisdomTipsMarginEnd() {
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
    }

    @Override
    public int calMaxSearchBarWisdomTipsViewWidth(){
        // The view is held by reference and can be gone. For example, a 300 px wide view at
        // density 2 allows 300 − 8 = 292 px.
        View view = mWisdomTipsViewWidthReference.get();
        if (view != null) {
            return view.getWidth() - ViewLayoutUtils.dp2px(view.getContext(), 4f);
        }
        return 0;
    }
}
