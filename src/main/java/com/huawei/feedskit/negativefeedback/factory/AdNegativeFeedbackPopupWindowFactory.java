/*
 * Picks the ad popup for the params. The pad check runs first, so a floating ad on a pad facade
 * still gets the pad window; otherwise isFloating() selects the floating window, and every other
 * case gets the phone window.
 */
package com.huawei.feedskit.negativefeedback.factory;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.negativefeedback.AbstractNegativeFeedbackPopupWindow;
import com.huawei.feedskit.negativefeedback.AdNegativeFeedbackPopupWindow4Pad;
import com.huawei.feedskit.negativefeedback.AdNegativeFeedbackPopupWindow4Phone;
import com.huawei.feedskit.negativefeedback.FloatAdNegativeFeedbackPopupWindow;
import com.huawei.feedskit.negativefeedback.param.AdNegativeFeedbackParams;

public class AdNegativeFeedbackPopupWindowFactory implements NegativeFeedbackPopupWindowFactory<AdNegativeFeedbackParams> {
    @NonNull
    @Override
    public AbstractNegativeFeedbackPopupWindow<AdNegativeFeedbackParams> create(AdNegativeFeedbackParams param) {
        if (NewsFeedDeviceUtils.isNewsFeedPadFacade(param.getActivity())) {
            return new AdNegativeFeedbackPopupWindow4Pad(param);
        }
        // Only reached when the activity is not a pad facade.
        if (param.isFloating()) {
            return new FloatAdNegativeFeedbackPopupWindow(param);
        }
        return new AdNegativeFeedbackPopupWindow4Phone(param);
    }
}
