/*
 * Binds the right part of a landscape navigation bar: an add-tab button, a bookmark button and
 * their container. Their visibility, icon, end margin and night-mode styling follow several view
 * models and flags. Setters and two observed LiveData values (columnsBookmarkBtn on
 * MainNavBarViewModel and isColumnsBookmarkOpen on MainViewModel) OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose masks match; 0x200 marks a full refresh and is in every mask. Clicks travel
 * through two OnClickListener callbacks into _internalCallbackOnClick, which reads the view models
 * current at click time.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class MainNavBarPadLayoutRightLandscapeHwSearchBindingImpl extends MainNavBarPadLayoutRightLandscapeHwSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * mCallback27 reports bookmark clicks as source id 2 and mCallback26 reports add-tab clicks as
     * source id 1.
     */
    @Nullable
    private final OnClickListener mCallback27;
    @Nullable
    private final OnClickListener mCallback26;
    @NonNull
    private final ImageView bookmarkButton;

    /**
     * Starts with every bit set, so any executeBindings run matches all masks until the flags are
     * first cleared.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MainNavBarPadLayoutRightLandscapeHwSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: 0 is the container, 1 is addTab and 2 is bookmarkButton.
        // There are no includes and no id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainNavBarPadLayoutRightLandscapeHwSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding observes, matching ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.addTab.setTag(null);
        this.bookmarkButton = (android.widget.ImageView) bindings[2];
        this.bookmarkButton.setTag(null);
        this.navBarRightLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback27 = new OnClickListener(this, 2);
        // The source ids given here select the branch taken in _internalCallbackOnClick.
        this.mCallback26 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-refresh bit. It also gates the one-time attachment of the click
            // listeners.
            this.mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included layouts, only this binding's own flags are checked.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown variable id returns false instead of throwing.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MainNavBarViewModel) variable);
        } else if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((com.huawei.browser.viewmodel.TabSwitcherViewModel) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.isPadFacade == variableId) {
            setIsPadFacade((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Bit 0x8 is only in mask 0x24a, so a new MainViewModel re-reads isColumnsBookmarkOpen and
        // restyles the bookmark button.
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MainNavBarViewModel ViewModel) {
        // Bit 0x100 is in mask 0x301, so a new MainNavBarViewModel re-reads columnsBookmarkBtn,
        // the bookmark visibility and the add-tab margin.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setStripTabViewModel(@Nullable TabSwitcherViewModel StripTabViewModel) {
        // Bit 0x10 is in no executeBindings mask. This model is read only when add-tab is clicked,
        // so the rebind requested here changes no view.
        this.mStripTabViewModel = StripTabViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        // Bit 0x20 is matched only by mask 0x220, the container's visibility.
        this.mIsVisible = IsVisible;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        // Bit 0x40 is in masks 0x240 and 0x24a. Both buttons are restyled, and the bookmark icon
        // is recomputed because it goes into the same styling call.
        this.mInNightMode = InNightMode;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    public void setIsPadFacade(@Nullable Boolean IsPadFacade) {
        // Only stores the value; nothing in this binding reads it.
        this.mIsPadFacade = IsPadFacade;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is columnsBookmarkBtn and slot 1 is isColumnsBookmarkOpen; any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelColumnsBookmarkBtn((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeMainViewModelIsColumnsBookmarkOpen((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelColumnsBookmarkBtn(MutableLiveData<Boolean> ViewModelColumnsBookmarkBtn, int fieldId) {
        // fieldId 0 is the whole-value change from the LiveData observer. Bit 0x1 feeds mask
        // 0x301.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainViewModelIsColumnsBookmarkOpen(MutableLiveData<Boolean> MainViewModelIsColumnsBookmarkOpen, int fieldId) {
        // Bit 0x2 feeds mask 0x24a, the bookmark icon.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets changes made during this pass schedule a new
        // one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.mMainViewModel;
        int bookmarkButtonIcon = 0;
        float addTabDimensionValue = 0;
        Boolean isVisible = this.mIsVisible;
        Boolean inNightMode = this.mInNightMode;
        MainNavBarViewModel viewModel = this.mViewModel;
        Boolean mainViewModelIsColumnsBookmarkOpenGetValue = null;
        boolean mainViewModelIsColumnsBookmarkOpenGetValueBoolean = false;
        Boolean viewModelColumnsBookmarkBtnGetValue = null;
        boolean safeUnboxViewModelColumnsBookmarkBtnGetValue = false;
        MutableLiveData<Boolean> viewModelColumnsBookmarkBtn = null;
        MutableLiveData<Boolean> mainViewModelIsColumnsBookmarkOpen = null;
        // 0x24a matches a full refresh, a new MainViewModel, a night-mode change, or a change to
        // the open flag.
        if ((dirtyFlags & 0x24aL) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.isColumnsBookmarkOpen
                    mainViewModelIsColumnsBookmarkOpen = mainViewModel.isColumnsBookmarkOpen;
                }
                // Registering slot 1 even with null drops the observer on a previous model's
                // LiveData.
                updateLiveDataRegistration(1, mainViewModelIsColumnsBookmarkOpen);


                if (mainViewModelIsColumnsBookmarkOpen != null) {
                    // read mainViewModel.isColumnsBookmarkOpen.getValue()
                    mainViewModelIsColumnsBookmarkOpenGetValue = mainViewModelIsColumnsBookmarkOpen.getValue();
                }

                // Example: an open value of true gives ic_bookmark_no_columns, while false or null
                // gives ic_bookmark_columns.
                mainViewModelIsColumnsBookmarkOpenGetValueBoolean = ViewDataBinding.safeUnbox(mainViewModelIsColumnsBookmarkOpenGetValue);
                if((dirtyFlags & 0x24aL) != 0) {
                    if(mainViewModelIsColumnsBookmarkOpenGetValueBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read mainViewModel.isColumnsBookmarkOpen.getValue() ? @drawable/ic_bookmark_no_columns : @drawable/ic_bookmark_columns
                    bookmarkButtonIcon = mainViewModelIsColumnsBookmarkOpenGetValueBoolean ? R.drawable.ic_bookmark_no_columns : R.drawable.ic_bookmark_columns;
        }
        // 0x301 matches a full refresh, a new MainNavBarViewModel, or a change to
        // columnsBookmarkBtn.
        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.columnsBookmarkBtn
                    viewModelColumnsBookmarkBtn = viewModel.columnsBookmarkBtn;
                }
                updateLiveDataRegistration(0, viewModelColumnsBookmarkBtn);


                if (viewModelColumnsBookmarkBtn != null) {
                    // read viewModel.columnsBookmarkBtn.getValue()
                    viewModelColumnsBookmarkBtnGetValue = viewModelColumnsBookmarkBtn.getValue();
                }
                // Example: a button flag of true sets addTab's end margin to @dimen/cs_0_dp, while
                // false or null sets @dimen/cs_6_dp. Both are resolved through addTab's resources.
                safeUnboxViewModelColumnsBookmarkBtnGetValue = ViewDataBinding.safeUnbox(viewModelColumnsBookmarkBtnGetValue);

                addTabDimensionValue = 0;
                if((dirtyFlags & 0x301L) != 0) {
                    if(safeUnboxViewModelColumnsBookmarkBtnGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read viewModel.columnsBookmarkBtn.getValue() ? @dimen/cs_0_dp : @dimen/cs_6_dp
                    addTabDimensionValue = safeUnboxViewModelColumnsBookmarkBtnGetValue ? this.addTab.getResources().getDimension(R.dimen.cs_0_dp) : this.addTab.getResources().getDimension(R.dimen.cs_6_dp);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // Container visibility follows isVisible, passed as a nullable Boolean.
            CommonBindingAdapters.setGoneUnless(this.navBarRightLayout, isVisible);
        }
        // Listeners are attached only on a full refresh. Because the callbacks read the view
        // models at click time, replacing a model needs no new listener.
        if ((dirtyFlags & 0x200L) != 0) {

            this.addTab.setOnClickListener(this.mCallback26);
            this.bookmarkButton.setOnClickListener(this.mCallback27);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // The add-tab button gets a fixed drawable and color resource; only the night-mode
            // flag varies between calls.
            NightModeBindingAdapters.setViewNightMode(this.addTab, 0, 0, 0, 0, 0, R.drawable.ic_logo_chrome_add, 0, 0, R.color.emui_color_primary, 0, (inNightMode), null);
        }
        if ((dirtyFlags & 0x24aL) != 0) {

            // The bookmark button gets the same styling but with the icon chosen from the open
            // flag.
            NightModeBindingAdapters.setViewNightMode(this.bookmarkButton, 0, 0, 0, 0, 0, bookmarkButtonIcon, 0, 0, R.color.emui_color_primary, 0, (inNightMode), null);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The raw Boolean is passed rather than the unboxed value, so a null flag reaches the
            // adapter as null.
            CommonBindingAdapters.setGoneUnless(this.bookmarkButton, viewModelColumnsBookmarkBtnGetValue);
            // The margin is applied together with the bookmark visibility, so the gap next to
            // add-tab follows whether the bookmark button is shown.
            CommonBindingAdapters.setLayoutMarginEnd(this.addTab, addTabDimensionValue);
        }
    }

    /**
     * Both OnClickListener instances call this with their source id. The fields are copied to
     * locals first, so a setter on another thread cannot null one between the check and the call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // stripTabViewModel
        TabSwitcherViewModel stripTabViewModel = this.mStripTabViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        MainNavBarViewModel viewModel = this.mViewModel;



        switch (sourceId) {
            case 1: {
                // stripTabViewModel != null
                boolean stripTabViewModelNotNull = (stripTabViewModel) != (null);
                // stripTabViewModel != null
                if (stripTabViewModelNotNull) {



                    // Without a stripTabViewModel the add-tab click does nothing.
                    stripTabViewModel.onCreateNewTab();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelNotNull) {



                    // Without a MainNavBarViewModel the bookmark click does nothing.
                    viewModel.bookmarkColumnsClick();
                }
                break;
            }
        }
    }
}
