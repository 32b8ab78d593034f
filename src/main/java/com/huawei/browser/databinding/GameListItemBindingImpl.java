/*
 * Binds one game ranking row: it copies the texts, rank number, icon and reserve button state from
 * a CreativeViewModel item onto the row's views, shows or hides four divider lines depending on
 * which labels are non-empty, and recolors everything for night mode. Setters and the night-mode
 * LiveData callback only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object lock, computes only the values whose inputs
 * changed, and writes them to the views. Bits above 0x10 live only inside one executeBindings
 * pass; they record which branch a condition took, so a later value is read only when an
 * expression needs it.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class GameListItemBindingImpl extends GameListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 15 and 16, after the
        // bound views 0 to 14; that is why mapBindings is asked for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_rank_app_info, 15);
        sViewsWithIds.put(R.id.guideline_content_end, 16);
    }
    @NonNull
    private final com.huawei.browser.search.ranking.GameListItemView mboundView0;
    @NonNull
    private final com.huawei.hicloud.framework.ui.widget.view.DividerLineView mboundView11;
    @NonNull
    private final com.huawei.hicloud.framework.ui.widget.view.DividerLineView mboundView14;
    @NonNull
    private final com.huawei.hicloud.framework.ui.widget.view.DividerLineView mboundView7;
    @NonNull
    private final com.huawei.hicloud.framework.ui.widget.view.DividerLineView mboundView9;

    public GameListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 17 entries, indexed by binding
        // slot; the private constructor casts each slot to its view type, so this index order must
        // match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GameListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observable fields this binding can register: only
        // the night-mode LiveData, at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags removes the markers that data binding places on bound views in the
        // inflated layout, so no bound view keeps a leftover tag.
        this.gameImg.setTag(null);
        this.gameNum.setTag(null);
        this.hotListItemContainer.setTag(null);
        this.mboundView0 = (com.huawei.browser.search.ranking.GameListItemView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (com.huawei.hicloud.framework.ui.widget.view.DividerLineView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (com.huawei.hicloud.framework.ui.widget.view.DividerLineView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView7 = (com.huawei.hicloud.framework.ui.widget.view.DividerLineView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.huawei.hicloud.framework.ui.widget.view.DividerLineView) bindings[9];
        this.mboundView9.setTag(null);
        this.title.setTag(null);
        this.tvFirstImpressTag.setTag(null);
        this.tvReserve.setTag(null);
        this.tvSecCategory.setTag(null);
        this.tvSecImpressTag.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvThirdCategory.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with only 0x10 and schedules the
        // first complete bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method reads and writes the flags under this same lock, so a bit set while
        // executeBindings runs is not lost.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x10 after invalidateAll; the method returns false only
            // after executeBindings has cleared the field and nothing has changed since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id leaves all state untouched and returns false; a known id with a
        // value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.searchGameRankItem == variableId) {
            setSearchGameRankItem((ads.creative.CreativeViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.search.ranking.GameRankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchGameRankItem(@Nullable ads.creative.CreativeViewModel SearchGameRankItem) {
        // Each setter keeps the same order: store the field, set its bit under the lock, notify
        // property observers, then request a rebind. Bit 0x2 matches every mask used in
        // executeBindings, so an item change recomputes texts, visibility, icon and colors.
        this.mSearchGameRankItem = SearchGameRankItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchGameRankItem);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Bit 0x4 matches only 0x17 and 0x15, so the next pass re-reads the inNightMode LiveData,
        // re-registers its observer and restyles the row, but leaves the texts alone.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.search.ranking.GameRankingViewModel ViewModel) {
        // Bit 0x8 matches only 0x1a, so the tag texts and divider visibility are recomputed, but
        // the item texts guarded by 0x12 are not.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot that updateLiveDataRegistration(0, ...) uses in
        // executeBindings; any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData observer reports. Returning true
        // tells the base class that a rebind is needed, and bit 0x1 then selects only the work
        // under masks 0x15 and 0x17.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass sets fresh bits and causes another pass, instead of being wiped at the end.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchGameRankItemSecCategory = null;
        java.util.List<java.lang.String> searchGameRankItemImpressTagList = null;
        boolean hasSecCategory = false;
        java.lang.String searchGameRankItemThirdCategory = null;
        boolean searchGameRankItemIsReserveVisible = false;
        boolean reserveVisible = false;
        java.lang.String searchGameRankItemReserveText = null;
        java.lang.String searchGameRankItemTitle = null;
        java.lang.String searchGameRankItemRankNum = null;
        java.lang.String searchGameRankItemSubTitle = null;
        int searchGameRankItemRankNumColor = 0;
        java.lang.String searchGameRankItemIconUrl = null;
        // The three variables are read once into locals, so the whole pass works from one set of
        // inputs even if a setter replaces a field meanwhile.
        ads.creative.CreativeViewModel searchGameRankItem = mSearchGameRankItem;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.search.ranking.GameRankingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;
        boolean inNightMode = false;
        int mboundView11LineColor = 0;
        int mboundView7LineColor = 0;
        int mboundView14LineColor = 0;
        int mboundView9LineColor = 0;
        android.graphics.drawable.Drawable gameImgDefaultDrawable = null;
        boolean viewModelIsDividerVisibleSearchGameRankItem = false;
        java.lang.String viewModelGetTextFromImpressTagList0 = null;
        java.lang.String viewModelGetTextFromImpressTagList1 = null;
        boolean hasThirdCategory = false;
        boolean mboundView7Visible = false;
        boolean hasCategory = false;
        boolean hasFirstImpressTag = false;
        boolean mboundView9Visible = false;
        boolean hasCategoryOrFirstImpressTag = false;
        boolean hasSecImpressTag = false;
        boolean mboundView11Visible = false;

        // 0x1f is any of the five input bits. Inside it, 0x1a means item, viewModel or full
        // rebind; 0x12 means item or full; 0x17 means night mode, item, uiChangeViewModel or full;
        // 0x15 is 0x17 without the item.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                // With a null item, every item-derived string stays null and reserveVisible stays
                // false.
                if (searchGameRankItem != null) {
                    searchGameRankItemSecCategory = searchGameRankItem.getSecCategory();
                    searchGameRankItemImpressTagList = searchGameRankItem.getImpressTagList();
                }
                hasSecCategory = !com.huawei.hicloud.base.utils.StringUtils.isEmpty(searchGameRankItemSecCategory);
                // Records hasSecCategory as branch bits: under 0x12 it picks 0x4000 for true or
                // 0x2000 for false, and under 0x1a it picks 0x100000 or 0x80000. The third
                // category is later read only when 0x4000 or 0x80000 is set.
                if((dirtyFlags & 0x12L) != 0) {
                    if(hasSecCategory) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(hasSecCategory) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // These values depend only on the item, so a change to viewModel or to night mode
            // alone does not reach this block.
            if ((dirtyFlags & 0x12L) != 0) {
                if (searchGameRankItem != null) {
                    searchGameRankItemThirdCategory = searchGameRankItem.getThirdCategory();
                    searchGameRankItemIsReserveVisible = searchGameRankItem.isInteractionTypeEight();
                    searchGameRankItemReserveText = this.tvReserve.getResources().getString(com.huawei.browser.R.string.download_button_status_reserve);
                    searchGameRankItemTitle = searchGameRankItem.getTitle();
                    searchGameRankItemRankNum = searchGameRankItem.getPositionText();
                    searchGameRankItemSubTitle = searchGameRankItem.getSubTitle();
                }
                reserveVisible = androidx.databinding.ViewDataBinding.safeUnbox(searchGameRankItemIsReserveVisible);
            }
            // The rank color and the icon URL sit under 0x17 rather than 0x12 because they are
            // applied together with inNightMode in the 0x17 output block.
            if ((dirtyFlags & 0x17L) != 0) {
                if (searchGameRankItem != null) {
                    searchGameRankItemRankNumColor = searchGameRankItem.getPositionColor();
                    searchGameRankItemIconUrl = searchGameRankItem.getImg();
                }
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
                // With a null uiChangeViewModel the LiveData stays null; passing null at slot 0
                // drops any observer left from an earlier model, and inNightMode ends up false.
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.inNightMode
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                // This registration is what makes a later value change call onFieldChange(0, ...).
                // It runs on every pass that may have swapped uiChangeViewModel, so the observer
                // always follows the current LiveData.
                updateLiveDataRegistration(0, uiChangeViewModelInNightMode);

                if (uiChangeViewModelInNightMode != null) {
                    // read uiChangeViewModel.inNightMode.getValue()
                    uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a LiveData without a value yields
                // the day colors.
                inNightMode = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelInNightModeGetValue);
            if((dirtyFlags & 0x15L) != 0) {
                if(inNightMode) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x17L) != 0) {
                if(inNightMode) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                    // Each divider gets the dark resource in night mode and the normal one
                    // otherwise. These are resolved only under 0x15, so an item-only change keeps
                    // the current colors.
                    mboundView11LineColor = inNightMode ? getColorFromResource(mboundView11, R.color.emui_color_divider_horizontal_dark) : getColorFromResource(mboundView11, R.color.emui_color_divider_horizontal);
                    mboundView7LineColor = inNightMode ? getColorFromResource(mboundView7, R.color.emui_color_divider_horizontal_dark) : getColorFromResource(mboundView7, R.color.emui_color_divider_horizontal);
                    mboundView14LineColor = inNightMode ? getColorFromResource(mboundView14, R.color.emui_color_divider_horizontal_dark) : getColorFromResource(mboundView14, R.color.emui_color_divider_horizontal);
                    mboundView9LineColor = inNightMode ? getColorFromResource(mboundView9, R.color.emui_color_divider_horizontal_dark) : getColorFromResource(mboundView9, R.color.emui_color_divider_horizontal);
            }
            // The default drawable follows night mode and is later passed to loadCircleImage in
            // two argument positions.
            gameImgDefaultDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(gameImg.getContext(), inNightMode ? R.drawable.game_ranking_item_default_img_night : R.drawable.game_ranking_item_default_img);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // With a null viewModel the bottom divider flag stays false and both tag texts
                // stay null; an item-only change still passes through here because 0x1a includes
                // 0x2.
                if (viewModel != null) {
                    viewModelIsDividerVisibleSearchGameRankItem = viewModel.isDividerVisible(searchGameRankItem);
                    // The index argument selects which impress tag text to fetch from the item's
                    // list: 0 for the first label, 1 for the second.
                    viewModelGetTextFromImpressTagList1 = viewModel.getTextFromImpressTagList(searchGameRankItemImpressTagList, 1);
                    viewModelGetTextFromImpressTagList0 = viewModel.getTextFromImpressTagList(searchGameRankItemImpressTagList, 0);
                }
        }
        // Example: the item changes and its second category is non-empty, so 0x4000 is set, the
        // third category is read, and mboundView7Visible equals hasThirdCategory. If the second
        // category is empty, 0x80000 is set and hasCategory comes from the third category. If only
        // viewModel changes and the second category is present, neither bit is set; the third
        // category stays unread and hasCategory is already true.
        if ((dirtyFlags & 0x84000L) != 0) {
                if (searchGameRankItem != null) {
                    searchGameRankItemThirdCategory = searchGameRankItem.getThirdCategory();
                }
                hasThirdCategory = !com.huawei.hicloud.base.utils.StringUtils.isEmpty(searchGameRankItemThirdCategory);
        }
            // each divider is shown only between two non-empty labels
            if((dirtyFlags & 0x12L) != 0) {
                mboundView7Visible = hasSecCategory ? hasThirdCategory : false;
            }
            if((dirtyFlags & 0x1aL) != 0) {
                // The branch bits chosen here make 0x1008000 at the next check match on either
                // outcome. 0x1000000 is needed for mboundView9Visible and 0x8000 for
                // hasCategoryOrFirstImpressTag, so the first tag is tested on every 0x1a pass.
                hasCategory = hasSecCategory ? true : hasThirdCategory;
                if(hasCategory) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x1008000L) != 0) {
                hasFirstImpressTag = !com.huawei.hicloud.base.utils.StringUtils.isEmpty(viewModelGetTextFromImpressTagList0);
            }
            if((dirtyFlags & 0x1aL) != 0) {
                hasCategoryOrFirstImpressTag = hasCategory ? true : hasFirstImpressTag;
                // Example: with no categories and a non-empty first tag,
                // hasCategoryOrFirstImpressTag is true but mboundView9Visible is false, because
                // nothing precedes the tag.
                mboundView9Visible = hasCategory ? hasFirstImpressTag : false;
                if(hasCategoryOrFirstImpressTag) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // The second tag is tested only when a category or the first tag precedes it;
            // otherwise hasSecImpressTag stays false and mboundView11Visible becomes false.
            if((dirtyFlags & 0x40000L) != 0) {
                hasSecImpressTag = !com.huawei.hicloud.base.utils.StringUtils.isEmpty(viewModelGetTextFromImpressTagList1);
            }
            if((dirtyFlags & 0x1aL) != 0) {
                mboundView11Visible = hasCategoryOrFirstImpressTag ? hasSecImpressTag : false;
            }

            if ((dirtyFlags & 0x17L) != 0) {
                // Reloads the icon whenever the URL or night mode may have changed, and recolors
                // the rank number with the item's position color under the current mode.
                com.huawei.browser.databinding.BrowserBindingAdapters.loadCircleImage(this.gameImg, null, null, searchGameRankItemIconUrl, gameImgDefaultDrawable, gameImgDefaultDrawable, false, 12, 1, false);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.gameNum, searchGameRankItemRankNumColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // Restyles the image, background, dividers and every text view from inNightMode;
                // the item bit is not part of 0x15, so an item-only change skips this block.
                com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.gameImg, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
                com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.hotListItemContainer, R.drawable.game_ranking_item_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
                this.mboundView11.setLineColor(mboundView11LineColor);
                this.mboundView14.setLineColor(mboundView14LineColor);
                this.mboundView7.setLineColor(mboundView7LineColor);
                this.mboundView9.setLineColor(mboundView9LineColor);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_text_primary_primaryContentAlpha, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tvFirstImpressTag, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tvReserve, R.color.emui_white, 0, 0, 0, R.drawable.game_ranking_reserver_bg, 0, 0, 0, 0, 0, inNightMode, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tvSecCategory, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tvSecImpressTag, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tvSubTitle, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tvThirdCategory, R.color.emui_color_text_tertiary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameNum, searchGameRankItemRankNum);
            // Hands the whole item to the root view; this runs on every item change, and also when
            // the item is set to null.
            com.huawei.browser.search.ranking.GameListItemView.bindSearchGameRankItem(this.mboundView0, searchGameRankItem);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView7, mboundView7Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, searchGameRankItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReserve, searchGameRankItemReserveText);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.tvReserve, reserveVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecCategory, searchGameRankItemSecCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, searchGameRankItemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThirdCategory, searchGameRankItemThirdCategory);
        }
            // The padding values are fixed resources, so they are applied only on a complete
            // rebind and not on later partial passes.
            if ((dirtyFlags & 0x10L) != 0) {
                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.hotListItemContainer, this.hotListItemContainer.getResources().getDimension(R.dimen.feedskit_cs_8_dp));
                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.hotListItemContainer, this.hotListItemContainer.getResources().getDimension(R.dimen.feedskit_cs_8_dp));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView11, mboundView11Visible);
                // mboundView14 follows viewModel.isDividerVisible for the item, unlike the other
                // three dividers, whose visibility comes from the label checks above.
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView14, viewModelIsDividerVisibleSearchGameRankItem);
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView9, mboundView9Visible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstImpressTag, viewModelGetTextFromImpressTagList0);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecImpressTag, viewModelGetTextFromImpressTagList1);
            }
    }
    // dirty flags: 0x1 uiChangeViewModel.inNightMode, 0x2 searchGameRankItem,
    // 0x4 uiChangeViewModel, 0x8 viewModel, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
