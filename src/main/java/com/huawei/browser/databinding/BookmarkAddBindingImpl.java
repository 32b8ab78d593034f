/*
 * Binds the add-bookmark screen's views to a BookmarkAddViewModel and a UiChangeViewModel, and
 * sends the screen's clicks, long clicks, touches, focus changes and text edits back to the view
 * model. Setting either view model, or a change in any of the thirteen LiveData fields it reads,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of those
 * bits, re-reads only the affected values, re-registers the LiveData observers and pushes the
 * values into the views. Edits in the title and URL fields flow the other way: two inverse-binding
 * listeners write them into viewModel.title and viewModel.url, and two text watcher stubs pass
 * them to the view model's text-changed handlers. Every view listener is attached once, on the
 * pass that invalidateAll triggers, and each one forwards to whatever view model is current when
 * the event fires.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.generated.callback.OnLongClickListener;
import com.huawei.browser.generated.callback.OnTouchListener;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements the four callback listener interfaces so that each listener object built in the
 * constructor can call back into one of the four _internalCallback methods below, passing the
 * numeric source id it was created with.
 */
public class BookmarkAddBindingImpl extends BookmarkAddBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener, com.huawei.browser.generated.callback.OnLongClickListener.Listener, com.huawei.browser.generated.callback.OnTouchListener.Listener, com.huawei.browser.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Null because this layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array for views that have an id but no
     * binding expression. These take slots 21 to 27, after slots 0 to 20, which mapBindings fills
     * from the binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll_add_bookmark, 21);
        sViewsWithIds.put(R.id.bookmark_add_to_ll, 22);
        sViewsWithIds.put(R.id.bookmark_page_add_to_text, 23);
        sViewsWithIds.put(R.id.bookmark_selector_layout, 24);
        sViewsWithIds.put(R.id.iv_goto_parent, 25);
        sViewsWithIds.put(R.id.bookmark_add_phone_homescreen_layout, 26);
        sViewsWithIds.put(R.id.bookmark_add_phone_homescreen_text, 27);
    }

    // views
    @NonNull
    private final ColumnContainer mboundView11;
    /**
     * Set only once, on the full-invalidation pass, where it receives a fixed divider color
     * resource.
     */
    @NonNull
    private final View mboundView17;
    /**
     * Clicking this container runs the same phone-home-screen handler as the checkbox inside it
     * (source id 12).
     */
    @NonNull
    private final ColumnContainer mboundView18;
    /**
     * Wraps the title field; its end margin follows isTitleImgVisible.
     */
    @NonNull
    private final RelativeLayout mboundView2;
    /**
     * Holds bindings slot 6, not slot 10, despite its name; its end margin follows
     * isUrlImgVisible.
     */
    @NonNull
    private final RelativeLayout mboundView10;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Click on mboundView18, source id 12, calls onPhoneHomeScreenCheckboxClick.
     */
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * Click on the folder selector row, source id 9, calls onBookmarkSelectorClick; attached
     * through CommonBindingAdapters instead of directly.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Click on the phone home screen checkbox, source id 13.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Long click on the bookmark checkbox row, source id 6.
     */
    @Nullable
    private final View.OnLongClickListener mCallback7;
    /**
     * Touch on the bookmark checkbox row, source id 7.
     */
    @Nullable
    private final View.OnTouchListener mCallback8;
    /**
     * Focus change on the URL field, source id 4, calls onUrlFocusChange.
     */
    @Nullable
    private final View.OnFocusChangeListener mCallback5;
    /**
     * Click on the title clear icon, source id 1, calls onTitleClearClick.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    /**
     * Click on the bookmark checkbox row, source id 5; it shares a handler with the checkbox
     * itself (id 8).
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * Long click on the folder selector row, source id 10.
     */
    @Nullable
    private final View.OnLongClickListener mCallback10;
    /**
     * Focus change on the title field, source id 2, calls onTitleFocusChange.
     */
    @Nullable
    private final View.OnFocusChangeListener mCallback3;
    /**
     * Touch on the folder selector row, source id 11.
     */
    @Nullable
    private final View.OnTouchListener mCallback9;
    /**
     * Click on the URL clear icon, source id 3, calls onUrlClearClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    // variables
    private UrlTextWatcher urlTextWatcher;
    /**
     * Both watcher stubs are created lazily on the first pass that has a view model, then reused
     * and pointed at each new view model.
     */
    private TitleTextWatcher titleTextWatcher;
    // Inverse Binding Event Handlers
    private InverseBindingListener titleTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits titleText. It copies the field's text into viewModel.title.
        // That LiveData change then sets bit 0x8 and re-pushes the text, but
        // TextViewBindingAdapter.setText leaves the view alone when the contents are unchanged, so
        // the round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.title
            String callbackArg_0 = TextViewBindingAdapter.getTextString(titleText);
            // localize variables for thread safety
            BookmarkAddViewModel viewModel = mViewModel;
            // An edit made before any view model is set, or while title is null, is dropped
            // without error.
            if (viewModel != null) {
                MutableLiveData<String> viewModelTitle = viewModel.title;
                if (viewModelTitle != null) {
                    // setValue delivers the value synchronously. LiveData requires the main thread
                    // for this call, and that holds here because text watchers fire on the view's
                    // thread.
                    viewModelTitle.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Counterpart for urlText. It writes into viewModel.url, which marks bit 0x4 when the LiveData
     * notifies.
     */
    private InverseBindingListener urlTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.url
            String callbackArg_0 = TextViewBindingAdapter.getTextString(urlText);
            // localize variables for thread safety
            BookmarkAddViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelUrl = viewModel.url;
                if (viewModelUrl != null) {
                    viewModelUrl.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x1000 mark the thirteen LiveData fields in local field id order (0x1 for id 0,
     * up to 0x1000 for id 12). 0x2000 marks a new UiChangeViewModel, 0x4000 a new
     * BookmarkAddViewModel and 0x8000 a full invalidation. The field starts at -1, but the
     * constructor's invalidateAll replaces that with 0x8000, which every mask in executeBindings
     * includes. Read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated hierarchy and fills a 28-slot array, 0 to 27, using the
     * layout's binding tags and sViewsWithIds.
     */
    public BookmarkAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * The 13 passed to the base class is the number of observable local fields, matching ids 0 to
     * 12 used with updateLiveDataRegistration and onFieldChange. The casts must follow the base
     * constructor's parameter order, because each slot index fixes which view fills which field.
     */
    private BookmarkAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (HwTextView) bindings[14]
            , (LinearLayout) bindings[26]
            , (HwTextView) bindings[27]
            , (LinearLayout) bindings[22]
            , (HwCheckBox) bindings[13]
            , (LinearLayout) bindings[12]
            , (HwTextView) bindings[23]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[24]
            , (HwTextView) bindings[16]
            , (ImageView) bindings[25]
            , (HwCheckBox) bindings[20]
            , (ScrollView) bindings[21]
            , (View) bindings[4]
            , (HwEditText) bindings[5]
            , (ImageView) bindings[3]
            , (View) bindings[8]
            , (HwEditText) bindings[9]
            , (ImageView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to find each view, leaving the views' tags
        // free for other use.
        this.bookmardAdd.setTag(null);
        this.bookmarkAdd.setTag(null);
        this.bookmarkAddBookmarkText.setTag(null);
        this.bookmarkCheckbox.setTag(null);
        this.bookmarkCheckboxDefaultLayout.setTag(null);
        this.bookmarkPhoneHomescreenLayout.setTag(null);
        this.bookmarkSelectorDefaultLayout.setTag(null);
        this.bookmarkSelectorFolder.setTag(null);
        this.folderText.setTag(null);
        // The names and slots differ here: mboundView11 takes slot 10 and mboundView10 takes slot
        // 6. Go by the indices when matching these to layout views.
        this.mboundView11 = (ColumnContainer) bindings[10];
        this.mboundView11.setTag(null);
        this.mboundView17 = (View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ColumnContainer) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[6];
        this.mboundView10.setTag(null);
        this.phoneHomescreenCheckbox.setTag(null);
        this.titleSeparator.setTag(null);
        this.titleText.setTag(null);
        this.titleTextImg.setTag(null);
        this.urlSeparator.setTag(null);
        this.urlText.setTag(null);
        this.urlTextImg.setTag(null);
        // Links the root view to this binding, so the binding can be looked up again from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.huawei.browser.generated.callback.OnClickListener(this, 8);
        mCallback11 = new com.huawei.browser.generated.callback.OnClickListener(this, 12);
        mCallback2 = new com.huawei.browser.generated.callback.OnClickListener(this, 9);
        mCallback6 = new com.huawei.browser.generated.callback.OnClickListener(this, 13);
        mCallback7 = new com.huawei.browser.generated.callback.OnLongClickListener(this, 6);
        mCallback8 = new com.huawei.browser.generated.callback.OnTouchListener(this, 7);
        mCallback5 = new com.huawei.browser.generated.callback.OnFocusChangeListener(this, 4);
        mCallback12 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.huawei.browser.generated.callback.OnClickListener(this, 5);
        mCallback10 = new com.huawei.browser.generated.callback.OnLongClickListener(this, 10);
        mCallback3 = new com.huawei.browser.generated.callback.OnFocusChangeListener(this, 2);
        mCallback9 = new com.huawei.browser.generated.callback.OnTouchListener(this, 11);
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);

        // Queues the first full pass; nothing reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing loses nothing: every mask in executeBindings includes
        // 0x8000, so every section runs anyway.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it at once, so several changes made in a
        // row are merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings, including right after
        // construction.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was ignored.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BookmarkAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // The field is set before the dirty bit, so any pass that sees 0x2000 also reads the new
        // view model.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x2000 is part of masks 0xa002 and 0xa080 only, so the notch padding and incognito
            // sections rerun and their observers move to the new view model's LiveData.
            mDirtyFlags |= 0x2000L;
        }
        // Tells anything observing this binding as an Observable that the variable changed.
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BookmarkAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4000 is in every view-model-side mask (0xc001 to 0xc800, 0xd000 and 0xdf7d), so
            // all eleven BookmarkAddViewModel fields are re-read and re-observed on the new
            // instance.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsBookmarkSelectorLayoutPressed((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeViewModelUrl((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsBookmarkChecked((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsTitleImgVisible((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsPhoneHomeScreenChecked((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelFolderText((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelUrlSeparatorHeight((MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelTitleSeparatorHeight((MutableLiveData<Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelTextViewMaxWidth((MutableLiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelIsUrlImgVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        // An id with no case sets no bit and triggers no rebind.
        return false;
    }
    /**
     * Each handler below follows the same pattern: only fieldId 0 marks its bit and returns true;
     * any other fieldId is ignored.
     */
    private boolean onChangeViewModelIsBookmarkSelectorLayoutPressed(MutableLiveData<Boolean> ViewModelIsBookmarkSelectorLayoutPressed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the notch padding section, which re-reads insertLeft and insertRight.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads executeBindings to re-read url and reset urlText's text; it is also set by the
     * URL field's own edits through the inverse listener.
     */
    private boolean onChangeViewModelUrl(MutableLiveData<String> ViewModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads executeBindings to re-read title and reset titleText's text.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBookmarkChecked(MutableLiveData<Boolean> ViewModelIsBookmarkChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 recomputes the title icon visibility, the title container's end margin and the
     * separator's margin and color together.
     */
    private boolean onChangeViewModelIsTitleImgVisible(MutableLiveData<Boolean> ViewModelIsTitleImgVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoneHomeScreenChecked(MutableLiveData<Boolean> ViewModelIsPhoneHomeScreenChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reapplies setKeyboardMode to both text fields.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFolderText(MutableLiveData<String> ViewModelFolderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrlSeparatorHeight(MutableLiveData<Integer> ViewModelUrlSeparatorHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleSeparatorHeight(MutableLiveData<Integer> ViewModelTitleSeparatorHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextViewMaxWidth(MutableLiveData<Integer> ViewModelTextViewMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 recomputes the URL icon visibility, the URL container's end margin and the
     * separator's margin and color together.
     */
    private boolean onChangeViewModelIsUrlImgVisible(MutableLiveData<Boolean> ViewModelIsUrlImgVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in three phases: take and clear the dirty bits, compute every value those bits
        // require, then apply the values to the views, each view guarded by its own mask.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives during this pass sets bits for
            // the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Both view models are read into locals once, so a setter called mid-pass cannot mix old
        // and new instances in one pass.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        BookmarkAddViewModel viewModel = mViewModel;
        // These defaults are what the views get when a view model or LiveData is missing. For
        // example, with no UiChangeViewModel both insets stay 0, so the three padded views get 0
        // start and end padding.
        int uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertRight = 0;
        Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        boolean viewModelIsBookmarkSelectorLayoutPressedGetValue = false;
        String viewModelUrlGetValue = null;
        String viewModelTitleGetValue = null;
        boolean viewModelIsBookmarkCheckedGetValue = false;
        boolean viewModelIsTitleImgVisibleGetValue = false;
        float titleSeparatorMarginEnd = 0.0F;
        float titleContainerMarginEnd = 0.0F;
        int titleSeparatorColor = 0;
        UrlTextWatcher viewModelUrlTextWatcher1 = null;
        TitleTextWatcher viewModelTitleTextWatcher1 = null;
        boolean viewModelIsPhoneHomeScreenCheckedGetValue = false;
        String viewModelFolderText = null;
        int viewModelUrlSeparatorHeightGetValue = 0;
        int viewModelTitleSeparatorHeightGetValue = 0;
        int viewModelTextViewMaxWidthGetValue = 0;
        boolean viewModelIsUrlImgVisibleGetValue = false;
        float urlContainerMarginEnd = 0.0F;
        float urlSeparatorMarginEnd = 0.0F;
        int urlSeparatorColor = 0;

        // 0xa082 is 0x8000, 0x2000, 0x80 and 0x2: the full invalidation, a new UiChangeViewModel,
        // or one of its two LiveData fields.
        if ((dirtyFlags & 0xa082L) != 0) {
            if ((dirtyFlags & 0xa002L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Runs even when the LiveData is null, so an observer left on a previous view
                // model's notchPaddingParams is removed.
                updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);

                NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }
                // A null value leaves both insets at 0 instead of throwing.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    uiChangeViewModelNotchPaddingParamsGetValueInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
            if ((dirtyFlags & 0xa080L) != 0) {
                LiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isIncognitoMode
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                // The Boolean stays null if there is no UiChangeViewModel or no value; it is
                // passed on unboxed to setKeyboardMode.
                updateLiveDataRegistration(7, uiChangeViewModelIsIncognitoMode);

                if (uiChangeViewModelIsIncognitoMode != null) {
                    // read uiChangeViewModel.isIncognitoMode.getValue()
                    uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode.getValue();
                }
            }
        }
        // 0xdf7d covers 0x8000, 0x4000 and every view-model field bit, excluding 0x2, 0x80 and
        // 0x2000. Example: typing in the title sets only 0x8, so this block is entered, only the
        // 0xc008 branch reads a value, and in the apply phase only titleText.setText runs.
        if ((dirtyFlags & 0xdf7dL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                LiveData<Boolean> viewModelIsBookmarkSelectorLayoutPressed = null;
                if (viewModel != null) {
                    // read viewModel.isBookmarkSelectorLayoutPressed
                    viewModelIsBookmarkSelectorLayoutPressed = viewModel.isBookmarkSelectorLayoutPressed;
                }
                updateLiveDataRegistration(0, viewModelIsBookmarkSelectorLayoutPressed);
                // safeUnbox turns a missing LiveData or a null value into false, so the container
                // is shown not pressed.
                viewModelIsBookmarkSelectorLayoutPressedGetValue = ViewDataBinding.safeUnbox(viewModelIsBookmarkSelectorLayoutPressed != null
                        ? viewModelIsBookmarkSelectorLayoutPressed.getValue() : null);
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<String> viewModelUrl = null;
                if (viewModel != null) {
                    // read viewModel.url
                    viewModelUrl = viewModel.url;
                }
                // Re-registering on each pass moves the observer whenever the view model, and so
                // the LiveData instance, changes.
                updateLiveDataRegistration(2, viewModelUrl);

                if (viewModelUrl != null) {
                    // read viewModel.url.getValue()
                    viewModelUrlGetValue = viewModelUrl.getValue();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateLiveDataRegistration(3, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<Boolean> viewModelIsBookmarkChecked = null;
                if (viewModel != null) {
                    // read viewModel.isBookmarkChecked
                    viewModelIsBookmarkChecked = viewModel.isBookmarkChecked;
                }
                updateLiveDataRegistration(4, viewModelIsBookmarkChecked);
                // A null value unchecks the bookmark checkbox.
                viewModelIsBookmarkCheckedGetValue = ViewDataBinding.safeUnbox(viewModelIsBookmarkChecked != null
                        ? viewModelIsBookmarkChecked.getValue() : null);
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<Boolean> viewModelIsTitleImgVisible = null;
                if (viewModel != null) {
                    // read viewModel.isTitleImgVisible
                    viewModelIsTitleImgVisible = viewModel.isTitleImgVisible;
                }
                updateLiveDataRegistration(5, viewModelIsTitleImgVisible);
                viewModelIsTitleImgVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsTitleImgVisible != null
                        ? viewModelIsTitleImgVisible.getValue() : null);
                // The three values below all depend on the same unboxed flag, so a null
                // isTitleImgVisible picks the second resource of each pair. getDimension returns
                // pixels as a float, already scaled for the screen density.
                if ((dirtyFlags & 0xc020L) != 0) {
                    if (viewModelIsTitleImgVisibleGetValue) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // isTitleImgVisible ? @dimen/cs_6_dp : @dimen/cs_0_dp
                titleSeparatorMarginEnd = titleSeparator.getResources().getDimension((viewModelIsTitleImgVisibleGetValue) ? (R.dimen.cs_6_dp) : (R.dimen.cs_0_dp));
                // isTitleImgVisible ? @color/emui_black : @color/hwdivider_horizontal_color_emui
                titleSeparatorColor = ((viewModelIsTitleImgVisibleGetValue) ? (R.color.emui_black) : (R.color.hwdivider_horizontal_color_emui));
                // isTitleImgVisible ? @dimen/cs_18_dp : @dimen/emui_dimens_max_end
                titleContainerMarginEnd = mboundView2.getResources().getDimension((viewModelIsTitleImgVisibleGetValue) ? (R.dimen.cs_18_dp) : (R.dimen.emui_dimens_max_end));
            }
            // Runs only on a new view model or a full invalidation, and only when a view model
            // exists. Otherwise both watcher locals stay null, and setTextWatcher later installs
            // no text-changed callback.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                UrlTextWatcher urlTextWatcher = this.urlTextWatcher;
                if (urlTextWatcher == null) {
                    urlTextWatcher = new UrlTextWatcher();
                    this.urlTextWatcher = urlTextWatcher;
                }
                // setValue points the shared stub at the current view model and returns the stub
                // itself, because the value here is never null.
                viewModelUrlTextWatcher1 = urlTextWatcher.setValue(viewModel);
                TitleTextWatcher titleTextWatcher = this.titleTextWatcher;
                if (titleTextWatcher == null) {
                    titleTextWatcher = new TitleTextWatcher();
                    this.titleTextWatcher = titleTextWatcher;
                }
                viewModelTitleTextWatcher1 = titleTextWatcher.setValue(viewModel);
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<Boolean> viewModelIsPhoneHomeScreenChecked = null;
                if (viewModel != null) {
                    // read viewModel.isPhoneHomeScreenChecked
                    viewModelIsPhoneHomeScreenChecked = viewModel.isPhoneHomeScreenChecked;
                }
                updateLiveDataRegistration(6, viewModelIsPhoneHomeScreenChecked);
                // A null value unchecks the phone home screen checkbox.
                viewModelIsPhoneHomeScreenCheckedGetValue = ViewDataBinding.safeUnbox(viewModelIsPhoneHomeScreenChecked != null
                        ? viewModelIsPhoneHomeScreenChecked.getValue() : null);
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<String> viewModelFolderText1 = null;
                if (viewModel != null) {
                    // read viewModel.folderText
                    viewModelFolderText1 = viewModel.folderText;
                }
                // folderText may be null; setText then shows empty text.
                updateLiveDataRegistration(8, viewModelFolderText1);

                if (viewModelFolderText1 != null) {
                    // read viewModel.folderText.getValue()
                    viewModelFolderText = viewModelFolderText1.getValue();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<Integer> viewModelUrlSeparatorHeight = null;
                if (viewModel != null) {
                    // read viewModel.urlSeparatorHeight
                    viewModelUrlSeparatorHeight = viewModel.urlSeparatorHeight;
                }
                updateLiveDataRegistration(9, viewModelUrlSeparatorHeight);
                // A null height becomes 0 and is passed to setInnerLayoutHeight unchanged.
                viewModelUrlSeparatorHeightGetValue = ViewDataBinding.safeUnbox(viewModelUrlSeparatorHeight != null
                        ? viewModelUrlSeparatorHeight.getValue() : null);
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<Integer> viewModelTitleSeparatorHeight = null;
                if (viewModel != null) {
                    // read viewModel.titleSeparatorHeight
                    viewModelTitleSeparatorHeight = viewModel.titleSeparatorHeight;
                }
                updateLiveDataRegistration(10, viewModelTitleSeparatorHeight);
                viewModelTitleSeparatorHeightGetValue = ViewDataBinding.safeUnbox(viewModelTitleSeparatorHeight != null
                        ? viewModelTitleSeparatorHeight.getValue() : null);
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<Integer> viewModelTextViewMaxWidth = null;
                if (viewModel != null) {
                    // read viewModel.textViewMaxWidth
                    viewModelTextViewMaxWidth = viewModel.textViewMaxWidth;
                }
                updateLiveDataRegistration(11, viewModelTextViewMaxWidth);
                // A missing or null max width becomes 0 before it reaches setMaxWidth.
                viewModelTextViewMaxWidthGetValue = ViewDataBinding.safeUnbox(viewModelTextViewMaxWidth != null
                        ? viewModelTextViewMaxWidth.getValue() : null);
            }
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<Boolean> viewModelIsUrlImgVisible = null;
                if (viewModel != null) {
                    // read viewModel.isUrlImgVisible
                    viewModelIsUrlImgVisible = viewModel.isUrlImgVisible;
                }
                updateLiveDataRegistration(12, viewModelIsUrlImgVisible);
                viewModelIsUrlImgVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsUrlImgVisible != null
                        ? viewModelIsUrlImgVisible.getValue() : null);
                // Same scheme as the title icon: a null isUrlImgVisible picks the second resource
                // of each pair, and the margins are pixel floats.
                if ((dirtyFlags & 0xd000L) != 0) {
                    if (viewModelIsUrlImgVisibleGetValue) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // isUrlImgVisible ? @color/emui_black : @color/hwdivider_horizontal_color_emui
                urlSeparatorColor = ((viewModelIsUrlImgVisibleGetValue) ? (R.color.emui_black) : (R.color.hwdivider_horizontal_color_emui));
                // isUrlImgVisible ? @dimen/cs_18_dp : @dimen/emui_dimens_max_end
                urlContainerMarginEnd = mboundView10.getResources().getDimension((viewModelIsUrlImgVisibleGetValue) ? (R.dimen.cs_18_dp) : (R.dimen.emui_dimens_max_end));
                // isUrlImgVisible ? @dimen/cs_6_dp : @dimen/cs_0_dp
                urlSeparatorMarginEnd = urlSeparator.getResources().getDimension((viewModelIsUrlImgVisibleGetValue) ? (R.dimen.cs_6_dp) : (R.dimen.cs_0_dp));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa002L) != 0) {
            // The left inset becomes the start padding and the right inset the end padding,
            // applied the same way to the three full-width rows.
            ViewBindingAdapter.setPaddingStart(this.bookmarkAdd, uiChangeViewModelNotchPaddingParamsGetValueInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.bookmarkAdd, uiChangeViewModelNotchPaddingParamsGetValueInsertRight);
            ViewBindingAdapter.setPaddingStart(this.bookmarkPhoneHomescreenLayout, uiChangeViewModelNotchPaddingParamsGetValueInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.bookmarkPhoneHomescreenLayout, uiChangeViewModelNotchPaddingParamsGetValueInsertRight);
            ViewBindingAdapter.setPaddingStart(this.bookmarkSelectorFolder, uiChangeViewModelNotchPaddingParamsGetValueInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.bookmarkSelectorFolder, uiChangeViewModelNotchPaddingParamsGetValueInsertRight);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            // Runs for a new max width, a new view model or a full invalidation.
            this.bookmarkAddBookmarkText.setMaxWidth(viewModelTextViewMaxWidthGetValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.bookmarkCheckbox, viewModelIsBookmarkCheckedGetValue);
        }
        // Listeners are attached only on the full-invalidation pass. Each callback reads
        // mViewModel when the event fires, so replacing the view model later needs no reattaching.
        if ((0x8000L & dirtyFlags) != 0) {
            this.bookmarkCheckbox.setOnClickListener(mCallback4);
            this.bookmarkCheckboxDefaultLayout.setOnClickListener(mCallback13);
            this.bookmarkCheckboxDefaultLayout.setOnLongClickListener(mCallback7);
            this.bookmarkCheckboxDefaultLayout.setOnTouchListener(mCallback8);
            this.bookmarkSelectorDefaultLayout.setOnLongClickListener(mCallback10);
            this.bookmarkSelectorDefaultLayout.setOnTouchListener(mCallback9);
            CommonBindingAdapters.setOnClickListener(this.bookmarkSelectorDefaultLayout, mCallback2, 1);
            // Gives the divider a fixed color resource id; the many null arguments leave the
            // adapter's other options unset.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView17, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null);
            this.mboundView18.setOnClickListener(mCallback11);
            this.phoneHomescreenCheckbox.setOnClickListener(mCallback6);
            this.titleText.setOnFocusChangeListener(mCallback3);
            this.titleTextImg.setOnClickListener(mCallback12);
            this.urlText.setOnFocusChangeListener(mCallback5);
            this.urlTextImg.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.folderText, viewModelFolderText);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            // Slot 10's container mirrors isBookmarkSelectorLayoutPressed, which the view model
            // can drive from its touch handler.
            this.mboundView11.setPressed(viewModelIsBookmarkSelectorLayoutPressedGetValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.mboundView2, titleContainerMarginEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.titleSeparator, titleSeparatorMarginEnd);
            // Passes the chosen color as a resource id, not a resolved color value.
            BrowserBindingAdapters.setViewNightModeLayout(this.titleSeparator, titleSeparatorColor, 0, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null);
            // Icon visibility follows the same flag that chose the margins, so the icon, container
            // margin and separator always change in the same pass.
            CommonBindingAdapters.setGoneUnless(this.titleTextImg, viewModelIsTitleImgVisibleGetValue);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.mboundView10, urlContainerMarginEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.urlSeparator, urlSeparatorMarginEnd);
            BrowserBindingAdapters.setViewNightModeLayout(this.urlSeparator, urlSeparatorColor, 0, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null);
            // Same coupling for the URL row: icon visibility, container margin and separator
            // change together from isUrlImgVisible.
            CommonBindingAdapters.setGoneUnless(this.urlTextImg, viewModelIsUrlImgVisibleGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.phoneHomescreenCheckbox, viewModelIsPhoneHomeScreenCheckedGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            CommonBindingAdapters.setInnerLayoutHeight(this.titleSeparator, viewModelTitleSeparatorHeightGetValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        if ((0xa080L & dirtyFlags) != 0) {
            // Both fields get the same, possibly null, incognito value.
            BrowserBindingAdapters.setKeyboardMode(this.titleText, uiChangeViewModelIsIncognitoModeGetValue);
            BrowserBindingAdapters.setKeyboardMode(this.urlText, uiChangeViewModelIsIncognitoModeGetValue);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // Runs only on a new view model or a full invalidation. The inverse listener is always
            // passed, so two-way binding keeps working even when the OnTextChanged stub is null.
            // On the first pass titleText's text is set before this line, so its initial value
            // does not pass through the new watcher.
            TextViewBindingAdapter.setTextWatcher(this.titleText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)viewModelTitleTextWatcher1, (TextViewBindingAdapter.AfterTextChanged)null, titleTextandroidTextAttrChanged);
            // The URL text is set after this line on the first pass, so its initial value does
            // pass through the new watcher and inverse listener when it differs from the field's
            // current text.
            TextViewBindingAdapter.setTextWatcher(this.urlText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)viewModelUrlTextWatcher1, (TextViewBindingAdapter.AfterTextChanged)null, urlTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            CommonBindingAdapters.setInnerLayoutHeight(this.urlSeparator, viewModelUrlSeparatorHeightGetValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            // A null url clears the field.
            TextViewBindingAdapter.setText(this.urlText, viewModelUrlGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        BookmarkAddViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source ids map to views as follows: 1 is the title clear icon, 3 the URL clear icon, 5
        // and 8 the bookmark checkbox row and box, 9 the folder selector row, and 12 and 13 the
        // phone home screen row and box. Each branch does nothing when no view model is set.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTitleClearClick();
                }
                break;
            }
            case 13: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPhoneHomeScreenCheckboxClick();
                }
                break;
            }
            // The checkbox itself calls the same handler as its row (id 5), so a tap on either
            // gives the same result.
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBookmarkCheckboxClick();
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBookmarkSelectorClick();
                }
                break;
            }
            // Same handler as the phone home screen checkbox (id 13).
            case 12: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPhoneHomeScreenCheckboxClick();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUrlClearClick();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBookmarkCheckboxClick();
                }
                break;
            }
        }
    }
    /**
     * Returns the view model's result, so the view model decides whether the long click is
     * consumed. With no view model it returns false and the platform handles the event as usual.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.onBookmarkLayoutLongClick()
        boolean viewModelOnBookmarkLayoutLongClickInt0Int1 = false;
        // viewModel
        BookmarkAddViewModel viewModel = mViewModel;
        // viewModel == null ? 0 : 1
        int viewModelJavaLangObjectNullInt0Int1Int0Int1 = 0;

        // Id 10 is the folder selector row and id 6 the bookmark checkbox row; both use the same
        // handler.
        switch(sourceId) {
            case 10: {
                viewModelJavaLangObjectNullInt0Int1Int0Int1 = (viewModel == null) ? 0 : 1;
                if ((viewModelJavaLangObjectNullInt0Int1Int0Int1) != 0) {
                    viewModelOnBookmarkLayoutLongClickInt0Int1 = viewModel.onBookmarkLayoutLongClick();
                }
                return viewModelOnBookmarkLayoutLongClickInt0Int1;
            }
            case 6: {
                viewModelJavaLangObjectNullInt0Int1Int0Int1 = (viewModel == null) ? 0 : 1;
                if ((viewModelJavaLangObjectNullInt0Int1Int0Int1) != 0) {
                    viewModelOnBookmarkLayoutLongClickInt0Int1 = viewModel.onBookmarkLayoutLongClick();
                }
                return viewModelOnBookmarkLayoutLongClickInt0Int1;
            }
        }
        return false;
    }
    /**
     * Gets hasFocus as callbackArg_1 and passes it on, so the view model learns about both gaining
     * and losing focus.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        BookmarkAddViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Id 2 is the title field and id 4 the URL field.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTitleFocusChange(callbackArg_1);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUrlFocusChange(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Returning true from a touch listener consumes the event before the view's own touch
     * handling. On these rows that can stop their click and long-click listeners from firing, so
     * the view model's return value controls this.
     */
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId , View callbackArg_0, MotionEvent callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        BookmarkAddViewModel viewModel = mViewModel;
        // viewModel == null ? 0 : 1
        int viewModelJavaLangObjectNullInt0Int1Int0Int1 = 0;
        // viewModel.onBookmarkLayoutTouch(callbackArg_1)
        boolean viewModelOnBookmarkLayoutTouchCallbackArg1 = false;

        // Id 7 is the bookmark checkbox row and id 11 the folder selector row; both use the same
        // handler.
        switch(sourceId) {
            case 7: {
                viewModelJavaLangObjectNullInt0Int1Int0Int1 = (viewModel == null) ? 0 : 1;
                if ((viewModelJavaLangObjectNullInt0Int1Int0Int1) != 0) {
                    viewModelOnBookmarkLayoutTouchCallbackArg1 = viewModel.onBookmarkLayoutTouch(callbackArg_1);
                }
                return viewModelOnBookmarkLayoutTouchCallbackArg1;
            }
            case 11: {
                viewModelJavaLangObjectNullInt0Int1Int0Int1 = (viewModel == null) ? 0 : 1;
                if ((viewModelJavaLangObjectNullInt0Int1Int0Int1) != 0) {
                    viewModelOnBookmarkLayoutTouchCallbackArg1 = viewModel.onBookmarkLayoutTouch(callbackArg_1);
                }
                return viewModelOnBookmarkLayoutTouchCallbackArg1;
            }
        }
        // Unknown ids and a missing view model both leave the touch unconsumed.
        return false;
    }
    // Listener Stub Implementations
    public static class UrlTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Set by setValue on each pass that has a view model; onTextChanged calls it without a
         * null check.
         */
        private BookmarkAddViewModel value;
        /**
         * Returns null for a null view model, so the caller passes no text-changed callback
         * instead of one that would call through null.
         */
        public UrlTextWatcher setValue(BookmarkAddViewModel value) {
            this.value = value;
            return (value == null) ? (null) : (this);
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the text-changed arguments through unchanged to the view model's URL handler.
            this.value.onUrlTextChanged(s, start, before, count);
        }
    }
    public static class TitleTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Holds the view model for title edits, repointed on each pass that has a view model.
         */
        private BookmarkAddViewModel value;
        public TitleTextWatcher setValue(BookmarkAddViewModel value) {
            this.value = value;
            return (value == null) ? (null) : (this);
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the text-changed arguments through unchanged to the view model's title
            // handler.
            this.value.onTitleTextChanged(s, start, before, count);
        }
    }
}
