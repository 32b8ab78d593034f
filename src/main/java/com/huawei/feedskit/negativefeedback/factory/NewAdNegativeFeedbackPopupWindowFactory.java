/*
 * Factory for the new ad params. Unlike the other ad factory, it makes no device or floating check
 * and always returns a NewAdNegativeFeedbackPopupWindow.
 */
package com.huawei.feedskit.negativefeedback.factory;

import androidx.annotation.NonNull;

import com.huawei.feedskit.negativefeedback.AbstractNegativeFeedbackPopupWindow;
import com.huawei.feedskit.negativefeedback.NewAdNegativeFeedbackPopupWindow;
import com.huawei.feedskit.negativefeedback.param.NewAdNegativeFeedbackParams;

public class NewAdNegativeFeedbackPopupWindowFactory implements NegativeFeedbackPopupWindowFactory<NewAdNegativeFeedbackParams> {
    @NonNull
    @Override
    public AbstractNegativeFeedbackPopupWindow<NewAdNegativeFeedbackParams> create(
            NewAdNegativeFeedbackParams param) {
        return new NewAdNegativeFeedbackPopupWindow(param);
    }
}
