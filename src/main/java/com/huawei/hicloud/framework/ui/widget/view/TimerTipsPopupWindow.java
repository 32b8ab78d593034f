/*
 * Tips popup that closes itself after a given delay. show starts a CountDownTimer whose tick
 * interval equals its duration, and its onFinish calls dismiss. dismiss cancels and clears the
 * timer, so a later show starts a fresh countdown.
 */
package com.huawei.hicloud.framework.ui.widget.view;

import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TimerTipsPopupWindow extends TipsPopupWindow {

    @Nullable
    private CountDownTimer countDownTimer;

    public TimerTipsPopupWindow(@NonNull View anchorView, int horAnchorOffsetDp, int verAnchorOffsetDp, int padding,
                                float cornerRadius) {
        super(anchorView, horAnchorOffsetDp, verAnchorOffsetDp, padding, cornerRadius);
    }

    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

    public void show(@NonNull String text, long millisInFuture) {
        super.show(text);
        // While a timer is running, a repeated show updates the text but keeps the earlier
        // deadline.
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new CountDownTimer(millisInFuture, millisInFuture) {
            @Override
            public void onTick(long millisUntilFinished) {
                // empty
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();
    }

    /**
     * Sets the gravity flag before showing, so it applies to this display.
     */
    public void show(@NonNull String text, long millisInFuture, boolean forceSetGravityIfNeed) {
        setForceSetPopupGravity(forceSetGravityIfNeed);
        show(text, millisInFuture);
    }
}
