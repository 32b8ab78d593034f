/*
 * Binds one bookshelf entry card. A NovelBookshelfModel supplies the cover, title, introduction
 * and extra information, a Boolean sets the expose view's visibility, and LiveData on a
 * UiChangeViewModel drives night and incognito styling. Setters and LiveData callbacks set bits in
 * mDirtyFlags: 0x1 incognito value, 0x2 night value, 0x4 bookshelf view model, 0x8 model, 0x10
 * isShown, 0x20 UI view model and 0x40 full invalidate. executeBindings copies and clears the bits
 * and reruns only the groups whose masks match. A click on the card reads the stored view model
 * and model at click time and asks the view model to read the book.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.bookshelf.BaseBookshelfExposeView;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.model.NovelBookshelfModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

public class UserBookshelfDetailItemBindingImpl extends UserBookshelfDetailItemBinding
        implements OnClickListener.Listener {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable private static final SparseIntArray sViewsWithIds = null;

    @NonNull private final FrameLayout frameLayout;

    @NonNull private final BaseBookshelfExposeView bookshelfExposeView;

    @NonNull private final ImageView coverImage;

    @NonNull private final LimitSizeHwTextView titleView;

    @NonNull private final LimitSizeHwTextView subtitleView;

    @NonNull private final LimitSizeHwTextView descriptionView;

    /**
     * This listener has source ID 1 and is created once in the constructor; it is attached to the
     * frame only on a full invalidate, and its clicks arrive at _internalCallbackOnClick.
     */
    @Nullable private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public UserBookshelfDetailItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of views to collect, matching indexes 0 to 5 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserBookshelfDetailItemBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two LiveData slots: slot 0 holds incognito mode and slot 1 holds night mode.
        super(bindingComponent, root, 2);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.bookshelfExposeView = (BaseBookshelfExposeView) bindings[1];
        this.bookshelfExposeView.setTag(null);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.titleView = (LimitSizeHwTextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (LimitSizeHwTextView) bindings[4];
        this.subtitleView.setTag(null);
        this.descriptionView = (LimitSizeHwTextView) bindings[5];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask executeBindings tests (0x6a, 0x48, 0x50, 0x6b, 0x63 and 0x40),
            // so it forces a full pass.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.userBookshelfViewModel == variableId) {
            setUserBookshelfViewModel((UserBookshelfViewModel) variable);
        } else if (BR.userBookshelfModel == variableId) {
            setUserBookshelfModel((NovelBookshelfModel) variable);
        } else if (BR.isShown == variableId) {
            // A null Boolean is accepted here and later unboxed to false.
            setIsShown((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot numbers match those given to updateLiveDataRegistration in executeBindings.
            case 0:
                return onChangeUiChangeViewModelIsIncognitoMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(
            MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(
            MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUserBookshelfViewModel(
            @Nullable UserBookshelfViewModel UserBookshelfViewModel) {
        // Bit 0x4 is in no mask that executeBindings tests, because this view model is read only
        // by the click handler, so the rebind requested here changes no view.
        this.mUserBookshelfViewModel = UserBookshelfViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userBookshelfViewModel);
        super.requestRebind();
    }

    @Override
    public void setUserBookshelfModel(@Nullable NovelBookshelfModel UserBookshelfModel) {
        // Bit 0x8 is in masks 0x48 (texts and expose model), 0x6a (cover image) and 0x6b.
        this.mUserBookshelfModel = UserBookshelfModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userBookshelfModel);
        super.requestRebind();
    }

    @Override
    public void setIsShown(@Nullable Boolean IsShown) {
        this.mIsShown = IsShown;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isShown);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NovelBookshelfModel userBookshelfModel = mUserBookshelfModel;
        Boolean isShown = mIsShown;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        String userBookshelfModelIntroduction = null;
        String userBookshelfModelNovelTitle = null;
        String userBookshelfModelOtherInformation = null;
        String userBookshelfModelPictureUrl = null;
        boolean isShownGone = false;
        Drawable roundImageDefaultRes = null;

        MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
        Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        Boolean safeUnboxUiChangeViewModelInNightMode = null;
        MutableLiveData<Boolean> uiChangeViewModelInNightMode = null;

        // 0x6a = 0x2 (night value) | 0x8 (model) | 0x20 (UI view model) | 0x40; the cover depends
        // on both the URL and the night-dependent placeholder, so a night change also re-reads the
        // URL.
        long flag = dirtyFlags & 0x6aL;
        if (flag != 0) {
            // The three texts are read only when the model changed or on a full invalidate (0x48),
            // and they are applied under the same mask, so they stay null only on passes that
            // never use them.
            if ((dirtyFlags & 0x48L) != 0 && userBookshelfModel != null) {
                userBookshelfModelIntroduction = userBookshelfModel.getIntroduction();
                userBookshelfModelNovelTitle = userBookshelfModel.getNovelTitle();
                userBookshelfModelOtherInformation = userBookshelfModel.getOtherInformation();
            }
            if (userBookshelfModel != null) {
                userBookshelfModelPictureUrl = userBookshelfModel.getPictureUrl();
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // safeUnbox turns a null isShown into false.
            isShownGone = safeUnbox(isShown);
        }

        // 0x6b = 0x63 | 0x8. A model change alone enters this block so the placeholder is
        // recomputed, but it skips the incognito read, which is needed only for the styling under
        // 0x63.
        if ((dirtyFlags & 0x6bL) != 0) {
            if ((dirtyFlags & 0x63L) != 0) {
                uiChangeViewModelIsIncognitoMode =
                        uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
                // Re-registering moves the slot 0 observer to the LiveData of a newly set UI view
                // model.
                updateLiveDataRegistration(0, uiChangeViewModelIsIncognitoMode);
                uiChangeViewModelIsIncognitoModeGetValue =
                        uiChangeViewModelIsIncognitoMode != null ? uiChangeViewModelIsIncognitoMode.getValue()
                                : null;
            }

            uiChangeViewModelInNightMode =
                    uiChangeViewModel != null ? uiChangeViewModel.inNightMode : null;
            updateLiveDataRegistration(1, uiChangeViewModelInNightMode);

            if (uiChangeViewModelInNightMode != null) {
                // The raw Boolean, which may be null, is what the styling adapters receive; only
                // the unboxed copy below chooses the placeholder.
                safeUnboxUiChangeViewModelInNightMode = uiChangeViewModelInNightMode.getValue();
            }
            if (flag != 0) {
                boolean uiChangeViewModelInNightModeGetValue =
                        safeUnbox(safeUnboxUiChangeViewModelInNightMode);
                if (flag != 0) {
                    if (uiChangeViewModelInNightModeGetValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // The cover placeholder follows the night mode setting.
                roundImageDefaultRes =
                        AppCompatResources.getDrawable(
                                coverImage.getContext(),
                                uiChangeViewModelInNightModeGetValue
                                        ? R.drawable.user_bookshelf_pic_default_bg_night
                                        : R.drawable.user_bookshelf_pic_default_bg);
            }
        }
        // Attaching only on a full invalidate keeps later partial passes from setting the listener
        // again.
        if ((dirtyFlags & 0x40L) != 0) {
            this.frameLayout.setOnClickListener(mCallback1);
        }
        // 0x63 = 0x1 | 0x2 | 0x20 | 0x40; the frame, cover and all three texts get the same night
        // and incognito values in one pass.
        if ((dirtyFlags & 0x63L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.frameLayout,
                    R.drawable.card_view_item_my_novel_selector,
                    0,
                    null,
                    null,
                    uiChangeViewModelIsIncognitoModeGetValue,
                    safeUnboxUiChangeViewModelInNightMode,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.coverImage,
                    R.drawable.user_bookshelf_pic_default_bg,
                    0,
                    null,
                    null,
                    uiChangeViewModelIsIncognitoModeGetValue,
                    safeUnboxUiChangeViewModelInNightMode,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            NightModeBindingAdapters.setViewNightMode(
                    this.titleView,
                    R.color.emui_text_primary_primaryContentAlpha,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    safeUnboxUiChangeViewModelInNightMode,
                    uiChangeViewModelIsIncognitoModeGetValue);
            NightModeBindingAdapters.setViewNightMode(
                    this.subtitleView,
                    R.color.emui_text_primary_secondaryContentAlpha,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    safeUnboxUiChangeViewModelInNightMode,
                    uiChangeViewModelIsIncognitoModeGetValue);
            NightModeBindingAdapters.setViewNightMode(
                    this.descriptionView,
                    R.color.emui_text_primary_secondaryContentAlpha,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    safeUnboxUiChangeViewModelInNightMode,
                    uiChangeViewModelIsIncognitoModeGetValue);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // A null model passes null to the expose view and null to every text.
            BaseBookshelfExposeView.setBookshelfModel(this.bookshelfExposeView, userBookshelfModel);
            // The cover's content description is the novel title, so it changes along with the
            // title text.
            AccessibilityBindingAdapters.setViewContentDescription(this.coverImage, false, null,
                    userBookshelfModelNovelTitle, false, false);
            TextViewBindingAdapter.setText(this.titleView, userBookshelfModelNovelTitle);
            TextViewBindingAdapter.setText(this.subtitleView, userBookshelfModelIntroduction);
            TextViewBindingAdapter.setText(this.descriptionView, userBookshelfModelOtherInformation);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // For example, setIsShown(true) alone gives 0x10, which matches only 0x50, so only
            // this call runs, with true.
            CommonBindingAdapters.setGoneUnless(this.bookshelfExposeView, isShownGone);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            // This runs under 0x6a, which includes every case where roundImageDefaultRes was
            // computed, so the placeholder passed here reflects the current night value.
            BrowserBindingAdapters.loadCircleImage(
                    this.coverImage,
                    null,
                    null,
                    userBookshelfModelPictureUrl,
                    roundImageDefaultRes,
                    roundImageDefaultRes,
                    false,
                    4,
                    1,
                    false);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The current fields are read at click time, so a click that lands after a setter but
        // before the rebind uses the newest values.
        UserBookshelfViewModel userBookshelfViewModel = this.mUserBookshelfViewModel;
        NovelBookshelfModel userBookshelfModel = this.mUserBookshelfModel;
        // Nothing happens when either the view model or the model is null.
        if (userBookshelfViewModel != null) {

            boolean intBoolean1 = userBookshelfModel != null;

            if (intBoolean1) {
                // The model's feeds card info is passed, not the model itself.
                userBookshelfViewModel.readBook(userBookshelfModel.getFeedsCardInfo());
            }
        }
    }
}
