/*
 * Shows a complaint form for a feed item, enables submit only when a reason is chosen and any
 * required detail text is filled, then sends one of three reports and closes. onCreate finishes at
 * once if the UI SDK is not initialized. Otherwise it sets the layout, action bar, reason views
 * and night-mode cover, and installs a keyboard workaround that raises the root view's bottom
 * margin above the keyboard. The form state comes from ComplaintHelper and is shared by the
 * adapter callbacks, the button check and the submit handler. Rotation and multi-window changes
 * re-apply orientation, status bar and notch layout.
 */
package com.huawei.feedskit.complaint;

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

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.data.report.params.AdComplaintReportParams;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.ChannelUtils;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.widget.RecyclerScrollView;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ComplaintActivity extends BaseAppCompatActivity {
    private static final String TAG = "ComplaintActivity";
    /**
     * Set once the night-mode translucent cover is added, so initTranslucentView never adds a
     * second cover.
     */
    private boolean mHasTranslucentView = false;

    /**
     * Keyboard callback for AndroidBug5497Workaround: keeps complaint_main clear of the keyboard
     * by changing its bottom margin instead of relying on window resizing.
     */
    AndroidBug5497Workaround.KeyboardObserver keyboardObserver = new AndroidBug5497Workaround.KeyboardObserver() {
        @Override
        public boolean canResizeContent() {
            return true;
        }

        @Override
        public void onKeyboardVisibility(boolean keyboardVisiable, int mTotalManager) {
            // In multi-window mode a showing keyboard leaves the margin alone, but hiding the
            // keyboard still resets the margin to 0.
            if (MultiWindowUtils.isInMultiWindowMode(ComplaintActivity.this) && keyboardVisiable) {
                Logger.i(TAG, "keyboardObserver onKeyboardVisibility multiwindow need not carry");
                return;
            }

            View childView = findViewById(R.id.complaint_main);
            if (childView == null) {
                Logger.e(TAG, "keyboardObserver onKeyboardVisibility mFeedBackContent is null");
                return;
            }

            ViewGroup.LayoutParams togetherParms = childView.getLayoutParams();

            // Only FrameLayout params are adjusted, and other types abort, so the cast below
            // cannot fail. Null params pass this check and are created in the else branch.
            if (togetherParms != null && !(togetherParms instanceof FrameLayout.LayoutParams)) {
                Logger.e(TAG, "keyboardObserver onKeyboardVisibility params is not instanceof FrameLayout.LayoutParams "
                        + togetherParms);
                return;
            }

            final FrameLayout.LayoutParams commandParams = (FrameLayout.LayoutParams) togetherParms;
            // Visible keyboard: mTotalManager minus the status bar height in portrait, or minus 0
            // in landscape. For example, 900 with an 80px status bar gives 820 in portrait and 900
            // in landscape. A hidden keyboard gives 0.
            int targetBottomMargin = keyboardVisiable ? mTotalManager -
                    ((OrientationUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) ?
                            0 : StatusBarUtil.getStatusBarHeightPx(ComplaintActivity.this)) : 0;
            if (commandParams != null) {
                // Skips setMargins when the margin is already at the target; requestLayout still
                // runs either way.
                if (commandParams.bottomMargin != targetBottomMargin) {
                    commandParams.setMargins(commandParams.leftMargin, commandParams.topMargin,
                            commandParams.rightMargin, targetBottomMargin);
                }
            } else {
                // With no params yet, full-size FrameLayout params are created that carry only the
                // bottom margin.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, targetBottomMargin);
                childView.setLayoutParams(layoutParams);
            }
            childView.requestLayout();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        // Finishes before any window or layout setup, so nothing below runs without an initialized
        // SDK.
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.i(TAG, "onCreate: finish because UiSDK not initialized");
            finish();
            return;
        }
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(getApplicationContext(), getWindow());
        // Phones lock the current orientation; pads and expanded foldables keep rotating.
        if (!NewsFeedDeviceUtils.isPadOrFoldExpand(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        // Must come before the init calls, because they all look up views in this layout.
        setContentView(R.layout.feedskit_complaint_activity);
        initActionBar();
        initView();
        initTranslucentView();
        // The instance is not kept in a field. It is given this activity and the observer above,
        // with the flag set to true.
        new AndroidBug5497Workaround(this, keyboardObserver, true);
    }

    /**
     * The six reason rows, in layout order, for the adapter. A missing id adds a null entry
     * because findViewById returns null.
     */
    @NonNull
    private List<View> getItemViews() {
        List<View> items = new ArrayList<>();
        items.add(findViewById(R.id.complaint_item_1));
        items.add(findViewById(R.id.complaint_item_2));
        items.add(findViewById(R.id.complaint_item_3));
        items.add(findViewById(R.id.complaint_item_4));
        items.add(findViewById(R.id.complaint_item_5));
        items.add(findViewById(R.id.complaint_item_6));
        return items;
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.feedskit_ic_appbar_back);
        actionBar.setTitle(ResUtils.getString(this, R.string.feedskit_tool_cbg_report_it));

        // The same status bar choice is made again in resetLayoutAndStatusBar after configuration
        // or multi-window changes.
        if (NotchManager.shouldShowStatusBar(this)) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
        NotchManager.notchWithActionbar(this, findViewById(R.id.complaint_main));
    }

    private void initTranslucentView() {
        // In app night mode without system dark mode, cover the page with a translucent view once
        if (NightModeManager.isNightMode() && !DarkModeManager.isSystemDarkMode()) {
            if (!mHasTranslucentView) {
                Logger.i(TAG, "initTranslucentView");
                NightModeManager.addTranslucentView(this);
                mHasTranslucentView = true;
            }
        }

        // The flag passed on is true unless dark mode is shown. It goes to setNavigationBarLight.
        setStatusBarAndNavigationBarColor(!NightModeManager.isShowDarkMode());
    }

    private void initView() {
        HwButton submitBtn = (HwButton) findViewById(R.id.complaint_submit_btn);
        RecyclerScrollView recyclerScrollView = (RecyclerScrollView) findViewById(R.id.complaint_recycler_scrollview);
        ComplaintReportInfo complaintData = ComplaintHelper.getComplaintData();
        // Without form data no listener or adapter is set, so the submit button keeps whatever
        // state the layout gives it.
        if (complaintData == null) {
            Logger.e(TAG, "initView, complaintData is null");
            return;
        }
        if (submitBtn != null) {
            submitBtn.setOnClickListener(v -> onSubmitButtonClicked(complaintData));
        }
        // The first two callbacks re-check the submit button after input changes. The third
        // scrolls the page when the detail text passes its maximum length.
        new ComplaintAdapter(this, complaintData, () -> updateButtonEnable(submitBtn, complaintData),
                () -> updateButtonEnable(submitBtn, complaintData), () -> onExceedTextMaxLength(recyclerScrollView),
                getItemViews());
        // Sets the button's initial state before any input, so an unchosen form starts disabled.
        updateButtonEnable(submitBtn, complaintData);
        updateBackground(findViewById(R.id.complaint_main));
    }

    private void onExceedTextMaxLength(@NonNull RecyclerScrollView recyclerScrollView) {
        Logger.i(TAG, "enter onExceedTextMaxLength");
        if (recyclerScrollView == null) {
            return;
        }
        // Scrolls the content down by 36dp, converted to pixels for the current screen density.
        recyclerScrollView.smoothScrollBy(0, DensityUtil.dp2px(36f));
    }

    private void onSubmitButtonClicked(@NonNull ComplaintReportInfo complaintData) {
        Logger.i(TAG, "enter onSubmitButtonClicked");
        UiUtils.hideKeyboard(this);
        // The success toast and finish do not wait for the report. The ad report runs later on the
        // database executor.
        ToastUtils.toastShortMsg(this, getString(R.string.feedskit_info_flow_report_submit_success));
        reportComplainEvent(complaintData);
        finish();
    }

    private void reportAdComplainEvent(@NonNull final ComplaintReportInfo complaintData) {
        // Runs on the database executor because it queries the channel table. The task uses only
        // complaintData and its record, not the activity's views, so it can run after finish.
        FeedsKitExecutors.instance().db().submit(() -> {
            InfoFlowRecord record = complaintData.getRecord();
            if (record == null) {
                return;
            }
            List<String> items = complaintData.getSelectedReasonList();
            List<String> codes = complaintData.getSelectedReasonCodeList();

            // Reasons are joined with "|", so ["A","B"] becomes "A|B". The same list is also
            // serialized as the JSON array ["A","B"] for the metrics report.
            String reason = StringUtils.join("|", items);
            String reasonCode = StringUtils.join("|", codes);
            String reasonText = new JSONArray(items).toString();
            String extText = complaintData.getExtText();
            String channelId = record.getChannelId();
            ChannelRecord channel = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
            String channelAlias = "";
            String cpId = "";
            // Channel alias and CP id are read from the channel table only for non-V2 records with
            // a stored channel; otherwise both stay empty strings.
            if (channel != null && !record.isNewsFeedV2()) {
                channelAlias = channel.getDisplayName();
                cpId = channel.getCpId();
            } else {
                Logger.w(TAG, "channel is null or is V2");
            }
            String ud = record.getUuid();
            String docId = "";
            String oricp = "";
            String oridoc = "";
            String cpmode = "";
            String blockType = "";
            String ad = BaseNewsAdUtils.getAdId(record);
            String form = complaintData.getForm();
            String style = InfoFlowRecordUtils.getStyleCode(record);
            String interactionType = String.valueOf(InfoFlowRecordUtils.getInteractionType(record));
            ExtFeedDetail detail = record.getExtFeedDetail();
            // Without feed detail, docId, blockType, oricp, oridoc and cpmode stay empty strings
            // in the report.
            if (detail != null) {
                docId = detail.getDocId();
                blockType = detail.getBlockType();
                oricp = detail.getOriCp();
                oridoc = detail.getOriDoc();
                cpmode = String.valueOf(detail.getCpMode());
            }

            AdComplaintReportParams paramsBase = new AdComplaintReportParams.Builder().setType("1")
                    .setChannelId(channelId)
                    .setDspId(record.getCpId())
                    .setDocId(docId)
                    .setReason(reason)
                    .setSource(NewsAdUtils.getAdSource(record))
                    .setChannelTraceInfo(record.getChannelTraceInfo())
                    .setFeedMode(FeedKitStatus.isFeedMode())
                    .setExtInfo(record.getAdExtInfo())
                    .setReasonCode(reasonCode)
                    .setReasonText(extText)
                    .setUd(ud)
                    .setBlockType(blockType)
                    .setAd(ad)
                    .setForm(form)
                    .setStyleCode(style)
                    .setOricp(oricp)
                    .setOridoc(oridoc)
                    .setCpmode(cpmode)
                    .setInteractionType(interactionType)
                    .setNewsFeedV2(record.isNewsFeedV2())
                    .setSectionType(record.getSectionType())
                    .setTrafficTraceInfo(record.getTrafficTraceInfo())
                    .build();
            // First of two reports: the ad complaint event built from the params above.
            NewsCylaVel.instance().doReport(10029,
                    new AdEventDataModel.AdComplaintData(paramsBase));

            AppInfo appInfo = NewsAdUtils.getAppInfo(record);
            String appId = "";
            String packageName = "";
            if (appInfo != null) {
                appId = appInfo.getAppId();
                packageName = appInfo.getPackageName();
            } else {
                Logger.w(TAG, "appInfo is null");
            }

            String materialAdId = "";
            List<AdMaterial> adMaterials = record.getAdMaterialList();
            // Only the first material's ad id is reported; an absent or empty list leaves it
            // empty.
            if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
                Logger.w(TAG, "adMaterials is null");
            } else {
                materialAdId = adMaterials.get(0).getAdId();
            }
            int refreshNum = record.getRefreshNum();
            int position = record.getPosition();

            String cpIdMain = record.getCpId();
            String uuid = record.getUuid();

            // Second report: app-level metrics with channel, app, material and list-position data,
            // and the reasons as JSON text.
            MetricsDataModel.AppAdComplainData paramsApp = new MetricsDataModel.AppAdComplainData(channelAlias,
                    channelId, cpId, appId, packageName, materialAdId, reasonText, cpIdMain, uuid,
                    String.valueOf(refreshNum), String.valueOf(position));
            NewsCylaVel.instance().doReport(363, paramsApp);
        });
    }

    private void reportArticleComplainEvent(@NonNull ComplaintReportInfo complaintData) {
        String extText = complaintData.getExtText();
        List<String> items = complaintData.getSelectedReasonList();
        String reason = StringUtils.join("|", items);
        String reasonText = new JSONArray(items).toString();
        // The third argument is passed as null. The reasons are sent both pipe-joined and as a
        // JSON array, with the free text.
        InfoFlowModuleReport.getInstance().articleDislikeReport(254,
                reasonText, null, reason, extText);
    }

    private void reportComplainEvent(@NonNull ComplaintReportInfo complaintData) {
        // Runs before the type and selected lists are read, since every report method below reads
        // the selected reasons.
        complaintData.updateSelectedData();
        int complaintType = complaintData.getComplaintType();
        // type 1: ad complaint, type 3: video card complaint
        if (complaintType == 1) {
            reportAdComplainEvent(complaintData);
        } else {
            InfoFlowRecord record = complaintData.getRecord();
            // Records whose channel the cloud config marks as H5 take the video card report even
            // when the type is not 3. A null record counts as not H5.
            boolean isV2H5 = record != null && ChannelUtils.isH5ChannelFromCloudConfig(record.getChannelId());
            if (complaintType == 3 || isV2H5) {
                reportVideoCardComplainEvent(complaintData);
            } else {
                reportArticleComplainEvent(complaintData);
            }
        }
    }

    private void reportVideoCardComplainEvent(@NonNull ComplaintReportInfo complaintData) {
        String extText = complaintData.getExtText();
        List<String> items = complaintData.getSelectedReasonList();
        String reason = StringUtils.join("|", items);
        String reasonText = new JSONArray(items).toString();
        InfoFlowRecord record = complaintData.getRecord();
        SourceDataForReport sourceDataForReport = complaintData.getSourceDataForReport();
        // Same reason strings as the article report, plus the record, which may be null, and the
        // source data for the report.
        InfoFlowModuleReport.getInstance().videoCardDislikeReport(254,
                reasonText, null, reason, extText, record, sourceDataForReport);
    }

    private void resetLayoutAndStatusBar() {
        // Orientation is reset before the status bar choice, matching the order used in
        // initActionBar.
        DisplayModeManager.getInstance().resetOrientationMode(this);
        if (NotchManager.shouldShowStatusBar(this)) {
            Logger.i(TAG, "isPortraitWithMultiWindow");
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies status bar and notch layout after each change, because the initial setup in
        // onCreate runs only once.
        resetLayoutAndStatusBar();
        updateLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        resetLayoutAndStatusBar();
        updateLayout();
    }

    private void setStatusBarAndNavigationBarColor(boolean isShowDarkNavigation) {
        NightModeManager.setStatusBarColor(this);
        StatusBarUtil.setNavigationBarLight(this, isShowDarkNavigation);
        NightModeManager.setNavigationBarColor(this, 0);
    }

    private void updateButtonEnable(@Nullable HwButton submitBtn, @NonNull ComplaintReportInfo complaintData) {
        Logger.d(TAG, "enter updateButtonEnable");
        if (submitBtn == null) {
            return;
        }
        // Disabled when the checked position maps to no item. An item with a detail box needs
        // non-empty text: a detail box with empty text disables, and any other item enables.
        int checkPos = complaintData.getCheckedPos();
        ComplaintInfoItem infoItem = complaintData.getItem(checkPos);
        if (infoItem == null) {
            submitBtn.setEnabled(false);
            return;
        }
        boolean isEmptyDetail = infoItem.isShowDetailTextBox() && StringUtils.isEmpty(infoItem.getDetailText());
        if (isEmptyDetail) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }
        // Home hides the keyboard and finishes. The superclass still gets the event, and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            UiUtils.hideKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateLayout() {
        Logger.i(TAG, "updateLayout");
        View rootView = findViewById(R.id.complaint_main);
        if (rootView == null) {
            return;
        }
        NotchManager.notchAdaptedonConfigurationChanged(this, rootView);
    }

    protected void updateBackground(View view) {
        if (view == null) {
            Logger.e(TAG, "view is null");
            return;
        }
        // Only on Android 9 (P), and only when ProductDataUtils.isCrossPackage reports true, is
        // the white background set; elsewhere the layout background is kept.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && ProductDataUtils.isCrossPackage(this)) {
            view.setBackgroundResource(R.color.emui_white_bg);
        }
    }
}
