/*
 * Shows a countdown guide snack bar that hands the stored url to a LaunchBaiduBoxInterface when
 * the countdown runs out, unless the user acts first. The base class's make inflates the layout
 * and runs findSnackBarComponents, initBinding, registerListener and updateSnackBarView, in that
 * order. onShow then starts a SecondsIntervalTimer. Each tick rewrites both title views, and the
 * finish calls launchBaiduBox. The settings buttons open SearchEngineActivity instead, and the
 * close button launches at once; both then ask the manager to dismiss the bar. onDismiss cancels
 * and drops the timer.
 */
package com.huawei.browser.widget.snackbar;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.baidubox.BaiduBoxReporter;
import com.huawei.browser.baidubox.BaiduBoxSnackBarManager;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.databinding.OpenBaiduBoxSnackBarBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BaiduBoxPreferenceManager;
import com.huawei.browser.ui.SearchEngineActivity;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.utils.timer.SecondsIntervalTimer;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

import java.util.concurrent.TimeUnit;

public class BaiduBoxGuideTipsSnackBar extends BaseLayoutSnackBar<OpenBaiduBoxSnackBarBinding>
        implements SecondsIntervalTimer.CountDownCallback {
    private static final String LOG_TAG = "BaiduBoxGuideTipsSnackBar";

    /**
     * Length of the countdown in seconds. It is also the dismiss timeout, after converting to
     * milliseconds, and the number shown in the first title text.
     */
    private final int duration;

    @NonNull
    private final LaunchBaiduBoxInterface launcher;

    @NonNull
    private final String url;

    @Nullable
    private CountDownTimer dismissTimer;

    /**
     * This field and the two below are bound in findSnackBarComponents. They stay null when the
     * binding is missing, which is why registerListener checks each one.
     */
    @Nullable
    private HwButton settingsButton;

    @Nullable
    private HwButton settingsLargeButton;

    @Nullable
    private ImageView closeButton;

    /**
     * BaiduBoxGuideTipsSnackBar
     *
     * @param type type
     * @param data data
     * @param duration duration
     * @param launcher launcher
     * @param url url
     */
    public BaiduBoxGuideTipsSnackBar(SnackBarType type, SnackBarData data, int duration,
            @NonNull LaunchBaiduBoxInterface launcher, @NonNull String url) {
        // No listener is passed up, so base-class callbacks reach only listeners added later
        // through addSnackBarListener.
        super(type, data, null);
        this.duration = duration;
        this.launcher = launcher;
        this.url = url;
    }

    /**
     * When there is no current activity it returns before touching preferences or reporting, so
     * nothing records the attempt. Otherwise it turns the personal switch on if it is off,
     * launches the url, marks the guide as clicked and reports the given action code.
     */
    private void launchBaiduBox(int action) {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            Logger.e(LOG_TAG, "launchBaiduBox activity is null");
            return;
        }

        if (!BaiduBoxPreferenceManager.getInstance().isPersonalSwitchOn()) {
            BaiduBoxPreferenceManager.getInstance().setPersonalSwitch(true);
        }

        launcher.launch(activity, url);
        BaiduBoxPreferenceManager.getInstance().setGuideDialogClicked(true);
        BaiduBoxReporter.reportResult(action);
    }

    /**
     * Runs on the close button: it launches right away with action code 13 and then dismisses the
     * bar. It does not go through the base class's close listeners, so onCloseClick is not fired
     * here.
     */
    private void onCloseButtonClick(View view) {
        Logger.i(LOG_TAG, "click settingsLargeButton view");
        launchBaiduBox(13);
        if (mSnackBarManager != null) {
            mSnackBarManager.dismissSnackBar(this, true);
        }
    }

    /**
     * Without a view model it returns before reporting or dismissing, so the click has no effect.
     * setViewModel must run before the user can tap. On success it reports code 11.
     */
    private void openSearchEngineSettings() {
        if (mUiChangeViewModel == null) {
            return;
        }
        mUiChangeViewModel.startActivity(SearchEngineActivity.class);
        BaiduBoxReporter.reportResult(11);
        BaiduBoxPreferenceManager.getInstance().setGuideDialogClicked(true);
        if (mSnackBarManager != null) {
            mSnackBarManager.dismissSnackBar(this, true);
        }
    }

    @Override
    protected void findSnackBarComponents() {
        if (null == mBinding) {
            Logger.e(LOG_TAG, "findSnackBarComponents, mBinding == null");
            return;
        }
        settingsButton = mBinding.settings;
        settingsLargeButton = mBinding.settingsLarge;
        closeButton = mBinding.close;

        // Must run in findSnackBarComponents because onAttachInflate calls refreshMaxBtnWidth
        // right after, and that method reads mContentView.
        mContentView = getContentView();
    }

    @Nullable
    @Override
    protected ViewGroup getContentView() {
        if (null == mBinding) {
            Logger.e(LOG_TAG, "getContentView, mBinding == null");
            return null;
        }

        // Picks the large layout only at the super-largest system font scale. The other paths
        // update both title and both button views, so whichever layout is visible stays current.
        return FontUtil.isUsingSuperLargestSysFontScale() ? mBinding.contentLarge : mBinding.content;
    }

    @Override
    public long getDismissTimeout() {
        // For example, a duration of 5 gives 5000 ms.
        return TimeUnit.SECONDS.toMillis(duration);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.open_baidu_box_snack_bar;
    }

    @Override
    protected void initBinding() {
        // initBinding runs inside make, so the view model has to be set before make. Otherwise the
        // binding never receives it.
        if (null != mBinding && null != mUiChangeViewModel) {
            mBinding.setUiChangeViewModel(mUiChangeViewModel);
        }
    }

    @Override
    public void onDismiss(boolean isHandled, boolean isTimeout, boolean clickButton) {
        // Cancelling here keeps a countdown that is still running from reaching onTimerFinish, and
        // launching, after the bar has been dismissed.
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
        super.onDismiss(isHandled, isTimeout, clickButton);
    }

    @Override
    public void onShow() {
        // The timer is started on every show with the full duration, and its ticks feed
        // onTimerTick. The show itself is reported with code 10.
        dismissTimer = new SecondsIntervalTimer(duration, this).start();
        BaiduBoxReporter.reportResult(10);
        super.onShow();
    }

    @Override
    public void onTimerFinish() {
        Logger.i(LOG_TAG, "onTimerFinish");
        // Reached when the countdown ends without a dismissal cancelling it. This reports the
        // launch with code 12.
        launchBaiduBox(12);
    }

    @Override
    public void onTimerTick(int seconds) {
        if (null == mBinding) {
            Logger.e(LOG_TAG, "onTimerTick Binding is null");
            return;
        }

        // The same text is written to both title views so that the normal and large layouts both
        // show the remaining seconds.
        SpannableStringBuilder textBuilder = BaiduBoxSnackBarManager.getInstance().buildUseTipsText(seconds);
        mBinding.title.setText(textBuilder);
        mBinding.titleLarge.setText(textBuilder);
    }

    @Override
    protected void registerListener() {
        // The super call is kept so the base text and pic button listeners are still registered if
        // a subclass sets those layouts.
        super.registerListener();

        if (settingsButton != null) {
            settingsButton.setOnClickListener(view -> {
                Logger.i(LOG_TAG, "click settingsButton view");
                openSearchEngineSettings();
            });
        }

        if (settingsLargeButton != null) {
            settingsLargeButton.setOnClickListener(view -> {
                Logger.i(LOG_TAG, "click settingsLargeButton view");
                openSearchEngineSettings();
            });
        }

        if (null != closeButton) {
            closeButton.setOnClickListener(this::onCloseButtonClick);
        }
    }

    @Override
    protected void updateSnackBarView() {
        if (null == mBinding || null == mData) {
            Logger.e(LOG_TAG, "updateSnackBarView Binding or SnackBarData is null");
            return;
        }

        // Built from the full duration so the title shows the starting count before the first
        // timer tick arrives.
        SpannableStringBuilder textBuilder = BaiduBoxSnackBarManager.getInstance().buildUseTipsText(duration);
        mBinding.title.setText(textBuilder);
        mBinding.titleLarge.setText(textBuilder);

        String buttonText = mData.getButtonText();
        // An empty button text leaves the layout's default labels in place and only logs a
        // warning.
        if (!StringUtils.isEmpty(buttonText)) {
            mBinding.settings.setText(buttonText);
            mBinding.settingsLarge.setText(buttonText);
        } else {
            Logger.w(LOG_TAG, "button text is empty");
        }
    }

    /**
     * LaunchBaiduBoxInterface
     */
    public interface LaunchBaiduBoxInterface {
        /**
         * launch
         * @param activity activity
         * @param url url
         */
        void launch(@NonNull Activity activity, String url);
    }
}
