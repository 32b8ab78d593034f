/*
 * Binds one fast-app item: a frame layout sized to a width taken from UserFastAppViewModel, a
 * circular image loaded from the item's picture URL, and a title text view. Three variables (the
 * item, the list view model and the UiChangeViewModel) and three observed LiveData (item width,
 * incognito and night mode) each set a dirty bit. executeBindings reads a snapshot of those bits
 * and updates only the views whose inputs changed. It picks day or night placeholder art and
 * colors from the night-mode value.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

/**
 * UserFastAppItemBindingImpl
 *
 */
public class UserFastAppItemBindingImpl extends UserFastAppItemBinding {
    /**
     * There are no includes and no id lookups; all three views come from binding slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final LimitSizeHwTextView limitSizeTextView;
    /**
     * Bits 0x1 to 0x4 mark the width, incognito and night-mode LiveData, bits 0x8 to 0x20 mark the
     * three variables, and 0x40 marks a full rebind. Bits 0x80 and 0x100 are set only on the local
     * copy in executeBindings, to record the night-mode branch.
     */
    private long mDirtyFlags = -1L;

    /**
     * Creates the binding for the given root view.
     *
     * @param bindingComponent data binding component
     * @param root view
     */
    public UserFastAppItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // Slots: 0 is the root frame layout, 1 the image and 2 the title.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserFastAppItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // 3 is the number of LiveData slots that onFieldChange handles.
        super(bindingComponent, root, 3);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.limitSizeTextView = (LimitSizeHwTextView) bindings[2];
        this.limitSizeTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask tested in executeBindings, so this bit forces every view to
            // update.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean canVariable = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        if (BR.userFastAppViewModel == variableId) {
            setUserFastAppViewModel((UserFastAppViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.userFastAppModel == variableId) {
            setUserFastAppModel((UserCenterFastAppItem) variable);
        } else {
            canVariable = false;
        }
        return canVariable;
    }

    @Override
    public void setUserFastAppViewModel(@Nullable UserFastAppViewModel userFastAppViewModel) {
        // 0x8 reaches only mask 0x49, so a new list view model resizes the item and leaves the
        // image and text alone.
        this.mUserFastAppViewModel = userFastAppViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userFastAppViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // 0x10 reaches masks 0x76, 0x56, 0x74 and 0x54. The incognito and night values are read
        // again, and both backgrounds, the image and the text color are redone.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setUserFastAppModel(@Nullable UserCenterFastAppItem userFastAppModel) {
        // 0x20 reaches masks 0x76, 0x74 and 0x60, so the picture is reloaded and the title is set
        // again. Night mode is also read again, because the placeholder depends on it.
        this.mUserFastAppModel = userFastAppModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.userFastAppModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateLiveDataRegistration calls below: 0 is width, 1 is incognito
        // and 2 is night mode.
        switch (localFieldId) {
            case 0 :
                return onChangeUserFastAppViewModelRecycleItemWidthPx(
                    (MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsIncognitoMode(
                    (MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelInNightMode(
                    (MutableLiveData<Boolean>) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeUserFastAppViewModelRecycleItemWidthPx(
        MutableLiveData<Integer> userFastAppViewModelRecycleItemWidthPx, int fieldId) {
        // Only whole-value LiveData changes (field id 0) mark the width as dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(
        MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean>
        uiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFastAppViewModel userFastAppViewModel = mUserFastAppViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        UserCenterFastAppItem userFastAppItem = mUserFastAppModel;
        LiveData<Integer> recycleItemWidthPx = null;
        int userFastAppViewModelRecycleItemWidthPxGet = 0;
        LiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
        Boolean uiChangeViewModelInNightModeValue = null;
        boolean uiChangeViewModelInNightModeValueBoolean = false;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;
        Drawable imageViewAndroidDrawableBlankFrontGroundGet = null;
        Boolean uiChangeViewModelIsIncognitoModeValue = null;
        String userFastAppModelPictureUrl = null;
        String userFastAppModelTitle = null;

        // A null view model or a null value unboxes to a width of 0.
        if ((dirtyFlags & 0x49L) != 0) {
            if (userFastAppViewModel != null) {
                recycleItemWidthPx = userFastAppViewModel.recycleItemWidthPx;
            }
            updateLiveDataRegistration(0, recycleItemWidthPx);
            userFastAppViewModelRecycleItemWidthPxGet = ViewDataBinding.safeUnbox(
                recycleItemWidthPx != null ? recycleItemWidthPx.getValue() : null);
        }
        if ((dirtyFlags & 0x76L) != 0) {

            // Incognito is read only when 0x2, 0x10 or the full-rebind bit is set. A picture-only
            // change (0x20) leaves it null, and no use of it runs under 0x20 alone.
            if ((dirtyFlags & 0x56L) != 0) {

                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsIncognitoMode);

                if (uiChangeViewModelIsIncognitoMode != null) {
                    uiChangeViewModelIsIncognitoModeValue = uiChangeViewModelIsIncognitoMode
                        .getValue();
                }
            }

            // Night mode is read on any 0x76 change, including an incognito-only one, because the
            // 0x56 adapters take both values.
            if (uiChangeViewModel != null) {
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            }
            updateLiveDataRegistration(2, uiChangeViewModelInNightMode);

            if (uiChangeViewModelInNightMode != null) {
                uiChangeViewModelInNightModeValue = uiChangeViewModelInNightMode.getValue();
            }

            // Example: night mode true picks user_bookshelf_pic_default_bg_night and sets 0x100;
            // false picks the day drawable and sets 0x80. The drawable is rebuilt whenever the
            // picture may reload (0x20), so loadCircleImage always gets a drawable that matches
            // the current mode.
            if ((dirtyFlags & 0x74L) != 0) {
                uiChangeViewModelInNightModeValueBoolean =
                    ViewDataBinding.safeUnbox(uiChangeViewModelInNightModeValue);
                if ((dirtyFlags & 0x74L) != 0) {
                    if (uiChangeViewModelInNightModeValueBoolean) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                imageViewAndroidDrawableBlankFrontGroundGet = AppCompatResources.getDrawable(
                    this.imageView.getContext(),
                    uiChangeViewModelInNightModeValueBoolean ?
                        R.drawable.user_bookshelf_pic_default_bg_night :
                        R.drawable.user_bookshelf_pic_default_bg);
            }
        }

        // The URL is read under 0x74, the picture-reload mask, while the title needs only 0x60. A
        // night-mode flip therefore reloads the image with the same URL but leaves the title
        // untouched.
        if ((dirtyFlags & 0x74L) != 0) {

            if (userFastAppItem != null) {
                userFastAppModelPictureUrl = userFastAppItem.getPictureUrl();
            }
            if ((dirtyFlags & 0x60L) != 0) {

                if (userFastAppItem != null) {
                    userFastAppModelTitle = userFastAppItem.getTitle();
                }
            }
        }

        if ((dirtyFlags & 0x49L) != 0) {
            // Uses the unboxed width, which is 0 when there is no view model.
            CommonBindingAdapters.setLayoutWidth(this.frameLayout,
                userFastAppViewModelRecycleItemWidthPxGet);
        }
        // Example: a night-mode change sets bit 0x4, which matches masks 0x54, 0x74 and 0x56. The
        // frame background, the image and the text color update, while width (0x49) and title
        // (0x60) are skipped.
        if ((dirtyFlags & 0x54L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.frameLayout, R.drawable.actions_menu_selector, 0, null,
                null, null, uiChangeViewModelInNightModeValue, null, null, null, null, null, null,
                null, null, null, null);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            // The night-aware default drawable is passed for both drawable arguments; with no item
            // set, the URL passed is null.
            BrowserBindingAdapters.loadCircleImage(this.imageView, null, null, userFastAppModelPictureUrl,
                imageViewAndroidDrawableBlankFrontGroundGet,
                imageViewAndroidDrawableBlankFrontGroundGet, false, 12, 1, false);
        }
        if ((dirtyFlags & 0x56L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.imageView, 0, 0, null, null,
                uiChangeViewModelIsIncognitoModeValue, uiChangeViewModelInNightModeValue, null, null,
                null, null, null, null, null, null, null, null);
            // The text color starts from the primary content color resource and is adjusted by the
            // night and incognito values.
            NightModeBindingAdapters
                .setViewNightMode(this.limitSizeTextView, R.color.emui_text_primary_primaryContentAlpha,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeValue,
                    uiChangeViewModelIsIncognitoModeValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With no item set, the title is null.
            TextViewBindingAdapter.setText(this.limitSizeTextView, userFastAppModelTitle);
        }
    }

}
