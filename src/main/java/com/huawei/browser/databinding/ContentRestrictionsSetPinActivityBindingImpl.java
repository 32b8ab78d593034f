/*
 * Binds the content-restrictions PIN activity layout: a bounce scroll view wraps a column layout,
 * and the column layout holds four included sub-layouts (set PIN, set security question, answer
 * security question and answer fails). Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, reads
 * the UiChangeViewModel LiveData to pad the column layout for notch insets and for the keyboard,
 * then hands both view models to every included binding and runs their bindings. Invalidation,
 * pending-binding checks and the lifecycle owner are also passed to the four includes, so they
 * update in step with this binding.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;

/**
 * ContentRestrictionsSetPinActivityBindingImpl
 */
public class ContentRestrictionsSetPinActivityBindingImpl
    extends ContentRestrictionsSetPinActivityBinding {
    /**
     * Records which included layouts sit inside which parent view; it is filled in the static
     * block so that mapBindings can create the four child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view in this layout is looked up by id; every view comes from a binding slot
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final HwColumnLinearLayout columnLayout;
    /**
     * Bit set of pending work, guarded by synchronizing on this. Bits 0x1 to 0x80 mark changes in
     * the eight observed fields: the three UiChangeViewModel LiveData, the bottom-margin LiveData
     * and the four includes. 0x100 and 0x200 mark new view models, and 0x400 marks a full rebind.
     * Bits 0x800 to 0x4000 are set only on the local copy inside executeBindings, to record which
     * keyboard branch was taken.
     */
    private long mDirtyFlags = -1L;

    /**
     * Creates the binding for the given root view.
     *
     * @param bindingComponent data binding component
     * @param root view
     */
    public ContentRestrictionsSetPinActivityBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills six slots: 0 holds the scroll view, 1 the column
        // layout, and 2 to 5 the included bindings, in the order declared in sIncludes.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContentRestrictionsSetPinActivityBindingImpl(DataBindingComponent bindingComponent,
                                                         View root, Object[] bindings) {
        // The 8 is the number of local field slots that onFieldChange dispatches on. The includes
        // are cast from slots 4, 5, 2 and 3 because they are passed in the order of the superclass
        // parameters rather than slot order.
        super(bindingComponent, root, 8, (ContentRestrictionsAnswerSecurityQuestionBinding) bindings[4],
            (ContentRestrictionsAnswerSecurityQuestionFailsBinding) bindings[5],
            (ContentRestrictionsSetPinBinding) bindings[2],
            (ContentRestrictionsSetSecurityQuestionBinding) bindings[3]);
        // Marks each include as contained in this binding, so its rebind requests go through this
        // binding and its bindings run from executeBindings.
        setContainedBinding(this.includeAnswerSecurityQuestion);
        setContainedBinding(this.includeAnswerSecurityQuestionFails);
        setContainedBinding(this.includeSetPin);
        setContainedBinding(this.includeSetSecurityQuestion);
        this.scrollView = (BounceScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        scrollView.setTag(null);
        this.columnLayout = (HwColumnLinearLayout) bindings[1];
        columnLayout.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first full bind; without it the views would show no view-model state until
        // some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains 0x400, so this single bit forces every
            // value to be recomputed.
            mDirtyFlags = 0x400;
        }
        // The includes are invalidated as well, so a full rebind here also rebinds each
        // sub-layout.
        includeSetPin.invalidateAll();
        includeSetSecurityQuestion.invalidateAll();
        includeAnswerSecurityQuestion.invalidateAll();
        includeAnswerSecurityQuestionFails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the setters and LiveData handlers use when they write.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any include also counts, since their bindings run as part of this one.
        if (includeSetPin.hasPendingBindings()) {
            return true;
        }
        if (includeSetSecurityQuestion.hasPendingBindings()) {
            return true;
        }
        if (includeAnswerSecurityQuestion.hasPendingBindings()) {
            return true;
        }
        if (includeAnswerSecurityQuestionFails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean canVariable = true;
        // Ids that this layout does not declare make the method return false, which tells the
        // caller the variable was not applied.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ContentRestrictionsSetPinViewModel) variable);
        } else {
            canVariable = false;
        }
        return canVariable;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Only sets a flag and requests a rebind. In executeBindings, bit 0x100 makes all three
        // UiChangeViewModel LiveData be read again and passes the model on to the includes.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ContentRestrictionsSetPinViewModel viewModel) {
        // Bit 0x200 makes the bottom-margin path run again and hands the model to every include.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so its LiveData observers follow the same lifecycle as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        includeSetPin.setLifecycleOwner(lifecycleOwner);
        includeSetSecurityQuestion.setLifecycleOwner(lifecycleOwner);
        includeAnswerSecurityQuestion.setLifecycleOwner(lifecycleOwner);
        includeAnswerSecurityQuestionFails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is either a slot given to updateLiveDataRegistration (0, 2, 4 or 6) or an
        // include's slot (1, 3, 5 or 7). Each handler sets the matching dirty bit and returns true
        // to ask for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsKeyBoardShown((MutableLiveData<Boolean>) object,
                    fieldId);
            case 1 :
                return onChangeIncludeSetSecurityQuestion(
                    (ContentRestrictionsSetSecurityQuestionBinding) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelNotchPaddingParams(
                    (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 3 :
                return onChangeIncludeAnswerSecurityQuestion(
                    (ContentRestrictionsAnswerSecurityQuestionBinding) object, fieldId);
            case 4 :
                return onChangeViewModelMBottomMargin((MutableLiveData<Float>) object, fieldId);
            case 5 :
                return onChangeIncludeSetPin((ContentRestrictionsSetPinBinding) object, fieldId);
            case 6 :
                return onChangeUiChangeViewModelIsMultiWindowMode(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeIncludeAnswerSecurityQuestionFails(
                    (ContentRestrictionsAnswerSecurityQuestionFailsBinding) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeUiChangeViewModelIsKeyBoardShown(
        MutableLiveData<Boolean> uiChangeViewModelIsKeyBoardShown, int fieldId) {
        // Field id 0 is the whole-value change that LiveData reports; other ids are ignored and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeSetSecurityQuestion(
        ContentRestrictionsSetSecurityQuestionBinding includeSetSecurityQuestion, int fieldId) {
        // A change inside an include sets only this bit. The included bindings always run at the
        // end of executeBindings, so none of the values computed here are redone for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 falls only in masks 0x755 and 0x504, so a notch change redoes the start and
                // end padding but not the keyboard path.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeAnswerSecurityQuestion(
        ContentRestrictionsAnswerSecurityQuestionBinding includeAnswerSecurityQuestion, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMBottomMargin(MutableLiveData<Float> mViewModelMBottomMargin,
                                                   int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10 is part of mask 0x751, so a new margin runs the whole keyboard branch again
                // and applies the bottom padding again.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeSetPin(ContentRestrictionsSetPinBinding includeSetPin,
                                          int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsMultiWindowMode(
        MutableLiveData<Boolean> uiChangeViewModelIsMultiWindowMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x40 is in mask 0x751, so entering or leaving multi-window mode recomputes the
                // bottom padding.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeAnswerSecurityQuestionFails(
        ContentRestrictionsAnswerSecurityQuestionFailsBinding includeAnswerSecurityQuestionFails,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock. A change that arrives during this
            // pass sets new bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view models are read once into locals, so the whole pass works on one pair of
        // objects.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        ContentRestrictionsSetPinViewModel viewModel = mViewModel;
        LiveData<Boolean> uiChangeViewModelIsKeyBoardShown = null;
        LiveData<Boolean> uiChangeViewModelIsMultiWindowMode = null;
        LiveData<Float> viewModelMBottomMargin = null;
        boolean uiChangeViewModelIsKeyBoardShownBoolean = false;
        int androidColumnLayoutPaddingStart = 0;
        float uiChangeViewModelIsMultiWindowModeAndColumnLayoutResourcesGetDi = 0.0f;
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        float viewModelMBottomMarginGetValue = 0.0f;
        boolean uiChangeViewModelIsKeyBoardShownAndNotMultiWindowMode = false;
        int androidColumnLayoutPaddingEnd = 0;

        // 0x755 covers every bit that can affect the keyboard or notch values: a full rebind,
        // either view model, and the keyboard, notch, margin and multi-window LiveData.
        if ((dirtyFlags & 0x755L) != 0) {

            if ((dirtyFlags & 0x751L) != 0) {

                if (uiChangeViewModel != null) {
                    // With a null view model the LiveData stays null. Registering null releases
                    // any earlier observer in slot 0, and safeUnbox turns the missing value into
                    // false.
                    uiChangeViewModelIsKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
                }
                updateLiveDataRegistration(0, uiChangeViewModelIsKeyBoardShown);

                Boolean uiChangeViewModelIsKeyBoardShownValue = null;
                if (uiChangeViewModelIsKeyBoardShown != null) {
                    uiChangeViewModelIsKeyBoardShownValue = uiChangeViewModelIsKeyBoardShown
                        .getValue();
                }
                uiChangeViewModelIsKeyBoardShownBoolean = ViewDataBinding
                    .safeUnbox(uiChangeViewModelIsKeyBoardShownValue);
                // Records the keyboard branch in the local flags: 0x4000 when the keyboard is
                // shown, 0x2000 when it is hidden. This lets later blocks read the multi-window
                // state only when it matters.
                if ((dirtyFlags & 0x751L) != 0) {
                    if (uiChangeViewModelIsKeyBoardShownBoolean) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }

            if ((dirtyFlags & 0x504L) != 0) {

                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Slot 2 ties this LiveData to onFieldChange case 2 and dirty bit 0x4.
                updateLiveDataRegistration(2, uiChangeViewModelNotchPaddingParams);

                NotchManager.NotchPaddingParams getValue = null;
                if (uiChangeViewModelNotchPaddingParams != null) {
                    getValue = uiChangeViewModelNotchPaddingParams.getValue();
                }
                // If the params are missing, both paddings stay 0, which clears any earlier inset.
                if (getValue != null) {
                    androidColumnLayoutPaddingStart = getValue.insertLeft;
                    androidColumnLayoutPaddingEnd = getValue.insertRight;
                }

            }
        }

        // The multi-window state is read and registered only while the keyboard is shown, that is,
        // when bit 0x4000 was set above.
        if ((dirtyFlags & 0x4000L) != 0) {

            if (uiChangeViewModel != null) {
                uiChangeViewModelIsMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
            }
            updateLiveDataRegistration(6, uiChangeViewModelIsMultiWindowMode);

            Boolean uiChangeViewModelIsMultiWindowModeValue = null;
            if (uiChangeViewModelIsMultiWindowMode != null) {
                uiChangeViewModelIsMultiWindowModeValue = uiChangeViewModelIsMultiWindowMode
                    .getValue();
            }
            // At this point the value holds only !multiWindow; the keyboard half of the AND is
            // applied in the next block.
            uiChangeViewModelIsKeyBoardShownAndNotMultiWindowMode =
                !ViewDataBinding.safeUnbox(uiChangeViewModelIsMultiWindowModeValue);
        }

        if ((dirtyFlags & 0x751L) != 0) {

            // Completes the AND, since a hidden keyboard forces false. Example: keyboard shown and
            // multi-window false gives true and sets 0x1000; keyboard shown and multi-window true
            // gives false and sets 0x800.
            if (!uiChangeViewModelIsKeyBoardShownBoolean) {
                uiChangeViewModelIsKeyBoardShownAndNotMultiWindowMode = false;
            }
            if ((dirtyFlags & 0x751L) != 0) {
                if (uiChangeViewModelIsKeyBoardShownAndNotMultiWindowMode) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            // When no relevant bit is set, the flag stays false, and the blocks that use it are
            // skipped as well.
            uiChangeViewModelIsKeyBoardShownAndNotMultiWindowMode = false;
        }

        // The bottom margin is read and registered only when 0x1000 was set, meaning the keyboard
        // is shown and the window is not in multi-window mode. A null margin unboxes to 0f.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (viewModel != null) {
                viewModelMBottomMargin = viewModel.mBottomMargin;
            }
            updateLiveDataRegistration(4, viewModelMBottomMargin);

            Float viewModelMBottomMarginValue = null;
            if (viewModelMBottomMargin != null) {
                viewModelMBottomMarginValue = viewModelMBottomMargin.getValue();
            }
            viewModelMBottomMarginGetValue = ViewDataBinding.safeUnbox(viewModelMBottomMarginValue);
        }

        // Example: keyboard shown, not in multi-window mode, margin 48f gives a bottom padding of
        // 48. In every other case the padding is the R.dimen.cs_0_dp dimension read from the
        // column layout's resources.
        if ((dirtyFlags & 0x751L) != 0) {

            // Bottom margin applies only while the keyboard is shown outside multi-window mode.
            uiChangeViewModelIsMultiWindowModeAndColumnLayoutResourcesGetDi =
                !uiChangeViewModelIsKeyBoardShownAndNotMultiWindowMode ?
                    this.columnLayout.getResources().getDimension(R.dimen.cs_0_dp) :
                    viewModelMBottomMarginGetValue;
        }
        // 0x500 (a full rebind or a new UiChangeViewModel) pushes the model into all four
        // includes.
        if ((dirtyFlags & 0x500L) != 0) {
            this.includeAnswerSecurityQuestion.setUiChangeViewModel(uiChangeViewModel);
            this.includeAnswerSecurityQuestionFails.setUiChangeViewModel(uiChangeViewModel);
            this.includeSetPin.setUiChangeViewModel(uiChangeViewModel);
            this.includeSetSecurityQuestion.setUiChangeViewModel(uiChangeViewModel);
        }
        // 0x600 likewise passes the PIN view model on whenever it changes or on a full rebind.
        if ((dirtyFlags & 0x600L) != 0) {
            this.includeAnswerSecurityQuestion.setViewModel(viewModel);
            this.includeAnswerSecurityQuestionFails.setViewModel(viewModel);
            this.includeSetPin.setViewModel(viewModel);
            this.includeSetSecurityQuestion.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // insertLeft becomes paddingStart and insertRight becomes paddingEnd, so in a
            // right-to-left layout they end up on the opposite physical sides.
            ViewBindingAdapter.setPaddingStart(this.columnLayout, androidColumnLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.columnLayout, androidColumnLayoutPaddingEnd);
        }
        if ((dirtyFlags & 0x751L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.columnLayout,
                uiChangeViewModelIsMultiWindowModeAndColumnLayoutResourcesGetDi);
        }
        // Runs after the setters above, so each include binds with the view models just passed in.
        // It runs on every pass, so changes flagged only inside an include are still applied.
        ViewDataBinding.executeBindingsOn(this.includeSetPin);
        ViewDataBinding.executeBindingsOn(this.includeSetSecurityQuestion);
        ViewDataBinding.executeBindingsOn(this.includeAnswerSecurityQuestion);
        ViewDataBinding.executeBindingsOn(this.includeAnswerSecurityQuestionFails);
    }

    static {
        // Six binding slots. Slot 1, the column layout, hosts the four included layouts in slots 2
        // to 5, in the same order as the layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"content_restrictions_set_pin",
                "content_restrictions_set_security_question",
                "content_restrictions_answer_security_question",
                "content_restrictions_answer_security_question_fails"},
            new int[] {2, 3, 4, 5}, new int[] {R.layout.content_restrictions_set_pin,
            R.layout.content_restrictions_set_security_question,
            R.layout.content_restrictions_answer_security_question,
            R.layout.content_restrictions_answer_security_question_fails});
        sViewsWithIds = null;
    }
}
