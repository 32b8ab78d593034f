/*
 * Binds a settings screen's view tree to a SettingPersonalizedContentViewModel and a
 * UiChangeViewModel. The static tables tell mapBindings which slots hold nested include bindings
 * (7 to 11) and which view ids map to slots 12 and 13; the constructor casts that array into
 * fields. Variable setters and LiveData change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings snapshots and clears those bits, re-reads and re-observes just the
 * LiveData whose bits are set, pushes values into the nested bindings and the tag RecyclerView,
 * then runs the nested bindings. Bit 0x400, set only by invalidateAll, drives the one-time setup
 * of fixed titles and keys.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class SettingPersonalizedContentActivityBindingImpl extends SettingPersonalizedContentActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 here matches the slot count passed to mapBindings; the view in slot 1 hosts two
        // includes of the same subtitle layout, so slots 8 and 10 become two separate
        // SettingSubtitleLayoutBinding instances.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"setting_subtitle_layout", "setting_subtitle_layout"},
            new int[] {8, 10},
            new int[] {com.huawei.browser.R.layout.setting_subtitle_layout,
                com.huawei.browser.R.layout.setting_subtitle_layout});
        sIncludes.setIncludes(2, 
            new String[] {"setting_item_with_switch_layout"},
            new int[] {7},
            new int[] {com.huawei.browser.R.layout.setting_item_with_switch_layout});
        sIncludes.setIncludes(3, 
            new String[] {"setting_item_with_switch_layout"},
            new int[] {9},
            new int[] {com.huawei.browser.R.layout.setting_item_with_switch_layout});
        sIncludes.setIncludes(5, 
            new String[] {"personalized_content_sub_header"},
            new int[] {11},
            new int[] {com.huawei.browser.R.layout.personalized_content_sub_header});
        // Views found by these ids land in slots 12 and 13, which the superclass constructor
        // receives as its typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.browser.R.id.personalized_content_desc, 12);
        sViewsWithIds.put(com.huawei.browser.R.id.personalized_question_desc, 13);
    }
    // views
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView mboundView0;
    @NonNull
    private final com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout mboundView1;
    @Nullable
    private final com.huawei.browser.databinding.SettingSubtitleLayoutBinding mboundView10;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView mboundView2;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView mboundView3;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @Nullable
    private final com.huawei.browser.databinding.PersonalizedContentSubHeaderBinding mboundView11;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding mboundView7;
    @Nullable
    private final com.huawei.browser.databinding.SettingSubtitleLayoutBinding mboundView8;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding mboundView9;

    public SettingPersonalizedContentActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 14-element array using the two static
        // tables; the private constructor only casts and stores entries from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SettingPersonalizedContentActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local field ids; it matches cases 0 to 7 in
        // onFieldChange and the slot numbers given to updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clearing the tag removes the marker that was used to locate this view while mapping.
        this.mboundView0 = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.huawei.browser.databinding.SettingSubtitleLayoutBinding) bindings[10];
        // setContainedBinding makes this binding the container of the include, so the include's
        // rebind requests are routed through this parent.
        setContainedBinding(this.mboundView10);
        this.mboundView2 = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView11 = (com.huawei.browser.databinding.PersonalizedContentSubHeaderBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.tagsList.setTag(null);
        this.mboundView7 = (com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.huawei.browser.databinding.SettingSubtitleLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Must run last: invalidateAll dereferences mboundView7 to mboundView11, which are only
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so the initial all-ones value is replaced by 0x400
                // alone; every mask tested in executeBindings includes 0x400, so a full pass still
                // refreshes everything.
                mDirtyFlags = 0x400L;
        }
        // Nested bindings are invalidated too, otherwise their own cached values would not be
        // re-applied.
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or any of the five nested bindings
        // does; the nested checks run outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave this false so the caller can tell the variable does not
        // belong here; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Bit 0x100 appears only in mask 0x510, so a new UiChangeViewModel re-reads its
        // inNightMode LiveData, moves the slot 4 observer to it and re-applies night mode to the
        // tag list.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel ViewModel) {
        // Bit 0x200 is part of every mask that reads the view model (0x621, 0x602, 0x604, 0x608,
        // 0x640, 0x680, 0x600), so swapping it re-reads all its LiveData fields and re-registers
        // every observer slot except slot 4.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The LiveData observers registered in executeBindings observe through this owner, so each
        // nested binding receives the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; each case sets that
        // slot's dirty bit, and the true result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPersonalizedTags((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.personalizedcontent.TagInfo>>) object, fieldId);
            case 1 :
                return onChangeViewModelPersonalizedContent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAnimationsType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPersonalizedSearchRecommend((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeUiChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelItemViewBinder((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder<com.huawei.browser.personalizedcontent.TagInfo>>) object, fieldId);
            case 6 :
                return onChangeViewModelSummaryMaxWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelTagListHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPersonalizedTags(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.personalizedcontent.TagInfo>> ViewModelPersonalizedTags, int fieldId) {
        // Only BR._all is accepted, since a LiveData change marks the whole value as changed; bit
        // 0x1 feeds mask 0x621, which re-applies the tag list together with its item binder.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonalizedContent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPersonalizedContent, int fieldId) {
        // Bit 0x2 feeds mask 0x602: the first switch value, the second subtitle's visibility and
        // the visibility of the card in slot 4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimationsType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAnimationsType, int fieldId) {
        // Bit 0x4 feeds mask 0x604, which passes the new value to disableAnimations on the tag
        // list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonalizedSearchRecommend(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPersonalizedSearchRecommend, int fieldId) {
        // Bit 0x8 feeds mask 0x608, which updates only the second switch row's value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        // Bit 0x10 feeds mask 0x510, which re-applies night mode to the tag list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemViewBinder(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder<com.huawei.browser.personalizedcontent.TagInfo>> ViewModelItemViewBinder, int fieldId) {
        // Bit 0x20 shares mask 0x621 with the tags, because setItemViewBinder takes both values at
        // once.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryMaxWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth, int fieldId) {
        // Bit 0x40 feeds mask 0x640, which sets the max width of both switch rows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagListHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTagListHeight, int fieldId) {
        // Bit 0x80 feeds mask 0x680, which sets the tag list's layout height.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model, a LiveData field or its
        // value is null: null objects, false and 0.
        java.util.List<com.huawei.browser.personalizedcontent.TagInfo> viewModelPersonalizedTagsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.personalizedcontent.TagInfo>> viewModelPersonalizedTags = null;
        boolean viewModelPersonalizedContentNot = false;
        boolean viewModelPersonalizedContentSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAnimationsType = null;
        java.lang.Boolean viewModelPersonalizedContentGetValue = null;
        int viewModelAnimationsTypeGetValue = 0;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder<com.huawei.browser.personalizedcontent.TagInfo> viewModelItemViewBinderGetValue = null;
        boolean viewModelPersonalizedSearchRecommendGetValue = false;
        com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel viewModel = mViewModel;
        java.lang.Integer viewModelTagListHeightGetValue = null;
        java.lang.Integer viewModelSummaryMaxWidthGetValue = null;
        java.lang.Boolean viewModelPersonalizedSearchRecommendGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPersonalizedSearchRecommend = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPersonalizedContent = null;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder<com.huawei.browser.personalizedcontent.TagInfo>> viewModelItemViewBinder = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTagListHeight = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSummaryMaxWidth = null;
        int viewModelSummaryMaxWidthSafeUnboxViewModelTagListHeightGetValue = 0;
        int viewModelTagListHeightSafeUnbox = 0;

        // 0x621 is tags (0x1), item binder (0x20), view model (0x200) and full invalidation
        // (0x400).
        if ((dirtyFlags & 0x621L) != 0) {


                if (viewModel != null) {
                    // read viewModel.personalizedTags
                    viewModelPersonalizedTags = viewModel.personalizedTags;
                    // read viewModel.itemViewBinder
                    viewModelItemViewBinder = viewModel.itemViewBinder;
                }
            // Re-points observer slots 0 and 5 at the current LiveData objects, so later value
            // changes reach onFieldChange with those ids.
            updateLiveDataRegistration(0, viewModelPersonalizedTags);
            updateLiveDataRegistration(5, viewModelItemViewBinder);


                if (viewModelPersonalizedTags != null) {
                    // read viewModel.personalizedTags.getValue()
                    viewModelPersonalizedTagsGetValue = viewModelPersonalizedTags.getValue();
                }
                if (viewModelItemViewBinder != null) {
                    // read viewModel.itemViewBinder.getValue()
                    viewModelItemViewBinderGetValue = viewModelItemViewBinder.getValue();
                }
        }
        // safeUnbox turns a null Boolean into false; e.g. an unset personalizedContent gives
        // switch off, second subtitle gone and card 4 hidden.
        if ((dirtyFlags & 0x602L) != 0) {


                if (viewModel != null) {
                    // read viewModel.personalizedContent
                    viewModelPersonalizedContent = viewModel.personalizedContent;
                }
            updateLiveDataRegistration(1, viewModelPersonalizedContent);


                if (viewModelPersonalizedContent != null) {
                    // read viewModel.personalizedContent.getValue()
                    viewModelPersonalizedContentGetValue = viewModelPersonalizedContent.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.personalizedContent.getValue())
                viewModelPersonalizedContentSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalizedContentGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.personalizedContent.getValue())
                viewModelPersonalizedContentNot = !viewModelPersonalizedContentSafeUnbox;
        }
        // A null LiveData leaves the value at 0; a null value inside it is unboxed to 0.
        if ((dirtyFlags & 0x604L) != 0) {


                if (viewModel != null) {
                    // read viewModel.animationsType
                    viewModelAnimationsType = viewModel.animationsType;
                }
            updateLiveDataRegistration(2, viewModelAnimationsType);


                if (viewModelAnimationsType != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationsType.getValue())
                    viewModelAnimationsTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAnimationsType.getValue());
                }
        }
        // Only the unboxed value is used afterwards; a null value becomes false, so the second
        // switch shows off.
        if ((dirtyFlags & 0x608L) != 0) {


                if (viewModel != null) {
                    // read viewModel.personalizedSearchRecommend
                    viewModelPersonalizedSearchRecommend = viewModel.personalizedSearchRecommend;
                }
            updateLiveDataRegistration(3, viewModelPersonalizedSearchRecommend);


                if (viewModelPersonalizedSearchRecommend != null) {
                    // read viewModel.personalizedSearchRecommend.getValue()
                    viewModelPersonalizedSearchRecommendGetValue1 = viewModelPersonalizedSearchRecommend.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.personalizedSearchRecommend.getValue())
                viewModelPersonalizedSearchRecommendGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalizedSearchRecommendGetValue1);
        }
        // 0x510 is inNightMode (0x10), the UiChangeViewModel itself (0x100) and 0x400; the Boolean
        // is passed on still boxed, so null can reach setRecycleViewNightMode.
        if ((dirtyFlags & 0x510L) != 0) {


                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.inNightMode
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
            updateLiveDataRegistration(4, uiChangeViewModelInNightMode);


                if (uiChangeViewModelInNightMode != null) {
                    // read UiChangeViewModel.inNightMode.getValue()
                    uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                }
        }
        // Despite its local name, the int filled here holds only summaryMaxWidth, unboxed to 0
        // when null.
        if ((dirtyFlags & 0x640L) != 0) {


                if (viewModel != null) {
                    // read viewModel.summaryMaxWidth
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                }
            updateLiveDataRegistration(6, viewModelSummaryMaxWidth);


                if (viewModelSummaryMaxWidth != null) {
                    // read viewModel.summaryMaxWidth.getValue()
                    viewModelSummaryMaxWidthGetValue = viewModelSummaryMaxWidth.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.summaryMaxWidth.getValue())
                viewModelSummaryMaxWidthSafeUnboxViewModelTagListHeightGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSummaryMaxWidthGetValue);
        }
        // A null height unboxes to 0, which is passed to setLayoutHeight as is.
        if ((dirtyFlags & 0x680L) != 0) {


                if (viewModel != null) {
                    // read viewModel.tagListHeight
                    viewModelTagListHeight = viewModel.tagListHeight;
                }
            updateLiveDataRegistration(7, viewModelTagListHeight);


                if (viewModelTagListHeight != null) {
                    // read viewModel.tagListHeight.getValue()
                    viewModelTagListHeightGetValue = viewModelTagListHeight.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tagListHeight.getValue())
                viewModelTagListHeightSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTagListHeightGetValue);
        }
        // Runs only on full invalidation: the keys, titles, subtitles, margins and no-divider
        // flags do not depend on either view model, so they are set once per invalidation.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView7.setKeyVar("personalized_content");
            this.mboundView7.setNoBottomSummary(true);
            this.mboundView7.setNoDivider(true);
            this.mboundView7.setTitle1Var(getRoot().getResources().getString(R.string.personalized_content));
            this.mboundView8.setSubTitle(getRoot().getResources().getString(R.string.setting_personalized_content_preferences));
            this.mboundView8.setMarginTop(getRoot().getResources().getDimension(R.dimen.cs_12_dp));
            this.mboundView9.setKeyVar("personalized_search_recommend");
            this.mboundView9.setNoBottomSummary(true);
            this.mboundView9.setNoDivider(true);
            this.mboundView9.setTitle1Var(getRoot().getResources().getString(R.string.search_browsing_behavior_recommend));
            this.mboundView10.setSubTitle(getRoot().getResources().getString(R.string.setting_personalized_tags_manager));
            this.mboundView10.setMarginTop(getRoot().getResources().getDimension(R.dimen.cs_12_dp));
        }
        // For example, personalizedContent true gives switch 7 on, isGone false for the second
        // subtitle, and card 4 shown; false or null inverts all three.
        if ((dirtyFlags & 0x602L) != 0) {

            this.mboundView10.setIsGone(viewModelPersonalizedContentNot);
            this.mboundView7.setValueVar(viewModelPersonalizedContentSafeUnbox);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView4, viewModelPersonalizedContentSafeUnbox);
        }
        // 0x600 fires only on a view model swap or invalidation; the view model itself serves as
        // click handler for both switch rows and as the sub-header's view model.
        if ((dirtyFlags & 0x600L) != 0) {

            this.mboundView7.setClickHandler(viewModel);
            this.mboundView9.setClickHandler(viewModel);
            this.mboundView11.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.mboundView7.setMaxWidth(viewModelSummaryMaxWidthSafeUnboxViewModelTagListHeightGetValue);
            this.mboundView9.setMaxWidth(viewModelSummaryMaxWidthSafeUnboxViewModelTagListHeightGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.mboundView9.setValueVar(viewModelPersonalizedSearchRecommendGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.tagsList, viewModelTagListHeightSafeUnbox);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.tagsList, viewModelAnimationsTypeGetValue);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setRecycleViewNightMode(this.tagsList, uiChangeViewModelInNightModeGetValue);
        }
        if ((dirtyFlags & 0x621L) != 0) {

            // Both values come from the same 0x621 block and either may be null when the view
            // model or its LiveData is missing.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx.setItemViewBinder(this.tagsList, viewModelPersonalizedTagsGetValue, viewModelItemViewBinderGetValue);
        }
        // Nested bindings execute after their variables were set above, so the new values reach
        // their views in this same pass.
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.personalizedTags
        flag 1 (0x2L): viewModel.personalizedContent
        flag 2 (0x4L): viewModel.animationsType
        flag 3 (0x8L): viewModel.personalizedSearchRecommend
        flag 4 (0x10L): UiChangeViewModel.inNightMode
        flag 5 (0x20L): viewModel.itemViewBinder
        flag 6 (0x40L): viewModel.summaryMaxWidth
        flag 7 (0x80L): viewModel.tagListHeight
        flag 8 (0x100L): UiChangeViewModel
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
