/*
 * Binds the home page content layout to eight view models and turns their LiveData values into
 * paddings, margins, colours, visibility and translation. These values land on the layout's own
 * views and on two included child bindings. Each of the 17 local field ids (0–16) owns one bit of
 * mDirtyFlags, which onFieldChange sets when a LiveData or child binding changes. Each view-model
 * setter sets one of bits 17–24, and invalidateAll sets bit 25, which every mask over bits 0–24 in
 * executeBindings also contains. executeBindings takes and clears the flags under the lock, uses
 * masks to choose which LiveData to read, re-register and apply, and adds bits 26 and up to its
 * local copy to record which side of each condition was taken. The two included bindings are
 * executed last, so they apply whatever was pushed into them during the pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;
import com.huawei.hicloud.widget.grayed.EnableGrayedRelativeLayout;

public class HomePageContentBinding extends HomePageLayoutChildBinding
{

    /**
     * Filled once in the static block; it tells mapBindings that bound views 7 and 10 each host an
     * included layout, whose bindings go to slots 11 and 12.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Filled once in the static block; it maps the two views that have resource ids to binding
     * slots 13 and 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0–16 mark changed LiveData or child bindings, by local field id. Bits 17–24 mark
     * replaced view models, and bit 25 marks a full invalidation. After construction, every read
     * and write of this field happens under synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Views with no resource id, kept by binding slot number; the constructor clears the tag on
     * each one.
     */
    private final EnableGrayedLinearLayout mboundView0;
    /**
     * Spacer whose height is set once to the status bar size; its visibility follows the
     * head-image and status-bar rules in executeBindings.
     */
    private final View mboundView1;
    /**
     * Second status-bar-sized spacer, shown only while the empty home page is visible and the
     * oversea home page is showing with the status bar on.
     */
    private final View mboundView2;
    /**
     * Receives a bottom padding of either the nav bar height or zero, plus a night-mode
     * background.
     */
    private final FrameLayout mboundView5;
    private final LinearLayout mboundView7;
    /**
     * Coloured with tab_split_line, shown only on a pad facade, with margins that follow the notch
     * and bookmark-column offsets.
     */
    private final View mboundView9;

    /**
     * mapBindings walks the view tree under root and fills a 15-slot array, using sIncludes and
     * sViewsWithIds to place the included bindings and the id'd views.
     */
    public HomePageContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 17 local field ids to the superclass; the slot numbers cast here must match the slots
     * declared in the static block.
     */
    private HomePageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 17, (FrameLayout) bindings[14], (FrameLayout) bindings[13], (EnableGrayedRelativeLayout) bindings[4], (LinearLayout) bindings[3], (HomePageLocationBarLayoutBinding) bindings[11], (HomePageRecommendedSitesLayoutBinding) bindings[12], (FrameLayout) bindings[10], (EnableGrayedLinearLayout) bindings[6], (FrameLayout) bindings[8]);
        // Replaced by invalidateAll at the end of this constructor, which leaves only bit 25 set.
        mDirtyFlags = -1L;
        // Clears the tags the binding layout placed on these views to locate them, leaving each
        // tag free for other use.
        homePageContent.setTag(null);
        homePageContentRoot.setTag(null);
        // Registers the two included bindings as children of this one, so they rebind together
        // with it.
        setContainedBinding(homePageLocationBar);
        setContainedBinding(homePageRecommendedSites);
        homePageRecommendedSitesContainer.setTag(null);
        homePageTopPart.setTag(null);
        mboundView0 = (EnableGrayedLinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (View) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (View) bindings[2];
        mboundView2.setTag(null);
        mboundView5 = (FrameLayout) bindings[5];
        mboundView5.setTag(null);
        mboundView7 = (LinearLayout) bindings[7];
        mboundView7.setTag(null);
        mboundView9 = (View) bindings[9];
        mboundView9.setTag(null);
        stripTabContainer.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, no view shows a model value.
        invalidateAll();
    }

    /**
     * Local field 16: an update on the included location bar binding. Only field id 0, the
     * whole-object change, sets bit 16 and returns true to request a rebind; any other id returns
     * false.
     */
    private boolean onChangeHomePageLocationBar(HomePageLocationBarLayoutBinding HomePageLocationBar, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 65536;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 5: the included recommended sites binding. Field id 0 sets bit 5; other ids are
     * ignored.
     */
    private boolean onChangeHomePageRecommendedSitesLayout(HomePageRecommendedSitesLayoutBinding HomePageRecommendedSites, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 32;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 4: night-mode flag from the main menu view model. It sets bit 16's neighbour bit
     * 4, which is part of the night-mode colour masks.
     */
    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> MainMenuViewModelInNightMode, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 16;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 3: empty home page visibility, bit 8. It drives the translation, the oversea
     * logic and both spacers.
     */
    private boolean onChangeMainViewModelEmptyHomePageVisible(MutableLiveData<Boolean> MainViewModelEmptyHomePageVisible, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 8;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 15: columns-bookmark-open flag, bit 32768, which feeds the end margins.
     */
    private boolean onChangeMainViewModelIsColumnsBookmarkOpen(MutableLiveData<Boolean> MainViewModelIsColumnsBookmarkOpen, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 32768;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 14: oversea home page flag, bit 16384.
     */
    private boolean onChangeMainViewModelIsOverseaHomePageShowing(MutableLiveData<Boolean> MainViewModelIsOverseaHomePageShowing, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 16384;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 7: chrome-style flag, bit 128, which decides the nav bar bottom padding.
     */
    private boolean onChangeMainViewModelShowChromeStyle(MutableLiveData<Boolean> MainViewModelShowChromeStyle, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 128;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 10: the location bar text, bit 1024.
     */
    private boolean onChangeRecommendedSitesViewModelLocationBarContent(MutableLiveData<String> RecommendedSitesViewModelLocationBarContent, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 1024;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 2: custom location bar background colour, bit 4.
     */
    private boolean onChangeUiChangeViewModelCustomLocationBarBgColor(MutableLiveData<Integer> UiChangeViewModelCustomLocationBarBgColor, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 4;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 6: head image mode, bit 64, which hides the first spacer.
     */
    private boolean onChangeUiChangeViewModelIsHeadImageMode(MutableLiveData<Boolean> UiChangeViewModelIsHeadImageMode, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 64;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 11: incognito flag, bit 2048. It is used only when the pad facade flag is true.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 2048;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 12: pad facade flag, bit 4096. It decides the colour resource, the nav padding
     * and the visibility of mboundView9.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 4096;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 9: status bar shown flag, bit 512.
     */
    private boolean onChangeUiChangeViewModelIsShowStatusBar(MutableLiveData<Boolean> UiChangeViewModelIsShowStatusBar, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 512;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 1: notch insets, bit 2. They drive the bottom padding, start margins and end
     * margins.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 2;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 0: reverse white style flag, bit 1.
     */
    private boolean onChangeUiChangeViewModelReverseWhiteStyleInEmptyPage(MutableLiveData<Boolean> UiChangeViewModelReverseWhiteStyleInEmptyPage, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 1;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 8: style customize flag, bit 256.
     */
    private boolean onChangeUiChangeViewModelStyleCustomize(MutableLiveData<Boolean> UiChangeViewModelStyleCustomize, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 256;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Local field 13: system dark mode flag, bit 8192, passed through to the first spacer's
     * colour.
     */
    private boolean onChangeUiChangeViewModelSystemDarkMode(MutableLiveData<Boolean> UiChangeViewModelSystemDarkMode, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 8192;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Runs on the binding library's rebind schedule; it reads only the LiveData whose bits are set
     * and writes only the views whose masks match.
     */
    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Taking and clearing the flags in one locked step means a change arriving mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Local copies keep one view model instance for the whole pass, even if a setter replaces
        // the field meanwhile.
        RecommendedSitesViewModel localRecommendedSitesViewModel = mRecommendedSitesViewModel;
        UiChangeViewModel localUiChangeViewModel = mUiChangeViewModel;
        MainMenuViewModel localMainMenuViewModel = mMainMenuViewModel;
        MainViewModel localMainViewModel = mMainViewModel;
        TabSwitcherViewModel localStripTabViewModel = mStripTabViewModel;
        MainNavBarViewModel localNavBarViewModel = mNavBarViewModel;
        HomePageViewModel localViewModel = mViewModel;
        MoreSitesViewModel localMoreSitesViewModel = mMoreSitesViewModel;

        String locationBarText = null;
        // 0x2020400 is bit 25, bit 17 (new recommended sites view model) and bit 10 (text
        // changed), so any of those three re-reads the text.
        if ((0x2020400L & dirtyFlags) != 0)
        {
            LiveData<String> TEMP_RLocationBarContent = localRecommendedSitesViewModel == null ? null : localRecommendedSitesViewModel.locationBarContent;
            // Points the observer for field id 10 at the current LiveData, or drops it when null,
            // so replacing the view model moves the listener too.
            updateLiveDataRegistration(10, TEMP_RLocationBarContent);
            locationBarText = TEMP_RLocationBarContent != null ? TEMP_RLocationBarContent.getValue() : null;
        }

        Boolean localIsPadFacade = null;
        boolean reverseWhiteStyleInEmptyPage = false;
        int locationBarBgColorRes = 0;
        int notchBottomPadding = 0;
        Boolean localSystemDarkMode = null;
        boolean styleCustomize = false;
        int notchRightPadding = 0;
        int customLocationBarBgColor = 0;
        int notchLeftPadding = 0;
        boolean padFacade = false;
        // Union of every mask below that reads a UiChangeViewModel value, so the whole block is
        // skipped when none of them changed.
        if ((0x21cf997L & dirtyFlags) != 0)
        {
            if ((0x2144001L & dirtyFlags) != 0)
            {
                LiveData<Boolean> TEMP_ReverseWhiteStyleInEmptyPage = localUiChangeViewModel == null ? null : localUiChangeViewModel.reverseWhiteStyleInEmptyPage;
                updateLiveDataRegistration(0, TEMP_ReverseWhiteStyleInEmptyPage);
                reverseWhiteStyleInEmptyPage = ViewDataBinding.safeUnbox(TEMP_ReverseWhiteStyleInEmptyPage != null ? TEMP_ReverseWhiteStyleInEmptyPage.getValue() : null);
                if ((0x2144001L & dirtyFlags) != 0)
                {
                    // Bit 27 (true) or bit 26 (false) records the branch; bit 27 later forces the
                    // oversea flag to be read, because the reverse white style depends on it.
                    dirtyFlags |= reverseWhiteStyleInEmptyPage ? 134217728L : 67108864L;
                }
            }
            if ((0x2148002L & dirtyFlags) != 0)
            {
                LiveData<NotchPaddingParams> TEMP_NotchPaddingParams = localUiChangeViewModel == null ? null : localUiChangeViewModel.notchPaddingParams;
                updateLiveDataRegistration(1, TEMP_NotchPaddingParams);
                NotchPaddingParams notchParams = TEMP_NotchPaddingParams != null ? TEMP_NotchPaddingParams.getValue() : null;

                // Left and bottom insets are needed only when the notch data or UiChangeViewModel
                // changed, while the right inset also feeds offsetColumnsPx below. With null
                // params all three stay 0.
                if ((0x2040002L & dirtyFlags) != 0)
                {
                    if (notchParams != null)
                    {
                        notchLeftPadding = notchParams.insertLeft;
                        notchBottomPadding = notchParams.insertBottom;
                    }
                }
                if (notchParams != null)
                {
                    notchRightPadding = notchParams.insertRight;
                }
            }
            // Colour, customize and dark-mode values all feed the first spacer's background, so
            // they are read and registered together.
            if ((0x21c7914L & dirtyFlags) != 0)
            {
                LiveData<Integer> TEMP_CustomLocationBarBgColor = localUiChangeViewModel == null ? null : localUiChangeViewModel.customLocationBarBgColor;
                LiveData<Boolean> TEMP_StyleCustomize = localUiChangeViewModel == null ? null : localUiChangeViewModel.styleCustomize;
                LiveData<Boolean> TEMP_SystemDarkMode = localUiChangeViewModel == null ? null : localUiChangeViewModel.systemDarkMode;
                updateLiveDataRegistration(2, TEMP_CustomLocationBarBgColor);
                updateLiveDataRegistration(8, TEMP_StyleCustomize);
                updateLiveDataRegistration(13, TEMP_SystemDarkMode);

                Integer localCustomLocationBarBgColor = TEMP_CustomLocationBarBgColor != null ? TEMP_CustomLocationBarBgColor.getValue() : null;
                Boolean localStyleCustomize = TEMP_StyleCustomize != null ? TEMP_StyleCustomize.getValue() : null;
                localSystemDarkMode = TEMP_SystemDarkMode != null ? TEMP_SystemDarkMode.getValue() : null;

                customLocationBarBgColor = ViewDataBinding.safeUnbox(localCustomLocationBarBgColor);
                styleCustomize = ViewDataBinding.safeUnbox(localStyleCustomize);
                if ((0x21c7914L & dirtyFlags) != 0)
                {
                    // Bit 41 is set when customizing is on, which later makes the oversea flag be
                    // read, since showStyleCustomize depends on it; bit 40 is set otherwise.
                    dirtyFlags |= styleCustomize ? 2199023255552L : 1099511627776L;
                }
            }
            if ((0x21c7994L & dirtyFlags) != 0)
            {
                LiveData<Boolean> TEMP_PadFacade = localUiChangeViewModel == null ? null : localUiChangeViewModel.isPadFacade;
                updateLiveDataRegistration(12, TEMP_PadFacade);
                localIsPadFacade = TEMP_PadFacade != null ? TEMP_PadFacade.getValue() : null;
                padFacade = ViewDataBinding.safeUnbox(localIsPadFacade);
                // A pad facade sets bits 29 and 31, and bit 31 gates the incognito read below;
                // otherwise bits 28 and 30 are set.
                if ((0x21c7914L & dirtyFlags) != 0)
                {
                    if (padFacade)
                    {
                        dirtyFlags = dirtyFlags | 0x20000000L | 0x80000000L;
                    } else
                    {
                        dirtyFlags = dirtyFlags | 0x10000000L | 0x40000000L;
                    }
                }
                if ((0x2141080L & dirtyFlags) != 0)
                {
                    // Bit 46, set for a non-pad facade, is the only trigger for reading
                    // showChromeStyle; a pad facade sets bit 47 instead.
                    dirtyFlags |= padFacade ? 0x800000000000L : 0x400000000000L;
                }
                if ((0x21c7914L & dirtyFlags) != 0)
                {
                    // For example, a pad facade gives strip_searchbar_background, and a non-pad
                    // facade gives search_drawable_location_bar_bg.
                    locationBarBgColorRes = padFacade ? R.color.strip_searchbar_background : R.color.search_drawable_location_bar_bg;
                }
            }
        }

        Boolean inNightMode = null;
        if ((0x21c7914L & dirtyFlags) != 0)
        {
            // A null MainMenuViewModel or LiveData leaves inNightMode null, and that null is
            // passed on to the children and adapters.
            LiveData<Boolean> TEMP_InNightMode = localMainMenuViewModel == null ? null : localMainMenuViewModel.inNightMode;
            updateLiveDataRegistration(4, TEMP_InNightMode);
            inNightMode = TEMP_InNightMode != null ? TEMP_InNightMode.getValue() : null;
        }

        boolean emptyHomePageVisible = false;
        boolean notEmptyHomePage = false;
        int contentTranslationX = 0;
        int offsetColumnsPx = 0;
        int recommendedSitesMarginEnd = 0;
        // Union of the empty-page mask and the columns-bookmark mask; each branch inside checks
        // its own subset.
        if ((0x214c24aL & dirtyFlags) != 0)
        {
            if ((0x2144248L & dirtyFlags) != 0)
            {
                LiveData<Boolean> TEMP_EmptyHomePageVisible = localMainViewModel == null ? null : localMainViewModel.emptyHomePageVisible;
                updateLiveDataRegistration(3, TEMP_EmptyHomePageVisible);
                emptyHomePageVisible = ViewDataBinding.safeUnbox(TEMP_EmptyHomePageVisible != null ? TEMP_EmptyHomePageVisible.getValue() : null);
                if ((0x2100008L & dirtyFlags) != 0)
                {
                    // Bits 35/34 record the visibility for the translation step, and bits 43/42
                    // record it for the oversea step; bit 43 makes the oversea flag be read.
                    dirtyFlags |= emptyHomePageVisible ? 34359738368L : 17179869184L;
                }
                if ((0x2144208L & dirtyFlags) != 0)
                {
                    dirtyFlags |= emptyHomePageVisible ? 8796093022208L : 4398046511104L;
                }
                notEmptyHomePage = !emptyHomePageVisible;
                if ((0x2144248L & dirtyFlags) != 0)
                {
                    // Bit 44 (the page is empty) later triggers the oversea read for the top
                    // spacer; bit 45 is set when the page is not empty.
                    dirtyFlags |= notEmptyHomePage ? 35184372088832L : 17592186044416L;
                }
                // the empty home page pushes the content out of sight
                if ((0x2100008L & dirtyFlags) != 0 && emptyHomePageVisible)
                {
                    contentTranslationX = 10000;
                }
            }
            // The notch block above filled notchRightPadding under the same mask, so it is current
            // here. Without notch params the right inset is 0.
            if ((0x2148002L & dirtyFlags) != 0)
            {
                LiveData<Boolean> TEMP_IsColumnsBookmarkOpen = localMainViewModel == null ? null : localMainViewModel.isColumnsBookmarkOpen;
                updateLiveDataRegistration(15, TEMP_IsColumnsBookmarkOpen);
                boolean isColumnsBookmarkOpen = ViewDataBinding.safeUnbox(TEMP_IsColumnsBookmarkOpen != null ? TEMP_IsColumnsBookmarkOpen.getValue() : null);

                offsetColumnsPx = BookmarkColumnsHelper.getOffsetColumnsPx(isColumnsBookmarkOpen, notchRightPadding);
                if ((0x2108000L & dirtyFlags) != 0)
                {
                    // Unlike offsetColumnsPx, this margin ignores the notch inset and depends only
                    // on whether the bookmark columns are open.
                    recommendedSitesMarginEnd = BookmarkColumnsHelper.getOffsetColumnsPx(isColumnsBookmarkOpen);
                }
            }
        }

        boolean incognitoMode = false;
        // Bit 31 exists only when padFacade was true in this pass, so incognito is never read or
        // observed on a non-pad layout.
        if ((0x80000000L & dirtyFlags) != 0)
        {
            LiveData<Boolean> TEMP_IsIncognitoMode = localUiChangeViewModel == null ? null : localUiChangeViewModel.isIncognitoMode;
            updateLiveDataRegistration(11, TEMP_IsIncognitoMode);
            incognitoMode = ViewDataBinding.safeUnbox(TEMP_IsIncognitoMode != null ? TEMP_IsIncognitoMode.getValue() : null);
        }

        boolean showChromeStyle = false;
        boolean isOverseaHomePageShowing = false;
        boolean notOverseaHomePage = false;
        // Mask of the derived bits 27, 41, 43, 44 and 46, which are the only consumers of these
        // two flags.
        if ((0x5a0008000000L & dirtyFlags) != 0)
        {
            // Read only for a non-pad facade; for a pad facade the chrome style is forced true
            // further down.
            if ((0x400000000000L & dirtyFlags) != 0)
            {
                LiveData<Boolean> TEMP_ShowChromeStyle = localMainViewModel == null ? null : localMainViewModel.showChromeStyle;
                updateLiveDataRegistration(7, TEMP_ShowChromeStyle);
                showChromeStyle = ViewDataBinding.safeUnbox(TEMP_ShowChromeStyle != null ? TEMP_ShowChromeStyle.getValue() : null);
            }
            if ((0x1a0008000000L & dirtyFlags) != 0)
            {
                LiveData<Boolean> TEMP_IsOverseaHomePageShowing = localMainViewModel == null ? null : localMainViewModel.isOverseaHomePageShowing;
                updateLiveDataRegistration(14, TEMP_IsOverseaHomePageShowing);
                isOverseaHomePageShowing = ViewDataBinding.safeUnbox(TEMP_IsOverseaHomePageShowing != null ? TEMP_IsOverseaHomePageShowing.getValue() : null);
                // The inverted flag is needed only for the reverse white style (bit 27), style
                // customize (bit 41) and the top spacer (bit 44).
                if ((0x120008000000L & dirtyFlags) != 0)
                {
                    notOverseaHomePage = !isOverseaHomePageShowing;
                }
            }
        }

        // the reverse white style applies only while the oversea home page is not showing
        boolean showReverseWhiteStyle = (0x2144001L & dirtyFlags) != 0 && reverseWhiteStyleInEmptyPage ? notOverseaHomePage : false;

        // showStyleCustomize follows the same rule as the reverse white style. Incognito stays
        // true only on a pad facade and is false whenever this mask is clear.
        boolean showStyleCustomize = false;
        if ((0x21c7914L & dirtyFlags) != 0)
        {
            if (!padFacade)
            {
                incognitoMode = false;
            }
            showStyleCustomize = styleCustomize ? notOverseaHomePage : false;
        } else
        {
            incognitoMode = false;
        }

        // After this step the flag means that the empty page is visible and the oversea home page
        // is showing. For example, visible=false with oversea=true gives false.
        long emptyPageFlags = 0x2144208L & dirtyFlags;
        if (emptyPageFlags != 0)
        {
            if (!emptyHomePageVisible)
            {
                isOverseaHomePageShowing = false;
            }
            if (emptyPageFlags != 0)
            {
                // Bit 49 (true) makes isShowStatusBar be read for the second spacer; bit 48 is set
                // for false.
                dirtyFlags |= isOverseaHomePageShowing ? 562949953421312L : 281474976710656L;
            }
        } else
        {
            isOverseaHomePageShowing = false;
        }

        // After this step the flag is true unless the empty page is visible and the oversea page
        // is showing. For example, empty=true with oversea=true gives false, and empty=false
        // always gives true.
        long topSpacerFlags = 0x2144248L & dirtyFlags;
        if (topSpacerFlags != 0)
        {
            if (notEmptyHomePage)
            {
                notOverseaHomePage = true;
            }
            if (topSpacerFlags != 0)
            {
                // Bit 39 (true) makes isShowStatusBar be read for the first spacer; bit 38 is set
                // for false.
                dirtyFlags |= notOverseaHomePage ? 549755813888L : 274877906944L;
            }
        } else
        {
            notOverseaHomePage = false;
        }

        // no bottom padding for the nav bar on a pad facade or in chrome style
        long navBarFlags = 0x2141080L & dirtyFlags;
        // For example, padFacade=true forces showChromeStyle=true, which picks cs_0_dp; a non-pad,
        // non-chrome layout gets nav_bar_height.
        float navBarPadding;
        if (navBarFlags != 0)
        {
            if (padFacade)
            {
                showChromeStyle = true;
            }
            if (navBarFlags != 0)
            {
                dirtyFlags |= showChromeStyle ? 8589934592L : 4294967296L;
            }
            navBarPadding = showChromeStyle ? mboundView5.getResources().getDimension(R.dimen.cs_0_dp) : mboundView5.getResources().getDimension(R.dimen.nav_bar_height);
        } else
        {
            navBarPadding = 0.0F;
        }

        boolean isShowStatusBar = false;
        // Mask 0x2008000000000 is bits 49 and 39, so the status bar flag is read only if one of
        // the two spacers can show.
        if ((0x2008000000000L & dirtyFlags) != 0)
        {
            LiveData<Boolean> TEMP_IsShowStatusBar = localUiChangeViewModel == null ? null : localUiChangeViewModel.isShowStatusBar;
            updateLiveDataRegistration(9, TEMP_IsShowStatusBar);
            isShowStatusBar = ViewDataBinding.safeUnbox(TEMP_IsShowStatusBar != null ? TEMP_IsShowStatusBar.getValue() : null);
        }

        long statusBarFlags = 0x2144248L & dirtyFlags;
        boolean topSpacerStatusBar = false;
        if (statusBarFlags != 0)
        {
            // The first spacer needs the status bar flag together with the combined not-oversea
            // rule; bit 37 then triggers the head-image read.
            topSpacerStatusBar = notOverseaHomePage ? isShowStatusBar : false;
            if (statusBarFlags != 0)
            {
                dirtyFlags |= topSpacerStatusBar ? 0x2000000000L : 0x1000000000L;
            }
        }

        long emptyPageStatusBarFlags = 0x2144208L & dirtyFlags;
        // The second spacer shows only when the status bar is on and the empty oversea page is
        // showing; otherwise it is false.
        if (emptyPageStatusBarFlags == 0 || !isOverseaHomePageShowing)
        {
            isShowStatusBar = false;
        }

        boolean notHeadImageMode = false;
        // Read only when bit 37 says the first spacer would otherwise show.
        if ((0x2000000000L & dirtyFlags) != 0)
        {
            LiveData<Boolean> TEMP_IsHeadImageMode = localUiChangeViewModel == null ? null : localUiChangeViewModel.isHeadImageMode;
            updateLiveDataRegistration(6, TEMP_IsHeadImageMode);
            notHeadImageMode = !ViewDataBinding.safeUnbox(TEMP_IsHeadImageMode != null ? TEMP_IsHeadImageMode.getValue() : null);
        }

        long topSpacerVisibleFlags = 0x2144248L & dirtyFlags;
        // So the first spacer shows only when it would have the status bar and head image mode is
        // off.
        if (topSpacerVisibleFlags == 0 || !topSpacerStatusBar)
        {
            notHeadImageMode = false;
        }

        if ((0x2040002L & dirtyFlags) != 0)
        {
            // Notch insets: the bottom inset pads the content, and the left inset becomes the
            // start margin of the two views beside it.
            ViewBindingAdapter.setPaddingBottom(homePageContent, notchBottomPadding);
            CommonBindingAdapters.setLayoutMarginStart(mboundView9, notchLeftPadding);
            CommonBindingAdapters.setLayoutMarginStart(stripTabContainer, notchLeftPadding);
        }
        // setTranslationX exists only from API 11, hence the SDK check. The value is either 0 or
        // 10000.
        if ((0x2100008L & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 11)
        {
            homePageContentRoot.setTranslationX(contentTranslationX);
        }
        // Night mode is pushed into both children, and mboundView5 and mboundView9 get their
        // night-aware background colours.
        if ((0x2080010L & dirtyFlags) != 0)
        {
            homePageLocationBar.setInNightMode(inNightMode);
            homePageRecommendedSites.setInNightMode(inNightMode);
            BrowserBindingAdapters.setViewNightModeLayout(mboundView5, R.color.emui_color_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(mboundView9, R.color.tab_split_line, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((0x2020400L & dirtyFlags) != 0)
        {
            homePageLocationBar.setLocationBarContent(locationBarText);
        }
        // Each child receives the same view model instance, so both observe the same LiveData.
        if ((0x2100000L & dirtyFlags) != 0)
        {
            homePageLocationBar.setMainViewModel(localMainViewModel);
            homePageRecommendedSites.setMainViewModel(localMainViewModel);
        }
        if ((0x2400000L & dirtyFlags) != 0)
        {
            homePageLocationBar.setNavBarViewModel(localNavBarViewModel);
        }
        if ((0x2040000L & dirtyFlags) != 0)
        {
            homePageLocationBar.setUiChangeViewModel(localUiChangeViewModel);
            homePageRecommendedSites.setUiChangeViewModel(localUiChangeViewModel);
        }
        if ((0x2800000L & dirtyFlags) != 0)
        {
            homePageLocationBar.setViewModel(localViewModel);
            homePageRecommendedSites.setHomePageViewModel(localViewModel);
        }
        // Bit 25 alone is set only by invalidateAll, so these fixed values and the
        // status-bar-sized heights are applied on a full bind only.
        if ((0x2000000L & dirtyFlags) != 0)
        {
            homePageLocationBar.setIsInEmptyHomePage(Boolean.FALSE);
            homePageRecommendedSites.setIsChildMode(true);
            homePageTopPart.setScenario(2);
            CommonBindingAdapters.setLayoutHeight(mboundView1, StatusBarUtil.getStatusBarSize());
            CommonBindingAdapters.setLayoutHeight(mboundView2, StatusBarUtil.getStatusBarSize());
        }
        if ((0x2200000L & dirtyFlags) != 0)
        {
            homePageLocationBar.setStripTabViewModel(localStripTabViewModel);
        }
        // The value combines reverseWhiteStyleInEmptyPage with the oversea rule traced above.
        if ((0x2144001L & dirtyFlags) != 0)
        {
            homePageLocationBar.setShowReverseWhiteStyle(showReverseWhiteStyle);
        }
        if ((0x2144100L & dirtyFlags) != 0)
        {
            homePageLocationBar.setStyleCustomize(showStyleCustomize);
        }
        // 0x3000000 is bit 25 plus bit 24, the moreSitesViewModel setter.
        if ((0x3000000L & dirtyFlags) != 0)
        {
            homePageRecommendedSites.setMoreSitesViewModel(localMoreSitesViewModel);
        }
        if ((0x2020000L & dirtyFlags) != 0)
        {
            homePageRecommendedSites.setRecommendedSitesViewModel(localRecommendedSitesViewModel);
        }
        if ((0x2108000L & dirtyFlags) != 0)
        {
            CommonBindingAdapters.setLayoutMarginEnd(homePageRecommendedSitesContainer, recommendedSitesMarginEnd);
        }
        // Uses the mask saved before the head-image step, so the first spacer is updated exactly
        // when its inputs changed.
        if (topSpacerVisibleFlags != 0)
        {
            BrowserBindingAdapters.setStatusBarVisible(mboundView1, notHeadImageMode);
        }
        if ((0x21c7914L & dirtyFlags) != 0)
        {
            // The first spacer gets the full style input set: colour resource, custom colour,
            // customize flag, dark mode, incognito, night mode and pad facade.
            BrowserBindingAdapters.setViewNightModeLayout(mboundView1, locationBarBgColorRes, customLocationBarBgColor, showStyleCustomize, localSystemDarkMode, incognitoMode, inNightMode, localIsPadFacade, null, null, null, null, null, null, null, null, null);
        }
        if (emptyPageStatusBarFlags != 0)
        {
            BrowserBindingAdapters.setStatusBarVisible(mboundView2, isShowStatusBar);
        }
        if ((0x20c1010L & dirtyFlags) != 0)
        {
            // The second spacer uses the same colour resource with no custom colour and incognito
            // fixed to false.
            BrowserBindingAdapters.setViewNightModeLayout(mboundView2, locationBarBgColorRes, 0, null, null, Boolean.FALSE, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((0x2141080L & dirtyFlags) != 0)
        {
            ViewBindingAdapter.setPaddingBottom(mboundView5, navBarPadding);
        }
        if ((0x2148002L & dirtyFlags) != 0)
        {
            // Both views share offsetColumnsPx, which combines the bookmark-column offset with the
            // notch right inset.
            CommonBindingAdapters.setLayoutMarginEnd(mboundView9, offsetColumnsPx);
            CommonBindingAdapters.setLayoutMarginEnd(stripTabContainer, offsetColumnsPx);
        }
        if ((0x2041000L & dirtyFlags) != 0)
        {
            // setGoneUnless sets the view to GONE whenever padFacade is false, and that includes a
            // null flag.
            CommonBindingAdapters.setGoneUnless(mboundView9, padFacade);
        }

        // Runs the children's pending bindings now, so the values set above reach their views in
        // this same pass.
        ViewDataBinding.executeBindingsOn(homePageLocationBar);
        ViewDataBinding.executeBindingsOn(homePageRecommendedSites);
    }

    /**
     * True if this binding or either included child still has unapplied changes; the child checks
     * run outside the lock.
     */
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }
        if (homePageLocationBar.hasPendingBindings())
        {
            return true;
        }
        if (homePageRecommendedSites.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a change by local field id to the handler that owns that bit. An unknown id
     * returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeUiChangeViewModelReverseWhiteStyleInEmptyPage((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchPaddingParams>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelCustomLocationBarBgColor((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeMainViewModelEmptyHomePageVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeMainMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeHomePageRecommendedSitesLayout((HomePageRecommendedSitesLayoutBinding) object, fieldId);
            case 6:
                return onChangeUiChangeViewModelIsHeadImageMode((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeMainViewModelShowChromeStyle((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeUiChangeViewModelStyleCustomize((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeUiChangeViewModelIsShowStatusBar((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeRecommendedSitesViewModelLocationBarContent((MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeUiChangeViewModelSystemDarkMode((MutableLiveData<Boolean>) object, fieldId);
            case 14:
                return onChangeMainViewModelIsOverseaHomePageShowing((MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeMainViewModelIsColumnsBookmarkOpen((MutableLiveData<Boolean>) object, fieldId);
            case 16:
                return onChangeHomePageLocationBar((HomePageLocationBarLayoutBinding) object, fieldId);
            default:
                return false;
        }

    }

    /**
     * Replaces the flags with bit 25 alone, which every source mask includes, then invalidates
     * both children and schedules one rebind.
     */
    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 33554432L;
        }
        homePageLocationBar.invalidateAll();
        homePageRecommendedSites.invalidateAll();
        requestRebind();
    }

    /**
     * Passes the owner on to both children; LiveData-based bindings observe changes only once they
     * have a lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        homePageLocationBar.setLifecycleOwner(lifecycleOwner);
        homePageRecommendedSites.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a variable by its BR id to the matching setter and returns false for any id this
     * layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        if (BR.recommendedSitesViewModel == variableId)
        {
            setRecommendedSitesViewModel((RecommendedSitesViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId)
        {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.mainMenuViewModel == variableId)
        {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.mainViewModel == variableId)
        {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.stripTabViewModel == variableId)
        {
            setStripTabViewModel((TabSwitcherViewModel) variable);
        } else if (BR.navBarViewModel == variableId)
        {
            setNavBarViewModel((MainNavBarViewModel) variable);
        } else if (BR.viewModel == variableId)
        {
            setViewModel((HomePageViewModel) variable);
        } else if (BR.moreSitesViewModel == variableId)
        {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        } else
        {
            return false;
        }
        return true;
    }

    /**
     * Each setter follows the same steps: store the model, set its dirty bit (0x20000 here),
     * notify listeners of the property and request a rebind. LiveData re-registration happens
     * later, in executeBindings.
     */
    @Override
    public void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel RecommendedSitesViewModel)
    {
        mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel)
    {
        mUiChangeViewModel = UiChangeViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel)
    {
        mMainMenuViewModel = MainMenuViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel)
    {
        mMainViewModel = MainViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setStripTabViewModel(@Nullable TabSwitcherViewModel StripTabViewModel)
    {
        mStripTabViewModel = StripTabViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }

    @Override
    public void setNavBarViewModel(@Nullable MainNavBarViewModel NavBarViewModel)
    {
        mNavBarViewModel = NavBarViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomePageViewModel ViewModel)
    {
        mViewModel = ViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel MoreSitesViewModel)
    {
        mMoreSitesViewModel = MoreSitesViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    /**
     * 15 matches the slot count passed to mapBindings.
     */
    static
    {
        sIncludes = new IncludedLayouts(15);
        // Bound view 7, a LinearLayout, hosts the location bar layout, whose binding fills slot
        // 11.
        sIncludes.setIncludes(7, new String[]{
                "home_page_location_bar_layout"
        }, new int[]{
                11
        }, new int[]{
                R.layout.home_page_location_bar_layout
        });
        // Bound view 10, the recommended sites container, hosts the recommended sites layout in
        // slot 12.
        sIncludes.setIncludes(10, new String[]{
                "home_page_recommended_sites_layout"
        }, new int[]{
                12
        }, new int[]{
                R.layout.home_page_recommended_sites_layout
        });
        sViewsWithIds = new SparseIntArray();
        // These slot numbers match the first two FrameLayout casts passed to the superclass
        // constructor.
        sViewsWithIds.put(R.id.home_page, 13);
        sViewsWithIds.put(R.id.blank_home_page_container, 14);
    }
}
