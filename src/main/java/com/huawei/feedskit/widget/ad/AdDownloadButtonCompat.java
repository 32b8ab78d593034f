package com.huawei.feedskit.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.comments.widgets.ViewLifecycleOwner;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.download.app.AppStatus;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.AppDownloadButton;

import java.util.Optional;

/**
 * Click action wrapper for {@link AppDownloadButton}
 *
 */
@Keep
public class AdDownloadButtonCompat extends FrameLayout {

    private static final String TAG = "AdDownloadButtonCompat";

    @Nullable
    private final AttributeSet attrs;
    @NonNull
    private final AdButtonStyle adButtonStyle;
    @NonNull
    private final AdButtonProducer adButtonProducer;

    // for custom button region start
    // layout resource of the custom button
    private int layoutResId;
    // data binding
    @Nullable
    private ViewDataBinding customButtonBinding;
    @Nullable
    private AdDownloadProgressWrapper customButtonWrapper;
    // for custom button region end

    // for hms region start
    @Nullable
    private AppDownloadButton ppsDownloadButton;
    @Nullable
    private IAdButton ppsButtonWrapper;
    // for hms region end

    @Nullable
    private ViewLifecycleOwner lifecycleOwner;
    @Nullable
    private ButtonType buttonType;
    @Nullable
    private AdDownloadBtnClickListener adDownloadBtnClickListener;
    @Nullable
    private OnDownloadCanceledListener onDownloadCanceledListener;

    public AdDownloadButtonCompat(@NonNull Context context) {
        this(context, null);
    }

    public AdDownloadButtonCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDownloadButtonCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The style is read once, here. Later changes to it come only through setWidth and take effect
     * on the next bind.
     */
    public AdDownloadButtonCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.attrs = attrs;
        adButtonStyle = new AdButtonStyle(context, attrs);
        // The producer always builds an AdDownloadButton4Pps from the same attributes as this
        // view.
        adButtonProducer = attributeSet -> new AdDownloadButton4Pps(context, attributeSet);
    }

    private AppDownloadButton createAppDownLoadButton(Context context, @Nullable AttributeSet attrs) {
        // super.onClick runs first, so the library's own click handling happens before the
        // listener is told. The unqualified getStatus() resolves to the inherited
        // AppDownloadButton method, not to the outer class.
        AppDownloadButton appDownloadButton = new AppDownloadButton(context, attrs) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Logger.d(TAG, "onClick: ");
                if (adDownloadBtnClickListener != null) {
                    adDownloadBtnClickListener.onClick(AdDownloadButtonCompat.this, getStatus());
                }
            }
        };
        appDownloadButton.setOnDownloadStatusChangedListener(
                new AppDownloadButton.OnDownloadStatusChangedListener() {
                    @Override
                    public void onStatusChanged(AppStatus appStatus) {
                        Logger.d(TAG, "onStatusChanged: " + appDownloadButton + "  " + appStatus);
                    }

                    @Override
                    public void onUserCancel(AppInfo appInfo) {
                        // appInfo may be null. The log then shows an empty name, and the listener
                        // receives null.
                        Logger.d(TAG, "onUserCancel: " + Optional.ofNullable(appInfo)
                                .map(AppInfo::getAppName)
                                .orElse(""));
                        if (onDownloadCanceledListener != null) {
                            onDownloadCanceledListener.onCanceled(appInfo);
                        }
                    }
                });
        return appDownloadButton;
    }

    /**
     * bind data
     *
     * @param iNativeAd INativeAd
     */
    public void bind(INativeAd iNativeAd) {
        // Uses the current night mode and no status-refresh listener.
        bind(iNativeAd, NightModeManager.isShowDarkMode(), null);
    }

    /**
     * enable cancel action
     *
     * @param enable true | false
     */
    public void enableCancel(boolean enable) {
        // This only affects a custom button. Before a custom bind it does nothing.
        if (customButtonWrapper != null) {
            customButtonWrapper.enableCancel(enable);
        }
    }

    /**
     * status of download button
     * only available on PPS type
     *
     * @return AppStatus
     */
    @Nullable
    public AppStatus getStatus() {
        // Returns null before the first bind and whenever the custom layout is active.
        if (ButtonType.PPS.equals(buttonType) && ppsDownloadButton != null) {
            return ppsDownloadButton.getStatus();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // lifecycleOwner only exists after a custom bind whose context is not itself a
        // LifecycleOwner. Attach and detach then drive it.
        if (lifecycleOwner != null) {
            lifecycleOwner.onAppear();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.onDisappear();
        }
    }

    /**
     * perform click on PPS button only
     */
    public void ppsPerformClick() {
        if (ppsDownloadButton != null) {
            ppsDownloadButton.performClick();
        }
    }

    /**
     * OnClick Action on downloadbtn, interface for listener
     * pass null to disable click event
     *
     * @param adDownloadBtnClickListener AdDownloadBtnClickListener
     */
    public void setAdDownloadBtnClickListener(@Nullable AdDownloadBtnClickListener adDownloadBtnClickListener) {
        this.adDownloadBtnClickListener = adDownloadBtnClickListener;
    }

    /**
     * OnClick canceled on downloadbtn, interface for listener
     *
     * @param listener OnDownloadCanceledListener
     */
    public void setOnDownloadCanceledListener(@Nullable OnDownloadCanceledListener listener) {
        this.onDownloadCanceledListener = listener;
        // The cancel click handler is installed here if a custom wrapper already exists. If this
        // is set before the custom bind, the handler is installed when the custom wrapper is
        // created. The handler reads the field at click time and always passes null appInfo.
        if (customButtonWrapper != null) {
            customButtonWrapper.setCancelClickListener((v) -> {
                if (onDownloadCanceledListener != null) {
                    onDownloadCanceledListener.onCanceled(null);
                }
            });
        }
    }

    /**
     * set width for download btn
     *
     * @param width width
     */
    public void setWidth(int width) {
        // Min and max width are set to the same value, so the button's width is fixed. Call this
        // before bind; the style is only applied during bind.
        adButtonStyle.setMinWidth(width);
        adButtonStyle.setMaxWidth(width);
    }

    /**
     * showDarkMode true or false
     *
     * @param iNativeAd INativeAd
     * @param isShowDarkMode isShowDarkMode
     * @param onStatusRefreshedListener listener
     */
    public void bind(INativeAd iNativeAd, boolean isShowDarkMode,
            @Nullable AppDownloadButton.OnStatusRefreshedListener onStatusRefreshedListener) {

        // Views are cleared only when switching from the custom layout. Rebinding PPS keeps the
        // existing wrapper in place.
        if (!ButtonType.PPS.equals(buttonType)) {
            removeAllViews();
        }
        buttonType = ButtonType.PPS;
        // bind style
        PpsBtnStyleWrapper styleWrapper = new PpsBtnStyleWrapper(getContext(), adButtonStyle, isShowDarkMode);


        // The wrapper and the AppDownloadButton are created once and reused for later ads. The
        // first bind styles the button before it is added to the wrapper.
        if (ppsButtonWrapper == null || ppsDownloadButton == null) {
            ppsButtonWrapper = adButtonProducer.create(attrs);
            ppsDownloadButton = createAppDownLoadButton(getContext(), attrs);
            ppsButtonWrapper.bind(iNativeAd, adButtonStyle, ppsDownloadButton, styleWrapper, onStatusRefreshedListener);
            LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            ppsButtonWrapper.addDownloadButton(ppsDownloadButton, buttonParams);
        } else {
            ppsButtonWrapper.bind(iNativeAd, adButtonStyle, ppsDownloadButton, styleWrapper, onStatusRefreshedListener);
        }

        // The wrapper survives switching to the custom layout. It is re-added here when that
        // switch removed it.
        if (getChildCount() == 0) {
            addView(ppsButtonWrapper.getView(), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * binds a custom layout inflated through data binding; the inflated view is reused while the layout
     * resource stays the same, and a {@link ViewLifecycleOwner} is used when the context is no lifecycle owner
     *
     * @param layoutResource layout res id
     * @param onbindVariable on bind action
     */
    public void bind(@LayoutRes int layoutResource, @Nullable OnbindVariable onbindVariable) {
        // layoutResId starts at 0, so the first custom bind counts as a layout change unless the
        // resource is 0.
        boolean layoutChanged = layoutResId != layoutResource;
        if (!ButtonType.CUSTOM.equals(buttonType) || layoutChanged) {
            removeAllViews();
        }
        buttonType = ButtonType.CUSTOM;
        this.layoutResId = layoutResource;
        // bind view
        if (customButtonWrapper == null || layoutChanged) {
            // Inflating with attachToParent true adds the layout root directly to this view.
            customButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutResource,
                    this, true);
            if (customButtonBinding == null) {
                Logger.e(TAG, "bind: layout inflate failed");
                // On inflate failure the extra bind below is skipped.
                return;
            }
            // The host context is used as lifecycle owner when it is one. Otherwise this view's
            // own owner follows attach and detach.
            if (getContext() instanceof LifecycleOwner) {
                customButtonBinding.setLifecycleOwner((LifecycleOwner) getContext());
            } else {
                lifecycleOwner = new ViewLifecycleOwner(customButtonBinding);
                customButtonBinding.setLifecycleOwner(lifecycleOwner);
            }
            customButtonWrapper = ClassCastUtils.cast(customButtonBinding.getRoot(),
                    AdDownloadProgressWrapper.class);
            if (onDownloadCanceledListener != null) {
                setOnDownloadCanceledListener(onDownloadCanceledListener);
            }
        } else {
            // Reusing the same layout re-adds the kept wrapper if a PPS bind removed it.
            if (getChildCount() == 0) {
                // re-bind the view back
                addView(customButtonWrapper, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT));
            }
        }
        // extra bind
        if (onbindVariable != null && customButtonBinding != null) {
            onbindVariable.bindVariable(customButtonBinding);
        }
    }

    @FunctionalInterface
    private interface AdButtonProducer {
        /**
         * create a ad button
         *
         * @return IAdButton
         */
        @NonNull
        IAdButton create(@Nullable AttributeSet attrs);
    }

    /**
     * On bind variable
     */
    public interface OnbindVariable {
        /**
         * bind view back to the layout itself
         *
         * @param viewDataBinding ViewDataBinding
         */
        void bindVariable(ViewDataBinding viewDataBinding);
    }

    /**
     * buttonType is null until the first bind of either kind.
     */
    private enum ButtonType {
        PPS,
        CUSTOM
    }
}
