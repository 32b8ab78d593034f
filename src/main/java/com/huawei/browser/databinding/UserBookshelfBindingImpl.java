/*
 * Binds a bookshelf card to a UserBookshelfViewModel and a UiChangeViewModel. The card is a root
 * linear layout holding an exposure view, a grid RecyclerView and three included layouts: two
 * alternative subheaders and a detail item. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads only the values whose bits are set, derives visibility from them and pushes
 * the results into the views and included bindings. The included bindings are invalidated, given
 * the lifecycle owner and executed together with this one.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.bookshelf.BaseBookshelfExposeView;
import com.huawei.browser.model.NovelBookshelfModel;
import com.huawei.browser.model.UserBookshelfBaseModel;
import com.huawei.browser.personalcenter.listener.ConfigurationChangeListener;
import com.huawei.browser.personalcenter.view.LinearLayoutWithCfgChangeListener;
import com.huawei.browser.personalcenter.view.MarginItemDecoration;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

public class UserBookshelfBindingImpl extends UserBookshelfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six bound slots in total; only slot 0, the root, has includes, and they fill slots 3, 4
        // and 5 with the three layouts in the order listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"subheader_with_more_icon_super_font", "subheader_with_more_icon", "user_bookshelf_detail_item"},
                new int[]{3, 4, 5},
                new int[]{R.layout.subheader_with_more_icon_super_font, R.layout.subheader_with_more_icon, R.layout.user_bookshelf_detail_item});
        // Null means no further views are looked up by id; every view used here comes from the
        // binding slots.
        sViewsWithIds = null;
    }

    /**
     * Slot 0 is the root; it receives the configuration change listener, the card visibility and
     * the night mode background.
     */
    @NonNull
    private final LinearLayoutWithCfgChangeListener mboundView0;
    /**
     * Subheader kept visible while super font scale is on; slot 4 is its counterpart for the
     * normal scale, so a bind touching bit 0x8 leaves exactly one of the two visible.
     */
    @Nullable
    private final SubheaderWithMoreIconSuperFontBinding mboundView3;
    @Nullable
    private final SubheaderWithMoreIconBinding mboundView4;
    @Nullable
    private final UserBookshelfDetailItemBinding mboundView5;
    /**
     * Exposure view that is fed the bookshelf list and hidden while that list is empty.
     */
    @NonNull
    private final BaseBookshelfExposeView mboundView1;
    /**
     * Book grid whose adapter, layout manager, item decoration and start margin all come from the
     * bookshelf view model.
     */
    @NonNull
    private final RecyclerView mboundView2;
    /**
     * Pending-work bits, starting at -1 until the constructor's invalidateAll. Bits 0x1 to 0x80
     * mirror the eight observed LiveData slots, 0x100 and 0x400 the two view models, and 0x800 a
     * full rebind. 0x1000/0x2000 (empty/non-empty list) and 0x4000/0x8000 (bookshelf hidden/shown)
     * are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public UserBookshelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the six views and include bindings,
        // indexed as declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserBookshelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData observer slots, matching localFieldId 0 to 7 in
        // onFieldChange.
        super(bindingComponent, root, 8);
        this.mboundView3 = (SubheaderWithMoreIconSuperFontBinding) bindings[3];
        // Registering each include as a contained binding links it to this binding as its parent.
        setContainedBinding(this.mboundView3);
        this.mboundView0 = (LinearLayoutWithCfgChangeListener) bindings[0];
        // Clears the tag that was used to locate the view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView4 = (SubheaderWithMoreIconBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (UserBookshelfDetailItemBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView1 = (BaseBookshelfExposeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned because it reaches the includes through them and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the writers use; then each included binding is
        // asked in turn, so pending work in any of the four counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces the initial -1 with the single full-rebind bit,
            // which every mask tested in executeBindings contains, so the next pass recomputes and
            // applies every value.
            mDirtyFlags = 0x800L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration for that LiveData, e.g.
        // slot 3 is isSupperFontScale and slot 7 inNightMode; an unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onBookshelfListChanged((MutableLiveData<List<UserBookshelfBaseModel>>) object, fieldId);
            case 1:
                return onMaxBookDisplayNumberChanged((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onBookshelfShowChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onSupperFontScaleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onDetailBookshelfChanged((MutableLiveData<NovelBookshelfModel>) object, fieldId);
            case 5:
                return onDetailItemShowChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onRecycleItemMarginPxChanged((MutableLiveData<Integer>) object, fieldId);
            case 7:
                return onInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onBookshelfListChanged(MutableLiveData<List<UserBookshelfBaseModel>> bookshelfLiveData, int fieldId) {
        // fieldId 0 denotes a change of the whole value, which is how LiveData reports; returning
        // true makes the base class schedule a rebind. The other seven handlers follow this
        // pattern with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1 falls in masks 0x901 and 0x925, so a new list refreshes both the grid
                // adapter and the card's visibility.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onMaxBookDisplayNumberChanged(MutableLiveData<Integer> maxBookDisplayNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 falls only in mask 0x902, so just the grid layout manager is rebuilt.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onBookshelfShowChanged(MutableLiveData<Boolean> isBookshelfShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 falls in mask 0x925, which drives the card's visibility.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSupperFontScaleChanged(MutableLiveData<Boolean> isSupperFontScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x8 falls in mask 0xc08, which swaps the two subheaders.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onDetailBookshelfChanged(MutableLiveData<NovelBookshelfModel> detailBookshelfLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10 falls in mask 0x910, which hands the model to the detail item.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onDetailItemShowChanged(MutableLiveData<Boolean> isDetailItemShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20 falls in masks 0x920 and 0x925, so it affects both the detail item and the
                // card's visibility.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onRecycleItemMarginPxChanged(MutableLiveData<Integer> recycleItemMarginPx, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x40 falls in mask 0x940, which rebuilds the item decoration and start margin.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onInNightModeChanged(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x80 falls in mask 0xc80, which reapplies the night mode background.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include is given the same owner so that its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.userBookshelfViewModel == variableId) {
            setUserBookshelfViewModel((UserBookshelfViewModel) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserBookshelfViewModel(@Nullable UserBookshelfViewModel UserBookshelfViewModel) {
        mUserBookshelfViewModel = UserBookshelfViewModel;
        synchronized (this) {
            // 0x100 is part of every bookshelf mask (0x901, 0x902, 0x910, 0x920, 0x925, 0x940,
            // 0x900), so a new model re-reads all its LiveData and moves the observers to its
            // instances.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.userBookshelfViewModel);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        // Only stores the value; unlike the other two setters it sets no dirty bit and requests no
        // rebind.
        mNotchPaddingParams = NotchPaddingParams;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // 0x400 is part of masks 0xc08, 0xc80 and 0xc00, so a new model re-reads font scale
            // and night mode and is forwarded to the includes.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one locked step, so a change arriving during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserBookshelfViewModel userBookshelfViewModel = mUserBookshelfViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean inNightModeValue = null;
        LiveData bookshelfLiveData;
        boolean bookshelfShow;
        ConfigurationChangeListener configurationChangeListener;
        NovelBookshelfModel detailBookshelfModel;
        boolean detailItemShow;
        int negativeItemMarginPx;
        DiffItemsHandler diffItemsHandler;
        DiffContentsHandler diffContentsHandler;
        ClickHandler clickViewItemHandler;
        ItemBinder itemViewBinder;
        List bookshelfList;
        boolean hasBooks;
        Boolean detailItemShowValue;
        LiveData isDetailItemShow;
        LayoutManagers.LayoutManagerFactory gridLayoutManagerFactory;
        MarginItemDecoration itemDecoration;

        // 0x977 joins the full-rebind bit, the view model bit and the bookshelf LiveData bits; if
        // none is set, every derived value keeps the null, false or 0 default of the else branch.
        if ((dirtyFlags & 0x977L) != 0) {
            if ((dirtyFlags & 0x901L) != 0) {
                if (userBookshelfViewModel != null) {
                    bookshelfLiveData = userBookshelfViewModel.bookshelfLiveData;
                    diffItemsHandler = userBookshelfViewModel.bookshelfDiffItemsHandler();
                    diffContentsHandler = userBookshelfViewModel.bookshelfDiffContentsHandler();
                    clickViewItemHandler = userBookshelfViewModel.bookshelfClickViewItem();
                    itemViewBinder = userBookshelfViewModel.bookshelfItemViewBinder();
                } else {
                    bookshelfLiveData = null;
                    diffItemsHandler = null;
                    diffContentsHandler = null;
                    clickViewItemHandler = null;
                    itemViewBinder = null;
                }
                // Observing slot 0 replaces any earlier source in that slot; a null source only
                // drops the observer.
                updateLiveDataRegistration(0, bookshelfLiveData);
                if (bookshelfLiveData != null) {
                    bookshelfList = (List) bookshelfLiveData.getValue();
                } else {
                    bookshelfList = null;
                }
                // A null or empty list gives false, so the exposure view is hidden; a list of
                // three books gives true.
                hasBooks = !ArrayUtils.isEmpty(bookshelfList);
                // Picks the branch for the later visibility check, 0x2000 for a non-empty list and
                // 0x1000 for an empty one, but only when the shown bit 0x8000 is already set in
                // this pass.
                if ((dirtyFlags & 0x8000L) != 0) {
                    if (hasBooks) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                hasBooks = false;
                bookshelfLiveData = null;
                diffItemsHandler = null;
                diffContentsHandler = null;
                clickViewItemHandler = null;
                itemViewBinder = null;
                bookshelfList = null;
            }

            if ((dirtyFlags & 0x902L) != 0) {
                LiveData maxBookDisplayNumber;
                if (userBookshelfViewModel != null) {
                    maxBookDisplayNumber = userBookshelfViewModel.maxBookDisplayNumber;
                } else {
                    maxBookDisplayNumber = null;
                }
                updateLiveDataRegistration(1, maxBookDisplayNumber);
                // safeUnbox turns a missing value into 0, so with no view model or no value the
                // grid factory is built with 0.
                gridLayoutManagerFactory = LayoutManagers.grid(ViewDataBinding.safeUnbox(maxBookDisplayNumber != null
                        ? (Integer) maxBookDisplayNumber.getValue() : null));
            } else {
                gridLayoutManagerFactory = null;
            }

            // Mask 0x925 covers the list, isBookshelfShow and isDetailItemShow, since all three
            // decide whether the card is visible.
            long bookshelfShowFlags = dirtyFlags & 0x925L;
            if (bookshelfShowFlags != 0) {
                LiveData isBookshelfShow;
                if (userBookshelfViewModel != null) {
                    isBookshelfShow = userBookshelfViewModel.isBookshelfShow;
                } else {
                    isBookshelfShow = null;
                }
                updateLiveDataRegistration(2, isBookshelfShow);
                bookshelfShow = ViewDataBinding.safeUnbox(isBookshelfShow != null
                        ? (Boolean) isBookshelfShow.getValue() : null);
                // Records shown as 0x8000 or hidden as 0x4000; the block after the font and night
                // values uses 0x8000.
                if (bookshelfShowFlags != 0) {
                    if (bookshelfShow) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                bookshelfShow = false;
            }

            // A plain field, not LiveData, so it is read only on a full rebind or when the model
            // changes.
            configurationChangeListener = (dirtyFlags & 0x900L) != 0 && userBookshelfViewModel != null
                    ? userBookshelfViewModel.configurationChangeListener : null;

            if ((dirtyFlags & 0x910L) != 0) {
                LiveData detailBookshelfLiveData;
                if (userBookshelfViewModel != null) {
                    detailBookshelfLiveData = userBookshelfViewModel.detailBookshelfLiveData;
                } else {
                    detailBookshelfLiveData = null;
                }
                updateLiveDataRegistration(4, detailBookshelfLiveData);
                if (detailBookshelfLiveData != null) {
                    detailBookshelfModel = (NovelBookshelfModel) detailBookshelfLiveData.getValue();
                } else {
                    detailBookshelfModel = null;
                }
            } else {
                detailBookshelfModel = null;
            }

            if ((dirtyFlags & 0x920L) != 0) {
                if (userBookshelfViewModel != null) {
                    isDetailItemShow = userBookshelfViewModel.isDetailItemShow;
                } else {
                    isDetailItemShow = null;
                }
                updateLiveDataRegistration(5, isDetailItemShow);
                if (isDetailItemShow != null) {
                    detailItemShowValue = (Boolean) isDetailItemShow.getValue();
                } else {
                    detailItemShowValue = null;
                }
                // A null value or a missing LiveData unboxes to false.
                detailItemShow = ViewDataBinding.safeUnbox(detailItemShowValue);
            } else {
                isDetailItemShow = null;
                detailItemShowValue = null;
                detailItemShow = false;
            }

            if ((dirtyFlags & 0x940L) != 0) {
                LiveData recycleItemMarginPx;
                if (userBookshelfViewModel != null) {
                    recycleItemMarginPx = userBookshelfViewModel.recycleItemMarginPx;
                } else {
                    recycleItemMarginPx = null;
                }
                updateLiveDataRegistration(6, recycleItemMarginPx);
                int itemMarginPx = ViewDataBinding.safeUnbox(recycleItemMarginPx != null
                        ? (Integer) recycleItemMarginPx.getValue() : null);
                itemDecoration = MarginItemDecoration.create(itemMarginPx);
                // The start margin is the negative of the item margin: 12 px gives a decoration
                // built with 12 and a start margin of -12.
                negativeItemMarginPx = ViewDataBinding.safeUnbox(Integer.valueOf(-itemMarginPx));
            } else {
                itemDecoration = null;
                negativeItemMarginPx = 0;
            }
        } else {
            bookshelfLiveData = null;
            gridLayoutManagerFactory = null;
            configurationChangeListener = null;
            detailBookshelfModel = null;
            itemDecoration = null;
            isDetailItemShow = null;
            detailItemShowValue = null;
            bookshelfList = null;
            itemViewBinder = null;
            clickViewItemHandler = null;
            diffItemsHandler = null;
            diffContentsHandler = null;
            bookshelfShow = false;
            negativeItemMarginPx = 0;
            hasBooks = false;
            detailItemShow = false;
        }

        boolean supperFontScale;
        boolean notSupperFontScale;
        // 0xc88 covers the UiChangeViewModel values; they are independent of the bookshelf model.
        if ((dirtyFlags & 0xc88L) != 0) {
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData isSupperFontScale;
                if (uiChangeViewModel != null) {
                    isSupperFontScale = uiChangeViewModel.isSupperFontScale;
                } else {
                    isSupperFontScale = null;
                }
                updateLiveDataRegistration(3, isSupperFontScale);
                supperFontScale = ViewDataBinding.safeUnbox(isSupperFontScale != null
                        ? (Boolean) isSupperFontScale.getValue() : null);
                // Kept as a separate value because the super-font subheader uses the negation for
                // its gone flag.
                notSupperFontScale = !supperFontScale;
            } else {
                supperFontScale = false;
                notSupperFontScale = false;
            }

            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData inNightMode;
                if (uiChangeViewModel != null) {
                    inNightMode = uiChangeViewModel.inNightMode;
                } else {
                    inNightMode = null;
                }
                updateLiveDataRegistration(7, inNightMode);
                if (inNightMode != null) {
                    // Stays null when there is no view model or LiveData; both night mode adapters
                    // receive it unchanged.
                    inNightModeValue = (Boolean) inNightMode.getValue();
                }
            }
        } else {
            supperFontScale = false;
            notSupperFontScale = false;
        }

        // The bookshelf is shown: its list decides whether the detail item is needed too
        long bookshelfShownFlag = dirtyFlags & 0x8000L;
        if (bookshelfShownFlag != 0) {
            if (userBookshelfViewModel != null) {
                bookshelfLiveData = userBookshelfViewModel.bookshelfLiveData;
            }
            // Re-registers and re-reads the list even when only isBookshelfShow changed, so
            // hasBooks matches the current list before the visibility check.
            updateLiveDataRegistration(0, bookshelfLiveData);
            if (bookshelfLiveData != null) {
                bookshelfList = (List) bookshelfLiveData.getValue();
            }
            hasBooks = !ArrayUtils.isEmpty(bookshelfList);
            if (bookshelfShownFlag != 0) {
                if (hasBooks) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }

        // Only the empty-list case needs the detail flag; if the LiveData is missing, the value
        // read earlier is used, and null unboxes to false.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (userBookshelfViewModel != null) {
                isDetailItemShow = userBookshelfViewModel.isDetailItemShow;
            }
            updateLiveDataRegistration(5, isDetailItemShow);
            detailItemShow = ViewDataBinding.safeUnbox(isDetailItemShow != null
                    ? (Boolean) isDetailItemShow.getValue() : detailItemShowValue);
        }

        // Example: shown true with an empty list and the detail item shown yields true; shown
        // false yields false whatever the list holds.
        long bookshelfVisibilityFlags = dirtyFlags & 0x925L;
        // Visible when shown and either books exist or the detail item is shown
        boolean bookshelfVisible = bookshelfVisibilityFlags != 0
                ? !bookshelfShow ? false : (dirtyFlags & 0x8000L) != 0 ? hasBooks ? true : detailItemShow : false
                : false;

        // Forwards the UiChangeViewModel to all three includes, so they react to font scale and
        // night mode themselves.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.mboundView3.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView4.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView5.setUiChangeViewModel(uiChangeViewModel);
        }
        // Done only on a full rebind: fixed subheader title and action texts, a RecyclerView
        // animation setting passed as is, and a scroll to the first position.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView3.setTitle(getRoot().getResources().getString(R.string.my_bookshelf));
            this.mboundView3.setAction(getRoot().getResources().getString(R.string.my_bookshelf_more));
            this.mboundView4.setTitle(getRoot().getResources().getString(R.string.my_bookshelf));
            this.mboundView4.setAction(getRoot().getResources().getString(R.string.my_bookshelf_more));
            RecyclerViewBindingAdapters.disableAnimations(this.mboundView2, 15);
            RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.mboundView2, 0, false);
        }
        // Both subheaders use the bookshelf model as their view action, and the detail item binds
        // to it too.
        if ((dirtyFlags & 0x900L) != 0) {
            this.mboundView3.setViewAction(userBookshelfViewModel);
            this.mboundView0.setConfigurationChangeListener(configurationChangeListener);
            this.mboundView4.setViewAction(userBookshelfViewModel);
            this.mboundView5.setUserBookshelfViewModel(userBookshelfViewModel);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // Super font on: slot 3 stays and slot 4 is gone; super font off: the reverse.
            this.mboundView3.setIsGone(notSupperFontScale);
            this.mboundView4.setIsGone(supperFontScale);
        }
        if (bookshelfVisibilityFlags != 0) {
            // Hides the whole card unless the visibility rule above holds.
            CommonBindingAdapters.setGoneUnless(this.mboundView0, bookshelfVisible);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // Card background drawable applied according to the night mode value, which may be
            // null.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.card_view_my_tab, 0, null, null, null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.mboundView2, inNightModeValue);
        }
        if ((dirtyFlags & 0x920L) != 0) {
            // Detail item visibility follows isDetailItemShow directly, independent of whether
            // books exist.
            this.mboundView5.setIsShown(detailItemShow);
        }
        if ((dirtyFlags & 0x910L) != 0) {
            this.mboundView5.setUserBookshelfModel(detailBookshelfModel);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // The exposure view gets the same list as the grid and is hidden while the list is
            // null or empty.
            BaseBookshelfExposeView.setBookList(this.mboundView1, bookshelfList);
            CommonBindingAdapters.setGoneUnless(this.mboundView1, hasBooks);
            // Item binder, click handler and both diff handlers come from the view model; a null
            // or empty list is still passed through.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView2, bookshelfList, itemViewBinder, clickViewItemHandler, null, null, null, null, null, null, null, 0, diffItemsHandler, diffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x940L) != 0) {
            // Shifts the grid start by the negative margin and installs the decoration built from
            // the same margin value.
            CommonBindingAdapters.setLayoutMarginStart(this.mboundView2, negativeItemMarginPx);
            RecyclerViewBindingAdapters.setItemDecoration(this.mboundView2, itemDecoration);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            // Installs the grid layout manager whose column argument came from
            // maxBookDisplayNumber.
            RecyclerViewBindingAdapters.setLayoutManager(this.mboundView2, gridLayoutManagerFactory);
        }
        // Included bindings run last so the values set on them above are applied in this same
        // pass.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
    }
}
