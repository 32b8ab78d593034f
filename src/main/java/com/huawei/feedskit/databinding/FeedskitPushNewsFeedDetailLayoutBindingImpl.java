/*
 * Concrete binding for the push-news detail layout. It forwards layoutState and uiChangeViewModel
 * into the included header binding and sets nothing on its own views. Construction maps five
 * slots, links the header as a contained binding, and invalidates everything. Setters set bits in
 * mDirtyFlags and request a rebind. executeBindings passes to the header only the variables whose
 * bit, or the invalidate-all bit, is set, then runs the header's pending bindings at once through
 * executeBindingsOn. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the
 * header, so both bindings stay in step.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;

public class FeedskitPushNewsFeedDetailLayoutBindingImpl extends FeedskitPushNewsFeedDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 is the slot count. setIncludes says the view in slot 1, the PushNewsFeedContainer,
        // contains the header layout, and the header's binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"feedskit_push_news_feed_header"}
            , new int[] {2}
            , new int[] {R.layout.feedskit_push_news_feed_header});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by id. Slots 0 to 2 are the root, the container and the include.
        sViewsWithIds.put(R.id.default_news_feed_detail_view_container, 3);
        sViewsWithIds.put(R.id.snack_bar_container, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FeedskitPushNewsFeedDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedskitPushNewsFeedDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, which is the header binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.huawei.feedskit.databinding.FeedskitPushNewsFeedHeaderBinding) bindings[2]
            , (com.huawei.feedskit.widget.PushNewsFeedContainer) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Marks the header as contained by this binding, so the header's rebind requests are
        // routed through this one.
        setContainedBinding(this.includeHeader);
        // The root FrameLayout is kept only here, because the parent class has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pushNewsFeedContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone. Both masks in executeBindings include it: 0x8 & 0xa = 0x8 and 0x8
                // & 0xc = 0x8, so both variables are forwarded.
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own dirty flags, so it must be invalidated separately.
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the header counts as pending here as well.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Recognised ids are layoutState and uiChangeViewModel. Any other id returns false.
        if (BR.layoutState == variableId) {
            setLayoutState((com.huawei.feedskit.widget.PushNewsFeedContainer.LayoutState) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutState(@Nullable com.huawei.feedskit.widget.PushNewsFeedContainer.LayoutState LayoutState) {
        // The field is written before the bit is set, so the pass triggered by the bit reads the
        // new value.
        this.mLayoutState = LayoutState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layoutState);
        super.requestRebind();
    }
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so LiveData observed by its bindings follows the same
        // lifecycle.
        this.includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header binding.
                return onChangeIncludeHeader((com.huawei.feedskit.databinding.FeedskitPushNewsFeedHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.huawei.feedskit.databinding.FeedskitPushNewsFeedHeaderBinding IncludeHeader, int fieldId) {
        // Only BR._all sets the header bit. Other field ids are ignored.
        if (fieldId == BR._all) {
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
        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.feedskit.widget.PushNewsFeedContainer.LayoutState layoutState = mLayoutState;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        // 0xa is the layoutState bit 0x2 plus the invalidate bit 0x8. A change to
        // uiChangeViewModel alone (0x4) skips this block.
        if ((dirtyFlags & 0xaL) != 0) {

            this.includeHeader.setLayoutState(layoutState);
        }
        // 0xc is the uiChangeViewModel bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            this.includeHeader.setUiChangeViewModel(uiChangeViewModel);
        }
        // Runs the header's bindings now, so the forwarded values reach its views in this same
        // pass.
        executeBindingsOn(includeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): layoutState
        flag 2 (0x4L): uiChangeViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
