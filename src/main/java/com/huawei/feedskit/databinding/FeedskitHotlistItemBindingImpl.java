/*
 * Binds one hot-list row. It holds a record, two view models and a scenario number, and on each
 * pass writes the record's title, heat, position, tag and sticky icon, plus night-mode colours,
 * into the row's views. Each setter and each LiveData callback ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and recomputes only the
 * values whose mask includes a set bit. Three LiveData slots, numbered 0 to 2, are re-registered
 * inside executeBindings whenever their mask matches, so swapping a view model moves observation
 * to the new LiveData.
 */
package com.huawei.feedskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.hotlist.utils.HotListUtils;
import com.huawei.feedskit.hotlist.viewmodel.HotListViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Bit layout of mDirtyFlags: 0x1 night-mode LiveData, 0x2 font-scale LiveData, 0x4 sticky-item
 * LiveData, 0x8 hot-list view model, 0x10 record, 0x20 UI-change view model, 0x40 scenario and
 * 0x80 full invalidate. Higher bits are only set on the local copy inside executeBindings.
 */
public class FeedskitHotlistItemBindingImpl extends FeedskitHotlistItemBinding  {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only hot_num is located by id, at slot 8 of the bindings array; slots 0 to 7 are views
        // found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hot_num, 8);
    }
    /**
     * The row's root view (slot 0); it receives bindData whenever the record or scenario changes.
     */
    @NonNull
    private final com.huawei.feedskit.hotlist.widgets.HotListItemView hotListItemView;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView positionView;
    @NonNull
    private final android.widget.ImageView stickyView;

    /**
     * Starts as all ones, but the constructor's invalidateAll at once replaces it with 0x80.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FeedskitHotlistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root hierarchy for 9 views and passes them, indexed by slot, to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FeedskitHotlistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching ids 0 to 2 in onFieldChange and
        // updateLiveDataRegistration; the casts hand slots 6, 1, 8, 7, 5 and 4 to the superclass's
        // named views.
        super(bindingComponent, root, 3
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so the tag is
        // free again.
        this.heatView.setTag(null);
        this.hotListItemContainer.setTag(null);
        this.hotTag.setTag(null);
        this.hotTitle.setTag(null);
        this.hotTitleTag.setTag(null);
        this.hotListItemView = (com.huawei.feedskit.hotlist.widgets.HotListItemView) bindings[0];
        this.hotListItemView.setTag(null);
        this.positionView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.positionView.setTag(null);
        this.stickyView = (android.widget.ImageView) bindings[3];
        this.stickyView.setTag(null);
        // Links this binding to root so later lookups on that view return this instance.
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view, including the padding that is
        // set only under 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x80 is part of every mask tested in executeBindings,
                // so this one bit forces every branch.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData callback.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only when the id is one of the four variables this layout declares; otherwise
        // the caller learns the variable was not taken.
        boolean variableSet = true;
        if (BR.hotListViewModel == variableId) {
            setHotListViewModel((HotListViewModel) variable);
        }
        else if (BR.hotListRecord == variableId) {
            setHotListRecord((HotListRecord) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.applyScenario == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under this
            // id.
            setApplyScenario((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHotListViewModel(@Nullable HotListViewModel HotListViewModel) {
        // Every setter follows the same order: store the value, mark its bit under the lock,
        // notify property observers, then schedule a rebind; the value is read only later, in
        // executeBindings.
        this.mHotListViewModel = HotListViewModel;
        synchronized(this) {
            // 0x8 falls in masks 0x9a, 0xbd and 0x9c, so it re-reads both view-model LiveData
            // fields and rebuilds the position text and number colour.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hotListViewModel);
        super.requestRebind();
    }
    @Override
    public void setHotListRecord(@Nullable HotListRecord HotListRecord) {
        this.mHotListRecord = HotListRecord;
        synchronized(this) {
            // 0x10 is in every mask except 0xa1, so a new record recomputes everything but the
            // heat, container and title night-mode colours.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.hotListRecord);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x20 re-reads the night-mode LiveData and reapplies the night-mode colours.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setApplyScenario(@Nullable Integer ApplyScenario) {
        this.mApplyScenario = ApplyScenario;
        synchronized(this) {
            // 0x40 appears only in masks 0xbf-excluded 0xd0, so a new scenario only re-runs
            // HotListItemView.bindData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.applyScenario);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 night mode, 1 font
        // scale, 2 sticky item. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeHotListViewModelIsSupperFontScale((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeHotListViewModelHasStickyItem((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // Only a whole-value change (BR._all) marks the slot dirty; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotListViewModelIsSupperFontScale(MutableLiveData<Boolean> HotListViewModelIsSupperFontScale, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotListViewModelHasStickyItem(MutableLiveData<Boolean> HotListViewModelHasStickyItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock, so a setter or callback that runs during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotListViewModel hotListViewModel = mHotListViewModel;
        HotListRecord hotListRecord = mHotListRecord;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Integer applyScenario = mApplyScenario;
        Boolean uiChangeViewModelIsNightModeValue = null;
        boolean notSupperFontScale;
        boolean hasStickyItemValue;

        // 0xbf is every input bit except the scenario's 0x40, so a scenario-only change skips the
        // view-model LiveData reads.
        if ((dirtyFlags & 0xbfL) != 0) {
            // 0x9a covers full invalidate, record, hot-list view model and the font-scale
            // LiveData.
            long fontScaleFlags = dirtyFlags & 0x9aL;
            if (fontScaleFlags != 0) {
                LiveData<Boolean> isSupperFontScale = null;
                if (hotListViewModel != null) {
                    isSupperFontScale = hotListViewModel.isSupperFontScale;
                }
                // Re-registering here moves the observer from the old view model's LiveData to the
                // new one, or drops it when the view model is null.
                updateLiveDataRegistration(1, isSupperFontScale);
                // safeUnbox turns a null LiveData or a null value into false; a null view model
                // therefore gives notSupperFontScale true.
                notSupperFontScale = !ViewDataBinding.safeUnbox(isSupperFontScale != null ? isSupperFontScale.getValue() : null);
                if (fontScaleFlags != 0) {
                    if (notSupperFontScale) {
                        // Bit 0x200 carries the font-scale result down to the heat-visibility
                        // check.
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            else {
                notSupperFontScale = false;
            }
            // 0xbd covers invalidate, UI-change view model, record, hot-list view model, and the
            // sticky and night-mode LiveData.
            if ((dirtyFlags & 0xbdL) != 0) {
                LiveData<Boolean> hasStickyItem = null;
                if (hotListViewModel != null) {
                    hasStickyItem = hotListViewModel.hasStickyItem;
                }
                updateLiveDataRegistration(2, hasStickyItem);
                hasStickyItemValue = ViewDataBinding.safeUnbox(hasStickyItem != null ? hasStickyItem.getValue() : null);
            }
            else {
                hasStickyItemValue = false;
            }
        }
        else {
            notSupperFontScale = false;
            hasStickyItemValue = false;
        }

        int itemBackgroundRes;
        int primaryTextColorRes;
        int tertiaryTextColorRes;
        // 0xa1 covers invalidate, UI-change view model and night-mode LiveData. The resource ids
        // are constants, and the zeros in the else branch are never used, because the adapter
        // calls below test the same mask.
        if ((dirtyFlags & 0xa1L) != 0) {
            tertiaryTextColorRes = R.color.emui_color_text_tertiary;
            itemBackgroundRes = R.drawable.feedskit_hot_list_item_bg;
            primaryTextColorRes = R.color.emui_color_text_primary;
        }
        else {
            itemBackgroundRes = 0;
            primaryTextColorRes = 0;
            tertiaryTextColorRes = 0;
        }

        String positionText;
        boolean hotListTagValidToShow;
        int hotListNumColor;
        String hotListHeat;
        boolean isStickyItemValue;
        String hotTitleText;
        boolean notStickyItem;
        int hotListTagResId;
        if ((dirtyFlags & 0xffL) != 0) {
            // Worked case: with dirty 0x4 (sticky LiveData changed), mask 0x9c matches, so the
            // position string is rebuilt with the new hasStickyItemValue even though the record is
            // unchanged.
            positionText = (dirtyFlags & 0x9cL) != 0 && hotListRecord != null ? hotListRecord.getPositionStr(hasStickyItemValue) : null;
            if ((dirtyFlags & 0x90L) != 0) {
                // Title, heat and sticky state depend only on the record, hence the
                // record-or-invalidate mask 0x90.
                hotListHeat = HotListUtils.getHotListHeat(hotListRecord);
                boolean stickyItem = HotListUtils.isStickyItem(hotListRecord);
                ZalneLix zalneLix = null;
                if (hotListRecord != null) {
                    zalneLix = hotListRecord.getZalneLix();
                }
                isStickyItemValue = ViewDataBinding.safeUnbox(Boolean.valueOf(stickyItem));
                if (zalneLix != null) {
                    hotTitleText = zalneLix.getTitle();
                }
                else {
                    hotTitleText = null;
                }
                // The position number and the sticky icon are driven by opposite flags.
                notStickyItem = !isStickyItemValue;
            }
            else {
                hotListHeat = null;
                hotTitleText = null;
                isStickyItemValue = false;
                notStickyItem = false;
            }
            if ((dirtyFlags & 0xb1L) != 0) {
                hotListTagResId = HotListUtils.getHotListTag(hotListRecord);
            }
            else {
                hotListTagResId = 0;
            }
            if ((dirtyFlags & 0xbdL) != 0) {
                hotListNumColor = HotListUtils.getHotListNumColor(hotListRecord, hasStickyItemValue);
            }
            else {
                hotListNumColor = 0;
            }
            long tagFlags = dirtyFlags & 0x9aL;
            if (tagFlags != 0) {
                // Tag validity depends on the record but is combined with font scale below, so it
                // is computed under the same 0x9a mask as notSupperFontScale.
                hotListTagValidToShow = HotListUtils.isHotListTagValidToShow(hotListRecord);
                if (tagFlags != 0) {
                    dirtyFlags |= hotListTagValidToShow ? 0x800L : 0x400L;
                }
            }
            else {
                hotListTagValidToShow = false;
            }
        }
        else {
            hotListHeat = null;
            positionText = null;
            hotTitleText = null;
            hotListTagValidToShow = false;
            hotListNumColor = 0;
            isStickyItemValue = false;
            notStickyItem = false;
            hotListTagResId = 0;
        }

        // Every night-mode adapter call below uses a mask inside 0xbd (0xa1, 0xb1, 0xbd), so the
        // night-mode value is always read before use. A null view model or value passes null to
        // the adapters.
        if ((dirtyFlags & 0xbdL) != 0) {
            LiveData<Boolean> uiChangeViewModelIsNightMode = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
            }
            updateLiveDataRegistration(0, uiChangeViewModelIsNightMode);
            if (uiChangeViewModelIsNightMode != null) {
                uiChangeViewModelIsNightModeValue = uiChangeViewModelIsNightMode.getValue();
            }
        }
        // A null scenario becomes 0.
        int applyScenarioValue = (dirtyFlags & 0xd0L) != 0 ? ViewDataBinding.safeUnbox(applyScenario) : 0;

        long hotTagFlags = dirtyFlags & 0x9aL;
        boolean hotTagVisible;
        float hotTitleTagMarginEnd;
        if (hotTagFlags != 0) {
            // The tag shows only when the record's tag is valid and the font scale is not super.
            // For example, a valid tag with super font scale gives hotTagVisible false and a 0 dp
            // end margin on hotTitleTag.
            if (hotListTagValidToShow) {
                hotTagVisible = notSupperFontScale;
            }
            else {
                hotTagVisible = false;
            }
            if (hotTagFlags != 0) {
                dirtyFlags |= hotTagVisible ? 0x2000L : 0x1000L;
            }
            hotTitleTagMarginEnd = hotTitleTag.getResources()
                    .getDimension(hotTagVisible ? R.dimen.feedskit_cs_12_dp : R.dimen.feedskit_cs_0_dp);
        }
        else {
            hotTitleTagMarginEnd = 0.0F;
            hotTagVisible = false;
        }
        // the heat text is only shown for non-sticky items when the font scale is not oversized
        boolean notStickyForHeat = (dirtyFlags & 0x200L) != 0 ? !HotListUtils.isStickyItem(hotListRecord) : false;
        long heatFlags = dirtyFlags & 0x9aL;
        // Bit 0x200 is set only when the 0x9a mask matched and notSupperFontScale was true. For
        // example, a non-sticky record at normal scale gives true, while a sticky record or super
        // scale hides the heat text.
        boolean heatViewVisible = heatFlags != 0 && notSupperFontScale ? notStickyForHeat : false;

        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.heatView, hotListHeat);
            TextViewBindingAdapter.setText(this.hotTitle, hotTitleText);
            CommonBindingAdapters.setGoneUnless(this.positionView, notStickyItem);
            CommonBindingAdapters.setGoneUnless(this.stickyView, isStickyItemValue);
        }
        if (heatFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.heatView, heatViewVisible);
            CommonBindingAdapters.setGoneUnless(this.hotTag, hotTagVisible);
            CommonBindingAdapters.setLayoutMarginEnd(this.hotTitleTag, hotTitleTagMarginEnd);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.heatView, tertiaryTextColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.hotListItemContainer, 0, 0, 0, 0, itemBackgroundRes, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.hotTitle, primaryTextColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeValue, null);
        }
        // The padding is constant, so it is applied only on a full invalidate: the first pass
        // after construction or an explicit invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.hotListItemContainer, this.hotListItemContainer.getResources().getDimension(R.dimen.feedskit_cs_12_dp));
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.hotListItemContainer, this.hotListItemContainer.getResources().getDimension(R.dimen.feedskit_cs_12_dp));
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hotTag, 0, 0, 0, 0, 0, hotListTagResId, 0, 0, 0, 0, uiChangeViewModelIsNightModeValue, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Runs when the record or scenario changes, letting the row view update its own
            // content.
            com.huawei.feedskit.hotlist.widgets.HotListItemView.bindData(this.hotListItemView, hotListRecord, applyScenarioValue);
        }
        if ((dirtyFlags & 0x9cL) != 0) {
            TextViewBindingAdapter.setText(this.positionView, positionText);
        }
        if ((dirtyFlags & 0xbdL) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.positionView, hotListNumColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeValue, null);
        }
    }
}
