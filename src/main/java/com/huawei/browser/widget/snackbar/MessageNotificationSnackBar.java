/*
 * Shows a notification snack bar with one title and one button, built in a normal and a large-font
 * variant of the same layout. It reports its life cycle to its own optional
 * SnackBarListenerInterface and passes null as the base class listener. findSnackBarComponents
 * picks the buttons and the content root for the current font scale, updateSnackBarView copies the
 * SnackBarData texts into both variants, and registerListener wires both buttons to the same
 * positive click. When shown with a listener, a SecondsIntervalTimer runs for timeoutSeconds and
 * on finishing reports a cancelled dismissal. onDismiss stops that timer before notifying.
 */
package com.huawei.browser.widget.snackbar;

import android.os.CountDownTimer;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.huawei.browser.R;
import com.huawei.browser.databinding.OpenMessagerNotificationSnackBarBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.snackbar.utils.SnackBarListenerInterface;
import com.huawei.browser.widget.snackbar.utils.timer.SecondsIntervalTimer;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

import java.util.concurrent.TimeUnit;

/**
 * 消息通知弹窗,一个主标题+一个按钮
 *
 */
public class MessageNotificationSnackBar
        extends BaseLayoutSnackBar<OpenMessagerNotificationSnackBarBinding>
        implements SecondsIntervalTimer.CountDownCallback {
    private static final String TAG = "MessageNotificationSnackBar";

    /**
     * Used by the three-argument constructor; getDismissTimeout turns it into 5000 ms.
     */
    private static final int DEFAULT_DURATION_SECONDS = 5;

    /**
     * Seconds used both by the SecondsIntervalTimer started in onShow and by getDismissTimeout.
     */
    private final int timeoutSeconds;

    @Nullable
    private HwButton goToSeeButton;

    @Nullable
    private HwButton goToSeeLargeButton;

    @Nullable
    private CountDownTimer countDownTimer;

    /**
     * Kept apart from the base class listener, which the constructor sets to null, so show,
     * dismiss, timeout and button events of this class are reported only here.
     */
    @Nullable
    protected final SnackBarListenerInterface listener;

    /**
     * Reaches the binding only if setNightMode ran before initBinding; a later call never gets to
     * the layout.
     */
    @Nullable
    private ObservableBoolean nightMode;

    /**
     * constructor with the default timeout
     *
     * @param type               snack bar type
     * @param data               snack bar data
     * @param promptSnackBarListener snack bar listener
     */
    public MessageNotificationSnackBar(BrowserSnackBar.SnackBarType type, SnackBarData data,
            @Nullable SnackBarListenerInterface promptSnackBarListener) {
        this(type, data, DEFAULT_DURATION_SECONDS, promptSnackBarListener);
    }

    /**
     * Constructor with timeout.
     *
     * @param type               snack bar type
     * @param data               snack bar data
     * @param timeoutSeconds     dismiss timeout in seconds
     * @param promptSnackBarListener snack bar listener
     */
    public MessageNotificationSnackBar(BrowserSnackBar.SnackBarType type, SnackBarData data, int timeoutSeconds,
            @Nullable SnackBarListenerInterface promptSnackBarListener) {
        super(type, data, null);
        this.timeoutSeconds = timeoutSeconds;
        this.listener = promptSnackBarListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.open_messager_notification_snack_bar;
    }

    private void startTimer() {
        // The started timer is kept so that onDismiss can cancel it.
        countDownTimer = new SecondsIntervalTimer(timeoutSeconds, this).start();
    }

    @Override
    public void onTimerTick(int second) {
        // no implement
    }

    public void setNightMode(@NonNull ObservableBoolean isNightMode) {
        this.nightMode = isNightMode;
    }

    @Override
    protected void findSnackBarComponents() {
        if (mBinding == null) {
            Logger.errorLog(TAG, "findSnackBarComponents, mBinding == null");
            return;
        }
        // Both button variants are kept because either layout may be the visible one.
        goToSeeButton = mBinding.goToSee;
        goToSeeLargeButton = mBinding.goToSeeLarge;
        // Resolved through getContentView so that the content root matches the current font scale.
        mContentView = getContentView();
        mBinding.setMatchParent(mIsMatchParent);
    }

    @Nullable
    @Override
    protected ViewGroup getContentView() {
        if (mBinding == null) {
            return null;
        }
        // At the largest system font scale the large layout root is used; otherwise the normal one
        // is used.
        return FontUtil.isUsingSuperLargestSysFontScale() ? mBinding.contentLarge : mBinding.content;
    }

    @Override
    public long getDismissTimeout() {
        // For example, the default of 5 seconds gives 5000 ms.
        return TimeUnit.SECONDS.toMillis(timeoutSeconds);
    }

    @Override
    protected void initBinding() {
        // Each view model is attached only if it was set before this runs.
        if (mBinding != null && mMenuViewModel != null) {
            mBinding.setMenuViewModel(mMenuViewModel);
        }
        if (mBinding != null && mUiChangeViewModel != null) {
            mBinding.setUiChangeViewModel(mUiChangeViewModel);
        }
        if (mBinding != null && nightMode != null) {
            mBinding.setIsNightMode(nightMode);
        }
    }

    @Override
    public void onDismiss(boolean isCancel, boolean hasClickedPositiveButton, boolean hasShowNpsDialog) {
        // The timer is cancelled and cleared first so that it does not later call onTimerFinish
        // for a bar that is already dismissed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (this.listener != null) {
            // The second argument is passed as false here, whatever hasClickedPositiveButton
            // holds.
            this.listener.onDismiss(isCancel, false);
        }

        super.onDismiss(isCancel, hasClickedPositiveButton, hasShowNpsDialog);
    }

    @Override
    public void onShow() {
        // Without a listener nothing is notified and no timer starts, so onTimerFinish never runs.
        if (this.listener != null) {
            this.listener.onShow();
            startTimer();
        }
    }

    @Override
    public void onTimerFinish() {
        if (listener != null) {
            Logger.infoLog(TAG, "call action click after timer is finished");
            // The bar does not dismiss itself on timeout. It reports true and false to the
            // listener once timeoutSeconds have passed.
            listener.onDismiss(true, false);
        }
    }

    @Override
    protected void registerListener() {
        if (goToSeeButton != null) {
            goToSeeButton.setOnClickListener(v -> {

                Logger.infoLog(TAG, "click mGoToSee view");
                if (listener != null) {
                    // Both buttons report the same positive click with true.
                    listener.onPositiveClick(true);
                }
            });
        }

        if (goToSeeLargeButton != null) {
            goToSeeLargeButton.setOnClickListener(v -> {
                Logger.infoLog(TAG, "click mGoToSeeLarge view");
                if (listener != null) {
                    listener.onPositiveClick(true);
                }
            });
        }
    }

    @Override
    protected void updateSnackBarView() {
        if (mBinding == null || mData == null) {
            Logger.errorLog(TAG, "Binding or SnackBarData is null");
            return;
        }

        String title = mData.getMainTitle();
        if (!StringUtils.isEmpty(title)) {
            // The text goes into both the normal and the large variant so the visible one shows
            // it. An empty value leaves the layout's own text.
            mBinding.title.setText(title);
            mBinding.titleLarge.setText(title);
        } else {
            Logger.warnLog(TAG, "title is empty");
        }

        String buttonText = mData.getButtonText();
        if (!StringUtils.isEmpty(buttonText)) {
            mBinding.goToSee.setText(buttonText);
            mBinding.goToSeeLarge.setText(buttonText);
        } else {
            Logger.warnLog(TAG, "button text is empty");
        }
    }
}
