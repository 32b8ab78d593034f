/*
 * Binds the add-shortcut popup. The root is shown or gone according to isVisible, and the content
 * container toggles with the tab view model's isShortcutPopupContentShow event. The status view's
 * height tracks shortcutPopupPaddingTop, and the handle, mask background and container take
 * night-mode styling from UiChangeViewModel.inNightMode. Setters and the two LiveData observers
 * set bits in mDirtyFlags and request a rebind; executeBindings clears those bits, updates the
 * affected views, then rebinds the content stub's binding if it has been inflated. Clicks on the
 * status view and the hide handle both go through _internalCallbackOnClick to
 * hideShortcutPopupWithAnim.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.SingleLiveEvent;

public class ShortcutAddPopupBindingImpl extends MainShortcutAddPopupBinding
        implements com.huawei.browser.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Source id 2, attached to the hide handle.
     */
    @Nullable
    private final android.view.View.OnClickListener hideClickListener;
    /**
     * Source id 1, attached to the status view; both ids lead to the same hide call.
     */
    @Nullable
    private final android.view.View.OnClickListener dismissClickListener;
    /**
     * Pending-change bits: 0x1 night mode value, 0x2 content-show event, 0x4 tabPageViewModel, 0x8
     * isVisible, 0x10 uiChangeViewModel and 0x20 a full rebind. The initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view stub is found by id at index 5; mapBindings fills an array of size 6, which
        // covers indices 0 to 5.
        sViewsWithIds.put(R.id.content_view_stub, 5);
    }

    public ShortcutAddPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShortcutAddPopupBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the observed field count: slot 0 is the night-mode LiveData and slot 1 the
        // content-show event.
        super(bindingComponent, root, 2, new androidx.databinding.ViewStubProxy(
                        (android.view.ViewStub) bindings[5]), (android.widget.ImageView) bindings[4],
                (View) bindings[1],
                (com.huawei.browser.widget.popupview.PopupViewContainer) bindings[3],
                (android.widget.RelativeLayout) bindings[0], (android.widget.Space) bindings[2]);
        // Linking the stub proxy to this binding ties the stub's own binding to this one;
        // executeBindings forwards to it once it exists.
        this.contentViewStub.setContainingBinding(this);
        this.shortcutAddPopupHide.setTag(null);
        this.shortcutPopupBg.setTag(null);
        this.shortcutPopupContainer.setTag(null);
        this.shortcutPopupRoot.setTag(null);
        this.viewStatus.setTag(null);
        setRootTag(root);
        // listeners
        this.hideClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        // Both listeners are created before invalidateAll, so the first pass attaches non-null
        // listeners.
        this.dismissClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // invalidate target for rebinding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask, so the next pass attaches the listeners and refreshes
            // all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any unknown variable id returns false so the caller knows this layout does not use it.
        if (BR.tabPageViewModel == variableId) {
            setTabPageViewModel((TabPageViewModel) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel) {
        this.mTabPageViewModel = tabPageViewModel;
        synchronized (this) {
            // 0x4 reaches the padding height (mask 0x24) and the content toggle (mask 0x26).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tabPageViewModel);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(@Nullable Boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            // 0x8 affects only the root's visibility (mask 0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // 0x10 re-reads inNightMode and restyles three views (mask 0x31).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // These slot ids match the updateLiveDataRegistration calls in executeBindings; an unknown
        // slot leaves result false.
        switch (localFieldId) {
            case 0 : {
                result = onNightModeChange((MutableLiveData<Boolean>) object, fieldId);
                break;
            }
            case 1 : {
                result = onShortcutPopupContentShowChange((SingleLiveEvent<Boolean>) object, fieldId);
                break;
            }
        }
        return result;
    }

    private boolean onShortcutPopupContentShowChange(SingleLiveEvent<Boolean> isShortcutPopupContentShow, int fieldId) {
        // Only fieldId 0 marks 0x2, which re-reads the event value and toggles the container.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onNightModeChange(MutableLiveData<Boolean> inNightMode, int fieldId) {
        // Only fieldId 0 marks 0x1, which restyles the handle, mask and container.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set by concurrent setters for the
            // next pass.
            mDirtyFlags = 0;
        }
        float tabPageViewModelShortcutPopupPaddingTop = 0;
        com.huawei.browser.viewmodel.TabPageViewModel tabPageViewModel = mTabPageViewModel;
        java.lang.Boolean isVisible = mIsVisible;
        androidx.lifecycle.LiveData<Boolean> tabPageViewModelIsShortcutPopupContentShow = null;
        androidx.lifecycle.LiveData<Boolean> uiChangeViewModelInNightMode = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.Boolean tabPageViewModelIsShortcutPopupContentShowGetValue = null;
        boolean isVisibleBoolean546 = false;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;

        if ((dirtyFlags & 0x26L) != 0) {

                    // The padding is re-read only on a new view model or full rebind; a
                    // content-show event alone (0x2) leaves the height untouched.
                    if ((dirtyFlags & 0x24L) != 0) {

                            if (tabPageViewModel != null) {
                                // read tabPageViewModel.shortcutPopupPaddingTop
                                tabPageViewModelShortcutPopupPaddingTop = tabPageViewModel.getShortcutPopupPaddingTop();
                            }
                    }


                    if (tabPageViewModel != null) {
                        tabPageViewModelIsShortcutPopupContentShow = tabPageViewModel.isShortcutPopupContentShow;
                    }
                    // Re-registering slot 1 on every pass moves the observer to the current view
                    // model's event, or drops it when the view model is null.
                    updateLiveDataRegistration(1, tabPageViewModelIsShortcutPopupContentShow);


                    if (tabPageViewModelIsShortcutPopupContentShow != null) {
                        tabPageViewModelIsShortcutPopupContentShowGetValue = tabPageViewModelIsShortcutPopupContentShow.getValue();
                    }
            }
        if ((dirtyFlags & 0x28L) != 0) {

                    // safeUnbox turns a null isVisible into false.
                    isVisibleBoolean546 = ViewDataBinding.safeUnbox(isVisible);
            }
        if ((dirtyFlags & 0x31L) != 0) {



                    if (uiChangeViewModel != null) {
                        uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                    }
                    // Slot 0 follows the current UiChangeViewModel's inNightMode, or is
                    // unregistered when it is null.
                    updateLiveDataRegistration(0, uiChangeViewModelInNightMode);


                    if (uiChangeViewModelInNightMode != null) {
                        uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                    }
            }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listeners never change, so they are attached only on a full rebind (0x20).
            this.shortcutAddPopupHide.setOnClickListener(this.hideClickListener);
            this.viewStatus.setOnClickListener(this.dismissClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The night-mode value is passed as a Boolean that stays null when there is no
            // UiChangeViewModel or the LiveData has no value yet.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.shortcutAddPopupHide
                , 0, 0, 0,
                0,
                0,
                R.drawable.ic_handle_down,
                0,
                0,
                R.color.emui_color_fourth,
                0,
                uiChangeViewModelInNightModeGetValue,
                null);
            BrowserBindingAdapters.setViewNightModeLayout(this.shortcutPopupBg,
                R.color.emui_mask_thin,
                0,
                null,
                null,
                null,
                uiChangeViewModelInNightModeGetValue,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
            BrowserBindingAdapters.setViewNightModeLayout(this.shortcutPopupContainer,
                R.drawable.shortcut_add_popup_bg,
                0,
                null,
                null,
                null,
                uiChangeViewModelInNightModeGetValue,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // The raw Boolean is passed through; it is null when there is no view model or the
            // event has no value.
            this.shortcutPopupContainer.toggleVisibility(tabPageViewModelIsShortcutPopupContentShowGetValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(
                this.shortcutPopupRoot, isVisibleBoolean546);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The height is 0 when no TabPageViewModel is set, because the local default is never
            // overwritten.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.viewStatus, tabPageViewModelShortcutPopupPaddingTop);
        }
        // The stub has a binding only after it is inflated; until then nothing is forwarded.
        if (this.contentViewStub.getBinding() != null) {
            executeBindingsOn(this.contentViewStub.getBinding());
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids do the same thing, and a null view model turns the click into a no-op.
        boolean tabPageViewModelJavaLangObjectNull = false;
        // tabPageViewModel
        com.huawei.browser.viewmodel.TabPageViewModel tabPageViewModel = mTabPageViewModel;



        switch(sourceId) {
            case 1: {
                // tabPageViewModel != null
                tabPageViewModelJavaLangObjectNull = (tabPageViewModel) != (null);
                // tabPageViewModel != null
                if (tabPageViewModelJavaLangObjectNull) {



                    // tabPageViewModel.hideShortcutPopupWithAnim()
                    tabPageViewModel.hideShortcutPopupWithAnim();
                }
                break;
            }
            case 2: {
                // tabPageViewModel != null
                tabPageViewModelJavaLangObjectNull = (tabPageViewModel) != (null);
                // tabPageViewModel != null
                if (tabPageViewModelJavaLangObjectNull) {



                    // tabPageViewModel.hideShortcutPopupWithAnim()
                    tabPageViewModel.hideShortcutPopupWithAnim();
                }
                break;
            }
        }
    }
}
