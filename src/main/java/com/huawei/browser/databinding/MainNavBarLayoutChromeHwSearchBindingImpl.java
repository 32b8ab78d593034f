/*
 * Binds a tab-switcher button, its window logo and its tab count badge to view-model state using
 * the androidx data binding library. Each setter or LiveData observer sets a bit in the shared
 * dirty mask and requests a rebind. executeBindings later takes and clears that mask under the
 * same lock and refreshes only the views whose inputs changed. Three LiveData sources are
 * observed: home-page visibility, incognito mode and tab count. A click on the button frame comes
 * back through the callback listener and opens the tab switcher.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

/**
 * Implements the callback listener interface so that clicks on the bound frame arrive in
 * _internalCallbackOnClick with the source id given when the listener was created.
 */
public class MainNavBarLayoutChromeHwSearchBindingImpl extends MainNavBarLayoutChromeHwSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor with source id 1. It is attached to the frame only during a
     * full rebind, which is the 0x200 branch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits 0x1, 0x2 and 0x4 mark LiveData changes for home-page visibility, incognito mode and tab
     * count. Bits 0x8 to 0x100 mark the six setters. 0x200 forces every view to refresh. Reads and
     * writes hold the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final NestedScrollingFrameLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final HwTextView mboundView3;

    /**
     * The array holds the views in layout order: index 0 is the root LinearLayout, then the frame,
     * the logo and the badge. The 3 passed to super is the number of local field slots used for
     * LiveData registration.
     */
    private MainNavBarLayoutChromeHwSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] array) {
        super(dataBindingComponent, view, 3, (LinearLayout) array[0]);
        mDirtyFlags = -1L;
        mboundView1 = (NestedScrollingFrameLayout) array[1];
        mboundView1.setTag(null);
        mboundView2 = (ImageView) array[2];
        mboundView2.setTag(null);
        mboundView3 = (HwTextView) array[3];
        mboundView3.setTag(null);
        navBarLayoutChrome.setTag(null);
        setRootTag(view);
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the initial -1 mask with only the full-refresh bit, so the first binding pass
        // updates everything once.
        invalidateAll();
    }

    public MainNavBarLayoutChromeHwSearchBindingImpl(
        @Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the inflated hierarchy and collects the 4 views that the private
        // constructor expects.
        this(dataBindingComponent, view,
            mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * LiveData observers report field id 0, so any change to home-page visibility marks bit 0x1.
     * Returning true lets the base class schedule a rebind.
     */
    private boolean onHomePageVisibleChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x2 so that the logo and its tint are recomputed on the next pass.
     */
    private boolean onIncognitoModeChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4, which refreshes the badge text, its visibility and the frame's content
     * description.
     */
    private boolean onTabCountChanged(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;

    }

    /**
     * The source id is ignored because only one callback exists. A click before a view model is
     * set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        MainNavBarViewModel mainNavBarViewModel = mViewModel;
        boolean hasViewModel = mainNavBarViewModel != null;
        if (hasViewModel) {
            mainNavBarViewModel.openTabSwitcher();
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared atomically. A change that arrives while binding is still
        // running sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean showReverseWhiteStyle = mShowReverseWhiteStyle;
        MainViewModel mainViewModel = mMainViewModel;
        boolean isVisible = mIsVisible;
        boolean inNightMode = mInNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean homePageVisibleValue = false;
        int colorRes;
        int logoDrawable;
        // 0x2ca covers a full refresh, incognito changes, showReverseWhiteStyle, inNightMode and
        // uiChangeViewModel, which are every input the logo and its colour depend on.
        long colorFlags = dirtyFlags & 0x2ca;
        if (colorFlags != 0) {
            boolean reverseWhite = ViewDataBinding.safeUnbox(showReverseWhiteStyle);
            if (colorFlags != 0) {
                dirtyFlags |= reverseWhite ? 0x2000 : 0x1000;
            }
            LiveData<Boolean> incognitoMode = null;
            if (uiChangeViewModel != null) {
                incognitoMode = uiChangeViewModel.isIncognitoMode;

            }
            // Re-registering under slot 1 moves the observer to the current view model's LiveData.
            // Passing null clears the slot when no view model is set.
            updateLiveDataRegistration(1, incognitoMode);

            // A null showReverseWhiteStyle unboxes to false, so the primary colour is used.
            colorRes = reverseWhite ? R.color.search_bar_white : R.color.emui_color_primary;
            Boolean incognitoValue = null;
            if (incognitoMode != null) {
                incognitoValue = incognitoMode.getValue();
            }

            boolean isIncognito = ViewDataBinding.safeUnbox(incognitoValue);
            if ((dirtyFlags & 0x2ca) != 0) {
                dirtyFlags |= isIncognito ? 0x800 : 0x400;
            }
            logoDrawable = isIncognito ? R.drawable.ic_logo_chrome_window_private : R.drawable.ic_logo_chrome_window;

        } else {
            logoDrawable = 0;
            colorRes = 0;
        }
        String tabContentDescription;
        String tabCountText;
        boolean hasTabs;
        // 0x215 is the union of the two masks tested inside it. mainViewModel or a full refresh
        // reloads both values, while a LiveData bit reloads only its own value.
        if ((dirtyFlags & 0x215) != 0) {
            if ((dirtyFlags & 0x211) != 0) {
                LiveData<Boolean> homePageVisible = null;
                if (mainViewModel != null) {
                    homePageVisible = mainViewModel.homePageVisible;
                }
                updateLiveDataRegistration(0, homePageVisible);

                Boolean visibleValue = null;
                if (homePageVisible != null) {
                    visibleValue = homePageVisible.getValue();
                }
                homePageVisibleValue = ViewDataBinding.safeUnbox(visibleValue);
            } else {
                homePageVisibleValue = false;
            }
            if ((dirtyFlags & 0x214) != 0) {
                LiveData<Integer> tabCountLiveData = null;
                if (mainViewModel != null) {
                    tabCountLiveData = mainViewModel.tabCount;
                }
                updateLiveDataRegistration(2, tabCountLiveData);

                Integer tabCountValue = null;
                if (tabCountLiveData != null) {
                    tabCountValue = tabCountLiveData.getValue();
                }
                int tabCount = ViewDataBinding.safeUnbox(tabCountValue);
                hasTabs = tabCount > 0;
                // The badge is clamped but the description is not. For example, 150 tabs shows
                // "99" while getTabContentDescription receives 150. With 0 or a null count,
                // hasTabs is false and the badge is hidden.
                int min = Math.min(tabCount, 99);
                tabContentDescription = mainViewModel != null ? mainViewModel.getTabContentDescription(tabCount) : null;
                tabCountText = String.format(Locale.getDefault(), "%d", min);
            } else {
                hasTabs = false;
                tabCountText = null;
                tabContentDescription = null;
            }
        } else {
            hasTabs = false;
            tabCountText = null;
            tabContentDescription = null;
        }
        // Only isVisible or a full refresh changes the root's visibility.
        long visibilityFlags = dirtyFlags & 0x220;
        if ((dirtyFlags & 0x211) != 0) {
            // Nested scrolling on the frame follows home-page visibility and is disabled when that
            // LiveData is missing or null.
            NestedScrollingFrameLayout.setNestedScrollingEnabled(mboundView1, homePageVisibleValue);
        }
        // The accessibility class and the click listener never change, so they are applied only on
        // a full refresh.
        if ((dirtyFlags & 0x200) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(mboundView1, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(mboundView1, mCallback1, 2, 300L);
        }
        // The selector background depends only on night mode.
        if ((dirtyFlags & 0x240) != 0) {

            BrowserBindingAdapters.setViewNightModeLayout(mboundView1, R.drawable.tool_bar_selector, 0, null, null, null,
                inNightMode, null, null, null, null,
                null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x214) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(mboundView1, false, null, tabContentDescription,
                false, false);
            TextViewBindingAdapter.setText(mboundView3, tabCountText);
            CommonBindingAdapters.setGoneUnless(mboundView3, hasTabs);
        }
        // colorRes and logoDrawable are valid here because this mask equals the one under which
        // they were computed.
        if ((dirtyFlags & 0x2ca) != 0) {
            NightModeBindingAdapters.setViewNightMode(mboundView2, 0, 0, 0, 0, 0, logoDrawable, 0, 0, colorRes, 0,
                inNightMode, null);
        }
        // 0x248 is a subset of 0x2ca, so colorRes was computed earlier in this same pass. The
        // badge text takes the same tint as the logo.
        if ((dirtyFlags & 0x248) != 0) {
            NightModeBindingAdapters.setViewNightMode(mboundView3, colorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                inNightMode, null);
        }
        if (visibilityFlags != 0) {
            CommonBindingAdapters.setGoneUnless(navBarLayoutChrome, isVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 already forces every branch that the
            // individual bits would select.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (localFieldId == 0) {
            return onHomePageVisibleChanged((MutableLiveData) object, fieldId);
        } else if (localFieldId == 1) {
            return onIncognitoModeChanged((MutableLiveData) object, fieldId);
        } else if (localFieldId != 2) {
            return false;
        } else {
            return onTabCountChanged((MutableLiveData) object, fieldId);
        }
    }

    @Override
    public void setInNightMode(boolean inNightMode) {
        mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        mMainViewModel = mainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setShowReverseWhiteStyle(@Nullable Boolean showReverseWhiteStyle) {
        mShowReverseWhiteStyle = showReverseWhiteStyle;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.showReverseWhiteStyle);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.showReverseWhiteStyle == variableId) {
            setShowReverseWhiteStyle((Boolean) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((MainNavBarViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable MainNavBarViewModel mainNavBarViewModel) {
        mViewModel = mainNavBarViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
