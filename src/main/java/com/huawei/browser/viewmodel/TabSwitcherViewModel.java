/*
 * Keeps the tab strip's model as two TabInfo lists, one for normal and one for incognito tabs,
 * with mCurrentTabs aliasing whichever the current mode shows. The TabSwitcherDelegate callbacks
 * (add, remove, select, title updates, mode switch) edit the matching list by replacing entries
 * with new TabInfo objects. setStripTabList then publishes a fresh copy to stripTabItemList, but
 * only if that list is the one on screen. Other LiveData fields drive strip visibility, the
 * create-new icon, scrolling and an animation value. Strip clicks go back out through
 * SwitcherActionListener, but only on a pad-style layout or while casting.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabSwitcherDelegate;
import com.huawei.browser.tab.snapshot.TabSnapshotInfo;
import com.huawei.browser.tab.widget.SwitcherActionListener;
import com.huawei.browser.tab.widget.TabInfo;
import com.huawei.browser.utils.StripTabUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabSwitcherViewModel extends AndroidViewModel implements TabSwitcherDelegate {
    /**
     * Delay in milliseconds before posting scroll position or scroll-end events, used by
     * updateIncognitoMode, restoreToSelectedTab and foreground addTab.
     */
    private static final int SCROLL_DELAY = 250;

    /**
     * Returned for an unknown tab id, no current tab or no tab to show next; the public removeTab
     * selects a neighbour only when the next-show id differs from it.
     */
    private static final int INVALID_DATA = -1;

    // 标签栏页签的最小显示个数
    private static final int SHOW_STRIP_TAB_MIN_SIZE = 2;

    private static final String TAG = "TabSwitcherViewModel";

    /**
     * The list the strip renders; it is only ever set to a new ArrayList copied from mCurrentTabs,
     * never to a backing list itself.
     */
    public MutableLiveData<ArrayList<TabInfo>> stripTabItemList = new MutableLiveData<>();

    private ArrayList<TabInfo> mNormalTabs = new ArrayList<>();

    private ArrayList<TabInfo> mIncognitoTabs = new ArrayList<>();

    @Nullable
    private SwitcherActionListener mSwitcherActionListener;

    /**
     * An alias, not a copy, of one backing list, so edits made through mNormalTabs or
     * mIncognitoTabs show up here; the constructor and updateIncognitoMode repoint it.
     */
    private ArrayList<TabInfo> mCurrentTabs = mNormalTabs;

    private UiChangeViewModel mUiChangeViewModel;

    public MutableLiveData<Boolean> notifyScrollEnd = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> isCreateNewOuterIconShow = new MutableLiveData<>();

    public MutableLiveData<Boolean> isRightFadeOutViewVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLeftFadeOutViewVisible = new MutableLiveData<>();

    public MutableLiveData<Integer> scrollPosition = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> showStripTab = new MutableLiveData<>();

    /**
     * Set before each add or remove: 0xf when the published strip is at its smallest sizes, 0x1
     * otherwise.
     */
    public MutableLiveData<Integer> disableAnimations = new MutableLiveData<>();

    private boolean mIsIncognito = false;

    public TabSwitcherViewModel(@NonNull Application application,
        @NonNull UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        mIsIncognito = BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled();
        mCurrentTabs = mIsIncognito ? mIncognitoTabs : mNormalTabs;
    }

    public void setSwitcherActionListener(SwitcherActionListener switcherActionListener) {
        this.mSwitcherActionListener = switcherActionListener;
    }

    @Override
    public void updateIncognitoMode(boolean isIncognito) {
        Logger.i(TAG, "updateIncognitoMode");
        mIsIncognito = isIncognito;
        mCurrentTabs = isIncognito ? mIncognitoTabs : mNormalTabs;
        // Publishing here shows the other mode's list, including edits made while it was hidden,
        // since setStripTabList skips the hidden mode.
        stripTabItemList.setValue(new ArrayList<>(mCurrentTabs));
        isCreateNewOuterIconShow.setValue(
            StripTabUtil.isCreateNewIconShown(mCurrentTabs.size(), getApplication()));
        showStripTab.setValue(mCurrentTabs != null
            && mCurrentTabs.size() > 1 ? true : false);
        // The index is computed now but posted after SCROLL_DELAY; it is -1 when the mode has no
        // current tab.
        int index = getIndexFromTabId(getCurrentTabId(isIncognito), isIncognito);
        ThreadUtils.postOnUiThreadDelayed(() -> {
            scrollPosition.postValue(index);
        }, SCROLL_DELAY);
    }

    /**
     * Clears both backing lists without publishing; stripTabItemList keeps its last value until
     * the next edit sets it.
     */
    public void reInit() {
        mNormalTabs.clear();
        mIncognitoTabs.clear();
    }

    private int getTabListSize() {
        // Counts what was last published, not a backing list, and gives 0 before anything was
        // published.
        List<TabInfo> lists = stripTabItemList.getValue();
        return lists == null ? 0 : lists.size();
    }

    @Nullable
    private String getTitleByUrl(@Nullable String url, @Nullable String title) {
        // The blank home URL is tested before the general new-tab/homepage check so it gets its
        // own label; any other URL keeps the given title, null included.
        if (TextUtils.equals(url, "hwwebview://newtab/home_blank")) {
            return ResUtils.getString(getApplication(), R.string.blank_home_page);
        }

        if (UrlUtils.isHwNewTabOrHomepageUrl(url)) {
            return ResUtils.getString(getApplication(), R.string.button_new_tab);
        }

        return title;
    }

    private void setStripTabList(boolean isIncognito) {
        // Edits to the mode not on screen stay in their backing list only, until
        // updateIncognitoMode publishes them.
        if (isIncognito != mIsIncognito) {
            return;
        }
        ArrayList<TabInfo> arrayList = new ArrayList<>(mCurrentTabs);
        stripTabItemList.setValue(arrayList);
        showStripTab.setValue(mCurrentTabs != null
            && mCurrentTabs.size() > 1 ? true : false);
    }

    private void modifyTab(int id, @Nullable String changedTitle, boolean isIncognito,
        boolean isSelected) {
        Logger.d(TAG, "modifyTab: " + id);
        if (getIndexFromTabId(id, isIncognito) == INVALID_DATA) {
            return;
        }
        ArrayList<TabInfo> allTabInfo = isIncognito ? mIncognitoTabs : mNormalTabs;
        for (int i = 0; i < allTabInfo.size(); i++) {
            // Each entry is replaced by a new TabInfo rather than edited in place, so objects in
            // the previously published list keep their old state for diffing. For ids [5, 7, 9],
            // id 7 and isSelected true, 7 becomes current and 5 and 9 are cleared. With isSelected
            // false, only 7's title changes, and only when changedTitle is non-null.
            TabInfo tab = new TabInfo(allTabInfo.get(i));
            if (tab.getId() == id) {
                if (isSelected) {
                    tab.setCurrent(true);
                }
                if (null != changedTitle) {
                    tab.setTitle(changedTitle);
                }
            } else {
                if (isSelected) {
                    tab.setCurrent(false);
                }
            }
            allTabInfo.set(i, tab);
        }
        setStripTabList(isIncognito);
    }

    private Pair<Integer, Integer> removeTab(int id, boolean isIncognito) {
        int nextShowId;
        ArrayList<TabInfo> allTabsInfo = isIncognito ? mIncognitoTabs : mNormalTabs;
        // This must run before the removal, because it needs the closing tab's position to pick a
        // neighbour.
        nextShowId = getNextShowId(id, isIncognito);
        Iterator<TabInfo> tabIterator = allTabsInfo.iterator();
        while (tabIterator.hasNext()) {
            TabInfo tab = tabIterator.next();
            if (tab.getId() == id) {
                tabIterator.remove();
            }
        }
        int position = allTabsInfo.size();
        if (position > 0) {
            // The new tail is rebuilt with the true flag that the didAddTab methods clear with
            // false on the old tail, and a sole survivor is also marked current.
            TabInfo tabInfo = new TabInfo(allTabsInfo.get(position - 1), true);
            if (position == 1) {
                tabInfo.setCurrent(true);
            }
            allTabsInfo.set(position - 1, tabInfo);
        } else {
            nextShowId = INVALID_DATA;
        }
        setStripTabList(isIncognito);
        // Returns the remaining count and the tab to select: closing current tab 4 in [3, 4, 5]
        // gives (2, 5).
        return new Pair<>(allTabsInfo.size(), nextShowId);
    }

    /**
     * Clears the current flag on every entry, again replacing each flagged TabInfo rather than
     * editing it.
     */
    private void deleteCurrentTabFlagInTabs(boolean isIncognito) {
        ArrayList<TabInfo> allTabsInfo = isIncognito ? mIncognitoTabs : mNormalTabs;
        for (int i = 0; i < allTabsInfo.size(); i++) {
            if (allTabsInfo.get(i).isCurrent()) {
                TabInfo tempTabInfo = new TabInfo(allTabsInfo.get(i));
                tempTabInfo.setCurrent(false);
                allTabsInfo.set(i, new TabInfo(tempTabInfo));
            }
        }
    }

    private int getIndexFromTabId(int tabId, boolean isIncognito) {
        ArrayList<TabInfo> allTabsInfo = isIncognito ? mIncognitoTabs : mNormalTabs;
        for (int i = 0; i < allTabsInfo.size(); i++) {
            if (allTabsInfo.get(i).getId() == tabId) {
                return i;
            }
        }
        return INVALID_DATA;
    }

    private int didAddTabInBackground(int tabId, boolean isIncognito) {
        Logger.i(TAG, "didAddTabInBackground: " + tabId);
        // Differs from didAddTabInFront's tab only in the fourth constructor argument, and leaves
        // the existing current flag where it was.
        TabInfo tabInfo = new TabInfo(tabId, null, null, false, true);
        ArrayList<TabInfo> allTabsInfo = isIncognito ? mIncognitoTabs : mNormalTabs;
        if (allTabsInfo.size() != 0) {
            TabInfo beforeTabInfo = allTabsInfo.get(allTabsInfo.size() - 1);
            allTabsInfo.set(allTabsInfo.size() - 1, new TabInfo(beforeTabInfo, false));
        }
        allTabsInfo.add(tabInfo);
        setStripTabList(isIncognito);
        // This is the size of the shown list, which is the list just edited only when isIncognito
        // matches the current mode.
        return mCurrentTabs.size();
    }

    private int didAddTabInFront(int tabId, boolean isIncognito) {
        Logger.i(TAG, "didAddTabInFront: " + tabId);
        TabInfo tabInfo = new TabInfo(tabId, null, null, true, true);
        ArrayList<TabInfo> allTabsInfo = isIncognito ? mIncognitoTabs : mNormalTabs;
        if (allTabsInfo.size() != 0) {
            TabInfo beforeTabInfo = allTabsInfo.get(allTabsInfo.size() - 1);
            allTabsInfo.set(allTabsInfo.size() - 1, new TabInfo(beforeTabInfo, false));
            // Flags are cleared before the new tab is appended, so the new tab ends up the only
            // current one.
            deleteCurrentTabFlagInTabs(isIncognito);
        }
        allTabsInfo.add(tabInfo);
        setStripTabList(isIncognito);
        return mCurrentTabs.size();
    }

    private int getNextShowId(int closeTabId, boolean isIncognito) {
        int nextShowId = INVALID_DATA;
        ArrayList<TabInfo> allTabsInfo = isIncognito ? mIncognitoTabs : mNormalTabs;
        // Closing a tab that is not current needs no new selection, and closing the only tab
        // leaves nothing to select.
        if (closeTabId != getCurrentTabId(isIncognito)) {
            return nextShowId;
        }
        int size = allTabsInfo.size();
        if (size == 1) {
            return nextShowId;
        }
        for (int i = 0; i < size; i++) {
            TabInfo tempTabInfo = allTabsInfo.get(i);
            if (tempTabInfo != null && tempTabInfo.getId() == closeTabId) {
                // The right neighbour is preferred, and the left one is used when the closing tab
                // is last: in [3, 4, 5], closing 5 gives 4 and closing 3 gives 4.
                if (i == size - 1) {
                    nextShowId = allTabsInfo.get(i - 1).getId();
                } else {
                    nextShowId = allTabsInfo.get(i + 1).getId();
                }
                break;
            }
        }
        return nextShowId;
    }

    public int getCurrentTabIndex() {
        ArrayList<TabInfo> currentTabs = mIsIncognito ? mIncognitoTabs : mNormalTabs;
        for (int i = 0; i < currentTabs.size(); i++) {
            TabInfo tabInfo = currentTabs.get(i);
            if (tabInfo.isCurrent()) {
                return i;
            }
        }
        return INVALID_DATA;
    }

    public ClickHandler<TabInfo> onClickHandler() {
        // Clicks go through onTabSelected, so they get the same pad/cast check.
        return (item, v) -> onTabSelected(item.getId());
    }

    public void onCreateNewTab() {
        // User actions are forwarded only while isPadFacade holds true or the screen is being
        // cast; otherwise they are dropped.
        if (!SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue()) && !CastScreenUtil.isCastScreen()) {
            return;
        }
        if (mSwitcherActionListener != null) {
            mSwitcherActionListener.onCreateNewTab();
        }
    }

    public void onTabRemoved(int tabId) {
        if (!SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue()) && !CastScreenUtil.isCastScreen()) {
            return;
        }
        // This uses the published size before the removal: with two or fewer tabs, removing one
        // can hide the strip.
        disableAnimations.setValue(
            getTabListSize() <= SHOW_STRIP_TAB_MIN_SIZE ? 0xf : 0x1);
        if (mSwitcherActionListener != null) {
            mSwitcherActionListener.onTabRemoved(tabId);
        }
    }

    public void onTabSelected(int tabId) {
        Logger.d(TAG, "onTabSelected tabId: " + tabId);
        if (!SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue()) && !CastScreenUtil.isCastScreen()) {
            return;
        }
        if (mSwitcherActionListener != null) {
            mSwitcherActionListener.onTabSelected(tabId);
        }
    }

    public String getTabContentDescription(String title) {
        return getApplication().getString(R.string.close_tab, title);
    }

    public void notifyConfigChanged() {
        ArrayList<TabInfo> currentTabs = mIsIncognito ? mIncognitoTabs : mNormalTabs;
        // Only the create-new icon is re-evaluated, for the unchanged tab count, since
        // isCreateNewIconShown also takes the Application.
        isCreateNewOuterIconShow.setValue(
            StripTabUtil.isCreateNewIconShown(currentTabs.size(), getApplication()));
    }

    public DiffContentsHandler<TabInfo> tabItemLabelDiffContentsHandler() {
        // Rows with the same id are redrawn only if their url, title, current or last state
        // differ.
        return (oldItem, newItem) -> TextUtils.equals(oldItem.getUrl(), newItem.getUrl())
            && TextUtils.equals(oldItem.getTitle(), newItem.getTitle())
            && newItem.isCurrent() == oldItem.isCurrent() && newItem.isLast() == oldItem.isLast();
    }

    public DiffItemsHandler<TabInfo> tabItemLabelDiffItemsHandler() {
        return (oldItem, newItem) -> oldItem.getId() == newItem.getId();
    }

    public ItemBinderBase<TabInfo> tabItemListViewBinder() {
        // Both binders use the same two binding ids and pass this view model as an extra; they
        // differ only in the row layout.
        return new ItemBinderBase<TabInfo>(291, R.layout.strip_tab_item)
            .bindExtra(289, this);
    }

    public ItemBinderBase<TabInfo> pcTabItemListViewBinder() {
        return new ItemBinderBase<TabInfo>(291, R.layout.pc_strip_tab_item)
            .bindExtra(289, this);
    }

    @Override
    public void addTab(int tabId, boolean isRestore, boolean isBackground,
        boolean isIncognito) {
        // The threshold is strict here, unlike removal: only adds to a published strip of zero or
        // one tab get 0xf.
        disableAnimations.setValue(getTabListSize() < SHOW_STRIP_TAB_MIN_SIZE ? 0xf : 0x1);
        int tabCount;
        if (isBackground) {
            tabCount = didAddTabInBackground(tabId, isIncognito);
        } else {
            tabCount = didAddTabInFront(tabId, isIncognito);
            // Only foreground additions signal scroll-end, after SCROLL_DELAY.
            ThreadUtils.postOnUiThreadDelayed(() -> {
                notifyScrollEnd.setValue(true);
            }, SCROLL_DELAY);
        }
        isCreateNewOuterIconShow.setValue(StripTabUtil.isCreateNewIconShown(tabCount, getApplication()));
    }

    @Override
    public void restoreTabSnapshot(int id, @Nullable String oldTitle, @Nullable String newUrl,
        boolean isSnapshotValid) {
        // This always edits the normal list without selecting; newUrl only picks the title, so a
        // home page URL yields the new-tab label instead of oldTitle.
        String newTitle = getTitleByUrl(newUrl, oldTitle);
        modifyTab(id, newTitle, false, false);
    }

    @Override
    public void removeTab(int id) {
        disableAnimations.setValue(
            getTabListSize() <= SHOW_STRIP_TAB_MIN_SIZE ? 0xf : 0x1);
        Pair<Integer, Integer> tempPair = removeTab(id, mIsIncognito);
        isCreateNewOuterIconShow.setValue(
            StripTabUtil.isCreateNewIconShown(tempPair.first, getApplication()));
        // When the closed tab was current, its neighbour is reported to the listener (only on pad
        // or cast) and is marked current locally either way.
        if (tempPair.second != INVALID_DATA) {
            onTabSelected(tempPair.second);
            selectTab(tempPair.second);
        }
    }

    @Override
    public void freezeTab(int index, boolean isIncognito) {
    }

    @Override
    public void updateSnapshotTitle(@NonNull TabSnapshotInfo snapshotInfo) {
        String newTitle = getTitleByUrl(snapshotInfo.getUrl(), snapshotInfo.getDisplayName());
        modifyTab(snapshotInfo.getTabId(), newTitle, mIsIncognito, false);
    }

    @Override
    public void updateSnapshotFavicon(@NonNull TabSnapshotInfo snapshotInfo) {
    }

    @Override
    public void restoreToSelectedTab(int id) {
        // Ignored in incognito mode; otherwise the tab is marked current in the normal list and
        // the strip scrolls to it, with -1 posted if the id is absent.
        if (mIsIncognito) {
            return;
        }
        modifyTab(id, null, false, true);
        int index = getIndexFromTabId(id, false);
        ThreadUtils.postOnUiThreadDelayed(() -> {
            scrollPosition.postValue(index);
        }, SCROLL_DELAY);
    }

    @Override
    public void updateSnapshot(@NonNull TabSnapshotInfo snapshotInfo, boolean changeFarmat,
        boolean adapterMode, boolean isLandscape) {
    }

    @Override
    public void openTabSwitcher(int tabId, boolean isFromHitGesture) {
    }

    @Override
    public boolean isTabSwicherAnimate() {
        return false;
    }

    @Override
    public int getCurrentTabId(boolean isIncognito) {
        ArrayList<TabInfo> currentTabs = isIncognito ? mIncognitoTabs : mNormalTabs;
        // Returns the first current-flagged id; getNextShowId relies on this to tell whether the
        // closing tab is the selected one.
        for (TabInfo tabInfo : currentTabs) {
            if (tabInfo.isCurrent()) {
                return tabInfo.getId();
            }
        }
        return INVALID_DATA;
    }

    @Override
    public void selectTab(int id) {
        // Marks this id as the only current tab in the shown list; an unknown id leaves every flag
        // unchanged.
        modifyTab(id, null, mIsIncognito, true);
    }

    @Override
    public void updateSnapshotTitle(Context context, @NonNull Tab tab, int orientation,
        @Nullable String title) {
    }

    @Override
    public void updateNightMode(boolean isPressMode) {
    }
}
