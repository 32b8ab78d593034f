/*
 * Binds one site row of a JavaScript settings list. The title shows the URL built from the row's
 * site setting. The root layout takes a background chosen by the row's item type. The divider is
 * hidden for the last site row, and the title's maximum width follows the view model's
 * summaryMaxWidth LiveData. Setters and the LiveData observer record bits in mDirtyFlags and
 * request a rebind; executeBindings then takes and clears those bits and updates only the views
 * whose inputs changed.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.viewmodel.JavaScriptSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;

public class JavaScriptSiteItemBindingImpl extends JavaScriptSiteItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View divider;
    /**
     * Bit set of pending changes: 0x1 is the summaryMaxWidth value, 0x4 javaScriptViewModel, 0x8
     * jsData and 0x10 a full rebind. It starts at -1, so every bit is set until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the arrow image is looked up by id here; mapBindings fills an array of size 4, so
        // indices 0 to 3 cover the root, title, divider and arrow.
        sViewsWithIds.put(R.id.iv_array, 3);
    }

    public JavaScriptSiteItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private JavaScriptSiteItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is later used for the
        // summaryMaxWidth LiveData. Index 3 is the arrow image and index 1 the title.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[3],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        divider = (View) bindings[2];
        divider.setTag(null);
        tvTitle.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the first rebind sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. 0x10 lies inside every mask in executeBindings, so
            // the next pass refreshes every view, including the fixed divider colour.
            mDirtyFlags = 0x10L;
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
        // Any id other than these three returns false, which tells the caller the variable does
        // not belong to this layout.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.javaScriptViewModel == variableId) {
            setJavaScriptViewModel((JavaScriptSettingViewModel) variable);
        } else if (BR.jsData == variableId) {
            setJsData((JavaScriptSettingViewModel.SingleJavaScriptSettingData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // The value is only stored. executeBindings never reads mUiChangeViewModel, so no dirty
        // bit or rebind is needed.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    public void setJavaScriptViewModel(@Nullable JavaScriptSettingViewModel javaScriptViewModel) {
        this.mJavaScriptViewModel = javaScriptViewModel;
        synchronized (this) {
            // 0x4 reaches the summaryMaxWidth lookup (mask 0x15) and the divider test (mask 0x1c),
            // because both read the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.javaScriptViewModel);
        super.requestRebind();
    }

    @Override
    public void setJsData(@Nullable JavaScriptSettingViewModel.SingleJavaScriptSettingData jsData) {
        this.mJsData = jsData;
        synchronized (this) {
            // 0x8 reaches the title, background and divider (masks 0x18 and 0x1c) but not the max
            // width.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.jsData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the summaryMaxWidth LiveData registered in
        // executeBindings. Any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onSummaryMaxWidthChange((MutableLiveData<Integer>) object, fieldId);
    }

    private boolean onSummaryMaxWidthChange(MutableLiveData<Integer> summaryMaxWidth,
            int fieldId) {
        // Only fieldId 0 marks 0x1 dirty; returning true tells the base class that a rebind is
        // needed.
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
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int summaryMaxWidth0 = 0;
        androidx.lifecycle.LiveData<Integer> javaScriptViewModelSummaryMaxWidth = null;
        int jsDataItemTypeColor2 = 0;
        boolean jsDataItemTypeIsVisible3 = false;
        String jsDataSiteSettingBuildSiteUrl4 = null;
        com.huawei.browser.viewmodel.JavaScriptSettingViewModel.SingleJavaScriptSettingData jsData = mJsData;
        com.huawei.browser.widget.fakecardview.ItemType jsDataItemType = null;
        com.huawei.browser.database.entities.SiteSetting jsDataSiteSetting = null;
        com.huawei.browser.viewmodel.JavaScriptSettingViewModel javaScriptViewModel = mJavaScriptViewModel;

        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                if (javaScriptViewModel != null) {
                    javaScriptViewModelSummaryMaxWidth = javaScriptViewModel.summaryMaxWidth;
                }
                // Registering on every pass moves the observer to the current view model's
                // LiveData, or drops it when the view model is null.
                updateLiveDataRegistration(0, javaScriptViewModelSummaryMaxWidth);


                // safeUnbox turns a null LiveData or null value into 0, so with no view model the
                // title gets max width 0.
                summaryMaxWidth0 = ViewDataBinding.safeUnbox(javaScriptViewModelSummaryMaxWidth != null ? javaScriptViewModelSummaryMaxWidth.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                    // If jsData is null, the site setting and item type both stay null and are
                    // still passed to buildSiteUrl and getItemBackground.
                    if (jsData != null) {
                        // read jsData.siteSetting
                        jsDataSiteSetting = jsData.getSiteSetting();
                        // read jsData.itemType
                        jsDataItemType = jsData.getItemType();
                    }


                    // read com.huawei.browser.setting.SettingConstants.buildSiteUrl(jsData.siteSetting)
                    jsDataSiteSettingBuildSiteUrl4 = SettingConstants.buildSiteUrl(jsDataSiteSetting);

                    // read com.huawei.browser.widget.fakecardview.FakeCardViewUtil.getItemBackground(jsData.itemType)
                    jsDataItemTypeColor2 = FakeCardViewUtil.getItemBackground(jsDataItemType);
            }
                // With a view model set, the last row gives isLastSiteItem true, which is negated
                // to false, so the divider is hidden. With no view model the value stays false and
                // the negation gives true, so the divider is shown.
                if (javaScriptViewModel != null) {
                    // read javaScriptViewModel.isLastSiteItem(jsData)
                    jsDataItemTypeIsVisible3 = javaScriptViewModel.isLastSiteItem(jsData);
                }

                // read !javaScriptViewModel.isLastSiteItem(jsData)
                jsDataItemTypeIsVisible3 = !jsDataItemTypeIsVisible3;

        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Only the first value argument carries data, the background derived from the item
            // type; the other slots stay at 0 or null.
            BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout,
                jsDataItemTypeColor2,
                0,
                null,
                null,
                null,
                null,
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
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, jsDataSiteSettingBuildSiteUrl4);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // This runs on 0x4 as well as 0x8 because the last-row check depends on both the view
            // model and jsData.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.divider, jsDataItemTypeIsVisible3);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The divider colour is a fixed resource, so it is applied only on a full rebind
            // (0x10).
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Mask 0x15 covers the LiveData change 0x1 and a new view model 0x4, since either can
            // change this width.
            this.tvTitle.setMaxWidth(summaryMaxWidth0);
        }
    }
}
