/*
 * Fans out tab-switcher events to three delegates, strip, phone and talkback, held in fields set
 * once by the constructor. Each update method calls the delegates in that order, but not every
 * event reaches all three: freeze and night mode skip talkback, opening the switcher skips strip,
 * and selection and restore go to strip alone. Queries are answered by a single delegate rather
 * than combined. The context-based title update builds a snapshot from the tab and routes it
 * through the snapshot-based title update, where the snapshot type decides which delegates are
 * told.
 */
package com.huawei.browser.tab;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.snapshot.TabSnapshotInfo;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

public class CompositeTabSwitcherDelegate implements TabSwitcherDelegate {
    private static final String TAG = "BrowserTabSwitcherDelegate";

    private TabSwitcherDelegate stripDelegate;

    private TabSwitcherDelegate phoneDelegate;

    private TabSwitcherDelegate talkbackDelegate;

    /**
     * There are no null checks, so a null delegate throws NullPointerException on the first call
     * routed to it, not here.
     */
    public CompositeTabSwitcherDelegate(TabSwitcherDelegate stripTabSwitcherDelegate,
            TabSwitcherDelegate phoneTabSwitcherDelegate,
            TabSwitcherDelegate talkbackTabSwitcherDelegate) {
        stripDelegate = stripTabSwitcherDelegate;
        phoneDelegate = phoneTabSwitcherDelegate;
        talkbackDelegate = talkbackTabSwitcherDelegate;
    }

    @Override
    public void addTab(int tabId, boolean isRestore, boolean isBackground, boolean isIncognito) {
        stripDelegate.addTab(tabId, isRestore, isBackground, isIncognito);
        phoneDelegate.addTab(tabId, isRestore, isBackground, isIncognito);
        talkbackDelegate.addTab(tabId, isRestore, isBackground, isIncognito);
    }

    /**
     * Talkback is not told about frozen tabs.
     */
    @Override
    public void freezeTab(int tabId, boolean isIncognito) {
        stripDelegate.freezeTab(tabId, isIncognito);
        phoneDelegate.freezeTab(tabId, isIncognito);
    }

    /**
     * The answer comes only from the strip delegate; the phone and talkback delegates are not
     * consulted.
     */
    @Override
    public int getCurrentTabId(boolean isIncognito) {
        return stripDelegate.getCurrentTabId(isIncognito);
    }

    /**
     * Animation state comes only from the phone delegate.
     */
    @Override
    public boolean isTabSwicherAnimate() {
        return phoneDelegate.isTabSwicherAnimate();
    }

    @Override
    public void openTabSwitcher(int tabId, boolean isPadFacade) {
        phoneDelegate.openTabSwitcher(tabId, isPadFacade);
        talkbackDelegate.openTabSwitcher(tabId, isPadFacade);
    }

    @Override
    public void removeTab(int tabId) {
        stripDelegate.removeTab(tabId);
        phoneDelegate.removeTab(tabId);
        talkbackDelegate.removeTab(tabId);
    }

    @Override
    public void restoreTabSnapshot(int tabId, @Nullable String localTitle, @Nullable String url,
            boolean invalidSnapshot) {
        stripDelegate.restoreTabSnapshot(tabId, localTitle, url, invalidSnapshot);
        phoneDelegate.restoreTabSnapshot(tabId, localTitle, url, invalidSnapshot);
        talkbackDelegate.restoreTabSnapshot(tabId, localTitle, url, invalidSnapshot);
    }

    /**
     * Only the strip delegate restores or selects; phone and talkback get no call here or in
     * selectTab.
     */
    @Override
    public void restoreToSelectedTab(int tabId) {
        stripDelegate.restoreToSelectedTab(tabId);
    }

    @Override
    public void selectTab(int tabId) {
        stripDelegate.selectTab(tabId);
    }

    @Override
    public void updateIncognitoMode(boolean isIncognito) {
        stripDelegate.updateIncognitoMode(isIncognito);
        phoneDelegate.updateIncognitoMode(isIncognito);
        talkbackDelegate.updateIncognitoMode(isIncognito);
    }

    /**
     * Talkback gets no night-mode update.
     */
    @Override
    public void updateNightMode(boolean isNightMode) {
        stripDelegate.updateNightMode(isNightMode);
        phoneDelegate.updateNightMode(isNightMode);
    }

    @Override
    public void updateSnapshot(@NonNull TabSnapshotInfo tabSnapshotInfo, boolean isIncognito,
            boolean needResetSnapshotToHome, boolean isDefaultScreenshot) {
        stripDelegate.updateSnapshot(tabSnapshotInfo, isIncognito, needResetSnapshotToHome,
                isDefaultScreenshot);
        phoneDelegate.updateSnapshot(tabSnapshotInfo, isIncognito, needResetSnapshotToHome,
                isDefaultScreenshot);
        talkbackDelegate.updateSnapshot(tabSnapshotInfo, isIncognito, needResetSnapshotToHome,
                isDefaultScreenshot);
    }

    @Override
    public void updateSnapshotFavicon(@NonNull TabSnapshotInfo tabSnapshotInfo) {
        stripDelegate.updateSnapshotFavicon(tabSnapshotInfo);
        phoneDelegate.updateSnapshotFavicon(tabSnapshotInfo);
        talkbackDelegate.updateSnapshotFavicon(tabSnapshotInfo);
    }

    @Override
    public void updateSnapshotTitle(@NonNull TabSnapshotInfo tabSnapshotInfo) {
        // The strip title is updated for every snapshot type, before the switch.
        stripDelegate.updateSnapshotTitle(tabSnapshotInfo);
        // Snapshot types 0 to 4 only update the strip title
        switch (tabSnapshotInfo.getSnapshotType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                phoneDelegate.updateSnapshotTitle(tabSnapshotInfo);
                talkbackDelegate.updateSnapshotTitle(tabSnapshotInfo);
                break;
        }
    }

    @Override
    public void updateSnapshotTitle(Context context, @NonNull Tab tab, int actionType,
            @Nullable String defaultTitle) {
        Logger.infoLog(TAG, "enter updateSnapshotTitle");
        String tempTitle;
        // Maps the action type to a title: 0 uses the tab title, 1 uses it only on the home page
        // URL and a loading string otherwise, 3 a new-tab string, and 4 a blank-page string when
        // the URL is empty and an empty title otherwise; 2 and any other value fall to the default
        // and take defaultTitle, which may be null.
        switch (actionType) {
            case 0:
                tempTitle = tab.getTitle();
                break;
            case 1:
                if (TextUtils.equals(tab.getUrl(), HomePageUtils.getHomePageUrl(context))) {
                    tempTitle = tab.getTitle();
                } else {
                    tempTitle = ResUtils.getString(context, R.string.wait_for_loading);
                }
                break;
            case 3:
                tempTitle = ResUtils.getString(context, R.string.button_new_tab);
                break;
            case 4:
                tempTitle = TextUtils.isEmpty(tab.getUrl())
                    ? ResUtils.getString(context, R.string.blank_page) : "";
                break;
            default:
                tempTitle = defaultTitle;
                break;
        }
        TabSnapshotInfo info =
            TabSnapshotInfo.createFromReceivedTitle(tab, tempTitle, tab.getUrl());
        // The snapshot type is set to actionType so the other overload routes by it: for example
        // actionType 3 updates only the strip title, while actionType 5 sends defaultTitle to all
        // three delegates.
        info.setSnapshotType(actionType);
        updateSnapshotTitle(info);
    }

}
