/*
 * Binds a snack bar layout to four variables: a full-width flag, a menu view model that supplies
 * night mode, a UI view model that supplies incognito state, and the snack bar's text data.
 * Setters and observer callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, derives padding, background, colours and
 * text, and updates only the views whose inputs changed. The full-width flag and the two LiveData
 * values are watched as local fields 0, 1 and 2, so their later changes come back through
 * onFieldChange without the setters being called again.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.SnackBarData;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SnackBarBindingImpl extends WebappSnackBarViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout backgroundLayout;
    @NonNull
    private final LinearLayout hotRegionLayout;
    @NonNull
    private final ImageView snackBarIcon;
    // Bit set of pending binding changes
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_snack_bar_icon, 8);
        sViewsWithIds.put(R.id.ll_snack_bar_hot_region, 9);
    }

    public SnackBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are filled from the view tree; views without ids are placed by their layout
        // tags, and the two id-mapped views land in slots 8 and 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SnackBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 is the number of observed local fields: the full-width flag, the incognito
        // LiveData and the night-mode LiveData.
        super(bindingComponent, root, 3, (LinearLayout) bindings[1], (ImageView) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[6], (LinearLayout) bindings[4], (HwTextView) bindings[5], (HwTextView) bindings[3]);
        // Clears the tags that mapping used to find these views. setRootTag then ties the root to
        // this binding, and invalidateAll schedules the first full pass.
        this.content.setTag(null);
        this.llSnackBarPicClose.setTag(null);
        this.llSnackBarTextOpen.setTag(null);
        this.backgroundLayout = (LinearLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        this.hotRegionLayout = (LinearLayout) bindings[2];
        this.hotRegionLayout.setTag(null);
        this.snackBarIcon = (ImageView) bindings[7];
        this.snackBarIcon.setTag(null);
        this.tvSnackBarBtnText.setTag(null);
        this.tvSnackBarMainTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = this.mMenuViewModel;
        ObservableBoolean matchParent = this.mMatchParent;
        SnackBarData snackBarData = this.mSnackBarData;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        // Mask 111 covers every input bit except 16, so night mode, incognito and the full-width
        // value are recomputed for any change other than new snack bar data alone.
        long changedFlags = dirtyFlags & 111;
        int titleColor = 0;
        int backgroundRes;
        boolean isIncognito;
        Boolean incognitoValue;
        float paddingValue;
        Boolean nightModeValue;
        if (changedFlags != 0) {
            LiveData<Boolean> menuViewModelInNightMode;
            if (menuViewModel != null) {
                menuViewModelInNightMode = menuViewModel.inNightMode;
            } else {
                menuViewModelInNightMode = null;
            }
            // Re-registering on each pass moves the observer to the current view model's LiveData.
            // A null view model passes null, and night mode then reads as null.
            updateLiveDataRegistration(2, menuViewModelInNightMode);
            boolean matchParentValue = matchParent != null ? matchParent.get() : false;
            LiveData<Boolean> uiChangeViewModelIsIncognitoMode;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
            } else {
                uiChangeViewModelIsIncognitoMode = null;
            }
            updateLiveDataRegistration(1, uiChangeViewModelIsIncognitoMode);
            if (menuViewModelInNightMode != null) {
                nightModeValue = menuViewModelInNightMode.getValue();
            } else {
                nightModeValue = null;
            }
            boolean isMatchParent = ViewDataBinding.safeUnbox(Boolean.valueOf(matchParentValue));
            if (changedFlags != 0) {
                dirtyFlags |= isMatchParent ? 256 : 128;
            }
            if ((dirtyFlags & 65) != 0) {
                dirtyFlags |= isMatchParent ? 16384 : 8192;
            }
            if (uiChangeViewModelIsIncognitoMode != null) {
                incognitoValue = uiChangeViewModelIsIncognitoMode.getValue();
            } else {
                incognitoValue = null;
            }
            // Example: a true flag, whether unset or null otherwise, gives pop_ups_bg and
            // snack_bar_padding; false gives pop_ups_lrt_bg and snack_bar_padding_landscape.
            backgroundRes = isMatchParent ? R.drawable.pop_ups_bg : R.drawable.pop_ups_lrt_bg;
            isIncognito = ViewDataBinding.safeUnbox(incognitoValue);
            if ((dirtyFlags & 111) != 0) {
                if (isIncognito) {
                    // Bit 1024 records that incognito is on, and it is the only path by which the
                    // view model's isShowIncognitoMode is consulted below.
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            // Padding is resolved only on a full-width change or a full rebind. Otherwise it stays
            // 0, and the padding block below is skipped under the same mask, so that 0 is never
            // applied.
            if ((dirtyFlags & 65) != 0) {
                Resources resources;
                int paddingRes;
                if (isMatchParent) {
                    resources = this.content.getResources();
                    paddingRes = R.dimen.snack_bar_padding;
                } else {
                    resources = this.content.getResources();
                    paddingRes = R.dimen.snack_bar_padding_landscape;
                }
                paddingValue = resources.getDimension(paddingRes);
            } else {
                paddingValue = 0.0f;
            }
        } else {
            nightModeValue = null;
            incognitoValue = null;
            backgroundRes = 0;
            isIncognito = false;
            paddingValue = 0.0f;
        }
        String btnText;
        String mainTitle;
        // Text is read only for new snack bar data or a full rebind. Null data leaves both strings
        // null, which clears the two text views.
        if ((dirtyFlags & 80) != 0 && snackBarData != null) {
            mainTitle = snackBarData.getMainTitle();
            btnText = snackBarData.getButtonText();
        } else {
            btnText = null;
            mainTitle = null;
        }
        boolean uiChangeViewModelIsShowIncognitoMode;
        if ((dirtyFlags & 1024) != 0 && uiChangeViewModel != null) {
            uiChangeViewModelIsShowIncognitoMode = uiChangeViewModel.isShowIncognitoMode();
        } else {
            uiChangeViewModelIsShowIncognitoMode = false;
        }
        boolean showIncognito = false;
        int mainTitleColor;
        if ((dirtyFlags & 111) != 0) {
            // The result makes showIncognito the AND of incognito being on and the view model
            // reporting that incognito mode is shown. For example, true and true gives the
            // translucent title colour, while incognito false gives the normal colour whatever the
            // view model says.
            if (!isIncognito) {
                uiChangeViewModelIsShowIncognitoMode = false;
            }
            if ((dirtyFlags & 110) != 0) {
                dirtyFlags |= uiChangeViewModelIsShowIncognitoMode ? 4096 : 2048;
            }
            if ((dirtyFlags & 110) != 0) {
                titleColor = uiChangeViewModelIsShowIncognitoMode ? R.color.emui_color_text_primary_translucent
                        : R.color.emui_color_text_primary;
            }
            mainTitleColor = titleColor;
            showIncognito = uiChangeViewModelIsShowIncognitoMode;
        } else {
            mainTitleColor = 0;
        }
        if ((dirtyFlags & 65) != 0) {
            ViewBindingAdapter.setPaddingStart(this.content, paddingValue);
            ViewBindingAdapter.setPaddingEnd(this.content, paddingValue);
        }
        // Mask 110 covers every input except the full-width flag and the text data. The close area
        // and the icon get the raw incognito value, which may be null, while the open button and
        // its text get the combined showIncognito flag.
        if ((110 & dirtyFlags) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.llSnackBarPicClose, R.drawable.open_and_download_snack_bar_selector, 0, null, null, incognitoValue, nightModeValue, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.llSnackBarTextOpen, R.drawable.open_and_download_snack_bar_selector, 0, null, null, showIncognito, nightModeValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.snackBarIcon, 0, 0, 0, 0, 0, R.drawable.ic_list_close, 0, 0, 0, 0, nightModeValue, incognitoValue);
            NightModeBindingAdapters.setViewNightMode(this.tvSnackBarBtnText, R.color.main_menu_text_actived, 0, 0, 0, 0, 0, 0, 0, 0, 0, nightModeValue, Boolean.valueOf(showIncognito));
            NightModeBindingAdapters.setViewNightMode(this.tvSnackBarMainTitle, mainTitleColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, nightModeValue, null);
        }
        // The background also depends on the full-width flag, so it uses mask 111 instead of 110.
        if ((111 & dirtyFlags) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.backgroundLayout, backgroundRes, 0, null, null, showIncognito, nightModeValue, null, null, null, null, null, null, null, null, null, null);
        }
        if ((80 & dirtyFlags) != 0) {
            // The hot region's content description is the main title, so it changes together with
            // the title text.
            AccessibilityBindingAdapters.setViewContentDescription(this.hotRegionLayout, false, null, mainTitle, false, false);
            TextViewBindingAdapter.setText(this.tvSnackBarBtnText, btnText);
            TextViewBindingAdapter.setText(this.tvSnackBarMainTitle, mainTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 64 is part of every mask tested
            // in executeBindings, so every view update runs.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations: 0 is the full-width flag, 1 the incognito
        // LiveData and 2 the night-mode LiveData. Any other id is ignored.
        if (localFieldId == 0) {
            return onChangeMatchParent((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 1) {
            if (localFieldId != 2) {
                return false;
            }
            return onChangeMenuViewModelInNightMode((MutableLiveData) object, fieldId);
        }
        return onChangeUiChangeViewModelIncognitoMode((MutableLiveData) object, fieldId);
    }

    private boolean onChangeMatchParent(ObservableBoolean matchParent, int fieldId) {
        // Only field id 0, a whole-value change, marks the binding dirty; returning true lets the
        // base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIncognitoMode(MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> menuViewModelInNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void setMatchParent(@Nullable ObservableBoolean MatchParent) {
        // Registering as local field 0 lets later set() calls on the same flag reach
        // onChangeMatchParent. The view model setters need no such call, because executeBindings
        // registers their LiveData.
        updateRegistration(0, MatchParent);
        this.mMatchParent = MatchParent;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.matchParent);
        super.requestRebind();
    }

    @Override
    public void setMenuViewModel(@Nullable MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setSnackBarData(@Nullable SnackBarData SnackBarData) {
        this.mSnackBarData = SnackBarData;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.snackBarData);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so a caller can tell the variable
        // was not applied.
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.matchParent == variableId) {
            setMatchParent((ObservableBoolean) variable);
        } else if (BR.snackBarData == variableId) {
            setSnackBarData((SnackBarData) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }
}
