/*
 * Binds the bookmark columns container layout to five variables: a bookmark columns view model, a
 * main view model, a web page view model, a UI change view model and an action bar title string.
 * Setters and LiveData observers set bits in mDirtyFlags and ask for a rebind. executeBindings
 * then snapshots and clears those bits, reads only the values whose bits are set, re-registers
 * each LiveData it reads, and pushes the results into the views through binding adapters. The
 * scroll view's visibility is bound both ways, and a click on the back row calls
 * viewModel.onBackPressed.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.bookmarks.view.BookmarkColumnsScrollView;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.AbstractBookmarkColumnsViewModel;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.BookmarkColumnsViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * Implements OnClickListener.Listener so the single click callback created in the constructor
 * routes back into _internalCallbackOnClick.
 */
public class BookMarkColumnsContainerBindingImpl extends LayoutBookMarkColumnsContainerBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // list_content takes slot 12, the last of the 13 slots, and reaches the superclass as its
        // FrameLayout argument.
        sViewsWithIds.put(R.id.list_content, 12);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Scroll view for the columns; its visibility, top margin, background and gone state are all
     * bound, and its visibility also flows back to the view model.
     */
    @NonNull
    private final BookmarkColumnsScrollView mboundView1;
    /**
     * Empty-state text: gets the folder-dependent empty message and a night-mode text colour.
     */
    @NonNull
    private final HwTextView mboundView10;
    /**
     * Loading view, passed to setGoneUnless with the negated isInitialized flag.
     */
    @NonNull
    private final LoadingView mboundView11;
    /**
     * Plain view whose background gets the tab_split_line colour through the night-mode adapter.
     */
    @NonNull
    private final View mboundView2;
    /**
     * Back row: holds the click listener and is passed to setGoneUnless with the negated
     * isInRootFolder flag.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Empty-state icon, whose drawable is chosen by the subscription folder flag.
     */
    @NonNull
    private final ImageView mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Inverse listener for mboundView1's visibility, registered during the full binding pass. Its
     * write to isVisible sets flag 2 through onChangeViewModelIsVisible, so the next pass pushes
     * the value back into the view.
     */
    private InverseBindingListener mboundView1androidVisibilityAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the current visibility of mboundView1 back into viewModel.isVisible
            boolean isCurrentVisibility = BookmarkColumnsScrollView.isVisible(mboundView1);

            // The field is read on every change, so a view model replaced later by setViewModel is
            // the one written to.
            AbstractBookmarkColumnsViewModel viewmodel = mViewModel;
            // viewmodel != null
            boolean viewmodelIsVisibleJavaLangObjectNull = false;
            viewmodelIsVisibleJavaLangObjectNull = (viewmodel) != (null);
            // With no view model, or no isVisible LiveData, the view-side change is dropped.
            if (viewmodelIsVisibleJavaLangObjectNull) {

                androidx.lifecycle.MutableLiveData<Boolean> viewmodelIsVisible = viewmodel.isVisible;
                if (viewmodelIsVisible != null) {
                    // viewmodel.isVisible.setValue(Boolean)
                    viewmodelIsVisible.setValue(((isCurrentVisibility) ? (true) : (false)));
                }
            }
        }
    };

    public BookMarkColumnsContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 13-slot array with the views it finds: slots 0 to 11
        // for bound views and slot 12 for list_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BookMarkColumnsContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 tells the base class how many LiveData slots it tracks, matching localFieldId 0
        // to 10 in onFieldChange. The six views passed are the ones the superclass exposes as
        // fields.
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[5]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            );
        // The tags that mapBindings used to locate each view are cleared once the view is held in
        // a field; the lines that follow do the same for the other views.
        this.actionBarBack.setTag(null);
        this.actionBarTitle.setTag(null);
        this.bookmarkBarLayout.setTag(null);
        this.bookmarkRecyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.browser.bookmarks.view.BookmarkColumnsScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.huawei.browser.widget.LoadingView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass. Without it, no view is populated until some variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 16 alone is enough because every mask in
                // executeBindings except 0x1000000 includes 0x10000, so the first pass computes
                // and applies everything.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is waiting for executeBindings; it takes the same lock
            // as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. An id this layout does not use returns false, so callers can tell
        // the variable does not belong here. A value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((com.huawei.browser.viewmodel.AbstractWebPageViewModel) variable);
        }
        else if (BR.actionbarTitle == variableId) {
            setActionbarTitle((java.lang.String) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.BookmarkColumnsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        // Each setter follows the same order: store the field, set its own bit (0x800 here, then
        // 0x1000, 0x2000, 0x4000 and 0x8000 for the others), notify property observers, then
        // request a rebind.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // 0x800 appears only in mask 0x10808, so a new main view model re-runs only the
            // isColumnsBookmarkOpen read and its setGoneUnless call.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setWebPageViewModel(@Nullable com.huawei.browser.viewmodel.AbstractWebPageViewModel WebPageViewModel) {
        this.mWebPageViewModel = WebPageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }
    @Override
    public void setActionbarTitle(@Nullable java.lang.String ActionbarTitle) {
        this.mActionbarTitle = ActionbarTitle;
        synchronized(this) {
            // 0x2000 appears only in mask 0x12000, so a new title touches nothing but
            // actionBarTitle.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.actionbarTitle);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x4000 is in masks 0x1c500 and 0x14400, so a new UI change view model re-applies
            // every night-mode adapter call.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.BookmarkColumnsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8000 is in every viewModel mask, so swapping the view model re-reads and
            // re-registers all of its LiveData fields.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when an observed LiveData changes. localFieldId is the slot
        // given to updateLiveDataRegistration, and the bit set is 1 shifted left by that id; for
        // example, slot 5 sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBookmarkList((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.BaseBookmarkModel>>) object, fieldId);
            case 1 :
                return onChangeViewModelAnimationsType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMainViewModelIsColumnsBookmarkOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeWebPageViewModelSearchBarOffsetY((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangeViewModelIsEmptyViewShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsInRootFolder((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsInSubscriptionFolder((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIsInitialized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeUiChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot marks nothing and causes no rebind.
        return false;
    }
    private boolean onChangeViewModelBookmarkList(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.BaseBookmarkModel>> ViewModelBookmarkList, int fieldId) {
        // Only fieldId 0, the id a LiveData change arrives with, is handled. Returning true tells
        // the base class to schedule a rebind. The handlers below differ only in the bit they set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimationsType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAnimationsType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisible, int fieldId) {
        // Also fires after the inverse listener has written the view's visibility into isVisible.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsColumnsBookmarkOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsColumnsBookmarkOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebPageViewModelSearchBarOffsetY(androidx.lifecycle.MutableLiveData<java.lang.Float> WebPageViewModelSearchBarOffsetY, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyViewShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyViewShow, int fieldId) {
        // Bit 0x20 is in mask 0x180a0, so this re-runs the isEmpty block, which in turn decides
        // whether isEmptyViewShow is read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInRootFolder(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInRootFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInSubscriptionFolder(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInSubscriptionFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInitialized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInitialized, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while this method runs sets
        // fresh bits for another pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if a setter runs meanwhile.
        MainViewModel mainViewModel = mMainViewModel;
        AbstractWebPageViewModel webPageViewModel = mWebPageViewModel;
        String actionbarTitle = mActionbarTitle;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        BookmarkColumnsViewModel viewModel = mViewModel;
        // These defaults stand when a block is skipped. Each apply block below uses the same or a
        // narrower mask than the block computing its input. The one exception is isEmptyViewShow,
        // whose value is used only when isEmpty is true.
        LiveData<Boolean> mainViewModelIsColumnsBookmarkOpen = null;
        Boolean mainViewModelIsColumnsBookmarkOpenGetValue = null;
        LiveData<Float> webPageViewModelSearchBarOffsetY = null;
        Float webPageViewModelSearchBarOffsetYGetValue = null;
        float webPageViewModelSearchBarOffsetYSafeUnbox = 0.0f;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;
        Boolean uiChangeViewModelInNightModeGetValue = null;
        LiveData<List<com.huawei.browser.model.BaseBookmarkModel>> viewModelBookmarkList = null;
        List<com.huawei.browser.model.BaseBookmarkModel> viewModelBookmarkListGetValue = null;
        ItemBinder viewModelBookmarkItemViewBinder = null;
        ClickHandler viewModelBookmarkItemClickHandler = null;
        LiveData<Integer> viewModelAnimationsType = null;
        int viewModelAnimationsTypeSafeUnbox = 0;
        LiveData<Boolean> viewModelIsVisible = null;
        boolean viewModelIsVisibleSafeUnbox = false;
        LiveData<Boolean> viewModelIsInRootFolder = null;
        float bookmarkBarLayoutPaddingStart = 0.0f;
        boolean notViewModelIsInRootFolder = false;
        LiveData<Boolean> viewModelIsEmpty = null;
        boolean viewModelIsEmptySafeUnbox = false;
        LiveData<Boolean> viewModelIsInSubscriptionFolder = null;
        int mboundView9EmptyIcon = 0;
        String mboundView10EmptyText = null;
        LiveData<Boolean> viewModelIsInitialized = null;
        boolean viewModelIsInitializedSafeUnbox = false;
        boolean notViewModelIsInitialized = false;
        LiveData<Boolean> viewModelIsEmptyViewShow = null;
        boolean viewModelIsEmptyViewShowSafeUnbox = false;
        boolean emptyViewVisible = false;

        // Mask 0x10808 covers isColumnsBookmarkOpen (bit 3), mainViewModel (bit 11) and the full
        // pass (bit 16).
        if ((dirtyFlags & 0x10808L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.isColumnsBookmarkOpen
                    mainViewModelIsColumnsBookmarkOpen = mainViewModel.isColumnsBookmarkOpen;
                }
                // Re-registers slot 3 on the current LiveData. With null, any earlier observer in
                // that slot is dropped, so a missing main view model stops feeding changes.
                updateLiveDataRegistration(3, mainViewModelIsColumnsBookmarkOpen);

                if (mainViewModelIsColumnsBookmarkOpen != null) {
                    // read mainViewModel.isColumnsBookmarkOpen.getValue()
                    mainViewModelIsColumnsBookmarkOpenGetValue = mainViewModelIsColumnsBookmarkOpen.getValue();
                }
        }
        // Mask 0x11010 covers searchBarOffsetY, webPageViewModel and the full pass. safeUnbox
        // turns a null offset into 0f.
        if ((dirtyFlags & 0x11010L) != 0) {

                if (webPageViewModel != null) {
                    // read webPageViewModel.searchBarOffsetY
                    webPageViewModelSearchBarOffsetY = webPageViewModel.searchBarOffsetY;
                }
                updateLiveDataRegistration(4, webPageViewModelSearchBarOffsetY);

                if (webPageViewModelSearchBarOffsetY != null) {
                    // read webPageViewModel.searchBarOffsetY.getValue()
                    webPageViewModelSearchBarOffsetYGetValue = webPageViewModelSearchBarOffsetY.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(webPageViewModel.searchBarOffsetY.getValue())
                webPageViewModelSearchBarOffsetYSafeUnbox = ViewDataBinding.safeUnbox(webPageViewModelSearchBarOffsetYGetValue);
        }
        // Mask 0x1c500 covers night mode and its variable, plus isInSubscriptionFolder and
        // viewModel, because the empty icon depends on both night mode and the subscription flag.
        if ((dirtyFlags & 0x1c500L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.inNightMode
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                updateLiveDataRegistration(10, uiChangeViewModelInNightMode);

                if (uiChangeViewModelInNightMode != null) {
                    // read uiChangeViewModel.inNightMode.getValue()
                    uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                }
        }
        // 0x1c7e7 is the union of every bit that feeds a viewModel-dependent read. Each inner mask
        // adds 0x18000 (viewModel and full pass) to its own LiveData bit.
        if ((dirtyFlags & 0x1c7e7L) != 0) {

            // bookmarkList, the item binder and the click handler are read together, so
            // setItemViewBinder gets all three from the same view model.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bookmarkItemClickHandler()
                        viewModelBookmarkItemClickHandler = viewModel.bookmarkItemClickHandler();
                        // read viewModel.bookmarkList
                        viewModelBookmarkList = viewModel.bookmarkList;
                        // read viewModel.bookmarkItemViewBinder()
                        viewModelBookmarkItemViewBinder = viewModel.bookmarkItemViewBinder();
                    }
                    updateLiveDataRegistration(0, viewModelBookmarkList);

                    if (viewModelBookmarkList != null) {
                        // read viewModel.bookmarkList.getValue()
                        viewModelBookmarkListGetValue = viewModelBookmarkList.getValue();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animationsType
                        viewModelAnimationsType = viewModel.animationsType;
                    }
                    // A null LiveData or a null value unboxes to 0.
                    updateLiveDataRegistration(1, viewModelAnimationsType);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationsType.getValue())
                    viewModelAnimationsTypeSafeUnbox = ViewDataBinding.safeUnbox(viewModelAnimationsType != null ? viewModelAnimationsType.getValue() : null);
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVisible
                        viewModelIsVisible = viewModel.isVisible;
                    }
                    updateLiveDataRegistration(2, viewModelIsVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisible.getValue())
                    viewModelIsVisibleSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsVisible != null ? viewModelIsVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInRootFolder
                        viewModelIsInRootFolder = viewModel.isInRootFolder;
                    }
                    updateLiveDataRegistration(6, viewModelIsInRootFolder);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInRootFolder.getValue())
                    boolean viewModelIsInRootFolderSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsInRootFolder != null ? viewModelIsInRootFolder.getValue() : null);
                // Bits 0x20000 and 0x40000 only record the chosen branch in the local copy. The
                // padding is the emui_dimens_default_start dimension in pixels when in the root
                // folder; otherwise it is safeUnbox of Integer 0, which gives 0f. The negated flag
                // drives the back row.
                if((dirtyFlags & 0x18040L) != 0) {
                    if(viewModelIsInRootFolderSafeUnbox) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read viewModel.isInRootFolder ? @dimen/emui_dimens_default_start : 0
                    bookmarkBarLayoutPaddingStart = ((viewModelIsInRootFolderSafeUnbox) ? (bookmarkBarLayout.getResources().getDimension(R.dimen.emui_dimens_default_start)) : (ViewDataBinding.safeUnbox(Integer.valueOf(0))));
                    // read !viewModel.isInRootFolder
                    notViewModelIsInRootFolder = !viewModelIsInRootFolderSafeUnbox;
            }
            // Re-runs on isEmpty (0x80) or isEmptyViewShow (0x20). When isEmpty is true, bit
            // 0x1000000 is set locally, and that bit is the only way the isEmptyViewShow block
            // below runs.
            if ((dirtyFlags & 0x180a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.isEmpty;
                    }
                    updateLiveDataRegistration(7, viewModelIsEmpty);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue())
                    viewModelIsEmptySafeUnbox = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? viewModelIsEmpty.getValue() : null);
                if((dirtyFlags & 0x180a0L) != 0) {
                    if(viewModelIsEmptySafeUnbox) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // If night mode toggles alone (0x400), this block still runs so the icon is re-applied
            // in the new mode. The 0x18100 checks stay false, so the empty text is left alone.
            if ((dirtyFlags & 0x1c500L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInSubscriptionFolder
                        viewModelIsInSubscriptionFolder = viewModel.isInSubscriptionFolder;
                    }
                    updateLiveDataRegistration(8, viewModelIsInSubscriptionFolder);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInSubscriptionFolder.getValue())
                    boolean viewModelIsInSubscriptionFolderSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsInSubscriptionFolder != null ? viewModelIsInSubscriptionFolder.getValue() : null);
                if((dirtyFlags & 0x1c500L) != 0) {
                    if(viewModelIsInSubscriptionFolderSafeUnbox) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Bits 0x200000 and 0x400000 only record the branch in the local copy.
                if((dirtyFlags & 0x18100L) != 0) {
                    if(viewModelIsInSubscriptionFolderSafeUnbox) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // read viewModel.isInSubscriptionFolder ? @drawable/ic_empty_news : @drawable/ic_empty_bookmark
                    mboundView9EmptyIcon = ((viewModelIsInSubscriptionFolderSafeUnbox) ? (R.drawable.ic_empty_news) : (R.drawable.ic_empty_bookmark));
                // The text is looked up only when the subscription flag, the view model or the
                // full pass is dirty, so a night-mode change alone does not reload it.
                if((dirtyFlags & 0x18100L) != 0) {
                    // read viewModel.isInSubscriptionFolder ? @string/bookmark_subscription_folder_empty : @string/bookmarks_folder_empty
                    mboundView10EmptyText = ((viewModelIsInSubscriptionFolderSafeUnbox) ? (mboundView10.getResources().getString(R.string.bookmark_subscription_folder_empty)) : (mboundView10.getResources().getString(R.string.bookmarks_folder_empty)));
                }
            }
            // isInitialized gates two views in opposite directions: the list takes the flag and
            // the loading view takes its negation. A null value counts as false.
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInitialized
                        viewModelIsInitialized = viewModel.isInitialized;
                    }
                    updateLiveDataRegistration(9, viewModelIsInitialized);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInitialized.getValue())
                    viewModelIsInitializedSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsInitialized != null ? viewModelIsInitialized.getValue() : null);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInitialized.getValue())
                    notViewModelIsInitialized = !viewModelIsInitializedSafeUnbox;
            }
        }
        // Reached only through bit 0x1000000, meaning isEmpty was true in this pass. Otherwise
        // slot 5 keeps whatever registration it already had.
        if ((dirtyFlags & 0x1000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEmptyViewShow
                    viewModelIsEmptyViewShow = viewModel.isEmptyViewShow;
                }
                updateLiveDataRegistration(5, viewModelIsEmptyViewShow);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyViewShow.getValue())
                viewModelIsEmptyViewShowSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsEmptyViewShow != null ? viewModelIsEmptyViewShow.getValue() : null);
        }
        // Example: if isEmpty is true and isEmptyViewShow is null, the result is false. If isEmpty
        // is false, the result is false without isEmptyViewShow being consulted.
        if ((dirtyFlags & 0x180a0L) != 0) {

                // read viewModel.isEmpty ? viewModel.isEmptyViewShow : false
                emptyViewVisible = ((viewModelIsEmptySafeUnbox) ? (viewModelIsEmptyViewShowSafeUnbox) : (false));
        }
        // Bit 0x10000 comes only from invalidateAll. This setup covers the accessibility role and
        // description, the inverse visibility listener, the click listener and the row background,
        // and runs on the first pass and after any later invalidateAll.
        if ((dirtyFlags & 0x10000L) != 0) {

            AccessibilityBindingAdapters.setAccessibilityClassName(this.actionBarBack, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setViewContentDescription(this.actionBarBack,
                        false, null, this.actionBarBack.getResources().getString(R.string.accessibility_back),
                        false, false);
            // Without this registration, visibility changes on mboundView1 would never reach
            // viewModel.isVisible.
            BookmarkColumnsScrollView.setVisibilityChangeAttrChanged(this.mboundView1, mboundView1androidVisibilityAttrChanged);
            // mCallback1 is one shared instance created in the constructor; its clicks end in
            // _internalCallbackOnClick.
            this.mboundView4.setOnClickListener(mCallback1);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView4, R.drawable.comments_detail_action_bar_item_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        // Mask 0x14400 re-applies the night-mode colours and drawables when inNightMode or
        // uiChangeViewModel changes. The value is passed as a Boolean, so a missing one arrives at
        // the adapters as null.
        if ((dirtyFlags & 0x14400L) != 0) {

            NightModeBindingAdapters.setViewNightMode(this.actionBarBack, 0, 0, 0, 0, 0, R.drawable.ic_appbar_back, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.actionBarTitle, R.color.emui_appbar_title, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, R.color.bookmark_columns_bg, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView10, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2, R.color.tab_split_line, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        // Runs only after setActionbarTitle or a full pass.
        if ((dirtyFlags & 0x12000L) != 0) {

            TextViewBindingAdapter.setText(this.actionBarTitle, actionbarTitle);
        }
        // The padding and the back row's visibility share the isInRootFolder mask.
        if ((dirtyFlags & 0x18040L) != 0) {

            ViewBindingAdapter.setPaddingStart(this.bookmarkBarLayout, bookmarkBarLayoutPaddingStart);
            CommonBindingAdapters.setGoneUnless(this.mboundView4, notViewModelIsInRootFolder);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // Passes the unboxed animationsType, 0 when absent.
            RecyclerViewBindingAdapters.disableAnimations(this.bookmarkRecyclerView, viewModelAnimationsTypeSafeUnbox);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // The list and the loading view get opposite flags from the same isInitialized value.
            CommonBindingAdapters.setGoneUnless(this.bookmarkRecyclerView, viewModelIsInitializedSafeUnbox);
            CommonBindingAdapters.setGoneUnless(this.mboundView11, notViewModelIsInitialized);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // Passes the list read in this pass. With no view model, the list, binder and handler
            // are all null.
            RecyclerViewBindingAdapters.setItemViewBinder(this.bookmarkRecyclerView, viewModelBookmarkListGetValue, viewModelBookmarkItemViewBinder, viewModelBookmarkItemClickHandler, null, null, null, null, null
                , null, null, 0, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x180a0L) != 0) {

            // Uses the combined isEmpty and isEmptyViewShow result computed above.
            CommonBindingAdapters.setGoneUnless(this.emptyView, emptyViewVisible);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            // Pushes isVisible into mboundView1; the inverse listener carries view-side changes
            // back.
            BookmarkColumnsScrollView.setVisibility(this.mboundView1, viewModelIsVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x11010L) != 0) {

            // The top margin follows the unboxed search bar offset, 0f when absent.
            BookmarkColumnsScrollView.setColumnsMarginTop(this.mboundView1, webPageViewModelSearchBarOffsetYSafeUnbox);
        }
        if ((dirtyFlags & 0x10808L) != 0) {

            // Passed as the raw Boolean without safeUnbox, unlike the other setGoneUnless calls
            // here.
            CommonBindingAdapters.setGoneUnless(this.mboundView1, mainViewModelIsColumnsBookmarkOpenGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            // Sets the subscription-folder or plain bookmark empty message chosen above.
            TextViewBindingAdapter.setText(this.mboundView10, mboundView10EmptyText);
        }
        if ((dirtyFlags & 0x1c500L) != 0) {

            // Re-applied whenever the subscription flag or night mode changes: ic_empty_news in a
            // subscription folder, ic_empty_bookmark otherwise.
            NightModeBindingAdapters.setViewNightMode(this.mboundView9, 0, 0, 0, 0, 0, mboundView9EmptyIcon, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.BookmarkColumnsViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bookmarkList
        flag 1 (0x2L): viewModel.animationsType
        flag 2 (0x4L): viewModel.isVisible
        flag 3 (0x8L): mainViewModel.isColumnsBookmarkOpen
        flag 4 (0x10L): webPageViewModel.searchBarOffsetY
        flag 5 (0x20L): viewModel.isEmptyViewShow
        flag 6 (0x40L): viewModel.isInRootFolder
        flag 7 (0x80L): viewModel.isEmpty
        flag 8 (0x100L): viewModel.isInSubscriptionFolder
        flag 9 (0x200L): viewModel.isInitialized
        flag 10 (0x400L): uiChangeViewModel.inNightMode
        flag 11 (0x800L): mainViewModel
        flag 12 (0x1000L): webPageViewModel
        flag 13 (0x2000L): actionbarTitle
        flag 14 (0x4000L): uiChangeViewModel
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
        flag 17 (0x20000L): viewModel.isInRootFolder ? @dimen/emui_dimens_default_start : 0
        flag 18 (0x40000L): viewModel.isInRootFolder ? @dimen/emui_dimens_default_start : 0
        flag 19 (0x80000L): viewModel.isInSubscriptionFolder ? @drawable/ic_empty_news : @drawable/ic_empty_bookmark
        flag 20 (0x100000L): viewModel.isInSubscriptionFolder ? @drawable/ic_empty_news : @drawable/ic_empty_bookmark
        flag 21 (0x200000L): viewModel.isInSubscriptionFolder ? @string/bookmark_subscription_folder_empty : @string/bookmarks_folder_empty
        flag 22 (0x400000L): viewModel.isInSubscriptionFolder ? @string/bookmark_subscription_folder_empty : @string/bookmarks_folder_empty
        flag 23 (0x800000L): viewModel.isEmpty ? viewModel.isEmptyViewShow : false
        flag 24 (0x1000000L): viewModel.isEmpty ? viewModel.isEmptyViewShow : false
    flag mapping end*/
}
