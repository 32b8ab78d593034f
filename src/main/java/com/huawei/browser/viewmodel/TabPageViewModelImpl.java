/*
 * Holds the home tab page's current URL (page, status, channel and float window) and keeps it in
 * step with the main ViewModel's tab manager. Each updateHomePageUrlByX call first reloads the URL
 * from the main ViewModel, rebuilds it with one field changed, then hands it to updateHomePageUrl.
 * That method stores the URL, writes it to tab index 0 unless restoring, and sets the current home
 * tab from its page. The class also drives the shortcut popup and badge flags and supplies web UI
 * bridge settings and binders for the shortcut add pages.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.R;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.tabpage.HomeTabPageConstants;
import com.huawei.browser.tabpage.HomeTabPageUrl;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.WebUiJsSdkCfgUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;

import java.util.List;
import java.util.Map;

public class TabPageViewModelImpl extends TabPageViewModel {
    private static final String TAG = "TabPageViewModelImpl";

    /**
     * May be null; every method that reads it checks for null first, and without it the
     * field-by-field URL updates are dropped.
     */
    @Nullable
    private final MainViewModel mainViewModel;

    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    /**
     * May be null, yet it is still passed as an extra to the bookmark page binder.
     */
    @Nullable
    private final ShortcutBookmarkViewModel shortcutBookmarkViewModel;

    /**
     * The current home page URI.
     */
    @NonNull
    private HomeTabPageUrl currentHomePageUri;

    /**
     * Constructor.
     *
     * @param application the global application.
     * @param mainViewModel main ViewModel.
     * @param uiChangeViewModel UI change ViewModel.
     * @param shortcutBookmarkViewModel shortcut bookmark page ViewModel.
     */
    public TabPageViewModelImpl(
        Application application, @Nullable final MainViewModel mainViewModel,
        @NonNull final UiChangeViewModel uiChangeViewModel,
        @Nullable final ShortcutBookmarkViewModel shortcutBookmarkViewModel) {
        super(application);
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.shortcutBookmarkViewModel = shortcutBookmarkViewModel;

        // Starts with the shortcut bookmark page hidden.
        if (shortcutBookmarkViewModel != null) {
            shortcutBookmarkViewModel.showShortcutBookmarkPage(false);
        }

        String startPageUrl = PersonalCenterFastAppManager.getInstance().getStartPage();
        // The start page is stored as the page part, with the browser-homepage status and an empty
        // channel and float window, until the main ViewModel supplies a real URI.
        this.currentHomePageUri =
            new HomeTabPageUrl(startPageUrl, HomeTabPageConstants.Status.BROWSER_HOMEPAGE.getStatus(),
                "", "");
        // Registration comes last, so the main ViewModel only sees this object after all its
        // fields are set.
        if (this.mainViewModel != null) {
            this.mainViewModel.setTabPageViewModelToPageApi(this);
        }
    }

    @Override
    public Map<String, String> getRequestHeader() {
        // Auth headers are built with a null argument.
        return BasicConfigServer.buildAuthHeaders(null);
    }

    @Override
    public void addSignClick() {
        // Opening the popup also clears the add badge; the click is reported after that.
        showShortcutPopupWithAnim();
        reportAddClick();
    }

    /**
     * Gen accessibility type.
     *
     * @param status true is show.
     * @return type.
     */
    @Override
    public int getAccessibilityType(Boolean status) {
        // A true status gives 4 and false gives 1; the Boolean goes through SafeUnbox rather than
        // being unboxed directly.
        return SafeUnbox.unbox(status)
            ? 4
            : 1;
    }

    /**
     * check And update HomePageUri.
     *
     * @return false represent need not update.
     */
    private boolean checkAndUpdateHomePageUri() {
        // Returns false when the main ViewModel or its URI is missing, and callers then stop. In
        // that case the local URI stays as it was and nothing is written.
        if (this.mainViewModel == null) {
            Logger.errorLog(TAG, "checkAndUpdateHomePageUri, mainViewModel == null");
            return false;
        }

        HomePageUri homePageUri = this.mainViewModel.getCurrentHomePageUri();
        if (homePageUri == null) {
            Logger.infoLog(TAG, "homePageUri is null");
            return false;
        } else {
            // The local copy is overwritten so that each field edit starts from the main
            // ViewModel's latest URI, not from a stale local value.
            this.currentHomePageUri = HomePageUriUtils.toHomeTabPageUrl(homePageUri);
            return true;
        }
    }

    @NonNull
    @Override
    public HomeTabPageUrl getCurrentHomePageUri() {
        return currentHomePageUri;
    }

    @Nullable
    @Override
    public String getCurrentHomePageUrl() {
        return this.currentHomePageUri.getUrl();
    }

    @Override
    public List<jsbridge.PluginEntry> getPluginEntries() {
        return BrowserPluginsManager.getInstance().getDefaultPluginEntries();
    }

    @Override
    public TrustListChecker getWhiteList() {
        return WebUiJsSdkCfgUtils.loadTrustList();
    }

    @Override
    public ItemBinder<ShortcutUserAdd> shortcutViewPagerItemBinder() {
        // Three binders are combined in this order: H5 page, bookmark page, empty page. The first
        // also gets this ViewModel, the bookmark binder gets the shortcut bookmark ViewModel, and
        // the empty page has no extras.
        return new CompositeItemBinder<ShortcutUserAdd>(
            new NonBookmarkUrlBinder(162, R.layout.shortcut_user_add_h5_page)
                .bindExtra(313, this.uiChangeViewModel).bindExtra(292, this),
            new BookmarkBinder(162, R.layout.shortcut_user_add_bookmark_page)
                .bindExtra(313, this.uiChangeViewModel)
                .bindExtra(248, shortcutBookmarkViewModel),
            new NonBookmarkNonUrlBinder(162, R.layout.shortcut_user_add_empty_page));
    }

    @Override
    public void updateCurrentHomeTab(final String tag) {
        Logger.infoLog(TAG, "updateCurrentHomeTab " + tag);
        // Does the same as updateCurrentHomeTabByPage; only the log text differs.
        currentHomeTab.setValue(tag);
    }

    @Override
    public void updateCurrentHomeTabByPage(@Nullable final String page) {
        Logger.infoLog(TAG, "updateCurrentHomeTabByPage " + page);
        currentHomeTab.setValue(page);
    }

    @Override
    public void updateHomePageUrl(final HomeTabPageUrl upToDateHomePageUrl,
        final boolean isRestore) {
        // The URL is stored first, so getters return it even when the main ViewModel is null or
        // this is a restore.
        this.currentHomePageUri = upToDateHomePageUrl;

        // On restore the tab manager is left alone; otherwise the new URL is written to the tab at
        // index 0.
        if (!isRestore && this.mainViewModel != null) {
            this.mainViewModel.getTabManager().updateHomePageUrl(0, upToDateHomePageUrl.getUrl());
        }
        // The page part of the new URL becomes the current home tab value.
        updateCurrentHomeTabByPage(upToDateHomePageUrl.getPage());
    }

    @Override
    public void updateHomePageUrlByChannel(@Nullable final String channel) {
        Logger.infoLog(TAG, "updateHomePageUrlByChannel " + channel);
        if (!checkAndUpdateHomePageUri()) {
            return;
        }
        // Only the channel changes. For example, page p, status s, channel old and window w
        // becomes p, s, new channel, w.
        HomeTabPageUrl upToDateHomePageUrl =
            new HomeTabPageUrl(currentHomePageUri.getPage(), currentHomePageUri.getStatus(), channel,
                currentHomePageUri.getFloatWindow());
        updateHomePageUrl(upToDateHomePageUrl, false);
    }

    @Override
    public void updateHomePageUrlByFloatWindow(@Nullable final String floatValue) {
        Logger.infoLog(TAG, "updateHomePageUrlByFloatWindow " + floatValue);
        if (!checkAndUpdateHomePageUri()) {
            return;
        }
        // Only the float window is replaced; page, status and channel come from the refreshed URI.
        HomeTabPageUrl upToDateHomePageUrl =
            new HomeTabPageUrl(currentHomePageUri.getPage(), currentHomePageUri.getStatus(),
                currentHomePageUri.getChannel(), floatValue);
        updateHomePageUrl(upToDateHomePageUrl, false);
    }

    @Override
    public void updateHomePageUrlByPage(final String page) {
        Logger.infoLog(TAG, "updateHomePageUrlByPage " + page);
        if (!checkAndUpdateHomePageUri()) {
            return;
        }
        // Only the page is replaced, so updateHomePageUrl also switches the current home tab to
        // it.
        HomeTabPageUrl upToDateHomePageUrl =
            new HomeTabPageUrl(page, currentHomePageUri.getStatus(),
                currentHomePageUri.getChannel(), currentHomePageUri.getFloatWindow());
        updateHomePageUrl(upToDateHomePageUrl, false);
    }

    @Override
    public void updateHomePageUrlByStatus(final String status) {
        Logger.infoLog(TAG, "updateHomePageUrlByStatus " + status);
        if (!checkAndUpdateHomePageUri()) {
            return;
        }
        // Only the status is replaced; the other three fields are kept.
        HomeTabPageUrl upToDateHomePageUrl =
            new HomeTabPageUrl(currentHomePageUri.getPage(), status, currentHomePageUri.getChannel(),
                currentHomePageUri.getFloatWindow());
        updateHomePageUrl(upToDateHomePageUrl, false);
    }

    private void reportAddClick() {
        // The event is sent with a null payload.
        EventReporter.getInstance()
            .reportEvent(581, null);
    }

    @Override
    public void hideShortcutPopupWithAnim() {
        isShortcutPopupContentShow.setValue(false);
    }

    private void showShortcutPopupWithAnim() {
        // The badge is cleared both in the observable flag and in browser preferences.
        isShortcutPopupContentShow.setValue(true);
        showShortcutUserAddBadge.setValue(false);
        BrowserPreferenceManager.getInstance().setShowUserAddBadge(false);
    }

    @Override
    public float getShortcutPopupPaddingTop() {
        // For example, with a 72 px status bar and 8 dp converting to 24 px, the padding is 96 px.
        return StatusBarUtil.getStatusBarSize() + DensityUtil.dpToPx(8f);
    }

}
