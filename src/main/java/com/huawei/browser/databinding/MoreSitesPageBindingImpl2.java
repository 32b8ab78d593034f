/*
 * Binds the more-sites page layout and its eight included layouts to five view models, with one
 * bit per observed source in a 64-bit dirty mask. A LiveData change or an included-binding change
 * arrives through onFieldChange, which routes by local field id to a handler that sets that
 * source's bit; a view-model setter sets a higher bit and requests a rebind. executeBindings
 * snapshots and clears the mask, reads only the sources whose bits fall in each block's mask,
 * pushes the results to views and included bindings, and then runs each included binding's own
 * pass. invalidateAll sets the one bit that every update mask contains, which forces a full pass,
 * and all flag access is guarded by the instance's monitor.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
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
import com.huawei.browser.generated.callback.OnTouchListener;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.RecyclerScrollView;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

import java.util.List;

/**
 * Implements the touch Listener so that the touch callback built in the constructor can call back
 * into _internalCallbackOnTouch on this instance.
 */
public class MoreSitesPageBindingImpl2 extends MoreSitesPageBinding implements OnTouchListener.Listener {

    /**
     * Built once in the static block. It tells mapBindings which include tags sit under which
     * parent view, and which binding slots they fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Set to null in the static block, so mapBindings performs no id-only view lookups for this
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change mask. Bits 0 to 17 match the local field ids in onFieldChange, and bits 18 to
     * 22 match the mainMenu, main, editTopNavigation, uiChange and moreSites view-model setters in
     * that order. Bit 23 is invalidateAll, and bits 24 and 25 are only added to the snapshot
     * inside executeBindings. It starts at -1 (every bit set), but the constructor's invalidateAll
     * overwrites it with 0x800000.
     */
    private long mDirtyFlags = -1L;
    /**
     * The grayed layout in slot 1. Its visibility follows the negated showMoreBookmarkPage, and
     * its background follows night mode.
     */
    @NonNull
    private final EnableGrayedLinearLayout mboundView1;
    /**
     * The slot 3 layout. It serves as the parent under which five include layouts are mapped, and
     * this class only clears its tag.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * The included binding from slot 9, the first include under slot 3. It receives night mode,
     * edit state and the more-sites view model.
     */
    @Nullable
    private final MoreSitesPageGovSettingBinding mboundView91;
    /**
     * The included binding from slot 13. It receives night mode and, through setViewModel, the
     * more-sites view model.
     */
    @Nullable
    private final MoreSitesBookmarkLayoutBinding mboundView131;
    /**
     * The recycler that lists category groups. It is configured once under the invalidate bit and
     * gets a new list and item binder whenever either can have changed.
     */
    @NonNull
    private final ScrollRecyclerView mboundView4;
    /**
     * An overlay view whose visibility follows showAddTopAnim. It carries mCallback1001 as its
     * touch listener.
     */
    @NonNull
    private final View mboundView6;
    /**
     * A touch listener with source id 1. It is created in the constructor and attached to
     * mboundView6 on every pass that carries the invalidate bit.
     */
    @Nullable
    private final android.view.View.OnTouchListener mCallback1001;

    /**
     * IncludedLayouts(15) is sized to the 15 binding slots. Each setIncludes call states that the
     * include tags found under the view in the first slot fill the listed slots with the named
     * layouts. For example, the five includes under slot 3 fill slots 9 to 13 in order.
     */
    static 
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {
            "more_sites_all_bookmark_layout"
        }, new int[] {
            7
        }, new int[] {
            R.layout.more_sites_all_bookmark_layout
        });
        sIncludes.setIncludes(1, new String[] {
            "more_sites_page_header_layout"
        }, new int[] {
            8
        }, new int[] {
            R.layout.more_sites_page_header_layout
        });
        sIncludes.setIncludes(3, new String[] {
            "more_sites_page_gov_setting", "more_sites_page_edit_topnavigation_layout", "more_page_custom_bookmark_layout", "more_page_popular_navigation_layout", "more_sites_bookmark_layout"
        }, new int[] {
            9, 10, 11, 12, 13
        }, new int[] {
            R.layout.more_sites_page_gov_setting, R.layout.more_sites_page_edit_topnavigation_layout, R.layout.more_page_custom_bookmark_layout, R.layout.more_page_popular_navigation_layout, R.layout.more_sites_bookmark_layout
        });
        sIncludes.setIncludes(5, new String[] {
            "more_sites_add_top_navigation_anim"
        }, new int[] {
            14
        }, new int[] {
            R.layout.more_sites_add_top_navigation_anim
        });
        sViewsWithIds = null;
    }

    /**
     * Maps the root's tagged views and include tags into a 15-slot array, then hands that array to
     * the private constructor, which casts and stores each slot.
     */
    public MoreSitesPageBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 is handled; any other id returns false and leaves the mask untouched. An
     * inNightMode change sets bit 2 (0x4). The 0x840004 mask then re-reads the value and pushes it
     * to mboundView1, to the recycler and to the seven included bindings it feeds.
     */
    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> inNightMode, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Sets bit 8 (0x100), which lies in the 0xc84100 mask. That block recomputes the moreSites
     * visibility and, when the new value is true, adds bit 25 so that showMoreSitesH5Page is
     * re-read in the same pass.
     */
    private boolean onChangeMainViewModelMoreSitesVisible(MutableLiveData<Boolean> moreSitesVisible, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
    }

    /**
     * An included-binding change sets 0x400. No update block in executeBindings tests this bit.
     * Its effect is to leave mDirtyFlags nonzero, which hasPendingBindings reports, while the pass
     * itself only re-runs the includes through executeBindingsOn.
     */
    private boolean onChangeMorePageCustomBookmarkLayout(MorePageCustomBookmarkLayoutBinding binding, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
    }

    /**
     * Works like the custom-bookmark handler but uses bit 0x80, for the popular-navigation
     * include. No update mask tests this bit.
     */
    private boolean onChangeMorePagePopularNavigationLayout(MorePagePopularNavigationLayoutBinding binding, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
    }

    /**
     * Uses bit 0x2 for the add-top animation item include. Like the other include handlers, it
     * only marks the binding as pending.
     */
    private boolean onChangeMoreSitesAddTopAnimLayerItem(MoreSitesAddTopNavigationAnimBinding binding, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Uses bit 0x8000 for the all-bookmark include. No update block tests this bit.
     */
    private boolean onChangeMoreSitesAllBookmark(MoreSitesAllBookmarkLayoutBinding binding, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
    }

    /**
     * Uses bit 0x8 for the edit top-navigation include. This bit only marks the binding as
     * pending.
     */
    private boolean onChangeMoreSitesEditTopnavigation(MoreSitesPageEditTopnavigationLayoutBinding binding, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * Uses bit 0x40 for the page header include. No block in executeBindings tests this bit.
     */
    private boolean onChangeMoreSitesPageHeader(MoreSitesPageHeaderLayoutBinding binding, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0x1000, one of the four source bits in 0xc03210. That block re-reads all four
     * animation sources together and re-runs doVisibleAnimation, so changing any one of them
     * refreshes the others as well.
     */
    private boolean onChangeMoreSitesViewModelAddTopAnimation(MutableLiveData<Animation> addTopAnimation, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0x2000, which is also in 0xc03210. The new listener reaches doVisibleAnimation
     * together with the current show flag and both animations.
     */
    private boolean onChangeMoreSitesViewModelAddTopAnimationListener(MutableLiveData<Animation.AnimationListener> addTopAnimationListener, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0x10, which is part of the same four-source animation group as addTopAnimation and
     * its listener.
     */
    private boolean onChangeMoreSitesViewModelHideLayerAnimation(MutableLiveData<Animation> hideLayerAnimation, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0x800, which 0xc00800 picks up. For example, when isEdit becomes true, isEditValue
     * is true and notEditing is false. Both include edit setters then get true, and setBackToTop
     * on moreSitesCategory gets false.
     */
    private boolean onChangeMoreSitesViewModelIsEdit(MutableLiveData<Boolean> isEdit, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0x200, which drives two blocks: the visibility of mboundView6 through 0xc00200, and
     * the animated layer through 0xc03210.
     */
    private boolean onChangeMoreSitesViewModelShowAddTopAnim(MutableLiveData<Boolean> showAddTopAnim, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0x10000. Block 0xc10000 negates the value and drives the visibility of mboundView1
     * with the result.
     */
    private boolean onChangeMoreSitesViewModelShowMoreBookmarkPage(MutableLiveData<Boolean> showMoreBookmarkPage, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0x4000, which lies in 0xc84100 rather than in a block of its own. The
     * moreSitesVisible block runs, and only when moreSitesVisible is true does bit 25 make this
     * flag be read again.
     */
    private boolean onChangeMoreSitesViewModelShowMoreSitesH5Page(MutableLiveData<Boolean> showMoreSitesH5Page, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0 (0x1). The 0xa00001 mask picks it up and re-applies start and end padding on
     * moreSitesCategory.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0x20. Block 0xc00020 re-reads the SiteItem and passes it to setTopNavItem on the
     * animation item include.
     */
    private boolean onChangeMoreSitesViewModelSiteAddTop(MutableLiveData<SiteItem> siteAddTop, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
    }

    /**
     * Sets bit 0x20000. Block 0xc20000 re-reads the list, asks the view model for an item binder
     * again and hands both to the recycler.
     */
    private boolean onChangeMoreSitesViewModelTestLvOneNameAndSiteList(MutableLiveData<List<MoreSitesViewModel.CategoryNavGroup>> nameAndSiteList, int fieldId)
    {
        switch (fieldId)
        {
        default:
            return false;

        case 0:
            synchronized (this)
            {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
    }

    /**
     * Runs one binding pass. Each value is computed only when one of its masks is set, and it is
     * applied under the same mask, so the defaults assigned in skipped blocks are never written to
     * views. The pass ends by running the included bindings, so they see the values pushed here.
     */
    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        // Snapshots and clears the mask under the lock. A change that arrives during the pass
        // therefore sets bits for the next pass instead of being wiped by a reset at the end.
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the five view-model fields once, so the whole pass works on the same references.
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        MoreSitesEditTopNavigationViewModel editTopNavigationViewModel = mMoreSitesEditTopNavigationViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        Boolean inNightModeValue;
        // The 0x840004 mask means invalidate (bit 23), the mainMenuViewModel setter (bit 18) or an
        // inNightMode change (bit 2). A null view model or value leaves inNightModeValue null
        // rather than false, and it is passed on boxed.
        if ((dirtyFlags & 0x840004L) != 0L)
        {
            LiveData inNightMode;
            if (mainMenuViewModel != null)
            {
                inNightMode = mainMenuViewModel.inNightMode;
            } else
            {
                inNightMode = null;
            }
            // Re-registers local field 2 on the current LiveData, or on null when there is none.
            // Later changes then come back through onFieldChange case 2 to the handler for the
            // view model in use now.
            updateLiveDataRegistration(2, inNightMode);
            if (inNightMode != null)
            {
                inNightModeValue = (Boolean) inNightMode.getValue();
            } else
            {
                inNightModeValue = null;
            }
        } else
        {
            inNightModeValue = null;
        }
        // Combines invalidate, the moreSites and main view-model setters (bits 22 and 19),
        // showMoreSitesH5Page (bit 14) and moreSitesVisible (bit 8). The moreSites bits are
        // included because the H5 flag lives on that view model.
        long moreSitesVisibleFlags = dirtyFlags & 0xc84100L;
        boolean moreSitesVisibleValue;
        if (moreSitesVisibleFlags != 0L)
        {
            LiveData moreSitesVisible;
            if (mainViewModel != null)
            {
                moreSitesVisible = mainViewModel.moreSitesVisible;
            } else
            {
                moreSitesVisible = null;
            }
            updateLiveDataRegistration(8, moreSitesVisible);
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset value
            // counts as not visible.
            moreSitesVisibleValue = ViewDataBinding.safeUnbox(moreSitesVisible != null ? (Boolean) moreSitesVisible.getValue() : null);
            if (moreSitesVisibleFlags != 0L)
            {
                // Bits 25 and 24 are added only to the local snapshot, never to mDirtyFlags. Bit
                // 25 gates the read of showMoreSitesH5Page below, and no later mask tests bit 24.
                if (moreSitesVisibleValue)
                {
                    dirtyFlags |= 0x2000000L;
                } else
                {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else
        {
            moreSitesVisibleValue = false;
        }
        // Matches only invalidate or the edit top-navigation setter (bit 20), because no LiveData
        // of that view model is observed here.
        long editTopNavigationFlags = dirtyFlags & 0x900000L;
        // Matches invalidate, the uiChange setter (bit 21) or a notch-parameter change (bit 0).
        long notchPaddingFlags = dirtyFlags & 0xa00001L;
        int insertLeft;
        int insertRight;
        if (notchPaddingFlags != 0L)
        {
            LiveData notchPaddingParams;
            if (uiChangeViewModel != null)
            {
                notchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else
            {
                notchPaddingParams = null;
            }
            updateLiveDataRegistration(0, notchPaddingParams);
            NotchManager.NotchPaddingParams paddingParams;
            if (notchPaddingParams != null)
            {
                paddingParams = (NotchManager.NotchPaddingParams) notchPaddingParams.getValue();
            } else
            {
                paddingParams = null;
            }
            // When the view model, its LiveData or the params value is null, both insets fall back
            // to 0, which clears any start and end padding on moreSitesCategory.
            if (paddingParams != null)
            {
                insertLeft = paddingParams.insertLeft;
                insertRight = paddingParams.insertRight;
            } else
            {
                insertLeft = 0;
                insertRight = 0;
            }
        } else
        {
            insertLeft = 0;
            insertRight = 0;
        }
        boolean isEditValue;
        boolean notShowingMoreBookmarkPage;
        Animation addTopAnimationValue;
        Animation hideLayerAnimationValue;
        ItemBinder categoryNavItemBinder;
        boolean showAddTopAnimValue;
        SiteItem siteAddTopValue;
        List nameAndSiteListValue;
        Animation.AnimationListener addTopAnimationListenerValue;
        boolean notEditing;
        // 0xc33a30 is the union of the five moreSitesViewModel sub-masks below, each of which also
        // holds bits 23 and 22. The whole group is skipped when nothing that comes from that view
        // model changed.
        if ((dirtyFlags & 0xc33a30L) != 0L)
        {
            // 0xc03210 covers invalidate, the view-model setter and the four animation sources
            // (bits 13, 12, 9 and 4).
            if ((dirtyFlags & 0xc03210L) != 0L)
            {
                LiveData addTopAnimationListener;
                LiveData showAddTopAnim;
                LiveData hideLayerAnimation;
                LiveData addTopAnimation;
                if (moreSitesViewModel != null)
                {
                    hideLayerAnimation = moreSitesViewModel.hideLayerAnimation;
                    showAddTopAnim = moreSitesViewModel.showAddTopAnim;
                    addTopAnimation = moreSitesViewModel.addTopAnimation;
                    addTopAnimationListener = moreSitesViewModel.addTopAnimationListener;
                } else
                {
                    showAddTopAnim = null;
                    addTopAnimationListener = null;
                    addTopAnimation = null;
                    hideLayerAnimation = null;
                }
                // Local field ids 4, 9, 12 and 13 here match onFieldChange cases 4, 9, 12 and 13.
                updateLiveDataRegistration(4, hideLayerAnimation);
                updateLiveDataRegistration(9, showAddTopAnim);
                updateLiveDataRegistration(12, addTopAnimation);
                updateLiveDataRegistration(13, addTopAnimationListener);
                if (hideLayerAnimation != null)
                {
                    hideLayerAnimationValue = (Animation) hideLayerAnimation.getValue();
                } else
                {
                    hideLayerAnimationValue = null;
                }
                Boolean showAddTopAnimBoxed = showAddTopAnim != null ? (Boolean) showAddTopAnim.getValue() : null;
                if (addTopAnimation != null)
                {
                    addTopAnimationValue = (Animation) addTopAnimation.getValue();
                } else
                {
                    addTopAnimationValue = null;
                }
                if (addTopAnimationListener != null)
                {
                    addTopAnimationListenerValue = (Animation.AnimationListener) addTopAnimationListener.getValue();
                } else
                {
                    addTopAnimationListenerValue = null;
                }
                // A null show flag becomes false, which hands doVisibleAnimation a hidden state.
                showAddTopAnimValue = ViewDataBinding.safeUnbox(showAddTopAnimBoxed);
            } else
            {
                showAddTopAnimValue = false;
                addTopAnimationListenerValue = null;
                addTopAnimationValue = null;
                hideLayerAnimationValue = null;
            }
            if ((dirtyFlags & 0xc00020L) != 0L)
            {
                LiveData siteAddTop;
                if (moreSitesViewModel != null)
                {
                    siteAddTop = moreSitesViewModel.siteAddTop;
                } else
                {
                    siteAddTop = null;
                }
                updateLiveDataRegistration(5, siteAddTop);
                if (siteAddTop != null)
                {
                    siteAddTopValue = (SiteItem) siteAddTop.getValue();
                } else
                {
                    siteAddTopValue = null;
                }
            } else
            {
                siteAddTopValue = null;
            }
            // 0xc20000 covers invalidate, the view-model setter and the category list (bit 17).
            if ((dirtyFlags & 0xc20000L) != 0L)
            {
                LiveData testLvOneNameAndSiteList;
                if (moreSitesViewModel != null)
                {
                    // The item binder comes from a fresh call to categoryNavItemViewBinder() each
                    // time this block runs; this class does not keep it.
                    categoryNavItemBinder = moreSitesViewModel.categoryNavItemViewBinder();
                    testLvOneNameAndSiteList = moreSitesViewModel.testLvOneNameAndSiteList;
                } else
                {
                    testLvOneNameAndSiteList = null;
                    categoryNavItemBinder = null;
                }
                updateLiveDataRegistration(17, testLvOneNameAndSiteList);
                if (testLvOneNameAndSiteList != null)
                {
                    nameAndSiteListValue = (List) testLvOneNameAndSiteList.getValue();
                } else
                {
                    nameAndSiteListValue = null;
                }
            } else
            {
                nameAndSiteListValue = null;
                categoryNavItemBinder = null;
            }
            // 0xc00800 covers invalidate, the view-model setter and isEdit (bit 11).
            if ((dirtyFlags & 0xc00800L) != 0L)
            {
                LiveData isEdit;
                if (moreSitesViewModel != null)
                {
                    isEdit = moreSitesViewModel.isEdit;
                } else
                {
                    isEdit = null;
                }
                updateLiveDataRegistration(11, isEdit);
                // A null isEdit unboxes to false, so isEditValue is false and notEditing is true.
                isEditValue = ViewDataBinding.safeUnbox(isEdit != null ? (Boolean) isEdit.getValue() : null);
                notEditing = !isEditValue;
            } else
            {
                isEditValue = false;
                notEditing = false;
            }
            // 0xc10000 covers invalidate, the view-model setter and showMoreBookmarkPage (bit 16).
            if ((dirtyFlags & 0xc10000L) != 0L)
            {
                LiveData showMoreBookmarkPage;
                if (moreSitesViewModel != null)
                {
                    showMoreBookmarkPage = moreSitesViewModel.showMoreBookmarkPage;
                } else
                {
                    showMoreBookmarkPage = null;
                }
                updateLiveDataRegistration(16, showMoreBookmarkPage);
                // A null or false flag gives true here. For example, an unset LiveData leaves
                // mboundView1 eligible to show.
                notShowingMoreBookmarkPage = !ViewDataBinding.safeUnbox(showMoreBookmarkPage != null ? (Boolean) showMoreBookmarkPage.getValue() : null);
            } else
            {
                notShowingMoreBookmarkPage = false;
            }
        } else
        {
            notShowingMoreBookmarkPage = false;
            showAddTopAnimValue = false;
            siteAddTopValue = null;
            notEditing = false;
            addTopAnimationListenerValue = null;
            isEditValue = false;
            nameAndSiteListValue = null;
            categoryNavItemBinder = null;
            addTopAnimationValue = null;
            hideLayerAnimationValue = null;
        }
        boolean notShowingMoreSitesH5Page;
        // Bit 25 was set above only when moreSitesVisible is true in this pass. Otherwise
        // notShowingMoreSitesH5Page stays false, and the registration for local field 14 is not
        // refreshed.
        if ((dirtyFlags & 0x2000000L) != 0L)
        {
            LiveData showMoreSitesH5Page;
            if (moreSitesViewModel != null)
            {
                showMoreSitesH5Page = moreSitesViewModel.showMoreSitesH5Page;
            } else
            {
                showMoreSitesH5Page = null;
            }
            updateLiveDataRegistration(14, showMoreSitesH5Page);
            notShowingMoreSitesH5Page = !ViewDataBinding.safeUnbox(showMoreSitesH5Page != null ? (Boolean) showMoreSitesH5Page.getValue() : null);
        } else
        {
            notShowingMoreSitesH5Page = false;
        }
        long moreSitesShownFlags = dirtyFlags & 0xc84100L;
        // The result is visible and not H5. For example, visible true with H5 false gives true,
        // visible true with H5 true gives false, and visible false gives false without the H5 flag
        // being read.
        boolean showMoreSites = moreSitesShownFlags != 0L ? moreSitesVisibleValue ? notShowingMoreSitesH5Page : false : false;
        if ((dirtyFlags & 0xc10000L) != 0L)
        {
            CommonBindingAdapters.setGoneUnless(mboundView1, notShowingMoreBookmarkPage);
        }
        // mboundView1 gets the sub-background colour through setViewNightModeLayout.
        // moreSitesPageHeader is not among the bindings that receive night mode here.
        if ((0x840004L & dirtyFlags) != 0L)
        {
            BrowserBindingAdapters.setViewNightModeLayout(mboundView1, R.color.emui_color_subbg, 0, null, null, null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            mboundView91.setInNightMode(inNightModeValue);
            mboundView131.setInNightMode(inNightModeValue);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(mboundView4, inNightModeValue);
            morePageCustomBookmarkLayout.setInNightMode(inNightModeValue);
            morePagePopularNavigationLayout.setInNightMode(inNightModeValue);
            moreSitesAddTopAnimLayerItem.setInNightMode(inNightModeValue);
            moreSitesAllBookmark.setInNightMode(inNightModeValue);
            moreSitesEditTopnavigation.setInNightMode(inNightModeValue);
        }
        if ((dirtyFlags & 0xc00800L) != 0L)
        {
            mboundView91.setIsEdit(isEditValue);
            // The back-to-top setting on moreSitesCategory takes the negated edit state, so it is
            // passed true only when not editing.
            BrowserBindingAdapters.setBackToTop(moreSitesCategory, notEditing);
            moreSitesEditTopnavigation.setIsEdit(isEditValue);
        }
        // Runs on invalidate or when a new moreSitesViewModel is set, and hands it to all eight
        // includes. Two of them take it through setViewModel, the other six through
        // setMoreSitesViewModel.
        if ((0xc00000L & dirtyFlags) != 0L)
        {
            mboundView91.setMoreSitesViewModel(moreSitesViewModel);
            mboundView131.setViewModel(moreSitesViewModel);
            morePageCustomBookmarkLayout.setMoreSitesViewModel(moreSitesViewModel);
            morePagePopularNavigationLayout.setMoreSitesViewModel(moreSitesViewModel);
            moreSitesAddTopAnimLayerItem.setMoreSitesViewModel(moreSitesViewModel);
            moreSitesAllBookmark.setViewModel(moreSitesViewModel);
            moreSitesEditTopnavigation.setMoreSitesViewModel(moreSitesViewModel);
            moreSitesPageHeader.setMoreSitesViewModel(moreSitesViewModel);
        }
        // One-time recycler and overlay setup, run only when bit 23 is set. Any later
        // invalidateAll repeats it.
        if ((0x800000L & dirtyFlags) != 0L)
        {
            RecyclerViewBindingAdapters.disableAnimations(mboundView4, 15);
            RecyclerViewBindingAdapters.setLayoutManager(mboundView4, LayoutManagers.linear());
            mboundView6.setOnTouchListener(mCallback1001);
        }
        if ((dirtyFlags & 0xc20000L) != 0L)
        {
            // The list and binder arrive together because they are computed in the same block;
            // either one may be null when the view model or value is missing.
            RecyclerViewBindingAdapters.setItemViewBinder(mboundView4, nameAndSiteListValue, categoryNavItemBinder, null, null, null, null, null, null, null, null, 0, null, null, null, null, null);
        }
        if ((0xc00200L & dirtyFlags) != 0L)
        {
            // The visibility of mboundView6 depends only on showAddTopAnim. The same flag also
            // drives the animated layer below.
            CommonBindingAdapters.setGoneUnless(mboundView6, showAddTopAnimValue);
        }
        if (moreSitesShownFlags != 0L)
        {
            // Reuses moreSitesShownFlags, so moreSites visibility is written exactly on the passes
            // where showMoreSites was computed.
            CommonBindingAdapters.setGoneUnless(moreSites, showMoreSites);
        }
        if ((dirtyFlags & 0xc03210L) != 0L)
        {
            // Passes the show flag, the show and hide animations and their listener for
            // moreSitesAddTopAnimLayer. All four come from one read in the block above.
            AnimatorBindingAdapters.doVisibleAnimation(moreSitesAddTopAnimLayer, showAddTopAnimValue, Boolean.TRUE, addTopAnimationValue, hideLayerAnimationValue, addTopAnimationListenerValue);
        }
        if ((dirtyFlags & 0xc00020L) != 0L)
        {
            moreSitesAddTopAnimLayerItem.setTopNavItem(siteAddTopValue);
        }
        if ((0xa00000L & dirtyFlags) != 0L)
        {
            // 0xa00000 covers invalidate or the uiChange setter. The notch bit alone does not
            // re-send the view model to these two includes.
            moreSitesAllBookmark.setUiChangeViewModel(uiChangeViewModel);
            moreSitesPageHeader.setUiChangeViewModel(uiChangeViewModel);
        }
        if (notchPaddingFlags != 0L)
        {
            // The left inset becomes padding start and the right inset becomes padding end.
            ViewBindingAdapter.setPaddingStart(moreSitesCategory, insertLeft);
            ViewBindingAdapter.setPaddingEnd(moreSitesCategory, insertRight);
        }
        if (editTopNavigationFlags != 0L)
        {
            moreSitesEditTopnavigation.setEditTopNavigationViewModel(editTopNavigationViewModel);
        }
        if ((0x840000L & dirtyFlags) != 0L)
        {
            // The header gets the main menu view model on invalidate or from its setter (bit 18).
            moreSitesPageHeader.setMainMenuViewModel(mainMenuViewModel);
        }
        if ((dirtyFlags & 0x880000L) != 0L)
        {
            // The header gets the main view model on invalidate or from its setter (bit 19).
            moreSitesPageHeader.setMainViewModel(mainViewModel);
        }
        // Included passes run last, after every value above has been handed to them, so each
        // include binds with this pass's data.
        ViewDataBinding.executeBindingsOn(moreSitesAllBookmark);
        ViewDataBinding.executeBindingsOn(moreSitesPageHeader);
        ViewDataBinding.executeBindingsOn(mboundView91);
        ViewDataBinding.executeBindingsOn(moreSitesEditTopnavigation);
        ViewDataBinding.executeBindingsOn(morePageCustomBookmarkLayout);
        ViewDataBinding.executeBindingsOn(morePagePopularNavigationLayout);
        ViewDataBinding.executeBindingsOn(mboundView131);
        ViewDataBinding.executeBindingsOn(moreSitesAddTopAnimLayerItem);
    }

    /**
     * Checks this binding's own mask under the lock first, then each of the eight includes in
     * turn. It returns true at the first pending one and false only when all are clean.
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
        if (moreSitesAllBookmark.hasPendingBindings())
        {
            return true;
        }
        if (moreSitesPageHeader.hasPendingBindings())
        {
            return true;
        }
        if (mboundView91.hasPendingBindings())
        {
            return true;
        }
        if (moreSitesEditTopnavigation.hasPendingBindings())
        {
            return true;
        }
        if (morePageCustomBookmarkLayout.hasPendingBindings())
        {
            return true;
        }
        if (morePagePopularNavigationLayout.hasPendingBindings())
        {
            return true;
        }
        if (mboundView131.hasPendingBindings())
        {
            return true;
        }
        if (moreSitesAddTopAnimLayerItem.hasPendingBindings())
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Assigns rather than ORs 0x800000, discarding other pending bits. Nothing is lost, because
     * bit 23 is in every update mask. It then invalidates all eight includes and requests a single
     * rebind.
     */
    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 0x800000L;
        }
        moreSitesAllBookmark.invalidateAll();
        moreSitesPageHeader.invalidateAll();
        mboundView91.invalidateAll();
        moreSitesEditTopnavigation.invalidateAll();
        morePageCustomBookmarkLayout.invalidateAll();
        morePagePopularNavigationLayout.invalidateAll();
        mboundView131.invalidateAll();
        moreSitesAddTopAnimLayerItem.invalidateAll();
        requestRebind();
    }

    /**
     * Local field ids 0 to 17 match the registration ids used in executeBindings and the 18 passed
     * to the superclass. Ids 1, 3, 6, 7, 10 and 15 carry included bindings and the rest carry
     * LiveData, while any unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
        case 0:
            return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);

        case 1:
            return onChangeMoreSitesAddTopAnimLayerItem((MoreSitesAddTopNavigationAnimBinding) object, fieldId);

        case 2:
            return onChangeMainMenuViewModelInNightMode((MutableLiveData) object, fieldId);

        case 3:
            return onChangeMoreSitesEditTopnavigation((MoreSitesPageEditTopnavigationLayoutBinding) object, fieldId);

        case 4:
            return onChangeMoreSitesViewModelHideLayerAnimation((MutableLiveData) object, fieldId);

        case 5:
            return onChangeMoreSitesViewModelSiteAddTop((MutableLiveData) object, fieldId);

        case 6:
            return onChangeMoreSitesPageHeader((MoreSitesPageHeaderLayoutBinding) object, fieldId);

        case 7:
            return onChangeMorePagePopularNavigationLayout((MorePagePopularNavigationLayoutBinding) object, fieldId);

        case 8:
            return onChangeMainViewModelMoreSitesVisible((MutableLiveData) object, fieldId);

        case 9:
            return onChangeMoreSitesViewModelShowAddTopAnim((MutableLiveData) object, fieldId);

        case 10:
            return onChangeMorePageCustomBookmarkLayout((MorePageCustomBookmarkLayoutBinding) object, fieldId);

        case 11:
            return onChangeMoreSitesViewModelIsEdit((MutableLiveData) object, fieldId);

        case 12:
            return onChangeMoreSitesViewModelAddTopAnimation((MutableLiveData) object, fieldId);

        case 13:
            return onChangeMoreSitesViewModelAddTopAnimationListener((MutableLiveData) object, fieldId);

        case 14:
            return onChangeMoreSitesViewModelShowMoreSitesH5Page((MutableLiveData) object, fieldId);

        case 15:
            return onChangeMoreSitesAllBookmark((MoreSitesAllBookmarkLayoutBinding) object, fieldId);

        case 16:
            return onChangeMoreSitesViewModelShowMoreBookmarkPage((MutableLiveData) object, fieldId);

        case 17:
            return onChangeMoreSitesViewModelTestLvOneNameAndSiteList((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the owner on to all eight includes, so they observe their LiveData under the same
     * owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        moreSitesAllBookmark.setLifecycleOwner(lifecycleOwner);
        moreSitesPageHeader.setLifecycleOwner(lifecycleOwner);
        mboundView91.setLifecycleOwner(lifecycleOwner);
        moreSitesEditTopnavigation.setLifecycleOwner(lifecycleOwner);
        morePageCustomBookmarkLayout.setLifecycleOwner(lifecycleOwner);
        morePagePopularNavigationLayout.setLifecycleOwner(lifecycleOwner);
        mboundView131.setLifecycleOwner(lifecycleOwner);
        moreSitesAddTopAnimLayerItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each setter stores the reference, sets its bit under the lock, notifies and requests a
     * rebind. A null argument is accepted; the next pass then treats that view model's LiveData as
     * absent. Bit 18 here drives night mode and the header's main menu model.
     */
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel)
    {
        mMainMenuViewModel = mainMenuViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    /**
     * Bit 19 re-runs the moreSitesVisible block and re-sends the view model to the header.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel)
    {
        mMainViewModel = mainViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    /**
     * Bit 20 only forwards the view model to the edit top-navigation include.
     */
    @Override
    public void setMoreSitesEditTopNavigationViewModel(@Nullable MoreSitesEditTopNavigationViewModel moreSitesEditTopNavigationViewModel)
    {
        mMoreSitesEditTopNavigationViewModel = moreSitesEditTopNavigationViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.moreSitesEditTopNavigationViewModel);
        super.requestRebind();
    }

    /**
     * Bit 22 is part of every mask that reads moreSitesViewModel, so replacing it refreshes the
     * list, the animations, edit state and visibility.
     */
    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel)
    {
        mMoreSitesViewModel = moreSitesViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    /**
     * Bit 21 re-applies the notch padding and re-sends the view model to the all-bookmark and
     * header includes.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel)
    {
        mUiChangeViewModel = uiChangeViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Matches the id against each known variable and casts the value to that variable's type. A
     * recognised id with a value of the wrong type throws ClassCastException, and an unrecognised
     * id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        if (BR.mainMenuViewModel == variableId)
        {
            setMainMenuViewModel((MainMenuViewModel) variable);
            return true;
        }
        if (BR.mainViewModel == variableId)
        {
            setMainViewModel((MainViewModel) variable);
            return true;
        }
        if (BR.moreSitesEditTopNavigationViewModel == variableId)
        {
            setMoreSitesEditTopNavigationViewModel((MoreSitesEditTopNavigationViewModel) variable);
            return true;
        }
        if (BR.uiChangeViewModel == variableId)
        {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        }
        if (BR.moreSitesViewModel == variableId)
        {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Passes 18 local field ids and the superclass's slots to super, then stores this class's own
     * slots. Cleared tags mark views that are already mapped, and setContainedBinding attaches
     * each include to this binding.
     */
    private MoreSitesPageBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 18, (MorePageCustomBookmarkLayoutBinding) bindings[11],
                (MorePagePopularNavigationLayoutBinding) bindings[12], (LinearLayout) bindings[0],
                (FrameLayout) bindings[5], (MoreSitesAddTopNavigationAnimBinding) bindings[14],
                (MoreSitesAllBookmarkLayoutBinding) bindings[7], (RecyclerScrollView) bindings[2],
                (MoreSitesPageEditTopnavigationLayoutBinding) bindings[10],
                (MoreSitesPageHeaderLayoutBinding) bindings[8]);
        mboundView1 = (EnableGrayedLinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        mboundView91 = (MoreSitesPageGovSettingBinding) bindings[9];
        setContainedBinding(mboundView91);
        mboundView131 = (MoreSitesBookmarkLayoutBinding) bindings[13];
        setContainedBinding(mboundView131);
        mboundView4 = (ScrollRecyclerView) bindings[4];
        mboundView4.setTag(null);
        mboundView6 = (View) bindings[6];
        mboundView6.setTag(null);
        setContainedBinding(morePageCustomBookmarkLayout);
        setContainedBinding(morePagePopularNavigationLayout);
        moreSites.setTag(null);
        moreSitesAddTopAnimLayer.setTag(null);
        setContainedBinding(moreSitesAddTopAnimLayerItem);
        setContainedBinding(moreSitesAllBookmark);
        moreSitesCategory.setTag(null);
        setContainedBinding(moreSitesEditTopnavigation);
        setContainedBinding(moreSitesPageHeader);
        // Records this binding on the root view.
        setRootTag(root);
        // Created before invalidateAll, because the first full pass attaches it to mboundView6.
        mCallback1001 = new OnTouchListener(this, 1);
        // Runs last, so every field is assigned before the first pass reads it.
        invalidateAll();
    }

    // Consumes every touch that reaches the add-top animation overlay.
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId, View view, MotionEvent event)
    {
        // sourceId and view are ignored; mCallback1001, with id 1, is the only callback this class
        // creates.
        return true;
    }
}
