/*
 * Binds one row of a translation language list. The text shows the LanguageItem's name, the
 * divider is hidden for the item TranslateViewModel reports as last, and divider, text and row
 * background take night-mode styling from MainMenuViewModel's inNightMode LiveData. Setters and
 * the LiveData callback OR bits into mDirtyFlags and request a rebind. executeBindings then
 * updates only the views whose masks those bits hit.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.translate.LanguageItem;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class TranslateLanguageItemBindingImpl extends TranslateLanguageItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 night mode LiveData, 0x2 language item, 0x4 main menu view model, 0x8 translate
     * view model, 0x10 full invalidation; -1 marks everything pending until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public TranslateLanguageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayouts,
                        sViewsWithIds));
    }

    /**
     * Slot 0 callback; only field id 0 marks 0x1 and asks for a rebind.
     */
    private boolean onInNightModeChanged(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits together under the lock keeps a change made during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        LanguageItem langData = mLangData;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        TranslateViewModel translateViewModel = mTranslateViewModel;
        String langName = null;
        Boolean inNightMode = null;
        boolean dividerGoneUnless = false;

        // 0x1a is invalidation, a new item or a new translate view model, since divider visibility
        // depends on both the item and the view model.
        long dirtyFlagsLangUpdate = dirtyFlags & 0x1aL;
        if (dirtyFlagsLangUpdate != 0) {
            // The name is read only when the item itself changed or on invalidation (0x12); on a
            // translate-view-model-only change langName stays null, but the text update below is
            // skipped too, so the shown name is kept.
            if (((dirtyFlags & 0x12L) != 0) && (langData != null)) {
                langName = langData.getLangName();
            }

            boolean isLastItem = false;
            if (translateViewModel != null) {
                // With no translate view model isLastItem stays false and the divider value is
                // true; for the last item isLastItem is true, so false is passed to setGoneUnless.
                isLastItem = translateViewModel.isLastItem(langData);
            }
            dividerGoneUnless = !isLastItem;
        }

        // 0x15 is invalidation, a new main menu view model or a night mode change.
        long dirtyFlagsNightMode = dirtyFlags & 0x15L;
        if (dirtyFlagsNightMode != 0) {
            MutableLiveData<Boolean> liveDataInNightMode = null;
            if (mainMenuViewModel != null) {
                liveDataInNightMode = mainMenuViewModel.inNightMode;
            }
            // Re-registers slot 0 on the current main menu view model's LiveData; with none the
            // slot is cleared and inNightMode stays null for the adapters.
            updateLiveDataRegistration(0, liveDataInNightMode);

            if (liveDataInNightMode != null) {
                inNightMode = liveDataInNightMode.getValue();
            }
        }

        if (dirtyFlagsLangUpdate != 0) {
            CommonBindingAdapters.setGoneUnless(divider, dividerGoneUnless);
        }
        if (dirtyFlagsNightMode != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, inNightMode, null, null,
                    null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(langText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(rootLayout, R.drawable.menu_item_bg_selector, 0, null, null, null, inNightMode, null, null,
                    null, null, null, null, null, null, null, null);
        }

        // Uses the same 0x12 test as the read of langName, so the text is only set with a freshly
        // read name.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(langText, langName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x10, so the pass this requests refreshes all
            // three views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local id reports no change.
        switch (localFieldId) {
            case 0:
                return onInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLangData(@Nullable LanguageItem langData) {
        mLangData = langData;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.langData);
        super.requestRebind();
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setTranslateViewModel(@Nullable TranslateViewModel translateViewModel) {
        mTranslateViewModel = translateViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.translateViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.langData == variableId) {
            setLangData((LanguageItem) variable);
        } else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.translateViewModel == variableId) {
            setTranslateViewModel((TranslateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    private TranslateLanguageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observer slot; bindings[2] is the divider and bindings[1] the
        // text, while the root in slot 0 is kept here.
        super(bindingComponent, root, 1, (View) bindings[2],
                (HwTextView) bindings[1]);
        this.divider.setTag(null);
        this.langText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
