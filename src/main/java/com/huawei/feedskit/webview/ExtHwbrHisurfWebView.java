/*
 * Keeps the web view from pausing while a recently recorded activity flash is still inside a 1500
 * ms window, so a quick pause and resume does not pause the page. setLastActivityFlashTime stores
 * the flash moment, onPause measures the time left in the window and either pauses at once or
 * re-checks on the UI thread when the window ends, and onResume clears the stored moment so that a
 * pending re-check skips the pause. The stored moment is read and written under the instance
 * monitor, which the delayed task also locks.
 */
package com.huawei.feedskit.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 二次封装HwbrHisurfWebView
 */
public class ExtHwbrHisurfWebView extends HwbrHisurfWebView {
    private static final String TAG = "ExtHwbrHisurfWebView";

    // activity闪动期间延迟onPause的时长
    private static final long MIN_ACTIVITY_FLASH_MS = 1500;

    // 最近一次activity闪动时间
    private volatile long mLastActivityFlashTime = 0;

    /**
     * 构造
     * @param context context
     */
    public ExtHwbrHisurfWebView(Context context) {
        this(context, null);
    }

    /**
     * 构造
     * @param context context
     * @param attrs AttributeSet
     */
    public ExtHwbrHisurfWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造
     * @param context context
     * @param attrs AttributeSet
     * @param defStyleAttr defStyleAttr
     */
    public ExtHwbrHisurfWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * 构造
     * @param context context
     * @param attrs AttributeSet
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes defStyleRes
     */
    public ExtHwbrHisurfWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layer type is chosen after the super constructor has built the view, so it applies
        // to this instance.
        setLayerType();
    }

    /**
     * 构造
     * @param context context
     * @param privacyMode privacyMode
     * @param secWebMode secWebMode
     */
    public ExtHwbrHisurfWebView(Context context, boolean privacyMode, int secWebMode) {
        super(context, privacyMode, secWebMode);
        setLayerType();
    }

    /**
     * Switches to a software layer only when RomUtils.isVDeviceLayerSoftware() is true; otherwise
     * the default layer type stays.
     */
    private void setLayerType() {
        if (RomUtils.isVDeviceLayerSoftware()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Milliseconds left in the flash window, positive while inside it. Example: flash at T and now
     * T+400 gives 1500-400=1100. After onResume sets the time to 0, the result is far below zero,
     * so a pause is immediate. Math.abs also counts a flash time set in the future as within the
     * window.
     */
    private long getTimeLeftTilTimeout() {
        synchronized (this) {
            return MIN_ACTIVITY_FLASH_MS - Math.abs(System.currentTimeMillis() - mLastActivityFlashTime);
        }
    }

    @Override
    public void onPause() {
        // activity闪动期间不立即调用onPause，而是延时到超时后再检查
        long timeLeftTilTimeout = getTimeLeftTilTimeout();
        // Only a strictly negative value pauses at once; a value of exactly 0 still takes the
        // delayed path with a 0 ms delay.
        if (timeLeftTilTimeout < 0) {
            Logger.d(TAG, "call onPause");
            super.onPause();
        } else {
            Logger.i(TAG, "is stay in activity flashing, time left: " + timeLeftTilTimeout);
            ThreadUtils.postOnUiThreadDelayed(() -> {
                long timeLeft = getTimeLeftTilTimeout();
                synchronized (ExtHwbrHisurfWebView.this) {
                    // mLastActivityFlashTime未被onResume复位且已超时，则需要调用onPause
                    if (mLastActivityFlashTime <= 0 || timeLeft > 1) {
                        return;
                    }
                }
                Logger.i(TAG, "no onResume called since last activity flash timeout, call onPause");
                super.onPause();
            }, timeLeftTilTimeout);
        }
    }

    @Override
    public void onResume() {
        synchronized (this) {
            // Resetting to 0 makes later onPause calls pause immediately and makes any pending
            // delayed re-check return without pausing.
            mLastActivityFlashTime = 0;
        }
        Logger.d(TAG, "call onResume");
        super.onResume();
    }

    /**
     * 设置activity切换时间
     * @param time activity切换时间
     */
    public void setLastActivityFlashTime(long time) {
        synchronized (this) {
            mLastActivityFlashTime = time;
        }
    }
}
