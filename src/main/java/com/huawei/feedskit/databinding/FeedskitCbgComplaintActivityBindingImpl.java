/*
 * Pushes UiChangeViewModel state into the complaint screen's views: night-mode colours and icons
 * on the title bar, back button and title text, dark style on the hybrid container, and a bottom
 * margin on that container that follows the keyboard. Changes arrive through three LiveData slots
 * (keyboard shown, night mode, bottom margin), through setting the view model, or through
 * invalidation. Each of these sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the bits under the lock, reads the view model once, and updates only the
 * views whose bits are set.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.hybrid.NewfeedHybridLayout;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class FeedskitCbgComplaintActivityBindingImpl extends FeedskitCbgComplaintActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 keyboard LiveData changed, 2 night-mode LiveData changed, 4 bottom-margin LiveData
     * changed, 8 view model set, 16 full invalidation; 32 and 64 are set only inside
     * executeBindings to record keyboard hidden or shown. The -1 start value is replaced by 16
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The logo has an id but no binding expression, so mapBindings finds it through this table
        // at index 5; indices 0 to 4 are the views that carry bindings.
        sparseIntArray.put(R.id.cbg_complaint_logo, 5);
    }

    public FeedskitCbgComplaintActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
                                                   @NonNull View view) {
        // 6 is the length of the bindings array, covering indices 0 through 5.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FeedskitCbgComplaintActivityBindingImpl(DataBindingComponent dataBindingComponent, View view,
                                                    Object[] bindings) {
        // 3 is the number of LiveData slots used with updateLiveDataRegistration: 0 keyboard
        // shown, 1 night mode, 2 bottom margin.
        super(dataBindingComponent, view, 3, (ImageView) bindings[2], (FrameLayout) bindings[5],
            (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (TextView) bindings[3],
            (NewfeedHybridLayout) bindings[4]);
        // Clears the tags mapBindings used to locate the bound views; the logo was found by id, so
        // its tag is left as it is.
        this.cbgComplaintBackBtn.setTag(null);
        this.cbgComplaintMain.setTag(null);
        this.cbgComplaintTitle.setTag(null);
        this.cbgComplaintTitleText.setTag(null);
        this.webViewContainer.setTag(null);
        setRootTag(view);
        // Sets bit 16 so the first pass computes every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step keeps a change flagged during the pass for the
        // next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        boolean keyBoardShown = false;
        int titleTextColor;
        int toolbarBgColor;
        int backIcon;
        // Mask 26 is bits 16, 8 and 2, every change that can affect night-mode styling; the
        // resource ids are fixed and only the night-mode value passed with them varies.
        if ((dirtyFlags & 26) != 0) {
            toolbarBgColor = R.color.emui_toolbar_bg;
            titleTextColor = R.color.emui_appbar_title;
            backIcon = R.drawable.feedskit_ic_appbar_back;
        } else {
            titleTextColor = 0;
            toolbarBgColor = 0;
            backIcon = 0;
        }
        boolean nightMode;
        Boolean nightModeValue;
        if ((dirtyFlags & 31) != 0) {
            // Mask 29 is bits 16, 8, 4 and 1; a margin change also re-reads the keyboard flag,
            // because the margin depends on it.
            long keyBoardFlags = dirtyFlags & 29;
            if (keyBoardFlags != 0) {
                LiveData<Boolean> keyBoardShownData;
                if (uiChangeViewModel != null) {
                    keyBoardShownData = uiChangeViewModel.isKeyBoardShown;
                } else {
                    keyBoardShownData = null;
                }
                // Registering slot 0 with the current view model's LiveData makes later keyboard
                // changes reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, keyBoardShownData);
                // safeUnbox turns a null view model, LiveData or value into false.
                keyBoardShown = ViewDataBinding.safeUnbox(
                    keyBoardShownData != null ? keyBoardShownData.getValue() : null);
                if (keyBoardFlags != 0) {
                    // Records the branch in bit 64 or 32, so the bottom-margin LiveData is read
                    // and observed only while the keyboard is shown.
                    if (keyBoardShown) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            } else {
                keyBoardShown = false;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData<Boolean> nightModeData;
                if (uiChangeViewModel != null) {
                    nightModeData = uiChangeViewModel.isNightMode;
                } else {
                    nightModeData = null;
                }
                updateLiveDataRegistration(1, nightModeData);
                if (nightModeData != null) {
                    nightModeValue = nightModeData.getValue();
                } else {
                    nightModeValue = null;
                }
                // nightModeValue keeps the nullable Boolean for the night-mode adapters, while
                // nightMode, false for null, goes to setDarkStyle.
                nightMode = ViewDataBinding.safeUnbox(nightModeValue);
            } else {
                nightMode = false;
                nightModeValue = null;
            }
        } else {
            nightMode = false;
            nightModeValue = null;
        }
        float bottomMarginValue;
        // The bottom margin is only read while the keyboard is shown
        if ((dirtyFlags & 64) != 0) {
            LiveData<Float> bottomMarginData;
            if (uiChangeViewModel != null) {
                bottomMarginData = uiChangeViewModel.bottomMargin;
            } else {
                bottomMarginData = null;
            }
            // Slot 2 is registered only in a pass where the keyboard was shown; a null margin
            // value unboxes to 0.
            updateLiveDataRegistration(2, bottomMarginData);
            bottomMarginValue = ViewDataBinding.safeUnbox(
                bottomMarginData != null ? bottomMarginData.getValue() : null);
        } else {
            bottomMarginValue = 0.0f;
        }
        long marginFlags = dirtyFlags & 29;
        float marginBottom;
        if (marginFlags != 0) {
            // Example: keyboard shown and bottomMargin 120f gives a bottom margin of 120; keyboard
            // hidden uses the feedskit_cs_0_dp dimension whatever bottomMargin holds.
            if (!keyBoardShown) {
                marginBottom = this.webViewContainer.getResources().getDimension(R.dimen.feedskit_cs_0_dp);
            } else {
                marginBottom = bottomMarginValue;
            }
        } else {
            marginBottom = 0.0f;
        }
        if ((dirtyFlags & 26) != 0) {
            // Each view gets its resource id in a different argument slot, together with the
            // possibly null night-mode value.
            NightModeBindingAdapters.setViewNightMode(this.cbgComplaintBackBtn, 0, 0, 0, 0, 0, backIcon, 0, 0, 0, 0,
                nightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.cbgComplaintTitle, 0, 0, 0, 0, toolbarBgColor, 0, 0, 0, 0,
                0, nightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.cbgComplaintTitleText, titleTextColor, 0, 0, 0, 0, 0, 0, 0,
                0, 0, nightModeValue, null);
            // nightMode is passed as false whenever the view model or its night-mode value is
            // null.
            HybridLayout.setDarkStyle(this.webViewContainer, nightMode, Boolean.TRUE, null);
        }
        if (marginFlags != 0) {
            // Applied only when a keyboard, margin, view-model or full-invalidation bit was set,
            // so a night-mode-only change leaves the margin untouched.
            CommonBindingAdapters.setLayoutMarginBottom(this.webViewContainer, marginBottom);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 already recomputes everything the other bits
            // would.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id, signalling that this layout does not declare
        // it.
        if (BR.uiChangeViewModel != variableId) {
            return false;
        }
        setUiChangeViewModel((UiChangeViewModel) variable);
        return true;
    }

    @Override // com.huawei.feedskit.databinding.FeedskitCbgComplaintActivityBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Stored before the bit is set so the scheduled pass reads the new view model and
        // registers its LiveData.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false, so no rebind is requested.
        if (localFieldId == 0) {
            return onChangeUiChangeViewModelIsKeyBoardShown((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return localFieldId == 2 && onChangeUiChangeViewModelBottomMargin((MutableLiveData) object, fieldId);
        }
        return onChangeUiChangeViewModelIsNightMode((MutableLiveData) object, fieldId);
    }

    private boolean onChangeUiChangeViewModelIsKeyBoardShown(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks bit 1; returning true asks
        // ViewDataBinding to schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Bit 2 falls in mask 26, so it restyles for night mode but does not recompute the margin.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelBottomMargin(MutableLiveData<Float> mutableLiveData, int fieldId) {
        // Bit 4 falls in mask 29, so a margin change re-reads the keyboard state and recomputes
        // the margin.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }
}
