/*
 * Binds one recommended-app row to a recommend.RecommendAppItem, a WebDownloadViewModel and a
 * night-mode flag. Setters and the two observed values OR bits into dirtyFlags and request a
 * rebind. The observed values are the view model's isFullClickZone LiveData (local field 0) and
 * the night-mode ObservableBoolean (field 1). executeBindings snapshots and clears the flags,
 * works out touch sizes, texts, icon and backgrounds, and updates only the marked views. Bit 0x1
 * is isFullClickZone, 0x2 night mode, 0x4 the view model, 0x8 the app item and 0x10 a full rebind.
 * Finally, RecommendAppItemView.bindItem passes the item, view model and night flag to the row
 * view.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.recommend.view.RecommendAppItemView;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class RelatedAppRecommendItemBindingImpl extends DownloadRelatedAppRecommendItemBinding {

    @SuppressWarnings("PMD")
    @Nullable
    private static final IncludedLayouts includes = null;

    @SuppressWarnings("PMD")
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // These two views carry no binding tag, so they are found by id and placed in slots 7 and
        // 8 of the mapped array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recommend_app_info, 7);
        viewsWithIds.put(R.id.related_suggestion_click_area, 8);
    }

    @NonNull
    private final RecommendAppItemView recommendAppItemView;

    @NonNull
    private final ConstraintLayout constraintLayout;

    @NonNull
    private final View divider;

    /**
     * Starts with every bit set. invalidateAll then sets 0x10, which every mask in executeBindings
     * includes, so the first pass binds everything.
     */
    private long dirtyFlags = -1L;

    public RelatedAppRecommendItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View view1) {
        // Nine slots: 0 to 6 are tagged views and 7 and 8 come from viewsWithIds.
        this(dataBindingComponent, view1, mapBindings(dataBindingComponent, view1, 9, includes,
                viewsWithIds));
    }

    private RelatedAppRecommendItemBindingImpl(DataBindingComponent dataBindingComponent,
            View view1, Object[] objs) {
        // The 2 is the number of observed local fields, which matches the two cases in
        // onFieldChange.
        super(dataBindingComponent, view1, 2, (DownloadFactorInfoView) objs[4],
                (AdDownloadButtonCompat) objs[5], (ImageView) objs[2], (LinearLayout) objs[7],
                (FrameLayout) objs[8], (HwTextView) objs[3]);
        this.downloadFactorInfoView.setTag(null);
        this.downloadWidget.setTag(null);
        this.imageview.setTag(null);
        this.recommendAppItemView = (RecommendAppItemView) objs[0];
        this.recommendAppItemView.setTag(null);
        this.constraintLayout = (ConstraintLayout) objs[1];
        this.constraintLayout.setTag(null);
        this.divider = (View) objs[6];
        this.divider.setTag(null);
        this.title.setTag(null);
        setRootTag(view1);
        invalidateAll();
    }

    /**
     * Local field 1; it uses the same bit 0x2 as setInNightMode.
     */
    private boolean onInNightModeChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the view model's isFullClickZone LiveData, registered in executeBindings.
     */
    private boolean onIsFullClickZoneChanged(MutableLiveData<Boolean> mutableLiveData,
            int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or change until the next executeBindings clears the bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // Replaces all bits with 0x10, which alone selects every branch.
        requestRebind();
    }

    @Override
    public boolean setVariable(int idx, @Nullable Object variable) {
        // Unknown ids return false and change nothing. A wrong type fails the cast.
        boolean variableSet = true;
        if (BR.webDownloadViewModel == idx) {
            setWebDownloadViewModel((WebDownloadViewModel) variable);
        } else if (BR.recommendApp == idx) {
            setRecommendApp((recommend.RecommendAppItem) variable);
        } else if (BR.inNightMode == idx) {
            setInNightMode((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebDownloadViewModel(@Nullable WebDownloadViewModel webDownloadViewModel) {
        // The view model is not observed itself. Bit 0x4 makes executeBindings re-read
        // isFullClickZone and rebind the row.
        this.mWebDownloadViewModel = webDownloadViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.webDownloadViewModel);
        super.requestRebind();
    }

    @Override
    public void setRecommendApp(@Nullable recommend.RecommendAppItem recommendAppItem) {
        // Bit 0x8 refreshes the icon, title, divider, factor info and the row binding.
        this.mRecommendApp = recommendAppItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.recommendApp);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean observableBoolean) {
        // Registered as local field 1, so later changes come back through onInNightModeChanged.
        updateRegistration(1, observableBoolean);
        this.mInNightMode = observableBoolean;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the indices used by updateLiveDataRegistration and
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onIsFullClickZoneChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onInNightModeChanged((ObservableBoolean) object, fieldId);
            default:
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Snapshot and clear under the lock, so changes made during this pass set fresh bits
        // rather than being lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        WebDownloadViewModel webDownloadViewModel = mWebDownloadViewModel;
        recommend.RecommendAppItem recommendApp = mRecommendApp;
        ObservableBoolean inNightMode = mInNightMode;
        MutableLiveData<Boolean> isFullClickZone = null;
        Boolean isFullClickZoneValue = null;
        boolean isFullClickZoneBoolean = false;
        int mipmap_2 = 0;
        int mipmap_defaultValue = 0;
        String iconUrl = null;
        boolean showDivider = false;
        DownloadFactorInfoView.FactorInfo factorInfo = null;
        String name = null;
        Drawable nightResId = null;
        boolean inNightModeBoolean = false;
        if ((dirtyFlagsLocal & 0x1fL) != 0) {
            // 0x15 covers isFullClickZone, the view model and a full rebind, which are the inputs
            // of the touch delegate.
            if ((dirtyFlagsLocal & 0x15L) != 0) {
                if (webDownloadViewModel != null) {
                    isFullClickZone = webDownloadViewModel.isFullClickZone;
                }
                // Registering again moves the observer to the current view model's LiveData.
                updateLiveDataRegistration(0, isFullClickZone);
                if (isFullClickZone != null) {
                    isFullClickZoneValue = isFullClickZone.getValue();
                }
                // No view model or no value unboxes to false.
                isFullClickZoneBoolean = ViewDataBinding.safeUnbox(isFullClickZoneValue);
                if ((dirtyFlagsLocal & 0x15L) != 0) {
                    if (isFullClickZoneBoolean) {
                        dirtyFlagsLocal |= 0x40L;
                        dirtyFlagsLocal |= 256L;
                    } else {
                        dirtyFlagsLocal |= 0x20L;
                        dirtyFlagsLocal |= 128L;
                    }
                }
                // With a full click zone, setTouchDelegateExpand receives 26 and 12; otherwise it
                // receives 14 and 0.
                if (isFullClickZoneBoolean) {
                    mipmap_2 = 12;
                    mipmap_defaultValue = 26;
                } else {
                    mipmap_2 = 0;
                    mipmap_defaultValue = 14;
                }
            }
        }
        if ((dirtyFlagsLocal & 0x1eL) != 0) {
            // Item-derived values are recomputed only when the item changes or on a full rebind.
            if ((dirtyFlagsLocal & 0x18L) != 0) {
                if (recommendApp != null) {
                    iconUrl = recommendApp.getIconUrl();
                    // showDivider first holds isLastApp and is inverted below, so the last app
                    // hides its divider. With a null item it stays false, becomes true, and the
                    // divider shows.
                    showDivider = recommendApp.isLastApp();
                    name = recommendApp.getName();
                }
                // Called even when the item is null; the helper receives it unchanged.
                factorInfo = RecommendAppHelper.buildFactorInfo(recommendApp);
                showDivider = !showDivider;
            }
            // A missing ObservableBoolean counts as day mode.
            if (inNightMode != null) {
                inNightModeBoolean = inNightMode.get();
            }
            if ((dirtyFlagsLocal & 0x12L) != 0) {
                if (inNightModeBoolean) {
                    dirtyFlagsLocal |= 0x400L;
                } else {
                    dirtyFlagsLocal |= 0x200L;
                }
            }
            // The row background follows night mode and is applied to recommendAppItemView below.
            if ((dirtyFlagsLocal & 0x12L) != 0) {
                if (inNightModeBoolean) {
                    nightResId = AppCompatResources.getDrawable(this.recommendAppItemView.getContext(),
                            R.drawable.download_related_app_bg_night);
                } else {
                    nightResId = AppCompatResources.getDrawable(this.recommendAppItemView.getContext(),
                            R.drawable.download_related_app_bg);
                }
            }
        }
        // All night-mode styling reruns only when the night flag changes or on a full rebind.
        if ((dirtyFlagsLocal & 0x12L) != 0) {
            DownloadFactorInfoView.setNightMode(this.downloadFactorInfoView, inNightModeBoolean);
            BrowserBindingAdapters.setViewNightModeLayout(this.imageview, 0, 0, null, null, null,
                    inNightModeBoolean, null, null, null, null, null, null, null, null, null, null);
            ViewBindingAdapter.setBackground(this.recommendAppItemView, nightResId);
            BrowserBindingAdapters.setViewNightModeLayout(this.constraintLayout, 0, 0, null, null, null,
                    inNightModeBoolean, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0,
                    null, null, null, inNightModeBoolean, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_text_primary_primaryContentAlpha,
                    0, 0, 0, 0, 0, 0, 0, 0, 0,
                    inNightModeBoolean, null);
        }
        if ((dirtyFlagsLocal & 0x18L) != 0) {
            this.downloadFactorInfoView.setFactorInfo(factorInfo);
            ImageView imageView = this.imageview;
            // The same ic_list_application drawable is supplied for both drawable arguments.
            BrowserBindingAdapters.loadCircleImage(imageView, null, null, iconUrl,
                    AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_list_application),
                    AppCompatResources.getDrawable(this.imageview.getContext(), R.drawable.ic_list_application),
                    false, 12, 1, false);
            // Divider visibility and title come from the item values computed above.
            CommonBindingAdapters.setGoneUnless(this.divider, showDivider);
            TextViewBindingAdapter.setText(this.title, name);
        }
        // Set only on a full rebind, because it depends on no variable.
        if ((dirtyFlagsLocal & 0x10L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.downloadWidget,
                    AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlagsLocal & 0x15L) != 0) {
            // Only isFullClickZone, the view model or a full rebind change these sizes.
            BrowserBindingAdapters.setTouchDelegateExpand(this.downloadWidget, mipmap_defaultValue, mipmap_2);
        }
        // Runs on view model, item or night changes but not on an isFullClickZone change alone;
        // the view model is passed as both the second and third argument.
        if ((dirtyFlagsLocal & 0x1eL) != 0) {
            RecommendAppItemView.bindItem(this.recommendAppItemView, recommendApp, webDownloadViewModel,
                    webDownloadViewModel, false, inNightModeBoolean);
        }
    }
}
