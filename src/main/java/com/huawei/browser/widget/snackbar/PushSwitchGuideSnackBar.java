/*
 * Shows a guide that asks the user to turn on push, with a title, a subtitle, an open button and a
 * close button, and decides whether the guide may appear at all. needSuppress checks in turn that
 * the info-flow mode is active and that the current activity is a resumed BrowserMainActivity. It
 * then checks that no dialog, no other snack bar and no native tab page is present. The view hooks
 * bind the layout into the base class fields and copy the SnackBarData texts into it. The dismiss
 * timeout comes from ClientDiversionConfigHelper.
 */
package com.huawei.browser.widget.snackbar;

import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.R;
import com.huawei.browser.databinding.PushSwitchGuideSnackBarBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.utils.PushSwitchGuideManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * PushSwitchGuideSnackBar is used to show the push switch guide view
 *
 */
public class PushSwitchGuideSnackBar
        extends BaseLayoutSnackBar<PushSwitchGuideSnackBarBinding> {
    private static final String TAG = "PushSwitchGuideSnackBar";

    /**
     * constructor that initiate PushSwitchGuideSnackBar
     *
     * @param type snack bar type
     * @param data SnackBarData
     * @param listener SnackBarListener
     */
    public PushSwitchGuideSnackBar(BrowserSnackBar.SnackBarType type, SnackBarData data,
            BrowserSnackBar.SnackBarListener listener) {
        super(type, data, listener);
    }

    /**
     * Returns a boxed Boolean so it fits the Optional map chain in needSuppress.
     */
    private static Boolean isActivityResumed(Lifecycle.State state) {
        return state == Lifecycle.State.RESUMED;
    }

    @Override
    protected void findSnackBarComponents() {
        if (mBinding == null) {
            Logger.errorLog(TAG, "findSnackBarComponents, mBinding is null");
            return;
        }
        // The open button serves as both the text-button layout and the button text view of the
        // base class, and the close control is the picture-button layout.
        mTextBtnLayout = mBinding.openPushSwitch;
        mPicBtnLayout = mBinding.closePushGuideWindow;
        mContentView = getContentView();
        mBtnTextView = mBinding.openPushSwitch;
    }

    @Nullable
    @Override
    protected ViewGroup getContentView() {
        if (mBinding == null) {
            Logger.errorLog(TAG, "getContentView, mBinding is null");
            return null;
        }
        return mBinding.content;
    }

    @Override
    public long getDismissTimeout() {
        // The configured duration is in seconds; for example, 8 gives 8000 ms.
        return TimeUnit.SECONDS.toMillis(ClientDiversionConfigHelper.getPushDialogKeepDuration());
    }

    @Override
    protected void initBinding() {
        if (mBinding == null) {
            Logger.errorLog(TAG, "initBinding, mBinding is null");
            return;
        }
        if (mUiChangeViewModel != null) {
            mBinding.setUiChangeViewModel(mUiChangeViewModel);
        }
    }

    @Override
    public boolean needSuppress() {
        // true means the guide must not be shown. The method returns at the first failed
        // condition, so the checks and the log line further down run only when the earlier checks
        // pass.
        boolean canShowPushDialog = PushSwitchGuideManager.getInstance().isInfoFlowModeActive();
        if (!canShowPushDialog) {
            Logger.infoLog(TAG, "Not in newsfeed mode");
            return true;
        }

        BrowserMainActivity activity = ClassCastUtils.cast(
                BrowserActivityManager.getInstance().getCurrentActivity(), BrowserMainActivity.class);
        // A null result, logged as not being BrowserMainActivity, suppresses the guide.
        if (activity == null) {
            Logger.infoLog(TAG, "current activity is not BrowserMainActivity");
            return true;
        }

        // A missing lifecycle or state empties the chain and orElse yields false. So anything
        // other than exactly RESUMED, STARTED for example, suppresses the guide.
        boolean isMainActivityResume = Optional.of(activity).map(ComponentActivity::getLifecycle).map(
                Lifecycle::getCurrentState).map(state -> isActivityResumed(state)).orElse(Boolean.FALSE);
        if (!isMainActivityResume) {
            Logger.infoLog(TAG, "BrowserMainActivity state is not resumed");
            return true;
        }

        boolean hasSnackBarShow = PushSwitchGuideManager.getInstance().hasSnackBarShowing();
        // The native-page check of the current tab is what is stored as hasTabDialogShow.
        boolean hasTabDialogShow = PushSwitchGuideManager.getInstance().isCurrentTabNativePage();
        // Any count above zero suppresses the guide; for example, one open dialog gives 1 > 0.
        int totalDialogCount = BaseDialog.getTotalDialogCount();
        Logger.warnLog(TAG,
                String.format(Locale.ENGLISH, "needSuppress, totalDialogCount: %d, hasSnackBarShow: %b, "
                        + "hasTabDialogShow: %b", totalDialogCount, hasSnackBarShow, hasTabDialogShow));

        // Even one open dialog, a snack bar already showing, or the current tab in its fullscreen
        // view blocks this one.
        return totalDialogCount > 0 || hasSnackBarShow || hasTabDialogShow;
    }

    @Override
    protected void updateSnackBarView() {
        if (mBinding == null || mData == null) {
            Logger.errorLog(TAG, "Binding or SnackBarData is null");
            return;
        }

        String title = mData.getMainTitle();
        // Each text overwrites the layout only when it is non-empty. An empty value keeps the
        // layout's own text and logs a warning.
        if (StringUtils.isNotEmpty(title)) {
            mBinding.title.setText(title);
        } else {
            Logger.warnLog(TAG, "title is empty");
        }

        String subTitle = mData.getSubTitle();
        if (StringUtils.isNotEmpty(subTitle)) {
            mBinding.subTitle.setText(subTitle);
        } else {
            Logger.warnLog(TAG, "subTitle is empty");
        }

        String buttonTitle = mData.getButtonText();
        if (StringUtils.isNotEmpty(buttonTitle)) {
            // The button text goes to openPushSwitch, the same view that findSnackBarComponents
            // registers as mBtnTextView.
            mBinding.openPushSwitch.setText(buttonTitle);
        } else {
            Logger.warnLog(TAG, "button text is empty");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.push_switch_guide_snack_bar;
    }
}
