/*
 * Binds the bottom hot-list layout (a root container, a content view holding a carousel, a close
 * view with its icon, and a mask view) to four view models. Setters and LiveData change callbacks
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the object lock, reads only the values the bits call for, and pushes the results into
 * the views through binding adapters. Bits 1 to 64 stand for the seven observed LiveData fields
 * (local ids 0 to 6), 128 to 1024 for the four view-model variables, and 2048 for a full rebind. A
 * click on the close view hides the list through the bottom hot-list view model.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.bottomhotlist.PageBottomHotListItem;
import com.huawei.browser.bottomhotlist.PageBottomHotListView;
import com.huawei.browser.bottomhotlist.PageBottomHotListViewModel;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.ColumnSnackBarContainer;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx;
import com.huawei.hicloud.databinding.recyclerview.carousel.CarouselRecyclerView;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that mCallback can route clicks on the close view back
 * into _internalCallbackOnClick.
 */
public class PageBottomHotlistLayoutBindingImpl extends PageBottomHotlistLayoutBinding implements OnClickListener.Listener {

    /**
     * With no included layouts, mapBindings resolves only the views of this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * carousel_container is found by id and stored at index 6 of the bindings array; the other six
     * entries are the views the constructor casts and clears tags on.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.carousel_container, 6);
    }

    /**
     * Close icon. It is styled only by the night-mode adapter, with a fixed drawable and tint.
     */
    @NonNull
    private final ImageView mboundView3;

    /**
     * Mask view whose background is switched for night mode.
     */
    @NonNull
    private final View mboundView5;

    /**
     * The single click callback for the close view. Its id 1 is the same id passed to
     * setOnClickListener in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 2048
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public PageBottomHotlistLayoutBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot per mapped view, indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PageBottomHotlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // Index map: 0 root container, 1 content view, 2 close view, 3 close icon, 4 carousel, 5
        // mask, 6 carousel container.
        super(bindingComponent, root, 7, (PageBottomHotListView) bindings[1], (FrameLayout) bindings[6],
                (CarouselRecyclerView) bindings[4], (ColumnSnackBarContainer) bindings[0], (RelativeLayout) bindings[2]);
        // The tags were only needed to locate the views while mapping, so they are cleared once
        // the references are held.
        this.bottomHotlistContent.setTag(null);
        this.carouselRecyclerView.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.pageBottomHotlistRootView.setTag(null);
        this.viewClose.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        // Sets the full-rebind bit so that the first executeBindings applies every view property.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {
        PageBottomHotListViewModel bottomHotListViewModel = this.mBottomHotListViewModel;
        boolean hasViewModel = bottomHotListViewModel != null;
        if (hasViewModel) {
            bottomHotListViewModel.hideBottomHotListViewManual();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed together, so any change that arrives during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Local copies keep the whole pass on one set of view models even if a setter runs in
        // between.
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        PageBottomHotListViewModel bottomHotListViewModel = this.mBottomHotListViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;

        Boolean inNightMode;
        // 3206 = 2048 + 1024 + 128 + 4 + 2. A null view model or LiveData leaves inNightMode null,
        // and it is handed to the adapters as null.
        if ((dirtyFlags & 3206) != 0) {
            LiveData<Boolean> inNightModeLiveData = mainMenuViewModel != null ? mainMenuViewModel.inNightMode : null;
            // Registration id 2 ties this LiveData to onFieldChange case 2, which sets bit 4.
            // Registering again on each pass keeps the observer on the current view model's
            // LiveData.
            updateLiveDataRegistration(2, inNightModeLiveData);
            inNightMode = inNightModeLiveData != null ? inNightModeLiveData.getValue() : null;
        } else {
            inNightMode = null;
        }

        // 3337 = 2048 + 1024 + 256 + 8 + 1. The same mask gates the notch-padding read further
        // down, because the right inset feeds the columns offset.
        long columnsDirtyFlags = dirtyFlags & 3337;
        boolean isColumnsBookmarkOpen;
        if (columnsDirtyFlags != 0) {
            LiveData<Boolean> columnsBookmarkOpenLiveData = mainViewModel != null ? mainViewModel.isColumnsBookmarkOpen : null;
            updateLiveDataRegistration(3, columnsBookmarkOpenLiveData);
            // safeUnbox maps a null value to false, so a missing view model reads as columns
            // closed.
            isColumnsBookmarkOpen = ViewDataBinding.safeUnbox(columnsBookmarkOpenLiveData != null ? columnsBookmarkOpenLiveData.getValue() : null);
        } else {
            isColumnsBookmarkOpen = false;
        }

        boolean visibleAfterAnimEnd;
        PageBottomHotListView.OnSizeChangeListener bottomHotViewSizeChangeListener;
        List<PageBottomHotListItem> bottomHotList;
        RecyclerItemViewBinder itemViewBinder;
        long autoTurnInterval;
        // 2656 is the union of the list (2624), visibility (2592) and size-listener (2560) masks,
        // so the block is skipped when none of them is dirty.
        if ((dirtyFlags & 2656) != 0) {
            if ((dirtyFlags & 2624) != 0) {
                LiveData<List<PageBottomHotListItem>> bottomHotListData;
                if (bottomHotListViewModel != null) {
                    // Without a view model the carousel gets interval 0, a null binder and a null
                    // list.
                    autoTurnInterval = bottomHotListViewModel.getAutoTurnInterval();
                    itemViewBinder = bottomHotListViewModel.getItemViewBinder();
                    bottomHotListData = bottomHotListViewModel.bottomHotListData;
                } else {
                    autoTurnInterval = 0L;
                    bottomHotListData = null;
                    itemViewBinder = null;
                }
                updateLiveDataRegistration(6, bottomHotListData);
                bottomHotList = bottomHotListData != null ? bottomHotListData.getValue() : null;
            } else {
                autoTurnInterval = 0L;
                bottomHotList = null;
                itemViewBinder = null;
            }
            if ((dirtyFlags & 2592) != 0) {
                LiveData<Boolean> visibleLiveData = bottomHotListViewModel != null
                        ? bottomHotListViewModel.bottomHotListViewVisibleAfterAnimEnd : null;
                updateLiveDataRegistration(5, visibleLiveData);
                visibleAfterAnimEnd = ViewDataBinding.safeUnbox(visibleLiveData != null ? visibleLiveData.getValue() : null);
            } else {
                visibleAfterAnimEnd = false;
            }
            // 2560 = 2048 + 512. The listener is fetched again only when the view model is
            // replaced or on a full rebind, because it is not observable.
            if ((dirtyFlags & 2560) != 0 && bottomHotListViewModel != null) {
                bottomHotViewSizeChangeListener = bottomHotListViewModel.getBottomHotViewSizeChangeListener();
            } else {
                bottomHotViewSizeChangeListener = null;
            }
        } else {
            autoTurnInterval = 0L;
            visibleAfterAnimEnd = false;
            bottomHotViewSizeChangeListener = null;
            bottomHotList = null;
            itemViewBinder = null;
        }

        int paddingStart;
        int offsetColumnsPx;
        boolean isLandscape;
        float contentPaddingEnd;
        float contentPaddingStart;
        int backgroundRes;
        // 3487 is the union of every layout-related mask: notch, orientation, night mode, columns,
        // chrome style and the main, menu and UI-change view models.
        if ((dirtyFlags & 3487) != 0) {
            if (columnsDirtyFlags != 0) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                updateLiveDataRegistration(0, notchPaddingParamsLiveData);
                NotchManager.NotchPaddingParams notchParams = notchPaddingParamsLiveData != null ? notchPaddingParamsLiveData.getValue() : null;
                // Example: insertLeft of 40 gives the root a start padding of 40. Without notch
                // params, both insets count as 0.
                paddingStart = (dirtyFlags & 3073) != 0 && notchParams != null ? notchParams.insertLeft : 0;
                // The end offset comes from BookmarkColumnsHelper.getOffsetColumnsPx, using the
                // columns-open flag and the right notch inset.
                offsetColumnsPx = BookmarkColumnsHelper.getOffsetColumnsPx(isColumnsBookmarkOpen, notchParams != null ? notchParams.insertRight : 0);
            } else {
                offsetColumnsPx = 0;
                paddingStart = 0;
            }
            if ((dirtyFlags & 3478) != 0) {
                LiveData<Boolean> isLandscapeLiveData = uiChangeViewModel != null ? uiChangeViewModel.isLandscape : null;
                updateLiveDataRegistration(1, isLandscapeLiveData);
                isLandscape = ViewDataBinding.safeUnbox(isLandscapeLiveData != null ? isLandscapeLiveData.getValue() : null);
                // In portrait this sets bit 65536, and that bit alone decides below whether
                // showChromeStyle is read in this pass.
                if ((dirtyFlags & 3346) != 0) {
                    if (isLandscape) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                if ((dirtyFlags & 3206) != 0) {
                    // hasColumnMargin is true when ColumnSnackBarContainer reports a positive
                    // column margin for the current orientation. It chooses both the padding and
                    // the background.
                    boolean hasColumnMargin = ColumnSnackBarContainer.getAppColumnMargin(isLandscape) > 0.0f;
                    if ((dirtyFlags & 3074) != 0) {
                        if (hasColumnMargin) {
                            dirtyFlags = dirtyFlags | 524288 | 8388608;
                        } else {
                            dirtyFlags = dirtyFlags | 262144 | 4194304;
                        }
                    }
                    if ((dirtyFlags & 3206) != 0) {
                        dirtyFlags |= hasColumnMargin ? 2097152 : 1048576;
                    }
                    if ((dirtyFlags & 3074) != 0) {
                        // With a column margin, end padding is snack_bar_padding_landscape +
                        // cs_8_dp and start padding is snack_bar_padding_landscape + cs_16_dp.
                        // Without one, they are just cs_8_dp and cs_16_dp.
                        if (hasColumnMargin) {
                            contentPaddingEnd = this.bottomHotlistContent.getResources().getDimension(R.dimen.snack_bar_padding_landscape) + this.bottomHotlistContent.getResources().getDimension(R.dimen.cs_8_dp);
                        } else {
                            contentPaddingEnd = this.bottomHotlistContent.getResources().getDimension(R.dimen.cs_8_dp);
                        }
                        Resources contentResources = this.bottomHotlistContent.getResources();
                        if (hasColumnMargin) {
                            contentPaddingStart = contentResources.getDimension(R.dimen.snack_bar_padding_landscape) + this.bottomHotlistContent.getResources().getDimension(R.dimen.cs_16_dp);
                        } else {
                            contentPaddingStart = contentResources.getDimension(R.dimen.cs_16_dp);
                        }
                    } else {
                        contentPaddingStart = 0.0f;
                        contentPaddingEnd = 0.0f;
                    }
                    // The lrt background is used when there is a column margin, and the normal
                    // pop-up background otherwise.
                    backgroundRes = hasColumnMargin ? R.drawable.pop_ups_lrt_bg_normal : R.drawable.pop_ups_bg_normal;
                } else {
                    contentPaddingStart = 0.0f;
                    backgroundRes = 0;
                    contentPaddingEnd = 0.0f;
                }
            } else {
                contentPaddingStart = 0.0f;
                isLandscape = false;
                backgroundRes = 0;
                contentPaddingEnd = 0.0f;
            }
        } else {
            contentPaddingStart = 0.0f;
            isLandscape = false;
            offsetColumnsPx = 0;
            paddingStart = 0;
            backgroundRes = 0;
            contentPaddingEnd = 0.0f;
        }

        boolean hideNavBarMargin;
        // showChromeStyle is read only in portrait. In landscape the margin is hidden anyway, so
        // the LiveData is left unread.
        if ((dirtyFlags & 65536) != 0) {
            LiveData<Boolean> showChromeStyle = mainViewModel != null ? mainViewModel.showChromeStyle : null;
            updateLiveDataRegistration(4, showChromeStyle);
            hideNavBarMargin = ViewDataBinding.safeUnbox(showChromeStyle != null ? showChromeStyle.getValue() : null);
        } else {
            hideNavBarMargin = false;
        }
        long marginDirtyFlags = dirtyFlags & 3346;
        if (marginDirtyFlags != 0) {
            // hideNavBarMargin ends up as isLandscape OR showChromeStyle.
            if (isLandscape) {
                hideNavBarMargin = true;
            }
            if (marginDirtyFlags != 0) {
                if (hideNavBarMargin) {
                    // 16384 (margin not hidden yet) is the only case in which the current tab is
                    // looked up next.
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
        } else {
            hideNavBarMargin = false;
        }

        boolean isCustomTabMode;
        // The tab's custom-tab mode is not observed. It is read only when some other bit in the
        // 3346 mask starts this pass.
        if ((dirtyFlags & 16384) != 0) {
            Tab currentTab = mainViewModel != null ? mainViewModel.getCurrentTab() : null;
            isCustomTabMode = ViewDataBinding.safeUnbox(Boolean.valueOf(currentTab != null ? currentTab.isCustomTabMode() : false));
        } else {
            isCustomTabMode = false;
        }
        long bottomMarginDirtyFlags = dirtyFlags & 3346;
        float dimension2;
        if (bottomMarginDirtyFlags != 0) {
            if (hideNavBarMargin) {
                // The final flag is landscape OR chrome style OR custom-tab tab. Any one of them
                // removes the bottom margin.
                isCustomTabMode = true;
            }
            if (bottomMarginDirtyFlags != 0) {
                dirtyFlags |= isCustomTabMode ? 8192 : 4096;
            }
            // Example: portrait, showChromeStyle false and a normal tab give nav_bar_height.
            // Landscape gives cs_0_dp without reading the chrome style or the tab.
            dimension2 = this.pageBottomHotlistRootView.getResources().getDimension(isCustomTabMode ? R.dimen.cs_0_dp : R.dimen.nav_bar_height);
        } else {
            dimension2 = 0.0f;
        }

        // 3074 = 2048 + 1024 + 2. The padding is recomputed only on orientation, UI-change or full
        // rebinds, matching the mask under which contentPaddingStart and contentPaddingEnd were
        // computed.
        if ((dirtyFlags & 3074) != 0) {
            ViewBindingAdapter.setPaddingStart(this.bottomHotlistContent, contentPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.bottomHotlistContent, contentPaddingEnd);
        }
        if ((2560 & dirtyFlags) != 0) {
            // Applied only when the view model changes or on a full rebind, matching the mask
            // under which the listener was fetched.
            PageBottomHotListView.setSizeChangeListener(this.bottomHotlistContent, bottomHotViewSizeChangeListener);
        }
        if ((3206 & dirtyFlags) != 0) {
            // The content background follows both the column-margin choice and night mode, so
            // orientation changes reach it through the 3206 mask.
            BrowserBindingAdapters.setViewNightModeLayout(this.bottomHotlistContent, backgroundRes, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 2624) != 0) {
            // A null or empty list from the view model is passed through to the carousel adapter
            // as it is.
            RecyclerViewBindingAdaptersEx.setCarouselItemViewBinder(this.carouselRecyclerView, null, autoTurnInterval, bottomHotList, itemViewBinder, null, null, null, 1);
        }
        // 2180 = 2048 + 128 + 4. These views depend only on night mode, and all three bits lie
        // inside 3206, so inNightMode has already been read whenever this block runs.
        if ((2180 & dirtyFlags) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.mboundView3, 0, 0, 0, 0, 0, R.drawable.ic_public_close, 0, 0, R.color.emui_color_tertiary, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView5, R.drawable.shape_bottom_mask_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.viewClose, R.drawable.tool_bar_selector, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 3073) != 0) {
            // Root start padding equals the left notch inset.
            ViewBindingAdapter.setPaddingStart(this.pageBottomHotlistRootView, paddingStart);
        }
        if ((dirtyFlags & 3337) != 0) {
            // Root end padding is the columns offset, which already includes the right inset.
            ViewBindingAdapter.setPaddingEnd(this.pageBottomHotlistRootView, offsetColumnsPx);
        }
        if ((dirtyFlags & 3346) != 0) {
            // Bottom margin is either nav_bar_height or cs_0_dp, as chosen above.
            CommonBindingAdapters.setLayoutMarginBottom(this.pageBottomHotlistRootView, dimension2);
        }
        if ((dirtyFlags & 2592) != 0) {
            // The root is gone unless the post-animation visibility flag is true, so a missing
            // view model hides it.
            CommonBindingAdapters.setGoneUnless(this.pageBottomHotlistRootView, visibleAfterAnimEnd);
        }
        if ((dirtyFlags & 2048) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            CommonBindingAdapters.setOnClickListener(this.viewClose, this.mCallback, 1, 150L);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData) object, fieldId);
            case 2:
                return onChangeMainMenuViewModelInNightMode((MutableLiveData) object, fieldId);
            case 3:
                return onChangeMainViewModelIsColumnsBookmarkOpen((MutableLiveData) object, fieldId);
            case 4:
                return onChangeMainViewModelShowChromeStyle((MutableLiveData) object, fieldId);
            case 5:
                return onChangeBottomHotListViewModelBottomHotListViewVisibleAfterAnimEnd((MutableLiveData) object, fieldId);
            case 6:
                return onChangeBottomHotListViewModelBottomHotListData((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setBottomHotListViewModel(@Nullable PageBottomHotListViewModel bottomHotListViewModel) {
        this.mBottomHotListViewModel = bottomHotListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(BR.bottomHotListViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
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
        } else if (BR.bottomHotListViewModel == variableId) {
            setBottomHotListViewModel((PageBottomHotListViewModel) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    private boolean onChangeBottomHotListViewModelBottomHotListData(MutableLiveData<List<PageBottomHotListItem>> mutableLiveData, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, marks the data dirty. Any other
        // id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeBottomHotListViewModelBottomHotListViewVisibleAfterAnimEnd(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Bit 32 feeds both the visibility read (2592) and the union check (2656).
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Bit 4 reaches the night-mode read, the content background and the icon, mask and
        // close-view styling.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeMainViewModelIsColumnsBookmarkOpen(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Bit 8 triggers the columns read and, through the shared 3337 mask, the notch padding
        // read.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeMainViewModelShowChromeStyle(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Bit 16 is in the margin mask 3346, so a chrome-style change recomputes the bottom
        // margin.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Bit 2 feeds orientation, padding, background and margin, because all of them depend on
        // isLandscape.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        // Bit 1 triggers the notch read, which feeds both root start padding and the columns end
        // offset.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }
}
