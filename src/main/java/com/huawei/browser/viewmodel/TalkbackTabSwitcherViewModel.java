/*
 * Declares the shared state and contract for a tab switcher view model tied to accessibility. It
 * extends AndroidViewModel and implements TabSwitcherDelegate, but every delegate callback is
 * redeclared abstract, so subclasses supply all behaviour. The only concrete parts are four
 * LiveData fields for views to observe and a constructor that passes the Application up.
 * Subclasses must also provide data-binding helpers for TalkbackTabInfo rows: a click handler, two
 * diff handlers and an item binder.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabSwitcherDelegate;
import com.huawei.browser.tab.snapshot.SnapshotCaptor;
import com.huawei.browser.tab.snapshot.TabSnapshotInfo;
import com.huawei.browser.tab.widget.SwitcherActionListener;
import com.huawei.browser.tab.widget.TalkbackTabInfo;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;

import java.util.LinkedList;

public abstract class TalkbackTabSwitcherViewModel extends AndroidViewModel
    implements TabSwitcherDelegate {
    // 是否开启了无障碍
    public final MutableLiveData<Boolean> isAccessibilityEnable = new MutableLiveData<>();

    // 本视图是否显示
    public final MutableLiveData<Boolean> accessibilityViewShownState = new MutableLiveData<>();

    /**
     * Normal and incognito tabs are published separately, so a view can observe one list without
     * the other; both hold no value until a subclass sets one.
     */
    public MutableLiveData<LinkedList<TalkbackTabInfo>> normalTabs = new MutableLiveData<>();

    public MutableLiveData<LinkedList<TalkbackTabInfo>> incognitoTabs = new MutableLiveData<>();

    public TalkbackTabSwitcherViewModel(Application application) {
        super(application);
    }

    /**
     * The parameter is nullable, so implementations have to accept a call that clears the captor.
     */
    public abstract void setScreenshotCaptor(@Nullable SnapshotCaptor snapshotCaptor);

    @Override
    public abstract void updateIncognitoMode(boolean incognitoMode);

    @Override
    public abstract void updateNightMode(boolean isNightMode);

    public abstract void onSwitcherVisibleChanged(boolean visible);

    public abstract void setSwitcherActionListener(@NonNull SwitcherActionListener listener);

    public abstract ClickHandler<TalkbackTabInfo> onClickHandler();

    public abstract void onDeleteItemClick(int tabId);

    public abstract void onDestroy();

    public abstract DiffContentsHandler<TalkbackTabInfo> tabItemDiffContentsHandler();

    public abstract DiffItemsHandler<TalkbackTabInfo> tabItemDiffItemsHandler();

    public abstract ItemBinder<TalkbackTabInfo> tabItemBinder();

    public abstract boolean isFirst(@NonNull TalkbackTabInfo tabInfo);

    public abstract String getCloseTabContentDescription(String title);

    @Override
    public abstract void updateSnapshot(@NonNull TabSnapshotInfo snapshotInfo, boolean simulate,
        boolean orientationChanged, boolean isLandscape);

    @Override
    public abstract void updateSnapshotFavicon(@NonNull TabSnapshotInfo snapshotInfo);

    @Override
    public abstract boolean isTabSwicherAnimate();

    @Override
    public abstract void openTabSwitcher(int currentIndex, boolean withAnimation);

    @Override
    public abstract void updateSnapshotTitle(@NonNull TabSnapshotInfo tabSnapshotInfo);

    @Override
    public abstract void updateSnapshotTitle(Context context, @NonNull Tab tab, int tabId,
        @Nullable String url);

    @Override
    public abstract void restoreTabSnapshot(int tabId, @Nullable String localTitle, @Nullable String url,
        boolean invalidSnapshot);

    @Override
    public abstract void restoreToSelectedTab(int tabId);

    @Override
    public abstract void selectTab(int tabId);

    @Override
    public abstract void freezeTab(int tabId, boolean isIncognito);

    @Override
    public abstract void addTab(int tabId, boolean isRestore, boolean isBackground, boolean isIncognito);

    @Override
    public abstract int getCurrentTabId(boolean isIncognito);

    @Override
    public abstract void removeTab(int tabId);
}
