/*
 * Binds one row of the newsfeed favorites list to a BaseBookmarkModel and a BookmarkViewModel, and
 * sets its icon, title, count text, checkbox, drag handle, arrow, divider, alphas, end margin and
 * minimum height. Setters and the observer on the inEdit LiveData each OR a bit into dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and rewrites only the
 * views whose inputs changed. Bit 0x1 is the inEdit LiveData, 0x2 the bookmark model, 0x4 the view
 * model and 0x20 a full invalidate; higher bits are set during binding to record which branch was
 * chosen. Touches on the drag handle and checkbox changes come back through two callback objects
 * and are forwarded to the view model.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class BookmarkNewsfeedItemBindingImpl extends NewsfeedFavoriteItemBinding implements com.huawei.browser.generated.callback.OnTouchListener.Listener, com.huawei.browser.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * There are no included layouts; viewsWithIds lists views that have an id but no binding
     * expression, so that mapBindings still puts them in the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // right_root_view lands at index 11, which the constructor passes to the superclass as a
        // LinearLayout.
        viewsWithIds.put(R.id.right_root_view, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * This is index 4 of the bindings array; executeBindings sets its minimum height from the
     * subscription-folder state.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * This touch listener is attached to imgEdit with source id 1, only during a full-invalidate
     * pass.
     */
    @Nullable
    private final android.view.View.OnTouchListener mCallback2;
    /**
     * This checkbox listener uses source id 2 and is also attached only during a full-invalidate
     * pass.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    /**
     * It starts with every bit set, until the constructor's invalidateAll replaces it with 0x20.
     * Every read and write of it happens under synchronized(this).
     */
    private long dirtyFlags = -1;
    public BookmarkNewsfeedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array holds 12 views. Indices 0 to 10 carry binding tags from the layout, and index
        // 11 comes from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }
    private BookmarkNewsfeedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the inEdit LiveData in slot 0.
        // Each cast must match the array index that mapBindings assigned to that view.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox) bindings[8]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.huawei.hicloud.widget.EllipsizeTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clearing each tag removes the binding tag that mapBindings used to locate the view.
        this.bookmarkDivider.setTag(null);
        this.bookmarkImage.setTag(null);
        this.checkboxBookmark.setTag(null);
        this.domain.setTag(null);
        this.imgEdit.setTag(null);
        this.itemBg.setTag(null);
        this.ivSectionDivideArrow.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.titleView.setTag(null);
        // This attaches the binding to the root view so the binding can be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.huawei.browser.generated.callback.OnTouchListener(this, 1);
        mCallback3 = new com.huawei.browser.generated.callback.OnCheckedChangeListener(this, 2);
        // The first executeBindings then runs every branch, including the one-time listener and
        // accessibility setup under 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than OR-ed. 0x20 alone is enough because every input mask
        // tested in executeBindings (0x27, 0x22, 0x26, 0x25, 0x20) contains it.
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true while a setter, an inEdit change or invalidateAll has marked work that
        // executeBindings has not yet consumed.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id changes nothing and makes the method return false.
        boolean variableSet = true;
        if (BR.baseBookmarkModel == variableId) {
            setBaseBookmarkModel((com.huawei.browser.model.BaseBookmarkModel) variable);
        }
        else if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((com.huawei.browser.viewmodel.BookmarkViewModel) variable);
        }
        else if (BR.accessibilityViewModel == variableId) {
            setAccessibilityViewModel((com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseBookmarkModel(@Nullable com.huawei.browser.model.BaseBookmarkModel BaseBookmarkModel) {
        // Bit 0x2 makes the next pass reread the model (mask 0x22) and also recompute the
        // subscription- and edit-dependent views (masks 0x26 and 0x27).
        this.mBaseBookmarkModel = BaseBookmarkModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseBookmarkModel);
        super.requestRebind();
    }
    @Override
    public void setBookmarkViewModel(@Nullable com.huawei.browser.viewmodel.BookmarkViewModel BookmarkViewModel) {
        // Bit 0x4 makes the next pass reread inEdit and isSubscriptionFolder and register the
        // LiveData again. Model-only views under mask 0x22 are not rewritten.
        this.mBookmarkViewModel = BookmarkViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bookmarkViewModel);
        super.requestRebind();
    }
    @Override
    public void setAccessibilityViewModel(@Nullable com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel AccessibilityViewModel) {
        // This stores the value without marking anything dirty or requesting a rebind, and
        // executeBindings never reads the field, so no view changes.
        this.mAccessibilityViewModel = AccessibilityViewModel;
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
            // Like the accessibility setter, this only stores the field and triggers no rebind.
            this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the inEdit LiveData registered in executeBindings. Any other slot returns
        // false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onInEditChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onInEditChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InEdit, int fieldId) {
        // Only a fieldId of 0 marks the inEdit bit. Returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs while binding is in
        // progress then sets fresh bits and causes another pass, instead of its change being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseBookmarkModel baseBookmarkModel = mBaseBookmarkModel;
        BookmarkViewModel bookmarkViewModel = mBookmarkViewModel;
        // This stays true only if the check at 381 finds both the not-in-edit branch bit and a
        // directory model.
        boolean isDirectoryArrow = true;
        java.lang.String name;
        boolean isNotEdgeItem;
        Drawable iconDrawable;
        boolean isSubscriptionFolder;
        boolean inEditBoolean;
        boolean notInEdit;
        float minHeight;
        int icon;
        boolean isCheck;
        java.lang.String displayTitle;
        java.lang.String stringDomain;
        boolean isUnifyEditVisible;

        // Mask 0x27 covers a change to inEdit, the model or the view model, or a full invalidate.
        if ((dirtyFlags & 0x27L) != 0) {
                if ((dirtyFlags & 0x22L) != 0) {
                    ItemType itemType;
                    java.lang.String baseBookmarkModelTitle;
                    int isDirectory;
                    boolean isEdgeItem;
                    // With a null model every field falls back to 0, false or null. BookmarkUtils
                    // and FakeCardViewUtil are still called, with null arguments.
                    if (baseBookmarkModel != null) {
                        // read baseBookmarkModel.getItemType()
                        itemType = baseBookmarkModel.getItemType();
                        // read baseBookmarkModel.isChecked()
                        isCheck = baseBookmarkModel.isChecked();
                        // read baseBookmarkModel.getIsDirectory()
                        isDirectory = baseBookmarkModel.getIsDirectory();
                        // read baseBookmarkModel.isEdgeItem()
                        isEdgeItem = baseBookmarkModel.isEdgeItem();
                        // read baseBookmarkModel.getTitle()
                        baseBookmarkModelTitle = baseBookmarkModel.getTitle();
                    } else {
                        isDirectory = 0;
                        isEdgeItem = false;
                        isCheck = false;
                        itemType = null;
                        baseBookmarkModelTitle = null;
                    }
                    // read com.huawei.browser.utils.BookmarkUtils.getBookmarkCountText(baseBookmarkModel)
                    stringDomain = BookmarkUtils.getBookmarkCountText(baseBookmarkModel);
                    // read com.huawei.browser.utils.BookmarkUtils.getModelDisplayName(baseBookmarkModel)
                    name = BookmarkUtils.getModelDisplayName(baseBookmarkModel);
                    // read com.huawei.browser.widget.fakecardview.FakeCardViewUtil.getItemBackground(itemType)
                    icon = FakeCardViewUtil.getItemBackground(itemType);
                    // read baseBookmarkModel.getIsDirectory() == 1
                    boolean isDirectoryVisible = isDirectory == 1;
                    // read !baseBookmarkModel.isEdgeItem()
                    isNotEdgeItem = !isEdgeItem;
                    // read com.huawei.browser.utils.UrlUtils.getDisplayTitle(baseBookmarkModel.getTitle())
                    displayTitle = UrlUtils.stripProtocolHeader(baseBookmarkModelTitle);
                    if((dirtyFlags & 0x22L) != 0) {
                        if(isDirectoryVisible) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    // An isDirectory value of exactly 1 selects the folder-news icon; any other
                    // value, including 0 for a null model, selects the news icon.
                    iconDrawable = AppCompatResources.getDrawable(bookmarkImage.getContext(),
                            isDirectoryVisible ? R.drawable.ic_list_file_news : R.drawable.ic_list_news);
                } else {
                    // These placeholders are never written to views, because the 0x22 block near
                    // the end only runs when this branch was skipped for a different reason.
                    isNotEdgeItem = false;
                    icon = 0;
                    isCheck = false;
                    iconDrawable = null;
                    displayTitle = null;
                    stringDomain = null;
                    name = null;
                }

                LiveData<java.lang.Boolean> inEdit;
                // With no view model, the row counts as a non-subscription item and inEdit
                // resolves to false.
                if (bookmarkViewModel != null) {
                    // read bookmarkViewModel.inEdit
                    inEdit = bookmarkViewModel.inEdit;
                    // read bookmarkViewModel.isSubscriptionFolder(baseBookmarkModel)
                    isSubscriptionFolder = bookmarkViewModel.isSubscriptionFolder(baseBookmarkModel);
                } else {
                    isSubscriptionFolder = false;
                    inEdit = null;
                }
                // The registration is redone on every pass, so a replaced view model's LiveData is
                // observed and the previous one released. A null value leaves slot 0 with nothing
                // observed.
                updateLiveDataRegistration(0, inEdit);

                if((dirtyFlags & 0x27L) != 0) {
                    if(isSubscriptionFolder) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x26L) != 0) {
                    if(isSubscriptionFolder) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x20000000L) != 0) {
                    if(isSubscriptionFolder) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // read bookmarkViewModel.inEdit.getValue()
                java.lang.Boolean inEditValue = inEdit != null ? inEdit.getValue() : null;
                isUnifyEditVisible = !isSubscriptionFolder;
                if((dirtyFlags & 0x27L) != 0) {
                    if(isUnifyEditVisible) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                inEditBoolean = ViewDataBinding.safeUnbox(inEditValue);
                if((dirtyFlags & 0x27L) != 0) {
                    if(inEditBoolean) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // read !inEditBoolean
                notInEdit = !inEditBoolean;
                if((dirtyFlags & 0x27L) != 0) {
                    if(notInEdit) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // A subscription folder gets 72dp and any other row 56dp. When mask 0x26 is clear
                // the value is 0 and is never applied.
                minHeight = (dirtyFlags & 0x26L) != 0
                        ? this.rootLayout.getResources().getDimension(isSubscriptionFolder ? R.dimen.cs_72_dp : R.dimen.cs_56_dp)
                        : 0.0F;
        } else {
            // Nothing relevant changed, so these defaults stay unused: every view write below is
            // gated by the same masks.
            isSubscriptionFolder = false;
            inEditBoolean = false;
            isNotEdgeItem = false;
            isCheck = false;
            isUnifyEditVisible = false;
            notInEdit = false;
            icon = 0;
            minHeight = 0.0F;
            iconDrawable = null;
            displayTitle = null;
            name = null;
            stringDomain = null;
        }//end if

        float titleMarginEnd;
        float imageAlpha;
        float itemAlpha;
        if ((dirtyFlags & 0x27L) != 0) {
            // Both booleans equal "in edit mode and subscription folder". They dim the image, the
            // divider and the title.
            boolean inEditSubscription = inEditBoolean ? isSubscriptionFolder : false;
            boolean subscriptionInEdit = isSubscriptionFolder ? inEditBoolean : false;
            boolean showTitleMargin = isUnifyEditVisible ? notInEdit : false;
            // the edit handle only shows for non-subscription items in edit mode
            if (!inEditBoolean) {
                isUnifyEditVisible = false;
            }
            if((dirtyFlags & 0x27L) != 0) {
                if(inEditSubscription) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x27L) != 0) {
                if(subscriptionInEdit) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x27L) != 0) {
                if(showTitleMargin) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Example: a subscription folder in edit mode gives 0.4 for both alphas; every other
            // case gives 1.0.
            imageAlpha = inEditSubscription ? 0.4f : 1.0f;
            itemAlpha = subscriptionInEdit ? 0.4f : 1.0f;
            // The end margin is 12dp when showTitleMargin is true and 0dp otherwise.
            titleMarginEnd = titleView.getResources().getDimension(showTitleMargin ? R.dimen.cs_12_dp : R.dimen.cs_0_dp);
        } else {
            itemAlpha = 0.0f;
            titleMarginEnd = 0.0f;
            imageAlpha = 0.0f;
            isUnifyEditVisible = false;
        }

        // read bookmarkViewModel.isSubscriptionFolder(baseBookmarkModel) ? 4 : 0
        int visibility = (dirtyFlags & 0x20000000L) != 0 && isSubscriptionFolder ? 4 : 0;
        // The model is read again here. A null model counts as 0, so it never shows the arrow. Bit
        // 0x2000000 comes from the not-in-edit branch at 310.
        if ((dirtyFlags & 0x2000000L) == 0 || (baseBookmarkModel != null ? baseBookmarkModel.getIsDirectory() : 0) != 1) {
            isDirectoryArrow = false;
        }
        boolean isArrowVisible;
        int checkbox_visibility;
        if ((dirtyFlags & 0x27L) != 0) {
            isArrowVisible = notInEdit ? isDirectoryArrow : false;
            // 8 is View.GONE. Example: outside edit mode the value is 8; in edit mode a regular
            // row gets 0 (visible) and a subscription folder gets 4.
            checkbox_visibility = !inEditBoolean ? 8 : visibility;
        } else {
            checkbox_visibility = 0;
            isArrowVisible = false;
        }

        if ((dirtyFlags & 0x27L) != 0) {
            // View.setAlpha exists only from API 11, so the alpha calls are guarded.
            if (getBuildSdkInt() >= 11) {
                this.bookmarkDivider.setAlpha(itemAlpha);
                this.bookmarkImage.setAlpha(imageAlpha);
                this.titleView.setAlpha(itemAlpha);
            }
            this.checkboxBookmark.setVisibility(checkbox_visibility);
            CommonBindingAdapters.setGoneUnless(this.imgEdit, isUnifyEditVisible);
            CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, isArrowVisible);
            CommonBindingAdapters.setLayoutMarginEnd(this.titleView, titleMarginEnd);
        }
        // Views derived only from the model are rewritten when the model changes or on a full
        // invalidate; a view model or inEdit change leaves them alone.
        if ((dirtyFlags & 0x22L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.bookmarkDivider, isNotEdgeItem);
            ImageViewBindingAdapter.setImageDrawable(this.bookmarkImage, iconDrawable);
            CompoundButtonBindingAdapter.setChecked(this.checkboxBookmark, isCheck);
            TextViewBindingAdapter.setText(this.domain, stringDomain);
            // The background resource comes from the item type through FakeCardViewUtil; the
            // remaining parameters are passed as null.
            BrowserBindingAdapters.setViewNightModeLayout(this.itemBg, icon, 0, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.title, displayTitle);
            // The content description uses the model's display name, not the protocol-stripped
            // title shown as text.
            AccessibilityBindingAdapters.setViewContentDescription(this.title, false, null, name, false, false);
        }
        // This one-time setup runs only under 0x20: divider color, both listeners and the drag
        // handle's accessibility traits.
        if ((dirtyFlags & 0x20L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.bookmarkDivider, R.color.hwdivider_horizontal_color_emui, 0, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null);
            CompoundButtonBindingAdapter.setListeners(this.checkboxBookmark, mCallback3, null);
            this.imgEdit.setOnTouchListener(mCallback2);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.imgEdit, AccessibilityClassName.buttonClass());
            // The handle is reported as long-clickable with the drag_up_and_down string, and the
            // next line reports it as not clickable.
            AccessibilityBindingAdapters.setAccessibilityLongClickable(this.imgEdit, Boolean.TRUE, R.string.drag_up_and_down);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.imgEdit, Boolean.FALSE, 0);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The count text is shown only for subscription folders, whose rows also get the
            // taller minimum height.
            CommonBindingAdapters.setGoneUnless(this.domain, isSubscriptionFolder);
            CommonBindingAdapters.setMinHeight(this.rootLayout, minHeight);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Mask 0x25 covers an inEdit or view model change. The row root is reported as
            // long-clickable only outside edit mode.
            AccessibilityBindingAdapters.setAccessibilityLongClickable(this.rootFrame, Boolean.valueOf(notInEdit), 0);
        }
    }
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId , android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1) {
        // localize variables for thread safety
        com.huawei.browser.viewmodel.BookmarkViewModel bookmarkViewModel = mBookmarkViewModel;
        // BookmarkViewModel != null
            boolean bookmarkViewModelJavaLangObjectNull = false;
        // bookmarkViewModel.onBookmarkEditImgTouch(callbackArg_1)
        boolean bookmarkViewModelOnBookmarkEditImgTouchCallbackArg1 = false;
        // Without a view model the method returns false, so the touch is not consumed.
        bookmarkViewModelJavaLangObjectNull = (bookmarkViewModel) != (null);
        if (bookmarkViewModelJavaLangObjectNull) {
            bookmarkViewModelOnBookmarkEditImgTouchCallbackArg1 = bookmarkViewModel.onBookmarkEditImgTouch(callbackArg_1);
        }
        return bookmarkViewModelOnBookmarkEditImgTouchCallbackArg1;
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // baseBookmarkModel
        com.huawei.browser.model.BaseBookmarkModel baseBookmarkModel = mBaseBookmarkModel;
        com.huawei.browser.viewmodel.BookmarkViewModel bookmarkViewModel = mBookmarkViewModel;
        // BookmarkViewModel != null
        boolean bookmarkViewModelJavaLangObjectNull = false;
        // bookmarkViewModel.onNewsfeedFavoriteCheckedChanged(baseBookmarkModel, isCheck)
        boolean isCheck = false;


        // Without a view model the checked change is not forwarded anywhere.
        bookmarkViewModelJavaLangObjectNull = (bookmarkViewModel) != (null);

        if (bookmarkViewModelJavaLangObjectNull) {



            isCheck = callbackArg_1;
            // The current model, which may be null, is passed with the new checked state; sourceId
            // is ignored because only this checkbox uses the callback.
            bookmarkViewModel.onNewsfeedFavoriteCheckedChanged(baseBookmarkModel, isCheck);
        }
    }
}
