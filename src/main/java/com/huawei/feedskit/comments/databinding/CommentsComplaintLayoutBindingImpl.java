/*
 * Binds the complaint screen: a root RelativeLayout holding seven included complaint item layouts,
 * a scroll view, a submit button and its container. Two variables, a ComplaintViewModel and a
 * UiChangeViewModel, are stored by their setters, which set bits in mDirtyFlags and request a
 * rebind. executeBindings then clears the flags, pushes both models into every item binding and
 * attaches the submit click listener. The item bindings are treated as children: invalidation,
 * pending-binding checks, lifecycle owner and execution are all forwarded to each of them. A
 * submit click is routed through the generated callback to the current view model.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.viewmodel.ComplaintViewModel;
import com.huawei.feedskit.widget.RecyclerScrollView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class CommentsComplaintLayoutBindingImpl extends CommentsComplaintLayoutBinding implements OnClickListener.Listener {

    /**
     * Describes the seven included item layouts, all placed inside the view at binding index 1 and
     * stored at indices 3 to 9 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the two id-only views to binding indices 10 and 11 so mapBindings can collect them even
     * though no expressions are bound to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 12, matching the total number of binding slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"comments_complaint_item_layout", "comments_complaint_item_layout",
                "comments_complaint_item_layout", "comments_complaint_item_layout", "comments_complaint_item_layout",
                "comments_complaint_item_layout", "comments_complaint_item_layout"},
            new int[]{3, 4, 5, 6, 7, 8, 9},
            new int[]{R.layout.comments_complaint_item_layout,
                R.layout.comments_complaint_item_layout, R.layout.comments_complaint_item_layout,
                R.layout.comments_complaint_item_layout, R.layout.comments_complaint_item_layout,
                R.layout.comments_complaint_item_layout, R.layout.comments_complaint_item_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comments_complaint_recycler_scrollview, 10);
        sViewsWithIds.put(R.id.complaint_submit_btn_container, 11);
    }

    // views
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Single click listener for the submit button, built once in the constructor with source id 1
     * and reused on every rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback40;

    /**
     * Bits 0x1 to 0x40 record changes of the seven item bindings, 0x80 the UiChangeViewModel,
     * 0x100 the ComplaintViewModel and 0x200 a full invalidation. The -1 start value is replaced
     * by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public CommentsComplaintLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to collect all 12 views and included bindings into an array
        // indexed as laid out in sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CommentsComplaintLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count, one per item binding, matching ids 0 to 6 in onFieldChange;
        // index 0 is the root complaintMain and index 2 the submit button.
        super(bindingComponent, root, 7
            , (RecyclerScrollView) bindings[10], (CommentsComplaintItemLayoutBinding) bindings[3], (CommentsComplaintItemLayoutBinding) bindings[4], (CommentsComplaintItemLayoutBinding) bindings[5], (CommentsComplaintItemLayoutBinding) bindings[6], (CommentsComplaintItemLayoutBinding) bindings[7], (CommentsComplaintItemLayoutBinding) bindings[8], (CommentsComplaintItemLayoutBinding) bindings[9], (RelativeLayout) bindings[0], (HwButton) bindings[2], (HwColumnLinearLayout) bindings[11]);
        // Registers each item binding as a child so its pending bindings run as part of this
        // binding.
        setContainedBinding(this.complaintItem1);
        setContainedBinding(this.complaintItem2);
        setContainedBinding(this.complaintItem3);
        setContainedBinding(this.complaintItem4);
        setContainedBinding(this.complaintItem5);
        setContainedBinding(this.complaintItem6);
        setContainedBinding(this.complaintItem7);
        // Tags used to locate views during mapping are cleared once the views are captured.
        this.complaintMain.setTag(null);
        this.complaintSubmitBtn.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets the listener and passes both
        // view models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: any earlier bits are covered by 0x200, which every mask
        // tested in executeBindings includes.
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        // Children are invalidated too so their views are refreshed in the same pass.
        complaintItem1.invalidateAll();
        complaintItem2.invalidateAll();
        complaintItem3.invalidateAll();
        complaintItem4.invalidateAll();
        complaintItem5.invalidateAll();
        complaintItem6.invalidateAll();
        complaintItem7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each child in order, returning true at
        // the first one with work; false only when none of the eight has any.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (complaintItem1.hasPendingBindings()) {
            return true;
        }
        if (complaintItem2.hasPendingBindings()) {
            return true;
        }
        if (complaintItem3.hasPendingBindings()) {
            return true;
        }
        if (complaintItem4.hasPendingBindings()) {
            return true;
        }
        if (complaintItem5.hasPendingBindings()) {
            return true;
        }
        if (complaintItem6.hasPendingBindings()) {
            return true;
        }
        if (complaintItem7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two variable ids this layout declares; any other id leaves
        // state untouched and returns false.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ComplaintViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // The field is written before the flag is set, so the rebind scheduled below reads the new
        // model.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding's own bindable property, then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ComplaintViewModel viewModel) {
        // Example: after setViewModel alone the flags hold 0x100, so executeBindings passes the
        // model to all seven items but skips the UiChangeViewModel push and the listener.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each item binding gets the same owner so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        complaintItem1.setLifecycleOwner(lifecycleOwner);
        complaintItem2.setLifecycleOwner(lifecycleOwner);
        complaintItem3.setLifecycleOwner(lifecycleOwner);
        complaintItem4.setLifecycleOwner(lifecycleOwner);
        complaintItem5.setLifecycleOwner(lifecycleOwner);
        complaintItem6.setLifecycleOwner(lifecycleOwner);
        complaintItem7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId order does not follow item numbering: ids 1 and 2 map to items 3 and 2, 3
        // and 4 to items 5 and 4, 5 and 6 to items 7 and 6.
        switch (localFieldId) {
            case 0 :
                return onChangeComplaintItem1((CommentsComplaintItemLayoutBinding) object, fieldId);
            case 1 :
                return onChangeComplaintItem3((CommentsComplaintItemLayoutBinding) object, fieldId);
            case 2 :
                return onChangeComplaintItem2((CommentsComplaintItemLayoutBinding) object, fieldId);
            case 3 :
                return onChangeComplaintItem5((CommentsComplaintItemLayoutBinding) object, fieldId);
            case 4 :
                return onChangeComplaintItem4((CommentsComplaintItemLayoutBinding) object, fieldId);
            case 5 :
                return onChangeComplaintItem7((CommentsComplaintItemLayoutBinding) object, fieldId);
            case 6 :
                return onChangeComplaintItem6((CommentsComplaintItemLayoutBinding) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeComplaintItem1(CommentsComplaintItemLayoutBinding complaintItem1, int fieldId) {
        // Only a whole-object change (BR._all) marks the item dirty, setting 0x1; any other field
        // id is ignored and reports no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2, following the id mapping in onFieldChange rather than the item number.
     */
    private boolean onChangeComplaintItem3(CommentsComplaintItemLayoutBinding complaintItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComplaintItem2(CommentsComplaintItemLayoutBinding complaintItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComplaintItem5(CommentsComplaintItemLayoutBinding complaintItem5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComplaintItem4(CommentsComplaintItemLayoutBinding complaintItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComplaintItem7(CommentsComplaintItemLayoutBinding complaintItem7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComplaintItem6(CommentsComplaintItemLayoutBinding complaintItem6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are snapshotted and cleared under the lock, so changes arriving while binding set
        // fresh bits and lead to another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once so every item receives the same instance even if a
        // setter runs meanwhile.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        ComplaintViewModel viewModel = mViewModel;
        // 0x300 combines the ComplaintViewModel bit with full invalidation; the same instance,
        // possibly null, goes to every item.
        if (((dirtyFlags & 0x300)) != 0) {
                complaintItem1.setViewModel(viewModel);
                complaintItem2.setViewModel(viewModel);
                complaintItem3.setViewModel(viewModel);
                complaintItem4.setViewModel(viewModel);
                complaintItem5.setViewModel(viewModel);
                complaintItem6.setViewModel(viewModel);
                complaintItem7.setViewModel(viewModel);
        }
        // 0x280 combines the UiChangeViewModel bit with full invalidation.
        if (((dirtyFlags & 0x280)) != 0) {
                complaintItem1.setUiChangeViewModel(uiChangeViewModel);
                complaintItem2.setUiChangeViewModel(uiChangeViewModel);
                complaintItem3.setUiChangeViewModel(uiChangeViewModel);
                complaintItem4.setUiChangeViewModel(uiChangeViewModel);
                complaintItem5.setUiChangeViewModel(uiChangeViewModel);
                complaintItem6.setUiChangeViewModel(uiChangeViewModel);
                complaintItem7.setUiChangeViewModel(uiChangeViewModel);
        }
        // The listener never changes, so it is set only on full invalidation, which the
        // constructor triggers.
        if (((dirtyFlags & 0x200)) != 0) {
            this.complaintSubmitBtn.setOnClickListener(mCallback40);
        }
        // Runs each child's pending bindings now so item views are current when this call returns.
        executeBindingsOn(complaintItem1);
        executeBindingsOn(complaintItem2);
        executeBindingsOn(complaintItem3);
        executeBindingsOn(complaintItem4);
        executeBindingsOn(complaintItem5);
        executeBindingsOn(complaintItem6);
        executeBindingsOn(complaintItem7);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads mViewModel at click time, so the model set most recently handles the click;
        // sourceId is not checked since callback 1 is the only one here. With no view model set
        // the click does nothing.
        ComplaintViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSubmitButtonClicked(callbackArg_0);
        }
    }
}
