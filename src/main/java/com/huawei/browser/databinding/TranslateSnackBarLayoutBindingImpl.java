/*
 * Binds the translation snack bar's views to a TranslateViewModel, a UiChangeViewModel and two
 * Boolean variables (night mode and show-animation), and sends taps on the source, target, more
 * and close controls back to the TranslateViewModel. Setters and LiveData change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and reapplies just the view properties whose inputs changed. Five LiveData
 * slots (0 isLandscape, 1 srcLang, 2 srcLangFocus, 3 dstLang, 4 isTranslating) are re-registered
 * inside executeBindings, and onFieldChange maps a change in slot N to bit 1<<N. Bit 0x200 means a
 * full rebind and is part of every view-update mask.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.translate.LanguageItem;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.ColumnSnackBarContainer;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements OnClickListener.Listener so the four click callbacks built in the constructor all
 * arrive in _internalCallbackOnClick, told apart by their numeric id.
 */
public class TranslateSnackBarLayoutBindingImpl extends TranslateSnackBarLayoutBinding implements OnClickListener.Listener {

    /**
     * Null because this layout pulls in no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives view ids a slot in the mapBindings array for views found by id instead of by binding
     * tag; only the horizontal scroll view is listed, and it lands in slot 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.horizontal_scrollview, 14);
    }

    // views
    @NonNull
    private final ImageView moreIcon;

    /**
     * Like moreIcon, closeIcon and translateIcon are held only in this class, and they are touched
     * only to swap their drawables for night mode.
     */
    @NonNull
    private final ImageView closeIcon;

    @NonNull
    private final ImageView translateIcon;

    /**
     * The four callbacks are created once in the constructor with ids 1 to 4.
     * _internalCallbackOnClick switches on those same ids, so both places must stay in step.
     */
    @Nullable
    private final View.OnClickListener mCallbackSrcLang;

    @Nullable
    private final View.OnClickListener mCallbackMore;

    @Nullable
    private final View.OnClickListener mCallbackClose;

    @Nullable
    private final View.OnClickListener mCallbackDstLang;

    /**
     * Bits 0x1 to 0x10 match LiveData slots 0 to 4, 0x20 is night mode, 0x40 UiChangeViewModel,
     * 0x80 TranslateViewModel, 0x100 isShowAnimation and 0x200 a full rebind. It starts with every
     * bit set until the constructor's invalidateAll replaces it with 0x200. Every read and write
     * happens under the object lock.
     */
    private long mDirtyFlags = -1L;

    public TranslateSnackBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold views 0 to 14 of the layout; mapBindings fills them from the views'
        // binding tags and from the sViewsWithIds table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15,
            sIncludes, sViewsWithIds));
    }

    private TranslateSnackBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching registration indices 0 to 4 in
        // executeBindings and the cases in onFieldChange. The array indices hand the views to the
        // base class in the order its constructor expects.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[1], (HorizontalScrollView) bindings[14],
            (RelativeLayout) bindings[6], (FrameLayout) bindings[3]
            , (View) bindings[9], (View) bindings[5], (HwProgressBar) bindings[8]
            , (LinearLayout) bindings[12], (ColumnSnackBarContainer) bindings[0],
            (LinearLayout) bindings[10]
            , (HwTextView) bindings[7], (HwTextView) bindings[4]);
        // Clears the tags that mapBindings used to locate these views, leaving each view's tag
        // free.
        this.content.setTag(null);
        this.layoutDst.setTag(null);
        this.layoutSrc.setTag(null);
        this.lineDst.setTag(null);
        this.lineSrc.setTag(null);
        this.moreIcon = (ImageView) bindings[11];
        this.moreIcon.setTag(null);
        this.closeIcon = (ImageView) bindings[13];
        this.closeIcon.setTag(null);
        this.translateIcon = (ImageView) bindings[2];
        this.translateIcon.setTag(null);
        this.progressBarDst.setTag(null);
        this.translateBarClose.setTag(null);
        this.translateBarContainer.setTag(null);
        this.translateBarMore.setTag(null);
        this.translateLangDst.setTag(null);
        this.translateLangSrc.setTag(null);
        // Tags the root view so this binding can be looked up from it later.
        setRootTag(root);
        // listeners
        mCallbackSrcLang = new OnClickListener(this, 1);
        mCallbackMore = new OnClickListener(this, 3);
        mCallbackClose = new OnClickListener(this, 4);
        mCallbackDstLang = new OnClickListener(this, 2);
        // Sets the full-rebind bit and schedules the first executeBindings, so every view receives
        // its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops other pending bits. Nothing is lost, because
            // 0x200 is included in every mask that updates a view.
            mDirtyFlags = 512;
        }
        // Only schedules executeBindings; no view is touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even one whose update blocks would change nothing
            // visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for a variable id this layout does not declare, so the caller can tell it
        // was not taken. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.translateViewModel == variableId) {
            setTranslateViewModel((TranslateViewModel) variable);
        } else if (BR.isShowAnimation == variableId) {
            setIsShowAnimation((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        // Each setter stores the value before ORing its bit under the lock, so a pass that sees
        // the bit also sees the new value. Bit 0x20 reaches masks 0x220, 0x261, 0x2b4 and 0x2a4,
        // re-theming icons, backgrounds and label colours.
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x40 makes the next pass read isLandscape from the new view model and recompute the
        // padding and the container background.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setTranslateViewModel(@Nullable TranslateViewModel TranslateViewModel) {
        // Bit 0x80 is in every TranslateViewModel mask, so replacing the view model re-registers
        // slots 1 to 4 and refreshes all language, focus and progress views.
        this.mTranslateViewModel = TranslateViewModel;
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.translateViewModel);
        super.requestRebind();
    }

    @Override
    public void setIsShowAnimation(@Nullable Boolean IsShowAnimation) {
        // Bit 0x100 only reaches the 0x382 block, which re-reads srcLang and resets the source
        // control's content description.
        this.mIsShowAnimation = IsShowAnimation;
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.isShowAnimation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; returning true
        // marks the binding dirty. A slot outside 0 to 4 returns false and triggers nothing.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsLandscape(
                    (androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTranslateViewModelSrcLang(
                    (androidx.lifecycle.MutableLiveData<LanguageItem>) object, fieldId);
            case 2:
                return onChangeTranslateViewModelSrcLangFocus(
                    (androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeTranslateViewModelDstLang(
                    (androidx.lifecycle.MutableLiveData<LanguageItem>) object, fieldId);
            case 4:
                return onChangeTranslateViewModelIsTranslating(
                    (androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(
        androidx.lifecycle.MutableLiveData<Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        // Only fieldId 0, the id a LiveData value change reports, sets the bit; any other id
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTranslateViewModelSrcLang(
        androidx.lifecycle.MutableLiveData<LanguageItem> TranslateViewModelSrcLang, int fieldId) {
        // Bit 0x2 refreshes the source name text and the source control's content description.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTranslateViewModelSrcLangFocus(
        androidx.lifecycle.MutableLiveData<Boolean> TranslateViewModelSrcLangFocus, int fieldId) {
        // Bit 0x4 drives the focus-dependent fonts, text sizes, colours, underlines and the
        // progress/label swap.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTranslateViewModelDstLang(
        androidx.lifecycle.MutableLiveData<LanguageItem> TranslateViewModelDstLang, int fieldId) {
        // Bit 0x8 refreshes only the target name text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTranslateViewModelIsTranslating(
        androidx.lifecycle.MutableLiveData<Boolean> TranslateViewModelIsTranslating, int fieldId) {
        // Bit 0x10 refreshes the More button's alpha and enabled state and the
        // progress/target-label swap.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Variables are read once into locals, so the whole pass works from one consistent set of
        // values.
        java.lang.Boolean inNightMode = mInNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        TranslateViewModel translateViewModel = mTranslateViewModel;
        Boolean isShowAnimation = mIsShowAnimation;

        // Defaults for values whose block is skipped; each value is applied only under the same
        // mask that computed it.
        float contentPadding = 0.0f;
        int translateBarContainerBackground = 0;
        java.lang.String srcLangName = null;
        java.lang.String dstLangName = null;
        boolean srcLangFocused = false;
        boolean notSrcLangFocused = false;
        java.lang.String dstFontFamily = null;
        float dstTextSize = 0.0f;
        java.lang.String srcFontFamily = null;
        float srcTextSize = 0.0f;
        int dstTextColor = 0;
        int srcTextColor = 0;
        LiveData<Boolean> isTranslating = null;
        java.lang.Boolean isTranslatingValue = null;
        boolean translating = false;
        boolean notTranslating = false;
        float moreAlpha = 0.0f;

        // 0x261 covers full rebind, UiChangeViewModel, night mode and slot 0. Night mode is
        // included because the background chosen here is applied through the night-mode adapter.
        if ((dirtyFlags & 0x261L) != 0) {
            LiveData<Boolean> isLandscape = null;
            if (uiChangeViewModel != null) {
                isLandscape = uiChangeViewModel.isLandscape;
            }
            // Re-registering slot 0 on each pass keeps the observer on the current view model's
            // isLandscape; a null view model registers null.
            updateLiveDataRegistration(0, isLandscape);
            // read ColumnSnackBarContainer.getAppColumnMargin(safeUnbox(uiChangeViewModel.isLandscape.value)) > 0
            boolean hasColumnMargin = ColumnSnackBarContainer.getAppColumnMargin(
                ViewDataBinding.safeUnbox(isLandscape != null ? isLandscape.getValue() : null)) > 0.0F;

            // These OR the chosen branch into the local copy only; mDirtyFlags itself is not
            // changed.
            if ((dirtyFlags & 0x241L) != 0) {
                dirtyFlags |= hasColumnMargin ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x261L) != 0) {
                dirtyFlags |= hasColumnMargin ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x241L) != 0) {
                // Padding is recomputed only when the margin can change (0x241, without night
                // mode). With a positive column margin the landscape padding applies, otherwise
                // the normal one; a null isLandscape is passed as false.
                contentPadding = this.content.getResources()
                    .getDimension(hasColumnMargin ? R.dimen.snack_bar_padding_landscape
                        : R.dimen.snack_bar_padding);
            }
            // The background is picked each time this block runs and is applied near the end,
            // together with inNightMode.
            translateBarContainerBackground = hasColumnMargin ? R.drawable.pop_ups_lrt_bg_normal
                : R.drawable.pop_ups_bg_normal;
        }
        // 0x3be is the union of all the TranslateViewModel-related masks below, so every nested
        // check is skipped at once when none of them is dirty.
        if ((dirtyFlags & 0x3beL) != 0) {
            if ((dirtyFlags & 0x382L) != 0) {
                LiveData<LanguageItem> srcLang = null;
                if (translateViewModel != null) {
                    srcLang = translateViewModel.srcLang;
                }
                // A null view model, LiveData or LanguageItem leaves srcLangName null, and the
                // text is then set to null.
                updateLiveDataRegistration(1, srcLang);
                LanguageItem srcLangGetValue = null;
                if (srcLang != null) {
                    srcLangGetValue = srcLang.getValue();
                }
                if (srcLangGetValue != null) {
                    srcLangName = srcLangGetValue.getLangName();
                }
            }
            if ((dirtyFlags & 0x2b4L) != 0) {
                LiveData<Boolean> srcLangFocus = null;
                if (translateViewModel != null) {
                    srcLangFocus = translateViewModel.srcLangFocus;
                }
                updateLiveDataRegistration(2, srcLangFocus);
                // read safeUnbox(translateViewModel.srcLangFocus.value)
                srcLangFocused = ViewDataBinding.safeUnbox(srcLangFocus != null ? srcLangFocus.getValue() : null);

                if ((dirtyFlags & 0x284L) != 0) {
                    dirtyFlags |= srcLangFocused ? (0x800L | 0x80000L | 0x8000000L | 0x80000000L)
                        : (0x400L | 0x40000L | 0x4000000L | 0x40000000L);
                }
                if ((dirtyFlags & 0x294L) != 0) {
                    // 0x1000 and, set below, 0x8000 both mean the source is not focused. Either
                    // one triggers the isTranslating re-read after this block, which the
                    // target-label and progress visibility need.
                    dirtyFlags |= srcLangFocused ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x2a4L) != 0) {
                    dirtyFlags |= srcLangFocused ? (0x200000L | 0x800000L) : (0x100000L | 0x400000L);
                }
                // Font and size swap with focus: the focused side gets the medium font and
                // subtitle2 size, the other the regular font and body1. For example,
                // srcLangFocused true gives the source medium/subtitle2 and the target
                // regular/body1; false reverses them.
                if ((dirtyFlags & 0x284L) != 0) {
                    dstFontFamily = this.translateLangDst.getResources().getString(srcLangFocused
                        ? R.string.emui_text_font_family_regular
                        : R.string.emui_text_font_family_medium);
                    dstTextSize = this.translateLangDst.getResources().getDimension(srcLangFocused
                        ? R.dimen.emui_text_size_body1
                        : R.dimen.emui_text_size_subtitle2);
                    srcFontFamily = this.translateLangSrc.getResources().getString(srcLangFocused
                        ? R.string.emui_text_font_family_medium
                        : R.string.emui_text_font_family_regular);
                    srcTextSize = this.translateLangSrc.getResources().getDimension(srcLangFocused
                        ? R.dimen.emui_text_size_subtitle2
                        : R.dimen.emui_text_size_body1);
                }
                if ((dirtyFlags & 0x294L) != 0) {
                    notSrcLangFocused = !srcLangFocused;
                    dirtyFlags |= notSrcLangFocused ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x2a4L) != 0) {
                    // Colours swap the same way: the focused label uses main_menu_text_actived and
                    // the other uses snack_bar_secondary_text_color, resolved with night mode when
                    // applied.
                    dstTextColor = srcLangFocused ? R.color.snack_bar_secondary_text_color
                        : R.color.main_menu_text_actived;
                    srcTextColor = srcLangFocused ? R.color.main_menu_text_actived
                        : R.color.snack_bar_secondary_text_color;
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                LiveData<LanguageItem> dstLang = null;
                if (translateViewModel != null) {
                    dstLang = translateViewModel.dstLang;
                }
                // Slot 3 follows the current view model's dstLang; a null value leaves dstLangName
                // null.
                updateLiveDataRegistration(3, dstLang);
                LanguageItem dstLangGetValue = null;
                if (dstLang != null) {
                    dstLangGetValue = dstLang.getValue();
                }
                if (dstLangGetValue != null) {
                    dstLangName = dstLangGetValue.getLangName();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {
                if (translateViewModel != null) {
                    isTranslating = translateViewModel.isTranslating;
                }
                // Slot 4 may be registered again below with the same LiveData when the focus
                // branch bits ask for it.
                updateLiveDataRegistration(4, isTranslating);
                if (isTranslating != null) {
                    isTranslatingValue = isTranslating.getValue();
                }
                translating = ViewDataBinding.safeUnbox(isTranslatingValue);
                // read !safeUnbox(translateViewModel.isTranslating.value)
                notTranslating = !translating;
                dirtyFlags |= notTranslating ? 0x20000L : 0x10000L;
                // getFraction with base 1 and pbase 1 yields the fraction itself. So the alpha is
                // the enabled alpha while idle and the disabled alpha during a translation.
                moreAlpha = this.translateBarMore.getResources().getFraction(notTranslating
                    ? R.fraction.emui_enabled_alpha
                    : R.fraction.emui_disabled_alpha, 1, 1);
            }
        }
        // showAnimation is read only when the 0x382 block runs, which is the only place it is
        // used; otherwise it stays false and is not applied.
        boolean showAnimation = (dirtyFlags & 0x382L) != 0 ? ViewDataBinding.safeUnbox(isShowAnimation) : false;
        // 0x9000 means the source is not focused. isTranslating is then re-read so translating is
        // current even when only focus changed and the 0x290 block was skipped. A null LiveData
        // falls back to the earlier value, which then unboxes to false.
        if ((dirtyFlags & 0x9000L) != 0) {
            if (translateViewModel != null) {
                isTranslating = translateViewModel.isTranslating;
            }
            updateLiveDataRegistration(4, isTranslating);
            translating = ViewDataBinding.safeUnbox(isTranslating != null ? isTranslating.getValue()
                : isTranslatingValue);
            // notTranslating is derived here for the not-focused case, where it decides
            // translateLangDstVisible.
            if ((dirtyFlags & 0x1000L) != 0) {
                notTranslating = !translating;
                if ((dirtyFlags & 0x290L) != 0) {
                    dirtyFlags |= notTranslating ? 0x20000L : 0x10000L;
                }
            }
        }

        boolean progressBarDstVisible = false;
        boolean translateLangDstVisible = false;
        if ((dirtyFlags & 0x294L) != 0) {
            // progress shows while the target language is selected and a translation runs
            progressBarDstVisible = notSrcLangFocused ? translating : false;
            // Example: source focused gives a visible target label and a gone progress bar. Target
            // focused while translating shows the progress bar and hides the label; target focused
            // while idle shows the label and hides the progress bar.
            translateLangDstVisible = srcLangFocused ? true : notTranslating;
        }

        // batch finished

        if ((dirtyFlags & 0x241L) != 0) {
            // Start and end padding change only with landscape, the UiChangeViewModel or a full
            // rebind.
            ViewBindingAdapter.setPaddingStart(this.content, contentPadding);
            ViewBindingAdapter.setPaddingEnd(this.content, contentPadding);
        }
        // Listeners, the progress fill colour and the button accessibility class depend on no
        // variable, so they are set only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.layoutDst.setOnClickListener(mCallbackDstLang);
            this.layoutSrc.setOnClickListener(mCallbackSrcLang);
            this.progressBarDst.setFillColor(ViewDataBinding.getColorFromResource(this.progressBarDst,
                R.color.progressbar_fill_color));
            this.translateBarClose.setOnClickListener(mCallbackClose);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.translateBarClose,
                AccessibilityClassName.buttonClass());
            this.translateBarMore.setOnClickListener(mCallbackMore);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.translateBarMore,
                AccessibilityClassName.buttonClass());
        }
        // A night-mode change or full rebind reapplies the selector, line and icon drawables
        // through the night-mode adapters, passing inNightMode, which may be null.
        if ((dirtyFlags & 0x220L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.layoutDst, R.drawable.tool_bar_selector, 0, null, null, null,
                inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.layoutSrc, R.drawable.tool_bar_selector, 0, null, null, null,
                inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.lineDst, R.drawable.translate_bar_line_bg, 0, null, null, null,
                inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.lineSrc, R.drawable.translate_bar_line_bg, 0, null, null, null,
                inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.moreIcon, 0, 0, 0, 0, 0, R.drawable.ic_list_more,
                0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.closeIcon, 0, 0, 0, 0, 0, R.drawable.ic_list_close,
                0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.translateIcon, 0, 0, 0, 0, 0,
                R.drawable.ic_toolbar_translate, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.translateBarClose, R.drawable.tool_bar_selector, 0, null, null, null,
                inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.translateBarMore, R.drawable.tool_bar_selector, 0, null, null, null,
                inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x382L) != 0) {
            // The description is built from the pop_up_window string, srcLangName and
            // showAnimation. It refreshes when the source language, isShowAnimation or the view
            // model changes.
            AccessibilityBindingAdapters.setViewContentDescription(this.layoutSrc, showAnimation,
                this.layoutSrc.getResources().getString(R.string.pop_up_window), srcLangName, true, false);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            CommonBindingAdapters.setInvisibleUnless(this.lineDst, notSrcLangFocused);
            CommonBindingAdapters.setInvisibleUnless(this.lineSrc, srcLangFocused);
            BrowserBindingAdapters.setFontFamily(this.translateLangDst, dstFontFamily);
            TextViewBindingAdapter.setTextSize(this.translateLangDst, dstTextSize);
            BrowserBindingAdapters.setFontFamily(this.translateLangSrc, srcFontFamily);
            TextViewBindingAdapter.setTextSize(this.translateLangSrc, srcTextSize);
        }
        if ((dirtyFlags & 0x294L) != 0) {
            // The progress bar goes through setGoneUnless and the target label through
            // setInvisibleUnless, using the flags worked out above.
            CommonBindingAdapters.setGoneUnless(this.progressBarDst, progressBarDstVisible);
            CommonBindingAdapters.setInvisibleUnless(this.translateLangDst, translateLangDstVisible);
        }
        if ((dirtyFlags & 0x261L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.translateBarContainer, translateBarContainerBackground, 0, null, null,
                null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // setAlpha exists from API level 11, hence the check; setEnabled below runs on every
            // level.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.translateBarMore.setAlpha(moreAlpha);
            }
            // More is disabled while a translation runs and re-enabled when it ends.
            this.translateBarMore.setEnabled(notTranslating);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.translateLangDst, dstLangName);
        }
        if ((dirtyFlags & 0x2a4L) != 0) {
            // Label colours pass through the night-mode adapter, so they refresh on focus,
            // view-model or night-mode changes.
            NightModeBindingAdapters.setViewNightMode(this.translateLangDst, dstTextColor, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.translateLangSrc, srcTextColor, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                inNightMode, null);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // The source text refreshes on 0x282 only, so a change to isShowAnimation alone does
            // not rewrite it.
            TextViewBindingAdapter.setText(this.translateLangSrc, srcLangName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // translateViewModel != null
        final boolean translateViewModelJavaLangObjectNull = mTranslateViewModel != null;
        // translateViewModel
        final TranslateViewModel translateViewModelJavaLangObjectNull1 = mTranslateViewModel;

        // The view model is read once before the switch, and a null view model makes every click
        // do nothing. Ids 1 source, 2 target, 3 more and 4 close match the constructor; any other
        // id is ignored.
        switch (sourceId) {
            case 4: {
                // translateViewModel.onCloseBtnClick()
                if (translateViewModelJavaLangObjectNull) {
                    translateViewModelJavaLangObjectNull1.onCloseBtnClick();
                }
                break;
            }
            case 1: {
                // translateViewModel.onSrcLangBtnClick()
                if (translateViewModelJavaLangObjectNull) {
                    translateViewModelJavaLangObjectNull1.onSrcLangBtnClick();
                }
                break;
            }
            case 3: {
                // translateViewModel.onMoreBtnClick()
                if (translateViewModelJavaLangObjectNull) {
                    translateViewModelJavaLangObjectNull1.onMoreBtnClick();
                }
                break;
            }
            case 2: {
                // translateViewModel.onDstLangBtnClick()
                if (translateViewModelJavaLangObjectNull) {
                    translateViewModelJavaLangObjectNull1.onDstLangBtnClick();
                }
                break;
            }
        }
    }

}
