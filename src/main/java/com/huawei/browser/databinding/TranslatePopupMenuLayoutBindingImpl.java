/*
 * Binds the translate popup menu layout to two view models. A main-menu model supplies a
 * night-mode LiveData, and a translate model supplies language strings, visibility booleans, a
 * menu flag and click handlers. Setters and LiveData change callbacks record what changed as bits
 * in mDirtyFlags under the object's lock and then request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose inputs changed. The constructor creates
 * the click listeners before calling invalidateAll, because the first pass, driven by bit 0x200,
 * attaches them to the six menu rows; their clicks then reach the translate view model through
 * _internalCallbackOnClick.
 */
package com.huawei.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements the click Listener so that each OnClickListener built in the constructor, created
 * with this object and a numeric id, reports back to _internalCallbackOnClick with that id.
 */
public class TranslatePopupMenuLayoutBindingImpl extends TranslatePopupMenuLayoutBinding
        implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Stays null, so mapBindings gets no extra id-to-index table; every view held here is found
     * through its slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root LinearLayout from slot 0; it and the other mboundView fields are views without public
     * fields in the base binding, kept here so executeBindings can restyle them.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final HwTextView mboundView12;

    @NonNull
    private final View mboundView15;

    @NonNull
    private final HwTextView mboundView17;

    @NonNull
    private final HwTextView mboundView3;

    /**
     * LinearLayout from slot 4, whose visibility follows the translate view model's
     * showAutoReferMenu value.
     */
    @NonNull
    private final LinearLayout mboundView4;

    @NonNull
    private final View mboundView5;

    /**
     * Reports id 4, which _internalCallbackOnClick maps to onNeverTranslateSiteClick; it is
     * attached to itemNeverTransSite.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Reports id 5, which maps to showSourceLangPopupMenu; it is attached to itemSiteNotLang.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Reports id 1 (showLangPopupMenu) and is attached to itemMoreLang.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Reports id 6 (onCloseAutoPopupTranslateClick) and is attached to itemDisableAutoTrans.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Reports id 2 (onAlwaysTranslateLangClick) and is attached to itemAlwaysTrans.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Reports id 3 (onNeverTranslateLangClick) and is attached to itemNeverTransLang.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * One bit per input, as listed in the flag mapping at the end; it starts with every bit set so
     * hasPendingBindings is true until the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public TranslatePopupMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Maps the root's view tree into an 18-slot array, indices 0 to 17, which the private
        // constructor then casts into typed view fields.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private TranslatePopupMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {

        // The 7 passed on is the number of observable fields this binding tracks, matching
        // LiveData ids 0 to 6 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7, (android.widget.ImageView) bindings[8],
                (RelativeLayout) bindings[6], (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[11], (RelativeLayout) bindings[13],
                (BounceScrollView) bindings[1], (HwTextView) bindings[7],
                (HwTextView) bindings[10], (HwTextView) bindings[14]);
        // Clears the tag the layout used to mark this view for mapping, so the view's tag slot is
        // free once binding owns the view.
        this.alwaysTransOk.setTag(null);
        this.itemAlwaysTrans.setTag(null);
        this.itemDisableAutoTrans.setTag(null);
        this.itemMoreLang.setTag(null);
        this.itemNeverTransLang.setTag(null);
        this.itemNeverTransSite.setTag(null);
        this.itemSiteNotLang.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (HwTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (HwTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (HwTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.menuContainer.setTag(null);
        this.textAlwaysTrans.setTag(null);
        this.textNeverTransLang.setTag(null);
        this.textSiteNotLang.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listeners
        mCallback5 = new com.huawei.browser.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.huawei.browser.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.huawei.browser.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        // Must run last: it sets only bit 0x200, which makes the first executeBindings read every
        // input and attach the listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by 0x200; every mask tested in
            // executeBindings includes 0x200, so this one bit still refreshes every view.
            mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x200 after invalidateAll, means executeBindings has work
            // left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for a variable id this layout does not declare, so a caller can tell the
        // value was not taken.
        boolean variableSet = true;
        if (BR.mainMenuViewModel == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under this
            // id.
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        } else if (BR.translateViewModel == variableId) {
            setTranslateViewModel((com.huawei.browser.viewmodel.TranslateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainMenuViewModel(
            @Nullable com.huawei.browser.viewmodel.MainMenuViewModel mainMenuViewModel) {
        // The field is written before the dirty bit is set, so the pass triggered by the bit sees
        // the new model.
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            // Bit 0x80 makes the next pass re-read inNightMode from the new model and move the
            // LiveData observer to it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setTranslateViewModel(
            @Nullable com.huawei.browser.viewmodel.TranslateViewModel translateViewModel) {
        this.mTranslateViewModel = translateViewModel;
        synchronized (this) {
            // Bit 0x100 is part of every translate mask (0x301, 0x304, 0x310, 0x320, 0x348,
            // 0x300), so a new model refreshes all text, visibility and the showAutoReferMenu
            // value.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.translateViewModel);
        // showAutoReferMenu is read through a plain getter, not a LiveData, so it is picked up
        // only on a pass driven by 0x100 or 0x200, such as the one requested here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings; each case
        // sets the matching bit from the flag mapping, for example id 3 sets 0x8 for
        // dstIsLangMore.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAlwaysTranslateLang(
                        (androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelInNightMode(
                        (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelNeverTranslateLang(
                        (androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelDstIsLangMore(
                        (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelWebsiteIsNotLang(
                        (androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelEnableAlwaysTranslateLang(
                        (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelSrcIsLangAuto(
                        (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0 to 6 report no change, so no rebind follows.
        return false;
    }

    private boolean onChangeViewModelAlwaysTranslateLang(
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAlwaysTranslateLang,
            int fieldId) {
        // Only fieldId 0, the whole-value change, marks the input dirty; returning true tells the
        // caller a rebind is needed, false leaves the bindings alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInNightMode(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInNightMode,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNeverTranslateLang(
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNeverTranslateLang,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDstIsLangMore(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDstIsLangMore,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWebsiteIsNotLang(
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWebsiteIsNotLang,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnableAlwaysTranslateLang(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableAlwaysTranslateLang,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSrcIsLangAuto(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSrcIsLangAuto,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        // Every local starts as null or false; when a model or its LiveData is null, the views are
        // bound with these defaults, so a null String clears the text and a false boolean feeds
        // the visibility helpers.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAlwaysTranslateLang = null;
        com.huawei.browser.viewmodel.TranslateViewModel translateViewModel = mTranslateViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDstIsLangMore = null;
        java.lang.Boolean viewModelEnableAlwaysTranslateLangGet = null;
        java.lang.Boolean viewModelSrcIsLangAutoGet = null;
        java.lang.Boolean viewModelInNightModeGet = null;
        java.lang.Boolean viewModelDstIsLangMoreGet = null;
        boolean viewModelDstIsLangMoreGet1 = false;
        java.lang.String viewModelAlwaysTranslateLangGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWebsiteIsNotLang = null;
        boolean viewModelSrcIsLangAutoGet1 = false;
        boolean viewModelSrcIsLangAutoGet2 = false;
        boolean viewModelEnableAlwaysTranslateLangGet1 = false;
        java.lang.String viewModelWebsiteIsNotLangGet = null;
        java.lang.String viewModelNeverTranslateLangGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNeverTranslateLang = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableAlwaysTranslateLang = null;
        boolean viewModelShowAutoReferMenuGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInNightMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSrcIsLangAuto = null;

        // 0x282 covers invalidate all, a new main menu model and an inNightMode change.
        if ((dirtyFlags & 0x282L) != 0) {

            if (mainMenuViewModel != null) {
                // read mainMenuViewModel.inNightMode
                viewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            // Registers id 1 on the current LiveData; passing null when there is no model drops
            // the observer on whatever LiveData was registered before.
            updateLiveDataRegistration(1, viewModelInNightMode);


            if (viewModelInNightMode != null) {
                // read mainMenuViewModel.inNightMode.getValue()
                viewModelInNightModeGet = viewModelInNightMode.getValue();
            }
        }
        // 0x37d is the union of invalidate all, a new translate model and every translate LiveData
        // bit, so the nested blocks below run only when some translate input may have changed.
        if ((dirtyFlags & 0x37dL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                if (translateViewModel != null) {
                    // read translateViewModel.alwaysTranslateLang
                    viewModelAlwaysTranslateLang = translateViewModel.alwaysTranslateLang;
                }
                updateLiveDataRegistration(0, viewModelAlwaysTranslateLang);


                if (viewModelAlwaysTranslateLang != null) {
                    // read translateViewModel.alwaysTranslateLang.getValue()
                    viewModelAlwaysTranslateLangGet = viewModelAlwaysTranslateLang.getValue();
                }
            }

            if ((dirtyFlags & 0x304L) != 0) {

                if (translateViewModel != null) {
                    // read translateViewModel.neverTranslateLang
                    viewModelNeverTranslateLang = translateViewModel.neverTranslateLang;
                }
                updateLiveDataRegistration(2, viewModelNeverTranslateLang);


                if (viewModelNeverTranslateLang != null) {
                    // read translateViewModel.neverTranslateLang.getValue()
                    viewModelNeverTranslateLangGet = viewModelNeverTranslateLang.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (translateViewModel != null) {
                    // read translateViewModel.websiteIsNotLang
                    viewModelWebsiteIsNotLang = translateViewModel.websiteIsNotLang;
                }
                updateLiveDataRegistration(4, viewModelWebsiteIsNotLang);


                if (viewModelWebsiteIsNotLang != null) {
                    // read translateViewModel.websiteIsNotLang.getValue()
                    viewModelWebsiteIsNotLangGet = viewModelWebsiteIsNotLang.getValue();
                }
            }

            if ((dirtyFlags & 0x320L) != 0) {

                if (translateViewModel != null) {
                    // read translateViewModel.enableAlwaysTranslateLang
                    viewModelEnableAlwaysTranslateLang = translateViewModel.enableAlwaysTranslateLang;
                }
                updateLiveDataRegistration(5, viewModelEnableAlwaysTranslateLang);


                if (viewModelEnableAlwaysTranslateLang != null) {
                    // read translateViewModel.enableAlwaysTranslateLang.getValue()
                    viewModelEnableAlwaysTranslateLangGet = viewModelEnableAlwaysTranslateLang.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a LiveData with no value hides
                // alwaysTransOk the same way an explicit false does.
                viewModelEnableAlwaysTranslateLangGet1 =
                        androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableAlwaysTranslateLangGet);
            }
            // 0x348 covers srcIsLangAuto and dstIsLangMore, because both feed the itemAlwaysTrans
            // visibility computed further down.
            if ((dirtyFlags & 0x348L) != 0) {

                if (translateViewModel != null) {
                    // read translateViewModel.srcIsLangAuto
                    viewModelSrcIsLangAuto = translateViewModel.srcIsLangAuto;
                }
                updateLiveDataRegistration(6, viewModelSrcIsLangAuto);


                if (viewModelSrcIsLangAuto != null) {
                    // read translateViewModel.srcIsLangAuto.getValue()
                    viewModelSrcIsLangAutoGet = viewModelSrcIsLangAuto.getValue();
                }


                // True when srcIsLangAuto is false or has no value; this drives the
                // itemNeverTransLang and itemSiteNotLang visibility.
                viewModelSrcIsLangAutoGet1 =
                        !androidx.databinding.ViewDataBinding.safeUnbox(viewModelSrcIsLangAutoGet);

                // Adds a bit to the local copy only, never to mDirtyFlags: 0x800 when source is
                // not auto, so the block below reads dstIsLangMore, and 0x400 otherwise, which no
                // later branch tests.
                if ((dirtyFlags & 0x348L) != 0) {
                    if (viewModelSrcIsLangAutoGet1) {
                        dirtyFlags |= 0x0800L;
                    } else {
                        dirtyFlags |= 0x0400L;
                    }
                }
            }


            // 0x300 means a new translate model or invalidate all; a change inside the model alone
            // does not refresh this value.
            if ((dirtyFlags & 0x300L) != 0) {


                if (translateViewModel != null) {
                    // read translateViewModel.showAutoReferMenu
                    viewModelShowAutoReferMenuGet = translateViewModel.isShowAutoReferMenu();
                }
            }
        }

        // Runs only when srcIsLangAuto was just found not true; otherwise the dstIsLangMore
        // observer keeps its earlier registration, and viewModelDstIsLangMoreGet1 stays false.
        if ((dirtyFlags & 0x800L) != 0) {

            if (translateViewModel != null) {
                // read translateViewModel.dstIsLangMore
                viewModelDstIsLangMore = translateViewModel.dstIsLangMore;
            }
            // Uses id 3, so a later dstIsLangMore change sets bit 0x8, which is inside mask 0x348
            // and brings the pass back here.
            updateLiveDataRegistration(3, viewModelDstIsLangMore);


            if (viewModelDstIsLangMore != null) {
                // read translateViewModel.dstIsLangMore.getValue()
                viewModelDstIsLangMoreGet = viewModelDstIsLangMore.getValue();
            }

            // True when dstIsLangMore is false or has no value.
            viewModelDstIsLangMoreGet1 = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelDstIsLangMoreGet);
        }


        if ((dirtyFlags & 0x348L) != 0) {

            // itemAlwaysTrans shows only when source is not auto and destination is not "more":
            // srcIsLangAuto null and dstIsLangMore false give true and true, so true;
            // srcIsLangAuto true gives false before dstIsLangMore is read.
            viewModelSrcIsLangAutoGet2 = viewModelSrcIsLangAutoGet1 ? viewModelDstIsLangMoreGet1 : false;
        }


        if ((dirtyFlags & 0x320L) != 0) {

            // Passes the unboxed enableAlwaysTranslateLang value as the visibility condition of
            // the always-translate check icon.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(
                    this.alwaysTransOk, viewModelEnableAlwaysTranslateLangGet1);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // Binds the check icon to drawable ic_appbar_ok with the current night-mode Boolean,
            // which may be null when there is no main menu model or the LiveData has no value.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.alwaysTransOk,
                    0, 0, 0, 0, 0, R.drawable.ic_appbar_ok,
                    0, 0, 0, 0, viewModelInNightModeGet, null);

            // Each menu row gets the menu_item_bg_selector background in the current night mode;
            // the six calls differ only in the target view.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemAlwaysTrans,
                    R.drawable.menu_item_bg_selector, 0, null, null, null, viewModelInNightModeGet, null, null, null,
                    null, null, null, null, null, null, null);

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemDisableAutoTrans,
                    R.drawable.menu_item_bg_selector, 0, null, null, null, viewModelInNightModeGet, null, null, null,
                    null, null, null, null, null, null, null);

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemMoreLang,
                    R.drawable.menu_item_bg_selector, 0, null, null, null, viewModelInNightModeGet, null, null, null,
                    null, null, null, null, null, null, null);

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemNeverTransLang,
                    R.drawable.menu_item_bg_selector, 0, null, null, null, viewModelInNightModeGet, null, null, null,
                    null, null, null, null, null, null, null);

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemNeverTransSite,
                    R.drawable.menu_item_bg_selector, 0, null, null, null, viewModelInNightModeGet, null, null, null,
                    null, null, null, null, null, null, null);

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemSiteNotLang,
                    R.drawable.menu_item_bg_selector, 0, null, null, null, viewModelInNightModeGet, null, null, null,
                    null, null, null, null, null, null, null);

            // The plain text views and named text views use emui_color_text_primary, the two
            // divider views use hwdivider_horizontal_color_emui, and menuContainer uses menu_bg.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView12,
                    R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, viewModelInNightModeGet, null);

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView15,
                    R.color.hwdivider_horizontal_color_emui, 0, null, null, null, viewModelInNightModeGet, null, null,
                    null, null, null, null, null, null, null, null);

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView17,
                    R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, viewModelInNightModeGet, null);

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView3,
                    R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, viewModelInNightModeGet, null);

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView5,
                    R.color.hwdivider_horizontal_color_emui, 0, null, null, null, viewModelInNightModeGet, null, null,
                    null, null, null, null, null, null, null, null);

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.menuContainer,
                    R.drawable.menu_bg, 0, null, null, null, viewModelInNightModeGet, null, null, null, null, null,
                    null, null, null, null, null);

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.textAlwaysTrans,
                    R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, viewModelInNightModeGet, null);

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.textNeverTransLang,
                    R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, viewModelInNightModeGet, null);

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.textSiteNotLang,
                    R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, viewModelInNightModeGet, null);
        }
        // Listeners are attached only on a full invalidate, since they never change; the listeners
        // call back into this binding, so a translate model set later is reached without
        // re-attaching.
        if ((dirtyFlags & 0x200L) != 0) {

            this.itemAlwaysTrans.setOnClickListener(mCallback2);
            this.itemDisableAutoTrans.setOnClickListener(mCallback6);
            this.itemMoreLang.setOnClickListener(mCallback1);
            this.itemNeverTransLang.setOnClickListener(mCallback3);
            // itemNeverTransSite gets the listener carrying id 4, which leads to
            // onNeverTranslateSiteClick.
            this.itemNeverTransSite.setOnClickListener(mCallback5);
            // itemSiteNotLang gets the listener carrying id 5, which leads to
            // showSourceLangPopupMenu.
            this.itemSiteNotLang.setOnClickListener(mCallback4);
        }
        // 0x340 leaves out 0x8, because these two rows depend only on srcIsLangAuto and not on
        // dstIsLangMore.
        if ((dirtyFlags & 0x340L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(
                    this.itemNeverTransLang, viewModelSrcIsLangAutoGet1);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(
                    this.itemSiteNotLang, viewModelSrcIsLangAutoGet1);
        }
        // itemAlwaysTrans uses the combined value from above, so it is refreshed on dstIsLangMore
        // changes too.
        if ((dirtyFlags & 0x348L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(
                    this.itemAlwaysTrans, viewModelSrcIsLangAutoGet2);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Visibility of the slot-4 container follows the isShowAutoReferMenu value read on
            // this pass, false when there is no translate model.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(
                    this.mboundView4, viewModelShowAutoReferMenuGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Each text view is refreshed only when its own LiveData, the translate model or
            // invalidate all is marked, for example 0x301 for alwaysTranslateLang.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAlwaysTrans,
                    viewModelAlwaysTranslateLangGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNeverTransLang,
                    viewModelNeverTranslateLangGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSiteNotLang,
                    viewModelWebsiteIsNotLangGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with in the constructor; ids without a case
        // are ignored.
        switch (sourceId) {
            case 1: {
                // The local is true when a translate model is present; a click arriving before
                // setTranslateViewModel, or after it was set to null, does nothing.
                boolean viewModelIsNull =
                        (mTranslateViewModel != null);
                if (viewModelIsNull) {
                    // Reached from itemMoreLang.
                    mTranslateViewModel.showLangPopupMenu();
                }
                break;
            }
            case 2: {
                boolean viewModelIsNull =
                        (mTranslateViewModel != null);
                if (viewModelIsNull) {
                    // Reached from itemAlwaysTrans.
                    mTranslateViewModel.onAlwaysTranslateLangClick();
                }
                break;
            }
            case 3: {
                boolean viewModelIsNull =
                        (mTranslateViewModel != null);
                if (viewModelIsNull) {
                    // Reached from itemNeverTransLang.
                    mTranslateViewModel.onNeverTranslateLangClick();
                }
                break;
            }
            case 4: {
                boolean viewModelIsNull =
                        (mTranslateViewModel != null);
                if (viewModelIsNull) {
                    // Reached from itemNeverTransSite through the listener stored as mCallback5.
                    mTranslateViewModel.onNeverTranslateSiteClick();
                }
                break;
            }
            case 5: {
                boolean viewModelIsNull =
                        (mTranslateViewModel != null);
                if (viewModelIsNull) {
                    // Reached from itemSiteNotLang through the listener stored as mCallback4.
                    mTranslateViewModel.showSourceLangPopupMenu();
                }
                break;
            }
            case 6: {
                boolean viewModelIsNull =
                        (mTranslateViewModel != null);
                if (viewModelIsNull) {
                    // Reached from itemDisableAutoTrans.
                    mTranslateViewModel.onCloseAutoPopupTranslateClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): translateViewModel.alwaysTranslateLang
        flag 1 (0x2L): mainMenuViewModel.inNightMode
        flag 2 (0x4L): translateViewModel.neverTranslateLang
        flag 3 (0x8L): translateViewModel.dstIsLangMore
        flag 4 (0x10L): translateViewModel.websiteIsNotLang
        flag 5 (0x20L): translateViewModel.enableAlwaysTranslateLang
        flag 6 (0x40L): translateViewModel.srcIsLangAuto
        flag 7 (0x80L): mainMenuViewModel
        flag 8 (0x100L): translateViewModel
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): translateViewModel.srcIsLangAuto is true
        flag 11 (0x800L): translateViewModel.srcIsLangAuto is false, translateViewModel.dstIsLangMore is read
    flag mapping end*/

}
