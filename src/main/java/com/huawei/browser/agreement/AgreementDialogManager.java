/*
 * Shows at most one of two dialogs at a time: the news service privacy dialog and the promotion
 * consent dialog. Whichever is requested second is created but waits, and the first one's dismiss
 * callback shows it. The public request methods post to the UI thread, so both dialog fields are
 * read and written there. A non-null field means its dialog is pending or visible, which blocks a
 * second request of the same kind until it is dismissed.
 */
package com.huawei.browser.agreement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.agreement.widget.NewsServicePrivacyDialog;
import com.huawei.browser.agreement.widget.PromotionConsentDialog;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.Optional;

/**
 * 协议弹窗的管理类
 */
public class AgreementDialogManager {
    private static final String TAG = "AgreementDialogManager";

    /**
     * volatile is needed for the double-checked locking in getInstance.
     */
    @Nullable
    private static volatile AgreementDialogManager instance;

    @Nullable
    private NewsServicePrivacyDialog privacyDialog;

    @Nullable
    private PromotionConsentDialog promotionConsentDialog;

    public static AgreementDialogManager getInstance() {
        if (instance == null) {
            synchronized (AgreementDialogManager.class) {
                if (instance == null) {
                    instance = new AgreementDialogManager();
                }
            }
        }
        return instance;
    }

    private void dismissPrivacyDialog(BaseActivity baseActivity) {
        Logger.infoLog(TAG, "newsServicePrivacyDialog dismiss");
        // The field is cleared before the handover so that a later privacy request is not
        // rejected. A non-null promotion dialog at this point was created while this dialog was
        // pending or visible and has not been shown yet.
        privacyDialog = null;
        if (promotionConsentDialog != null) {
            promotionConsentDialog.customShow(baseActivity);
        }
    }

    private void showPrivacyDialog(BaseActivity activity, String appName,
        Action1<Boolean> action1, @Nullable Action0 action0) {
        if (privacyDialog != null) {
            Logger.warnLog(TAG, "newsServicePrivacyDialog is exit");
            return;
        }
        // While a splash ad is showing, the request is dropped rather than queued, so the caller
        // has to request again.
        Optional<SplashAdStateProvider> splashAdStateProvider = SplashAdStateProvider.find();
        boolean isSplashAdShow = splashAdStateProvider.map(SplashAdStateProvider::isNormalAdShowing).orElse(false);
        if (isSplashAdShow) {
            Logger.infoLog(TAG, "Splash ad is showing.");
            return;
        }
        privacyDialog = new NewsServicePrivacyDialog(activity, appName, action1, action0);
        // The dismiss hook is attached before any show, so the handover to the other dialog always
        // runs.
        privacyDialog.onDismiss(() -> dismissPrivacyDialog(activity));

        // 推广协议弹窗显示中时，待其关闭后再显示
        if (promotionConsentDialog == null) {
            privacyDialog.customShow(activity);
        }
    }

    private void dismissPromotionDialog(BaseActivity baseActivity) {
        Logger.infoLog(TAG, "promotionDialog dismiss");
        if (promotionConsentDialog == null) {
            Logger.errorLog(TAG, "showPromotionConsentDialog, promotionConsentDialog == null");
            return;
        }
        // The view model is released before the reference is dropped, because afterwards nothing
        // here can reach it.
        promotionConsentDialog.releaseViewModel();
        promotionConsentDialog = null;
        if (privacyDialog != null) {
            privacyDialog.customShow(baseActivity);
        }
    }

    private void showPromotionDialog(BaseActivity baseActivity, MainViewModel viewModel) {
        // A second request is ignored while one promotion dialog is pending or visible.
        if (promotionConsentDialog != null) {
            Logger.warnLog(TAG, "promotionConsentDialog is exit");
            return;
        }

        promotionConsentDialog = new PromotionConsentDialog(baseActivity, viewModel);
        promotionConsentDialog.onDismiss(() -> dismissPromotionDialog(baseActivity));
        // 隐私协议弹窗显示中时，待其关闭后再显示
        if (privacyDialog == null) {
            promotionConsentDialog.customShow(baseActivity);
        }
    }

    public boolean isPrivacyDialogShowing() {
        // Also true while the privacy dialog only waits behind the promotion dialog and is not yet
        // on screen.
        return privacyDialog != null;
    }

    public void requestPrivacyDialog(@NonNull BaseActivity activity, String leftBtnText,
        @Nullable Action1<Boolean> privacyDialogClickAction, @Nullable Action0 onDismissAction) {
        // Returns before the dialog exists, because creation and the duplicate and splash checks
        // run later on the UI thread.
        ThreadUtils.runOnUiThread(() -> showPrivacyDialog(activity, leftBtnText, privacyDialogClickAction,
            onDismissAction));
    }

    public void requestPromotionDialog(BaseActivity activity, MainViewModel mainViewModel) {
        ThreadUtils.runOnUiThread(() -> showPromotionDialog(activity, mainViewModel));
    }
}
