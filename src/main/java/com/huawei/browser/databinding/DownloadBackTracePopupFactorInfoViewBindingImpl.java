/*
 * Binds a download popup that shows a recommended app. The icon, title and factor info come from
 * WebDownloadViewModel's recommendApp LiveData, and night-mode styling of four views comes from
 * UiChangeViewModel's inNightMode LiveData. Three click listeners, each built with a source id,
 * lead into _internalCallbackOnClick, which forwards detail, privacy and permission clicks to the
 * download view model. Setters and LiveData callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings then refreshes only the views those bits affect, and attaches the
 * listeners only on a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.utils.BackTraceAppInfoUtils;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import recommend.RecommendAppItem;

public class DownloadBackTracePopupFactorInfoViewBindingImpl extends DownloadBackTracePopupFactorInfoViewBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recommend_app_info view is mapped by id into slot 4 and passed to the base class
        // with no expression bound to it.
        sViewsWithIds.put(R.id.recommend_app_info, 4);
    }

    /**
     * Bits: 0x1 night mode LiveData, 0x2 recommendApp LiveData, 0x4 download view model replaced,
     * 0x8 UI view model replaced, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener permissionClickListener;
    @Nullable
    private final View.OnClickListener detailClickListener;
    @Nullable
    private final View.OnClickListener privacyClickListener;

    public DownloadBackTracePopupFactorInfoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayouts,
                        sViewsWithIds));
    }

    /**
     * Slot 0 callback; only field id 0 marks 0x1 and asks for a rebind.
     */
    private boolean onUiChangeInNightModeChanged(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 callback; only field id 0 marks 0x2 and asks for a rebind.
     */
    private boolean onRecommendAppChanged(MutableLiveData<RecommendAppItem> recommendApp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        WebDownloadViewModel webDownloadViewModel;
        boolean webDownloadViewModelNotNull = false;
        switch (sourceId) {
            case 1: {
                webDownloadViewModel = mWebDownloadViewModel;
                webDownloadViewModelNotNull = (webDownloadViewModel != null);
                if (webDownloadViewModelNotNull) {
                    webDownloadViewModel.showHalfDetailPage();
                }
                break;
            }
            case 2: {
                webDownloadViewModel = mWebDownloadViewModel;
                webDownloadViewModelNotNull = (webDownloadViewModel != null);
                if (webDownloadViewModelNotNull) {
                    webDownloadViewModel.showPrivacyPage();
                }
                break;
            }
            case 3: {
                webDownloadViewModel = mWebDownloadViewModel;
                webDownloadViewModelNotNull = (webDownloadViewModel != null);
                if (webDownloadViewModelNotNull) {
                    webDownloadViewModel.showPermissionPage();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a bit set by a LiveData change
        // during this pass survives for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String recommendAppPackage = null;
        WebDownloadViewModel webDownloadViewModel = mWebDownloadViewModel;
        DownloadFactorInfoView.FactorInfo factorInfo = null;
        boolean inNightModeValue = false;
        String recommendAppName = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean inNightMode = null;

        // 0x16 is invalidation, a new download view model or a recommendApp change;
        // setUiChangeViewModel sets only 0x8, and 0x8 & 0x16 is 0, so the icon, title and factor
        // info are left alone.
        long dirtyFlagsRecommendApp = dirtyFlags & 0x16L;
        if (dirtyFlagsRecommendApp != 0) {
            MutableLiveData<RecommendAppItem> liveDataRecommendApp = null;
            if (webDownloadViewModel != null) {
                liveDataRecommendApp = webDownloadViewModel.recommendApp;
            }
            // Moves the slot 1 observer onto the current view model's recommendApp; with no view
            // model the slot is cleared and appItem stays null for the three helpers below.
            updateLiveDataRegistration(1, liveDataRecommendApp);

            RecommendAppItem appItem = null;
            if (liveDataRecommendApp != null) {
                appItem = liveDataRecommendApp.getValue();
            }
            recommendAppPackage = BackTraceAppInfoUtils.getAppPackage(appItem);
            factorInfo = RecommendAppHelper.buildFactorInfo(appItem);
            recommendAppName = BackTraceAppInfoUtils.getAppName(appItem);
        }

        // 0x19 is invalidation, a new UI view model or a night mode change.
        long dirtyFlagsInNightMode = dirtyFlags & 0x19L;
        if (dirtyFlagsInNightMode != 0) {
            MutableLiveData<Boolean> liveDataInNightMode = null;
            if (uiChangeViewModel != null) {
                liveDataInNightMode = uiChangeViewModel.inNightMode;
            }
            updateLiveDataRegistration(0, liveDataInNightMode);

            if (liveDataInNightMode != null) {
                inNightMode = liveDataInNightMode.getValue();
            }
            // The adapters below take the boxed value as is, null included, while
            // DownloadFactorInfoView.setNightMode takes a primitive, so a null value becomes false
            // for it.
            inNightModeValue = ViewDataBinding.safeUnbox(inNightMode);
        }

        if (dirtyFlagsInNightMode != 0) {
            DownloadFactorInfoView.setNightMode(downloadFactorInfoView, inNightModeValue);
            BrowserBindingAdapters.setViewNightModeLayout(imageview, 0, 0, null, null, null, inNightMode, null, null,
                    null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(rootLayout, 0, 0, null, null, null, inNightMode, null, null,
                    null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(title, R.color.emui_text_primary_primaryContentAlpha, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, inNightMode, null);
        }
        if (dirtyFlagsRecommendApp != 0) {
            downloadFactorInfoView.setFactorInfo(factorInfo);
            // getAppPackage gives the icon URL for the image loader and getAppName the title.
            BrowserBindingAdapters.loadCircleImage(imageview, null, null, recommendAppPackage,
                    AppCompatResources.getDrawable(imageview.getContext(), R.drawable.ic_list_application),
                    AppCompatResources.getDrawable(imageview.getContext(), R.drawable.ic_list_application),
                    false, 12, 1, false);
            TextViewBindingAdapter.setText(title, recommendAppName);
        }
        // Only invalidateAll sets 0x10, so the listeners are attached on the first pass after
        // construction and again only after another full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            downloadFactorInfoView.setOnDetailClickListener(detailClickListener);
            downloadFactorInfoView.setOnPrivacyClickListener(privacyClickListener);
            downloadFactorInfoView.setOnPermissionClickListener(permissionClickListener);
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
            // Every mask used in executeBindings includes 0x10, so the pass this requests
            // refreshes all views and reattaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is night mode and slot 1 recommendApp, the same slots executeBindings registers.
        switch (localFieldId) {
            case 0:
                return onUiChangeInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onRecommendAppChanged((MutableLiveData<RecommendAppItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.webDownloadViewModel == variableId) {
            setWebDownloadViewModel((WebDownloadViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWebDownloadViewModel(@Nullable WebDownloadViewModel webDownloadViewModel) {
        mWebDownloadViewModel = webDownloadViewModel;
        synchronized (this) {
            // Bit 0x4 hits only the recommend-app mask 0x16, not the night mode mask or the
            // listener check.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.webDownloadViewModel);
        super.requestRebind();
    }

    private DownloadBackTracePopupFactorInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots; slots 3, 1, 4 and 2 go to the base class as the
        // factor view, icon, info layout and title, while slot 0, the root, is kept here.
        super(bindingComponent, root, 2,
                (DownloadFactorInfoView) bindings[3],
                (ImageView) bindings[1],
                (LinearLayout) bindings[4],
                (HwTextView) bindings[2]);
        this.downloadFactorInfoView.setTag(null);
        this.imageview.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll so they already exist when the pass
        // carrying 0x10 attaches them; each hands its source id back to _internalCallbackOnClick.
        permissionClickListener = new OnClickListener(this, 3);
        detailClickListener = new OnClickListener(this, 1);
        privacyClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }
}
