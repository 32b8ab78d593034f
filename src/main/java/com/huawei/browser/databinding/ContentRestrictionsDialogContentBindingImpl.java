/*
 * Binds a URL-entry dialog layout (column container, edit text, error prompt text, title
 * separator) to a content-restrictions view model and a UI-change view model. Variable setters and
 * LiveData change callbacks OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings snapshots and clears those bits, re-reads and re-observes only the LiveData
 * whose bits are set, and pushes the results to the views. Focus changes on the edit text come
 * back through _internalCallbackOnFocusChange to viewModel.onUrlFocusChange. Text edits reach
 * viewModel.onUrlTextChanged through one reused UrlTextWatcher.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.content.viewmodel.ContentRestrictionsWebSitesManageViewModel;
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

/**
 * Implementing the focus listener interface lets mCallback8 route edit-text focus events back into
 * this binding.
 */
public class ContentRestrictionsDialogContentBindingImpl extends ContentRestrictionsDialogContentBinding
        implements OnFocusChangeListener.Listener {

    /**
     * No included layouts and no id-only views, so mapBindings finds every bound view through its
     * binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView0;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback8;
    /**
     * Created lazily on the first pass that has a non-null view model, then reused;
     * attachViewModel only swaps its target, so the edit text keeps the same watcher instance.
     */
    private UrlTextWatcher textWatcher;

    public ContentRestrictionsDialogContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                       @NonNull View root) {
        // mapBindings fills a four-slot view array: index 0 is the root container, 1 the
        // separator, 2 the edit text and 3 the error prompt text, as the casts in the next
        // constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ContentRestrictionsDialogContentBindingImpl(DataBindingComponent bindingComponent, View root,
                                                        Object[] bindings) {
        // The 4 here is the number of LiveData observer slots, matching local field ids 0 to 3
        // handled in onFieldChange.
        super(bindingComponent, root, 4,
                (com.huawei.uikit.phone.hwedittext.widget.HwEditText) bindings[2],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3],
                (android.view.View) bindings[1]
        );
        // Binding tags are cleared once each view has been captured into a field.
        this.editText.setTag(null);
        this.errorPromptText.setTag(null);
        this.mboundView0 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.titleSeparator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnFocusChangeListener(this, 1);
        // 0x40 is present in every mask checked in executeBindings (0x52, 0x6d, 0x69, 0x64, 0x60),
        // so the first pass refreshes every view and attaches the focus listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters and change callbacks use to write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are replaced by the single rebind-everything
            // bit, which already covers them.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell that the
        // variable was not applied.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ContentRestrictionsWebSitesManageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // Bit 0x10 is part of mask 0x52, so the next pass re-reads isIncognitoMode from the
            // new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ContentRestrictionsWebSitesManageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is part of masks 0x6d, 0x69, 0x64 and 0x60, so every value derived from the
            // view model is reloaded and the text watcher is reattached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 isUrlActivated, 1
        // isIncognitoMode, 2 urlPrompt, 3 isUrlIllegal; any other slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0:
                return onUrlActivatedChange((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onIncognitoModeChange((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onUrlPromptChange((MutableLiveData<String>) object, fieldId);
            case 3:
                return onUrlIllegalChange((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onUrlActivatedChange(MutableLiveData<Boolean> UrlActivated, int fieldId) {
        // fieldId 0 signals a change of the LiveData value itself; other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIncognitoModeChange(MutableLiveData<Boolean> incognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onUrlPromptChange(MutableLiveData<String> urlPrompt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onUrlIllegalChange(MutableLiveData<Boolean> UrlIllegal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshot and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMergeUrlActiveValueCommonBoolean = false;
        Boolean isIncognitoModeValue = null;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        final ContentRestrictionsWebSitesManageViewModel viewModel = this.mViewModel;
        java.lang.String urlPromptGetValue = null;
        UrlTextWatcher viewModelOnUrlTextChangedViewModel = null;
        boolean isUrlNotActivated = false;
        boolean isMergeUrlActiveValueEditTextIsUrlAct = false;
        int getColorIfEditTextBackgroundTint = 0;
        boolean activeboolean = false;
        int getColorErrorDescBackgroundTint = 0;

        // 0x52 is full rebind, uiChangeViewModel replaced, or its isIncognitoMode changed.
        if ((dirtyFlags & 0x52L) != 0) {
            LiveData<Boolean> isIncognitoMode = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isIncognitoMode
                isIncognitoMode = uiChangeViewModel.isIncognitoMode;
            }
            // Slot 1 is re-pointed on every such pass, even to null, so replacing the view model
            // moves the observation to the new LiveData.
            updateLiveDataRegistration(1, isIncognitoMode);

            if (isIncognitoMode != null) {
                // read uiChangeViewModel.isIncognitoMode.getValue()
                isIncognitoModeValue = isIncognitoMode.getValue();
            }
        }
        // 0x6d covers any input that comes from viewModel: the view model itself, isUrlActivated,
        // urlPrompt, isUrlIllegal, or full rebind.
        if ((dirtyFlags & 0x6dL) != 0) {

            // 0x69 selects the separator inputs: isUrlActivated, isUrlIllegal, the view model, or
            // full rebind.
            if ((dirtyFlags & 0x69L) != 0) {
                LiveData<Boolean> UrlActive = null;
                LiveData<Boolean> urlIllegal = null;
                Boolean urlActiveboolean = null;
                Boolean urlIllegalboolean = null;

                if (viewModel != null) {
                    // read viewModel.isUrlActivated
                    UrlActive = viewModel.isUrlActivated;
                    // read viewModel.isUrlIllegal
                    urlIllegal = viewModel.isUrlIllegal;
                }
                updateLiveDataRegistration(0, UrlActive);
                updateLiveDataRegistration(3, urlIllegal);

                if (UrlActive != null) {
                    // read viewModel.isUrlActivated.getValue()
                    urlActiveboolean = UrlActive.getValue();
                }
                if (urlIllegal != null) {
                    // read viewModel.isUrlIllegal.getValue()
                    urlIllegalboolean = urlIllegal.getValue();
                }

                // safeUnbox maps a null Boolean to false, so a missing view model or an unset
                // LiveData reads as not activated and not illegal.
                isMergeUrlActiveValueCommonBoolean = ViewDataBinding.safeUnbox(urlActiveboolean);
                activeboolean = ViewDataBinding.safeUnbox(urlIllegalboolean);
                if ((dirtyFlags & 0x200L) != 0) {
                    if (isMergeUrlActiveValueCommonBoolean) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Records which isUrlIllegal branch was taken: 0x400 for true, 0x200 for false;
                // 0x200 later selects the activation-based tint.
                if ((dirtyFlags & 0x69L) != 0) {
                    if (activeboolean) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The inverted value feeds bit 0x4000, which gates the !isUrlIllegal read used for
                // the separator height.
                isUrlNotActivated = !isMergeUrlActiveValueCommonBoolean;
                if ((dirtyFlags & 0x69L) != 0) {
                    if (isUrlNotActivated) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }

            // 0x64 is urlPrompt changed, the view model replaced, or full rebind.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> urlPrompt = null;

                if (viewModel != null) {
                    // read viewModel.urlPrompt
                    urlPrompt = viewModel.urlPrompt;
                }
                updateLiveDataRegistration(2, urlPrompt);

                if (urlPrompt != null) {
                    // read viewModel.urlPrompt.getValue()
                    urlPromptGetValue = urlPrompt.getValue();
                }
            }
            // 0x60 fires only when the view model is replaced or on full rebind; with a null view
            // model the watcher variable stays null and the edit text gets no on-change hook.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onUrlTextChanged(java.lang.CharSequence, int, int, int)
                    viewModelOnUrlTextChangedViewModel = (this.textWatcher == null ? (this.textWatcher = new UrlTextWatcher()) : this.textWatcher).attachViewModel(
                            viewModel);
                }
            }
        }

        // With isUrlIllegal false, the tint follows activation: the first color when activated,
        // black_alpha_20 otherwise.
        if ((dirtyFlags & 0x200L) != 0) {
            // read isUrlActivated ? @color/emui_black : @color/black_alpha_20
            getColorIfEditTextBackgroundTint = isMergeUrlActiveValueCommonBoolean ? R.color.emui_black
                    : R.color.black_alpha_20;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // read !isUrlIllegal
            isMergeUrlActiveValueEditTextIsUrlAct = !activeboolean;
        }
        // An illegal URL overrides the activation tint with the functional red color, whatever the
        // activation state.
        if ((dirtyFlags & 0x69L) != 0) {
            // read isUrlIllegal ? @color/emui_functional_red : previous color
            if (activeboolean) {
                getColorIfEditTextBackgroundTint = R.color.emui_functional_red;
            }

            // read !isUrlActivated && !isUrlIllegal
            if (!isUrlNotActivated) {
                // Separator height code worked through: activated false and illegal false gives 1;
                // illegal true gives 2; activated true gives 2, because this line forces the
                // merged value false.
                isMergeUrlActiveValueEditTextIsUrlAct = false;
            }
            if ((dirtyFlags & 0x69L) != 0) {
                if (isMergeUrlActiveValueEditTextIsUrlAct) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            getColorErrorDescBackgroundTint = isMergeUrlActiveValueEditTextIsUrlAct ? 1 : 2;
        }
        // Only the full-rebind bit attaches the focus listener, so it is set once per
        // invalidateAll rather than on every change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.editText.setOnFocusChangeListener(mCallback8);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Incognito state drives the keyboard mode; the value is null when there is no
            // UI-change view model or its LiveData is unset.
            BrowserBindingAdapters.setKeyboardMode(this.editText, isIncognitoModeValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Only the on-change hook is supplied; the before- and after-change hooks are left
            // null.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, viewModelOnUrlTextChangedViewModel,
                    null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.errorPromptText, urlPromptGetValue);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // The separator takes the height code from the merged activation and illegal state,
            // and its background tint from the color chosen above.
            CommonBindingAdapters.setInnerLayoutHeight(this.titleSeparator, getColorErrorDescBackgroundTint);
            BrowserBindingAdapters.setViewNightModeLayout(this.titleSeparator, getColorIfEditTextBackgroundTint, 0, null, null,
                    null, null, null, null, null, null, null, null, null,
                    null, null, null);
        }
    }

    /**
     * The view model is copied to a local before the null check, so a concurrent setViewModel
     * cannot clear it between the check and the call; the focus gained or lost flag is forwarded
     * unchanged.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
        boolean vmIsNull = false;
        // localize variables for thread safety
        // viewModel
        ContentRestrictionsWebSitesManageViewModel viewModel = mViewModel;
        // viewModel != null
        vmIsNull = (viewModel) != (null);
        if (vmIsNull) {
            viewModel.onUrlFocusChange(callbackArg_1);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffff_ffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.isUrlActivated
        flag 1 (0x2L): uiChangeViewModel.isIncognitoMode
        flag 2 (0x4L): viewModel.urlPrompt
        flag 3 (0x8L): viewModel.isUrlIllegal
        flag 4 (0x10L): uiChangeViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): isUrlActivated false
        flag 8 (0x100L): isUrlActivated true
        flag 9 (0x200L): isUrlIllegal false
        flag 10 (0x400L): isUrlIllegal true
        flag 11 (0x800L): separator height 2
        flag 12 (0x1000L): separator height 1
        flag 13 (0x2000L): !isUrlActivated false
        flag 14 (0x4000L): !isUrlActivated true
    flag mapping end*/

    public static class UrlTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Target of every onTextChanged call; it is replaced by attachViewModel on each view model
         * rebind.
         */
        private ContentRestrictionsWebSitesManageViewModel viewModel;

        public UrlTextWatcher attachViewModel(ContentRestrictionsWebSitesManageViewModel value) {
            this.viewModel = value;
            // A null view model yields a null watcher, so the binding passes no on-change hook at
            // all.
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards the edit's start offset and its removed and inserted character counts
            // unchanged.
            viewModel.onUrlTextChanged(s, start, before, count);
        }
    }
}
