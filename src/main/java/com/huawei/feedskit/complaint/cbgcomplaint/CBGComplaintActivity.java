/*
 * Hosts a complaint web page in a WebView and sends complaint reports through a callback passed to
 * CBGComplaintJsImpl. On create it reads the report values and the complaint details from intent
 * extras. It then builds the script bridge with doComplaintReport as its callback, gives it the
 * complaint details, registers it on the WebView and loads the page; onDestroy unregisters it.
 * Most other methods keep the status bar, notch padding, orientation, night mode colours and
 * keyboard insets in step with the window through the shared UiChangeViewModel.
 */
package com.huawei.feedskit.complaint.cbgcomplaint;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.CBGComplainAddInfo;
import com.huawei.feedskit.data.model.NegativeFeedbackMonitor;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.data.report.params.AdComplaintReportParams;
import com.huawei.feedskit.data.report.utils.AdFeedBackReportUtil;
import com.huawei.feedskit.databinding.FeedskitCbgComplaintActivityBinding;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

public class CBGComplaintActivity extends BaseAppCompatActivity {
    /**
     * Intent extra keys. The report params, complaint add info and feedback monitor extras hold
     * JSON strings decoded with GsonUtils, while the PPS unique id and uuid extras are plain
     * strings.
     */
    public static final String EXTRA_AD_COMPLAINT_REPORT_PARAMS = "adComplaintReportParams";

    public static final String EXTRA_COMPLAINT_ADD_INFO = "complaintAddInfo";

    public static final String EXTRA_NEGATIVE_FEEDBACK_MONITOR = "negativeFeedbackMonitor";

    public static final String EXTRA_PPS_UNIQUE_ID = "ppsUniqueId";

    public static final String EXTRA_UUID = "uuid";

    private static final String TAG = "CBGComplaintActivity";

    /**
     * Decoded in parseReportData; when it is null, doComplaintReport skips the 10029 report.
     */
    @Nullable
    private AdComplaintReportParams adComplaintReportParams;

    @Nullable
    private FeedskitCbgComplaintActivityBinding binding;

    @Nullable
    private CBGComplaintJsImpl cbgComplaintJs;

    @Nullable
    private NegativeFeedbackMonitor negativeFeedbackMonitor;

    @Nullable
    private String ppsUniqueId;

    /**
     * Assigned in onCreate only after the SDK check passes. initView, the notch callbacks and the
     * keyboard observer all dereference it, so they must run after that assignment.
     */
    protected UiChangeViewModel uiChangeViewModel;

    @Nullable
    private String uuid;

    /**
     * Sends at most two reports: the complaint event 10029 when report parameters were decoded,
     * then one of two feedback paths. A non-empty PPS unique id goes to the ad handler; a null or
     * empty one triggers the ad dislike event with the feedback monitor and uuid.
     */
    private void doComplaintReport() {
        if (adComplaintReportParams != null) {
            NewsCylaVel.instance().doReport(10029,
                    new AdEventDataModel.AdComplaintData(adComplaintReportParams));
        }

        if (ppsUniqueId == null || TextUtils.isEmpty(ppsUniqueId)) {
            Logger.i(TAG, "reportAdDislikeEvent");
            AdFeedBackReportUtil.reportAdDislikeEvent(negativeFeedbackMonitor, uuid);
            return;
        }

        // The result is only logged; a failed feedback does not fall back to the dislike event.
        final boolean isSuccess =
                AdService.instance().getAdHandler().onFeedback(CBGComplaintActivity.this, ppsUniqueId, 3);
        Logger.i(TAG, "onFeedback isSuccess = " + isSuccess);
    }

    /**
     * Order matters. Report data is parsed first. The bridge must exist before parseComplaintData,
     * which returns early while it is null. The interface is registered before loadUrl starts the
     * page load.
     */
    private void initData(@NonNull FeedskitCbgComplaintActivityBinding binding) {
        final Intent intent = getIntent();
        parseReportData(intent);
        cbgComplaintJs = new CBGComplaintJsImpl(this, this::doComplaintReport);
        parseComplaintData(intent);
        cbgComplaintJs.registerJavascriptInterface(binding.webViewContainer.getWebView());

        binding.webViewContainer.loadUrl(CBGComplaintUtils.getFullUrl(), null);
    }

    private void initStatusBar() {
        if (NotchManager.shouldShowStatusBar(this)) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
    }

    /**
     * 初始化View
     */
    private void initView(@NonNull FeedskitCbgComplaintActivityBinding binding) {
        initStatusBar();

        binding.webViewContainer.initWebView(null, null, null);
        uiChangeViewModel.isNightMode.setValue(NightModeManager.isNightMode());
    }

    /**
     * Also runs from onNewIntent, so a new intent replaces the complaint details held by the
     * existing bridge. It changes nothing if the intent is null, the bridge is not yet created, or
     * the decoded object is null.
     */
    private void parseComplaintData(@Nullable Intent intent) {
        if (intent == null) {
            Logger.i(TAG, "parseComplaintData, intent is null");
            return;
        }

        if (cbgComplaintJs == null) {
            Logger.w(TAG, "cbgComplaintJs is null");
            return;
        }

        final String complaintAddInfo = IntentUtils.safeGetStringExtra(intent, EXTRA_COMPLAINT_ADD_INFO);
        final CBGComplainAddInfo cbgComplainAdInfo =
                GsonUtils.instance().fromJson(complaintAddInfo, CBGComplainAddInfo.class);
        if (cbgComplainAdInfo == null) {
            Logger.i(TAG, "cbgComplainAdInfo is null");
            return;
        }

        cbgComplaintJs.updateCBGComplaintAddInfo(cbgComplainAdInfo);
    }

    /**
     * Runs only from initData, unlike parseComplaintData, so a later intent does not change what
     * doComplaintReport sends.
     */
    private void parseReportData(@Nullable Intent intent) {
        if (intent == null) {
            Logger.i(TAG, "parseComplaintData, intent is null");
            return;
        }

        final String adComplaintReportParamsString = IntentUtils.safeGetStringExtra(intent,
                EXTRA_AD_COMPLAINT_REPORT_PARAMS);
        adComplaintReportParams = GsonUtils.instance().fromJson(adComplaintReportParamsString,
                AdComplaintReportParams.class);

        ppsUniqueId = IntentUtils.safeGetStringExtra(intent, EXTRA_PPS_UNIQUE_ID);
        uuid = IntentUtils.safeGetStringExtra(intent, EXTRA_UUID);

        final String json = IntentUtils.safeGetStringExtra(intent, EXTRA_NEGATIVE_FEEDBACK_MONITOR);
        negativeFeedbackMonitor = GsonUtils.instance().fromJson(json, NegativeFeedbackMonitor.class);
    }

    /**
     * Re-applies the orientation mode and status bar visibility after a configuration or
     * multi-window change, using the same show or hide rule initStatusBar applies at start.
     */
    private void resetLayoutAndStatusBar() {
        DisplayModeManager.getInstance().resetOrientationMode(this);
        if (NotchManager.shouldShowStatusBar(this)) {
            Logger.i(TAG, "isPortraitWithMultiWindow");
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
    }

    /**
     * Re-runs notch adaptation on the view with id complaint_main and does nothing if the layout
     * has no such view.
     */
    private void updateLayout() {
        Logger.i(TAG, "updateLayout");
        final View view = findViewById(R.id.complaint_main);
        if (view == null) {
            return;
        }

        NotchManager.notchAdaptedonConfigurationChanged(this, view);
    }

    /**
     * Used by the keyboard observer to decide whether content may resize in multi-window mode.
     */
    public int getApplicationOrientation() {
        Context context = getApplicationContext();
        return context.getResources().getConfiguration().orientation;
    }

    protected void initKeyBoardObserver() {
        initKeyBoardObserver(true, false);
    }

    /**
     * Both the first layout pass and later rotations push the computed padding into the view
     * model. Null parameters are ignored, so the padding keeps its previous value.
     */
    protected void initNotchManager(View view) {
        NotchManager.setLayoutParams(this, view, params -> {
            if (params != null) {
                uiChangeViewModel.setPadding(params);
            }
        });
        NotchManager.notchByRotation(this, params -> {
            if (params != null) {
                uiChangeViewModel.setPadding(params);
            }
        });
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetLayoutAndStatusBar();
        updateLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        // Without the SDK initialised, the activity closes before creating the view model or
        // layout, leaving the fields null; onDestroy copes with this through its null check.
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.i(TAG, "onCreate: finish because UiSDK not initialized");
            finish();
            return;
        }

        uiChangeViewModel = ViewModelParameterizedProvider.of(this).types(Application.class).with(getApplication())
                .get(UiChangeViewModel.class);
        uiChangeViewModel.initUiChangeLiveDataCallBack(this);

        ApInterfaceFacade.setLayoutInDisplayCutoutMode(getApplicationContext(), getWindow());
        // Phones lock the current orientation; pads and expanded foldables may rotate, which
        // onConfigurationChanged handles.
        if (!NewsFeedDeviceUtils.isPadOrFoldExpand(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        // The binding must exist before initView and initData, which both use its WebView
        // container.
        binding = DataBindingUtil.setContentView(this, R.layout.feedskit_cbg_complaint_activity);
        if (binding == null) {
            Logger.e(TAG, "binding is null");
            finish();
            return;
        }
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setLifecycleOwner(this);
        initView(binding);
        initData(binding);
        initNotchManager(binding.getRoot());
        updateSystemUi(getApplicationContext(), NightModeManager.isNightMode());
        initKeyBoardObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cbgComplaintJs != null) {
            cbgComplaintJs.unregisterJavascriptInterface();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        resetLayoutAndStatusBar();
        updateLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");
        // Only the complaint details are refreshed; the report fields keep the values read at
        // creation.
        parseComplaintData(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }

        // Home hides the keyboard and finishes, then still falls through to super so the base
        // class also sees the event.
        if (item.getItemId() == android.R.id.home) {
            UiUtils.hideKeyboard(this);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The onCreate path, which skips the translucent status bar step.
     */
    protected void updateSystemUi(Context context, boolean isNightMode) {
        updateSystemUi(context, isNightMode, false);
    }

    /**
     * keyboard Observer init
     *
     * @param fullScreen       true means full screen
     * @param hasNotchStatusBs if has notch screen to show status bar
     */
    protected void initKeyBoardObserver(boolean fullScreen, boolean hasNotchStatusBs) {
        // canResizeContent allows resizing outside multi-window, and inside it only when the
        // application orientation is not portrait. For example, split screen in portrait leaves
        // the layout unresized. Visibility changes push the flag into the view model, and the
        // reported height becomes its bottom margin.
        AndroidBug5497Workaround.KeyboardObserver keyboardObserver = new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public boolean canResizeContent() {
                return !MultiWindowUtils.isInMultiWindowMode(CBGComplaintActivity.this)
                        || getApplicationOrientation() != Configuration.ORIENTATION_PORTRAIT;
            }

            @Override
            public void onKeyboardVisibility(boolean keyboardVisible, int screenRealHeight) {
                uiChangeViewModel.isKeyBoardShown.setValue(keyboardVisible);
                uiChangeViewModel.bottomMargin.setValue((float) screenRealHeight);
            }
        };

        AndroidBug5497Workaround keyboardWorkAround = new AndroidBug5497Workaround(this, keyboardObserver, fullScreen);
        keyboardWorkAround.setStatusBarVisible(hasNotchStatusBs);
    }

    /**
     * update the Status Bar and Navigation Bar color
     *
     * @param context used to get activity context
     * @param isNight is it the night mode
     * @param isRefresh whether to make the status bar translucent
     */
    protected void updateSystemUi(Context context, boolean isNight, boolean isRefresh) {
        // Night mode in the app or in the system picks the night toolbar colour with light status
        // bar text; otherwise the day colour is used with dark text and isLight set. bgColorId
        // receives the value returned by ResUtils.getColor and is passed to both the system UI
        // mode and the status bar colour. isRefresh only adds translucency before these are
        // applied.
        boolean isStatusTextDark = true;
        int bgColorId;
        boolean isLight = false;

        if (isNight || DarkModeUtil.isSystemDarkMode(this)) {
            bgColorId = ResUtils.getColor(context, com.huawei.feedskit.comments.R.color.emui_toolbar_bg_night);
            isStatusTextDark = false;
        } else {
            bgColorId = ResUtils.getColor(context, com.huawei.feedskit.comments.R.color.emui_toolbar_bg);
            isLight = true;
        }

        if (isRefresh) {
            com.huawei.hicloud.framework.utils.StatusBarUtil.setStatusBarTranslucent(this);
        }

        com.huawei.hicloud.framework.utils.StatusBarUtil.setSystemUiDisplayMode(this, isStatusTextDark, bgColorId,
                isLight);
        StatusBarUtil.setStatusBarColor(getWindow(), bgColorId);
    }
}
