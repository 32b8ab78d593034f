/*
 * Pad variant that reuses the floating ad popup's width clamping and anchor positioning and only
 * swaps in the pad ad layout.
 */
package com.huawei.feedskit.negativefeedback;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;

/**
 * pad 广告反馈PopUpWindow.
 */
public class AdNegativeFeedbackPopupWindow4Pad extends FloatAdNegativeFeedbackPopupWindow {
    public AdNegativeFeedbackPopupWindow4Pad(@NonNull NegativeFeedbackParams param) {
        super(param);
    }

    @NonNull
    @Override
    protected View generateContentLayout(Activity context) {
        // Pad端
        return View.inflate(context, R.layout.feedskit_negative_feedback_ad_pad, null);
    }
}
