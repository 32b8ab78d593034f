/*
 * Binds one entry of a privacy report list. A Pair drives the row's card background, date text,
 * paddings, title visibility and four included sub-item rows; the pair holds a PrivacyReportDetail
 * with four intercept counts and a SuggestionTimeInfo with a date and a position type. A
 * PrivacyReportDetailViewModel supplies the per-row titles, bottom margins, a top margin and a
 * LiveData max width. Setters record which input changed as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, recomputes only the views that depend
 * on them, then runs the four child bindings. Bit 0x1 is the max-width LiveData, 0x2 the pair, 0x8
 * the view model and 0x10 a full invalidation, so a mask such as 0x1a means pair, view model or
 * full.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.PrivacyReportDetail;
import com.huawei.browser.model.SuggestionTimeInfo;
import com.huawei.browser.viewmodel.PrivacyReportDetailViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Holds the four child bindings and the bit-flag state; every view write happens in
 * executeBindings, on the pass that requestRebind schedules.
 */
public class PrivacyProtectedItemBindingImpl extends PrivacyProtectedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine bound slots in all. Slot 4, the protectRecord container, receives four
        // inclusions of the same sub-item layout, which fill slots 5 to 8; the constructor casts
        // those slots to the four sub-item bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(4, new String[]{"privacy_protected_sub_item_layout", "privacy_protected_sub_item_layout", "privacy_protected_sub_item_layout", "privacy_protected_sub_item_layout"}, new int[]{5, 6, 7, 8}, new int[]{R.layout.privacy_protected_sub_item_layout, R.layout.privacy_protected_sub_item_layout, R.layout.privacy_protected_sub_item_layout, R.layout.privacy_protected_sub_item_layout});
        // Null, so mapBindings collects only tagged views and includes.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout itemLayout;

    @NonNull
    private final TextView titleView;

    /**
     * Child binding for the ad-filter row, which uses index 0 in the view model's title and margin
     * calls.
     */
    @Nullable
    private final PrivacyProtectedSubItemLayoutBinding subItemAdFilter;

    /**
     * Child binding for the cookie row, which uses index 1 in the view model calls.
     */
    @Nullable
    private final PrivacyProtectedSubItemLayoutBinding subItemCookie;

    /**
     * Child binding for the download row, which uses index 2 in the view model calls and shows the
     * app download count.
     */
    @Nullable
    private final PrivacyProtectedSubItemLayoutBinding subItemDownload;

    /**
     * Child binding for the jump row, which uses index 3 in the view model calls and shows the app
     * open count.
     */
    @Nullable
    private final PrivacyProtectedSubItemLayoutBinding subItemJump;

    public PrivacyProtectedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-slot array by binding tag and
        // include. The private constructor then casts that array by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PrivacyProtectedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding observes one local field: the
        // summaryMaxWidth LiveData, registered as id 0 in executeBindings. Slots 0, 2 and 4 become
        // the inherited content, date and protectRecord views.
        super(bindingComponent, root, 1, (HwColumnLinearLayout) bindings[0], (HwTextView) bindings[2],
                (LinearLayout) bindings[4]);
        // The binding tags were needed only by mapBindings, so they are cleared once the views are
        // mapped.
        content.setTag(null);
        date.setTag(null);
        itemLayout = (LinearLayout) bindings[1];
        itemLayout.setTag(null);
        titleView = (TextView) bindings[3];
        titleView.setTag(null);
        subItemAdFilter = (PrivacyProtectedSubItemLayoutBinding) bindings[5];
        // setContainedBinding makes this binding the child's container, so rebind requests from
        // the child go through this binding.
        setContainedBinding(subItemAdFilter);
        subItemCookie = (PrivacyProtectedSubItemLayoutBinding) bindings[6];
        setContainedBinding(subItemCookie);
        subItemDownload = (PrivacyProtectedSubItemLayoutBinding) bindings[7];
        setContainedBinding(subItemDownload);
        subItemJump = (PrivacyProtectedSubItemLayoutBinding) bindings[8];
        setContainedBinding(subItemJump);
        protectRecord.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with bit 0x10, so the first pass writes
        // every view, including the fixed icons and subtitles.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass, and its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Pair protectedRecordPair = mProtectedRecordPair;
        PrivacyReportDetailViewModel viewModel = mViewModel;
        int cookieInterceptedNum;
        int appDownloadInterceptedNum;
        boolean cookieGone;
        boolean appOpenGone;
        boolean adFilterGone;
        boolean appDownloadGone;
        boolean isLastItem;
        boolean isSingleItem;
        boolean isFirstItem;
        int viewBackgroundNoPadding;
        int appOpenInterceptedNum;
        int adFilterNum;
        String dateInfoTime;
        // Under mask 0x1a, the counts are needed when the pair changed (for visibility) and also
        // when only the view model changed (for the titles built from them). A null pair or null
        // detail gives zero counts.
        if ((dirtyFlags & 0x1aL) != 0L) {
            PrivacyReportDetail first;
            if (protectedRecordPair != null) {
                first = (PrivacyReportDetail) protectedRecordPair.first;
            } else {
                first = null;
            }
            if (first != null) {
                cookieInterceptedNum = first.getCookieInterceptedNum();
                appOpenInterceptedNum = first.getAppOpenInterceptedNum();
                adFilterNum = first.getAdFilterNum();
                appDownloadInterceptedNum = first.getAppDownloadInterceptedNum();
            } else {
                appDownloadInterceptedNum = 0;
                cookieInterceptedNum = 0;
                appOpenInterceptedNum = 0;
                adFilterNum = 0;
            }
            // Visibility, date and position depend only on the pair, so they are computed only for
            // bit 0x2 or 0x10. Otherwise they keep their defaults and are not written.
            long pairDirty = dirtyFlags & 0x12L;
            // a sub item is hidden when nothing of its kind was intercepted
            if (pairDirty != 0L) {
                // Example: a cookie count of 0 makes the cookie row gone, while a count of 3 shows
                // it; a negative count also hides it.
                cookieGone = !(cookieInterceptedNum > 0);
                appOpenGone = !(appOpenInterceptedNum > 0);
                adFilterGone = !(adFilterNum > 0);
                appDownloadGone = !(appDownloadInterceptedNum > 0);
            } else {
                cookieGone = false;
                appOpenGone = false;
                adFilterGone = false;
                appDownloadGone = false;
            }
            if (pairDirty != 0L) {
                SuggestionTimeInfo second;
                if (protectedRecordPair != null) {
                    second = (SuggestionTimeInfo) protectedRecordPair.second;
                } else {
                    second = null;
                }
                ItemType type;
                if (second != null) {
                    dateInfoTime = second.getTime();
                    type = second.getItemType();
                } else {
                    type = null;
                    dateInfoTime = null;
                }
                // A null SuggestionTimeInfo leaves type null, so all three position flags are
                // false and the row is laid out as a middle item.
                boolean lastItem = type == ItemType.LAST_ITEM;
                boolean singleItem = type == ItemType.SINGLE_ITEM;
                boolean firstItem = type == ItemType.FIRST_ITEM;
                // The card background resource is chosen from the position type.
                viewBackgroundNoPadding = FakeCardViewUtil.getItemBackgroundNoPadding(type);
                // These flags feed the padding and title rules further down; they stay false when
                // the pair did not change.
                isLastItem = ViewDataBinding.safeUnbox(Boolean.valueOf(lastItem));
                isSingleItem = ViewDataBinding.safeUnbox(Boolean.valueOf(singleItem));
                isFirstItem = ViewDataBinding.safeUnbox(Boolean.valueOf(firstItem));
                if (pairDirty != 0L) {
                    // The higher bits only record which branch each flag took. They lie outside
                    // the 0x12 mask, so the repeated checks that follow still test the same
                    // pair-or-full condition.
                    dirtyFlags |= isLastItem ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x12L) != 0L) {
                    dirtyFlags |= isSingleItem ? 64L : 32L;
                }
                if ((dirtyFlags & 0x12L) != 0L) {
                    dirtyFlags |= isFirstItem ? 4096L : 2048L;
                }
            } else {
                isFirstItem = false;
                isLastItem = false;
                isSingleItem = false;
                viewBackgroundNoPadding = 0;
                dateInfoTime = null;
            }
        } else {
            isFirstItem = false;
            appOpenInterceptedNum = 0;
            appDownloadInterceptedNum = 0;
            isLastItem = false;
            isSingleItem = false;
            adFilterNum = 0;
            cookieInterceptedNum = 0;
            cookieGone = false;
            appOpenGone = false;
            adFilterGone = false;
            appDownloadGone = false;
            viewBackgroundNoPadding = 0;
            dateInfoTime = null;
        }
        String appOpenTitle;
        String adFilterTitle;
        float downloadMarginBottom;
        String appDownloadTitle;
        float cookieMarginBottom;
        String cookieTitle;
        float adFilterMarginBottom;
        int marginTop;
        int summaryMaxWidthValue;
        float appOpenMarginBottom;
        // Under mask 0x1b, this block covers the view-model-derived values, each one under its own
        // narrower mask.
        if ((dirtyFlags & 0x1bL) != 0L) {
            long recordDirty = dirtyFlags & 0x1aL;
            if (recordDirty != 0L) {
                boolean downloadNeedMargin;
                boolean appOpenNeedMargin;
                boolean cookieNeedMargin;
                boolean adFilterNeedMargin;
                // Index 0 is ad filter, 1 cookie, 2 download and 3 app open. The same index goes
                // to getInterceptTitle with that kind's count, and to needMarginBottom with the
                // whole pair. A null view model leaves the titles null and the margins false.
                if (viewModel != null) {
                    appOpenTitle = viewModel.getInterceptTitle(3, appOpenInterceptedNum);
                    adFilterNeedMargin = viewModel.needMarginBottom(protectedRecordPair, 0);
                    cookieTitle = viewModel.getInterceptTitle(1, cookieInterceptedNum);
                    downloadNeedMargin = viewModel.needMarginBottom(protectedRecordPair, 2);
                    adFilterTitle = viewModel.getInterceptTitle(0, adFilterNum);
                    cookieNeedMargin = viewModel.needMarginBottom(protectedRecordPair, 1);
                    appDownloadTitle = viewModel.getInterceptTitle(2, appDownloadInterceptedNum);
                    appOpenNeedMargin = viewModel.needMarginBottom(protectedRecordPair, 3);
                } else {
                    cookieNeedMargin = false;
                    appDownloadTitle = null;
                    cookieTitle = null;
                    appOpenTitle = null;
                    appOpenNeedMargin = false;
                    adFilterNeedMargin = false;
                    adFilterTitle = null;
                    downloadNeedMargin = false;
                }
                boolean adFilterHasMargin = ViewDataBinding.safeUnbox(Boolean.valueOf(adFilterNeedMargin));
                boolean downloadHasMargin = ViewDataBinding.safeUnbox(Boolean.valueOf(downloadNeedMargin));
                boolean cookieHasMargin = ViewDataBinding.safeUnbox(Boolean.valueOf(cookieNeedMargin));
                boolean appOpenHasMargin = ViewDataBinding.safeUnbox(Boolean.valueOf(appOpenNeedMargin));
                if (recordDirty != 0L) {
                    dirtyFlags |= adFilterHasMargin ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x1aL) != 0L) {
                    dirtyFlags |= downloadHasMargin ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x1aL) != 0L) {
                    dirtyFlags |= cookieHasMargin ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x1aL) != 0L) {
                    dirtyFlags |= appOpenHasMargin ? 4194304L : 2097152L;
                }
                // Each true margin flag gives a 24dp bottom margin, otherwise 0dp. getDimension
                // returns pixels, so the value follows the screen density.
                if (adFilterHasMargin) {
                    adFilterMarginBottom = getRoot().getResources().getDimension(R.dimen.cs_24_dp);
                } else {
                    adFilterMarginBottom = getRoot().getResources().getDimension(R.dimen.cs_0_dp);
                }
                downloadMarginBottom = downloadHasMargin ? getRoot().getResources().getDimension(R.dimen.cs_24_dp)
                        : getRoot().getResources().getDimension(R.dimen.cs_0_dp);
                if (cookieHasMargin) {
                    cookieMarginBottom = getRoot().getResources().getDimension(R.dimen.cs_24_dp);
                } else {
                    cookieMarginBottom = getRoot().getResources().getDimension(R.dimen.cs_0_dp);
                }
                Resources resources;
                int dimenId;
                if (appOpenHasMargin) {
                    resources = getRoot().getResources();
                    dimenId = R.dimen.cs_24_dp;
                } else {
                    resources = getRoot().getResources();
                    dimenId = R.dimen.cs_0_dp;
                }
                appOpenMarginBottom = resources.getDimension(dimenId);
            } else {
                cookieMarginBottom = 0.0F;
                appDownloadTitle = null;
                cookieTitle = null;
                appOpenTitle = null;
                appOpenMarginBottom = 0.0F;
                adFilterMarginBottom = 0.0F;
                downloadMarginBottom = 0.0F;
                adFilterTitle = null;
            }
            // Under mask 0x19, the max width is re-read when its LiveData fired (0x1), when the
            // view model was replaced, or on full invalidation.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData summaryMaxWidth;
                if (viewModel != null) {
                    summaryMaxWidth = viewModel.summaryMaxWidth;
                } else {
                    summaryMaxWidth = null;
                }
                // Registering as local field 0 moves the observer to the current LiveData, or
                // drops it when the LiveData is null. A later change to the value calls
                // onFieldChange with id 0.
                updateLiveDataRegistration(0, summaryMaxWidth);
                // safeUnbox turns a null LiveData or an unset value into 0.
                summaryMaxWidthValue = ViewDataBinding.safeUnbox(summaryMaxWidth != null
                        ? (Integer) summaryMaxWidth.getValue() : null);
            } else {
                summaryMaxWidthValue = 0;
            }
            // marginTop comes only from the view model, so bits 0x8 and 0x10 are enough to
            // recompute it.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                marginTop = viewModel.getMarginTop();
            } else {
                marginTop = 0;
            }
        } else {
            summaryMaxWidthValue = 0;
            marginTop = 0;
            cookieMarginBottom = 0.0F;
            adFilterMarginBottom = 0.0F;
            cookieTitle = null;
            appOpenTitle = null;
            appOpenMarginBottom = 0.0F;
            downloadMarginBottom = 0.0F;
            adFilterTitle = null;
            appDownloadTitle = null;
        }
        // Position-based padding and title visibility are recomputed only for pair or full
        // changes.
        long pairDirty = dirtyFlags & 0x12L;
        float paddingTop;
        boolean titleVisible;
        float paddingBottom;
        if (pairDirty != 0L) {
            // singleOrLast hides the title and firstOrSingle adds top padding. A FIRST_ITEM shows
            // the title with 16dp top and 0dp bottom. A LAST_ITEM hides the title with 0dp top and
            // 16dp bottom. A SINGLE_ITEM hides the title with 16dp on both sides. A middle item or
            // a null type shows the title with no padding.
            boolean singleOrLast = isSingleItem ? true : isLastItem;
            boolean firstOrSingle;
            if (isFirstItem) {
                firstOrSingle = true;
            } else {
                firstOrSingle = isSingleItem;
            }
            // from here on isSingleItem also covers the last item
            if (isLastItem) {
                isSingleItem = true;
            }
            if (pairDirty != 0L) {
                dirtyFlags |= firstOrSingle ? 256L : 128L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= isSingleItem ? 1048576L : 524288L;
            }
            titleVisible = !singleOrLast;
            Resources resources = this.itemLayout.getResources();
            paddingTop = firstOrSingle ? resources.getDimension(R.dimen.cs_16_dp) : resources.getDimension(R.dimen.cs_0_dp);
            paddingBottom = isSingleItem ? this.itemLayout.getResources().getDimension(R.dimen.cs_16_dp)
                    : this.itemLayout.getResources().getDimension(R.dimen.cs_0_dp);
        } else {
            paddingTop = 0.0F;
            paddingBottom = 0.0F;
            titleVisible = false;
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            // Applies the position's card background; every other optional argument of the adapter
            // is null.
            BrowserBindingAdapters.setViewNightModeLayout(content, viewBackgroundNoPadding, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.date, dateInfoTime);
            ViewBindingAdapter.setPaddingTop(this.itemLayout, paddingTop);
            ViewBindingAdapter.setPaddingBottom(this.itemLayout, paddingBottom);
            CommonBindingAdapters.setGoneUnless(this.titleView, titleVisible);
            // Each sub-item receives the gone flag derived from its count, and the child applies
            // it in its own executeBindings.
            this.subItemAdFilter.setIsGone(adFilterGone);
            this.subItemCookie.setIsGone(cookieGone);
            subItemDownload.setIsGone(appDownloadGone);
            this.subItemJump.setIsGone(appOpenGone);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // The same view-model top margin, widened to float, is applied to both the date and
            // the title.
            HwTextView dateView = this.date;
            float marginTopValue = marginTop;
            CommonBindingAdapters.setLayoutMarginTop(dateView, marginTopValue);
            CommonBindingAdapters.setLayoutMarginTop(this.titleView, marginTopValue);
        }
        // Only invalidateAll sets bit 0x10, so the fixed icons and subtitles are written on the
        // first pass and after each full invalidation.
        if ((0x10L & dirtyFlags) != 0L) {
            this.subItemAdFilter.setIconResId(R.drawable.ic_visualreport_adfiltering);
            this.subItemAdFilter.setSubTitle(getRoot().getResources().getString(R.string.ad_filter));
            this.subItemCookie.setIconResId(R.drawable.ic_visualreport_cookieintercept);
            this.subItemCookie.setSubTitle(getRoot().getResources().getString(R.string.secure_download_disable_cookie_tracking));
            subItemDownload.setIconResId(R.drawable.ic_visualreport_downloadieintercept);
            subItemDownload.setSubTitle(getRoot().getResources().getString(R.string.secure_download_prohibit_webpage_download));
            this.subItemJump.setIconResId(R.drawable.ic_visualreport_applintercept);
            this.subItemJump.setSubTitle(getRoot().getResources().getString(R.string.secure_download_prohibit_webpage_jumping));
        }
        // Titles and bottom margins depend on both the counts and the view model, so they are
        // rewritten when either one changes.
        if ((0x1aL & dirtyFlags) != 0L) {
            this.subItemAdFilter.setInterceptTitle(adFilterTitle);
            this.subItemAdFilter.setMarginBottom(adFilterMarginBottom);
            this.subItemCookie.setInterceptTitle(cookieTitle);
            this.subItemCookie.setMarginBottom(cookieMarginBottom);
            subItemDownload.setInterceptTitle(appDownloadTitle);
            subItemDownload.setMarginBottom(downloadMarginBottom);
            this.subItemJump.setInterceptTitle(appOpenTitle);
            this.subItemJump.setMarginBottom(appOpenMarginBottom);
        }
        // Every sub-item gets the same max width, including 0 when no value is available.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.subItemAdFilter.setMaxWidth(summaryMaxWidthValue);
            this.subItemCookie.setMaxWidth(summaryMaxWidthValue);
            subItemDownload.setMaxWidth(summaryMaxWidthValue);
            this.subItemJump.setMaxWidth(summaryMaxWidthValue);
        }
        // Each child binding runs here, inside this pass, so the values set above reach the
        // child's views without waiting for a separate frame.
        ViewDataBinding.executeBindingsOn(this.subItemAdFilter);
        ViewDataBinding.executeBindingsOn(this.subItemCookie);
        ViewDataBinding.executeBindingsOn(subItemDownload);
        ViewDataBinding.executeBindingsOn(this.subItemJump);
    }

    /**
     * Reports pending work if this binding has dirty bits or any of the four children does; the
     * lock guards the read of the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subItemAdFilter.hasPendingBindings()) {
            return true;
        }
        if (subItemCookie.hasPendingBindings()) {
            return true;
        }
        if (subItemDownload.hasPendingBindings()) {
            return true;
        }
        if (subItemJump.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Resets this binding's flags to the full-invalidation bit, invalidates each child, then
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        subItemAdFilter.invalidateAll();
        subItemCookie.invalidateAll();
        subItemDownload.invalidateAll();
        subItemJump.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onSummaryMaxWidthChanged((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.protectedRecordPair == variableId) {
                setProtectedRecordPair((Pair) variable);
            }
            else if (BR.uiChangeViewModel == variableId) {
                setUiChangeViewModel((UiChangeViewModel) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((PrivacyReportDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setProtectedRecordPair(@Nullable Pair<PrivacyReportDetail, SuggestionTimeInfo> ProtectedRecordPair) {
        this.mProtectedRecordPair = ProtectedRecordPair;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.protectedRecordPair);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setViewModel(@Nullable PrivacyReportDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * fieldId 0 means the LiveData value itself changed. Setting bit 0x1 and returning true makes
     * the base class request a rebind, which refreshes only the sub-items' max width.
     */
    private boolean onSummaryMaxWidthChanged(MutableLiveData<Integer> SummaryMaxWidth, int fieldId) {
        if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
        }
        return false;
    }

    // dirtyFlags
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The children get the same owner, so their own LiveData observers follow the same lifecycle
     * as this row.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        subItemAdFilter.setLifecycleOwner(lifecycleOwner);
        subItemCookie.setLifecycleOwner(lifecycleOwner);
        subItemDownload.setLifecycleOwner(lifecycleOwner);
        subItemJump.setLifecycleOwner(lifecycleOwner);
    }
}
