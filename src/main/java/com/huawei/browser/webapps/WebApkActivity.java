/*
 * Web app activity that puts a splash in front of the page and reveals it later, keeping the view
 * model's showPage value, the window background colour and the PWA client in step. handleInfo
 * chooses between a fresh splash and a short timed reveal. The timed path, the splash callback and
 * hideSplash without a delegate all call updatePageState(true), which shows the page, sets the
 * decor colour and schedules the PWA client to be initialised and then told to finish the web app
 * for the manifest URL.
 */
package com.huawei.browser.webapps;

import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.WebApkViewModel;
import com.huawei.browser.viewmodel.WebappViewModel;
import com.huawei.browser.viewmodel.WebappWebPageViewModel;
import com.huawei.browser.webapps.splash.WebApkSplashDelegate;
import com.huawei.browser.webapps.splash.WebappSplashDelegate;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public class WebApkActivity extends WebappActivity {
    private static final String TAG = "WebApkActivity";
    // 轻应用启动后隐藏启动页的时长
    private static final long LAUNCH_DELAY_MS = 800;

    private WebApkViewModel createWebApkViewModel(WebappWebPageViewModel webPageViewModel, WebappInfo webappInfo) {
        return new WebApkViewModel(getApplication(), this, webPageViewModel, uiChangeViewModel, false, webappInfo, createPluginDelegateHolder());
    }

    private void markPageShown() {
        Logger.p(TAG, "updatePageState true.");
        updatePageState(true);
    }

    private void finishWebAppForManifest(FastAppPwaClientDelegate pwaClientDelegate) {
        pwaClientDelegate.finishWebApp(BrowserTextUtils.nullToEmpty(getManifestUrl()));
    }

    private void initPwaClientThenFinish() {
        FastAppPwaClientDelegate pwaClientDelegate = FastAppPwaClientDelegate.getInstance();
        // The finish call runs only once initThen invokes its callback, and it reads the manifest
        // URL at that point.
        pwaClientDelegate.initThen(() -> finishWebAppForManifest(pwaClientDelegate));
    }

    private void showPageAfterSplash() {
        updatePageState(true);
    }

    private void scheduleInitPwaClient(boolean showSplash) {
        // A page that has just become visible waits 500 ms before the PWA client starts; one that
        // was already visible starts at once.
        ThreadUtils.postOnUiThreadDelayed(this::initPwaClientThenFinish, showSplash ? 500 : 0);
    }

    private void updateDecorViewColor(boolean showPage) {
        Window window = getWindow();
        if (window == null) {
            Logger.p(TAG, "updateDecorViewColor failed, window is null.");
            return;
        }
        MainMenuViewModel mainMenuViewModel = mMenuViewModel;
        if (mainMenuViewModel == null) {
            Logger.c(TAG, "mMenuViewModel is null.");
            return;
        }
        boolean nightModeOn = SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue())
                || DarkModeManager.isDarkThemeEnabled();
        // Hidden pages get colour 0, a fully transparent background; visible ones pick a night or
        // day colour, with the navbar colour while sharing is shown.
        int color = showPage ? (nightModeOn
                ? getColor(isShareShow() ? R.color.navbar_bg_night : R.color.const_black)
                : getColor(isShareShow() ? R.color.navbar_bg : R.color.emui_white_bg)) : 0;
        window.getDecorView().setBackgroundColor(color);
    }

    private void updatePageState(boolean show) {
        if (mWebappViewModel == null) {
            Logger.c(TAG, "updatePageState failed, mWebappViewModel is null.");
            return;
        }
        // Only a real change updates showPage and the colour; showing an already visible page
        // still schedules the PWA client with no delay, while hiding a hidden page does nothing.
        if (SafeUnbox.unbox(mWebappViewModel.showPage.getValue()) != show) {
            mWebappViewModel.showPage.setValue(show);
            updateDecorViewColor(show);
            if (show) {
                scheduleInitPwaClient(true);
            }
        } else {
            if (show) {
                scheduleInitPwaClient(false);
            }
        }
    }

    @Override
    protected void showSplash(@NonNull WebappInfo webappInfo) {
        // A splash already set up for the same manifest URL is left as it is, so relaunching that
        // task does not restart it.
        if (mSplashDelegate != null && TextUtils.equals(webappInfo.getManifestUrl(), mSplashDelegate.getId())) {
            Logger.p(TAG, "showSplash, same task, don't need to show splash");
            return;
        }
        // Hiding here also clears the decor colour to transparent.
        updatePageState(false);
        WebappSplashDelegate delegate = new WebApkSplashDelegate(webappInfo.getManifestUrl(), this::showPageAfterSplash);
        delegate.showSplash();
        mSplashDelegate = delegate;
    }

    @Override
    protected void onShareShowChanged(boolean isShareShow) {
        super.onShareShowChanged(isShareShow);
        updateDecorViewColor(true);
    }

    @NonNull
    @Override
    protected WebappInfo createInfoFromIntent(@NonNull SafeIntent safeIntent) {
        return WebappInfoFromIntent.fromIntent(safeIntent);
    }

    @Override
    protected void onDestroy() {
        Logger.p(TAG, "onDestroy");
        super.onDestroy();
    }

    @NonNull
    @Override
    protected WebappViewModel obtainWebappViewModel(
            @Nullable WebappInfo webappInfo, WebappWebPageViewModel webPageViewModel) {
        return ViewModelUtil.obtainViewModel(this, WebApkViewModel.class,
                () -> createWebApkViewModel(webPageViewModel, webappInfo));
    }

    @Override
    protected void handleInfo(@Nullable WebappInfo info, boolean onCreate) {
        if (info == null) {
            Logger.p(TAG, "handleInfo WebappInfo is null.");
            return;
        }

        boolean forceNavigation = info.shouldForceNavigation();
        boolean isBringToFront = info.isBringToFront();
        Logger.p(TAG, "handleInfo: force navigation:"
                + forceNavigation + ", onCreate:" + onCreate + ", bringToFront:" + isBringToFront);
        // A new activity, a forced navigation or a launch that does not bring an existing task
        // forward gets a full splash; otherwise the page is revealed at most LAUNCH_DELAY_MS after
        // launch.
        if (onCreate || forceNavigation || !isBringToFront) {
            Logger.p(TAG, "showSplash.");
            updateTaskDescription(info);
            showSplash(info);
        } else {
            long launchTime = info.getLaunchTime();
            // Remaining wait since launch: launched 300 ms ago gives 800 - 300 = 500 ms; a launch
            // time of 0 or less gives 800 - 800 = 0, so the page shows at once.
            long delay = LAUNCH_DELAY_MS - (launchTime > 0 ? System.currentTimeMillis() - launchTime : LAUNCH_DELAY_MS);
            Logger.p(TAG, "info.launchTime() = " + launchTime + "; delayTime = " + delay);
            if (delay <= 0) {
                updatePageState(true);
            } else {
                updatePageState(false);
                // The page stays hidden until markPageShown runs after the remaining delay.
                ThreadUtils.postOnUiThreadDelayed(this::markPageShown, delay);
            }
        }
    }

    @Override
    protected void hideSplash() {
        Logger.p(TAG, "hideSplash begin");
        // A splash delegate is cleared after hiding; without one, the page is shown directly.
        if (mSplashDelegate != null) {
            mSplashDelegate.hideSplash();
            mSplashDelegate = null;
        } else {
            updatePageState(true);
        }
    }
}
