/*
 * Binds the popup comment list's load-failure row: a root LinearLayout holding an ImageView and an
 * HwTextView. Each setter stores its variable, sets one dirty bit (0x1 night mode, 0x2 view model,
 * 0x4 gone flag) and requests a rebind, and invalidateAll sets 0x8. executeBindings takes and
 * clears the bits under the lock and runs only the adapters whose bits are set. Tapping the root
 * calls loadMore on whichever view model is bound at that moment, so a retry needs no rebinding.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.PopupCommentAreaViewModel;
import com.huawei.hicloud.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsPopupCommentLoadFailBindingImpl extends CommentsPopupCommentLoadFailBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Built once in the constructor with this binding as listener and id 1, and attached to the
     * root on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bits of pending work: 0x1 night mode, 0x2 view model, 0x4 gone flag, 0x8 full invalidation.
     * It starts at -1, but the constructor's invalidateAll replaces that with 8.
     */
    private long mDirtyFlags = -1L;

    public CommentsPopupCommentLoadFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array. The private constructor
        // reads slot 0 as the root, slot 1 as the image and slot 2 as the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentsPopupCommentLoadFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HwTextView) bindings[2], (ImageView) bindings[1]);
        // Once the views are held as fields, the data-binding tags used to find them are no longer
        // needed, so they are cleared.
        hintContent.setTag(null);
        loadingResult.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings runs every adapter, including the
        // click listener, which is only attached on a full rebind.
        invalidateAll();
    }

    /**
     * 点击回调：加载更多
     *
     * @param index index
     * @param view view
     */
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        // The index is ignored because only one callback exists. The field is read into a local so
        // the null check and the call see the same instance. With no view model bound, the tap
        // does nothing.
        BaseCommentAreaViewModel baseCommentAreaViewModel = mViewModel;
        if (baseCommentAreaViewModel != null) {
            baseCommentAreaViewModel.loadMore();
        }
    }

    /**
     * 执行绑定
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean isNightMode = mIsNightMode;
        int emptyHintTxt = 0;

        int emptyImg = 0;
        Boolean goneUnless = mGoneUnless;
        int txtColer = 0;
        // 0x9 matches a night-mode change (0x1) or a full invalidation (0x8). A view-model change
        // alone (0x2) runs no branch, because clicks read mViewModel only when they happen.
        long dirty = dirtyFlags & 0x9L;
        if (dirty != 0) {
            emptyImg = R.drawable.comments_ic_empty_notice;
            txtColer = R.color.comments_emui_color_text_secondary;
        }
        if (dirty != 0) {
            NightModeBindingAdapters.setViewNightMode(this.hintContent, txtColer, 0,
                    0, 0, 0, 0,
                    0, 0, isNightMode,
                    null);
            // emptyHintTxt stays 0, so the image view gets only the drawable resource and the
            // night flag.
            NightModeBindingAdapters.setViewNightMode(this.loadingResult, emptyHintTxt, 0,
                    0, 0, 0, emptyImg,
                    0, 0, isNightMode,
                    null);
        }
        // The listener is attached only on a full invalidation, which the constructor always
        // triggers. It then stays in place across later partial rebinds.
        if ((dirtyFlags & 0x8) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback2);
        }
        // 0xC matches a gone-flag change (0x4) or a full invalidation. mGoneUnless is passed as
        // is, even when null.
        if ((dirtyFlags & 0xC) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView0, goneUnless);
        }
    }

    /**
     * 检查是否有待处理的绑定
     *
     * @return 真：有待处理的绑定
     */
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the view-model bit, for which executeBindings
        // applies nothing.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 标记全部绑定需要重新执行
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 replaces any partial bits. That is enough because every branch in
            // executeBindings also fires on 0x8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * 字段更改，无可观察字段
     *
     * @param localFieldId localFieldId
     * @param object object
     * @param fieldId fieldId
     * @return 始终为假
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observable fields, so nothing here needs to react to
        // field changes.
        return false;
    }

    /**
     * 设置是否消失关闭
     *
     * @param goneUnless goneUnless
     */
    @Override
    public void setGoneUnless(@Nullable Boolean goneUnless) {
        // The field is written before the flag is set and the rebind requested, so the next
        // executeBindings reads the new value.
        this.mGoneUnless = goneUnless;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    /**
     * 设置是否夜晚模式
     *
     * @param nightMode nightMode
     */
    @Override
    public void setIsNightMode(@Nullable Boolean nightMode) {
        this.mIsNightMode = nightMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    /**
     * 设置变量
     *
     * @param viewId viewId
     * @param value value
     * @return 真：设置成功
     */
    @Override
    public boolean setVariable(int viewId, @Nullable Object value) {
        boolean variableSet = true;
        // A value of the wrong type makes the cast throw ClassCastException. An id that matches
        // none of the three variables returns false.
        if (BR.isNightMode == viewId) {
            setIsNightMode((Boolean) value);
        } else if (BR.viewModel == viewId) {
            setViewModel((PopupCommentAreaViewModel) value);
        } else if (BR.goneUnless == viewId) {
            setGoneUnless((Boolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 设置ViewModel
     *
     * @param viewModel viewModel
     */
    @Override
    public void setViewModel(@Nullable PopupCommentAreaViewModel viewModel) {
        // This only marks 0x2 and changes no view, since the click callback reads mViewModel when
        // the root is tapped.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
