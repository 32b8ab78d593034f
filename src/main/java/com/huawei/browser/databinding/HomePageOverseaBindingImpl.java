/*
 * Binds the overseas home page layout to a set of view models. Each setter stores its model, sets
 * a bit in a shared dirty-flag word and requests a rebind. A change in observed LiveData arrives
 * through onFieldChange, which sets the bit for that field. executeBindings takes and clears the
 * flags under a lock, reads only the LiveData values whose bits are set, derives paddings,
 * margins, heights, visibility and night-mode styling, and pushes them to the views and to the two
 * included layout bindings. Extra high bits set during that pass record which way a boolean went,
 * so later steps read further values only on the branch that needs them.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.utils.BarHeightUtils;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Holds two included layouts: the nav bar at binding slot 11 and the location bar at slot 12. It
 * is also the listener for the click callback created in the constructor, so clicks land in
 * _internalCallbackOnClick.
 */
public class HomePageOverseaBindingImpl extends BlankHomePageOverseaLayoutBinding implements OnClickListener.Listener {

    /**
     * Tells mapBindings which child layouts are included under which parent slot, so their
     * bindings are placed at the right indices of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // 13 matches the number of binding slots, indices 0 to 12, that are passed to mapBindings
        // and to the superclass.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(13);
        // Slot 0, the top container, includes the nav bar layout, and its binding is stored at
        // index 11.
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[]{"main_nav_bar_layout_chrome_oversea"}, new int[]{11},
                new int[]{R.layout.main_nav_bar_layout_chrome_oversea});
        // Slot 3, the location bar container, includes the location bar layout, and its binding is
        // stored at index 12.
        INCLUDED_LAYOUTS.setIncludes(3, new String[]{"home_page_location_bar_layout_oversea"},
                new int[]{12}, new int[]{R.layout.home_page_location_bar_layout_oversea});
        VIEW_ID_MAP = null;
    }

    @NonNull
    private final LinearLayout topContainer;
    @NonNull
    private final LinearLayout bottomContainer;
    @NonNull
    private final RelativeLayout locationBarContainer;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout settingsContainer;
    /**
     * Created once with source id 1. It is attached to settingsContainer only on a full rebind,
     * when flag 0x400000 is set.
     */
    @Nullable
    private final View.OnClickListener clickCallback;

    /**
     * Bits 0x1 to 0x1000 mirror local field ids 0 to 12, one bit each. Bits 0x2000 to 0x100000
     * mark the view-model setters, and 0x400000 means rebind everything. Bits from 0x800000 upward
     * are set only inside executeBindings, to record branch outcomes. The word starts at -1, but
     * the constructor's invalidateAll replaces that with 0x400000. All access is guarded by
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns the 13-slot array that the private constructor
     * casts into typed fields.
     */
    public HomePageOverseaBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 13, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private HomePageOverseaBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 13,
                (ColumnContainer) bindings[7],
                (ScrollView) bindings[1],
                (HomePageLocationBarLayoutOverseaBinding) bindings[12],
                (ImageView) bindings[10],
                (MainNavBarLayoutChromeOverseaBinding) bindings[11],
                (ImageView) bindings[4],
                (FrameLayout) bindings[5],
                (HwTextView) bindings[9]);
        // Tags are cleared after mapping, so the tags used to locate views do not remain on them.
        emptyHomePageContent.setTag(null);
        homePageContentOversea.setTag(null);
        // Registers the included bindings as children of this binding.
        setContainedBinding(homePageLocationBar);
        icArrow.setTag(null);
        setContainedBinding(mainNavBarLayoutChromeOversea);
        topContainer = (LinearLayout) bindings[0];
        topContainer.setTag(null);
        bottomContainer = (LinearLayout) bindings[2];
        bottomContainer.setTag(null);
        locationBarContainer = (RelativeLayout) bindings[3];
        locationBarContainer.setTag(null);
        divider =(View) bindings[6];
        divider.setTag(null);
        settingsContainer = (LinearLayout) bindings[8];
        settingsContainer.setTag(null);
        searchEngineLogo.setTag(null);
        stripTabContainer.setTag(null);
        tvText.setTag(null);
        // Tags the root with this binding so it can be retrieved from the view later.
        setRootTag(root);
        clickCallback = new OnClickListener(this, 1);
        // Schedules the first full pass. Every mask tested in executeBindings contains 0x400000,
        // so each step runs at least once.
        invalidateAll();
    }

    /**
     * Each view-model setter follows the same order: store the field, OR in its own bit under the
     * lock, notify observers of the BR property, then request a rebind. Here the bit is 0x2000,
     * and only the night-mode step tests it.
     */
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 feeds every step that reads MainViewModel LiveData: empty page, bookmark columns,
     * chrome style and home-page init. It also feeds the step that hands the model to both
     * includes.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    /**
     * Only stores the model. No dirty bit is set and no rebind is requested, and executeBindings
     * does not read this field.
     */
    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel) {
        this.mMoreSitesViewModel = moreSitesViewModel;
    }

    /**
     * Called when an observable registered under a slot number reports a change. localFieldId is
     * that slot, and the matching handler sets bit 1 << localFieldId; returning true asks for a
     * rebind. Ids outside 0 to 12 return false. Example: isLandscape is registered as slot 2, so a
     * change to it sets 0x4.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams(
                        (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsPadFacade(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsLandscape(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeMainViewModelEmptyHomePageVisible(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeMainMenuViewModelInNightMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeMainViewModelIsColumnsBookmarkOpen(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeMainViewModelShowChromeStyle(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeMainNavBarLayoutChromeOversea(
                        (MainNavBarLayoutChromeOverseaBinding) object, fieldId);
            case 8:
                return onChangeHomePageLocationBar(
                        (HomePageLocationBarLayoutOverseaBinding) object, fieldId);
            case 9:
                return onChangeMainViewModelHomePageInit(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeUiChangeViewModelIsMultiWindowMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeSearchViewModelSearchEngineIcon(
                        (MutableLiveData<String>) object, fieldId);
            case 12:
                return onChangeRecommendedSitesViewModelLocationBarContent(
                        (MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object change id, counts; any other property id is ignored and
     * returns false. The same rule holds in every handler below.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> isPadFacade,
                                                         int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> isLandscape,
                                                         int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainViewModelEmptyHomePageVisible(
            MutableLiveData<Boolean> emptyHomePageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainMenuViewModelInNightMode(
            MutableLiveData<Boolean> mainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainViewModelIsColumnsBookmarkOpen(
            MutableLiveData<Boolean> boolMutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainViewModelShowChromeStyle(
            MutableLiveData<Boolean> changeMainViewModelShowChromeStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 handler for the nav bar include. Bit 0x80 is tested by no step of executeBindings,
     * but it keeps hasPendingBindings true until the next pass clears the flags.
     */
    private boolean onChangeMainNavBarLayoutChromeOversea(
            MainNavBarLayoutChromeOverseaBinding mainNavBarLayoutChromeOversea, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 handler for the location bar include. Like the nav bar handler, it sets a bit (0x100)
     * that only affects hasPendingBindings.
     */
    private boolean onChangeHomePageLocationBar(
            HomePageLocationBarLayoutOverseaBinding homePageLocationBarLayoutOverseaBinding,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 reaches only the step that hands navBarViewModel to both includes.
     */
    @Override
    public void setNavBarViewModel(@Nullable MainNavBarViewModel navBarViewModel) {
        this.mNavBarViewModel = navBarViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }

    /**
     * Slot 9. homePageInit is read only when the branch bit 0x4000000 is set, that is, on the
     * phone-portrait chrome-style path.
     */
    private boolean onChangeMainViewModelHomePageInit(MutableLiveData<Boolean> homePageInit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10. Multi-window state decides whether the content scroll view may scroll.
     */
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> isMultiWindowMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80000 is part of every mask that reads UiChangeViewModel LiveData (notch, pad,
     * landscape, multi-window). It is also part of the step that passes this model to the
     * includes.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 reaches only the step that passes this model to the location bar include.
     */
    @Override
    public void setStripTabViewModel(@Nullable TabSwitcherViewModel stripTabViewModel) {
        this.mStripTabViewModel = stripTabViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 drives the location bar text step.
     */
    @Override
    public void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel recommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = recommendedSitesViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x100000 reaches only the location bar include, through mask 0x500000.
     */
    @Override
    public void setViewModel(@Nullable HomePageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeSearchViewModelSearchEngineIcon(MutableLiveData<String> searchEngineIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecommendedSitesViewModelLocationBarContent(MutableLiveData<String> locationBarContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 drives the search engine icon step.
     */
    @Override
    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    /**
     * Flags are snapshotted and cleared under the lock. Setters or LiveData changes that arrive
     * during this pass therefore set fresh bits and trigger another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The models are copied into locals so the whole pass works on one set of models, even if
        // a setter replaces a field part way through.
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        TabSwitcherViewModel stripTabViewModel = this.mStripTabViewModel;
        MainNavBarViewModel navBarViewModel = this.mNavBarViewModel;
        RecommendedSitesViewModel recommendedSitesViewModel = this.mRecommendedSitesViewModel;
        SearchViewModel searchViewModel = this.mSearchViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        HomePageViewModel viewModel = this.mViewModel;
        // Never assigned. It serves as the fallback when the homePageInit LiveData is absent, so
        // safeUnbox turns it into false.
        Boolean homePageInitFallback = null;
        Boolean inNightModeValue;
        // Mask 0x402010 covers a full rebind, a new MainMenuViewModel or an inNightMode change.
        // Registering slot 4 with null, when the model is missing, detaches any earlier observer.
        if ((dirtyFlags & 0x402010L) != 0L) {
            LiveData inNightMode;
            if (mainMenuViewModel != null) {
                inNightMode = mainMenuViewModel.inNightMode;
            } else {
                inNightMode = null;
            }
            updateLiveDataRegistration(4, inNightMode);
            if (inNightMode != null) {
                inNightModeValue = (Boolean) inNightMode.getValue();
            } else {
                inNightModeValue = null;
            }
        } else {
            inNightModeValue = null;
        }
        int offsetColumnsPx;
        int translationX;
        boolean showChromeStyle;
        // Mask 0x48426e groups every bit that needs a MainViewModel value. It includes the pad,
        // landscape and UiChangeViewModel bits because the chrome-style flag also feeds the
        // location bar height and bottom margin computed later.
        if ((dirtyFlags & 0x48426eL) != 0L) {
            long emptyHomePageFlags = dirtyFlags & 0x404008L;
            if (emptyHomePageFlags != 0L) {
                LiveData emptyHomePageVisible;
                if (mainViewModel != null) {
                    emptyHomePageVisible = mainViewModel.emptyHomePageVisible;
                } else {
                    emptyHomePageVisible = null;
                }
                updateLiveDataRegistration(3, emptyHomePageVisible);
                // safeUnbox turns a missing model or a null value into false. The page then counts
                // as hidden, and translationX becomes 10000, which is applied to topContainer near
                // the end.
                boolean emptyHomePageVisibleValue = ViewDataBinding.safeUnbox(emptyHomePageVisible != null
                        ? (Boolean) emptyHomePageVisible.getValue() : null);
                if (emptyHomePageFlags != 0L) {
                    dirtyFlags |= emptyHomePageVisibleValue ? 68719476736L : 34359738368L;
                }
                // a hidden empty home page is moved off screen
                if (!emptyHomePageVisibleValue) {
                    translationX = 10000;
                } else {
                    translationX = 0;
                }
            } else {
                translationX = 0;
            }
            if ((dirtyFlags & 0x404020L) != 0L) {
                LiveData isColumnsBookmarkOpen;
                if (mainViewModel != null) {
                    isColumnsBookmarkOpen = mainViewModel.isColumnsBookmarkOpen;
                } else {
                    isColumnsBookmarkOpen = null;
                }
                updateLiveDataRegistration(5, isColumnsBookmarkOpen);
                // A null open state unboxes to false before the offset is computed. The resulting
                // pixel value becomes the end margin of the content, the divider and the strip tab
                // container.
                offsetColumnsPx = BookmarkColumnsHelper.getOffsetColumnsPx(ViewDataBinding.safeUnbox(isColumnsBookmarkOpen
                        != null ? (Boolean) isColumnsBookmarkOpen.getValue() : null));
            } else {
                offsetColumnsPx = 0;
            }
            // This mask includes the pad and landscape bits because chromeStylePortrait and the
            // nav bar visibility derived later need a current showChromeStyle whenever they are
            // recomputed.
            long chromeStyleFlags = dirtyFlags & 0x484246L;
            if (chromeStyleFlags != 0L) {
                LiveData showChromeStyleLiveData;
                if (mainViewModel != null) {
                    showChromeStyleLiveData = mainViewModel.showChromeStyle;
                } else {
                    showChromeStyleLiveData = null;
                }
                updateLiveDataRegistration(6, showChromeStyleLiveData);
                showChromeStyle = ViewDataBinding.safeUnbox(showChromeStyleLiveData != null
                        ? (Boolean) showChromeStyleLiveData.getValue() : null);
                // Bit 0x10000000 (chrome style on) later causes isLandscape to be read again; bit
                // 0x8000000 marks chrome style off.
                if (chromeStyleFlags != 0L) {
                    if (showChromeStyle) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                showChromeStyle = false;
            }
        } else {
            showChromeStyle = false;
            translationX = 0;
            offsetColumnsPx = 0;
        }
        // The location bar text is null when the model or its value is missing, and it is passed
        // on unchanged to the include.
        String strLocationBarValue;
        if ((dirtyFlags & 0x421000L) != 0L) {
            LiveData locationBarContent;
            if (recommendedSitesViewModel != null) {
                locationBarContent = recommendedSitesViewModel.locationBarContent;
            } else {
                locationBarContent = null;
            }
            updateLiveDataRegistration(12, locationBarContent);
            if (locationBarContent != null) {
                strLocationBarValue = (String) locationBarContent.getValue();
            } else {
                strLocationBarValue = null;
            }
        } else {
            strLocationBarValue = null;
        }
        // The icon URL for the search engine logo. A null value is passed through unchanged to
        // loadCircleImage at the end.
        String strImageUrlValue;
        if ((dirtyFlags & 0x440800L) != 0L) {
            LiveData searchEngineIcon;
            if (searchViewModel != null) {
                searchEngineIcon = searchViewModel.searchEngineIcon;
            } else {
                searchEngineIcon = null;
            }
            updateLiveDataRegistration(11, searchEngineIcon);
            if (searchEngineIcon != null) {
                strImageUrlValue = (String) searchEngineIcon.getValue();
            } else {
                strImageUrlValue = null;
            }
        } else {
            strImageUrlValue = null;
        }
        boolean notPadFacade;
        float locationBarHeight;
        Boolean isPadFacadeValue;
        Boolean isLandscapeValue;
        boolean landscape;
        int notchTopPadding;
        int notchBottomPadding;
        boolean scrollEnabled;
        LiveData isLandscapeLiveData;
        LiveData isPadFacadeLiveData;
        boolean padFacade;
        // Mask 0x484447 covers every UiChangeViewModel value plus showChromeStyle. Everything
        // computed in this block defaults to 0, false or null when no relevant bit is set.
        if ((0x484447L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x480001L) != 0L) {
                LiveData notchPaddingParamsLiveData;
                if (uiChangeViewModel != null) {
                    notchPaddingParamsLiveData = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParamsLiveData = null;
                }
                updateLiveDataRegistration(0, notchPaddingParamsLiveData);
                NotchManager.NotchPaddingParams notchPaddingParamsValue;
                if (notchPaddingParamsLiveData != null) {
                    notchPaddingParamsValue = (NotchManager.NotchPaddingParams) notchPaddingParamsLiveData.getValue();
                } else {
                    notchPaddingParamsValue = null;
                }
                // A null params object yields zero top and zero bottom padding.
                if (notchPaddingParamsValue != null) {
                    notchBottomPadding = notchPaddingParamsValue.insertBottom;
                    notchTopPadding = notchPaddingParamsValue.insertTop;
                } else {
                    notchTopPadding = 0;
                    notchBottomPadding = 0;
                }
            } else {
                notchTopPadding = 0;
                notchBottomPadding = 0;
            }
            // Pad and landscape are fetched together because the location bar height needs both of
            // them plus showChromeStyle.
            if ((dirtyFlags & 0x484046L) != 0L) {
                if (uiChangeViewModel != null) {
                    isPadFacadeLiveData = uiChangeViewModel.isPadFacade;
                    isLandscapeLiveData = uiChangeViewModel.isLandscape;
                } else {
                    isLandscapeLiveData = null;
                    isPadFacadeLiveData = null;
                }
                updateLiveDataRegistration(1, isPadFacadeLiveData);
                updateLiveDataRegistration(2, isLandscapeLiveData);
                if (isPadFacadeLiveData != null) {
                    isPadFacadeValue = (Boolean) isPadFacadeLiveData.getValue();
                } else {
                    isPadFacadeValue = null;
                }
                if (isLandscapeLiveData != null) {
                    isLandscapeValue = (Boolean) isLandscapeLiveData.getValue();
                } else {
                    isLandscapeValue = null;
                }
                padFacade = ViewDataBinding.safeUnbox(isPadFacadeValue);
                landscape = ViewDataBinding.safeUnbox(isLandscapeValue);
                // Bit 0x40000000 records pad facade true, and 0x20000000 records false.
                if ((dirtyFlags & 0x484042L) != 0L) {
                    dirtyFlags |= padFacade ? 1073741824L : 536870912L;
                }
                // Bit 0x1000000 records not a pad and 0x800000 records a pad. Bit 0x1000000 later
                // causes notLandscape to be derived again for the search logo.
                long padFacadeFlags = dirtyFlags & 0x480006L;
                if (padFacadeFlags != 0L) {
                    notPadFacade = !padFacade;
                    if (padFacadeFlags != 0L) {
                        if (notPadFacade) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                } else {
                    notPadFacade = false;
                }
                // Example: a phone in portrait with chrome style on asks for (false, false, true).
                // The returned float becomes the layout height of locationBarContainer.
                locationBarHeight = BarHeightUtils.getLocationBarHeight(padFacade, landscape, showChromeStyle);
            } else {
                isLandscapeLiveData = null;
                isPadFacadeLiveData = null;
                isLandscapeValue = null;
                isPadFacadeValue = null;
                locationBarHeight = 0.0F;
                padFacade = false;
                landscape = false;
                notPadFacade = false;
            }
            if ((dirtyFlags & 0x480400L) != 0L) {
                LiveData isMultiWindowModeLiveData;
                if (uiChangeViewModel != null) {
                    isMultiWindowModeLiveData = uiChangeViewModel.isMultiWindowMode;
                } else {
                    isMultiWindowModeLiveData = null;
                }
                updateLiveDataRegistration(10, isMultiWindowModeLiveData);
                // Scrolling is turned off in multi-window mode. A null value unboxes to false, so
                // scrolling stays on.
                scrollEnabled = !ViewDataBinding.safeUnbox(isMultiWindowModeLiveData != null
                        ? (Boolean) isMultiWindowModeLiveData.getValue() : null);
            } else {
                scrollEnabled = false;
            }
        } else {
            isLandscapeLiveData = null;
            isPadFacadeLiveData = null;
            isLandscapeValue = null;
            isPadFacadeValue = null;
            locationBarHeight = 0.0F;
            scrollEnabled = false;
            notchBottomPadding = 0;
            notchTopPadding = 0;
            padFacade = false;
            landscape = false;
            notPadFacade = false;
        }
        boolean notLandscape;
        // isLandscape is read again only when chrome style is on (bit 0x10000000), falling back to
        // the value already read. Otherwise notLandscape stays false here.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (uiChangeViewModel != null) {
                isLandscapeLiveData = uiChangeViewModel.isLandscape;
            }
            updateLiveDataRegistration(2, isLandscapeLiveData);
            landscape = ViewDataBinding.safeUnbox(isLandscapeLiveData != null
                    ? (Boolean) isLandscapeLiveData.getValue() : isLandscapeValue);
            notLandscape = !landscape;
        } else {
            notLandscape = false;
        }
        // chromeStylePortrait means showChromeStyle and not landscape. Its bit 0x400000000 causes
        // isPadFacade to be read again in the next step.
        long chromeStyleFlags = dirtyFlags & 0x484246L;
        boolean chromeStylePortrait;
        if (chromeStyleFlags != 0L) {
            if (showChromeStyle) {
                chromeStylePortrait = notLandscape;
            } else {
                chromeStylePortrait = false;
            }
            if (chromeStyleFlags != 0L) {
                if (chromeStylePortrait) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            chromeStylePortrait = false;
        }
        // On the chrome-style portrait branch, pad facade is read again, using the earlier value
        // as fallback. The pad branch bits are set again so later steps see them.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (uiChangeViewModel != null) {
                isPadFacadeLiveData = uiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(1, isPadFacadeLiveData);
            padFacade = ViewDataBinding.safeUnbox(isPadFacadeLiveData != null
                    ? (Boolean) isPadFacadeLiveData.getValue() : isPadFacadeValue);
            if ((dirtyFlags & 0x484042L) != 0L) {
                dirtyFlags |= padFacade ? 1073741824L : 536870912L;
            }
            notPadFacade = !padFacade;
            if ((dirtyFlags & 0x480006L) != 0L) {
                if (notPadFacade) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        // chromeStylePortraitPhone adds the not-a-pad condition. Example: chrome style on,
        // portrait and not a pad gives true and sets 0x4000000, which allows homePageInit to be
        // read below.
        long navBarFlags = dirtyFlags & 0x484246L;
        boolean chromeStylePortraitPhone;
        if (navBarFlags != 0L) {
            if (chromeStylePortrait) {
                chromeStylePortraitPhone = notPadFacade;
            } else {
                chromeStylePortraitPhone = false;
            }
            if (navBarFlags != 0L) {
                if (chromeStylePortraitPhone) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            chromeStylePortraitPhone = false;
        }
        // When not on a pad (bit 0x1000000), notLandscape is derived from landscape whatever the
        // chrome style. The search logo can therefore show with chrome style off as well.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            notLandscape = !landscape;
        }
        // Mask 0x484042 covers changes to pad facade or chrome style, a newly set MainViewModel or
        // UiChangeViewModel, or a full rebind.
        long bottomMarginFlags = dirtyFlags & 0x484042L;
        float bottomNavigation;
        if (bottomMarginFlags != 0L) {
            // The local showChromeStyle is overwritten only after all its other uses above; from
            // here on it means chrome style or pad. Example: pad true and chrome style false gives
            // margin cs_0_dp, while both false gives nav_bar_height.
            if (padFacade) {
                showChromeStyle = true;
            }
            if (bottomMarginFlags != 0L) {
                dirtyFlags |= showChromeStyle ? 4294967296L : 2147483648L;
            }
            if (showChromeStyle) {
                bottomNavigation = this.bottomContainer.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                bottomNavigation = this.bottomContainer.getResources().getDimension(R.dimen.nav_bar_height);
            }
        } else {
            bottomNavigation = 0.0F;
        }
        boolean homePageInitValue;
        // homePageInit is read only on the phone-portrait chrome branch. Otherwise it counts as
        // false, which hides the chrome nav bar in any case.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            LiveData homePageInit;
            if (mainViewModel != null) {
                homePageInit = mainViewModel.homePageInit;
            } else {
                homePageInit = null;
            }
            updateLiveDataRegistration(9, homePageInit);
            homePageInitValue = ViewDataBinding.safeUnbox(homePageInit != null
                    ? (Boolean) homePageInit.getValue() : homePageInitFallback);
        } else {
            homePageInitValue = false;
        }
        long searchEngineLogoFlags = dirtyFlags & 0x480006L;
        boolean searchEngineLogoVisible;
        if (searchEngineLogoFlags != 0L) {
            // The logo is visible only when the device is not a pad and not in landscape. Example:
            // pad false and landscape false gives true; pad false and landscape true gives false.
            searchEngineLogoVisible = !notPadFacade ? false : notLandscape;
        } else {
            searchEngineLogoVisible = false;
        }
        long chromeNavBarFlags = dirtyFlags & 0x484246L;
        boolean chromeNavBarVisible;
        if (chromeNavBarFlags != 0L) {
            // The chrome nav bar is visible only when chrome style is on, the device is in
            // portrait and not a pad, and the home page has been initialised.
            chromeNavBarVisible = chromeStylePortraitPhone ? homePageInitValue : false;
        } else {
            chromeNavBarVisible = false;
        }
        // The same bookmark-column offset is applied as end margin to three views, so they shift
        // together.
        if ((dirtyFlags & 0x404020L) != 0L) {
            ColumnContainer emptyHomePageContent = this.emptyHomePageContent;
            float marginEnd = offsetColumnsPx;
            CommonBindingAdapters.setLayoutMarginEnd(emptyHomePageContent, marginEnd);
            CommonBindingAdapters.setLayoutMarginEnd(divider, marginEnd);
            CommonBindingAdapters.setLayoutMarginEnd(stripTabContainer, marginEnd);
        }
        // Each view gets its own background or colour resource for the current night-mode value.
        // The two includes receive the value through their own setters.
        if ((dirtyFlags & 0x402010L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.emptyHomePageContent, R.color.emui_color_bg, 0, null, null,
                    null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(homePageContentOversea, R.color.emui_white_bg, 0, null, null,
                    null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            homePageLocationBar.setInNightMode(inNightModeValue);
            NightModeBindingAdapters.setViewNightMode(icArrow, 0, 0, 0, 0, 0, R.drawable.ic_list_arrow_right_grey, 0, 0,
                    0, 0, inNightModeValue, null);
            mainNavBarLayoutChromeOversea.setInNightMode(inNightModeValue);
            BrowserBindingAdapters.setViewNightModeLayout(divider, R.color.tab_split_line, 0, null, null, null,
                    inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.searchEngineLogo, 0, 0, null, null, null, inNightModeValue,
                    null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(tvText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, inNightModeValue, null);
        }
        // The notch insets become the top and bottom padding of the scroll content.
        if ((dirtyFlags & 0x480001L) != 0L) {
            CommonBindingAdapters.setLayoutPaddingTop(homePageContentOversea, notchTopPadding);
            ViewBindingAdapter.setPaddingBottom(homePageContentOversea, notchBottomPadding);
        }
        if ((dirtyFlags & 0x480400L) != 0L) {
            CommonBindingAdapters.setScrollEnabled(homePageContentOversea, scrollEnabled);
        }
        if ((dirtyFlags & 0x421000L) != 0L) {
            homePageLocationBar.setLocationBarContent(strLocationBarValue);
        }
        // Models are handed to the includes only when that model was replaced or on a full rebind.
        if ((0x410000L & dirtyFlags) != 0L) {
            homePageLocationBar.setNavBarViewModel(navBarViewModel);
            mainNavBarLayoutChromeOversea.setViewModel(navBarViewModel);
        }
        if ((0x480000L & dirtyFlags) != 0L) {
            homePageLocationBar.setUiChangeViewModel(uiChangeViewModel);
            mainNavBarLayoutChromeOversea.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((0x404000L & dirtyFlags) != 0L) {
            homePageLocationBar.setMainViewModel(mainViewModel);
            mainNavBarLayoutChromeOversea.setMainViewModel(mainViewModel);
        }
        if ((0x500000L & dirtyFlags) != 0L) {
            homePageLocationBar.setViewModel(viewModel);
        }
        if ((0x408000L & dirtyFlags) != 0L) {
            homePageLocationBar.setStripTabViewModel(stripTabViewModel);
        }
        if (chromeNavBarFlags != 0L) {
            mainNavBarLayoutChromeOversea.setIsVisible(chromeNavBarVisible);
        }
        // setTranslationX needs API 11, so the 0 or 10000 offset is applied only on those builds.
        if ((dirtyFlags & 0x404008L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.topContainer.setTranslationX(translationX);
        }
        if ((dirtyFlags & 0x484042L) != 0L) {
            CommonBindingAdapters.setLayoutMarginBottom(this.bottomContainer, bottomNavigation);
        }
        if ((dirtyFlags & 0x484046L) != 0L) {
            CommonBindingAdapters.setLayoutHeight(locationBarContainer, locationBarHeight);
        }
        if ((0x480002L & dirtyFlags) != 0L) {
            // The divider is shown only on a pad facade and is gone otherwise.
            CommonBindingAdapters.setGoneUnless(divider, padFacade);
        }
        // The listener is attached only on a full rebind because the callback object never
        // changes.
        if ((0x400000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setOnClickListener(settingsContainer, this.clickCallback, 1);
        }
        if (searchEngineLogoFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(this.searchEngineLogo, searchEngineLogoVisible);
        }
        if ((dirtyFlags & 0x440800L) != 0L) {
            ImageView searchEngineLogo = this.searchEngineLogo;
            // The same placeholder drawable is passed for both drawable arguments.
            BrowserBindingAdapters.loadCircleImage(searchEngineLogo, null, null, strImageUrlValue,
                    AppCompatResources.getDrawable(searchEngineLogo.getContext(),
                    R.drawable.search_engine_big_logo_blank),
                    AppCompatResources.getDrawable(this.searchEngineLogo.getContext(),
                    R.drawable.search_engine_big_logo_blank), false, 0, 0, false);
        }
        // The included bindings run last, so they pick up the models and night-mode values set on
        // them during this pass.
        ViewDataBinding.executeBindingsOn(mainNavBarLayoutChromeOversea);
        ViewDataBinding.executeBindingsOn(homePageLocationBar);
    }

    /**
     * Reports pending work if this binding has dirty bits or if either include has its own pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mainNavBarLayoutChromeOversea.hasPendingBindings()) {
            return true;
        }
        if (homePageLocationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x400000 alone is enough because every mask
            // contains it. The includes are invalidated too, so they also rebind fully.
            dirtyFlags = 0x400000L;
        }
        mainNavBarLayoutChromeOversea.invalidateAll();
        homePageLocationBar.invalidateAll();
        requestRebind();
    }

    /**
     * Forwarded so that LiveData observed inside the includes follows the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainNavBarLayoutChromeOversea.setLifecycleOwner(lifecycleOwner);
        homePageLocationBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by BR id to the typed setter and returns false for ids this binding does not
     * handle. A wrong object type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((TabSwitcherViewModel) variable);
        } else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((MainNavBarViewModel) variable);
        } else if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((RecommendedSitesViewModel) variable);
        } else if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((HomePageViewModel) variable);
        } else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only source id 1 is ever created, so sourceId is not inspected. If MainViewModel is null,
     * the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackId) {
        // localize variables for thread safety
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;
        // mainViewModel
        MainViewModel mainViewModel = mMainViewModel;

        mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
        if (mainViewModelJavaLangObjectNull) {
            mainViewModel.goCustomHomePageSetting();
        }
    }
}
