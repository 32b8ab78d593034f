/*
 * Binds a snackbar card with an app icon loaded from an image URL, title and subtitle text views,
 * two alternative open buttons and an included close layout. Setters and the observed night-mode
 * LiveData OR bits into mDirtyFlags and request a rebind; executeBindings copies and clears them,
 * then updates only the views whose inputs changed. The close handler and the UI-change view model
 * are forwarded to the included close binding. That binding's lifecycle owner, invalidation and
 * pending state follow this one, and its own bindings run at the end of each pass. One open
 * handler serves the content area and both open buttons.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.LimitSizeHwTextView;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class TalraViaSnackbarNovelBindingImpl extends TalraViaSnackbarNovelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are ten binding slots; the view in slot 3 includes internal_push_close_layout,
        // whose binding fills slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, new String[] {"internal_push_close_layout"},
            new int[] {9}, new int[] {R.layout.internal_push_close_layout});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout snackbarRoot;
    @NonNull
    private final EnableGrayedLinearLayout grayedContainer;
    @Nullable
    private final TalraViaCloseLayoutBinding closeLayoutBinding;

    /**
     * Bits: 0x1 the inNightMode LiveData (slot 0), 0x2 closeHandler, 0x4 isFromWebPage, 0x8
     * openHandler, 0x20 uiChangeViewModel, 0x40 imgUrl and 0x80 a full refresh. Bits from 0x100
     * upward are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TalraViaSnackbarNovelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
            sIncludes, sViewsWithIds));
    }

    private TalraViaSnackbarNovelBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 1 is the number of observed LiveData fields, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1, (LinearLayout)bindings[3],
                (EnableGrayedLinearLayout)bindings[0],
                (ImageView)bindings[4],
                (LimitSizeHwTextView)bindings[6],
                (LimitSizeHwTextView)bindings[5],
                (HwButton)bindings[7],
                (HwButton)bindings[8]);

        this.content.setTag(null);
        this.talraViaVideo.setTag(null);
        this.ivAppIcon.setTag(null);
        this.snackbarRoot = (FrameLayout)bindings[1];
        this.snackbarRoot.setTag(null);

        this.grayedContainer = (EnableGrayedLinearLayout)bindings[2];
        this.grayedContainer.setTag(null);

        // Slot 9 holds the included layout's binding rather than a view; setContainedBinding links
        // it to this binding as its parent.
        this.closeLayoutBinding = (TalraViaCloseLayoutBinding)bindings[9];
        setContainedBinding(this.closeLayoutBinding);

        this.tvContentSubtitle.setTag(null);
        this.tvContentTitle.setTag(null);
        this.tvNovelContinueRead.setTag(null);
        this.tvNovelContinueReadLarge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1 only on a whole-value change, which is what LiveData reports.
     */
    private boolean onChangeInNightMode(MutableLiveData<Boolean> InNightMode, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * The included binding is invalidated too, so the close layout is fully rebound on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128;
        }
        closeLayoutBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in either this binding or the included close binding counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (closeLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for variables this layout does not declare, so the caller knows the value was
     * not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.closeHandler == variableId) {
            setCloseHandler((View.OnClickListener) variable);
        } else if (BR.isFromWebPage == variableId) {
            setIsFromWebPage((Boolean) variable);
        } else if (BR.openHandler == variableId) {
            setOpenHandler((View.OnClickListener) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.imgUrl == variableId) {
            setImgUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The handler is not set on a view here; executeBindings forwards it to the included close
     * binding when 0x2 is set.
     */
    @Override
    public void setCloseHandler(@Nullable View.OnClickListener CloseHandler) {
        this.mCloseHandler = CloseHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.closeHandler);
        super.requestRebind();
    }

    /**
     * Bit 0x40 reloads the icon image on the next pass.
     */
    @Override
    public void setImgUrl(@Nullable String imgUrl) {
        this.mImgUrl = imgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }

    /**
     * Bit 0x4 recomputes the scenario values for the two containers.
     */
    @Override
    public void setIsFromWebPage(@Nullable Boolean IsFromWebPage) {
        this.mIsFromWebPage = IsFromWebPage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isFromWebPage);
        super.requestRebind();
    }

    /**
     * The included binding gets the same owner, so its own LiveData observers start and stop
     * together with this one's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        closeLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x8 rewires the click listeners on the content area and both buttons.
     */
    @Override
    public void setOpenHandler(@Nullable View.OnClickListener OpenHandler) {
        this.mOpenHandler = OpenHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.openHandler);
        super.requestRebind();
    }

    // the title is stored only; it triggers no rebind
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }

    /**
     * Bit 0x20 both re-registers the night-mode LiveData and forwards the view model to the close
     * binding.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets changes that arrive during the pass set bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener closeHandler = mCloseHandler;
        java.lang.Boolean isFromWebPage = mIsFromWebPage;
        View.OnClickListener openHandler = mOpenHandler;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        String imgUrl = mImgUrl;
        int grayedScenario = 0;
        int videoScenario = 0;
        LiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;

        // On a full refresh, bit 0x800 or 0x400 records whether night mode is enabled, on the
        // local copy only.
        if ((dirtyFlags & 0x80L) != 0) {
            if((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= NightModeUtils.isNightModeEnabled() ? 0x800L : 0x400L;
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            boolean androidxDatabindingViewDataBindingSafeUnboxIsFromWebPage = ViewDataBinding.safeUnbox(isFromWebPage);

            if((dirtyFlags & 0x84L) != 0) {
                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxIsFromWebPage ? 0x200L : 0x100L;
                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxIsFromWebPage ? 0x2000L : 0x1000L;
            }
            // A null isFromWebPage unboxes to false, which gives grayed scenario 2 and video
            // scenario 1; from a web page both are 0.
            grayedScenario = androidxDatabindingViewDataBindingSafeUnboxIsFromWebPage ? 0 : 2;
            videoScenario = androidxDatabindingViewDataBindingSafeUnboxIsFromWebPage ? 0 : 1;
        }
        // 0xa1 covers a full refresh, a new uiChangeViewModel and a change in the night-mode
        // value. Registering slot 0 moves observation to the current view model's LiveData. A null
        // view model or value leaves the night-mode argument null for the adapters.
        if ((dirtyFlags & 0xa1L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            }
            updateLiveDataRegistration(0, uiChangeViewModelInNightMode);
            if (uiChangeViewModelInNightMode != null) {
                uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
            }
        }

        if ((dirtyFlags & 0x84L) != 0) {
            this.talraViaVideo.setScenario(videoScenario);
            this.grayedContainer.setScenario(grayedScenario);
        }
        // The placeholder follows the global night-mode setting read at bind time, not the view
        // model's LiveData. A night-mode change alone therefore does not swap it; only a full
        // refresh or a new imgUrl reloads the image.
        if ((dirtyFlags & 0xc0L) != 0) {
            BrowserBindingAdapters.loadCircleImage(this.ivAppIcon, null, null, imgUrl,
                AppCompatResources.getDrawable(this.ivAppIcon.getContext(),
                    NightModeUtils.isNightModeEnabled() ? R.drawable.internal_push_placeholder_night : R.drawable.internal_push_placeholder),
                null, false, 8, 1, false);
        }
        // The night-mode styling of the root, the texts and both buttons is refreshed together
        // from the same LiveData value.
        if ((dirtyFlags & 0xa1L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.snackbarRoot, R.drawable.snackbar_bg_normal, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.tvContentSubtitle, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.tvContentTitle, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.tvNovelContinueRead, R.color.const_white, 0, 0, 0, R.drawable.hwbutton_emphasize_small_emui, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.tvNovelContinueReadLarge, R.color.const_white, 0, 0, 0, R.drawable.hwbutton_emphasize_small_emui, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
        }
        // The content area and both buttons run the same open handler; a null handler clears all
        // three listeners.
        if ((dirtyFlags & 0x88L) != 0) {
            this.grayedContainer.setOnClickListener(openHandler);
            this.tvNovelContinueRead.setOnClickListener(openHandler);
            this.tvNovelContinueReadLarge.setOnClickListener(openHandler);
        }
        // The forwarded values reach the close layout's views when executeBindingsOn runs at the
        // end of this pass.
        if ((dirtyFlags & 0x82L) != 0) {
            this.closeLayoutBinding.setCloseHandler(closeHandler);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.closeLayoutBinding.setUiChangeViewModel(uiChangeViewModel);
        }
        // This runs only on a full refresh (0x80), so a font scale change shows up at the next
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            // only one of the two continue buttons is shown, depending on the system font scale
            CommonBindingAdapters.setGoneUnless(this.tvNovelContinueRead, !FontUtil.isUsingSuperLargestSysFontScale());
            CommonBindingAdapters.setGoneUnless(this.tvNovelContinueReadLarge, FontUtil.isUsingSuperLargestSysFontScale());
        }
        // Runs after this binding has set the close binding's variables, so the included layout
        // reflects them in the same pass.
        executeBindingsOn(closeLayoutBinding);
    }
}
