/*
 * Runs a single share request in a title-less activity and closes it once the outcome is known.
 * onCreate reads the launching intent's extras and builds the mTencent client on first use from
 * the configured app ID. It then picks one of three calls on that client by the int extra
 * "sharetype", passing the whole extras bundle and one shared listener. onActivityResult forwards
 * results with either of two request codes to a static call on the client class, using the same
 * listener. The listener shows a toast and finishes the activity. Missing extras, an empty app ID
 * or an unknown share type finish it at once.
 */
package com.huawei.hicloud.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.tencent.tauth.c_2;
import com.tencent.tauth.d_2;
import com.tencent.tauth.e_2;

public class ShareQQActivity extends BaseActivity {
    private static final String TAG = "ShareQQActivity";

    public static final int TEXT_TO_ZONE = 0;
    public static final int WEBPAGE_TO_ZONE = 1;
    public static final int WEBPAGE_TO_QQ = 2;

    /**
     * Stays null until initTencent builds it, and also when the app ID is empty; onCreate treats a
     * null client as fatal and finishes.
     */
    private d_2 mTencent;

    /**
     * Built once by getIUiListener, so the share call in onCreate and the forwarding in
     * onActivityResult use the same listener instance.
     */
    private c_2 mIUiListener;

    private void initTencent() {
        if (null == mTencent) {
            String qqAppID = ShareApi.getQQAppId();
            if (StringUtils.isEmpty(qqAppID)) {
                Logger.e(TAG, "initTencent qqAppID is null");
                return;
            }
            // The client is built inside a StrictModeContext.allowDiskReads scope, which
            // try-with-resources closes right after construction, whether or not it throws.
            try (StrictModeContext ignored1 = StrictModeContext.allowDiskReads()) {
                mTencent = d_2.a(qqAppID, this);
            }
        }
    }

    public c_2 getIUiListener() {
        if (mIUiListener == null) {
            mIUiListener = new c_2() {
                @Override
                public void onComplete(Object o) {
                    ToastUtils.toastLongMsg(ShareQQActivity.this, getString(R.string.sharesdk_toast_share_success));
                    ShareQQActivity.this.finish();
                    Logger.d(TAG, "qq share onComplete.");
                }

                @Override
                public void onError(e_2 uiError) {
                    ToastUtils.toastLongMsg(ShareQQActivity.this, getString(R.string.sharesdk_toast_share_failed));
                    ShareQQActivity.this.finish();
                    Logger.d(TAG, "qq share onError.");
                }

                @Override
                public void onCancel() {
                    ToastUtils.toastLongMsg(ShareQQActivity.this, getString(R.string.sharesdk_toast_share_canceled));
                    ShareQQActivity.this.finish();
                    Logger.d(TAG, "qq share onCancel.");
                }

                @Override
                public void onWarning(int i) {
                    Logger.d(TAG, "qq share onWarning");
                }
            };
        }
        return mIUiListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "onActivityResult: " + requestCode + ", " + resultCode);
        // The wrapped intent, not the raw one, goes both to the superclass and to the forwarded
        // result handling.
        SafeIntent safeIntent = new SafeIntent(data);
        super.onActivityResult(requestCode, resultCode, safeIntent);
        // QQ share and QZone share request codes
        if (requestCode == 10103 ||
                requestCode == 10104) {
            d_2.a(requestCode, resultCode, safeIntent,
                    getIUiListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate but before any content view is set, because Android rejects
        // window feature requests once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SafeIntent safeIntent = new SafeIntent(getIntent());
        Bundle params = safeIntent.getExtras();
        if (params == null) {
            Logger.e(TAG, "qq share params is null,return");
            finish();
            return;
        }
        // A missing "sharetype" yields -1, which matches no case and falls to the default branch
        // that finishes the activity.
        int shareType = safeIntent.getIntExtra("sharetype", -1);
        Logger.i(TAG, "onCreate: " + shareType);

        // Extras are checked first, so a launch with no extras finishes without building a client.
        initTencent();
        if (null == mTencent) {
            Logger.e(TAG, "mTencent is not init");
            finish();
            return;
        }

        switch (shareType) {
            case WEBPAGE_TO_QQ:
                mTencent.c(ShareQQActivity.this, params, getIUiListener());
                break;
            case WEBPAGE_TO_ZONE:
                mTencent.d(ShareQQActivity.this, params, getIUiListener());
                break;
            case TEXT_TO_ZONE:
                mTencent.a(ShareQQActivity.this, params, getIUiListener());
                break;
            default:
                finish();
                break;
        }

    }
}
