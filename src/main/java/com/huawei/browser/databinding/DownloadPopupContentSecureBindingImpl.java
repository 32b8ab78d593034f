/*
 * Binds the secure download popup to a WebDownloadViewModel and a UiChangeViewModel. It fills a
 * recommended-app item view, the app's circular icon and name, a factor-info view, and night-mode
 * styling on the popup's views. Dirty bits are 0x1 for securePopShow, 0x2 for
 * UiChangeViewModel.inNightMode, 0x4 for recommendApp, 0x8 for the ObservableBoolean night mode,
 * 0x10 for the download view model, 0x20 for the UI view model and 0x40 for a full refresh.
 * executeBindings consumes those bits in groups. The app details use 0x54 (0x40|0x10|0x4), the
 * night-mode styling uses 0x62 (0x40|0x20|0x2), and the item view uses 0x77, the union of all bits
 * except 0x8.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.recommend.view.RecommendAppItemView;
import com.huawei.browser.download.recommend.view.RecommendAppSecureView;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;
import recommend.RecommendAppItem;

public class DownloadPopupContentSecureBindingImpl extends DownloadPopupContentSecureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recommend_app_info, 7);
    }

    @NonNull
    private final RecommendAppSecureView recommendAppView;

    @NonNull
    private final ImageView iconView;

    @NonNull
    private final HwTextView descriptionView;

    private long mDirtyFlags = -1L;

    public DownloadPopupContentSecureBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        // 8 is the size of the bindings array, indexes 0 to 7, covering the seven tagged views
        // plus the id-mapped layout.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8,
                        sIncludes, sViewsWithIds));
    }

    private DownloadPopupContentSecureBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        // 4 observed local ids (0 to 3), followed by the views the base class exposes as fields,
        // taken from array indexes 3, 6, 1, 7 and 2.
        super(bindingComponent, root, 4,
                (com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView) bindings[3],
                (com.huawei.feedskit.widget.ad.AdDownloadButtonCompat) bindings[6],
                (android.widget.ImageView) bindings[1], (android.widget.LinearLayout) bindings[7],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]);
        this.downloadFactorInfoView.setTag(null);
        this.downloadWidget.setTag(null);
        this.imageview.setTag(null);
        this.recommendAppView = (com.huawei.browser.download.recommend.view.RecommendAppSecureView) bindings[0];
        this.recommendAppView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[4];
        this.iconView.setTag(null);
        this.descriptionView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5];
        this.descriptionView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);

        // Sets 0x40 so the first pass runs every group, including the one-time accessibility
        // setup.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is contained in all of 0x77, 0x54, 0x62 and the 0x40 test, so this value alone
            // forces a full pass.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId equals the index passed to updateLiveDataRegistration; each case marks its
        // own bit only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeWebDownloadViewModelSecurePopShow(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelInNightMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeWebDownloadViewModelRecommendApp(
                        (MutableLiveData<RecommendAppItem>) object, fieldId);
            case 3:
                return onChangeInNightMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWebDownloadViewModelSecurePopShow(
            MutableLiveData<Boolean> WebDownloadViewModelSecurePopShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(
            MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeWebDownloadViewModelRecommendApp(
            MutableLiveData<RecommendAppItem> WebDownloadViewModelRecommendApp, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInNightMode(ObservableBoolean InNightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        mInNightMode = InNightMode;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // 0x20 lies in 0x77 and 0x62, so a new UI view model re-registers the night-mode
            // observer and restyles every view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setWebDownloadViewModel(@Nullable WebDownloadViewModel WebDownloadViewModel) {
        this.mWebDownloadViewModel = WebDownloadViewModel;
        synchronized (this) {
            // 0x10 lies in 0x77 and 0x54, so a new download view model reloads the app details and
            // rebinds the item view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.webDownloadViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made during the pass schedule a further pass
        // rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebDownloadViewModel webDownloadViewModel = mWebDownloadViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        boolean webDownloadViewModelSecurePopShowUnboxed = false;
        java.lang.Boolean uiChangeViewModelInNightModeGetValueUiChangeViewModelInNightModeGetValueInNightModeGet = null;
        boolean inNightModeGet = false;
        boolean uiChangeViewModelInNightModeUnboxed = false;
        com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView.FactorInfo downloadFactorInfoViewFactorInfoJavaLangObjectNull =
                null;
        RecommendAppItem webDownloadViewModelRecommendAppGetValue =
                null;
        java.lang.String webDownloadViewModelRecommendAppGetValueGetIconUrl = null;
        java.lang.Boolean webDownloadViewModelSecurePopShowGetValue = null;
        LiveData<Boolean> webDownloadViewModelSecurePopShow = null;
        java.lang.String webDownloadViewModelRecommendAppGetValueGetName = null;
        LiveData<RecommendAppItem> webDownloadViewModelRecommendApp =
                null;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;

        // Any bit in 0x77 reads and registers all three LiveData together, so a night-mode change
        // also re-reads securePopShow and recommendApp for the item view below.
        if ((dirtyFlags & 0x77L) != 0) {
            if (webDownloadViewModel != null) {
                webDownloadViewModelSecurePopShow = webDownloadViewModel.securePopShow;
                webDownloadViewModelRecommendApp = webDownloadViewModel.recommendApp;
            }
            // Registration indexes must match onFieldChange: 0 is securePopShow, 2 is recommendApp
            // and 1 is inNightMode.
            updateLiveDataRegistration(0, webDownloadViewModelSecurePopShow);
            updateLiveDataRegistration(2, webDownloadViewModelRecommendApp);
            if (uiChangeViewModel != null) {
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            }
            updateLiveDataRegistration(1, uiChangeViewModelInNightMode);
            if (webDownloadViewModelSecurePopShow != null) {
                webDownloadViewModelSecurePopShowGetValue = webDownloadViewModelSecurePopShow.getValue();
            }
            if (webDownloadViewModelRecommendApp != null) {
                webDownloadViewModelRecommendAppGetValue = webDownloadViewModelRecommendApp.getValue();
            }
            if (uiChangeViewModelInNightMode != null) {
                uiChangeViewModelInNightModeGetValueUiChangeViewModelInNightModeGetValueInNightModeGet = uiChangeViewModelInNightMode.getValue();
            }

            // safeUnbox maps null to false, so a missing view model or value gives a hidden secure
            // state and day mode.
            webDownloadViewModelSecurePopShowUnboxed = ViewDataBinding.safeUnbox(webDownloadViewModelSecurePopShowGetValue);
            uiChangeViewModelInNightModeUnboxed = ViewDataBinding.safeUnbox(uiChangeViewModelInNightModeGetValueUiChangeViewModelInNightModeGetValueInNightModeGet);

            // Icon URL and name stay null when no app is recommended; buildFactorInfo is still
            // called with that null item.
            if ((dirtyFlags & 0x54L) != 0) {
                if (webDownloadViewModelRecommendAppGetValue != null) {
                    webDownloadViewModelRecommendAppGetValueGetIconUrl = webDownloadViewModelRecommendAppGetValue.getIconUrl();
                    webDownloadViewModelRecommendAppGetValueGetName = webDownloadViewModelRecommendAppGetValue.getName();
                }
                downloadFactorInfoViewFactorInfoJavaLangObjectNull = RecommendAppHelper.buildFactorInfo(webDownloadViewModelRecommendAppGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // Holds the same unboxed value as uiChangeViewModelInNightModeUnboxed, read only
                // when a night-mode group bit is set.
                inNightModeGet = ViewDataBinding.safeUnbox(uiChangeViewModelInNightModeGetValueUiChangeViewModelInNightModeGetValueInNightModeGet);
            }
        }

        if ((dirtyFlags & 0x54L) != 0) {
            // Icon, title and factor info change only with the recommended app, so they are
            // skipped on a pure night-mode change.
            this.downloadFactorInfoView.setFactorInfo(downloadFactorInfoViewFactorInfoJavaLangObjectNull);

            // The application drawable is passed for both image slots, so the same icon appears
            // whenever the URL gives no image.
            BrowserBindingAdapters.loadCircleImage(this.imageview,
                    (java.lang.String) null, (android.view.View) null,
                    webDownloadViewModelRecommendAppGetValueGetIconUrl,
                    AppCompatResources.getDrawable(this.imageview.getContext(),
                            R.drawable.ic_list_application),
                    AppCompatResources.getDrawable(this.imageview.getContext(),
                            R.drawable.ic_list_application),
                    false, 12, 1, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title,
                    webDownloadViewModelRecommendAppGetValueGetName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Styling uses the boxed value, which may be null, except for the factor-info view,
            // which gets the unboxed boolean.
            DownloadFactorInfoView.setNightMode(this.downloadFactorInfoView, inNightModeGet);

            BrowserBindingAdapters.setViewNightModeLayout(this.downloadWidget, 0, 0, null, null, null,
                    uiChangeViewModelInNightModeGetValueUiChangeViewModelInNightModeGetValueInNightModeGet,
                    null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.imageview, 0, 0, null, null, null,
                    uiChangeViewModelInNightModeGetValueUiChangeViewModelInNightModeGetValueInNightModeGet,
                    null, null, null, null, null, null, null, null, null, null);

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                    this.iconView, 0, 0, 0, 0, 0,
                    R.drawable.ic_che_security, 0, 0, 0, 0,
                    uiChangeViewModelInNightModeGetValueUiChangeViewModelInNightModeGetValueInNightModeGet,
                    null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                    this.descriptionView, R.color.emui_color_secondary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0,
                    uiChangeViewModelInNightModeGetValueUiChangeViewModelInNightModeGetValueInNightModeGet,
                    null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                    this.title, R.color.emui_text_primary_primaryContentAlpha, 0, 0, 0,
                    0, 0, 0, 0, 0, 0,
                    uiChangeViewModelInNightModeGetValueUiChangeViewModelInNightModeGetValueInNightModeGet,
                    null);
        }
        // The download widget is given a button accessibility class once, on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(
                    this.downloadWidget,
                    com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0x77L) != 0) {
            // Trace: only 0x2 set (night mode flipped) runs this call and the 0x62 styling, but
            // skips the 0x54 icon and title reload. The download view model is passed in two
            // argument slots.
            RecommendAppItemView.bindItem(this.recommendAppView, webDownloadViewModelRecommendAppGetValue, webDownloadViewModel, webDownloadViewModel, webDownloadViewModelSecurePopShowUnboxed, uiChangeViewModelInNightModeUnboxed);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids outside this layout, leaving the binding unchanged.
        boolean variableSet = true;
        if (BR.webDownloadViewModel == variableId) {
            setWebDownloadViewModel((WebDownloadViewModel) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
