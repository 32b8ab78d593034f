/*
 * Binds a tab strip made of a tab RecyclerView, two new-tab controls, left and right fade-out
 * views and a focus view, driving them from a TabSwitcherViewModel plus night-mode and incognito
 * flags. Setters and LiveData change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the flags, reads only the values whose bits are set,
 * re-registers observers in LiveData slots 0–5 and calls the adapters for each affected view.
 * Within that pass, isCreateNewOuterIconShow chooses which new-tab control is shown and gates the
 * fade views through the derived bits 12–15. Both new-tab click listeners funnel through
 * _internalCallbackOnClick to onCreateNewTab.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class StripTabLayoutBindingImpl extends PcStripLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // focus_view has no expression, so it gets slot 8 by its id; the other slots are located
        // by mapBindings.
        sViewsWithIds.put(R.id.focus_view, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mCreateNewTabLayout;
    @NonNull
    private final android.widget.ImageView mCreateNewTabIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCreateNewTabClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCreateNewTabOuterClickListener;

    public StripTabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 9 slots: slot 0 is the root, slots 2 and 7 are kept in this class's own fields,
        // and the rest are handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StripTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching LiveData slots 0–5 handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.browser.layout.StripTabRecyclerView) bindings[1]
            );
        this.iconNewMainInter.setTag(null);
        this.iconNewMainOuter.setTag(null);
        this.leftFadeOutView.setTag(null);
        // These two views have binding expressions (visibility, click and night mode), so their
        // slots are held here.
        this.mCreateNewTabLayout = (android.widget.LinearLayout) bindings[2];
        this.mCreateNewTabLayout.setTag(null);
        this.mCreateNewTabIcon = (android.widget.ImageView) bindings[7];
        this.mCreateNewTabIcon.setTag(null);
        this.rightFadeOutView.setTag(null);
        this.stripLayout.setTag(null);
        this.tabList.setTag(null);
        setRootTag(root);
        // listeners
        mCreateNewTabClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCreateNewTabOuterClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is part of every mask tested in executeBindings, so a full invalidation
                // enters every block, including the one-time listener and layout-manager setup.
                mDirtyFlags = 0x800L;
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
        // An id this layout does not declare falls through to return false.
        if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((com.huawei.browser.viewmodel.TabSwitcherViewModel) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.isIncognitoMode == variableId) {
            setIsIncognitoMode((java.lang.Boolean) variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStripTabViewModel(@Nullable com.huawei.browser.viewmodel.TabSwitcherViewModel StripTabViewModel) {
        this.mStripTabViewModel = StripTabViewModel;
        synchronized(this) {
            // 0x40 is contained in each view-model mask (0x844, 0x853, 0x848, 0x860, 0x840). A new
            // model therefore re-reads all its LiveData and moves every observer to the new
            // instances.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            // 0x80 appears only in mask 0x880, so a night-mode change restyles the views without
            // re-reading any LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    @Override
    public void setIsIncognitoMode(@Nullable Boolean IsIncognitoMode) {
        this.mIsIncognitoMode = IsIncognitoMode;
        synchronized(this) {
            // 0x200 appears only in mask 0xa00, which touches just the tab list's incognito
            // styling.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isIncognitoMode);
        super.requestRebind();
    }
    @Override
    public void setIsLandscape(@Nullable Boolean IsLandscape) {
        this.mIsLandscape = IsLandscape;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot map: 0 left fade, 1 outer-icon visibility, 2 tab item list, 3 scroll position, 4
        // right fade, 5 scroll end. Each handler sets the bit with the same index as its slot.
        switch (localFieldId) {
            case 0 :
                return onChangeStripTabViewModelIsLeftFadeOutViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeStripTabViewModelIsCreateNewOuterIconShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStripTabViewModelStripTabItemList((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.huawei.browser.tab.widget.TabInfo>>) object, fieldId);
            case 3 :
                return onChangeStripTabViewModelScrollPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeStripTabViewModelIsRightFadeOutViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeStripTabViewModelNotifyScrollEnd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStripTabViewModelIsLeftFadeOutViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> StripTabViewModelIsLeftFadeOutViewVisible, int fieldId) {
        // Only BR._all marks the binding dirty; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStripTabViewModelIsCreateNewOuterIconShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> StripTabViewModelIsCreateNewOuterIconShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds four masks (0x842, 0x843, 0x852, 0x853), because this one
                    // value drives both new-tab controls and both fade views.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStripTabViewModelStripTabItemList(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.huawei.browser.tab.widget.TabInfo>> StripTabViewModelStripTabItemList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStripTabViewModelScrollPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> StripTabViewModelScrollPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStripTabViewModelIsRightFadeOutViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> StripTabViewModelIsRightFadeOutViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStripTabViewModelNotifyScrollEnd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> StripTabViewModelNotifyScrollEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits 12–15 are ORed only into this local copy later in the pass, so mDirtyFlags
            // never holds them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.huawei.browser.tab.widget.TabInfo> stripTabViewModelStripTabItemListGetValue = null;
        com.huawei.browser.viewmodel.TabSwitcherViewModel stripTabViewModel = mStripTabViewModel;
        boolean safeUnboxStripTabViewModelIsLeftFadeOutViewVisibleGetValue = false;
        boolean androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsRightFadeOutViewVisibleGetValue = false;
        java.lang.Boolean inNightMode = mInNightMode;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler stripTabViewModelTabItemLabelDiffContentsHandlerGetValue = null;
        com.huawei.hicloud.databinding.handler.ClickHandler stripTabViewModelOnClickHandlerGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> stripTabViewModelIsLeftFadeOutViewVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> stripTabViewModelIsCreateNewOuterIconShow = null;
        boolean androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue = false;
        boolean notAndroidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue = false;
        boolean androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValueAndStripTabViewModelIsLeftFadeOutViewVisibleGetValue = false;
        boolean androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValueAndStripTabViewModelIsRightFadeOutViewVisibleGetValue = false;
        com.huawei.hicloud.databinding.binder.ItemBinderBase stripTabViewModelPcTabItemListViewBinderGetValue = null;
        java.lang.Boolean isIncognitoMode = mIsIncognitoMode;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.huawei.browser.tab.widget.TabInfo>> stripTabViewModelStripTabItemList = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler stripTabViewModelTabItemLabelDiffItemsHandlerGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> stripTabViewModelScrollPosition = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> stripTabViewModelIsRightFadeOutViewVisible = null;
        int stripTabViewModelScrollPositionGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> stripTabViewModelNotifyScrollEnd = null;
        java.lang.Boolean stripTabViewModelNotifyScrollEndGetValue = null;

        // 0x87f covers the six LiveData bits, the model bit and invalidate-all, so a pure
        // night-mode or incognito change skips every read here.
        if ((dirtyFlags & 0x87fL) != 0) {
            // The four handler and binder getters are re-read together with the list, so
            // setItemViewBinder always receives a matching set from one model.
            if ((dirtyFlags & 0x844L) != 0) {

                    if (stripTabViewModel != null) {
                        // read stripTabViewModel.tabItemLabelDiffContentsHandler()
                        stripTabViewModelTabItemLabelDiffContentsHandlerGetValue = stripTabViewModel.tabItemLabelDiffContentsHandler();
                        // read stripTabViewModel.onClickHandler()
                        stripTabViewModelOnClickHandlerGetValue = stripTabViewModel.onClickHandler();
                        // read stripTabViewModel.stripTabItemList
                        stripTabViewModelStripTabItemList = stripTabViewModel.stripTabItemList;
                        // read stripTabViewModel.tabItemLabelDiffItemsHandler()
                        stripTabViewModelTabItemLabelDiffItemsHandlerGetValue = stripTabViewModel.tabItemLabelDiffItemsHandler();
                        // read stripTabViewModel.pcTabItemListViewBinder()
                        stripTabViewModelPcTabItemListViewBinderGetValue = stripTabViewModel.pcTabItemListViewBinder();
                    }


                    // Registering null when there is no model drops the observer left on the
                    // previous model's list.
                    updateLiveDataRegistration(2, stripTabViewModelStripTabItemList);


                    if (stripTabViewModelStripTabItemList != null) {
                        // read stripTabViewModel.stripTabItemList.getValue()
                        stripTabViewModelStripTabItemListGetValue = stripTabViewModelStripTabItemList.getValue();
                    }
            }
            // 0x853 also includes the left (0x1) and right (0x10) fade bits, because the fade
            // blocks below need a fresh outer-icon value.
            if ((dirtyFlags & 0x853L) != 0) {

                    if (stripTabViewModel != null) {
                        // read stripTabViewModel.isCreateNewOuterIconShow
                        stripTabViewModelIsCreateNewOuterIconShow = stripTabViewModel.isCreateNewOuterIconShow;
                    }


                    updateLiveDataRegistration(1, stripTabViewModelIsCreateNewOuterIconShow);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(stripTabViewModel.isCreateNewOuterIconShow.getValue())
                    androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(stripTabViewModelIsCreateNewOuterIconShow != null ? stripTabViewModelIsCreateNewOuterIconShow.getValue() : null);
                // The left-fade case is chosen here. If the icon is shown, bit 13 (0x2000) is set
                // and the left-fade LiveData is read; otherwise bit 12 is set and that read is
                // skipped. For example, a left-fade change (0x1) with the icon showing sets
                // 0x2000.
                if((dirtyFlags & 0x843L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The same choice is made for the right fade: bit 15 (0x8000) if the icon is
                // shown, bit 14 if not.
                if((dirtyFlags & 0x852L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // 0x842 leaves out the fade bits because the negated value only drives
                // mCreateNewTabLayout.
                if((dirtyFlags & 0x842L) != 0) {
                    // read !androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue
                    notAndroidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue = !androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue;
                }
            }
            // 0x848: scroll position or model changed. safeUnbox turns a null LiveData or null
            // value into 0.
            if ((dirtyFlags & 0x848L) != 0) {

                    if (stripTabViewModel != null) {
                        // read stripTabViewModel.scrollPosition
                        stripTabViewModelScrollPosition = stripTabViewModel.scrollPosition;
                    }


                    updateLiveDataRegistration(3, stripTabViewModelScrollPosition);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(stripTabViewModel.scrollPosition.getValue())
                    stripTabViewModelScrollPositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(stripTabViewModelScrollPosition != null ? stripTabViewModelScrollPosition.getValue() : null);
            }
            // The scroll-end value stays boxed and can reach recycleViewScrollEnd as null.
            if ((dirtyFlags & 0x860L) != 0) {

                    if (stripTabViewModel != null) {
                        // read stripTabViewModel.notifyScrollEnd
                        stripTabViewModelNotifyScrollEnd = stripTabViewModel.notifyScrollEnd;
                    }


                    updateLiveDataRegistration(5, stripTabViewModelNotifyScrollEnd);


                    if (stripTabViewModelNotifyScrollEnd != null) {
                        // read stripTabViewModel.notifyScrollEnd.getValue()
                        stripTabViewModelNotifyScrollEndGetValue = stripTabViewModelNotifyScrollEnd.getValue();
                    }
            }
        }
        // the fade-out views are only read while the outer new-tab icon is shown
        if ((dirtyFlags & 0x2000L) != 0) {

                if (stripTabViewModel != null) {
                    // read stripTabViewModel.isLeftFadeOutViewVisible
                    stripTabViewModelIsLeftFadeOutViewVisible = stripTabViewModel.isLeftFadeOutViewVisible;
                }


                // While the icon is hidden this block is skipped, so slot 0 is not re-registered.
                // A later left-fade change still sets 0x1, which comes back through mask 0x843 to
                // choose between bits 12 and 13.
                updateLiveDataRegistration(0, stripTabViewModelIsLeftFadeOutViewVisible);


                // read androidx.databinding.ViewDataBinding.safeUnbox(stripTabViewModel.isLeftFadeOutViewVisible.getValue())
                safeUnboxStripTabViewModelIsLeftFadeOutViewVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(stripTabViewModelIsLeftFadeOutViewVisible != null ? stripTabViewModelIsLeftFadeOutViewVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x8000L) != 0) {

                if (stripTabViewModel != null) {
                    // read stripTabViewModel.isRightFadeOutViewVisible
                    stripTabViewModelIsRightFadeOutViewVisible = stripTabViewModel.isRightFadeOutViewVisible;
                }


                updateLiveDataRegistration(4, stripTabViewModelIsRightFadeOutViewVisible);


                // read androidx.databinding.ViewDataBinding.safeUnbox(stripTabViewModel.isRightFadeOutViewVisible.getValue())
                androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsRightFadeOutViewVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(stripTabViewModelIsRightFadeOutViewVisible != null ? stripTabViewModelIsRightFadeOutViewVisible.getValue() : null);
        }
        // For example, if the icon is hidden the result is false whatever the left fade holds. If
        // the icon is shown but the left LiveData value is null, safeUnbox also yields false.
        if ((dirtyFlags & 0x843L) != 0) {

                // read isCreateNewOuterIconShow ? isLeftFadeOutViewVisible : false
                androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValueAndStripTabViewModelIsLeftFadeOutViewVisibleGetValue = androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue ? safeUnboxStripTabViewModelIsLeftFadeOutViewVisibleGetValue : false;
        }
        if ((dirtyFlags & 0x852L) != 0) {

                // read isCreateNewOuterIconShow ? isRightFadeOutViewVisible : false
                androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValueAndStripTabViewModelIsRightFadeOutViewVisibleGetValue = androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue ? androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsRightFadeOutViewVisibleGetValue : false;
        }
        if ((dirtyFlags & 0x880L) != 0) {

            // iconNewMainInter and mCreateNewTabIcon receive identical drawable arguments. The two
            // fade views differ only in their left or right gradient drawable.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.iconNewMainInter, 0,0,0,0, R.drawable.tool_bar_selector,R.drawable.ic_tab_add,0,0,0,0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.leftFadeOutView, 0,0,0,0, 0,R.drawable.ic_tab_gradual_change_left,0,0,0,0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mCreateNewTabIcon, 0,0,0,0, R.drawable.tool_bar_selector,R.drawable.ic_tab_add,0,0,0,0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.rightFadeOutView, 0,0,0,0, 0,R.drawable.ic_tab_gradual_change_right,0,0,0,0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.stripLayout, R.color.strip_tab_background, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setRecycleViewNightMode(this.tabList, inNightMode);
        }
        // Runs only on full invalidation, so listeners and the layout manager are not reset on
        // each data change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.iconNewMainOuter.setOnClickListener(mCreateNewTabOuterClickListener);
            this.mCreateNewTabLayout.setOnClickListener(mCreateNewTabClickListener);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setLayoutManager(this.tabList, com.huawei.hicloud.databinding.layout.LayoutManagers.stripTabLinear(0, false));
        }
        // The two controls receive the value and its negation, so they are always driven in
        // opposite directions. For example, a null visibility value unboxes to false, giving false
        // for the outer icon and true for the inner layout.
        if ((dirtyFlags & 0x842L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.iconNewMainOuter, androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mCreateNewTabLayout, notAndroidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValue);
        }
        if ((dirtyFlags & 0x843L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.leftFadeOutView, androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValueAndStripTabViewModelIsLeftFadeOutViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x852L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.rightFadeOutView, androidDatabindingViewDataBindingSafeUnboxStripTabViewModelIsCreateNewOuterIconShowGetValueAndStripTabViewModelIsRightFadeOutViewVisibleGetValue);
        }
        // The tab list receives the model object itself whenever the model bit or invalidate-all
        // is set.
        if ((dirtyFlags & 0x840L) != 0) {

            this.tabList.setStripTabViewModel(stripTabViewModel);
        }
        // A null isIncognitoMode is passed through unchanged to the adapter.
        if ((dirtyFlags & 0xa00L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setRecycleViewIncognitoMode(this.tabList, isIncognitoMode);
        }
        if ((dirtyFlags & 0x860L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.recycleViewScrollEnd(this.tabList, stripTabViewModelNotifyScrollEndGetValue);
        }
        // Runs when the list, the model or everything changed, passing the list value together
        // with the binder, click handler and both diff handlers read in the same pass.
        if ((dirtyFlags & 0x844L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.tabList, stripTabViewModelStripTabItemListGetValue, stripTabViewModelPcTabItemListViewBinderGetValue, stripTabViewModelOnClickHandlerGetValue, null, null, null, null, null, null, null, 0, stripTabViewModelTabItemLabelDiffItemsHandlerGetValue, stripTabViewModelTabItemLabelDiffContentsHandlerGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x848L) != 0) {

            // The int comes from safeUnbox, so a missing scroll position is passed as 0.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.tabList, stripTabViewModelScrollPositionGetValue, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // stripTabViewModel != null
        boolean stripTabViewModelJavaLangObjectNull = false;
        // stripTabViewModel
        com.huawei.browser.viewmodel.TabSwitcherViewModel stripTabViewModel = mStripTabViewModel;



        // sourceId 1 is the inner layout's listener and 2 the outer icon's. Both call
        // onCreateNewTab, and a click with no model set does nothing.
        switch(sourceId) {
            case 2: {
                // stripTabViewModel != null
                stripTabViewModelJavaLangObjectNull = (stripTabViewModel) != (null);
                if (stripTabViewModelJavaLangObjectNull) {

                    stripTabViewModel.onCreateNewTab();
                }
                break;
            }
            case 1: {
                // stripTabViewModel != null
                stripTabViewModelJavaLangObjectNull = (stripTabViewModel) != (null);
                if (stripTabViewModelJavaLangObjectNull) {

                    stripTabViewModel.onCreateNewTab();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stripTabViewModel.isLeftFadeOutViewVisible
        flag 1 (0x2L): stripTabViewModel.isCreateNewOuterIconShow
        flag 2 (0x4L): stripTabViewModel.stripTabItemList
        flag 3 (0x8L): stripTabViewModel.scrollPosition
        flag 4 (0x10L): stripTabViewModel.isRightFadeOutViewVisible
        flag 5 (0x20L): stripTabViewModel.notifyScrollEnd
        flag 6 (0x40L): stripTabViewModel
        flag 7 (0x80L): inNightMode
        flag 9 (0x200L): isIncognitoMode
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): isCreateNewOuterIconShow false, left fade-out view
        flag 13 (0x2000L): isCreateNewOuterIconShow true, left fade-out view
        flag 14 (0x4000L): isCreateNewOuterIconShow false, right fade-out view
        flag 15 (0x8000L): isCreateNewOuterIconShow true, right fade-out view
    flag mapping end*/
}
