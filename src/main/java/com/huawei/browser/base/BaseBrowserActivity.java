/*
 * Base activity that decides on every resume whether to show a hot-start splash ad, handles the
 * connection-resolution result for request code 1000, supplies location bar height values, and
 * routes download start info to a confirm dialog. Lifecycle callbacks feed hotStartHelper:
 * onCreate records recreation after background destruction and an outside launch, onStart records
 * the activity mismatch and background state, onNewIntent flags a new intent, and onPause records
 * a time. onResume asks for the decision and then resets the helper. Subclasses may override
 * getLocationBar, getLocationBarTranslationY, requestPermissionAndShowDialog and
 * startSplashActivity. Printing is reported unsupported.
 */
package com.huawei.browser.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.ad.splashad.helper.SplashAdHotStartHelper;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.DownloadViewFinishedCallBack;
import com.huawei.browser.hms.AdsIdManage;
import com.huawei.browser.log.Logger;
import com.huawei.browser.print.HiLinkPrint;
import com.huawei.browser.print.PrintModel;
import com.huawei.browser.tab.DelayWebViewFunctionManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.listener.impl.LocationBarHeightDelegate;
import com.huawei.browser.webview.wrapper.WebViewStaticSettingController;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.secure.SafeBundleUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public abstract class BaseBrowserActivity extends BaseBrowserUiActivity implements HiLinkPrint {
    private static final String TAG = "BaseBrowserActivity";

    /**
     * onSaveInstanceState writes this key, so finding it in the bundle in onCreate means the
     * system recreated the activity.
     */
    private static final String DESTROY_IN_BACKGROUND = "destroy_in_background";

    public static final String EXTRA_RESULT = "intent.extra.RESULT";

    public static final String DOWNLOAD_START_INFO = "download_start_info";

    /**
     * Gathers lifecycle facts across onCreate, onStart, onNewIntent and onPause. onResume reads
     * and then resets them.
     */
    private final SplashAdHotStartHelper hotStartHelper = new SplashAdHotStartHelper();

    /**
     * Built in a field initializer with this, so the listener is registered before the constructor
     * body runs and covers the whole activity lifetime.
     */
    private final ActivityResumeTracker activityStateHelper = new ActivityResumeTracker(this);

    /**
     * Fixed per subclass through the constructor and passed to shouldShowSplashAd on every resume.
     */
    private final boolean isSupportSplashAd;

    /**
     * Null until the first onResume, then holds the latest splash decision so subclasses can read
     * it.
     */
    @Nullable
    protected Boolean isHotStartAdShowing = null;

    /**
     * BaseBrowserActivity
     *
     * @param isSupportSplashAd is support splash ad
     */
    public BaseBrowserActivity(boolean isSupportSplashAd) {
        this.isSupportSplashAd = isSupportSplashAd;
    }

    /**
     * 界面是否处于 resumed 状态，由 {@link ActivityResumeTracker} 通过状态监听记录
     *
     * @return 界面是否在前台展示的状态
     */
    public boolean isActivityResumed() {
        return activityStateHelper.isResumed();
    }

    /**
     * hms连接长时间挂起异常处理
     *
     * @param resultCode resolve error code
     */
    private void dealHmsConnectSuspend(final int resultCode) {
        Logger.infoLog(TAG, "enter dealHmsConnectSuspend");
        // Going by the logs, 0 is success, 8 is an internal error and 13 is a user cancel. Only 0
        // does work; any other value is logged as unknown.
        switch (resultCode) {
            case 0:
                Logger.infoLog(TAG, "resolve successful");
                // The ads id is initialised and then queried on the network IO executor, off the
                // calling thread.
                AppExecutors.getInstance().getNetworkIo().submit(() -> {
                    AdsIdManage.getInstance().init(getApplicationContext());
                    AdsIdManage.getInstance().queryAdsId(BaseBrowserActivity.this);
                });
                break;
            case 8:
                Logger.infoLog(TAG, "internal error");
                break;
            case 13:
                Logger.infoLog(TAG, "resolve error canceled by user");
                break;
            default:
                Logger.errorLog(TAG, "unknown error code:" + resultCode);
        }
    }

    protected @NonNull LocationBarHeightDelegate getLocationBarHeightDelegate() {
        return locationBarHeightDelegate;
    }

    private final @NonNull LocationBarHeightDelegate locationBarHeightDelegate =
            new LocationBarHeightDelegate() {
                @Override
                public int getHeight() {
                    // Without a location bar view (the base returns null), the height falls back
                    // to the location_bar_height dimension.
                    if (getLocationBar() != null) {
                        return getLocationBar().getHeight();
                    }
                    return ResUtils.getDimensionPixelSize(getApplicationContext(), R.dimen.location_bar_height);
                }

                @Override
                public int getLocationBarTransY() {
                    return getLocationBarTranslationY();
                }

                @Override
                public int getWebLocationBarHeight() {
                    // The result adds the status bar height only when it is shown. For example a
                    // 56px bar with a 24px status bar gives 80; with the status bar hidden it
                    // gives 56.
                    int statusBarHeight = NotchManager.shouldShowStatusBar(BaseBrowserActivity.this)
                            ? (int) StatusBarUtil.getStatusBarSize() : 0;
                    return ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(),
                            R.dimen.location_bar_height) + statusBarHeight;
                }
            };

    @Nullable
    protected View getLocationBar() {
        return null;
    }

    protected int getLocationBarTranslationY() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.infoLog(TAG, "enter onActivityResult");
        final SafeIntent safeIntent = new SafeIntent(data);
        super.onActivityResult(requestCode, resultCode, safeIntent);
        // 请求码 1000：HMS 连接错误处理
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // A missing extra defaults to 0, which dealHmsConnectSuspend treats as the success
                // path.
                int errorResult = safeIntent.getIntExtra(EXTRA_RESULT, 0);
                dealHmsConnectSuspend(errorResult);
            } else {
                Logger.errorLog(TAG, "hms resolve onActivityResult error:" + resultCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.infoLog(TAG, "onCreate: " + this.getClass().getSimpleName());

        // Static WebView settings are applied now or deferred, as DelayWebViewFunctionManager
        // decides.
        DelayWebViewFunctionManager.getInstance().executeOrDelay(() ->
                WebViewStaticSettingController.getInstance().tryApply());

        // A fresh launch has a null bundle and gives false. A recreated activity finds the true
        // value written in onSaveInstanceState.
        boolean isDestroyInBackground = (savedInstanceState != null)
                && SafeBundleUtils.safeGetBoolean(savedInstanceState, DESTROY_IN_BACKGROUND);
        Logger.infoLog(TAG, "isDestroyInBackground: " + isDestroyInBackground);
        // 有两种时机调用到 {@code BaseBrowserActivity#onCreate}
        // 1. 新建Activity
        // 2. App进入后台时，当前Activity被销毁，然后被重建
        hotStartHelper.setDestroyInBackground(isDestroyInBackground);

        // 外部拉起浏览器
        boolean isFromOutside = IntentUtils.safeGetBooleanExtra(getIntent(), "from_outside", false);
        // The "from_outside" extra defaults to false when absent.
        hotStartHelper.setNotSupportSplashAdIntent(isFromOutside);
    }

    public void onDownloadStartInfoChanged(DownloadStartInfo downloadStartInfo, boolean isFullScreen,
                                           @Nullable DownloadViewFinishedCallBack callBack) {
        Logger.infoLog(TAG, "onDownloadStartInfoChanged begin.");
        // A null info is logged and dropped, and no dialog is shown.
        if (downloadStartInfo == null) {
            Logger.errorLog(TAG, "add start info is null!");
            return;
        }

        requestPermissionAndShowDialog(downloadStartInfo, isFullScreen, callBack);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.infoLog(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Tells the helper that a new intent arrived before the resume that follows.
        hotStartHelper.setHadNewIntent(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Logger.infoLog(TAG, "onPause: " + this.getClass().getSimpleName());

        // Stores a time in the helper on every pause.
        hotStartHelper.recordStartTime();
    }

    @Override
    protected void onResume() {
        // mark Activity
        hotStartHelper.markOtherActivity(this);
        super.onResume();

        Logger.infoLog(TAG, "onResume: " + this.getClass().getSimpleName());

        // mark hot start splash state
        boolean shouldShowSplashAd = hotStartHelper.shouldShowSplashAd(isSupportSplashAd, this);
        // The decision is kept in the field so code after this resume can see whether the splash
        // is showing.
        this.isHotStartAdShowing = shouldShowSplashAd;

        if (SafeUnbox.unbox(isHotStartAdShowing)) {
            SplashAdHelper.reportHotStartTime();
            startSplashActivity();
        }

        // Reset runs once per resume, after the decision, so facts gathered for this resume are
        // not reused.
        hotStartHelper.reset();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Always true and written before super, so any later recreation is detected in onCreate.
        outState.putBoolean(DESTROY_IN_BACKGROUND, true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        Logger.infoLog(TAG, "onStart");

        // Both facts are recorded before super.onStart. The background flag is read from the
        // application at this moment.
        hotStartHelper.updateActivityMismatch(this);
        hotStartHelper.setFromBackground(BrowserApplication.isRunningBackground());

        super.onStart();
    }

    /**
     * The default goes straight to the confirm dialog with a null fourth argument. Subclasses may
     * override it to request permissions first.
     */
    protected void requestPermissionAndShowDialog(DownloadStartInfo downloadStartInfo,
                                                  boolean isFullScreen,
                                                  @Nullable DownloadViewFinishedCallBack callBack) {
        DownloadController.getInstance().showConfirmDownloadDialog(
                this, downloadStartInfo, isFullScreen, null, callBack);
    }

    protected void startSplashActivity() {
        SplashAdHelper.startSplashActivity(this, new SafeIntent(getIntent()));
    }

    @Override
    public boolean isSupportPrint() {
        return false;
    }

    @Override
    public void getPrintFile(Callback<Uri> resultCallback, @NonNull PrintModel model) {
        // A null callback is logged and ignored. Otherwise the callback always gets null, matching
        // isSupportPrint returning false.
        if (resultCallback == null) {
            Logger.errorLog(TAG, "callback is null");
            return;
        }
        resultCallback.onResult(null);
    }
}
