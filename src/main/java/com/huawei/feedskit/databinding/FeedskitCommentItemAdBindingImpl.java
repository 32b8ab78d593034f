/*
 * Binds one ad comment row: the ad avatar image, the ad name text and its font size, night-mode
 * styling, and an included big-picture layout. Callers set an info-flow view and a UI-change view
 * model through the setters. The setters and the LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes those bits, re-reads only the values they
 * cover, and pushes them into the views. The included big-picture binding gets the same lifecycle
 * owner and view model, and its pending work runs at the end of each pass here.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.comments.utils.CardStyleUtil;
import com.huawei.feedskit.feedlist.view.infoflow.CommentsInfoFlowView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class FeedskitCommentItemAdBindingImpl extends FeedskitCommentItemAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five view slots in total; slot 3, the picture container, hosts the included big-picture
        // layout, whose binding is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(3,
            new String[] {"feedskit_comment_item_ad_bigpic"},
            new int[] {4},
            new int[] { R.layout.feedskit_comment_item_ad_bigpic });
        // None of the views are looked up by android:id alone; every slot comes from binding tags
        // or the include.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout commentPicContainer;
    @Nullable
    private final FeedskitCommentItemAdBigpicBinding commentPic;

    /**
     * mapBindings fills a five-element array from the inflated tree, so the array indexes used
     * below must match the slot numbers declared in sIncludes.
     */
    public FeedskitCommentItemAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedskitCommentItemAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields, local ids 0 to 3, which match the ids
        // passed to updateLiveDataRegistration and switched on in onFieldChange. Slots 2, 1 and 0
        // are the name, the portrait and the row root.
        super(bindingComponent, root, 4
            , (HwTextView) bindings[2]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // Each bound view's tag is cleared here because the layout tag was only needed by
        // mapBindings to find it.
        this.commenterName.setTag(null);
        this.commenterPortrait.setTag(null);
        this.commentPicContainer = (LinearLayout) bindings[3];
        this.commentPicContainer.setTag(null);
        this.commentPic = (FeedskitCommentItemAdBigpicBinding) bindings[4];
        // Registers the included binding as a child, so it takes part in this binding's lifecycle
        // and rebind handling.
        setContainedBinding(this.commentPic);
        this.sectionItemLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes every value, even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: flag 6 alone is enough, because every mask tested in
                // executeBindings contains 0x40.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so a full refresh of this row also refreshes
        // the big picture.
        commentPic.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this row as well.
        if (commentPic.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id that this layout does not declare, so a caller can
        // tell the value was ignored.
        if (BR.infoFlowView == variableId) {
            setInfoFlowView((CommentsInfoFlowView) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoFlowView(@Nullable CommentsInfoFlowView InfoFlowView) {
        this.mInfoFlowView = InfoFlowView;
        synchronized(this) {
            // Flag 4 marks the avatar, font-size and name blocks for a re-read, since each of
            // their masks includes 0x10.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.infoFlowView);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Flag 5 covers the night-mode, avatar, colour and included-view-model blocks (masks
            // 0x73, 0x62, 0x60).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so its LiveData observation follows the
        // same lifecycle as this row.
        this.commentPic.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 is the
        // avatar, 1 is night mode, 2 is the font scale and 3 is the name. Any other id returns
        // false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoFlowViewAdAvatar((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeInfoFlowViewFontSizeScaleFactor((MutableLiveData<Float>) object, fieldId);
            case 3 :
                return onChangeInfoFlowViewAdName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoFlowViewAdAvatar(MutableLiveData<String> InfoFlowViewAdAvatar, int fieldId) {
        // Only a whole-value change (BR._all) sets the flag; a true return asks the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeInfoFlowViewFontSizeScaleFactor(MutableLiveData<Float> InfoFlowViewFontSizeScaleFactor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeInfoFlowViewAdName(MutableLiveData<String> InfoFlowViewAdName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> InfoFlowViewAdAvatar = null;
        CommentsInfoFlowView infoFlowView = mInfoFlowView;
        String infoFlowViewAdAvatarGetValue = null;
        LiveData<Boolean> UiChangeViewModelIsNightMode = null;
        float infoFlowViewFontSizeScaleFactorResourcesGetDimensionCommenterNameResourcesEmui_text_size_body2 = 0f;
        LiveData<Float> InfoFlowViewFontSizeScaleFactor = null;
        Boolean UiChangeViewModelIsNightModeGetValue = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean uiChangeViewModelIsNightModeSafeUnboxUiChangeViewModelIsNightModeGetValue = false;
        LiveData<String> InfoFlowViewAdName = null;
        String infoFlowViewAdNameGetValue = null;
        Float infoFlowViewFontSizeScaleFactorGetValue = null;
        String commonUtilsGetValidNameInfoFlowViewAdNameGetValue = null;

        // 0x7f is flags 0 to 6: any change to a LiveData value, either variable, or a full
        // invalidation.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x73 is avatar, night mode, info-flow view, view model or invalidateAll. The avatar
            // URL is re-read on night-mode changes too, because loadImage needs both values
            // together.
            if ((dirtyFlags & 0x73L) != 0) {

                    if (infoFlowView != null) {
                        // read InfoFlowView.adAvatar
                        InfoFlowViewAdAvatar = infoFlowView.adAvatar;
                    }
                    // Moves observation to the current LiveData, or drops it when there is no
                    // info-flow view, so a replaced view's old LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, InfoFlowViewAdAvatar);


                    if (InfoFlowViewAdAvatar != null) {
                        // read InfoFlowView.adAvatar.getValue()
                        infoFlowViewAdAvatarGetValue = InfoFlowViewAdAvatar.getValue();
                    }
            }
            // 0x54 is the font-scale LiveData, the info-flow view or invalidateAll.
            if ((dirtyFlags & 0x54L) != 0) {


                    if (infoFlowView != null) {
                        // read InfoFlowView.fontSizeScaleFactor
                        InfoFlowViewFontSizeScaleFactor = infoFlowView.fontSizeScaleFactor();
                    }
                    updateLiveDataRegistration(2, InfoFlowViewFontSizeScaleFactor);


                    // safeUnbox turns a null factor into 0f, so a missing scale gives text size 0.
                    // With a body2 dimension of 40px and a factor of 1.5, the size is 60px, passed
                    // in pixels.
                    if (InfoFlowViewFontSizeScaleFactor != null) {
                        // read InfoFlowView.fontSizeScaleFactor.getValue()
                        infoFlowViewFontSizeScaleFactorGetValue = InfoFlowViewFontSizeScaleFactor.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(InfoFlowView.fontSizeScaleFactor.getValue()) * commenterName.getResources().getDimension(R.dimen.emui_text_size_body2)
                    infoFlowViewFontSizeScaleFactorResourcesGetDimensionCommenterNameResourcesEmui_text_size_body2 = ViewDataBinding.safeUnbox(infoFlowViewFontSizeScaleFactorGetValue) * (commenterName.getResources().getDimension(R.dimen.emui_text_size_body2));
            }
            // 0x58 is the name LiveData, the info-flow view or invalidateAll; the raw name goes
            // through CardStyleUtil.getValidName before it is shown.
            if ((dirtyFlags & 0x58L) != 0) {


                    if (infoFlowView != null) {
                        // read InfoFlowView.adName
                        InfoFlowViewAdName = infoFlowView.adName;
                    }
                    updateLiveDataRegistration(3, InfoFlowViewAdName);


                    if (InfoFlowViewAdName != null) {
                        // read InfoFlowView.adName.getValue()
                        infoFlowViewAdNameGetValue = InfoFlowViewAdName.getValue();
                    }


                    // read CardStyleUtil.getValidName(InfoFlowView.adName.getValue())
                    commonUtilsGetValidNameInfoFlowViewAdNameGetValue = CardStyleUtil.getValidName(infoFlowViewAdNameGetValue);
            }
        }
        int commentsEmuiColorTextPrimary = 0;

        // 0x62 is night mode, the view model or invalidateAll; the text colour id is only needed
        // when the night-mode styling below is reapplied.
        if ((dirtyFlags & 0x62L) != 0) {
                commentsEmuiColorTextPrimary = com.huawei.feedskit.comments.R.color.comments_emui_color_text_primary;
        }
        if ((dirtyFlags & 0x73L) != 0) {

                // read UiChangeViewModel.isNightMode
                UiChangeViewModelIsNightMode = null;
                if (uiChangeViewModel != null) {
                    UiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                // Registration id 1 lives outside the 0x7f block; it is keyed on the view model,
                // not on the info-flow view.
                updateLiveDataRegistration(1, UiChangeViewModelIsNightMode);


                if (UiChangeViewModelIsNightMode != null) {
                    // read UiChangeViewModel.isNightMode.getValue()
                    UiChangeViewModelIsNightModeGetValue = UiChangeViewModelIsNightMode.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(UiChangeViewModel.isNightMode.getValue())
                uiChangeViewModelIsNightModeSafeUnboxUiChangeViewModelIsNightModeGetValue = ViewDataBinding.safeUnbox(UiChangeViewModelIsNightModeGetValue);
                // Flags 7 and 8 are local to this pass and never stored in mDirtyFlags. They
                // record which placeholder drawable id is needed, so only one of the two is read.
                if((dirtyFlags & 0x73L) != 0) {
                    if(uiChangeViewModelIsNightModeSafeUnboxUiChangeViewModelIsNightModeGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }

        int BooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatar = 0;

        if ((dirtyFlags & 0x100L) != 0) {

                    // read @drawable/comments_area_avatar_night
                    BooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatar = com.huawei.feedskit.comments.R.drawable.comments_area_avatar_night;
        }
        int BooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatarJavaLangObjectNull = 0;

        if ((dirtyFlags & 0x80L) != 0) {

                    // read @drawable/comments_area_avatar
                    BooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatarJavaLangObjectNull = com.huawei.feedskit.comments.R.drawable.comments_area_avatar;
        }

        int androidxDatabindingViewDataBindingSafeUnboxBooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatarJavaLangObjectNullUiChangeViewModelIsNightModeGetValue = 0;

        // Example: night mode true sets 0x100, so the night avatar id is used as both the
        // placeholder and the error image passed to loadImage.
        if ((dirtyFlags & 0x73L) != 0) {

                    // night mode picks the night avatar placeholder, otherwise the default one
                    androidxDatabindingViewDataBindingSafeUnboxBooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatarJavaLangObjectNullUiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightModeSafeUnboxUiChangeViewModelIsNightModeGetValue ? BooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatar : BooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatarJavaLangObjectNull;
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // Runs only when the font-scale block above computed a size, under the same 0x54 mask.
            TextViewBindingAdapter.setTextSize(this.commenterName, infoFlowViewFontSizeScaleFactorResourcesGetDimensionCommenterNameResourcesEmui_text_size_body2);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.commenterName, commonUtilsGetValidNameInfoFlowViewAdNameGetValue);
            // The same validated name is reused as the view's accessibility description, so what
            // is read aloud matches the shown text.
            AccessibilityBindingAdapters.setViewContentDescription(this.commenterName, false, null, commonUtilsGetValidNameInfoFlowViewAdNameGetValue, false, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Both views get the raw Boolean, possibly null, not the unboxed value; the portrait
            // gets no colour id, only the night-mode state.
            NightModeBindingAdapters.setViewNightMode(this.commenterName, commentsEmuiColorTextPrimary, 0, 0, 0, 0, 0, 0, 0, 0, 0, UiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commenterPortrait, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, UiChangeViewModelIsNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // Uses the same 0x73 mask as both the avatar and night-mode reads, so the URL and the
            // placeholder are always current together.
            CommentsBindingAdapters.loadImage(this.commenterPortrait, infoFlowViewAdAvatarGetValue, androidxDatabindingViewDataBindingSafeUnboxBooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatarJavaLangObjectNullUiChangeViewModelIsNightModeGetValue, androidxDatabindingViewDataBindingSafeUnboxBooleanGetValueDrawableCommentsAreaAvatarNightBooleanGetValueDrawableCommentsAreaAvatarJavaLangObjectNullUiChangeViewModelIsNightModeGetValue, true, 0);
        }
        // 0x60 is a new view model or invalidateAll; a change of the isNightMode value alone does
        // not resend the view model to the included binding.
        if ((dirtyFlags & 0x60L) != 0) {
                this.commentPic.setUiChangeViewModel(uiChangeViewModel);
        }
        // Runs the included binding's own pending updates after this row's views are set.
        executeBindingsOn(commentPic);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoFlowView.adAvatar
        flag 1 (0x2L): uiChangeViewModel.isNightMode
        flag 2 (0x4L): infoFlowView.fontSizeScaleFactor()
        flag 3 (0x8L): infoFlowView.adName
        flag 4 (0x10L): infoFlowView
        flag 5 (0x20L): uiChangeViewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): night mode off, @drawable/comments_area_avatar
        flag 8 (0x100L): night mode on, @drawable/comments_area_avatar_night
    flag mapping end*/
}
