/*
 * Binds the add/edit bookmark folder screen to two view models. A BookmarkAddEditFolderViewModel
 * supplies the folder title, the parent folder label, the clear-icon visibility and the separator
 * height, and a UiChangeViewModel supplies notch insets and incognito state. Each LiveData is
 * observed under a local field id, and a change lands in onFieldChange, which sets one bit in
 * dirtyFlags. The next executeBindings pass then rereads and reapplies only the views whose masks
 * contain a set bit. User input flows back through numbered click and focus callbacks forwarded to
 * the view model, and title edits are written into viewModel.title and reported through
 * FolderTitleWatcher.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.viewmodel.BookmarkAddEditFolderViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * Implements both callback listener interfaces so the three listener objects built in the
 * constructor can call back into _internalCallbackOnClick and _internalCallbackOnFocusChange with
 * their ids.
 */
public class BookmarkAddEditFolderBindingImpl extends BookmarkAddEditFolderBinding implements OnClickListener.Listener, OnFocusChangeListener.Listener {

    /**
     * No included layouts and no views looked up by id alone, so mapBindings finds every view
     * through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Callback id 3, attached to folderSelectorContainer; a click reaches onFolderSelectorClick.
     */
    @Nullable
    private final View.OnClickListener folderSelectorClickListener;
    /**
     * Callback id 1, attached to folderTitleImg; a click reaches onTitleClearClick.
     */
    @Nullable
    private final View.OnClickListener titleClearClickListener;
    /**
     * Callback id 2, attached to folderTitle; focus changes reach onTitleFocusChange.
     */
    @Nullable
    private final View.OnFocusChangeListener titleFocusChangeListener;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout titleLayout;
    @NonNull
    private final ColumnContainer folderSelectorContainer;
    /**
     * Cached across passes and rebound to the current view model, so one instance is reused
     * instead of building a new watcher each time the view model changes.
     */
    private FolderTitleWatcher titleWatcher;
    /**
     * The reverse half of the two-way title binding: after the user edits folderTitle, this reads
     * its text and stores it into viewModel.title. If the view model or its title LiveData is
     * null, the edit is not stored anywhere.
     */
    private InverseBindingListener folderTitleInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.getValue()
            String titleText = TextViewBindingAdapter.getTextString(folderTitle);
            BookmarkAddEditFolderViewModel viewModelValue = mViewModel;
            boolean viewModelNull = (viewModelValue != null);
            if (viewModelNull) {
                // read viewModel.title
                MutableLiveData<String> viewModelTitle = viewModelValue.title;
                boolean viewModelTitleNull = (viewModelTitle != null);
                if (viewModelTitleNull) {
                    // set data
                    viewModelTitle.setValue(titleText);
                }
            }
        }
    };
    /**
     * Pending work bits: 0x1 notch insets, 0x2 parent folder text, 0x4 incognito, 0x8 clear-icon
     * visibility, 0x10 title, 0x20 separator height, 0x40 UiChangeViewModel replaced, 0x80 folder
     * view model replaced, 0x100 full rebind. It starts at -1, but the constructor's invalidateAll
     * replaces that with 0x100, and every access is made under synchronized(this).
     */
    private long dirtyFlags = -1;

    public BookmarkAddEditFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects 8 tagged views into array slots 0 to 7, which
        // the private constructor casts to their types.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private BookmarkAddEditFolderBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 6 is the number of observed LiveData slots, matching local field ids 0 to 5 in
        // onFieldChange; slots 4, 5, 3, 1 and 7 become the separator, the title edit text, the
        // clear icon, the create-folder row and the parent folder label.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[4]
            , (com.huawei.uikit.phone.hwedittext.widget.HwEditText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
        );
        // The tags were needed only to locate views during mapping, so they are cleared once each
        // view is held in a field.
        this.folderSeparator.setTag(null);
        this.folderTitle.setTag(null);
        this.folderTitleImg.setTag(null);
        this.llCreateFold.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[2];
        this.titleLayout.setTag(null);
        this.folderSelectorContainer = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[6];
        this.folderSelectorContainer.setTag(null);
        this.parentFolder.setTag(null);

        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        folderSelectorClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        titleClearClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        titleFocusChangeListener = new com.huawei.browser.generated.callback.OnFocusChangeListener(this, 2);
        // Schedules the first full pass; without it no view would get a value until a variable or
        // LiveData changed.
        invalidateAll();
    }

    /**
     * Every onChange helper acts only on fieldId 0, the whole-value change a LiveData reports,
     * sets its own bit and returns true so a rebind follows; any other id is ignored. The notch
     * insets use bit 0x1 in this case.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(
        MutableLiveData<Boolean> viewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Visibility uses bit 0x8, which drives the margins, the divider color and the icon visibility
     * together through mask 0x188.
     */
    private boolean onChangeViewModelIsTitleImgVisible(
        MutableLiveData<Boolean> viewModelIsTitleImgVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelParentFolderText(
        MutableLiveData<String> viewModelParentFolderText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Title uses bit 0x10, which only rewrites the text of folderTitle (mask 0x190).
     */
    private boolean onChangeViewModelTitle(MutableLiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleSeparatorHeight(
        MutableLiveData<Integer> viewModelTitleSeparatorHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes clicks by the id given at construction: 1 is the clear icon and 3 is the folder
     * selector. A click that arrives while no view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                BookmarkAddEditFolderViewModel viewModelValue = mViewModel;
                // viewModel != null
                boolean viewModelValueNull = (viewModelValue != null);
                if (viewModelValueNull) {
                    viewModelValue.onTitleClearClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                BookmarkAddEditFolderViewModel viewModelValue = mViewModel;
                // viewModel != null
                boolean viewModelValueNull = (viewModelValue != null);
                if (viewModelValueNull) {
                    viewModelValue.onFolderSelectorClick();
                }
                break;
            }
        }
    }

    /**
     * Only callback id 2 uses this path, so sourceId is not checked; callbackArg1 is the new
     * has-focus state.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg0,
        boolean callbackArg1) {
        // localize variables for thread safety
        BookmarkAddEditFolderViewModel viewModelValue = mViewModel;
        // viewModel != null
        boolean viewModelValueNull = (viewModelValue != null);
        if (viewModelValueNull) {
            viewModelValue.onTitleFocusChange(callbackArg1);
        }
    }

    @Override
    protected void executeBindings() {
        // The pending bits are copied and cleared under the lock, so a change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // variable for data binding
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // int that will keep the NotchPaddingParams object value to be used in data binding
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        // variable for data binding
        BookmarkAddEditFolderViewModel viewModel = mViewModel;

        // String that will keep the viewModel.parentFolderText.getValue()
        String viewModelParentFolderTextGetValue = null;
        LiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
        Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        // LiveData that will be keep the uiChangeViewModel.notchPaddingParams
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        float folderTitleImgBackgroundLayoutMarginEnd = 0f;

        boolean viewModelIsTitleImgVisibleGetValue = false;
        int separatorInnerLayoutHeight = 0;
        float folderTitleImgBackgroundLayoutMarginEnd2 = 0f;
        // String that will keep the viewModel.title.getValue()
        String viewModelTitleGetValue = null;
        // LiveData that will be keep the viewModel.title
        LiveData<String> viewModelTitle = null;
        // LiveData that will be keep the viewModel.isTitleImgVisible
        LiveData<Boolean> viewModelIsTitleImgVisible = null;
        LiveData<String> viewModelParentFolderText = null;
        LiveData<Integer> viewModelTitleSeparatorHeight = null;
        int uiChangeViewModelIsIncognitoModeFolderTitleAndroidR = 0;
        FolderTitleWatcher viewModelTitleWatcher = null;

        // 0x145 covers everything read from UiChangeViewModel: a full rebind, its replacement, and
        // the incognito or notch bits.
        if ((dirtyFlagsLocal & 0x145L) != 0) {


            if ((dirtyFlagsLocal & 0x141L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Re-observes under id 0 each time the source is read; a null LiveData, as when
                // uiChangeViewModel is null, drops the earlier observation.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams
                        .getValue();
                }


                // A null notch value leaves both insets at 0, so the row padding is reset to zero
                // rather than kept.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
            if ((dirtyFlagsLocal & 0x144L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isIncognitoMode
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                // Observed under id 2; a null incognito value is passed on as null, not unboxed.
                updateLiveDataRegistration(2, uiChangeViewModelIsIncognitoMode);


                if (uiChangeViewModelIsIncognitoMode != null) {
                    // read uiChangeViewModel.isIncognitoMode.getValue()
                    uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode.getValue();
                }
            }
        }
        // 0x1ba covers everything read from the folder view model: a full rebind, its replacement,
        // and bits 0x2, 0x8, 0x10 and 0x20.
        if ((dirtyFlagsLocal & 0x1baL) != 0) {


            if ((dirtyFlagsLocal & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.parentFolderText
                    viewModelParentFolderText = viewModel.parentFolderText;
                }
                updateLiveDataRegistration(1, viewModelParentFolderText);


                if (viewModelParentFolderText != null) {
                    // read viewModel.parentFolderText.getValue()
                    viewModelParentFolderTextGetValue = viewModelParentFolderText.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x188L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isTitleImgVisible
                    viewModelIsTitleImgVisible = viewModel.isTitleImgVisible;
                }
                updateLiveDataRegistration(3, viewModelIsTitleImgVisible);


                // safeUnbox turns a null Boolean into false. Example: true gives the title row an
                // end margin of cs_18_dp, the separator an end margin of cs_6_dp and emui_black;
                // false gives emui_dimens_max_end, cs_0_dp and hwdivider_horizontal_color_emui.
                if (viewModelIsTitleImgVisible != null) {
                    // read viewModel.isTitleImgVisible.getValue()
                    viewModelIsTitleImgVisibleGetValue = ViewDataBinding
                        .safeUnbox(viewModelIsTitleImgVisible.getValue());
                }
                if ((dirtyFlagsLocal & 0x188L) != 0) {
                    if (viewModelIsTitleImgVisibleGetValue) {
                        dirtyFlagsLocal |= 0x400L;
                        dirtyFlagsLocal |= 0x1000L;
                    } else {
                        dirtyFlagsLocal |= 0x200L;
                        dirtyFlagsLocal |= 0x800L;
                    }
                }
                if ((dirtyFlagsLocal & 0x188L) != 0) {
                    if (viewModelIsTitleImgVisibleGetValue) {
                        dirtyFlagsLocal |= 0x4000L;
                    } else {
                        dirtyFlagsLocal |= 0x2000L;
                    }
                }


                // read viewModel.isTitleImgVisible.getValue() ? @dimen/cs_18_dp : @dimen/emui_dimens_max_end
                folderTitleImgBackgroundLayoutMarginEnd = viewModelIsTitleImgVisibleGetValue
                    ? this.titleLayout.getResources().getDimension(R.dimen.cs_18_dp)
                    : this.titleLayout.getResources().getDimension(R.dimen.emui_dimens_max_end);
                // read viewModel.isTitleImgVisible.getValue() ? @color/emui_black : @color/hwdivider_horizontal_color_emui
                uiChangeViewModelIsIncognitoModeFolderTitleAndroidR = viewModelIsTitleImgVisibleGetValue
                    ? R.color.emui_black
                    : R.color.hwdivider_horizontal_color_emui;
                // read viewModel.isTitleImgVisible.getValue() ? @dimen/cs_6_dp : @dimen/cs_0_dp
                folderTitleImgBackgroundLayoutMarginEnd2 = viewModelIsTitleImgVisibleGetValue
                    ? this.folderSeparator.getResources().getDimension(R.dimen.cs_6_dp)
                    : this.folderSeparator.getResources().getDimension(R.dimen.cs_0_dp);
            }
            if ((dirtyFlagsLocal & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateLiveDataRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleSeparatorHeight
                    viewModelTitleSeparatorHeight = viewModel.titleSeparatorHeight;
                }
                updateLiveDataRegistration(5, viewModelTitleSeparatorHeight);


                // safeUnbox turns a null height into 0.
                if (viewModelTitleSeparatorHeight != null) {
                    // read viewModel.titleSeparatorHeight.getValue()
                    separatorInnerLayoutHeight = ViewDataBinding
                        .safeUnbox(viewModelTitleSeparatorHeight.getValue());
                }
            }
            // The watcher is built only when a view model exists. With 0x180 set and no view model
            // it stays null, so setTextWatcher installs no text-changed hook but still installs
            // the inverse listener.
            if ((dirtyFlagsLocal & 0x180L) != 0 && viewModel != null) {
                // reuse the watcher and bind it to the current view model
                viewModelTitleWatcher = titleWatcher;
                if (viewModelTitleWatcher == null) {
                    viewModelTitleWatcher = new FolderTitleWatcher();
                    titleWatcher = viewModelTitleWatcher;
                }
                // withViewModel returns the same instance for a non-null argument.
                viewModelTitleWatcher = viewModelTitleWatcher.withViewModel(viewModel);
            }
        }

        // All four values derived from the clear-icon visibility share mask 0x188, so the margins,
        // the divider color and the visibility are always applied in the same pass.
        if ((dirtyFlagsLocal & 0x188L) != 0) {
            // set data
            CommonBindingAdapters.setLayoutMarginEnd(this.folderSeparator,
                folderTitleImgBackgroundLayoutMarginEnd2);
            BrowserBindingAdapters
                .setViewNightModeLayout(
                    this.folderSeparator,
                    uiChangeViewModelIsIncognitoModeFolderTitleAndroidR,
                    0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CommonBindingAdapters
                .setGoneUnless(this.folderTitleImg, viewModelIsTitleImgVisibleGetValue);
            CommonBindingAdapters.setLayoutMarginEnd(this.titleLayout, folderTitleImgBackgroundLayoutMarginEnd);
        }
        if ((dirtyFlagsLocal & 0x1a0L) != 0) {
            // set data
            CommonBindingAdapters.setInnerLayoutHeight(this.folderSeparator, separatorInnerLayoutHeight);
        }
        // The listeners depend on no data, so they are attached only on a full rebind, which the
        // constructor triggers.
        if ((dirtyFlagsLocal & 0x100L) != 0) {
            // set data
            this.folderTitle.setOnFocusChangeListener(titleFocusChangeListener);
            this.folderTitleImg.setOnClickListener(titleClearClickListener);
            CommonBindingAdapters.setOnClickListener(folderSelectorContainer, folderSelectorClickListener, 1);
        }
        // Example: typing sets viewModel.title through the inverse listener, the LiveData change
        // raises bit 0x10, and this line writes the text back; TextViewBindingAdapter.setText
        // skips text that is unchanged.
        if ((dirtyFlagsLocal & 0x190L) != 0) {
            // set data
            TextViewBindingAdapter.setText(this.folderTitle, viewModelTitleGetValue);
        }
        if ((dirtyFlagsLocal & 0x144L) != 0) {
            // set data
            BrowserBindingAdapters.setKeyboardMode(this.folderTitle, uiChangeViewModelIsIncognitoModeGetValue);
        }
        // Installs the watcher as the on-text-changed hook together with the inverse listener, so
        // one edit both notifies the view model and updates viewModel.title.
        if ((dirtyFlagsLocal & 0x180L) != 0) {
            // set data
            TextViewBindingAdapter.setTextWatcher(this.folderTitle, (TextViewBindingAdapter.BeforeTextChanged) (null), (TextViewBindingAdapter.OnTextChanged) (viewModelTitleWatcher), (TextViewBindingAdapter.AfterTextChanged) (null), folderTitleInverseListener);
        }
        // The left and right notch insets become the start and end padding of the create-folder
        // row.
        if ((dirtyFlagsLocal & 0x141L) != 0) {
            // set data
            ViewBindingAdapter.setPaddingStart(this.llCreateFold, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.llCreateFold, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlagsLocal & 0x182L) != 0) {
            // set data
            TextViewBindingAdapter
                .setText(this.parentFolder, viewModelParentFolderTextGetValue);
        }
    }

    /**
     * True while any bit is still waiting for a pass; no included bindings exist, so there are
     * none to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bits are replaced rather than ORed, because 0x100 alone is enough: every mask tested in
     * executeBindings contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Maps each local field id used by updateLiveDataRegistration to its handler; unknown ids
     * return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelParentFolderText((MutableLiveData<String>) object, fieldId);
            }
            case 2 : {
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            }
            case 3 : {
                return onChangeViewModelIsTitleImgVisible((MutableLiveData<Boolean>) object, fieldId);
            }
            case 4 : {
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            }
            case 5 : {
                return onChangeViewModelTitleSeparatorHeight((MutableLiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Sets 0x40, which is part of masks 0x145, 0x141 and 0x144, so the notch insets and incognito
     * state are reread and re-observed on the new object.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Returns false for ids this layout does not declare, telling the caller the variable was not
     * applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BookmarkAddEditFolderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x80, which is in 0x1ba and all its sub-masks, so every folder field is reread and
     * re-observed and the watcher is rebound. Null is accepted and gives null texts, a hidden
     * clear icon and a height of 0.
     */
    @Override
    public void setViewModel(@Nullable BookmarkAddEditFolderViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards each text change to the view model it was last given; withViewModel returns null
     * for a null view model, and executeBindings calls it only with a non-null one.
     */
    public static class FolderTitleWatcher implements TextViewBindingAdapter.OnTextChanged {
        private BookmarkAddEditFolderViewModel viewModel;

        public FolderTitleWatcher withViewModel(BookmarkAddEditFolderViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            viewModel.onTitleTextChanged(s, start, before, count);
        }
    }
}
