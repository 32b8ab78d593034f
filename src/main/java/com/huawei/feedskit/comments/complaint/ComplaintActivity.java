/*
 * Shows a report form for a comment or document and records whether the user submitted it.
 * genComplaintInfo builds a ComplaintInfo4Report from intent extras, and onCreate passes it to a
 * ComplaintViewModel and a ComplaintAdapter that drives seven item views. The submit button is
 * re-evaluated after each adapter callback. onCreate registers the activity with
 * AccountStatusManager and ChildModeManager, and onDestroy removes it; sign-out, entering child
 * mode, back and the home button all finish with a "not submitted" result. A keyboard observer
 * shifts the bottom margin of the main view so the form stays above the soft keyboard.
 */
package com.huawei.feedskit.comments.complaint;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.activity.BaseCommentActivity;
import com.huawei.feedskit.comments.childmode.ChildModeListener;
import com.huawei.feedskit.comments.childmode.ChildModeManager;
import com.huawei.feedskit.comments.databinding.CommentsComplaintLayoutBinding;
import com.huawei.feedskit.comments.viewmodel.ComplaintViewModel;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

import java.util.ArrayList;
import java.util.List;

/**
 * report it activity.
 */
public class ComplaintActivity extends BaseCommentActivity implements AccountStatusManager.AccountChangeListener,
        ChildModeListener {

    private static final String TAG = "ComplaintActivity";

    /**
     * Assigned in onCreate and null before then, which is why getItemViews, initActionBar and
     * updateLayout check it first.
     */
    private CommentsComplaintLayoutBinding binding;

    /**
     * Last info built by genComplaintInfo; it is reused, or replaced by the helper's default, only
     * when the activity has no intent.
     */
    @Nullable
    private ComplaintInfo4Report complaintData;

    /**
     * Passed to AndroidBug5497Workaround in onCreate, which calls it when the soft keyboard opens
     * or closes.
     */
    AndroidBug5497Workaround.KeyboardObserver keyboardObserver = new AndroidBug5497Workaround.KeyboardObserver() {
        @Override
        public void onKeyboardVisibility(boolean isVisible, int keyboardHeight) {
            // Only a keyboard-shown event is skipped in multi-window mode; a hide event still runs
            // and resets the margin to 0.
            if (MultiWindowUtils.isInMultiWindowMode(ComplaintActivity.this) && isVisible) {
                Logger.i(TAG, "keyboardObserver onKeyboardVisibility multiwindow need not carry");
                return;
            }
            View wallView = findViewById(R.id.complaint_main);
            if (wallView == null) {
                Logger.e(TAG, "keyboardObserver onKeyboardVisibility mFeedBackContent is null");
                return;
            }
            final ViewGroup.LayoutParams params = wallView.getLayoutParams();
            // Null params are allowed and get new params below, but any type other than
            // FrameLayout params is rejected because the cast would fail.
            if (params != null && !(params instanceof FrameLayout.LayoutParams)) {
                Logger.e(TAG, "keyboardObserver onKeyboardVisibility params"
                        + " is not instanceof FrameLayout.LayoutParams " + params);
                return;
            }
            FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) params;
            int bottomMargin = 0;
            // Example: keyboardHeight 900 with a status bar of 80 px gives 820 when the
            // orientation value is not 2, and 900 when it is 2; a hidden keyboard gives 0.
            if (isVisible) {
                // the bottomMargin need to exclude the height of status bar when it`s not land screen or =2
                bottomMargin =
                        keyboardHeight - (OrientationUtil.getOrientation(getApplicationContext()) == 2 ? 0
                                : StatusBarUtil.getStatusBarHeightPx(ComplaintActivity.this));
            }
            if (lParams != null) {
                // Only the bottom margin changes, and only when it differs, so the other margins
                // are kept.
                if (lParams.bottomMargin != bottomMargin) {
                    lParams.setMargins(lParams.leftMargin, lParams.topMargin, lParams.rightMargin, bottomMargin);
                }
            } else {
                // The view had no params, so it is given full-size params carrying only the
                // computed bottom margin.
                lParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                lParams.setMargins(0, 0, 0, bottomMargin);
                wallView.setLayoutParams(lParams);
            }
            // Forces the new margin to take effect in the next layout pass.
            wallView.requestLayout();
        }

        @Override
        public boolean canResizeContent() {
            return true;
        }
    };

    /**
     * The result must be set before finish() so the caller receives
     * INTENT_EXTRA_COMPLAINT_SUBMITTED=false.
     */
    private void finishWithoutSubmit() {
        // Do not submit and return directly
        setActivityResult(false);
        finish();
    }

    /**
     * Reads the report fields from the intent: the negative menu arrives as JSON parsed by Gson,
     * ComplaintHelper turns it into a base info, and each extra then overwrites one field. Missing
     * int extras fall back to cpMode 1 and pos 2. The result is also stored in complaintData.
     */
    @NonNull
    private ComplaintInfo4Report genComplaintInfo() {
        ComplaintInfo4Report complaintInfo;
        Intent intent = getIntent();
        if (intent != null) {
            String negativeMenuStr = IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_NEGATIVE_MENU");
            NegativeMenu negativeMenu = GsonUtils.instance().fromJson(negativeMenuStr, NegativeMenu.class);
            String docId = IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_DOCID");
            String commentId = IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_COMMENT_ID");
            String targetType = IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_TARGET_TYPE");
            String entryScene = IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_ENTRY_SCENE");
            String cmType = IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_CM_TYPE");

            String replyId = IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_REPLY_ID");
            String cp = IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_CP");
            int cpMode = IntentUtils.safeGetIntExtra(intent, "INTENT_EXTRA_COMPLAINT_CPMODE", 1);
            String dType = IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_DTYPE");
            int pos = IntentUtils.safeGetIntExtra(intent, "INTENT_EXTRA_COMPLAINT_POS", 2);
            String agreementTraceInfo =
                    IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_AGREEMENT_TRACE_INFO");
            String cpTrafficTraceInfo =
                    IntentUtils.safeGetStringExtra(intent, "INTENT_EXTRA_COMPLAINT_CP_TRAFFIC_TRACE_INFO");

            complaintInfo = ComplaintHelper.getComplaintInfo(negativeMenu);
            complaintInfo.setDocId(docId);
            complaintInfo.setCommentId(commentId);
            complaintInfo.setTargetType(targetType);
            complaintInfo.setEntryScene(entryScene);
            complaintInfo.setCmType(cmType);
            complaintInfo.setReplyId(replyId);
            complaintInfo.setCp(cp);
            complaintInfo.setCpMode(cpMode);
            complaintInfo.setDType(dType);
            complaintInfo.setPos(pos);
            complaintInfo.setAgreementTraceInfo(agreementTraceInfo);
            complaintInfo.setCpTrafficTraceInfo(cpTrafficTraceInfo);
            complaintData = complaintInfo;
        } else {
            // Without an intent, an earlier complaintData is kept, and the helper's default is
            // used only if there is none.
            if (complaintData == null) {
                complaintData = ComplaintHelper.getDefaultComplaintInfo();
            }
        }
        return complaintData;
    }

    /**
     * Returns the seven item roots in a fixed order for ComplaintAdapter, or an empty list when
     * the binding does not exist yet.
     */
    @NonNull
    private List<View> getItemViews() {
        List<View> views = new ArrayList<>();
        if (binding == null) {
            return views;
        }
        views.add(binding.complaintItem1.complaintItem);
        views.add(binding.complaintItem2.complaintItem);
        views.add(binding.complaintItem3.complaintItem);
        views.add(binding.complaintItem4.complaintItem);
        views.add(binding.complaintItem5.complaintItem);
        views.add(binding.complaintItem6.complaintItem);
        views.add(binding.complaintItem7.complaintItem);
        return views;
    }

    private void initActionBar() {
        ActionBar rootActionbar = getActionBarWrapper();
        // Without an action bar wrapper, neither the title nor the notch adjustment is applied.
        if (rootActionbar == null) {
            return;
        }
        rootActionbar.setDisplayHomeAsUpEnabled(true);
        rootActionbar.setHomeAsUpIndicator(R.drawable.feedskit_comment_ic_toolbar_back);
        rootActionbar.setTitle(ResUtils.getString(this, R.string.feedskit_tool_cbg_report_it));

        if (binding != null) {
            NotchManager.notchWithActionbar(this, binding.complaintMain);
        }
    }

    /**
     * Both adapter callbacks re-run updateButtonEnable, so the button follows selection and text
     * edits; the direct call sets its state before any input. It needs binding to be set, since
     * binding.getRoot() is not null-checked.
     */
    private void initView(@NonNull ComplaintInfo4Report complaintInfo) {
        HwButton sumbitBtn = findViewById(R.id.complaint_submit_btn);
        new ComplaintAdapter(this, complaintInfo, () -> updateButtonEnable(sumbitBtn, complaintInfo),
                () -> updateButtonEnable(sumbitBtn, complaintInfo), this::onExceedTextMaxLength, getItemViews());
        updateButtonEnable(sumbitBtn, complaintInfo);
        updateBackground(binding.getRoot());
    }

    private void initViewModel(@NonNull ComplaintViewModel viewModel) {
    }

    private void initViewModelObserver() {
        // Bound to this activity's lifecycle, so the status bar is shown or hidden only while the
        // activity is active.
        uiChangeViewModel.isShowStatusBar.observe(this, isShowStatusBar -> {
            if (isShowStatusBar) {
                StatusBarUtil.showStatusBar(this);
            } else {
                StatusBarUtil.hideStatusBar(this);
            }
        });
    }

    private void onExceedTextMaxLength() {
        Logger.i(TAG, "enter onExceedTextMaxLength");
        // 36dp is used to adjust the content and background of the total item above the input box when the input
        // box is over the limit.
        binding.commentsComplaintRecyclerScrollview.smoothScrollBy(0, DensityUtil.dp2px(36.0F));
    }

    /**
     * The result code is always RESULT_OK; only the boolean extra tells the caller whether a
     * report was sent.
     */
    private void setActivityResult(boolean isComplaintSubmitted) {
        Intent result = new SafeIntent(null);
        result.putExtra("INTENT_EXTRA_COMPLAINT_SUBMITTED", isComplaintSubmitted);
        setResult(Activity.RESULT_OK, result);
    }

    /**
     * Enables submit only when an item is selected and, if that item shows a detail text box, the
     * box is not empty. Example: the selected item shows the box with empty text, so the button is
     * disabled and announced as disabled. The content description always follows the enabled state
     * for accessibility.
     */
    private void updateButtonEnable(@Nullable HwButton complaintBtn, @NonNull ComplaintInfo4Report complaintInfo) {
        Logger.d(TAG, "enter updateButtonEnable");
        if (complaintBtn == null) {
            return;
        }
        ComplaintItem selectedItem = complaintInfo.getItem(complaintInfo.getSelectedPos());
        // getItem returns null when nothing valid is selected, so the button stays disabled.
        if (selectedItem == null) {
            complaintBtn.setEnabled(false);
            complaintBtn.setContentDescription(
                    ResUtils.getString(this, R.string.comments_complaint_submit_disable));
            return;
        }
        if (selectedItem.isShowDetailTextBox() && StringUtils.isEmpty(selectedItem.getDetailText())) {
            complaintBtn.setEnabled(false);
            complaintBtn.setContentDescription(
                    ResUtils.getString(this, R.string.comments_complaint_submit_disable));
        } else {
            complaintBtn.setEnabled(true);
            complaintBtn.setContentDescription(
                    ResUtils.getString(this, R.string.comments_complaint_submit));
        }
    }

    /**
     * Re-applies the notch adaptation whenever the configuration or the multi-window mode changes.
     */
    private void updateLayout() {
        if (null != binding) {
            NotchManager.notchAdaptedonConfigurationChanged(this, binding.complaintMain);
        }
    }

    @Override
    public void onAccountSignOut() {
        Logger.i(TAG, "onAccountSignOut");
        // Signing out closes the form without reporting.
        finishWithoutSubmit();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity finishes, and the result is set before
        // super.onBackPressed runs.
        UiUtils.hideKeyboard(this);
        // Do not submit and return directly
        finishWithoutSubmit();
        super.onBackPressed();
    }

    @Override
    public void onChildModeChange(boolean isInChildMode) {
        Logger.i(TAG, "childModeChange isChildMode: " + isInChildMode);
        // Only entering child mode closes the form; leaving child mode is ignored.
        if (isInChildMode) {
            finishWithoutSubmit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        // The binding must exist first, because initActionBar, initView and the keyboard observer
        // all use its views.
        binding = DataBindingUtil.setContentView(this, R.layout.comments_complaint_layout);
        ComplaintInfo4Report complaintInfo = genComplaintInfo();
        // The order of the types must match the order of the arguments in with(), since they form
        // the ViewModel's constructor signature.
        ComplaintViewModel viewModel =
                ViewModelParameterizedProvider.of(this)
                        .types(Application.class, UiChangeViewModel.class, ComplaintInfo4Report.class)
                        .with(getApplication(), uiChangeViewModel, complaintInfo)
                        .get(ComplaintViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        initActionBar();
        initViewModel(viewModel);

        Intent intent = getIntent();
        // Night mode defaults to off when there is no intent or extra.
        boolean isNightMode = intent != null ? IntentUtils.safeGetBooleanExtra(intent, "INTENT_EXTRA_IS_NIGHT_MODE", false)
                : false;
        setNightMode(isNightMode);
        addTranslucentView(this);
        binding.setLifecycleOwner(this);
        // The orientation is locked on everything except pad devices.
        if (!DeviceUtils.isPadFacade(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        // Runs after the view model and lifecycle owner are bound, so item state and button state
        // start in sync.
        initView(complaintInfo);

        // The workaround is not stored in a field; it is created only to deliver keyboard events
        // to keyboardObserver.
        new AndroidBug5497Workaround(this, keyboardObserver, true);
        // Both registrations are undone in onDestroy, so neither manager keeps calling a destroyed
        // activity.
        AccountStatusManager.instance().addListener(this);
        ChildModeManager.getInstance().addListener(this);
        // observe ViewModel.
        initViewModelObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without these calls, ChildModeManager's list would keep this activity and keep notifying
        // it.
        AccountStatusManager.instance().unregister(this);
        ChildModeManager.getInstance().removeListener(this);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isMultiWindowMode) {
        super.onMultiWindowModeChanged(isMultiWindowMode);
        updateLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() still returns the original intent, so a new intent does not rebuild the
        // complaint data.
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            // A null item is treated as unhandled.
            return false;
        }
        int itemId = item.getItemId();
        // Home sets the not-submitted result and finishes, and the super call still runs
        // afterwards.
        if (itemId == android.R.id.home) {
            finishWithoutSubmit();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void updateBackground(View view) {
        if (view == null) {
            Logger.e(TAG, "view is null");
            return;
        }
        // The white background is applied only on Android P and only when ProductDataUtils reports
        // a cross-package context; otherwise the background is left unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            if (ProductDataUtils.isCrossPackage(this)) {
                view.setBackgroundResource(R.color.emui_white_bg);
            }
        }
    }
}
