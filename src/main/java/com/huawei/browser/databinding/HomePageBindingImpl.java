/*
 * Binds the blank home page layout to several view models and keeps its views in step with their
 * LiveData values. Setters and LiveData change callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, reads just the sources whose bits
 * are set, and pushes the results into the views and into the included location-bar binding. That
 * child binding receives most values second-hand from this class and is executed at the end of
 * every pass. A tap on the bottom container goes through a generated click listener and opens the
 * custom home page settings.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 空白首页布局的数据绑定实现类
 */
public class HomePageBindingImpl extends BlankHomePageLayoutBinding implements OnClickListener.Listener {
    /**
     * Describes the one included layout, the location bar: it hangs off binding slot 0 (the root)
     * and is stored in slot 7. The 9 here matches the slot count that mapBindings is asked to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views that have an ID but no binding expression. They are found by ID during mapBindings,
     * and the home page content column ends up in slot 8.
     */
    @Nullable
    private static final SparseIntArray sViewIdMap;

    /**
     * Root-tagged view from slot 4. It gets the click listener once per full invalidation in
     * executeBindings.
     */
    @NonNull
    private final LinearLayout bottomContainer;

    /**
     * Generated listener with source id 1. Every click on it reaches _internalCallbackOnClick on
     * this binding.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Outer layout from slot 0. executeBindings moves it sideways to hide or show the whole page.
     */
    @NonNull
    private final LinearLayout containerLayout;

    /**
     * Divider from slot 2. It shares the column end margin and night-mode colouring, and its
     * visibility follows the pad facade flag.
     */
    @NonNull
    private final View splitLineView;

    /**
     * Bit set of pending work. Bits 1 to 512 match LiveData slots 0 to 9 (reverse white style,
     * notch padding, pad facade, page visible, menu night mode, columns bookmark, chrome style,
     * location bar, style customize, location bar content). Bits 1024 to 262144 match the setters,
     * and 0x100000 means everything. The constructor's invalidateAll replaces the initial -1 with
     * 0x100000.
     */
    private long dirtyFlags = -1L;

    static {
        // The second argument holds the name, slot and layout for each include. Slot 7 must agree
        // with the cast in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"home_page_location_bar_layout"}, new int[]{7},
            new int[]{R.layout.home_page_location_bar_layout});
        sViewIdMap = new SparseIntArray();
        // Adds empty_home_page_content to the ID lookup, so it lands in slot 8 and becomes the
        // ColumnContainer passed to the superclass.
        sViewIdMap.put(R.id.empty_home_page_content, 8);
    }

    /**
     * Takes the mapped view array and hands each slot to the superclass with its expected view
     * type. The 10 is the number of observable local fields, which are the ids 0 to 9 handled in
     * onFieldChange.
     */
    private HomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10, (ColumnContainer) bindings[8], (RelativeLayout) bindings[3],
            (HomePageLocationBarLayoutBinding) bindings[7], (ImageView) bindings[6], (FrameLayout) bindings[1],
            (HwTextView) bindings[5]);
        // Layout processing leaves binding tags on the bound views. Clearing them here stops those
        // tags from showing through as real view tags.
        this.homePageContent.setTag(null);
        // Links the included location-bar binding to this one as its container, before any values
        // are pushed to it.
        setContainedBinding(this.homePageLocationBar);
        this.icArrow.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.splitLineView = (View) bindings[2];
        this.splitLineView.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[4];
        this.bottomContainer.setTag(null);
        this.stripTabContainer.setTag(null);
        this.tvText.setTag(null);
        // Links this binding to the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        // Sets only the full-invalidation bit and schedules the first pass. Every view therefore
        // gets its initial values without any setter being called.
        invalidateAll();
    }

    public HomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Public entry point. mapBindings walks the inflated root and fills a 9-slot array using
        // sIncludes and sViewIdMap, then the private constructor unpacks that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIdMap));
    }

    /**
     * Reached through onFieldChange slot 7. Only fieldId 0 is treated as a change; any other id
     * returns false, so the caller sees the event as not handled.
     */
    private boolean onChangeHomePageLocationBar(HomePageLocationBarLayoutBinding HomePageLocationBar, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // No block in executeBindings tests bit 128 by itself. Setting it still makes
            // hasPendingBindings report work and leads to a rebind.
            this.dirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Same pattern as the other change handlers: slot 4, a fieldId of 0 sets bit 16, which reruns
     * the menu night-mode block.
     */
    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> inNightMode, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Slot 3. Bit 8 makes executeBindings recompute the horizontal offset of containerLayout.
     */
    private boolean onChangeMainViewModelEmptyHomePageVisible(MutableLiveData<Boolean> emptyHomePageVisible, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 5. Bit 32 leads to recomputing the end margin from the columns helper.
     */
    private boolean onChangeMainViewModelIsColumnsBookmarkOpen(MutableLiveData<Boolean> isColumnsBookmarkOpen, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Slot 6. Bit 64 is included in the padding masks, so a change here recomputes the bottom
     * padding of the content.
     */
    private boolean onChangeMainViewModelShowChromeStyle(MutableLiveData<Boolean> showChromeStyle, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Slot 9. Bit 512 reruns only the block that copies the location bar text into the child
     * binding.
     */
    private boolean onChangeRecommendedSitesLocationBarContent(MutableLiveData<String> locationBarContent, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Slot 0 maps to bit 1. That bit falls inside the 0x120001 mask that forwards the reverse
     * white style to the location bar.
     */
    private boolean onChangeUiChangeViewModelReverseWhiteStyle(MutableLiveData<Boolean> reverseWhiteStyleInEmptyPage, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 8. Bit 256 forwards styleCustomize to the child binding.
     */
    private boolean onChangeUiChangeViewModelStyleCustomize(MutableLiveData<Boolean> styleCustomize, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Slot 2. Bit 4 affects both the bottom padding and the visibility of the split line.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> isPadFacade, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 1. Bit 2 only triggers the notch branch, where insertBottom is read and added to the
     * bottom padding.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Only one listener exists, with id 1, so sourceId and the clicked view are ignored. The click
     * is dropped while no MainViewModel has been set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MainViewModel mainViewModel = this.mMainViewModel;
        boolean callbackArg = mainViewModel != null ? true : false;
        if (callbackArg) {
            mainViewModel.goCustomHomePageSetting();
        }
    }

    /**
     * Runs on the UI thread after a rebind request. Each block is guarded by a mask made of its
     * own LiveData bit, the bits of the variables it reads from, and 0x100000. A value is only
     * read, and its observer only re-registered, when one of those inputs changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy the flags and reset them under the lock. Changes that arrive while the views are
        // updated then set fresh bits and cause another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        TabSwitcherViewModel stripTabViewModel = this.mStripTabViewModel;
        Boolean mInNightMode = this.mInNightMode;
        MainNavBarViewModel navBarViewModel = this.mNavBarViewModel;
        RecommendedSitesViewModel recommendedSitesViewModel = this.mRecommendedSitesViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        HomePageViewModel viewModel = this.mViewModel;
        Boolean inNightModeValue;
        if ((dirtyFlags & 0x100410L) != 0L) {
            LiveData<Boolean> inNightMode;
            if (mainMenuViewModel != null) {
                inNightMode = mainMenuViewModel.inNightMode;
            } else {
                inNightMode = null;
            }
            // Moves the observer in slot 4 to the current LiveData, or drops it if the view model
            // is null, so later changes come back through onFieldChange.
            updateLiveDataRegistration(4, inNightMode);
            if (inNightMode != null) {
                inNightModeValue = inNightMode.getValue();
            } else {
                inNightModeValue = null;
            }
        } else {
            inNightModeValue = null;
        }
        int offsetColumnsPx;
        int translationX;
        if ((dirtyFlags & 0x100828L) != 0L) {
            long visibleFlags = dirtyFlags & 0x100808L;
            if (visibleFlags != 0L) {
                LiveData<Boolean> emptyHomePageVisible;
                if (mainViewModel != null) {
                    emptyHomePageVisible = mainViewModel.emptyHomePageVisible;
                } else {
                    emptyHomePageVisible = null;
                }
                updateLiveDataRegistration(3, emptyHomePageVisible);
                // safeUnbox turns a missing view model or a null value into false. In that case
                // the page counts as hidden and is shifted by 10000.
                boolean isEmptyHomePageVisible = ViewDataBinding.safeUnbox(emptyHomePageVisible != null
                        ? emptyHomePageVisible.getValue() : null);
                if (visibleFlags != 0L) {
                    // Records in the local copy which visibility branch was taken. Only this
                    // pass's flags change; the shared field does not.
                    dirtyFlags |= isEmptyHomePageVisible ? 0x4000000L : 0x2000000L;
                }
                // 不可见时将内容平移出屏幕
                if (!isEmptyHomePageVisible) {
                    translationX = 10000;
                } else {
                    translationX = 0;
                }
            } else {
                translationX = 0;
            }
            if ((dirtyFlags & 0x100820L) != 0L) {
                LiveData<Boolean> isColumnsBookmarkOpen;
                if (mainViewModel != null) {
                    isColumnsBookmarkOpen = mainViewModel.isColumnsBookmarkOpen;
                } else {
                    isColumnsBookmarkOpen = null;
                }
                updateLiveDataRegistration(5, isColumnsBookmarkOpen);
                // A null view model or a null value unboxes to false before it is passed to the
                // helper. The pixel result later becomes the end margin of three views.
                offsetColumnsPx = BookmarkColumnsHelper.getOffsetColumnsPx(ViewDataBinding.safeUnbox(isColumnsBookmarkOpen
                        != null ? isColumnsBookmarkOpen.getValue() : null));
            } else {
                offsetColumnsPx = 0;
            }
        } else {
            offsetColumnsPx = 0;
            translationX = 0;
        }
        String locationBarContentValue;
        if ((dirtyFlags & 0x110200L) != 0L) {
            LiveData<String> locationBarContent;
            if (recommendedSitesViewModel != null) {
                locationBarContent = recommendedSitesViewModel.locationBarContent;
            } else {
                locationBarContent = null;
            }
            // Slot 9 observes the text shown in the location bar. The value may stay null and is
            // passed to the child binding unchanged.
            updateLiveDataRegistration(9, locationBarContent);
            if (locationBarContent != null) {
                locationBarContentValue = locationBarContent.getValue();
            } else {
                locationBarContentValue = null;
            }
        } else {
            locationBarContentValue = null;
        }
        int insertBottom;
        boolean isPadFacadeValue;
        Boolean styleCustomizeValue;
        Boolean reverseWhiteStyleValue;
        // Outer guard that covers every uiChangeViewModel value together with the mainViewModel
        // and chrome-style bits needed for the padding. The inner guards then pick what to
        // re-read.
        if ((dirtyFlags & 0x120947L) != 0L) {
            if ((dirtyFlags & 0x120001L) != 0L) {
                LiveData<Boolean> reverseWhiteStyleInEmptyPage;
                if (uiChangeViewModel != null) {
                    reverseWhiteStyleInEmptyPage = uiChangeViewModel.reverseWhiteStyleInEmptyPage;
                } else {
                    reverseWhiteStyleInEmptyPage = null;
                }
                updateLiveDataRegistration(0, reverseWhiteStyleInEmptyPage);
                if (reverseWhiteStyleInEmptyPage != null) {
                    reverseWhiteStyleValue = reverseWhiteStyleInEmptyPage.getValue();
                } else {
                    reverseWhiteStyleValue = null;
                }
            } else {
                reverseWhiteStyleValue = null;
            }
            // This mask includes mainViewModel (0x800) and showChromeStyle (0x40) as well as the
            // notch and pad bits. The padding depends on all of them, so any of these changes
            // re-reads pad facade and notch inset.
            long notchFlags = dirtyFlags & 0x120846L;
            if (notchFlags != 0L) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParams;
                LiveData<Boolean> isPadFacade;
                if (uiChangeViewModel != null) {
                    notchPaddingParams = uiChangeViewModel.notchPaddingParams;
                    isPadFacade = uiChangeViewModel.isPadFacade;
                } else {
                    isPadFacade = null;
                    notchPaddingParams = null;
                }
                // Both registrations happen even when uiChangeViewModel is null. Passing null
                // releases slots 1 and 2 from any earlier view model.
                updateLiveDataRegistration(1, notchPaddingParams);
                updateLiveDataRegistration(2, isPadFacade);
                NotchManager.NotchPaddingParams notchPaddingParamsValue;
                if (notchPaddingParams != null) {
                    notchPaddingParamsValue = notchPaddingParams.getValue();
                } else {
                    notchPaddingParamsValue = null;
                }
                Boolean isPadFacadeBoxed = isPadFacade != null ? isPadFacade.getValue() : null;
                if (notchPaddingParamsValue != null) {
                    // Missing notch parameters count as an inset of 0, so the padding falls back
                    // to the dimension resource alone.
                    insertBottom = notchPaddingParamsValue.insertBottom;
                } else {
                    insertBottom = 0;
                }
                isPadFacadeValue = ViewDataBinding.safeUnbox(isPadFacadeBoxed);
                if (notchFlags != 0L) {
                    if (isPadFacadeValue) {
                        // A pad facade selects 0x1000000 and anything else selects 0x800000. The
                        // chrome-style block below runs only on 0x800000, so on a pad the
                        // showChromeStyle LiveData is neither read nor registered in this pass.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                isPadFacadeValue = false;
                insertBottom = 0;
            }
            if ((dirtyFlags & 0x120100L) != 0L) {
                LiveData<Boolean> styleCustomize;
                if (uiChangeViewModel != null) {
                    styleCustomize = uiChangeViewModel.styleCustomize;
                } else {
                    styleCustomize = null;
                }
                updateLiveDataRegistration(8, styleCustomize);
                if (styleCustomize != null) {
                    styleCustomizeValue = styleCustomize.getValue();
                } else {
                    styleCustomizeValue = null;
                }
            } else {
                styleCustomizeValue = null;
            }
        } else {
            styleCustomizeValue = null;
            isPadFacadeValue = false;
            insertBottom = 0;
            reverseWhiteStyleValue = null;
        }
        boolean showChromeStyleValue;
        // Only entered when the pad facade is false, because 0x800000 is set nowhere else in this
        // method.
        if ((dirtyFlags & 0x800000L) != 0L) {
            LiveData<Boolean> showChromeStyle;
            if (mainViewModel != null) {
                showChromeStyle = mainViewModel.showChromeStyle;
            } else {
                showChromeStyle = null;
            }
            updateLiveDataRegistration(6, showChromeStyle);
            showChromeStyleValue = ViewDataBinding.safeUnbox(showChromeStyle != null ? showChromeStyle.getValue() : null);
        } else {
            showChromeStyleValue = false;
        }
        long paddingFlags = dirtyFlags & 0x120846L;
        float paddingBottom;
        if (paddingFlags != 0L) {
            // A pad facade forces the chrome-style branch. Example: pad true gives cs_0_dp plus
            // insertBottom, while pad false with chrome style false gives nav_bar_height plus
            // insertBottom.
            if (isPadFacadeValue) {
                showChromeStyleValue = true;
            }
            if (paddingFlags != 0L) {
                dirtyFlags |= showChromeStyleValue ? 0x400000L : 0x200000L;
            }
            Resources resources;
            int dimenId;
            if (showChromeStyleValue) {
                resources = this.homePageContent.getResources();
                dimenId = R.dimen.cs_0_dp;
            } else {
                resources = this.homePageContent.getResources();
                dimenId = R.dimen.nav_bar_height;
            }
            // The dimension is in pixels and insertBottom is added to it. With a dimension of 48.0
            // and an inset of 24, the bottom padding is 72.0.
            paddingBottom = resources.getDimension(dimenId) + insertBottom;
        } else {
            paddingBottom = 0.0F;
        }
        if ((dirtyFlags & 0x100820L) != 0L) {
            RelativeLayout homePageContent = this.homePageContent;
            // The int offset becomes a float because the margin adapter takes a float. The same
            // value is applied to the content, the divider and the strip tab container so that
            // they stay aligned.
            float marginEnd = offsetColumnsPx;
            CommonBindingAdapters.setLayoutMarginEnd(homePageContent, marginEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.splitLineView, marginEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.stripTabContainer, marginEnd);
        }
        if ((dirtyFlags & 0x120846L) != 0L) {
            ViewBindingAdapter.setPaddingBottom(this.homePageContent, paddingBottom);
        }
        // These three views follow the mInNightMode variable set through setInNightMode. The
        // location bar and the split line follow the mainMenuViewModel LiveData instead.
        if ((0x104000L & dirtyFlags) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.homePageContent, R.color.emui_color_bg, 0, null, null, null,
                    mInNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.icArrow, 0, 0, 0, 0, 0, R.drawable.ic_list_arrow_right_grey,
                    0, 0, 0, 0, mInNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.tvText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, mInNightMode, null);
        }
        if ((dirtyFlags & 0x100410L) != 0L) {
            // The unboxed menu night-mode value reaches the child binding and the divider colour,
            // and may be null when no menu view model is set.
            this.homePageLocationBar.setInNightMode(inNightModeValue);
            BrowserBindingAdapters.setViewNightModeLayout(this.splitLineView, R.color.tab_split_line, 0, null, null, null,
                    inNightModeValue, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x110200L) != 0L) {
            this.homePageLocationBar.setLocationBarContent(locationBarContentValue);
        }
        if ((0x100800L & dirtyFlags) != 0L) {
            // View models are passed to the child only when their own setter bit or a full
            // invalidation says they changed.
            this.homePageLocationBar.setMainViewModel(mainViewModel);
        }
        if ((0x108000L & dirtyFlags) != 0L) {
            this.homePageLocationBar.setNavBarViewModel(navBarViewModel);
        }
        if ((0x120000L & dirtyFlags) != 0L) {
            this.homePageLocationBar.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((0x140000L & dirtyFlags) != 0L) {
            this.homePageLocationBar.setViewModel(viewModel);
        }
        // Constant values are pushed only on a full invalidation. The child is always told that it
        // sits on the empty home page, and the bottom container is wired to the listener with
        // source id 1.
        if ((0x100000L & dirtyFlags) != 0L) {
            this.homePageLocationBar.setIsInEmptyHomePage(Boolean.TRUE);
            CommonBindingAdapters.setOnClickListener(this.bottomContainer, this.clickListener, 1);
        }
        if ((0x101000L & dirtyFlags) != 0L) {
            this.homePageLocationBar.setStripTabViewModel(stripTabViewModel);
        }
        if ((dirtyFlags & 0x120001L) != 0L) {
            this.homePageLocationBar.setShowReverseWhiteStyle(reverseWhiteStyleValue);
        }
        if ((dirtyFlags & 0x120100L) != 0L) {
            this.homePageLocationBar.setStyleCustomize(styleCustomizeValue);
        }
        // setTranslationX is only available from API level 11, so older builds leave the offset
        // unchanged.
        if ((dirtyFlags & 0x100808L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.containerLayout.setTranslationX(translationX);
        }
        if ((dirtyFlags & 0x120004L) != 0L) {
            // isPadFacadeValue is computed only under 0x120846, which contains every bit of
            // 0x120004, so a value is always ready when this runs.
            CommonBindingAdapters.setGoneUnless(this.splitLineView, isPadFacadeValue);
        }
        // Runs the child binding's pending work within this same pass, after all the values above
        // have been handed to it.
        ViewDataBinding.executeBindingsOn(this.homePageLocationBar);
    }

    /**
     * Pending work exists if this binding has dirty bits or the included location bar has its own
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.homePageLocationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. 0x100000 is part of every guard
            // mask in executeBindings, so one bit is enough to run all the blocks.
            this.dirtyFlags = 1048576L;
        }
        // Marks the included binding fully dirty too, since this class forwards only the values
        // that changed.
        this.homePageLocationBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelReverseWhiteStyle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData) object, fieldId);
            case 3:
                return onChangeMainViewModelEmptyHomePageVisible((MutableLiveData) object, fieldId);
            case 4:
                return onChangeMainMenuViewModelInNightMode((MutableLiveData) object, fieldId);
            case 5:
                return onChangeMainViewModelIsColumnsBookmarkOpen((MutableLiveData) object, fieldId);
            case 6:
                return onChangeMainViewModelShowChromeStyle((MutableLiveData) object, fieldId);
            case 7:
                return onChangeHomePageLocationBar((HomePageLocationBarLayoutBinding) object, fieldId);
            case 8:
                return onChangeUiChangeViewModelStyleCustomize((MutableLiveData) object, fieldId);
            case 9:
                return onChangeRecommendedSitesLocationBarContent((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.homePageLocationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            // Bit 0x400 makes executeBindings re-read inNightMode from the new menu view model and
            // move slot 4 to it.
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            // Bit 0x800 is part of the visibility, column, padding and child masks. Replacing
            // MainViewModel refreshes all of them, and also changes what a click on the bottom
            // container calls.
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel MoreSitesViewModel) {
        // Stored only, like setIsVisible. executeBindings never reads this field, so no bit is
        // set.
        this.mMoreSitesViewModel = MoreSitesViewModel;
    }

    @Override
    public void setNavBarViewModel(@Nullable MainNavBarViewModel NavBarViewModel) {
        this.mNavBarViewModel = NavBarViewModel;
        synchronized (this) {
            // Bit 0x8000 only passes the nav bar view model on to the location-bar child.
            this.dirtyFlags |= 32768;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }

    @Override
    public void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel RecommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized (this) {
            // Bit 0x10000 re-reads and re-registers the location bar content from the new view
            // model.
            this.dirtyFlags |= 65536;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }

    @Override
    public void setStripTabViewModel(@Nullable TabSwitcherViewModel StripTabViewModel) {
        this.mStripTabViewModel = StripTabViewModel;
        synchronized (this) {
            // Bit 0x1000 only forwards the strip tab view model to the child binding.
            this.dirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // Bit 0x20000 belongs to every uiChangeViewModel mask, so reverse style, notch inset,
            // pad facade and style customize are all re-read.
            this.dirtyFlags |= 131072;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((TabSwitcherViewModel) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((MainNavBarViewModel) variable);
        } else if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((RecommendedSitesViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((HomePageViewModel) variable);
        } else if (BR.moreSitesViewModel != variableId) {
            return false;
        } else {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable HomePageViewModel HomePageViewModel) {
        this.mViewModel = HomePageViewModel;
        synchronized (this) {
            // Bit 0x40000 only passes the home page view model on to the included location bar.
            this.dirtyFlags |= 262144;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
