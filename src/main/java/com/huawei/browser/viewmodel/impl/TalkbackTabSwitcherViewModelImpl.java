/*
 * Keeps two ordered lists of tab entries, one for normal and one for incognito tabs, in observable
 * fields of the base view model, for a screen-reader tab switcher. Tab events such as addTab,
 * removeTab and the updateSnapshot methods change the list of a given mode and publish it through
 * updateTabList, which first flags only the tail entry as last. The active mode is read from
 * preferences at construction and later replaced by updateIncognitoMode, and most lookups and
 * reorderings use it. Item clicks and deletes are forwarded to a SwitcherActionListener set from
 * outside. When the switcher opens or an item is clicked, the selected tab moves to the front.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.snapshot.SnapshotCaptor;
import com.huawei.browser.tab.snapshot.TabSnapshotInfo;
import com.huawei.browser.tab.widget.SwitcherActionListener;
import com.huawei.browser.tab.widget.TalkbackTabInfo;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.BitmapFileUtils;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;

import java.util.LinkedList;

/**
 * View model for talkback tab switcher
 */
public class TalkbackTabSwitcherViewModelImpl extends TalkbackTabSwitcherViewModel {
    private static final String TAG = "TalkbackTabSwitcherViewModelImpl";

    /**
     * Favicon edge in pixels, converted from 24dp once and passed to every getScaledFavicon call.
     */
    private final int mFaviconSize;

    @Nullable
    private SnapshotCaptor snapshotCaptor;

    @Nullable
    private SwitcherActionListener mSwitcherActionListener;

    /**
     * Picks the list that getCurrentTabList, getItemById(int), isFirst, removeTab and
     * updateTabOrder work on; addTab and updateSnapshot take the mode as a parameter instead.
     */
    private boolean mIsIncognitoMode;

    public TalkbackTabSwitcherViewModelImpl(@NonNull Application application) {
        super(application);
        mFaviconSize = DensityUtil.dpToPx(24.0f);
        initIncognitoMode();
    }

    private LinkedList<TalkbackTabInfo> getCurrentTabList() {
        return getTabList(mIsIncognitoMode);
    }

    /**
     * Searches only the list of the active mode, so an id from the other mode gives null.
     */
    @Nullable
    private TalkbackTabInfo getItemById(int tabId) {
        if (mIsIncognitoMode) {
            return getItemById(incognitoTabs.getValue(), tabId);
        }

        return getItemById(normalTabs.getValue(), tabId);
    }

    /**
     * Returns the live list itself, not a copy, or a fresh empty list when the value is null, so
     * it never returns null. Callers that change the result either copy it first (addTab,
     * removeTab) or publish it right after changing it (updateTabOrder).
     */
    @NonNull
    private LinkedList<TalkbackTabInfo> getTabList(boolean isIncognito) {
        if (isIncognito && incognitoTabs.getValue() != null) {
            return incognitoTabs.getValue();
        } else if (!isIncognito && normalTabs.getValue() != null) {
            return normalTabs.getValue();
        } else {
            return new LinkedList<>();
        }
    }

    private void initIncognitoMode() {
        mIsIncognitoMode = BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled();
    }

    /**
     * Tab ids must be unique across both modes, so an id already used by an incognito tab is
     * rejected for a normal tab too.
     */
    private boolean isIdUsed(int tabId) {
        return getItemById(normalTabs.getValue(), tabId) != null
                || getItemById(incognitoTabs.getValue(), tabId) != null;
    }

    private void updateAccessibilityState() {
        isAccessibilityEnable.setValue(AccessibilityUtil.isAccessibilityEnabled(getApplication()));
    }

    /**
     * Clears the flag on every item before setting it on the tail, so that exactly one item stays
     * marked. For example, after C is removed from [A, B, C], B becomes last.
     */
    private void updateLastItem(@Nullable LinkedList<TalkbackTabInfo> tablist) {
        if (tablist == null || ListUtil.isEmpty(tablist)) {
            return;
        }

        for (TalkbackTabInfo item : tablist) {
            item.setLast(false);
        }

        if (tablist.getLast() != null) {
            tablist.getLast().setLast(true);
        }
    }

    /**
     * Wraps the current list in a new LinkedList, so the published value is a different object
     * from the one just changed in place.
     */
    private void updateTabList() {
        updateTabList(new LinkedList<>(getCurrentTabList()), mIsIncognitoMode);
    }

    private void updateTabOrder(@Nullable TalkbackTabInfo selectedItem) {
        if (selectedItem == null) {
            return;
        }

        LinkedList<TalkbackTabInfo> currentTabList = getCurrentTabList();
        if (ListUtil.isEmpty(currentTabList)) {
            return;
        }

        // indexOf gives -1 when the item is absent and 0 when it is already first; both cases
        // return without publishing.
        int selectInx = currentTabList.indexOf(selectedItem);
        if (selectInx <= 0) {
            // already first, needn't switch order
            return;
        }

        // Changes the live list in place; updateTabList below publishes a copy of it.
        currentTabList.remove(selectedItem);
        currentTabList.addFirst(selectedItem);

        updateTabList();
    }

    @Override
    public void addTab(int tabId, boolean isRestore, boolean isBackground, boolean isIncognito) {
        Logger.debugLog(TAG, "addTab, tabId: " + tabId + ", isIncognito: " + isIncognito);

        if (isIdUsed(tabId)) {
            Logger.warnLog(TAG, "talkbackItem is already added, tabId " + tabId);
            return;
        }

        TalkbackTabInfo tabInfo = new TalkbackTabInfo(tabId);
        // Copies the list so the observed value stays unchanged until updateTabList publishes the
        // new one.
        LinkedList<TalkbackTabInfo> tabList = new LinkedList<>(getTabList(isIncognito));
        // A foreground tab goes first; a background tab goes second, behind the current front tab.
        // For example, with [A, B], a background C gives [A, C, B] and a foreground C gives [C, A,
        // B].
        if (!isBackground) {
            tabList.addFirst(tabInfo);
        } else if (tabList.isEmpty()) {
            Logger.warnLog(TAG, "add tab in background, tablist is empty");
            tabList.addFirst(tabInfo);
        } else {
            TalkbackTabInfo item = tabList.removeFirst();
            tabList.addFirst(tabInfo);
            tabList.addFirst(item);
        }

        updateTabList(tabList, isIncognito);
    }

    @Override
    public String getCloseTabContentDescription(String title) {
        return getApplication().getString(R.string.close_tab, title);
    }

    @Override
    public void freezeTab(int tabId, boolean isIncognito) {}

    @Override
    public int getCurrentTabId(boolean isIncognito) {
        return 0;
    }

    /**
     * Skips null entries and returns null for a null or empty list.
     */
    private TalkbackTabInfo getItemById(@Nullable LinkedList<TalkbackTabInfo> list, int tabId) {
        if (list == null || ListUtil.isEmpty(list)) {
            return null;
        }
        for (TalkbackTabInfo item : list) {
            if (item != null && item.getTabId() == tabId) {
                return item;
            }
        }

        return null;
    }

    @Override
    public boolean isFirst(@NonNull TalkbackTabInfo item) {
        LinkedList<TalkbackTabInfo> list;
        if (mIsIncognitoMode) {
            list = incognitoTabs.getValue();
        } else {
            list = normalTabs.getValue();
        }
        // An empty or null list means no item can be first; the check compares tab ids, not object
        // identity.
        if (ArrayUtils.isEmpty(list)) {
            return false;
        }
        return item.getTabId() == list.get(0).getTabId();
    }

    @Override
    public boolean isTabSwicherAnimate() {
        return false;
    }

    @Override
    public ClickHandler<TalkbackTabInfo> onClickHandler() {
        // The listener is told first, and the clicked item then moves to the front; with no
        // listener neither step happens.
        return (item, view) -> {
            if (mSwitcherActionListener == null) {
                Logger.errorLog(TAG, "mSwitcherActionListener is null.");
                return;
            }
            mSwitcherActionListener.onTabSelected(item.getTabId());
            updateTabOrder(item);
        };
    }

    @Override
    public void selectTab(int tabId) {}

    @Override
    public void onDeleteItemClick(int tabId) {
        Logger.infoLog(TAG, "onDeleteItemClick, tabId: " + tabId);

        // The reported event id depends only on the mode, and the event is sent even when no
        // listener is set.
        int eventId = mIsIncognitoMode ? 195 : 194;
        EventReporter.getInstance().reportEvent(eventId, null);

        if (mSwitcherActionListener == null) {
            Logger.errorLog(TAG, "mSwitcherActionListener is null.");
            return;
        }
        // The list is not changed here; only the listener is told about the removal.
        mSwitcherActionListener.onTabRemoved(tabId);
    }

    @Override
    public void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");

        // Clears both lists and the listener before calling onCleared.
        normalTabs.setValue(null);
        incognitoTabs.setValue(null);
        mSwitcherActionListener = null;
        super.onCleared();
    }

    @Override
    public void onSwitcherVisibleChanged(boolean isVisible) {
        accessibilityViewShownState.setValue(isVisible);
    }

    @Override
    public void openTabSwitcher(int selectedId, boolean isPadFacade) {
        updateAccessibilityState();
        // Refreshes the accessibility flag first; an unknown id gives null, which updateTabOrder
        // ignores.
        updateTabOrder(getItemById(selectedId));
    }

    @Override
    public void removeTab(int tabId) {
        Logger.debugLog(TAG, "removeTab, tabId: " + tabId + ", incognitoMode: " + mIsIncognitoMode);

        // Works on a copy so that the published list only changes through updateTabList.
        LinkedList<TalkbackTabInfo> currentList = new LinkedList<>(getCurrentTabList());
        if (ListUtil.isEmpty(currentList)) {
            Logger.errorLog(TAG, "failed to removeTab in empty tabList.");
            return;
        }

        TalkbackTabInfo tabItem = getItemById(currentList, tabId);
        if (tabItem == null) {
            Logger.errorLog(TAG, "tabItem is null, failed to removeTab. tabId.");
            return;
        }

        currentList.remove(tabItem);
        updateTabList(currentList, mIsIncognitoMode);
    }

    @Override
    public void restoreTabSnapshot(int tabId, @Nullable String localTitle, @Nullable String url,
                                   boolean invalidSnapshot) {
        // Looks only in the normal list, whatever the active mode is.
        TalkbackTabInfo item = getItemById(normalTabs.getValue(), tabId);
        if (item == null) {
            Logger.errorLog(TAG, "restore talkbackItem is null");
            return;
        }

        String newHomePageTitle = HomePageUtils.getHomePageTitle(url);
        // A tab counts as home when its saved title equals the home title for its url or its url
        // is the browser home page; home tabs then show the home title instead of the saved title.
        boolean isHomePage = TextUtils.equals(localTitle, newHomePageTitle)
                || UrlUtils.isBrowserHomepageUrl(url);
        item.setUrl(isHomePage ? newHomePageTitle : localTitle);
        item.setHome(isHomePage);

        if (!isHomePage) { // normal url
            // Reads the saved favicon "<tabId>.png" from "tab_favicons" on the disk thread unless
            // trial mode is on, then sets it on the UI thread. The list is not republished here.
            AppExecutors.getInstance().getDiskIo().submit(() -> {
                if (ServiceModeManager.getInstance().isTrialMode()) {
                    return;
                }

                Bitmap favicon = BitmapFileUtils.readPngFromDisk("tab_favicons", tabId
                        + ".png");

                ThreadUtils.postOnUiThread(() -> item.setFavicon(favicon));
            });
        }
    }

    @Override
    public void restoreToSelectedTab(int tabId) {}

    @Override
    public void setScreenshotCaptor(@Nullable SnapshotCaptor captor) {
        snapshotCaptor = captor;
    }

    @Override
    public void setSwitcherActionListener(@NonNull SwitcherActionListener listener) {
        mSwitcherActionListener = listener;
    }

    /**
     * Item tab item binder
     *
     * @return {@link ItemBinder<TalkbackTabInfo>} item binder
     */
    @Override
    public ItemBinder<TalkbackTabInfo> tabItemBinder() {
        // Binds this view model as an extra layout variable, so item views can reach its handlers.
        return new ItemBinderBase<TalkbackTabInfo>(291, R.layout.talkback_tab_item)
                .bindExtra(325, this);
    }

    @Override
    public DiffContentsHandler<TalkbackTabInfo> tabItemDiffContentsHandler() {
        // Reports contents as changed for every pair, so each matched item is rebound on every
        // update.
        return (oldItem, newItem) -> false;
    }

    @Override
    public DiffItemsHandler<TalkbackTabInfo> tabItemDiffItemsHandler() {
        // Two entries count as the same item only when both the id and the url text match, so a
        // title change is treated as a replaced item.
        return (oldItem, newItem) ->
                oldItem.getTabId() == newItem.getTabId()
                        && TextUtils.equals(oldItem.getUrl(), newItem.getUrl());

    }

    @Override
    public void updateIncognitoMode(boolean isIncognito) {
        // Only switches which list later calls use and marks the view as shown; no list is
        // republished here.
        mIsIncognitoMode = isIncognito;
        accessibilityViewShownState.setValue(true);
    }

    @Override
    public void updateNightMode(boolean isNightMode) {}

    @Override
    public void updateSnapshot(@NonNull TabSnapshotInfo info, boolean isIncognito,
                               boolean needResetSnapshotToHome, boolean isDefaultScreenshot) {
        int tabId = info.getTabId();
        // Uses the list of the given mode, changes the item in place and then publishes the list
        // of the active mode.
        LinkedList<TalkbackTabInfo> tabList = getTabList(isIncognito);
        TalkbackTabInfo item = getItemById(tabList, tabId);
        if (item == null) {
            Logger.errorLog(TAG, "update talkbackItem is null");
            return;
        }

        item.setUrl(info.getDisplayName());
        item.setFavicon(info.getScaledFavicon(mFaviconSize));
        item.setHome(info.getPageType() == 1);

        updateTabList();
    }

    @Override
    public void updateSnapshotFavicon(@NonNull TabSnapshotInfo info) {
        // Searches the active mode only and returns silently when the id is not found.
        TalkbackTabInfo item = getItemById(info.getTabId());
        if (item == null) {
            return;
        }

        item.setFavicon(info.getScaledFavicon(mFaviconSize));
        updateTabList();
    }

    @Override
    public void updateSnapshotTitle(@NonNull TabSnapshotInfo info) {
        TalkbackTabInfo item = getItemById(info.getTabId());
        if (item == null) {
            return;
        }

        item.setUrl(info.getDisplayName());
        updateTabList();
    }

    @Override
    public void updateSnapshotTitle(Context context, @NonNull Tab tab, int actionType,
                                    @Nullable String defaultTitle) { }

    /**
     * Sets the last-item flag on the list before storing it in the field for the given mode.
     */
    private void updateTabList(@Nullable LinkedList<TalkbackTabInfo> tablist, boolean isIncognito) {
        updateLastItem(tablist);

        if (isIncognito && incognitoTabs != null) {
            incognitoTabs.setValue(tablist);
        } else if (!isIncognito && normalTabs != null) {
            normalTabs.setValue(tablist);
        } else {
            Logger.errorLog(TAG, "updateTabList failed, incognitoMode: " + isIncognito);
        }
    }
}
