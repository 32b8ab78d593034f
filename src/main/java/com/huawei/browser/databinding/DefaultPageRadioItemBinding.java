/*
 * Binds one default start page option, a DefaultPageInfo and a DefaultPageViewModel, into an outer
 * LinearLayout that wraps an included radio setting row. Setters set bit 1 (pageData) or bit 2
 * (viewModel), invalidateAll sets bit 4, and no LiveData is observed. executeBindings works out
 * padding, divider, texts and checked state from the page's item type and fields, and pushes them
 * into the included binding through its setters. It then runs that binding at once with
 * executeBindingsOn. Invalidation, pending checks and the lifecycle owner are passed on to the
 * included binding, so the two act as one.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.DefaultPageViewModel;
import com.huawei.feedskit.data.model.DefaultPageInfo;
import com.huawei.feedskit.data.model.FirstStartPage;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class DefaultPageRadioItemBinding extends DefaultPageItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    static {
        // Sized for two bindings: the include sits in the root at index 0, and its binding is
        // stored in slot 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"setting_item_with_radio_layout"}, new int[]{1}, new int[]{R.layout.setting_item_with_radio_layout});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final SettingItemWithRadioLayoutBinding mboundView1;

    public DefaultPageRadioItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DefaultPageRadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SettingItemWithRadioLayoutBinding) bindings[1];
        // Marks mboundView1 as owned by this binding, which drives its refresh from
        // executeBindings.
        this.setContainedBinding(this.mboundView1);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // pageData and viewModel are the only variables here; any other id returns false.
        if (BR.pageData == variableId) {
            this.setPageData((DefaultPageInfo) variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((DefaultPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageData(@Nullable DefaultPageInfo pageData) {
        this.mPageData = pageData;
        synchronized (this) {
            // Bit 1 is in mask 5, so a new page data refreshes padding, visibility and all row
            // texts.
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.pageData);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DefaultPageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is only in mask 7, which recomputes the background resource.
            mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DefaultPageInfo pageData = this.mPageData;
        DefaultPageViewModel viewModel = this.mViewModel;
        String pageDataPageDesc = null;
        int viewModelLargeAngleSelectBg = 0;
        String pageDataPageItemType = null;
        String pageDataPageName = null;
        String pageDataPagePageName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPageDataPageFsChannel = false;
        FirstStartPage pageDataPage = null;
        float paddingTop = 0.0f;
        boolean pageDataPagePageNameNotNull = false;
        boolean isEmpty = false;
        float paddingBottom = 0.0f;
        boolean noDivider = false;
        boolean pageDataPageItemTypeLastItem = false;
        boolean pageDataPageItemTypeSingleItem = false;
        boolean pageDataPageItemTypeFirstItem = false;
        // Mask 7 reads the page and its item type for any dirty bit, because the background also
        // depends on the item type when only the view model changed.
        if ((dirtyFlags & 7L) != 0) {
            if (pageData != null) {
                pageDataPage = pageData.getPage();
            }
            // Mask 5 means pageData changed or a full refresh. A null pageData or page leaves
            // name, page name and description null and fsChannel false.
            if ((dirtyFlags & 5L) != 0) {
                Boolean pageDataPageFsChannel = null;
                if (pageDataPage != null) {
                    pageDataPageFsChannel = pageDataPage.isFsChannel();
                    pageDataPageName = pageDataPage.getName();
                    pageDataPagePageName = pageDataPage.getPageName();
                    pageDataPageDesc = pageDataPage.getDesc();
                }
                androidxDatabindingViewDataBindingSafeUnboxPageDataPageFsChannel = ViewDataBinding.safeUnbox(pageDataPageFsChannel);
                // A null page name hides the whole item later, through setGoneUnless on the root.
                pageDataPagePageNameNotNull = pageDataPagePageName != null;
                // An empty or null description sets noBottomSummary on the included row.
                isEmpty = TextUtils.isEmpty(pageDataPageDesc);
            }
            if (pageDataPage != null) {
                pageDataPageItemType = pageDataPage.getItemType();
            }
            if ((dirtyFlags & 5L) != 0) {
                // Item type strings must match exactly. Any other value, null included, counts as
                // a middle item: no extra padding, and the divider is shown.
                pageDataPageItemTypeLastItem = "LAST_ITEM".equals(pageDataPageItemType);
                pageDataPageItemTypeSingleItem = "SINGLE_ITEM".equals(pageDataPageItemType);
                pageDataPageItemTypeFirstItem = "FIRST_ITEM".equals(pageDataPageItemType);
                if ((dirtyFlags & 5L) != 0) {
                    if (pageDataPageItemTypeLastItem) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (pageDataPageItemTypeSingleItem) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (pageDataPageItemTypeFirstItem) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Only the last item gets 24 dp of bottom padding; all others get 0 dp.
                paddingBottom = pageDataPageItemTypeLastItem ? this.mboundView0.getResources().getDimension(R.dimen.cs_24_dp) : this.mboundView0.getResources().getDimension(R.dimen.cs_0_dp);
            }
            if (viewModel != null) {
                // With a null view model the background stays 0, and 0 is still passed to setBg.
                viewModelLargeAngleSelectBg = viewModel.getLargeAngleSelectBg(pageDataPageItemType);
            }
        }
        if ((dirtyFlags & 5L) != 0) {
            // This is worked out before the flag reuse below, so a first item keeps its divider.
            // Example: LAST_ITEM gives no divider, top 0 dp, bottom 24 dp. SINGLE_ITEM gives no
            // divider, top 8 dp, bottom 0 dp. FIRST_ITEM gives a divider, top 8 dp, bottom 0 dp.
            noDivider = pageDataPageItemTypeSingleItem || pageDataPageItemTypeLastItem;
            // from here on this flag also covers the first item, which gets the larger top padding
            if (pageDataPageItemTypeFirstItem) {
                pageDataPageItemTypeSingleItem = true;
            }
            if ((dirtyFlags & 5L) != 0) {
                if (pageDataPageItemTypeSingleItem) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            paddingTop = this.mboundView0.getResources().getDimension(pageDataPageItemTypeSingleItem ? R.dimen.cs_8_dp : R.dimen.cs_0_dp);
        }
        if ((dirtyFlags & 5L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, paddingTop);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, paddingBottom);
            // Hides the outer layout when the page has no page name.
            CommonBindingAdapters.setGoneUnless(this.mboundView0, pageDataPagePageNameNotNull);
            this.mboundView1.setNoDivider(noDivider);
            this.mboundView1.setNoBottomSummary(isEmpty);
            this.mboundView1.setTitle1Var(pageDataPageName);
            this.mboundView1.setTitle2Var(pageDataPageDesc);
            this.mboundView1.setValueVar(androidxDatabindingViewDataBindingSafeUnboxPageDataPageFsChannel);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Clickable false is set only on a full refresh; no setter sets bit 4.
            this.mboundView1.setClickable(Boolean.FALSE);
        }
        if ((dirtyFlags & 7L) != 0) {
            this.mboundView1.setBg(viewModelLargeAngleSelectBg);
        }
        // Runs outside any mask, so the values just set on the included binding are applied in
        // this same pass and do not wait for a later one.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Also marks the included binding fully dirty, so its full-refresh bindings run along with
        // this one's.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so any LiveData the included binding observes uses the same
        // lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }
}
