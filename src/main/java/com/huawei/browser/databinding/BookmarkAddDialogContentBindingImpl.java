/*
 * Binds the add-bookmark dialog's views to a BookmarkAddViewModel, an AccessibilityViewModel and a
 * UiChangeViewModel, and drives four included select-item rows for bookmark, desktop, shortcut and
 * top navigation. Setters and LiveData observers only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, re-reads only the sources that
 * changed, derives sizes, colors and visibility from them, writes them to the views, and then runs
 * the included bindings. Text edits flow the other way: inverse listeners and text watchers push
 * the title and url fields back into the view model. Clicks and focus changes reach numbered
 * callback objects, which route them by id to view model methods.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.EinkDeviceUtil;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements both callback listener interfaces so that the six callback objects built in the
 * constructor can hand their events back to this binding by numeric id.
 */
public class BookmarkAddDialogContentBindingImpl extends BookmarkAddDialogContentBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener, com.huawei.browser.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Describes a layout with 23 bound slots, in which slot 18's LinearLayout hosts four copies of
     * bookmark_add_select_item, bound into slots 19 to 22.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is found through its binding tag during mapBindings; no view
     * is looked up by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(18, 
            new String[] {"bookmark_add_select_item", "bookmark_add_select_item", "bookmark_add_select_item", "bookmark_add_select_item"},
            new int[] {19, 20, 21, 22},
            new int[] {com.huawei.browser.R.layout.bookmark_add_select_item, com.huawei.browser.R.layout.bookmark_add_select_item, com.huawei.browser.R.layout.bookmark_add_select_item, com.huawei.browser.R.layout.bookmark_add_select_item});
        sViewsWithIds = null;
    }
    /**
     * Root ScrollView from slot 0. Each mboundView field below holds the view mapped to the slot
     * named by its number suffix, and the base binding has no public field for it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.huawei.hicloud.widget.EllipsizeTextView mboundView4;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    /**
     * The number suffix of each callback field is the id switched on in the two _internalCallback
     * methods: 1 is the mboundView1 click, 2 is titleText focus, 3 is titleTextImg click, 4 is
     * urlText focus, 5 is urlTextImg click and 6 is bookmarkEditImg click.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback4;
    // Bit set of pending binding updates
    private long mDirtyFlags = -1L;
    /**
     * Created lazily in executeBindings on the first bind with a non-null view model, and reused
     * afterwards; setValue only retargets it to the current view model.
     */
    private com.huawei.browser.databinding.BookmarkAddDialogContentBindingImpl.UrlTextWatcher urlTextWatcher;
    /**
     * Kept and retargeted the same way as urlTextWatcher, but forwards changes from titleText.
     */
    private com.huawei.browser.databinding.BookmarkAddDialogContentBindingImpl.TitleTextWatcher titleTextWatcher;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener titleInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each edit of titleText through the watcher installed by setTextWatcher,
            // and copies the field's current text into viewModel.title so the view model holds
            // what the user typed.
            java.lang.String titleTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
            // localize variables for thread safety
            com.huawei.browser.viewmodel.BookmarkAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or no title LiveData yet, the edit is dropped without error and
            // only the view keeps the text.
            if (viewModelJavaLangObjectNull) {

                viewModelTitle = viewModel.title;

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {

                    // Notifies the title observer registered under id 4, which sets bit 0x10 and
                    // schedules a rebind that writes the same text back;
                    // TextViewBindingAdapter.setText returns early for unchanged text, so the
                    // round trip does not loop.
                    viewModelTitle.setValue(((java.lang.String) (titleTextString)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener urlInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Mirrors the title listener for urlText: each edit of the url field is copied into
            // viewModel.url.
            java.lang.String urlTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(urlText);
            // localize variables for thread safety
            com.huawei.browser.viewmodel.BookmarkAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.url
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrl = null;
            // viewModel.url != null
            boolean viewModelUrlJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // The edit stays only in the view when there is no view model or no url LiveData.
            if (viewModelJavaLangObjectNull) {

                viewModelUrl = viewModel.url;

                viewModelUrlJavaLangObjectNull = (viewModelUrl) != (null);
                if (viewModelUrlJavaLangObjectNull) {

                    // Triggers the url observer registered under id 1, which sets bit 0x2; the
                    // rebind that follows sees identical text and leaves the field and its cursor
                    // alone.
                    viewModelUrl.setValue(((java.lang.String) (urlTextString)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 23-slot array, using sIncludes so that slots
     * 19 to 22 hold binding objects for the included rows; the private constructor then casts each
     * slot.
     */
    public BookmarkAddDialogContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private BookmarkAddDialogContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of local observable slots, matching cases 0 to 21 in onFieldChange. The
        // casts hand slot objects to the base class fields, for example slot 19 to addToShortcut
        // and slot 20 to addToBookmark.
        super(bindingComponent, root, 22
            , (com.huawei.browser.databinding.BookmarkAddSelectItemBinding) bindings[20]
            , (com.huawei.browser.databinding.BookmarkAddSelectItemBinding) bindings[22]
            , (com.huawei.browser.databinding.BookmarkAddSelectItemBinding) bindings[19]
            , (com.huawei.browser.databinding.BookmarkAddSelectItemBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[17]
            , (android.view.View) bindings[10]
            , (com.huawei.uikit.phone.hwedittext.widget.HwEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[14]
            , (com.huawei.uikit.phone.hwedittext.widget.HwEditText) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Links each included row binding to this binding as its child, so the includes are run
        // and invalidated along with this one.
        setContainedBinding(this.addToBookmark);
        setContainedBinding(this.addToDesktop);
        setContainedBinding(this.addToShortcut);
        setContainedBinding(this.addToTopNavigation);
        // Clears the binding tags that mapBindings used to locate views, so the tags are free
        // again once the views are mapped.
        this.bookmarkContent.setTag(null);
        this.bookmarkEditImg.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.bookmarkPageAddToText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.huawei.hicloud.widget.EllipsizeTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.titleSeparator.setTag(null);
        this.titleText.setTag(null);
        this.titleTextImg.setTag(null);
        this.urlSeparator.setTag(null);
        this.urlText.setTag(null);
        this.urlTextImg.setTag(null);
        // Stores this binding on the root view so the same binding object can be retrieved from
        // the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.huawei.browser.generated.callback.OnFocusChangeListener(this, 2);
        mCallback5 = new com.huawei.browser.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.huawei.browser.generated.callback.OnClickListener(this, 6);
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.huawei.browser.generated.callback.OnFocusChangeListener(this, 4);
        // Called last, after every field is assigned, so the first executeBindings pass performs
        // the full one-time setup.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 0x2000000 (bit 25), which every mask tested in executeBindings
     * contains, so the next pass recomputes everything. For example, the title mask 0x3000010
     * includes 0x2000000. The method then invalidates the four includes and schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000000L;
        }
        addToShortcut.invalidateAll();
        addToBookmark.invalidateAll();
        addToTopNavigation.invalidateAll();
        addToDesktop.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are nonzero or if any of the four includes
     * has pending bindings. The flags are read under the same lock that the setters and observers
     * use to write them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addToShortcut.hasPendingBindings()) {
            return true;
        }
        if (addToBookmark.hasPendingBindings()) {
            return true;
        }
        if (addToTopNavigation.hasPendingBindings()) {
            return true;
        }
        if (addToDesktop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter. It returns false for an id not used by this
     * layout, so a caller can tell the variable was ignored; a value of the wrong type fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.accessibilityViewModel == variableId) {
            setAccessibilityViewModel((com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.BookmarkAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 22 (0x400000). Only the masks 0x3400068 contain it, so swapping this view model
     * recomputes only the accessibility-dependent values and the edit-area click state.
     */
    @Override
    public void setAccessibilityViewModel(@Nullable com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel AccessibilityViewModel) {
        this.mAccessibilityViewModel = AccessibilityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.accessibilityViewModel);
        super.requestRebind();
    }
    /**
     * Marks bit 23 (0x800000). Only the incognito mask 0x2801000 contains it, so a new
     * UiChangeViewModel refreshes only the keyboard mode of the two edit fields.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Marks bit 24 (0x1000000). Every 0x3xxxxxx mask contains it, so replacing the view model
     * re-reads all its LiveData, retargets the text watchers and passes the new view model to each
     * include.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.BookmarkAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to all four includes so that their LiveData bindings follow the same
     * lifecycle as this binding's own bindings.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addToShortcut.setLifecycleOwner(lifecycleOwner);
        addToBookmark.setLifecycleOwner(lifecycleOwner);
        addToTopNavigation.setLifecycleOwner(lifecycleOwner);
        addToDesktop.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, or an include's slot. Each
     * handler sets the single bit 1 << id; for example id 14 sets 0x4000. A true return tells the
     * base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddToTopNavigation((com.huawei.browser.databinding.BookmarkAddSelectItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModelUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowShortcutEntry((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeAccessibilityViewModelIsAccessibilityEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsWebapp((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsEditModel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsBookmarkChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsTitleImgVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeAddToBookmark((com.huawei.browser.databinding.BookmarkAddSelectItemBinding) object, fieldId);
            case 10 :
                return onChangeViewModelShowTopNavigationEntry((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelIsPhoneHomeScreenChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelIsShortcutChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelUrlSeparatorHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelTitleSeparatorHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeAddToShortcut((com.huawei.browser.databinding.BookmarkAddSelectItemBinding) object, fieldId);
            case 17 :
                return onChangeViewModelIsTopNavigationChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelTitleIconUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelIsUrlInvalid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelIsUrlImgVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeAddToDesktop((com.huawei.browser.databinding.BookmarkAddSelectItemBinding) object, fieldId);
        }
        // Any other slot sets no bit and returns false, so no rebind is requested for it.
        return false;
    }
    /**
     * Slot 0 is the top-navigation include. A whole-object change (fieldId 0) sets bit 0x1, and
     * any other property id is ignored.
     */
    private boolean onChangeAddToTopNavigation(com.huawei.browser.databinding.BookmarkAddSelectItemBinding AddToTopNavigation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is viewModel.url. Its change sets 0x2, which reruns the url read under mask 0x3000002
     * and updates both url text views.
     */
    private boolean onChangeViewModelUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is viewModel.showShortcutEntry. Bit 0x4 re-reads it and passes the value to
     * addToShortcut.setVisible.
     */
    private boolean onChangeViewModelShowShortcutEntry(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowShortcutEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is accessibilityViewModel.isAccessibilityEnabled. Bit 0x8 falls inside mask
     * 0x3400068, so the accessible-and-not-editing result and the edit-area clickability are
     * recomputed.
     */
    private boolean onChangeAccessibilityViewModelIsAccessibilityEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AccessibilityViewModelIsAccessibilityEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is viewModel.title. Bit 0x10 re-reads the title and rewrites the title label and the
     * title edit field.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is viewModel.isWebapp. Bit 0x20 sits in the webapp, edit-mode and accessibility
     * masks, because the edit image visibility and the edit-area clickability also depend on it.
     */
    private boolean onChangeViewModelIsWebapp(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsWebapp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is viewModel.isEditModel. Bit 0x40 is covered by the edit-mode masks 0x3000040 and
     * 0x3000060 and by the accessibility mask.
     */
    private boolean onChangeViewModelIsEditModel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEditModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is viewModel.isBookmarkChecked. Bit 0x80 re-registers the observer and passes the
     * LiveData to addToBookmark again.
     */
    private boolean onChangeViewModelIsBookmarkChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBookmarkChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is viewModel.isTitleImgVisible. Bit 0x100 recomputes the title separator margin and
     * color, the title container padding and the clear-button visibility.
     */
    private boolean onChangeViewModelIsTitleImgVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTitleImgVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is the bookmark include. A whole-object change sets bit 0x200.
     */
    private boolean onChangeAddToBookmark(com.huawei.browser.databinding.BookmarkAddSelectItemBinding AddToBookmark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is viewModel.showTopNavigationEntry. Bit 0x400 re-reads it for
     * addToTopNavigation.setVisible.
     */
    private boolean onChangeViewModelShowTopNavigationEntry(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTopNavigationEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is viewModel.isPhoneHomeScreenChecked. Bit 0x800 passes that LiveData to the desktop
     * row again.
     */
    private boolean onChangeViewModelIsPhoneHomeScreenChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPhoneHomeScreenChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 is uiChangeViewModel.isIncognitoMode. Bit 0x1000 is in mask 0x2801000 and reapplies
     * the keyboard mode to both edit fields.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 is viewModel.isShortcutChecked. Bit 0x2000 rebinds it into the shortcut row.
     */
    private boolean onChangeViewModelIsShortcutChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShortcutChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is viewModel.urlSeparatorHeight. Bit 0x4000 re-reads it and sets the url separator's
     * inner height.
     */
    private boolean onChangeViewModelUrlSeparatorHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUrlSeparatorHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 is viewModel.titleSeparatorHeight. Bit 0x8000 re-reads it and sets the title
     * separator's inner height.
     */
    private boolean onChangeViewModelTitleSeparatorHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTitleSeparatorHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 is the shortcut include. A whole-object change sets bit 0x10000.
     */
    private boolean onChangeAddToShortcut(com.huawei.browser.databinding.BookmarkAddSelectItemBinding AddToShortcut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 is viewModel.isTopNavigationChecked. Bit 0x20000 rebinds it into the top-navigation
     * row.
     */
    private boolean onChangeViewModelIsTopNavigationChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTopNavigationChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is viewModel.titleIconUrl. Bit 0x40000 reloads the bookmark icon from the new url.
     */
    private boolean onChangeViewModelTitleIconUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 is viewModel.isUrlInvalid. Bit 0x80000 toggles the mboundView15 text, which is shown
     * only while the url is invalid.
     */
    private boolean onChangeViewModelIsUrlInvalid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUrlInvalid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 is viewModel.isUrlImgVisible. Bit 0x100000 recomputes the url area padding, the url
     * separator margin and color, and the url clear-button visibility.
     */
    private boolean onChangeViewModelIsUrlImgVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUrlImgVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 is the desktop include. A whole-object change sets bit 0x200000.
     */
    private boolean onChangeAddToDesktop(com.huawei.browser.databinding.BookmarkAddSelectItemBinding AddToDesktop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies all pending changes in one pass. It takes a snapshot of the flags, reads each source
     * whose bit is set, and records which branch of each condition was taken in extra bits above
     * bit 25. It then writes the views and finally runs the four includes.
     */
    @Override
    protected void executeBindings() {
        // The snapshot is taken and the field zeroed under the lock. A change that arrives during
        // the pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three view models are copied once into locals, so every read in this pass uses the
        // same objects even if a setter runs meanwhile.
        AccessibilityViewModel accessibilityViewModel = mAccessibilityViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        BookmarkAddViewModel viewModel = mViewModel;
        // Each local keeps this default unless its guarded block below runs. Later writes are
        // guarded by the same masks that compute the values.
        boolean accessibilityViewModelIsAccessibilityEnabledGetBoolean = false;
        Boolean uiChangeViewModelIsIncognitoModeGet = null;
        float urlSeparatorMarginEndViewModelIsUrlImgVisibleCs6DpCs0Dp1 = 0;
        boolean viewModelIsUrlImgVisibleGetBoolean = false;
        int urlSeparatorColorViewModelIsUrlImgVisibleInt1021212 = 0;
        Boolean viewModelIsEditModelGet = null;
        float editModeContainerPaddingEndViewModelIsWebappCs0DpCs4Dp = 0;
        float urlAreaGetDimensionViewModelIsUrlImgVisibleCs12DpCs6Dp = 0;
        MutableLiveData<Boolean> viewModelIsBookmarkChecked = null;
        Boolean viewModelShowShortcutEntryGet = null;
        int titleSeparatorColorViewModelIsTitleImgVisibleInt1021212 = 0;
        float titleContainerGetDimensionViewModelIsTitleImgVisibleCs12DpCs6Dp = 0;
        UrlTextWatcher viewModelOnUrlTextChangedNullUrlTextWatcherViewModel = null;
        Boolean viewModelShowTopNavigationEntryGet = null;
        MutableLiveData<Boolean> viewModelIsShortcutChecked = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUrlSeparatorHeight = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTitleSeparatorHeight = 0;
        MutableLiveData<Boolean> viewModelIsTopNavigationChecked = null;
        TitleTextWatcher viewModelOnTitleTextChangedNullTitleTextWatcherViewModel = null;
        String viewModelTitleIconUrlGet = null;
        boolean viewModelIsUrlInvalidGetBoolean = false;
        float titleSeparatorMarginEndViewModelIsTitleImgVisibleCs6DpCs0Dp1 = 0;
        Boolean viewModelIsWebappGet = null;
        boolean viewModelIsTitleImgVisibleGetBoolean = false;
        MutableLiveData<Boolean> viewModelIsPhoneHomeScreenChecked = null;
        float bookmarkContentPadding = 0;
        MutableLiveData<Boolean> viewModelIsEditModel = null;
        float bookmarkIconPadding = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditModelGetNull = false;
        float bookmarkIconLayoutHeight = 0;
        MutableLiveData<Boolean> viewModelIsWebapp = null;
        boolean viewModelIsEditModelGetBoolean = false;
        String viewModelTitleGet = null;
        String viewModelUrlGet = null;

        // Mask 0x3400068 covers bits 3 (accessibility LiveData), 5 (webapp), 6 (edit mode), 22
        // (accessibility view model), 24 (view model) and 25 (full refresh). A missing view model,
        // missing LiveData or null value unboxes to false.
        long accessibilityDirtyFlags = dirtyFlags & 0x3400068L;
        if (accessibilityDirtyFlags != 0) {
            MutableLiveData<Boolean> accessibilityViewModelIsAccessibilityEnabled = null;
            if (accessibilityViewModel != null) {
                // read accessibilityViewModel.isAccessibilityEnabled
                accessibilityViewModelIsAccessibilityEnabled = accessibilityViewModel.isAccessibilityEnabled;
            }
            // Moves observer slot 3 onto the current LiveData, or drops it when that is null, so
            // later changes arrive as case 3 in onFieldChange.
            updateLiveDataRegistration(3, accessibilityViewModelIsAccessibilityEnabled);
            accessibilityViewModelIsAccessibilityEnabledGetBoolean = ViewDataBinding.safeUnbox(accessibilityViewModelIsAccessibilityEnabled != null
                    ? accessibilityViewModelIsAccessibilityEnabled.getValue() : null);
            if (accessibilityDirtyFlags != 0) {
                // Records the outcome: bit 39 (0x8000000000) when accessibility is on, bit 38
                // otherwise. Bit 39 triggers the edit-mode re-read after this section.
                if (accessibilityViewModelIsAccessibilityEnabledGetBoolean) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        // Mask 0x2801000 is bits 12, 23 and 25 and omits bit 24, so replacing the
        // BookmarkAddViewModel does not redo this block. The value stays boxed and may be null
        // when handed to setKeyboardMode.
        if ((dirtyFlags & 0x2801000L) != 0) {
            MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isIncognitoMode
                uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
            }
            updateLiveDataRegistration(12, uiChangeViewModelIsIncognitoMode);
            if (uiChangeViewModelIsIncognitoMode != null) {
                uiChangeViewModelIsIncognitoModeGet = uiChangeViewModelIsIncognitoMode.getValue();
            }
        }

        // 0x31eedf6 is the union of all the view-model masks below. When only accessibility,
        // incognito or include bits are set, the whole section is skipped.
        if ((dirtyFlags & 0x31eedf6L) != 0) {
                // Url is re-read on its own bit 1 or on bit 24 or 25. It stays null when the
                // LiveData or its value is missing.
                if ((dirtyFlags & 0x3000002L) != 0) {
                        MutableLiveData<String> viewModelUrl = null;
                        if (viewModel != null) {
                            // read viewModel.url
                            viewModelUrl = viewModel.url;
                        }
                        updateLiveDataRegistration(1, viewModelUrl);
                        if (viewModelUrl != null) {
                            viewModelUrlGet = viewModelUrl.getValue();
                        }
                }
                // Left boxed, so a null value reaches addToShortcut.setVisible unchanged.
                if ((dirtyFlags & 0x3000004L) != 0) {
                        MutableLiveData<Boolean> viewModelShowShortcutEntry = null;
                        if (viewModel != null) {
                            // read viewModel.showShortcutEntry
                            viewModelShowShortcutEntry = viewModel.showShortcutEntry;
                        }
                        updateLiveDataRegistration(2, viewModelShowShortcutEntry);
                        if (viewModelShowShortcutEntry != null) {
                            viewModelShowShortcutEntryGet = viewModelShowShortcutEntry.getValue();
                        }
                }
                // Title read under bits 4, 24 and 25, and used for both the title label and the
                // title edit field.
                if ((dirtyFlags & 0x3000010L) != 0) {
                        MutableLiveData<String> viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateLiveDataRegistration(4, viewModelTitle);
                        if (viewModelTitle != null) {
                            viewModelTitleGet = viewModelTitle.getValue();
                        }
                }
                // A null or missing isWebapp unboxes to false. Example: true gives mboundView3 an
                // end padding of cs_0_dp and mboundView1 one of cs_24_dp; false gives cs_4_dp and
                // cs_12_dp. Bits 31 and 45, or 30 and 44, record which branch was taken.
                long webappDirtyFlags = dirtyFlags & 0x3000020L;
                if (webappDirtyFlags != 0) {
                        if (viewModel != null) {
                            // read viewModel.isWebapp
                            viewModelIsWebapp = viewModel.isWebapp;
                        }
                        updateLiveDataRegistration(5, viewModelIsWebapp);
                        if (viewModelIsWebapp != null) {
                            viewModelIsWebappGet = viewModelIsWebapp.getValue();
                        }
                        boolean viewModelIsWebappGetBoolean = ViewDataBinding.safeUnbox(viewModelIsWebappGet);
                    if (webappDirtyFlags != 0) {
                        if (viewModelIsWebappGetBoolean) {
                                dirtyFlags |= 0x80000000L | 35184372088832L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L | 17592186044416L;
                        }
                    }
                        Resources resources = mboundView3.getResources();
                        editModeContainerPaddingEndViewModelIsWebappCs0DpCs4Dp = viewModelIsWebappGetBoolean ? resources.getDimension(R.dimen.cs_0_dp) : resources.getDimension(R.dimen.cs_4_dp);
                        bookmarkContentPadding = viewModelIsWebappGetBoolean ? mboundView1.getResources().getDimension(R.dimen.cs_24_dp) : mboundView1.getResources().getDimension(R.dimen.cs_12_dp);
                }
                // Mask 0x3000060 also includes the webapp bit, because the edit image visibility
                // below combines edit mode with webapp state.
                if ((dirtyFlags & 0x3000060L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isEditModel
                            viewModelIsEditModel = viewModel.isEditModel;
                        }
                        updateLiveDataRegistration(6, viewModelIsEditModel);
                        if (viewModelIsEditModel != null) {
                            viewModelIsEditModelGet = viewModelIsEditModel.getValue();
                        }
                        viewModelIsEditModelGetBoolean = ViewDataBinding.safeUnbox(viewModelIsEditModelGet);
                    // Bits 33 and 41 record edit mode on; bits 32 and 40 record it off.
                    if ((dirtyFlags & 0x3000040L) != 0) {
                        if (viewModelIsEditModelGetBoolean) {
                                dirtyFlags |= 0x200000000L | 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L | 0x10000000000L;
                        }
                    }
                    // Example: in edit mode the icon gets a bottom padding of cs_10_dp and a
                    // height of cs_50_dp; outside it, cs_0_dp and cs_40_dp.
                    if ((dirtyFlags & 0x3000040L) != 0) {
                        bookmarkIconPadding = bookmarkIcon.getResources().getDimension(viewModelIsEditModelGetBoolean ? R.dimen.cs_10_dp : R.dimen.cs_0_dp);
                        bookmarkIconLayoutHeight = viewModelIsEditModelGetBoolean ? bookmarkIcon.getResources().getDimension(R.dimen.cs_50_dp) : bookmarkIcon.getResources().getDimension(R.dimen.cs_40_dp);
                    }
                        // Not-editing flag. Bit 43 (8796093022208) is set when not editing and bit
                        // 42 otherwise; bit 43 is one of the two bits that start the webapp
                        // re-read further down.
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditModelGetNull = !viewModelIsEditModelGetBoolean;
                    if ((dirtyFlags & 0x3000060L) != 0) {
                        dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditModelGetNull ? 8796093022208L : 4398046511104L;
                    }
                }
                // The LiveData object itself, not its value, goes to addToBookmark.setIsCheck. The
                // getValue result here is discarded, and the call only keeps the observer
                // registration current.
                if ((dirtyFlags & 0x3000080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isBookmarkChecked
                            viewModelIsBookmarkChecked = viewModel.isBookmarkChecked;
                        }
                        updateLiveDataRegistration(7, viewModelIsBookmarkChecked);
                        if (viewModelIsBookmarkChecked != null) {
                            viewModelIsBookmarkChecked.getValue();
                        }
                }
                // Example: when visible, the title separator gets margin end cs_6_dp and color
                // bookmark_separator_bg, and mboundView7 gets padding end cs_6_dp; when hidden,
                // cs_0_dp, bookmark_edit_separator_bg and cs_12_dp. Bits 27, 29 and 49, or 26, 28
                // and 48, record the branch.
                long titleImgDirtyFlags = dirtyFlags & 0x3000100L;
                if (titleImgDirtyFlags != 0) {
                        MutableLiveData<Boolean> viewModelIsTitleImgVisible = null;
                        if (viewModel != null) {
                            // read viewModel.isTitleImgVisible
                            viewModelIsTitleImgVisible = viewModel.isTitleImgVisible;
                        }
                        updateLiveDataRegistration(8, viewModelIsTitleImgVisible);
                        viewModelIsTitleImgVisibleGetBoolean = ViewDataBinding.safeUnbox(viewModelIsTitleImgVisible != null
                                ? viewModelIsTitleImgVisible.getValue() : null);
                    if (titleImgDirtyFlags != 0) {
                        if (viewModelIsTitleImgVisibleGetBoolean) {
                                dirtyFlags |= 0x8000000L | 0x20000000L | 562949953421312L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L | 0x10000000L | 281474976710656L;
                        }
                    }
                        titleSeparatorMarginEndViewModelIsTitleImgVisibleCs6DpCs0Dp1 = titleSeparator.getResources().getDimension(viewModelIsTitleImgVisibleGetBoolean ? R.dimen.cs_6_dp : R.dimen.cs_0_dp);
                        titleSeparatorColorViewModelIsTitleImgVisibleInt1021212 = viewModelIsTitleImgVisibleGetBoolean ? R.color.bookmark_separator_bg : R.color.bookmark_edit_separator_bg;
                        titleContainerGetDimensionViewModelIsTitleImgVisibleCs12DpCs6Dp = mboundView7.getResources().getDimension(viewModelIsTitleImgVisibleGetBoolean ? R.dimen.cs_6_dp : R.dimen.cs_12_dp);
                }
                // Runs only on a view model swap or a full refresh, and only with a non-null view
                // model. With a null view model both watcher locals stay null, so no OnTextChanged
                // forwarder is installed.
                if ((dirtyFlags & 0x3000000L) != 0 && viewModel != null) {
                        if(urlTextWatcher == null) {
                            urlTextWatcher = new com.huawei.browser.databinding.BookmarkAddDialogContentBindingImpl.UrlTextWatcher();
                        }
                        viewModelOnUrlTextChangedNullUrlTextWatcherViewModel = urlTextWatcher.setValue(viewModel);
                        if(titleTextWatcher == null) {
                            titleTextWatcher = new com.huawei.browser.databinding.BookmarkAddDialogContentBindingImpl.TitleTextWatcher();
                        }
                        viewModelOnTitleTextChangedNullTitleTextWatcherViewModel = titleTextWatcher.setValue(viewModel);
                }
                // Left boxed and passed to addToTopNavigation.setVisible, so the row's visibility
                // follows this value as given.
                if ((dirtyFlags & 0x3000400L) != 0) {
                        MutableLiveData<Boolean> viewModelShowTopNavigationEntry = null;
                        if (viewModel != null) {
                            // read viewModel.showTopNavigationEntry
                            viewModelShowTopNavigationEntry = viewModel.showTopNavigationEntry;
                        }
                        updateLiveDataRegistration(10, viewModelShowTopNavigationEntry);
                        if (viewModelShowTopNavigationEntry != null) {
                            viewModelShowTopNavigationEntryGet = viewModelShowTopNavigationEntry.getValue();
                        }
                }
                // As with the bookmark flag, this LiveData is handed whole to the desktop row, and
                // the value read here is not kept.
                if ((dirtyFlags & 0x3000800L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isPhoneHomeScreenChecked
                            viewModelIsPhoneHomeScreenChecked = viewModel.isPhoneHomeScreenChecked;
                        }
                        updateLiveDataRegistration(11, viewModelIsPhoneHomeScreenChecked);
                        if (viewModelIsPhoneHomeScreenChecked != null) {
                            viewModelIsPhoneHomeScreenChecked.getValue();
                        }
                }
                // The shortcut checked-state LiveData, passed whole to addToShortcut.setIsCheck.
                if ((dirtyFlags & 0x3002000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isShortcutChecked
                            viewModelIsShortcutChecked = viewModel.isShortcutChecked;
                        }
                        updateLiveDataRegistration(13, viewModelIsShortcutChecked);
                        if (viewModelIsShortcutChecked != null) {
                            viewModelIsShortcutChecked.getValue();
                        }
                }
                // A null LiveData or value unboxes to 0, which becomes the url separator's inner
                // height.
                if ((dirtyFlags & 0x3004000L) != 0) {
                        MutableLiveData<Integer> viewModelUrlSeparatorHeight = null;
                        if (viewModel != null) {
                            // read viewModel.urlSeparatorHeight
                            viewModelUrlSeparatorHeight = viewModel.urlSeparatorHeight;
                        }
                        updateLiveDataRegistration(14, viewModelUrlSeparatorHeight);
                        androidxDatabindingViewDataBindingSafeUnboxViewModelUrlSeparatorHeight = ViewDataBinding.safeUnbox(viewModelUrlSeparatorHeight != null
                                ? viewModelUrlSeparatorHeight.getValue() : null);
                }
                // A null LiveData or value unboxes to 0 for the title separator's inner height.
                if ((dirtyFlags & 0x3008000L) != 0) {
                        MutableLiveData<Integer> viewModelTitleSeparatorHeight = null;
                        if (viewModel != null) {
                            // read viewModel.titleSeparatorHeight
                            viewModelTitleSeparatorHeight = viewModel.titleSeparatorHeight;
                        }
                        updateLiveDataRegistration(15, viewModelTitleSeparatorHeight);
                        androidxDatabindingViewDataBindingSafeUnboxViewModelTitleSeparatorHeight = ViewDataBinding.safeUnbox(viewModelTitleSeparatorHeight != null
                                ? viewModelTitleSeparatorHeight.getValue() : null);
                }
                // The top-navigation checked-state LiveData, passed whole to its row.
                if ((dirtyFlags & 0x3020000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isTopNavigationChecked
                            viewModelIsTopNavigationChecked = viewModel.isTopNavigationChecked;
                        }
                        updateLiveDataRegistration(17, viewModelIsTopNavigationChecked);
                        if (viewModelIsTopNavigationChecked != null) {
                            viewModelIsTopNavigationChecked.getValue();
                        }
                }
                // May stay null; the image loader then receives a null url together with the
                // ic_app_default drawable.
                if ((dirtyFlags & 0x3040000L) != 0) {
                        MutableLiveData<String> viewModelTitleIconUrl = null;
                        if (viewModel != null) {
                            // read viewModel.titleIconUrl
                            viewModelTitleIconUrl = viewModel.titleIconUrl;
                        }
                        updateLiveDataRegistration(18, viewModelTitleIconUrl);
                        if (viewModelTitleIconUrl != null) {
                            viewModelTitleIconUrlGet = viewModelTitleIconUrl.getValue();
                        }
                }
                // Missing or null unboxes to false, which keeps the url error text hidden.
                if ((dirtyFlags & 0x3080000L) != 0) {
                        MutableLiveData<Boolean> viewModelIsUrlInvalid = null;
                        if (viewModel != null) {
                            // read viewModel.isUrlInvalid
                            viewModelIsUrlInvalid = viewModel.isUrlInvalid;
                        }
                        updateLiveDataRegistration(19, viewModelIsUrlInvalid);
                        viewModelIsUrlInvalidGetBoolean = ViewDataBinding.safeUnbox(viewModelIsUrlInvalid != null ? viewModelIsUrlInvalid.getValue() : null);
                }
                long urlImgDirtyFlags = dirtyFlags & 0x3100000L;
                // Mirrors the title image block. When visible, mboundView11 gets padding end
                // cs_6_dp, the separator color is bookmark_separator_bg and its margin end is
                // cs_6_dp; when hidden, cs_12_dp, bookmark_edit_separator_bg and cs_0_dp. Bits 35,
                // 37 and 51, or 34, 36 and 50, record the branch.
                if (urlImgDirtyFlags != 0) {
                        MutableLiveData<Boolean> viewModelIsUrlImgVisible = null;
                        if (viewModel != null) {
                            // read viewModel.isUrlImgVisible
                            viewModelIsUrlImgVisible = viewModel.isUrlImgVisible;
                        }
                        updateLiveDataRegistration(20, viewModelIsUrlImgVisible);
                        viewModelIsUrlImgVisibleGetBoolean = ViewDataBinding.safeUnbox(viewModelIsUrlImgVisible != null
                                ? viewModelIsUrlImgVisible.getValue() : null);
                    if (urlImgDirtyFlags != 0) {
                        if (viewModelIsUrlImgVisibleGetBoolean) {
                                dirtyFlags |= 0x800000000L | 0x2000000000L | 2251799813685248L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L | 0x1000000000L | 1125899906842624L;
                        }
                    }
                        urlAreaGetDimensionViewModelIsUrlImgVisibleCs12DpCs6Dp = mboundView11.getResources().getDimension(viewModelIsUrlImgVisibleGetBoolean ? R.dimen.cs_6_dp : R.dimen.cs_12_dp);
                        urlSeparatorColorViewModelIsUrlImgVisibleInt1021212 = viewModelIsUrlImgVisibleGetBoolean ? R.color.bookmark_separator_bg : R.color.bookmark_edit_separator_bg;
                        urlSeparatorMarginEndViewModelIsUrlImgVisibleCs6DpCs0Dp1 = viewModelIsUrlImgVisibleGetBoolean ? urlSeparator.getResources().getDimension(R.dimen.cs_6_dp) : urlSeparator.getResources().getDimension(R.dimen.cs_0_dp);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8000000000L) != 0) {
                // Bit 39 is set only when accessibility is on. A pure accessibility change (bit 3
                // or 22) misses mask 0x3000060, so the edit block above was skipped; for example,
                // enabling accessibility sets only 0x8, and edit mode is read here instead. A null
                // LiveData falls back to the value read earlier.
                if (viewModel != null) {
                    // read viewModel.isEditModel
                    viewModelIsEditModel = viewModel.isEditModel;
                }
                updateLiveDataRegistration(6, viewModelIsEditModel);
                viewModelIsEditModelGetBoolean = ViewDataBinding.safeUnbox(viewModelIsEditModel != null ? viewModelIsEditModel.getValue() : viewModelIsEditModelGet);
            // Re-records the edit-mode branch bits, which matters when this block is the only
            // place edit mode was read in this pass.
            if ((dirtyFlags & 0x3000040L) != 0) {
                if (viewModelIsEditModelGetBoolean) {
                        dirtyFlags |= 0x200000000L | 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L | 0x10000000000L;
                }
            }
                // Recomputes the not-editing flag and its bit 43 or 42 so that the steps below see
                // a current value.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditModelGetNull = !viewModelIsEditModelGetBoolean;
            if ((dirtyFlags & 0x3000060L) != 0) {
                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditModelGetNull ? 8796093022208L : 4398046511104L;
            }
        }
        // accessibility enabled and not in edit mode
        long editClickDirtyFlags = dirtyFlags & 0x3400068L;
        // Accessible and not editing. When accessibility is off, the result is false without
        // consulting edit mode. Bit 47 records true and bit 46 false.
        boolean accessibleAndNotEditMode = false;
        if (editClickDirtyFlags != 0) {
            accessibleAndNotEditMode = accessibilityViewModelIsAccessibilityEnabledGetBoolean ? androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditModelGetNull : false;
            if (editClickDirtyFlags != 0) {
                dirtyFlags |= accessibleAndNotEditMode ? 140737488355328L : 70368744177664L;
            }
        }
        boolean notWebapp = false;
        // Mask 0x880000000000 is bits 43 (not editing) and 47 (accessible and not editing).
        // notWebapp is needed only when one of them holds; otherwise both uses below short-circuit
        // to false. Example: editing with accessibility off sets bits 42 and 46, so notWebapp
        // stays false.
        if ((dirtyFlags & 0x880000000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isWebapp
                    viewModelIsWebapp = viewModel.isWebapp;
                }
                updateLiveDataRegistration(5, viewModelIsWebapp);
                // Falls back to the value read in the webapp block when the LiveData is absent.
                boolean viewModelIsWebappGetBoolean = ViewDataBinding.safeUnbox(viewModelIsWebapp != null ? viewModelIsWebapp.getValue() : viewModelIsWebappGet);
            if ((dirtyFlags & 0x3000020L) != 0) {
                if (viewModelIsWebappGetBoolean) {
                        dirtyFlags |= 0x80000000L | 35184372088832L;
                }
                else {
                        dirtyFlags |= 0x40000000L | 17592186044416L;
                }
            }
                notWebapp = !viewModelIsWebappGetBoolean;
        }
        // The edit image shows only when not editing and not a webapp. Example: not editing and
        // isWebapp false makes it visible, while isWebapp true hides it.
        long editImgDirtyFlags = dirtyFlags & 0x3000060L;
        boolean bookmarkEditImgVisible = false;
        if (editImgDirtyFlags != 0) {
            bookmarkEditImgVisible = androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditModelGetNull ? notWebapp : false;
        }
        // mboundView1 becomes clickable only when accessibility is on, editing is off and the page
        // is not a webapp. Example: with accessibility on and not editing, a webapp yields false.
        long editAreaDirtyFlags = dirtyFlags & 0x3400068L;
        boolean bookmarkEditAreaClickable = false;
        if (editAreaDirtyFlags != 0) {
            bookmarkEditAreaClickable = !accessibleAndNotEditMode ? false : notWebapp;
        }

        // Bit 25 alone, which only invalidateAll sets. This fixed setup runs on the first bind and
        // on each full invalidation: row keys, icons, titles, night-mode colors and the click and
        // focus listeners.
        if ((dirtyFlags & 0x2000000L) != 0) {
            addToBookmark.setKeyVar("ADD_TO_BOOKMARK");
            addToBookmark.setImg(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_dialog_img_bookmark));
            addToBookmark.setTitle(getRoot().getResources().getString(R.string.bookmark_page_add_bookmark_checkbox));
            addToBookmark.setVisible(Boolean.TRUE);
            addToDesktop.setKeyVar("ADD_TO_DESKTOP");
            addToDesktop.setImg(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_dialog_img_screen));
            addToDesktop.setTitle(getRoot().getResources().getString(R.string.phone_home_screen));
            // The desktop row is hidden on e-ink devices. The check runs once per full
            // invalidation and is not observed afterwards.
            addToDesktop.setVisible(!ViewDataBinding.safeUnbox(Boolean.valueOf(EinkDeviceUtil.isEinkDevice())));
            addToShortcut.setKeyVar("ADD_TO_SHORTCUT");
            addToShortcut.setImg(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_dialog_img_shortcuts));
            addToShortcut.setTitle(getRoot().getResources().getString(R.string.shortcuts));
            addToTopNavigation.setKeyVar("ADD_TO_TOP_NAVIGATION");
            addToTopNavigation.setImg(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_dialog_img_home));
            addToTopNavigation.setTitle(getRoot().getResources().getString(R.string.top_navigation));
            // The listeners set here carry the callback ids that the two router methods switch on.
            this.bookmarkEditImg.setOnClickListener(mCallback6);
            BrowserBindingAdapters.setViewNightModeLayout(this.bookmarkEditImg, R.drawable.black10_radius8_selector, 0, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.bookmarkPageAddToText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView5, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            this.titleText.setOnFocusChangeListener(mCallback2);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.titleTextImg, AccessibilityClassName.buttonClass());
            this.titleTextImg.setOnClickListener(mCallback3);
            this.urlText.setOnFocusChangeListener(mCallback4);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.urlTextImg, AccessibilityClassName.buttonClass());
            this.urlTextImg.setOnClickListener(mCallback5);
        }
        // On a view model swap, the includes get the same view model. Each edit field gets a
        // watcher: its OnTextChanged forwards raw change positions, and its inverse listener
        // copies the text into the LiveData, completing the two-way binding.
        if ((dirtyFlags & 0x3000000L) != 0) {
            this.addToBookmark.setViewModel(viewModel);
            this.addToDesktop.setViewModel(viewModel);
            this.addToShortcut.setViewModel(viewModel);
            this.addToTopNavigation.setViewModel(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnTitleTextChangedNullTitleTextWatcherViewModel, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnUrlTextChangedNullUrlTextWatcherViewModel, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, urlInverseListener);
        }
        // The includes receive the checked-state LiveData objects rather than their values, so
        // each row can observe its own state.
        if ((dirtyFlags & 0x3000080L) != 0) {
            addToBookmark.setIsCheck(viewModelIsBookmarkChecked);
        }
        if ((dirtyFlags & 0x3000800L) != 0) {
            addToDesktop.setIsCheck(viewModelIsPhoneHomeScreenChecked);
        }
        if ((dirtyFlags & 0x3002000L) != 0) {
            addToShortcut.setIsCheck(viewModelIsShortcutChecked);
        }
        if ((dirtyFlags & 0x3000004L) != 0) {
            addToShortcut.setVisible(viewModelShowShortcutEntryGet);
        }
        if ((dirtyFlags & 0x3020000L) != 0) {
            addToTopNavigation.setIsCheck(viewModelIsTopNavigationChecked);
        }
        if ((dirtyFlags & 0x3000400L) != 0) {
            addToTopNavigation.setVisible(viewModelShowTopNavigationEntryGet);
        }
        // bookmarkContent is shown only while editing, and mboundView3 only while not editing.
        // focusToView moves focus to titleText when edit mode is on.
        if ((dirtyFlags & 0x3000040L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.bookmarkContent, viewModelIsEditModelGetBoolean);
            CommonBindingAdapters.setLayoutHeight(this.bookmarkIcon, bookmarkIconLayoutHeight);
            ViewBindingAdapter.setPaddingBottom(this.bookmarkIcon, bookmarkIconPadding);
            CommonBindingAdapters.setGoneUnless(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditModelGetNull);
            AccessibilityBindingAdapters.focusToView(this.titleText, Boolean.valueOf(viewModelIsEditModelGetBoolean), null, 0);
        }
        // Uses the edit-image mask captured before the second edit-mode read, so the visibility is
        // applied exactly when it was computed.
        if (editImgDirtyFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.bookmarkEditImg, bookmarkEditImgVisible);
        }
        // Loads the icon from viewModel.titleIconUrl, using ic_app_default as the default
        // drawable.
        if ((dirtyFlags & 0x3040000L) != 0) {
            BrowserBindingAdapters.loadImageWithSuperscript(this.bookmarkIcon, viewModelTitleIconUrlGet, 0, R.drawable.ic_app_default, 0, 8, null, false, 0);
        }
        // Applies both webapp-dependent end paddings computed in the webapp block.
        if ((dirtyFlags & 0x3000020L) != 0) {
            ViewBindingAdapter.setPaddingEnd(this.mboundView1, bookmarkContentPadding);
            ViewBindingAdapter.setPaddingEnd(this.mboundView3, editModeContainerPaddingEndViewModelIsWebappCs0DpCs4Dp);
        }
        // Sets the accessibility clickable state with the bookmark_dialog_edit label and attaches
        // mCallback1 with the same flag, so the container responds to clicks only in the
        // accessible, not-editing, non-webapp case.
        if (editAreaDirtyFlags != 0) {
            AccessibilityBindingAdapters.setAccessibilityClickable(this.mboundView1, Boolean.valueOf(bookmarkEditAreaClickable), R.string.bookmark_dialog_edit);
            ViewBindingAdapter.setOnClick(this.mboundView1, mCallback1, bookmarkEditAreaClickable);
        }
        // Applies the url area padding, the separator margin and night-mode color, and the
        // clear-button visibility together, so the separator spacing matches whether the button is
        // shown.
        if ((dirtyFlags & 0x3100000L) != 0) {
            ViewBindingAdapter.setPaddingEnd(this.mboundView11, urlAreaGetDimensionViewModelIsUrlImgVisibleCs12DpCs6Dp);
            CommonBindingAdapters.setLayoutMarginEnd(this.urlSeparator, urlSeparatorMarginEndViewModelIsUrlImgVisibleCs6DpCs0Dp1);
            BrowserBindingAdapters.setViewNightModeLayout(this.urlSeparator, urlSeparatorColorViewModelIsUrlImgVisibleInt1021212, 0, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
            CommonBindingAdapters.setGoneUnless(this.urlTextImg, viewModelIsUrlImgVisibleGetBoolean);
        }
        // The mboundView15 text is visible only while the url is marked invalid.
        if ((dirtyFlags & 0x3080000L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView15, viewModelIsUrlInvalidGetBoolean);
        }
        // The title goes both to the ellipsized label and to the edit field, so both modes show
        // the same text.
        if ((dirtyFlags & 0x3000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelTitleGet);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // The url likewise fills both the display text and the url edit field.
        if ((dirtyFlags & 0x3000002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelUrlGet);
            TextViewBindingAdapter.setText(this.urlText, viewModelUrlGet);
        }
        // Title-image counterpart of the url block above; it keeps the separator spacing
        // consistent with the clear button.
        if ((dirtyFlags & 0x3000100L) != 0) {
            ViewBindingAdapter.setPaddingEnd(this.mboundView7, titleContainerGetDimensionViewModelIsTitleImgVisibleCs12DpCs6Dp);
            CommonBindingAdapters.setLayoutMarginEnd(this.titleSeparator, titleSeparatorMarginEndViewModelIsTitleImgVisibleCs6DpCs0Dp1);
            BrowserBindingAdapters.setViewNightModeLayout(this.titleSeparator, titleSeparatorColorViewModelIsTitleImgVisibleInt1021212, 0, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
            CommonBindingAdapters.setGoneUnless(this.titleTextImg, viewModelIsTitleImgVisibleGetBoolean);
        }
        // Sets the title separator height from the value unboxed earlier, where a missing value
        // becomes 0.
        if ((dirtyFlags & 0x3008000L) != 0) {
            CommonBindingAdapters.setInnerLayoutHeight(this.titleSeparator, androidxDatabindingViewDataBindingSafeUnboxViewModelTitleSeparatorHeight);
        }
        // Both edit fields switch keyboard mode together on each incognito change.
        if ((dirtyFlags & 0x2801000L) != 0) {
            BrowserBindingAdapters.setKeyboardMode(this.titleText, uiChangeViewModelIsIncognitoModeGet);
            BrowserBindingAdapters.setKeyboardMode(this.urlText, uiChangeViewModelIsIncognitoModeGet);
        }
        // Sets the url separator height from the value unboxed earlier, where a missing value
        // becomes 0.
        if ((dirtyFlags & 0x3004000L) != 0) {
            CommonBindingAdapters.setInnerLayoutHeight(this.urlSeparator, androidxDatabindingViewDataBindingSafeUnboxViewModelUrlSeparatorHeight);
        }
        // The includes run last, so the view models, checked states and visibility set above take
        // effect in this same pass.
        executeBindingsOn(addToShortcut);
        executeBindingsOn(addToBookmark);
        executeBindingsOn(addToTopNavigation);
        executeBindingsOn(addToDesktop);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes clicks by callback id. Ids 6 (edit image) and 1 (accessible container) both call
        // onEditImageClick, 3 clears the title and 5 clears the url. With no view model attached,
        // each click does nothing.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                BookmarkAddViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onEditImageClick();
                }
                break;
            }
            // Reached only while mboundView1 was made clickable, which requires accessibility on,
            // editing off and a non-webapp page.
            case 1: {
                BookmarkAddViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onEditImageClick();
                }
                break;
            }
            case 3: {
                BookmarkAddViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onTitleClearClick();
                }
                break;
            }
            case 5: {
                BookmarkAddViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onUrlClearClick();
                }
                break;
            }
        }
    }
    /**
     * Routes focus changes. Id 2 is titleText and id 4 is urlText, and the gained-or-lost flag is
     * passed through; without a view model the event is ignored.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                BookmarkAddViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onTitleFocusChange(callbackArg_1);
                }
                break;
            }
            case 4: {
                BookmarkAddViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onUrlFocusChange(callbackArg_1);
                }
                break;
            }
        }
    }
    // Forwards title text changes to the view model
    public static class TitleTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * View model that receives the forwarded title changes. setValue returns null when given
         * null, so setTextWatcher is handed no OnTextChanged in that case.
         */
        private BookmarkAddViewModel value;
        public com.huawei.browser.databinding.BookmarkAddDialogContentBindingImpl.TitleTextWatcher setValue(BookmarkAddViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s,int start,int before,int count){
            // Passes all four TextWatcher arguments to onTitleTextChanged unchanged.
            this.value.onTitleTextChanged(s,start,before,count);    }
    }
    // Forwards url text changes to the view model
    public static class UrlTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Target for url changes, returned by setValue only when non-null, exactly as in the title
         * watcher.
         */
        private BookmarkAddViewModel value;
        public com.huawei.browser.databinding.BookmarkAddDialogContentBindingImpl.UrlTextWatcher setValue(BookmarkAddViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s,int start,int before,int count){
            // Passes all four TextWatcher arguments to onUrlTextChanged unchanged.
            this.value.onUrlTextChanged(s,start,before,count);    }
    }
}
