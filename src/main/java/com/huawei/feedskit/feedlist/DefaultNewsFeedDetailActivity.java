/*
 * An activity that shows a single news feed article inside a NewsFeedDetailView. The static
 * starters turn a NewsFeedInfo into an intent in one of three shapes, and
 * getNewsFeedInfo(SafeIntent) reads the same shapes back in onCreate. onCreate then sets the
 * content view, creates and binds the detail view, sets status bar visibility for orientation and
 * multi-window, applies the view's system UI colours, and registers a night mode observer.
 * Configuration and multi-window callbacks recompute the status bar. Back presses go first to the
 * view's menu and page history.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.widget.SnackBarPopupListener;
import com.huawei.feedskit.common.base.widget.SnackBarShowable;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.databinding.FeedskitDefaultNewsFeedDetailLayoutBinding;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.detailpage.SystemUiParams;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.display.DisplayModeObserver;
import com.huawei.feedskit.feedlist.observer.UpdateParamsObserver;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Optional;

public class DefaultNewsFeedDetailActivity extends BaseAppCompatActivity implements SnackBarShowable {
    private static final String TAG = "DefaultNewsFeedDetailActivity";
    protected static final String INTENT_NEWS_FEED_UUID = "intent_news_feed_uuid";
    protected static final String INTENT_NEWS_FEED_URL = "intent_news_feed_url";
    protected static final String INTENT_NEWS_FEED_INFO = "intent_news_feed_info";
    protected static final String INTENT_NEWS_FEED_CALLER_TYPE = "intent_news_feed_caller_type";
    protected static final String INTENT_NEWS_FEED_RECORD_TYPE = "intent_news_feed_record_type ";
    protected static final String INTENT_NEWS_FEED_FROM_FOLLOW = "intent_news_feed_from_follow";
    protected static final String INTENT_NEWS_FEED_FROM = "intent_news_feed_from ";
    /**
     * Starts from the display mode at construction, is updated by the night mode observer, and is
     * what isNightMode reports to snack bar code.
     */
    private boolean mIsNightMode = DisplayModeManager.getInstance().isNightMode();

    private DisplayModeObserver mDisplayModeObserver;
    /**
     * Read from the intent in onCreate before the detail view is bound, because bind receives it.
     */
    private boolean isFromVoiceReaderPanel;

    @Nullable
    protected NewsFeedDetailView mNewsFeedDetailView;
    @Nullable
    private FeedskitDefaultNewsFeedDetailLayoutBinding mBinding;
    @Nullable
    private SnackBarPopupListener mSnackBarPopupListener;

    private void removeNightModeObserver() {
        if (mDisplayModeObserver != null) {
            DisplayModeManager.getInstance().removeDisplayModeListener(mDisplayModeObserver);
        }
    }

    /**
     * The observer is created once and kept in a field so removeNightModeObserver can remove the
     * same instance. Each change updates the cached flag, tells the snack bar listener, and
     * reapplies system UI colours when the view exists.
     */
    private void addNightModeObserver() {
        if (mDisplayModeObserver == null) {
            mDisplayModeObserver = (isNightMode) -> {
                mIsNightMode = isNightMode;
                if (mSnackBarPopupListener != null) {
                    mSnackBarPopupListener.onNightModeChanged(mIsNightMode);
                }

                if (mNewsFeedDetailView == null) {
                    return;
                }

                updateNewsFeedDetailPage(mNewsFeedDetailView);
            };
        }

        DisplayModeManager.getInstance().addDisplayModeListener(mDisplayModeObserver);
    }

    /**
     * When the started activity returns, the callback gets the current global night mode, not
     * anything from the result. A failure to start is only logged.
     */
    public static void startNewsFeedDetailActivity(@NonNull BaseActivity activity, @NonNull NewsFeedInfo newsFeedInfo,
            @Nullable Action1<Boolean> onActivityResult) {
        try {
            activity.startActivityForResult(buildIntent(activity, newsFeedInfo, DefaultNewsFeedDetailActivity.class))
                    .thenAccept(result -> {
                                if (onActivityResult != null) {
                                    onActivityResult.call(NightModeManager.isNightMode());
                                }
                            }
                    );
        } catch (Exception e) {
            Logger.e(TAG, "startActivity got exception");
        }
    }

    /**
     * Registers the converted info under its uuid before starting. When the doc's uuid is
     * non-empty, buildIntent sends only url, uuid, caller type and record type instead of the
     * whole info.
     */
    public static void startDefaultNewsFeedDetailActivity(@NonNull BaseActivity activity,
            @NonNull InfoFlowDoc infoFlowDoc, @Nullable Action1<Boolean> onActivityResult) {
        NewsFeedInfo newsFeedInfo = getNewsFeedInfo(infoFlowDoc);
        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
        startNewsFeedDetailActivity(activity, newsFeedInfo, onActivityResult);
    }

    /**
     * With voiceFromReader true, the full info and the from flag are sent whatever the uuid is.
     */
    public static void startDefaultNewsFeedDetailActivity(@NonNull Activity activity,
            @NonNull NewsFeedInfo newsFeedInfo, boolean voiceFromReader) {
        try {
            activity.startActivity(
                    buildIntent(activity, newsFeedInfo, DefaultNewsFeedDetailActivity.class, voiceFromReader));
        } catch (Exception e) {
            Logger.e(TAG, "startActivity got exception");
        }
    }

    public static void startDefaultNewsFeedDetailActivity(@NonNull Activity activity,
            @NonNull NewsFeedInfo newsFeedInfo) {
        try {
            activity.startActivity(buildIntent(activity, newsFeedInfo, DefaultNewsFeedDetailActivity.class));
        } catch (Exception e) {
            Logger.e(TAG, "startActivity got exception");
        }
    }

    protected static Intent buildIntent(@NonNull Activity activity, @NonNull NewsFeedInfo newsFeedInfo,
            Class<?> destinatedClass) {
        return buildIntent(activity, newsFeedInfo, destinatedClass, false);
    }

    /**
     * The branch order matters: the voice reader case wins over the uuid check. Example: uuid
     * "abc" and fromVoiceReader false gives an intent with only url, uuid, caller type and record
     * type. An empty uuid gives the parcelable info plus the follow flag.
     */
    protected static Intent buildIntent(@NonNull Activity activity, @NonNull NewsFeedInfo newsFeedInfo,
            Class<?> destinatedClass, boolean fromVoiceReader) {
        Intent intent = new Intent(activity, destinatedClass);
        if (fromVoiceReader) {
            intent.putExtra(INTENT_NEWS_FEED_INFO, newsFeedInfo);
            intent.putExtra(INTENT_NEWS_FEED_FROM, true);
        } else if (TextUtils.isEmpty(newsFeedInfo.getUuid())) {
            intent.putExtra(INTENT_NEWS_FEED_FROM_FOLLOW, newsFeedInfo.isFollow());
            intent.putExtra(INTENT_NEWS_FEED_INFO, newsFeedInfo);
        } else {
            intent.putExtra(INTENT_NEWS_FEED_URL, newsFeedInfo.getOrgUrl());
            intent.putExtra(INTENT_NEWS_FEED_UUID, newsFeedInfo.getUuid());
            intent.putExtra(INTENT_NEWS_FEED_CALLER_TYPE, newsFeedInfo.getCallerType());
            intent.putExtra(INTENT_NEWS_FEED_RECORD_TYPE, newsFeedInfo.getRecordType());
        }
        return intent;
    }

    /**
     * Copies the doc's fields into a new info marked as externally opened. The page configuration
     * and the emoticon map are stored as Gson JSON strings, not as objects.
     */
    public static NewsFeedInfo getNewsFeedInfo(InfoFlowDoc data) {
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(data.getUrl());
        newsFeedInfo.setIsExternalOpen(true);
        newsFeedInfo.setUuid(data.getUuid());
        newsFeedInfo.setDocId(data.getDocId());
        newsFeedInfo.setCpId(data.getCpId());
        newsFeedInfo.setCType(data.getCardType());
        newsFeedInfo.setDType(data.getDisplayType());
        newsFeedInfo.setLogInfo(data.getLogInfo());
        newsFeedInfo.setPipelineTraceInfo(data.getPipelineTraceInfo());
        newsFeedInfo.setCpCh(data.getCpChannelId());
        newsFeedInfo.setChannelTraceInfo(data.getChannelTraceInfo());
        newsFeedInfo.setCpCooperationMode(data.getCpCooperationMode());
        newsFeedInfo.setUserTagInfo(data.getUserTagInfo());
        newsFeedInfo.setDocTagInfo(data.getDocTagInfo());
        newsFeedInfo.setDocTagCode(data.getDocTagCode(null));
        newsFeedInfo.setTagCode(data.getTagCode());
        newsFeedInfo.setLpPageConfiguration(GsonUtils.instance().toJson(data.getLpPageConfiguration()));
        newsFeedInfo.setSectionType(data.getSectionType());
        newsFeedInfo.setSummary(data.getSummary());
        newsFeedInfo.setTitle(data.getTitle());
        newsFeedInfo.setSubTitle(data.getSubTitle());
        newsFeedInfo.setImageUrl(data.getImage());
        newsFeedInfo.setOriDoc(data.getOrigDocid());
        newsFeedInfo.setExtInfo(data.getExtInfo());
        newsFeedInfo.setDocExtInfo(data.getDocExtInfo());
        newsFeedInfo.setOriCp(data.getRealCpId());
        newsFeedInfo.setSource(data.getSource());
        newsFeedInfo.setSourceId(data.getSourceId());
        newsFeedInfo.setPageType(data.getPageType());
        newsFeedInfo.setAgreementTraceInfo(data.getAgreementTraceInfo());
        newsFeedInfo.setTrafficTraceInfo(data.getTrafficTraceInfo());
        newsFeedInfo.setCpTrafficTraceInfo(data.getCpTrafficTraceInfo());
        newsFeedInfo.setSummaryEmoticonsIconMap(GsonUtils.instance().toJson(data.getSummaryEmoticonsIconMap()));
        return newsFeedInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes before any view setup when running under a monkey test or when the SDK is not
        // initialized. onDestroy then returns early because the view is null.
        if (ActivityManager.isUserAMonkey() || !NewsFeedUiSDK.isInitialized()) {
            finish();
            return;
        }

        // Parameters are refreshed before the layout is inflated and the view is created.
        UpdateParamsObserver uiSDKUpdateParamsObserver = NewsFeedUiSDK.getNewsFeedUiSDK().getUpdateParamsObserver();
        if (uiSDKUpdateParamsObserver != null) {
            uiSDKUpdateParamsObserver.updateParams();
        }

        Logger.i(TAG, "onCreate updateParamsObserver has been set: " + (uiSDKUpdateParamsObserver != null));
        setBindingContentView();

        Intent intent = getIntent();
        if (intent == null) {
            Logger.e(TAG, "getIntent returns null");
            finish();
            return;
        }
        // May be null when the parcelable extra is absent, as the Optional guard in
        // getNewsFeedInfo shows. The value is passed to bind unchanged.
        NewsFeedInfo newsFeedInfo = getNewsFeedInfo(new SafeIntent(intent));
        isFromVoiceReaderPanel = intent.getBooleanExtra(INTENT_NEWS_FEED_FROM, false);

        DisplayModeManager.getInstance().resetOrientationMode(this);
        NotchManager.setLayoutFullScreen(this, getWindow().getDecorView());

        initNewsFeedDetailView(newsFeedInfo);

        // The first layout treats pad devices as landscape, while later callbacks use the actual
        // orientation only.
        updateLayout(MultiWindowUtils.isInMultiWindowMode(this), OrientationUtil.isLandscapeOrPadDevice());

        // Applies system UI colours once at start; the observer added next repeats this on each
        // night mode change.
        if (mNewsFeedDetailView != null) {
            updateNewsFeedDetailPage(mNewsFeedDetailView);
        }
        addNightModeObserver();
    }

    protected void setBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.feedskit_default_news_feed_detail_layout);
        mBinding.setLifecycleOwner(this);
    }

    /**
     * Mirrors buildIntent, with the uuid extra choosing the branch. Voice reader and empty-uuid
     * intents carry no uuid, so they take the parcelable path, with the follow flag defaulting to
     * false. Otherwise a minimal info is rebuilt, and caller and record type default to 0 when
     * absent.
     */
    protected NewsFeedInfo getNewsFeedInfo(SafeIntent intent) {
        NewsFeedInfo newsFeedInfo;
        String uuid = intent.getStringExtra(INTENT_NEWS_FEED_UUID);
        if (TextUtils.isEmpty(uuid)) {
            newsFeedInfo = IntentUtils.safeGetParcelableExtra(intent, INTENT_NEWS_FEED_INFO, NewsFeedInfo.class);
            Optional.ofNullable(newsFeedInfo).ifPresent(feedInfo -> feedInfo
                    .setFollowLink(intent.getBooleanExtra(INTENT_NEWS_FEED_FROM_FOLLOW, false)));
        } else {
            String url = intent.getStringExtra(INTENT_NEWS_FEED_URL);
            newsFeedInfo = new NewsFeedInfo(url);
            newsFeedInfo.setUuid(uuid);
            newsFeedInfo.setCallerType(intent.getIntExtra(INTENT_NEWS_FEED_CALLER_TYPE, 0));
            newsFeedInfo.setRecordType(intent.getIntExtra(INTENT_NEWS_FEED_RECORD_TYPE, 0));
        }
        return newsFeedInfo;
    }

    /**
     * If the container is missing, mNewsFeedDetailView stays null and every later method that
     * checks it skips its work.
     */
    private void initNewsFeedDetailView(NewsFeedInfo newsFeedInfo) {
        ViewGroup container = findViewById(R.id.default_news_feed_detail_view_container);
        if (container == null) {
            return;
        }

        mNewsFeedDetailView = new NewsFeedDetailView(this);
        mNewsFeedDetailView.init();
        container.addView(mNewsFeedDetailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mNewsFeedDetailView.bind(newsFeedInfo, new NewsFeedDetailCallback(), isFromVoiceReaderPanel);
        // The activity finishes when the nav bar reports that the page can be minimized; the
        // coordinates are ignored.
        mNewsFeedDetailView.addNewsFeedDetailNavBarListener((canMinimize, x, y) -> {
            if (canMinimize) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mNewsFeedDetailView == null) {
            return;
        }
        mNewsFeedDetailView.destroy();
        removeNightModeObserver();
    }

    /**
     * Logs and does nothing when the view was never created.
     */
    public void setReadNextData(int headingPosition) {
        if (mNewsFeedDetailView == null) {
            Logger.e(TAG, "setReadNextData, view is null");
            return;
        }
        mNewsFeedDetailView.setReadNextData(headingPosition);
    }

    /**
     * Order: close an open main menu, else go back in the page's history, else use default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        if (mNewsFeedDetailView == null) {
            super.onBackPressed();
            return;
        }
        if (mNewsFeedDetailView.checkAndHideMainMenu()) {
            return;
        }
        if (mNewsFeedDetailView.canGoBack()) {
            mNewsFeedDetailView.goBack(true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Final, so subclasses cannot skip the orientation reset and status bar update. An open popup
     * menu is dismissed because the layout is changing.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayModeManager.getInstance().resetOrientationMode(this);
        int orientation = OrientationUtil.getOrientation();
        boolean isInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(this);
        Logger.i(TAG, "onConfigurationChanged: " + orientation + ", " + isInMultiWindowMode);
        updateLayout(isInMultiWindowMode, orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (mNewsFeedDetailView != null) {
            mNewsFeedDetailView.dismissPopupMenu();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        DisplayModeManager.getInstance().resetOrientationMode(this);
        int orientation = OrientationUtil.getOrientation();
        Logger.i(TAG, "onMultiWindowModeChanged: " + isInMultiWindowMode + ", " + orientation);
        updateLayout(isInMultiWindowMode, orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Example: a phone in landscape outside multi-window gives showStatusBar false and forceShow
     * false, so the bar is hidden. The same phone in multi-window below Android Q gets forceShow
     * true, so the bar is shown. A pad outside multi-window always shows it. Portrait also hides
     * any custom view.
     */
    private void updateLayout(boolean inMultiWindow, boolean isLandscape) {
        boolean isLargeDevice = DeviceUtils.isPadDevice(this);
        boolean showStatusBar;
        if (!isLandscape || (isLargeDevice && !inMultiWindow)) {
            showStatusBar = true;
        } else {
            showStatusBar = false;
        }
        // Below Q, the bar is also kept visible in multi-window even when showStatusBar is false.
        boolean forceShow = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (showStatusBar || inMultiWindow);
        updateStatusBar(forceShow ? true : showStatusBar);
        if (!isLandscape && mNewsFeedDetailView != null) {
            mNewsFeedDetailView.hideCustomView();
        }
    }

    /**
     * Posted to the UI thread, so the change can happen after this method returns.
     */
    protected void updateStatusBar(boolean isShow) {
        ThreadUtils.postOnUiThread(() -> {
            if (isShow) {
                StatusBarUtil.showStatusBar(DefaultNewsFeedDetailActivity.this);
            } else {
                StatusBarUtil.hideStatusBar(DefaultNewsFeedDetailActivity.this);
            }
        });
    }

    /**
     * Without params, the fallback uses black status bar text, the toolbar colour for the
     * navigation bar, a light navigation bar and a visible status bar, matching the argument order
     * of the branch below.
     */
    protected void updateNewsFeedDetailPage(@NonNull NewsFeedDetailView newsFeedDetailView) {
        SystemUiParams systemUiParams = newsFeedDetailView.getSystemUiParams();
        if (systemUiParams == null) {
            Logger.i(TAG, "updateNewsFeedDetailPage: params is null");
            StatusBarUtil.setSystemUiDisplayMode(this, true,
                    getResources().getColor(R.color.emui_toolbar_bg), true, false);
        } else {
            StatusBarUtil.setSystemUiDisplayMode(this,
                    systemUiParams.isStatusBarTextBlack(),
                    systemUiParams.getNavigationBarColor(),
                    systemUiParams.isNavigationBarLight(),
                    systemUiParams.isStatusBarHide());
        }
    }

    /**
     * Null until setBindingContentView runs, for example when onCreate finished early.
     */
    @Nullable
    @Override
    public ViewGroup getSnackBarContainer() {
        return mBinding != null ? mBinding.snackBarContainer : null;
    }

    @Override
    public boolean isNightMode() {
        return mIsNightMode;
    }

    @Override
    public void setSnackBarPopupListener(SnackBarPopupListener listener) {
        this.mSnackBarPopupListener = listener;
    }
}
