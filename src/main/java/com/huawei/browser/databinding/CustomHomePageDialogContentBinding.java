/*
 * Binds the custom home page URL dialog: an edit text, an error prompt and a title separator, fed
 * by a CustomHomePageViewModel and a UiChangeViewModel. Setters and LiveData callbacks only set
 * bits in dirtyFlags and request a rebind. executeBindings later copies and clears those bits and
 * updates only the views whose inputs changed. LiveData slots 0 to 3 registered in executeBindings
 * must match the cases of onFieldChange. Focus changes and typed text in the edit text flow back
 * to the view model, through the focus listener and a reused UrlTextWatcher.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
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
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.viewmodel.CustomHomePageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements the focus listener callback so the listener built in the constructor can route focus
 * changes into _internalCallbackOnFocusChange.
 */
public class CustomHomePageDialogContentBinding extends SettingCustomHomePageDialogContentBinding implements
        OnFocusChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @Nullable
    private final android.view.View.OnFocusChangeListener focusChangeListener;

    @NonNull
    private final ColumnContainer mboundView0;

    /**
     * Created on the first pass that has a non-null view model, then kept and retargeted on later
     * passes.
     */
    private UrlTextWatcher urlTextWatcher;

    /**
     * Bits 0x1 to 0x8 mark the four observed LiveData values, 0x10 and 0x20 the two variables, and
     * 0x40 a full rebind. The starting -1 is replaced with 0x40 by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1L;

    public CustomHomePageDialogContentBinding(@Nullable androidx.databinding.DataBindingComponent bindings,
            @NonNull View root) {
        // Four tagged views: objects[0] is the root, 1 the separator, 2 the edit text and 3 the
        // error prompt.
        this(bindings, root, mapBindings(bindings, root, 4, includedLayouts, viewsWithIds));
    }

    private CustomHomePageDialogContentBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // The 4 here is the number of LiveData slots, matching ids 0 to 3 in onFieldChange and
        // executeBindings.
        super(bindings, root, 4, (HwEditText) objects[2], (HwTextView) objects[3], (View) objects[1]);
        editText.setTag(null);
        errorPromptText.setTag(null);
        mboundView0 = (ColumnContainer) objects[0];
        mboundView0.setTag(null);
        titleSeparator.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnFocusChange, which does not
        // check it because this is the only focus listener.
        focusChangeListener = new OnFocusChangeListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings pass initialises every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask tested in executeBindings includes 0x40, so this
            // bit alone refreshes every view.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true requests a
        // rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onIncognitoModeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onUrlActivedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onUrlPromptChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onUrlIllegalChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole value, marks bit 0x1. Any other id returns false and
     * triggers nothing.
     */
    private boolean onIncognitoModeChanged(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for slot 1: bit 0x2 feeds the separator mask 0x6a.
     */
    private boolean onUrlActivedChanged(MutableLiveData<Boolean> ViewModelIsUrlActived, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onUrlPromptChanged(MutableLiveData<String> ViewModelUrlPrompt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onUrlIllegalChanged(MutableLiveData<Boolean> ViewModelIsUrlIllegal, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x10 appears only in mask 0x51, so a new UiChangeViewModel recomputes only the
        // keyboard mode.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CustomHomePageViewModel ViewModel) {
        // Bit 0x20 is in masks 0x6a, 0x64 and 0x60, so a new model re-registers its LiveData and
        // refreshes the separator, prompt and watcher. The typed text is not reset, because that
        // needs 0x40.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CustomHomePageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
        // Reads the model at focus time, so the latest setViewModel wins. Without a model the
        // focus change is dropped.
        final CustomHomePageViewModel ViewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ViewModel.onUrlFocusChange(callbackArg_1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a change arriving during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CustomHomePageViewModel viewModel = mViewModel;
        Boolean isIncognitoModeValue;
        if ((dirtyFlags & 0x51L) != 0) {
            LiveData<Boolean> isIncognitoMode;
            if (uiChangeViewModel != null) {
                isIncognitoMode = uiChangeViewModel.isIncognitoMode;
            } else {
                isIncognitoMode = null;
            }
            // Moves slot 0 to the current model's LiveData, or stops observing when there is none,
            // so later values reach onIncognitoModeChanged.
            updateLiveDataRegistration(0, isIncognitoMode);
            if (isIncognitoMode != null) {
                isIncognitoModeValue = isIncognitoMode.getValue();
            } else {
                isIncognitoModeValue = null;
            }
        } else {
            isIncognitoModeValue = null;
        }
        boolean urlActived;
        boolean urlIllegal;
        boolean urlNotActived;
        String urlPromptValue;
        UrlTextWatcher textWatcher;
        // 0x6e is every bit that affects view-model outputs; the inner masks 0x6a, 0x64 and 0x60
        // split it per view.
        if ((dirtyFlags & 0x6eL) != 0) {
            if ((dirtyFlags & 0x6aL) != 0) {
                LiveData<Boolean> isUrlActived;
                LiveData<Boolean> isUrlIllegal;
                if (viewModel != null) {
                    isUrlActived = viewModel.isUrlActived;
                    isUrlIllegal = viewModel.isUrlIllegal;
                } else {
                    isUrlActived = null;
                    isUrlIllegal = null;
                }
                updateLiveDataRegistration(1, isUrlActived);
                updateLiveDataRegistration(3, isUrlIllegal);
                Boolean isUrlActivedValue = isUrlActived != null ? isUrlActived.getValue() : null;
                Boolean isUrlIllegalValue = isUrlIllegal != null ? isUrlIllegal.getValue() : null;
                // A missing LiveData or unset value unboxes to false, so it counts as neither
                // active nor illegal.
                urlActived = ViewDataBinding.safeUnbox(isUrlActivedValue);
                urlIllegal = ViewDataBinding.safeUnbox(isUrlIllegalValue);
                if ((dirtyFlags & 0x800L) != 0) {
                    dirtyFlags |= urlActived ? 0x400L : 0x200L;
                }
                // Bits above 0x40 live only in this local copy. 0x1000 marks an illegal URL, and
                // 0x800 a legal one, which enables the color choice below.
                if ((dirtyFlags & 0x6aL) != 0) {
                    if (urlIllegal) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                urlNotActived = !urlActived;
                // 0x4000 when inactive lets the thin-height test below run; 0x2000 leaves it
                // false.
                if ((dirtyFlags & 0x6aL) != 0) {
                    if (urlNotActived) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                urlActived = false;
                urlIllegal = false;
                urlNotActived = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> urlPrompt;
                if (viewModel != null) {
                    urlPrompt = viewModel.urlPrompt;
                } else {
                    urlPrompt = null;
                }
                updateLiveDataRegistration(2, urlPrompt);
                if (urlPrompt != null) {
                    urlPromptValue = urlPrompt.getValue();
                } else {
                    urlPromptValue = null;
                }
            } else {
                urlPromptValue = null;
            }
            // With no model, textWatcher stays null and a null watcher is passed to the edit text
            // at the end.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                UrlTextWatcher watcher = this.urlTextWatcher;
                if (watcher == null) {
                    watcher = new UrlTextWatcher();
                    this.urlTextWatcher = watcher;
                }
                textWatcher = watcher.updateViewModel(viewModel);
            } else {
                textWatcher = null;
            }
        } else {
            textWatcher = null;
            urlActived = false;
            urlIllegal = false;
            urlNotActived = false;
            urlPromptValue = null;
        }
        // Worked: active and legal sets 0x800 and picks emui_black. Inactive and legal picks
        // black_alpha_20. Illegal skips 0x800, gives 0 here and turns red below.
        int separatorColor = (dirtyFlags & 0x800L) != 0
                ? urlActived ? R.color.emui_black : R.color.black_alpha_20 : 0;
        // Inactive and legal gives true, and inactive but illegal gives false. Active never sets
        // 0x4000, so it stays false.
        boolean thinSeparator = (dirtyFlags & 0x4000L) != 0 ? !urlIllegal : false;
        long separatorFlags = dirtyFlags & 0x6aL;
        int separatorHeight;
        if (separatorFlags != 0) {
            if (urlIllegal) {
                separatorColor = R.color.emui_functional_red;
            }
            if (!urlNotActived) {
                thinSeparator = false;
            }
            if (separatorFlags != 0) {
                dirtyFlags |= thinSeparator ? 0x100L : 0x80L;
            }
            // 1 while the url is neither active nor illegal, 2 otherwise
            separatorHeight = thinSeparator ? 1 : 2;
        } else {
            // No separator input changed, so these zeros are never applied.
            separatorHeight = 0;
            separatorColor = 0;
        }
        // Only a full rebind attaches the focus listener and loads the stored URL from the static
        // getter, so a later setViewModel does not overwrite what the user typed.
        if ((dirtyFlags & 0x40L) != 0) {
            editText.setOnFocusChangeListener(focusChangeListener);
            TextViewBindingAdapter.setText(editText, CustomHomePageViewModel.getCustomHomePageUrl());
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // A null value from a missing model or LiveData is passed through unchanged.
            BrowserBindingAdapters.setKeyboardMode(editText, isIncognitoModeValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setTextWatcher(editText, null, textWatcher, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // With no model the prompt receives null.
            TextViewBindingAdapter.setText(errorPromptText, urlPromptValue);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            // Height and color come from the same active and illegal values and are applied under
            // the same mask.
            CommonBindingAdapters.setInnerLayoutHeight(titleSeparator, separatorHeight);
            BrowserBindingAdapters.setViewNightModeLayout(titleSeparator, separatorColor, 0, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null);
        }
    }

    /**
     * Forwards each text change to the view model it was last given; one instance is kept per
     * binding.
     */
    public static class UrlTextWatcher implements TextViewBindingAdapter.OnTextChanged {

        private CustomHomePageViewModel viewModel;

        public UrlTextWatcher updateViewModel(CustomHomePageViewModel value) {
            this.viewModel = value;
            // Returns null for a null model so the caller installs no watcher.
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Relies on being installed only after updateViewModel returned this for a non-null
            // model.
            viewModel.onUrlTextChanged(s, start, before, count);
        }
    }
}
