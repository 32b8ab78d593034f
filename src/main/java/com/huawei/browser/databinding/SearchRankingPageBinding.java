/*
 * Binds the search ranking card to LiveData in four view models and forwards values to the
 * included hotListOldHeader binding. Setters and LiveData callbacks OR bits into mDirtyFlags and
 * schedule a rebind. executeBindings later snapshots and clears those bits, re-reads and
 * re-observes only the affected LiveData, and updates only the views whose masks match. The card
 * appears only when the page list is non-empty, hot list data is not awaited and child mode is
 * off, while the ranking switch chooses between the view pager and a switched-off hint. A click on
 * the eye icon is passed to the ranking view model.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.search.ranking.RankingPageModel;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler;
import com.huawei.hicloud.databinding.handler.PageTitleHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.subtabwidget.SubTabWidgetBindingAdapter;
import com.huawei.hicloud.databinding.viewpager.AdaptiveHeightViewPager;
import com.huawei.hicloud.databinding.viewpager.ViewPagerBindingAdapters;
import com.huawei.hicloud.databinding.widgets.HwSubTabPager;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * The view fields funcIcon, rankingSubTab, rankingViewPager and searchRankingCard and the model
 * fields come from the base class. Implementing the callback listener lets the funcIcon click
 * reach _internalCallbackOnClick.
 */
public class SearchRankingPageBinding extends RankingPageLayoutBinding implements OnClickListener.Listener {

    /**
     * Tells mapBindings that the view at index 0 hosts the included hot_list_old_header layout,
     * whose binding is stored at index 9 of the bindings array.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that carry no binding expressions to array indices; only the sub-tab container
     * is listed, at index 10.
     */
    @Nullable private static final SparseIntArray viewIdMap;

    @NonNull private final ConstraintLayout tabHeaderContainer;
    /**
     * Included header binding; its variables are set from executeBindings before its own bindings
     * are run at the end of each pass.
     */
    @Nullable private final HotListOldHeaderBinding hotListOldHeader;
    @NonNull private final HwTextView hintFirstText;
    @NonNull private final HwTextView hintSecondText;
    @NonNull private final LinearLayout switchOffHintLayout;
    @NonNull private final ImageView switchIcon;
    /**
     * Created once with callback id 1 and attached to funcIcon only on the full-invalidate pass.
     */
    @Nullable private final View.OnClickListener funcIconClickListener;

    // Bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        // The bindings array holds eleven entries, indices 0 through 10.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        String[] itemIds = {"hot_list_old_header"};
        // 0 is the parent view that receives the include, and 9 is the slot that receives the
        // inflated header's binding.
        includedLayouts.setIncludes(0, itemIds, new int[]{9}, new int[]{R.layout.hot_list_old_header});
        viewIdMap = new SparseIntArray();
        // Index 10 is found by this id rather than by a binding tag.
        viewIdMap.put(R.id.search_ranking_sub_tab_container, 10);
    }

    /**
     * Takes the views already located by mapBindings and casts each array entry to its expected
     * type; a layout whose views differ from these types fails here with a ClassCastException.
     */
    private SearchRankingPageBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observed-field slots, matching local field ids 0 to 10 in
        // onFieldChange; array entries 3, 2, 5, 0 and 10 fill the base class's view fields.
        super(bindingComponent, root, 11, (FrameLayout) bindings[3],
                (HwSubTabPager) bindings[2], (AdaptiveHeightViewPager) bindings[5],
                (LinearLayout) bindings[0], (LinearLayout) bindings[10]);
        // Each setTag(null) clears the layout tag that data binding used to locate the view.
        this.funcIcon.setTag(null);
        // Index 9 holds the binding created for the include, not a View.
        this.hotListOldHeader = (HotListOldHeaderBinding) bindings[9];
        // Registering the header as contained routes a rebind requested by the header through this
        // binding.
        setContainedBinding(this.hotListOldHeader);
        this.tabHeaderContainer = (ConstraintLayout) bindings[1];
        this.tabHeaderContainer.setTag(null);
        this.switchIcon = (ImageView) bindings[4];
        this.switchIcon.setTag(null);
        this.switchOffHintLayout = (LinearLayout) bindings[6];
        this.switchOffHintLayout.setTag(null);
        this.hintFirstText = (HwTextView) bindings[7];
        this.hintFirstText.setTag(null);
        this.hintSecondText = (HwTextView) bindings[8];
        this.hintSecondText.setTag(null);
        this.rankingSubTab.setTag(null);
        this.rankingViewPager.setTag(null);
        this.searchRankingCard.setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        this.funcIconClickListener = new OnClickListener(this, 1);
        // Replaces the initial all-ones flag value with the full-invalidate bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    /**
     * mapBindings walks the inflated root and fills an 11-entry array using includedLayouts and
     * viewIdMap; the private constructor then casts the entries.
     */
    public SearchRankingPageBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                    mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    /**
     * Assigns 0x10000 instead of OR-ing it. No pending bit is lost, because every input mask
     * tested in executeBindings includes 0x10000. The included header is invalidated as well, so
     * both bind in full on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 65536L;
        }
        hotListOldHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any bit of this binding is set, or when the included header still
     * has pending bindings. The lock is released before the header is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hotListOldHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter and returns true. An unknown id returns false and
     * changes nothing, and a value of the wrong type for a known id fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.searchRankingViewModel == variableId) {
            setSearchRankingViewModel((SearchRankingViewModel) variable);
        } else if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((OmniboxViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each model setter stores the reference in the inherited field, ORs its own bit (0x800 here),
     * notifies property observers and schedules a rebind. executeBindings uses the bit to re-read
     * and re-register the LiveData of the new model.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 is in every mask that reads this model, so replacing it re-reads all its
     * LiveData, the page handler and the header's model reference.
     */
    @Override
    public void setSearchRankingViewModel(@Nullable SearchRankingViewModel searchRankingViewModel) {
        this.mSearchRankingViewModel = searchRankingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.searchRankingViewModel);
        super.requestRebind();
    }

    /**
     * Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
     * reads nothing from this model.
     */
    @Override
    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
    }

    /**
     * Bit 0x4000 reaches the notch margins, night-mode styling, the switch icon and the header's
     * uiChangeViewModel blocks.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 appears only in mask 0x18040, so a new omnibox model recomputes only the card's
     * top margin.
     */
    @Override
    public void setViewModel(@Nullable OmniboxViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included header so that its LiveData observers follow this
     * lifecycle too.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.hotListOldHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from an observed LiveData to its handler by the local field id given in
     * updateLiveDataRegistration: 0 notch params, 1 tab header, 2 switch, 3 wait flag, 4 page
     * list, 5 title, 6 history visibility, 7 source, 8 child mode, 9 night mode, 10 default page.
     * A true result lets the framework schedule a rebind, and an id outside 0 to 10 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams(
                        (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeSearchRankingViewModelShowTabHeader(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSearchRankingViewModelIsRankingSwitchOn(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSearchRankingViewModelShouldWaitHotListData(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeSearchRankingViewModelPageList(
                        (MutableLiveData<java.util.List<com.huawei.browser.search.ranking.RankingPageModel>>) object,
                        fieldId);
            case 5 :
                return onChangeSearchRankingViewModelHotListHeaderTitle(
                        (MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSearchHistoryVisible(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeSearchRankingViewModelHotListSource(
                        (MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeMainViewModelIsChildMode((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeUiChangeViewModelInNightMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeSearchRankingViewModelDefaultPageIndex(
                        (MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler ORs one bit for its field (0x1 here) only for field id 0, the whole-value
     * change; any other id returns false and nothing is rebound.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives the choice between the tab header container and the included header.
     */
    private boolean onChangeSearchRankingViewModelShowTabHeader(
            MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives the eye icon, its content description, the hint layout and the pager
     * visibility.
     */
    private boolean onChangeSearchRankingViewModelIsRankingSwitchOn(
            MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 feeds the card visibility mask 0x11918.
     */
    private boolean onChangeSearchRankingViewModelShouldWaitHotListData(
            MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 re-runs both the pager binding and the card visibility check.
     */
    private boolean onChangeSearchRankingViewModelPageList(
            MutableLiveData<java.util.List<com.huawei.browser.search.ranking.RankingPageModel>>
                    mutableLiveData,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 pushes the new title to the included header.
     */
    private boolean onChangeSearchRankingViewModelHotListHeaderTitle(
            MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 recomputes the card's top margin.
     */
    private boolean onChangeViewModelIsSearchHistoryVisible(
            MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 pushes the new source to the included header.
     */
    private boolean onChangeSearchRankingViewModelHotListSource(
            MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is in the card visibility mask; the child-mode value itself is read only when the
     * list should be visible.
     */
    private boolean onChangeMainViewModelIsChildMode(
            MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 restyles the icons, hint texts, sub-tab and card for the new night-mode value.
     */
    private boolean onChangeUiChangeViewModelInNightMode(
            MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 re-runs bindViewPager with the new default page index.
     */
    private boolean onChangeSearchRankingViewModelDefaultPageIndex(
            MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Values are computed first and views updated afterward, each block gated by a mask of the
     * bits whose change affects it. For example, 0x11002 means full invalidate (0x10000), a new
     * ranking model (0x1000) or a showTabHeader change (0x2). Bits from 0x20000 up are derived
     * only in the local copy. Every LiveData that is read is re-registered with its field id, so
     * later changes return through onFieldChange.
     */
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a change arriving while views are updated sets fresh
        // bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model fields are read once into locals so the whole pass uses the same references.
        MainViewModel mainViewModel = this.mMainViewModel;
        SearchRankingViewModel searchRankingViewModel = this.mSearchRankingViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        OmniboxViewModel viewModel = this.mViewModel;
        Resources resources;
        boolean listShouldVisible = false;
        boolean headerVisible = false;
        int switchImageId = 0;
        int defaultPageIndex = 0;
        String contentDescription = null;
        boolean tabHeaderShown = false;
        boolean rankingSwitchOn = false;
        String title = null;
        boolean pageListNotEmpty = false;
        PageTitleHandler pageTitleHandler = null;
        float marginStart = 0.0f;
        ItemBinder itemBinder = null;
        float marginTop = 0.0f;
        List<RankingPageModel> data = null;
        Boolean inNightMode = null;
        PageSelectedChangeHandler pageSelectedChangeHandler = null;
        Integer source = null;
        Boolean isSearchHistoryVisible = null;
        NotchManager.NotchPaddingParams notchPaddingParams = null;
        boolean hintVisible = false;
        float marginEnd = 0.0f;
        boolean cardVisible = false;
        // 0x15fbe covers every input read from the ranking model plus the model-replacement and
        // invalidate bits; when none is set, all ranking locals keep their defaults.
        if ((0x15fbeL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x11002) != 0) {
                // A null model or null value unboxes to false, which hides the tab header
                // container and shows the included header; exactly one of the two is shown.
                MutableLiveData<Boolean> mutableLiveData = searchRankingViewModel != null ? searchRankingViewModel.showTabHeader : null;
                updateLiveDataRegistration(1, mutableLiveData);
                tabHeaderShown = ViewDataBinding.safeUnbox(mutableLiveData != null ? mutableLiveData.getValue() : null);
                headerVisible = !tabHeaderShown;
            }
            // The switch state is also needed for the icon, whose mask adds the night-mode and
            // ui-model bits, so this read uses the wider 0x15204.
            if ((dirtyFlags & 0x15204) != 0) {
                MutableLiveData<Boolean> mutableLiveData2 = searchRankingViewModel != null ? searchRankingViewModel.isRankingSwitchOn : null;
                updateLiveDataRegistration(2, mutableLiveData2);
                rankingSwitchOn = ViewDataBinding.safeUnbox(mutableLiveData2 != null ? mutableLiveData2.getValue() : null);
                if ((dirtyFlags & 0x11004) != 0) {
                    dirtyFlags |= rankingSwitchOn ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x15204) != 0) {
                    dirtyFlags |= rankingSwitchOn ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x11004) != 0) {
                    // Switch on gives the hide text and no hint; switch off, or a null value,
                    // gives the show text and shows the hint.
                    contentDescription = rankingSwitchOn ? this.funcIcon.getResources().getString(R.string.hide_ranking_list) : this.funcIcon.getResources().getString(R.string.show_ranking_list);
                    hintVisible = !rankingSwitchOn;
                }
                // Eye drawable for the switch icon, applied later together with the night-mode
                // value in the icon's own block.
                switchImageId = rankingSwitchOn ? R.drawable.feedskit_ic_subheader_eye_on : R.drawable.feedskit_ic_subheader_eye_off;
            }
            // The handler reference changes only with the model, so only invalidate or model
            // replacement re-read it.
            if ((dirtyFlags & 0x11000) != 0) {
                if (searchRankingViewModel != null) {
                    pageSelectedChangeHandler = searchRankingViewModel.pageChangeHandler;
                }
            }
            if ((dirtyFlags & 0x11410) != 0) {
                // A null index unboxes to 0, so the pager then starts at the first page.
                MutableLiveData<Integer> mutableLiveData3 = searchRankingViewModel != null ? searchRankingViewModel.defaultPageIndex : null;
                updateLiveDataRegistration(10, mutableLiveData3);
                defaultPageIndex = ViewDataBinding.safeUnbox(mutableLiveData3 != null ? mutableLiveData3.getValue() : null);
                if (searchRankingViewModel != null) {
                    itemBinder = searchRankingViewModel.rankingPageItemBinder;
                }
                if (searchRankingViewModel != null) {
                    pageTitleHandler = searchRankingViewModel.rankingPageTitleParser;
                }
            }
            // The page list is needed both for bindViewPager and for card visibility, so this mask
            // is the union of 0x11410 and 0x11918.
            if ((dirtyFlags & 0x11d18) != 0) {
                MutableLiveData<List<RankingPageModel>> mutableLiveData4 = searchRankingViewModel != null ? searchRankingViewModel.pageList : null;
                updateLiveDataRegistration(4, mutableLiveData4);
                if (mutableLiveData4 != null) {
                    data = mutableLiveData4.getValue();
                }
                if ((dirtyFlags & 0x11918) != 0) {
                    // Bit 0x1000000 is set in the local flags only when ListUtil reports the list
                    // non-empty, and that bit gates the wait-flag read below.
                    pageListNotEmpty = !ListUtil.isEmpty(data);
                    if ((dirtyFlags & 0x11918) != 0) {
                        dirtyFlags |= pageListNotEmpty ? 0x1000000L : 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x11020) != 0) {
                MutableLiveData<String> mutableLiveData5 = searchRankingViewModel != null ? searchRankingViewModel.hotListHeaderTitle : null;
                updateLiveDataRegistration(5, mutableLiveData5);
                if (mutableLiveData5 != null) {
                    title = mutableLiveData5.getValue();
                }
            }
            if ((dirtyFlags & 0x11080) != 0) {
                MutableLiveData<Integer> mutableLiveData6 = searchRankingViewModel != null ? searchRankingViewModel.hotListSource : null;
                updateLiveDataRegistration(7, mutableLiveData6);
                if (mutableLiveData6 != null) {
                    source = mutableLiveData6.getValue();
                }
            }
        }
        // Inputs from the ui-change model: notch insets for the card margins and night mode for
        // styling.
        if ((dirtyFlags & 0x15205) != 0) {
            if ((dirtyFlags & 0x14001) != 0) {
                MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData7 = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                updateLiveDataRegistration(0, mutableLiveData7);
                if (mutableLiveData7 != null) {
                    notchPaddingParams = mutableLiveData7.getValue();
                }
                // A missing params object gives zero insets. Example: insertLeft 30 with a
                // card_start dimension that resolves to 24 px gives a start margin of 54.0.
                int insertLeft = notchPaddingParams != null ? notchPaddingParams.insertLeft : 0;
                int insertRight = notchPaddingParams != null ? notchPaddingParams.insertRight : 0;
                marginStart = this.searchRankingCard.getResources().getDimension(R.dimen.emui_dimens_card_start) + ((float) insertLeft);
                marginEnd = this.searchRankingCard.getResources().getDimension(R.dimen.emui_dimens_card_start) + ((float) insertRight);
            }
            if ((dirtyFlags & 0x15204) != 0) {
                MutableLiveData<Boolean> mutableLiveData8 = uiChangeViewModel != null ? uiChangeViewModel.inNightMode : null;
                updateLiveDataRegistration(9, mutableLiveData8);
                if (mutableLiveData8 != null) {
                    inNightMode = mutableLiveData8.getValue();
                }
            }
        }
        // History visible gives the card an 8 dp top margin; hidden or null gives 0 dp.
        if ((dirtyFlags & 0x18040) != 0) {
            MutableLiveData<Boolean> mutableLiveData9 = viewModel != null ? viewModel.isSearchHistoryVisible : null;
            updateLiveDataRegistration(6, mutableLiveData9);
            if (mutableLiveData9 != null) {
                isSearchHistoryVisible = mutableLiveData9.getValue();
            }
            boolean searchHistoryVisible = ViewDataBinding.safeUnbox(isSearchHistoryVisible);
            if ((dirtyFlags & 0x18040) != 0) {
                dirtyFlags |= searchHistoryVisible ? 0x400000L : 0x200000L;
            }
            if (searchHistoryVisible) {
                resources = this.searchRankingCard.getResources();
            } else {
                resources = this.searchRankingCard.getResources();
            }
            marginTop = resources.getDimension(searchHistoryVisible ? R.dimen.cs_8_dp : R.dimen.cs_0_dp);
        }
        // Reached only when the page list is non-empty; the card may show only if the wait flag is
        // false or null.
        if ((dirtyFlags & 0x1000000) != 0) {
            MutableLiveData<Boolean> mutableLiveData10 = searchRankingViewModel != null ? searchRankingViewModel.shouldWaitHotListData : null;
            updateLiveDataRegistration(3, mutableLiveData10);
            listShouldVisible = !ViewDataBinding.safeUnbox(mutableLiveData10 != null ? mutableLiveData10.getValue() : null);
        }
        // Combines the two conditions. Example: three pages with the wait flag true gives false
        // and bit 0x2000000, so the child-mode read is skipped.
        if ((dirtyFlags & 0x11918) != 0) {
            listShouldVisible = listShouldVisible && pageListNotEmpty;
            if ((dirtyFlags & 0x11918) != 0) {
                dirtyFlags |= listShouldVisible ? 0x4000000L : 0x2000000L;
            }
        } else {
            // With no card input dirty, the result is unused, because the card's visibility block
            // tests the same mask.
            listShouldVisible = false;
        }
        // Child mode is read only when the list should show; the card shows only if child mode is
        // false or null.
        if ((dirtyFlags & 0x4000000) != 0) {
            MutableLiveData<Boolean> mutableLiveData11 = mainViewModel != null ? mainViewModel.isChildMode : null;
            updateLiveDataRegistration(8, mutableLiveData11);
            cardVisible = !ViewDataBinding.safeUnbox(mutableLiveData11 != null ? mutableLiveData11.getValue() : null);
        }
        // Keeps the card hidden whenever the list condition failed, so a non-empty list, no
        // waiting and no child mode are all needed for it to appear.
        if ((dirtyFlags & 0x11918) == 0 || !listShouldVisible) {
            cardVisible = false;
        }
        // Only the full-invalidate pass attaches the click listener and marks funcIcon as a button
        // for accessibility.
        if ((dirtyFlags & 0x10000) != 0) {
            this.funcIcon.setOnClickListener(this.funcIconClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.funcIcon, AccessibilityClassName.buttonClass());
        }
        // Night-mode styling for the icon background, both hint texts, the sub-tab colours and the
        // card background.
        if ((dirtyFlags & 0x14200) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.funcIcon, R.drawable.feedskit_subheader_imag_selector, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.hintFirstText, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.hintSecondText, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            SubTabWidgetBindingAdapter.bindSubTabWidgetUi(this.rankingSubTab, inNightMode, R.color.emui_subtab_line_on, R.color.hwsubtab_subtab_text_on, R.color.emui_color_text_secondary, R.drawable.search_ranking_subtab_item_selector);
            BrowserBindingAdapters.setViewNightModeLayout(this.searchRankingCard, R.drawable.search_page_card_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // The hint layout shows only when the switch is off, and the pager only when it is on.
        if ((dirtyFlags & 0x11004) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.funcIcon, false, null, contentDescription, false, false);
            CommonBindingAdapters.setGoneUnless(this.switchOffHintLayout, hintVisible);
            CommonBindingAdapters.setGoneUnless(this.rankingViewPager, rankingSwitchOn);
        }
        // Passes the current ranking model to the header and re-attaches the pager's page-change
        // handler; with a null model, both receive null.
        if ((dirtyFlags & 0x11000) != 0) {
            this.hotListOldHeader.setSearchRankingViewModel(searchRankingViewModel);
            ViewPagerBindingAdapters.setViewPagerSelectedChangeHandler(this.rankingViewPager, pageSelectedChangeHandler);
        }
        // Source and title are forwarded to the header only when their own LiveData or the model
        // changed.
        if ((dirtyFlags & 0x11080) != 0) {
            this.hotListOldHeader.setSource(source);
        }
        if ((dirtyFlags & 0x11020) != 0) {
            this.hotListOldHeader.setTitle(title);
        }
        if ((dirtyFlags & 0x14000) != 0) {
            this.hotListOldHeader.setUiChangeViewModel(uiChangeViewModel);
        }
        // headerVisible and tabHeaderShown are always opposites here, so one header replaces the
        // other.
        if ((dirtyFlags & 0x11002) != 0) {
            this.hotListOldHeader.setVisible(headerVisible);
            CommonBindingAdapters.setGoneUnless(this.tabHeaderContainer, tabHeaderShown);
        }
        // Applies the eye drawable chosen from the switch state through the night-mode adapter.
        if ((dirtyFlags & 0x15204) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.switchIcon, 0, 0, 0, 0, 0, switchImageId, 0, 0, 0, 0, inNightMode, null);
        }
        // Rebuilds the pager and sub tabs from the page list, item binder, title parser and
        // default index; data is null when the model or its list is null.
        if ((dirtyFlags & 0x11410) != 0) {
            SearchRankingViewModel.bindViewPager(this.rankingViewPager, data, itemBinder, pageTitleHandler, defaultPageIndex, this.rankingSubTab);
        }
        if ((dirtyFlags & 0x18040) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.searchRankingCard, marginTop);
        }
        // Start and end margins share the card_start base and differ only by the left and right
        // notch insets.
        if ((dirtyFlags & 0x14001) != 0) {
            CommonBindingAdapters.setLayoutMarginStart(this.searchRankingCard, marginStart);
            CommonBindingAdapters.setLayoutMarginEnd(this.searchRankingCard, marginEnd);
        }
        // Applied only when a card input changed; otherwise the card keeps its previous
        // visibility.
        if ((dirtyFlags & 0x11918) != 0) {
            CommonBindingAdapters.setGoneUnless(this.searchRankingCard, cardVisible);
        }
        // Runs the header's pending bindings after all of its variables have been set in this
        // pass.
        ViewDataBinding.executeBindingsOn(this.hotListOldHeader);
    }

    /**
     * sourceId is not checked because callback id 1 is the only one created; with no ranking model
     * set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SearchRankingViewModel searchRankingViewModel = this.mSearchRankingViewModel;
        if (searchRankingViewModel != null) {
            searchRankingViewModel.clickShowHideButton();
        }
    }
}
