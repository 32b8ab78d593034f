/*
 * Binds the shortcut-add popup, a ShortcutUserAddView sub-tab strip above a ShortcutAddViewPager,
 * to a TabPageViewModel and a UiChangeViewModel using the AndroidX data binding runtime. Setters
 * and four observed LiveData sources only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-reads the affected values and pushes them to the
 * two views. The page position and sub-tab list drive both the strip and the pager, with the
 * pager's index mirrored in right-to-left layouts. Night mode restyles the strip, and a
 * PageSelectedChangeHandler from the model is set on the pager.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ShortcutAddViewPager;
import com.huawei.browser.widget.ShortcutUserAddView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler;
import com.huawei.hicloud.databinding.viewpager.ViewPagerBindingAdapters;

import java.util.List;

public class ShortcutAddPopupContentBindingImpl extends MainShortcutAddPopupContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The sub-tab container is found by id into slot 2; slots 0 and 1, the strip and the
        // pager, are handed to the superclass.
        sViewsWithIds.put(R.id.subtab_container, 2);
    }
    /**
     * Bits: 0x1 page position, 0x2 sub-tab list, 0x4 night mode, 0x8 page change handler, 0x10 tab
     * page model, 0x20 UI change model, 0x40 full refresh. 0x80 and 0x100 are only ever set on the
     * local copy in executeBindings to record LTR or RTL.
     */
    private long mDirtyFlags = -1L;

    public ShortcutAddPopupContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShortcutAddPopupContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed LiveData slots, ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (ShortcutUserAddView) bindings[0]
            , (NestedScrollView) bindings[2]
            , (ShortcutAddViewPager) bindings[1]
            );
        this.shortcutUserAddView.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every mask tested in executeBindings (0x5b, 0x53, 0x58, 0x64), so
                // this one bit forces a complete pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tabPageViewModel == variableId) {
            setTabPageViewModel((TabPageViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabPageViewModel(@Nullable TabPageViewModel TabPageViewModel) {
        this.mTabPageViewModel = TabPageViewModel;
        synchronized(this) {
            // 0x10 is in 0x53 and 0x58, so the position, list, item binder and handler are all
            // re-read and re-registered while night mode is left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.tabPageViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x20 matches only 0x64, so just night mode is re-read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the ids used with updateLiveDataRegistration below; each sets one of
        // bits 0x1 to 0x8 when its value changes, reported with fieldId 0 (BR._all).
        switch (localFieldId) {
            case 0 :
                return onChangeShortcutAddPagePosition((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeShortcutAddPageSubTabList((MutableLiveData<List<ShortcutUserAdd>>) object, fieldId);
            case 2 :
                return onChangeInNightMode((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeShortcutAddOnPageChangeListener((MutableLiveData<PageSelectedChangeHandler>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShortcutAddPagePosition(MutableLiveData<java.lang.Integer> ShortcutAddPagePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShortcutAddPageSubTabList(MutableLiveData<List<ShortcutUserAdd>> ShortcutAddPageSubTabList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(MutableLiveData<java.lang.Boolean> InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShortcutAddOnPageChangeListener(MutableLiveData<PageSelectedChangeHandler> ShortcutAddOnPageChangeListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied once so a concurrent setter cannot change the model between reads
        // in this pass.
        TabPageViewModel tabPageViewModel = mTabPageViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        ItemBinder tabPageViewModelShortcutViewPagerItemBinder = null;
        PageSelectedChangeHandler tabPageViewModelShortcutAddOnPageChangeListenerGetValue = null;
        int tabPageViewModelShortcutAddPagePositionGetValue = 0;
        List<ShortcutUserAdd> tabPageViewModelShortcutAddPageSubTabListGetValue = null;
        boolean localeDirectionUtilsIsRtl = false;
        boolean uiChangeViewModelInNightModeBooleanValue = false;

        // 0x5b joins the two TabPageViewModel groups, so the model is touched only when one of
        // them is dirty.
        if ((dirtyFlags & 0x5bL) != 0) {
            // 0x53 covers position, list, a new model or a full refresh; the item binder is read
            // here too, so it is refreshed only with these.
            if ((dirtyFlags & 0x53L) != 0) {
                MutableLiveData<java.lang.Integer> tabPageViewModelShortcutAddPagePosition = null;
                MutableLiveData<List<ShortcutUserAdd>> tabPageViewModelShortcutAddPageSubTabList = null;
                if (tabPageViewModel != null) {
                    // read tabPageViewModel.shortcutViewPagerItemBinder()
                    tabPageViewModelShortcutViewPagerItemBinder = tabPageViewModel.shortcutViewPagerItemBinder();
                    // read tabPageViewModel.shortcutAddPagePosition
                    tabPageViewModelShortcutAddPagePosition = tabPageViewModel.shortcutAddPagePosition;
                    // read tabPageViewModel.shortcutAddPageSubTabList
                    tabPageViewModelShortcutAddPageSubTabList = tabPageViewModel.shortcutAddPageSubTabList;
                }
                // Slots 0 and 1 now follow whatever LiveData the current model holds; a null model
                // removes both observers.
                updateLiveDataRegistration(0, tabPageViewModelShortcutAddPagePosition);
                updateLiveDataRegistration(1, tabPageViewModelShortcutAddPageSubTabList);

                java.lang.Integer tabPageViewModelShortcutAddPagePositionGetValueIntegerObject = tabPageViewModelShortcutAddPagePosition != null
                        ? tabPageViewModelShortcutAddPagePosition.getValue() : null;
                if (tabPageViewModelShortcutAddPageSubTabList != null) {
                    tabPageViewModelShortcutAddPageSubTabListGetValue = tabPageViewModelShortcutAddPageSubTabList.getValue();
                }
                // safeUnbox maps a missing position to 0.
                tabPageViewModelShortcutAddPagePositionGetValue = ViewDataBinding.safeUnbox(tabPageViewModelShortcutAddPagePositionGetValueIntegerObject);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                MutableLiveData<PageSelectedChangeHandler> tabPageViewModelShortcutAddOnPageChangeListener = null;
                if (tabPageViewModel != null) {
                    // read tabPageViewModel.shortcutAddOnPageChangeListener
                    tabPageViewModelShortcutAddOnPageChangeListener = tabPageViewModel.shortcutAddOnPageChangeListener;
                }
                updateLiveDataRegistration(3, tabPageViewModelShortcutAddOnPageChangeListener);

                if (tabPageViewModelShortcutAddOnPageChangeListener != null) {
                    tabPageViewModelShortcutAddOnPageChangeListenerGetValue = tabPageViewModelShortcutAddOnPageChangeListener.getValue();
                }
            }
        }
        // Layout direction is not observed here; it is re-read only when one of the 0x53 bits is
        // dirty.
        if ((dirtyFlags & 0x53L) != 0) {
            // read LocaleDirectionUtils.isRtlLayoutDirection()
            localeDirectionUtilsIsRtl = LocaleDirectionUtils.isRtlLayoutDirection();
            // Bit 0x100 on the local copy selects the mirrored position computed below; 0x80
            // records LTR.
            if (localeDirectionUtilsIsRtl) {
                        dirtyFlags |= 0x100L;
            }
            else {
                        dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            MutableLiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.inNightMode
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            }
            // safeUnbox of a null LiveData or null value gives false, so night mode defaults to
            // off.
            updateLiveDataRegistration(2, uiChangeViewModelInNightMode);

            uiChangeViewModelInNightModeBooleanValue = ViewDataBinding.safeUnbox(
                    uiChangeViewModelInNightMode != null ? uiChangeViewModelInNightMode.getValue() : null);
        }
        // in RTL layouts the pages are mirrored, so count the position from the end of the list
        int rtlPagePosition = (dirtyFlags & 0x100L) != 0
                ? (tabPageViewModelShortcutAddPageSubTabListGetValue != null ? tabPageViewModelShortcutAddPageSubTabListGetValue.size() : 0)
                        - tabPageViewModelShortcutAddPagePositionGetValue - 1
                : 0;
        // Example: with 5 tabs and position 1, RTL gives 5 - 1 - 1 = 3 while LTR passes 1. A null
        // list counts as size 0, so position 0 in RTL yields -1. When 0x53 is clear the value is
        // 0, but it is used only inside the 0x53 block.
        int viewPagerCurrentItem = (dirtyFlags & 0x53L) != 0
                ? (localeDirectionUtilsIsRtl ? rtlPagePosition : tabPageViewModelShortcutAddPagePositionGetValue)
                : 0;
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // Night mode reaches the strip's sub-tabs and its own layout style through two
            // separate adapters.
            ShortcutUserAddView.setNightModeForSubTab(this.shortcutUserAddView, uiChangeViewModelInNightModeBooleanValue);
            BrowserBindingAdapters.setViewNightModeLayout(this.shortcutUserAddView, 0, 0, null, null, null
            , uiChangeViewModelInNightModeBooleanValue, null, null, null, null
            , null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // The strip always gets the unmirrored position, while the pager below gets
            // viewPagerCurrentItem.
            ShortcutUserAddView.setTabListData(this.shortcutUserAddView, tabPageViewModelShortcutAddPageSubTabListGetValue, tabPageViewModelShortcutAddPagePositionGetValue);
            SearchRankingViewModel.bindViewPager(this.viewPager, tabPageViewModelShortcutAddPageSubTabListGetValue, tabPageViewModelShortcutViewPagerItemBinder, null, viewPagerCurrentItem, null);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // The handler is re-set on a full refresh, a new model or a new handler value, and a
            // null value is passed through as is.
            ViewPagerBindingAdapters.setViewPagerSelectedChangeHandler(this.viewPager, tabPageViewModelShortcutAddOnPageChangeListenerGetValue);
        }
    }
}
