/*
 * Binds the tab switcher container layout to notch padding values, a status bar flag, a visibility
 * flag and a TalkbackTabSwitcherViewModel whose accessibility LiveData is observed. Each setter
 * and the LiveData callback set a bit in dirtyFlags and request a rebind. executeBindings then
 * applies only the changed parts: the root layout's padding and visibility, the top padding
 * strip's height and whether the TabSwitcher is gone. After that it runs pending bindings on any
 * of the four view stubs that have already been inflated.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.tab.widget.TabSwitcher;
import com.huawei.browser.ui.TabSwitcherBottomLayout;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Bits of dirtyFlags: 0x01 accessibility LiveData, 0x02 notch padding, 0x04 status bar flag, 0x08
 * visibility, 0x10 talkback view model, 0x20 full invalidation; 0x40 and 0x80 are set only inside
 * executeBindings.
 */
public class TabSwitcherContainerBindingImpl extends TabSwitcherContainerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout topPaddingLayout;
    // dirty flags
    private long dirtyFlags;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The untagged stubs and the bottom layout get binds slots 3 to 7; slots 0 to 2 come from
        // tagged views.
        sViewsWithIds.put(R.id.talkback_tab_switcher_layout_stub, 3);
        sViewsWithIds.put(R.id.incognito_center_hint_stub, 4);
        sViewsWithIds.put(R.id.tab_switcher_bottom_layout, 5);
        sViewsWithIds.put(R.id.incognito_tip_container_stub, 6);
        sViewsWithIds.put(R.id.tab_switcher_bottom_menu_stub, 7);
    }

    public TabSwitcherContainerBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The 8 is the binds array size, covering indices 0 to 7 used below.
        this(component, view, mapBindings(component, view, 8, includedLayouts, sViewsWithIds));
    }

    private TabSwitcherContainerBindingImpl(DataBindingComponent component, View view, Object[] binds) {
        // The 1 is the single observable slot, used for the accessibility LiveData; each stub is
        // wrapped in a ViewStubProxy so its binding can be reached after inflation.
        super(component, view, 1, new ViewStubProxy((ViewStub) binds[4]),
                new ViewStubProxy((ViewStub) binds[6]), (TabSwitcher) binds[1],
                (TabSwitcherBottomLayout) binds[5],
                new ViewStubProxy((ViewStub) binds[7]),
                new ViewStubProxy((ViewStub) binds[3]));
        // Replaced by 0x20 in invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;

        // Links each stub proxy to this binding, so the binding of an inflated stub can be found
        // through getBinding.
        incognitoCenterHintStub.setContainingBinding(this);
        incognitoTipContainerStub.setContainingBinding(this);
        rootLayout = (FrameLayout) binds[0];
        rootLayout.setTag(null);
        topPaddingLayout = (LinearLayout) binds[2];
        topPaddingLayout.setTag(null);
        tabSwitcher.setTag(null);
        tabSwitcherBottomMenuStub.setContainingBinding(this);
        talkbackTabSwitcherLayoutStub.setContainingBinding(this);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only field id 0, the whole-LiveData change, marks bit 0x01; other ids return false.
     */
    private boolean onAccessibilityEnableChanged(MutableLiveData<Boolean> isAccessibilityEnable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x0001;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops older bits; 0x20 is part of every mask tested in executeBindings,
            // so all blocks run.
            dirtyFlags = 0x0020;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids leave every field unchanged and return false.
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.isShowStatusBar == variableId) {
            setIsShowStatusBar((Boolean) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.talkbackTabSwitcherViewModel == variableId) {
            setTalkbackTabSwitcherViewModel((TalkbackTabSwitcherViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams) {
        this.mNotchPaddingParams = notchPaddingParams;
        synchronized (this) {
            // Bit 0x02 feeds only mask 0x22, so new notch values change the root padding and
            // nothing else.
            dirtyFlags |= 0x0002;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }

    @Override
    public void setIsShowStatusBar(@Nullable Boolean isShowStatusBar) {
        this.mIsShowStatusBar = isShowStatusBar;
        synchronized (this) {
            // Bit 0x04 feeds mask 0x24, which controls only the height of the top padding strip.
            dirtyFlags |= 0x0004;
        }
        notifyPropertyChanged(BR.isShowStatusBar);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(@Nullable Boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            // Bit 0x08 feeds mask 0x28, the root layout's visibility.
            dirtyFlags |= 0x0008;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setTalkbackTabSwitcherViewModel(
            @Nullable TalkbackTabSwitcherViewModel talkbackTabSwitcherViewModel) {
        this.mTalkbackTabSwitcherViewModel = talkbackTabSwitcherViewModel;
        synchronized (this) {
            // Bit 0x10 is in mask 0x31, so a new view model re-registers the accessibility
            // observer and recomputes the tab switcher's visibility.
            dirtyFlags |= 0x0010;
        }
        notifyPropertyChanged(BR.talkbackTabSwitcherViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the 1 passed to the superclass.
        if (localFieldId == 0) {
            return onAccessibilityEnableChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock, so bits set during this pass trigger a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean tabSwitchVisibilityGetValue = null;
        float getDimension = 0;
        int paddingLeft = 0;
        Boolean isAccessibilityEnable = null;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        NotchManager.NotchPaddingParams mNotchPaddingParams = this.mNotchPaddingParams;
        Boolean mIsShowStatusBar = this.mIsShowStatusBar;
        Boolean isVisible = this.mIsVisible;
        boolean showDisPlayTopRight = false;
        TalkbackTabSwitcherViewModel mTalkbackTabSwitcherViewModel = this.mTalkbackTabSwitcherViewModel;
        LiveData<Boolean> isAccessibilityEnableIsDirtyFlagSet = null;
        // With null notch params all four paddings stay 0, so the root gets no inset padding.
        if ((dirtyFlags & 0x0022) != 0) {
            if (mNotchPaddingParams != null) {
                // read notchPaddingParams.insertTop
                paddingTop = mNotchPaddingParams.insertTop;
                // read notchPaddingParams.insertBottom
                paddingBottom = mNotchPaddingParams.insertBottom;
                // read notchPaddingParams.insertLeft
                paddingLeft = mNotchPaddingParams.insertLeft;
                // read notchPaddingParams.insertRight
                paddingRight = mNotchPaddingParams.insertRight;
            }
        }
        if ((dirtyFlags & 0x0024) != 0) {
            // read isShowStatusBar
            showDisPlayTopRight = ViewDataBinding.safeUnbox(mIsShowStatusBar);
            if ((dirtyFlags & 0x0024) != 0) {
                if (showDisPlayTopRight) {
                    // Records the branch taken in bits 0x80 or 0x40; the repeated mask test always
                    // holds inside this block.
                    dirtyFlags |= 0x0080;
                } else {
                    dirtyFlags |= 0x0040;
                }
            }
            // read isShowStatusBar ? (StatusBarUtil.getStatusBarSize()) : (topPaddingLayout.getResources().getDimension(R.dimen.cs_0_dp))
            getDimension = showDisPlayTopRight ? StatusBarUtil.getStatusBarSize() : topPaddingLayout.getResources().getDimension(R.dimen.cs_0_dp);
        }
        if ((dirtyFlags & 0x0031) != 0) {
            if (mTalkbackTabSwitcherViewModel != null) {
                // read talkbackTabSwitcherViewModel.isAccessibilityEnable
                isAccessibilityEnableIsDirtyFlagSet = mTalkbackTabSwitcherViewModel.isAccessibilityEnable;
            }
            // Moves the slot 0 observer to the current view model's LiveData, or unregisters it
            // when the view model is null.
            updateLiveDataRegistration(0, isAccessibilityEnableIsDirtyFlagSet);
            if (isAccessibilityEnableIsDirtyFlagSet != null) {
                // read talkbackTabSwitcherViewModel.isAccessibilityEnable.getValue
                isAccessibilityEnable = isAccessibilityEnableIsDirtyFlagSet.getValue();
            }
            tabSwitchVisibilityGetValue = isAccessibilityEnable;
        }
        boolean CommonBindingAdapterTabSwitchVisibilityTabSwitchVisibilityGetValue = false;
        // The tab switcher is visible only when accessibility is off: true gives gone, and false
        // or null gives visible.
        if ((dirtyFlags & 0x0031) != 0) {
            // read !safeUnbox(talkbackTabSwitcherViewModel.isAccessibilityEnable.getValue)
            CommonBindingAdapterTabSwitchVisibilityTabSwitchVisibilityGetValue = !ViewDataBinding.safeUnbox(tabSwitchVisibilityGetValue);
        }
        if ((dirtyFlags & 0x0022) != 0) {
            // Left and right insets become start and end padding, while the top inset goes through
            // the common adapter.
            ViewBindingAdapter.setPaddingStart(rootLayout, paddingLeft);
            CommonBindingAdapters.setLayoutPaddingTop(rootLayout, paddingTop);
            ViewBindingAdapter.setPaddingEnd(rootLayout, paddingRight);
            ViewBindingAdapter.setPaddingBottom(rootLayout, paddingBottom);
        }
        if ((dirtyFlags & 0x0028) != 0) {
            // Uses invisible rather than gone, so the root keeps its space in the layout while
            // hidden.
            CommonBindingAdapters.setInvisibleUnless(rootLayout, isVisible);
        }
        if ((dirtyFlags & 0x0024) != 0) {
            // Sets the padding of the strip rather than the root, so the status bar space sits
            // inside the container.
            ViewBindingAdapter.setPaddingTop(topPaddingLayout, getDimension);
        }
        if ((dirtyFlags & 0x0031) != 0) {
            CommonBindingAdapters.setGoneUnless(tabSwitcher, CommonBindingAdapterTabSwitchVisibilityTabSwitchVisibilityGetValue);
        }
        // Runs on every pass, whatever the dirty bits, for each stub that has been inflated; stubs
        // not yet inflated return null and are skipped.
        if (this.incognitoCenterHintStub.getBinding() != null) {
            executeBindingsOn(this.incognitoCenterHintStub.getBinding());
        }
        if (this.incognitoTipContainerStub.getBinding() != null) {
            executeBindingsOn(this.incognitoTipContainerStub.getBinding());
        }
        if (this.tabSwitcherBottomMenuStub.getBinding() != null) {
            executeBindingsOn(this.tabSwitcherBottomMenuStub.getBinding());
        }
        if (this.talkbackTabSwitcherLayoutStub.getBinding() != null) {
            executeBindingsOn(this.talkbackTabSwitcherLayoutStub.getBinding());
        }
    }
}
