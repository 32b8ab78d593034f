/*
 * Guides the user through making the app market and the quick app center usable, then reports an
 * integer status to GuideManager and finishes. Launch extras choose between a protocol check,
 * answered through handleProtocolResult, and the install guide. In the guide, a market status
 * other than 3 first starts a resolution PendingIntent under request 1. Otherwise, or after that
 * resolution succeeds, a dialog offers to install or update the quick app center via the market
 * detail page under request 2. onActivityResult maps each outcome to finishWithStatus, whose
 * isFinishing check keeps a status from being reported twice.
 */
package com.huawei.appgallery.agdprosdk.internal.guideinstall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.huawei.appgallery.agd.api.AgdApi;
import com.huawei.appgallery.agd.api.ConnectionResult;
import com.huawei.appgallery.agdprosdk.GuideConfig;
import com.huawei.appgallery.agdprosdk.GuideManager;
import com.huawei.appgallery.agdprosdk.GuideProtocolListener;
import com.huawei.appgallery.agdprosdk.LogUtils;
import com.huawei.appgallery.agdprosdk.RequestSender;
import com.huawei.appgallery.agdprosdk.ResourceIds;
import com.huawei.appgallery.agdprosdk.StringBuilderUtils;
import com.huawei.appgallery.agdprosdk.api.AgdProApi;
import com.huawei.appgallery.agdprosdk.api.ProtocolCallback;
import com.huawei.appmarket.service.externalservice.distribution.protocol.request.ProtocolRequest;

/**
 * 安装指引Activity
 */
public class GuideActivity extends Activity {
    /**
     * Slot id from the launch Intent. When it is non-empty, a successful resolution opens the
     * market page for this slot instead of continuing the guide.
     */
    public String slotId;

    /**
     * True only when the hiapp_install_status extra equals 3.
     */
    public boolean isAppMarketMatched;

    // 默认未安装
    public int fastAppCenterStatus = 2;

    /**
     * Set once the market detail page has started, so the later dialog dismissal does not report a
     * cancel.
     */
    private boolean marketDetailStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before any content is set, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without an Intent there are no extras to read, so status 1 is reported.
        if (getIntent() == null) {
            finishWithStatus(1);
            return;
        }
        slotId = getIntent().getStringExtra("flag_slot_id");
        boolean isProtocolRequest = getIntent().getBooleanExtra("flg_guide_protocol", false);
        if (isProtocolRequest) { // 发起协议检测请求
            RequestSender.sendProtocolRequest(this, new ProtocolRequest(), new GuideProtocolListener(this));
        } else { // 走安装指引流程
            // A missing extra defaults to 2, which is not 3, so the resolution path is taken.
            int appMarketStatus = getIntent().getIntExtra("hiapp_install_status", 2);
            isAppMarketMatched = (appMarketStatus == 3);
            fastAppCenterStatus = getIntent().getIntExtra("quick_app_center_install_status", 2);
            LogUtils.debug("GuideActivity", StringBuilderUtils.newBuilder("onCreate, isAppMarketMatched ")
                    .append(isAppMarketMatched).append(", fastAppCenterStatus ").append(fastAppCenterStatus)
                    .toString());
            if (!isAppMarketMatched) {
                ConnectionResult connectionResult = AgdApi.getGuideInstallPendingIntent(this);
                try {
                    // The outcome arrives in onActivityResult under request code 1.
                    connectionResult.startResolutionForResult(this, 1);
                } catch (IntentSender.SendIntentException e) {
                    Log.e("GuideActivity", "start resolution failed");
                    finishWithStatus(1);
                }
            } else {
                if (fastAppCenterStatus != 3) {
                    showInstallDialog();
                } else { // 已安装或者不涉及升级, 安装完成
                    GuideManager.getInstance(this).notifyResult(0);
                    finish();
                }
            }
        }
    }

    public void showInstallDialog() {
        // Status 2 selects the install texts, and any other value reaching here (never 3) selects
        // the update texts.
        int positiveTextId = fastAppCenterStatus == 2 ? ResourceIds.StringIds.agdsdk_install
                : ResourceIds.StringIds.agdpro_update;
        int messageId = fastAppCenterStatus == 2 ? ResourceIds.StringIds.agdpro_guide_install_quick_app_center
                : ResourceIds.StringIds.agdpro_guide_update_quick_app_center;
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(messageId))
                .setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppMarketDetail();
                    }
                })
                .setNegativeButton(ResourceIds.StringIds.agdsdk_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWithStatus(2);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Dismiss also fires after either button. After the positive button
                    // marketDetailStarted is already true, and after the negative button
                    // isFinishing blocks a second report. Dismissing any other way, such as back,
                    // reports 2.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!marketDetailStarted) {
                            finishWithStatus(2);
                        }
                    }
                })
                .create()
                .show();
    }

    public void openAppMarketDetail() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = new Uri.Builder()
                    .scheme("appmarket")
                    .authority("details")
                    .appendQueryParameter("id", "com.huawei.fastapp")
                    .appendQueryParameter("referrer", "agdprofastapp")
                    .build();
            intent.setData(uri);
            String pkgName = GuideConfig.appMarketPackage;
            // With no configured market package, any app that handles the appmarket scheme may
            // receive the Intent.
            if (!TextUtils.isEmpty(pkgName)) {
                intent.setPackage(pkgName);
            }

            // GuideManager is told the guide opened before the launch is attempted.
            GuideManager.getInstance(this).onGuideOpened();
            startActivityForResult(intent, 2);
            // Set only after startActivityForResult returns without throwing.
            marketDetailStarted = true;
        } catch (ActivityNotFoundException ignored) {
            GuideManager.getInstance(this).notifyResult(1);
        }
    }

    /**
     * Reports the status and finishes once; calls made while the activity is already finishing do
     * nothing.
     */
    public void finishWithStatus(int status) {
        if (!isFinishing()) {
            GuideManager.getInstance(this).notifyResult(status);
            finish();
        }
    }

    public void handleProtocolResult(int result) {
        if (!isFinishing()) {
            GuideManager guideManager = GuideManager.getInstance(this);
            if (guideManager.protocolCallback != null) {
                // Status is 1 when the market is not installed according to the manager's context,
                // otherwise 0. The protocol result is passed through as the second argument.
                int status = !LogUtils.isAppMarketInstalled(guideManager.context) ? 1 : 0;
                guideManager.protocolCallback.onGuideProtocolResult(status, result);
            } else {
                LogUtils.warn("GuideManager", "mProtocolCallback null");
            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.info("GuideActivity", "onActivityResult " + requestCode + ", resultCode " + resultCode);
        switch (requestCode) {
            case 1:
                // On success, slot-driven launches go to the market page and other launches
                // continue with the quick app center check.
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(slotId)) {
                        // If the market is still missing, the protocol dialog comes first, and
                        // AppGalleryCallback opens the page only on result 0.
                        if (!LogUtils.isAppMarketInstalled(getApplicationContext())) {
                            AgdProApi.showAppMarketProtocol(this, new AppGalleryCallback(slotId));
                        } else {
                            AgdProApi.startAppGalleryPage(GuideConfig.appContext.getApplicationContext(), slotId);
                        }
                        // This branch finishes without reporting a status to GuideManager.
                        finish();
                    } else if (fastAppCenterStatus != 3) {
                        showInstallDialog();
                    } else {
                        finishWithStatus(0);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancel maps to 2, and any other result code maps to 1.
                    finishWithStatus(2);
                } else {
                    finishWithStatus(1);
                }
                break;
            // Any return from the market detail page counts as completion, whatever resultCode is.
            case 2:
                // 跳转应用市场快应用中心完成流程
                finishWithStatus(0);
                break;
            case 3:
                // Result code 1002 maps to protocol result 101, and every other code maps to 100.
                handleProtocolResult(resultCode == 1002 ? 101 : 100);
                break;
            default:
                LogUtils.error("GuideActivity", "unknown request code");
                // Unknown request codes finish without reporting a status.
                finish();
                break;
        }
    }

    /**
     * Passed to showAppMarketProtocol, it holds only the slot id needed to open the market page
     * once the protocol result arrives.
     */
    public static class AppGalleryCallback implements ProtocolCallback {
        public String slotId;

        public AppGalleryCallback(String slotId) {
            this.slotId = slotId;
        }

        @Override
        public void onGuideProtocolResult(int result, int reason) {
            LogUtils.info("GuideActivity", "onGuideProtocolResult " + result + ", reason " + reason);
            // Only result 0 opens the page; any other result is logged and ignored.
            switch (result) {
                case 0:
                    AgdProApi.startAppGalleryPage(GuideConfig.appContext.getApplicationContext(), slotId);
                    break;
                default:
                    break;
            }
        }
    }
}
