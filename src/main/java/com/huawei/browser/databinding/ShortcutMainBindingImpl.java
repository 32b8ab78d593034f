/*
 * Binds the shortcut home page layout to four view models that setVariable accepts. It keeps one
 * long of dirty bits, sets bits when a setter runs or an observed LiveData changes, and applies
 * only the affected view updates in executeBindings. The shortcut view model supplies the card
 * list, the commonly-used card, the init flag and the search-entrance flag. The UI-change view
 * model supplies the notch insets and the status-bar flag that set the root padding, and the main
 * view model is read only when the search entrance is tapped. An included loading layout is kept
 * in step: invalidation, the lifecycle owner, pending-binding checks and binding passes are all
 * forwarded to it.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.shortcut.model.BaseShortcutCard;
import com.huawei.browser.shortcut.model.CommonlyUsedCard;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.CommonlyUsedViewModel;
import com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.browser.widget.shortcut.ShortcutPageLayout;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

import java.util.List;

public class ShortcutMainBindingImpl extends ShortcutMainLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final HwColumnFrameLayout columnLayout;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final HwColumnFrameLayout searchColumnLayout;
    @NonNull
    private final EnableGrayedLinearLayout mboundView0;
    @Nullable
    private final ShortcutLoadingLayoutBinding includedLoading;
    @Nullable
    private final View.OnClickListener searchClickListener;
    /**
     * Dirty bits: 0x1 notch params, 0x2 shortcut list, 0x4 init flag, 0x8 search-entrance flag,
     * 0x10 commonly-used card and 0x20 status-bar flag, each matching its LiveData slot in
     * onFieldChange; 0x80, 0x100 and 0x200 for the shortcut, main and UI-change view model
     * setters; and 0x400 for a full invalidate. Every read and write happens under
     * synchronized(this).
     */
    private long dirtyFlags;

    static {
        // Eight binding slots in all; the loading layout is included inside the view at slot 4,
        // and its binding lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, new String[]{ "shortcut_loading_layout" }, new int[]{ 7 },
                new int[]{ R.layout.shortcut_loading_layout });
        sViewsWithIds = null;
    }

    public ShortcutMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShortcutMainBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 6 is the number of LiveData slots observed (0 to 5 in onFieldChange); slots 5, 6 and
        // 2 are the page layout, recycler view and search entrance that the base class holds as
        // fields.
        super(bindingComponent, root, 6, (ShortcutPageLayout) bindings[5],
                (ScrollRecyclerView) bindings[6], (LinearLayout) bindings[2]);
        // Setting -1 marks everything dirty, but invalidateAll at the end of the constructor
        // replaces it with the single full-invalidate bit.
        this.dirtyFlags = -1L;
        this.mboundView0 = (EnableGrayedLinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read, so they don't stay
        // on the views.
        this.mboundView0.setTag(null);
        this.columnLayout = (HwColumnFrameLayout) bindings[1];
        this.columnLayout.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.searchColumnLayout = (HwColumnFrameLayout) bindings[4];
        this.searchColumnLayout.setTag(null);
        this.includedLoading = (ShortcutLoadingLayoutBinding) bindings[7];
        // Registers the included loading binding as a child of this one.
        setContainedBinding(this.includedLoading);
        this.shortcutLayout.setTag(null);
        this.shortcutRecyclerView.setTag(null);
        this.shortcutSearchEntrance.setTag(null);
        setRootTag(root);
        // Source id 1 routes taps to _internalCallbackOnClick; the listener is created once and
        // attached only in a full-invalidate pass.
        this.searchClickListener = new OnClickListener(this, 1);
        // Schedules the first binding pass, so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own dirty bits are checked first; if there are none, pending work in the
        // included loading binding still counts.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x400 is part of every mask in executeBindings, so this bit
            // alone recomputes every value and reapplies every view.
            this.dirtyFlags = 1024L;
        }
        // The included layout is invalidated as well, because its own bindings run only through
        // executeBindingsOn at the end of this binding's pass.
        this.includedLoading.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true
        // makes the base class schedule a rebind; returning false ignores the event.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams(
                        (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeShortcutList((MutableLiveData<List<BaseShortcutCard>>) object, fieldId);
            case 2:
                return onChangeIsShortcutInit((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeShowSearchEntrance((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeCommonlyUsedCard(
                        (MediatorLiveData<CommonlyUsedCard>) object, fieldId);
            case 5:
                return onChangeUiChangeViewModelIsShowStatusBar((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the slot dirty; any other field id
        // leaves the flags alone, and no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Sets 0x2, which the 0x482 mask turns into a new list for the recycler view.
     */
    private boolean onChangeShortcutList(MutableLiveData<List<BaseShortcutCard>> shortcutList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Sets 0x4, which the 0x484 mask uses to switch between the loading layout and the shortcut
     * layout.
     */
    private boolean onChangeIsShortcutInit(MutableLiveData<Boolean> isShortcutInit, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Sets 0x8, which the 0x488 mask uses for the search column's visibility.
     */
    private boolean onChangeShowSearchEntrance(MutableLiveData<Boolean> showSearchEntrance, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Sets 0x10, which the 0x490 mask uses to rebind the commonly-used card.
     */
    private boolean onChangeCommonlyUsedCard(
            MediatorLiveData<CommonlyUsedCard> commonlyUsedCard, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Sets 0x20, which the 0x620 mask uses to recompute the top padding.
     */
    private boolean onChangeUiChangeViewModelIsShowStatusBar(
            MutableLiveData<Boolean> isShowStatusBar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included loading layout is observed with the same
        // owner.
        this.includedLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // variable was not taken.
        if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((RecommendedSitesViewModel) variable);
        } else if (BR.shortcutViewModel == variableId) {
            setShortcutViewModel((ShortcutMainViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else {
            if (BR.uiChangeViewModel != variableId) {
                return false;
            }
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    @Override
    public void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel recommendedSitesViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mRecommendedSitesViewModel = recommendedSitesViewModel;
    }

    @Override
    public void setShortcutViewModel(@Nullable ShortcutMainViewModel shortcutViewModel) {
        // 0x80 is in every shortcut mask (0x49e, 0x490, 0x482, 0x484, 0x488), so swapping the view
        // model re-reads and re-registers all four of its LiveData.
        this.mShortcutViewModel = shortcutViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.shortcutViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        // 0x100 is in no binding mask; the main view model is used only when the search entrance
        // is tapped.
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // 0x200 is in both 0x601 and 0x620, so the notch insets and the status-bar padding are
        // both recomputed from the new model.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShortcutMainViewModel shortcutViewModel = this.mShortcutViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        CommonlyUsedCard commonlyUsedCard;
        boolean isShortcutInit;
        boolean isInitShowLoading;
        Boolean showSearchEntrance;
        DiffItemsHandler diffItemsHandler;
        List<BaseShortcutCard> diffList;
        ItemBinder itemViewBinder;
        DiffContentsHandler diffContentsHandler;
        // Values taken from the shortcut view model
        if ((0x49eL & dirtyFlag) != 0L) {
            // Example: a change of only the shortcut list gives dirtyFlag 0x2. That passes 0x49e
            // and 0x482 but not 0x490, 0x484 or 0x488, so only the list and its handlers are
            // recomputed, and only the recycler update runs below.
            if ((dirtyFlag & 0x490L) != 0L) {
                CommonlyUsedViewModel commonlyUsedViewModel =
                        shortcutViewModel != null ? shortcutViewModel.commonlyUsedViewModel : null;
                LiveData<CommonlyUsedCard> commonlyUsedCardLiveData =
                        commonlyUsedViewModel != null ? commonlyUsedViewModel.commonlyUsedCard : null;
                // Re-registers slot 4 on whatever LiveData the current view model holds; with no
                // view model or no nested commonly-used model, the LiveData is null and the card
                // stays null.
                updateLiveDataRegistration(4, commonlyUsedCardLiveData);
                commonlyUsedCard = commonlyUsedCardLiveData != null ? commonlyUsedCardLiveData.getValue() : null;
            } else {
                commonlyUsedCard = null;
            }
            if ((dirtyFlag & 0x482L) != 0L) {
                LiveData<List<BaseShortcutCard>> itemListLiveData;
                if (shortcutViewModel != null) {
                    // The diff handlers and the item binder are fetched in the same pass as the
                    // list, so the recycler update below receives them together.
                    diffItemsHandler = shortcutViewModel.diffItemsHandler();
                    itemListLiveData = shortcutViewModel.shortcutList;
                    itemViewBinder = shortcutViewModel.itemViewBinder();
                    diffContentsHandler = shortcutViewModel.diffContentsHandler();
                } else {
                    diffItemsHandler = null;
                    itemListLiveData = null;
                    itemViewBinder = null;
                    diffContentsHandler = null;
                }
                updateLiveDataRegistration(1, itemListLiveData);
                diffList = itemListLiveData != null ? itemListLiveData.getValue() : null;
            } else {
                diffItemsHandler = null;
                diffList = null;
                itemViewBinder = null;
                diffContentsHandler = null;
            }
            if ((dirtyFlag & 0x484L) != 0L) {
                LiveData<Boolean> isShortcutInitLiveData =
                        shortcutViewModel != null ? shortcutViewModel.isShortcutInit : null;
                updateLiveDataRegistration(2, isShortcutInitLiveData);
                // safeUnbox turns a null value into false, so until the init flag has a value, the
                // loading layout is shown and the shortcut layout is not.
                isShortcutInit = ViewDataBinding.safeUnbox(isShortcutInitLiveData != null
                        ? isShortcutInitLiveData.getValue() : null);
                isInitShowLoading = !isShortcutInit;
            } else {
                isShortcutInit = false;
                isInitShowLoading = false;
            }
            if ((dirtyFlag & 0x488L) != 0L) {
                LiveData<Boolean> showSearchEntranceLiveData =
                        shortcutViewModel != null ? shortcutViewModel.showSearchEntrance : null;
                updateLiveDataRegistration(3, showSearchEntranceLiveData);
                showSearchEntrance = showSearchEntranceLiveData != null
                        ? showSearchEntranceLiveData.getValue() : null;
            } else {
                showSearchEntrance = null;
            }
        } else {
            // Defaults for when nothing shortcut-related is dirty. Every view update below that
            // reads these values is guarded by a mask contained in 0x49e, so none of them runs
            // with these defaults.
            isShortcutInit = false;
            isInitShowLoading = false;
            showSearchEntrance = null;
            commonlyUsedCard = null;
            diffList = null;
            itemViewBinder = null;
            diffItemsHandler = null;
            diffContentsHandler = null;
        }
        int insertLeft;
        int insertRight;
        float paddingTop;
        // Paddings taken from the UI change view model
        if ((0x621L & dirtyFlag) != 0L) {
            // The notch insets are re-read for 0x1, 0x200 or 0x400; a missing params object, or no
            // view model, gives zero start and end padding.
            if ((dirtyFlag & 0x601L) != 0L) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData =
                        uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                updateLiveDataRegistration(0, notchPaddingParamsLiveData);
                NotchManager.NotchPaddingParams notchPaddingParams = notchPaddingParamsLiveData != null
                        ? notchPaddingParamsLiveData.getValue() : null;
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
            // Status bar dirty (0x20, 0x200 or 0x400): the top padding becomes the status-bar size
            // when the bar is shown, and 0 otherwise, including when the value is null.
            long statusBarFlag = dirtyFlag & 0x620L;
            if (statusBarFlag != 0L) {
                LiveData<Boolean> isShowStatusBarLiveData =
                        uiChangeViewModel != null ? uiChangeViewModel.isShowStatusBar : null;
                updateLiveDataRegistration(5, isShowStatusBarLiveData);
                boolean isShowStatusBar = ViewDataBinding.safeUnbox(isShowStatusBarLiveData != null
                        ? isShowStatusBarLiveData.getValue() : null);
                if (statusBarFlag != 0L) {
                    dirtyFlag |= isShowStatusBar ? 4096L : 2048L;
                }
                if (isShowStatusBar) {
                    paddingTop = StatusBarUtil.getStatusBarSize();
                } else {
                    paddingTop = 0.0F;
                }
            } else {
                paddingTop = 0.0F;
            }
        } else {
            insertRight = 0;
            insertLeft = 0;
            paddingTop = 0.0F;
        }

        if ((dirtyFlag & 0x601L) != 0L) {
            // insertLeft and insertRight become the root view's start and end padding.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, insertRight);
        }
        if ((dirtyFlag & 0x620L) != 0L) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, paddingTop);
        }
        if ((dirtyFlag & 0x488L) != 0L) {
            // The search column's visibility follows showSearchEntrance through setGoneUnless.
            CommonBindingAdapters.setGoneUnless(this.columnLayout, showSearchEntrance);
        }
        // One-time setup, done only on a full invalidate (0x400): the search icon and hint colour
        // for night mode, the recycler refresh and animation settings, and the click listener and
        // button accessibility class on the search entrance.
        if ((dirtyFlag & 1024L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.mboundView3, 0, 0, 0,
                    0, 0, R.drawable.ic_public_search,
                    0, 0, R.color.shortcut_search_url_bar_text_hint_color,
                    0, null, null);
            RecyclerViewBindingAdapters.notifyDataSetChanged(this.shortcutRecyclerView, false);
            RecyclerViewBindingAdapters.disableAnimations(this.shortcutRecyclerView, 1);
            this.shortcutSearchEntrance.setOnClickListener(this.searchClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.shortcutSearchEntrance,
                    AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlag & 0x484L) != 0L) {
            // The loading layout and the shortcut layout switch together: loading is visible
            // exactly when isShortcutInit is false.
            this.includedLoading.setVisible(isInitShowLoading);
            CommonBindingAdapters.setGoneUnless(this.shortcutLayout, isShortcutInit);
        }
        if ((dirtyFlag & 0x490L) != 0L) {
            ShortcutPageLayout.bindCommonlyUsedCard(this.shortcutLayout, commonlyUsedCard);
        }
        if ((dirtyFlag & 0x482L) != 0L) {
            // The list, the item binder and both diff handlers are passed together; the adapter's
            // other options are left null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.shortcutRecyclerView, diffList, itemViewBinder, null,
                    null, null, null, null, null, null,
                    null, 0, diffItemsHandler, diffContentsHandler, null, null, null);
        }
        // Runs the included loading binding now, after the setVisible call above, so its views
        // update in this same pass.
        executeBindingsOn(this.includedLoading);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // sourceId is not checked because this binding creates only listener id 1. The view model
        // is read at tap time, so a tap before setMainViewModel does nothing.
        MainViewModel mainViewModel = this.mMainViewModel;
        if (mainViewModel != null) {
            mainViewModel.showShortcutSearch();
        }
    }
}
