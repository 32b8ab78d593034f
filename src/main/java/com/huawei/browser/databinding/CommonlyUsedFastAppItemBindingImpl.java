/*
 * Binds one fast-app list item: a root frame, an inner row, an icon, a name label and a divider
 * are filled from a UserFastApp, a CommonlyUsedFastAppViewModel and an observable night-mode flag.
 * Each setter records a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock and rewrites only the views whose inputs changed. Bit
 * 0x1 is night mode, 0x2 the item, 0x4 the view model and 0x8 a full invalidation, so a mask such
 * as 0xa means "item changed, or everything". The night-mode flag is the only observed value and
 * uses observable slot 0.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.viewmodel.CommonlyUsedFastAppViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public class CommonlyUsedFastAppItemBindingImpl extends CommonlyUsedFastappItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final EnableGrayedFrameLayout grayedRoot;
    @NonNull
    private final android.widget.LinearLayout itemLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single full-refresh bit.
     */
    private long mDirtyFlags = -1;

    public CommonlyUsedFastAppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: root frame at 0, row at 1, icon at 2, name at 3 and
        // divider at 4. The private constructor casts each slot by that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CommonlyUsedFastAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setInNightMode uses for the night-mode flag.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
        );
        this.divider.setTag(null);
        this.fastappIcon.setTag(null);
        this.fastappName.setTag(null);
        this.grayedRoot = (com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout) bindings[0];
        this.grayedRoot.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial values even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x8 is part of every mask in
            // executeBindings, so this bit alone refreshes all views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fastApp == variableId) {
            setFastApp((UserFastApp) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.CommonlyUsedFastAppViewModel) variable);
        } else {
            // An id this layout does not declare is ignored and reported as false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFastApp(@Nullable UserFastApp FastApp) {
        this.mFastApp = FastApp;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fastApp);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // Registering slot 0 moves the change listener onto the new flag, so later set() calls on
        // it reach onChangeInNightMode.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.CommonlyUsedFastAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode, int fieldId) {
        // ObservableBoolean reports value changes with field id 0, and only that id marks bit 0x1.
        // Any other id returns false and causes no rebind.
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
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // queues a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFastApp fastApp = mFastApp;
        ObservableBoolean inNightMode = mInNightMode;
        CommonlyUsedFastAppViewModel viewModel = mViewModel;
        java.lang.String textView3 = null;
        java.lang.String fastAppIconGetRawValue1 = null;
        int itemBgFastApp = 0;
        boolean inNightModeGet = false;
        boolean viewModelIsLastFastAppFastApp = false;
        boolean viewModelIsLastFastAppFastAppViewVISIBLEViewGONE = false;
        // Values are read first and views written afterwards. Null inputs keep the defaults: null
        // name and icon, day mode, background 0 and "not last".
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (fastApp != null) {
                    // read fastApp.getName()
                    textView3 = fastApp.getName();
                    // read fastApp.getIcon()
                    fastAppIconGetRawValue1 = fastApp.getIconUrl();
                }
            }
            // Night mode and the item background are reread on any dirty bit, because getItemBg
            // depends on both the item and the view model. A null flag reads as day mode.
            if (inNightMode != null) {
                // read inNightMode.get()
                inNightModeGet = inNightMode.get();
            }
            if (viewModel != null) {
                // read viewModel.getItemBg(fastApp)
                itemBgFastApp = viewModel.getItemBg(fastApp);
            }
            // Example: a new item with an existing view model sets 0x2, and 0x2 & 0xe is nonzero,
            // so isLastFastApp is asked again. With a null view model the item counts as not last
            // and the divider stays visible.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLastFastApp(fastApp)
                    viewModelIsLastFastAppFastApp = viewModel.isLastFastApp(fastApp);
                }
                // the divider is shown for every item but the last one
                viewModelIsLastFastAppFastAppViewVISIBLEViewGONE = viewModelIsLastFastAppFastApp ^ true;
            }
        }

        // Only views whose inputs appear in a dirty mask are touched. A night-mode toggle (0x1)
        // hits the 0x9 block and the root background but leaves the icon and the name text alone.
        if ((dirtyFlags & 0xeL) != 0) {
            CommonBindingAdapters.setGoneUnless(this.divider, viewModelIsLastFastAppFastAppViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.divider,
                    R.color.hwdivider_horizontal_color_emui,
                    0,
                    null, null, null,
                    inNightModeGet, null, null, null, null, null, null, null, null, null, null
            );
            NightModeBindingAdapters.setViewNightMode(
                    this.fastappName,
                    R.color.emui_color_text_primary,
                    0,
                    0, 0, 0, 0, 0, 0, 0, 0,
                    inNightModeGet, null
            );
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.itemLayout,
                    R.drawable.card_view_item_selector,
                    0,
                    null, null, null,
                    inNightModeGet, null, null, null, null, null, null, null, null, null, null
            );
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BrowserBindingAdapters.loadImageWithSuperscript(
                    this.fastappIcon,
                    fastAppIconGetRawValue1,
                    0,
                    R.drawable.ic_list_app_default,
                    R.drawable.ic_list_app_default,
                    6,
                    null,
                    false,
                    0
            );
            TextViewBindingAdapter.setText(this.fastappName, textView3);
        }
        // The root uses the background chosen by the view model for this item, so it is reapplied
        // on any change, including a night-mode toggle alone.
        if ((dirtyFlags & 0xfL) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.grayedRoot,
                    itemBgFastApp,
                    0, null, null, null,
                    inNightModeGet, null, null, null, null, null, null, null, null, null, null
            );
        }
    }
}
