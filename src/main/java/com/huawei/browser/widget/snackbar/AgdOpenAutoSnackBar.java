/*
 * Counts an app-open prompt down second by second and, unless it is dismissed first, performs the
 * positive action by itself when the count ends. It replaces the parent's single timeout timer
 * with a per-second timer. Each tick rewrites the guide text and the accessibility description.
 * The timer's finish dismisses the bar through the manager and then calls the listener's positive
 * click with false.
 */
package com.huawei.browser.widget.snackbar;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.databinding.NewsFeedAgdOpenSnackBarBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.snackbar.agdopen.AgdOpenSnackBarData;
import com.huawei.browser.widget.snackbar.agdopen.AgdOpenSnackBarHelper;
import com.huawei.browser.widget.snackbar.utils.SnackBarListenerInterface;
import com.huawei.browser.widget.snackbar.utils.timer.SecondsIntervalTimer;

/**
 * Agd open auto snack bar.
 */
public class AgdOpenAutoSnackBar extends AgdOpenSnackBar implements SecondsIntervalTimer.CountDownCallback {
    private static final String TAG = "AgdOpenAutoSnackBar";

    /**
     * Kept separate from the parent's countDownTimer. The non-null check in startTimer stops a
     * repeated onShow from starting a second countdown.
     */
    @Nullable
    private CountDownTimer countDownTimer2;

    public AgdOpenAutoSnackBar(@NonNull final AgdOpenSnackBarData agdOpenData,
            @Nullable final SnackBarListenerInterface agdOpenSnackBarListener) {
        super(BrowserSnackBar.SnackBarType.NEWS_FEED_AGD_AUTO_OPEN, agdOpenData, agdOpenSnackBarListener);
    }

    @Override
    public void onDismiss(boolean isFromClickDismiss, boolean isTimeOut, boolean isUserInteracted) {
        // Cancelled before the parent's onDismiss runs, so no tick or finish callback arrives
        // after the bar is gone.
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }
        super.onDismiss(isFromClickDismiss, isTimeOut, isUserInteracted);
    }

    /**
     * super.onShow notifies the listener and then calls startTimer, which dispatches to the
     * override in this class.
     */
    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Start timer.
     */
    @Override
    protected void startTimer() {
        if (countDownTimer2 != null) {
            return;
        }
        countDownTimer2 = new SecondsIntervalTimer(agdOpenData.getSeconds(), this).start();
    }

    @Override
    public void onTimerFinish() {
        // The click handlers also set isDismissed. A click just before the last second therefore
        // prevents both a second dismiss and an automatic positive click.
        if (isDismissed) {
            return;
        }
        isDismissed = true;
        if (mSnackBarManager != null) {
            mSnackBarManager.dismissSnackBar(this, true);
        }
        if (listener != null) {
            Logger.infoLog(TAG, "call action click after timer is finished");
            listener.onPositiveClick(false);
        }
    }

    @Override
    public void onTimerTick(int secondsUntilFinished) {
        Context context = getSnackBarContext();
        SpannableStringBuilder spannableStringBuilder = AgdOpenSnackBarHelper
                .buildAutoOpenText(context, secondsUntilFinished);
        if (mBinding != null) {
            ((NewsFeedAgdOpenSnackBarBinding) mBinding).setOpenGuide(spannableStringBuilder);
        }
        setTalkBackDescription(context, buildTalkBackDescription(spannableStringBuilder));
    }
}
