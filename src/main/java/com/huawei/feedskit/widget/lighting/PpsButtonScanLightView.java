/*
 * Restricts its parent's colour fade and light sweep to download states -1, 2, 4 and 7, and delays
 * the start through a read timer whose callback posts startAnim to the UI thread. setDownloadState
 * is the entry point: an animating state starts the timer, and any other state stops the animation
 * and sets hasAnim, so later timer or start calls do nothing until reset clears it. reset also
 * stops and drops the timer before the parent resets the look.
 */
package com.huawei.feedskit.widget.lighting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.PpsDetailPageReadTimer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

public class PpsButtonScanLightView extends ScanLightView {

    private static final String TAG = "AdDownloadScanLightView";

    @Nullable
    private PpsDetailPageReadTimer mPpsDetailPageReadTimer;
    /**
     * Defaults to 0, which is not an animating state, so nothing animates before the first
     * setDownloadState.
     */
    private int mState;

    public PpsButtonScanLightView(Context context) {
        super(context);
    }

    public PpsButtonScanLightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PpsButtonScanLightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isNeedAnim() {
        return mState == -1 || mState == 2 || mState == 4 
            || mState == 7;
    }

    private void resetTimer() {
        if (mPpsDetailPageReadTimer == null) {
            return;
        }
        mPpsDetailPageReadTimer.stopTime();
        mPpsDetailPageReadTimer = null;
    }

    @Override
    public void reset() {
        resetTimer();
        super.reset();
    }

    public void setDownloadState(int state) {
        mState = state;
        if (isNeedAnim()) {
            startTime();
        } else {
            stopAnim();
            // Set after stopAnim so the end look stays and neither startTime nor startAnim can
            // restart it until reset.
            hasAnim = true;
        }
    }

    @Override
    public void startAnim() {
        if (!isNeedAnim()) {
            Logger.d(TAG, "current state not need anim");
            return;
        }
        super.startAnim();
    }

    public void startTime() {
        Logger.d(TAG, "startTime");
        if (hasAnim) {
            Logger.d(TAG, "startTime hasAnim");
            return;
        }
        if (mPpsDetailPageReadTimer == null) {
            // The timer is built once and reused; startAnim is posted to the UI thread rather than
            // called directly.
            mPpsDetailPageReadTimer = new PpsDetailPageReadTimer(() -> ThreadUtils.postOnUiThread(this::startAnim));
        }
        mPpsDetailPageReadTimer.startTime();
    }
}
