/*
 * Binds the home page location bar: a search bar whose text, icons, margins, sizes and visibility
 * follow several view models and plain variables, plus four included nav-bar layouts that receive
 * the same inputs. Each setter and each observed LiveData sets one bit in mDirtyFlags and requests
 * a rebind. executeBindings later snapshots and clears those bits, reads only the inputs whose
 * bits are set, derives values and pushes them to views and includes. While deriving, it sets
 * higher bits in its local copy to record which side of a condition was taken, so later steps in
 * the same pass know what to compute.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

public class HomePageLocationBarLayoutOverseaBindingImpl extends HomePageLocationBarLayoutOverseaBinding
        implements com.huawei.browser.generated.callback.OnLongClickListener.Listener, com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Describes the four layouts included inside the view at binding slot 1; mapBindings uses it
     * to create their child bindings in slots 12 to 15.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 16 is the total number of binding slots, matching the count passed to mapBindings in the
        // public constructor and the highest slot index 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Names, slots and layout ids are parallel arrays: the first name goes to slot 12 with the
        // first layout id, and so on, so the three arrays must keep the same order and length.
        sIncludes.setIncludes(1,
                new String[]{"main_nav_bar_layout_chrome_left", "main_nav_bar_pad_layout_left_landscape", "main_nav_bar_pad_layout_right_landscape", "main_nav_bar_layout_chrome"},
                new int[]{12, 13, 14, 15},
                new int[]{R.layout.main_nav_bar_layout_chrome_left, R.layout.main_nav_bar_pad_layout_left_landscape, R.layout.main_nav_bar_pad_layout_right_landscape, R.layout.main_nav_bar_layout_chrome});
        // No view is looked up by id alone; every bound view comes from the tagged slots filled by
        // mapBindings.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout searchBarLayout;
    /**
     * mboundView6 and mboundView8 have no superclass field and are reachable only here.
     * mboundView6 takes the click and long-click callbacks with source ids 3 and 4. mboundView8
     * takes the click callback with id 5, plus the size, visibility and content description
     * computed in executeBindings.
     */
    @NonNull
    private final com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout mboundView6;
    @NonNull
    private final NestedScrollingFrameLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    // holder
    @Nullable
    private final com.huawei.browser.databinding.MainNavBarPadLayoutLeftLandscapeBinding mboundView12;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * The low 20 bits of mDirtyFlags each stand for one input. Bits 0x1 to 0x800 are 1 <<
     * localFieldId for the twelve observed objects in onFieldChange. Bits 0x1000 to 0x40000 are
     * the seven variables set through the setters, and 0x80000 is a full rebind. The starting
     * value of -1 is replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlagsExtra = -1L;

    /**
     * mapBindings walks the inflated root once and fills a 16-slot array using sIncludes. It hands
     * that array to the private constructor, which casts each slot to its expected view or child
     * binding type.
     */
    public HomePageLocationBarLayoutOverseaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private HomePageLocationBarLayoutOverseaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 12 passed to the superclass is the number of local field ids this binding can
        // observe, matching cases 0 to 11 in onFieldChange; the other arguments are the slots the
        // superclass exposes as named fields.
        super(bindingComponent, root, 12
                , (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[3], (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
                , (android.widget.LinearLayout) bindings[0], (android.widget.LinearLayout) bindings[1], (com.huawei.browser.databinding.MainNavBarLayoutChromeBinding) bindings[15]
                , (com.huawei.browser.databinding.MainNavBarLayoutChromeLeftBinding) bindings[12], (com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeBinding) bindings[14]
                , (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]);
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so they are not left on the views after setup.
        this.flHomepageSearch.setTag(null);
        this.homepageSearchBar.setTag(null);
        this.homepageSearchBarText.setTag(null);
        this.homepageSearchContainer.setTag(null);
        this.homepageSearchControlContainer.setTag(null);
        // Marks each include as owned by this binding; executeBindings, hasPendingBindings,
        // invalidateAll and setLifecycleOwner all reach these same four child bindings.
        setContainedBinding(this.mainNavBarLayoutChromeRight);
        setContainedBinding(this.mainNavBarLayoutLeft);
        setContainedBinding(this.mainNavBarPadLayoutRightLandscape);
        // The field named mboundView12 holds the child binding from slot 13, the pad left
        // landscape layout; it is the only include without a superclass field.
        this.mboundView12 = (com.huawei.browser.databinding.MainNavBarPadLayoutLeftLandscapeBinding) bindings[13];
        setContainedBinding(this.mboundView12);
        this.searchBarLayout = (android.widget.LinearLayout) bindings[4];
        this.searchBarLayout.setTag(null);
        this.mboundView6 = (com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (NestedScrollingFrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.microphoneArrowIcon.setTag(null);
        this.microphoneIcon.setTag(null);
        this.qrScan.setTag(null);
        this.searchIcon.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can later be fetched
        // from the view.
        setRootTag(root);
        // listeners
        this.mCallback8 = new com.huawei.browser.generated.callback.OnLongClickListener(this, 2);
        // Each generated listener forwards to _internalCallbackOnClick or
        // _internalCallbackOnLongClick with its own source id. Id 1 is the search bar click and 2
        // its long click. Id 3 is the click on mboundView6 and 4 its long click. Id 5 is the click
        // on mboundView8. The listeners are attached to views only during a full rebind in
        // executeBindings.
        this.mCallback9 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        this.mCallback6 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        this.mCallback10 = new com.huawei.browser.generated.callback.OnLongClickListener(this, 4);
        this.mCallback7 = new com.huawei.browser.generated.callback.OnClickListener(this, 5);
        // Sets only the full-rebind bit and schedules the first executeBindings. That bit is
        // included in the mask of every view-update block there, so the first pass applies every
        // value.
        invalidateAll();
    }

    /**
     * Each onChange handler answers a change notification from one observed object. Only fieldId
     * 0, the whole-object change, sets the handler's dirty bit and returns true so a rebind
     * follows; any other field id returns false and is ignored. Here bit 0x800 marks the right
     * chrome include.
     */
    private boolean onChangeMainNavBarLayoutChromeRight(MainNavBarLayoutChromeBinding MainNavBarLayoutChromeRight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainNavBarLayoutLeft(MainNavBarLayoutChromeLeftBinding MainNavBarLayoutLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainNavBarPadLayoutRightLandscape(MainNavBarPadLayoutRightLandscapeBinding MainNavBarPadLayoutRightLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 feeds only the visibility of flHomepageSearch, through the 0x84001 block of
     * executeBindings.
     */
    private boolean onChangeMainViewModelSearchVisible(androidx.lifecycle.MutableLiveData<Boolean> androidLiveDataMutableLiveDataBooleanJavaLangBooleanS, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainViewModelShowChromeStyle(MutableLiveData<Boolean> MainViewModelShowChromeStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 reruns the search text chain (mask 0xd0110). That chain falls back to the inside
     * hint only when both the location content and the hot word are empty.
     */
    private boolean onChangeViewModelHintInside(MediatorLiveData<Hotword> ViewModelHintInside, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 belongs to the same search text mask 0xd0110 as the hint and the location bar
     * content.
     */
    private boolean onChangeViewModelHotWord(MediatorLiveData<Hotword> ViewModelHotWord, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 reaches the width of mboundView8, the microphone icons, the scan icon and the
     * content description through masks 0xc0400 and 0xc4400.
     */
    private boolean onChangeViewModelIsHomeSearchComplexShow(MutableLiveData<Boolean> ViewModelIsHomeSearchComplexShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives the landscape-dependent margins and include visibility through masks 0x82208
     * and 0x86248.
     */
    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 appears in most layout masks, since pad facade selects sizes, margins, colours,
     * night-mode styling and include visibility.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 only reaches the start and end padding of homepageSearchControlContainer, through
     * mask 0x82004.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Handles clicks for source ids 1, 3 and 5. The view model is read at click time, so a
        // click while mViewModel is null does nothing. Ids 1 and 3 both start a search, and id 5
        // passes the clicked view on.
        boolean viewModelNotNull4 = false;
        // Case when it is not a long press.
        switch (sourceId) {
            // Source id 1 is mCallback6, attached to homepageSearchBar.
            case 1: {
                // viewModel
                final com.huawei.browser.viewmodel.HomePageViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull4 = (viewModel) != (null);
                if (viewModelNotNull4) {
                    // viewModel.onSearch()
                    viewModel.onSearch();
                }
                break;
            }
            // Source id 5 is mCallback7 on mboundView8, the only click that hands the view itself
            // to the view model.
            case 5: {
                // viewModel
                final com.huawei.browser.viewmodel.HomePageViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull4 = (viewModel) != (null);
                if (viewModelNotNull4) {
                    // viewModel.onClickSearchCompositeView(callbackArg_0)
                    viewModel.onClickSearchCompositeView(callbackArg_0);
                }
                break;
            }
            // Source id 3 is mCallback9 on mboundView6, so tapping either the search bar or
            // mboundView6 calls the same onSearch.
            case 3: {
                // viewModel
                final com.huawei.browser.viewmodel.HomePageViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull4 = (viewModel) != (null);
                if (viewModelNotNull4) {
                    // viewModel.onSearch()
                    viewModel.onSearch();
                }
                break;
            }
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        // Long clicks with ids 2 and 4 both return the view model's onLongPress result. When
        // mViewModel is null, result stays false, so Android treats the long click as not
        // consumed.
        boolean viewModelNotNull4 = false;
        boolean result = false;
        switch (sourceId) {
            case 4: {
                // viewModel
                final com.huawei.browser.viewmodel.HomePageViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull4 = (viewModel) != (null);
                if (viewModelNotNull4) {
                    // viewModel.onLongPress()
                    result = viewModel.onLongPress();
                }
                return result;
            }
            case 2: {
                // viewModel
                final com.huawei.browser.viewmodel.HomePageViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull4 = (viewModel) != (null);
                if (viewModelNotNull4) {
                    // viewModel.onLongPress()
                    result = viewModel.onLongPress();
                }
                return result;
            }
        }
        // An unknown source id also reports the long click as not consumed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in three stages. First it reads and derives values group by group. Then it applies
        // them to views and includes under matching masks. Last it runs the includes' own pending
        // bindings.
        long dirtyFlags = 0;
        long dirtyFlagsExtra = 0;
        // Copying the flags and clearing the fields in one synchronized block means a setter or
        // LiveData change arriving during this pass sets fresh bits and triggers another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlagsExtra = mDirtyFlagsExtra;
            mDirtyFlagsExtra = 0;
        }
        // each bit of dirtyFlags / dirtyFlagsExtra marks an input or a derived expression that needs rebinding
        Boolean inNightMode = this.mInNightMode;
        // Each field is read once into a local, so every derived value in this pass comes from the
        // same variable objects even if a setter replaces one meanwhile.
        UiChangeViewModel mUiChangeViewModel = this.mUiChangeViewModel;
        MainViewModel mMainViewModel = this.mMainViewModel;
        TabSwitcherViewModel stripTabViewModel = this.mStripTabViewModel;
        String mLocationBarContent = this.mLocationBarContent;
        MainNavBarViewModel navBarViewModel = this.mNavBarViewModel;
        HomePageViewModel mViewModel = this.mViewModel;
        // Computed only when night mode is dirty (0x81000). The right chrome binding takes a
        // primitive, so a null inNightMode becomes false here. The other three includes receive
        // the Boolean itself.
        boolean chromeRightInNightMode = (dirtyFlags & 0xc3280L) != 0L && (dirtyFlags & 0x81000L) != 0L
                ? ViewDataBinding.safeUnbox(inNightMode) : false;
        boolean isLandscape;
        int searchContainerBgColor;
        int insertLeft;
        float searchBarLayoutMarginBottom;
        float complexViewHeight;
        float searchBarLayoutMarginTop;
        float qrScanWidth;
        float searchBarLayoutMinHeight;
        float qrScanHeight;
        float controlContainerMinHeight;
        Boolean isPadFacadeValue;
        boolean isIncognitoMode;
        boolean isPadFacade;
        int insertRight;
        LiveData<Boolean> isPadFacadeLiveData;
        float scanButtonVerticalPadding;
        // 0xc72cc gathers every input read from the UI change view model or combined with its
        // values: full rebind, view model, main view model, UI view model, night mode, pad facade,
        // incognito, chrome style, landscape and notch padding. With none of them set, the outer
        // else gives each derived value a neutral default.
        if ((dirtyFlags & 0xc72ccL) != 0L) {
            // 0x82004 is a full rebind, a new UI change view model or a changed notch padding
            // LiveData; any of these reads the insets again.
            if ((dirtyFlags & 0x82004L) != 0L) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData;
                if (mUiChangeViewModel != null) {
                    notchPaddingParamsLiveData = mUiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParamsLiveData = null;
                }
                // Registering under local id 2 makes a later change to this LiveData call
                // onFieldChange with id 2, which sets bit 0x4. Passing null drops the earlier
                // registration for that id, for example after the UI view model was cleared.
                updateLiveDataRegistration(2, notchPaddingParamsLiveData);
                NotchManager.NotchPaddingParams notchPaddingParams;
                if (notchPaddingParamsLiveData != null) {
                    notchPaddingParams = notchPaddingParamsLiveData.getValue();
                } else {
                    notchPaddingParams = null;
                }
                // With no UI view model, no LiveData or no value yet, both insets fall back to 0,
                // so the container gets no start or end padding from this source.
                if (notchPaddingParams != null) {
                    insertLeft = notchPaddingParams.insertLeft;
                    insertRight = notchPaddingParams.insertRight;
                } else {
                    insertRight = 0;
                    insertLeft = 0;
                }
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
            // 0x86248 covers everything landscape feeds: the margins and left include visibility
            // (0x82208), and the right chrome include, which also needs chrome style and the main
            // view model.
            long landscapeDirty = dirtyFlags & 0x86248L;
            if (landscapeDirty != 0L) {
                LiveData<Boolean> isLandscapeLiveData;
                if (mUiChangeViewModel != null) {
                    isLandscapeLiveData = mUiChangeViewModel.isLandscape;
                } else {
                    isLandscapeLiveData = null;
                }
                updateLiveDataRegistration(3, isLandscapeLiveData);
                // safeUnbox turns a null LiveData or a null value into false, so portrait is
                // assumed until a value arrives.
                isLandscape = ViewDataBinding.safeUnbox(isLandscapeLiveData != null ? isLandscapeLiveData.getValue() : null);
                if (landscapeDirty != 0L) {
                    // Bit 0x80000000000 records a true landscape value. Later it forces
                    // showChromeStyle to be fetched even when only landscape changed, because the
                    // right chrome include depends on both.
                    dirtyFlags |= isLandscape ? 8796093022208L : 4398046511104L;
                }
                // Either outcome sets a bit that later opens the notPadFacade block:
                // 0x200000000000000 in landscape, 0x1000000000000000 otherwise. Only the landscape
                // bit lets that block yield true.
                if ((dirtyFlags & 0x82208L) != 0L) {
                    long flags;
                    long moreFlags;
                    if (isLandscape) {
                        flags = dirtyFlags | 0x200000000000000L;
                        moreFlags = 2305843009213693952L;
                    } else {
                        flags = dirtyFlags | 0x100000000000000L;
                        moreFlags = 1152921504606846976L;
                    }
                    dirtyFlags = flags | moreFlags;
                }
            } else {
                isLandscape = false;
            }
            // 0xc3280 groups incognito with every input of the search icon and the night-mode
            // styling; the incognito value itself only matters when combined with pad facade.
            long incognitoDirty = dirtyFlags & 0xc3280L;
            if (incognitoDirty != 0L) {
                LiveData<Boolean> isIncognitoModeLiveData;
                if (mUiChangeViewModel != null) {
                    isIncognitoModeLiveData = mUiChangeViewModel.isIncognitoMode;
                } else {
                    isIncognitoModeLiveData = null;
                }
                updateLiveDataRegistration(7, isIncognitoModeLiveData);
                isIncognitoMode = ViewDataBinding.safeUnbox(isIncognitoModeLiveData != null
                        ? isIncognitoModeLiveData.getValue() : null);
                if (incognitoDirty != 0L) {
                    // The 512 bit, set when incognito is on, also opens the later notPadFacade
                    // block.
                    dirtyFlagsExtra |= isIncognitoMode ? 512L : 256L;
                }
            } else {
                isIncognitoMode = false;
            }
            // Pad facade is read when anything that styles or sizes the bar changed (0x83280). The
            // raw Boolean is kept in isPadFacadeValue, so later re-reads can fall back to it when
            // the LiveData is null.
            if ((dirtyFlags & 0x83280L) != 0L) {
                if (mUiChangeViewModel != null) {
                    isPadFacadeLiveData = mUiChangeViewModel.isPadFacade;
                } else {
                    isPadFacadeLiveData = null;
                }
                updateLiveDataRegistration(9, isPadFacadeLiveData);
                if (isPadFacadeLiveData != null) {
                    isPadFacadeValue = isPadFacadeLiveData.getValue();
                } else {
                    isPadFacadeValue = null;
                }
                isPadFacade = ViewDataBinding.safeUnbox(isPadFacadeValue);
                if ((dirtyFlags & 0x82200L) != 0L) {
                    long extraFlags;
                    long moreExtraFlags;
                    if (isPadFacade) {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x8000000L | 0x200000000L | 0x8000000000L | 0x200000000000L
                                | 0x800000000000L;
                        extraFlags = dirtyFlagsExtra | 2L;
                        moreExtraFlags = 8192L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x4000000L | 0x100000000L | 0x4000000000L | 0x100000000000L
                                | 0x400000000000L;
                        extraFlags = dirtyFlagsExtra | 1L;
                        moreExtraFlags = 4096L;
                    }
                    dirtyFlagsExtra = extraFlags | moreExtraFlags;
                }
                if ((dirtyFlags & 0x83280L) != 0L) {
                    dirtyFlagsExtra |= isPadFacade ? 32L : 16L;
                }
                // Each size below is chosen between two dimension resources by isPadFacade, and
                // only when the size block (0x82200) is dirty. A pad layout takes the container
                // minimum height from location_bar_pad_height and the mboundView8 height from
                // cs_34_dp. A phone layout takes location_bar_height and cs_38_dp.
                if ((dirtyFlags & 0x82200L) != 0L) {
                    searchBarLayoutMarginBottom = searchBarLayout.getResources()
                            .getDimension(isPadFacade ? R.dimen.cs_9_dp : R.dimen.cs_8_dp);
                    if (isPadFacade) {
                        complexViewHeight = mboundView8.getResources().getDimension(R.dimen.cs_34_dp);
                    } else {
                        complexViewHeight = mboundView8.getResources().getDimension(R.dimen.cs_38_dp);
                    }
                    if (isPadFacade) {
                        searchBarLayoutMarginTop = searchBarLayout.getResources().getDimension(R.dimen.cs_0_dp);
                    } else {
                        searchBarLayoutMarginTop = searchBarLayout.getResources().getDimension(R.dimen.cs_8_dp);
                    }
                    Resources resources;
                    int heightRes;
                    if (isPadFacade) {
                        resources = homepageSearchControlContainer.getResources();
                        heightRes = R.dimen.location_bar_pad_height;
                    } else {
                        resources = homepageSearchControlContainer.getResources();
                        heightRes = R.dimen.location_bar_height;
                    }
                    controlContainerMinHeight = resources.getDimension(heightRes);
                    if (isPadFacade) {
                        qrScanWidth = qrScan.getResources().getDimension(R.dimen.cs_40_dp);
                    } else {
                        qrScanWidth = qrScan.getResources().getDimension(R.dimen.cs_38_dp);
                    }
                    if (isPadFacade) {
                        searchBarLayoutMinHeight = searchBarLayout.getResources().getDimension(R.dimen.cs_34_dp);
                    } else {
                        searchBarLayoutMinHeight = searchBarLayout.getResources().getDimension(R.dimen.cs_40_dp);
                    }
                    if (isPadFacade) {
                        qrScanHeight = qrScan.getResources().getDimension(R.dimen.cs_34_dp);
                    } else {
                        qrScanHeight = qrScan.getResources().getDimension(R.dimen.cs_38_dp);
                    }
                    if (isPadFacade) {
                        scanButtonVerticalPadding = mboundView6.getResources().getDimension(R.dimen.cs_6_dp);
                    } else {
                        scanButtonVerticalPadding = mboundView6.getResources().getDimension(R.dimen.cs_8_dp);
                    }
                } else {
                    controlContainerMinHeight = 0.0F;
                    scanButtonVerticalPadding = 0.0F;
                    searchBarLayoutMarginBottom = 0.0F;
                    complexViewHeight = 0.0F;
                    searchBarLayoutMarginTop = 0.0F;
                    qrScanWidth = 0.0F;
                    searchBarLayoutMinHeight = 0.0F;
                    qrScanHeight = 0.0F;
                }
                // The container background colour id is chosen whenever pad facade was read, and
                // is applied in the night-mode block.
                searchContainerBgColor = isPadFacade ? R.color.strip_searchbar_background : R.color.drawable_location_bar_bg;
            } else {
                scanButtonVerticalPadding = 0.0F;
                searchBarLayoutMarginBottom = 0.0F;
                complexViewHeight = 0.0F;
                searchBarLayoutMarginTop = 0.0F;
                qrScanWidth = 0.0F;
                searchBarLayoutMinHeight = 0.0F;
                qrScanHeight = 0.0F;
                isPadFacadeLiveData = null;
                isPadFacadeValue = null;
                isPadFacade = false;
                searchContainerBgColor = 0;
                controlContainerMinHeight = 0.0F;
            }
        } else {
            // Placeholders for a pass in which none of these inputs changed; each view update
            // below tests a mask drawn from these same bits before using them.
            controlContainerMinHeight = 0.0F;
            scanButtonVerticalPadding = 0.0F;
            searchBarLayoutMarginBottom = 0.0F;
            complexViewHeight = 0.0F;
            searchBarLayoutMarginTop = 0.0F;
            qrScanWidth = 0.0F;
            searchBarLayoutMinHeight = 0.0F;
            qrScanHeight = 0.0F;
            isPadFacadeLiveData = null;
            isPadFacadeValue = null;
            isIncognitoMode = false;
            insertRight = 0;
            isLandscape = false;
            isPadFacade = false;
            searchContainerBgColor = 0;
            insertLeft = 0;
        }
        float searchBarTextMarginEnd;
        boolean scanSupport;
        Boolean showChromeStyleValue;
        boolean notSearchVisible;
        boolean showChromeStyle;
        LiveData<Boolean> showChromeStyleLiveData;
        float microphoneIconMarginStart;
        // 0xc4441 gathers the inputs read from the main view model, plus the view model and
        // complex-show inputs that are combined with them.
        if ((dirtyFlags & 0xc4441L) != 0L) {
            if ((dirtyFlags & 0x84001L) != 0L) {
                LiveData<Boolean> searchVisibleLiveData;
                if (mMainViewModel != null) {
                    searchVisibleLiveData = mMainViewModel.searchVisible;
                } else {
                    searchVisibleLiveData = null;
                }
                updateLiveDataRegistration(0, searchVisibleLiveData);
                // Inverted so flHomepageSearch is visible only while searchVisible is false; a
                // null value unboxes to false, which leaves the view visible.
                notSearchVisible = !ViewDataBinding.safeUnbox(searchVisibleLiveData != null
                        ? searchVisibleLiveData.getValue() : null);
            } else {
                notSearchVisible = false;
            }
            // Chrome style picks cs_12_dp or cs_0_dp for the end margin of homepageSearchBarText,
            // and is also forwarded to the left include.
            long chromeStyleDirty = dirtyFlags & 0x84040L;
            if (chromeStyleDirty != 0L) {
                if (mMainViewModel != null) {
                    showChromeStyleLiveData = mMainViewModel.showChromeStyle;
                } else {
                    showChromeStyleLiveData = null;
                }
                updateLiveDataRegistration(6, showChromeStyleLiveData);
                if (showChromeStyleLiveData != null) {
                    showChromeStyleValue = showChromeStyleLiveData.getValue();
                } else {
                    showChromeStyleValue = null;
                }
                showChromeStyle = ViewDataBinding.safeUnbox(showChromeStyleValue);
                if (chromeStyleDirty != 0L) {
                    dirtyFlagsExtra |= showChromeStyle ? 128L : 64L;
                }
                Resources resources;
                int marginRes;
                if (showChromeStyle) {
                    resources = homepageSearchBarText.getResources();
                    marginRes = R.dimen.cs_12_dp;
                } else {
                    resources = homepageSearchBarText.getResources();
                    marginRes = R.dimen.cs_0_dp;
                }
                searchBarTextMarginEnd = resources.getDimension(marginRes);
            } else {
                searchBarTextMarginEnd = 0.0F;
                showChromeStyleValue = null;
                showChromeStyleLiveData = null;
                showChromeStyle = false;
            }
            // isScanSupport is a plain method call, not an observed LiveData. Its result is
            // refreshed only when the full-rebind, view model, main view model or complex-show bit
            // (0xc4400) is set.
            long scanSupportDirty = dirtyFlags & 0xc4400L;
            if (scanSupportDirty != 0L) {
                if (mMainViewModel != null) {
                    scanSupport = mMainViewModel.isScanSupport();
                } else {
                    scanSupport = false;
                }
                if (scanSupportDirty != 0L) {
                    long flags;
                    long moreFlags;
                    // Bit 0x800000 records scan support and later lets showQrScan become true;
                    // 0x400000 records its absence.
                    if (scanSupport) {
                        flags = dirtyFlags | 0x800000L;
                        moreFlags = 36028797018963968L;
                    } else {
                        flags = dirtyFlags | 0x400000L;
                        moreFlags = 18014398509481984L;
                    }
                    dirtyFlags = flags | moreFlags;
                }
                if ((dirtyFlags & 0x84000L) != 0L) {
                    dirtyFlags |= scanSupport ? 576460752303423488L : 288230376151711744L;
                }
                if ((dirtyFlags & 0x2000000000L) != 0L) {
                    dirtyFlagsExtra |= scanSupport ? 2048L : 1024L;
                }
                // The start margin of microphoneIcon is cs_8_dp with scan support and cs_0_dp
                // without.
                if ((dirtyFlags & 0x84000L) != 0L) {
                    microphoneIconMarginStart = microphoneIcon.getResources()
                            .getDimension(scanSupport ? R.dimen.cs_8_dp : R.dimen.cs_0_dp);
                } else {
                    microphoneIconMarginStart = 0.0F;
                }
            } else {
                scanSupport = false;
                microphoneIconMarginStart = 0.0F;
            }
        } else {
            searchBarTextMarginEnd = 0.0F;
            showChromeStyleValue = null;
            showChromeStyleLiveData = null;
            notSearchVisible = false;
            showChromeStyle = false;
            scanSupport = false;
            microphoneIconMarginStart = 0.0F;
        }
        // 0xd0110 gathers the inputs of the search bar text: full rebind, view model, location bar
        // content, hint and hot word.
        long contentDirty = dirtyFlags & 0xd0110L;
        boolean locationBarContentEmpty;
        if (contentDirty != 0L) {
            locationBarContentEmpty = TextUtils.isEmpty(mLocationBarContent);
            if (contentDirty != 0L) {
                // Bit 0x20000000 means the location content is empty, the only case that reads the
                // hot word; non-empty content is shown as is and skips the hot word and hint
                // lookups.
                if (locationBarContentEmpty) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            locationBarContentEmpty = false;
        }
        int showBaiduOrDefaultSearchIcon;
        int searchIconTint;
        boolean showHomeSearchComplexOrScan;
        boolean isHomeSearchComplexShow;
        float complexViewDimension;
        // 0xc7680 gathers the inputs of the search icon, the complex view and the microphone
        // icons.
        if ((dirtyFlags & 0xc7680L) != 0L) {
            long searchIconDirty = dirtyFlags & 0xc3280L;
            // The view model returns a drawable resource id for the search icon; with no view
            // model the id is 0.
            if (searchIconDirty != 0L) {
                if (mViewModel != null) {
                    showBaiduOrDefaultSearchIcon = mViewModel.showBaiduOrDefaultSearchIcon();
                } else {
                    showBaiduOrDefaultSearchIcon = 0;
                }
                boolean isBaiduIcon;
                // When the returned id equals this one logo drawable, the tint id is 0; otherwise
                // it is R.color.microphone_icon. Both values reach searchIcon through the
                // night-mode adapter.
                if (ViewDataBinding.safeUnbox(Integer.valueOf(showBaiduOrDefaultSearchIcon)) == R.drawable.ic_logo_baidu) {
                    isBaiduIcon = true;
                } else {
                    isBaiduIcon = false;
                }
                if (searchIconDirty != 0L) {
                    dirtyFlagsExtra |= isBaiduIcon ? 8L : 4L;
                }
                if (isBaiduIcon) {
                    searchIconTint = 0;
                } else {
                    searchIconTint = R.color.microphone_icon;
                }
            } else {
                searchIconTint = 0;
                showBaiduOrDefaultSearchIcon = 0;
            }
            // showHomeSearchComplexOrScan is also a plain call. It is refreshed only on a full
            // rebind or a new view model (0xc0000), and decides whether mboundView8 is shown at
            // all.
            if ((dirtyFlags & 0xc0000L) != 0L && mViewModel != null) {
                showHomeSearchComplexOrScan = mViewModel.showHomeSearchComplexOrScan();
            } else {
                showHomeSearchComplexOrScan = false;
            }
            if ((dirtyFlags & 0xc4400L) != 0L) {
                LiveData<Boolean> isHomeSearchComplexShowLiveData;
                if (mViewModel != null) {
                    isHomeSearchComplexShowLiveData = mViewModel.isHomeSearchComplexShow;
                } else {
                    isHomeSearchComplexShowLiveData = null;
                }
                // Local id 10 matches onChangeViewModelIsHomeSearchComplexShow, so a change to
                // this LiveData sets bit 0x400.
                updateLiveDataRegistration(10, isHomeSearchComplexShowLiveData);
                isHomeSearchComplexShow = ViewDataBinding.safeUnbox(isHomeSearchComplexShowLiveData != null
                        ? isHomeSearchComplexShowLiveData.getValue() : null);
                if ((dirtyFlags & 0xc0400L) != 0L) {
                    dirtyFlags |= isHomeSearchComplexShow ? 33554432L : 16777216L;
                }
                if ((dirtyFlags & 0xc4400L) != 0L) {
                    if (isHomeSearchComplexShow) {
                        // Bit 0x2000000000 records that the complex view shows; it selects the
                        // spinner or voice search description further down.
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // The width of mboundView8 is cs_42_dp while the complex view shows and cs_0_dp
                // otherwise.
                if ((dirtyFlags & 0xc0400L) != 0L) {
                    if (isHomeSearchComplexShow) {
                        complexViewDimension = mboundView8.getResources().getDimension(R.dimen.cs_42_dp);
                    } else {
                        complexViewDimension = mboundView8.getResources().getDimension(R.dimen.cs_0_dp);
                    }
                } else {
                    complexViewDimension = 0.0F;
                }
            } else {
                complexViewDimension = 0.0F;
                isHomeSearchComplexShow = false;
            }
        } else {
            complexViewDimension = 0.0F;
            isHomeSearchComplexShow = false;
            searchIconTint = 0;
            showBaiduOrDefaultSearchIcon = 0;
            showHomeSearchComplexOrScan = false;
        }
        // Starts showQrScan as "complex view not shown" only when the scan-support bit was set;
        // without it the value is false.
        boolean showQrScan = (dirtyFlags & 0x800000L) != 0L ? !isHomeSearchComplexShow : false;
        boolean notPadFacade;
        // notPadFacade is recomputed when the landscape block marked either outcome or when
        // incognito is on (extra bit 0x200). Elsewhere it stays false, which matches its uses,
        // since each of them also requires landscape.
        if ((dirtyFlags & 0x1200000000000000L) == 0L && (dirtyFlagsExtra & 0x200L) == 0L) {
            notPadFacade = false;
        } else {
            if (mUiChangeViewModel != null) {
                isPadFacadeLiveData = mUiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(9, isPadFacadeLiveData);
            if (isPadFacadeLiveData != null) {
                isPadFacadeValue = isPadFacadeLiveData.getValue();
            }
            isPadFacade = ViewDataBinding.safeUnbox(isPadFacadeValue);
            if ((dirtyFlags & 0x82200L) != 0L) {
                long flags;
                long moreFlags;
                if (isPadFacade) {
                    flags = dirtyFlags | 0x200000L | 0x8000000L | 0x200000000L | 0x8000000000L | 0x200000000000L;
                    moreFlags = 140737488355328L;
                } else {
                    flags = dirtyFlags | 0x100000L | 0x4000000L | 0x100000000L | 0x4000000000L | 0x100000000000L;
                    moreFlags = 70368744177664L;
                }
                dirtyFlags = flags | moreFlags;
            }
            // Only the landscape bit lets notPadFacade become true here.
            if ((dirtyFlags & 0x200000000000000L) != 0L) {
                notPadFacade = !isPadFacade;
            } else {
                notPadFacade = false;
            }
        }
        // The microphone arrow shows only with scan support while the complex view shows. With
        // scanSupport true and complex true, the arrow shows and qrScan is gone. With scanSupport
        // true and complex false, the arrow is gone and qrScan shows.
        boolean showMicrophoneArrow = (dirtyFlags & 0xc4400L) != 0L ? scanSupport ? isHomeSearchComplexShow : false : false;
        // In landscape, showChromeStyle is fetched again even if its own bit was clean, because
        // landscapeChromeStyle needs the real value, not the false placeholder. With a null
        // LiveData, the raw value read earlier is reused.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            if (mMainViewModel != null) {
                showChromeStyleLiveData = mMainViewModel.showChromeStyle;
            }
            updateLiveDataRegistration(6, showChromeStyleLiveData);
            showChromeStyle = ViewDataBinding.safeUnbox(showChromeStyleLiveData != null
                    ? showChromeStyleLiveData.getValue() : showChromeStyleValue);
        }
        // Description while the complex view shows: R.string.spinner with scan support,
        // R.string.voice_search_tip without. The hidden case is filled in a few lines below.
        String complexViewContentDescription = (dirtyFlags & 0x2000000000L) != 0L
                ? mboundView8.getResources().getString(scanSupport ? R.string.spinner : R.string.voice_search_tip) : null;
        // Reached only when the location content is empty (bit 0x20000000). The hot word
        // registration uses local id 4, matching onChangeViewModelHotWord.
        long hotWordDirty = dirtyFlags & 0x20000000L;
        boolean hotWordEmpty;
        String hotWordText;
        if (hotWordDirty != 0L) {
            LiveData<Hotword> hotWordLiveData;
            if (mViewModel != null) {
                hotWordLiveData = mViewModel.hotWord;
            } else {
                hotWordLiveData = null;
            }
            updateLiveDataRegistration(4, hotWordLiveData);
            Hotword hotWord;
            if (hotWordLiveData != null) {
                hotWord = hotWordLiveData.getValue();
            } else {
                hotWord = null;
            }
            if (hotWord != null) {
                hotWordText = hotWord.getHotwordContent();
            } else {
                hotWordText = null;
            }
            // A null or empty hot word sets bit 0x20000000000000, which is what makes the inside
            // hint be read next.
            hotWordEmpty = TextUtils.isEmpty(hotWordText);
            if (hotWordDirty != 0L) {
                dirtyFlags |= hotWordEmpty ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            hotWordText = null;
            hotWordEmpty = false;
        }
        // Applies the scan-support gate to showQrScan and fills in the description for a hidden
        // complex view; for example, complex false gives R.string.scan_qr_code whatever the scan
        // support.
        if ((dirtyFlags & 0xc4400L) != 0L) {
            if (!scanSupport) {
                showQrScan = false;
            }
            if (!isHomeSearchComplexShow) {
                complexViewContentDescription = mboundView8.getResources().getString(R.string.scan_qr_code);
            }
        } else {
            complexViewContentDescription = null;
            showQrScan = false;
        }
        // landscapeChromeStyle equals showChromeStyle only in landscape. Its true bit 0x80000000
        // later triggers a fresh pad facade read for the right chrome include.
        long landscapeChromeDirty = dirtyFlags & 0x86248L;
        boolean landscapeChromeStyle;
        if (landscapeChromeDirty != 0L) {
            if (isLandscape) {
                landscapeChromeStyle = showChromeStyle;
            } else {
                landscapeChromeStyle = false;
            }
            if (landscapeChromeDirty != 0L) {
                dirtyFlags |= landscapeChromeStyle ? 2147483648L : 1073741824L;
            }
        } else {
            landscapeChromeStyle = false;
        }
        long marginsDirty = dirtyFlags & 0x82208L;
        boolean showNavBarLeft;
        float searchBarMarginEnd;
        float searchBarLayoutMarginEnd;
        float searchBarMarginStart;
        float searchBarLayoutMarginStart;
        if (marginsDirty != 0L) {
            // In landscape, the left nav bar include shows only on a non-pad layout; in portrait
            // it is hidden.
            showNavBarLeft = isLandscape ? notPadFacade : false;
            boolean landscapeOrPad;
            // Landscape or pad gives zero start margins, a zero end margin on searchBarLayout and
            // a cs_40_dp end margin on homepageSearchBar. Portrait phone takes the other dimension
            // resources for start, end and the text hot zone.
            if (isLandscape) {
                landscapeOrPad = true;
            } else {
                landscapeOrPad = isPadFacade;
            }
            if (marginsDirty != 0L) {
                long flags;
                long moreFlags;
                if (landscapeOrPad) {
                    flags = dirtyFlags | 0x20000000000L | 0x2000000000000L | 0x8000000000000L;
                    moreFlags = Long.MIN_VALUE;
                } else {
                    flags = dirtyFlags | 0x10000000000L | 0x1000000000000L | 0x4000000000000L;
                    moreFlags = 4611686018427387904L;
                }
                dirtyFlags = flags | moreFlags;
            }
            if (landscapeOrPad) {
                searchBarLayoutMarginStart = searchBarLayout.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                searchBarLayoutMarginStart = searchBarLayout.getResources().getDimension(R.dimen.emui_dimens_max_start);
            }
            if (landscapeOrPad) {
                searchBarLayoutMarginEnd = searchBarLayout.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                searchBarLayoutMarginEnd = searchBarLayout.getResources().getDimension(R.dimen.emui_dimens_max_end);
            }
            if (landscapeOrPad) {
                searchBarMarginEnd = homepageSearchBar.getResources().getDimension(R.dimen.cs_40_dp);
            } else {
                searchBarMarginEnd = homepageSearchBar.getResources()
                        .getDimension(R.dimen.location_bar_text_hot_zone_margin_start);
            }
            if (landscapeOrPad) {
                searchBarMarginStart = homepageSearchBar.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                searchBarMarginStart = homepageSearchBar.getResources().getDimension(R.dimen.emui_dimens_max_start);
            }
        } else {
            searchBarLayoutMarginStart = 0.0F;
            searchBarLayoutMarginEnd = 0.0F;
            searchBarMarginEnd = 0.0F;
            searchBarMarginStart = 0.0F;
            showNavBarLeft = false;
        }
        boolean incognitoPadStyle;
        // True only for incognito on a pad facade. Incognito on a phone gives false, so the
        // night-mode adapters get the same flag as in normal mode.
        if ((dirtyFlags & 0xc3280L) != 0L && isIncognitoMode) {
            incognitoPadStyle = isPadFacade;
        } else {
            incognitoPadStyle = false;
        }
        // Needed because a change to chrome style alone skips the earlier pad read. Trace: in
        // landscape showChromeStyle turns true and only bit 0x40 is dirty. The 0x83280 and 0x82208
        // tests fail, so isPadFacade keeps its false placeholder until this block reads the live
        // value and sets notPadFacade.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            if (mUiChangeViewModel != null) {
                isPadFacadeLiveData = mUiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(9, isPadFacadeLiveData);
            isPadFacade = ViewDataBinding.safeUnbox(isPadFacadeLiveData != null ? isPadFacadeLiveData.getValue() : isPadFacadeValue);
            if ((dirtyFlags & 0x82200L) != 0L) {
                long flags;
                long moreFlags;
                if (isPadFacade) {
                    flags = dirtyFlags | 0x200000L | 0x8000000L | 0x200000000L | 0x8000000000L | 0x200000000000L;
                    moreFlags = 140737488355328L;
                } else {
                    flags = dirtyFlags | 0x100000L | 0x4000000L | 0x100000000L | 0x4000000000L | 0x100000000000L;
                    moreFlags = 70368744177664L;
                }
                dirtyFlags = flags | moreFlags;
            }
            notPadFacade = !isPadFacade;
        }
        // The hint is read only when the hot word was null or empty (bit 0x20000000000000), under
        // local id 8.
        long hintDirty = dirtyFlags & 0x20000000000000L;
        String hintText;
        boolean hintNull;
        if (hintDirty != 0L) {
            LiveData<Hotword> hintInsideLiveData;
            if (mViewModel != null) {
                hintInsideLiveData = mViewModel.hintInside;
            } else {
                hintInsideLiveData = null;
            }
            updateLiveDataRegistration(8, hintInsideLiveData);
            Hotword hintInside;
            if (hintInsideLiveData != null) {
                hintInside = hintInsideLiveData.getValue();
            } else {
                hintInside = null;
            }
            if (hintInside != null) {
                hintText = hintInside.getHotwordContent();
            } else {
                hintText = null;
            }
            // Only null counts as missing here, unlike the hot word, where an empty string also
            // falls through; an empty hint string is shown as empty text.
            if (hintText == null) {
                hintNull = true;
            } else {
                hintNull = false;
            }
            if (hintDirty != 0L) {
                dirtyFlags |= hintNull ? 34359738368L : 17179869184L;
            }
        } else {
            hintText = null;
            hintNull = false;
        }
        // The right chrome include is visible only in landscape, with chrome style, on a non-pad
        // layout.
        long chromeRightDirty = dirtyFlags & 0x86248L;
        boolean showChromeRight = chromeRightDirty != 0L ? landscapeChromeStyle ? notPadFacade : false : false;
        // The text fallback resolves from the inside out: hint or its default string, then hot
        // word or hint, then location content or hot word. Trace: content "", no hot word and no
        // hint give R.string.search_or_type_url.
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            if (hintNull) {
                hintText = homepageSearchBarText.getResources().getString(R.string.search_or_type_url);
            }
        } else {
            hintText = null;
        }
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (hotWordEmpty) {
                hotWordText = hintText;
            }
        } else {
            hotWordText = null;
        }
        long searchBarTextDirty = 0xd0110L & dirtyFlags;
        // Non-empty location bar content always wins over the hot word and hint chain.
        String searchBarText = searchBarTextDirty != 0L ? !locationBarContentEmpty ? mLocationBarContent : hotWordText : null;
        // The view-update stage begins here; each block re-tests the mask of the inputs its values
        // came from.
        if ((0x84001L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setInvisibleUnless(flHomepageSearch, notSearchVisible);
        }
        // Margins and the left include visibility share the landscape-or-pad inputs, so they
        // change together.
        if ((dirtyFlags & 0x82208L) != 0L) {
            CommonBindingAdapters.setLayoutMarginStart(homepageSearchBar, searchBarMarginStart);
            CommonBindingAdapters.setLayoutMarginEnd(homepageSearchBar, searchBarMarginEnd);
            mainNavBarLayoutLeft.setIsVisible(showNavBarLeft);
            CommonBindingAdapters.setLayoutMarginStart(searchBarLayout, searchBarLayoutMarginStart);
            CommonBindingAdapters.setLayoutMarginEnd(searchBarLayout, searchBarLayoutMarginEnd);
        }
        // Runs only on a full rebind. It attaches the listeners, sets the accessibility class and
        // scan icon on mboundView8, and turns off the left include's shortcut display. None of
        // these depend on a variable, so later passes leave them alone.
        if ((0x80000L & dirtyFlags) != 0L) {
            homepageSearchBar.setOnLongClickListener(mCallback8);
            // The trailing arguments go to CommonBindingAdapters.setOnClickListener unchanged;
            // mboundView8 gets 1 where the other two views get 2.
            CommonBindingAdapters.setOnClickListener(homepageSearchBar, mCallback6, 2, 300L);
            mainNavBarLayoutLeft.setShortcutDisplay(Boolean.FALSE);
            mboundView6.setOnLongClickListener(mCallback10);
            CommonBindingAdapters.setOnClickListener(mboundView6, mCallback9, 2, 300L);
            AccessibilityBindingAdapters.setAccessibilityClassName(mboundView8, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(mboundView8, this.mCallback7, 1, 300L);
            BrowserBindingAdapters.setViewNightModeLayout(mboundView8, R.drawable.scan_icon_selector, 0, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null);
        }
        // The text end margin and the left include's chrome style both come from the same
        // showChromeStyle read.
        if ((dirtyFlags & 0x84040L) != 0L) {
            CommonBindingAdapters.setLayoutMarginEnd(homepageSearchBarText, searchBarTextMarginEnd);
            mainNavBarLayoutLeft.setShowChromeStyle(showChromeStyle);
        }
        if (searchBarTextDirty != 0L) {
            TextViewBindingAdapter.setText(homepageSearchBarText, searchBarText);
        }
        if ((dirtyFlags & 0x83280L) != 0L) {
            // These adapters take both inNightMode and incognitoPadStyle, so all of them re-run
            // when night mode, incognito, pad facade or the UI view model changes (0x83280).
            NightModeBindingAdapters.setViewNightMode(homepageSearchBarText, R.color.emui_text_hint, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, inNightMode, Boolean.valueOf(incognitoPadStyle));
            BrowserBindingAdapters.setViewNightModeLayout(homepageSearchContainer, searchContainerBgColor, 0, null, null,
                    incognitoPadStyle, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(searchBarLayout, R.drawable.searchbar_page_bg, 0, null, null,
                    incognitoPadStyle, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(microphoneArrowIcon, 0, 0, 0, 0, 0,
                    R.drawable.ic_logo_searchbar_more, 0, 0, R.color.microphone_icon, 0, inNightMode,
                    Boolean.valueOf(incognitoPadStyle));
            NightModeBindingAdapters.setViewNightMode(microphoneIcon, 0, 0, 0, 0, 0,
                    R.drawable.ic_logo_search_microphone, 0, 0, R.color.microphone_icon, 0, inNightMode,
                    Boolean.valueOf(incognitoPadStyle));
            NightModeBindingAdapters.setViewNightMode(qrScan, 0, 0, 0, 0, 0, R.drawable.ic_searchbar_scan, 0, 0, 0, 0,
                    inNightMode, Boolean.valueOf(incognitoPadStyle));
        }
        // Both pad landscape includes follow isPadFacade only, not orientation, and share this
        // block with the pad-dependent sizes.
        if ((dirtyFlags & 0x82200L) != 0L) {
            CommonBindingAdapters.setMinHeight(homepageSearchControlContainer, controlContainerMinHeight);
            mainNavBarPadLayoutRightLandscape.setIsVisible(isPadFacade);
            mboundView12.setIsVisible(isPadFacade);
            CommonBindingAdapters.setLayoutMarginTop(searchBarLayout, searchBarLayoutMarginTop);
            CommonBindingAdapters.setLayoutMarginBottom(searchBarLayout, searchBarLayoutMarginBottom);
            CommonBindingAdapters.setMinHeight(searchBarLayout, searchBarLayoutMinHeight);
            ViewBindingAdapter.setPaddingTop(mboundView6, scanButtonVerticalPadding);
            ViewBindingAdapter.setPaddingBottom(mboundView6, scanButtonVerticalPadding);
            CommonBindingAdapters.setLayoutHeight(mboundView8, complexViewHeight);
            CommonBindingAdapters.setLayoutWidth(qrScan, qrScanWidth);
            CommonBindingAdapters.setLayoutHeight(qrScan, qrScanHeight);
        }
        // The notch insets become the container's start and end padding.
        if ((0x82004L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingStart(homepageSearchControlContainer, insertLeft);
            ViewBindingAdapter.setPaddingEnd(homepageSearchControlContainer, insertRight);
        }
        // Uses the mask computed before the later flag updates, so it matches the inputs of
        // showChromeRight.
        if (chromeRightDirty != 0L) {
            mainNavBarLayoutChromeRight.setIsVisible(showChromeRight);
        }
        // Each variable is forwarded to the includes only when that variable or a full rebind is
        // dirty.
        if ((0xa0000L & dirtyFlags) != 0L) {
            mainNavBarLayoutChromeRight.setViewModel(navBarViewModel);
            mainNavBarLayoutLeft.setViewModel(navBarViewModel);
            mainNavBarPadLayoutRightLandscape.setViewModel(navBarViewModel);
            mboundView12.setViewModel(navBarViewModel);
        }
        if ((0x81000L & dirtyFlags) != 0L) {
            mainNavBarLayoutChromeRight.setInNightMode(chromeRightInNightMode);
            mainNavBarLayoutLeft.setInNightMode(inNightMode);
            mainNavBarPadLayoutRightLandscape.setInNightMode(inNightMode);
            mboundView12.setInNightMode(inNightMode);
        }
        if ((dirtyFlags & 0x84000L) != 0L) {
            mainNavBarLayoutChromeRight.setMainViewModel(mMainViewModel);
            mainNavBarLayoutLeft.setMainViewModel(mMainViewModel);
            mainNavBarPadLayoutRightLandscape.setMainViewModel(mMainViewModel);
            mboundView12.setMainViewModel(mMainViewModel);
            CommonBindingAdapters.setLayoutMarginStart(microphoneIcon, microphoneIconMarginStart);
        }
        if ((0x82000L & dirtyFlags) != 0L) {
            mainNavBarLayoutChromeRight.setUiChangeViewModel(mUiChangeViewModel);
            mainNavBarLayoutLeft.setUiChangeViewModel(mUiChangeViewModel);
            mainNavBarPadLayoutRightLandscape.setUiChangeViewModel(mUiChangeViewModel);
            mboundView12.setUiChangeViewModel(mUiChangeViewModel);
        }
        // The strip tab view model is forwarded only to the pad right landscape include.
        if ((0x88000L & dirtyFlags) != 0L) {
            mainNavBarPadLayoutRightLandscape.setStripTabViewModel(stripTabViewModel);
        }
        // The complex view width and the microphone icon visibility both follow
        // isHomeSearchComplexShow.
        if ((0xc0400L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setLayoutWidth(mboundView8, complexViewDimension);
            CommonBindingAdapters.setGoneUnless(microphoneIcon, isHomeSearchComplexShow);
        }
        // mboundView8 is gone unless the view model reports that the complex view or scan button
        // should show.
        if ((0xc0000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(mboundView8, showHomeSearchComplexOrScan);
        }
        // Description, microphone arrow and scan icon are applied together, since all three come
        // from scan support and complex-show.
        if ((dirtyFlags & 0xc4400L) != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(mboundView8, false, null, complexViewContentDescription,
                    false, false);
            CommonBindingAdapters.setGoneUnless(microphoneArrowIcon, showMicrophoneArrow);
            CommonBindingAdapters.setGoneUnless(qrScan, showQrScan);
        }
        // The search icon id and tint come from the view model result, styled for night mode and
        // incognito pad.
        if ((dirtyFlags & 0xc3280L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(searchIcon, 0, 0, 0, 0, 0, showBaiduOrDefaultSearchIcon, 0, 0,
                    searchIconTint, 0, inNightMode, Boolean.valueOf(incognitoPadStyle));
        }
        // Runs each include's pending bindings after the parent has pushed new variables, so they
        // bind in this same pass. The order matches hasPendingBindings and invalidateAll.
        ViewDataBinding.executeBindingsOn(mainNavBarLayoutLeft);
        ViewDataBinding.executeBindingsOn(mboundView12);
        ViewDataBinding.executeBindingsOn(mainNavBarPadLayoutRightLandscape);
        ViewDataBinding.executeBindingsOn(mainNavBarLayoutChromeRight);
    }

    /**
     * Returns true when this binding or any of the four includes still has changes to apply; the
     * own flags are checked under the same lock used by the setters.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        // The includes keep their own dirty state, so a change inside one counts as pending even
        // when this binding's flags are clear.
        if (mainNavBarLayoutLeft.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mainNavBarPadLayoutRightLandscape.hasPendingBindings()) {
            return true;
        }
        if (mainNavBarLayoutChromeRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any pending bits with the full-rebind bit alone, since that bit already opens every
     * view-update block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000l;
            mDirtyFlagsExtra = 0L;
        }
        // The includes are invalidated too, because their own inputs may not change when the
        // parent rebinds.
        mainNavBarLayoutLeft.invalidateAll();
        mboundView12.invalidateAll();
        mainNavBarPadLayoutRightLandscape.invalidateAll();
        mainNavBarLayoutChromeRight.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change from local ids 0 to 11 to its handler. The id must match the one used in
     * updateLiveDataRegistration; for example, 9 is pad facade both here and in all three reads of
     * it. Unknown ids return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMainViewModelSearchVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeMainNavBarPadLayoutRightLandscape((com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeBinding) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelHotWord((androidx.lifecycle.MediatorLiveData<com.huawei.browser.search.database.entities.Hotword>) object, fieldId);
            case 5:
                return onChangeMainNavBarLayoutLeft((com.huawei.browser.databinding.MainNavBarLayoutChromeLeftBinding) object, fieldId);
            case 6:
                return onChangeMainViewModelShowChromeStyle((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelHintInside((androidx.lifecycle.MediatorLiveData<com.huawei.browser.search.database.entities.Hotword>) object, fieldId);
            case 9:
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelIsHomeSearchComplexShow((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeMainNavBarLayoutChromeRight((com.huawei.browser.databinding.MainNavBarLayoutChromeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each setter stores the value, sets its variable bit under the lock, notifies observers of
     * this property and requests a rebind; night mode uses bit 0x1000.
     */
    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x1000l;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    /**
     * LiveData is observed only once a lifecycle owner is set, so forwarding the owner lets the
     * includes observe their own LiveData too.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainNavBarLayoutLeft.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mainNavBarPadLayoutRightLandscape.setLifecycleOwner(lifecycleOwner);
        mainNavBarLayoutChromeRight.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x10000 affects only the search bar text, through mask 0xd0110.
     */
    @Override
    public void setLocationBarContent(@Nullable java.lang.String LocationBarContent) {
        this.mLocationBarContent = LocationBarContent;
        synchronized(this) {
            mDirtyFlags |= 0x10000l;
        }
        notifyPropertyChanged(BR.locationBarContent);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 re-reads every main view model input and forwards the model to all four includes.
     */
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000l;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 only forwards the nav bar view model to the includes (mask 0xa0000); nothing
     * here reads it directly.
     */
    @Override
    public void setNavBarViewModel(@Nullable com.huawei.browser.viewmodel.MainNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000l;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 only reaches the pad right landscape include (mask 0x88000).
     */
    @Override
    public void setStripTabViewModel(@Nullable com.huawei.browser.viewmodel.TabSwitcherViewModel StripTabViewModel) {
        this.mStripTabViewModel = StripTabViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000l;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 re-reads and re-registers every LiveData of the UI change view model and forwards
     * the model to the includes.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000l;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Dispatches a generic variable id to its typed setter; a value of the wrong type for a known
     * id throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((com.huawei.browser.viewmodel.TabSwitcherViewModel) variable);
        }
        else if (BR.locationBarContent == variableId) {
            setLocationBarContent((java.lang.String) variable);
        }
        else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((com.huawei.browser.viewmodel.MainNavBarViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.HomePageViewModel) variable);
        }
        else {
            // Unknown variable ids are reported as not set, so a caller can tell this layout does
            // not use them.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40000 refreshes the search text, icons and complex view; the click callbacks read
     * mViewModel directly at click time and need no rebind.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.HomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000l;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
