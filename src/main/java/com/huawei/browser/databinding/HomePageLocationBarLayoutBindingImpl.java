/*
 * Binds the home-page search bar to plain variables and to LiveData held by three view models, and
 * passes some of those values on to the included right tab nav bar. Each setter and each observed
 * LiveData change raises a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits, and for each group whose mask matches it re-registers and reads that group's LiveData,
 * then applies the results. After pushing variables into the include, it executes the include and
 * any inflated nav bar stubs in the same pass. Clicks and the long press go through numbered
 * callbacks into HomePageViewModel, which is read when the event fires.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnLongClickListener;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.ui.HomePageLocationBarContainer;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.SearchBarViewFlipper;
import com.huawei.browser.widget.SupportCropImageView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * Concrete binding for home_page_location_bar_layout: the home-page search bar with its hot word
 * flipper, the microphone and scan icons, the included right tab nav bar and four nav bar stubs.
 * The search bar is hidden (invisible) while the search page is visible. Bits 0-7 of mDirtyFlags
 * mark a change of the LiveData under local field ids 0-7, bits 8-17 a newly set variable, bit
 * 18 a full invalidation, bit 19 a change of the LiveData under local field id 8.
 */
public class HomePageLocationBarLayoutBindingImpl extends HomePageLocationBarLayoutBinding
        implements OnClickListener.Listener, OnLongClickListener.Listener {

    /**
     * Both tables are built once in the static block and shared by every instance. mapBindings
     * reads them to fill the twenty-slot bindings array that the private constructor casts by
     * index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty slots. Slot 8, the control container, holds the right tab nav bar include in
        // slot 19. Slots 1 to 18 are found by id; 10 to 13 are the stubs.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include's binding lands in slot 19, which the constructor casts to
        // MainNavBarLayoutTabBinding and hands to the base class as mainNavBarLayoutTabRight.
        sIncludes.setIncludes(8,
                new String[] {"main_nav_bar_layout_tab"},
                new int[] {19},
                new int[] {R.layout.main_nav_bar_layout_tab});
        // Slots 0 and 8 are absent from this table because they carry binding tags in the layout
        // rather than being found by id. The constructor clears those tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_homepage_search, 1);
        sViewsWithIds.put(R.id.homepage_search_bar, 2);
        sViewsWithIds.put(R.id.homepage_search_bar_flipper, 3);
        sViewsWithIds.put(R.id.homepage_search_bar_text, 4);
        sViewsWithIds.put(R.id.homepage_search_bg, 5);
        sViewsWithIds.put(R.id.homepage_search_bg_mask, 6);
        sViewsWithIds.put(R.id.homepage_search_container, 7);
        sViewsWithIds.put(R.id.homepage_search_view, 9);
        sViewsWithIds.put(R.id.main_nav_bar_chrome_layout_left_view_stub, 10);
        sViewsWithIds.put(R.id.main_nav_bar_chrome_layout_right_view_stub, 11);
        sViewsWithIds.put(R.id.main_nav_bar_pad_layout_left_landscape_view_stub, 12);
        sViewsWithIds.put(R.id.main_nav_bar_pad_layout_right_landscape_view_stub, 13);
        sViewsWithIds.put(R.id.microphone_arrow_icon, 14);
        sViewsWithIds.put(R.id.microphone_icon, 15);
        sViewsWithIds.put(R.id.qr_scan, 16);
        sViewsWithIds.put(R.id.search_icon, 17);
        sViewsWithIds.put(R.id.space_status_bar, 18);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * mCallback2 is the only long-click listener. _internalCallbackOnLongClick ignores its source
     * id, so every long press on the search bar reaches onLongPress.
     */
    @Nullable
    private final View.OnLongClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to bit 18 alone.
     */
    private long mDirtyFlags = -1L;

    public HomePageLocationBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 20 is the size of sIncludes and one more than the highest slot, 19. A
        // smaller count would leave the include and the last ids without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private HomePageLocationBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observed LiveData, matching ids 0 to 8 of onFieldChange.
        super(bindingComponent, root, 9
                , (FrameLayout) bindings[1], (FrameLayout) bindings[2], (SearchBarViewFlipper) bindings[3]
                , (HwTextView) bindings[4], (SupportCropImageView) bindings[5], (View) bindings[6]
                , (HomePageLocationBarContainer) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9]
                , new ViewStubProxy((ViewStub) bindings[10]), new ViewStubProxy((ViewStub) bindings[11])
                , (MainNavBarLayoutTabBinding) bindings[19]
                , new ViewStubProxy((ViewStub) bindings[12]), new ViewStubProxy((ViewStub) bindings[13])
                , (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16]
                , (ImageView) bindings[17], (Space) bindings[18]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.homepageSearchControlContainer.setTag(null);
        // Each stub proxy gets this binding as its containing binding, so a binding inflated later
        // from the stub can be reached through getBinding at the end of executeBindings.
        this.mainNavBarChromeLayoutLeftViewStub.setContainingBinding(this);
        this.mainNavBarChromeLayoutRightViewStub.setContainingBinding(this);
        // Marking the include as contained ties it to this binding's rebind cycle. invalidateAll,
        // hasPendingBindings and setLifecycleOwner below also forward to it.
        setContainedBinding(this.mainNavBarLayoutTabRight);
        this.mainNavBarPadLayoutLeftLandscapeViewStub.setContainingBinding(this);
        this.mainNavBarPadLayoutRightLandscapeViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnLongClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 18 alone is enough. Every mask tested in executeBindings includes
            // 0x40000, so the LiveData and variable bits this overwrites are all re-read in that
            // pass anyway.
            mDirtyFlags = 0x40000L;
        }
        // The include is invalidated as well, so all of its views are rebound when
        // executeBindingsOn runs it at the end of this binding's pass.
        mainNavBarLayoutTabRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because this binding drives the
        // include's execution.
        return mainNavBarLayoutTabRight.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id not listed, so the caller can tell whether a variable belongs
        // to this layout. Each cast expects the declared type; any other object throws
        // ClassCastException before a field or a bit changes.
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.isInEmptyHomePage == variableId) {
            setIsInEmptyHomePage((Boolean) variable);
        } else if (BR.locationBarContent == variableId) {
            setLocationBarContent((String) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((MainNavBarViewModel) variable);
        } else if (BR.showReverseWhiteStyle == variableId) {
            setShowReverseWhiteStyle((Boolean) variable);
        } else if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((TabSwitcherViewModel) variable);
        } else if (BR.styleCustomize == variableId) {
            setStyleCustomize((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((HomePageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every variable setter stores the value, sets its dirty bit under the lock, reports the
     * property change and schedules a rebind.
     */
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            // Bit 8 feeds two masks: the night-mode group 0x50102 and the include's setInNightMode
            // under 0x40100. A null value unboxes to false for the include and the flipper.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setIsInEmptyHomePage(@Nullable Boolean IsInEmptyHomePage) {
        this.mIsInEmptyHomePage = IsInEmptyHomePage;
        synchronized (this) {
            // Bit 9 reaches only the flipper's setIsInEmptyHomePage, through mask 0x40200.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isInEmptyHomePage);
        super.requestRebind();
    }

    @Override
    public void setLocationBarContent(@Nullable String LocationBarContent) {
        this.mLocationBarContent = LocationBarContent;
        synchronized (this) {
            // Bit 10 re-runs only the search-text fallback under mask 0x6040c, which also
            // re-registers hotWord and hintInside.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.locationBarContent);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            // Bit 11 re-registers searchVisible (slot 0) and isShowTabHomePage (slot 8) on the new
            // model and passes the model itself to the include.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setNavBarViewModel(@Nullable MainNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
        synchronized (this) {
            // Bit 12 is used only to pass the model to the include, under mask 0x41000.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }

    @Override
    public void setShowReverseWhiteStyle(@Nullable Boolean ShowReverseWhiteStyle) {
        this.mShowReverseWhiteStyle = ShowReverseWhiteStyle;
        synchronized (this) {
            // Bit 13 is used only to pass the style to the include, under mask 0x42000.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.showReverseWhiteStyle);
        super.requestRebind();
    }

    @Override
    public void setStripTabViewModel(@Nullable TabSwitcherViewModel StripTabViewModel) {
        this.mStripTabViewModel = StripTabViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }

    @Override
    public void setStyleCustomize(@Nullable Boolean StyleCustomize) {
        this.mStyleCustomize = StyleCustomize;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.styleCustomize);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // Bit 16 re-registers isIncognitoMode and hands the model to both the flipper and the
            // include.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 17 falls inside the masks for all six LiveData fields read from this model,
            // slots 2 to 7. A new model may hold different LiveData instances, so each slot is
            // re-registered.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, since its own LiveData registrations can only observe
        // changes once a lifecycle owner is set.
        mainNavBarLayoutTabRight.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every observed LiveData sets dirty bit 1L << localFieldId on a whole-value change, id 8 bit
     * 19. Other ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 8 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Id 8 can't use 1L << 8, because 0x100 is already the inNightMode variable bit, so it
            // takes bit 19 instead. For example, id 5 (carouselsHotWords) gives 0x20, which falls
            // inside mask 0x600e0, so all three carousel fields are re-read together.
            mDirtyFlags |= localFieldId == 8 ? 0x80000L : 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change that arrives during this
            // pass raises fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works on one set of values even if a
        // setter runs meanwhile.
        Boolean inNightMode = mInNightMode;
        Boolean isInEmptyHomePage = mIsInEmptyHomePage;
        String locationBarContent = mLocationBarContent;
        MainViewModel mainViewModel = mMainViewModel;
        MainNavBarViewModel navBarViewModel = mNavBarViewModel;
        Boolean showReverseWhiteStyle = mShowReverseWhiteStyle;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        HomePageViewModel viewModel = mViewModel;

        // These defaults apply only when a group's mask misses. In that case the group's views are
        // not touched either, because each apply step tests the same mask as its compute step.
        boolean searchVisible = false;
        Boolean isIncognitoMode = null;
        String searchBarText = null;
        boolean isHomeSearchComplexShow = false;
        List<Hotword> carouselsHotWords = null;
        boolean canShowHotWord = false;
        int carouselStrategy = 0;

        // 0x40801 is bits 0, 11 and 18: a searchVisible change, a new mainViewModel, or a full
        // pass.
        if ((dirtyFlags & 0x40801L) != 0) {
            LiveData<Boolean> searchVisibleData = mainViewModel != null ? mainViewModel.searchVisible : null;
            // Registration runs even with null, so the LiveData of a replaced or removed model no
            // longer drives slot 0.
            updateLiveDataRegistration(0, searchVisibleData);
            // safeUnbox turns a missing or null value into false, so the search bar stays shown
            // until searchVisible holds true.
            searchVisible = ViewDataBinding.safeUnbox(searchVisibleData != null ? searchVisibleData.getValue() : null);
        }
        // 0x50102 is bits 1, 8, 16 and 18. The night-mode variable shares this group because the
        // adapters applied under it take both night mode and incognito.
        if ((dirtyFlags & 0x50102L) != 0) {
            LiveData<Boolean> isIncognitoModeData = uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
            updateLiveDataRegistration(1, isIncognitoModeData);
            // The value stays a nullable Boolean because the night-mode adapters take it boxed.
            // Only the flipper setter unboxes it.
            isIncognitoMode = isIncognitoModeData != null ? isIncognitoModeData.getValue() : null;
        }
        // The text falls back in this order: a non-empty locationBarContent, a non-empty hot word,
        // the hint-inside word, the search_or_type_url string.
        if ((dirtyFlags & 0x6040cL) != 0) {
            // hotWord and hintInside are registered before the branch below, so both stay observed
            // even while locationBarContent decides the text.
            LiveData<Hotword> hotWordData = viewModel != null ? viewModel.hotWord : null;
            updateLiveDataRegistration(2, hotWordData);
            LiveData<Hotword> hintInsideData = viewModel != null ? viewModel.hintInside : null;
            updateLiveDataRegistration(3, hintInsideData);
            // For example, with locationBarContent empty, a hot word whose content is empty and
            // hintInside holding null, the text becomes the search_or_type_url string. Hint
            // content that is empty but not null is kept, because only null falls through to the
            // resource.
            if (!TextUtils.isEmpty(locationBarContent)) {
                searchBarText = locationBarContent;
            } else {
                Hotword hotWord = hotWordData != null ? hotWordData.getValue() : null;
                searchBarText = hotWord != null ? hotWord.getHotwordContent() : null;
                if (TextUtils.isEmpty(searchBarText)) {
                    Hotword hintInside = hintInsideData != null ? hintInsideData.getValue() : null;
                    searchBarText = hintInside != null ? hintInside.getHotwordContent() : null;
                    if (searchBarText == null) {
                        searchBarText = homepageSearchBarText.getResources().getString(R.string.search_or_type_url);
                    }
                }
            }
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            LiveData<Boolean> complexShowData = viewModel != null ? viewModel.isHomeSearchComplexShow : null;
            updateLiveDataRegistration(4, complexShowData);
            isHomeSearchComplexShow = ViewDataBinding.safeUnbox(complexShowData != null ? complexShowData.getValue() : null);
        }
        if ((dirtyFlags & 0x600e0L) != 0) {
            // The list, the show flag and the strategy share one mask, so
            // SearchBarViewFlipper.setData always receives all three from the same pass.
            LiveData<List<Hotword>> carouselsHotWordsData = viewModel != null ? viewModel.carouselsHotWords : null;
            updateLiveDataRegistration(5, carouselsHotWordsData);
            carouselsHotWords = carouselsHotWordsData != null ? carouselsHotWordsData.getValue() : null;
            LiveData<Boolean> canShowHotWordData = viewModel != null ? viewModel.canShowHotWord : null;
            updateLiveDataRegistration(6, canShowHotWordData);
            canShowHotWord = ViewDataBinding.safeUnbox(canShowHotWordData != null ? canShowHotWordData.getValue() : null);
            LiveData<Integer> carouselStrategyData = viewModel != null ? viewModel.carouselStrategy : null;
            updateLiveDataRegistration(7, carouselStrategyData);
            // A missing or null strategy unboxes to 0.
            carouselStrategy = ViewDataBinding.safeUnbox(carouselStrategyData != null ? carouselStrategyData.getValue() : null);
        }

        // batch finished
        if ((dirtyFlags & 0x40000L) != 0) {
            // Listeners are set once; the callbacks read mViewModel at event time.
            CommonBindingAdapters.setOnClickListener(this.homepageSearchBar, mCallback1, 2, 300L);
            this.homepageSearchBar.setOnLongClickListener(mCallback2);
            CommonBindingAdapters.setOnClickListener(this.qrScan, mCallback3, 2, 300L);
            CommonBindingAdapters.setOnClickListener(this.microphoneIcon, mCallback4, 2, 300L);
        }
        if ((dirtyFlags & 0x40801L) != 0) {
            CommonBindingAdapters.setInvisibleUnless(this.flHomepageSearch, !searchVisible);
        }
        if ((dirtyFlags & 0x6040cL) != 0) {
            TextViewBindingAdapter.setText(this.homepageSearchBarText, searchBarText);
        }
        // These adapters take both night mode and incognito.
        if ((dirtyFlags & 0x50102L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.homepageSearchBarText, R.color.emui_text_hint, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.microphoneArrowIcon, 0, 0, 0, 0, 0,
                    R.drawable.ic_logo_searchbar_more, 0, 0, R.color.microphone_icon, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.microphoneIcon, 0, 0, 0, 0, 0,
                    R.drawable.ic_logo_search_microphone, 0, 0, R.color.microphone_icon, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.qrScan, 0, 0, 0, 0, 0, R.drawable.ic_searchbar_scan, 0, 0, 0, 0,
                    inNightMode, isIncognitoMode);
            // Both flipper setters take unboxed values, so a null night-mode or incognito value
            // arrives as false.
            SearchBarViewFlipper.setInNightMode(this.homepageSearchBarFlipper, ViewDataBinding.safeUnbox(inNightMode));
            SearchBarViewFlipper.setIncognitoMode(this.homepageSearchBarFlipper, ViewDataBinding.safeUnbox(isIncognitoMode));
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.microphoneIcon, isHomeSearchComplexShow);
        }
        // For example, with canShowHotWord true and a list of three words, the bar's text is
        // hidden; an empty list, a null list or a false flag shows it.
        if ((dirtyFlags & 0x600e0L) != 0) {
            SearchBarViewFlipper.setData(this.homepageSearchBarFlipper, carouselsHotWords, canShowHotWord,
                    getColorFromResource(this.homepageSearchBarFlipper, R.color.emui_text_hint), carouselStrategy);
            // The turning words lie over the bar's text, which shows while none turns.
            CommonBindingAdapters.setInvisibleUnless(this.homepageSearchBarText,
                    !canShowHotWord || carouselsHotWords == null || carouselsHotWords.isEmpty());
        }
        if ((dirtyFlags & 0x40200L) != 0) {
            SearchBarViewFlipper.setIsInEmptyHomePage(this.homepageSearchBarFlipper, ViewDataBinding.safeUnbox(isInEmptyHomePage));
        }
        // 0x50000 is bits 16 and 18, so the flipper and the include both get a replaced
        // UiChangeViewModel, including null.
        if ((dirtyFlags & 0x50000L) != 0) {
            SearchBarViewFlipper.setUiChangeViewModel(this.homepageSearchBarFlipper, uiChangeViewModel);
            this.mainNavBarLayoutTabRight.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x60000L) != 0) {
            SearchBarViewFlipper.setHomePageViewModel(this.homepageSearchBarFlipper, viewModel);
        }
        if ((dirtyFlags & 0x40100L) != 0) {
            this.mainNavBarLayoutTabRight.setInNightMode(ViewDataBinding.safeUnbox(inNightMode));
        }
        if ((dirtyFlags & 0x40800L) != 0) {
            this.mainNavBarLayoutTabRight.setMainViewModel(mainViewModel);
        }
        // The tabs button shows on the tab home page alone, where the main nav bar and the chrome
        // bars hide theirs.
        if ((dirtyFlags & 0xc0800L) != 0) {
            // Slot 8 is registered under bit 11 (a new mainViewModel), bit 19 (a change of its
            // value) or a full pass. A missing value unboxes to false before it reaches the
            // include.
            LiveData<Boolean> isShowTabHomePageData = mainViewModel != null ? mainViewModel.isShowTabHomePage : null;
            updateLiveDataRegistration(8, isShowTabHomePageData);
            this.mainNavBarLayoutTabRight.setIsVisible(ViewDataBinding.safeUnbox(
                    isShowTabHomePageData != null ? isShowTabHomePageData.getValue() : null));
        }
        if ((dirtyFlags & 0x41000L) != 0) {
            this.mainNavBarLayoutTabRight.setViewModel(navBarViewModel);
        }
        if ((dirtyFlags & 0x42000L) != 0) {
            this.mainNavBarLayoutTabRight.setShowReverseWhiteStyle(showReverseWhiteStyle);
        }
        // The include runs only after every setter above, so it binds with this pass's values
        // rather than waiting for its own scheduled rebind.
        executeBindingsOn(mainNavBarLayoutTabRight);
        // Stubs that have been inflated are bound with this pass as well.
        if (mainNavBarChromeLayoutLeftViewStub.getBinding() != null) {
            executeBindingsOn(mainNavBarChromeLayoutLeftViewStub.getBinding());
        }
        if (mainNavBarChromeLayoutRightViewStub.getBinding() != null) {
            executeBindingsOn(mainNavBarChromeLayoutRightViewStub.getBinding());
        }
        if (mainNavBarPadLayoutLeftLandscapeViewStub.getBinding() != null) {
            executeBindingsOn(mainNavBarPadLayoutLeftLandscapeViewStub.getBinding());
        }
        if (mainNavBarPadLayoutRightLandscapeViewStub.getBinding() != null) {
            executeBindingsOn(mainNavBarPadLayoutRightLandscapeViewStub.getBinding());
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 1 is the search bar (starts a search), id 3 the scan icon, id 4 the microphone.
        HomePageViewModel viewModel = mViewModel;
        // A click that arrives before setViewModel, or after the model has been set to null, is
        // dropped.
        if (viewModel == null) {
            return;
        }
        // Source id 2 belongs to the long-click listener and never reaches this method; an unknown
        // id falls to the default branch and does nothing.
        switch (sourceId) {
            case 1:
                viewModel.onSearch();
                break;
            case 3:
                viewModel.onScanBarCode(true);
                break;
            case 4:
                // Only the microphone handler receives the clicked view.
                viewModel.onClickSearchCompositeView(callbackArg_0);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        // Without a view model the long press is not consumed.
        HomePageViewModel viewModel = mViewModel;
        // The result of onLongPress is returned unchanged, so the view consumes the long press
        // only when onLongPress returns true.
        return viewModel != null && viewModel.onLongPress();
    }
    /* flag mapping
        flag 0 (0x1L): mainViewModel.searchVisible
        flag 1 (0x2L): uiChangeViewModel.isIncognitoMode
        flag 2 (0x4L): viewModel.hotWord
        flag 3 (0x8L): viewModel.hintInside
        flag 4 (0x10L): viewModel.isHomeSearchComplexShow
        flag 5 (0x20L): viewModel.carouselsHotWords
        flag 6 (0x40L): viewModel.canShowHotWord
        flag 7 (0x80L): viewModel.carouselStrategy
        flag 8 (0x100L): inNightMode
        flag 9 (0x200L): isInEmptyHomePage
        flag 10 (0x400L): locationBarContent
        flag 11 (0x800L): mainViewModel
        flag 12 (0x1000L): navBarViewModel
        flag 13 (0x2000L): showReverseWhiteStyle
        flag 14 (0x4000L): stripTabViewModel
        flag 15 (0x8000L): styleCustomize
        flag 16 (0x10000L): uiChangeViewModel
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): null
        flag 19 (0x80000L): mainViewModel.isShowTabHomePage
    flag mapping end*/
}
