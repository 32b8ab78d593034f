/*
 * Binds one history list row to a HistoryViewModel and to a Pair that holds a HistoryRecord and
 * its HistoryItemModel. Setters and LiveData callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the instance lock, then pushes
 * only the affected values into the views. The row's checkbox reports toggles back through a
 * generated listener to historyViewModel.onHistoryCheckedChange. The view model's keywords and
 * inEdit LiveData are observed as local fields 0 and 1, so their changes come back in through
 * onFieldChange.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.generated.callback.OnCheckedChangeListener;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class HistoryItemBindingImpl extends HistoryItemBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps the id-only title_view to bindings slot 8, which mapBindings fills by id rather than by
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(com.huawei.browser.R.id.title_view, 8);
    }

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final ConstraintLayout constraintLayout;
    /**
     * Created once in the constructor with source id 1; it forwards checkbox toggles to
     * _internalCallbackOnCheckedChanged.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Bit set of pending work: 0x1 keywords, 0x2 inEdit, 0x4 view model, 0x8 pair, 0x20 full
     * rebind. executeBindings sets 0x40/0x80 for editing off/on and 0x100/0x200 for title
     * valid/invalid. Every write is guarded by synchronized(this), and the constructor's
     * invalidateAll replaces the initial -1.
     */
    private long dirtyFlags = -1L;

    public HistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects nine views, slots 0 to 8, from the inflated root before delegating.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private HistoryItemBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // The 2 tells the base class how many LiveData local fields this binding observes
        // (keywords and inEdit). Each slot index must match the position mapBindings assigned to
        // that view.
        super(
            bindingComponent,
            root,
            2,
            (HwCheckBox) bindings[6],
            (HwColumnFrameLayout) bindings[1],
            (HwTextView) bindings[5],
            (View) bindings[7],
            (ImageView) bindings[3],
            (EllipsizeTextView) bindings[4],
            (LinearLayout) bindings[8]);
        this.checkboxHistory.setTag(null);
        this.content.setTag(null);
        this.domain.setTag(null);
        this.historyItemDivider.setTag(null);
        this.iconView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.checkedChangeListener = new com.huawei.browser.generated.callback.OnCheckedChangeListener(this, 1);
        // Schedules the first full bind; without it the row would show nothing until a setter ran.
        invalidateAll();
    }

    /**
     * fieldId 0 means the LiveData value itself changed, and returning true tells the base class a
     * rebind is needed. Any other field id is ignored.
     */
    private boolean onChangeInEdit(MutableLiveData<Boolean> inEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }

            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0,
            boolean callbackArg_1) {
        // Reads the fields at click time rather than at bind time, so the event carries whatever
        // pair the row is bound to now. sourceId is not checked because only one listener, id 1,
        // exists. When the view model is null the event is dropped.
        Pair<HistoryRecord, HistoryViewModel.HistoryItemModel> historyPair = this.mHistoryPair;
        HistoryViewModel historyViewModel = this.mHistoryViewModel;
        if (historyViewModel != null) {
            historyViewModel.onHistoryCheckedChange(historyPair, callbackArg_1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the derived ones.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x20. Every mask executeBindings tests (0x2f, 0x26,
            // 0x28, 0x20) contains it, so this one bit redoes the whole row.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // not taken.
        if (BR.historyViewModel == variableId) {
            setHistoryViewModel((HistoryViewModel) variable);
        } else if (BR.historyPair == variableId) {
            setHistoryPair((Pair<HistoryRecord, HistoryViewModel.HistoryItemModel>) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    private boolean onChangeKeywords(MutableLiveData<String> keywords, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }

            return true;
        }
        return false;
    }

    @Override
    public void setHistoryPair(@Nullable Pair<HistoryRecord, HistoryViewModel.HistoryItemModel> historyPair) {
        // Bit 0x8 makes executeBindings redo everything derived from the pair: checkbox state,
        // background, divider, icon and both texts.
        this.mHistoryPair = historyPair;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(BR.historyPair);
        super.requestRebind();
    }

    @Override
    public void setHistoryViewModel(@Nullable HistoryViewModel historyViewModel) {
        this.mHistoryViewModel = historyViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(BR.historyViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Stored without a dirty bit or a rebind because executeBindings never reads this
        // variable.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids match the ids passed to updateLiveDataRegistration: 0 is keywords,
        // 1 is inEdit.
        switch (localFieldId) {
            case 0:
                return onChangeKeywords((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeInEdit((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change arriving during the
        // bind sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HistoryViewModel historyViewModel = mHistoryViewModel;
        Pair<HistoryRecord, HistoryViewModel.HistoryItemModel> historyPair = mHistoryPair;
        // 0x2f covers keywords, inEdit, view model, pair and full rebind, and any of them
        // recomputes the shared values below.
        long inEditDirty = dirtyFlags & 0x2fL;
        float constraintLayoutPaddingEnd = 0.0F;
        HistoryRecord pairVar;
        boolean titleInvalid;
        String url;
        boolean inEdit;
        float dividerMarginEnd;
        boolean longClickable;
        String iconUrl;
        boolean viewModelItemModelChecked;
        int viewModelItemBackground;
        boolean showDivider;
        if (inEditDirty != 0L) {
            LiveData<Boolean> viewModelInEdit;
            if (historyViewModel != null) {
                viewModelInEdit = historyViewModel.inEdit;
            } else {
                viewModelInEdit = null;
            }
            // Re-registers observation on the current view model's inEdit, or drops it when the
            // model is null, so later changes arrive as local field 1.
            updateLiveDataRegistration(1, viewModelInEdit);
            if (historyPair != null) {
                pairVar = historyPair.first;
            } else {
                pairVar = null;
            }
            Boolean inEditValue = viewModelInEdit != null ? viewModelInEdit.getValue() : null;
            if (historyViewModel != null) {
                // With no view model the title is treated as valid.
                titleInvalid = historyViewModel.isTitleInvalid(pairVar);
            } else {
                titleInvalid = false;
            }
            if (inEditDirty != 0L) {
                // Records the title choice as a derived bit, 0x200 if invalid and 0x100 if valid.
                // Later steps read it to decide which string to strip.
                if (titleInvalid) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (pairVar != null) {
                url = pairVar.getUrl();
            } else {
                url = null;
            }
            // A missing model or a null value unboxes to false, so the row shows as not editing.
            inEdit = ViewDataBinding.safeUnbox(inEditValue);
            if ((dirtyFlags & 0x2fL) != 0L) {
                // Bit 0x40 (not editing) later gates reading keywords, so while editing the
                // keywords are neither read nor re-registered.
                if (inEdit) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x26L) != 0L) {
                if (inEdit) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            // Only a change in inEdit, the view model or a full rebind (mask 0x26) recomputes
            // layout values. Example: inEdit true gives constraintLayout a padding end of cs_0_dp,
            // the divider a margin end of cs_12_dp, and longClickable false. inEdit false swaps
            // the two dimensions and enables long click.
            if ((dirtyFlags & 0x26L) != 0L) {
                longClickable = !inEdit;
                Resources resources = this.constraintLayout.getResources();
                constraintLayoutPaddingEnd = inEdit ? resources.getDimension(R.dimen.cs_0_dp)
                        : resources.getDimension(R.dimen.cs_12_dp);
                dividerMarginEnd = inEdit ? historyItemDivider.getResources().getDimension(R.dimen.cs_12_dp)
                        : historyItemDivider.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                dividerMarginEnd = 0.0F;
                longClickable = false;
            }
            // Pair-derived values (mask 0x28: pair or full rebind) depend only on the pair, so a
            // view model or inEdit change alone leaves them untouched.
            long itemDirty = dirtyFlags & 0x28L;
            iconUrl = itemDirty != 0L && pairVar != null ? pairVar.getIconUrl() : null;
            if (itemDirty != 0L) {
                HistoryViewModel.HistoryItemModel viewModelItemModel;
                if (historyPair != null) {
                    viewModelItemModel = historyPair.second;
                } else {
                    viewModelItemModel = null;
                }
                boolean viewModelItemModelGroupEnd;
                ItemType itemType;
                if (viewModelItemModel != null) {
                    viewModelItemModelChecked = viewModelItemModel.isChecked();
                    viewModelItemModelGroupEnd = viewModelItemModel.isGroupEnd();
                    itemType = viewModelItemModel.getItemType();
                } else {
                    itemType = null;
                    viewModelItemModelChecked = false;
                    viewModelItemModelGroupEnd = false;
                }
                // The divider is hidden on the last item of a group.
                showDivider = !viewModelItemModelGroupEnd;
                // When there is no item model, a null itemType is passed straight to
                // FakeCardViewUtil.
                viewModelItemBackground = FakeCardViewUtil.getItemBackground(itemType);
            } else {
                viewModelItemModelChecked = false;
                viewModelItemBackground = 0;
                showDivider = false;
            }
        } else {
            constraintLayoutPaddingEnd = 0.0F;
            dividerMarginEnd = 0.0F;
            longClickable = false;
            url = null;
            pairVar = null;
            inEdit = false;
            viewModelItemModelChecked = false;
            iconUrl = null;
            titleInvalid = false;
            viewModelItemBackground = 0;
            showDivider = false;
        }
        String keywords;
        // Keywords are read only when bit 0x40 says editing is off.
        if ((dirtyFlags & 0x40L) != 0L) {
            LiveData<String> historyViewModelKeywords;
            if (historyViewModel != null) {
                historyViewModelKeywords = historyViewModel.keywords;
            } else {
                historyViewModelKeywords = null;
            }
            updateLiveDataRegistration(0, historyViewModelKeywords);
            if (historyViewModelKeywords != null) {
                keywords = historyViewModelKeywords.getValue();
            } else {
                keywords = null;
            }
        } else {
            keywords = null;
        }
        // Only the string the row will use is computed: the stripped title under 0x100, the
        // stripped URL under 0x200. Example: with titleInvalid true, displayTitle starts as null
        // and displayUrl is the url run through stripProtocolHeader; the block below then copies
        // it into displayTitle.
        String displayTitle = (dirtyFlags & 0x100L) != 0L
                ? UrlUtils.stripProtocolHeader(pairVar != null ? pairVar.getTitle() : null) : null;
        String displayUrl = (dirtyFlags & 0x200L) != 0L ? UrlUtils.stripProtocolHeader(url) : null;
        long textDirty = dirtyFlags & 0x2fL;
        if (textDirty != 0L) {
            // keywords are not highlighted while editing
            if (inEdit) {
                keywords = null;
            }
            // an invalid title is replaced by the URL
            if (titleInvalid) {
                displayTitle = displayUrl;
            }
        } else {
            keywords = null;
            displayTitle = null;
        }
        // Views that depend on the pair: checked state, card background, divider visibility and
        // the site icon with its fallback drawable.
        if ((dirtyFlags & 0x28L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkboxHistory, viewModelItemModelChecked);
            BrowserBindingAdapters.setViewNightModeLayout(this.content, viewModelItemBackground, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CommonBindingAdapters.setGoneUnless(this.historyItemDivider, showDivider);
            BrowserBindingAdapters.loadImageWithSuperscript(this.iconView, iconUrl, 0, R.drawable.ic_list_website, 0, 4, null, false, 0);
        }
        // Edit-mode updates: the checkbox is shown only while editing, plus the divider margin,
        // accessibility long-click and end padding.
        if ((dirtyFlags & 0x26L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.checkboxHistory, inEdit);
            CommonBindingAdapters.setLayoutMarginEnd(this.historyItemDivider, dividerMarginEnd);
            AccessibilityBindingAdapters.setAccessibilityLongClickable(this.frameLayout, Boolean.valueOf(longClickable), 0);
            ViewBindingAdapter.setPaddingEnd(this.constraintLayout, constraintLayoutPaddingEnd);
        }
        // Applied only on a full rebind: the checkbox listener and the fixed night-mode colours.
        if ((dirtyFlags & 0x20L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.checkboxHistory, checkedChangeListener, null);
            NightModeBindingAdapters.setViewNightMode(this.domain, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.historyItemDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
        if (textDirty != 0L) {
            // The domain line shows the raw URL, not the stripped one. Both texts are highlighted
            // only when not editing, because keywords is null otherwise.
            BrowserBindingAdapters.setHighlightText(this.domain, url, keywords);
            BrowserBindingAdapters.setHighlightText(this.title, displayTitle, keywords);
        }
    }
}
