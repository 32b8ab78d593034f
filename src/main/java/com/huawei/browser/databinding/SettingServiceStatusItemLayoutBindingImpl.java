/*
 * Binds one service-mode row. The radio state, title and description come from a ServiceModeItem,
 * and a click on the card is passed to AppServiceViewModel.onItemClick with the current item.
 * setServiceInfo and setViewModel store their values, set bits 0x2 and 0x1 in dirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock and updates only what
 * they cover. Bit 0x4, set by invalidateAll, also runs one-time setup: the click listener, the
 * night-mode background and the summary alpha.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.servicesetting.AppServiceViewModel;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingServiceStatusItemLayoutBindingImpl extends SettingServiceStatusItemLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final HwAdvancedCardView cardView;
    @NonNull
    private final RelativeLayout relativeLayout;
    @NonNull
    private final HwTextView summaryText;
    @Nullable
    private final View.OnClickListener clickListener;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    /**
     * Maps the 6 views under root into slots 0 to 5 for the private constructor.
     */
    public SettingServiceStatusItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts,
                        viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads mViewModel and mServiceInfo when the click happens, so bit 0x1 needs no binding step.
     * Without a view model the click is ignored; a null item is passed on unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        AppServiceViewModel viewModel = this.mViewModel;
        AppServiceViewModel.ServiceModeItem serviceInfo = this.mServiceInfo;
        boolean beanJavaLangObjectMNullViewModel = (viewModel != null);
        if (beanJavaLangObjectMNullViewModel) {
            viewModel.onItemClick(serviceInfo);
        }
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so a setter call during this pass
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String hwtextviewWidgetNotchLayoutServiceInfoTitle = null;
        boolean isChecked = false;
        AppServiceViewModel.ServiceModeItem serviceInfo = mServiceInfo;
        String hwtextviewWidgetNotchLayoutServiceInfoDescription = null;


        // 0x6 covers serviceInfo and a full rebind. A null item keeps the defaults: the radio
        // button unchecked and null title and summary text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (serviceInfo != null) {
                // read serviceInfo.isChecked()
                isChecked = serviceInfo.isChecked();
                // read serviceInfo.getTitle()
                hwtextviewWidgetNotchLayoutServiceInfoTitle = serviceInfo.getTitle();
                // read serviceInfo.getDescription()
                hwtextviewWidgetNotchLayoutServiceInfoDescription = serviceInfo.getDescription();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.ivStatus, isChecked);
            TextViewBindingAdapter.setText(this.summaryText, hwtextviewWidgetNotchLayoutServiceInfoDescription);
            TextViewBindingAdapter.setText(this.tvTitle, hwtextviewWidgetNotchLayoutServiceInfoTitle);
        }
        // Only a full rebind (0x4) attaches the listener, sets the night-mode background and sets
        // the summary alpha, since none of these depends on a variable; setAlpha needs API 11 or
        // later.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
            BrowserBindingAdapters.setViewNightModeLayout(relativeLayout, R.drawable.card_view_item_selector, 0, null, null, null, null,
                    null, null, null, null, null, null, null,
                    null, null, null);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.summaryText.setAlpha(1f);
            }
        }
    }

    /**
     * Returns true while any bit is unread, whether it came from a setter, invalidateAll or the
     * initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setServiceInfo(@Nullable AppServiceViewModel.ServiceModeItem serviceInfo) {
        this.mServiceInfo = serviceInfo;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
        notifyPropertyChanged(BR.serviceInfo);
        super.requestRebind();

    }
    /**
     * executeBindings never tests bit 0x1; the new model takes effect at the next click.
     */
    @Override
    public void setViewModel(@Nullable AppServiceViewModel viewModel) {
        this.mViewModel = viewModel;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();

    }

    /**
     * Dispatches by BR id. Unknown ids return false, and a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.serviceInfo == variableId) {
            setServiceInfo((AppServiceViewModel.ServiceModeItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AppServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x4 is part of both update masks, so the next pass refreshes everything and runs the
     * one-time setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Slot 4 (the radio button) and slot 3 (the title) go to the base class; slots 0, 1, 2 and 5
     * are the frame root, card, inner layout and summary. The closing invalidateAll makes the
     * first pass a full setup.
     */
    private SettingServiceStatusItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(HwRadioButton) bindings[4]
            ,(HwTextView) bindings[3]
        );
        this.ivStatus.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.cardView = (HwAdvancedCardView) bindings[1];
        this.cardView.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[2];
        this.relativeLayout.setTag(null);
        this.summaryText = (HwTextView) bindings[5];
        this.summaryText.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
}
