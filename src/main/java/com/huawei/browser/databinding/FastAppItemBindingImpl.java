/*
 * Binds one shortcut item's layout to two variables: an app entry that supplies a name and an icon
 * URL, and a view model whose card LiveData supplies the icon size. Setters and LiveData callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then updates only the views whose inputs changed. invalidateAll sets bit 3,
 * which forces every branch, so the first pass fills every view.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class FastAppItemBindingImpl extends ShortcutCommonlyUsedItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView iconView;
    // runtime
    private long mDirtyFlags = -1L;

    public FastAppItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // mapBindings collects the 3 tagged views into the array the private constructor reads:
        // index 0 is the root LinearLayout, 1 the icon ImageView and 2 the name text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FastAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed field slots. It matches the single slot 0 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.hicloud.widget.EllipsizeTextView) bindings[2]
            );
        this.llFastAppItem.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.tvFastAppName.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the first rebind finds all views
        // ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 3 (0x8) is in both masks 0xa and 0xd and so
            // already covers any bit it overwrites.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare leave variableSet false. A value of the wrong type
        // fails at the cast.
        if (BR.commonlyUsedAppItem == variableId) {
            setCommonlyUsedAppItem((com.huawei.browser.database.entities.UserFastApp) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.shortcut.CommonlyUsedViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCommonlyUsedAppItem(@Nullable com.huawei.browser.database.entities.UserFastApp CommonlyUsedAppItem) {
        this.mCommonlyUsedAppItem = CommonlyUsedAppItem;
        synchronized(this) {
            // Bit 1 (0x2) is only in mask 0xa, so a new item reloads the icon image and the name
            // but leaves the icon size alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commonlyUsedAppItem);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.shortcut.CommonlyUsedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4) is in mask 0xd, so a new view model re-registers its card LiveData and
            // re-sizes the icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommonlyUsedCard((androidx.lifecycle.MediatorLiveData<com.huawei.browser.shortcut.model.CommonlyUsedCard>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommonlyUsedCard(androidx.lifecycle.MediatorLiveData<com.huawei.browser.shortcut.model.CommonlyUsedCard> ViewModelCommonlyUsedCard, int fieldId) {
        // Only fieldId 0 marks bit 0 and returns true. Any other id leaves the flags unchanged and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one lock means bits set by a setter while this pass runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commonlyUsedAppItemName = null;
        int viewModelCommonlyUsedCardIconWidth = 0;
        java.lang.String commonlyUsedAppItemIconUrl = null;
        com.huawei.browser.database.entities.UserFastApp CommonlyUsedAppItem = mCommonlyUsedAppItem;
        com.huawei.browser.viewmodel.shortcut.CommonlyUsedViewModel ViewModel = mViewModel;
        androidx.lifecycle.LiveData<com.huawei.browser.shortcut.model.CommonlyUsedCard> androidxLifecycleMediatorLiveDataCommonlyUsedCard = null;

        // 0xa is bit 1 (item replaced) or bit 3 (full invalidation). With a null item, both name
        // and URL stay null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (CommonlyUsedAppItem != null) {
                // read CommonlyUsedAppItem.name
                commonlyUsedAppItemName = CommonlyUsedAppItem.getName();
                // read CommonlyUsedAppItem.iconUrl
                commonlyUsedAppItemIconUrl = CommonlyUsedAppItem.getIconUrl();
            }
        }
        // 0xd is bit 0 (card value changed), bit 2 (view model replaced) or bit 3.
        if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.commonlyUsedCard
                    androidxLifecycleMediatorLiveDataCommonlyUsedCard = ViewModel.commonlyUsedCard;
                }
                // Runs even when the LiveData is null, so a removed view model also drops the old
                // observer in slot 0.
                updateLiveDataRegistration(0, androidxLifecycleMediatorLiveDataCommonlyUsedCard);


                if (androidxLifecycleMediatorLiveDataCommonlyUsedCard != null) {
                    // read ViewModel.commonlyUsedCard.getValue()
                    com.huawei.browser.shortcut.model.CommonlyUsedCard androidxLifecycleMediatorLiveDataCommonlyUsedCardValue = androidxLifecycleMediatorLiveDataCommonlyUsedCard.getValue();


                    // If the model, the LiveData or its value is null, the width stays 0 and the
                    // icon is sized 0 by 0.
                    if (androidxLifecycleMediatorLiveDataCommonlyUsedCardValue != null) {
                        // read ViewModel.commonlyUsedCard.getValue().getIconWidth()
                        viewModelCommonlyUsedCardIconWidth = androidxLifecycleMediatorLiveDataCommonlyUsedCardValue.getIconWidth();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same card width sets both height and width, so a width of 48 gives a 48 by 48
            // icon.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutHeight(this.iconView, viewModelCommonlyUsedCardIconWidth);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutWidth(this.iconView, viewModelCommonlyUsedCardIconWidth);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The item's icon URL is passed as read, even when null. The same default app drawable
            // fills both drawable arguments.
            com.huawei.browser.databinding.BrowserBindingAdapters.loadImageWithSuperscript(this.iconView, commonlyUsedAppItemIconUrl, 0,
            R.drawable.ic_list_app_default, R.drawable.ic_list_app_default, 0x6, null,
            false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFastAppName, commonlyUsedAppItemName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.commonlyUsedCard
        flag 1 (0x2L): commonlyUsedAppItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
