/*
 * Binds one row showing a recommended app: its icon, name, download factor info, card background,
 * divider and the embedded RecommendAppItemView, plus a touch area around the download widget
 * whose size follows the view model's isFullClickZone LiveData. The view model setter, the item
 * setter and the observed LiveData each raise their own dirty bit and request a rebind.
 * executeBindings takes a snapshot of the bits, reads only the values whose inputs changed,
 * derives from the item type whether a divider is shown, and then updates each group of views
 * under the mask of the inputs it depends on. Fixed styling is applied only after invalidateAll,
 * which the constructor calls once.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.huawei.browser.download.recommend.RecommendAppHelper;
import recommend.RecommendAppItem;
import com.huawei.browser.download.recommend.RecommendCallback;
import com.huawei.browser.download.recommend.RecommendHostApi;
import com.huawei.browser.download.recommend.downloadmgr.RecommendAppListItem;
import com.huawei.browser.download.recommend.view.RecommendAppItemView;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 应用推荐
 */
public class DownloadMgrRecommendItemBindingImpl extends DownloadMgrRecommendItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final HwColumnLinearLayout columnLayout;
    @NonNull
    private final RecommendAppItemView appItemView;
    @NonNull
    private final View divider;

    /**
     * Bit 1 marks an isFullClickZone change, bit 2 a new view model, bit 4 a new item and bit 8 a
     * full invalidation; bits 16 and 32 are set only on the local copy in executeBindings. The -1
     * start value is overwritten with 8 by the constructor.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Views 8 and 9 carry no bound expressions, so mapBindings finds them by id and puts them
        // at these indices of the 10-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_app_info, 8);
        sViewsWithIds.put(R.id.related_suggestion_click_area, 9);
    }

    public DownloadMgrRecommendItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DownloadMgrRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the number of observed slots (slot 0, isFullClickZone); the views go to the
        // base class fields in this argument order, so these array indices must match the layout.
        super(bindingComponent, root, 1, (DownloadFactorInfoView) bindings[5], (AdDownloadButtonCompat) bindings[6],
                (ImageView) bindings[3], (LinearLayout) bindings[8], (FrameLayout) bindings[9],
                (HwTextView) bindings[4]);
        this.downloadFactorInfoView.setTag(null);
        this.downloadWidget.setTag(null);
        this.imageview.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.columnLayout = (HwColumnLinearLayout) bindings[1];
        this.columnLayout.setTag(null);
        this.appItemView = (RecommendAppItemView) bindings[2];
        this.appItemView.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps changes that arrive during this pass as bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // downloadViewModel
        DownloadViewModel downloadViewModel = mDownloadViewModel;
        // downloadViewModel.isFullClickZone
        LiveData<Boolean> downloadViewModelIsFullClickZoneGet = null;
        // recommendItem
        RecommendAppListItem recommendItem = mRecommendItem;
        // safeUnbox(downloadViewModel.isFullClickZone.getValue())
        boolean downloadViewModelIsFullClickZoneGetValue = false;
        // recommendItem.getRecommendApp().getIconUrl()
        String recommendItemRecommendAppIconUrl = null;
        // recommendItem.getRecommendApp()
        RecommendAppItem recommendItemRecommendApp = null;
        // recommendItem.getRecommendApp().getName()
        String recommendItemRecommendAppName = null;
        // recommendItem.getItemType()
        ItemType recommendItemItemType = null;
        // ItemType.MIDDLE_ITEM.equals(recommendItemItemType)
        boolean isMiddleItem = false;
        // RecommendAppHelper.buildFactorInfo(recommendItemRecommendApp)
        DownloadFactorInfoView.FactorInfo recommendAppHelperBuildFactorInfoRecommendItemRecommendApp = null;
        // downloadViewModel.isFullClickZone.getValue()
        Boolean downloadViewModelIsFullClickZoneValue = null;
        // downloadViewModel.recommendCallback
        RecommendCallback downloadViewModelRecommendCallback = null;
        // downloadViewModel.recommendHostApi
        RecommendHostApi downloadViewModelRecommendHostApi = null;
        // FakeCardViewUtil.getItemBackground(recommendItemItemType)
        int fakeCardViewUtilGetItemBackgroundRecommendItemItemType = 0;
        // recommendItemItemType
        ItemType recommendItemItemType1 = null;
        // ItemType.FIRST_ITEM.equals(recommendItemItemType)
        boolean isFirstItem = false;
        // isFirstItem ? true : isMiddleItem
        boolean isFirstItemIsMiddleItem = false;
        // safeUnbox(downloadViewModel.isFullClickZone.getValue()) ? 26 : 14
        int touchExpandSize = 0;
        // safeUnbox(downloadViewModel.isFullClickZone.getValue()) ? 12 : 0
        int touchExpandOffset = 0;

        // Mask 15 covers every input bit; the inner checks narrow it to the inputs each read
        // depends on.
        if ((dirtyFlags & 15L) != 0) {

            // Mask 14 is bits 2, 4 and 8, so the callback and host API are read again when the
            // item changes too, because bindItem below needs them next to the new app.
            if ((dirtyFlags & 14L) != 0) {
                if (downloadViewModel != null) {
                    // read downloadViewModel.recommendCallback
                    downloadViewModelRecommendCallback = downloadViewModel.recommendCallback;
                    // read downloadViewModel.recommendHostApi
                    downloadViewModelRecommendHostApi = downloadViewModel.recommendHostApi;
                }
            }
            // Mask 11 is bits 1, 2 and 8: a new LiveData value, a new view model or a full
            // invalidation.
            if ((dirtyFlags & 11L) != 0) {
                if (downloadViewModel != null) {
                    // read downloadViewModel.isFullClickZone
                    downloadViewModelIsFullClickZoneGet = downloadViewModel.isFullClickZone;
                }

                // Observer slot 0 follows whichever LiveData the current view model holds; with no
                // view model it is given null and nothing is observed.
                updateLiveDataRegistration(0, downloadViewModelIsFullClickZoneGet);

                // read downloadViewModel.isFullClickZone.getValue()
                downloadViewModelIsFullClickZoneValue = (downloadViewModelIsFullClickZoneGet != null) ? downloadViewModelIsFullClickZoneGet.getValue() : null;
                // read safeUnbox(downloadViewModel.isFullClickZone.getValue())
                downloadViewModelIsFullClickZoneGetValue = ViewDataBinding.safeUnbox(downloadViewModelIsFullClickZoneValue);
                // The unboxed value picks the touch area set just below: true gives size 26 and
                // offset 12, while false, which safeUnbox also returns for a null Boolean, gives
                // 14 and 0.
                if((dirtyFlags & 11L) != 0) {
                    if(downloadViewModelIsFullClickZoneGetValue) {
                            dirtyFlags |= 128L;
                            dirtyFlags |= 512L;
                    }
                    else {
                            dirtyFlags |= 64L;
                            dirtyFlags |= 256L;
                    }
                }

                    // read safeUnbox(downloadViewModel.isFullClickZone.getValue()) ? 12 : 0
                    touchExpandOffset = downloadViewModelIsFullClickZoneGetValue ? 12 : 0;
                    // read safeUnbox(downloadViewModel.isFullClickZone.getValue()) ? 26 : 14
                    touchExpandSize = downloadViewModelIsFullClickZoneGetValue ? 26 : 14;
            }
        }

        // Mask 14 covers the view model, the item and invalidation; the item type is read only
        // when the item changed or on invalidation (mask 12).
        if ((dirtyFlags & 14L) != 0) {
            if ((dirtyFlags & 12L) != 0) {
                if (recommendItem != null) {
                    // read recommendItem.getItemType()
                    recommendItemItemType = recommendItem.getItemType();
                }

                    // read ItemType.FIRST_ITEM.equals(recommendItemItemType)
                    isFirstItem = ItemType.FIRST_ITEM.equals(recommendItemItemType);
                    // read FakeCardViewUtil.getItemBackground(recommendItemItemType)
                    fakeCardViewUtilGetItemBackgroundRecommendItemItemType = FakeCardViewUtil.getItemBackground(recommendItemItemType);
                // Records on the local copy whether the item is first (bit 32) or not (bit 16), so
                // the middle-item test below runs only when the first-item test failed.
                if((dirtyFlags & 12L) != 0) {
                    if(isFirstItem) {
                            dirtyFlags |= 32L;
                    }
                    else {
                            dirtyFlags |= 16L;
                    }
                }
            }
            // The app is read whenever bits 2, 4 or 8 are set, so bindItem still gets it when only
            // the view model changed.
            if (recommendItem != null) {
                    // read recommendItem.getRecommendApp()
                    recommendItemRecommendApp = recommendItem.getRecommendApp();
            }
            // Name, icon URL and factor info depend only on the item; buildFactorInfo is still
            // called when the app is null.
            if ((dirtyFlags & 12L) != 0) {
                if(recommendItemRecommendApp != null) {
                    // read recommendItem.getRecommendApp().getIconUrl()
                    recommendItemRecommendAppIconUrl = recommendItemRecommendApp.getIconUrl();
                    // read recommendItem.getRecommendApp().getName()
                    recommendItemRecommendAppName = recommendItemRecommendApp.getName();
                }
                // read RecommendAppHelper.buildFactorInfo(recommendItemRecommendApp)
                recommendAppHelperBuildFactorInfoRecommendItemRecommendApp = RecommendAppHelper.buildFactorInfo(recommendItemRecommendApp);
            }
            // Copies the type for the middle-item test outside this block; it stays null when the
            // item is null or only the view model changed, and in that case bit 16 is not set
            // anyway.
            recommendItemItemType1 = recommendItemItemType;
        }

        // Reached only when the item type is not FIRST_ITEM; for a null item the type is null and
        // the result stays false.
        if ((dirtyFlags & 16L) != 0) {

                // read ItemType.MIDDLE_ITEM.equals(recommendItemItemType)
                isMiddleItem = ItemType.MIDDLE_ITEM.equals(recommendItemItemType1);
        }
        // Example: FIRST_ITEM gives true without the middle check, MIDDLE_ITEM gives true through
        // isMiddleItem, and any other type or a null item gives false.
        if ((dirtyFlags & 12L) != 0) {

                // read isFirstItem ? true : isMiddleItem
                isFirstItemIsMiddleItem = isFirstItem ? true : isMiddleItem;
        }
        // Refreshes every view that depends on the item: factor info, the icon loaded from the
        // app's URL with the ic_list_application drawable passed twice, the card background that
        // FakeCardViewUtil picks from the item type, the divider visibility and the title text.
        if ((dirtyFlags & 12L) != 0) {
            this.downloadFactorInfoView.setFactorInfo(recommendAppHelperBuildFactorInfoRecommendItemRecommendApp);
            BrowserBindingAdapters.loadCircleImage(this.imageview, null, null, recommendItemRecommendAppIconUrl, AppCompatResources.getDrawable(this.imageview.getContext(), R.drawable.ic_list_application), AppCompatResources.getDrawable(this.imageview.getContext(), R.drawable.ic_list_application), false, 12, 1, false);
            BrowserBindingAdapters.setViewNightModeLayout(this.columnLayout, fakeCardViewUtilGetItemBackgroundRecommendItemItemType, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CommonBindingAdapters.setGoneUnless(this.divider, isFirstItemIsMiddleItem);
            TextViewBindingAdapter.setText(this.title, recommendItemRecommendAppName);
        }
        // Bit 8 is set only by invalidateAll, so the accessibility class and the divider and title
        // colors are applied after construction or a later invalidateAll, never on data changes.
        if ((dirtyFlags & 8L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.downloadWidget, AccessibilityClassName.buttonClass());
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_text_primary_primaryContentAlpha, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
        // The touch area is reapplied on a LiveData, view model or invalidation change, using the
        // size and offset chosen above.
        if ((dirtyFlags & 11L) != 0) {
            BrowserBindingAdapters.setTouchDelegateExpand(this.downloadWidget, touchExpandSize, touchExpandOffset);
        }
        if ((dirtyFlags & 14L) != 0) {
            // bindItem gets the app with the view model's callback and host API; with no view
            // model both are passed as null.
            RecommendAppItemView.bindItem(this.appItemView, recommendItemRecommendApp, downloadViewModelRecommendCallback, downloadViewModelRecommendHostApi, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.downloadViewModel == variableId) {
            setDownloadViewModel((DownloadViewModel) variable);
        }
        else if (BR.recommendItem == variableId) {
            setRecommendItem((RecommendAppListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Flags bit 2, which on the next pass re-reads the handlers, moves the observed LiveData and
     * reapplies the touch area and bindItem.
     */
    @Override
    public void setDownloadViewModel(@Nullable DownloadViewModel DownloadViewModel) {
        this.mDownloadViewModel = DownloadViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.downloadViewModel);
        super.requestRebind();
    }
    /**
     * Flags bit 4, which re-reads the type and app and refreshes every item-dependent view and
     * bindItem.
     */
    @Override
    public void setRecommendItem(@Nullable RecommendAppListItem RecommendItem) {
        this.mRecommendItem = RecommendItem;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.recommendItem);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigning 8 drops pending bits, but bit 8 lies in every view mask (8, 11, 12, 14), so
        // the next pass updates all views, including the fixed styles.
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the isFullClickZone LiveData; any other slot reports no change.
                return onDownloadViewModelIsFullClickZoneChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onDownloadViewModelIsFullClickZoneChange(MutableLiveData<Boolean> DownloadViewModelIsFullClickZone, int fieldId) {
        // Only fieldId 0 sets bit 1, and returning true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
}
