/*
 * Binds one bookshelf grid item: a frame sized from the bookshelf view model, a cover image with a
 * day or night placeholder, an update tag shown only when its text is non-empty, and three text
 * views. Setters and LiveData callbacks OR bits into mDirtyFlags. executeBindings takes and clears
 * them and reruns only the view updates whose masks match. Four LiveData values are observed in
 * numbered slots, and onFieldChange maps each slot back to its bit, so the two numberings must
 * stay in step.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

/**
 * It has no included layouts and no click handlers, so all of its state is held in mDirtyFlags and
 * the three model fields.
 */
public class UserBookshelfBriefItemBindingImpl extends UserBookshelfBriefItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final FrameLayout imageFrame;
    @NonNull
    private final ImageView bookCoverImage;
    @NonNull
    private final LinearLayout updateTagLayout;
    @NonNull
    private final LimitSizeHwTextView titleText;
    @NonNull
    private final LimitSizeHwTextView descriptionText;
    @NonNull
    private final LimitSizeHwTextView summaryText;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 item width, 0x2 item height, 0x4
     * incognito, 0x8 night mode, 0x10 bookshelf view model, 0x20 bookshelf model, 0x40 UI view
     * model, 0x80 full refresh. It starts at -1 so every check passes.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are no includes and no id-only views, so all seven bound views are found by their
        // tags.
        INCLUDES =  null;
        sViewsWithIds = null;
    }

    public UserBookshelfBriefItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, bindings[0] to bindings[6], in the order the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }
    private UserBookshelfBriefItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observer slots (0 to 3) used by executeBindings and onFieldChange.
        super(bindingComponent, root, 4
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // Each tag is cleared because it only served as a marker during mapping.
        this.rootFrame.setTag(null);
        this.imageFrame = (FrameLayout) bindings[1];
        this.imageFrame.setTag(null);
        this.bookCoverImage = (ImageView) bindings[2];
        this.bookCoverImage.setTag(null);
        this.updateTagLayout = (LinearLayout) bindings[3];
        this.updateTagLayout.setTag(null);
        this.titleText = (LimitSizeHwTextView) bindings[4];
        this.titleText.setTag(null);
        this.descriptionText = (LimitSizeHwTextView) bindings[5];
        this.descriptionText.setTag(null);
        this.summaryText = (LimitSizeHwTextView) bindings[6];
        this.summaryText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 appears in every mask of executeBindings, so this bit alone makes every view
            // update run.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and leave the binding unchanged.
        boolean variableSet = true;
        if (BR.userBookshelfViewModel == variableId) {
            setUserBookshelfViewModel((com.huawei.browser.viewmodel.UserBookshelfViewModel) variable);
        }
        else if (BR.userBookshelfModel == variableId) {
            setUserBookshelfModel((com.huawei.browser.model.NovelBookshelfModel) variable);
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
    public void setUserBookshelfViewModel(@Nullable com.huawei.browser.viewmodel.UserBookshelfViewModel UserBookshelfViewModel) {
        this.mUserBookshelfViewModel = UserBookshelfViewModel;
        synchronized(this) {
            // 0x10 rereads only the item width and height LiveData and resizes the image frame.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.userBookshelfViewModel);
        super.requestRebind();
    }
    @Override
    public void setUserBookshelfModel(@Nullable com.huawei.browser.model.NovelBookshelfModel UserBookshelfModel) {
        this.mUserBookshelfModel = UserBookshelfModel;
        synchronized(this) {
            // 0x20 rereads the title, update tag, reading status and picture URL and reapplies the
            // cover image.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.userBookshelfModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x40 rereads incognito and night mode and reapplies the colours, the backgrounds and
            // the cover placeholder.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateLiveDataRegistration: 0 width, 1 height, 2 incognito, 3
        // night mode. Any other slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeRecycleItemWidthPx((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeRecycleItemHeightPx((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecycleItemWidthPx(MutableLiveData<Integer> RecycleItemWidthPx, int fieldId) {
        // Only field id 0, a change of the whole value, sets the bit; returning true asks the base
        // class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecycleItemHeightPx(MutableLiveData<Integer> RecycleItemHeightPx, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsIncognitoMode(MutableLiveData<Boolean> isIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(MutableLiveData<Boolean> inNightMode, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change made during this pass sets
        // new bits and schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UserBookshelfViewModel userBookshelfViewModel = mUserBookshelfViewModel;
        com.huawei.browser.model.NovelBookshelfModel userBookshelfModel = mUserBookshelfModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // These defaults stand whenever a model or LiveData is null: sizes of 0, null strings and
        // a null placeholder.
        int userBookshelfViewModelRecycleItemWidthPxGetValue = 0;
        int userBookshelfViewModelRecycleItemHeightPxGetValue = 0;
        String userBookshelfModelPictureUrl = null;
        String userBookshelfModelUpdateTag = null;
        boolean userBookshelfModelUpdateTagNotEmpty = false;
        String userBookshelfModelReadingStatus = null;
        android.graphics.drawable.Drawable bookCoverImageAndroidBooleanTrueAndroidDrawableUserBookshelfPicDefaultBgFinal = null;
        android.graphics.drawable.Drawable bookCoverImageAndroidBooleanTrueAndroidDrawableUserBookshelfPicDefaultBgNightBookCoverImageAndroidDrawableUserBookshelfPicDefaultBg = null;
        String userBookshelfModelNovelTitle = null;
        MutableLiveData<Integer> userBookshelfViewModelRecycleItemWidthPx = null;
        MutableLiveData<Integer> userBookshelfViewModelRecycleItemHeightPx = null;
        MutableLiveData<Boolean> isIncognitoMode = null;
        Boolean isIncognitoModeGetValue = null;
        MutableLiveData<Boolean> inNightMode = null;
        Boolean inNightModeGetValue = null;
        boolean booleanInNightModeGetValue = false;

        // 0x93 covers both size reads; 0x91 and 0x92 then narrow the work to the width or the
        // height alone.
        if ((dirtyFlags & 0x93L) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                    userBookshelfViewModelRecycleItemWidthPx = userBookshelfViewModel != null ? userBookshelfViewModel.recycleItemWidthPx : null;
                    updateLiveDataRegistration(0, userBookshelfViewModelRecycleItemWidthPx);
            if (userBookshelfViewModelRecycleItemWidthPx != null) {
                // safeUnbox turns a null Integer into 0, so an unset size gives the image frame a
                // width of 0.
                userBookshelfViewModelRecycleItemWidthPxGetValue = ViewDataBinding.safeUnbox(userBookshelfViewModelRecycleItemWidthPx.getValue());
            }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                    userBookshelfViewModelRecycleItemHeightPx = userBookshelfViewModel != null ? userBookshelfViewModel.recycleItemHeightPx : null;
                    updateLiveDataRegistration(1, userBookshelfViewModelRecycleItemHeightPx);
            if (userBookshelfViewModelRecycleItemHeightPx != null) {
                userBookshelfViewModelRecycleItemHeightPxGetValue = ViewDataBinding.safeUnbox(userBookshelfViewModelRecycleItemHeightPx.getValue());
            }
            }
        }
        // Example: a night-mode change sets only 0x8. 0xe8 matches but 0xa0 does not, so only the
        // picture URL is read again; the text values stay null, and they go unused because their
        // updates below need 0xa0.
        if ((dirtyFlags & 0xe8L) != 0) {
            if ((dirtyFlags & 0xa0L) != 0) {
                if (userBookshelfModel != null) {
                    userBookshelfModelUpdateTag = userBookshelfModel.getUpdateTag();
                    userBookshelfModelReadingStatus = userBookshelfModel.getReadingStatus();
                    userBookshelfModelNovelTitle = userBookshelfModel.getNovelTitle();
                }

            // A null or empty tag gives false, which hides the update tag layout completely.
            userBookshelfModelUpdateTagNotEmpty = !TextUtils.isEmpty(userBookshelfModelUpdateTag);
            }
            if (userBookshelfModel != null) {
                userBookshelfModelPictureUrl = userBookshelfModel.getPictureUrl();
            }
        }
        if ((dirtyFlags & 0xecL) != 0) {
            if ((dirtyFlags & 0xccL) != 0) {
                    isIncognitoMode = uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
                    updateLiveDataRegistration(2, isIncognitoMode);
            if (isIncognitoMode != null) {
                isIncognitoModeGetValue = isIncognitoMode.getValue();
            }
            }
                    // Night mode is read and re-registered on any match of 0xec, including a
                    // bookshelf model or incognito change, because both the cover placeholder and
                    // the colour updates below use its value.
                    inNightMode = uiChangeViewModel != null ? uiChangeViewModel.inNightMode : null;
                    updateLiveDataRegistration(3, inNightMode);
            if (inNightMode != null) {
                inNightModeGetValue = inNightMode.getValue();
            }
            if ((dirtyFlags & 0xe8L) != 0) {
            // A null night-mode value unboxes to false, which selects the day placeholder.
            booleanInNightModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(inNightModeGetValue);
            if((dirtyFlags & 0xe8L) != 0) {
                if(booleanInNightModeGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                    // The drawable is resolved from the image view's own context: a true
                    // night-mode value gives user_bookshelf_pic_default_bg_night, anything else
                    // gives user_bookshelf_pic_default_bg.
                    bookCoverImageAndroidBooleanTrueAndroidDrawableUserBookshelfPicDefaultBgNightBookCoverImageAndroidDrawableUserBookshelfPicDefaultBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.bookCoverImage.getContext(), booleanInNightModeGetValue ? R.drawable.user_bookshelf_pic_default_bg_night : R.drawable.user_bookshelf_pic_default_bg);

                    bookCoverImageAndroidBooleanTrueAndroidDrawableUserBookshelfPicDefaultBgFinal = bookCoverImageAndroidBooleanTrueAndroidDrawableUserBookshelfPicDefaultBgNightBookCoverImageAndroidDrawableUserBookshelfPicDefaultBg;
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutWidth(this.imageFrame, userBookshelfViewModelRecycleItemWidthPxGetValue);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.imageFrame, userBookshelfViewModelRecycleItemHeightPxGetValue);
        }
        if ((dirtyFlags & 0xe8L) != 0) {
            // The same placeholder drawable fills both drawable arguments, and the picture URL is
            // null when no bookshelf model is set.
            com.huawei.browser.databinding.BrowserBindingAdapters.loadCircleImage(this.bookCoverImage, null, null, userBookshelfModelPictureUrl, bookCoverImageAndroidBooleanTrueAndroidDrawableUserBookshelfPicDefaultBgFinal, bookCoverImageAndroidBooleanTrueAndroidDrawableUserBookshelfPicDefaultBgFinal, false, 4, 1, false);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            // The incognito and night-mode values may be null here; they are passed to the
            // adapters unchanged.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.bookCoverImage, 0, 0, null, null, isIncognitoModeGetValue, inNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.titleText, 0, 0, null, null, isIncognitoModeGetValue, inNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.descriptionText, R.color.emui_text_primary_primaryContentAlpha, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGetValue, isIncognitoModeGetValue);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.summaryText, R.color.emui_text_primary_secondaryContentAlpha, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGetValue, isIncognitoModeGetValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The cover's content description is the novel title; titleText shows the update tag,
            // descriptionText shows the novel title and summaryText shows the reading status.
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.bookCoverImage, false, null, userBookshelfModelNovelTitle, false, false);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.updateTagLayout, userBookshelfModelUpdateTagNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userBookshelfModelUpdateTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, userBookshelfModelNovelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, userBookshelfModelReadingStatus);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The update tag background takes no model input, so it is set only on a full refresh.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.updateTagLayout, R.drawable.user_bookshelf_update_tag_bg, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
