package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.widget.popupview.PopupViewContainer;

/**
 * The root of the speech recognition popup: a sliding popup container. A touch that nothing inside
 * takes is consumed, so it does not reach the page under the popup.
 */
public class SpeechRecognizePopupContainer extends PopupViewContainer {
    public SpeechRecognizePopupContainer(@NonNull Context context) {
        super(context);
    }

    public SpeechRecognizePopupContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeechRecognizePopupContainer(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
