/*
 * Chooses the non-ad popup. An activity judged to be a pad facade gets the pad window, and every
 * other device gets NegativeFeedbackPopupWindow4Phone.
 */
package com.huawei.feedskit.negativefeedback.factory;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.negativefeedback.AbstractNegativeFeedbackPopupWindow;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackPopupWindow4Pad;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackPopupWindow4Phone;
import com.huawei.feedskit.negativefeedback.param.NonAdNegativeFeedbackParams;

public class NonAdNegativeFeedbackPopupWindowFactory implements NegativeFeedbackPopupWindowFactory<NonAdNegativeFeedbackParams> {
    @NonNull
    @Override
    public AbstractNegativeFeedbackPopupWindow<NonAdNegativeFeedbackParams> create(NonAdNegativeFeedbackParams param) {
        // Unlike the ad factory there is no floating case, so this check is the only branch.
        if (NewsFeedDeviceUtils.isNewsFeedPadFacade(param.getActivity())) {
            return new NegativeFeedbackPopupWindow4Pad(param);
        }
        return new NegativeFeedbackPopupWindow4Phone(param);
    }
}
