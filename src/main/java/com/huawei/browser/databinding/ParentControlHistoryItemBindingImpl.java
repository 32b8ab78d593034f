/*
 * Binds one history row in a parental-control history list from a Pair of a HistoryRecord and a
 * CardItem, together with a view model whose isTitleInvalid decides what the title shows.
 * executeBindings fills the title text, the domain text from the record URL, the site icon, the
 * card background and the divider visibility. The title source is chosen per pass: the
 * isTitleInvalid result sets one of two local bits, 0x10 or 0x8, so only the chosen branch reads
 * its source and strips its protocol header. Setters mark bit 0x1 for the pair and 0x2 for the
 * view model, and invalidateAll marks 0x4, each under the instance lock.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.widget.fakecardview.ItemType;

public class ParentControlHistoryItemBindingImpl extends ParentControlHistoryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title_view view carries an id but no binding tag. This entry tells mapBindings to
        // put it in slot 6, which is why the array has 7 slots.
        sViewsWithIds.put(R.id.title_view, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ParentControlHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ParentControlHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 become the base class's view fields. The 0 means no observable fields are
        // watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.huawei.hicloud.widget.EllipsizeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Slot 6 is not cleared here because mapBindings found it by id, not by a binding tag.
        this.content.setTag(null);
        this.domain.setTag(null);
        this.historyItemDivider.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 lies in every mask executeBindings tests (0x7, 0x5 and 0x4), so one pass
            // rebinds all views, the fixed text and divider colors included.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.historyPair == variableId) {
            // A value that is not a Pair fails here with ClassCastException. The Pair's element
            // types are not checked at this point because of generic erasure.
            setHistoryPair((android.util.Pair<com.huawei.browser.database.entities.HistoryRecord, card.CardItem>) variable);
        }
        else if (BR.historyViewModel == variableId) {
            setHistoryViewModel((com.huawei.browser.viewmodel.ParentControlHistoryViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistoryPair(@Nullable android.util.Pair<com.huawei.browser.database.entities.HistoryRecord, card.CardItem> HistoryPair) {
        this.mHistoryPair = HistoryPair;
        synchronized(this) {
            // Bit 0x1 drives everything read from the pair: the icon, domain, background and
            // divider (mask 0x5) and the title (mask 0x7).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.historyPair);
        super.requestRebind();
    }
    @Override
    public void setHistoryViewModel(@Nullable com.huawei.browser.viewmodel.ParentControlHistoryViewModelImpl HistoryViewModel) {
        this.mHistoryViewModel = HistoryViewModel;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x7, so a new view model re-decides and resets the
            // title but leaves the icon, domain, background and divider as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.historyViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step keeps bits set by later setter calls for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.util.Pair<com.huawei.browser.database.entities.HistoryRecord, card.CardItem> historyPair = mHistoryPair;
        com.huawei.browser.viewmodel.ParentControlHistoryViewModelImpl historyViewModel = mHistoryViewModel;
        java.lang.String contentUrl = null;
        com.huawei.browser.database.entities.HistoryRecord record = null;
        java.lang.String historyTitle = null;
        boolean historyViewModelIsTitleInvalid = false;
        java.lang.String history_diasplayTitle = null;
        int background = 0;
        java.lang.String history_titleTitle = null;
        java.lang.String itemIcon = null;
        boolean idvisible = false;
        java.lang.String historyItemUrl = null;
        card.CardItem cardItem = null;
        ItemType itemType = null;
        boolean historyHistoryItemLastOrSingleItem = false;

        // A null pair leaves record null, and isTitleInvalid is still called with that null. A
        // null view model leaves the flag false, so the title branch is used.
        if ((dirtyFlags & 0x7L) != 0) {



                if (historyPair != null) {
                    // read historyPair.first
                    record = historyPair.first;
                }


                if (historyViewModel != null) {
                    // read historyViewModel.isTitleInvalid(historyPair.first)
                    historyViewModelIsTitleInvalid = historyViewModel.isTitleInvalid(record);
                }
            // Bits 0x8 and 0x10 exist only in this local copy, never in mDirtyFlags. They make the
            // later blocks compute just the branch the ternary will pick. For example,
            // setHistoryPair alone gives 0x1; if the title is valid, dirtyFlags becomes 0x9 and
            // only the 0x8 block runs.
            if ((dirtyFlags & 0x7L) != 0) {
                if (historyViewModelIsTitleInvalid) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // Pair-derived values are read only when the pair changed or the binding was
            // invalidated (0x5). A pass caused only by a new view model skips them, and their
            // views are bound under the same mask, so they are not touched in that pass either.
            if ((dirtyFlags & 0x5L) != 0) {
                if (record != null) {
                    // read historyPair.first.url
                    historyItemUrl = record.getUrl();
                    // read historyPair.first.iconUrl
                    itemIcon = record.getIconUrl();
                }
                if (historyPair != null) {
                    // read historyPair.second
                    cardItem = historyPair.second;
                }


                // With no CardItem, itemType stays null and lastOrSingleItem stays false, so
                // idvisible becomes true and setGoneUnless receives true for the divider.
                if (cardItem != null) {
                    // read historyPair.second.itemType
                    itemType = cardItem.getItemType();
                    // read historyPair.second.lastOrSingleItem
                    historyHistoryItemLastOrSingleItem = cardItem.isLastOrSingleItem();
                }


                // read FakeCardViewUtil.getItemBackground(historyPair.second.itemType)
                background = com.huawei.browser.widget.fakecardview.FakeCardViewUtil.getItemBackground(itemType);


                // read !historyPair.second.lastOrSingleItem
                idvisible = !(historyHistoryItemLastOrSingleItem);
            }
        }

        // This block runs when the title is judged invalid: the record URL, passed through
        // stripProtocolHeader, becomes the title text. A null record passes a null URL.
        if ((dirtyFlags & 0x10L) != 0) {
                if (record != null) {
                    // read historyPair.first.url
                    contentUrl = record.getUrl();
                }


                // read UrlUtils.toDisplayText(historyPair.first.url)
                history_diasplayTitle = UrlUtils.stripProtocolHeader(contentUrl);
        }
        // This block runs when the title is judged valid: the record title goes through the same
        // stripProtocolHeader call and becomes the title text.
        if ((dirtyFlags & 0x8L) != 0) {
                if (record != null) {
                    // read historyPair.first.title
                    historyTitle = record.getTitle();
                }


                // read UrlUtils.toDisplayText(historyPair.first.title)
                history_titleTitle = UrlUtils.stripProtocolHeader(historyTitle);
        }
            if ((dirtyFlags & 0x7L) != 0) {
                // read historyViewModel.isTitleInvalid(historyPair.first) ? UrlUtils.toDisplayText(historyPair.first.url) : UrlUtils.toDisplayText(historyPair.first.title)
                history_diasplayTitle = ((historyViewModelIsTitleInvalid) ? (history_diasplayTitle) : (history_titleTitle));
            }

        if ((dirtyFlags & 0x5L) != 0) {



                BrowserBindingAdapters.setViewNightModeLayout(this.content, background, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                // The domain view receives the URL exactly as getUrl returns it, without the
                // stripping applied on the title path.
                TextViewBindingAdapter.setText(this.domain, historyItemUrl);
            }
        if ((dirtyFlags & 0x5L) != 0) {



                // read com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(historyItemDivider, !historyPair.second.lastOrSingleItem)
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.historyItemDivider, idvisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {



                BrowserBindingAdapters.loadImageWithSuperscript(this.iconView, itemIcon, 0, R.drawable.ic_list_website, 0, 4, null, false, 0);
        }
        // These color settings depend on no variable, so they are applied only when the binding is
        // invalidated.
        if ((dirtyFlags & 0x4L) != 0) {

                // read com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(domain, @android.support.annotation.ColorRes com.huawei.browser.R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null)
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.domain, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
                BrowserBindingAdapters.setViewNightModeLayout(this.historyItemDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                // read com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(title, @android.support.annotation.ColorRes com.huawei.browser.R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null)
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {



                // The title is set under mask 0x7, so a change to either the pair or the view
                // model rewrites it.
                TextViewBindingAdapter.setText(this.title, history_diasplayTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
