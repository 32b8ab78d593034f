/*
 * Binds the user-agreement screen: the root layout's start and end padding, night-mode styling for
 * the text view and the loading view, and the loading view's visibility. Padding is the UI-change
 * view model's notch insets plus the padding_l dimension. Visibility and night mode come from the
 * agreement view model's isVisible and inNightMode LiveData. Setters and LiveData callbacks OR
 * bits into dirtyFlags: 0x1 isVisible, 0x2 notch params, 0x4 inNightMode, 0x8 UI-change view
 * model, 0x10 agreement view model, 0x20 full invalidation. executeBindings refreshes only the
 * views whose mask those bits hit.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserAgreementViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class UserAgreementBindingImpl extends UserAgreementActivityBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final HwTextView textView;
    /**
     * Pending-change bits guarded by the instance lock; the constructor's invalidateAll replaces
     * this starting value with 0x20.
     */
    private long dirtyFlags = -1L;

    public UserAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Three views are mapped: bindings[0] goes to the superclass, bindings[1] is the padded
        // root LinearLayout and bindings[2] the text view.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * isVisible 变化时标记待刷新.
     *
     * @param isVisibleLiveData 数值
     * @param index 字段标识
     * @return 是否需要刷新
     */
    private boolean onChangeViewModelIsVisible(
        MutableLiveData<Boolean> isVisibleLiveData, int index) {
        // Only field id 0 marks the bit; other ids return false and request no rebind.
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through local id 1, which executeBindings registers on the UI-change view model's
     * notch LiveData.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        MutableLiveData<NotchManager.NotchPaddingParams> adapterNotchPaddingParams, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through local id 2, the agreement view model's inNightMode LiveData.
     */
    private boolean onChangeViewModelInNightMode(MutableLiveData<Boolean> isInNightModeLiveData,
        int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsTmp;
        // Snapshot and clear the bits under the lock so changes made during this pass stay pending
        // for the next one.
        synchronized (this) {
            dirtyFlagsTmp = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        UserAgreementViewModel userAgreementViewModel = this.mViewModel;

        float rootLayoutPadding = 0.0f;
        float mRootViewPadding = 0.0f;
        MutableLiveData<NotchManager.NotchPaddingParams> adapterNotchPaddingParams =
            null;
        MutableLiveData<Boolean> isInNightModeLiveData = null;
        // Mask 0x2a means the notch params changed, a new UI-change view model was set, or a full
        // invalidation.
        if ((dirtyFlagsTmp & 0x2aL) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.notchPaddingParams
                adapterNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }

            // Moves local id 1 onto the current notch LiveData, or onto null when there is no
            // UI-change view model.
            updateLiveDataRegistration(1, adapterNotchPaddingParams);

            if (adapterNotchPaddingParams != null) {
                NotchManager.NotchPaddingParams paddingParams = adapterNotchPaddingParams.getValue();
                // With no LiveData or no value both insets stay 0, leaving only the base padding.
                if (paddingParams != null) {
                    rootLayoutPadding = paddingParams.insertLeft;
                    mRootViewPadding = paddingParams.insertRight;
                }
            }

            // getDimension returns pixels, so each side is its inset plus padding_l. For example,
            // an insertLeft of 80 with padding_l at 24px gives a start padding of 104. With no
            // notch data both sides get 24.
            rootLayoutPadding += rootLayout.getResources().getDimension(R.dimen.padding_l);
            mRootViewPadding += rootLayout.getResources().getDimension(R.dimen.padding_l);
        }

        Boolean viewModelIsVisible = null;
        Boolean viewModelInNightMode = null;
        // Mask 0x35 is the union of the two inner masks, so the agreement view model is read only
        // when visibility or night mode needs work.
        if ((dirtyFlagsTmp & 0x35L) != 0) {
            MutableLiveData<Boolean> isVisibleLiveData = null;
            // Mask 0x31 means isVisible changed, a new agreement view model was set, or a full
            // invalidation.
            if ((dirtyFlagsTmp & 0x31L) != 0) {
                if (userAgreementViewModel != null) {
                    // read userAgreementViewModel.isVisible
                    isVisibleLiveData = userAgreementViewModel.isVisible;
                }

                // Registers under local id 0; a null view model or value leaves viewModelIsVisible
                // null, and that null is passed to setGoneUnless.
                updateLiveDataRegistration(0, isVisibleLiveData);

                if (isVisibleLiveData != null) {
                    // read userAgreementViewModel.isVisible.getValue()
                    viewModelIsVisible = isVisibleLiveData.getValue();
                }
            }
            // Mask 0x34 means inNightMode changed, a new agreement view model was set, or a full
            // invalidation; this block registers under local id 2.
            if ((dirtyFlagsTmp & 0x34L) != 0) {
                if (userAgreementViewModel != null) {
                    // read userAgreementViewModel.inNightMode
                    isInNightModeLiveData = userAgreementViewModel.inNightMode;
                }

                updateLiveDataRegistration(2, isInNightModeLiveData);

                if (isInNightModeLiveData != null) {
                    // read userAgreementViewModel.inNightMode.getValue()
                    viewModelInNightMode = isInNightModeLiveData.getValue();
                }
            }
        }
        // Views are written only after every value is read, each under the mask that produced it.
        if ((dirtyFlagsTmp & 0x2aL) != 0) {
            ViewBindingAdapter.setPaddingStart(rootLayout, rootLayoutPadding);
            ViewBindingAdapter.setPaddingEnd(rootLayout, mRootViewPadding);
        }
        if ((dirtyFlagsTmp & 0x34L) != 0) {
            Boolean refViewModelInNightMode = viewModelInNightMode;
            // The text view gets emui_color_gray_7 resolved to a color int and the loading view
            // gets drawable_white, both with the same night-mode flag, which may be null.
            NightModeBindingAdapters
                .setViewNightMode(this.textView, getColorFromResource(this.textView, R.color.emui_color_gray_7), 0, 0, 0, 0,
                    0, 0, 0, 0, 0, refViewModelInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.newsServiceAgreementLoading,
                R.drawable.drawable_white, 0, null, null, null, refViewModelInNightMode,
                null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlagsTmp & 0x31L) != 0) {
            Boolean refViewModelIsVisible = viewModelIsVisible;
            CommonBindingAdapters
                .setGoneUnless(this.newsServiceAgreementLoading, refViewModelIsVisible);
        }
    }

    /**
     * 检查是否有数据绑定.
     *
     * @return 是否有绑定标记
     */
    @Override
    public boolean hasPendingBindings() {
        // True while any bit from a setter, LiveData callback or invalidateAll has not yet been
        // consumed by executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化 dirtyFlags 标记.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask of executeBindings, so the next pass refreshes padding,
            // styling and visibility.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations in executeBindings: 0 isVisible, 1 notch params, 2
        // inNightMode.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams(
                    (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2:
                return onChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * 设置 Ui 修改模型.
     *
     * @param uiChangeViewModel 模型
     */
    @Override
    public void setUiChangeViewModel(
        @Nullable UiChangeViewModel uiChangeViewModel) {
        // Only stored; its notch LiveData is registered on the next pass through bit 0x8.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * 设置可以绑定变量.
     *
     * @param variableId 变量相应的标识
     * @param variable 数值
     * @return 成功
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the generated BR id; any other id returns false and leaves both view-model
        // fields unchanged.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((UserAgreementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
        @Nullable UserAgreementViewModel viewModel) {
        // Only stored; on the next pass bit 0x10 moves local ids 0 and 2 from the previous view
        // model's LiveData onto this one's.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private UserAgreementBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Declares three observed local ids, 0 to 2, and hands bindings[0] to the superclass
        // constructor.
        super(bindingComponent, root, 3, (LinearLayout) bindings[0]);

        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        this.textView = (HwTextView) bindings[2];
        this.textView.setTag(null);
        // Clears the tags on all bound views, including the superclass's loading view, now that
        // they are mapped.
        newsServiceAgreementLoading.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass once every view field is assigned.
        invalidateAll();
    }
}
