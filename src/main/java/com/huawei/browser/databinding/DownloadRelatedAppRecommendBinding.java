/*
 * Binds the download page's related-app recommendation card to a WebDownloadViewModel and a
 * UiChangeViewModel. It turns four LiveData values into a subtitle string, visibility for the app
 * block and the change button, list items, and day or night colours. Setters and LiveData
 * callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and reruns just the blocks whose masks they hit. Bit 0x10 marks
 * a new download model, 0x20 a new UI model, 0x40 a full refresh, and 0x1 to 0x8 a change in one
 * of the four watched LiveData fields.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import recommend.RecommendAppItem;

import java.util.List;

/**
 * Implements the generated click-listener contract, so the one OnClickListener built in the
 * constructor can call back into _internalCallbackOnClick with its source id.
 */
public class DownloadRelatedAppRecommendBinding extends DownloadRelatedAppRecommendLayoutBinding implements OnClickListener.Listener {

    /**
     * A null table here and in sViewsWithIds tells mapBindings there are no included layouts and
     * no views found by id alone, so only the tagged views fill the array.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView cardView;

    /**
     * Built once in the constructor with source id 1 and attached only during a full refresh; it
     * holds no model itself and reads mWebDownloadViewModel at click time.
     */
    @Nullable
    private final View.OnClickListener recommendAppClickListener;

    @NonNull
    private final HwTextView subTitle;

    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView changeRecommendAppView;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x40;
     * every read and write happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public DownloadRelatedAppRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five views are tagged in the layout, so mapBindings returns a five-slot array indexed by
        // those tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DownloadRelatedAppRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4,
            (FeedsHwRecyclerView) bindings[4],
            (LinearLayout) bindings[0]);
        // Each view's tag is cleared once mapBindings has used it to find the view, which leaves
        // the tag free for other code.
        this.downloadRelatedSuggestionItems.setTag(null);
        this.subTitle = (HwTextView) bindings[1];
        this.subTitle.setTag(null);
        this.changeRecommendAppView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.changeRecommendAppView.setTag(null);
        this.cardView = (CardView) bindings[3];
        this.cardView.setTag(null);
        this.recommendApps.setTag(null);
        setRootTag(root);
        // Source id 1 is what comes back as sourceId when the change view is clicked.
        this.recommendAppClickListener = new OnClickListener(this, 1);
        // Marks everything dirty and schedules the first bind, so the views get their fixed setup
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: each mask tested in executeBindings (0x57, 0x51, 0x52,
                // 0x54, 0x68, 0x40) contains 0x40, so a full refresh reruns every block anyway.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including one set by a setter whose rebind has not run yet, means
            // executeBindings still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Unknown ids return false so the caller can tell this layout has no such variable; a
        // value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.webDownloadViewModel == variableId) {
            setWebDownloadViewModel((WebDownloadViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebDownloadViewModel(@Nullable final WebDownloadViewModel WebDownloadViewModel) {
        // The model is stored before bit 0x10 is set, and executeBindings reads the field only
        // after taking the bits, so a pass that sees the bit also sees this model.
        this.mWebDownloadViewModel = WebDownloadViewModel;
        synchronized(this) {
            // 0x10 reaches the three download-model blocks (masks 0x51, 0x52, 0x54) but not the
            // night-mode block.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.webDownloadViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable final UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x20 reaches only the 0x68 night-mode block.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return enablePersonalRecommendChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return enableChangeRecommendAppChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return showingRecommendAppsChanged((MutableLiveData<List<RecommendAppItem>>) object, fieldId);
            case 3 :
                return inNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean enablePersonalRecommendChanged(MutableLiveData<Boolean> enablePersonalRecommend, int fieldId) {
        // fieldId 0 is BR._all, the id a LiveData observer reports, so a value change marks its
        // bit and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean enableChangeRecommendAppChanged(MutableLiveData<Boolean> enableChangeRecommendApp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean showingRecommendAppsChanged(MutableLiveData<List<RecommendAppItem>> showingRecommendApps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean inNightModeChanged(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied to a local and cleared under the lock, so a change arriving while views
        // are updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebDownloadViewModel webDownloadViewModel = mWebDownloadViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        String androidStringXmlRelateAppRecommendSubTitleAndroidStringXmlRelateAppRecommendSubTitleNonPersonal = null;
        LiveData<Boolean> webDownloadViewModelEnablePersonalRecommend = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxWebDownloadViewModelEnablePersonalRecommend = false;
        LiveData<Boolean> webDownloadViewModelEnableChangeRecommendApp = null;
        Boolean webDownloadViewModelEnableChangeRecommendAppGetValue = null;
        LiveData<List<RecommendAppItem>> webDownloadViewModelShowingRecommendApps = null;
        List webDownloadViewModelShowingRecommendAppsGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxShowingRecommendAppsInt = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowingRecommendAppsB = false;
        ItemBinder webDownloadViewModelRecommendAppViewBinder = null;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;
        Boolean uiChangeViewModelInNightModeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelInNightModeB = false;
        int cardViewBackgroundColor = 0;

        // 0x57 is the union of the three download-model masks, so none of their LiveData are read
        // when only the UI side changed. Example: a night-mode change alone gives flags 0x8, which
        // misses 0x57 and hits only 0x68.
        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (webDownloadViewModel != null) {
                    // read webDownloadViewModel.enablePersonalRecommend
                    webDownloadViewModelEnablePersonalRecommend = webDownloadViewModel.enablePersonalRecommend;
                }
                // Re-points slot 0 at the current LiveData; with a null model this passes null and
                // drops the old observer, so a replaced model stops driving this binding.
                updateLiveDataRegistration(0, webDownloadViewModelEnablePersonalRecommend);

                // safeUnbox turns a null LiveData or a null value into false, which selects the
                // non-personal subtitle.
                androidxDatabindingViewDataBindingSafeUnboxWebDownloadViewModelEnablePersonalRecommend = ViewDataBinding.safeUnbox(
                    webDownloadViewModelEnablePersonalRecommend != null ? webDownloadViewModelEnablePersonalRecommend.getValue() : null);

                // 0x400 and 0x200 record which branch was taken and are set on the local copy
                // only, not on the field.
                if (androidxDatabindingViewDataBindingSafeUnboxWebDownloadViewModelEnablePersonalRecommend) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                androidStringXmlRelateAppRecommendSubTitleAndroidStringXmlRelateAppRecommendSubTitleNonPersonal = subTitle.getResources().getString(
                    androidxDatabindingViewDataBindingSafeUnboxWebDownloadViewModelEnablePersonalRecommend
                        ? R.string.related_app_recommend_sub_title
                        : R.string.related_app_recommend_sub_title_non_personal);
            }

            if ((dirtyFlags & 0x52L) != 0) {
                if (webDownloadViewModel != null) {
                    // read webDownloadViewModel.enableChangeRecommendApp
                    webDownloadViewModelEnableChangeRecommendApp = webDownloadViewModel.enableChangeRecommendApp;
                }
                updateLiveDataRegistration(1, webDownloadViewModelEnableChangeRecommendApp);

                // The Boolean stays boxed and may remain null; it is handed to setGoneUnless as it
                // is.
                if (webDownloadViewModelEnableChangeRecommendApp != null) {
                    webDownloadViewModelEnableChangeRecommendAppGetValue = webDownloadViewModelEnableChangeRecommendApp.getValue();
                }
            }

            if ((dirtyFlags & 0x54L) != 0) {
                if (webDownloadViewModel != null) {
                    // read webDownloadViewModel.showingRecommendApps
                    webDownloadViewModelShowingRecommendApps = webDownloadViewModel.showingRecommendApps;
                    // read webDownloadViewModel.recommendAppViewBinder()
                    webDownloadViewModelRecommendAppViewBinder = webDownloadViewModel.recommendAppViewBinder();
                }
                updateLiveDataRegistration(2, webDownloadViewModelShowingRecommendApps);

                if (webDownloadViewModelShowingRecommendApps != null) {
                    webDownloadViewModelShowingRecommendAppsGetValue = webDownloadViewModelShowingRecommendApps.getValue();
                }

                if (webDownloadViewModelShowingRecommendAppsGetValue != null) {
                    // A null list leaves the count at 0.
                    androidxDatabindingViewDataBindingSafeUnboxShowingRecommendAppsInt = webDownloadViewModelShowingRecommendAppsGetValue.size();
                }

                // the recommendation block is shown only when there are apps to show
                androidxDatabindingViewDataBindingSafeUnboxShowingRecommendAppsB = androidxDatabindingViewDataBindingSafeUnboxShowingRecommendAppsInt > 0;
            }
        }
        // 0x68 covers a full refresh, a new UI model (0x20) or a night-mode LiveData change (0x8).
        if ((dirtyFlags & 0x68L) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.inNightMode
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            }
            updateLiveDataRegistration(3, uiChangeViewModelInNightMode);

            if (uiChangeViewModelInNightMode != null) {
                uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
            }

            // A null night value unboxes to false, which picks the day colour emui_card_bg.
            androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelInNightModeB = ViewDataBinding.safeUnbox(uiChangeViewModelInNightModeGetValue);

            if (androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelInNightModeB) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            cardViewBackgroundColor = ViewDataBinding.getColorFromResource(this.cardView,
                androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelInNightModeB ? R.color.emui_card_bg_dark : R.color.emui_card_bg);
        }

        // Layout manager and click listener take no model data, so only a full refresh sets them
        // and later variable changes never redo them.
        if ((dirtyFlags & 0x40L) != 0) {
            RecyclerViewBindingAdapters.notifyDataSetChanged(this.downloadRelatedSuggestionItems, false);
            RecyclerViewBindingAdapters.setLayoutManager(this.downloadRelatedSuggestionItems, LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.VERTICAL,
            false));
            this.changeRecommendAppView.setOnClickListener(this.recommendAppClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The adapters get the boxed night value, which may be null, while the card colour
            // uses the unboxed result computed above.
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.downloadRelatedSuggestionItems, uiChangeViewModelInNightModeGetValue);
            NightModeBindingAdapters.setViewNightMode(this.subTitle, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.changeRecommendAppView, R.color.emui_functional_blue, 0, 0, 0, R.drawable.black10_radius8_selector, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            this.cardView.setCardBackgroundColor(cardViewBackgroundColor);
            BrowserBindingAdapters.setViewNightModeLayout(this.cardView, 0, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // List and binder come from the 0x54 block above, which runs under the same mask, so
            // they are always current here.
            RecyclerViewBindingAdapters.setItemViewBinder(this.downloadRelatedSuggestionItems, webDownloadViewModelShowingRecommendAppsGetValue, webDownloadViewModelRecommendAppViewBinder, null, null, null, null, null, null, null, null, 0, null, null, null, null, null);
            CommonBindingAdapters.setGoneUnless(this.recommendApps, androidxDatabindingViewDataBindingSafeUnboxShowingRecommendAppsB);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Uses the string chosen in the 0x51 block; the masks match, so it is never stale.
            TextViewBindingAdapter.setText(this.subTitle, androidStringXmlRelateAppRecommendSubTitleAndroidStringXmlRelateAppRecommendSubTitleNonPersonal);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.changeRecommendAppView, webDownloadViewModelEnableChangeRecommendAppGetValue);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        WebDownloadViewModel webDownloadViewModel = mWebDownloadViewModel;
        boolean webDownloadViewModelJavaLangObjectNull = false;

        webDownloadViewModelJavaLangObjectNull = (webDownloadViewModel) != (null);
        // sourceId is not checked because the only listener created uses id 1; with no model set
        // the click does nothing.
        if (webDownloadViewModelJavaLangObjectNull) {
            webDownloadViewModel.onClickRecommendAppChange();
        }
    }
}
