/*
 * Binds a screen that lists fast apps: a header with a back button and a title, a recycler list of
 * UserFastApp items, and a group that is shown only while the list has items. Values come from two
 * view models. CommonlyUsedFastAppViewModel supplies the title, the items, the item handlers, the
 * app bar height and the back click. UiChangeViewModel supplies the notch insets and whether the
 * status bar is shown. Setters and observed LiveData changes only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs they cover, while night-mode styling, the click listener and accessibility settings
 * run only on a full rebind.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.CommonlyUsedFastAppViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implementing OnClickListener.Listener lets mCallback1 forward clicks back into this object
 * through _internalCallbackOnClick.
 */
public class CommonlyUsedFastAppBindingImpl extends CommonlyUsedFastappActivityBinding implements OnClickListener.Listener {

    /**
     * Both tables are null because there are no included layouts, so mapBindings locates the eight
     * bound views only through the binding tags they carry in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final HwTextView mboundView3;
    @NonNull
    private final HwColumnLinearLayout mboundView4;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Created once in the constructor with source id 1 and attached to the back button on each
     * full rebind, so it is non-null after construction.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty bits: 0x1 title, 0x2 notch padding, 0x4 fast app items, 0x8 status bar,
    // 0x10 uiChangeViewModel, 0x20 viewModel, 0x40 full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns an array of 8 slots, one per tagged
     * view, indexed by the number in its tag; the private constructor reads slots 0 to 7 from it.
     */
    public CommonlyUsedFastAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommonlyUsedFastAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class how many LiveData slots to track; they are the local field
        // ids 0 to 3 used by updateLiveDataRegistration and onFieldChange. Slot 5 becomes
        // fastappList and slot 1 becomes headerLayout in the base class.
        super(bindingComponent, root, 4
            , (FeedsHwRecyclerView) bindings[5]
            , (LinearLayout) bindings[1]
            );
        // Each view's binding tag is cleared once the view has been picked up from the array.
        this.fastappList.setTag(null);
        this.headerLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (HwTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (HwColumnLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // The callback must exist before the first executeBindings hands it to the back button;
        // invalidateAll below only schedules that bind.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x40 alone is enough because every mask tested
                // in executeBindings includes 0x40, so all branches run (for example, 0x40 & 0x61
                // is nonzero, so the title is re-read).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as -1, with all bits set, so this reports pending work from
            // construction until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.uiChangeViewModel == variableId) {
                setUiChangeViewModel((UiChangeViewModel) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((CommonlyUsedFastAppViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Marking 0x10 makes the next bind re-read both the notch params and the status bar and
        // move their observers to the new model; until that bind runs, the old model's LiveData is
        // still observed.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CommonlyUsedFastAppViewModel ViewModel) {
        // Marking 0x20 makes the next bind re-read the title, the item list with its handlers, and
        // the app bar height; the old model's LiveData stays observed until executeBindings
        // re-registers the new ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1 notch params, 2
        // items, 3 status bar. Returning true tells the base class a dirty bit was marked and a
        // rebind is needed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommonActionBarTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeViewModelFastAppItems((LiveData<PagedList<UserFastApp>>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsShowStatusBar((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommonActionBarTitle(MutableLiveData<String> ViewModelCommonActionBarTitle, int fieldId) {
        // An observed LiveData reports fieldId 0 for a new value; any other id marks nothing and
        // returns false, so no rebind follows. The three handlers below follow the same rule.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFastAppItems(LiveData<PagedList<UserFastApp>> ViewModelFastAppItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(MutableLiveData<Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and is picked up by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        boolean uiChangeViewModelIsShowStatusBarSafeUnbox = false;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        LiveData<String> viewModelCommonActionBarTitle = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean viewModelFastAppItemsGetValueNotEmpty = false;
        int viewModelFastAppItemsGetValueSize = 0;
        CommonlyUsedFastAppViewModel viewModel = mViewModel;
        ItemBinder viewModelFastAppItemViewBinder = null;
        LiveData<Boolean> uiChangeViewModelIsShowStatusBar = null;
        ClickHandler viewModelFastAppItemClickHandler = null;
        PagedList<UserFastApp> viewModelFastAppItemsGetValue = null;
        LiveData<PagedList<UserFastApp>> viewModelFastAppItems = null;
        String viewModelCommonActionBarTitleGetValue = null;
        DiffItemsHandler viewModelFastAppDiffItemsHandler = null;
        LongClickHandler viewModelCommonlyUserLongClickHandler = null;
        DiffContentsHandler viewModelFastAppDiffContentsHandler = null;
        Boolean uiChangeViewModelIsShowStatusBarGetValue = null;
        float uiChangeViewModelIsShowStatusBarStatusBarSize = 0;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        int viewModelGetDefaultAppBarHeight = 0;

        if ((dirtyFlags & 0x40L) != 0) {
            if (NightModeUtils.isNightModeEnabled()) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // 0x7a covers the full rebind, viewModel, uiChangeViewModel, status bar and notch bits.
        // viewModel is included because the app bar height computed further down needs the current
        // status bar value.
        if ((dirtyFlags & 0x7aL) != 0) {


            // 0x52 means a full rebind, a replaced uiChangeViewModel or new notch params. A null
            // view model or null params leave both insets at 0, which later clears the start and
            // end padding of the root.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.notchPaddingParams
                        uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                    }
                    // Registering slot 1 replaces any previous notch observer, and passing null
                    // drops it, so a removed view model stops triggering rebinds.
                    updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);


                    if (uiChangeViewModelNotchPaddingParams != null) {
                        // read uiChangeViewModel.notchPaddingParams.getValue()
                        uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                    }


                    if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                        // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                        uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                        // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                        uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                    }
            }
            // 0x78 means a full rebind, viewModel, uiChangeViewModel or status bar. Example:
            // replacing only viewModel gives dirtyFlags 0x20, so this block runs and the status
            // bar is re-read for getDefaultAppBarHeight, while 0x58 does not match and the top
            // padding is left as it was.
            if ((dirtyFlags & 0x78L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isShowStatusBar
                        uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                    }
                    updateLiveDataRegistration(3, uiChangeViewModelIsShowStatusBar);


                    if (uiChangeViewModelIsShowStatusBar != null) {
                        // read uiChangeViewModel.isShowStatusBar.getValue()
                        uiChangeViewModelIsShowStatusBarGetValue = uiChangeViewModelIsShowStatusBar.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing value is treated as
                    // a hidden status bar: the top padding is 0 and the height is asked for with
                    // false.
                    uiChangeViewModelIsShowStatusBarSafeUnbox = ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBarGetValue);
                if((dirtyFlags & 0x58L) != 0) {
                    if(uiChangeViewModelIsShowStatusBarSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                if ((dirtyFlags & 0x58L) != 0) {
                    // top padding of the header: status bar height when the status bar is shown
                    uiChangeViewModelIsShowStatusBarStatusBarSize = ((uiChangeViewModelIsShowStatusBarSafeUnbox) ? (StatusBarUtil.getStatusBarSize()) : (0));
                }
            }
        }
        // 0x7d means a full rebind or a change to viewModel, uiChangeViewModel, status bar, items
        // or title; the branches inside narrow this down to title, list and height.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x61 means a full rebind, a replaced viewModel or a new title value.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commonActionBarTitle
                        viewModelCommonActionBarTitle = viewModel.commonActionBarTitle;
                    }
                    updateLiveDataRegistration(0, viewModelCommonActionBarTitle);


                    if (viewModelCommonActionBarTitle != null) {
                        // read viewModel.commonActionBarTitle.getValue()
                        viewModelCommonActionBarTitleGetValue = viewModelCommonActionBarTitle.getValue();
                    }
            }
            // 0x64 means a full rebind, a replaced viewModel or a new item list. The handlers are
            // read together with the list, so a replaced view model brings its own binder and
            // handlers into the next setItemViewBinder call.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fastAppItemViewBinder()
                        viewModelFastAppItemViewBinder = viewModel.fastAppItemViewBinder();
                        // read viewModel.fastAppDiffItemsHandler()
                        viewModelFastAppDiffItemsHandler = viewModel.fastAppDiffItemsHandler();
                        // read viewModel.commonlyUserLongClickHandler()
                        viewModelCommonlyUserLongClickHandler = viewModel.commonlyUserLongClickHandler();
                        // read viewModel.fastAppItemClickHandler()
                        viewModelFastAppItemClickHandler = viewModel.fastAppItemClickHandler();
                        // read viewModel.fastAppItems
                        viewModelFastAppItems = viewModel.fastAppItems;
                        // read viewModel.fastAppDiffContentsHandler()
                        viewModelFastAppDiffContentsHandler = viewModel.fastAppDiffContentsHandler();
                    }
                    updateLiveDataRegistration(2, viewModelFastAppItems);


                    if (viewModelFastAppItems != null) {
                        // read viewModel.fastAppItems.getValue()
                        viewModelFastAppItemsGetValue = viewModelFastAppItems.getValue();
                    }


                    if (viewModelFastAppItemsGetValue != null) {
                        // read viewModel.fastAppItems.getValue().size()
                        viewModelFastAppItemsGetValueSize = viewModelFastAppItemsGetValue.size();
                    }


                    // A null LiveData or a null list leaves the size at 0, so both count as empty.
                    viewModelFastAppItemsGetValueNotEmpty = viewModelFastAppItemsGetValueSize != 0;
                }
            // The height is recomputed on either view model's bits because it takes the status bar
            // flag; with a null viewModel it stays 0.
            if ((dirtyFlags & 0x78L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDefaultAppBarHeight(uiChangeViewModelIsShowStatusBarSafeUnbox)
                        viewModelGetDefaultAppBarHeight = viewModel.getDefaultAppBarHeight(uiChangeViewModelIsShowStatusBarSafeUnbox);
                    }
            }
        }
        // Everything in this block depends only on the night-mode state read now, so it runs on a
        // full rebind only; a later night-mode switch shows up only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            RecyclerViewBindingAdapters.disableAnimations(this.fastappList, ViewDataBinding.safeUnbox(Integer.valueOf(15)));

            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.fastappList, NightModeUtils.isNightModeEnabled());

            BrowserBindingAdapters.setViewNightModeLayout(this.headerLayout, 0, 0, null, null, null, NightModeUtils.isNightModeEnabled(), null, null, null, null, null, null, null, null, null, null);

            // The root's background color is picked here from the night-mode state, while the
            // header call above passes the state itself as a flag.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, ((NightModeUtils.isNightModeEnabled()) ? (R.color.emui_color_subbg_dark) : (R.color.emui_color_subbg)), 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            AccessibilityBindingAdapters.setAccessibilityClassName(this.mboundView2, AccessibilityClassName.buttonClass());

            NightModeBindingAdapters.setViewNightMode(this.mboundView2, 0, 0, 0, 0, R.drawable.black10_radius8_selector, R.drawable.ic_appbar_back, 0, 0, 0, 0, NightModeUtils.isNightModeEnabled(), null);

            // The back button's clicks go through mCallback1 to _internalCallbackOnClick, which
            // calls backClick on the view model.
            CommonBindingAdapters.setOnClickListener(this.mboundView2, mCallback1, 1, 500L);

            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView2, false, null, null, true, false);

            NightModeBindingAdapters.setViewNightMode(this.mboundView3, R.color.emui_appbar_title, 0, 0, 0, 0, 0, 0, 0, 0, 0, NightModeUtils.isNightModeEnabled(), null);

            NightModeBindingAdapters.setViewNightMode(this.mboundView6, 0, 0, 0, 0, 0, R.drawable.ic_empty_quickapp, 0, 0, 0, 0, NightModeUtils.isNightModeEnabled(), null);

            NightModeBindingAdapters.setViewNightMode(this.mboundView7, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, NightModeUtils.isNightModeEnabled(), null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The adapter receives the current PagedList value, not the LiveData; each new list
            // posted to fastAppItems marks 0x4 and calls this again with the view model's diff
            // handlers.
            RecyclerViewBindingAdapters.setItemViewBinder(this.fastappList, viewModelFastAppItemsGetValue, viewModelFastAppItemViewBinder, viewModelFastAppItemClickHandler, viewModelCommonlyUserLongClickHandler, null, null, null, null, null, null, 1, viewModelFastAppDiffItemsHandler, viewModelFastAppDiffContentsHandler, null, null, null);

            // mboundView4 is visible only when the list has at least one item, and an empty or
            // null list hides it.
            CommonBindingAdapters.setGoneUnless(this.mboundView4, viewModelFastAppItemsGetValueNotEmpty);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // The header height is taken from getDefaultAppBarHeight with the status bar flag
            // computed above.
            CommonBindingAdapters.setLayoutHeight(this.headerLayout, viewModelGetDefaultAppBarHeight);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.headerLayout, uiChangeViewModelIsShowStatusBarStatusBarSize);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The left inset pads the start side and the right inset pads the end side; both fall
            // back to 0 without notch data.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, uiChangeViewModelNotchPaddingParamsInsertLeft);

            ViewBindingAdapter.setPaddingEnd(this.mboundView0, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null title, for example while the LiveData holds no value yet, leaves the header
            // title empty.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCommonActionBarTitleGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // mViewModel is read at click time, so a click reaches whichever view model is set then.
        // With none set the click does nothing, and sourceId is not checked because 1 is the only
        // callback.
        CommonlyUsedFastAppViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.backClick();
        }
    }
}
