/*
 * Binds the comment input screen's views to a CommentInputViewModel and a UiChangeViewModel,
 * tracking pending work in a single dirty-flag word. Each observed LiveData reports changes
 * through onFieldChange, which sets that field's bit. setViewModel, setUiChangeViewModel and
 * invalidateAll set variable or full-refresh bits and request a rebind. executeBindings snapshots
 * and clears the flags under the lock, reads only the LiveData whose bits are set, derives further
 * bits from the values read, and applies just the view updates those bits select. Edits in the
 * text field flow back into the content LiveData, and three click callbacks route close, publish
 * and anonymous toggles to the view model.
 */
package com.huawei.feedskit.comments.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.viewmodel.CommentInputViewModel;
import com.huawei.feedskit.comments.widgets.input.PublishState;
import com.huawei.feedskit.comments.widgets.view.CounterTextLayout;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements the layout binding and receives clicks from the three OnClickListener wrappers
 * created in the constructor, which pass their source id back to _internalCallbackOnClick.
 */
public class CommentsActivityCommentInputBindingImpl
        extends CommentsActivityCommentInputBinding
        implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no bound expressions to their slot in the bindings array, so
     * the super constructor can receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 10 and 11 come after the bound views in slots 0 to 9, so the array size of 12
        // passed to mapBindings must cover them.
        sViewsWithIds.put(R.id.comments_comment_input, 10);
        sViewsWithIds.put(R.id.counter_tip_bubble, 11);
    }

    /**
     * Each callback wraps this binding with a fixed source id: 3 for anonymous, 1 for close and 2
     * for publish, matching the cases in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener anonymousCallback;

    @Nullable
    private final View.OnClickListener closeCallback;

    @Nullable
    private final View.OnClickListener publishCallback;

    /**
     * Views that have no field in the base binding class are held here, taken from bindings slots
     * 0, 4, 8 and 9.
     */
    @NonNull
    private final FrameLayout closeLayout;

    @NonNull
    private final ImageView sendButton;

    @NonNull
    private final HwTextView firstTextView;

    @NonNull
    private final HwTextView secondTextView;

    /**
     * Two-way binding for the edit text: on each text change the current string is written into
     * viewModel.content, and the write is skipped when either the view model or its content
     * LiveData is null. That setValue sets dirty bit 16, so the next rebind runs the 0x310 block
     * and passes the value back to the edit text.
     */
    private InverseBindingListener commentsCommentInputEdittextandroidTextAttrChanged =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String inputValue =
                            TextViewBindingAdapter.getTextString(commentsCommentInputEdittext);
                    CommentInputViewModel viewModel = mViewModel;
                    if ((viewModel != null) ? true : false) {
                        MutableLiveData<String> content = viewModel.content;
                        if ((content == null) ? false : true) {
                            content.setValue(inputValue);
                        }
                    }
                }
            };
    /**
     * Text-change adapter that is reused across rebinds. It is created the first time it is needed
     * and pointed at the current view model on each rebind that touches the view model.
     */
    private OnTextChangedImpl onTextChangedImpl;
    /**
     * Bit layout: 1 anonymousComment, 2 commentForbidden, 4 hintContent, 8 fontSizeScaleFactor, 16
     * content, 32 publishState, 64 supportAnonymousComment, 0x80 uiChangeViewModel set, 0x100
     * viewModel set, 0x200 full refresh. Bits from 0x400 up are derived only inside
     * executeBindings. The starting value of -1 marks everything dirty until the first rebind
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public CommentsActivityCommentInputBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of view slots that mapBindings fills, indexes 0 to 11.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CommentsActivityCommentInputBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 7 is the count of observed LiveData fields, local ids 0 to 6. It matches the
        // registrations in executeBindings and the cases in onFieldChange.
        super(
                bindingComponent,
                root,
                7,
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[6],
                (ImageView) bindings[7],
                (FrameLayout) bindings[3],
                (LinearLayout) bindings[10],
                (HwEditText) bindings[2],
                (ColumnContainer) bindings[1],
                (CounterTextLayout) bindings[11]);
        // Clearing the tags removes the layout's binding tags from the views once they have been
        // captured.
        this.anonymousArea.setTag(null);
        this.anonymousCheckbox.setTag(null);
        this.checkboxBtn.setTag(null);
        this.commentsCommentClickArea.setTag(null);
        this.commentsCommentInputEdittext.setTag(null);
        this.commentsCommentInputLayout.setTag(null);
        this.closeLayout = (FrameLayout) bindings[0];
        this.closeLayout.setTag(null);
        this.sendButton = (ImageView) bindings[4];
        this.sendButton.setTag(null);
        this.firstTextView = (HwTextView) bindings[8];
        this.firstTextView.setTag(null);
        this.secondTextView = (HwTextView) bindings[9];
        this.secondTextView.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        publishCallback = new OnClickListener(this, 2);
        anonymousCallback = new OnClickListener(this, 3);
        closeCallback = new OnClickListener(this, 1);
        // Queues the first full rebind, whose 0x200 pass installs the click callbacks just
        // created.
        invalidateAll();
    }

    /**
     * All seven change handlers share one shape. Only a BR._all notification, which is what a
     * LiveData value change reports, sets the field's bit under the lock and returns true so a
     * rebind is scheduled. Any other field id is ignored.
     */
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(
            MutableLiveData<Float> uiChangeViewModelFontSizeScaleFactor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAnonymousComment(
            MutableLiveData<Boolean> viewModelAnonymousComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentForbidden(
            MutableLiveData<Boolean> viewModelCommentForbidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContent(MutableLiveData<String> viewModelContent,
                                             int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHintContent(
            MutableLiveData<String> viewModelHintContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPublishState(
            MutableLiveData<PublishState> viewModelPublishState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 32 lies inside the 0x322 mask, so a publish state change also re-evaluates
                // the forbidden flag and the send button state.
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSupportAnonymousComment(
            MutableLiveData<Boolean> viewModelSupportAnonymousComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentInputViewModel viewModel = mViewModel;
        int inputLayoutBackground;
        int editTextBackground;
        // The backgrounds are constant resources, so they are computed only on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {
            inputLayoutBackground = R.color.comments_detail_bg_color;
            editTextBackground = R.drawable.feedskit_textfield_bg_normal;
        } else {
            inputLayoutBackground = 0;
            editTextBackground = 0;
        }
        float editTextSize = 0.0F;
        float secondTextSize;
        float firstTextSize;
        // 0x288 matches a full refresh, the uiChangeViewModel variable, or the scale factor
        // LiveData. Each size is a base dimension times the scale, so a 40px dimension with a
        // scale of 1.5 gives 60px. A missing view model or value unboxes to 0.
        if ((dirtyFlags & 0x288L) != 0) {
            LiveData<Float> uiChangeViewModelFontSizeScaleFactor = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
            }
            // Registering with local id 3 ties this LiveData to
            // onChangeUiChangeViewModelFontSizeScaleFactor. Passing null drops any earlier
            // observation in that slot.
            updateLiveDataRegistration(3, uiChangeViewModelFontSizeScaleFactor);
            float fontSizeScale = ViewDataBinding.safeUnbox(uiChangeViewModelFontSizeScaleFactor != null
                    ? uiChangeViewModelFontSizeScaleFactor.getValue() : null);
            Resources resources = secondTextView.getResources();
            int bodyTextSize = R.dimen.emui_text_size_body2;
            secondTextSize = resources.getDimension(bodyTextSize) * fontSizeScale;
            firstTextSize = firstTextView.getResources().getDimension(bodyTextSize) * fontSizeScale;
            editTextSize = fontSizeScale
                    * commentsCommentInputEdittext.getResources().getDimension(R.dimen.emui_text_size_body1);
        } else {
            firstTextSize = 0.0F;
            secondTextSize = 0.0F;
        }
        boolean anonymousCommentChecked;
        boolean commentForbidden;
        boolean commentAllowed;
        LiveData<String> viewModelHintContent;
        String viewModelContentGetValue;
        boolean supportAnonymousComment;
        boolean contentEmpty;
        OnTextChangedImpl listenerCommentContent;
        String inputHint;
        // 0x377 covers a full refresh, the viewModel variable and every viewModel LiveData bit.
        // Each nested block then reads only the LiveData whose own mask matches. For example, a
        // content change alone sets 16, which matches 0x377 and 0x314 but none of the other nested
        // masks.
        if ((dirtyFlags & 0x377L) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Boolean> viewModelAnonymousComment = null;
                if (viewModel != null) {
                    viewModelAnonymousComment = viewModel.anonymousComment;
                }
                updateLiveDataRegistration(0, viewModelAnonymousComment);
                anonymousCommentChecked = ViewDataBinding.safeUnbox(viewModelAnonymousComment != null
                        ? viewModelAnonymousComment.getValue() : null);
                if ((dirtyFlags & 0x301L) != 0) {
                    // The derived bits, 0x20000 for checked and 0x10000 for unchecked, later pick
                    // the checkbox drawable.
                    if (anonymousCommentChecked) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                anonymousCommentChecked = false;
            }
            if ((dirtyFlags & 0x322L) != 0) {
                LiveData<Boolean> viewModelCommentForbidden = null;
                if (viewModel != null) {
                    viewModelCommentForbidden = viewModel.commentForbidden;
                }
                updateLiveDataRegistration(1, viewModelCommentForbidden);
                // A forbidden value sets 0x800 and 0x1000, while an allowed value sets 0x400 and
                // 0x2000. The publish state is read below only when 0x2400 holds, so it is skipped
                // while commenting is forbidden.
                commentForbidden = ViewDataBinding.safeUnbox(viewModelCommentForbidden != null
                        ? viewModelCommentForbidden.getValue() : null);
                if ((dirtyFlags & 0x322L) != 0) {
                    if (commentForbidden) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                commentAllowed = !commentForbidden;
                if ((dirtyFlags & 0x322L) != 0) {
                    if (commentAllowed) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                commentAllowed = false;
                commentForbidden = false;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                viewModelHintContent = null;
                if (viewModel != null) {
                    viewModelHintContent = viewModel.hintContent;
                }
                updateLiveDataRegistration(2, viewModelHintContent);
                if (viewModelHintContent != null) {
                    inputHint = viewModelHintContent.getValue();
                } else {
                    inputHint = null;
                }
            } else {
                viewModelHintContent = null;
                inputHint = null;
            }
            // The text-change listener is rebuilt only when the view model itself changes or on a
            // full refresh. With a null view model it stays null and no listener is passed.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                // viewModel::setPublishState
                listenerCommentContent = (((onTextChangedImpl == null)
                        ? (onTextChangedImpl = new OnTextChangedImpl()) : onTextChangedImpl)
                        .setValue(viewModel));
            } else {
                listenerCommentContent = null;
            }
            if ((dirtyFlags & 0x314L) != 0) {
                LiveData<String> viewModelContent = null;
                if (viewModel != null) {
                    viewModelContent = viewModel.content;
                }
                updateLiveDataRegistration(4, viewModelContent);
                if (viewModelContent != null) {
                    viewModelContentGetValue = viewModelContent.getValue();
                } else {
                    viewModelContentGetValue = null;
                }
                // Empty or null content sets 0x200000, so the hint becomes the field's content
                // description. Otherwise 0x100000 is set.
                contentEmpty = TextUtils.isEmpty(viewModelContentGetValue);
                if ((dirtyFlags & 0x314L) != 0) {
                    if (contentEmpty) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                viewModelContentGetValue = null;
                contentEmpty = false;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<Boolean> viewModelSupportAnonymousComment = null;
                if (viewModel != null) {
                    viewModelSupportAnonymousComment = viewModel.supportAnonymousComment;
                }
                updateLiveDataRegistration(6, viewModelSupportAnonymousComment);
                supportAnonymousComment = ViewDataBinding.safeUnbox(viewModelSupportAnonymousComment != null
                        ? viewModelSupportAnonymousComment.getValue() : null);
            } else {
                supportAnonymousComment = false;
            }
        } else {
            viewModelContentGetValue = null;
            listenerCommentContent = null;
            viewModelHintContent = null;
            commentAllowed = false;
            commentForbidden = false;
            anonymousCommentChecked = false;
            contentEmpty = false;
            supportAnonymousComment = false;
            inputHint = null;
        }
        // When the content is empty, the hint is read and registered here even if bit 4 did not
        // change. A later hint change sets bit 4, which lies inside 0x314, so the description is
        // recomputed.
        if ((dirtyFlags & 0x200000L) != 0) {
            // an empty input shows the hint as its content description
            if (viewModel != null) {
                viewModelHintContent = viewModel.hintContent;
            }
            updateLiveDataRegistration(2, viewModelHintContent);
            if (viewModelHintContent != null) {
                inputHint = viewModelHintContent.getValue();
            }
        }
        int uncheckedDrawable;
        if ((dirtyFlags & 0x10000L) != 0) {
            uncheckedDrawable = R.drawable.ic_checkbox_unselected;
        } else {
            uncheckedDrawable = 0;
        }
        int checkedDrawable = (dirtyFlags & 0x20000L) != 0 ? R.drawable.ic_checkbox_selected : 0;
        boolean publishOpen;
        boolean sendDisabled;
        // Both of these bits mean commenting is allowed. For example, a value that is not
        // forbidden with state OPEN gives publishOpen true and sendDisabled false.
        if ((dirtyFlags & 0x2400L) != 0) {
            LiveData<PublishState> viewModelPublishState = null;
            if (viewModel != null) {
                viewModelPublishState = viewModel.publishState;
            }
            updateLiveDataRegistration(5, viewModelPublishState);
            PublishState viewModelPublishStateGetValue = viewModelPublishState != null
                    ? viewModelPublishState.getValue() : null;
            publishOpen = PublishState.OPEN.equals(viewModelPublishStateGetValue);
            if ((dirtyFlags & 0x400L) != 0) {
                sendDisabled = !publishOpen;
            } else {
                sendDisabled = false;
            }
        } else {
            publishOpen = false;
            sendDisabled = false;
        }
        String sendButtonViewContentDescription;
        // A forbidden flag overrides the publish state: sendDisabled becomes true and publishOpen
        // false, whatever was read. The result sets either the disabled bits 0x8000, 0x80000 and
        // 0x800000 or the enabled bits 0x4000, 0x40000 and 0x400000, which pick the drawables and
        // backgrounds below.
        if ((dirtyFlags & 0x322L) != 0) {
            if (commentForbidden) {
                sendDisabled = true;
            }
            if (!commentAllowed) {
                publishOpen = false;
            }
            if ((dirtyFlags & 0x322L) != 0) {
                if (sendDisabled) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
                }
            }
            // The send button's description is one of two strings, chosen by sendDisabled.
            sendButtonViewContentDescription = this.sendButton.getResources()
                    .getString(sendDisabled ? R.string.comments_send_disable : R.string.comments_send);
        } else {
            // Outside 0x322 these values are not applied to any view, so resetting them has no
            // visible effect.
            publishOpen = false;
            sendDisabled = false;
            sendButtonViewContentDescription = null;
        }
        int drawableBtnCheckbox = (dirtyFlags & 0x301L) != 0
                ? (!anonymousCommentChecked ? uncheckedDrawable : checkedDrawable) : 0;
        // Empty content yields the hint, otherwise the text itself. The value is null when none of
        // the content inputs changed.
        String inputContentDescription = (dirtyFlags & 0x314L) != 0
                ? (contentEmpty ? inputHint : viewModelContentGetValue) : null;
        int sendDrawable = (dirtyFlags & 0x4000L) != 0 ? R.drawable.comments_ic_toolbar_sent : 0;
        int clickAreaBackground = (dirtyFlags & 0x400000L) != 0 ? R.drawable.comments_actions_toolbar_bg : 0;
        int sendDisabledDrawable = (dirtyFlags & 0x8000L) != 0 ? R.drawable.comments_ic_toolbar_sent_disabled : 0;
        int sendButtonDrawableClickArea;
        int sendButtonDrawableRes;
        // When sending is disabled, the click area gets no background and the button gets the
        // disabled icon. When it is enabled, they get the toolbar background and the normal send
        // icon.
        if ((dirtyFlags & 0x322L) != 0) {
            sendButtonDrawableClickArea = sendDisabled ? 0 : clickAreaBackground;
            sendButtonDrawableRes = !sendDisabled ? sendDrawable : sendDisabledDrawable;
        } else {
            sendButtonDrawableRes = 0;
            sendButtonDrawableClickArea = 0;
        }
        // Hides the anonymous area unless the view model supports anonymous comments. A null view
        // model leaves the flag false.
        if ((dirtyFlags & 0x340L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.anonymousArea, supportAnonymousComment);
        }
        // Listeners, backgrounds and the send button's accessibility settings depend on no
        // observed value, so they are applied only on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {
            CommonBindingAdapters.setOnClickListener(this.anonymousCheckbox,
                    (android.view.View.OnClickListener) anonymousCallback, (boolean) true, 1, 500L);
            CommonBindingAdapters.setOnClickListener(this.commentsCommentClickArea,
                    (android.view.View.OnClickListener) publishCallback, (int) 1, 1000L);
            NightModeBindingAdapters.setViewNightMode(this.commentsCommentInputEdittext, 0, 0, 0, 0,
                    editTextBackground, 0, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.commentsCommentInputLayout, 0, 0, 0, 0,
                    inputLayoutBackground, 0, 0, 0, 0, 0, null, null);
            CommonBindingAdapters.setOnClickListener(this.closeLayout,
                    (android.view.View.OnClickListener) closeCallback, (int) 1);

            AccessibilityBindingAdapters.setAccessibilityClassName(this.sendButton,
                    AccessibilityClassName.buttonClass());
            // The button itself is reported as not clickable. The click area around it carries the
            // clickable state, which is set from publishOpen below.
            AccessibilityBindingAdapters.setAccessibilityClickable(this.sendButton, Boolean.FALSE, 0);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.checkboxBtn, 0, 0, 0, 0,
                    0, drawableBtnCheckbox, 0, 0,
                    0, 0, null, null);
        }
        if ((dirtyFlags & 0x322L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.commentsCommentClickArea,
                    0, 0, 0, 0,
                    sendButtonDrawableClickArea, 0, 0, 0, 0, 0, null, null);
            AccessibilityBindingAdapters.setAccessibilityClickable(
                    this.commentsCommentClickArea, Boolean.valueOf(publishOpen), 0);

            NightModeBindingAdapters.setViewNightMode(this.sendButton,
                    0, 0, 0, 0,
                    0, sendButtonDrawableRes, 0, 0,
                    0, 0, null, null);

            AccessibilityBindingAdapters.setViewContentDescription(this.sendButton,
                    false, null, sendButtonViewContentDescription, false, false);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.commentsCommentInputEdittext.setHint(inputHint);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setTextSize(this.commentsCommentInputEdittext, editTextSize);
            TextViewBindingAdapter.setTextSize(this.firstTextView, firstTextSize);
            TextViewBindingAdapter.setTextSize(this.secondTextView, secondTextSize);
        }
        // 0x310 excludes the hint bit, so a hint change alone does not rewrite the field's text.
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.commentsCommentInputEdittext, viewModelContentGetValue);
        }
        // The inverse listener is passed together with the text-change listener, so each user edit
        // reaches the view model twice: once as a publish state update and once as new content.
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.commentsCommentInputEdittext,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) listenerCommentContent,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    commentsCommentInputEdittextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x314L) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.commentsCommentInputEdittext,
                    false, null,
                    inputContentDescription, false,
                    false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are those passed to updateLiveDataRegistration in executeBindings. An unknown
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAnonymousComment(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelCommentForbidden(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelHintContent((MutableLiveData<String>) object,
                        fieldId);
            case 3:
                return onChangeUiChangeViewModelFontSizeScaleFactor(
                        (MutableLiveData<Float>) object, fieldId);
            case 4:
                return onChangeViewModelContent((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelPublishState(
                        (MutableLiveData<PublishState>) object, fieldId);
            case 6:
                return onChangeViewModelSupportAnonymousComment(
                        (MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommentInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentInputViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        CommentInputViewModel viewModel = mViewModel;

        switch (sourceId) {
            case 3: {
                // viewModel.updateAnonymous()
                if (viewModel != null) {
                    viewModel.updateAnonymous();
                }
                break;
            }
            case 2: {
                // viewModel.publish(commentsCommentInputEdittext)
                if (viewModel != null) {
                    viewModel.publish(commentsCommentInputEdittext);
                }
                break;
            }
            case 1: {
                // viewModel.closeInputPage()
                if (viewModel != null) {
                    viewModel.closeInputPage();
                }
                break;
            }
        }
    }

    /**
     * Forwards each text change, with its start, before and count values, to
     * CommentInputViewModel.setPublishState.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {

        private CommentInputViewModel value;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.setPublishState(s, start, before, count);
        }

        /**
         * Returns null for a null view model, so executeBindings passes no listener rather than
         * one whose target is null.
         */
        public OnTextChangedImpl setValue(CommentInputViewModel object) {
            this.value = object;
            return (object == null) ? null : this;
        }
    }
}
