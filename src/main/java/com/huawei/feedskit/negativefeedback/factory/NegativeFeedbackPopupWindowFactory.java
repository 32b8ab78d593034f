/*
 * Contract for building a popup from params. The type parameter ties each factory to one params
 * class and to the matching parameter type of the window it returns.
 */
package com.huawei.feedskit.negativefeedback.factory;

import androidx.annotation.NonNull;

import com.huawei.feedskit.negativefeedback.AbstractNegativeFeedbackPopupWindow;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;

public interface NegativeFeedbackPopupWindowFactory<T extends NegativeFeedbackParams> {
    @NonNull
    AbstractNegativeFeedbackPopupWindow<T> create(T param);
}
