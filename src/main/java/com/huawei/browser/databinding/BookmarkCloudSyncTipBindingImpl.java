/*
 * Binds the cloud-sync tip card. Two text views show bookmark or history wording, depending on
 * whether a bookmark view model is set. Three text views get fixed night-mode colors, and two
 * frame layouts become click targets. Setters store the view models and raise bits in mDirtyFlags;
 * executeBindings later takes a snapshot of those bits, clears them and updates only the views
 * whose bits are set. Clicks return through _internalCallbackOnClick with source id 1 or 2, which
 * forwards to the bookmark view model if one is set, otherwise to the history view model.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

/**
 * Implementing the callback listener lets both click wrappers made in the constructor report back
 * to _internalCallbackOnClick with their own source ids.
 */
public class BookmarkCloudSyncTipBindingImpl extends BookmarkCloudSyncTipBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because there are no included layouts and no id-only views, so
     * mapBindings fills the seven slots only from tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView1;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView2;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView3;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public BookmarkCloudSyncTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are scanned, and the private constructor's casts rely on slots 0 to 6
        // holding the views in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BookmarkCloudSyncTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no LiveData or observable fields,
        // which matches onFieldChange always returning false. Slots 5 and 3 go to the base class
        // fields, and the rest are kept here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6];
        this.mboundView4.setTag(null);
        this.notOpenTem.setTag(null);
        this.startNow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass applies the texts, the fixed colors and the
        // click listeners, none of which are set anywhere else.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone matches both the text block (mask 0x12) and
                // the one-time block (mask 0x10), and it replaces the initial all-ones value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x8 from setHistoryViewModel, although
            // executeBindings tests no mask that contains 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout doesn't declare, so the caller can tell the
        // value was ignored; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.baseBookmarkModel == variableId) {
            setBaseBookmarkModel((com.huawei.browser.model.BaseBookmarkModel) variable);
        }
        else if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((com.huawei.browser.viewmodel.BookmarkViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.historyViewModel == variableId) {
            setHistoryViewModel((com.huawei.browser.viewmodel.HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseBookmarkModel(@Nullable com.huawei.browser.model.BaseBookmarkModel BaseBookmarkModel) {
        // Stores the model without raising a dirty bit or requesting a rebind; executeBindings
        // never reads this field.
        this.mBaseBookmarkModel = BaseBookmarkModel;
    }
    @Override
    public void setBookmarkViewModel(@Nullable com.huawei.browser.viewmodel.BookmarkViewModel BookmarkViewModel) {
        // Bit 0x2 lies inside mask 0x12, so changing the bookmark view model, even to null, reruns
        // the text selection on the next pass.
        this.mBookmarkViewModel = BookmarkViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookmarkViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Stored only; no bit is raised and nothing here reads it back.
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setHistoryViewModel(@Nullable com.huawei.browser.viewmodel.HistoryViewModel HistoryViewModel) {
        // Bit 0x8 is in no mask that executeBindings tests, so this setter changes no view. The
        // stored reference matters only when a click falls back to it.
        this.mHistoryViewModel = HistoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.historyViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock means a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int historyViewModelLocalOnBookmark = 0;
        int historyViewModelLocalOnBookmark1 = 0;
        com.huawei.browser.viewmodel.BookmarkViewModel bookmarkViewModel = mBookmarkViewModel;
        boolean historyViewModelLocalOnBookmark2 = false;

        // Mask 0x12 means invalidateAll (0x10) or setBookmarkViewModel (0x2). For example, after
        // setBookmarkViewModel with a non-null model, dirty is 0x2 and the branch runs:
        // mboundView1 gets enable_bookmark_sync and mboundView2 gets
        // open_cloud_sync_tips_bookmark. With a null model, the two history strings are chosen
        // instead.
        if ((dirtyFlags & 0x12L) != 0) {


            // bookmark texts when a bookmark view model is bound, history texts otherwise
            historyViewModelLocalOnBookmark2 = bookmarkViewModel != null;
            if((dirtyFlags & 0x12L) != 0) {
                if(historyViewModelLocalOnBookmark2) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read bookmarkViewModel != null ? R.string.open_cloud_sync_tips_bookmark : R.string.open_cloud_sync_tips_history
                historyViewModelLocalOnBookmark1 = historyViewModelLocalOnBookmark2 ? R.string.open_cloud_sync_tips_bookmark : R.string.open_cloud_sync_tips_history;
                // read bookmarkViewModel != null ? R.string.enable_bookmark_sync : R.string.enable_history_sync
                historyViewModelLocalOnBookmark = historyViewModelLocalOnBookmark2 ? R.string.enable_bookmark_sync : R.string.enable_history_sync;
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The adapter receives resource ids as ints: the first view gets the enable-sync
            // string and the second gets the tips string.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setTextViewResource(this.mboundView1, historyViewModelLocalOnBookmark);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setTextViewResource(this.mboundView2, historyViewModelLocalOnBookmark1);
        }
        // Only invalidateAll sets 0x10, so colors, listeners and accessibility class names are
        // applied on the first pass and after later invalidateAll calls, never on view-model
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView1, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView2, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView3, R.color.emui_functional_blue, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView4, R.color.emui_functional_blue, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            this.notOpenTem.setOnClickListener(mCallback14);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.notOpenTem, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
            this.startNow.setOnClickListener(mCallback13);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.startNow, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean historyViewModelJavaLangObjectNull = false;
        // historyViewModel
        com.huawei.browser.viewmodel.HistoryViewModel historyViewModel = mHistoryViewModel;
        // bookmarkViewModel
        com.huawei.browser.viewmodel.BookmarkViewModel bookmarkViewModel = mBookmarkViewModel;
        boolean historyViewModelJavaLangObjectNull1 = false;
        boolean bookmarkViewModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Source id 1 comes from mCallback13 on startNow and calls onJumpSyncClick on
            // whichever view model is active.
            case 1: {
                // bookmarkViewModel != null
                historyViewModelJavaLangObjectNull = (bookmarkViewModel) != (null);
                if (historyViewModelJavaLangObjectNull) {


                    bookmarkViewModel.onJumpSyncClick();
                }
                else {

                    // historyViewModel != null
                    historyViewModelJavaLangObjectNull1 = (historyViewModel) != (null);
                    if (historyViewModelJavaLangObjectNull1) {


                        historyViewModel.onJumpSyncClick();
                    }
                }
                break;
            }
            // Source id 2 comes from mCallback14 on notOpenTem and calls onSyncCardHide on
            // whichever view model is active.
            case 2: {
                // bookmarkViewModel != null
                bookmarkViewModelJavaLangObjectNull = (bookmarkViewModel) != (null);
                if (bookmarkViewModelJavaLangObjectNull) {


                    bookmarkViewModel.onSyncCardHide();
                }
                else {

                    // historyViewModel != null
                    historyViewModelJavaLangObjectNull = (historyViewModel) != (null);
                    if (historyViewModelJavaLangObjectNull) {


                        historyViewModel.onSyncCardHide();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: bookmarkViewModel
        0x8L: historyViewModel
        0x10L: all bindings (invalidateAll)
        0x20L / 0x80L: no bookmarkViewModel (history texts)
        0x40L / 0x100L: bookmarkViewModel bound (bookmark texts)
    flag mapping end*/
}
