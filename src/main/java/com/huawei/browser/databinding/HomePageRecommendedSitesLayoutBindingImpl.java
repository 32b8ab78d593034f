/*
 * Binds the recommended-sites layout to its view models: a grid of top navigation sites
 * (famousSites), a gov sites list, a column container and a navigation top view. The bound setters
 * and LiveData change callbacks record changes as bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and reads the current view-model values.
 * It then derives extra decision bits from child mode, pad facade and news-feed state, and writes
 * only to the views whose bits are set. LiveData is observed through registration slots 0 to 8,
 * which onFieldChange maps back to dirty bits, while attach and detach of the navigation top view
 * are forwarded to the recommended-sites view model.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.ui.NtpNavTopView;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.GovSitesItemDecoration;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

/**
 * Implements both attach-state listener interfaces so the two callback objects built in the
 * constructor can call back into this binding, with source id 1 for attach and 2 for detach.
 */
public class HomePageRecommendedSitesLayoutBindingImpl extends HomePageRecommendedSitesLayoutBinding implements com.huawei.browser.generated.callback.OnViewDetachedFromWindow.Listener, com.huawei.browser.generated.callback.OnViewAttachedToWindow.Listener {

    /**
     * Both lookup tables stay null: this layout maps no included layouts and no views by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.huawei.browser.widget.GovSitesRecyclerView govSitesView;
    /**
     * Its start and end margins follow the notch insets, and it is shown only when the news-feed
     * column conditions worked out in executeBindings hold.
     */
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer columnContainer;
    // listeners
    @Nullable
    private final ViewBindingAdapter.OnViewDetachedFromWindow onDetachListener;
    /**
     * Both listeners are created once in the constructor and handed to ntpNavTopView only during a
     * full (invalidate-all) binding pass.
     */
    @Nullable
    private final ViewBindingAdapter.OnViewAttachedToWindow onAttachListener;
    // each bit marks a bound value that changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the five tagged views of root into an array: 0 is
     * ntpNavTopViewContainer, 1 the column container, 2 the nav top view, 3 the gov sites list and
     * 4 famousSites.
     */
    public HomePageRecommendedSitesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomePageRecommendedSitesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding can register, matching ids 0 to 8
        // in onFieldChange; array entries 4, 2 and 0 become famousSites, ntpNavTopView and
        // ntpNavTopViewContainer in the superclass.
        super(bindingComponent, root, 9
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.huawei.browser.ui.NtpNavTopView) bindings[2]
            , (com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout) bindings[0]
            );
        // The tags were only used by mapBindings to locate the views; they are reset to null once
        // each view is held in a field.
        this.famousSites.setTag(null);
        this.columnContainer = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[1];
        this.columnContainer.setTag(null);
        this.govSitesView = (com.huawei.browser.widget.GovSitesRecyclerView) bindings[3];
        this.govSitesView.setTag(null);
        this.ntpNavTopView.setTag(null);
        this.ntpNavTopViewContainer.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to this binding
        // object.
        setRootTag(root);
        // listeners
        this.onDetachListener = new com.huawei.browser.generated.callback.OnViewDetachedFromWindow(this, 2);
        // The numbers passed here are the source ids later handed to the _internalCallback
        // methods.
        this.onAttachListener = new com.huawei.browser.generated.callback.OnViewAttachedToWindow(this, 1);
        // Schedules the first full pass so every view receives its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 is the full-refresh bit. It replaces any pending bits rather than adding
                // to them, and most masks in executeBindings include it, so one pass pushes every
                // bound value.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including the -1 start value held before the
     * constructor's invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter; an object of the wrong type fails its cast
     * with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.homePageViewModel == variableId) {
            setHomePageViewModel((com.huawei.browser.viewmodel.HomePageViewModel) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((com.huawei.browser.viewmodel.RecommendedSitesViewModel) variable);
        }
        else if (BR.isChildMode == variableId) {
            // The cast unboxes the object, so isChildMode must be passed as a non-null Boolean.
            setIsChildMode((boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else {
            // Unknown ids are reported with false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set, no change is notified, and executeBindings
     * never reads it.
     */
    @Override
    public void setHomePageViewModel(@Nullable com.huawei.browser.viewmodel.HomePageViewModel HomePageViewModel) {
        this.mHomePageViewModel = HomePageViewModel;
    }
    /**
     * Bit 0x800 makes executeBindings re-apply night mode to both lists and to the nav top view's
     * background.
     */
    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // notifyPropertyChanged informs observers of this binding itself; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    /**
     * Bit 0x200 feeds only the news-feed column visibility path (mask 0x16282).
     */
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Like setHomePageViewModel, this only stores the reference, with no dirty bit or rebind
     * request.
     */
    @Override
    public void setMoreSitesViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
    }
    /**
     * Bit 0x4000 re-reads notch insets, pad-facade state, gov sites top padding and padding, and
     * the column container visibility.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 re-runs the child-mode choices for the column, the nav top handler, the nav
     * background and gov sites visibility.
     */
    @Override
    public void setIsChildMode(boolean IsChildMode) {
        this.mIsChildMode = IsChildMode;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.isChildMode);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 re-reads every list, handler, span count and visibility value taken from this
     * view model.
     */
    @Override
    public void setRecommendedSitesViewModel(@Nullable com.huawei.browser.viewmodel.RecommendedSitesViewModel RecommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, from 0
     * (notch params) to 8 (gov sites). Each handler turns a change into the matching low dirty
     * bit, 0x1 to 0x100. Returning true asks the base class to rebind, and unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRecommendedSitesViewModelIsShownGovSites((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRecommendedSitesViewModelSitesSpanCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeRecommendedSitesViewModelGovSitesSpanCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeRecommendedSitesViewModelIsShownFamousSites((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeRecommendedSitesViewModelTopNavigationSites((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>>) object, fieldId);
            case 7 :
                return onChangeMainViewModelShowNewsFeed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeRecommendedSitesViewModelGovSites((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only field id 0, a change of the whole value, counts; any other id sets no bit and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelIsShownGovSites(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RecommendedSitesViewModelIsShownGovSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelSitesSpanCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelSitesSpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelGovSitesSpanCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelGovSitesSpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelIsShownFamousSites(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RecommendedSitesViewModelIsShownFamousSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelTopNavigationSites(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>> RecommendedSitesViewModelTopNavigationSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShowNewsFeed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowNewsFeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendedSitesViewModelGovSites(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.SiteItem>> RecommendedSitesViewModelGovSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in four stages. It snapshots the dirty bits and computes values for each group of bits.
     * It then derives extra decision bits from child mode, pad facade and the column hide state,
     * and calls the binding adapters only for groups whose bits are set. Values whose group is not
     * dirty stay at null, 0 or false and are not written to any view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so the whole pass works with one set of view models even if
        // a setter runs meanwhile.
        MainViewModel mainViewModel = mMainViewModel;
        Boolean inNightMode = mInNightMode;
        RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        boolean isChildMode = mIsChildMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        LayoutManagers.LayoutManagerFactory famousSitesLayoutManager;
        int govSitesSpanCount;
        Boolean isShownFamousSites;
        ClickHandler govSitesClickHandler;
        DiffContentsHandler govSitesDiffContentsHandler;
        DiffItemsHandler govSitesDiffItemsHandler;
        List govSitesValue;
        List topNavigationSitesValue;
        LongClickHandler sitesLongClickHandler;
        DiffContentsHandler sitesDiffContentsHandler;
        DiffItemsHandler sitesDiffItemsHandler;
        ItemBinder sitesViewBinder;
        ClickHandler sitesClickHandler;
        LayoutManagers.LayoutManagerFactory govSitesLayoutManager;
        ItemBinder govSitesViewBinder;
        // 0x1517a covers the full refresh, the recommended-sites and ui-change view models, and
        // the LiveData bits 0x2, 0x8, 0x10, 0x20, 0x40 and 0x100 handled in this block.
        if ((dirtyFlags & 0x1517aL) != 0) {
            // The gov sites layout manager comes from getStaggeredGridLayoutManager(1, 0) and is
            // rebuilt only for a new view model or a full refresh.
            if ((dirtyFlags & 0x11000L) != 0 && recommendedSitesViewModel != null) {
                govSitesLayoutManager = recommendedSitesViewModel.getStaggeredGridLayoutManager(1, 0);
            } else {
                govSitesLayoutManager = null;
            }
            // The handlers and binder are fetched together with the list so the adapter gets a
            // matching set; a null view model leaves them all null.
            if ((dirtyFlags & 0x11040L) != 0) {
                LiveData topNavigationSitesData;
                if (recommendedSitesViewModel != null) {
                    sitesLongClickHandler = recommendedSitesViewModel.sitesItemLongClickHandler();
                    sitesDiffContentsHandler = recommendedSitesViewModel.sitesDiffContentsHandler();
                    topNavigationSitesData = recommendedSitesViewModel.topNavigationSites;
                    sitesDiffItemsHandler = recommendedSitesViewModel.sitesDiffItemsHandler();
                    sitesViewBinder = recommendedSitesViewModel.sitesViewBinder();
                    sitesClickHandler = recommendedSitesViewModel.sitesClickHandler();
                } else {
                    topNavigationSitesData = null;
                    sitesLongClickHandler = null;
                    sitesDiffContentsHandler = null;
                    sitesDiffItemsHandler = null;
                    sitesViewBinder = null;
                    sitesClickHandler = null;
                }
                // Registering slot 6 (or clearing it when null) makes later changes to
                // topNavigationSites arrive as bit 0x40 through onFieldChange.
                updateLiveDataRegistration(6, topNavigationSitesData);
                if (topNavigationSitesData != null) {
                    topNavigationSitesValue = (List) topNavigationSitesData.getValue();
                } else {
                    topNavigationSitesValue = null;
                }
            } else {
                topNavigationSitesValue = null;
                sitesLongClickHandler = null;
                sitesDiffContentsHandler = null;
                sitesDiffItemsHandler = null;
                sitesViewBinder = null;
                sitesClickHandler = null;
            }
            if ((dirtyFlags & 0x11008L) != 0) {
                LiveData sitesSpanCountData;
                if (recommendedSitesViewModel != null) {
                    sitesSpanCountData = recommendedSitesViewModel.sitesSpanCount;
                } else {
                    sitesSpanCountData = null;
                }
                updateLiveDataRegistration(3, sitesSpanCountData);
                // safeUnbox turns a missing or null span count into 0; for example, a view model
                // whose sitesSpanCount holds 4 gives LayoutManagers.grid(4).
                famousSitesLayoutManager = LayoutManagers.grid(ViewDataBinding.safeUnbox(sitesSpanCountData != null
                        ? (Integer) sitesSpanCountData.getValue() : null));
            } else {
                famousSitesLayoutManager = null;
            }
            // This block also runs when the ui-change model or pad facade changes, because the
            // span count is needed again to build the gov sites item decoration.
            if ((dirtyFlags & 0x15012L) != 0) {
                LiveData govSitesSpanCountData;
                if (recommendedSitesViewModel != null) {
                    govSitesSpanCountData = recommendedSitesViewModel.govSitesSpanCount;
                } else {
                    govSitesSpanCountData = null;
                }
                updateLiveDataRegistration(4, govSitesSpanCountData);
                // A null holder or a null value gives a span count of 0.
                govSitesSpanCount = ViewDataBinding.safeUnbox(govSitesSpanCountData != null
                        ? (Integer) govSitesSpanCountData.getValue() : null);
            } else {
                govSitesSpanCount = 0;
            }
            // Slot 5 keeps famousSites visibility tied to its own bit, 0x20, independent of child
            // mode.
            if ((dirtyFlags & 0x11020L) != 0) {
                LiveData isShownFamousSitesData;
                if (recommendedSitesViewModel != null) {
                    isShownFamousSitesData = recommendedSitesViewModel.isShownFamousSites;
                } else {
                    isShownFamousSitesData = null;
                }
                updateLiveDataRegistration(5, isShownFamousSitesData);
                if (isShownFamousSitesData != null) {
                    isShownFamousSites = (Boolean) isShownFamousSitesData.getValue();
                } else {
                    isShownFamousSites = null;
                }
            } else {
                isShownFamousSites = null;
            }
            // Gov sites use their own binder, click and diff handlers from the same view model; no
            // long-click handler is taken for them.
            if ((dirtyFlags & 0x11100L) != 0) {
                LiveData govSitesData;
                if (recommendedSitesViewModel != null) {
                    govSitesViewBinder = recommendedSitesViewModel.govSitesViewBinder();
                    govSitesClickHandler = recommendedSitesViewModel.govSitesClickHandler();
                    govSitesDiffContentsHandler = recommendedSitesViewModel.govSitesDiffContentsHandler();
                    govSitesDiffItemsHandler = recommendedSitesViewModel.govSitesDiffItemsHandler();
                    govSitesData = recommendedSitesViewModel.govSites;
                } else {
                    govSitesData = null;
                    govSitesViewBinder = null;
                    govSitesClickHandler = null;
                    govSitesDiffContentsHandler = null;
                    govSitesDiffItemsHandler = null;
                }
                // Slot 8 makes later gov sites list changes arrive as bit 0x100.
                updateLiveDataRegistration(8, govSitesData);
                if (govSitesData != null) {
                    govSitesValue = (List) govSitesData.getValue();
                } else {
                    govSitesValue = null;
                }
            } else {
                govSitesViewBinder = null;
                govSitesClickHandler = null;
                govSitesDiffContentsHandler = null;
                govSitesDiffItemsHandler = null;
                govSitesValue = null;
            }
        } else {
            // With nothing in this group dirty, every value gets a default and the apply stage
            // skips these views.
            govSitesLayoutManager = null;
            famousSitesLayoutManager = null;
            isShownFamousSites = null;
            govSitesViewBinder = null;
            govSitesClickHandler = null;
            govSitesDiffContentsHandler = null;
            govSitesDiffItemsHandler = null;
            govSitesValue = null;
            topNavigationSitesValue = null;
            sitesViewBinder = null;
            sitesClickHandler = null;
            sitesLongClickHandler = null;
            sitesDiffItemsHandler = null;
            sitesDiffContentsHandler = null;
            govSitesSpanCount = 0;
        }

        boolean isNotChildMode;
        int navTopViewBackgroundColor;
        // 0x17a86 covers every input of the child-mode decisions: the full refresh, the ui-change,
        // recommended-sites and main view models, night mode, child mode, show-news-feed, gov
        // sites visibility and pad facade.
        if ((dirtyFlags & 0x17a86L) != 0) {
            // Sets bit 0x40000 (child mode) or 0x20000 (normal) for the column path; only 0x20000
            // leads to the pad-facade check further down.
            if ((dirtyFlags & 0x16282L) != 0) {
                if (isChildMode) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Bit 0x100000 or 0x80000 decides the nav top height handler; 0x80000 also lets
            // calcHeightHandler be fetched later.
            if ((dirtyFlags & 0x13000L) != 0) {
                if (isChildMode) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Records which night-mode branch is taken as 0x400000 or 0x200000; the colour is
            // chosen below from the same test.
            if ((dirtyFlags & 0x12800L) != 0) {
                dirtyFlags |= isChildMode ? 0x400000L : 0x200000L;
            }
            // Gov sites visibility also depends on child mode. In normal mode bit 0x10000000 is
            // set, which later allows isShownGovSites to be read; in child mode 0x8000000 is set
            // instead.
            long govSitesChildModeFlags = dirtyFlags & 0x13004L;
            if (govSitesChildModeFlags != 0) {
                isNotChildMode = !isChildMode;
                if (govSitesChildModeFlags != 0) {
                    if (isNotChildMode) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                isNotChildMode = false;
            }
            // Child mode gives the nav top view a transparent background resource, and normal mode
            // the regular background colour resource.
            if ((dirtyFlags & 0x12800L) != 0) {
                if (isChildMode) {
                    navTopViewBackgroundColor = R.color.transparent;
                } else {
                    navTopViewBackgroundColor = R.color.emui_color_bg;
                }
            } else {
                navTopViewBackgroundColor = 0;
            }
        } else {
            navTopViewBackgroundColor = 0;
            isNotChildMode = false;
        }

        int govSitesPaddingTopPx;
        float govSitesHorizontalPadding;
        int insertRight;
        Boolean isPadFacade;
        int insertLeft;
        GovSitesItemDecoration govSitesItemDecoration;
        LiveData isPadFacadeData;
        // 0x15013 groups the ui-change values: notch insets (0x1), pad facade (0x2), the ui-change
        // model itself, and the gov sites span count used together with pad facade.
        if ((dirtyFlags & 0x15013L) != 0) {
            // Notch insets are re-read when the params LiveData, the ui-change model or a full
            // refresh fires, and slot 0 is registered again.
            if ((dirtyFlags & 0x14001L) != 0) {
                LiveData notchPaddingParamsData;
                if (uiChangeViewModel != null) {
                    notchPaddingParamsData = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParamsData = null;
                }
                updateLiveDataRegistration(0, notchPaddingParamsData);
                NotchManager.NotchPaddingParams notchPaddingParams;
                if (notchPaddingParamsData != null) {
                    notchPaddingParams = (NotchManager.NotchPaddingParams) notchPaddingParamsData.getValue();
                } else {
                    notchPaddingParams = null;
                }
                // Missing notch parameters give zero insets, so the column container margins fall
                // back to 0.
                if (notchPaddingParams != null) {
                    insertLeft = notchPaddingParams.insertLeft;
                    insertRight = notchPaddingParams.insertRight;
                } else {
                    insertLeft = 0;
                    insertRight = 0;
                }
            } else {
                insertLeft = 0;
                insertRight = 0;
            }
            // Pad facade is needed for the gov sites decoration and padding, so this block shares
            // the 0x15012 mask with the span-count block above.
            if ((dirtyFlags & 0x15012L) != 0) {
                if (uiChangeViewModel != null) {
                    isPadFacadeData = uiChangeViewModel.isPadFacade;
                } else {
                    isPadFacadeData = null;
                }
                updateLiveDataRegistration(1, isPadFacadeData);
                if (isPadFacadeData != null) {
                    isPadFacade = (Boolean) isPadFacadeData.getValue();
                } else {
                    isPadFacade = null;
                }
                // A null pad-facade value unboxes to false, which selects the non-pad branch.
                boolean padFacade = ViewDataBinding.safeUnbox(isPadFacade);
                // Records 0x4000000 (pad) or 0x2000000 (not pad) for this pass.
                if ((dirtyFlags & 0x14002L) != 0) {
                    if (padFacade) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // The decoration depends on both span count and pad facade, so a change in either
                // rebuilds it; without a view model, null is passed on.
                govSitesItemDecoration = recommendedSitesViewModel != null
                        ? recommendedSitesViewModel.getItemDecoration(govSitesSpanCount, padFacade) : null;
                // Pad layouts use the cs_12_dp dimension on both sides of the gov sites list, and
                // others use cs_16_dp; getDimension returns the size in pixels.
                if ((dirtyFlags & 0x14002L) != 0) {
                    if (padFacade) {
                        govSitesHorizontalPadding = this.govSitesView.getResources().getDimension(R.dimen.cs_12_dp);
                    } else {
                        govSitesHorizontalPadding = this.govSitesView.getResources().getDimension(R.dimen.cs_16_dp);
                    }
                } else {
                    govSitesHorizontalPadding = 0.0F;
                }
            } else {
                isPadFacadeData = null;
                isPadFacade = null;
                govSitesItemDecoration = null;
                govSitesHorizontalPadding = 0.0F;
            }
            // The top padding is re-read only for a new ui-change model or a full refresh, not on
            // LiveData changes.
            if ((dirtyFlags & 0x14000L) != 0 && uiChangeViewModel != null) {
                govSitesPaddingTopPx = uiChangeViewModel.getGovSitesPaddingTopPx();
            } else {
                govSitesPaddingTopPx = 0;
            }
        } else {
            govSitesItemDecoration = null;
            isPadFacadeData = null;
            isPadFacade = null;
            insertRight = 0;
            insertLeft = 0;
            govSitesPaddingTopPx = 0;
            govSitesHorizontalPadding = 0.0F;
        }

        NtpNavTopView.CalcHeightHandler calcHeightHandler;
        boolean isShownGovSites;
        // Runs when 0x80000 (normal mode for the nav handler) or 0x10000000 (normal mode for gov
        // sites) was set above.
        if ((dirtyFlags & 0x10080000L) != 0) {
            calcHeightHandler = (dirtyFlags & 0x80000L) != 0 && recommendedSitesViewModel != null
                    ? recommendedSitesViewModel.calcHeightHandler() : null;
            // Only the normal-mode gov sites branch reads the visibility LiveData.
            if ((dirtyFlags & 0x10000000L) != 0) {
                LiveData isShownGovSitesData;
                if (recommendedSitesViewModel != null) {
                    isShownGovSitesData = recommendedSitesViewModel.isShownGovSites;
                } else {
                    isShownGovSitesData = null;
                }
                // Slot 2 is registered only in this branch, so isShownGovSites is observed only
                // while isChildMode is false.
                updateLiveDataRegistration(2, isShownGovSitesData);
                isShownGovSites = ViewDataBinding.safeUnbox(isShownGovSitesData != null
                        ? (Boolean) isShownGovSitesData.getValue() : null);
            } else {
                isShownGovSites = false;
            }
        } else {
            calcHeightHandler = null;
            isShownGovSites = false;
        }

        boolean columnContainerVisible;
        boolean hideNewsFeedColumn;
        // Only the normal-mode column branch reads pad facade. A layout that is not a pad facade
        // starts with hideNewsFeedColumn true.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (uiChangeViewModel != null) {
                isPadFacadeData = uiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(1, isPadFacadeData);
            // isPadFacadeData may already hold the LiveData from the earlier pad-facade block; a
            // null holder falls back to the value read there, and null unboxes to false.
            boolean padFacade = ViewDataBinding.safeUnbox(isPadFacadeData != null
                    ? (Boolean) isPadFacadeData.getValue() : isPadFacade);
            if ((dirtyFlags & 0x14002L) != 0) {
                dirtyFlags |= padFacade ? 0x4000000L : 0x2000000L;
            }
            columnContainerVisible = true;
            hideNewsFeedColumn = !padFacade;
        } else {
            columnContainerVisible = true;
            hideNewsFeedColumn = false;
        }
        // Child mode overrides the pad check and always hides the column. The result is recorded
        // as 0x1000000 (hide) or 0x800000 (may show).
        long columnChildModeFlags = dirtyFlags & 0x16282L;
        if (columnChildModeFlags != 0) {
            if (isChildMode) {
                hideNewsFeedColumn = true;
            }
            if (columnChildModeFlags != 0) {
                if (hideNewsFeedColumn) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            hideNewsFeedColumn = false;
        }
        // The nav handler group uses the same 0x13000 mask that chose 0x80000 or 0x100000 above.
        long navTopHandlerFlags = dirtyFlags & 0x13000L;
        NtpNavTopView.CalcHeightHandler navTopHandler;
        if (navTopHandlerFlags != 0) {
            // In child mode the nav top view gets a null height handler. Otherwise it gets the
            // handler fetched from the view model, which is itself null without a view model.
            navTopHandler = isChildMode ? null : calcHeightHandler;
        } else {
            navTopHandler = null;
        }
        long govSitesVisibilityFlags = dirtyFlags & 0x13004L;
        // For example, normal mode with isShownGovSites true keeps true, while child mode forces
        // false, so the gov list is gone whenever isChildMode is true.
        if (govSitesVisibilityFlags == 0 || !isNotChildMode) {
            isShownGovSites = false;
        }
        boolean showNewsFeed;
        // showNewsFeed is read and slot 7 registered only when 0x800000 was set, meaning the
        // column was not already hidden by child mode or by the non-pad case.
        if ((dirtyFlags & 0x800000L) != 0) {
            LiveData showNewsFeedData;
            if (mainViewModel != null) {
                showNewsFeedData = mainViewModel.showNewsFeed;
            } else {
                showNewsFeedData = null;
            }
            updateLiveDataRegistration(7, showNewsFeedData);
            showNewsFeed = ViewDataBinding.safeUnbox(showNewsFeedData != null
                    ? (Boolean) showNewsFeedData.getValue() : null);
        } else {
            showNewsFeed = false;
        }
        // The column visibility group uses the same 0x16282 mask as the hide decision.
        long columnVisibilityFlags = dirtyFlags & 0x16282L;
        if (columnVisibilityFlags != 0) {
            // Worked case: normal mode, pad facade true and showNewsFeed true give hide false and
            // visible true. A non-pad layout gives hide true, and the column is gone without
            // showNewsFeed being read.
            columnContainerVisible = !hideNewsFeedColumn && showNewsFeed;
        } else {
            columnContainerVisible = false;
        }

        // Only on the full refresh, item animations are switched off on both lists and
        // ntpNavTopView's attach and detach events are wired to the two callback listeners.
        if ((dirtyFlags & 0x10000L) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(this.famousSites, 15);
            RecyclerViewBindingAdapters.disableAnimations(this.govSitesView, 15);
            ViewBindingAdapter.setOnAttachStateChangeListener(this.ntpNavTopView, this.onDetachListener, this.onAttachListener);
        }
        // famousSites visibility follows isShownFamousSites alone, whatever the child mode.
        if ((dirtyFlags & 0x11020L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.famousSites, isShownFamousSites);
        }
        if ((dirtyFlags & 0x11008L) != 0) {
            RecyclerViewBindingAdapters.setLayoutManager(this.famousSites, famousSitesLayoutManager);
        }
        // Both lists get the same night-mode value whenever inNightMode changes or on a full
        // refresh.
        if ((dirtyFlags & 0x10800L) != 0) {
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.famousSites, inNightMode);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.govSitesView, inNightMode);
        }
        if ((dirtyFlags & 0x11040L) != 0) {
            // Passes the top navigation list with its binder, click, long-click and diff handlers;
            // the remaining adapter options are passed as null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.famousSites, topNavigationSitesValue, sitesViewBinder,
                    sitesClickHandler, sitesLongClickHandler, null, null, null, null, null, null, 0,
                    sitesDiffItemsHandler, sitesDiffContentsHandler, null, null, null);
        }
        // Notch insets become the column container's start and end margins; for example,
        // insertLeft 80 and insertRight 0 give a start margin of 80 and an end margin of 0.
        if ((dirtyFlags & 0x14001L) != 0) {
            CommonBindingAdapters.setLayoutMarginStart(this.columnContainer, insertLeft);
            CommonBindingAdapters.setLayoutMarginEnd(this.columnContainer, insertRight);
        }
        // Applied whenever the 0x16282 group was dirty, so child mode and pad changes both reach
        // the column.
        if (columnVisibilityFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.columnContainer, columnContainerVisible);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            CommonBindingAdapters.setLayoutPaddingTop(this.govSitesView, govSitesPaddingTopPx);
        }
        // The same horizontal padding is applied at start and end, for example the cs_12_dp size
        // on both sides for a pad facade.
        if ((dirtyFlags & 0x14002L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.govSitesView, govSitesHorizontalPadding);
            ViewBindingAdapter.setPaddingEnd(this.govSitesView, govSitesHorizontalPadding);
        }
        // Applied for any change in the gov visibility group, including child mode forcing the
        // list gone.
        if (govSitesVisibilityFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.govSitesView, isShownGovSites);
        }
        // The rebuilt decoration is set whenever span count, pad facade, either view model or a
        // full refresh is dirty.
        if ((dirtyFlags & 0x15012L) != 0) {
            RecyclerViewBindingAdapters.setCustomItemDecoration(this.govSitesView, govSitesItemDecoration);
        }
        if ((dirtyFlags & 0x11000L) != 0) {
            RecyclerViewBindingAdapters.setLayoutManager(this.govSitesView, govSitesLayoutManager);
        }
        if ((dirtyFlags & 0x11100L) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(this.govSitesView, govSitesValue, govSitesViewBinder,
                    govSitesClickHandler, null, null, null, null, null, null, null, 0, govSitesDiffItemsHandler,
                    govSitesDiffContentsHandler, null, null, null);
        }
        // The static NtpNavTopView.setHandler receives null in child mode and the view-model
        // handler otherwise.
        if (navTopHandlerFlags != 0) {
            NtpNavTopView.setHandler(this.ntpNavTopView, navTopHandler);
        }
        // The colour resource id chosen above and inNightMode are applied together; the other
        // adapter arguments are passed as null.
        if ((dirtyFlags & 0x12800L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.ntpNavTopView, navTopViewBackgroundColor, 0, null, null,
                    null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnViewAttachedToWindow(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recommendedSitesViewModel
        com.huawei.browser.viewmodel.RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        // recommendedSitesViewModel != null
        boolean recommendedSitesViewModelJavaLangObjectNull = false;



        // Forwards the attach event to the view model held at call time, so a model set after
        // binding still receives it; without a model nothing happens.
        recommendedSitesViewModelJavaLangObjectNull = (recommendedSitesViewModel) != (null);
        if(recommendedSitesViewModelJavaLangObjectNull) {
            // read recommendedSitesViewModel.onAttachToWindowDo()
            recommendedSitesViewModel.onAttachToWindowDo();
        }
    }
    /**
     * Works like the attach callback, forwarding to onDetachToWindowDo when a view model is
     * present; sourceId and the view argument are not used.
     */
    @Override
    public final void _internalCallbackOnViewDetachedFromWindow(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recommendedSitesViewModel
        com.huawei.browser.viewmodel.RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        // recommendedSitesViewModel != null
        boolean recommendedSitesViewModelJavaLangObjectNull = false;



        recommendedSitesViewModelJavaLangObjectNull = (recommendedSitesViewModel) != (null);
        if(recommendedSitesViewModelJavaLangObjectNull) {
            // read recommendedSitesViewModel.onDetachToWindowDo()
            recommendedSitesViewModel.onDetachToWindowDo();
        }
    }
}
